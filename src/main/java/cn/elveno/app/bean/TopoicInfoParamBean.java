/*
 * Carries an active type, topic id, goods id and amount. The constructor sets all four at once, in
 * that order.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class TopoicInfoParamBean extends BaseBean {

    @JsonName("active_type")
    public int activeType;

    @JsonName("topic_id")
    public int topicId;

    @JsonName("goods_id")
    public int goodsId;

    public int amount;

    public TopoicInfoParamBean(int activeType,int topicId,int goodsId,int amount){
        this.activeType = activeType;
        this.topicId = topicId;
        this.goodsId = goodsId;
        this.amount = amount;
    }

}
