package cn.elveno.app.bean;

import unnamed.JsonName;

public class MainGoodsBean extends BaseBean{

//    markey_price int 998 现价
    @JsonName("markey_price")
    public int markeyPrice;
//    promotion_price int 666 原价
    @JsonName("promotion_price")
    public int promotionPrice;
//    sales int 2 已售数量
    public int sales;
//    price int 333 售价
    public int price;
//    id int 1317 商品id
    public int id;
//    pic string 商品图片
    public String pic;
}
