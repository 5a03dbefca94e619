/*
 * Holds the detail of one refund: the shared header, a RefundOrderBean, a single OrderChildBean
 * goods line, a contact block, several enable flags and content text.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class RefundDetailBean extends BaseBean {


    public OrderDetailHeaderbean header;

    @JsonName("order_info")
    public RefundOrderBean orderInfo;

    @JsonName("goods_info")
    public OrderChildBean goodsInfo;

    /**
     * userInfo reads supplier_express_info, reusing the name, tel and address fields of
     * OrderDetailUserBean.
     */
    @JsonName("supplier_express_info")
    public OrderDetailUserBean userInfo;

    @JsonName("enable_hurry")
    public boolean enableHurry;
    @JsonName("enable_supplier_express_info")
    public boolean enableSupplierExpressInfo;

    @JsonName("enable_customer")
    public boolean enableCustomer;
    @JsonName("enable_canal")
    public boolean enableCanal;
    @JsonName("enable_write_express")
    public boolean enableWriteExpress;


    public String context;
    @JsonName("has_content")
    public boolean hasContent;
    @JsonName("order_id")
    public int orderId;
}
