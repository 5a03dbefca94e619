/*
 * Adds identity, device and signature headers to every outgoing request on an OkHttp chain. A
 * fresh timestamp and nonce are derived per request and signed together with the API secret for
 * the current API index. The key, nonce, timestamp and signature are sent as headers so the server
 * can recompute the signature. A single shared instance is plugged into RetrofitManager's client.
 */
package unnamed;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.config.ConfigServer;
import cn.jpush.android.api.JPushInterface;

import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Seconds since the epoch; for example, 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // The nonce begins with the same timestamp and is followed by a six-character value from
        // SignUtil, so it differs for each request within one second.
        String nonce = timestamp + SignUtil.INSTANCE.getRandomString(6);
        SignUtil signUtil = SignUtil.INSTANCE;
        ConfigServer.Companion config = ConfigServer.Companion;
        // signature over timestamp, nonce and the API secret
        String signature = signUtil.sign(timestamp + nonce + config.getApiSecret(config.getAPI_INDEX()));

        // addHeader appends rather than replaces, and several values are sent twice under two
        // names (user id, channel, version name) to cover both header schemes.
        Request.Builder deviceHeaders = builder.addHeader("u-id", UserManager.INSTANCE.getUserId())
                .addHeader("x-userid", UserManager.INSTANCE.getUserId())
                .addHeader("x-device-model", DeviceInfo.INSTANCE.getModel(AppApplication.companion.getInstance()))
                .addHeader("x-channel", UMConfigure.sChannel)
                .addHeader("channel", UMConfigure.sChannel)
                .addHeader("v", AppInfo.Companion.getVersionName())
                .addHeader("x-mac", DeviceInfo.INSTANCE.getMacAddress())
                .addHeader("x-app-version", AppInfo.Companion.getVersionName())
                .addHeader("os", "0")
                .addHeader("x-os", "Android");
        ConfigServer.Companion keyConfig = ConfigServer.Companion;
        Request.Builder signedHeaders = deviceHeaders.addHeader("x-appkey", keyConfig.getApiKey(keyConfig.getAPI_INDEX()))
                .addHeader("x-nonce", nonce)
                .addHeader("x-timestamp", timestamp)
                .addHeader("x-signature", signature)
                .addHeader("x-token", UserManager.INSTANCE.getToken())
                .addHeader("x-device-token", JPushInterface.getRegistrationID(AppApplication.companion.getInstance()))
                .addHeader("x-device-id", Tracking.getDeviceId())
                .addHeader("x-os-version", DeviceInfo.INSTANCE.getOsVersion(AppApplication.companion.getInstance()));
        // The process name is sent as x-msg-id, with an empty string when it is null, because
        // OkHttp rejects null header values.
        String uuid = AppApplication.companion.getProcessName();
        return chain.proceed(signedHeaders.addHeader("x-msg-id", uuid == null ? "" : uuid)
                .addHeader("x-uuid", PreferenceHelper.INSTANCE.getString2("FLAG_UUID", "FLAG_UUID")).build());
    }

}
