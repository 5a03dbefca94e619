/*
 * Holds one cart group: a topic id, its TopicInfoBean from this package and its items. The ischeck
 * flag starts false.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class ShopCarGroupBeaan extends BaseBean {
    @JsonName("topic_info")
    public TopicInfoBean topicInfo;
    @JsonName("topic_id")
    public int topicId;
    public List<ShopCarItemBean> goods;
    public boolean ischeck = false;
}
