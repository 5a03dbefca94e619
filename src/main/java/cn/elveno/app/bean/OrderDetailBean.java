/*
 * Holds the full detail of one order by combining the user, shop, price, order-info and header
 * beans. Its goods lines use the same OrderChildBean list as OrderBean.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class OrderDetailBean extends BaseBean {

    @JsonName("user_info")
    public OrderDetailUserBean userInfo;

    @JsonName("goods_res")
    public List<OrderChildBean> goodsInfo;

    public OrderDetailShopBean shop;

    @JsonName("avatar_url")
    public String avatarUrl;
    @JsonName("price_info")
    public OrderDetailPriceInfoBean priceInfo;

    @JsonName("order_info")
    public OrderDetailOrderInfoBean orderInfo;

    @JsonName("order_state")
    public int orderState;

    public String notice;
    @JsonName("pay_type")
    public int payType;

    public OrderDetailHeaderbean header;
    @JsonName("can_receive")
    public int canReceive;
    @JsonName("supplier_cs_id")
    public String supplierCsId;
    @JsonName("order_sn")
    public String orderSn;
    @JsonName("is_comment")
    public int isComment;
    @JsonName("th_state")
    public int thState;
    @JsonName("th_type")
    public int thType;

    @JsonName("is_encourage")
    public boolean isEncourage;
    @JsonName("needShowFirstExpress")
    public boolean needShowFirstExpress;

    /**
     * The order id sits under the name id, but in a field named orderId.
     */
    @JsonName("id")
    public int orderId;
}
