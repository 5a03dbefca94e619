/*
 * Combines one page of LimitSecondChildBean items with a long next_time value.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class LimitSecondKillBean extends BaseBean {

    @JsonName("limit_goods_list")
    public ListPageBean<LimitSecondChildBean> limitGoodsList;

    @JsonName("next_time")
    public long nextTime;
}
