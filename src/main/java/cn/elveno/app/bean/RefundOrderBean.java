/*
 * Holds a refund's return express title and sn, its begin and success dates as longs, and the
 * refund sn, reason, th picture and th info as strings.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class RefundOrderBean extends BaseBean {



    @JsonName("return_express_title")
    public String returnExpressTitle;
    @JsonName("return_express_sn")
    public String returnExpressSn;


    @JsonName("begin_refund_date")
    public long beginRefundDate;

    @JsonName("success_refund_date")
    public long successRefundDate;


    @JsonName("refund_sn")
    public String refundSn;

    /**
     * The name and the field both keep the spelling refun_reason and refunReason.
     */
    @JsonName("refun_reason")
    public String refunReason;


    @JsonName("th_pic")
    public String thPic;


    @JsonName("th_info")
    public String thInfo;
}
