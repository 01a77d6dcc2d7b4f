/*
 * Gathers the app's shared constants as public static fields: server endpoint URLs and web page
 * addresses, string IDs paired with those requests, int request and result codes, zero-padded
 * refresh-event codes, status, type and sort codes, and two canned JSON strings. Each endpoint URL
 * is built once, during class initialization, by appending a controller path and query token to
 * service, the base string read from Config.getOpenApi(), so all of them move together when that
 * base changes. Literal-valued final fields are compile-time constants that javac copies into
 * every reader. The URL fields and the non-final fields are looked up at run time, and the
 * non-final ones are mutable state that every reader shares.
 */
package com.renbetix.stewardguide.system.utils;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static, so
 * an instance would carry no data of its own.
 */
public class Urls {


    /**
     * An int, while MAG_SUCCESS and the "mag" value in the canned JSON hold the same number as the
     * String "200", so a check must convert one side: Integer.valueOf(200).equals("200") is false,
     * but String.valueOf(STATUS_CODE).equals(MAG_SUCCESS) is true.
     */
    public static final int STATUS_CODE = 200;
    /**
     * 系统接口相关配置
     */
    public static final String keyType = "keyType"; //键值名称
    /**
     * Not final, so any class may reassign it at run time and every later reader, in any class,
     * sees the new value; being non-constant, it also cannot be a case label in a switch on
     * strings.
     */
    public static String FEEL_NO = "0"; //不满意
    /**
     * Holds "1", the same text as DONATION_ADD_COMMODITY, AMEND_SUCCESS, JOIN_SUCCESS and other
     * codes, so the value alone does not say which set it belongs to; the comparison site decides.
     */
    public static String FEEL_GOOD = "1"; //满意
    /**
     * Compared by string equality, so only the exact one-character string "2" matches it; an int 2
     * or the text "02" does not.
     */
    public static String COLLECTION_INFO = "2";  //资讯收藏
    /**
     * Its "1" is followed in value by SPACE_ADD_COMMODITY "2", NEWSPACE_ADD_COMMODITY "3",
     * ORDER_ADD_COMMODITY "4" and the other add-commodity codes further down, which, unlike this
     * one, are final.
     */
    public static String DONATION_ADD_COMMODITY = "1"; // 赠送商品加入购物车
    /**
     * Evaluated once, when the class is first initialized; a later change in what
     * Config.getOpenApi() returns reaches neither this field nor any URL built from it, since
     * those strings were joined at that moment. Because the value comes from a method call, it is
     * not a compile-time constant, so the first read of any URL field runs class initialization
     * and that call, whereas reading a literal-valued field such as LOGIN_ID is inlined by javac
     * and triggers neither.
     */
    public static final String service = Config.getOpenApi();


