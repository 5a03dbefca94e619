/*
 * Price totals held as doubles, unlike the string prices elsewhere: the total, pay and
 * topic_sub_price amounts.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class GoodsTotalPriceBean extends BaseBean {
    @JsonName("total_price")
    public double totalPrice;
    @JsonName("pay_price")
    public double payPrice;
    @JsonName("topic_sub_price")
    public double topicSubPrice;
}
