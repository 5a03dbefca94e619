/*
 * One open-screen entry: id, name, image and link URLs, a long display_time value and an is_skip
 * flag.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OpenScreenBean extends BaseBean {
    /**
     * id : 4
     * name : 第二
     * display_time : 3
     * is_skip : true
     */

    @JsonName("is_skip")
    public boolean isSkip;
    public int id;
    public String name;
    @JsonName("display_time")
    public long displayTime;
    @JsonName("image_url")
    public String imageUrl;
    @JsonName("link_url")
    public String linkUrl;
}
