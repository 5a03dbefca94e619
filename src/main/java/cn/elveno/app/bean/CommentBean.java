/*
 * One goods review: reviewer nickname and avatar, picture, star count, text and an is_star flag,
 * plus the reviewed goods' id, name, picture and spec item.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class CommentBean extends BaseBean {
    public int id;
    @JsonName("goods_id")
    public int goodsId;
    public String nickname;
    public String avater;
    public String pic;
    public int star;
    public String info;
    @JsonName("is_star")
    public boolean isStar;
    @JsonName("goods_name")
    public String goodsName;
    @JsonName("goods_pic")
    public String goodsPic;
    @JsonName("spec_item")
    public String specItem;
}
