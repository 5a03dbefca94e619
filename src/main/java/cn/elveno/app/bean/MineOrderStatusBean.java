/*
 * Order counts by status: waiting to pay, send, receive and comment, plus the change and all
 * counts.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class MineOrderStatusBean extends BaseBean {

    @JsonName("waitpay")
    public int waitPay;
    @JsonName("waitsend")
    public int waitSend;
    @JsonName("waitreceive")
    public int waitReceive;
    @JsonName("waitcomment")
    public int waitComment;
    public int change;
    public int all;
}
