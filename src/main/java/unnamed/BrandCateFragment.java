package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.elveno.app.R$id;
import cn.elveno.app.bean.BrandCateBean;
import cn.elveno.app.widget.NoScrollViewPager;
import cn.elveno.app.widget.SearchView;
import cn.elveno.app.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Brand category screen: a vertical tab list and a pager kept in step, with one page fragment per
 * category, in the same order as the tabs.
 */
public final class BrandCateFragment extends BaseFragment<BrandCategoryPresenter> implements CateView {
    public static final Companion COMPANION;
    public static final d41[] PROPERTIES;
    public final l11 cateList = m11.a(CateListFactory.INSTANCE);
    public BrandTabView tabAdapter;
    public BrandPageAdapter pageAdapter;
    public final l11 pageList = m11.a(PageListFactory.INSTANCE);
    public String defaultWord;
    public HashMap viewCache;

    static {
        // Metadata for the three lazy properties. The getters read slots 0 and 1, so the order
        // here must match them.
        d41[] properties = new d41[3];
        k31 cateListProperty = new k31(n31.a(BrandCateFragment.class), "mCateGoryList", "getMCateGoryList()Ljava/util/List;");
        n31.a(cateListProperty);
        properties[0] = (d41) cateListProperty;
        k31 pageListProperty = new k31(n31.a(BrandCateFragment.class), "mCateGoryPageList", "getMCateGoryPageList()Ljava/util/List;");
        n31.a(pageListProperty);
        properties[1] = (d41) pageListProperty;
        k31 loadingProperty = new k31(n31.a(BrandCateFragment.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
        n31.a(loadingProperty);
        properties[2] = (d41) loadingProperty;
        PROPERTIES = properties;
        COMPANION = new Companion((d31) null);
    }

    public BrandCateFragment() {
        // Lazy holder for the loading view; the result is not stored
        final class LoadingProgressFactory extends g31<LoadingProgress> implements u21<LoadingProgress> {
            @Override
            public final LoadingProgress b() {
                return new LoadingProgress(BrandCateFragment.this.getHostActivity());
            }

            public LoadingProgressFactory() {
                super(0);
            }
        }
        m11.a(new LoadingProgressFactory());
    }

    /**
     * Always returns the same list for the life of the fragment. It is changed in place, so the
     * tab adapter built over it sees the new contents.
     */
    public final List<BrandCateBean> getCateList() {
        l11 lazy = this.cateList;
        d41 property = PROPERTIES[0];
        return (List) lazy.getValue();
    }

    /**
     * Same list that initView hands to the page adapter, so pages added here show up after
     * notifyDataSetChanged.
     */
    public final List<Fragment> getPageFragments() {
        l11 lazy = this.pageList;
        d41 property = PROPERTIES[1];
        return (List) lazy.getValue();
    }

    /**
     * Needs an attached host activity and throws otherwise. The event carries the brand id and the
     * current user id.
     */
    public final void trackBrandClick(BrandCateBean bean) {
        EventTracker tracker = EventTracker.instance;
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            f31.a();
            throw null;
        }
        tracker.trackEvent(activity, "click_brand", q21.a(new n11("brand_id", Integer.valueOf(bean.id)), new n11("user_id", UserManager.INSTANCE.getUserId())));
    }

    public final void highlightTab(int position) {
        VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R$id.mVtTabCategory);
        if (tabLayout != null) {
            FrameLayout tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.setBackgroundResource(2131099969);
            }
        }

