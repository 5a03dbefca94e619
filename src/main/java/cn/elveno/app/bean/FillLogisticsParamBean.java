/*
 * Request parameters that record the shipment of an order: express number, company code and title,
 * order id and express phone, all strings.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class FillLogisticsParamBean extends BaseBean{

    //    express_title 物流公司名称
    //    express_code 物流公司编码
    //    express_sn 物流单号
    //    express_tel 物流电话
    @JsonName("express_sn")
    public String expressSn;
    @JsonName("express_code")
    public String expressCode;
    @JsonName("express_title")
    public String expressTitle;
    @JsonName("order_id")
    public String orderId;
    @JsonName("express_tel")
    public String expressTel;

    /**
     * The argument order is number, code, title, order id, phone; all five are strings, so swapped
     * arguments still compile and are stored in the wrong fields.
     */
    public FillLogisticsParamBean(String expressSn, String expressCode, String expressTitle, String orderId, String expressTel) {
        this.expressSn = expressSn;
        this.expressCode = expressCode;
        this.expressTitle = expressTitle;
        this.orderId = orderId;
        this.expressTel = expressTel;
    }
}
