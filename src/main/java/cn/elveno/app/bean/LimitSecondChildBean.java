/*
 * One item in a limited-time list: id, title, subtitle, rebate, picture, stock, sales, a sale
 * rate, two prices and a flag for showing the market price.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class LimitSecondChildBean extends BaseBean {
    public int id;
    /**
     * 描述
     */
    public String title;
    /**
     * 现价
     */
    @JsonName("markey_price")
    public int markeyPrice;
    /**
     * 原价
     */
    @JsonName("promotion_price")
    public String promotionPrice;
    /**
     * 库存
     */
    public int stock;
    /**
     * 已售数量
     */
    public int sales;
    /**
     * 图片
     */
    public String pic;
    /**
     * 折扣比例
     */
    @JsonName("sale_rate")
    public int saleRate;

    @JsonName(("show_market_price"))
    public boolean showMarketPrice;

    public String subtitle;

    public String rebate;

    /**
     * Sets nine fields and leaves subtitle and rebate null; the argument order puts pic before
     * sales, unlike the field order.
     */
    public LimitSecondChildBean(int id, String title, int markeyPrice, String promotionPrice,
                                int stock, String pic, int sales, int saleRate, boolean showMarketPrice) {
        this.id = id;
        this.title = title;
        this.markeyPrice = markeyPrice;
        this.promotionPrice = promotionPrice;
        this.stock = stock;
        this.pic = pic;
        this.sales = sales;
        this.saleRate = saleRate;
        this.showMarketPrice = showMarketPrice;
    }

    /**
     * Leaves every field at its default, with 0 for ints, false for the flag and null for strings.
     */
    public LimitSecondChildBean() {
    }
}
