/*
 * Holds one goods line of an order; OrderBean and OrderDetailBean keep lists of it, and
 * RefundDetailBean holds a single one.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderChildBean extends BaseBean {
    @JsonName("goods_img")
    public String goodsImg;
    @JsonName("goods_name")
    public String goodsName;

    @JsonName("spec_item")
    public String specItem;
    public int amount;

    /**
     * totalPrice and price are Strings, while amount is an int.
     */
    @JsonName("total_price")
    public String totalPrice;

    @JsonName("goods_id")
    public int goodsId;

    public String price;

    public int id;
}
