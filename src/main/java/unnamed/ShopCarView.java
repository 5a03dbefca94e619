package unnamed;

import cn.elveno.app.bean.GoodsTotalPriceBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.ShopCarGroupBeaan;

/**
 * View contract for the cart; showCartList receives one page of groups plus the load's mode (0 the
 * first page, which replaces the list, else the next page).
 */
public interface ShopCarView extends BaseView {
    void showCartList(ListPageBean<ShopCarGroupBeaan> cartList, int index);
    void updateCartCount(int count);
    void updateCheckedState(int isAll);
    void showTotalPrice(GoodsTotalPriceBean totalData);
    void showEmptyView();
}
