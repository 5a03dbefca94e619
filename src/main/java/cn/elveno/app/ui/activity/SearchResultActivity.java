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
import unnamed.a21;
import unnamed.cl;
import unnamed.d31;
import unnamed.d41;
import unnamed.ef;
import unnamed.f31;
import unnamed.g31;
import unnamed.if_;
import unnamed.k31;
import unnamed.l11;
import unnamed.m11;
import unnamed.n11;
import unnamed.n31;
import unnamed.pa;
import unnamed.q21;
import unnamed.u21;

/**
 * Shows results for one search key in three tabs. A search-empty event reveals mFlSearchEmpty and
 * places a SearchFragment in mFlContent.
 */
public final class SearchResultActivity extends BaseActivity<ActivityPresenter> implements HomeView {
    public static final d41[] delegatedProperties;
    public static final SearchResultActivity.Companion Companion;
    public String searchKey;
    public final l11 pageListLazy;
    public final l11 pagerAdapterLazy;
    /**
     * Starts false. Each click on the price frame flips it before the new value is posted.
     */
    public boolean priceAscending;
    public SearchFragment resultFragment;
    public HashMap viewCache;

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
        // Null when the activity is started without the extra; the tracking call below substitutes
        // "" in that case.
        this.searchKey = this.getIntent().getStringExtra("searchKey");
        TextView input = (TextView)this.findViewCached(R.id.mEdtInput);
        f31.a(input, "mEdtInput");
        input.setText(this.searchKey);
        DisplayUtil displayUtil = DisplayUtil.INSTANCE;
        View statusBar = this.findViewCached(R.id.mViewStatusBar);
        f31.a(statusBar, "mViewStatusBar");
        displayUtil.setViewHeight(statusBar, ScreenUtils.INSTANCE.getStatusBarHeight(this));
        // Type codes 3, 0 and 1 in this order. Position 2 (type 1) is the price tab handled in
        // onPageSelected, and the three titles in PageAdapterProvider must follow the same order.
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(3, this.searchKey));
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(0, this.searchKey));
        this.getFragmentList().add(SearchGoodsFragment.Companion.newInstance(1, this.searchKey));
        ViewPager pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        if (pager != null) {
            pager.setAdapter(this.getPagerAdapter());
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        if (pager != null) {
            // Three pages, so a limit of 3 keeps all of them alive.
            pager.setOffscreenPageLimit(3);
        }

        pager = (ViewPager)this.findViewCached(R.id.mVpPage);
        f31.a(pager, "mVpPage");
        // The page-change listener is added after this call, so the initial page never goes
        // through onPageSelected.
        pager.setCurrentItem(0);
        ((TabLayout)this.findViewCached(R.id.mTlTabLayout)).setupWithViewPager((ViewPager)this.findViewCached(R.id.mVpPage));
        ((ViewPager)this.findViewCached(R.id.mVpPage)).addOnPageChangeListener(new cl() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the price-sort tab. setOnClickListener also makes the frame
                // clickable again, undoing setClickable(false) from the other tabs, so the
                // listener is registered again on every visit.
                if (position == 2) {
                    ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence))
                            .setColorFilter(pa.a(SearchResultActivity.this, 2131099704));
                    ((FrameLayout)SearchResultActivity.this.findViewCached(R.id.mFlOrderType))
                            .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            SearchResultActivity activity = SearchResultActivity.this;
                            // The value is flipped first, then the icon is chosen and the new
                            // value posted, so the icon and the event always agree.
                            SearchResultActivity.access$setPriceAscending$p(activity, !SearchResultActivity.access$getPriceAscending$p(activity));
                            if (SearchResultActivity.access$getPriceAscending$p(SearchResultActivity.this)) {
                                ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence)).setImageResource(2131623998);
                            } else {
                                ((ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence)).setImageResource(2131623979);
                            }

                            EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_PRICE_ORDER_TYPE",
                                    Boolean.valueOf(SearchResultActivity.access$getPriceAscending$p(SearchResultActivity.this))));
                        }
                    });
                } else {
                    FrameLayout orderType = (FrameLayout)SearchResultActivity.this.findViewCached(R.id.mFlOrderType);
                    f31.a(orderType, "mFlOrderType");
                    // Keeps any attached listener but stops it firing while another tab is shown.
                    orderType.setClickable(false);
                    ImageView sequence = (ImageView)SearchResultActivity.this.findViewCached(R.id.mIvSequence);
                    f31.a(sequence, "mIvSequence");
                    sequence.setColorFilter(null);
                }

            }
        });
        ((ConstraintLayout)this.findViewCached(R.id.mClInputContent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Finishes before opening search, so the results screen is not left underneath.
                SearchResultActivity.this.finish();
                PriceFormatter.INSTANCE.openSearch(SearchResultActivity.this);
            }
        });
        // topic_id falls back to "" for a null key; is_new is sent as 1 or 0.
        EventTracker.INSTANCE.trackEvent(this, "search_word", q21.a(new n11("topic_id", this.searchKey != null ? this.searchKey : ""), new n11("is_new", Integer.valueOf(UserManager.INSTANCE.getUserInfo().isNew ? 1 : 0))));
        ((ImageView)this.findViewCached(R.id.mIvBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SearchResultActivity.this.finish();
                EventBus.INSTANCE.post(new MessageEvent("KEY_ACTION_CLOSE_EARCH_RESULT", null));
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent model) {
        f31.b(model, "model");
        String action = model.getAction();
        // The number is only a quick precheck. If the action text changes, the number must change
        // with it, or this branch never runs.
        if (action.hashCode() == -1274526401 && action.equals("KEY_ACTION_SEARCH_EMPTY")) {
            FrameLayout searchEmpty = (FrameLayout)this.findViewCached(R.id.mFlSearchEmpty);
            f31.a(searchEmpty, "mFlSearchEmpty");
            // 0 is View.VISIBLE.
            searchEmpty.setVisibility(0);
            if_ transaction = this.getSupportFragmentManager().a();
            f31.a(transaction, "supportFragmentManager.beginTransaction()");
            this.showSearchResultFragment(transaction);
        }

    }

    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this, this);
    }

    /**
     * Every fragment the manager holds is handed to detachAllFragments first. The result fragment
     * is then added to mFlContent the first time and passed to transaction.e on later events, so
     * one instance is reused.
     */
    public final void showSearchResultFragment(if_ transaction) {
        ef fragmentManager = this.getSupportFragmentManager();
        f31.a(fragmentManager, "supportFragmentManager");
        this.detachAllFragments(transaction, fragmentManager);
        SearchFragment searchFragment = this.resultFragment;
        if (searchFragment == null) {
            this.resultFragment = SearchFragment.Companion.newInstance(true);
            SearchFragment createdFragment = this.resultFragment;
            if (createdFragment == null) {
                f31.a();
                throw null;
            }

            transaction.a(R.id.mFlContent, createdFragment);
        } else {
            if (searchFragment == null) {
                f31.a();
                throw null;
            }

            transaction.e(searchFragment);
        }

        transaction.b();
    }

    public final void detachAllFragments(if_ transaction, ef fragmentManager) {
        List<Fragment> fragments = fragmentManager.e();
        f31.a(fragments, "fragmentManager.fragments");
        int size = fragments.size();

        for (int index = 0; index < size; ++index) {
            transaction.c(fragments.get(index));
        }

    }

    @Override
    public int getLayoutId() {
        return 2131492972;
    }

    public final BrandPageAdapter getPagerAdapter() {
        l11 lazy = this.pagerAdapterLazy;
        // Here index 0 is the fragment list and index 1 the adapter, the reverse of the order in
        // MyOrderCenterActivity. The static initializer must match.
        d41 property = delegatedProperties[1];
        return (BrandPageAdapter)lazy.getValue();
    }

    public final List<Fragment> getFragmentList() {
        l11 lazy = this.pageListLazy;
        d41 property = delegatedProperties[0];
        return (List)lazy.getValue();
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    static {
        d41[] properties = new d41[2];
        k31 pageListProperty = new k31(n31.a(SearchResultActivity.class), "mSearchPageList", "getMSearchPageList()Ljava/util/List;");
        n31.a(pageListProperty);
        properties[0] = pageListProperty;
        k31 adapterProperty = new k31(n31.a(SearchResultActivity.class), "mSearchPageAdapter", "getMSearchPageAdapter()Lcn/elveno/app/ui/adapter/CateGoryPageAdapter;");
        n31.a(adapterProperty);
        properties[1] = adapterProperty;
        delegatedProperties = properties;
        Companion = new SearchResultActivity.Companion(null);
    }

    public SearchResultActivity() {
        this.pageListLazy = m11.a(FragmentListProvider.INSTANCE);
        // The adapter's provider reads the fragment list only when getPagerAdapter is first
        // called, after onCreate has filled the list.
        this.pagerAdapterLazy = m11.a(new SearchResultActivity.PageAdapterProvider(this));
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The extra key must match the "searchKey" read in onCreate.
         */
        public final void start(Activity activity, String searchKey) {
            f31.b(activity, "activity");
            f31.b(searchKey, "searchKey");
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("searchKey", searchKey);
            activity.startActivity(intent);
        }

        public Companion(d31 marker) {
            this();
        }

    }

    private static final class PageAdapterProvider extends g31<BrandPageAdapter> implements u21<BrandPageAdapter> {
        final SearchResultActivity this$0;

        PageAdapterProvider(SearchResultActivity outer) {
            super(0);
            this.this$0 = outer;
        }

        @Override
        public final BrandPageAdapter b() {
            ef fm = this.this$0.getSupportFragmentManager();
            f31.a(fm, "supportFragmentManager");
            // Three titles, matched by position to the three fragments added in onCreate.
            List orderTypes = a21.c(new String[]{this.this$0.getString(2131820663), this.this$0.getString(2131820974), this.this$0.getString(2131820946)});
            List pages = SearchResultActivity.access$getFragmentList(this.this$0);
            return new BrandPageAdapter(fm, orderTypes, pages);
        }
    }
}
