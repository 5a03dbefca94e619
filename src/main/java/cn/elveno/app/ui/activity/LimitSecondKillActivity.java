/*
 * Shows the limited-time price screen as two tabs, each backed by a fragment in a ViewPager.
 * onCreate reads an optional child bean and a start page from the intent. It adds the first tab's
 * fragment (index 0, given the bean) and the second (index 1, no bean) to the lazy fragment list.
 * It then attaches the lazy adapter, selects the start page, links the TabLayout and records a
 * page-view event. The adapter and the fragment list are lazy and share one list, which onCreate
 * fills before it first asks for the adapter.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.bean.LimitSecondChildBean;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BundleValidator;
import unnamed.CateGoryPageAdapter;
import unnamed.EventTracker;
import unnamed.HomeView;
import unnamed.LimitSecondFragment;
import unnamed.UserManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import unnamed.MapsKt;
import kotlin.jvm.functions.Function0;

public final class LimitSecondKillActivity extends BaseActivity<ActivityPresenter> implements HomeView {
   public static final KProperty[] kProperties;

   /**
    * Optional bean from the intent, passed only to the first tab's fragment.
    */
   public LimitSecondChildBean childBean;

   /**
    * Tab selected on open: 0 is the limit_tab_now page, 1 the limit_tab_next page.
    */
   public int currentPage;

   /**
    * Built on the first getPageAdapter call from the support fragment manager, the two tab titles
    * and the shared fragment list.
    */
   public final Lazy pageAdapter$delegate;

   /**
    * Created by FragmentListFactory on the first getFragments call and reused after that, so both
    * add calls in onCreate go into one list.
    */
   public final Lazy fragmentList$delegate;

   public static final LimitSecondKillActivity.Companion Companion = new LimitSecondKillActivity.Companion(null);

   /**
    * Mask 6 = 2+4 defaults childBean to null and currentPage to 0.
    */
   public static void start(Activity activity) {
      Companion.start$default(Companion, activity, null, 0, 6, null);
   }

   /**
    * Mask 4 defaults only currentPage to 0.
    */
   public static void start(Activity activity, LimitSecondChildBean childBean) {
      Companion.start$default(Companion, activity, childBean, 0, 4, null);
   }
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_limit_second_kill;
   }


   @Override
   public ActivityPresenter createPresenter() {
      return new ActivityPresenter(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String title = this.getString(R.string.limit_price);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.limit_price)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
      BundleValidator validator = BundleValidator.INSTANCE;
      Serializable childExtra = this.getIntent().getSerializableExtra(LimitSecondChildBean.class.getSimpleName());
      validator.validate(childExtra);
      this.childBean = (LimitSecondChildBean)childExtra;
      // A missing extra gives page 0.
      this.currentPage = this.getIntent().getIntExtra("currentPage", 0);
      this.getFragments().add(LimitSecondFragment.Companion.newInstance(0, this.childBean));
      this.getFragments().add(LimitSecondFragment.Companion.newInstance(1, null));
      ViewPager viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      // These two lookups tolerate a missing pager, but the checkNotNullExpressionValue call below
      // throws if mVpPage is absent.
      if(viewPager != null) {
         viewPager.setAdapter(this.getPageAdapter());
      }

      viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      if(viewPager != null) {
         // A limit of 2 covers both pages, so neither tab's fragment is destroyed when the user
         // switches tabs.
         viewPager.setOffscreenPageLimit(2);
      }

      viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      Intrinsics.checkNotNullExpressionValue(viewPager, "mVpPage");
      viewPager.setCurrentItem(this.currentPage);
      ((TabLayout)this.findViewCached(R.id.mTlTabLayout)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpPage));
      // is_new is 1 when the stored user info marks the user as new and 0 otherwise.
      EventTracker.instance.trackEvent(this, "view_limit_page", MapsKt.mapOf(new Pair[]{new Pair("user_id", UserManager.INSTANCE.getUserId()), new Pair("is_new", UserManager.INSTANCE.getUserInfo().isNew?Integer.valueOf(1):Integer.valueOf(0))}));
   }

   public final CateGoryPageAdapter getPageAdapter() {
      Lazy delegate = this.pageAdapter$delegate;
      KProperty property = kProperties[0];
      return (CateGoryPageAdapter)delegate.getValue();
   }

   public final List<Fragment> getFragments() {
      Lazy delegate = this.fragmentList$delegate;
      KProperty property = kProperties[1];
      return (List)delegate.getValue();
   }

   @Override
   public void onBackClick() {
      this.finish();
   }

   // Delegated property metadata for the lazy fields
   static {
      // Index 0 backs getPageAdapter and index 1 backs getFragments.
      KProperty[] properties = new KProperty[2];
      PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LimitSecondKillActivity.class), "mCateGoryPageAdapter", "getMCateGoryPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;");
      Reflection.property1(adapterProperty);
      properties[0] = adapterProperty;
      PropertyReference1Impl listProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LimitSecondKillActivity.class), "mCateGoryPageList", "getMCateGoryPageList()Ljava/util/List;");
      Reflection.property1(listProperty);
      properties[1] = listProperty;
      kProperties = properties;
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


   /**
    * The adapter factory calls getFragments when it runs, so it gets the same list instance that
    * onCreate fills.
    */
   public LimitSecondKillActivity() {
      // Lazily builds the tab adapter with the two page titles and the fragment list
      final class PageAdapterFactory extends Lambda<CateGoryPageAdapter> implements Function0<CateGoryPageAdapter> {
         @Override
         public final CateGoryPageAdapter invoke() {
            FragmentManager fragmentManager = LimitSecondKillActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            List titles = CollectionsKt.arrayListOf(new String[]{LimitSecondKillActivity.this.getString(R.string.limit_tab_now), LimitSecondKillActivity.this.getString(R.string.limit_tab_next)});
            List fragments = LimitSecondKillActivity.this.getFragments();
            return new CateGoryPageAdapter(fragmentManager, titles, fragments);
         }

         PageAdapterFactory() {
            super(0);
         }
      }
      this.pageAdapter$delegate = LazyKt.lazy(new PageAdapterFactory());
      this.fragmentList$delegate = LazyKt.lazy(FragmentListFactory.INSTANCE);
   }

   public static final class Companion {
      // Applies the default arguments selected by the mask bits, then starts the activity
      public static void start$default(Companion companion, Activity activity, LimitSecondChildBean childBean, int currentPage, int mask, Object marker) {
         if((mask & 2) != 0) {
            childBean = null;
         }
         if((mask & 4) != 0) {
            currentPage = 0;
         }
         companion.start(activity, childBean, currentPage);
      }

      /**
       * The bean is stored under its class simple name, the key onCreate reads; a null bean is
       * stored as a null extra.
       */
      public final void start(Activity activity, LimitSecondChildBean childBean, int currentPage) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, LimitSecondKillActivity.class);
         intent.putExtra(LimitSecondChildBean.class.getSimpleName(), (Serializable)childBean);
         intent.putExtra("currentPage", currentPage);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
