/*
 * Holds a header block shared by OrderDetailBean and RefundDetailBean: a title, an int img, begin
 * and end strings and an end time as a long.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class OrderDetailHeaderbean extends BaseBean

{

    public String title;

    public int img;
    @JsonName("time_begin_str")
    public String timeBeginStr;
    @JsonName("time_end_str")
    public String timeEndStr;

    @JsonName("end_time")
    public long endTime;


}
