// Stand-in for the WeChat app behind IWXAPI: sign-in answers <package>.wxapi.WXEntryActivity with code "wx-code-<n>", a share is answered sent there too; pay answers WXPayEntryActivity unpaid (ERR_USER_CANCEL) unless a test called setPayResult.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.atomic.AtomicInteger;

public class WeChatStandIn implements IWXAPI {
    private static final AtomicInteger codes = new AtomicInteger();
    private static volatile int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;

    WeChatStandIn(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the errCode that later pay requests answer with (ERR_OK for paid). */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        // Always returns true in this stub, while the SDK's registerApp returns false when WeChat
        // is not installed or the app cannot be registered with it.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent;
        if (req instanceof SendAuth.Req) {
            intent = answer("WXEntryActivity", req.getType(), BaseResp.ErrCode.ERR_OK);
            intent.putExtra("wx_code", "wx-code-" + codes.incrementAndGet());
            intent.putExtra("wx_state", ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            intent = answer("WXPayEntryActivity", req.getType(), payResult);
        } else if (req instanceof SendMessageToWX.Req) {
            intent = answer("WXEntryActivity", req.getType(), BaseResp.ErrCode.ERR_OK);
        } else {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private Intent answer(String activity, int type, int errCode) {
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi." + activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wx_type", type);
        intent.putExtra("wx_err", errCode);
        return intent;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("wx_type")) {
            return false;
        }
        BaseResp resp;
        int type = intent.getIntExtra("wx_type", 0);
        if (type == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra("wx_code");
            auth.state = intent.getStringExtra("wx_state");
            resp = auth;
        } else if (type == 5) {
            resp = new PayResp();
        } else if (type == 2) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra("wx_err", BaseResp.ErrCode.ERR_OK);
        // Only onResp is ever called here, while the SDK also passes requests that WeChat sends to
        // the app on to onReq.
        handler.onResp(resp);
        return true;
    }
}
