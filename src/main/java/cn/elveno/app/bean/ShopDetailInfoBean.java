/*
 * Pairs a shop's ShopInfoBean with a paged list of its goods.
 */
package cn.elveno.app.bean;

public class ShopDetailInfoBean extends BaseBean {
    public ShopInfoBean shop;
    public ListPageBean<SpecialPerformanceListBean> goods;
}
