/*
 * Holds one goods item of a special topic list; ShopDetailInfoBean uses it for its paged goods as
 * well. The prices here are ints, while rebate and priceRate are floats.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class SpecialPerformanceListBean extends BaseBean {

    public int id;
    public String pic;
    public String title;
    public String subtitle;

    @JsonName("markey_price")
    public int markeyPrice;
    public int stock;

    @JsonName("price_rate")
    public float priceRate;
    @JsonName("sale_rate")
    public int saleRate;


    public float rebate;
    public int price;
    public int sales;
    @JsonName("promotion_price")
    public int promotionPrice;

    @JsonName("show_market_price")
    public boolean showMarketPrice;
}
