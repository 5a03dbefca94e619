/*
 * Holds one ad entry with an id, a name, an int type, an image URL and a link URL.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class PlaqueAdBean extends BaseBean {

    public int id;
    public String name;
    public int type;

    @JsonName("image_url")
    public String imageUrl;

    @JsonName("link_url")
    public String linkUrl;



}
