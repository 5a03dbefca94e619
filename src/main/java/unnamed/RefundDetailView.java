/*
 * Fed by RefundDetailPresenter: the loaded detail, the end of a refresh, a loading state, and
 * closing once a refund is withdrawn.
 */
package unnamed;

import cn.elveno.app.bean.RefundDetailBean;

/**
 * The refund (after-sale) detail screen.
 */
public interface RefundDetailView extends BaseView {

    void showRefundDetail(RefundDetailBean detail);

    void finishRefreshing(int code);

    void showLoading(boolean isLoading);

    void closeAndCancel();
}
