/*
 * Gathers the server endpoints the app calls as string constants, each built by appending a
 * relative path to the base address IP, with the Chinese section comments marking which screen
 * area a group belongs to. Every field is static final and set from a constant expression, so Java
 * inlines the resulting strings into any class that reads them, and a change to IP or a path
 * reaches a caller only when that caller is recompiled. OSS_IP is a separate root that no endpoint
 * here is built from.
 */
package com.zennedor.liaisononlinestore;

/**
 * Holds only static constants with no state or methods, so callers read fields directly, as in
 * Api.POST_LOGIN.
 */
public class Api {
    /**
     * The trailing slash is needed because no path below starts with one: GET_CODE resolves to
     * this base followed by user/getMsgCode, while without the slash the two would join as
     * lenouser/getMsgCode and every endpoint would change at once.
     */
    public static final String IP = "https://app.storefront.example/leno/";
    /**
     * Uses plain http and a different host from IP, and no constant in this class is derived from
     * it, so changing it leaves every endpoint unchanged.
     */
    public static final String OSS_IP = "http://img.storefront.example/";

    /**
     * IP is shared by four roots, user/, api/merchant/, commonApi/ and common/, and GET_CODE,
     * GET_TIME and CHECK_VERSION are the only user/ paths.
     */
    public static final String GET_CODE = IP + "user/getMsgCode";
    public static final String POST_REG = IP + "api/merchant/sign";
    public static final String POST_LOGIN = IP + "api/merchant/auth";
    public static final String POST_FORGET_PSW = IP + "api/merchant/forget";

    /**
     * This path and the next three, through GET_SYS_CODE, sit under commonApi/, a different
     * segment from the common/ root used by GET_CITY_LIST and GET_EXPRESS, so the two are easy to
     * mix up when adding an endpoint.
     */
    public static final String UPLOAD = IP + "commonApi/updateFile";
    public static final String GET_OSS_ACCENT = IP + "commonApi/getOssPreUploadInfo";
    public static final String GET_OSS_URL = IP + "commonApi/getOSSPath";

    public static final String GET_SYS_CODE = IP + "commonApi/getSysCode";

    //主界面
    public static final String GET_STOCK_TIPS = IP + "api/merchant/home/queryWarnSpu";//商品库存预警
    /**
     * Unlike its neighbours, this path and GET_SHOP_MARKET sit directly under api/merchant/ with
     * no home/ segment.
     */
    public static final String GET_SHOP_TYPE = IP + "api/merchant/merchantType";
    public static final String GET_HOME_DATA = IP + "api/merchant/home/queryHomeData";//首页获取营业额
    public static final String GET_CITY_LIST = IP + "common/area";
    public static final String GET_SHOP_MARKET = IP + "api/merchant/queryBazaar";
    public static final String GET_NEARBY_SHEQU = IP + "api/merchant/home/inStreet";
    public static final String GET_ORD_SEARCH = IP + "api/merchant/home/queryOrders";
    public static final String QUERY_AFTER = IP + "api/merchant/home/queryAfterSale";

    //我的-首页
    public static final String POST_UPDATE_STATUS = IP + "api/merchant/home/updateShowStatus";//改变搜索状态
    public static final String GET_AUDIT_INFO = IP + "api/merchant/home/queryMerchantAudit";
    /**
     * Resolves to api/merchant/userInfo, outside the home/ segment its neighbours use.
     */
    public static final String GET_BING_EMAIL = IP + "api/merchant/userInfo";
    public static final String POST_UPDATE_PASSWORD = IP + "api/merchant/home/updatePassword";
    public static final String POST_UPDATE_EMAIL = IP + "api/merchant/home/updateEmail";
    public static final String POST_UPDATE_TEL = IP + "api/merchant/home/changePhone";
    public static final String POST_UPDATE_AUDIT = IP + "api/merchant/home/updateMerchantAudit";
    public static final String POST_CANCEL_UPDATE = IP + "api/merchant/home/cancelUpdate";
    /**
     * Although listed in this section, the path is under deal/, the segment shared by the
     * transaction and help groups further down.
     */
    public static final String POST_FEEDBACK = IP + "api/merchant/deal/feedback";

    public static final String POST_UPDATE_INFO = IP + "api/merchant/home/updateNoAuditInfo";

    //商品管理
    public static final String GET_GOODS_MANAGE_NUM = IP + "api/merchant/spu/spuAuditCount";
    public static final String GET_GOODS_MANAGE_SUCCESS = IP + "api/merchant/spu/spuQueryVoList";
    public static final String GET_GOODS_MANAGE_FAIL = IP + "api/merchant/spu/spuAuditVoList";
    public static final String GET_GOODS_MANAGE_DETAILS_SUCCESS = IP + "api/merchant/spu/spuInfo";
    public static final String GET_GOODS_MANAGE_DETAILS_NOSUCCESS = IP + "api/merchant/spu/spuAuditInfo";
    public static final String POST_GOODS_MANAGE_SETSTATE = IP + "api/merchant/spu/spuUpdateById";

