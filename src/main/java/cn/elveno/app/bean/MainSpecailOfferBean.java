/*
 * An offer entry with a link, a title, a picture and a category id.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class MainSpecailOfferBean extends BaseBean{

    public String href;
    public String title;
    public String pic;
    @JsonName("cat_id")
    public int catId;

}
