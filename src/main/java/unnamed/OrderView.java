/*
 * View contract for the order screen: shows totals, order and recommended pages, messages and tab
 * changes, and tracks refresh and load completion.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.OrderBean;
import cn.elveno.app.bean.RecommendedBean;

public interface OrderView extends BaseView {
    void showTotal(int i);

    void showOrders(ListPageBean<OrderBean> listPageBean, int i, int i2);

    void showRecommended(ListPageBean<RecommendedBean> listPageBean, int i);

    void showMessage(String str);

    void onTabSelected(int i);

    void setRefreshing(boolean z);

    void onRefreshComplete();

    void onLoadComplete();
}
