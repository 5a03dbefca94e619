/*
 * Holds a shop's id, name, goods count as a String, logo and picture, plus three float fields:
 * express, description and service.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ShopInfoBean extends BaseBean {

    public float express;
    public float description;
    public float service;
    public int id;
    @JsonName("shop_name")
    public String shopName;
    @JsonName("goods_num")
    public String goodsNum;
    @JsonName("logo_pic")
    public String logopic;
    public String pic;

}
