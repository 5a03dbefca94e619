/*
 * Sends each OkHttp logging line to Android's debug log under the okHttpClient tag, through one
 * shared instance.
 */
package unnamed;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger INSTANCE;

    @Override
    public final void log(String message) {
        Log.d("okHttpClient", message);
    }

    static {
        INSTANCE = new OkHttpLogger();
    }
}
