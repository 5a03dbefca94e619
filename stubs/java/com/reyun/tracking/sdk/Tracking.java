// Stand-in for Reyun's Tracking SDK (install attribution): sends nothing; its device id is "unknown" before init, then a stable id kept in SharedPreferences.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

public class Tracking {
    private static String deviceId;

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        SharedPreferences prefs = application.getSharedPreferences("reyun_stand_in", Application.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId == null ? "unknown" : deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void exitSdk() {
    }
}
