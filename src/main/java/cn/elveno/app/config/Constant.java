/*
 * Holds compile-time constants with no logic: numeric and string ids, action strings, key names
 * for stored values and message fields, a private link scheme with its page and parameter names,
 * and image and paging limits. Every field is a static final primitive or String initialised with
 * a literal, so Java inlines each value into the classes that use it; changing a value means
 * recompiling every user, not just this class. The action strings mostly repeat their own field
 * names, which keeps them unique and readable in logs.
 */
package cn.elveno.app.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and there is nothing useful to instantiate.
 */
public final class Constant {

    /**
     * Numeric ids paired by the LEVEL and SHOP prefixes: each prefix has one question template id,
     * one group id and one welcome id, all used as given with no lookup or range check.
     */
    public static final long LEVEL_CUSTOM_QUESTION_TEMPLETE_ID = 2888740;
    public static final long SHOP_CUSTOM_QUESTION_TEMPLETE_ID = 2889602;
    public static final long LEVEL_CUSTOM_GROUP_ID = 398080758;
    public static final long SHOP_CUSTOM_GROUP_ID = 398069347;

    /**
     * Unlike the numeric ids above, the welcome ids are Strings, so they are matched as text, and
     * "339" is not equal to "0339".
     */
    public static final String LEVEL_CUSTOM_WELLCOME_ID = "339";
    public static final String SHOP_CUSTOM_WELLCOME_ID = "438";



    public static final String ACTIVITY_NAME = "2021_newYearGoods";
    public static final String COLLECT_CARD_2020_1212 = "2021_NewYear_Answer";


    /**
     * Lowercase scope text that is used exactly as written, unlike the upper-case action keys
     * below.
     */
    public static final String SN_SAPI_USER_INFO = "snsapi_userinfo";



