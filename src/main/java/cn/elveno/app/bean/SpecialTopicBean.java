/*
 * Holds one special topic with its display flags, discount settings and end date values.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class SpecialTopicBean extends BaseBean {


    public int id;
    public String title;
    public String pic;
    public String subtitle;

    /**
     * e_date is read into a String, while e_date_time is a long.
     */
    @JsonName("e_date")
    public String eDate;

    @JsonName("e_date_time")
    public long eDateTime;
    public int is_index;
    public int sequence;
    public String slide;
    public int is_show;
    public int is_lucky_bag;
    public int is_red_envelope;
    public int is_red_all_envelope;
    public int is_new;
    @JsonName("active_type")
    public int activeType;

    public String discounts_full_price;
    public String discounts_use_price;
    public int cat_id;

    /**
     * These four app_discounts values are lists of strings here but single Strings in
     * TopicInfoBean, so the two beans cannot be swapped for each other.
     */
    @JsonName("app_discounts_full_num")
    public List<String> appDiscountsFullNum;
    @JsonName("app_discounts_full_price")
    public List<String> appDiscountsFullPrice;
    @JsonName("app_discounts_use_price")
    public List<String> appDiscountsUsePrice;
    @JsonName("app_discounts_full_rebate")
    public List<String> appDiscountsFullRebate;


}
