/*
 * One string price tied to a string key, as listed in the spotPrice field of
 * GoodsDetailActiveBean.
 */
package cn.elveno.app.bean;

public class GoodsDetailPriceBean extends BaseBean{
    public String key;
    public String price;
}
