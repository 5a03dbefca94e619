/*
 * One banner entry with title, picture, link, a sequence number and two color strings.
 */
package cn.elveno.app.bean;

public class BannerBean extends BaseBean{
    public int id;
    public String title;
    public String pic;
    public String url;
    public int sequence;
    public String color1;
    public String color2;
}
