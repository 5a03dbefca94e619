/*
 * Holds two MainTodayGoodsBean blocks as fixed fields, active1 and active2.
 */
package cn.elveno.app.bean;

public class MainTodayHaveGoodsBean extends BaseBean {
    public MainTodayGoodsBean active1;
    public MainTodayGoodsBean active2;
}
