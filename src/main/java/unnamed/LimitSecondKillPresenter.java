/*
 * Presenter that loads the paged flash-sale goods list and pushes results to its view. The page
 * field tracks the next page to request across calls; pageNo only tells the view which kind of
 * load to finish and decides whether paging restarts at 1. Success updates page and signals
 * showNoMore once page passes the server's lastPage. The observer is handed to addDisposable so
 * the request is tied to the presenter's lifecycle.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.LimitSecondKillBean;
import cn.elveno.app.bean.ListPageBean;

/**
 *   限时抢购 presenter
 */
public final class LimitSecondKillPresenter extends BasePresenter<LimitSecondView> {

    /**
     * Next page to fetch; starts at 1 and becomes requestPage + 1 after each successful load.
     */
    public int page = 1;

    public LimitSecondKillPresenter(Activity context, LimitSecondView view) {
        super(context, view);
    }

    /**
     * 获取限时抢购商品列表
     */
    public final void loadLimitGoods(int treeId, final int pageNo) {
        // When both are 1, no request is sent, but finishLoading still runs so the view leaves its
        // loading state.
        if (pageNo == 1 && this.page == 1) {
            getView().finishLoading(pageNo);
            return;
        }
        // pageNo 0 requests page 1, otherwise this.page; pageNo itself is never sent.
        final int requestPage = (pageNo == 0) ? 1 : this.page;

        ResultObserver<LimitSecondKillBean> limitGoodsObserver = new ResultObserver<LimitSecondKillBean>() {

            @Override
            public void onSuccess(LimitSecondKillBean bean) {
                // A null response is replaced by an empty bean so the view always receives an
                // object.
                LimitSecondKillBean limitGoodsBean = (bean != null) ? bean : new LimitSecondKillBean();
                LimitSecondKillPresenter.this.getView().showLimitKillGoods(limitGoodsBean, pageNo);
                LimitSecondKillPresenter.this.page = requestPage + 1;
                LimitSecondKillPresenter.this.getView().finishLoading(pageNo);
                ListPageBean limitGoodsList = (bean != null) ? bean.limitGoodsList : null;
                // For example, requesting page 2 sets page to 3; with lastPage 2, 3 > 2 shows no
                // more. A missing list counts as lastPage 0, which always triggers showNoMore.
                if (LimitSecondKillPresenter.this.page > ((limitGoodsList != null)
                        ? limitGoodsList.lastPage : 0)) {
                    LimitSecondKillPresenter.this.getView().showNoMore();
                }
            }

            @Override
            public void showToast(String msg) {
                // Error messages also end the loading state, so the view does not stay stuck
                // loading after a failure.
                super.showToast(msg);
                LimitSecondKillPresenter.this.getView().finishLoading(pageNo);
            }
        };
        ApiRequestManager.Companion.getInstance().getLimitKillList(treeId, requestPage, limitGoodsObserver);
        addDisposable(limitGoodsObserver);
    }
}
