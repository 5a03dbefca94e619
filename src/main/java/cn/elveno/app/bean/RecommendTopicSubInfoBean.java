/*
 * Holds a topic's sub-price and sub-rebate tiers as lists of TopicSubPriceBean and
 * TopicSubRebateBean, with bDate and eDate as longs and a show flag.
 */
package cn.elveno.app.bean;

import java.util.List;

public class RecommendTopicSubInfoBean extends BaseBean {


    public int topicId;

    public List<TopicSubPriceBean> topicSubPirceList;

    public List<TopicSubRebateBean> topicSubRebateList;

    public long bDate;

    public long eDate;

    public boolean show;

    public String topicSubEnum;



}