    /**
     * Joined by plain concatenation with no separator added, so service must already end where the
     * path can follow: if service were "X/", LOGIN would be "X/loginController.do?login2". Every
     * URL field is declared below service because Java rejects a static field initializer that
     * names a later-declared static field by its simple name, so moving one above this point stops
     * the class from compiling.
     */
    public static final String LOGIN = service + "loginController.do?login2";  //登录
    /**
     * The text after the question mark is a bare token with no equals sign, so any extra parameter
     * a caller adds must start with an ampersand, as in SEND_MSG + "&k=v".
     */
    public static final String SEND_MSG = service + "tUser.do?sendMsg";           //发送短信验证码
    /**
     * Shares the tUser.do path with SEND_MSG and CHANGE_PASSWORD and differs only in the token
     * after the question mark; MODIFY_PASSWORD_ID is "000073" while CHANGE_PASSWORD_ID is
     * "000160".
     */
    public static final String MODIFY_PASSWORD = service + "tUser.do?newModifyPassword";   //找回密码
    public static final String CHANGE_PASSWORD = service + "tUser.do?newChangePassword";   //修改密码
    public static final String CLICK_APP = service + "tPersonController.do?saveAppClickNumber";     //点击次数
    /**
     * Its ID "000205" starts a run with REGISTER_MSG_ID "000206", MOBILE_IS_REGISTER_ID "000207"
     * and REGISTER_ID "000208", matching the declaration order of these four URLs.
     */
    public static final String OPEN_ID_TO_USER = service + "loginController.do?exists";    //是否注册
    public static final String REGISTER_MSG = service + "loginController.do?getSMSCode";   //获取注册短信验证码
    /**
     * Has no trailing comment; its paired ID is MOBILE_IS_REGISTER_ID, "000207".
     */
    public static final String MOBILE_IS_REGISTER = service + "loginController.do?validationCode";
    public static final String REGISTER = service + "loginController.do?register";   //注册
    /**
     * The IDs of the URLs from CREATE_STORE through REFUSE_JOIN_STORE run from "000209" to
     * "000220" in declaration order, except that "000219" belongs to TICKET_TO_STORE_LIST, a
     * tStore.do URL declared much further down.
     */
    public static final String CREATE_STORE = service + "tStore.do?create";  //创建团队
    public static final String COMPANY_CLASSIFY = service + "categoryController.do?allList"; // 获取所有公司分类
    /**
     * Holds the same text as APPLY_JOIN_STORE_RECORD. Both are built by run-time concatenation, so
     * they are two distinct String objects: STORE_LIST.equals(APPLY_JOIN_STORE_RECORD) is true but
     * STORE_LIST == APPLY_JOIN_STORE_RECORD is false, which matters to any code that matches URLs
     * by reference.
     */
    public static final String STORE_LIST = service + "tStore.do?userJoinList"; //已加入的店铺列表
    /**
     * Differs from GET_TOKEN only in the token, getUptokenByWeb against getUptoken; the IDs are
     * "000212" and "000018".
     */
    public static final String GET_TOKEN_WEB = service + "uploadController.do?getUptokenByWeb"; //获取上传token
    public static final String SEARCH_STORE_LIST = service + "tStore.do?search"; //查找店铺
    public static final String APPLY_JOIN_STORE = service + "tStore.do?applyJoin"; //申请加入店铺
    public static final String CONSENT_JOIN_STORE = service + "tStore.do?allowedJoin"; //同意加入
    public static final String STORE_INFO = service + "tStore.do?detail"; //店铺详情
    public static final String EDIT_STORE = service + "tStore.do?edit"; //店铺信息修改
    /**
     * Resolves to the same endpoint as STORE_LIST; the two are told apart only by their IDs,
     * "000218" here against "000211".
     */
    public static final String APPLY_JOIN_STORE_RECORD = service + "tStore.do?userJoinList";  //申请加入店铺记录
    public static final String REFUSE_JOIN_STORE = service + "tStore.do?refuse";  //拒绝加入
    public static final String MAIN_TASK_ACT_NUMBER = service + "tGoodsActController.do?getJobAndActCount";  //首页活动任务数量
    public static final String ALL_INFO_LIST = service + "tNewsController.do?getNewsList";  //资讯列表
    public static final String ORDER_MONEY = service + "tOrderInfoController.do?getMonthOrderSummayPlus"; //成交记录金额
    public static final String SEARCH_GOODS = service + "tGoodsController.do?getSearchGoodsList"; //关键字搜索商品
    /**
     * Uses the doBatchOn token, while GOODS_SOLD_OUT further down uses doBatchDown on the same
     * tGoodsController.do path.
     */
    public static final String GOODS_SOLD_OFF = service + "tGoodsController.do?doBatchOn";  //上下架商品
    public static final String DELETE_GOODS = service + "tGoodsController.do?doBatchDel";  //删除商品
    public static final String APP_PERMISSION = service + "loginController.do?getRoleFunctions"; //用户权限
    public static final String DELETE_GOODS_BRAND = service + "baseBrandController.do?deleteBrand";  //删除品牌商品
    /**
     * Searches through searchGoods, while SEARCH_GOODS above uses getSearchGoodsList on the same
     * tGoodsController.do path; their IDs are "000233" and "000226".
     */
    public static final String ORDER_SEARCH_GOODS = service + "tGoodsController.do?searchGoods";  //下单输入商品关键字搜索
    public static final String CUSTOMER_LIST = service + "tAddressController.do?getCustomerAddressList"; //客户地址管理列表
    /**
     * Its ID ADDRESS_EXIST_ID is "000234", the same string as CUSTOMER_LIST_ID and
     * BATCH_DEL_WE_CHAT_CARD_ID, so code that routes replies by ID value alone handles all three
     * alike.
     */
    public static final String ADDRESS_EXIST = service + "tAddressController.do?addressExist";  //地址是否存在
    public static final String DELETE_CUSTOMER_ADDRESS = service + "tAddressController.do?deleteCustomerAddress"; //删除客户地址数据
    public static final String ADD_CUSTOMER_ADDRESS = service + "tAddressController.do?saveCustomerAddress";  //新增客户地址
    /**
     * Its ID, COMPILE_CUSTOMER_ADDRESS_URL_ID, keeps the _URL suffix in its name and shares
     * "000237" with ORDER_VISIT_DETAIL_ID.
     */
    public static final String COMPILE_CUSTOMER_ADDRESS_URL = service + "tAddressController.do?updateCustomerAddress";  //编辑客户地址数据
    public static final String AGAIN_CREATE_ORDER = service + "tOrderInfoController.do?getReorderDetail";  //再次购买
    public static final String MODIFY_ORDER = service + "tOrderInfoController.do?updateCustomerToOrder";  //修改用户
    /**
     * WE_CHAT_ALL_LIST and WE_CHAT_BROWSE_RECORD both go to tWeixinTraceController.do, through the
     * tokens getWeixinTrace and getPersonWeixinTrace.
     */
    public static final String WE_CHAT_ALL_LIST = service + "tWeixinTraceController.do?getWeixinTrace";  //微信留资列表
    public static final String WE_CHAT_RELEVANCE_CUSTOMER = service + "tWeixinTraceController.do?getUserBindInfo"; //关联客户获取所有关联项
    /**
     * Calls getNewOrderById; GET_ORDER_DETAIL_GIFT further down calls getNewOrderByIdPlus on the
     * same controller, under ID "000333" instead of "000243".
     */
    public static final String GET_ORDER_DETAIL = service + "tOrderInfoController.do?getNewOrderById";  //获取订单的详情
    public static final String GET_PROMOTION_DETAIL = service + "tGoodsActController.do?getPromotionActById";  //获取商品促销详情
    public static final String CUSTOMER_ORDER_LIST = service + "tOrderInfoController.do?getCustomerOrderList";  //会员下的所有订单
    /**
     * VISIT_ORDER_NUMBER and ORDER_VISIT_COUNT both count on tSaleVisitController.do but through
     * different tokens and IDs, "000246" and "000375".
     */
    public static final String VISIT_ORDER_NUMBER = service + "tSaleVisitController.do?getTSaleVisitCount";  //回访单数量
    /**
     * PUSH_SET_LIST_ID and PUSH_SET_ID are both "000247", so a reply keyed by ID alone cannot show
     * whether it answers the read or the change of the push switches.
     */
    public static final String PUSH_SET_LIST = service + "appPushAuthController.do?getPushAuth";  //获取消息推送开关
    public static final String PUSH_SET = service + "appPushAuthController.do?setPushAuth"; //推送修改开关
    /**
     * The four notification URLs share tMgcSendRecordController.do and take IDs "000248" to
     * "000251"; the ID for NOTIFICATION_READ_TO_MESSAGE_ID is spelled
     * NOTIFICATION_READ_O_MESSAGE_ID_ID, so a search for the URL name will not find it.
     */
    public static final String NOTIFICATION_LIST = service + "tMgcSendRecordController.do?getMsgList";  //获取消息列表
    public static final String NOTIFICATION_NUMBER = service + "tMgcSendRecordController.do?getUnreadCount";  //获取消息未读数量
    public static final String NOTIFICATION_READ_ALL = service + "tMgcSendRecordController.do?readAll";  //一键全部已读
    public static final String NOTIFICATION_READ_TO_MESSAGE_ID = service + "tMgcSendRecordController.do?readJPush";  //点击推送消息设置已读
    public static final String FARE_TEMPLATE = service + "tGoodsController.do?getFareTemplate"; // 获取运费模板
    public static final String MATERIAL_DETAIL = service + "photoLibraryController.do?getPhotoLibraryDetailList"; //所有素材
    public static final String FOUR_MATERIAL = service + "photoLibraryController.do?getPhotoLibraryList"; //4个素材
    public static final String MATERIAL_LIST = service + "photoLibraryController.do?getPhotoLibrary3PicsList";  //获取素材图片列表
    /**
     * Everything after the hash is a URL fragment, which browsers keep on the client and do not
     * send to the server, so the page's own script must read liveHomeId. The string ends with the
     * equals sign, so callers append the bare value: LIVE_HOME_H5 + "42" ends in
     * "#/livingHouse?liveHomeId=42", and any further "&k=v" also stays inside the fragment.
     */
    public static final String LIVE_HOME_H5 = service + "lifehall.do?livingHouse#/livingHouse?liveHomeId=";
    public static final String TICKET_GOODS_LIST = service + "tGoodsController.do?getGoodsByTicketId";
    public static final String TICKET_COUNT = service + "tTicketInfoController.do?getTicketsCountByStatus"; //已使用已过期已作废数量
    /**
     * Another fragment-routed page address ending in "id=", so the appended value forms the end of
     * the fragment, as with LIVE_HOME_H5.
     */
    public static final String TICKET_GITH_H5 = service + "tGoodsController.do?myHome#/consumer/coupon-bag?id=";
    public static final String TICKET_CENTER = service + "ticketPackageController.do?getTicketCenter"; //获取用券中心列表
    public static final String TICKET_GIFT_COUNT = service + "ticketPackageController.do?getTicketPackageCountByType"; //券包加入购物车数量
    public static final String TICKET_GIFT_LIST = service + "ticketPackageController.do?getTicketPackageListByType"; //券包加入购物车消息列表
    public static final String CENTURIE_INFO = service + "tRegimentController.do?getRegiment"; //团队信息
    public static final String IMPROVED_CUSTOMER_LIST = service + "tFocusCustomerController.do?getIncompleteCustomerList"; //待完善客户列表
    public static final String IMPROVED_CUSTOMER_COUNT = service + "tFocusCustomerController.do?getIncompleteCustomerCount"; //待完善客户数量
    public static final String REMARK_GOODS_LIST = service + "tGoodsController.do?getUnRecommandGoodsList"; //待推荐商品列表
    public static final String REMARK_GOODS_COUNT = service + "tGoodsController.do?getUnRecommandGoodsCount"; //待推荐商品数量
    public static final String RECOMMEND_REMARK_GOODS_COUNT = service + "tGoodsController.do?getProposedGoodsCount"; //已推荐商品数量
    public static final String RECOMMEND_REMARK_GOODS_LIST = service + "tGoodsController.do?getProposedGoodsList"; //已推荐商品列表
    /**
     * The task.do endpoints from here through RECEIVER_GOLD take IDs "000268" to "000275" in
     * declaration order.
     */
    public static final String GOLD_DETAILS_LIST = service + "task.do?getGoldDetailList"; //获取所有金豆列表
    public static final String GOLD_COUNT = service + "task.do?getGoldDetailCount"; //获取所有金豆数量
    public static final String GOLD_EXCHANGE_DETAIL = service + "task.do?getExchangeDetailList"; //获取已兑换商品明细
    public static final String TASK_INFO = service + "task.do?getTaskList"; //获取任务列表
    public static final String TASK_GOLD_RANKING = service + "task.do?getGoldRankList"; //求豆排行
    public static final String MY_SELF_RANKING = service + "task.do?getSelfRankList"; //我的排行
    public static final String TASK_GUIDE_INFO = service + "task.do?getGuideTaskInfo"; //导购任务详情
    public static final String RECEIVER_GOLD = service + "task.do?receiveGold"; //领取金豆
    /**
     * Lives on tFocusCustomerController.do, not task.do, yet its ID RECOMDER_HOLD_TASK_ID is
     * "000275", the same string as RECEIVER_GOLD_ID, so replies to the two cannot be separated by
     * ID alone.
     */
    public static final String RECOMDER_HOLD_TASK = service + "tFocusCustomerController.do?concatCustomer"; //保持联系
    public static final String EXPERIENCE_ACCOUNT_CODE = service + "tUser.do?checkAndSendMsg"; //获取体验账号验证码
    public static final String EXPERIENCE_ACCOUNT = service + "tUser.do?validAndGetTestAccount"; //获取体验账号
    /**
     * Uses task.do again; INITIALIZE_TASK_ID "000278" equals BIRTHDAY_CUSTOMER_LIST_ID, the ID of
     * the next URL.
     */
    public static final String INITIALIZE_TASK = service + "task.do?acquireGuideTask"; //引导页初始化任务
    public static final String BIRTHDAY_CUSTOMER_LIST = service + "tCustomerController.do?getLatestSpecialDayListByPage"; //特殊日期客户
    public static final String GGREETING_CARD_LIST = service + "GreetingCardTemplateController.do?getGreetingCardTemplateList"; //获取贺卡模板
    public static final String GREETING_CARD = service + "GreetingCardController.do?saveGreetingCard"; //保存/发送贺卡
    public static final String GREETING_CARD_HISTORY = service + "GreetingCardController.do?getGreetingCardList"; //发送贺卡历史
    public static final String GET_GREETING_CARD_DETAIL = service + "GreetingCardController.do?getGreetingCard"; //贺卡详情
    public static final String DORMANCY_CUSTOMER_LIST = service + "tPersonController.do?getSleepCustomerVoList"; //休眠会员列表
    /**
     * Fragment-routed page on the same lifehall.do path as LIVE_HOME_H5; the caller appends the
     * card id after "cardId=", and that value stays in the fragment.
     */
    public static final String GREETING_CARD_H5 = service + "lifehall.do?livingHouse#/greetingCard?cardId=";
    public static final String TICKET_CUSTOMER_COUNT = service + "tFocusCustomerController.do?getCustomerCountWithTicket"; //券发送会员数量
    public static final String TICKET_CUSTOMER_LIST = service + "tFocusCustomerController.do?getCustomerWithTicket"; //券发送会员列表
    public static final String TICKET_LIST_BY_CUSTOMERID = service + "tTicketInfoController.do?getCustomerTicketListByCustomerId"; //按照会员id 获取券列表
    public static final String WX_USER_BY_PHONE_NO = service + "tWeixinUserController.do?getWxUserListByMobile"; //按照手机号获取关联微信列表
    public static final String TICKET_BY_CID = service + "tTicketInfoController.do?getTwoTicketListByCid"; //按照会员Id 获取订单到店转换券列表
    public static final String SAVE_ORDER_BY_TICKET = service + "tStoreOrderInfoController.do?saveStoreOrderByTicket"; //订单到店券创建和补充订单金额
    public static final String CUSTOMER_BY_CID = service + "tFocusCustomerController.do?acquireCustomerByWxUser"; //根据微信信息获取客户信息
    public static final String GOODS_PIC_OR_VIDEO = service + "tGoodsController.do?getGoodsPicVideoList"; //商品视频/图片
    public static final String ANDROID_APK_URL = service + "systemController.do?getAndroidApkUrl"; //安卓APK下载地址
    /**
     * The quick-order endpoints on tStoreOrderInfoController.do are numbered "000293" through
     * "000298" in declaration order, from QUICK_ORDER_ID to QUICK_ORDER_REPLENISH_DETAIL_ID.
     */
    public static final String QUICK_ORDER = service + "tStoreOrderInfoController.do?saveQuickOrder"; //极速开单
    public static final String QUICK_ORDER_STATUS = service + "tStoreOrderInfoController.do?getStoreOrderPayStatus"; //查看极速开单状态
    public static final String QUICK_ORDER_COUNT = service + "tStoreOrderInfoController.do?getIncompleteOrderCount"; //极速开单待完善次数
    public static final String QUICK_ORDER_REPLENISH_LIST = service + "tStoreOrderInfoController.do?getPaidQuickOrderList"; //极速开单待完善列表
    public static final String QUICK_ORDER_REPLENISH = service + "tStoreOrderInfoController.do?newCompleteQuickOrder"; //补充极速开单成交人接口
    public static final String QUICK_ORDER_REPLENISH_DETAIL = service + "tStoreOrderInfoController.do?getQuickOrderInfo"; //补充极速开单订单详情
    public static final String GET_WE_CHAT_CARD_TO_CUSTOMERID = service + "tWeixinUserController.do?getWxUserByCustomerId"; //根据会员ID获取名片列表
    /**
     * Shares core.do with MORE_MINI_PROGRAM_CODE, which uses encryptCodeBatch, and with
     * SYSTEM_MESSAGE_LIST; the three IDs are "000300", "000377" and "000382".
     */
    public static final String MINI_PROGRAM_CODE = service + "core.do?encrypt"; //获取小程序码
    public static final String WE_CHAT_BIND_CUSTOMER = service + "tFocusCustomerController.do?getCustomerByWxUserBindId"; //根据绑定名片id 获取客户
    /**
     * These six wallet.do endpoints take IDs "000302" to "000307" in order, while CARD_DETAIL,
     * CARD_RECHARGE_DETAIL, GET_CUSTOMER_CARD_LIST, CUSTOMER_CARD_DEAL_LIST and COMPANY_CARD_COUNT
     * further down use IDs that other constants also hold.
     */
    public static final String GET_MY_CARD_LIST = service + "wallet.do?getCardList"; //顾客卡列表
    public static final String GET_MY_CARD_MONEY_LIST = service + "wallet.do?getCardConfigList"; //充值金额列表
    public static final String CREATE_CARD_ORDER = service + "wallet.do?createCardOrder"; //创建订单
    /**
     * Its ID is named CCARD_ORDER_LIST_ID, with a doubled C, so references must use that spelling.
     */
    public static final String CARD_ORDER_LIST = service + "wallet.do?getCardOrderListByGuideId"; //会员卡充值列表
    public static final String CARD_ORDER_STATUS = service + "wallet.do?checkOrderStatusNew"; //查询订单状态
    public static final String CARD_LIST_BY_CUSTOMER = service + "wallet.do?getCardQuantityAndAmount"; //客户主页会员卡列表
    /**
     * Has two IDs, NEW_ALL_CUSTOMER_ID "000308" and NEW_ALL_CUSTOMER_1_ID "000308_1", so two kinds
     * of call to this one endpoint can carry different IDs.
     */
    public static final String NEW_ALL_CUSTOMER = service + "tFocusCustomerController.do?customerList"; //会员2.0列表
    /**
     * A fragment-routed page on the myHome path, though it sits among endpoints; the caller
     * appends the customer id after "customerId=".
     */
    public static final String CUSTOMER_ANALYZE = service + "tGoodsController.do?myHome#/Statistics?customerId="; //会员分析
    /**
     * The profile endpoints from here come in groups per profile kind: an update token, a review
     * token named _GET and a display token named _GET_T, except the basic profile, which has only
     * update and get. Their IDs run from "000309" to "000322" in declaration order.
     */
    public static final String CUSTOMER_FILE_BASICS_UPDATE = service + "tCustomerController.do?updateProfileBase"; //更新基础档案
    public static final String CUSTOMER_FILE_BASICS_GET = service + "tCustomerController.do?getProfileBase"; //获取基础档案
    public static final String CUSTOMER_FILE_PERSONAL_UPDATE = service + "tCustomerController.do?updateProfilePersonal"; //更新个人档案
    public static final String CUSTOMER_FILE_PERSONAL_GET = service + "tCustomerController.do?reviewProfilePersonal"; //获取个人档案
    public static final String CUSTOMER_FILE_PERSONAL_GET_T = service + "tCustomerController.do?displayProfilePersonal"; //获取个人档案
    public static final String CUSTOMER_FILE_FIGURE_GET = service + "tCustomerController.do?reviewProfileFigure"; //获取体型档案
    public static final String CUSTOMER_FILE_FIGURE_UPDATE = service + "tCustomerController.do?updateProfileFigure"; //更新体型档案数据
    public static final String CUSTOMER_FILE_FIGURE_GET_T = service + "tCustomerController.do?displayProfileFigure"; //获取体型档案数据
    /**
     * Named CUSTOMER_FILE_PROFILE but calls the reviewProfileConsume token; its _UPDATE and _GET_T
     * siblings likewise use the Consume tokens.
     */
    public static final String CUSTOMER_FILE_PROFILE_GET = service + "tCustomerController.do?reviewProfileConsume"; //获取消费档案数据
    public static final String CUSTOMER_FILE_PROFILE_UPDATE = service + "tCustomerController.do?updateProfileConsume"; //更新消费档案数据
    public static final String CUSTOMER_FILE_PROFILE_GET_T = service + "tCustomerController.do?displayProfileConsume"; //获取消费档案数据
    /**
     * Named INTEREST but calls reviewProfileFavorite; its _UPDATE and _GET_T siblings likewise use
     * the Favorite tokens.
     */
    public static final String CUSTOMER_FILE_INTEREST_GET = service + "tCustomerController.do?reviewProfileFavorite"; //获取兴趣数据
    public static final String CUSTOMER_FILE_INTEREST_UPDATE = service + "tCustomerController.do?updateProfileFavorite"; //更新兴趣数据
    public static final String CUSTOMER_FILE_INTEREST_GET_T = service + "tCustomerController.do?displayProfileFavorite"; //获取兴趣数据
    public static final String CUSTOMER_VIP_GET = service + "tCustomerController.do?getVipList"; //获取Vip会员类型
    public static final String PHONE_AREA = service + "tCustomerController.do?getMobileArea"; //获取手机归属地
    public static final String BUILD_FILE = service + "tCustomerController.do?structureProfile"; //创建客户档案
    public static final String CUSTOMER_DEAL_MONEY = service + "tCustomerController.do?getConsumeromepage"; //获取成交详情
    /**
     * Holds the same text as GET_CUSTOMER_INFO_BY_CID further down; as with STORE_LIST, the two
     * are equal by equals but are separate objects.
     */
    public static final String CUSTOMER_INFO_BY_CID = service + "tCustomerController.do?getCustomerHomeInfoByCid"; //根据cid 获取客户信息
    public static final String CUSTOMER_INFO = service + "tCustomerController.do?getCustomerHomeInfo"; //获取当前客户信息和成交详情、档案数据
    public static final String CUSTOMER_FILE_UPDATE_TIME = service + "tCustomerController.do?getLastUpdateTime"; //档案获取本地更新日期
    /**
     * Its ID ORDER_VISIT_LIST_ID is "000231", the same string as DEFAULT_SPEC_TITLE_ID.
     */
    public static final String ORDER_VISIT_LIST = service + "tSaleVisitController.do?getAllSaleVisitOrderListNew"; //包含所有的回访单
    public static final String GREETING_CARD_CLASSIFY = service + "GreetingCardTemplateController.do?getGreetingCardTemplateTopThreeOfType"; //获取贺卡类型
    public static final String WE_CHAT_CARD_LIST = service + "tFocusCustomerController.do?touchableCustomerList"; //可触达会员列表
    public static final String BATCH_DEL_WE_CHAT_CARD = service + "tWeixinUserBindController.do?batchDelWxUserBindRecords"; //批量删除名片
    public static final String NEW_OFFLINE_ORDER_LIST = service + "tStoreOrderInfoController.do?getPayOfflineOrderList"; //服务店订单列表新接口
    public static final String OFFLINE_ORDER_DETAIL = service + "tStoreOrderInfoController.do?getOrderInfoAndDetail"; //服务店订单详情
    /**
     * ORDER_VISIT_DETAIL and VISI_STATUS both read visits on tSaleVisitController.do, through
     * getSaleVisitOrderVoByOrderId and getTSaleVisitByOrderId.
     */
    public static final String ORDER_VISIT_DETAIL = service + "tSaleVisitController.do?getSaleVisitOrderVoByOrderId"; //服务店订单详情可控开单回访单详情列表
    public static final String ORDER_VISIT_TALK = service + "tCustWordsController.do?getCustWordsBySaleVisitStatus"; //可控开单通话列表
    public static final String GOODS_SCREEN_AND_SORT_LIST = service + "tGoodsController.do?getFilterConditionByGoodsModelCode"; //商品列表筛选页列表
    public static final String SECOND_TO_THIRD_CLASSIFY = service + "categoryController.do?getGoodsThirdCategoryList"; //获取二级到三级分类
    public static final String GOODS_TYPE = service + "tGoodsController.do?getNewGoodsModel"; //查询所有父级
    /**
     * Holds the same text as CATEGORY_SEARCH_GOODS; ALL_GOODS_ID is "000104" and
     * CATEGORY_SEARCH_GOODS_ID "000147", so only the ID tells the two calls apart.
     */
    public static final String ALL_GOODS = service + "tGoodsController.do?categorySearchGoods"; //全部商品
    /**
     * The tMainPageController.do endpoints here take IDs "000003" to "000008", with "000007"
     * belonging to CLIENT_CARD_BILL instead.
     */
    public static final String STORE_HOME = service + "tMainPageController.do?getHomePage"; //服务店主页
    public static final String STORE_NEW_COMMODITY = service + "tMainPageController.do?getXCZS"; //店内新品
    public static final String ENTITY_STORE = service + "tMainPageController.do?getStores"; //实体门店
    public static final String STORE_ACTIVITY = service + "tMainPageController.do?getGoods"; //店内活动
    public static final String STORE_COMMODITY_CLASSIFY = service + "tMainPageController.do?getOrderBys"; //店内分类
    /**
     * Unlike the fragment-routed pages, the parameter follows an ampersand in the real query, so
     * the appended sceneId value is sent to the server: STORE_SCENE_H5 + "7" ends in
     * "goSceneDetails&sceneId=7".
     */
    public static final String STORE_SCENE_H5 = service + "tMainPageController.do?goSceneDetails&sceneId="; //店内场景
    /**
     * Same endpoint text as ALL_GOODS, held in a distinct String object and paired with a
     * different ID.
     */
    public static final String CATEGORY_SEARCH_GOODS = service + "tGoodsController.do?categorySearchGoods"; //分类搜索商品
    public static final String SEARCH_RULE = service + "tGoodsController.do?getSearchRule"; //商品搜索规则
    /**
     * Fragment-routed detail page, so the goodsId value lands inside the fragment and is read by
     * the page, whereas NEW_COMMODITY_DETAIL_H5_OLD below puts goodsId in the server query.
     */
    public static final String NEW_COMMODITY_DETAIL_H5 = service + "tGoodsController.do?goodsDetailNew#/goods/detail?goodsId="; //新品详情H5地址
    public static final String NEW_COMMODITY_DETAIL_H5_OLD = service + "tGoodsController.do?goodsViewDetail&goodsId="; //新品详情H5地址
    /**
     * Ends in "goodsIds=" inside the fragment; this string sets no separator, so how several ids
     * are joined is up to the caller and the page.
     */
    public static final String MORE_NEW_COMMODITY_DETAIL_H5 = service + "tGoodsController.do?moreGoodsPushAct#/more/goods?goodsIds="; //多个新品
    public static final String TASK_H5 = service + "tJobController.do?viewJob"; //任务链接
    /**
     * The appended notice id becomes a query parameter sent to the server, as with STORE_SCENE_H5.
     */
    public static final String COMPANY_NOTI = service + "tMsgOrderController.do?goStoreMsgInfo&noticeId="; //公司详情
    public static final String ACHIEVEMENT_H5 = service + "tJobController.do?viewGoldHistory"; //成就链接
    public static final String COMMODITY_STANDARD = service + "tOrderInfoController.do?getGoodsSize"; //商品规格
    public static final String COMMODITY_ADDCART = service + "tUserGoodsCartController.do?addCart"; //加入购物车
    public static final String QUERY_BRAND_LIST = service + "baseBrandController.do?getBrandList"; //查询品牌列表
    public static final String QUERY_COMMODITY_LIST = service + "tGoodsController.do?getBrandGoods"; //查询品牌商品列表
    /**
     * Ends in "brandId="; the trailing 1 is part of the field name only and does not appear in the
     * URL.
     */
    public static final String BRAND_DETAIL_H51 = service + "baseBrandController.do?getBrandDetail&brandId="; //详情H5地址
    public static final String NC_TIME_SCREEN = service + "tGoodsController.do?getGoddsByDate"; //按日期筛选商品
    /**
     * This and the three tFinActivityController.do page addresses below end in the lowercase
     * "userid=" and differ only in controller and token.
     */
    public static final String CLASSIFY_H5 = service + "categoryController.do?goodsCategory&userid="; //分类详情H5地址
    public static final String MAKE_MONEY_DETAIL_H5 = service + "tFinActivityController.do?getActivityDetail&userid="; //活动商品H5地址
    public static final String COMMODITY_ACTIVITYS_DETAIL_H5 = service + "tFinActivityController.do?getContentGoodsList&userid="; //内容商品H5地址
    public static final String COMMODITY_ACTIVITYS_TIME_DETAIL_H5 = service + "tFinActivityController.do?getActivityTiming&userid="; //时间流内容H5地址
    public static final String MAKE_MONEY_OR_ACTIVITY = service + "tFinActivityController.do?getMainActivitys"; //主页活动
    public static final String WORK_BTN_RED = service + "tMsgOrderController.do?workPlatformNumber"; //工作台红点
    public static final String SINGLE_ORDER = service + "tFinBillController.do?getMyOrderIncome"; //个人主页订单
    public static final String BAR_CODE_TO_GOODS = service + "tGoodsController.do?getGoodsByBarCode"; //扫码查询商品
    public static final String TASK_RED_NUMBER = service + "tJobController.do?unfinishedJobCount"; //任务数量
    public static final String TYPE_TO_GOODS = service + "tGoodsController.do?getGoodsListByFilterNew"; //筛选查询
    public static final String RECORD_OFFLINE_ORDER = service + "tStoreOrderInfoController.do?newSaveStoreOrder"; //记录线下交易
    public static final String CLIENT = service + "tFocusCustomerController.do?regimentCustomerList"; //会员列表
    public static final String CLIENT_RULE = service + "tPersonController.do?getRule"; //搜索会员字段
    public static final String GET_VIP = service + "tPersonController.do?addFocusCustomer"; //加入客户
    public static final String GET_CLIENT_IFO = service + "tPersonController.do?getPersonCustomer"; //获取会员信息
    public static final String AMEND_CLIENT_IFO = service + "tPersonController.do?savePersonCustomer"; //修改会员信息
    public static final String GET_BINDING_CLIENT_INFO = service + "tPersonController.do?getCustomerByUserToGuide"; //获取绑定退货的会员信息
    /**
     * GET_CLIENT_INFO1_H5, HELP_H5 and the two tag pages end in a bare token with no trailing
     * parameter name, so any value a caller adds needs its own "&name=" prefix.
     */
    public static final String GET_CLIENT_INFO1_H5 = service + "tPersonAnswersController.do?guideInfoDetail"; //所有客户标签的页面
    public static final String HELP_H5 = service + "tHelpController.do?helpFeedback"; //帮助反馈
    public static final String GET_CLIENT_TAG_H5_T = service + "tPersonAnswersController.do?tagList"; //所有标签选中标签
    public static final String GET_CLIENT_TAG_H5 = service + "tPersonAnswersController.do?allTagList"; //所有标签下方的提示页面
    public static final String SAVE_DATE = service + "tCustomerController.do?saveOrUpdateCustomerSpecialDay"; //保存提醒日期
    public static final String QUERY_DATE = service + "tPersonController.do?listTSpecialDay1"; //查询提醒日期
    public static final String QUERY_RED = service + "tCustomerController.do?getCustomerSpecialDayList"; //查询会员特殊日期
    public static final String CLIENT_CARD_BILL = service + "tRechargeController.do?getFill"; //号卡充值
    public static final String CLIENT_SCREEN_RULE = service + "tPersonController.do?getCustFiterCondition"; //筛选条件名称
    public static final String NEW_CLIENT_H5 = service + "tFocusCustomerController.do?updateFocusCustomer&customerId"; //客户详情H5地址
    /**
     * TALK_LIST, TALK_LIST_MORE and ORDER_VISIT_TALK all use tCustWordsController.do;
     * TALK_LIST_TYPE uses the separate tCustWordsTypeController.do path.
     */
    public static final String TALK_LIST = service + "tCustWordsController.do?getWords"; //通话列表
    public static final String TALK_LIST_MORE = service + "tCustWordsController.do?getWordsByType"; //通话列表更多
    public static final String TALK_LIST_TYPE = service + "tCustWordsTypeController.do?getWordsType"; //通话获取分类
    public static final String SELL_VISIT = service + "tPersonController.do?getMethodMain"; //销售回访
    public static final String RECOMDER_RETURN = service + "tSContactController.do?recordContactCst"; //回访
    public static final String QUERY_RECOMDER_RETURN = service + "tSContactController.do?getContactRecords"; //查询回访
    public static final String MC_RED_NUMBER = service + "tPersonController.do?getCountMain"; //人脉加粉
    public static final String DELETE_CART_DATA = service + "tUserGoodsCartController.do?delCart"; //删除购物车
    public static final String CREATE_CUSTOMER = service + "tFocusCustomerController.do?addCustomer"; //创建会员
    /**
     * Page address ending in the bare token blankOrderPage; it carries no parameter name for the
     * caller to fill.
     */
    public static final String ORDER_H5 = service + "tOrderInfoController.do?blankOrderPage"; //下单H5地址
    public static final String QUERY_ADDRESS = service + "tAddressController.do?listFixedAddress"; //查询地址
    public static final String DELETE_ADDRESS = service + "tAddressController.do?deleteAddress"; //删除请求
    public static final String COMPILE_SAVE_ADDRESS = service + "tAddressController.do?updateAddress"; //编辑地址请求
    public static final String ADD_SAVE_ADDRESS = service + "tAddressController.do?saveOrderAddress"; //新增地址
    public static final String COPY_ORDER = service + "tOrderInfoController.do?copyOrder1"; //复制订单
    public static final String ORDER_NUMBER = service + "tOrderInfoController.do?getOrderCountByStatus"; //各订单数量
    /**
     * Lives on order.do, like GET_ORDER_LOGISTICS further down, which uses the token
     * getOrderDelivery; the IDs are "000096" and "000339".
     */
    public static final String QUERY_LOGISTICS = service + "order.do?getOrderLogisticsInfo"; //物流
    public static final String UPDATE_LOGISTICS_NO = service + "postOrderController.do?updateLogisticNo"; //编辑物流单号
    public static final String LOGISTICS_CAM = service + "postOrderController.do?listBaseDelivery"; //查询物流公司
    public static final String APPLY_REFUND = service + "tOrderInfoController.do?applyReturn"; //申请退货
    public static final String SHIPMENTS = service + "tOrderInfoController.do?newOrderFahuo"; //发货
    public static final String ORDER_LIST = service + "tOrderInfoController.do?getOrderListByStatus"; //列表
    public static final String REFUND_DETAIL = service + "tOrderInfoController.do?getReturnDetail"; //详情
    /**
     * Puts refundId in the server query after an ampersand, not inside a fragment.
     */
    public static final String REFUND_DETAIL_H5 = service + "tOrderInfoController.do?refundDetailPage&refundId="; //退货详情H5地址
    public static final String ORDER_VISIT = service + "tSaleVisitController.do?getTSaleVisitOrderList"; //回访
    public static final String OFFLINE_ORDER_LIST = service + "tStoreOrderInfoController.do?getStoreOrderList"; //服务店订单列表
    public static final String ACTIVITY_TALK = service + "tGoodsActController.do?getPromotionActWordsList"; //活动话术
    public static final String GOODS_TALK_CLASSIFY = service + "tTemplateTypeController.do?getThridTempTypeAndTags"; //获取类型和图片
    public static final String GOODS_TALK_LIST = service + "tCustWordsController.do?getGoodsWordsByTag"; //商品话术
    public static final String GOODS_TALK_PUSH = service + "tGoodsController.do?saveGuideRecommendWordsPush"; //自定义商品推荐
    public static final String CREATE_ORDER_GOODS_LIST = service + "tGoodsController.do?getGoodsDetailListForOrder"; //下单商品列表
    public static final String CREATE_ORDER = service + "tOrderInfoController.do?saveOrder"; //下单
    public static final String GOLD_H5 = service + "tJobController.do?viewJobMyGold"; //求豆
    public static final String ORDER_CANCEL = service + "tOrderInfoController.do?orderCancel"; //订单取消
    public static final String ORDER_DELIVERY = service + "tOrderInfoController.do?orderDelivery"; //订单提醒
    public static final String GOODS_PIC_COMPILE = service + "tGoodsController.do?getGoodsRollPicListForEdit"; //商品图片展示列表
    public static final String SAVE_GOODS_PIC_COMPILE = service + "tGoodsController.do?saveGoodsRollPicList"; //商品编辑图片保存
    public static final String DELETE_CUSTOMER = service + "tFocusCustomerController.do?delCustomer"; //删除客户
    public static final String WE_CHAT_LIST = service + "tWeixinUserBindController.do?getNotBindWxUsers"; //微信列表
    public static final String ALL_CUSTOMER = service + "tFocusCustomerController.do?getAllCustomerList"; //所有会员列表
    public static final String SEARCH_CUSTOMER_LIST = service + "tPersonController.do?searchCustomer"; //搜索会员字段
    public static final String RELEVANCE_WE_CHAT_CARD = service + "tWeixinUserBindController.do?bindWxUser"; //绑定微信会员
    public static final String DELETE_WE_CHAT_CARD = service + "tWeixinUserBindController.do?delBindWxUser"; //删除绑定微信会员
    public static final String CUSTOMER_ID_TO_WE_CHAT_CARD = service + "tWeixinUserBindController.do?getWxUserByCustId"; //会员Id查询绑定微信列表
    public static final String WE_CHAT_RELEVABCE_RECORD = service + "tFocusCustomerController.do?fileCustomerList"; //个人档案客户引用列表
    public static final String WE_CHAT_UP_DATE_RECORD = service + "tWeixinUserController.do?getWxUserChangeHistory"; //微信更新记录
    public static final String UN_RELEVANCE_WE_CHAT_CARD = service + "tWeixinUserBindController.do?unBindWxUser"; //取消绑定微信
    public static final String WE_CHAT_BROWSE_RECORD = service + "tWeixinTraceController.do?getPersonWeixinTrace"; //微信浏览记录
    public static final String CUSTOMER_SEARCH = service + "tFocusCustomerController.do?getCustomersAndWxUsersTopThree"; //会员搜索
    public static final String PROMOTION_ACT_LIST = service + "tGoodsActController.do?getPromotionActListByStore"; //门店促销活动列表
    /**
     * NEW_PROMOTION_URL and LIVE_ADDRESS both end in "&guideId=", so the same guide id string
     * completes either one.
     */
    public static final String NEW_PROMOTION_URL = service + "tGoodsActController.do?viewGoodsActPage&guideId="; //H5新促销
    public static final String LIVE_ADDRESS = service + "tNewsController.do?viewLive&guideId="; //H5直播
    public static final String POSTER_MODULE_LIST = service + "tGoodsActController.do?getPosterTemplateListByType"; //海报模块
    public static final String SHORT_URL = service + "tGoodsActController.do?getShortUrl"; //获取短链接
    public static final String CREATE_GOODS_BRAND = service + "baseBrandController.do?createBrand"; //上传品牌信息
    /**
     * Same text as QUERY_BRAND_LIST; GOODS_BRAND_LIST_ID is "000180" and QUERY_BRAND_LIST_ID
     * "000041".
     */
    public static final String GOODS_BRAND_LIST = service + "baseBrandController.do?getBrandList"; //品牌列表
    /**
     * Pairs with GOODS_SOLD_OFF above: doBatchDown here, doBatchOn there.
     */
    public static final String GOODS_SOLD_OUT = service + "tGoodsController.do?doBatchDown"; //商品下架
    public static final String UPDATE_GOODS_BRAND = service + "baseBrandController.do?updateBrand"; //更新品牌信息
    /**
     * The goods, specification and category endpoints from here through COMPILE_GOODS_SUCCESS take
     * IDs "000183" to "000200" in declaration order; STANDARD_SORT, declared next, uses "000206",
     * the same string as REGISTER_MSG_ID.
     */
    public static final String SPEC_TITLE_LIST = service + "tGoodsController.do?getSpecTitleListByRetailerId"; //规格名称列表
    public static final String SPEC_LIST = service + "tGoodsController.do?getGoodsSpecVO"; //规格信息
    public static final String SELECT_GOODS_CLASSIFY_LIST = service + "categoryController.do?list"; //查询分类
    public static final String DELETE_SPEC_TITLE = service + "tGoodsController.do?delGoodsSpecTitle"; //删除规格名称
    public static final String ADD_SPEC_TITLE = service + "tGoodsController.do?addGoodsSpecTitle"; //添加规格
    public static final String DELETE_SPEC_INFO = service + "tGoodsController.do?doDelGoodsSpec"; //删除规格信息
    public static final String ADD_SPEC_INFO = service + "tGoodsController.do?addGoodsSpec"; //增加规格信息
    /**
     * Its ID is named COMPILE_SPEC_INFO_ID, not COMPILE_SPEC_TITLE_ID, and holds "000190".
     */
    public static final String COMPILE_SPEC_TITLE = service + "tGoodsController.do?updateSpecTitleName"; //编辑规格
    public static final String ADD_GOODS = service + "tGoodsController.do?addGoods"; //增加商品
    public static final String SELECT_GOODS_CLASSIFY_NUMBER = service + "categoryController.do?getGoodsCount"; //选择商品分类数量
    public static final String UPDATE_GOODS_CLASSIFY_NUMBER = service + "categoryController.do?update"; //修改商品分类数量
    public static final String ADD_CLASSIFY = service + "categoryController.do?create"; //新建分类
    public static final String COMPILE_CLASSIFY = service + "categoryController.do?edit"; //编辑分类
    public static final String DELETE_CLASSIFY = service + "categoryController.do?delete"; //删除分类
    public static final String MY_SELF_CLASSIFY = service + "categoryController.do?customize"; //新建自定义分类
    public static final String COMPILE_GOODS_ENTITY = service + "tGoodsController.do?editPre"; //商品编辑数据
    public static final String MODIFY_GOODS_CLASSIFY_LIST = service + "tGoodsController.do?batchUpdateCategory"; //商品更改分类
    public static final String COMPILE_GOODS_SUCCESS = service + "tGoodsController.do?editGoods"; //编辑商品成功
    public static final String STANDARD_SORT = service + "tGoodsController.do?updateGoodsSpecTemplateIndex"; //规格排序
    public static final String DEFAULT_SPEC_TITLE = service + "tGoodsController.do?getDefaultSpecTitleByRetailerId"; //获取预设定规格名称
    /**
     * TICKET_TEMPLATE_ID is "000200", the same string as COMPILE_GOODS_SUCCESS_ID; the other
     * ticket endpoints here follow with "000201" to "000204".
     */
    public static final String TICKET_TEMPLATE = service + "tTicketInfoController.do?getTicketTemplateList"; //获取券模板数据
    public static final String CREATE_TICKET = service + "tTicketInfoController.do?doAdd"; //创建券
    public static final String DELETE_TICKET = service + "tTicketInfoController.do?doDel"; //删除券
    public static final String RECEIVER_TICKET = service + "tTicketInfoController.do?getTicketReceiveDetails"; //券领取人列表
    public static final String TICKET_INFO = service + "tTicketInfoController.do?getTicketInfoById"; //消息通知券数据
    /**
     * A tStore.do URL whose ID TICKET_TO_STORE_LIST_ID, "000219", sits in the run of store IDs
     * near the top.
     */
    public static final String TICKET_TO_STORE_LIST = service + "tStore.do?storeList"; //券门店列表
    public static final String HOLD_CLASSIFY = service + "tChatWordsTypeController.do?getTChatWordsTypeList"; //话术分类列表
    public static final String HOLD_MORE = service + "tChatWordsController.do?tChatWordsTabs"; //话术更多
    public static final String HOLD = service + "tChatWordsController.do?getTChatWordsByGroupbyType"; //话术列表
    public static final String VISI_STATUS = service + "tSaleVisitController.do?getTSaleVisitByOrderId"; //拨打回访电话标记回访状态
    /**
     * Specialist endpoints on tPersonController.do; SPECIALIST_ID is "000084", and the rest take
     * "000133" to "000137", though not in declaration order.
     */
    public static final String SPECIALIST = service + "tPersonController.do?getHelperList"; //获取运营专家
    public static final String SPECIALIST_SORT3 = service + "tPersonController.do?getRule3"; //运营专家分类3
    public static final String SPECIALIST_SORT2 = service + "tPersonController.do?getRule2"; //运营专家分类2
    public static final String CERTIFICATE = service + "tPersonController.do?getSpeList"; //获取运营专家证书
    public static final String SPECIALIST_INFO = service + "tPersonController.do?listHelperInfo"; //获取运营专家
    public static final String SPECIALIST_SPACIALIST = service + "tPersonController.do?listTOnlineSpace"; //获取运营专家空间说
    /**
     * Uses findHelper on tPersonController.do; HELP_ID is "000085", next in value to SPECIALIST_ID
     * "000084".
     */
    public static final String HELP = service + "tPersonController.do?findHelper"; //获取求助历史
    public static final String INFO_CLASSIFY = service + "tNewsController.do?getAllNewType"; //资讯分类
    public static final String SINGLE_INFORMATION = service + "tNewsController.do?getCircles";    //获取资讯
    /**
     * INFO_DETAIL, DILICKE_ZAN, COLLECT_INFO and COMMENT use the consecutive IDs "000097" to
     * "000100", but in declaration order they come as 097, 099, 098, 100.
     */
    public static final String INFO_DETAIL = service + "tNewsController.do?whetherNews"; //资讯详情
    public static final String INFORMATION_DETAIL = service + "lifehall.do?livingHouse#/newsContext?newsId"; //资讯详情
    public static final String ACTIVITY_INFO_DETAIL = service + "tFinActivityController.do?viewActivityPage&activityId"; //活动详情
    public static final String DILICKE_ZAN = service + "tNewsController.do?count1"; //点击赞和踩
    public static final String COLLECT_INFO = service + "tNewsController.do?collect";    //资讯收藏
    public static final String COMMENT = service + "tNewsController.do?saveComment";    //保存评论
    public static final String COMMODITY_STATISTICS = service + "tFinBillController.do?getSaleRank"; //商品统计
    public static final String COMMODITY_STATISTICS_SORT = service + "tFinBillController.do?getSearchRule"; //商品排序
    /**
     * The tDaySalesRecordController.do endpoints mix IDs "000048", "000078", "000080", "000146"
     * and "000083", so they do not form one numbered run.
     */
    public static final String STATISTICS_COUNT = service + "tDaySalesRecordController.do?getTDaySalesRecordCountByMonth"; //填报记录
    public static final String REPORT_NUMBER = service + "tDaySalesRecordController.do?saveTDaySalesRecord"; //填报日销量
    /**
     * CLICK_COUNT and SHARE_COUNT share guideCountController.do with TICKET_PUSH_FORM; their IDs
     * are "000079", "000086" and "000116".
     */
    public static final String CLICK_COUNT = service + "guideCountController.do?viewCount"; //查看和留资次数
    public static final String SHARE_COUNT = service + "guideCountController.do?shareCount"; //分享次数
    public static final String REPORT_NUMBER_QUERY = service + "tDaySalesRecordController.do?getTDaySalesRecordByDataTime"; //填报日销量查询
    public static final String IMPORT_MOBILE_PHONE = service + "tFocusCustomerController.do?batchSave"; //批量导入手机号
    public static final String FORMS_DETAIL_MONTH = service + "tDaySalesRecordController.do?getMonthSalesRecordCount"; //月销量记录统计
    public static final String SELL_RANK = service + "tDaySalesRecordController.do?getGuideTargetByMonth"; //填报词条排名
    /**
     * LINE_SPACE, SAVE_LINE_SPACE, NEW_SPACE and ISSUE_SPACE take "000138" to "000141", while
     * HISTORY_SPACE and SHOW_SPACE further on use "000126" and "000132".
     */
    public static final String LINE_SPACE = service + "tPersonController.do?listOnlineSpace"; //线上历史空间说
    public static final String NEW_SPACE = service + "tPersonController.do?newOnlineSpace";    //新建空间说
    public static final String SAVE_LINE_SPACE = service + "tPersonController.do?updateSpace";    //保存到草稿箱
    public static final String ISSUE_SPACE = service + "tPersonController.do?publishSpace";    //发布空间说
    public static final String COLLECTION_COMMODITY_INFO = service + "tNewsController.do?myCollection"; //收藏商品和资讯
    public static final String DELETE_COLLECTION = service + "tNewsController.do?deleteCollection"; //删除收藏商品和资讯
    public static final String UP_LOADING_PHOTO = service + "tPersonController.do?newUploadPhoto"; //上传头像
    public static final String UP_LOADING_CLIENT_PHOTO = service + "tFocusCustomerController.do?uploadClientPhoto"; //上传客户头像
    public static final String USER_INFO = service + "tPersonController.do?getDetailData"; //个人信息
    public static final String MY = service + "tFinBillController.do?getPerson";    //我的
    public static final String HISTORY_SPACE = service + "tPersonController.do?listHistorySpace";    //查询存草稿箱
    public static final String SHOW_SPACE = service + "tPersonController.do?listDetailSpace";    //查询空间说详情
    /**
     * Named BACK, yet the token it calls is logout.
     */
    public static final String BACK = service + "loginController.do?logout"; //退出登录
    /**
     * TICKET, USE_TICKET and RECORD_TICKET take IDs "000102", "000114" and "000105", well below
     * the "000200" to "000204" of the later ticket URLs on the same controller.
     */
    public static final String TICKET = service + "tTicketInfoController.do?getTicketsByStatus"; //卡券
    public static final String TICKET_PUSH_FORM = service + "guideCountController.do?getTicketPushCount";    //券推送次数
    public static final String USE_TICKET = service + "tTicketInfoController.do?getTickets"; //获取可用店铺优惠券
    /**
     * Appends the ticket id as a server query parameter after "&ticketId=".
     */
    public static final String TICKET_H5 = service + "tTicketInfoController.do?viewTicketInfoPage&ticketId="; //卡券H5
    public static final String RECORD_TICKET = service + "tTicketInfoController.do?sendDiscounts"; //发送优惠券
    public static final String MY_RECOMMEND = service + "tGoodsController.do?getMyRecommInfoList"; //我的推荐
    public static final String NOTICE_COMPANY = service + "tMsgOrderController.do?viewStoreMsg"; //公司通告公司
    /**
     * Uses the readOne token on the same controller as the notification URLs near the top; its ID
     * NOTICE_COMPANY_READ_ID is "000076".
     */
    public static final String NOTICE_COMPANY_READ = service + "tMgcSendRecordController.do?readOne";
    public static final String HOLIDATS_LIST = service + "tPersonController.do?getSecondList"; //获取提示名单列表
    public static final String d_link = service + "tSmsSendController.do?getDLink"; //获取提示需要短信链接
    public static final String SEARCH = service + "searchController.do?search"; //搜索
    public static final String NEW_COMMODITY = service + "tGoodsController.do?uploadGoods";    //上传新品
    public static final String NEW_COMMODITY_PIC = service + "tGoodsController.do?getRecommend";    //上传新品获取图片数据
    /**
     * Token fetch on uploadController.do; GET_TOKEN_WEB near the top is the getUptokenByWeb
     * variant on the same path.
     */
    public static final String GET_TOKEN = service + "uploadController.do?getUptoken";  //获取七牛token
    public static final String PUSH_COMMODITY_DATA = service + "tGoodsController.do?getGoodsDetail";  //推送商品预览详情请求
    public static final String COMPILE_COMMODITY = service + "tGoodsController.do?getGuideRecommendById";  //推送商品编辑数据
    public static final String TASK_COUNT = service + "tJobController.do?uploadingTaskCount";  //首页任务数量请求
    public static final String RECOMMEND_DELETE = service + "tGoodsController.do?doDelGuideRecmm";  //删除导购商品推送
    public static final String MY_CASH = service + "tFinBillController.do?getMyIncome"; //我的现金
    public static final String MY_GOLD = service + "tGoldController.do?getMyGold"; //我的金豆
    public static final String MY_CASH_DETAIL = service + "tFinBillController.do?getMyDayIncomeDetail"; //我的现金详情
    public static final String MY_GOLD_DETAIL = service + "tGoldController.do?getMyDayGoldDetail"; //我的金豆详情
    public static final String NEW_GOODLIST = service + "tGoodsController.do?getNewGoodsList"; //获取所有商品
    /**
     * Uses order.do and ID "000329", whereas ORDER_LIST uses tOrderInfoController.do and "000108".
     */
    public static final String NEW_ORDER_LIST = service + "order.do?orderList"; //订单列表
    public static final String CUSTOMER_FILE_CUSTOM = service + "tPersonAnswersController.do?custRetailerTagsPage"; //获取自定义标签H5地址
    public static final String VERIFICATION_TICKET = service + "tTicketInfoController.do?useTicket"; //扫码验券
    public static final String UPDATE_CUSTOMER_FILE_CUSTOM = service + "tPersonAnswersController.do?updateCustomCustomerTag"; //更新自定义标签结果
    public static final String GET_ORDER_DETAIL_GIFT = service + "tOrderInfoController.do?getNewOrderByIdPlus"; //订单详情数据
    public static final String USED_TICKET_LIST_BY_TYPE = service + "tTicketInfoController.do?usedTicketListByPage"; //已使用已过期已作废的券列表
    public static final String VERIFICATION_TICKET_INFO_BY_ID = service + "tTicketInfoController.do?usedTicketById"; //券核销信息
    public static final String REPLEISH_VERIFICATION_TICKET_ORDER = service + "tStoreOrderInfoController.do?completeStoreOrderByTicket"; //补充券交易信息
    /**
     * GET_ORDER_PAY_RUL and GET_OPERATION_ORDER_BTN_DATA take "000337" and "000338"; the second
     * calls getOrderAddressInfo although its name speaks of button data.
     */
    public static final String GET_ORDER_PAY_RUL = service + "order.do?getOrderPayUrl"; //获取订单支付链接
    public static final String GET_OPERATION_ORDER_BTN_DATA = service + "order.do?getOrderAddressInfo"; //获取订单操作按钮数据
    public static final String GET_ORDER_LOGISTICS = service + "order.do?getOrderDelivery"; //获取订单物流
    public static final String GUSTOMER_ORDER_LIST_HEAD_DEAL = service + "tCustomerController.do?getConsumerDetails"; // 获取客户的成交金额等信息
    public static final String REFUND_ORDER_LIST = service + "order.do?getRefundOrderList"; // 获取退库/退款已关闭订单列表
    public static final String GET_ORDER_TYPE = service + "order.do?getOrderTypeByOrderId"; // 查询订单类型
    public static final String SEARCH_COMPANY_CUSTOMER = service + "tFocusCustomerController.do?findCustomerListByPhoneNo"; // 公司客户列表按照关键字搜索
    public static final String CARD_DETAIL = service + "wallet.do?getCardDetail";  //会员卡余额详情
    public static final String CARD_RECHARGE_DETAIL = service + "wallet.do?getCardOrderInfo";  //会员卡订单详情
    public static final String GET_CUSTOMER_INFO_BY_CID = service + "tCustomerController.do?getCustomerHomeInfoByCid";  //客户H5主页
    public static final String GET_CUSTOMER_CARD_LIST = service + "wallet.do?getCardListByCid"; //客户H5会员卡列表
    public static final String CUSTOMER_CARD_DEAL_LIST = service + "wallet.do?getCardOrderListByCid";  //客户会员卡列表
    public static final String MY_CARD_GOODS_LIST = service + "tGoodsController.do?getGoodsListByCardId";  //会员卡优惠券列表
    public static final String COMPANY_CARD_COUNT = service + "wallet.do?getRetailerCardNumber";  //公司会员卡资产
    /**
     * VIP_INVITE_HISTORY, MEMBER_EQUITIES, MEMBER_AFFIRM_STATUS and INVITE_CUSTOMER_VIS on
     * customerInvite.do take IDs "000351", "000352", "000353" and "000364"; each of the first
     * three is also held by another constant.
     */
    public static final String VIP_INVITE_HISTORY = service + "customerInvite.do?getInvitationRecordList";  //我的vip会员
    public static final String MEMBER_EQUITIES = service + "customerInvite.do?getRuleDetails";  //vip会员权益
    /**
     * Fragment-routed pages on the myHome path ending in "guideId=", the same parameter name that
     * NEW_PROMOTION_URL puts in the server query instead.
     */
    public static final String MEMBER_HOME = service + "tGoodsController.do?myHome#/Registered?guideId=";
    public static final String MEMBER_EQUITIES_HOME = service + "tGoodsController.do?myHome#/interests?guideId=";
    public static final String MEMBER_AFFIRM_STATUS = service + "customerInvite.do?getInviteSuccess";  //认领会员的状态
    public static final String CUSTOMER_TICKET_COUNT = service + "tTicketInfoController.do?getCustomerTicketNum";  //客户可用数量
    public static final String CUSTOMER_TICKET_LIST = service + "tTicketInfoController.do?getCustomerTicketList";  //客户可用券列表
    public static final String GOODS_PIC_NUMBER = service + "tSysParameterController.do?getPicMinNumber";  //商品图片最小数量

