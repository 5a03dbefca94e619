/*
 * Holds one hot word with its url and icon, without extending BaseBean.
 */
package cn.elveno.app.bean;

public class SearchHotWordBean {

    public String hotword;
    public String url;
    public String icon;


}
