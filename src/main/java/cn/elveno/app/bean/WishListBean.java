/*
 * Holds a picture and a link for one wish list entry.
 */
package cn.elveno.app.bean;

public class WishListBean extends BaseBean {

    public String pic;
    public String link;
}
