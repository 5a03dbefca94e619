/*
 * Receives WeChat payment responses and forwards the result as an event-bus message. The activity
 * has no layout, and its presenter is built from itself. Intents from creation and later
 * deliveries go to the application's shared API object, which calls onResp. Only type-5 responses
 * post anything, and the activity then finishes.
 */
package cn.elveno.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.base.BaseActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.ActivityPresenter;
import unnamed.AppEventBus;
import unnamed.HomeView;
import unnamed.Logger2;
import unnamed.MessageEvent;

public final class WXPayEntryActivity extends BaseActivity<ActivityPresenter> implements IWXAPIEventHandler, HomeView {

    @Override
    public int getLayoutId() {
        // Zero is returned as the layout id; the activity closes in onResp once the result is
        // relayed.
        return 0;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.Companion.getInstance().getWxApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() matches the delivery being handled.
        setIntent(intent);
        AppApplication.Companion.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled here.
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger2.Companion.debug("lihua","baseResp=" + baseResp);
        // Type 5 is a payment result.
        if (baseResp.getType() == 5){
            if (baseResp.errCode == 0){
                // The payload is errCode, which in this branch is always 0.
                AppEventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_WX_PAY_REBACK_RESULT",baseResp.errCode));
            }else{
                // Every nonzero error code, including cancellation, posts the same failure event
                // with a null payload.
                AppEventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_WX_PAY_FAIL",null));

            }
        }
        // Runs for every response type, including non-payment types that post no event.
        this.finish();
    }
}
