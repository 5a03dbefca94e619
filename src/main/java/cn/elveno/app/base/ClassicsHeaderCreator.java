/*
 * Supplies SmartRefreshLayout's default header, installed by AppApplication.initSmartRefresh.
 */
package cn.elveno.app.base;

import android.content.Context;

import cn.elveno.app.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class ClassicsHeaderCreator implements DefaultRefreshHeaderCreator {
    public static final ClassicsHeaderCreator INSTANCE = new ClassicsHeaderCreator();

    @Override
    public final ClassicsHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Each time a header is created for a layout, that layout's primary colors are set from
        // two color resources before a plain ClassicsHeader is returned.
        layout.setPrimaryColorsId(R.color.color_ffffff, R.color.color_FF0052);
        return new ClassicsHeader(context);
    }
}
