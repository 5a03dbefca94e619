/*
 * Promotion data for a goods detail page: coupons, a list of key-to-price spot prices and topic
 * discount rules.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class GoodsDetailActiveBean extends BaseBean{
    @JsonName("coupon_list")
    public List<CouponBean> couponList;
    @JsonName("spot_price")
    public List<GoodsDetailPriceBean> spotPrice;
    @JsonName("topic_discounts_list")
    public List<ManReduceActiveBean> topicDiscountsList;
}