    public static final String GET_HUODONG_COUNT = IP + "api/merchant/spu/activityCount";
    public static final String GET_HUODONG_SECKILL = IP + "api/merchant/spu/skillSkuVoList";
    public static final String GET_HUODONG_GIVE = IP + "api/merchant/spu/giveList";
    public static final String POST_HUODONG_GIVE_UPDOWN = IP + "api/merchant/spu/merchantGiveEdit";
    public static final String DEL_HUODONG_GIVE = IP + "api/merchant/spu/giveDelete";
    public static final String POST_HUODONG_GIVE_SETSTATE = IP + "api/merchant/spu/giveUpdate";
    public static final String GET_HUODONG_GROUP = IP + "api/merchant/spu/groupSpuList";
    public static final String POST_HUODONG_GROUP_UPDOWN = IP + "api/merchant/spu/merchantGroupEdit";
    /**
     * The DEL_ prefix does not decide the path: this constant resolves to groupSpuUpdate, while
     * DEL_HUODONG_GROUP on the next line resolves to groupSpuDelete.
     */
    public static final String DEL_HUODONG_GROUP_SETSTATE = IP + "api/merchant/spu/groupSpuUpdate";
    public static final String DEL_HUODONG_GROUP = IP + "api/merchant/spu/groupSpuDelete";
    public static final String DEL_HUODONG_SECKILL = IP + "api/merchant/spu/skillSkuDelete";//秒杀下架
    public static final String DEL_HUODONG_MANJIAN = IP + "api/merchant/spu/deleteMoneyOff";//满减下架
    public static final String POST_HUODONG_SECKILL_UPDOWN = IP + "api/merchant/spu/merchantSeckillJoin";
    public static final String POST_HUODONG_MANJIAN_UPDOWN = IP + "api/merchant/spu/merchantMoneyOff";
    public static final String GET_HUODONG_MANJIAN = IP + "api/merchant/spu/moneyOff";
    public static final String POST_HUODONG_MANJIAN_SETSTATE = IP + "api/merchant/spu/updateMoneyOff";

    //优惠券
    public static final String GET_HUODONG_COUPON = IP + "api/merchant/spu/ticketList";
    /**
     * Despite the GET_ prefix this resolves to ticketUpdate; no string here carries an HTTP
     * method, so the method is chosen wherever the constant is used.
     */
    public static final String GET_HUODONG_COUPON_SETSTATE = IP + "api/merchant/spu/ticketUpdate";
    public static final String DEL_HUODONG_COUPON = IP + "api/merchant/spu/ticketDelete";

    //限时折扣
    public static final String GET_HUODONG_LIMITED_TIME_LIST = IP + "api/merchant/spu/activityTimedPromotionsList";//限时折扣列表
    public static final String DELETE_HUODONG_LIMITED_TIME_DELETE = IP + "api/merchant/spu/activityTimedPromotionsDelete";//限时折扣删除
    public static final String POST_HUODONG_LIMITED_TIME_STOP = IP + "api/merchant/spu/updatePromotionsStatus";//限时折扣终止

    //订单管理
    public static final String GET_ORDER_LIST = IP + "api/merchant/spu/ordersList";
    public static final String SEND_ORDER = IP + "api/merchant/spu/ordersSend";
    public static final String DELTE_ORDER = IP + "api/merchant/spu/ordersDelete";
    public static final String ORDER_INFO = IP + "api/merchant/spu/ordersInfo";

    //售后管理
    public static final String GET_COMMIN_COUNT = IP + "api/merchant/afterSale/commentCount";
    public static final String AFTER_LIST = IP + "api/merchant/afterSale/afterSaleList";
    public static final String GET_SALE_INFO = IP + "api/merchant/afterSale/afterSaleInfo";
    public static final String AFTER_SALE_AGREE = IP + "api/merchant/afterSale/afterSaleAgree";//退货申请同意
    public static final String AFTER_SALE_REFUSE = IP + "api/merchant/afterSale/afterSaleRefuse";//退货申请拒绝
    public static final String CONFIRM_OBJECT = IP + "api/merchant/afterSale/afterSaleReceive";//收货
    public static final String POST_SHOUHUO_REFUNDS = IP + "api/merchant/afterSale/afterSaleRefund";//售后退款
    public static final String OBJECT_SEND = IP + "api/merchant/afterSale/afterSaleSend";//发货
    /**
     * The path ends in afterSale, the same word as its segment, so a search for the segment also
     * matches this endpoint.
     */
    public static final String DELETE_SHOUHOU = IP + "api/merchant/afterSale/afterSale";//删除售后订单

    //常用语
    public static final String GET_COMMON_LANGUNAGE = IP + "api/merchant/afterSale/usefulList";
    public static final String GET_COMMON_LANGUNAGE_EDIT = IP + "api/merchant/afterSale/usefulUpdate";

    //评论管理
    public static final String GET_COMMON_LIST = IP + "api/merchant/afterSale/commentList";
    public static final String GET_COMMON_REPLYLIST = IP + "api/merchant/afterSale/commentReplyList";
    public static final String POST_COMMON_REPLY = IP + "api/merchant/afterSale/commentReply";

    //交易管理
    public static final String GET_JY_MONEY = IP + "api/merchant/deal/walletLogCount";
    public static final String GET_POST_INFO = IP + "api/merchant/deal/extractAuditInfo";
    public static final String GET_JY_BANCKINFO = IP + "api/merchant/deal/merchantExtract";
    public static final String POST_POST_INFO = IP + "api/merchant/deal/updateExtractAudit";
    public static final String POST_CANCEL_POSTINFO = IP + "api/merchant/deal/cancelExtractAudit";//取消提现
    public static final String GET_JY_POSTLIST = IP + "api/merchant/deal/extractLogList";
    public static final String POST_ADD_POST = IP + "api/merchant/deal/extractLogAdd";
    public static final String GET_YUE_RECHARGE = IP + "api/merchant/deal/walletLogRecharge";
    public static final String GET_JY_LIST = IP + "api/merchant/deal/walletLogList";

    //帮助中心
    public static final String GET_HELP_LIST = IP + "api/merchant/deal/assistList";
    public static final String GET_HELP_TYPE = IP + "api/merchant/deal/assistTypeList";

    //其他
    public static final String GET_EXPRESS = IP + "common/expressCom";
    public static final String GET_TIME = IP + "user/getCurSysTimestamp";
    public static final String CHECK_VERSION = IP + "user/inspectUpApp";
}
