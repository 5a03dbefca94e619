/*
 * Express details for a shipment: company title and code, express number, state string, picture
 * and telephone.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class LogisticsExpressInfoBean extends BaseBean{
    @JsonName("express_title")
    public String expressTitle;
    @JsonName("express_code")
    public String expressCode;
    @JsonName("express_sn")
    public String expressSn;
    @JsonName("express_state")
    public String expressState;
    public String pic;
    public String telphone;
}
