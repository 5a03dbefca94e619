/*
 * Holds one shop goods entry. Here price and markeyPrice are Strings, priceRate is a float and
 * saleRate is an int.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ShopGoodsBean extends BaseBean {

    public int id;
    public String title;
    public String pic;
    public String price;
    public int stock;

    @JsonName("markey_price")
    public String markeyPrice;
    @JsonName("price_rate")
    public float priceRate;
    @JsonName("sale_rate")
    public int saleRate;
}
