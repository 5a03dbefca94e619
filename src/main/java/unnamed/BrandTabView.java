package unnamed;

import android.graphics.Color;

import cn.elveno.app.bean.BrandCateBean;

import unnamed.ITabView.TabBadge;
import unnamed.ITabView.TabIcon;
import unnamed.ITabView.TabTitle;

import java.util.List;

/**
 * Tab source backed by a list of BrandCateBean. The tab count is the list size. Every tab has a
 * transparent background and an empty icon and badge.
 */
public final class BrandTabView implements TabProvider {

    public final List<BrandCateBean> titles;

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public int getBackgroundColor(int position) {
        return Color.TRANSPARENT;
    }

    @Override
    public TabTitle getTabTitle(int position) {
        // position must be a valid index in the list. The title text comes from the bean, and the
        // size and colour resources are passed on unchanged.
        TabTitle.Builder builder = (new TabTitle.Builder()).a(this.titles.get(position).title).a(14)
                .a(2131099704, 2131099706);

        TabTitle tabTitle = builder.a();
        Intrinsics.a(tabTitle, "ITabView.TabTitle.Builde…_33)\n            .build()");
        return tabTitle;
    }

    @Override
    public TabIcon getTabIcon(int position) {
        TabIcon tabIcon = (new TabIcon.Builder()).a();
        Intrinsics.a(tabIcon, "ITabView.TabIcon.Builder()\n            .build()");
        return tabIcon;
    }

    @Override
    public TabBadge getTabBadge(int position) {
        TabBadge tabBadge = (new TabBadge.Builder()).a();
        Intrinsics.a(tabBadge, "ITabView.TabBadge.Builder()\n            .build()");
        return tabBadge;
    }


    public BrandTabView(List<? extends BrandCateBean> mTitleList) {
        Intrinsics.b(mTitleList, "mTitleList");
        // The cast does not copy the list, so later changes to the caller's list change the tabs.
        this.titles = (List<BrandCateBean>) mTitleList;
    }


}
