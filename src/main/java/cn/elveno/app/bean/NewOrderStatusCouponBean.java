package cn.elveno.app.bean;

import java.util.List;

public class NewOrderStatusCouponBean extends BaseBean {
//    status	int	2	2 可用优惠券（默认) 3不可用优惠券
//    list	array	自动	优惠券列表
    public List<NewCouponBean> list;
    /**
     * status is an int, and the note above gives 2 and 3 as its values.
     */
    public int status;
}
