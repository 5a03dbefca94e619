/*
 * A titled block with a description, a link and a spec_active_id string, carrying its list of
 * goods.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class MainTodayGoodsBean extends BaseBean{

    public String title;

    public String description;

    public String link;

    @JsonName("spec_active_id")
    public String specActiveId;

    public List<MainGoodsBean> goods;
}
