/*
 * Holds the data for confirming an order: one total block and a list of goods groups. Each group
 * pairs a topic_id with its own nested TopicInfoBean and a list of item beans. All four nested
 * classes are inner rather than static classes, so an instance can only be built through an
 * enclosing OrderConfirmDetailBean. Money fields here are doubles, unlike the String prices in
 * OrderBean.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class OrderConfirmDetailBean extends BaseBean {


    public OrderTotalBean total;
    public List<OrderGoodsBean> goods;


    /**
     * The three totals are doubles, and code is a String.
     */
    public class OrderTotalBean extends BaseBean{

        public String code;

        @JsonName("total_price")
        public double totalPrice;

        @JsonName("topic_sub_price")
        public double topicSubPrice;

        @JsonName("pay_price")
        public double payPrice;

    }

    /**
     * Holds one topic_id together with that topic's info and its goods items.
     */
    public class OrderGoodsBean extends BaseBean{

        @JsonName("topic_id")
        public int topicId;

        /**
         * Inside this file TopicInfoBean names the nested class below, not
         * cn.elveno.app.bean.TopicInfoBean. The two have different fields.
         */
        @JsonName("topic_info")
        public TopicInfoBean topicInfo;

        public List<OrderGoodsItemBean> goods;

    }

    public class TopicInfoBean extends BaseBean{

        public int id;
        public String title;

        @JsonName("no_enough")
        public String noEnough;

        @JsonName("new_price")
        public double newPrice;

        @JsonName("old_price")
        public double oldPrice;

        public String type;

        public int minNum;

        public int yhNum;

        public int minPrice;

        public int yhPrice;

        @JsonName("sub_price")
        public double subPrice;

    }

    public class OrderGoodsItemBean extends BaseBean{

        public int id;
        public String title;

        public String pic;

        @JsonName("spec_name")
        public String specName;

        @JsonName("spec_key")
        public String specKey;

        public int amount;

        public double price;

        @JsonName("topic_id")
        public int topicId;

    }

}
