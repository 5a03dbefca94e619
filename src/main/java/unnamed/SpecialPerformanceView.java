/*
 * The activity implements showSpecial; showSpecialPerformance, the presenter's name for it,
 * forwards to it unchanged.
 */
package unnamed;

import cn.elveno.app.bean.SpecialPerformanceBean;

/**
 * SpecialPerformanceActivity's view: the topic's header data.
 */
public interface SpecialPerformanceView extends BaseView {
    void showSpecial(SpecialPerformanceBean data);

    default void showSpecialPerformance(SpecialPerformanceBean data) {
        showSpecial(data);
    }
}
