/*
 * Holds an order's info text and its stage dates, each stored as a long: added, paid, confirmed,
 * refund begun and refund finished.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderDetailOrderInfoBean extends BaseBean {


    public String info;
    @JsonName("add_date")
    public long addDate;
    @JsonName("pay_date")
    public long payDate;
    @JsonName("confirm_date")
    public long confirmDate;

    @JsonName("begin_refund_date")
    public long beginRefundDate;
    @JsonName("finish_refund_date")
    public long finishRefundDate;

}
