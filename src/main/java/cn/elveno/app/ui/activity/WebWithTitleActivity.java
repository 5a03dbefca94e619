/*
 * Hosts a WebView page under a title bar and exposes the activity to the page's JavaScript as the
 * object webApp. The address arrives as the KEY_MAIN_TAB extra that Companion.start sets. initView
 * binds the WebView, loads that address, copies page titles into the title bar and may color the
 * bar from the color1 and color2 query parameters. onWebViewReady configures the view and
 * registers the bridge, whose methods let the page share links, read login state and user data,
 * and close the screen. A login-success event or the H5 login event reloads the page.
 */
package cn.elveno.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.elveno.app.R;
import cn.elveno.app.base.AppApplication;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.base.BaseWebActivity;
import cn.elveno.app.bean.H5ActiveParamBean;
import cn.elveno.app.config.ConfigServer;
import cn.jpush.android.api.JPushInterface;

import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import unnamed.AppInfo;
import unnamed.BrandPresenter;
import unnamed.BrandView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceInfo2;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageEvent;
import unnamed.PreferenceHelper;
import unnamed.ShareUtils;
import unnamed.UserManager;

public final class WebWithTitleActivity extends BaseWebActivity<BrandPresenter> implements BrandView {
   /**
    * Address read from the intent in initView; null when the extra is absent.
    */
   public String url;
   public HashMap viewCache;
   public static final cn.elveno.app.ui.activity.WebWithTitleActivity.Companion companion = new cn.elveno.app.ui.activity.WebWithTitleActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Both static fields refer to the same Companion instance.
    */
   public static final cn.elveno.app.ui.activity.WebWithTitleActivity.Companion Companion = companion;

   public static void start(Activity activity, String webAddress) {
      companion.start(activity, webAddress);
   }

   /**
    * Same behaviour as start; both delegate to Companion.start.
    */
   public static void launch(Activity activity, String webAddress) {
      companion.start(activity, webAddress);
   }

   @Override
   public void onBackClick() {
      // The title bar's back button takes the same path as the system Back key.
      this.onBackPressed();
   }

   @Override
   @SuppressLint({"JavascriptInterface"})
   public void onWebViewReady() {
      WebView webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      Intrinsics.checkExpressionValueIsNotNull(webView, "mWvProtocolWeb");
      WebSettings webSettings = webView.getSettings();
      Intrinsics.checkExpressionValueIsNotNull(webSettings, "webSettings");
      // Compatibility mode lets an HTTPS page load some plain HTTP content, such as images.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      webView.setLayerType(1, null);
      webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      // 1 and 2 are View's software and hardware layer types; the second call replaces the first,
      // so the view ends with a hardware layer.
      webView.setLayerType(2, null);
      webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      // Page scripts reach the @JavascriptInterface methods of this class as window.webApp.
      webView.addJavascriptInterface(this, "webApp");
   }

   /**
    * Paints the title bar and the status bar strip with the same left-to-right gradient. Each view
    * gets its own GradientDrawable because one drawable holds a single set of bounds.
    */
   public final void setTitleGradient(int startColor, int endColor) {
      int[] colors;
      colors = new int[]{startColor, endColor};
      ConstraintLayout titleView = (ConstraintLayout)this.findViewCached(R.id.mViewTitle);
      Intrinsics.checkExpressionValueIsNotNull(titleView, "mViewTitle");
      titleView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
      Drawable statusBarBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
      View statusBarView = this.findViewCached(R.id.mViewStatusBar);
      Intrinsics.checkExpressionValueIsNotNull(statusBarView, "mViewStatusBar");
      statusBarView.setBackground(statusBarBackground);
   }

