package cn.elveno.app.bean;

import unnamed.JsonName;

public class MyCollectGoodsBean extends BaseBean{
//    id int 10018 商品id
//    title string 商品名称
//    pic string 商品图片地址
//    markey_price string "699" 现价
//    price string "2388" 原价
//    is_sale int 1 是否上架 1是0否
    public int id;
    public String title;
    public String pic;
    /**
     * Both prices are Strings, and isSale is an int flag, 1 or 0 per the note above.
     */
    @JsonName("markey_price")
    public String markeyPrice;
    public String price;
    @JsonName("is_sale")
    public int isSale;
}
