/*
 * View callbacks for a loading state, a detail bean with its seckill status, and a countdown.
 */
package unnamed;

import cn.elveno.app.bean.NewExclusiveDetailBean;

public interface ExclusiveDetailView extends BaseView {
    void showLoading();
    void showDetail(NewExclusiveDetailBean bean, int seckillStatus);
    void showCountdown(int duration);
}
