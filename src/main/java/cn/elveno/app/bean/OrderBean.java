/*
 * Holds one order as flat public fields, with its goods lines in goodsRes as OrderChildBean items.
 * The @JsonName values are snake-case and often differ from the Java field names.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class OrderBean extends BaseBean {

    public int id;
    @JsonName("order_sn")
    public String orderSn;
    @JsonName("shop_logo_pic")
    public String shopLogoPic;
    @JsonName("shop_name")
    public String shopName;

    /**
     * payPrice is a String, not a number, so any sum must parse it first.
     */
    @JsonName("pay_price")
    public String payPrice;

    @JsonName("order_state")
    public int orderState;

    @JsonName("th_state")
    public int thState;

    @JsonName("th_type")
    public int thType;

    @JsonName("goods_res")
    public List<OrderChildBean> goodsRes;

    @JsonName("is_comment")
    public int isComment;



}
