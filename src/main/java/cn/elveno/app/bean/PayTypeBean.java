/*
 * Holds one payment option's id, code, name and icon, plus a checked flag.
 */
package cn.elveno.app.bean;

public class PayTypeBean extends BaseBean {
    public int id;
    public String payment_code;
    public String payment_name;
    public String payment_icon;
    public boolean checked;
}
