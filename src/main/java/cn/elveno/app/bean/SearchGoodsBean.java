/*
 * Holds one goods search result. Unlike in RecommendedBean, price and markeyPrice are ints here,
 * and rebate is a float.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class SearchGoodsBean extends BaseBean {

    public int price;

    @JsonName("goods_id")
    public int goodsId;

    public String title;
    public String pic;

    @JsonName("markey_price")
    public int markeyPrice;

    /**
     * SearchContactBean carries the same obj_type field.
     */
    @JsonName("obj_type")
    public int objType;

    public float rebate;
    @JsonName("show_market_price")
    public boolean showMarketPrice;
    @JsonName("attach_url")
    public String attachUrl;

    @JsonName("attach_pic")
    public String attachPic;
}