    /**
     * The customer-remark endpoints on cscCustomerRemarkController.do take IDs "000357" to
     * "000361" in declaration order.
     */
    public static final String CUSTOMER_DESC_LIST = service + "cscCustomerRemarkController.do?getCustomerRemarkList";  //顾客描述列表
    public static final String SAVE_CUSTOMER_DESC = service + "cscCustomerRemarkController.do?saveCustomerRemark";  //保存顾客描述
    public static final String DELETE_CUSTOMER_DESC = service + "cscCustomerRemarkController.do?deleteCustomerRemark";  //删除描述
    public static final String UPDATE_CUSTOMER_DESC = service + "cscCustomerRemarkController.do?updateCustomerRemark";  //编辑描述
    public static final String CUSTOMER_DESC_DETAIL = service + "cscCustomerRemarkController.do?getCustomerRemark";  //顾客描述详情
    /**
     * Its ID PAY_TYPE_OFFLINE_ID, "000362", is declared among the "000230" IDs rather than next to
     * "000361" and "000363".
     */
    public static final String PAY_TYPE_OFFLINE = service + "tOrderInfoController.do?saveOfflineOrder";  //线下订单
    public static final String WE_CHAT_INFO = service + "tWeixinUserController.do?getWxUserBindVoByWxUserId";  //名片详情
    public static final String INVITE_CUSTOMER_VIS = service + "customerInvite.do?getInviteDataItem";  //加请求新的vip显示
    /**
     * GET_CUSTOMER_BIRTHDAY, GET_PORT_DETAIL and DELETE_PORT take IDs "000365" to "000367";
     * SAVE_DATE, QUERY_DATE and QUERY_RED above also use special-day tokens but carry "000087",
     * "000067" and "000068".
     */
    public static final String GET_CUSTOMER_BIRTHDAY = service + "tCustomerController.do?getCustomerSelfBirthday";  //获取会员的特殊日期
    public static final String GET_PORT_DETAIL = service + "tCustomerController.do?getCustomerSpecialDay";  //获取特殊日期详情
    public static final String DELETE_PORT = service + "tCustomerController.do?deleteCustomerSpecialDay";  //删除特殊日期
    /**
     * GET_MODIFY_ORDER_GOODS_ID is "000368" and MODIFY_ORDER_GOODS_SPEC_INFO_ID "000369"; both
     * URLs use order.do.
     */
    public static final String GET_MODIFY_ORDER_GOODS = service + "order.do?getOrderDetailInfo";  //获取可编辑的信息
    public static final String MODIFY_ORDER_GOODS_SPEC_INFO = service + "order.do?updateOrderSpecification";  //编辑订单
    public static final String ALL_GOODS_PIC = service + "tGoodsController.do?getAllGoodsPicsByGoodsId";  //全部编辑的图片
    public static final String UPLOAD_GOODS_STATUS = service + "tGoodsController.do?uploadGoodsByPics";    //获取传图上架状态
    /**
     * Uses getAllGreetingCardTypes, while GREETING_CARD_CLASSIFY above uses
     * getGreetingCardTemplateTopThreeOfType on the same controller; the IDs are "000372" and
     * "000232".
     */
    public static final String ALL_GREETING_CARD_CLASSIFY = service + "GreetingCardTemplateController.do?getAllGreetingCardTypes";   //获取贺卡模板分类
    public static final String TOOL_BOX_SEND_STATUS = service + "contentSendDetail.do?saveContentSendDetailAndConfirm";   //工具箱送展
    public static final String TOOL_BOX_HOT_GOODS = service + "tGoodsController.do?getHotGoodsList";   //获取工具箱爆款商品
    public static final String ORDER_VISIT_COUNT = service + "tSaleVisitController.do?getSaleVisitOrderDealFlagCount";   //微信提示回访数量
    public static final String ORDER_VISIT_PROGRESS = service + "tSaleVisitController.do?getSaleVisitOrderDetailList";   //微信提示回访进度
    public static final String MORE_MINI_PROGRAM_CODE = service + "core.do?encryptCodeBatch";   //批量获取小程序码
    /**
     * HOLD_TALK_CLASSIFY, HOLD_TALK_LIST and NEW_TALK_LIST take IDs "000378" to "000380"; the
     * older HOLD_CLASSIFY, HOLD_MORE and HOLD URLs use the tChatWords controllers instead.
     */
    public static final String HOLD_TALK_CLASSIFY = service + "tTemplateTypeController.do?getChatWordsList";   //话术二级分类
    public static final String HOLD_TALK_LIST = service + "tCustWordsController.do?getCustWordsListByThirdTypeId";   //话术列表
    public static final String NEW_TALK_LIST = service + "tCustWordsController.do?getCustWordsBySubType";   //3.0话术列表
    public static final String SALE_VISIT_PARAMS = service + "tSaleVisitController.do?getSaleVisitParams";   //获取回访开单话术参数
    public static final String SYSTEM_MESSAGE_LIST = service + "core.do?getSystemNotifyList";   //系统消息列表
    public static final String GET_GUIDE_MOBILE_TO_OPENID = service + "tUser.do?getUserPhoneNumber";   //获取导购手机号
    public static final String GET_WE_CHAT_PARAMS = service + "loginController.do?getWeChatServiceBaseInfoByCompanyId";   //获取微信参数
    /**
     * The vipCard.do endpoints take IDs "000384" to "000388" in declaration order, though those ID
     * fields are declared in reverse order further down.
     */
    public static final String GET_MEMBER_LIST = service + "vipCard.do?listByCid";   //按照cid 获取vip 列表
    public static final String GET_MEMBER_LIST_BY_CID = service + "vipCard.do?getVipCardInfoListByOpenOrderAndCID";   //按照cid 获取vip 订单列表 & ACT商品库
    public static final String GET_MEMBER_TOTAL_BY_CID = service + "vipCard.do?getCustomerVipCardNumber";   //获取vip 总数
    public static final String GET_MEMBER_DETAIL_BY_CID = service + "vipCard.do?detailByCid";   //获取VIP 详情
    public static final String GET_ALL_MEMBER_BY_CID = service + "vipCard.do?getVipCardListAll";   //获取VIP 全部
    public static final String GET_TO_DO_LIST = service + "home.do?getToDoList";   //获取导购已办数目
    /**
     * The stockActive endpoints here take IDs from "000390" to "000399", none of them "000398";
     * CUSTOMER_BACK, SAVE_PROJECT_REMARK and GET_PROJECT_CENTER_LIST fall outside with "000340",
     * "000342" and "000347", each shared with another ID.
     */
    public static final String GET_PROJECT_DETAIL = service + "stockActiveActivityController.do?one";   //获取项目详情
    public static final String GET_PROJECT_CUSTOMER_LIST = service + "stockActiveCustomerController.do?list";   //获取客户列表
    public static final String GET_PROJECT_CUSTOMER_INFO = service + "stockActiveCustomerController.do?one";   //获取客户详情
    public static final String GET_PROJECT_CUSTOMER_SCHEDULE = service + "stockActiveCustomerController.do?scheduleSelect";   //获取客户状态
    public static final String GET_PROJECT_CUSTOMER_SIGN_LIST = service + "stockActiveCustomerController.do?phoneHistList";   //获取客户签到历史
    public static final String ADD_PHONE_HIST = service + "stockActiveCustomerController.do?phoneHistAdd";   //添加电话跟进
    public static final String CHANGE_SCHEDULE_ID = service + "stockActiveCustomerController.do?scheduleChange";   //更改跟进进度
    public static final String GET_PROJECT_STATISTIC = service + "stockActiveActivityController.do?middleData";   //获取项目统计数字
    public static final String CUSTOMER_CLAIM = service + "stockActiveCustomerController.do?claim";   //认领会员
    public static final String CUSTOMER_BACK = service + "stockActiveCustomerController.do?back";   //退回会员
    public static final String SAVE_PROJECT_REMARK = service + "stockActiveCustomerController.do?edit";   //保存备注
    /**
     * CHECK_FILE_STATUS_BY_PHONE_NO through MERGE_CID_BY_STOCK_ACTIVE take IDs "000343" to
     * "000346", with "000344" held by two of them, and each of these values also belongs to a card
     * or customer constant.
     */
    public static final String CHECK_FILE_STATUS_BY_PHONE_NO = service + "tCustomerController.do?getPhoneAndFileStatus";   //获取手机号和档案状态
    public static final String PROJECT_GET_WE_CHAT_BROWSE_LIST = service + "tWeixinTraceController.do?getNoPhoneWeixinTraceListByPage";   //获取无手机号的微信浏览记录
    public static final String PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO = service + "tCustomerController.do?getBaseProfileByPhone";   //根据手机号获取基础档案
    public static final String PROJECT_BUILD_FILE = service + "tCustomerController.do?structureProfileByStockActive";   //创建基础档案
    public static final String MERGE_CID_BY_STOCK_ACTIVE = service + "tCustomerController.do?mergeCidByStockActive";   //合并客户
    public static final String GET_PROJECT_CENTER_LIST = service + "stockActiveActivityController.do?activityList";   //获取项目列表
    /**
     * GET_MARKETING_TICKET_CUSTOMER_LIST_ID is "000348", the same string as
     * CUSTOMER_CARD_DEAL_LIST_ID.
     */
    public static final String GET_MARKETING_TICKET_CUSTOMER_LIST = service + "tTicketInfoController.do?getTmaCidCustomerListByPage";   //获取营销券会员列表
    /**
     * GET_ACT_INFO_ID "000349" equals MY_CARD_GOODS_LIST_ID, and GET_ACT_INFO_CUSTOMER_LIST_ID
     * "000350" equals COMPANY_CARD_COUNT_ID.
     */
    public static final String GET_ACT_INFO = service + "tGoodsActController.do?getDetail";   //获取活动详情
    public static final String GET_ACT_INFO_CUSTOMER_LIST = service + "tGoodsActController.do?getCustomerList";   //获取活动客户列表
    /**
     * CUSTOMER_MARK_PUSH_ID is "000351", the same string as VIP_INVITE_HISTORY_ID.
     */
    public static final String CUSTOMER_MARK_PUSH = service + "tGoodsActController.do?customerMarkPushed";   //标记已推送
    public static final String GET_ACT_GOODS_BY_CUSTOMER = service + "tGoodsController.do?getCidActivitiesByStoreIdAndGoodsId";   //获取当前店铺的活动
    /**
     * Delivery and pay methods come from tSysParameterController.do, as GOODS_PIC_NUMBER does;
     * their IDs "000353" and "000354" equal MEMBER_AFFIRM_STATUS_ID and CUSTOMER_TICKET_COUNT_ID.
     */
    public static final String GET_COMPANY_RECEIVE_METHOD = service + "tSysParameterController.do?getPermitDeliveryType";   //获取订单的配送方式
    public static final String GET_COMPANY_PAY_METHOD = service + "tSysParameterController.do?getPermitPayType";   //获取订单的支付方式
    /**
     * Request and result codes from here pair a request in the 1000s with a result 1000 higher,
     * e.g. 1000 here with DONATION_BUY_COMMODITY_RESULT 2000. Non-final, so it is not a constant
     * expression: it cannot be a case label in a switch, and an assignment anywhere changes the
     * code every caller compares against.
     */
    public static int DONATION_BUY_COMMODITY_REQUEST = 1000;
    public static int SPACE_BUY_COMMODITY_REQUEST = 1001;
    public static int SPACE_COLLECT_INFO_REQUEST = 1002;
    public static int NEWSPACE_BUY_COMMODITY_REQUEST = 1003;
    /**
     * Declared right after its request 1003, whereas the results for 1000, 1001 and 1002 sit below
     * pushType; the declaration order has no effect on the values.
     */
    public static int NEWSPACE_BUY_COMMODITY_RESULT = 2003;
    public static int NEWSPACE_COLLECT_INFO_REQUEST = 1004;
    public static int NEWSPACE_COLLECT_INFO_RESULT = 2004;
    /**
     * Mutable shared field initialized to an empty string, not null; whatever one class stores
     * here is what every other reader next sees.
     */
    public static String pushType = "";
    public static int DONATION_BUY_COMMODITY_RESULT = 2000;
    public static int SPACE_BUY_COMMODITY_RESULT = 2001;
    public static int SPACE_COLLECT_INFO_RESULT = 2002;

