/*
 * Lists one brand's products across three tabs (all, skin care and cosmetics), each backed by a
 * BrandChildFragment built from the brandId and cateId extras. onCreate reads the extras and fills
 * the lazily created fragment list. Only then does it trigger the lazy adapter, which receives the
 * same list together with the tab titles, and it attaches that adapter to the pager and tab
 * layout. Selecting the third page enables a price-order toggle. The toggle flips priceAscending,
 * swaps the icon and posts the new order on MessageBus. Opening the page also records a tracking
 * event.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import unnamed.ActivityPresenter;
import unnamed.BrandChildFragment;
import unnamed.BrandPageAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MessageBus;
import unnamed.EventTracker;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import unnamed.HomeView;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MapsKt;
import unnamed.MessageEvent;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;
import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Reflection;
import unnamed.UserManager;

/**
 * 品牌首页二级目录
 */
public final class BrandChildListActivity extends BaseActivity<ActivityPresenter> implements HomeView {

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    /**
     * Built on first access. The title order (all, skin care, cosmetics) must match the order in
     * which onCreate adds the fragments, because both are indexed by page position.
     */
    public final Lazy mBrandPageAdapter = LazyKt.lazy(new Function0<BrandPageAdapter>() {
        @Override
        public final BrandPageAdapter invoke() {
            FragmentManager supportFragmentManager = BrandChildListActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            List childTitles = ArraysKt.asList(new String[]{BrandChildListActivity.this.getString(R.string.all),
                    BrandChildListActivity.this.getString(R.string.skin_care), BrandChildListActivity.this.getString(R.string.cosmetics)});
            List pageList = BrandChildListActivity.this.getBrandPageList();
            return new BrandPageAdapter(supportFragmentManager, childTitles, pageList);
        }
    });

    /**
     * The first call creates the adapter. onCreate calls it only after the three fragments are
     * added, so the adapter sees the complete list.
     */
    public final BrandPageAdapter getBrandPageAdapter() {
        Lazy lazy = mBrandPageAdapter;
        KProperty kProperty = $$delegatedProperties[0];

        return (BrandPageAdapter) lazy.getValue();
    }

    /**
     * FragmentListFactory returns a new empty ArrayList, so each activity instance gets its own
     * list.
     */
    public final Lazy mBrandPageList = LazyKt.lazy(FragmentListFactory.INSTANCE);

    /**
     * title, brandId and cateId come from intent extras and are null if the activity was started
     * without them.
     */
    public String title;

    public String brandId;

    public String cateId;

    public final List<Fragment> getBrandPageList() {
        Lazy lazy = mBrandPageList;
        KProperty kProperty = $$delegatedProperties[1];
        return (List) lazy.getValue();
    }

    /**
     * Starts false, so the first tap on the order button switches to ascending.
     */
    public boolean priceAscending;

    /**
     * Static accessors that give outside code access to private-style state.
     */
    public static final List brandPageListOf(BrandChildListActivity activity) {
        return activity.getBrandPageList();
    }

    public static final boolean isPriceAscending(BrandChildListActivity activity) {
        return activity.priceAscending;
    }