    /**
     * Key name for a stored device flag, separate from FLAG_UUID further down.
     */
    public static final String FLAG_DEVICE = "FLAG_DEVICE";
    /**
     * Action strings start here. Each value must stay unique among the actions, because two
     * actions sharing one string could not be told apart.
     */
    public static final String KEY_ACTION_TOKEN_ERROR = "KEY_ACTION_TOKEN_ERROR";
    public static final String KEY_ACTION_LOGIN_SUCCESS = "KEY_ACTION_LOGIN_SUCCESS";
    public static final String KEY_ACTION_LOGIN_OUT = "KEY_ACTION_LOGIN_OUT";
    public static final String KEY_ACTION_LOGIN_OUT_SUCCESS = "KEY_ACTION_LOGIN_OUT_SUCCESS";
    public static final String KEY_ACTION_MINE_2_LOGIN = "KEY_ACTION_MINE_2_LOGIN";
    public static final String KEY_ACTION_CHOOSE_ADDRESS_SUCCESS = "KEY_ACTION_CHOOSE_ADDRESS_SUCCESS";
    /**
     * This value is not the field name letter for letter, so both the sending and the receiving
     * side should use the field rather than retype the name.
     */
    public static final String KEY_ACTION_ALTER_ADDRESS_SUCCESS = "KEY_ACTION_ALTER_ADDRESS_SUCESS";
    public static final String KEY_ACTION_DELETE_ADDRESS_SUCECSS = "KEY_ACTION_DELETE_ADDRESS_SUCECSS";
    public static final String KEY_ACTION_GET_GIFT_SUCCESS = "KEY_ACTION_GET_GIFT_SUCCESS";
    public static final String KEY_ACTION_ORDER_COMMENT_SUCCESS = "KEY_ACTION_ORDER_COMMENT_SUCCESS";
    public static final String KEY_ACTION_ALTER_ORDER_STATUS_SUCCESS = "KEY_ACTION_ALTER_ORDER_STATUS_SUCCESS";
    public static final String KEY_ACTION_DELETE_ORDER_SUCCESS = "KEY_ACTION_DELETE_ORDER_SUCCESS";
    public static final String KEY_ACTION_CANCEL_REFUND_DETAIL = "KEY_ACTION_CANCEL_REFUND_DETAIL";
    public static final String KEY_ACTION_SUBMIT_LOGISTICS_SUCCESS = "KEY_ACTION_SUBMIT_LOGISTICS_SUCCESS";
    public static final String KEY_ACTION_WX_PAY_REBACK_RESULT = "KEY_ACTION_WX_PAY_REBACK_RESULT";
    public static final String KEY_ACTION_PAY_FAIL = "KEY_ACTION_PAY_FAIL";
    public static final String KEY_ACTION_WX_PAY_FAIL = "KEY_ACTION_WX_PAY_FAIL";
    public static final String KEY_ACTION_PAY_SUCCESS = "KEY_ACTION_PAY_SUCCESS";
    public static final String KEY_ACTION_COMMENT_PRISE_DATA = "KEY_ACTION_COMMENT_PRISE_DATA";
    public static final String KEY_ACTION_REFRESH_SHOP_CAR = "KEY_ACTION_REFRESH_SHOP_CAR";
    public static final String KEY_ACTION_CLOSE_SHOP_CAR = "KEY_ACTION_CLOSE_SHOP_CAR";
    public static final String KEY_ACTION_ADD_GOODS_INTO_SHOP_CAR = "KEY_ACTION_ADD_GOODS_INTO_SHOP_CAR";
    public static final String KEY_ACTION_DELETE_SHOP_CAR_ITEM = "KEY_ACTION_DELETE_SHOP_CAR_ITEM";
    public static final String KEY_ACTION_DELETE_MY_SHOP_CART = "KEY_ACTION_DELETE_MY_SHOP_CART";
    public static final String KEY_ACTION_ADD_CAR_GOODS_AMOUNT = "KEY_ACTION_ADD_CAR_GOODS_AMOUNT";
    public static final String KEY_ACTION_REDUCE_CAR_GOODS_AMOUNT = "KEY_ACTION_REDUCE_CAR_GOODS_AMOUNT";
    public static final String KEY_ACTION_SHOP_CAR_2_LOGIN = "KEY_ACTION_SHOP_CAR_2_LOGIN";
    public static final String KEY_ACTION_URL_GO_2_ORDER_LIST = "KEY_ACTION_URL_GO_2_ORDER_LIST";
    public static final String KEY_ACTION_URL_GO_2_ORDER_DETAIL = "KEY_ACTION_URL_GO_2_ORDER_DETAIL";
    public static final String KEY_ACTION_URL_GO_2_LOGISTICS = "KEY_ACTION_URL_GO_2_LOGISTICS";
    public static final String KEY_ACTION_URL_GO_2_REFUND_DETAIL = "KEY_ACTION_URL_GO_2_REFUND_DETAIL";
    public static final String KEY_ACTION_URL_GO_2_MY_COUPON = "KEY_ACTION_URL_GO_2_MY_COUPON";
    public static final String KEY_ACTION_URL_GO_2_MY_COSTOM = "KEY_ACTION_URL_GO_2_MY_COSTOM";
    public static final String KEY_ACTION_URL_GO_2_MY_COLLECT = "KEY_ACTION_URL_GO_2_MY_COLLECT";
    public static final String KEY_ACTION_URL_GO_2_MY_SHOP_CAR = "KEY_ACTION_URL_GO_2_MY_SHOP_CAR";
    public static final String KEY_ACTION_DELETE_SHOP_CAR_SUCECSS = "KEY_ACTION_DELETE_SHOP_CAR_SUCECSS";
    public static final String KEY_ACTION_GO_2_SEARCH_ACTION = "KEY_ACTION_GO_2_SEARCH_ACTION";
    public static final String KEY_ACTION_GO_SEARCH = "KEY_ACTION_GO_SEARCH";
    public static final String KEY_ACTION_REFRESH_SEARCH_HISTORY = "KEY_ACTION_REFRESH_SEARCH_HISTORY";
    public static final String KEY_ACTION_CLOSE_EARCH_RESULT = "KEY_ACTION_CLOSE_EARCH_RESULT";
    public static final String KEY_ACTION_CHOOSE_COMPANY = "KEY_ACTION_CHOOSE_COMPANY";
    public static final String KEY_ACTION_UPDATE_SPECIAL_ACTIVE_TIME = "KEY_ACTION_UPDATE_SPECIAL_ACTIVE_TIME";
    public static final String KEY_ACTION_WX_REQ_LOGIN = "KEY_ACTION_WX_REQ_LOGIN";
    public static final String KEY_ACTION_WX_REQ_QX_LOGIN = "KEY_ACTION_WX_REQ_QX_LOGIN";
    public static final String KEY_ACTION_NO_CHOOSE_COUPONE_USE = "KEY_ACTION_NO_CHOOSE_COUPONE_USE";
    public static final String KEY_ACTION_CHOOSE_COUPONE_GO_USE = "KEY_ACTION_CHOOSE_COUPONE_GO_USE";
    public static final String KEY_ACTION_PRICE_ORDER_TYPE = "KEY_ACTION_PRICE_ORDER_TYPE";
    public static final String KEY_ACTION_HIDE_SOFT_KEYBORD = "KEY_ACTION_HIDE_SOFT_KEYBORD";
    public static final String KEY_ACTION_DELETE_MY_COLLECT = "KEY_ACTION_DELETE_MY_COLLECT";
    public static final String KEY_ACTIONDELETE_CHOOSE_IMG = "KEY_ACTIONDELETE_CHOOSE_IMG";
    public static final String KEY_ACTION_SEARCH_EMPTY = "KEY_ACTION_SEARCH_EMPTY";
    public static final String KEY_ACTION_H5_IS_LOGIN = "KEY_ACTION_H5_IS_LOGIN";
    public static final String KEY_ACTION_SET_SHOP_TITLE = "KEY_ACTION_SET_SHOP_TITLE";
    public static final String KEY_ACTION_SET_SPECIAL_TITLE = "KEY_ACTION_SET_SPECIAL_TITLE";
    public static final String KEY_ACTION_CLICK_ROB_PACKAGE = "KEY_ACTION_CLICK_ROB_PACKAGE";
    public static final String KEY_ACTION_ROB_PACKAGE_LOGIN_EVENT = "KEY_ACTION_ROB_PACKAGE_LOGIN_EVENT";
    public static final String KEY_ACTION_GO_2_NEW_YORKER = "KEY_ACTION_GO_2_NEW_YORKER";
    public static final String KEY_ACTION_NEW_YOURKER_CLICK_ROB_PACKAGE = "KEY_ACTION_NEW_YOURKER_CLICK_ROB_PACKAGE";
    public static final String KEY_ACTION_ROB_PACKAGE_NEW_YORKER_LOGIN_EVENT = "KEY_ACTION_ROB_PACKAGE_NEW_YORKER_LOGIN_EVENT";
    public static final String KEY_ACTION_NO_NEED_HANDLE = "KEY_ACTION_NO_NEED_HANDLE";
    public static final String KEY_ACTION_ACTIVE_OVER_BACK_2_MAIN = "KEY_ACTION_ACTIVE_OVER_BACK_2_MAIN";

