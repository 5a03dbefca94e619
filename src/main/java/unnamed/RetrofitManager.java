/*
 * Builds and caches one Retrofit instance in the static retrofit field, configured with the shared
 * header-signing and logging interceptors. Callers go through RetrofitFactory: createDefault
 * resolves the base URL for ConfigServer's current API index. getRetrofitFor returns the cached
 * instance when its base URL matches, and otherwise builds a new client and Retrofit that replace
 * the cache. Only one instance is kept, so switching between two base URLs rebuilds each time.
 */
package unnamed;

import cn.elveno.app.config.ConfigServer;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    public static final RetrofitFactory Companion = new RetrofitFactory(null);
    /**
     * Both names refer to the same RetrofitFactory instance.
     */
    public static final RetrofitFactory companion = Companion;

    public static final Interceptor headerInterceptor = HeaderInterceptor.INSTANCE;
    public static final Interceptor getHeaderInterceptor() {
        return headerInterceptor;
    }

    /**
     * BODY level logs the headers and bodies of each request and response through OkHttpLogger.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            OkHttpLogger.INSTANCE).setLevel(HttpLoggingInterceptor.Level.BODY);
    public static final HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    /**
     * The most recently built Retrofit, null until getRetrofitFor first builds one.
     */
    public static Retrofit retrofit;

    public static final Retrofit getRetrofit() {
        return retrofit;
    }

    public static final void setRetrofit(Retrofit o) {
        retrofit = o;
    }




    public static final class RetrofitFactory {
        public RetrofitFactory() {
        }

        public final Retrofit getRetrofit() {
            return createDefault();
        }

        public final Retrofit createDefault() {
            ConfigServer.Companion dat = ConfigServer.Companion;
            return this.getRetrofitFor(dat.getAppBaseUrl(dat.getAPI_INDEX()));
        }

        // Reuses the cached Retrofit when its base URL matches, otherwise builds a new one
        public final Retrofit getRetrofitFor(String headUrl) {
            if (RetrofitManager.getRetrofit() != null) {
                Retrofit retrofit = RetrofitManager.getRetrofit();
                // The comparison is against the string form of the cached HttpUrl, so headUrl must
                // match that form exactly, trailing slash included, or a new instance is built.
                if (Intrinsics.areEqual(headUrl, String.valueOf(retrofit != null ? retrofit.baseUrl() : null))) {
                    return RetrofitManager.getRetrofit();
                }
            }

            // The header interceptor is added before the logger, so logged requests already carry
            // the added headers. Connect, read and write each time out after 15 seconds.
            OkHttpClient.Builder builder = (new OkHttpClient.Builder()).addInterceptor(RetrofitManager.getHeaderInterceptor())
                    .addInterceptor(RetrofitManager.getLoggingInterceptor())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS);
            // Only the two TLS specs are listed, with no cleartext spec, so plain-HTTP base URLs
            // cannot connect.
            ConnectionSpec[] connectionSpecs = new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS};
            OkHttpClient client = builder.connectionSpecs(CollectionsKt.listOf(connectionSpecs)).build();
            // Gson uses the JsonName.NAMING field naming strategy and calls go through
            // RxCallAdapter; the built instance becomes the cache before it is returned.
            RetrofitManager.setRetrofit((new retrofit2.Retrofit.Builder()).baseUrl(headUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setFieldNamingStrategy(JsonName.NAMING).create()))
                    .addCallAdapterFactory(RxCallAdapter.create())
                    .client(client)
                    .build());
            return RetrofitManager.getRetrofit();
        }

        /**
         * The marker argument is ignored; Companion passes null here.
         */
        public RetrofitFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }



}
