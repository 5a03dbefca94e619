/*
 * Holds the page data for one activity: a start and end timestamp, a state code, and
 * picture-and-link entries for home, venues, games, steps and topics.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class Active11DataBean extends BaseBean {
    @JsonName("activity_home")
    public ActiveInnerDate activityHome;
    @JsonName("b_date")
    public long startDate;
    @JsonName("e_date")
    public long endDate;
    @JsonName("go_home")
    public ActiveInnerDate goHome;
    @JsonName("go_venue")
    public List<ActiveInnerDate> goVenue;
    public int state;
    public List<ActiveInnerDate> game;
    public List<ActiveInnerDate> step;
    public List<ActiveInnerDate> topic;

    /**
     * Each entry pairs a picture with a link; it implements Serializable itself because it does
     * not extend BaseBean.
     */
    public static class ActiveInnerDate implements java.io.Serializable {
        public String pic;

        public String link;
    }
}
