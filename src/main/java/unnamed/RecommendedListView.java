/*
 * View contract for a paged recommendation list: show results for a mode, set loading per mode,
 * and signal no more data.
 */
package unnamed;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.RecommendedBean;

/**
 * <pre>
 *     desc   : 推荐列表 view
 * </pre>
 */

public interface RecommendedListView extends BaseView {
  void showRecommended(ListPageBean<RecommendedBean> listBean, int mode);
  void setLoading(int mode);
  void showNoMoreData();
}
