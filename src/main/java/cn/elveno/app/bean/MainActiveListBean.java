/*
 * Pairs an ActivityParamBean with one page of that activity's goods.
 */
package cn.elveno.app.bean;

public class MainActiveListBean extends BaseBean{

    public ActivityParamBean active;

    public ListPageBean<LimitSecondChildBean> goods;
}
