/*
 * An order line used for commenting: goods id and name, amount, price and total price as strings,
 * image, order number and spec item.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class CommentGoodsBean extends BaseBean{
    public int id;
    @JsonName("goods_id")
    public int goodsId;
    public int amount;
    @JsonName("goods_name")
    public String goodsName;
    public String price;
    @JsonName("goods_img")
    public String goodsImg;
    @JsonName("total_price")
    public String totalPrice;
    @JsonName("order_sn")
    public String orderSn;
    @JsonName("spec_item")
    public String specItem;
    /**
     * This annotation key is camelCase shopInfo, unlike the snake_case keys on the other fields of
     * this class.
     */
    @JsonName("shopInfo")
    public OrderDetailShopBean shop_info;
    public String t;
}
