/*
 * One topic entry with its type code, end date, sequence number, goods list, flags and a starting
 * price.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class MainTopicBean extends BaseBean{
    public int id;
    public String title;
    public String pic;
    /**
     * 0 普通(原价)   1：天天特价    2：满减专题
     */
    @JsonName("active_type")
    public int activeType;
    /**
     * eDate is a string here, while other beans keep e_date as a long timestamp.
     */
    @JsonName("e_date")
    public String eDate;

    /**
     * The four discount fields are parallel lists of strings, and this class does not check that
     * their lengths match.
     */
    @JsonName("app_discounts_full_price")
    public List<String> appDiscountsFullPrice;
    @JsonName("app_discounts_full_num")
    public List<String> appDiscountsFullNum;
    @JsonName("app_discounts_full_rebate")
    public List<String> appDiscountsFullRebate;
    @JsonName("app_discounts_use_price")
    public List<String> appDiscountsUsePrice;

    public int sequence;

    public List<MainGoodsBean> goods;

    @JsonName("is_goods")
    public int isGoods;

    /**
     * startingPrice is a float, while the discount values above stay strings.
     */
    @JsonName("starting_price")
    public float startingPrice;

    @JsonName("is_lucky_bag")
    public int isLuckyBag;

}
