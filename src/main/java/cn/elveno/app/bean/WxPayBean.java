/*
 * Holds pay parameters as Strings. Most field names differ from their @JsonName values; for
 * example, noncestr reads nonce.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class WxPayBean extends BaseBean {

    @JsonName("app_id")
    public String appid;

    @JsonName("nonce")
    public String noncestr;

    @JsonName("partner_id")
    public String partnerid;

    public String timestamp;

    @JsonName("prepay_id")
    public String prepayid;

    public String sign;

}
