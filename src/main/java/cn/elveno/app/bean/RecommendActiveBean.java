/*
 * Holds one active entry of a RecommendedBean, with e_date stored as a long and a goodsId.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class RecommendActiveBean extends BaseBean {


    public int id;
    public String type;
    public String code;
    @JsonName("e_date")
    public long eDate;
    public int goodsId;

}
