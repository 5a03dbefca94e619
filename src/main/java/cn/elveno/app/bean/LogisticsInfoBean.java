/*
 * Logistics for one order: the order id, its express info and a list of OrderLogisticsBean
 * entries.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class LogisticsInfoBean extends BaseBean{
    @JsonName("order_id")
    public String orderId;
    @JsonName("express_info")
    public LogisticsExpressInfoBean expressInfo;
    @JsonName("express_data")
    public List<OrderLogisticsBean> expressData;
}