    /**
     * 10 * 60 * 1000 is worked out in int arithmetic, giving 600,000 milliseconds or ten minutes,
     * then widened to long; it stays well under the int limit of 2,147,483,647, but a product past
     * that limit, such as 30 days at 2,592,000,000, would wrap before widening unless one factor
     * were a long literal like 30L.
     */
    public static long intervalMillis = 10 * 60 * 1000;
    /**
     * Mutable long holding 10, in the unit its name gives, as with intervalMillis.
     */
    public static long delayedMillis = 10;
    /**
     * Mutable shared field starting as an empty string; it is unrelated to VISI_STATUS, the URL
     * field with a similar name.
     */
    public static String VISIT_STATUS = "";

    /**
     * Canned JSON text with escaped quotes: an object whose "mag" is "200", the same text as
     * MAG_SUCCESS, and whose "typeList" holds three name and code pairs with codes "6003", "6004"
     * and "6005". Not final, so a reassignment swaps the data for every reader; nothing here
     * parses it, so readers receive it as a plain string.
     */
    public static String mainInfoData = "{\"mag\":\"200\",\"typeList\":[{\"name\":\"热门话题\",\"code\":\"6003\"},{\"name\":\"品牌&商品\",\"code\":\"6004\"},{\"name\":\"活动话题\",\"code\":\"6005\"}]}";
    /**
     * Same shape as mainInfoData, but the array key is "list", not "typeList"; its eight codes
     * are, in order, the values of ENC, HOT, ATR, SAL, NEW, PRO, PUB and ALL declared further
     * down, so changing one of those values means editing this text too. OFF, OUT and SOLD do not
     * appear in it.
     */
    public static String mainGoodsData = "{\"mag\":\"200\",\"list\":[{\"name\":\"有激励的\",\"code\":\"ENC\"},{\"name\":\"卖得好的\",\"code\":\"HOT\"},{\"name\":\"我想卖的\",\"code\":\"ATR\"},{\"name\":\"我卖过的\",\"code\":\"SAL\"},{\"name\":\"新上架的\",\"code\":\"NEW\"},{\"name\":\"有促销的\",\"code\":\"PRO\"},{\"name\":\"待上架的\",\"code\":\"PUB\"},{\"name\":\"全部\",\"code\":\"ALL\"}]}";

