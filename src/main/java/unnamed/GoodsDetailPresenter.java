/*
 * Loads each part of the goods detail screen as its own request: the detail, the recent comments
 * block, the active promotion, the favourite toggle and adding a spec to the cart. Each method
 * builds its own ResultObserver, starts the request and hands the observer to addDisposable. The
 * calls can therefore run in any order and overlap, and their results reach the view separately.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.GoodsDetailActiveBean;
import cn.elveno.app.bean.GoodsDetailBean;
import cn.elveno.app.bean.GoodsDetailCommentBean;

import java.util.List;

/**
 * 商品详情数据处理
 */
public final class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    public GoodsDetailPresenter(Activity activity, GoodsDetailView view) {
        super(activity, view);
    }

    public final void loadGoodsDetail(String mClass, int goodsId) {
        ResultObserver<GoodsDetailBean> observer = new ResultObserver<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean data) {
                // A null detail is not shown, but loading is hidden in every case, including the
                // showToast path.
                if (data != null) {
                    getView().showDetail(data);
                }
                getView().hideLoading();
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().hideLoading();
            }
        };
        ApiRequestManager.getInstance().getGoodsDetail(mClass, goodsId, observer);
        addDisposable(observer);
    }

    /**
     * 最近评论、购物车数量和收藏状态
     */
    public final void loadCart(int goodsId) {
        ResultObserver<GoodsDetailCommentBean> observer = new ResultObserver<GoodsDetailCommentBean>() {
            @Override
            public void onSuccess(GoodsDetailCommentBean data) {
                // A null response is replaced by an empty bean, so the view always gets an object;
                // loadActive does the same.
                getView().showComment(data != null ? data : new GoodsDetailCommentBean());
            }
        };
        ApiRequestManager.getInstance().getGoodsDetailComments(goodsId, observer);
        addDisposable(observer);
    }

    public final void loadActive(int goodsId, int topicId) {
        ResultObserver<GoodsDetailActiveBean> observer = new ResultObserver<GoodsDetailActiveBean>() {
            @Override
            public void onSuccess(GoodsDetailActiveBean data) {
                getView().showActive(data != null ? data : new GoodsDetailActiveBean());
            }
        };
        ApiRequestManager.getInstance().getGoodsDetailActive(goodsId, topicId, observer);
        addDisposable(observer);
    }

    /**
     * @param isCollect 1 已收藏(取消收藏), 其他 未收藏(收藏)
     */
    public final void toggleCollect(int goodsId, final int isCollect) {
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                // On success the view receives the isCollect value that was passed in, which is
                // the state before the toggle.
                getView().showCollect(isCollect);
            }
        };
        // The value 1 takes the first request; any other value, 0 included, takes the second.
        if (isCollect == 1) {
            ApiRequestManager.getInstance().getCouponListByType(goodsId, observer);
        } else {
            ApiRequestManager.getInstance().getListById(goodsId, observer);
        }
        addDisposable(observer);
    }

    public final void addToCart(int goodsId, String specKey, String keyName, int amount, String mClass, String realClass) {
        ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                // Only success is reported here; no loading state is touched.
                getView().showAddCartSuccess();
            }
        };
        GoodsApi.Companion.getOrCreateInstance().addGoodsSpec(goodsId, specKey, keyName, amount, mClass, realClass, observer);
        addDisposable(observer);
    }
}
