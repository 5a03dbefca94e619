/*
 * Shows brand categories as a vertical tab list beside a pager with one BrandCateListFragment page
 * per category, and fills a search box with a default word. initView puts the pager adapter over a
 * lazily created page list, links tab taps and page swipes in both directions, asks the presenter
 * to load categories and logs a view event. The presenter answers through showCategories, which
 * refills both lists, rebuilds the tab adapter and selects the first category. Views are looked up
 * through an id-keyed cache that is cleared when the view is destroyed.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.elveno.app.R;
import cn.elveno.app.bean.BrandCateBean;
import cn.elveno.app.widget.NoScrollViewPager;
import cn.elveno.app.widget.SearchView;
import cn.elveno.app.widget.loading.LoadingProgress;

import java.util.HashMap;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public final class BrandCateFragment extends BaseFragment<BrandCategoryPresenter> implements CateView {
    /**
     * Factory holder for new instances, created at the end of the static block.
     */
    public static final Companion COMPANION;
    /**
     * Property descriptors indexed 0 for the category list, 1 for the page list and 2 for the
     * loading view; the list getters read their entry by these indexes.
     */
    public static final KProperty[] PROPERTIES;
    /**
     * Category list backing the tabs; it is created empty on first access and then refilled in
     * place by showCategories.
     */
    public final Lazy cateList = LazyKt.lazy(CateListFactory.INSTANCE);
    /**
     * Tab adapter, null until the first showCategories call and replaced by a new one on each
     * call.
     */
    public BrandTabView tabAdapter;
    /**
     * Pager adapter built in initView; showCategories throws an uninitialized-property exception
     * while it is still null.
     */
    public BrandPageAdapter pageAdapter;
    public final Lazy pageList = LazyKt.lazy(PageListFactory.INSTANCE);
    /**
     * Search-box word, read from the "default" argument in initView and replaceable through
     * setDefaultWord.
     */
    public String defaultWord;
    /**
     * Id-to-view cache, created on the first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl cateListProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrandCateFragment.class), "mCateGoryList", "getMCateGoryList()Ljava/util/List;");
        Reflection.property1(cateListProperty);
        properties[0] = (KProperty) cateListProperty;
        PropertyReference1Impl pageListProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrandCateFragment.class), "mCateGoryPageList", "getMCateGoryPageList()Ljava/util/List;");
        Reflection.property1(pageListProperty);
        properties[1] = (KProperty) pageListProperty;
        PropertyReference1Impl loadingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrandCateFragment.class), "mLoadingProgress", "getMLoadingProgress()Lcn/elveno/app/widget/loading/LoadingProgress;");
        Reflection.property1(loadingProperty);
        properties[2] = (KProperty) loadingProperty;
        PROPERTIES = properties;
        COMPANION = new Companion((DefaultConstructorMarker) null);
    }

    public BrandCateFragment() {
        // Lazy holder for the loading view; the result is not stored
        final class LoadingProgressFactory extends Lambda<LoadingProgress> implements Function0<LoadingProgress> {
            @Override
            public final LoadingProgress invoke() {
                return new LoadingProgress(BrandCateFragment.this.getHostActivity());
            }

            public LoadingProgressFactory() {
                super(0);
            }
        }
        LazyKt.lazy(new LoadingProgressFactory());
    }

    /**
     * Returns the same mutable list on every call, because the lazy keeps its first value, so
     * callers edit it in place.
     */
    public final List<BrandCateBean> getCateList() {
        Lazy lazy = this.cateList;
        KProperty property = PROPERTIES[0];
        return (List) lazy.getValue();
    }

    /**
     * Same lazily created page list on every call; showCategories fills it with one fragment per
     * category.
     */
    public final List<Fragment> getPageFragments() {
        Lazy lazy = this.pageList;
        KProperty property = PROPERTIES[1];
        return (List) lazy.getValue();
    }

    /**
     * Logs a click_brand event with the brand's id and the current user id; throws a null-pointer
     * exception when there is no host activity.
     */
    public final void trackBrandClick(BrandCateBean bean) {
        EventTracker tracker = EventTracker.instance;
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        tracker.trackEvent(activity, "click_brand", MapsKt.mapOf(new Pair("brand_id", Integer.valueOf(bean.id)), new Pair("user_id", UserManager.INSTANCE.getUserId())));
    }

    /**
     * Marks one tab as selected with a highlight background and the main text color. The
     * background step allows a missing layout or tab, but the text-color step needs the tab
     * layout, the tab at position and a host activity to exist.
     */
    public final void highlightTab(int position) {
        VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R.id.mVtTabCategory);
        if (tabLayout != null) {
            FrameLayout tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.setBackgroundResource(R.color.color_tab_selected_bg);
            }
        }

        TabView tabView = ((VerticalTabLayout) this.findCachedView(R.id.mVtTabCategory)).getTabAt(position);
        Intrinsics.checkNotNullExpressionValue(tabView, "mVtTabCategory.getTabAt(position)");
        TextView titleView = tabView.getTitleView();
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorMain));
    }

    @Override
    public void showCategories(List<? extends BrandCateBean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.getCateList().clear();
        this.getCateList().addAll(data);
        this.getPageFragments().clear();
        // The page list is cleared and rebuilt from the refilled category list, so old pages never
        // remain next to new categories.
        int size = this.getCateList().size();

        // Gives one page per category in the same order, so tab i and page i refer to the same
        // category; ids 7 and 9 give pages for 7 then 9.
        for (int i = 0; i < size; ++i) {
            int id = this.getCateList().get(i).id;
            this.getPageFragments().add(BrandCateListFragment.Factory.newInstance(id));
        }

        BrandPageAdapter pagerAdapter = this.pageAdapter;
        // initView must have created the adapter first; otherwise this throws after both lists
        // have already been refilled.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            // A fresh tab adapter over the refilled category list is built on each refresh.
            this.tabAdapter = new BrandTabView(this.getCateList());
            VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R.id.mVtTabCategory);
            if (tabLayout != null) {
                BrandTabView adapter = this.tabAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCateGoryTabAdapter");
                    throw null;
                }
                tabLayout.setTabAdapter(adapter);
            }

            ViewPager pager = (NoScrollViewPager) this.findCachedView(R.id.mVpCatePage);
            Intrinsics.checkNotNullExpressionValue(pager, "mVpCatePage");
            // Every refresh returns the view to the first category's page.
            pager.setCurrentItem(0);
            // An empty result has no first tab or brand, so the highlight and click event are skipped.
            if (!this.getCateList().isEmpty()) {
                this.highlightTab(0);
                this.trackBrandClick(this.getCateList().get(0));
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCateGoryPageAdapter");
            throw null;
        }
    }

    @Override
    public BrandCategoryPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view callback.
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
     * Finds a view by id once and caches it. Returns null before the root view exists. An id that
     * is not found stores null, so each later call searches again.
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
        return R.layout.fragment_brand_cate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops the old views, so lookups for a new view find
        // the new instances.
        this.clearCachedViews();
    }

    /**
     * Stores the word and passes it to the search box when that view is present; before the view
     * exists only the field changes.
     */
    public final void setDefaultWord(String word) {
        this.defaultWord = word;
        SearchView searchView = (SearchView) this.findCachedView(R.id.mSvSearch);
        if (searchView != null) {
            searchView.setDefaultWord(word);
        }

    }

    @Override
    public void initView() {
        Bundle arguments = this.getArguments();
        // Missing arguments leave the word null; newInstance stores it under "default".
        this.defaultWord = arguments != null ? arguments.getString("default") : null;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        List<Fragment> fragments = this.getPageFragments();
        // The adapter shares the page list, which showCategories fills later.
        this.pageAdapter = new BrandPageAdapter(fragmentManager, null, fragments, 2, null);
        ViewPager pager = (NoScrollViewPager) this.findCachedView(R.id.mVpCatePage);
        if (pager != null) {
            BrandPageAdapter adapter = this.pageAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCateGoryPageAdapter");
                throw null;
            }

            pager.setAdapter(adapter);
        }

        // Keeps up to ten pages on each side of the current one alive, so switching among nearby
        // categories does not recreate their pages.
        ViewPager limitPager = (NoScrollViewPager) this.findCachedView(R.id.mVpCatePage);
        if (limitPager != null) {
            limitPager.setOffscreenPageLimit(10);
        }

        VerticalTabLayout tabLayout = (VerticalTabLayout) this.findCachedView(R.id.mVtTabCategory);
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabView tabView, int position) {
                    ViewPager selectedPager = (NoScrollViewPager) BrandCateFragment.this.findCachedView(R.id.mVpCatePage);
                    if (selectedPager != null) {
                        selectedPager.setCurrentItem(position);
                    }

                    int size = BrandCateFragment.this.getCateList().size();
                    // i runs from 0 through size inclusive. With three categories and position 1,
                    // i takes 0, 1, 2 and 3; indexes 0, 2 and 3 have their backgrounds cleared and
                    // each of those passes reapplies highlightTab(1), while index 1 is left alone.
                    if (size >= 0) {
                        int i = 0;

                        do {
                            if (i != position) {
                                BrandCateFragment.this.highlightTab(position);
                                VerticalTabLayout tabs = (VerticalTabLayout) BrandCateFragment.this.findCachedView(R.id.mVtTabCategory);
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

                    BrandCateFragment.this.trackBrandClick(BrandCateFragment.this.getCateList().get(position));
                }
            });
        }

        ViewPager listenerPager = (NoScrollViewPager) this.findCachedView(R.id.mVpCatePage);
        if (listenerPager != null) {
            listenerPager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    VerticalTabLayout tabs = (VerticalTabLayout) BrandCateFragment.this.findCachedView(R.id.mVtTabCategory);
                    if (tabs != null) {
                        tabs.setTabSelected(position);
                    }

                }
            });
        }

        // Loading starts only after the adapter and listeners are in place, so showCategories
        // finds them ready whenever the result arrives.
        this.getPresenter().loadBrandCategories();
        EventTracker tracker = EventTracker.instance;
        FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Pair[] pairs = new Pair[2];
        String userId = UserManager.INSTANCE.getUserId();
        pairs[0] = new Pair<>("user_id", userId);
        // is_new is sent as 1 or 0 rather than as a boolean.
        Integer isNew = UserManager.INSTANCE.getUserInfo().isNew ? 1 : 0;
        pairs[1] = new Pair<>("is_new", isNew);
        tracker.trackEvent(activity, "view_brand", MapsKt.mapOf(pairs));
        // Now that the view exists, the argument word reaches the search box.
        this.setDefaultWord(this.defaultWord);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the word under "default", the key initView reads back.
         */
        public final BrandCateFragment newInstance(String defaultWord) {
            BrandCateFragment fragment = new BrandCateFragment();
            Bundle bundle = new Bundle();
            bundle.putString("default", defaultWord);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Overload taking Kotlin's default-constructor marker, called with null by the static
         * block; it only delegates.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
