/*
 * Holds an order's price breakdown as doubles: total, send price, coupon price, topic sub price
 * and pay price.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderDetailPriceInfoBean extends BaseBean {

    @JsonName("total_price")
    public double totalPrice;

    @JsonName("send_price")
    public double sendPrice;

    @JsonName("coupon_price")
    public double couponPrice;

    @JsonName("pay_price")
    public double payPrice;
    @JsonName("topic_sub_price")
    public double topicSubPrice;

}
