/*
 * Holds one logistics entry: context text, time and status strings, and an int img.
 */
package cn.elveno.app.bean;

public class OrderLogisticsBean extends BaseBean {

    public String context;
    public String time;
    public String status;
    public int img;
}
