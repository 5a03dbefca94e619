/*
 * Holds the string names of tracked events. Values starting with view name screens that were
 * shown, values starting with click name taps, and from_ values tag where a user came from. The
 * text is sent exactly as written, so renaming a value changes the event name recorded for every
 * caller. Separators and case vary from value to value, so values should be copied from here
 * rather than typed from memory.
 */
package cn.elveno.app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventConstant {



    /**
     * Tags for the entry point and the source page. They are separate from the from_like2 and
     * from_page2 values further down.
     */
    public static final String COME_INDEX = "come_index";
    public static final String FROM_PAGE = "from_page";
    public static final String CLICK_SEARCH = "click_search";
    public static final String CLICK_COLLECT = "click_collect";
    public static final String CLICK_CART = "click_cart";
    public static final String CLICK_MY_COUPON = "click_my_coupon";
    public static final String CLICK_SET = "click_set";
    public static final String CLICK_LOGOUT = "click_logout";
    /**
     * Uses a hyphen, not an underscore, as do click-shop, view-logout and view-shop. The values
     * are sent character for character, so "order_shop" would be a different event.
     */
    public static final String ORDER_SHOP = "order-shop";
    /**
     * Mixed-case value, matched exactly as written. click_customeService below is the same.
     */
    public static final String CLICK_NWEPACKAGE = "click_nwePackage";
    public static final String CLICK_NEW_PACKAGE_KNOW = "click_new_package_know";
    /**
     * The 2 suffixes make these distinct events from FROM_PAGE, not aliases of it.
     */
    public static final String FROM_LIKE2 = "from_like2";
    public static final String FROM_PAGE2 = "from_page2";
    public static final String VIEW_CART_PAGE = "view_cart_page";
    public static final String VIEW_TOPIC_PAGE = "view_topic_page";
    public static final String VIEW_ODER_DETAIL_PAGE = "view_oder_detail_page";
    public static final String CLICK_ADD_CART = "click_add_cart";
    public static final String CLICK_SHOP = "click-shop";
    public static final String CLICK_OTHER = "click_other";
    public static final String VIEW_DAIFUKUAN = "view_daifukuan";
    public static final String CLICK_CANCEL_ORDER = "click_cancel_order";
    public static final String VIEW_ZFSHIBAI = "view_zfshibai";
    public static final String VIEW_QRXIADAN = "view_qrxiadan";
    public static final String VIEW_ZFCHENGGONG = "view_zfchenggong";
    public static final String VIEW_COMMENT = "view_comment";
    public static final String CLICK_COMMENT = "click_comment";
    public static final String SEARCH_WORD = "search_word";
    public static final String VIEW_SEARCH_PAGE = "view_search_page";
    public static final String GET_NEW_PACKAGE = "get_new_package";
    public static final String VIEW_BRAND_PAGE = "view_brand_page";
    public static final String CLICK_BRAND = "click_brand";
    public static final String VIEW_BRAND = "view_brand";
    /**
     * Second-level page views are separate events from VIEW_BRAND_PAGE and the other first-level
     * views.
     */
    public static final String VIEW_BRAND_PAGE2 = "view_brand_page2";
    public static final String VIEW_CATEGORY_PAGE2 = "view_category_page2";
    public static final String VIEW_GOODS_PAGE2 = "view_goods_page2";
    public static final String CLICK_TOPIC = "click_topic";
    public static final String VIEW_TOPIC_PAGE2 = "view_topic_page2";
    public static final String CLICK_TOPIC_V1 = "click_topic_v1";
    public static final String CLICK_BANNER = "click_banner";
    public static final String VIEW_NEW_PAGE = "view_new_page";
    public static final String CLICK_COMMON_PORCELAIN = "click_common_porcelain";
    public static final String VIEW_ACTIVE_PAGE = "view_active_page";
    public static final String CLICK_TOPIC_RECOMMEND2 = "click_topic_recommend2";
    public static final String CLICK_TOPIC_RECOMMEND3 = "click_topic_recommend3";
    public static final String VIEW_LIMIT_PAGE = "view_limit_page";
    public static final String CLICK_CUSTOMESERVICE = "click_customeService";
    public static final String VIEW_LOGIN = "view_login";
    public static final String VIEW_LOGOUT = "view-logout";
    public static final String VIEW_SHOP = "view-shop";
    public static final String VIEW_MODEL_ACTIVE1_PAGE = "view_model_active1_page";
    public static final String VIEW_MODEL_ACTIVE2_PAGE = "view_model_active2_page";
    public static final String CLICK_FEEDBACK = "click_feedback";

    /**
     * Stateless Companion instance created when the class is initialised. Its marker-taking
     * constructor only delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
