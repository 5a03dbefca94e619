/*
 * Callbacks a presenter uses to drive an order detail screen: the order detail, logistics for an
 * order id, payment types, pages of recommendations, messages, error codes, and loading, empty and
 * finished states.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.OrderDetailBean;
import cn.elveno.app.bean.OrderLogisticsBean;
import cn.elveno.app.bean.PayTypeBean;
import cn.elveno.app.bean.RecommendedBean;

import java.util.List;

public interface OrderDetailView extends BaseView {
	void showOrderDetail(OrderDetailBean detail);

	void showMessage(String message);

	void showLogistics(OrderLogisticsBean logistics, String orderId);

	void showPayTypes(List<? extends PayTypeBean> payTypes);

	void setLoading(boolean refreshing);

	void showEmpty();

	void showErrorCode(int code);

	void finishPage();

	void hideLoading();

	void showRecommended(ListPageBean<RecommendedBean> page, int pageIndex);
}
