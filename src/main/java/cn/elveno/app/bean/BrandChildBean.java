/*
 * A brand product summary: prices kept as strings, int stock and sales counts, and a flag for
 * whether the market price is shown.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class BrandChildBean extends BaseBean{
    public int id;
    public String title;
    @JsonName("markey_price")
    public String markeyPrice;
    public String pic;
    public String price;
    public int stock;
    public int sales;
    @JsonName("show_market_price")
    public boolean showMarketPrice;
}
