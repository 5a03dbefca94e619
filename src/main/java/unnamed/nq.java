package unnamed;

public final class nq extends EventBusHelper {
    public static void a(Object event) {
        post(event);
    }
}
