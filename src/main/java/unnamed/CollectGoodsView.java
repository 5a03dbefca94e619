/*
 * Callbacks the favourites presenter drives: each loaded page with its type, the end of loading,
 * no more data, and the removed row's position.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MyCollectGoodsBean;

/**
 * View of the favourites list.
 */
public interface CollectGoodsView extends BaseView {
    void onPageLoaded(ListPageBean<MyCollectGoodsBean> data, int page);

    void onRefreshComplete(int type);

    void showNoMoreData();

    void onDeleteSuccess(int position);
}
