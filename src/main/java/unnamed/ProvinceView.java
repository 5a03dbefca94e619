package unnamed;

import cn.elveno.app.bean.ProvinceBean;

import java.util.List;

/**
 * View contract for loading state, the province list, and an address saved or deleted.
 */
public interface ProvinceView extends BaseView {
    void setLoading(boolean isLoading);
    void onAddressDeleted();
    void showProvinces(List<? extends ProvinceBean> provinces);
    void onAddressSaved();
}
