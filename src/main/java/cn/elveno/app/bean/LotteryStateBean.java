/*
 * A lottery entry with an id, a name, a link and an is_viewed flag.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class LotteryStateBean extends BaseBean{
    public int id;
    public String name;
    public String link;
    @JsonName("is_viewed")
    public boolean isViewed;
}
