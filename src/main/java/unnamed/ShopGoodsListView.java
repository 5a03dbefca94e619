package unnamed;

import cn.elveno.app.bean.SpecialPerformanceListBean;

import java.util.List;

/**
 * View of one goods tab on the shop page.
 */
public interface ShopGoodsListView extends BaseView {
    /**
     * @param status 0 replaces the list, 1 appends a page
     */
    void addData(List<SpecialPerformanceListBean> data, int status);

    void finishLoading(int status);

    void finishAll();
}
