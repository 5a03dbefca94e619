package unnamed;

import cn.elveno.app.bean.ProvinceBean;

import java.util.List;

/**
 * View contract for loading state, the province list and errors.
 */
public interface ProvinceView extends BaseView {
    void setLoading(boolean isLoading);
    void dismissLoading();
    void showProvinces(List<? extends ProvinceBean> provinces);
    void showError();
}
