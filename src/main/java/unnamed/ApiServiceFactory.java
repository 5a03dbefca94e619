/*
 * A no-argument Kotlin function object whose invoke, called once by ApiClient's lazy, builds the
 * ApiService.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda<ApiService> implements Function0<ApiService> {
    public static final unnamed.ApiServiceFactory INSTANCE = new unnamed.ApiServiceFactory();

    /**
     * Creates ApiService through RetrofitManager's Retrofit; ApiClient builds apiLazy from
     * INSTANCE.
     */
    @Override
    public final ApiService invoke() {
        return RetrofitManager.Companion.getRetrofit().create(ApiService.class);
    }

    public ApiServiceFactory() {
        // Arity 0 matches invoke taking no arguments.
        super(0);
    }
}
