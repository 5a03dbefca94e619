package cn.elveno.app.bean;

import unnamed.JsonName;

public class NewCouponBean extends BaseBean {
//    coupon_id	int	0	优惠券id
//    coupon_sn	string	123456789	优惠券码
//    title	string	"1000-10优惠券"	优惠券名称
//    yh_price	int	10	优惠金额
//    type_info	int	2	2 - 普通优惠券
//    use_e_date	long	1515436800	使用期限时间戳
//    min_price	int	1000	最低使用金额
//    use_id	string		使用商品id  逗号拼接，1,2,3
//    not_use_reason	string		不能使用理由
//    actives	string		psopcom#p3371 使用pop名称  逗号拼接
//    is_active	int	1	可用：1 不可用 2
//    active_id	int		活动id  只有 包邮券typeinfo=1才 有
    @JsonName("active_id")
    public int activeId;
    public String actives;
    /**
     * addDate is long here but String in CouponBean, so values cannot be copied across unchanged.
     */
    @JsonName("add_date")
    public long addDate;
    @JsonName("coupon_id")
    public int couponId;
    @JsonName("coupon_sn")
    public String couponSn;
    @JsonName("is_active")
    public int isActive;
    @JsonName("min_price")
    public int minPrice;
    @JsonName("not_use_reason")
    public String notUseReason;

    @JsonName("typeInfo")
    public int type_info;
    @JsonName("use_e_date")
    public long useEDate;
    @JsonName("use_id")
    public String useId;
    /**
     * yhPrice and minPrice are ints. With the noted sample, a minimum of 1000 and a discount of
     * 10, the coupon applies from 1000 and takes 10 off.
     */
    @JsonName("yh_price")
    public int yhPrice;
    public String title;
}
