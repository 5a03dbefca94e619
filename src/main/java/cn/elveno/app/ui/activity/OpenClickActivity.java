/*
 * Handles a tap on a push notification, then closes at once. handleNotificationIntent takes the
 * message JSON from the intent's data URI, or from the "JMessageExtra" extra when the URI gives
 * nothing. It reads the message id, ROM type and extras from that JSON, and when extras are
 * present it opens the main screen and routes to the link they carry. It then reports the open to
 * the push SDK and finishes; a JSON parse failure is only logged.
 */
package cn.elveno.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.bean.NotifyExtraBean;
import cn.elveno.app.config.ConfigServer;
import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityPresenter;
import unnamed.HomeView;
import unnamed.Logger;
import unnamed.UrlRouter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import cn.elveno.app.R;

public final class OpenClickActivity extends BaseActivity<ActivityPresenter> implements HomeView {
    /**
     * Maps view ids to views for findViewCached and is created on first use.
     */
    public HashMap viewCache;

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All the work happens in this call, and the activity finishes at its end on every path.
        this.handleNotificationIntent();
    }

    public final void handleNotificationIntent() {
        Logger.INSTANCE.debug(this.getTAG(), "用户点击打开了通知");
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        String content;
        // The data URI is checked first, and its string form becomes the content.
        if (intent.getData() != null) {
            Intent dataIntent = this.getIntent();
            Intrinsics.checkNotNullExpressionValue(dataIntent, "intent");
            Uri data = dataIntent.getData();
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            content = data.toString();
        } else {
            content = null;
        }

        // Falls back to the extras only when the URI gave null or an empty string.
        if (TextUtils.isEmpty(content)) {
            intent = this.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            if (intent.getExtras() != null) {
                intent = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle bundleExtras = intent.getExtras();
                if (bundleExtras == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                content = bundleExtras.getString("JMessageExtra");
            }
        }

        Logger.INSTANCE.debug(this.getTAG(), "msg content is " + content);
        boolean contentEmpty;
        // Null or empty content skips parsing and reporting entirely.
        if (content != null && content.length() != 0) {
            contentEmpty = false;
        } else {
            contentEmpty = true;
        }

        if (!contentEmpty) {
            try {
                JSONObject json = new JSONObject(content);
                // For a missing key, optString returns an empty string and optInt returns 0, so a
                // message without these fields still parses.
                String msgId = json.optString("msg_id");
                int romType = json.optInt("rom_type");
                String extras = json.optString("n_extras");
                AppApplication.Companion.setProcessName(msgId);
                Intrinsics.checkNotNullExpressionValue(extras, "extras");
                boolean hasExtras;
                // An empty n_extras, including a missing one, skips navigation but still reports
                // the open below.
                if (extras.length() > 0) {
                    hasExtras = true;
                } else {
                    hasExtras = false;
                }

                if (hasExtras) {
                    String href = new Gson().fromJson(extras, NotifyExtraBean.class).href;
                    // MainActivity is started first, and the link is routed from here afterwards.
                    MainActivity.Companion.start(this, 1, null);
                    // The web page, built from the app base URL followed by href, opens only when
                    // dispatchUrl returns true.
                    if (UrlRouter.INSTANCE.dispatchUrl(this, href)) {
                        WebWithTitleActivity.Companion.start(this, ConfigServer.Companion.getAppBaseUrl(ConfigServer.Companion.getAPI_INDEX()) + href);
                    }
                }

                // romType is narrowed to a byte because the SDK call takes it in that form.
                JPushInterface.reportNotificationOpened(this, msgId, (byte)romType);
            } catch (JSONException e) {
                Logger.INSTANCE.warn(this.getTAG(), "parse notification error");
            }
        }

        // Runs on every path, including empty content and parse errors.
        this.finish();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_click;
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        new OpenClickActivity.Companion(null);
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
