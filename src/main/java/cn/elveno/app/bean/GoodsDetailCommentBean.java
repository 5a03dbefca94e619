/*
 * Goods detail extras: id, collect state and cart count as ints, plus the list of reviews.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class GoodsDetailCommentBean extends BaseBean{
    public int id;
    @JsonName("is_collect")
    public int isCollect;
    @JsonName("cart_num")
    public int cartNum;
    public List<CommentBean> comment;
}
