/*
 * Holds a default hot word and a list of hot words, without extending BaseBean.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class SearchHotDefaultBean {

    @JsonName("default_hotword")
    public String defaultHotword;
    public List<SearchHotWordBean> hotwords;

}
