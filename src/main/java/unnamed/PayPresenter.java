/*
 * Drives checkout for PayView: it loads pay types, the first address, order confirmation and
 * usable coupons, submits the order, then starts WeChat or Alipay payment. Each request builds a
 * ResultObserver whose onSuccess maps a null payload to a default before updating the view, passes
 * it to ApiRequestManager, and registers it with addDisposable. submitOrder chains into
 * requestWxPay or requestAliPay depending on payType, and those fetch payment data that
 * launchWxPay or payWithAlipay then send on. Every loading flag set before a request is cleared in
 * both onSuccess and showToast.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.bean.AliPayResultBean;
import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.EnableCouponeBean;
import cn.elveno.app.bean.OrderConfirmDetailBean;
import cn.elveno.app.bean.OrderResultBean;
import cn.elveno.app.bean.PayTypeBean;
import cn.elveno.app.bean.UserAddressBean;
import cn.elveno.app.bean.WxPayBean;
import cn.elveno.app.config.ActionResult;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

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

public final class PayPresenter extends BasePresenter<PayView> {
    public PayPresenter(Activity activity, PayView payView) {
        super(activity, payView);
        Intrinsics.checkNotNullParameter(payView, "view");
    }


    /**
     * Shows loading, fetches the WeChat payment fields for the order number, then hands them to
     * launchWxPay.
     */
    public final void requestWxPay(String orderNo) {
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        this.getView().setLoading(true);


        final ResultObserver observer = new ResultObserver<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean data) {
                PayPresenter.this.getView().setLoading(false);

                if (data == null) {
                    // launchWxPay rejects null, so it gets an empty bean instead.
                    data = new WxPayBean();
                }

                PayPresenter.this.launchWxPay((WxPayBean) data);
            }

            @Override
            public void showToast(String msg) {
                // Turns loading off after the base behaviour, so the indicator clears on this path
                // as well as on success.
                super.showToast(msg);
                PayPresenter.this.getView().setLoading(false);
            }
        };

        ApiRequestManager.Companion.getInstance().payByWx(orderNo, observer);

        this.addDisposable(observer);
    }

    public final void loadPayTypes() {

        final ResultObserver observer = new ResultObserver<List<? extends PayTypeBean>>() {
            @Override
            public void onSuccess(List<? extends PayTypeBean> data) {
                PayView payView = PayPresenter.this.getView();
                if (data == null) {
                    data = new java.util.ArrayList();
                }

                payView.showPayTypes((List) data);
            }

            // An empty override means this request shows no toast.
            @Override
            public void showToast(String msg) {
            }
        };

        // The empty string goes in as the first argument; the double cast adapts the observer's
        // generic type to the callback type the method takes.
        ApiRequestManager.Companion.getInstance().getPayTypes("", (ApiCallback
                <ActionResult<List<PayTypeBean>>>) (ApiCallback) observer);

        this.addDisposable(observer);
    }

    public final void loadAddress() {

        final ResultObserver observer = new ResultObserver<List<? extends UserAddressBean>>() {
            @Override
            public void onSuccess(List<? extends UserAddressBean> data) {
                // Only the first address is shown; a null or empty list passes null to the view.
                if (data != null && !data.isEmpty()) {
                    PayPresenter.this.getView().showAddress(data.get(0));
                } else {
                    PayPresenter.this.getView().showAddress((UserAddressBean) null);
                }
            }

            @Override
            public void showToast(String msg) {
            }
        };

        ApiRequestManager.Companion.getInstance()
                .getUserAddresses(1, (ApiCallback<ActionResult<List<UserAddressBean>>>) (ApiCallback) observer);

        this.addDisposable(observer);
    }


    public final void loadOrderConfirm(String goodsId, String specKeys, String amounts, String topicIds, int payType) {
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");

        final ResultObserver observer2 = new ResultObserver<OrderConfirmDetailBean>() {
            @Override
            public void onSuccess(OrderConfirmDetailBean data) {
                // setPayType runs in both onSuccess and showToast, so the chosen pay type reaches
                // the view however the request ends.
                PayPresenter.this.getView().setPayType(payType);

                if (data == null) {
                    data = new OrderConfirmDetailBean();
                }

                PayPresenter.this.getView().showOrderConfirm((OrderConfirmDetailBean) data);
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                PayPresenter.this.getView().setPayType(payType);
            }
        };

        ApiRequestManager.Companion.getInstance().getOrderConfirmDetail
                (goodsId, specKeys, amounts, topicIds, observer2);
        this.addDisposable(observer2);
    }


    /**
     * On success, payType 1 starts WeChat payment and 2 starts Alipay with the returned order sn;
     * any other value only clears loading.
     */
    public final void submitOrder(int addressId, double amount, int quantity, double reduction, double shipping, String goodsIds, String specItems, String prices, String amounts, String mInfo, String mClass, String topicInfo, int payType) {

        Intrinsics.checkNotNullParameter(goodsIds, "goodsIds");
        Intrinsics.checkNotNullParameter(specItems, "specItems");
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(mInfo, "mInfo");
        Intrinsics.checkNotNullParameter(mClass, "mClass");
        Intrinsics.checkNotNullParameter(topicInfo, "topicInfo");
        this.getView().setLoading(true);


        final ResultObserver observer = new ResultObserver<OrderResultBean>() {
            @Override
            public void onSuccess(OrderResultBean data) {
                PayPresenter.this.getView().setLoading(false);

                if (payType == 1) {
                    // A missing sn becomes an empty string and is still sent to the payment
                    // request.
                    PayPresenter.this.requestWxPay(data != null && data.sn != null ? data.sn : "");
                } else if (payType == 2) {
                    PayPresenter.this.requestAliPay(data != null && data.sn != null ? data.sn : "");
                }


                // A case-sensitive check (ignoreCase false); when mClass contains "like", a
                // "from_like2" event is tracked with the order fields, with mClass sent as both
                // m_class and real_class.
                if (StringsKt.contains(mClass, "like", false)) {
                    EventTracker tracker = EventTracker.instance;
                    // Here this is the observer, so the context comes from ResultObserver rather
                    // than from the presenter.
                    Context context = this.getContext();

                    Pair[] pairs = new Pair[]{new Pair<>("goods_id", goodsIds),
                            new Pair<>("spec_key", specItems),
                            new Pair<>("amount", amounts),
                            new Pair<>("m_class", mClass),
                            new Pair<>("real_class", mClass),
                            new Pair<>("sn", data != null && data.sn != null ? data.sn : ""),
                            new Pair<>("common_id", (data != null ? data.sn : null) + "_true")};
                    Map eventParams = MapsKt.mapOf(pairs);
                    tracker.trackEvent(context, "from_like2", eventParams);
                }

            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                PayPresenter.this.getView().setLoading(false);
            }
        };

        ApiRequestManager.Companion.getInstance().submitOrder(addressId, amount, quantity, reduction, shipping,
                goodsIds, specItems, prices, amounts, mInfo, mClass, topicInfo, payType,
                observer);

        this.addDisposable(observer);
    }


    /**
     * Shows loading, fetches the request string for the order, and passes requestParam, or an
     * empty string, to payWithAlipay.
     */
    public final void requestAliPay(String orderNo) {
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        this.getView().setLoading(true);


        final ResultObserver observer = new ResultObserver<AliPayResultBean>() {
            @Override
            public void onSuccess(AliPayResultBean data) {
                PayPresenter.this.getView().setLoading(false);
                PayPresenter.this.payWithAlipay(data != null && data.requestParam != null ? data.requestParam : "");
            }

            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                PayPresenter.this.getView().setLoading(false);
            }
        };

        ApiRequestManager.Companion.getInstance().payByAli(orderNo, observer);

        this.addDisposable(observer);
    }


    public final void loadCoupons(String goodsId, String specKeys, String amounts, String topicIds, String code) {

        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(specKeys, "specKeys");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        Intrinsics.checkNotNullParameter(topicIds, "topicIds");
        Intrinsics.checkNotNullParameter(code, "code");

        final ResultObserver observer = new ResultObserver<EnableCouponeBean>() {
            @Override
            public void onSuccess(EnableCouponeBean data) {
                PayView payView = PayPresenter.this.getView();
                List coupons = null;
                List couponList;
                if (data != null) {
                    if ((couponList = data.couponList) != null) {
                        coupons = couponList;
                    }
                }
                // A null bean or null couponList both give the view an empty list.
                if (coupons == null) {
                    coupons = new ArrayList();
                }
                payView.showCoupons((List<CouponBean>) coupons);
            }

            @Override
            public void showToast(String msg) {
            }
        };

        ApiRequestManager.Companion.getInstance().getEnableCoupon(goodsId, specKeys, amounts, topicIds, code, observer);

        this.addDisposable(observer);
    }

    /**
     * Runs PayTask.payV2 inside Flowable.create, delivers the result map on the main thread, and
     * reports paySuccess only when resultStatus equals "9000", otherwise payFailed.
     */
    public final void payWithAlipay(final String orderInfo) {
        Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");
        final FlowableSubscriber callback = new FlowableSubscriber(){

            @Override
            public  void onNext(Object value) {
                handleResult((Map) value);
            }

            public void handleResult( Map<String,String> value) {
                Intrinsics.checkNotNullParameter(value, "value");
                    String result = value.get("result");
                    if (Intrinsics.areEqual((String) value.get("resultStatus"), "9000")) {
                        PayPresenter.this.getView().paySuccess();
                    } else {
                        PayPresenter.this.getView().payFailed();
                    }

                    Logger2.INSTANCE.debug("jdoe", "result=" + result);

            }

            @Override
            public void onSubscribe(Subscription s) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Requests without limit so the single emitted map is passed on straight away.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Errors are only logged; the view is neither told nor taken out of any state.
                Logger2.INSTANCE.debug("jdoe", "t=" + t);
            }

            @Override
            public void onComplete() {
            }
        };
        Flowable.create(new FlowableOnSubscribe() {

            /**
             * 回调
             */
            @Override
            public final void subscribe(FlowableEmitter emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                PayTask payTask = new PayTask(PayPresenter.this.getActivity());
                // payV2 is called synchronously inside subscribe, so subscribeOn(Schedulers.io())
                // keeps it off the main thread.
                Map result = payTask.payV2(orderInfo, true);
                // Emits one map and never calls onComplete.
                emitter.onNext(result);
            }

        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(callback);

    }

    /**
     * Copies the server-signed fields into a PayReq with the fixed package value "Sign=WXPay" and
     * sends it through the application's WeChat API object.
     */
    public final void launchWxPay(WxPayBean data) {

        Intrinsics.checkNotNullParameter(data, "data");
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = data.sign;
        AppApplication.Companion.getInstance().getWxApi().sendReq(req);
    }

}