    /**
     * A literal-valued final int, so javac copies 6 into each class that reads it; a change takes
     * effect only in classes that are recompiled.
     */
    public static final int MAX_IMAGE_SIZE = 6;
    /**
     * The key text is "buck_name", not the field name, so code that writes this extra and code
     * that reads it must both go through the constant; a retyped "bucket_name" would not match.
     */
    public static final String EXTRA_BUCKET_NAME = "buck_name";
    public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";
    /**
     * Three bare file names with a .text ending and no directory; where they live is left to the
     * code that opens them.
     */
    public static final String COVER_FILE_NAME = "cover.text";
    public static final String QUICK_ORDER_FLAG = "quickOrderFlag.text";
    public static final String GREETING_CARD_FLAG = "greetingCardFlag.text";
    /**
     * The value repeats the field name exactly.
     */
    public static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";


    /**
     * Declared before its request REQUEST_CODE_PHOTO 1010; the result is the request plus 1000.
     */
    public static final int REQUEST_CODE_PHOTO_RESULT = 2010;   //启动相册回调
    public static final int REQUEST_CODE_PHOTO = 1010;           //启动相册
    public static final int NEW_COMMODITY_PIC_CHOOSE_RESULT = 2009;   //新品图片回调
    public static final int NEW_COMMODITY_PIC_CHOOSE_REQUSET = 1009;           //新品图片
    /**
     * Non-final, unlike the neighbouring codes, so this pair cannot be switch case labels while
     * the final codes around it can.
     */
    public static int COMBINATION_COMPILE_REQUSET = 1008;  // 组合商品编辑回调
    public static int COMBINATION_COMPILE_RESULT = 2008;  // 组合商品编辑回调
    /**
     * The digits in these names repeat their values, 1011 and 2011.
     */
    public static final int ORDER1011_REQUSET = 1011;
    public static final int ORDER2011_RESULT = 2011;
    public static final int TIME_SORT_REQUSET = 1012;  // 时间排序回调
    public static final int TIME_SORT_RESULT = 2012;  //  时间排序
    public static final int INFO_CLASSIFY_REQUSET = 1013;  // 分类资讯页面回调
    public static final int INFO_CLASSIFY_RESULT = 2013;  // 分类资讯页面
    public static final int TALK_REQUSET = 1014;  // 通话列表页面回调
    public static final int TALK_RESULT = 2014;  // 通话列表页面
    /**
     * The result is named TIMPORT_RESULT and the request IMPORT_REQUSET; only the values 2015 and
     * 1015 link them.
     */
    public static final int TIMPORT_RESULT = 2015;  // 剪切板导入页面回调
    public static final int IMPORT_REQUSET = 1015;  // 剪切板导入
    public static final int DREAM_REQUSET = 1016; // 梦想代办
    public static final int DREAM_RESULT = 2016; // 梦想代办
    public static final int SPECIALITY_REQUSET = 1017; // 合作专家
    public static final int SPECIALITY_RESULT = 2017; // 合作专家
    public static final int HOBBY_REQUSET = 1018;  // 兴趣爱好页面回调
    public static final int HOBBY_RESULT = 2018;  // 兴趣爱好页面
    public static final int ADD_CLIENT_REQUSET = 1019;  // 添加会员页面回调
    public static final int ADD_CLIENT_RESULT = 2019;  // 添加会员页面
    public static final int UPDATE_CLIENT_HEADPHOTO_REQUSET = 1020;  // 修改会员图像回调
    public static final int UPDATE_CLIENT_HEADPHOTO_RESULT = 2020; // 修改会员图像页面
    public static final int ORDER_SREEN_REQUSET = 1021;  // 点击显示下单过滤页面
    public static final int ORDER_SREEN_RESULT = 2021;     // 显示下单过滤页面
    public static final int OFFLINE_ORDER_REQUSET = 1022;     // 扫码下单页面
    public static final int OFFLINE_ORDER_RESULT = 2022;     // 扫码下单页面
    public static final int COMPILE_TIMPORT_REQUSET = 1023;     // 编辑商品通话页面
    public static final int COMPILE_TIMPORT_RESULT = 2023;     // 编辑商品通话页面
    public static final int SELECT_BRAND_REQUSET = 1024;     // 选择品牌页面
    public static final int SELECT_BRAND_RESULT = 2024;     // 选择品牌页面
    public static final int SELECT_SPEC_INFO_REQUSET = 1025;     // 选择规格页面
    public static final int SELECT_SPEC_INFO_RESULT = 2025;     // 选择规格页面
    public static final int SELECT_CLASSFIY_REQUSET = 1026;     // 选择分类页面
    public static final int SELECT_CLASSFIY_RESULT = 2026;     // 选择分类页面
    public static final int SELECT_STORE_CLASSFIY_REQUSET = 1027;     // 选择门店列表页面
    public static final int SELECT_STORE_CLASSFIY_RESULT = 2027;     // 选择门店列表页面
    public static final int TICKET_CHOOSE_GOODS_REQUSET = 1028;     // 券选择商品
    public static final int TICKET_CHOOSE_GOODS_RESULT = 2028;     // 券选择商品
    public static final int TICKET_CHOOSE_STORE_REQUSET = 1029;     // 券选择门店
    public static final int TICKET_CHOOSE_STORE_RESULT = 2029;     // 券选择门店
    public static final int STANDARD_SORT_REQUSET = 1030;     // 订单规格排序
    public static final int STANDARD_SORT_RESULT = 2030;     // 订单规格排序
    /**
     * Non-final pair 1007 and 2007, declared here after codes up to 1030.
     */
    public static int CHAT_ADD_TICKET_REQUSET = 1007;  // 聊天选择券跳转
    public static int CHAT_ADD_TICKET_RESULT = 2007;  // 聊天选择券返回
    /**
     * 1037 and 2037 sit between codes 1030 and 1005 in the file; only the values matter, not the
     * order.
     */
    public static final int ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET = 1037;  // 新建客户页面针对名片获取的多手机号时选择
    public static final int ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_RESULT = 2037;  // 新建客户页面针对名片获取的多手机号时选择
    /**
     * Finality is mixed within these pairs: ORDER_ADD_COMMODITY_REQUEST and
     * ORDER_ADD_ADDRESS_RESULT are not final while their partners are, so only the final ones can
     * be switch case labels. This int 1005 is a different field from the String
     * ORDER_ADD_COMMODITY "4".
     */
    public static int ORDER_ADD_COMMODITY_REQUEST = 1005;  // 线上下单商品添加
    public static final int ORDER_ADD_COMMODITY_RESULT = 2005;  // 线上下单商品添加
    public static final int ORDER_ADD_ADDRESS_REQUEST = 1006;  // 线上下单商品选择地址
    public static int ORDER_ADD_ADDRESS_RESULT = 2006;  // 线上下单商品选择地址
    public static final int ORDER_ADD_CUSTOMER_REQUSET = 1031;  // 线上下单商品选择会员
    public static final int ORDER_ADD_CUSTOMER_RESULT = 2031;  // 线上下单商品选择会员
    /**
     * CUSTOMER_DETAIL_TO_ADDRESS 1032 and COMPILE_CUSTOMER_ADDRESS 1033 have no 2032 or 2033
     * partner among these fields, and the same holds for 1035 and 1036 below.
     */
    public static final int CUSTOMER_DETAIL_TO_ADDRESS = 1032;  // 会员详情跳转到客户地址
    public static final int COMPILE_CUSTOMER_ADDRESS = 1033;  // 编辑客户地址
    public static final int ORDER_CUSTOMER_ADDRESS_TO_ADD_REQUSET = 1034;  // 客户地址跳转到新建客户
    public static final int ORDER_CUSTOMER_ADDRESS_TO_ADD_RESULT = 2034;  // 客户地址跳转到新建客户
    public static final int CUSTOMER_INFO_BROWSE = 1035;           // 客户详情返回浏览
    public static final int NO_CUSTOMER_INFO_BROWSE = 1036;           // 非客户详情返回浏览
    public static final int CHOOSE_VIDEO_REQUSET = 1038;           // 视频选择页面
    public static final int CHOOSE_VIDEO_RESULT = 2038;           // 视频选择页面
    public static final int SELECT_SPEC_INFO_TWO_REQUSET = 1039;     // 选择规格页面
    public static final int SELECT_SPEC_INFO_TWO_RESULT = 2039;     // 选择规格页面
    /**
     * A result 2040 with no request 1040 declared beside it.
     */
    public static final int DELETE_SPEC_TITLE_RESULT = 2040;     // 删除规格名称返回
    /**
     * 1041 and 2041 follow the plus-1000 pairing.
     */
    public static final int LOGISTICES_NUM_REQUSET = 1041;     // 物流单号页面
    public static final int LOGISTICES_NUM_RESULT = 2041;     // 物流单号页面
    public static final int LOGISTICES_COMPANY_REQUSET = 1042;     // 物流公司页面
    public static final int LOGISTICES_COMPANY_RESULT = 1042;     // 物流公司页面


    /**
     * String type codes "1", "2", "3" and "5"; no GOODS_TYPE_4 is declared, and the values overlap
     * MAIN_TYPE_ONE to MAIN_TYPE_FIVE, so the constant's name, not its value, says which set is
     * meant.
     */
    public static final String GOODS_TYPE_1 = "1";
    public static final String GOODS_TYPE_2 = "2";
    public static final String GOODS_TYPE_3 = "3";
    public static final String GOODS_TYPE_5 = "5";
    public static final String MAIN_TYPE_ONE = "1";
    public static final String MAIN_TYPE_TWO = "2";
    public static final String MAIN_TYPE_THREE = "3";
    public static final String MAIN_TYPE_FOUR = "4";
    public static final String MAIN_TYPE_FIVE = "5";
    public static final String MAIN_TYPE_SIX = "6";
    /**
     * Three-digit strings "001" to "007", the same texts as eb_001 to eb_007 below; "001" is not
     * equal to "1", so the leading zeros must be kept.
     */
    public static final String MYMAIN001 = "001";
    public static final String MYMAIN002 = "002";
    public static final String MYMAIN003 = "003";
    public static final String MYMAIN004 = "004";
    public static final String MYMAIN005 = "005";
    public static final String MYMAIN006 = "006";
    public static final String MYMAIN007 = "007";
    /**
     * Login status codes are strings, "1", "2", "3", "0", "205" and "206", so a reply code has to
     * be compared as text: "205".equals(205) is false.
     */
    public static final String LOGIN_STAUS_SUCCESS = "1";   //登录成功
    public static final String LOGIN_STAUS_FIXED = "2";     //关联过多
    public static final String LOGIN_STAUS_FAIL = "3";      //未加入店铺
    public static final String LOGIN_STAUS_LIMITED = "205";    //加入店铺过多
    public static final String LOGIN_STAUS_MANAGE = "206";      //管理门店为空
    public static final String LOGIN_STAUS_INACTIVE = "0";     //账号未激活
    public static final String LOGINCODE = "204";
    /**
     * A five-digit string, unlike the one- and three-digit codes around it.
     */
    public static final String STOP_SERVICE = "95000";
    /**
     * The send-status codes reuse "1", "0" and "2" with a meaning of their own, so equal text in
     * another set says nothing about this one.
     */
    public static final String SEND_STAUS_SUCCESS = "1";     //发送验证码成功
    public static final String SEND_STAUS_FAIL = "0";       //发送验证码失败
    public static final String SEND_STAUS_INACTIVE = "2";    //发送的手机未激活
    /**
     * MAG_SUCCESS "200" is the text found at "mag" in the two canned JSON strings and the String
     * form of STATUS_CODE.
     */
    public static final String MAG_SUCCESS = "200";       //短信提示成功
    public static final String MAG_FAIL = "201";         //服务器错误
    /**
     * AMEND_SUCCESS is "1" and AMEND_FAIL "3"; no "2" is declared for this pair.
     */
    public static final String AMEND_SUCCESS = "1";       //修改成功
    public static final String AMEND_FAIL = "3";         //修改失败
    public static final String JOIN_SUCCESS = "1";
    /**
     * APPLY_STORE "3" and INVITE_STORE "5" share their texts with LOGIN_STAUS_FAIL and
     * GOODS_TYPE_5.
     */
    public static final String APPLY_STORE = "3";    //申请加入
    public static final String INVITE_STORE = "5";    //邀请加入
    public static final String USER_TYPE_03 = "03";
    /**
     * The eb_ codes run without gaps from "000" to "084", each distinct and three digits long, so
     * a handler comparing with equals must use the padded text: eb_005 matches "005" but not "5".
     */
    public static final String eb_000 = "000";     //整体刷新
    public static final String eb_001 = "001";     //编辑后台功能全刷新
    public static final String eb_002 = "002";     //修改商品权限的刷新
    public static final String eb_003 = "003";     //收藏/取消收藏资讯
    public static final String eb_004 = "004";     //选择店铺点击刷新
    public static final String eb_005 = "005";     //收藏商品/取消收藏单独刷新
    public static final String eb_006 = "006";     //打赏后刷新映入页面
    public static final String eb_007 = "007";     //促销活动详情回到首页
    public static final String eb_008 = "008";     //成功激励后取消自己然激励的勾选
    public static final String eb_009 = "009";     //主页点击激励敬请翻转之前界面
    public static final String eb_010 = "010";     //提交订单后直接添加商品
    public static final String eb_011 = "011";     //头像刷新
    public static final String eb_012 = "012";     //新品详情根据是否收藏马上刷新页面
    public static final String eb_013 = "013";     //快速存评论
    public static final String eb_014 = "014";     //下单成功刷新页面
    public static final String eb_015 = "015";
    public static final String eb_016 = "016";     //首页顶部领金豆刷新
    public static final String eb_017 = "017";
    /**
     * eb_018 and eb_019 carry the same comment but different values, so each sender and receiver
     * has to agree on which of the two it uses.
     */
    public static final String eb_018 = "018";     // 切换门店刷新服务
    public static final String eb_019 = "019";     // 切换门店刷新服务
    public static final String eb_020 = "020";     // 新增/编辑地址
    public static final String eb_021 = "021";     // 订单列表取消/删除订单
    public static final String eb_022 = "022";     // 去付款，上传完毕小票后片段回调主页面
    public static final String eb_023 = "023";     // 微信列表已关联
    public static final String eb_024 = "024";     // 编辑微信
    public static final String eb_025 = "025";     // 求豆详情刷新
    public static final String eb_026 = "026";     // 求豆领取成功
    public static final String eb_027 = "027";     // 微信列表取消关联成功
    public static final String eb_028 = "028";     // 编辑门店成功
    public static final String eb_029 = "029";     // 消息管理删除成功
    public static final String eb_030 = "030";     // 编辑商品/卡券变化
    public static final String eb_031 = "031";     // 从后台添加会员收货地址返回
    public static final String eb_032 = "032";     // 点击修改点击屏幕
    public static final String eb_033 = "033";     // 点击全部清空点击屏幕
    public static final String eb_034 = "034";     // 公司logo变化
    public static final String eb_035 = "035";     // 客户地址变化
    public static final String eb_036 = "036";     // 赠送商品似乎展示客户VIP等级
    public static final String eb_037 = "037";     // 关联名片
    public static final String eb_038 = "038";     // 刷新Webview
    public static final String eb_039 = "039";     // 极速开单刷新
    public static final String eb_040 = "040";     // 待完善刷新

