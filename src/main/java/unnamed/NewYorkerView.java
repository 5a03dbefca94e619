package unnamed;

import cn.elveno.app.bean.NewOrderStatusCouponBean;
import cn.elveno.app.bean.NewYorkerCateBean;

import java.util.List;

/**
 * NewYorkerActivity's view: the category tabs and the gift package state.
 */
public interface NewYorkerView extends BaseView {
    void onCategoriesLoaded(List<NewYorkerCateBean> data);

    void onOrderStatusLoaded(NewOrderStatusCouponBean data, boolean show);
}
