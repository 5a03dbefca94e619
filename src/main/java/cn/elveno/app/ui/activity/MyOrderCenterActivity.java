/*
 * Shows a user's orders as six swipeable tabs, with one order-list page per tab. A caller opens it
 * through start, which passes the tab to select as the "pageIndex" extra. onCreate reads that
 * extra back, fills the shared page list, attaches the lazily built adapter to the pager and links
 * the tab strip to the pager. The adapter and the page list are both lazy values, and the
 * adapter's provider reads the page list when it is first built, so both refer to the same list
 * instance. Views are looked up through findViewCached, which remembers each id's result in
 * viewCache.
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

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BrandPageAdapter;
import unnamed.HomeView;
import unnamed.OrderListFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

/**
 * @desc 订单中心
 */

public final class MyOrderCenterActivity extends BaseActivity<ActivityPresenter> implements HomeView {
    /**
     * Property references for the two lazy values, with index 0 for the adapter and index 1 for
     * the page list. Each getter reads the entry that matches its own value, but only the Lazy
     * decides what is returned.
     */
    public static final KProperty[] delegatedProperties;
    public static final MyOrderCenterActivity.Companion Companion;

    public static void start(Activity activity, int pageIndex) {
        Companion.start(activity, pageIndex);
    }
    /**
     * Tab to open, set in onCreate from the intent; it is -1 when the extra is absent.
     */
    public int pageIndex = -1;
    /**
     * Built on the first getPagerAdapter call, which onCreate makes only after all six pages are
     * in the list.
     */
    public final Lazy pagerAdapterLazy = LazyKt.lazy(new MyOrderCenterActivity.PageAdapterProvider(this));
    public final Lazy pageListLazy;
    /**
     * Created on the first findViewCached call; it maps each view id to the view found for it.
     */
    public HashMap viewCache;

    /**
     * Used by PageAdapterProvider to read the page list; it returns the same lazily created list
     * as getPageList.
     */
    public static final List access$getPageList(MyOrderCenterActivity activity) {
        return activity.getPageList();
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = this.getString(R.string.my_order);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.my_order)");
        BaseActivity.initTitleBar$default(this, title, null, 2, null);
        // The default -1 goes straight to setCurrentItem below, and ViewPager clamps a negative
        // item to the first page, so a missing extra opens the first tab.
        this.pageIndex = this.getIntent().getIntExtra("pageIndex", -1);
        // Pages pair with tab titles by position: the page built with -1 sits under order_tab_all,
        // 0 under order_tab_wait_pay, and so on up to 4 under order_tab_refund. Adding them before
        // setAdapter means the adapter sees all six pages when the pager first asks for its count.
        this.getPageList().add(OrderListFragment.Companion.newInstance(-1));
        this.getPageList().add(OrderListFragment.Companion.newInstance(0));
        this.getPageList().add(OrderListFragment.Companion.newInstance(1));
        this.getPageList().add(OrderListFragment.Companion.newInstance(2));
        this.getPageList().add(OrderListFragment.Companion.newInstance(3));
        this.getPageList().add(OrderListFragment.Companion.newInstance(4));
        ViewPager pager = (ViewPager)this.findViewCached(R.id.mVpOrderPage);
        if (pager != null) {
            pager.setAdapter(this.getPagerAdapter());
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpOrderPage);
        if (pager != null) {
            // A limit of 6 is at least the number of other pages (five), so every order list stays
            // alive while the user switches tabs.
            pager.setOffscreenPageLimit(6);
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpOrderPage);
        // Unlike the two null-checked calls above, this throws if the layout has no mVpOrderPage
        // view.
        Intrinsics.checkNotNullExpressionValue(pager, "mVpOrderPage");
        // ViewPager also clamps an index past the end, so for example a pageIndex of 9 opens the
        // last page, index 5.
        pager.setCurrentItem(this.pageIndex);
        ((TabLayout)this.findViewCached(R.id.mTlTabLayout)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpOrderPage));
    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_center;
    }

    /**
     * The first call runs PageAdapterProvider, which reads getPageList, so the list it captures is
     * the one onCreate fills.
     */
    public final BrandPageAdapter getPagerAdapter() {
        Lazy lazy = this.pagerAdapterLazy;
        KProperty property = delegatedProperties[0];
        return (BrandPageAdapter)lazy.getValue();
    }

    public final List<Fragment> getPageList() {
        Lazy lazy = this.pageListLazy;
        KProperty property = delegatedProperties[1];
        return (List)lazy.getValue();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss stores whatever findViewById returns, including null. A null entry reads back as
        // a miss, so an id that is not found is looked up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    public static final class Companion {
        public Companion() {
        }

        /**
         * Throws for a null activity. The extra name must stay "pageIndex" to match what onCreate
         * reads.
         */
        public final void start(Activity activity, int pageIndex) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, MyOrderCenterActivity.class);
            intent.putExtra("pageIndex", pageIndex);
            activity.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    private static final class PageAdapterProvider extends Lambda<BrandPageAdapter> implements Function0<BrandPageAdapter> {
        final MyOrderCenterActivity outer;

        @Override
        public final BrandPageAdapter invoke() {
            FragmentManager supportFragmentManager = this.outer.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The six titles are in the same order as the pages added in onCreate; changing one
            // list without the other puts titles over the wrong orders.
            List titles = CollectionsKt.arrayListOf(new String[]{this.outer.getString(R.string.order_tab_all), this.outer.getString(R.string.order_tab_wait_pay), this.outer.getString(R.string.order_tab_wait_send), this.outer.getString(R.string.order_tab_wait_receive), this.outer.getString(R.string.order_tab_wait_comment), this.outer.getString(R.string.order_tab_refund)});
            List pages = MyOrderCenterActivity.access$getPageList(this.outer);
            return new BrandPageAdapter(supportFragmentManager, titles, pages);
        }

        PageAdapterProvider(MyOrderCenterActivity outer) {
            super(0);
            this.outer = outer;
        }
    }


    static {
        // Fills the reference array in the order the getters index it, then creates the single
        // Companion behind the static start.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyOrderCenterActivity.class), "mCateGoryPageAdapter", "getMCateGoryPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;");
        Reflection.property1(adapterProperty);
        properties[0] = adapterProperty;
        PropertyReference1Impl pageListProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyOrderCenterActivity.class), "mPageList", "getMPageList()Ljava/util/List;");
        Reflection.property1(pageListProperty);
        properties[1] = pageListProperty;
        delegatedProperties = properties;
        Companion = new MyOrderCenterActivity.Companion(null);
    }

    public MyOrderCenterActivity() {
        // The nested FragmentListProvider returns a fresh empty list, so each activity instance
        // gets its own page list on first access.
        this.pageListLazy = LazyKt.lazy(MyOrderCenterActivity.FragmentListProvider.INSTANCE);
    }

    public static final class FragmentListProvider extends Lambda<List<Fragment>> implements Function0<List<Fragment>> {
        /**
         * Holds no state; invoke() returns a new empty list on every call.
         */
        public static final MyOrderCenterActivity.FragmentListProvider INSTANCE = new MyOrderCenterActivity.FragmentListProvider();

        @Override
        public final List<Fragment> invoke() {
            return new ArrayList<>();
        }

        public FragmentListProvider() {
            super(0);
        }


    }
}
