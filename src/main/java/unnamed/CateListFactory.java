/*
 * Lazy initializer that returns a new empty ArrayList of brand categories on every call.
 * BrandCateFragment uses the shared INSTANCE to create its category list.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.elveno.app.bean.BrandCateBean;

import java.util.ArrayList;
import java.util.List;

public final class CateListFactory extends Lambda<List<BrandCateBean>> implements Function0<List<BrandCateBean>> {
    public static final CateListFactory INSTANCE = new CateListFactory();

    @Override
    public final List<BrandCateBean> invoke() {
        return new ArrayList<>();
    }

    public CateListFactory() {
        super(0);
    }
}
