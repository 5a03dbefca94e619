/*
 * One item of the list held in NewExclusiveDetailBean: prices as strings and sub_price as an int.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class NewExclusiveBean extends BaseBean {
    public int id;
    public String title;
    @JsonName("down_price")
    public String downPrice;
    public String pic;
    @JsonName("promotion_price")
    public String promotionPrice;
    @JsonName("markey_price")
    public String markeyPrice;
    @JsonName("sub_price")
    public int subPrice;

    /**
     * Sets six fields and leaves downPrice null; the parameter order puts pic before
     * promotionPrice, unlike the field order.
     */
    public NewExclusiveBean(int id, String title, String pic, String promotionPrice, String markeyPrice, int subPrice) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.promotionPrice = promotionPrice;
        this.markeyPrice = markeyPrice;
        this.subPrice = subPrice;
    }

    /**
     * Leaves every field at its default.
     */
    public NewExclusiveBean() {
    }
}