    /**
     * An action name followed by three lowercase field keys. The title value is the same string as
     * PRIVATE_PROTOCOL_PARAM_TITLE, so either field reads the same entry.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Holds the same string as KEY_MAIN_TAB, so code using either name reads and writes the same
     * key.
     */
    public static final String KEY_PROTOCOL_ADDRESS = "KEY_MAIN_TAB";

    /**
     * Same value as SEARCH_HOSTORY, so both names refer to one stored search history.
     */
    public static final String FILE_NAME_SEARCH_HOSTORY = "FILE_NAME_SEARCH_HOSTORY";

    /**
     * Scheme name for the private link protocol. The constants that follow, down to topic_list,
     * name destination pages, and those from topic_id on name link parameters.
     */
    public static final String PRIVATE_PROTOCOL_SCHEMA = "mmm";
    public static final String PRIVATE_PROTOCOL_GOODS_DETAIL = "goods_detail";// 商品详情
    public static final String PRIVATE_PROTOCOL_MY_COLLECT = "my_collect";// 我的收藏
    public static final String PRIVATE_PROTOCOL_ORDER_LIST = "order_list";// 我的订单
    public static final String PRIVATE_PROTOCOL_ORDER_DETAIL = "order_detail";// 订单详情
    public static final String PRIVATE_PROTOCOL_EXPRESS_DETAIL = "express_detail";// 查看物流
    public static final String PRIVATE_PROTOCOL_MY_COUPON = "my_coupon";// 我的优惠卷
    public static final String PRIVATE_PROTOCOL_TOPIC_DETAIL = "topic_detail";// 专题详情
    public static final String PRIVATE_PROTOCOL_SPEC_ACTIVE_DETAIL = "spec_active_detail";//特价页面
    public static final String PRIVATE_PROTOCOL_CUSTOMER_SERVICE = "customer_service";// 联系客服
    public static final String PRIVATE_RETURN_GOODS_DETAIL = "return_goods_detail";// 退货退款详情
    public static final String PRIVATE_PROTOCOL_MY_CART = "my_cart";// 我的购物车
    public static final String PRIVATE_PROTOCOL_NEW_GOODS_LIST = "new_goods_list";// 新品上市
    public static final String PRIVATE_PROTOCOL_LIMIT_GOODS_LIST = "limit_goods_list";// 限免专区
    public static final String PRIVATE_MAIN_HOME = "main_home";// 主页

