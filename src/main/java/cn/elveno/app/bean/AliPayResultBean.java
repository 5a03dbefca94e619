/*
 * Holds a single payment parameter string, paired with the pay_param key.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class AliPayResultBean extends BaseBean {
    @JsonName("pay_param")
    public String requestParam;
}
