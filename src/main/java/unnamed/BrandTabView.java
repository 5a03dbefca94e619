/*
 * Supplies a vertical tab layout with one tab per BrandCateBean in the held list, so the tab count
 * follows the list size. Each tab gets the bean's title at text size 14 and two colour resources
 * resolved through the application instance. Every tab has a transparent background, and its icon
 * and badge come from builders with nothing set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import cn.elveno.app.bean.BrandCateBean;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView.TabBadge;
import q.rorbin.verticaltablayout.widget.ITabView.TabIcon;
import q.rorbin.verticaltablayout.widget.ITabView.TabTitle;

import java.util.List;
import cn.elveno.app.R;
import cn.elveno.app.base.AppApplication;

public final class BrandTabView implements TabAdapter {

    /**
     * Same list object the constructor received, not a copy, so later changes the caller makes to
     * it are seen by getCount and getTitle.
     */
    public final List<BrandCateBean> titles;

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public int getBackground(int position) {
        return Color.TRANSPARENT;
    }

    @Override
    public TabTitle getTitle(int position) {
        // position must be a valid index in the list. The title text comes from the bean; the
        // colour resources are resolved to the colours that the tab draws.
        Context context = AppApplication.Companion.getInstance();
        TabTitle.Builder builder = (new TabTitle.Builder()).setContent(this.titles.get(position).title).setTextSize(14)
                .setTextColor(ContextCompat.getColor(context, R.color.colorMain), ContextCompat.getColor(context, R.color.color_333333));

        TabTitle tabTitle = builder.build();
        Intrinsics.checkNotNullExpressionValue(tabTitle, "ITabView.TabTitle.Builde…_33)\n            .build()");
        return tabTitle;
    }

    @Override
    public TabIcon getIcon(int position) {
        // An icon builder with nothing set; getBadge does the same for badges.
        TabIcon tabIcon = (new TabIcon.Builder()).build();
        Intrinsics.checkNotNullExpressionValue(tabIcon, "ITabView.TabIcon.Builder()\n            .build()");
        return tabIcon;
    }

    @Override
    public TabBadge getBadge(int position) {
        TabBadge tabBadge = (new TabBadge.Builder()).build();
        Intrinsics.checkNotNullExpressionValue(tabBadge, "ITabView.TabBadge.Builder()\n            .build()");
        return tabBadge;
    }


    public BrandTabView(List<? extends BrandCateBean> mTitleList) {
        Intrinsics.checkNotNullParameter(mTitleList, "mTitleList");
        // Unchecked cast with no runtime check because of erasure; the reference is stored as is.
        this.titles = (List<BrandCateBean>) mTitleList;
    }


}
