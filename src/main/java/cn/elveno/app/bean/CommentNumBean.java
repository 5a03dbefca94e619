/*
 * Two review counters for goods: the total comment number and the high comment number.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class CommentNumBean extends BaseBean{
    @JsonName("goods_comment_num")
    public int goodsCommentNum;
    @JsonName("high_comment_num")
    public int highCommentNum;

}
