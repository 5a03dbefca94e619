/*
 * Pairs a num with a cartId, both set through the constructor.
 */
package cn.elveno.app.bean;

public class ShopCarGoodsAmountBean extends BaseBean {

    public int num;

    public int cartId;

    public ShopCarGoodsAmountBean(int num,int cartId){

        this.num = num;
        this.cartId = cartId;

    }
}
