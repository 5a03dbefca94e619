package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.LogisticsCompanyBean;

/**
 * The logistics company list; page 0 is a reload, 1 the next page.
 */
public interface LogisticsCompanyView extends BaseView {

    void showCompanies(ListPageBean<LogisticsCompanyBean> data, int page);

    void onLoadComplete(int page);

    void onNoMoreData();
}
