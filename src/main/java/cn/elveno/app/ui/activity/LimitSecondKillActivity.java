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
import unnamed.a21;
import unnamed.d31;
import unnamed.d41;
import unnamed.ef;
import unnamed.f31;
import unnamed.g31;
import unnamed.k31;
import unnamed.l11;
import unnamed.m11;
import unnamed.n11;
import unnamed.n31;
import unnamed.q21;
import unnamed.u21;

/**
 * Two-tab limited-price page. Tab 0 receives childBean; tab 1 is built with default arguments.
 * currentPage chooses the opening tab.
 */
public final class LimitSecondKillActivity extends BaseActivity<ActivityPresenter> implements HomeView {
   public static final d41[] kProperties;

   public LimitSecondChildBean childBean;

   public int currentPage;

   public final l11 pageAdapter$delegate;

   public final l11 fragmentList$delegate;

   public static final LimitSecondKillActivity.Companion Companion = new LimitSecondKillActivity.Companion(null);
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return 2131492907;
   }


   @Override
   public ActivityPresenter createPresenter() {
      return new ActivityPresenter(this, this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String title = this.getString(2131820782);
      f31.a(title, "getString(R.string.limit_price)");
      BaseActivity.initTitleBar$default(this, title, null, 2, null);
      BundleValidator validator = BundleValidator.INSTANCE;
      Serializable childExtra = this.getIntent().getSerializableExtra(LimitSecondChildBean.class.getSimpleName());
      validator.validate(childExtra);
      this.childBean = (LimitSecondChildBean)childExtra;
      // ViewPager clamps out-of-range values, so anything other than 0 or 1 opens the nearer end
      // tab.
      this.currentPage = this.getIntent().getIntExtra("currentPage", 0);
      // Both fragments must be in the list before setAdapter below first builds the adapter, which
      // holds this same list.
      this.getFragments().add(LimitSecondFragment.factory.newInstance(0, this.childBean));
      this.getFragments().add(LimitSecondFragment.Factory.newInstance$default(LimitSecondFragment.factory, 1, null, 2, null));
      ViewPager viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      if(viewPager != null) {
         viewPager.setAdapter(this.getPageAdapter());
      }

      viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      if(viewPager != null) {
         // With two pages this keeps both alive, so switching tabs does not recreate either
         // fragment.
         viewPager.setOffscreenPageLimit(2);
      }

      // Must come after setAdapter: ViewPager ignores setCurrentItem while it has no adapter.
      viewPager = (ViewPager)this.findViewCached(R.id.mVpPage);
      f31.a(viewPager, "mVpPage");
      viewPager.setCurrentItem(this.currentPage);
      ((TabLayout)this.findViewCached(R.id.mTlTabLayout)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpPage));
      // is_new is sent as 1 or 0, not as a boolean.
      EventTracker.instance.trackEvent(this, "view_limit_page", q21.a(new n11[]{new n11("user_id", UserManager.INSTANCE.getUserId()), new n11("is_new", UserManager.INSTANCE.getUserInfo().isNew?Integer.valueOf(1):Integer.valueOf(0))}));
   }

   public final CateGoryPageAdapter getPageAdapter() {
      l11 delegate = this.pageAdapter$delegate;
      d41 property = kProperties[0];
      return (CateGoryPageAdapter)delegate.getValue();
   }

   public final List<Fragment> getFragments() {
      l11 delegate = this.fragmentList$delegate;
      d41 property = kProperties[1];
      return (List)delegate.getValue();
   }

   @Override
   public void onBackClick() {
      this.finish();
   }

   // Delegated property metadata for the lazy fields
   static {
      d41[] properties = new d41[2];
      k31 adapterProperty = new k31(n31.a(LimitSecondKillActivity.class), "mCateGoryPageAdapter", "getMCateGoryPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;");
      n31.a(adapterProperty);
      properties[0] = adapterProperty;
      k31 listProperty = new k31(n31.a(LimitSecondKillActivity.class), "mCateGoryPageList", "getMCateGoryPageList()Ljava/util/List;");
      n31.a(listProperty);
      properties[1] = listProperty;
      kProperties = properties;
   }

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


   public LimitSecondKillActivity() {
      // Lazily builds the tab adapter with the two page titles and the fragment list
      final class PageAdapterFactory extends g31<CateGoryPageAdapter> implements u21<CateGoryPageAdapter> {
         @Override
         public final CateGoryPageAdapter b() {
            ef fragmentManager = LimitSecondKillActivity.this.getSupportFragmentManager();
            f31.a(fragmentManager, "supportFragmentManager");
            // Title order must match the fragment order: index 0 is the childBean tab.
            List titles = a21.c(new String[]{LimitSecondKillActivity.this.getString(2131820785), LimitSecondKillActivity.this.getString(2131820841)});
            List fragments = LimitSecondKillActivity.this.getFragments();
            return new CateGoryPageAdapter(fragmentManager, titles, fragments);
         }

         PageAdapterFactory() {
            super(0);
         }
      }
      this.pageAdapter$delegate = m11.a(new PageAdapterFactory());
      // The factory is a shared singleton but hands out a new list each time, so activities never
      // share fragments.
      this.fragmentList$delegate = m11.a(LimitSecondKillActivity$FragmentListFactory.INSTANCE);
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

      public final void start(Activity activity, LimitSecondChildBean childBean, int currentPage) {
         f31.b(activity, "activity");
         Intent intent = new Intent(activity, LimitSecondKillActivity.class);
         intent.putExtra(LimitSecondChildBean.class.getSimpleName(), (Serializable)childBean);
         intent.putExtra("currentPage", currentPage);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(d31 marker) {
         this();
      }
   }
}
