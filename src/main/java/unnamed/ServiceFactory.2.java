package unnamed;

public final class ServiceFactory extends Lambda<CartApi> implements Function0<CartApi> {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public final CartApi invoke() {
        // Builds CartApi from the shared Retrofit. It runs through GoodsApi.serviceLazy, not
        // directly.
        return (CartApi) RetrofitManager.Companion.getRetrofit().create(CartApi.class);
    }

    public ServiceFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
