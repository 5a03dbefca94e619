package unnamed;

import cn.elveno.app.bean.BrandCateBean;

import java.util.List;

/**
 * View of BrandCateFragment: the brand categories for the vertical tabs.
 */
public interface CateView extends BaseView {

    void showCategories(List<? extends BrandCateBean> data);
}
