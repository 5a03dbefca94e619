package unnamed;

import cn.elveno.app.bean.BrandCateChildBean;
import cn.elveno.app.bean.ListPageBean;

/**
 * View of BrandCateListFragment: one category's brands, page by page. type 0 = refresh, 1 = load more.
 */
public interface BrandCateChildView extends BaseView {

    void showBrandCateChildren(ListPageBean<BrandCateChildBean> data, int type);

    void finishLoad(int type);

    void showNoMoreData();
}
