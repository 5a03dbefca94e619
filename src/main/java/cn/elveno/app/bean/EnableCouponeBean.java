/*
 * Bundles a list of CouponBean entries with an int code for coupon use.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class EnableCouponeBean extends BaseBean{
    @JsonName("coupon_list")
    public List<CouponBean> couponList;
    /**
     * 是否可以使用优惠券0：否 1是
     */
    public int enable;
}