    public static final String eb_041 = "041";     // 表格客户日刷新
    public static final String eb_042 = "042";     // 补充金额待完善
    public static final String eb_043 = "043";     // 贺卡发送成功刷新客户详情
    public static final String eb_044 = "044";     // 扫码开单选择客户回调
    public static final String eb_045 = "045";     // 公司创建名片
    public static final String eb_046 = "046";     // 卡券更新
    public static final String eb_047 = "047";     // 券包详情
    public static final String eb_048 = "048";     // 显示领取
    public static final String eb_049 = "049";     // 签收消息
    public static final String eb_050 = "050";     // 标记商品
    public static final String eb_051 = "051";     // 权限变化
    public static final String eb_052 = "052";     // 活动数量变化
    public static final String eb_053 = "053";     // 客户home页刷新
    public static final String eb_054 = "054";
    public static final String eb_055 = "055";     // 订单详情刷新
    public static final String eb_056 = "056";     // 刷新可控开单
    public static final String eb_057 = "057";     // VIP签到
    public static final String eb_058 = "058";     // 标记电话状态

    public static final String eb_059 = "059";     // 标记地址状态
    public static final String eb_060 = "060";     // 开单客户选择
    public static final String eb_061 = "061";     // 签收
    public static final String eb_062 = "062";     // 删除添加规格
    public static final String eb_063 = "063";     // 登陆页面关闭刷新服务
    public static final String eb_064 = "064";     // 拒绝和保持联系之刷新当前页面
    public static final String eb_065 = "065";     // 分享后首页刷新
    public static final String eb_066 = "066";     // 会员标签刷新
    public static final String eb_067 = "067";
    public static final String eb_068 = "068";     // 刷新极速开单
    public static final String eb_069 = "069";     // 开单刷新极速开单
    public static final String eb_070 = "070";

    public static final String eb_071 = "071";     // 极速开单选择客户返回
    public static final String eb_072 = "072";     // 极速开单该刷新跳转到充值
    /**
     * eb_073 and eb_074 share a comment, as do eb_080 and eb_081 below, while their values stay
     * distinct.
     */
    public static final String eb_073 = "073";     // 更新回访状态
    public static final String eb_074 = "074";     // 更新回访状态
    public static final String eb_075 = "075";     // 下单后刷新
    public static final String eb_076 = "076";     // 编辑完地址回调
    public static final String eb_077 = "077";     // 完善资料页面回调
    public static final String eb_078 = "078";     // VIP加请求新会员定时刷新

