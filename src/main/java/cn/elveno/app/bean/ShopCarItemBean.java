/*
 * Holds one cart item with its cart id, goods data, spec, sale state, topic id, price string and
 * amount.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ShopCarItemBean extends BaseBean{

    @JsonName("cart_id")
    public int cartId;

    public int id;

    public String title;

    public String pic;

    @JsonName("key_name")
    public String keyName;

    public int stock;

    @JsonName("spec_key")
    public String specKey;

    @JsonName("is_sale")
    public int isSale;
    @JsonName("topic_id")
    public int topicId;

    public String price;

    public int amount;

    @JsonName("m_class")
    public String mClass;

    @JsonName("real_class")
    public String realClass;

    public boolean ischeck = false;
}
