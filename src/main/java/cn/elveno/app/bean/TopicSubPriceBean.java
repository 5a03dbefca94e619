/*
 * Holds one minPrice and yhPrice int pair for the price list in RecommendTopicSubInfoBean.
 */
package cn.elveno.app.bean;

public class TopicSubPriceBean extends BaseBean {

    public int minPrice;
    public int yhPrice;

}
