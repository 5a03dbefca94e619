/*
 * A brand sub-category with an id, a title, a big picture and its list of goods.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class BrandCateChildBean extends BaseBean {

    public int id;
    public String title;
    @JsonName("big_pic")
    public String bigPic;
    public List<MainGoodsBean> goods;
}
