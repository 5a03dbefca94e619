/*
 * Holds one search suggestion: a word, an attach URL and icon, and an int obj_type.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class SearchContactBean extends BaseBean {

    @JsonName("attach_url")
    public String attachUrl;
    public String word;
    @JsonName("attach_icon")
    public String attachIcon;
    @JsonName("obj_type")
    public int objType;


}
