package unnamed;

public final class ApiServiceFactory extends g31<IHomeService> implements u21<IHomeService> {
    public static final unnamed.ApiServiceFactory INSTANCE = new unnamed.ApiServiceFactory();

    /**
     * Creates IHomeService through RetrofitManager's Retrofit; ApiClient builds apiLazy from
     * INSTANCE.
     */
    @Override
    public final IHomeService b() {
        return RetrofitManager.Companion.getRetrofit().create(IHomeService.class);
    }

    public ApiServiceFactory() {
        super(0);
    }
}
