// Stand-in for Qiyu Unicorn's YSFUserInfo (the signed-in user shown to service staff).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