    public static final String eb_079 = "079";     // 服务店订单关联名片刷新结果
    public static final String eb_080 = "080";     // 编辑地址刷新开单附带地址
    public static final String eb_081 = "081";     // 编辑地址刷新开单附带地址
    public static final String eb_082 = "082";     // 关联名片刷新
    public static final String eb_083 = "083";     // 服务店订单更改会员
    public static final String eb_084 = "084";     // 更新当前交易
    /**
     * INFO_CODE "2" and GOODS_CODE "1" are declared in the reverse of their numeric order;
     * ACTIVITY_CODE and COMPANY_CODE follow with "3" and "4".
     */
    public static final String INFO_CODE = "2";    //资讯推荐
    public static final String GOODS_CODE = "1";   //新品推荐
    public static final String ACTIVITY_CODE = "3";
    public static final String COMPANY_CODE = "4";
    /**
     * USER_INFO_CODE through INFO_RECOMMEND_CODE hold "15" to "18", and CUSTOMER then jumps to
     * "20"; no "19" is declared in this group.
     */
    public static final String USER_INFO_CODE = "15"; //我的页面3次以上红点信息
    public static final String GOODS_SUBMIT_CODE = "16";
    public static final String GOODS_RECOMMEND_CODE = "17";
    public static final String INFO_RECOMMEND_CODE = "18";
    public static final String CUSTOMER = "20";
    /**
     * GUIDE "10", SOCIETY_GUIDE "11" and SHARE_GUIDE "12" hold the same texts as BIRTHDAY_CODE,
     * ACTIVATE_CODE and HOLIDAYS_CODE below, so a value of "10" alone matches both GUIDE and
     * BIRTHDAY_CODE.
     */
    public static final String GUIDE = "10";   //个人推送
    public static final String SOCIETY_GUIDE = "11"; //全公司激活 H5
    public static final String SHARE_GUIDE = "12"; //Vip分享推送
    /**
     * BIRTHDAY_CODE "10", HOLIDAYS_CODE "12" and ACTIVATE_CODE "11" are declared out of numeric
     * order, and ADD_USER_CODE and LINE_TALK_CODE likewise hold "14" before "13".
     */
    public static final String BIRTHDAY_CODE = "10";   //生日推送
    public static final String HOLIDAYS_CODE = "12";   //节日推送
    public static final String ACTIVATE_CODE = "11";   //激活推送
    public static final String ADD_USER_CODE = "14";   //添加新会员
    public static final String LINE_TALK_CODE = "13";   //引用目前页面
    public static final String GOODS_TALK_CODE = "8";   //推荐商品话术
    public static final String TICKET_CODE = "5";   //新建卡券推送
    public static final String HOLD_CODE = "7";   //话术标签推送
    /**
     * HOLD_MORE_ID and HOLD_ID use the six-digit request ID form; "000112" and "000113" follow
     * HOLD_CLASSIFY_ID "000111".
     */
    public static final String HOLD_MORE_ID = "000112";   //话术标签更多
    public static final String HOLD_ID = "000113";   //话术标签请求
    public static final String ORDER_CODE = "6";   //新激活会员
    public static final String ORDER_VISIT_CODE = "9";   //回访推送
    /**
     * NEWSPACE_ADD_COMMODITY "3" and SPACE_ADD_COMMODITY "2" follow DONATION_ADD_COMMODITY's "1";
     * the values up to GOODS_ADD_CLASSIFY "8" come next, and TICKET_CHOOSE_GOODS_CLASSIFY near the
     * end holds "9".
     */
    public static final String NEWSPACE_ADD_COMMODITY = "3";   //加入空间说
    public static final String SPACE_ADD_COMMODITY = "2";      //加入线上订单
    /**
     * The String ORDER_ADD_COMMODITY "4" is a separate field from the int
     * ORDER_ADD_COMMODITY_REQUEST 1005 and the final int ORDER_ADD_COMMODITY_RESULT 2005.
     */
    public static final String ORDER_ADD_COMMODITY = "4";
    public static final String ORDER_ADD_CAPTURE = "5";
    public static final String CLASSIFY_GOODS_LIST = "6";
    public static final String MODIFY_GOODS_CLASSIFY = "7";
    public static final String GOODS_ADD_CLASSIFY = "8";
    public static final String N = "N";     // 礼品
    public static final String Z = "Z";     // 帖子
    public static final String G = "G";     // 团购
    public static final String T = "T";    // 推荐
    public static final String M = "M";    // 秒秒杀
    public static final String MS = "MS";
    public static final String S_01 = "S01";     // 推荐s
    public static final String S_02 = "S02";     // 第几页s
    public static final String S_03 = "S03";     // 更多S
    public static final String P = "P";    // 普通
    public static final String XSZK = "XSZK";    // 限时折扣
    public static final String ZB = "ZB";    // 直播
    public static final String A = "A";    // 全屏开单
    /**
     * ENC through ALL repeat, in order, the eight codes in mainGoodsData, so each value must stay
     * equal to its entry in that JSON text.
     */
    public static final String ENC = "ENC";    // 有激励的
    public static final String HOT = "HOT";    // 卖得好的
    public static final String ATR = "ATR";    // 想卖的
    public static final String SAL = "SAL";    // 卖过的
    public static final String NEW = "NEW";    // 新上架的
    public static final String PRO = "PRO";    // 有促销的
    public static final String PUB = "PUB";    // 待上架的
    public static final String ALL = "ALL";    // 所有的
    /**
     * OFF and OUT, like SOLD below, do not appear in mainGoodsData.
     */
    public static final String OFF = "OFF";    // 下架的
    public static final String OUT = "OUT";
    /**
     * Named SOLD, but the value is "OFF_PUB", the texts of OFF and PUB joined by an underscore.
     */
    public static final String SOLD = "OFF_PUB"; //出售中的
    public static final String WX_SEX_MAN = "1";   // 微信 男
    public static final String WX_SEX_WOMEN = "2"; //  微信 女
    /**
     * The goods sort codes give each descending order an odd value and its ascending order the
     * next even one: QUANTITY 1 and 2, PRICE 3 and 4, SALED_MONEY 5 and 6, TIME 7 and 8; the price
     * pair is declared before the quantity pair.
     */
    public static final String SORT_RULE_PRICE_DESC = "3";   //价格降序
    public static final String SORT_RULE_PRICE_ASC = "4";    //价格升序
    public static final String SORT_RULE_QUANTITY_DESC = "1";   //销量降序
    public static final String SORT_RULE_QUANTITY_ASC = "2";   //销量升序
    public static final String SORT_RULE_SALED_MONEY_DESC = "5";   //客单价降序
    public static final String SORT_RULE_SALED_MONEY_ASC = "6";  //客单价升序
    public static final String SORT_RULE_TIME_DESC = "7";  //上架时间降序
    public static final String SORT_RULE_TIME_ASC = "8"; //上架时间升序
    /**
     * The customer sort codes follow the same odd-descending, even-ascending scheme, with MONEY 1
     * and 2, CON_TIME 3 and 4, and LAST_TIME 5 and 6; they share text with the goods sort codes,
     * so the field used tells which list a value belongs to.
     */
    public static final String CUSTOMER_SORT_RULE_MONEY_DESC = "1";  //金额降序
    public static final String CUSTOMER_SORT_RULE_MONEY_ASC = "2"; //金额升序
    public static final String CUSTOMER_SORT_RULE_CON_TIME_DESC = "3";  //首次留资时间降序
    public static final String CUSTOMER_SORT_RULE_CON_TIME_ASC = "4"; //首次留资时间升序
    public static final String CUSTOMER_SORT_RULE_LAST_TIME_DESC = "5";  //上次开单时间降序
    public static final String CUSTOMER_SORT_RULE_LAST_TIME_ASC = "6"; //上次开单时间升序
    /**
     * Request IDs from here are zero-padded six-digit strings matched as text: "000098" equals
     * only "000098", not "98". They are not declared in numeric order, and several values are held
     * by more than one field, as noted where the second one appears.
     */
    public static final String COLLECT_INFO_ID = "000098";    //资讯收藏
    public static final String LOGIN_ID = "000001";    //登录
    public static final String SEND_MSG_ID = "000072";    //发送短信
    public static final String MODIFY_PASSWORD_ID = "000073";
    public static final String CHANGE_PASSWORD_ID = "000160"; //修改密码
    public static final String OPEN_ID_TO_USER_ID = "000205";    //是否注册
    public static final String REGISTER_MSG_ID = "000206";    //注册短信
    public static final String MOBILE_IS_REGISTER_ID = "000207";    //验证码校验
    public static final String REGISTER_ID = "000208";    //注册
    public static final String CREATE_STORE_ID = "000209";    //创建店铺
    public static final String COMPANY_CLASSIFY_ID = "000210";    //公司创建分类
    public static final String STORE_LIST_ID = "000211";    //店铺列表
    public static final String GET_TOKEN_WEB_ID = "000212";    //获取Token和Uid
    public static final String SEARCH_STORE_LIST_ID = "000213";    //搜索店铺
    public static final String APPLY_JOIN_STORE_ID = "000214";    //申请加入店铺
    public static final String CONSENT_JOIN_STORE_ID = "000215";    //同意加入
    public static final String STORE_INFO_ID = "000216";    //店铺详情
    public static final String EDIT_STORE_ID = "000217";    //编辑店铺
    public static final String APPLY_JOIN_STORE_RECORD_ID = "000218";    //申请加入记录
    public static final String TICKET_TO_STORE_LIST_ID = "000219";    //券店铺列表
    public static final String REFUSE_JOIN_STORE_ID = "000220";    //拒绝加入
    public static final String MAIN_TASK_ACT_NUMBER_ID = "000221";    //首页活动和任务数量
    public static final String ALL_INFO_LIST_ID = "000222";    //所有信息数据
    public static final String ORDER_MONEY_ID = "000223";    //成交记录金额
    public static final String SEARCH_GOODS_ID = "000226";    //关键字搜索商品
    public static final String GOODS_SOLD_OFF_ID = "000227";    //上下架商品
    public static final String DELETE_GOODS_ID = "000228";    //删除商品
    public static final String APP_PERMISSION_ID = "000229";    //用户权限
    public static final String DELETE_GOODS_BRAND_ID = "000230";    //删除品牌
    public static final String DEFAULT_SPEC_TITLE_ID = "000231";   //获取预设定规格名称
    /**
     * Same text as DEFAULT_SPEC_TITLE_ID on the line above; both compare equal, so a switch on
     * strings could not hold both as case labels.
     */
    public static final String  ORDER_VISIT_LIST_ID= "000231";   //获取回访列表
    public static final String GREETING_CARD_CLASSIFY_ID = "000232";   //贺卡分类ID
    public static final String ADDRESS_EXIST_ID = "000234";   //地址是否存在
    /**
     * Repeats ADDRESS_EXIST_ID's "000234", and BATCH_DEL_WE_CHAT_CARD_ID on the next line repeats
     * it again.
     */
    public static final String CUSTOMER_LIST_ID = "000234";   //地址列表
    public static final String BATCH_DEL_WE_CHAT_CARD_ID = "000234";   //批量删除名片
    /**
     * Repeats GREETING_CARD_CLASSIFY_ID's "000232" and is declared after the "000234" IDs.
     */
    public static final String SEARCH_CUSTOMER_LIST_ID = "000232";   //客户搜索列表
    public static final String WE_CHAT_CARD_LIST_ID = "000233";   //名片列表
    /**
     * Repeats WE_CHAT_CARD_LIST_ID's "000233".
     */
    public static final String ORDER_SEARCH_GOODS_ID = "000233";   //商品列表
    public static final String DELETE_CUSTOMER_ADDRESS_ID = "000235";   //删除客户地址
    public static final String ADD_CUSTOMER_ADDRESS_ID = "000236";   //新增地址
    /**
     * Repeats DELETE_CUSTOMER_ADDRESS_ID's "000235", and OFFLINE_ORDER_DETAIL_ID on the next line
     * repeats ADD_CUSTOMER_ADDRESS_ID's "000236".
     */
    public static final String NEW_OFFLINE_ORDER_LIST_ID = "000235";   //服务店新订单列表
    public static final String OFFLINE_ORDER_DETAIL_ID = "000236";   //服务店订单详情
    public static final String COMPILE_CUSTOMER_ADDRESS_URL_ID = "000237";   //编辑客户地址
    /**
     * Repeats COMPILE_CUSTOMER_ADDRESS_URL_ID's "000237".
     */
    public static final String ORDER_VISIT_DETAIL_ID = "000237";   //开单回访详情列表
    /**
     * Sits outside the "000231" to "000240" run around it; its neighbours in value are
     * CUSTOMER_DESC_DETAIL_ID "000361" and WE_CHAT_INFO_ID "000363".
     */
    public static final String PAY_TYPE_OFFLINE_ID = "000362";   //线下订单
    public static final String ORDER_VISIT_TALK_ID = "000238";   //开单回访ID
    /**
     * Repeats ORDER_VISIT_TALK_ID's "000238".
     */
    public static final String AGAIN_CREATE_ORDER_ID = "000238";   //再次购买
    public static final String GOODS_SCREEN_AND_SORT_LIST_ID = "000239";   //商品列表筛选条件
    public static final String SECOND_TO_THIRD_CLASSIFY_ID = "000240";   //二级到三级分类
    /**
     * Repeats SECOND_TO_THIRD_CLASSIFY_ID's "000240".
     */
    public static final String MODIFY_ORDER_ID = "000240";   //修改订单用户
    public static final String WE_CHAT_ALL_LIST_ID = "000241";   //微信列表
    /**
     * WE_CHAT_RELEVANCE_CUSTOMER_ID, GET_ORDER_DETAIL_ID and GET_PROMOTION_DETAIL_ID continue the
     * run with "000242" to "000244" and carry no comment.
     */
    public static final String WE_CHAT_RELEVANCE_CUSTOMER_ID = "000242";
    public static final String GET_ORDER_DETAIL_ID = "000243";
    public static final String GET_PROMOTION_DETAIL_ID = "000244";
    public static final String CUSTOMER_ORDER_LIST_ID = "000245";   //客户的订单列表
    public static final String VISIT_ORDER_NUMBER_ID = "000246";   //回访订单数量
    public static final String PUSH_SET_LIST_ID = "000247";   //获取消息推送开关
    /**
     * Same "000247" as PUSH_SET_LIST_ID on the line above.
     */
    public static final String PUSH_SET_ID = "000247";   //消息推送开关
    public static final String NOTIFICATION_LIST_ID = "000248";   //消息列表
    /**
     * After NOTIFICATION_LIST_ID, the IDs are declared as "000251", "000250", "000249", the
     * reverse of the order of their three URLs.
     */
    public static final String NOTIFICATION_READ_O_MESSAGE_ID_ID = "000251";   //点击推送消息设置已读
    public static final String NOTIFICATION_READ_ALL_ID = "000250";   //消息一键已读
    public static final String NOTIFICATION_NUMBER_ID = "000249";   //消息未读数量
    public static final String FARE_TEMPLATE_ID = "000252";   //运费模板
    public static final String MATERIAL_DETAIL_ID = "000253";   //素材详情
    public static final String FOUR_MATERIAL_ID = "000254";   //四个素材
    public static final String MATERIAL_LIST_ID = "000255";   //获取素材图片列表
    public static final String TICKET_GOODS_LIST_ID = "000256";   //获取商品列表
    public static final String TICKET_COUNT_ID = "000257";   //获取券数量
    public static final String CENTURIE_INFO_ID = "000258";   //团队信息
    public static final String TICKET_CENTER_ID = "000259";   //券中心
    public static final String TICKET_GIFT_COUNT_ID = "000260";   //券包加入购物车数量
    public static final String TICKET_GIFT_LIST_ID = "000261";   //券包加入购物车消息列表
    public static final String IMPROVED_CUSTOMER_LIST_ID = "000262";   //待完善客户列表
    public static final String IMPROVED_CUSTOMER_COUNT_ID = "000263";   //待完善客户数量
    public static final String REMARK_GOODS_LIST_ID = "000264";   //所有待推荐商品列表
    public static final String REMARK_GOODS_COUNT_ID = "000265";   //所有待推荐商品数量
    public static final String RECOMMEND_REMARK_GOODS_COUNT_ID = "000266";   //已推荐商品数量
    public static final String RECOMMEND_REMARK_GOODS_LIST_ID = "000267";   //已推荐商品列表
    public static final String GOLD_DETAILS_LIST_ID = "000268";   //求豆明细列表
    public static final String GOLD_COUNT_ID = "000269";   //求豆数量
    public static final String GOLD_EXCHANGE_DETAIL_ID = "000270";   //兑换商品明细
    public static final String TASK_INFO_ID = "000271";   //任务列表
    public static final String TASK_GOLD_RANKING_ID = "000272";   //求豆排行
    public static final String MY_SELF_RANKING_ID = "000273";   //我的排行
    public static final String TASK_GUIDE_INFO_ID = "000274";     //导购任务详情
    public static final String RECEIVER_GOLD_ID = "000275";     //领取求豆金豆
    /**
     * Same "000275" as RECEIVER_GOLD_ID on the line above.
     */
    public static final String RECOMDER_HOLD_TASK_ID = "000275";     //保持联系
    public static final String EXPERIENCE_ACCOUNT_CODE_ID = "000276";     //体验账号验证码
    public static final String EXPERIENCE_ACCOUNT_ID = "000277";     //获取体验账号
    public static final String INITIALIZE_TASK_ID = "000278";     //初始化接口
    /**
     * Same "000278" as INITIALIZE_TASK_ID on the line above.
     */
    public static final String BIRTHDAY_CUSTOMER_LIST_ID = "000278";     //生日会员列表
    public static final String GGREETING_CARD_LIST_ID = "000279";     //贺卡模板列表
    public static final String GREETING_CARD_ID = "000280";     //节日贺卡
    public static final String GREETING_CARD_HISTORY_ID = "000281";     //历史贺卡
    public static final String GET_GREETING_CARD_DETAIL_ID = "000282";     //详情贺卡
    public static final String DORMANCY_CUSTOMER_LIST_ID = "000283";     //休眠会员列表
    public static final String TICKET_CUSTOMER_COUNT_ID = "000284";     //券发送会员数量
    public static final String TICKET_CUSTOMER_LIST_ID = "000285";     //券发送会员列表
    public static final String TICKET_LIST_BY_CUSTOMERID_ID = "000286";     //按照会员id 获取券列表
    public static final String WX_USER_BY_PHONE_NO_ID = "000287";     //按照手机号获取名片列表
    public static final String TICKET_BY_CID_ID = "000288";     //按照会员Id获取订单到店转券列表
    public static final String SAVE_ORDER_BY_TICKET_ID = "000289";     //订单到店券创建和补充的订单金额
    public static final String CUSTOMER_BY_CID_ID = "000290";     //根据微信信息获取客户信息
    public static final String GOODS_PIC_OR_VIDEO_ID = "000291";     //商品是否有视频/图片
    public static final String ANDROID_APK_URL_ID = "000292";     //安卓APK下载地址
    public static final String QUICK_ORDER_ID = "000293";     //极速开单
    public static final String QUICK_ORDER_STATUS_ID = "000294";     //查看极速开单状态
    public static final String QUICK_ORDER_COUNT_ID = "000295";     //极速开单待完善次数
    public static final String QUICK_ORDER_REPLENISH_LIST_ID = "000296";     //极速开单待完善列表
    public static final String QUICK_ORDER_REPLENISH_ID = "000297";     //补充极速开单成交人接口
    public static final String QUICK_ORDER_REPLENISH_DETAIL_ID = "000298";     //补充极速开单订单详情
    public static final String GET_WE_CHAT_CARD_TO_CUSTOMERID_ID = "000299";     //按照会员ID 获取关联名片列表
    public static final String MINI_PROGRAM_CODE_ID = "000300";     //获取小程序码
    public static final String WE_CHAT_BIND_CUSTOMER_ID = "000301";     //根据绑定名片id 获取客户
    public static final String GET_MY_CARD_LIST_ID = "000302";     //顾客卡列表
    public static final String GET_MY_CARD_MONEY_LIST_ID = "000303";     //充值金额列表
    public static final String CREATE_CARD_ORDER_ID = "000304";     //创建订单
    public static final String CCARD_ORDER_LIST_ID = "000305";     //充值会员卡订单列表
    public static final String CARD_ORDER_STATUS_ID = "000306";     //查询订单状态
    public static final String CARD_LIST_BY_CUSTOMER_ID = "000307";     //客户会员卡列表
    public static final String NEW_ALL_CUSTOMER_ID = "000308";     //客户列表2.0
    /**
     * Extends NEW_ALL_CUSTOMER_ID with "_1", so startsWith("000308") is true for both while equals
     * tells them apart; it is the only ID field here with a suffix.
     */
    public static final String NEW_ALL_CUSTOMER_1_ID = "000308_1";     //客户列表2.0加载上一页开始接口
    public static final String CUSTOMER_FILE_BASICS_UPDATE_ID = "000309";     //更新基础档案
    public static final String CUSTOMER_FILE_BASICS_GET_ID = "000310";     //获取基础档案
    public static final String CUSTOMER_FILE_PERSONAL_UPDATE_ID = "000311";     //更新个人档案
    public static final String CUSTOMER_FILE_PERSONAL_GET_ID = "000312";     //获取个人档案
    public static final String CUSTOMER_FILE_PERSONAL_GET_T_ID = "000313";     //获取个人档案
    public static final String CUSTOMER_FILE_FIGURE_GET_ID = "000314";     //获取体型档案
    public static final String CUSTOMER_FILE_FIGURE_UPDATE_ID = "000315";     //更新体型档案
    public static final String CUSTOMER_FILE_FIGURE_GET_T_ID = "000316";     //获取体型档案
    public static final String CUSTOMER_FILE_PROFILE_GET_ID = "000317";     //获取消费档案
    public static final String CUSTOMER_FILE_PROFILE_UPDATE_ID = "000318";     //更新消费档案
    public static final String CUSTOMER_FILE_PROFILE_GET_T_ID = "000319";     //获取TValue 消费档案
    public static final String CUSTOMER_FILE_INTEREST_GET_ID = "000320";     //获取兴趣
    public static final String CUSTOMER_FILE_INTEREST_UPDATE_ID = "000321";     //更新兴趣
    public static final String CUSTOMER_FILE_INTEREST_GET_T_ID = "000322";     //获取兴趣
    public static final String CUSTOMER_VIP_GET_ID = "000323";     //获取Vip类型
    public static final String PHONE_AREA_ID = "000324";     //获取手机归属地
    public static final String BUILD_FILE_ID = "000325";     //创建用户档案
    public static final String CUSTOMER_DEAL_MONEY_ID = "000326";     //获取成交详情
    public static final String CUSTOMER_INFO_ID = "000327";     //获取客户信息
    public static final String CUSTOMER_FILE_UPDATE_TIME_ID = "000328";     //档案获取本地更新日期
    public static final String NEW_ORDER_LIST_ID = "000329";     //订单列表
    public static final String CUSTOMER_FILE_CUSTOM_ID = "000330";     //获取自定义Tag
    public static final String VERIFICATION_TICKET_ID = "000331";     //扫码验券
    public static final String UPDATE_CUSTOMER_FILE_CUSTOM_ID = "000332";     //更新客户自定义标签
    public static final String GET_ORDER_DETAIL_GIFT_ID = "000333";     //订单详情数据
    public static final String USED_TICKET_LIST_BY_TYPE_ID = "000334";     //已使用、已过期、已作废的优惠券列表
    public static final String VERIFICATION_TICKET_INFO_BY_ID_ID = "000335";     //券核销信息
    public static final String REPLEISH_VERIFICATION_TICKET_ORDER_ID = "000336";     //补充券交易信息
    public static final String GET_ORDER_PAY_RUL_ID = "000337";     //获取订单支付链接
    public static final String GET_OPERATION_ORDER_BTN_DATA_ID = "000338";     //获取订单操作按钮数据
    public static final String GET_ORDER_LOGISTICS_ID = "000339";     //获取订单物流
    public static final String GUSTOMER_ORDER_LIST_HEAD_DEAL_ID = "000340";     // 获取客户的成交列表
    /**
     * Same "000340" as GUSTOMER_ORDER_LIST_HEAD_DEAL_ID on the line above, though its URL is in
     * the stockActive group.
     */
    public static final String CUSTOMER_BACK_ID = "000340";     // 退回会员
    public static final String REFUND_ORDER_LIST_ID = "000341";     // 获取退库/退款已关闭订单列表
    public static final String GET_ORDER_TYPE_ID = "000342";     // 查询订单类型
    /**
     * Same "000342" as GET_ORDER_TYPE_ID on the line above.
     */
    public static final String SAVE_PROJECT_REMARK_ID = "000342";     // 保存备注
    public static final String SEARCH_COMPANY_CUSTOMER_ID = "000343"; // 公司客户列表按照关键字搜索
    /**
     * Declared among the "00034x" IDs although its value "000365" is next to GET_PORT_DETAIL_ID
     * "000366" and DELETE_PORT_ID "000367".
     */
    public static final String GET_CUSTOMER_BIRTHDAY_ID = "000365"; // 获取会员的特殊日期
    /**
     * Same "000343" as SEARCH_COMPANY_CUSTOMER_ID two lines above.
     */
    public static final String CHECK_FILE_STATUS_BY_PHONE_NO_ID = "000343"; //获取手机号和档案状态
    public static final String PROJECT_GET_WE_CHAT_BROWSE_LIST_ID = "000344"; //获取无手机号的微信浏览记录
    /**
     * Same "000344" as PROJECT_GET_WE_CHAT_BROWSE_LIST_ID above and CARD_DETAIL_ID below.
     */
    public static final String PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO_ID = "000344";
    public static final String PROJECT_BUILD_FILE_ID = "000345";
    /**
     * Same "000349" as MY_CARD_GOODS_LIST_ID on the next line.
     */
    public static final String GET_ACT_INFO_ID = "000349"; //获取活动详情
    public static final String MY_CARD_GOODS_LIST_ID = "000349"; //会员卡优惠券列表
    /**
     * CARD_DETAIL_ID "000344" and CARD_RECHARGE_DETAIL_ID "000345" repeat
     * PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO_ID and PROJECT_BUILD_FILE_ID above.
     */
    public static final String CARD_DETAIL_ID = "000344"; // 会员卡余额详情
    public static final String CARD_RECHARGE_DETAIL_ID = "000345"; // 会员卡订单详情
    public static final String GET_CUSTOMER_INFO_BY_CID_ID = "000346"; //根据cid 获取客户信息
    /**
     * Same "000346" as GET_CUSTOMER_INFO_BY_CID_ID on the line above.
     */
    public static final String MERGE_CID_BY_STOCK_ACTIVE_ID = "000346"; //合并客户
    /**
     * Jumps to "000351" before "000347" to "000350" are declared; CUSTOMER_MARK_PUSH_ID repeats it
     * further down.
     */
    public static final String VIP_INVITE_HISTORY_ID = "000351"; //我的vip会员
    public static final String GET_PROJECT_CENTER_LIST_ID = "000347"; //获取项目列表
    /**
     * Same "000347" as GET_PROJECT_CENTER_LIST_ID on the line above.
     */
    public static final String GET_CUSTOMER_CARD_LIST_ID = "000347"; //会员卡列表
    public static final String GET_MARKETING_TICKET_CUSTOMER_LIST_ID = "000348"; // 获取营销券会员列表
    /**
     * Same "000348" as GET_MARKETING_TICKET_CUSTOMER_LIST_ID on the line above.
     */
    public static final String CUSTOMER_CARD_DEAL_LIST_ID = "000348"; // 客户成交列表
    public static final String GET_ACT_INFO_CUSTOMER_LIST_ID = "000350"; // 获取活动会员列表
    /**
     * Same "000350" as GET_ACT_INFO_CUSTOMER_LIST_ID on the line above.
     */
    public static final String COMPANY_CARD_COUNT_ID = "000350"; // 公司会员卡资产
    public static final String MEMBER_EQUITIES_ID = "000352"; //  vip会员权益
    /**
     * Same "000352" as MEMBER_EQUITIES_ID on the line above.
     */
    public static final String GET_ACT_GOODS_BY_CUSTOMER_ID = "000352"; // 获取当前店铺的活动
    public static final String GET_COMPANY_RECEIVE_METHOD_ID = "000353"; // 获取订单的配送方式
    /**
     * Same "000353" as GET_COMPANY_RECEIVE_METHOD_ID on the line above.
     */
    public static final String MEMBER_AFFIRM_STATUS_ID = "000353"; //  认领会员的状态
    public static final String GET_COMPANY_PAY_METHOD_ID = "000354"; // 获取订单的支付方式
    /**
     * Same "000354" as GET_COMPANY_PAY_METHOD_ID on the line above.
     */
    public static final String CUSTOMER_TICKET_COUNT_ID = "000354";     //客户可用数量
    /**
     * Same "000351" as VIP_INVITE_HISTORY_ID.
     */
    public static final String CUSTOMER_MARK_PUSH_ID = "000351"; // 标记已推送
    public static final String CUSTOMER_TICKET_LIST_ID = "000355";     //客户可用券列表
    public static final String GOODS_PIC_NUMBER_ID = "000356";     //商品图片数量
    public static final String CUSTOMER_DESC_LIST_ID = "000357";     //顾客描述列表
    public static final String SAVE_CUSTOMER_DESC_ID = "000358";     // 保存顾客描述
    public static final String DELETE_CUSTOMER_DESC_ID = "000359";     // 删除客户描述
    public static final String UPDATE_CUSTOMER_DESC_ID = "000360";     // 编辑客户描述
    public static final String CUSTOMER_DESC_DETAIL_ID = "000361";     // 客户描述详情
    public static final String WE_CHAT_INFO_ID = "000363";     // 名片详情
    /**
     * ADD_PHONE_HIST_ID to CUSTOMER_CLAIM_ID take "000395" to "000399", skipping "000398"; the
     * lower project IDs "000389" to "000394" are declared further down.
     */
    public static final String ADD_PHONE_HIST_ID = "000395";     // 添加电话跟进
    public static final String CHANGE_SCHEDULE_ID_ID = "000396";     // 更改跟进进度
    public static final String GET_PROJECT_STATISTIC_ID = "000397";     // 获取项目数字统计
    public static final String CUSTOMER_CLAIM_ID = "000399";     // 认领会员
    /**
     * INVITE_CUSTOMER_VIS_ID "000364" is followed by a run that counts down from "000388" to
     * "000366", except that "000368" comes before "000369".
     */
    public static final String INVITE_CUSTOMER_VIS_ID = "000364";     // 邀请会员可见
    public static final String GET_ALL_MEMBER_BY_CID_ID = "000388";     // 获取会员及会员卡信息
    public static final String GET_MEMBER_DETAIL_BY_CID_ID = "000387";     // 获取会员卡信息详情
    public static final String GET_MEMBER_TOTAL_BY_CID_ID = "000386";     // 获取会员卡各类总计数
    public static final String GET_MEMBER_LIST_BY_CID_ID = "000385";     // 按照会员CID 获取积分列表
    public static final String GET_MEMBER_LIST_ID = "000384";     // 获取会员列表
    /**
     * GET_WE_CHAT_PARAMS_ID and GET_GUIDE_MOBILE_TO_OPENID_ID both hold "000383".
     */
    public static final String GET_WE_CHAT_PARAMS_ID = "000383";   //获取微信参数
    public static final String GET_GUIDE_MOBILE_TO_OPENID_ID = "000383";   //获取导购手机号
    public static final String SYSTEM_MESSAGE_LIST_ID = "000382";   //系统消息列表
    public static final String SALE_VISIT_PARAMS_ID = "000381";   //回访开单话术参数
    public static final String NEW_TALK_LIST_ID = "000380";   //新话术列表
    public static final String HOLD_TALK_LIST_ID = "000379";  //话术列表
    public static final String HOLD_TALK_CLASSIFY_ID = "000378"; //话术二级分类
    public static final String MORE_MINI_PROGRAM_CODE_ID = "000377"; // 批量获取小程序码
    public static final String ORDER_VISIT_PROGRESS_ID = "000376"; // 微信提示回访进度
    public static final String ORDER_VISIT_COUNT_ID = "000375"; // 微信提示回访数量
    public static final String TOOL_BOX_HOT_GOODS_ID = "000374";   //获取工具箱爆款
    public static final String TOOL_BOX_SEND_STATUS_ID = "000373";   //获取工具箱送展
    public static final String ALL_GREETING_CARD_CLASSIFY_ID = "000372";   //获取贺卡类型
    public static final String UPLOAD_GOODS_STATUS_ID = "000371";   //获取传图上架状态
    public static final String ALL_GOODS_PIC_ID = "000370";   //编辑的商品图片
    public static final String GET_MODIFY_ORDER_GOODS_ID = "000368";   //获取可编辑的商品数据
    public static final String MODIFY_ORDER_GOODS_SPEC_INFO_ID = "000369";   //编辑订单规格
    public static final String DELETE_PORT_ID = "000367";   //删除特殊日期
    public static final String GET_PORT_DETAIL_ID = "000366";   //获取特殊日期详情
    /**
     * GET_PROJECT_CUSTOMER_LIST_ID "000391" is declared before GET_PROJECT_DETAIL_ID "000390";
     * with the next three they fill "000390" to "000394".
     */
    public static final String GET_PROJECT_CUSTOMER_LIST_ID = "000391";   //获取项目会员列表
    public static final String GET_PROJECT_DETAIL_ID = "000390";   //获取项目详情
    public static final String GET_PROJECT_CUSTOMER_INFO_ID = "000392";   //获取项目客户详情
    public static final String GET_PROJECT_CUSTOMER_SCHEDULE_ID = "000393";   //获取客户状态
    public static final String GET_PROJECT_CUSTOMER_SIGN_LIST_ID = "000394";   //获取客户签到历史
    /**
     * GET_TO_DO_LIST_ID "000389" sits just below the project run in value.
     */
    public static final String GET_TO_DO_LIST_ID = "000389";   //导购已办
    /**
     * From here on the IDs return to lower values, none above "000206", declared in no numeric
     * order.
     */
    public static final String AMEND_CLIENT_IFO_ID = "000054";        //修改客户信息请求
    public static final String CLICK_COUNT_ID = "000079";        //查看和留资次数
    public static final String SHARE_COUNT_ID = "000086";    //分享次数
    public static final String DILICKE_ZAN_ID = "000099";    //点赞踩
    public static final String REPORT_NUMBER_ID = "000078";    //填报日销量
    public static final String REPORT_NUMBER_QUERY_ID = "000080";    //填报日销量查询
    public static final String IMPORT_MOBILE_PHONE_ID = "000081";    //导入手机号码
    public static final String FORMS_DETAIL_MONTH_ID = "000146";    //月销量记录统计
    public static final String SELL_RANK_ID = "000083";    //填报词条排名
    public static final String INFO_DETAIL_ID = "000097";    //资讯详情
    public static final String STATISTICS_COUNT_ID = "000048";    //填报记录
    public static final String WORK_BTN_RED_ID = "000050";    //工作台红点
    public static final String SINGLE_ORDER_ID = "000051";         //个人主页订单
    public static final String ORDER_NUMBER_ID = "000033";    //各订单数量
    public static final String LOGISTICS_CAM_ID = "000032";    //物流公司
    public static final String SHIPMENTS_ID = "000094";    //发货
    public static final String REFUND_DETAIL_ID = "000109";    //退货详情
    public static final String APPLY_REFUND_ID = "000022";    //申请退货
    public static final String ORDER_LIST_ID = "000108";    //订单列表
    public static final String SPECIALIST_ID = "000084";    //专家详情
    public static final String ALL_GOODS_ID = "000104";    //全部商品
    public static final String GOODS_TYPE_ID = "000103";    //商品类型
    public static final String QUERY_LOGISTICS_ID = "000096"; //物流信息
    public static final String ORDER_VISIT_ID = "000110";    //回访
    public static final String OFFLINE_ORDER_LIST_ID = "000153";    //服务店订单
    public static final String SINGLE_INFORMATION_ID = "000106";    //获取资讯
    public static final String SPECIALIST_INFO_ID = "000133";    //专家擅长
    public static final String SPECIALIST_SPACIALIST_ID = "000134";  //专家空间说
    public static final String CERTIFICATE_ID = "000135";    //专家证书
    public static final String SPECIALIST_SORT2_ID = "000136";    //二级标签
    public static final String SPECIALIST_SORT3_ID = "000137";    //三级标签
    public static final String COLLECTION_COMMODITY_INFO_ID = "000127";    //收藏商品和资讯
    public static final String TICKET_PUSH_FORM_ID = "000116";    //券推送次数
    public static final String RECORD_TICKET_ID = "000105";    //发送优惠券
    public static final String TICKET_ID = "000102";          //卡券
    public static final String VISI_STATUS_ID = "000117";    //标记回访状态
    public static final String LINE_SPACE_ID = "000138";    //空间说
    public static final String NEW_SPACE_ID = "000140";    //空间说
    public static final String ISSUE_SPACE_ID = "000141";    //空间说发布
    public static final String SHOW_SPACE_ID = "000132";     //空间说详情
    /**
     * Ends the run "000016" to "000020" formed with NEW_COMMODITY_ID, NEW_COMMODITY_PIC_ID,
     * GET_TOKEN_ID and PUSH_COMMODITY_DATA_ID, which are declared apart from one another.
     */
    public static final String COMPILE_COMMODITY_ID = "000020"; //推送商品编辑数据
    public static final String HISTORY_SPACE_ID = "000126";    //空间说--历史未发布
    /**
     * Same "000206" as REGISTER_MSG_ID far above, though its URL is on tGoodsController.do.
     */
    public static final String STANDARD_SORT_ID = "000206";    //规格排序
    public static final String QUERY_ADDRESS_ID = "000052";    //地址管理请求
    public static final String NEW_COMMODITY_PIC_ID = "000017";      //上传新品图片
    public static final String NEW_COMMODITY_ID = "000016";    //上传新品
    public static final String DELETE_COLLECTION_ID = "000128";    //删除收藏商品
    public static final String MY_ID = "000129";    //个人信息
    public static final String PUSH_COMMODITY_DATA_ID = "000019";    //推送商品就是具体数据
    public static final String COMMODITY_ADDCART_ID = "000014";    //商品加入购物车
    public static final String COMMODITY_STANDARD_ID = "000021";  //商品规格
    public static final String BAR_CODE_TO_GOODS_ID = "000145";  //扫码获取商品
    public static final String SELECT_GOODS_CLASSIFY_LIST_ID = "000185";  //筛选商品分类
    public static final String ADD_SPEC_INFO_ID = "000189";  //添加规格信息
    public static final String DELETE_SPEC_INFO_ID = "000188";  //删除规格信息
    public static final String ADD_SPEC_TITLE_ID = "000187";  //添加规格
    public static final String DELETE_SPEC_TITLE_ID = "000186";  //删除规格
    public static final String SPEC_TITLE_LIST_ID = "000183";  //规格名称列表
    public static final String SPEC_LIST_ID = "000184";  //规格信息
    public static final String COMPILE_SPEC_INFO_ID = "000190";  //编辑规格
    /**
     * Not a numeric ID; "ADD_GOODS_PIC" differs from the field name, so users must go through the
     * constant.
     */
    public static final String ADD_GOODS_PIC_RECEIVER = "ADD_GOODS_PIC"; //添加商品图片
    /**
     * Camel-case value "addOrder"; equals is case-sensitive, so "AddOrder" would not match.
     */
    public static final String ADD_ORDER = "addOrder";
    public static final String ADD_GOODS_ID = "000191"; //添加商品成功
    public static final String SELECT_GOODS_CLASSIFY_NUMBER_ID = "000192"; //选择商品分类数量
    public static final String UPDATE_GOODS_CLASSIFY_NUMBER_ID = "000193"; //修改分类
    public static final String ADD_CLASSIFY_ID = "000194"; //添加分类成功
    public static final String COMPILE_CLASSIFY_ID = "000195"; //编辑分类
    public static final String DELETE_CLASSIFY_ID = "000196"; //删除分类
    public static final String MY_SELF_CLASSIFY_ID = "000197"; //新建自定义分类
    public static final String COMPILE_GOODS_ENTITY_ID = "000198"; //商品编辑实体
    public static final String MODIFY_GOODS_CLASSIFY_LIST_ID = "000199"; //商品更改分类
    public static final String COMPILE_GOODS_SUCCESS_ID = "000200"; //编辑商品成功
    /**
     * Same "000200" as COMPILE_GOODS_SUCCESS_ID on the line above.
     */
    public static final String TICKET_TEMPLATE_ID = "000200"; //券模板数据
    public static final String CREATE_TICKET_ID = "000201"; //创建券成功
    public static final String DELETE_TICKET_ID = "000202"; //删除券成功
    public static final String RECEIVER_TICKET_ID = "000203"; //领取人列表
    public static final String TICKET_INFO_ID = "000204"; //消息Info
    public static final String COMMENT_ID = "000100"; //保存评论
    public static final String HELP_ID = "000085"; //求助历史
    public static final String SAVE_DATE_ID = "000087"; //保存特殊日期
    public static final String QUERY_DATE_ID = "000067"; //查询特殊日期
    public static final String QUERY_RED_ID = "000068"; //查询特殊日期有几个红点
    public static final String MC_RED_NUMBER_ID = "000070"; //查询客户红点
    public static final String DELETE_CART_DATA_ID = "000091"; //删除购物车数据
    public static final String CREATE_CUSTOMER_ID = "000115"; //创建会员
    public static final String USE_TICKET_ID = "000114"; //使用券
    public static final String DELETE_WE_CHAT_CARD_ID = "000169"; //删除关联名片
    public static final String CREATE_ORDER_ID = "000159"; //下单
    public static final String ORDER_CANCEL_ID = "000161"; //取消订单
    public static final String ORDER_DELIVERY_ID = "000162"; //物流提醒
    public static final String GOODS_PIC_COMPILE_ID = "000163"; //编辑商品图片
    public static final String SAVE_GOODS_PIC_COMPILE_ID = "000164"; //保存商品图片编辑
    public static final String DELETE_CUSTOMER_ID = "000165"; //删除客户
    public static final String WE_CHAT_LIST_ID = "000166"; //微信名片列表
    public static final String ALL_CUSTOMER_ID = "000167"; //所有会员列表
    public static final String RELEVANCE_WE_CHAT_CARD_ID = "000168"; //关联微信
    public static final String CUSTOMER_ID_TO_WE_CHAT_CARD_ID = "000170"; //客户归属的关联微信
    public static final String UPDATE_LOGISTICS_NO_ID = "000142"; //编辑物流单号
    public static final String WE_CHAT_RELEVABCE_RECORD_ID = "000171"; //关联微信纪录
    public static final String WE_CHAT_UP_DATE_RECORD_ID = "000172"; //关联微信更新纪录
    public static final String UN_RELEVANCE_WE_CHAT_CARD_ID = "000173"; //取消关联微信
    public static final String WE_CHAT_BROWSE_RECORD_ID = "000174"; //浏览记录
    public static final String PROMOTION_ACT_LIST_ID = "000176"; //商品促销活动
    public static final String POSTER_MODULE_LIST_ID = "000177"; //海报模块
    public static final String CUSTOMER_SEARCH_ID = "000175"; //会员搜索
    public static final String SHORT_URL_ID = "000178"; //获取短链接
    public static final String CREATE_GOODS_BRAND_ID = "000179"; //上传品牌
    public static final String GOODS_BRAND_LIST_ID = "000180"; //品牌列表
    public static final String GOODS_SOLD_OUT_ID = "000181"; //商品下架
    public static final String UPDATE_GOODS_BRAND_ID = "000182"; //修改品牌
    public static final String TASK_RED_NUMBER_ID = "000148"; //任务红点
    public static final String TYPE_TO_GOODS_ID = "000149"; //更多查询商品列表
    public static final String COPY_ORDER_ID = "000130"; //复制订单
    public static final String RECORD_OFFLINE_ORDER_ID = "000152"; //记录线下订单
    public static final String STORE_HOME_ID = "000003"; //服务店主页
    public static final String STORE_NEW_COMMODITY_ID = "000004"; //店内新品
    public static final String ENTITY_STORE_ID = "000005"; //实体门店
    public static final String STORE_ACTIVITY_ID = "000006"; //店内活动
    public static final String CLIENT_CARD_BILL_ID = "000007"; //号卡充值
    public static final String STORE_COMMODITY_CLASSIFY_ID = "000008"; //店内分类
    public static final String GET_VIP_ID = "000011"; //加入客户
    public static final String CLIENT_ID = "000012"; //会员列表
    public static final String GET_TOKEN_ID = "000018"; //获取七牛token
    public static final String QUERY_BRAND_LIST_ID = "000041"; //查询品牌列表
    public static final String NC_TIME_SCREEN_ID = "000046"; //按日期筛选商品
    public static final String MAKE_MONEY_OR_ACTIVITY_ID = "000049"; //主页活动
    public static final String GET_CLIENT_IFO_ID = "000053"; //获取会员信息
    public static final String INFO_CLASSIFY_ID = "000058"; //资讯分类
    public static final String CLIENT_SCREEN_RULE_ID = "000060"; //筛选条件名称
    public static final String TALK_LIST_ID = "000061"; //通话列表
    public static final String TALK_LIST_MORE_ID = "000062"; //通话列表更多
    public static final String TALK_LIST_TYPE_ID = "000063"; //通话获取分类
    public static final String SELL_VISIT_ID = "000064"; //销售回访
    public static final String RECOMDER_RETURN_ID = "000065"; //回访
    public static final String QUERY_RECOMDER_RETURN_ID = "000066"; //查询回访
    public static final String GET_BINDING_CLIENT_INFO_ID = "000069"; //获取绑定的会员信息
    public static final String HOLIDATS_LIST_ID = "000077"; //获取提示名单列表
    public static final String SEARCH_ID = "000101"; //搜索
    public static final String DELETE_ADDRESS_ID = "000107"; //删除地址
    public static final String HOLD_CLASSIFY_ID = "000111"; //话术分类列表
    public static final String QUERY_COMMODITY_LIST_ID = "000118"; //查询品牌商品列表
    public static final String UP_LOADING_PHOTO_ID = "000120"; //上传头像
    public static final String COMMODITY_STATISTICS_SORT_ID = "000122"; //商品排序
    public static final String COMMODITY_STATISTICS_ID = "000123"; //商品统计
    public static final String COMPILE_SAVE_ADDRESS_ID = "000124"; //编辑地址
    public static final String ADD_SAVE_ADDRESS_ID = "000125"; //新增地址
    public static final String SEARCH_RULE_ID = "000131"; //商品搜索规则
    public static final String SAVE_LINE_SPACE_ID = "000139"; //保存到草稿箱
    public static final String UP_LOADING_CLIENT_PHOTO_ID = "000143"; //上传客户头像
    public static final String CATEGORY_SEARCH_GOODS_ID = "000147"; //分类搜索商品
    public static final String ACTIVITY_TALK_ID = "000154"; //活动话术
    public static final String GOODS_TALK_CLASSIFY_ID = "000155"; //商品话术分类
    public static final String GOODS_TALK_LIST_ID = "000156"; //商品话术
    public static final String GOODS_TALK_PUSH_ID = "000157"; //自定义商品推荐
    /**
     * MY_RECOMMEND_ID and RECOMMEND_DELETE_ID have five characters, "00035" and "00036", as do
     * MY_CASH_ID to MY_GOLD_DETAIL_ID near the end; "00035".equals("000035") is false, so an ID of
     * one length never matches one of the other.
     */
    public static final String MY_RECOMMEND_ID = "00035"; //我的推荐
    public static final String RECOMMEND_DELETE_ID = "00036"; //删除导购商品推送
    /**
     * Holds "9", following the "1" to "8" values of DONATION_ADD_COMMODITY through
     * GOODS_ADD_CLASSIFY.
     */
    public static final String TICKET_CHOOSE_GOODS_CLASSIFY = "9"; //券选择商品

