// Stand-in for MiPush's obfuscated com.xiaomi.push.bh (a queued job with run()).
package com.xiaomi.push;

public abstract class bh implements Runnable {
}
