// Stand-in for WeChat OpenSDK's WXAPIFactory: hands out the WeChatStandIn.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatStandIn(context);
    }
}
