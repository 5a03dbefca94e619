package unnamed;

public final class ServiceFactory extends BaseFunction<ShopApi> implements ValueFactory<ShopApi> {

    public static final ServiceFactory instance = new ServiceFactory();

    /**
     * Builds a ShopApi from RetrofitManager's Retrofit each time create() is called.
     */
    @Override
    public final ShopApi create() {
        return RetrofitManager.companion.getRetrofit().create(ShopApi.class);
    }

    public ServiceFactory() {
        super(0);
    }
}
