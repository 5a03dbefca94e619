// Stand-in for Qiyu Unicorn (customer service): keeps the user and records the last service request; there is no service screen to open.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static YSFUserInfo userInfo;
    private static ConsultSource lastServiceSource;

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void toggleNotification(boolean on) {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastServiceSource = source;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static ConsultSource getLastServiceSource() {
        return lastServiceSource;
    }
}
