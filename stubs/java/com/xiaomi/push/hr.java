// Stand-in for MiPush's obfuscated com.xiaomi.push.hr (cloud-config keys; a() gives the key's number).
package com.xiaomi.push;

public enum hr {
    AggregatePushSwitch(1),
    AwakeInfoUploadWaySwitch(2);

    private final int value;

    hr(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
