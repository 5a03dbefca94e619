package unnamed;

import cn.elveno.app.bean.BrandCateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy initializer that gives each caller a new, empty, mutable category list.
 */
public final class CateListFactory extends g31<List<BrandCateBean>> implements u21<List<BrandCateBean>> {
    public static final CateListFactory INSTANCE = new CateListFactory();

    @Override
    public final List<BrandCateBean> b() {
        return new ArrayList<>();
    }

    public CateListFactory() {
        super(0);
    }
}
