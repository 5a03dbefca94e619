/*
 * Generic page wrapper: the server's totals, page numbers and request time plus the current page's
 * items as a List of T, reused by several beans with different element types.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class ListPageBean<T> extends BaseBean {
    /**
     * 数据总条数
     */
    public int total;
    /**
     * 每页的数量
     */
    @JsonName("per_page")
    public int perPage;
    /**
     * 当前页码
     */
    @JsonName("current_page")
    public int currentPage;
    /**
     * 最后一页
     */
    @JsonName("last_page")
    public int lastPage;
    /**
     * 服务器请求时间戳
     */
    @JsonName("request_time")
    public long requestTime;

    /**
     * 列表数据
     */
    public List<T> data;
}
