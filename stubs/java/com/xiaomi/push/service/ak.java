// Stand-in for MiPush's obfuscated com.xiaomi.push.service.ak (cloud config read by ak.a(Context); ak.a is a config-change job). No cloud config is fetched here, so reads give the defaults.
package com.xiaomi.push.service;

import android.content.Context;

public class ak {
    private static final ak INSTANCE = new ak();

    public static ak a(Context context) {
        return INSTANCE;
    }

    public int a(int key, int defaultValue) {
        return defaultValue;
    }

    public boolean a(int key, boolean defaultValue) {
        return defaultValue;
    }

    public abstract static class a {
        public a(int id, String name) {
        }

        public abstract void onCallback();
    }
}