    public static final String PRIVATE_PROTOCOL_TOPIC_LIST = "topic_list";// 专题列表

    public static final String PRIVATE_PROTOCOL_PARAM_TOPIC_ID = "topic_id";// 专题id
    /**
     * Two colour keys placed among the link parameters. Their values are generic, so they are easy
     * to confuse with other keys if copied by text.
     */
    public static final String WEB_TITLE_BG_COLOR_1 = "color1";
    public static final String WEB_TITLE_BG_COLOR_2 = "color2";
    // 特价活动id
    public static final String PRIVATE_PROTOCOL_PARAM_SPEC_ACTIVE_ID = "spec_active_id";//特价活动Id
    // 商品id
    public static final String PRIVATE_PROTOCOL_PARAM_GOODS_ID = "goods_id";
    // 分类id
    public static final String PRIVATE_PROTOCOL_PARAM_CAT_ID = "cat_id";

    /**
     * A generic "type" parameter whose meaning depends on the page it is sent to.
     */
    public static final String PRIVATE_PROTOCOL_PARAM_TYPE = "type";

    public static final String PRIVATE_PROTOCOL_PARAM_ORDER_ID = "order_id";//订单id
    /**
     * This field and the next one both hold "msg_id", so they are interchangeable wherever they
     * are read.
     */
    public static final String PRIVATE_PROTOCOL_PARAM_MSG_ID = "msg_id";//消息id
    public static final String PRIVATE_PROTOCOL_MSG_ID = "msg_id";//消息id
    public static final String PRIVATE_PROTOCOL_PARAM_ORDER_SN = "order_sn";//订单编号
    public static final String PRIVATE_PROTOCOL_PARAM_M_CLASS = "m_class";
    public static final String PRIVATE_PROTOCOL_PARAM_ORDER_STATE = "order_state";//订单状态
    public static final String PRIVATE_PROTOCOL_PARAM_TITLE = "title";
    public static final String PRIVATE_PROTOCOL_PARAM_DATA = "data";//data
    public static final String PRIVATE_PROTOCOL_PARAM_DAY = "day";//day
    public static final String PRIVATE_PROTOCOL_PARAM_INDEX = "index";
    /**
     * Caps on how many images can be selected: 9 in general and 4 for the advice flow named by the
     * second field.
     */
    public static final int MAX_SELECT_IMG_COUNT = 9;
    public static final int MAX_SELECT_ADVICE_IMG_COUNT = 4;
    /**
     * Duplicates FILE_NAME_SEARCH_HOSTORY. If only one of the two is changed, callers split across
     * two stores.
     */
    public static final String SEARCH_HOSTORY = "FILE_NAME_SEARCH_HOSTORY";

    /**
     * Page size for paged lists. For example, 25 items take three pages holding 10, 10 and 5.
     */
    public static final int COUNT_PAGE_SIZE = 10;

    // 全局配置文件的名字
    public static final String GLOBAL_FLAG_FILE_NAME = "GLOBAL_FLAG_FILE_NAME";
    /**
     * Key for a stored device id string, kept separate from FLAG_DEVICE.
     */
    public static final String FLAG_UUID = "FLAG_UUID";//设备号
    /**
     * The suffix includes the leading dot, so a suffix test with it does not need a separate dot
     * check.
     */
    public static final String GIF_END_WITH = ".gif";

    /**
     * Same value as KEY_PROTOCOL_ADDRESS above.
     */
    public static final String KEY_MAIN_TAB = "KEY_MAIN_TAB";
    public static final String KEY_PACKAGE = "package";

    public static final String FLAG_CLOSE_RED_PACKAGE = "FLAG_CLOSE_RED_PACKAGE";

    /**
     * The single Companion instance, created when this class is initialised. It carries no state.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Has no fields or methods, so it adds nothing beyond the static constants of the outer class.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * Ignores the marker argument and delegates to the no-argument constructor. It is the
         * constructor used by the static field above, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
