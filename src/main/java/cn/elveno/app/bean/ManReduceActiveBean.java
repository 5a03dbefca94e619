/*
 * One discount rule in single-string form, matching the list form used in MainTopicBean;
 * active_type keeps its snake_case field name and carries no annotation.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ManReduceActiveBean extends BaseBean {
    public int id;
    public int active_type;
    @JsonName("app_discounts_full_price")
    public String appDiscountsFullPrice;
    @JsonName("app_discounts_full_num")
    public String appDiscountsFullNum;
    @JsonName("app_discounts_full_rebate")
    public String appDiscountsFullRebate;
    @JsonName("app_discounts_use_price")
    public String appDiscountsUsePrice;
}
