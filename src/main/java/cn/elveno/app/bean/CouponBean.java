/*
 * One coupon: its title, discount, minimum price, expiry timestamp, type and availability codes,
 * the goods and actives it applies to, a reason it cannot be used, plus isCheck and enable flags.
 * Discount and minimum are ints, while useId and addDate are strings.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class CouponBean extends BaseBean {

    public int id;
    /**
     * 可用：1 不可用 2
     */
    @JsonName("is_active")
    public int isActive;
    public String title;
    /**
     * 优惠价格
     */
    @JsonName("yh_price")
    public int yhPrice;

    public String actives;

    /**
     * 1 - 包邮优惠券  2 - 普通优惠券（各种广告送的  例如：兑换 商城 送的优惠券）
     */
    @JsonName("type_info")
    public int typeInfo;

    /**
     * 活动id  只有 包邮券typeinfo=1才 有
     */
    @JsonName("active_id")
    public int activeId;
    /**
     * 每个用户从规定商品领取的优惠券，由商品策略而决定。
     */
    @JsonName("coupon_id")
    public int couponId;

    @JsonName("use_id")
    public String useId;

    @JsonName("add_date")
    public String addDate;

    /**
     * 使用期限时间戳
     */
    @JsonName("use_e_date")
    public long useEDate;

    @JsonName("min_price")
    public int minPrice;

    public boolean isCheck;
    @JsonName("not_use_reason")
    public String notUseReason;
    public boolean enable;
    public String href;
    @JsonName("coupon_sn")
    public String couponSn;

    public CouponBean() {
    }

    /**
     * Fills only title, discount, minimum price and expiry; for example, new CouponBean(title, 10,
     * 1000, expiry) leaves id, isActive and typeInfo at 0, isCheck and enable false, and every
     * string null.
     */
    public CouponBean(String title, int yhPrice, int minPrice, long useEDate) {
        this.title = title;
        this.yhPrice = yhPrice;
        this.minPrice = minPrice;
        this.useEDate = useEDate;
    }
}
