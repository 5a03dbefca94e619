/*
 * Presenter for the order screen. It loads paged orders and recommendations through
 * MallRepository, runs order actions, and starts Alipay or WeChat payment. orderPage and
 * recommendPage persist between calls and track the next page to request. Each request's observer
 * is passed to addDisposable. Every action that turns on the refreshing indicator turns it off
 * again on success or in showToast. Alipay runs in two stages: payByAlipay fetches request params
 * from ApiClient, then payWithAlipaySdk calls PayTask on an io thread and handles the result on
 * the main thread.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.base.AppApplication;
import cn.elveno.app.bean.AliPayResultBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.OrderBean;
import cn.elveno.app.bean.RecommendedBean;
import cn.elveno.app.bean.WxPayBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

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

/**
 * <pre>
 *     desc   : 订单presenter
 * </pre>
 */
public final class OrderPresenter extends BasePresenter<OrderView> {

  /**
   * Next order page to request. It is 1 before any load or after a refresh, and grows by one after
   * each successful load.
   */
  public int orderPage = 1;
  /**
   * Same rule as orderPage, but for the recommendation list.
   */
  public int recommendPage = 1;

  public OrderPresenter(final Activity activity, final OrderView view) {
    super(activity, view);
  }

  /**
   * 加载订单
   *
   * @param mode 操作模式:1 加载更多, 0 下拉刷新
   */
  public final void loadOrders(final int type, final int mode) {
    // Load-more before any page has loaded sends no request; it only calls showTotal to end the
    // loading state.
    if (mode == 1 && orderPage == 1) {
      getView().showTotal(mode);
      return;
    }

    if (mode == 0) {
      orderPage = 1;
    }

    final ResultObserver<ListPageBean<OrderBean>> observer = new ResultObserver<ListPageBean<OrderBean>>() {
      @Override
      public void onSuccess(final ListPageBean<OrderBean> listPageBean) {
        // The counter grows before showOrders runs, so the view gets the next page number: loading
        // page 1 passes 2.
        orderPage++;
        // A null response is replaced by an empty ListPageBean, so the view never receives null.
        getView().showOrders(listPageBean == null ? new ListPageBean<OrderBean>() : listPageBean,
          mode, orderPage);
        getView().showTotal(mode);
      }

      // On an error the base toast still shows, then showTotal ends the loading state for this
      // mode.
      @Override
      public void showToast(final String error) {
        super.showToast(error);
        getView().showTotal(mode);
      }
    };

    // The request is started first, and the observer is then registered with addDisposable.
    MallRepository.Companion.getRepository().loadOrders(type, orderPage, observer);
    addDisposable(observer);
  }

  /**
   * The same type string goes to the repository and, on success, to showMessage, so the view can
   * choose its message by action type.
   */
  public final void submitOrderAction(final String type, final String orderId) {
    getView().setRefreshing(true);

    final ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
      @Override
      public void onSuccess(final List<Object> t) {
        getView().setRefreshing(false);
        getView().showMessage(type);
      }

      @Override
      public void showToast(final String error) {
        super.showToast(error);
        getView().setRefreshing(false);
      }
    };

