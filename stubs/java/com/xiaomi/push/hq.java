// Stand-in for MiPush's obfuscated com.xiaomi.push.hq (a client-report item handed to fa.a uploaders).
package com.xiaomi.push;

public class hq {
}
