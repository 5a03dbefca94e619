/*
 * Receives WeChat SDK responses and turns the outcome into app-wide event-bus messages. The launch
 * intent and any later intent go to the shared API object from the application singleton, which
 * calls back onResp. onResp posts a login code or a cancellation event, then closes the activity.
 */
package cn.elveno.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elveno.app.base.AppApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.AppEventBus;
import unnamed.Logger2;
import unnamed.MessageEvent;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launch intent to the SDK, which reports back through onReq or onResp on this
        // object.
        AppApplication.Companion.getInstance().getWxApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest delivery instead of the original
        // launch intent.
        setIntent(intent);
        AppApplication.Companion.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled here.
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String code = "";
        Logger2.Companion.debug("lihua","baseResp= " + baseResp.errCode);
        Logger2.Companion.debug("lihua","type= " + baseResp.getType());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only type 1 carries an auth code, so only it is cast to SendAuth.Resp; type 2
                // posts nothing.
                if(baseResp.getType() == 2){
                    this.finish();
                }else if(baseResp.getType() == 1){
                    code = ((SendAuth.Resp) baseResp).code;
                    AppEventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_WX_REQ_LOGIN",code));
                }
                break;
            // Cancellation and every other error code post the same event with a null payload, so
            // subscribers cannot tell them apart.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                AppEventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_WX_REQ_QX_LOGIN",null));
                break;
            default:
                AppEventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_WX_REQ_QX_LOGIN",null));
        }
        // Runs for every outcome, including after the earlier finish in the type-2 branch.
        this.finish();
    }

}