    public static final String CREATE_ORDER_GOODS_LIST_ID = "000158";   //下单商品列表

    /**
     * 公司通知
     */
    public static final String NOTICE_COMPANY_ID = "000119";
    /**
     * Its "000076" is far in value from NOTICE_COMPANY_ID "000119" above, though both go with the
     * notice URLs NOTICE_COMPANY and NOTICE_COMPANY_READ.
     */
    public static final String NOTICE_COMPANY_READ_ID = "000076";
    /**
     * Order status strings "1" to "4", then "8" and "9"; no ORDER_STATUS field holds "5", "6" or
     * "7".
     */
    public static final String ORDER_STATUS_1 = "1";
    public static final String ORDER_STATUS_2 = "2";
    public static final String ORDER_STATUS_3 = "3";
    public static final String ORDER_STATUS_4 = "4";
    public static final String ORDER_STATUS_8 = "8";
    public static final String ORDER_STATUS_9 = "9";
    /**
     * Refund status strings "0" to "5" without gaps, starting at "0".
     */
    public static final String REFUND_STATUS_0 = "0";
    public static final String REFUND_STATUS_1 = "1";
    public static final String REFUND_STATUS_2 = "2";
    public static final String REFUND_STATUS_3 = "3";
    public static final String REFUND_STATUS_4 = "4";
    public static final String REFUND_STATUS_5 = "5";

    /**
     * 搜索条件
     */
    public static final String SEARCH_1 = "1";
    /**
     * SEARCH_1 above and these four cover "1" to "5".
     */
    public static final String SEARCH_2 = "2";
    public static final String SEARCH_3 = "3";
    public static final String SEARCH_4 = "4";
    public static final String SEARCH_5 = "5";

    /**
     * 功能模块编码
     */
    public static final String MODULE01 = "101101101";
    /**
     * Each module code is "101101" followed by 100 plus the field's number: MODULE02 is
     * "101101102" and MODULE16 "101101116". All sixteen share the prefix "101101", so a startsWith
     * check on it matches any of them, while equals picks out one.
     */
    public static final String MODULE02 = "101101102";
    public static final String MODULE03 = "101101103";
    public static final String MODULE04 = "101101104";
    public static final String MODULE05 = "101101105";
    public static final String MODULE06 = "101101106";
    public static final String MODULE07 = "101101107";
    public static final String MODULE08 = "101101108";
    public static final String MODULE09 = "101101109";
    public static final String MODULE10 = "101101110";
    public static final String MODULE11 = "101101111";
    public static final String MODULE12 = "101101112";
    public static final String MODULE13 = "101101113";
    public static final String MODULE14 = "101101114";
    public static final String MODULE15 = "101101115";
    public static final String MODULE16 = "101101116";


    /**
     * Five-character IDs "00037" to "00040" for cash, gold, cash detail and gold detail, next in
     * value after RECOMMEND_DELETE_ID "00036".
     */
    public static final String MY_CASH_ID = "00037";
    public static final String MY_GOLD_ID = "00038";
    public static final String MY_CASH_DETAIL_ID = "00039";
    public static final String MY_GOLD_DETAIL_ID = "00040";


    /**
     * Share-channel strings; SHARE_WECHARTM "weChartM" and RECOMDER__TYPE_THREE "weChart" differ
     * by one trailing letter, so startsWith("weChart") matches both while equals does not.
     */
    public static final String SHARE_WECHARTM = "weChartM";
    /**
     * The RECOMDER__TYPE names use a double underscore and start at TWO; no ONE is declared.
     */
    public static final String RECOMDER__TYPE_TWO = "msg";
    public static final String RECOMDER__TYPE_THREE = "weChart";
    public static final String RECOMDER__TYPE_FOUR = "QQ";
    /**
     * Two zeros, so "00" differs from eb_000 "000" and from "0"; equals compares length as well as
     * characters.
     */
    public static final String BOSS = "00";
}
