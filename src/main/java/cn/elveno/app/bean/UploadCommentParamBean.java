/*
 * Gathers every field of a comment upload in one constructor call: order, user and goods ids,
 * three scores, the spec item, nickname, avater, picture and text.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class UploadCommentParamBean extends BaseBean {

    @JsonName("order_id")
    public int orderId;

    @JsonName("user_id")
    public int userId;

    @JsonName("goods_id")
    public int goodsId;

    @JsonName("score_1")
    public int score1;

    @JsonName("score_2")
    public int score2;

    @JsonName("score_3")
    public int score3;

    @JsonName("spec_item")
    public String specItem;

    public String nickname;

    public String avater;

    public String pic;

    public String info;

    /**
     * Argument order matters here, because the eleven values are assigned one to one. Swapping two
     * ints such as score1 and score2, or two Strings such as pic and info, still compiles but
     * stores the wrong value.
     */
    public UploadCommentParamBean(int orderId,int userId,int goodsId,int score1,int score2,int score3,String specItem,String nickname,String avater,String pic,String info){
        this.orderId = orderId;
        this.userId = userId;
        this.goodsId = goodsId;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.specItem = specItem;
        this.nickname = nickname;
        this.avater = avater;
        this.pic = pic;
        this.info = info;


    }

}
