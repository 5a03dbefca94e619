/*
 * Holds one recommended goods item with its prices, stock and sales, plus lists of active entries
 * and topic sub-info. Its prices are Strings, while subPrice and saleRate are ints.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class RecommendedBean extends BaseBean {

    public int id;
    public String title;
    public String pic;
    public String price;
    public int sales;

    /**
     * The name is spelled markey_price, the same spelling the other beans use.
     */
    @JsonName("markey_price")
    public String markeyPrice;
    @JsonName("promotion_price")
    public String promotionPrice;

    @JsonName("show_market_price")
    public boolean showMarketPrice;
    @JsonName("is_promotion")
    public boolean isPromotion;

    @JsonName("sub_price")
    public int subPrice;
    public int stock;

    @JsonName("sale_rate")
    public int saleRate;

    public List<RecommendActiveBean> active;

    @JsonName("topic_sub_info")
    public List<RecommendTopicSubInfoBean> topicSubInfo;

}
