/*
 * Receives the mine tab's two results: the order counts per status and the lottery state.
 */
package unnamed;

import cn.elveno.app.bean.LotteryStateBean;
import cn.elveno.app.bean.MineOrderStatusBean;

/**
 * View of the "mine" tab.
 */
public interface MineView extends BaseView {
    void showOrderStatus(MineOrderStatusBean data);

    void showLottery(LotteryStateBean lottery);
}
