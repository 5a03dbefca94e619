/*
 * Pairs a SpecialTopicBean with a paged list of its goods items.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class SpecialPerformanceBean extends BaseBean {


    public SpecialTopicBean topic;

    @JsonName("goods_list")
    public ListPageBean<SpecialPerformanceListBean> goodsList;
}
