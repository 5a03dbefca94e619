/*
 * Holds a topic's id, title, b_date and e_date strings, active type, show flag and discount
 * settings. ShopCarGroupBeaan uses this class, while OrderConfirmDetailBean declares its own
 * nested class with the same name.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class TopicInfoBean extends BaseBean {

    public int id;
    public String title;

    @JsonName("b_date")
    public String bDate;

    @JsonName("e_date")
    public String eDate;

    @JsonName("active_type")
    public int activeType;

    @JsonName("is_show")
    public int isShow;

    @JsonName("app_discounts_full_num")
    public String appDiscountsFullNum;
    @JsonName("app_discounts_full_price")
    public String appDiscountsFullPrice;
    @JsonName("app_discounts_use_price")
    public String appDiscountsUsePrice;
    @JsonName("app_discounts_full_rebate")
    public String appDiscountsFullRebate;


}
