/*
 * Supplies SmartRefreshLayout's default footer, installed by AppApplication.initSmartRefresh: a
 * ClassicsFooter with drawable size 20 and a zero finish duration, so it does not pause on the
 * finished state.
 */
package cn.elveno.app.base;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    public static final ClassicsFooterCreator INSTANCE = new ClassicsFooterCreator();

    @Override
    public final ClassicsFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).setDrawableSize(20f).setFinishDuration(0);
    }
}
