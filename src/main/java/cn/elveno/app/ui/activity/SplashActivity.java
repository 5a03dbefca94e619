/*
 * Runs the launch screen: on creation it asks the presenter for an open-screen image, a home state
 * value and an app update check, and results come back through the SplashView callbacks.
 * showOpenScreen shows the image, optionally a skip button with a one-second countdown and a
 * clickable link, then hands the display time to the presenter's own countdown. The skip and link
 * paths both leave through jumpToMain, which starts MainActivity with the launch intent's data and
 * finishes this screen. Anonymous listeners reach the presenter and elapsedSeconds through the
 * static access$ helpers.
 */
package cn.elveno.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.AppApplication;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.bean.HomeStateBean;
import cn.elveno.app.bean.OpenScreenBean;
import cn.elveno.app.config.ConfigServer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SplashView;
import unnamed.UrlRouter;

public final class SplashActivity extends BaseActivity<SplashPresenter>
   implements SplashView {
   /**
    * Last value emitted by the skip ticker, from 0 up to displayTime - 1; written by the ticker
    * through access$setElapsedSeconds.
    */
   public long elapsedSeconds;
   public HashMap viewCache;

   /**
    * Static bridge the link click listener uses to reach the presenter.
    */
   public static final SplashPresenter access$getPresenter(SplashActivity activity) {
      return activity.getPresenter();
   }

   @Override
   public void jumpToMain() {
      // Passes 1 and the launch intent's data Uri; without an intent the data is null. finish
      // removes the splash, so Back does not return to it.
      MainActivity.Companion launcher = MainActivity.Companion;
      Intent intent = this.getIntent();
      launcher.start(this, 1, intent != null ? intent.getData() : null);
      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The three requests are only started here; their results arrive later through
      // showOpenScreen and showHomeState.
      this.getPresenter().loadOpenScreen();
      this.getPresenter().loadHomeState();
      this.getPresenter().checkAppUpdate();
   }

   public static final void access$setElapsedSeconds(SplashActivity activity, long elapsedSeconds) {
      activity.elapsedSeconds = elapsedSeconds;
   }

   @Override
   public SplashPresenter createPresenter() {
      return new SplashPresenter(this, this);
   }

   @Override
   public void showHomeState(HomeStateBean data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // Stores the state value application-wide, where other screens can read it.
      AppApplication.Companion.setActiveCount(data.state);
   }

   @Override
   public void showOpenScreen(final OpenScreenBean data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      // The image view is made visible before the image is loaded into it.
      ImageView screenView = (ImageView)this.findViewCached(R.id.mIvScreen);
      Intrinsics.checkExpressionValueIsNotNull(screenView, "mIvScreen");
      screenView.setVisibility(View.VISIBLE);
      ImageLoader.Companion imageLoader = ImageLoader.Companion;
      String imageUrl = data.imageUrl;
      Intrinsics.checkExpressionValueIsNotNull(imageUrl, "data.imageUrl");
      ImageView imageView = (ImageView)this.findViewCached(R.id.mIvScreen);
      Intrinsics.checkExpressionValueIsNotNull(imageView, "mIvScreen");
      // mask 24 leaves both boolean flags at their default values
      ImageLoader.Companion.loadImage$default(imageLoader, this, imageUrl, imageView, false, false, 24, null);
      final Disposable disposable;
      // With isSkip false the skip text is hidden and no ticker is created, so only the presenter
      // countdown runs.
      if (data.isSkip) {
         TextView jumpOverView = (TextView)this.findViewCached(R.id.mTvJumpOver);
         Intrinsics.checkExpressionValueIsNotNull(jumpOverView, "mTvJumpOver");
         jumpOverView.setVisibility(View.VISIBLE);
         jumpOverView = (TextView)this.findViewCached(R.id.mTvJumpOver);
         Intrinsics.checkExpressionValueIsNotNull(jumpOverView, "mTvJumpOver");
         // Before the first tick the text shows the full displayTime.
         jumpOverView.setText(this.getString(R.string.splash_skip_format, String.valueOf(data.displayTime)));
         // intervalRange emits displayTime values, 0 to displayTime - 1, the first after one
         // second and then once a second, delivered on the main thread. With displayTime 5 the
         // ticks 0 to 4 show 5, 4, 3, 2, 1.
         disposable = Observable.intervalRange(0L, data.displayTime, 1L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
               SplashActivity activity = SplashActivity.this;
               Intrinsics.checkExpressionValueIsNotNull(it, "it");
               SplashActivity.access$setElapsedSeconds(activity, it.longValue());
               TextView countdownView = (TextView)SplashActivity.this.findViewCached(R.id.mTvJumpOver);
               Intrinsics.checkExpressionValueIsNotNull(countdownView, "mTvJumpOver");
               countdownView.setText(SplashActivity.this.getString(R.string.splash_skip_format, String.valueOf(data.displayTime - it.longValue())));
            }
         });
         jumpOverView = (TextView)this.findViewCached(R.id.mTvJumpOver);
         // The ticker is disposed before leaving, so no later tick updates the text, and then the
         // main screen is opened.
         jumpOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               Disposable current = disposable;
               if (current != null) {
                  if (!current.isDisposed()) {
                     disposable.dispose();
                  }
               }

               SplashActivity.this.jumpToMain();
            }
         });
      } else {
         TextView hiddenJumpOverView = (TextView)this.findViewCached(R.id.mTvJumpOver);
         Intrinsics.checkExpressionValueIsNotNull(hiddenJumpOverView, "mTvJumpOver");
         hiddenJumpOverView.setVisibility(View.GONE);
      }

      CharSequence linkUrl = data.linkUrl;
      Intrinsics.checkExpressionValueIsNotNull(linkUrl, "data.linkUrl");
      boolean hasLink;
      // An empty linkUrl leaves the image without a click listener.
      if (linkUrl.length() > 0) {
         hasLink = true;
      } else {
         hasLink = false;
      }

      if (hasLink) {
         ImageView clickView = (ImageView)this.findViewCached(R.id.mIvScreen);
         clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Nothing happens unless the router reports that it dispatched the link. In that
               // case the presenter countdown is stopped first, MainActivity is started and this
               // screen finished, and then the web page at base URL plus linkUrl is started, so it
               // opens above MainActivity.
               if (UrlRouter.INSTANCE.dispatchUrl(SplashActivity.this, data.linkUrl)) {
                  SplashActivity.access$getPresenter(SplashActivity.this).stopCountdown();
                  SplashActivity.this.jumpToMain();
                  WebWithTitleActivity.Companion launcher = WebWithTitleActivity.companion;
                  SplashActivity activity = SplashActivity.this;
                  ConfigServer.Companion config = ConfigServer.Companion;
                  String baseUrl = config.getAppBaseUrl(config.getAPI_INDEX());
                  launcher.start(activity, baseUrl + data.linkUrl);
               }
            }
         });
      }

      // Runs on both the skip and the no-skip paths; the ticker above only updates the button text
      // and elapsedSeconds.
      this.getPresenter().startCountdown(data.displayTime);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_splash;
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
}