   @JavascriptInterface
   public final void shareWeb(String webAddress) {
      Intrinsics.checkParameterIsNotNull(webAddress, "webAddress");
      ConfigServer.Companion config = ConfigServer.Companion;
      ShareUtils.share(this, false, config.getAppBaseUrl(config.getAPI_INDEX()) + webAddress, this.getString(R.string.share_web_title), this.getString(R.string.share_web_desc), BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_share_logo));
   }

   @JavascriptInterface
   public final void shareWeb(String webAddress, boolean shareToTimeline) {
      Intrinsics.checkParameterIsNotNull(webAddress, "webAddress");
      ConfigServer.Companion config = ConfigServer.Companion;
      String baseUrl = config.getAppBaseUrl(config.getAPI_INDEX());
      // Identical to the one-argument form except that the page chooses the shareToTimeline flag.
      ShareUtils.share(this, shareToTimeline, baseUrl + webAddress, this.getString(R.string.share_web_title), this.getString(R.string.share_web_desc), BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_share_logo));
   }

   @Override
   public BrandPresenter createPresenter() {
      return new BrandPresenter(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseActivity.initTitleBar$default(this, "", null, 2, null);
      this.initView();
   }

   @JavascriptInterface
   public final String getUserMsg() {
      // The user's token and device ids go only to a page of the app's own server.
      String pageUrl = this.getPageUrl();
      // A null page URL counts as foreign as well, and the page then gets an empty JSON object.
      if (pageUrl == null || !pageUrl.startsWith(ConfigServer.Companion.getAppBaseUrl(ConfigServer.Companion.getAPI_INDEX()))) {
         return "{}";
      }
      // Eleven values are gathered at call time in the bean's constructor order and serialised
      // with Gson; the UUID is read from preferences under FLAG_UUID.
      String json = new Gson().toJson(new H5ActiveParamBean(UserManager.INSTANCE.getUserId(), DeviceInfo2.INSTANCE.getImei(AppApplication.Companion.getInstance()), UMConfigure.sChannel, AppInfo.Companion.getVersionName(), "Android", UserManager.INSTANCE.getToken(), JPushInterface.getRegistrationID(AppApplication.Companion.getInstance()), Tracking.getDeviceId(), DeviceInfo2.INSTANCE.getAndroidId(AppApplication.Companion.getInstance()), PreferenceHelper.INSTANCE.getString2("FLAG_UUID", "FLAG_UUID"), DeviceInfo2.INSTANCE.getOsVersion()), H5ActiveParamBean.class);
      Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(\n        H\u2026ramBean::class.java\n    )");
      return json;
   }

   @JavascriptInterface
   public final boolean isLogin() {
      UserManager userManager = UserManager.INSTANCE;
      boolean loggedIn;
      // needLogin returning true means the user must still sign in, so the result is inverted. The
      // event it receives carries KEY_ACTION_H5_IS_LOGIN, the key that onEventMainThread answers
      // with a reload.
      if (!userManager.needLogin(this, new MessageEvent("KEY_ACTION_H5_IS_LOGIN", ""))) {
         loggedIn = true;
      } else {
         loggedIn = false;
      }

      return loggedIn;
   }

   @JavascriptInterface
   public final boolean isLoginStatus() {
      // Only reports the current state, unlike isLogin, which also passes a login event to
      // needLogin.
      return UserManager.INSTANCE.isLogin();
   }

   public final void initView() {
      // Extra written by Companion.start.
      this.url = this.getIntent().getStringExtra("KEY_MAIN_TAB");
      WebView webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      Intrinsics.checkExpressionValueIsNotNull(webView, "mWvProtocolWeb");
      this.bindWebView(webView);
      ((WebView)this.findViewCached(R.id.mWvProtocolWeb)).loadUrl(this.url);
      webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      Intrinsics.checkExpressionValueIsNotNull(webView, "mWvProtocolWeb");
      // Each title the page reports replaces the centred title text, which onCreate first set to
      // an empty string.
      webView.setWebChromeClient(new WebChromeClient() {
         @Override
         public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            TextView titleView = (TextView)WebWithTitleActivity.this.findViewCached(R.id.mTvTitleTextCenter);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "mTvTitleTextCenter");
            titleView.setText(title);
         }
      });
      WebView currentView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      Intrinsics.checkExpressionValueIsNotNull(currentView, "mWvProtocolWeb");
      // The color check reads getUrl right after loadUrl; a null or empty URL skips it, and so do
      // missing parameters.
      if (currentView.getUrl() != null) {
         currentView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
         Intrinsics.checkExpressionValueIsNotNull(currentView, "mWvProtocolWeb");
         CharSequence currentUrl = currentView.getUrl();
         Intrinsics.checkExpressionValueIsNotNull(currentUrl, "mWvProtocolWeb.url");
         boolean hasUrl;
         if (currentUrl.length() > 0) {
            hasUrl = true;
         } else {
            hasUrl = false;
         }

         if (hasUrl) {
            currentView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
            Intrinsics.checkExpressionValueIsNotNull(currentView, "mWvProtocolWeb");
            String startColor = Uri.parse(currentView.getUrl()).getQueryParameter("color1");
            currentView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
            Intrinsics.checkExpressionValueIsNotNull(currentView, "mWvProtocolWeb");
            String endColor = Uri.parse(currentView.getUrl()).getQueryParameter("color2");
            // the title gradient is applied only when both colors are given
            if (startColor != null && startColor.length() != 0 && endColor != null && endColor.length() != 0) {
               // Parameters are hex without the '#', for example color1=FF8800 and color2=FF3300
               // give a gradient from #FF8800 to #FF3300.
               this.setTitleGradient(Color.parseColor("#" + startColor), Color.parseColor("#" + endColor));
            }
         }
      }

   }

   @JavascriptInterface
   public final void finishWebpage() {
      // Bridge calls arrive on a WebView thread, not the UI thread, so the Back action is posted
      // to the UI thread.
      this.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            WebWithTitleActivity.this.onBackPressed();
         }
      });
   }

   @Override
   public void onEventMainThread(MessageEvent model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      // Base handling runs first; this class then reloads the page only for the login-success key
      // and the H5 login key.
      super.onEventMainThread(model);
      String action = model.getKey();
      int hashCode = action.hashCode();
      // Each branch needs the hash and the exact string to match; any other key returns without a
      // reload.
      if (hashCode != -817994588) {
         if (hashCode != 1884558461) {
            return;
         }

         if (!action.equals("KEY_ACTION_H5_IS_LOGIN")) {
            return;
         }
      } else if (!action.equals("KEY_ACTION_LOGIN_SUCCESS")) {
         return;
      }

      WebView webView = (WebView)this.findViewCached(R.id.mWvProtocolWeb);
      // The reload lets the page read the new login state through the bridge.
      webView.reload();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_web_with_title;
   }

   @Override
   public View findViewCached(int id) {
      // Lookups are cached by id. A null from findViewById is stored but reads back as null, so
      // that id is searched again on the next call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View found;
      View cached;
      if ((cached = (View)this.viewCache.get(id)) == null) {
         found = this.findViewById(id);
         this.viewCache.put(id, found);
         cached = found;
      }

      return cached;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Both arguments must be non-null; the address travels as the KEY_MAIN_TAB extra that
       * initView loads.
       */
      public final void start(Activity activity, String webAddress) {
         Intrinsics.checkParameterIsNotNull(activity, "activity");
         Intrinsics.checkParameterIsNotNull(webAddress, "webAddress");
         Intent intent = new Intent(activity, WebWithTitleActivity.class);
         intent.putExtra("KEY_MAIN_TAB", webAddress);
         activity.startActivity(intent);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
