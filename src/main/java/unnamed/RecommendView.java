/*
 * Callbacks a recommendation screen implements to hide loading, report an int error message, show
 * a page of recommendations and show logistics details.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.LogisticsInfoBean;
import cn.elveno.app.bean.RecommendedBean;

/**
 * 推荐页接口
 */
public interface RecommendView extends BaseView  {
    void hideLoading();

    /**
     * 错误信息提示
     */
    void showError(int errorMsg);

    /**
     * 显示推荐列表
     */
    void showRecommendList(ListPageBean<RecommendedBean> type, int startPage);

    /**
     * 显示物流信息
     */
    void showLogistics(LogisticsInfoBean type);
}
