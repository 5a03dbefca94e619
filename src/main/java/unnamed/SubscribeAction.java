package unnamed;

public interface SubscribeAction<T> {
    /**
     * Receives the emitter for type T and may throw any Exception.
     */
    public void subscribe(ValueEmitter<T> emitter)
            throws Exception;
}
