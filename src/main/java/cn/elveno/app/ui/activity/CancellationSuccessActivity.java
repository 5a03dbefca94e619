/*
 * Confirms a finished account cancellation and sends the user back to the main screen. onCreate
 * sets the title and hides the back icon, so the title bar offers no way back. It then wires the
 * return link, which posts the logout-success event on EventBus, opens MainActivity with 1 as its
 * second argument and finishes this screen.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;

import java.util.HashMap;

import unnamed.ActivityPresenter;
import unnamed.EventBus;
import unnamed.HomeView;
import unnamed.MessageEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CancellationSuccessActivity extends BaseActivity<ActivityPresenter> implements HomeView {

   public static final Companion Companion = new Companion(null);
   /**
    * Maps a view id to its view for findViewCached; created on the first lookup.
    */
   public HashMap viewCache;

   @Override
   public ActivityPresenter createPresenter() {
      return new ActivityPresenter(this, this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_cancellation_success;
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
      String title = this.getString(R.string.cancellation_success);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cancellation_success)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
      ImageView backView = (ImageView)this.findViewCached(R.id.mIvBack);
      Intrinsics.checkNotNullExpressionValue(backView, "mIvBack");
      // INVISIBLE rather than GONE keeps the icon's space, so the rest of the title bar does not
      // shift.
      backView.setVisibility(View.INVISIBLE);
      ((TextView)this.findViewCached(R.id.mTvBack2Main)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The event goes out before MainActivity starts and this screen finishes; subscribers
            // match on this exact key string.
            EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_LOGIN_OUT_SUCCESS", null));
            MainActivity.Companion.start(CancellationSuccessActivity.this, 1, null);
            CancellationSuccessActivity.this.finish();
         }
      });
   }

   public static final class Companion {
      /**
       * Opens this screen with no extras; activity must be non-null.
       */
      public final void start(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, CancellationSuccessActivity.class);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
