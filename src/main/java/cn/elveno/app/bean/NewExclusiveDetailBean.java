package cn.elveno.app.bean;

import unnamed.JsonName;

public class NewExclusiveDetailBean extends BaseBean {
    //    list 列表
//
//    active_id int 2 活动id
//    is_new 是否是新人专属
    @JsonName("active_id")
    public int activeId;
    @JsonName("is_new")
    public int isNew;
    /**
     * The list key maps to a paged wrapper, not a plain List.
     */
    @JsonName("list")
    public ListPageBean<NewExclusiveBean> newGoodsList;
}
