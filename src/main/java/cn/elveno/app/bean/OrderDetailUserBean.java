/*
 * Holds a name, tel and address; RefundDetailBean reuses it for supplier_express_info.
 */
package cn.elveno.app.bean;

public class OrderDetailUserBean extends BaseBean {


    public String name;
    public String tel;
    public String address;

}
