/*
 * Shows the static account-cancellation tips page, which CancellationDescActivity opens from its
 * policy link. Only the layout and title are set up. onBackClick finishes the screen, and
 * Companion.start opens it with no extras.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elveno.app.base.BaseActivity;

import java.util.HashMap;

import unnamed.ActivityPresenter;
import unnamed.HomeView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import cn.elveno.app.R;

public final class CancellationTipsActivity extends BaseActivity<ActivityPresenter> implements HomeView {

   public static final Companion Companion = new Companion(null);
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_cancellation_tips;
   }

   /**
    * Looks up a view only on a cache miss; a null result is stored but read back as a miss, so the
    * id is searched again.
    */
   @Override
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View view;
      if(cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      } else {
         view = cachedView;
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String title = this.getString(R.string.cancellation_tips);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cancellation_tips)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
   }

   @Override
   public ActivityPresenter createPresenter() {
      // This screen calls no presenter methods itself.
      return new ActivityPresenter(this, this);
   }

   @Override
   public void onBackClick() {
      this.finish();
   }

   public static final class Companion {
      /**
       * Opens this screen with no extras; activity must be non-null.
       */
      public final void start(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, CancellationTipsActivity.class);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
