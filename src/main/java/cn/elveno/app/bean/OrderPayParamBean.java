/*
 * Carries an order number and an optional trade type, both set only through its constructors.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderPayParamBean extends BaseBean{

    @JsonName("order_no")
    public String orderNo;

    @JsonName("trade_type")
    public int tradeType;

    /**
     * tradeType is left at the int default of 0 when this constructor is used.
     */
    public OrderPayParamBean(String order_no) {
        orderNo = order_no;
    }

    public OrderPayParamBean(String order_no,int trade_type){
        this.orderNo = order_no;
        this.tradeType = trade_type;
    }
}
