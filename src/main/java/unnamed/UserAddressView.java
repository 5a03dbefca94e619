/*
 * View contract, extending BaseView, for showing an address list, its count, a default address and
 * an empty state.
 */
package unnamed;

import cn.elveno.app.bean.UserAddressBean;

import java.util.List;

public interface UserAddressView extends BaseView {
    void showEmpty(boolean isEmpty);

    void setAddressCount(int num);

    void showDefaultAddress(UserAddressBean data);

    void showAddresses(List<? extends UserAddressBean> list);
}