    MallRepository.Companion.getRepository().loadOrderItemsByType(type, orderId, observer);
    addDisposable(observer);
  }

  /**
   * On success the given tab is reselected in the view.
   */
  public final void updateOrderStatus(final String orderId, final String orderSn, final int tab) {
    getView().setRefreshing(true);
    final ResultObserver<List<Object>> observer = new ResultObserver<List<Object>>() {
      @Override
      public void onSuccess(final List<Object> t) {
        getView().setRefreshing(false);
        getView().onTabSelected(tab);
      }

      @Override
      public void showToast(final String error) {
        super.showToast(error);
        getView().setRefreshing(false);
      }
    };

    MallRepository.Companion.getRepository().loadOrderItems(orderId, orderSn, observer);
    addDisposable(observer);
  }

  public final void payByAlipay(final String orderNo) {
    getView().setRefreshing(true);
    final ResultObserver<AliPayResultBean> observer = new ResultObserver<AliPayResultBean>() {
      @Override
      public void onSuccess(final AliPayResultBean aliPayResultBean) {
        getView().setRefreshing(false);
        // A null bean or requestParam becomes an empty string before it is handed to the SDK.
        final String params = aliPayResultBean == null || aliPayResultBean.requestParam == null
          ? "" : aliPayResultBean.requestParam;
        payWithAlipaySdk(params);
      }

      @Override
      public void showToast(final String error) {
        super.showToast(error);
        getView().setRefreshing(false);
      }
    };
    ApiClient.companion.getOrCreateInstance().payByAli(orderNo, observer);
    addDisposable(observer);
  }

  public final void payByWechat(final String orderNo) {
    getView().setRefreshing(true);
    final ResultObserver<WxPayBean> observer = new ResultObserver<WxPayBean>() {
      @Override
      public void onSuccess(final WxPayBean wxPayBean) {
        getView().setRefreshing(false);
        // A null response becomes a new WxPayBean, so launchWechatPay always gets an object.
        launchWechatPay(wxPayBean == null ? new WxPayBean() : wxPayBean);
      }

      @Override
      public void showToast(final String error) {
        super.showToast(error);
        getView().setRefreshing(false);
      }
    };
    ApiClient.companion.getOrCreateInstance().payByWx(orderNo, observer);
    addDisposable(observer);
  }

  /**
   * 加载推荐
   *
   * @param mode 操作模式:1 加载更多, 0 下拉刷新
   */
  public final void loadRecommended(final int mode) {
    if (mode == 1 && recommendPage == 1) {
      getView().showTotal(mode);
      return;
    }

    if (mode == 0) {
      recommendPage = 1;
    }
    final ResultObserver<ListPageBean<RecommendedBean>> observer =
      new ResultObserver<ListPageBean<RecommendedBean>>() {
        @Override
        public void onSuccess(final ListPageBean<RecommendedBean> listPageBean) {
          // Unlike loadOrders, the view is updated before the page counter moves, and
          // showRecommended gets no page number.
          getView().showRecommended(listPageBean != null ? listPageBean : new ListPageBean<RecommendedBean>(), mode);
          recommendPage++;
          getView().showTotal(mode);
          // A null response counts as last page 0, so any page ends the list. With lastPage 3,
          // loading page 3 makes recommendPage 4, which is greater than 3, so onLoadComplete
          // fires.
          final int lastPage = listPageBean == null ? 0 : listPageBean.lastPage;
          if (recommendPage > lastPage) {
            getView().onLoadComplete();
          }
        }

        @Override
        public void showToast(final String error) {
          super.showToast(error);
          getView().showTotal(mode);
        }
      };
    MallRepository.Companion.getRepository().loadRecommended(recommendPage, observer);
    addDisposable(observer);
  }

  /**
   * 支付宝支付
   */
  public final void payWithAlipaySdk(final String orderInfo) {
    // The subscriber requests Long.MAX_VALUE, so the single result map is delivered as soon as it
    // is emitted.
    final FlowableSubscriber callback = new FlowableSubscriber() {
      @Override
      public void onSubscribe(final Subscription s) {
        s.request(Long.MAX_VALUE);
      }

      @Override
      public void onNext(final Object o) {
        // The emitted value is the Map returned by payV2 below, cast back for handleResult.
        handleResult((Map) o);
      }

      public void handleResult(final Map<String, String> value) {
        final String result = value.get("result");
        final String resultStatus = value.get("resultStatus");
        // Only status "9000" reloads the list through onRefreshComplete (autoRefresh); every other
        // status is just logged.
        if ("9000".equals(resultStatus)) {
          getView().onRefreshComplete();
        }
        Logger2.INSTANCE.debug("devuser", "result=" + result);
      }

      @Override
      public void onError(final Throwable t) {
        Logger2.INSTANCE.debug("devuser", "t=" + t);
      }

      @Override
      public void onComplete() {
        //do nothing
      }
    };

    Flowable.create(new FlowableOnSubscribe() {
      @Override
      public final void subscribe(final FlowableEmitter emitter) {
        // payV2 runs on the io scheduler, not on the main thread. observeOn then returns its
        // result to the main thread, so handleResult can call the view.
        final Map<String, String> result = new PayTask(getActivity()).payV2(orderInfo, true);
        emitter.onNext(result);
      }
    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Copies the server-supplied fields one by one into a PayReq; only packageValue is a fixed
   * constant.
   */
  public final void launchWechatPay(final WxPayBean data) {
    final PayReq request = new PayReq();
    request.appId = data.appid;
    request.partnerId = data.partnerid;
    request.prepayId = data.prepayid;
    request.nonceStr = data.noncestr;
    request.timeStamp = data.timestamp;
    request.packageValue = "Sign=WXPay";
    request.sign = data.sign;
    // The request goes through the app-wide IWXAPI from AppApplication, and this method returns
    // nothing about the outcome.
    final IWXAPI wxApi = AppApplication.Companion.getInstance().getWxApi();
    wxApi.sendReq(request);
  }
}