        TabView tabView = ((VerticalTabLayout) this.findCachedView(R$id.mVtTabCategory)).getTabAt(position);
        f31.a(tabView, "mVtTabCategory.getTabAt(position)");
        TextView titleView = tabView.getTitleView();
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            f31.a();
            throw null;
        }

        titleView.setTextColor(pa.a(activity, 2131099704));
    }

    /**
     * Replaces the category list contents and adds one page per category in list order, so tab
     * index N always maps to page N.
     */
    @Override
    public void onBrandsLoaded(List<? extends BrandCateBean> data) {
        f31.b(data, "data");
        this.getCateList().clear();
        this.getCateList().addAll(data);
        int size = this.getCateList().size();

        for (int i = 0; i < size; ++i) {
            int id = this.getCateList().get(i).id;
            this.getPageFragments().add(BrandCateListFragment.Companion.newInstance(id));
        }

        // initView must have run first, because a missing page adapter throws.
        BasePagerAdapter pagerAdapter = this.pageAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            this.tabAdapter = new BrandTabView(this.getCateList());
            VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R$id.mVtTabCategory);
            if (tabLayout != null) {
                BrandTabView adapter = this.tabAdapter;
                if (adapter == null) {
                    f31.c("mCateGoryTabAdapter");
                    throw null;
                }
                tabLayout.setTabAdapter(adapter);
            }

            // A new data set always starts on the first page, and its tab is highlighted to match.
            ViewPager pager = (NoScrollViewPager) this.findCachedView(R$id.mVpCatePage);
            f31.a(pager, "mVpCatePage");
            pager.setCurrentItem(0);
            this.highlightTab(0);
            // An empty result has no first brand to report, so the click event is skipped.
            if (!this.getCateList().isEmpty()) {
                this.trackBrandClick(this.getCateList().get(0));
            }
        } else {
            f31.c("mCateGoryPageAdapter");
            throw null;
        }
    }

    @Override
    public BrandCategoryPresenter createPresenter() {
        return new BrandCategoryPresenter(this.getHostActivity(), this);
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Caches views by id. Returns null before the view exists or after it is destroyed. A view
     * that is not found is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return 2131492964;
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is torn down stops a recreated view from getting views of the
        // old hierarchy back.
        super.onDestroyView();
        this.clearCachedViews();
    }

    /**
     * The word is also kept in the field, so initView can apply it again once the search view
     * exists.
     */
    public final void setDefaultWord(String word) {
        this.defaultWord = word;
        SearchView searchView = (SearchView) this.findCachedView(R$id.mSvSearch);
        if (searchView != null) {
            searchView.setDefaultWord(word);
        }

    }

    @Override
    public void initView() {
        Bundle arguments = this.getArguments();
        // The key "default" matches what newInstance stores.
        this.defaultWord = arguments != null ? arguments.getString("default") : null;
        FragmentManagerWrapper fragmentManager = this.getChildFragmentManager();
        f31.a(fragmentManager, "childFragmentManager");
        List<Fragment> fragments = this.getPageFragments();
        // The adapter shares the page list, which onBrandsLoaded fills later.
        this.pageAdapter = new BrandPageAdapter(fragmentManager, null, fragments, 2, null);
        ViewPager pager = (NoScrollViewPager) this.findCachedView(R$id.mVpCatePage);
        if (pager != null) {
            BrandPageAdapter adapter = this.pageAdapter;
            if (adapter == null) {
                f31.c("mCateGoryPageAdapter");
                throw null;
            }

            pager.setAdapter(adapter);
        }

        ViewPager limitPager = (NoScrollViewPager) this.findCachedView(R$id.mVpCatePage);
        if (limitPager != null) {
            // Keeps up to ten pages on each side of the current one alive instead of recreating
            // them.
            limitPager.setOffscreenPageLimit(10);
        }

        VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R$id.mVtTabCategory);
        if (tabLayout != null) {
            // Selecting a tab moves the pager and reports a click for that brand.
            tabLayout.a(new TabSelectListener() {
                @Override
                public void a(TabView tabView, int position) {
                    ViewPager selectedPager = (NoScrollViewPager) BrandCateFragment.this.findCachedView(R$id.mVpCatePage);
                    if (selectedPager != null) {
                        selectedPager.setCurrentItem(position);
                    }

                    int size = BrandCateFragment.this.getCateList().size();
                    if (size >= 0) {
                        int i = 0;

                        do {
                            if (i != position) {
                                BrandCateFragment.this.highlightTab(position);
                                VerticalTabLayout tabs = (VerticalTabLayout) BrandCateFragment.this.findCachedView(R$id.mVtTabCategory);
                                if (tabs != null) {
                                    FrameLayout tab = tabs.getTabAt(i);
                                    if (tab != null) {
                                        tab.setBackground(null);
                                    }
                                }
                            }

                            if (i == size) {
                                break;
                            }

                            ++i;
                        } while (true);
                    }

                    // The position must be a valid index into the category list.
                    BrandCateFragment.this.trackBrandClick(BrandCateFragment.this.getCateList().get(position));
                }
            });
        }

        ViewPager listenerPager = (NoScrollViewPager) this.findCachedView(R$id.mVpCatePage);
        if (listenerPager != null) {
            // Swiping the pager selects the matching tab, so both directions stay in sync.
            listenerPager.addOnPageChangeListener(new SimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    VerticalTabLayout tabs = (VerticalTabLayout) BrandCateFragment.this.findCachedView(R$id.mVtTabCategory);
                    if (tabs != null) {
                        tabs.setTabSelected(position);
                    }

                }
            });
        }

        // Loading starts only after the adapter and listeners are attached, so the result lands on
        // wired-up views.
        this.getPresenter().loadCategories();
        EventTracker tracker = EventTracker.instance;
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            f31.a();
            throw null;
        }

        n11[] pairs = new n11[2];
        String userId = UserManager.INSTANCE.getUserId();
        pairs[0] = new n11<>("user_id", userId);
        Integer isNew = UserManager.INSTANCE.getUserInfo().isNew ? 1 : 0;
        pairs[1] = new n11<>("is_new", isNew);
        tracker.trackEvent(activity, "view_brand", q21.a(pairs));
        // Runs last so the word read from the arguments reaches the search view.
        this.setDefaultWord(this.defaultWord);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The word travels in the arguments, so it survives the fragment being recreated.
         */
        public final BrandCateFragment newInstance(String defaultWord) {
            BrandCateFragment fragment = new BrandCateFragment();
            Bundle bundle = new Bundle();
            bundle.putString("default", defaultWord);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(d31 marker) {
            this();
        }
    }
}
