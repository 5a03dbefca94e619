/*
 * Two Kotlin no-argument initializers that create Retrofit service proxies from RetrofitManager's
 * Retrofit: the outer class builds CartApi and the nested ShopServiceFactory builds ShopApi.
 * MallRepository.serviceLazy uses the static instance field, so its lazy yields a ShopApi.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda<CartApi> implements Function0<CartApi> {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public static final ShopServiceFactory instance = new ShopServiceFactory();

    @Override
    public final CartApi invoke() {
        return (CartApi) RetrofitManager.Companion.getRetrofit().create(CartApi.class);
    }

    public ServiceFactory() {
        super(0);
    }

    public static final class ShopServiceFactory extends Lambda<ShopApi> implements Function0<ShopApi> {

        public final ShopApi create() {
            return RetrofitManager.companion.getRetrofit().create(ShopApi.class);
        }

        @Override
        public final ShopApi invoke() {
            return create();
        }

        public ShopServiceFactory() {
            super(0);
        }
    }
}
