/*
 * Full detail of one goods: identity and text, prices kept as strings, promotion, sale and stock
 * state, cart and shop flags, shop data and specs. Specs come in two shapes: specList groups
 * selectable GoodsSizeBean items under each title, while spec holds priced GetspecBean entries
 * identified by key and keyName with their own sku, prices, stock and sales. All nested classes
 * are non-static, so each of their instances is bound to an enclosing GoodsDetailBean.
 */
package cn.elveno.app.bean;

import java.util.List;

import unnamed.JsonName;

public class GoodsDetailBean extends BaseBean {
    public int id;
    public String title;
    public String info;
    public String slide;
    public String price;
    @JsonName("markey_price")
    public String markeyPrice;
//    active_e_date int 1672935060 活动结束时间戳
    @JsonName("active_e_date")
    public long activeEdate;
//    is_promotion int 0 是否是促销商品	1(1是0否）
    @JsonName("is_promotion")
    public int isPromotion;
//    promotion_price string "299" 现价（促销价)
    @JsonName("promotion_price")
    public String promotionPrice;
//    is_sale int 0 是否下架	1(1是0否）
    @JsonName("is_sale")
    public int isSale;
    public int stock;
    public int sales;
    public String pic;
    public String notice;
    @JsonName("info_arr")
    public List<String> infoArr;
    /**
     * Active entries attached to this goods, each with its own end timestamp eDate.
     */
    public List<ActiveBean> active;
    public List<GetspecBean> spec;
    //    can_add_cart bool true 是否可以加入购物车	true(true  非0可以，false 0不可以）
    @JsonName("can_add_cart")
    public boolean canAddCart;
    //    has_shop_info bool true ：跳店铺，false：什么都不做
    @JsonName("has_shop_info")
    public boolean hasShopInfo;
    @JsonName("avatar_url")
    public String avatarUrl;
    public ShopInfoBean shop;

    @JsonName("spec_list")
    public List<SpectItemBean> specList;

    /**
     * A titled group of options; each GoodsSizeBean in list carries an item id, the item text and
     * an isCheck flag.
     */
    public class SpectItemBean extends BaseBean{
        public String title;
        public List<GoodsSizeBean> list;
    }

    /**
     * One priced spec entry; every price here is a string, so any arithmetic needs parsing first,
     * while stock and sales are ints.
     */
    public class GetspecBean extends BaseBean{
        public int id;
        public String key;
        public String sku;
        public String price;
        @JsonName("cost_price")
        public String costOrice;
        @JsonName("promotion_price")
        public String promotionPrice;
        @JsonName("cost_activity_price")
        public String costActivityPrice;
        public String pic;
        @JsonName("key_name")
        public String keyName;
        public int stock;
        public int sales;
        @JsonName("goods_id")
        public int goodsId;
    }

    public class GoodsSizeBean extends BaseBean{
        @JsonName("item_id")
        public int itemId;
        public String item;
        public boolean isCheck;

    }
    /**
     * An active entry with id, code, type string, end timestamp and goods id; goodsId has no
     * JsonName annotation here, unlike the goods_id fields elsewhere.
     */
    public class ActiveBean extends BaseBean{

        public int id;
        public String code;
        @JsonName("e_date")
        public long eDate;
        public String type;
        public int goodsId;
    }
    @JsonName("spec_count")
    public int specCount;
    @JsonName("show_market_price")
    public boolean showMarketPrice;

    @JsonName("supplier_cs_id")
    public String supplierCsId;
}
