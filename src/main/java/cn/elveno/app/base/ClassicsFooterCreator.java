package cn.elveno.app.base;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import unnamed.DefaultRefreshFooterCreator;
import unnamed.RefreshLayout;

public final class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    /**
     * Installed as the default footer for every SmartRefreshLayout; a new ClassicsFooter is built
     * per layout.
     */
    public static final ClassicsFooterCreator INSTANCE = new ClassicsFooterCreator();

    @Override
    public final ClassicsFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).a(20f).b(0);
    }
}
