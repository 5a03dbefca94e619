/*
 * Shows search results for one keyword as three sort tabs over the same query, along with a
 * price-direction toggle and an empty-result panel. start passes the keyword as the "searchKey"
 * extra. onCreate fills the shared page list with three goods pages, binds the lazily built
 * adapter to the pager and wires up the clicks. The price toggle flips priceAscending and
 * broadcasts the new value through EventBus as "KEY_ACTION_PRICE_ORDER_TYPE". When the bus
 * delivers "KEY_ACTION_SEARCH_EMPTY", showSearchResultFragment detaches every fragment and shows a
 * single reused SearchFragment in mFlContent.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BrandPageAdapter;
import unnamed.DisplayUtil;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.HomeView;
import unnamed.MessageEvent;
import unnamed.PriceFormatter;
import unnamed.ScreenUtils;
import unnamed.SearchFragment;
import unnamed.SearchGoodsFragment;
import unnamed.UserManager;
import kotlin.collections.CollectionsKt;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import androidx.core.content.ContextCompat;
import unnamed.MapsKt;
import kotlin.jvm.functions.Function0;

public final class SearchResultActivity extends BaseActivity<ActivityPresenter> implements HomeView {
    /**
     * Index 0 belongs to the page list and index 1 to the adapter, and each getter reads its own
     * entry.
     */
    public static final KProperty[] delegatedProperties;
    public static final SearchResultActivity.Companion Companion;

    public static void start(Activity activity, String searchKey) {
        Companion.start(activity, searchKey);
    }
    /**
     * Read from the intent in onCreate; it is null only when the activity is opened without the
     * extra, which start never does because it rejects a null key.
     */
    public String searchKey;
    public final Lazy pageListLazy;
    public final Lazy pagerAdapterLazy;
    /**
     * Current price direction. It starts false, so the first tap on the toggle switches to
     * ascending.
     */
    public boolean priceAscending;
    /**
     * Created on the first empty-result event and reused after that.
     */
    public SearchFragment resultFragment;
    public HashMap viewCache;

    /**
     * This accessor and its setter below let the anonymous click listener read and write
     * priceAscending.
     */
    public static final boolean access$getPriceAscending$p(SearchResultActivity activity) {
        return activity.priceAscending;
    }

    public static final List access$getFragmentList(SearchResultActivity activity) {
        return activity.getFragmentList();
    }

    public static final void access$setPriceAscending$p(SearchResultActivity activity, boolean priceAscending) {
        activity.priceAscending = priceAscending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.searchKey = this.getIntent().getStringExtra("searchKey");
        TextView input = (TextView)this.findViewCached(R.id.mEdtInput);
        Intrinsics.checkNotNullExpressionValue(input, "mEdtInput");
        // The same keyword fills the search box and every results page.
        input.setText(this.searchKey);
        DisplayUtil displayUtil = DisplayUtil.INSTANCE;
        View statusBar = this.findViewCached(R.id.mViewStatusBar);
        Intrinsics.checkNotNullExpressionValue(statusBar, "mViewStatusBar");
        // Sizes the spacer view to the status bar height so the content starts below it.
        displayUtil.setViewHeight(statusBar, ScreenUtils.INSTANCE.getStatusBarHeight(this));
        // Titles match pages by position: the page built with 3 sits under sort_comprehensive, 0
        // under sort_sales and 1 under sort_price. The pages are added before setAdapter so the
        // adapter reports three pages from the start.
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(3, this.searchKey));
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(0, this.searchKey));
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(1, this.searchKey));
        ViewPager pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        if (pager != null) {
            pager.setAdapter(this.getPagerAdapter());
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        if (pager != null) {
            // A limit of 3 covers the two other pages, so all three result lists are kept alive.
            pager.setOffscreenPageLimit(3);
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        // Throws if the layout lacks mVpPage, unlike the null-checked calls above.
        Intrinsics.checkNotNullExpressionValue(pager, "mVpPage");
        // The first page is selected before the listener below is added, so onPageSelected is not
        // called for it; the sort control keeps its layout state until the user switches tabs.
        pager.setCurrentItem(0);
        ((TabLayout)this.findViewCached(R.id.mTlTabLayout)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpPage));
        ((ViewPager)this.findViewCached(R.id.mVpPage)).addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the price tab, the third title. Setting a click listener makes the
                // view clickable again, undoing setClickable(false) from the other branch. Each
                // selection replaces the old listener, and priceAscending lives on the activity,
                // so the direction survives tab switches.
                if (position == 2) {
                    ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence))
                            .setColorFilter(ContextCompat.getColor(SearchResultActivity.this, R.color.colorMain));
                    ((FrameLayout)SearchResultActivity.this.findViewCached(R.id.mFlOrderType))
                            .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            SearchResultActivity activity = SearchResultActivity.this;
                            // Toggles first, then picks the icon and the event value from the new
                            // state. For example, false becomes true, icon_sort_price_up is shown
                            // and true is posted.
                            SearchResultActivity.access$setPriceAscending$p(activity, !SearchResultActivity.access$getPriceAscending$p(activity));
                            if (SearchResultActivity.access$getPriceAscending$p(SearchResultActivity.this)) {
                                ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence)).setImageResource(R.mipmap.icon_sort_price_up);
                            } else {
                                ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence)).setImageResource(R.mipmap.icon_sort_price_down);
                            }

                            EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_PRICE_ORDER_TYPE",
                                    Boolean.valueOf(SearchResultActivity.access$getPriceAscending$p(SearchResultActivity.this))));
                        }
                    });
                } else {
                    // Other tabs disable the toggle and remove the tint, but the last arrow icon
                    // stays in place.
                    FrameLayout orderType = (FrameLayout)SearchResultActivity.this.findViewCached(R.id.mFlOrderType);
                    Intrinsics.checkNotNullExpressionValue(orderType, "mFlOrderType");
                    orderType.setClickable(false);
                    ImageView sequence = (ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence);
                    Intrinsics.checkNotNullExpressionValue(sequence, "mIvSequence");
                    sequence.setColorFilter(null);
                }

            }
        });
        ((ConstraintLayout)this.findViewCached(R.id.mClInputContent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Finishing first removes this screen before PriceFormatter.openSearch opens the
                // search screen, so it is not kept behind it.
                SearchResultActivity.this.finish();
                PriceFormatter.INSTANCE.openSearch(SearchResultActivity.this);
            }
        });
        // topic_id falls back to an empty string when searchKey is null, and is_new is sent as 1
        // or 0 from the user's isNew flag.
        EventTracker.INSTANCE.trackEvent(this, "search_word", MapsKt.mapOf(new Pair("topic_id", this.searchKey != null ? this.searchKey : ""), new Pair("is_new", Integer.valueOf(UserManager.INSTANCE.getUserInfo().isNew ? 1 : 0))));
        ((ImageView)this.findViewCached(R.id.mIvBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SearchResultActivity.this.finish();
                // Posted after finish so other listeners can react to the results screen closing.
                EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_CLOSE_EARCH_RESULT", null));
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String action = model.getAction();
        // The hash comparison is a quick pre-check and equals confirms the action name; any other
        // action is ignored.
        if (action.hashCode() == -1274526401 && action.equals("KEY_ACTION_SEARCH_EMPTY")) {
            FrameLayout searchEmpty = (FrameLayout)this.findViewCached(R.id.mFlSearchEmpty);
            Intrinsics.checkNotNullExpressionValue(searchEmpty, "mFlSearchEmpty");
            searchEmpty.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            this.showSearchResultFragment(transaction);
        }

    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    /**
     * Every fragment the manager holds is handed to detachAllFragments first. The result fragment
     * is then added to mFlContent the first time and passed to transaction.attach on later events,
     * so one instance is reused.
     */
    public final void showSearchResultFragment(FragmentTransaction transaction) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Detaching runs in the same transaction before the add or attach. After commit, the
        // result fragment is the only one left attached among those the manager held, even if it
        // was attached already.
        this.detachAllFragments(transaction, fragmentManager);
        SearchFragment searchFragment = this.resultFragment;
        if (searchFragment == null) {
            // On the first event, a new SearchFragment built with true is added to mFlContent.
            this.resultFragment = SearchFragment.Companion.newInstance(true);
            SearchFragment createdFragment = this.resultFragment;
            if (createdFragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            transaction.add(R.id.mFlContent, createdFragment);
        } else {
            if (searchFragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // On later events, the instance detached above is attached again instead of building
            // another.
            transaction.attach(searchFragment);
        }

        // commit only schedules the transaction, and a committed transaction cannot be committed
        // again, so callers must pass a fresh one each time.
        transaction.commit();
    }

    public final void detachAllFragments(FragmentTransaction transaction, FragmentManager fragmentManager) {
        // The pager adapter was built with this same manager, so any pages it has added are in
        // this list too. An empty list leaves the transaction unchanged.
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "fragmentManager.fragments");
        int size = fragments.size();

        for (int index = 0; index < size; ++index) {
            transaction.detach(fragments.get(index));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    public final BrandPageAdapter getPagerAdapter() {
        Lazy lazy = this.pagerAdapterLazy;
        // Index 1, because the static block stored the adapter's reference second.
        KProperty property = delegatedProperties[1];
        return (BrandPageAdapter)lazy.getValue();
    }

    public final List<Fragment> getFragmentList() {
        Lazy lazy = this.pageListLazy;
        KProperty property = delegatedProperties[0];
        return (List)lazy.getValue();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss stores whatever findViewById returns, including null, so an id that is not found
        // is looked up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        // Builds the reference array with the page list first, then creates the Companion used by
        // the static start.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl pageListProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultActivity.class), "mSearchPageList", "getMSearchPageList()Ljava/util/List;");
        Reflection.property1(pageListProperty);
        properties[0] = pageListProperty;
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultActivity.class), "mSearchPageAdapter", "getMSearchPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;");
        Reflection.property1(adapterProperty);
        properties[1] = adapterProperty;
        delegatedProperties = properties;
        Companion = new SearchResultActivity.Companion(null);
    }

    public SearchResultActivity() {
        // The FragmentListProvider in this package supplies a new empty list for this instance.
        this.pageListLazy = LazyKt.lazy(FragmentListProvider.INSTANCE);
        // Neither lazy value runs until it is first read. The adapter's provider reads the page
        // list at that point, so both share one list.
        this.pagerAdapterLazy = LazyKt.lazy(new SearchResultActivity.PageAdapterProvider(this));
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Activity activity, String searchKey) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Throws for a null keyword, so every launch through here carries a key.
            Intrinsics.checkNotNullParameter(searchKey, "searchKey");
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("searchKey", searchKey);
            activity.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    private static final class PageAdapterProvider extends Lambda<BrandPageAdapter> implements Function0<BrandPageAdapter> {
        final SearchResultActivity outer;

        PageAdapterProvider(SearchResultActivity outer) {
            super(0);
            this.outer = outer;
        }

        @Override
        public final BrandPageAdapter invoke() {
            FragmentManager fm = this.outer.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
            // Three titles in page order; the third is the price tab that onPageSelected checks as
            // position 2.
            List orderTypes = CollectionsKt.arrayListOf(new String[]{this.outer.getString(R.string.sort_comprehensive), this.outer.getString(R.string.sort_sales), this.outer.getString(R.string.sort_price)});
            List pages = SearchResultActivity.access$getFragmentList(this.outer);
            return new BrandPageAdapter(fm, orderTypes, pages);
        }
    }
}
