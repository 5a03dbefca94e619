/*
 * Describes a gift: a type code, a link URL and a coupon.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ActiveGiftBean extends BaseBean {
    public int type;
    @JsonName("link_url")
    public String linkUrl;
    public ActiveCouponBean coupon;

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing ActiveGiftBean.
     */
    public class ActiveCouponBean extends BaseBean {
        @JsonName("expire_time")
        public long expireTime;
        public int id;
        @JsonName("mini_cost")
        public int miniCost;
        public String name;
        public int value;
    }
}
