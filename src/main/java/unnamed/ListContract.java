package unnamed;

import cn.elveno.app.bean.BrandChildBean;
import cn.elveno.app.bean.ListPageBean;

/**
 * View of BrandChildFragment: one brand's goods, page by page. type 0 = refresh, 1 = load more.
 */
public interface ListContract extends BaseView {

    void showListData(ListPageBean<BrandChildBean> data, int type);

    void finishLoading(int type);

    void resetNoMoreData();
}
