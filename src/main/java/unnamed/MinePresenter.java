/*
 * Loads the mine tab's lottery state and its per-status order counts from MallRepository and hands
 * each result to MineView. markLotteryViewed updates one lottery entry, and once that update
 * succeeds it calls loadLottery again, so the view shows the new state. Every request registers
 * its observer through addDisposable.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.LotteryStateBean;
import cn.elveno.app.bean.MineOrderStatusBean;

/**
 * 我的页面数据处理
 */
public final class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(Activity activity, MineView view) {
        super(activity, view);
    }

    /**
     * 获取抽奖状态
     */
    public final void loadLottery() {
        ResultObserver<LotteryStateBean> observer = new ResultObserver<LotteryStateBean>() {
            @Override
            public void onSuccess(LotteryStateBean result) {
                // The lottery result goes to the view as received, null included.
                getView().showLottery(result);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadLotteryState(observer);
        addDisposable(observer);
    }

    /**
     * 获取各状态订单数量
     */
    public final void loadOrderStatus() {
        ResultObserver<MineOrderStatusBean> observer = new ResultObserver<MineOrderStatusBean>() {
            @Override
            public void onSuccess(MineOrderStatusBean result) {
                // A null count result never reaches the view, unlike loadLottery, which passes
                // null through.
                if (result != null) getView().showOrderStatus(result);
            }
        };
        MallRepository.companion.getOrCreateInstance().loadMineOrderStatus(observer);
        addDisposable(observer);
    }

    /**
     * 标记抽奖已查看
     */
    public final void markLotteryViewed(int id) {
        ResultObserver<Object> observer = new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The update's own result is ignored; a second request fetches the state to show.
                loadLottery();
            }
        };
        MallRepository.companion.getOrCreateInstance().updateLottery(id, observer);
        addDisposable(observer);
    }
}
