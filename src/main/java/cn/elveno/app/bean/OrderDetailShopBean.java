/*
 * Holds the shop name, logo picture and shop id used by OrderDetailBean.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderDetailShopBean extends BaseBean {
    @JsonName("shop_name")
    public String shopName;

    @JsonName("logo_pic")
    public String logoPic;
    @JsonName("shop_id")
    public int shopId;


}
