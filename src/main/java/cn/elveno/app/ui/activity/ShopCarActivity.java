/*
 * Shows the shopping cart as a full screen by placing a ShopCarFragment in the activity's
 * container and closing itself on request. onCreate queues removal of every fragment the support
 * FragmentManager already holds and adds a fresh fragment in the same transaction, so a single
 * commit both removes and adds. Close requests arrive through onEventMainThread, which finishes
 * the activity and then posts a refresh event on the shared EventBus. Callers open it through
 * start or Companion.start.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.elveno.app.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HomeView;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageEvent;
import unnamed.ShopCarFragment;
import cn.elveno.app.R;

public final class ShopCarActivity extends BaseActivity<ActivityPresenter> implements HomeView {
   /**
    * Single shared Companion; the static start method only delegates to it.
    */
   public static final ShopCarActivity.Companion companion = new ShopCarActivity.Companion(null);

   public static void start(Activity activity) {
      companion.start(activity);
   }
   /**
    * Stays null until onCreate creates it through ShopCarFragment.Companion.newInstance.
    */
   public ShopCarFragment fragment;
   /**
    * Built on first use by findViewCached; maps a view id, boxed as an Integer, to the View found
    * for it.
    */
   public HashMap viewCache;

   /**
    * Only queues a removal for each fragment into the given transaction; nothing leaves the
    * manager until the caller commits. An empty fragment list makes the loop do nothing.
    */
   public final void removeFragments(final FragmentTransaction transaction, final FragmentManager fragmentManager) {
      final List<Fragment> fragments = fragmentManager.getFragments();
      Intrinsics.checkExpressionValueIsNotNull(fragments, "fragmentManager.fragments");
      int i = 0;
      for (int size = fragments.size(); i < size; ++i) {
         final Fragment fragment = fragments.get(i);
         transaction.remove(fragment);
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
      final FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
      // Runs before the add, so fragments the manager restored after the activity was recreated
      // are removed and only the new fragment stays in the container.
      this.removeFragments(transaction, fragmentManager);
      final ShopCarFragment fragment = this.fragment;
      if (fragment == null) {
         this.fragment = ShopCarFragment.Companion.newInstance(1);
         final ShopCarFragment newFragment = this.fragment;
         if (newFragment == null) {
            Intrinsics.throwNpe();
         }
         transaction.add(R.id.fl_shop_car_container, newFragment);
      } else {
         if (fragment == null) {
            Intrinsics.throwNpe();
         }
         transaction.show(fragment);
      }
      // Applies the queued removals and the add or show as one unit.
      transaction.commit();
   }

   @Override
   public void onEventMainThread(final MessageEvent model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      final String action = model.getKey();
      // Only the close key acts; the key must pass both the hash comparison and the exact string
      // match, and any other key is ignored.
      if (action.hashCode() == 967580827 && action.equals("KEY_ACTION_CLOSE_SHOP_CAR")) {
         this.finish();
         // Posted after finish is requested, so listeners can reload cart data while this screen
         // closes.
         EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_REFRESH_SHOP_CAR", null));
      }
   }

   @Override
   public ActivityPresenter createPresenter() {
      return new ActivityPresenter(this, this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_shop_car;
   }

   @Override
   public View findViewCached(final int n) {
      // The map is created on the first lookup. A null from findViewById is stored too, but it
      // reads back as null, so that id is searched again on the next call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<Object, View>();
      }
      View value;
      if ((value = (View)this.viewCache.get(n)) == null) {
         value = this.findViewById(n);
         this.viewCache.put(n, value);
      }
      return value;
   }

   public static final class Companion {
      public Companion() {
      }

      public final void start(final Activity activity) {
         Intrinsics.checkParameterIsNotNull(activity, "activity");
         activity.startActivity(new Intent(activity, ShopCarActivity.class));
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
