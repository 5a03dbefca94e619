/*
 * An entry of an id and an image URL.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class NewCustomerBean extends BaseBean {
    public int id;
    @JsonName("image_url")
    public String imageUrl;
}
