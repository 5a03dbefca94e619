package cn.elveno.app.bean;

import unnamed.JsonName;

public class ActivityParamBean extends BaseBean{
//    id int 61 活动id
    public int id;
//    title string "秋冬可以穿什么之 布鞋篇"	活动标题
    public String title;
//    pic string 活动图片
    public String pic;
    /**
     * Colour and model are kept as raw strings, and nothing here parses them.
     */
    @JsonName("show_model")
    public String showModel;
    @JsonName("background_color")
    public String backgroundColor;
}
