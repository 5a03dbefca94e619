package unnamed;

import cn.elveno.app.bean.GoodsTotalPriceBean;
import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.ShopCarGroupBeaan;

/**
 * View contract for the cart; showCartList receives one page of groups plus the total page count.
 */
public interface ShopCarView extends BaseView {
    void showCartList(ListPageBean<ShopCarGroupBeaan> cartList, int totalPage);
    void updateCartCount(int count);
    void updateCheckedState(int isAll);
    void showTotalPrice(GoodsTotalPriceBean totalData);
    void showEmptyView();
}
