/*
 * Holds one minNum and yhNum int pair for the rebate list in RecommendTopicSubInfoBean.
 */
package cn.elveno.app.bean;

public class TopicSubRebateBean extends BaseBean {

    public int minNum;
    public int yhNum;

}
