/*
 * Presenter for the order detail and payment screen. Each request builds a ResultObserver that
 * pushes its result into the OrderDetailView, starts the call on ApiRequestManager or
 * MallRepository, and then registers the observer through addDisposable. Payment has two routes.
 * payByTypeOne fetches WeChat parameters and passes them to sendWxPay, which builds a PayReq.
 * payByTypeTwo fetches an Alipay order string and passes it to payAlipay, which runs PayTask on an
 * io thread and handles the result on the main thread. pageNum is the one piece of mutable state,
 * owned by loadRecommended for paging.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.bean.AliPayResultBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.OrderDetailBean;
import cn.elveno.app.bean.OrderLogisticsBean;
import cn.elveno.app.bean.PayTypeBean;
import cn.elveno.app.bean.RecommendedBean;
import cn.elveno.app.bean.WxPayBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

public final class OrderPayPresenter extends BasePresenter<OrderDetailView> {
    /**
     * pageNum is the next recommendation page to request. It starts at 1, resets to 1 on a refresh
     * and grows by one after each successful page.
     */
    public int pageNum;

    public OrderPayPresenter(Activity activity, OrderDetailView orderPayView) {
        super(activity, orderPayView);
        this.pageNum = 1;
        Intrinsics.checkNotNullParameter(orderPayView, "view");
    }

    public final void payByTypeTwo(String str) {
        Intrinsics.checkNotNullParameter(str, "orderNo");
        // The loading indicator is switched off either on success or when showToast is called for
        // this request.
        getView().setLoading(true);
        ResultObserver<AliPayResultBean> aliResultObserver = new ResultObserver<AliPayResultBean>() {

            @Override
            public void onSuccess(AliPayResultBean data) {
                getView().setLoading(false);
                AliPayResultBean orderInfo = data;
                // A null response or null requestParam hands payAlipay an empty string.
                payAlipay(orderInfo != null && orderInfo.requestParam != null ? orderInfo.requestParam : "");
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().payByAli(str, aliResultObserver);
        addDisposable(aliResultObserver);
    }

    public final void sendWxPay(WxPayBean wxPayBean) {
        Intrinsics.checkNotNullParameter(wxPayBean, "data");
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.appid;
        payReq.partnerId = wxPayBean.partnerid;
        payReq.prepayId = wxPayBean.prepayid;
        payReq.nonceStr = wxPayBean.noncestr;
        payReq.timeStamp = wxPayBean.timestamp;
        // The concatenation yields the fixed package value Sign=WXPay. Every other field is copied
        // from the server's WxPayBean.
        payReq.packageValue = "Sign=" + "WXPay";
        payReq.sign = wxPayBean.sign;
        // sendReq only hands the request to the WeChat API held by the application. No payment
        // result comes back through this method.
        AppApplication.Companion.getInstance().getWxApi().sendReq(payReq);
    }

    public final void payAlipay(final String str) {
        Intrinsics.checkNotNullParameter(str, "orderInfo");
        final FlowableSubscriber resultObserver = new FlowableSubscriber() {

            @Override
            public void onNext(Object o) {
                handleResult((Map) o);
            }

            @Override
            public void onSubscribe(Subscription s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Unbounded demand lets the single Alipay result through without any further
                // request calls.
                s.request(Long.MAX_VALUE);
            }

            public void handleResult(Map<String, String> map) {
                Intrinsics.checkNotNullParameter(map, "value");
                String result = map.get("result");
                // Only a resultStatus of "9000" reaches the view, through showEmpty. Any other
                // status is only logged along with the result text.
                if (Intrinsics.areEqual(map.get("resultStatus"), "9000")) {
                    getView().showEmpty();
                }
                Logger2.INSTANCE.debug("tester", "result=" + result);
            }

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "t");
                Logger2.INSTANCE.debug("tester", "t=" + th);
            }

            @Override
            public void onComplete() {
            }
        };
        // 在后台线程调起支付宝支付，结果切回主线程处理
        Flowable.create(new FlowableOnSubscribe() {
            @Override
            public final void subscribe(FlowableEmitter it) {
                Intrinsics.checkNotNullParameter(it, "emitter");
                // payV2 blocks until the Alipay flow ends, which is why it runs inside this
                // Flowable on the io scheduler. Its result map is the only item emitted.
                it.onNext(new PayTask(OrderPayPresenter.this.getActivity()).payV2(str, true));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    public final void loadOrderDetail(String str) {
        Intrinsics.checkNotNullParameter(str, "orderSn");
        ResultObserver<OrderDetailBean> aliPayResultObserver = new ResultObserver<OrderDetailBean>() {

            @Override
            public void onSuccess(OrderDetailBean data) {
                // A null detail is replaced by an empty OrderDetailBean, so the view always
                // receives an object.
                getView().showOrderDetail(data == null ? new OrderDetailBean() : data);
            }

        };
        MallRepository.Companion.getInstance().loadOrderDetail(str, aliPayResultObserver);
        addDisposable(aliPayResultObserver);
    }

    /**
     * The type string goes to loadOrderItemsByType together with the order id, and on success the
     * same string is passed to showMessage.
     */
    public final void alterOrderStatus(final String str, String orderId) {
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        getView().setLoading(true);
        ResultObserver<List<? extends Object>> orderResultObserver = new ResultObserver<List<? extends Object>>() {

            @Override
            public void onSuccess(List<? extends Object> data) {
                getView().setLoading(false);
                getView().showMessage(str);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        MallRepository.Companion.getInstance().loadOrderItemsByType(str, orderId, (ResultObserver) orderResultObserver);
        addDisposable(orderResultObserver);
    }

    public final void deleteOrder(String orderId, String orderSn) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(orderSn, "OrderSn");
        getView().setLoading(true);
        ResultObserver<List<? extends Object>> confirmReceiptResultObserver = new ResultObserver<List<? extends Object>>() {

            @Override
            public void onSuccess(List<? extends Object> data) {
                getView().setLoading(false);
                getView().finishPage();
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        // Deletion goes through loadOrderItems. On success the view closes the page.
        MallRepository.Companion.getInstance().loadOrderItems(orderId, orderSn, (ResultObserver) confirmReceiptResultObserver);
        addDisposable(confirmReceiptResultObserver);
    }

    public final void loadPayTypes(String orderSn) {
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");
        ResultObserver<List<? extends PayTypeBean>> payTypeResultObserver = new ResultObserver<List<? extends PayTypeBean>>() {

            @Override
            public void onSuccess(List<? extends PayTypeBean> list) {
                getView().showPayTypes(list == null ? new ArrayList<PayTypeBean>() : list);
            }

            // This override does not call super, so a failed pay-type request shows nothing and
            // leaves the previous list in place.
            @Override
            public void showToast(String msg) {
            }
        };
        ApiRequestManager.Companion.getInstance().getPayTypes(orderSn, (ResultObserver) payTypeResultObserver);
        addDisposable(payTypeResultObserver);
    }

    public final void payByTypeOne(String id) {
        Intrinsics.checkNotNullParameter(id, "orderNo");
        getView().setLoading(true);
        ResultObserver<WxPayBean> wxPayResultObserver = new ResultObserver<WxPayBean>() {

            @Override
            public void onSuccess(WxPayBean data) {
                getView().setLoading(false);
                // A null response still reaches sendWxPay as an empty WxPayBean.
                sendWxPay(data == null ? new WxPayBean() : data);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().payByWx(id, wxPayResultObserver);
        addDisposable(wxPayResultObserver);
    }

    public final void loadLogistics(final String orderSn, final String orderId) {
        Intrinsics.checkNotNullParameter(orderSn, "orderSn");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ResultObserver<OrderLogisticsBean> aliPayResultObserver = new ResultObserver<OrderLogisticsBean>() {

            @Override
            public void onSuccess(OrderLogisticsBean data) {
                // The orderId passed in is handed back with the result so the view can match it to
                // the order.
                getView().showLogistics(data == null ? new OrderLogisticsBean() : data, orderId);
            }
        };
        MallRepository.Companion.getInstance().loadOrderLogistics(orderSn, orderId, aliPayResultObserver);
        addDisposable(aliPayResultObserver);
    }

    /**
     * mobileType 0 is a refresh that restarts at page 1. mobileType 1 loads more, but only after a
     * page has been loaded: while pageNum is still 1 it just calls showErrorCode and returns.
     * Other values request the current page without resetting.
     */
    public final void loadRecommended(final int mobileType) {
        if (mobileType == 1) {
            if (this.pageNum == 1) {
                getView().showErrorCode(mobileType);
                return;
            }
        }
        if (mobileType == 0) {
            this.pageNum = 1;
        }
        ResultObserver<ListPageBean<RecommendedBean>> aliPayResultObserver = new ResultObserver<ListPageBean<RecommendedBean>>() {

            @Override
            public void onSuccess(ListPageBean<RecommendedBean> data) {
                ListPageBean<RecommendedBean> listPageBean = data;
                getView().showRecommended(listPageBean == null ? new ListPageBean() : listPageBean, mobileType);
                // The page counter advances only on success, so a failed load-more retries the
                // same page. For example, a refresh requests page 1 and leaves pageNum at 2 for
                // the next load-more.
                ++pageNum;
                // showErrorCode receives mobileType on success as well as on failure.
                getView().showErrorCode(mobileType);
                // Once pageNum passes lastPage the list has ended. For example, with lastPage 3,
                // loading page 3 makes pageNum 4 and calls hideLoading. Null data counts as lastPage
                // 0.
                if (pageNum > (listPageBean != null ? listPageBean.lastPage : 0)) {
                    getView().hideLoading();
                }
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                getView().showErrorCode(mobileType);
            }
        };
        MallRepository.Companion.getInstance().loadRecommended(this.pageNum, aliPayResultObserver);
        addDisposable(aliPayResultObserver);
    }
}
