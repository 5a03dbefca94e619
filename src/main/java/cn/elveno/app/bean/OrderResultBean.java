/*
 * Wraps a single sn string as the result of an order.
 */
package cn.elveno.app.bean;

public class OrderResultBean extends BaseBean {
    public String sn;
}
