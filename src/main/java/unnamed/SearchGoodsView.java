/*
 * View contract for search results: delivers a page of goods with its total count, reports an
 * error code, or ends the loading state.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.SearchGoodsBean;

public interface SearchGoodsView extends BaseView {

    void showSearchGoods(ListPageBean<SearchGoodsBean> goodsBeans, int total);

    void showError(int msg);

    void hideLoading();
}