    public static final void setPriceAscending(BrandChildListActivity activity, boolean priceAscending) {
        activity.priceAscending = priceAscending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");
        brandId = getIntent().getStringExtra("brandId");
        cateId = getIntent().getStringExtra("cateId");

        // A null title becomes an empty string in the title bar.
        BaseActivity.initTitleBar$default(this, title == null ? "" : title, null, 2, null);

        // The order of these three adds sets pages 0, 1 and 2.
        getBrandPageList().add(BrandChildFragment.Companion.newInstance(3, brandId, cateId));
        getBrandPageList().add(BrandChildFragment.Companion.newInstance(0, brandId, cateId));
        getBrandPageList().add(BrandChildFragment.Companion.newInstance(1, brandId, cateId));


        // Each pager lookup goes through the view cache, so these calls return the same ViewPager
        // instance.
        ViewPager pager = (ViewPager) findCachedView(R.id.mVpPage);
        if (pager != null) {
            pager.setAdapter(getBrandPageAdapter());
        }
        ViewPager pager1 = (ViewPager) findCachedView(R.id.mVpPage);
        if (pager1 != null) {
            // With three pages and a limit of 2 on each side, all three fragments stay attached
            // while the user switches tabs.
            pager1.setOffscreenPageLimit(2);
        }
        ViewPager mVpPage = (ViewPager) findCachedView(R.id.mVpPage);
        Intrinsics.checkNotNullExpressionValue(mVpPage, "mVpPage");
        // Opens on page 0, the "all" tab.
        mVpPage.setCurrentItem(0);
        ((TabLayout) findCachedView(R.id.mTlTabLayout)).setupWithViewPager((ViewPager) findCachedView(R.id.mVpPage));

        ((ViewPager) findCachedView(R.id.mVpPage)).addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page 2 (the third tab) enables the order button and tints its icon with
                // colorPrimary.
                if (position == 2) {
                    ((ImageView) findCachedView(R.id.mIvOrderType)).setColorFilter(ContextCompat.getColor(BrandChildListActivity.this, R.color.colorPrimary));
                    FrameLayout mFlOrderType = (FrameLayout) findCachedView(R.id.mFlOrderType);
                    Intrinsics.checkNotNullExpressionValue(mFlOrderType, "mFlOrderType");
                    mFlOrderType.setClickable(true);
                    ((FrameLayout) findCachedView(R.id.mFlOrderType)).setOnClickListener(new View.OnClickListener() {
                        // A new listener replaces the old one each time page 2 is selected.
                        // priceAscending lives on the activity, so the chosen order survives tab
                        // switches.
                        @Override
                        public final void onClick(View view) {
                            // Example: false becomes true, the icon switches to the rise image,
                            // and the event is posted with true. The next tap posts false and
                            // shows the descending icon.
                            priceAscending = !priceAscending;
                            if (priceAscending) {
                                ((ImageView) findCachedView(R.id.mIvOrderType)).setImageResource(R.mipmap.icon_filter_rise);
                            } else {
                                ((ImageView) findCachedView(R.id.mIvOrderType)).setImageResource(R.mipmap.icon_filter_descending);
                            }
                            MessageBus.instance.post(new MessageEvent("KEY_ACTION_PRICE_ORDER_TYPE", priceAscending));
                        }
                    });
                    // Returns early so the disabling branch below does not run for page 2.
                    return;
                }
                FrameLayout mFlOrderType2 = (FrameLayout) findCachedView(R.id.mFlOrderType);
                Intrinsics.checkNotNullExpressionValue(mFlOrderType2, "mFlOrderType");
                // setOnClickListener makes a view clickable, so clickability is switched off here,
                // which stops the listener from firing on other pages. The icon keeps its last
                // rise or descending image and only loses its tint.
                mFlOrderType2.setClickable(false);
                ImageView mIvOrderType = (ImageView) findCachedView(R.id.mIvOrderType);
                Intrinsics.checkNotNullExpressionValue(mIvOrderType, "mIvOrderType");
                mIvOrderType.setColorFilter((ColorFilter) null);
            }
        });


        // common_id is brandId, an underscore and the user id (for example "b7" and "42" give
        // "b7_42"). is_new is sent as 1 or 0.
        EventTracker.instance.trackEvent(this, "view_brand_page2", MapsKt.mapOf(new Pair("common_id", brandId + '_' + UserManager.instance.getUserId()), new Pair("is_new", Integer.valueOf(UserManager.instance.getUserInfo().isNew ? 1 : 0))));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_child_list;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * @param title 品牌名称
         */
        public final void start(Activity activity, String title, String brandId, String cateId) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Throws if any argument is null, so an activity opened through the Launcher always
            // has non-null extras.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(brandId, "brandId");
            Intrinsics.checkNotNullParameter(cateId, "cateId");
            Intent intent = new Intent(activity, BrandChildListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("brandId", brandId);
            intent.putExtra("cateId", cateId);
            activity.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 静态启动器
    public static final Launcher Companion = new Launcher(null);

    /**
     * Static shortcut for Companion.start.
     */
    public static void start(Activity activity, String title, String brandId, String cateId) {
        Companion.start(activity, title, brandId, cateId);
    }

    public HashMap viewCache6;

    /**
     * Same caching rule as in the other screens: a missing view is stored as null and looked up
     * again on the next call.
     */
    public View findCachedView(int i) {
        if (viewCache6 == null) {
            viewCache6 = new HashMap();
        }

        View viewC = (View) viewCache6.get(i);
        if (viewC == null) {
            View findCache = findViewById(i);
            viewCache6.put(i, findCache);
            return findCache;
        }
        return viewC;
    }

    /**
     * Index 0 is read by the adapter getter and index 1 by the fragment-list getter.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrandChildListActivity.class), "mBrandPageAdapter", "getMBrandPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrandChildListActivity.class), "mBrandPageList", "getMBrandPageList()Ljava/util/List;"))};
}
