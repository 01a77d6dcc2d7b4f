/*
 * Holds the app's shared constants as static fields, with no methods or state of its own. These
 * are the server endpoint URLs, the status strings compared against server replies, intent extra
 * keys, limits, and the paired codes for starting a screen and reading its result. Every URL
 * repeats the host and port as a full literal rather than building on the service base field, so
 * moving the server means editing each string. Several endpoints appear under two names with the
 * same value. Examples are SEARCH and getLikeList, updateMasterAndExpert and CANCEL_ATTENTION,
 * SAVENESTCONCAT and CHAT_TIME, and COMMODITY_STANDARD and QUERY_COMMODITY_ATTRIBUTE. Editing one
 * of a pair leaves the other unchanged. Request and result codes follow one pattern: each result
 * code is its request code plus 1000, for example ORDER_ADD_COMMODITY_REQUEST 1005 with
 * ORDER_ADD_COMMODITY_RESULT 2005.
 */
package com.renbetix.stewardguide.utils;

/**
 * All members are static and the class is only read through its name. Many fields are final and
 * are inlined as compile-time constants where they are used. Others, such as GOODS_TYPE_1,
 * CHAT_PAGE and the request and result codes, are plain static fields that any code can reassign
 * while the app runs. Fields ending in "goodsId=" or "brandId=", such as COMMODITY_DETAIL_H5 and
 * BRAND_DETAIL_H5, are prefixes that need an ID appended before use.
 */
public class Urls {
	/** 服务接口地址  */
	public static final  String service="http://api.shopguide.example:8889/";
	/** 搜索地址  */
	public static final  String SEARCH="http://api.shopguide.example:8889/tPersonController.do?getLikeList";
	/** 取消关注 /加入白名单 接口地址 重复*/
	public static final String updateMasterAndExpert = "http://api.shopguide.example:8889/tPersonController.do?updateMasterAndExpert";
	/**
	 * Holds exactly the same URL as SEARCH above, so both names reach the same getLikeList action.
	 * Changing the endpoint means updating both fields.
	 */
	public static final  String getLikeList="http://api.shopguide.example:8889/tPersonController.do?getLikeList";
	/**
	 * Targets the getPerson2 action of tPersonController. This is a different endpoint from MY,
	 * which calls getPerson on tFinBillController. Pick the field by the controller and action the
	 * caller needs, not by the similar names.
	 */
	public static final  String getPerson="http://api.shopguide.example:8889/tPersonController.do?getPerson2";
	
	/** 用户身份 判断是否网点 */
	public static final  String USER_TYPE_01="01";
	/** 用户身份 判断是否网点 */
	public static final  String USER_TYPE_02="02";
	/** 用户身份 判断是否网点 */
	public static final  String USER_TYPE_03="03";
	/** 用户身份 判断是否网点 */
	public static final  String USER_TYPE_04="04";

	/** 发送验证码成功 */
	public static  final String SEND_STAUS_SUCCESS="1";
	/** 发送验证码失败 */
	public static  final String SEND_STAUS_FAIL="0";
	/** 手机已被注册 */
	public static  final String SEND_STAUS_INACTIVE="2";
	/** 请求成功状态码  */
	public static  final int STATUS_CODE=200;

	/** 登录状态 成功 */
	public static  final String LOGIN_STAUS_SUCCESS="1";
	/** 登录状态 失败 */
	public static  final String LOGIN_STAUS_FAIL="3";
	/** 登录状态 未激活 */
	public static  final String LOGIN_STAUS_INACTIVE="0";
	/** 登录状态 未固定分享人 */
	public static  final String LOGIN_STAUS_FIXED="2";
	/** 登录状态 登出 */
	public static  final String LOGIN_STAUS_OUT="4";
	/**发送验证码 */
	public static final String SEND_MSG="http://api.shopguide.example:8889/loginController.do?sendMsg";

	/** 性别 男  */
	public static final String SEX_MEN="0";
	/** 性别 女  */
	public static final String SEX_WOMEN="1";

	/** 密码修改/注册成功  */
	public static final String AMEND_SUCCESS="1";
	/** 密码修改/注册失败  */
	public static final String AMEND_FAIL="0";
	/**修改密码接口 ：修改密码接口宁新增密码的功能用于注册和找回密码 */
	public static final String MODIFY_PASSWORD="http://api.shopguide.example:8889/loginController.do?modifyPassword";

	/**登录接口 */
	public static final String LOGIN="http://api.shopguide.example:8889/loginController.do?login";




	/** 主页详情地址 */
	public static final String MAIN="http://api.shopguide.example:8889/tFinBillController.do?getIncome";

	/** 主页资讯详情地址 */
	public static final String INFORMATION="http://api.shopguide.example:8889/tOrderInfoController.do?updateSize";
	/** 主页单个资讯详情地址 */
	public static final String SINGLE_INFORMATION="http://api.shopguide.example:8889/tNewsController.do?getCircles";
	/** 主页资讯详情地址 */
	public static final String MAIN_INFORMATION="http://api.shopguide.example:8889/tNewsController.do?getNews";

	/** 主页资讯-我的地址 */
	public static final String MY="http://api.shopguide.example:8889/tFinBillController.do?getPerson";
	/** 主页资讯-我的地址-我的资料分享+编辑返回 */
	public static final String SAVE_USER_INFO="http://api.shopguide.example:8889/tPersonController.do?updateDetailData1";
	/** 个人-我的地址-我的资料/电话号码 */
	public static final String GET_CLIENT_INFO1_H5="http://api.shopguide.example:8889/tPersonAnswersController.do?list";
	/** 个人-我的地址-我的资料/我的资料 */
	public static final String USER_INFO="http://api.shopguide.example:8889/tPersonController.do?getDetailData";
	/** 主页资讯-我的地址-我的资料头像上传地址 */
	public static final String UP_LOADING_PHOTO="http://api.shopguide.example:8889/tPersonController.do?uploadPhoto";
	/** 主页资讯-我的地址-我的资料备注 */
	public static final String SAVE_BASIC_INFO="http://api.shopguide.example:8889/tPersonController.do?saveBasicInfo";
	/** 主页资讯-我的地址   */
	public static final String ALL_ORDER="http://api.shopguide.example:8889//tOrderInfoController.do?listAllOrder";
	/** 主页资讯-我的地址-当面付款  */
	public static final String ORDER_NUMBER="http://api.shopguide.example:8889/tOrderInfoController.do?count";
	/** 主页资讯-我的地址-订单付款  */
	public static final String ORDER_NUMBER1="http://api.shopguide.example:8889/tOrderInfoController.do?count1";
	/** 主页资讯-我的地址-我的资料-联系人  */
	public static final String CONTACT="http://api.shopguide.example:8889/tPersonController.do?listContact";
	/** 主页资讯-我的地址-我的专家地址  */
	public static final String SPECIALIST="http://api.shopguide.example:8889/tPersonController.do?getHelperList";
	/** 主页资讯-我的地址-我的专家-专家地址  */
	public static final String SPECIALIST_SPACIALIST="http://api.shopguide.example:8889/tPersonController.do?listTOnlineSpace";
	/** 主页资讯-我的地址-我的专家-助手信息  */
	public static final String SPECIALIST_INFO="http://api.shopguide.example:8889/tPersonController.do?listHelperInfo";
	/** 主页资讯-我的地址-商品/   */
	public static final String QUERY_COMMODITY_SUM="http://api.shopguide.example:8889/tOrderInfoController.do?getGoodsSum";
	/** 主页资讯-我的地址-商品/列表  */
	public static final String YET_COMMODITY="http://api.shopguide.example:8889/tOrderInfoController.do?listSendOrder";
	/** 主页资讯-我的地址-商品/已推荐商品  */
	public static final String YET_COMMODITY1="http://api.shopguide.example:8889/tOrderInfoController.do?listSendOrder1";
	/** 主页资讯-我的地址-商品/订单地址  */
	public static final String ORDER_H5="http://api.shopguide.example:8889/tOrderInfoController.do?orderToPay";
	/** 主页资讯-我的地址-推荐商品/查询推荐记录  */
	public static final String QUERY_PUSH_RECORD="http://api.shopguide.example:8889/tOrderInfoController.do?listRecommendGoods";
	/** 主页资讯-我的地址-我的商品/记录推荐订单  */
	public static final String RECORD_PUSH_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?sendOrder1";
	/** 主页资讯-我的地址-商品/销售排行  */
	public static final String COMMODITY_STATISTICS="http://api.shopguide.example:8889/tFinBillController.do?getSaleRank";
	/** 主页资讯-我的地址-统计管家/排序规则  */
	public static final String COMMODITY_STATISTICS_SORT="http://api.shopguide.example:8889/tFinBillController.do?getSearchRule";
	/** 主页资讯-我的地址-商品/筛选条件  */
	public static final String SCREEN_CONDITION="http://api.shopguide.example:8889/categoryController.do?list";
	/** 主页资讯-我的地址-商品/一级筛选条件  */
	public static final String BRAND_COMMODITY_SCREEN="http://api.shopguide.example:8889/categoryController.do?listSubList";
	/** 按分类搜索商品  */
	public static final String CATEGORY_SEARCH_GOODS="http://api.shopguide.example:8889/tGoodsController.do?categorySearchGoods";
	/** 主页资讯-我的地址-我的专家/查询商品列表  */
	public static final String QUERY_COMMODITY_LIST="http://api.shopguide.example:8889/tGoodsController.do?getBrandGoods";
	/** 主页资讯-我的商品/详情  */
	public static final String COMMODITY_DETAIL="http://api.shopguide.example:8889/tGoodsController.do?viewGoodsDetail";
	/** 主页资讯-我的商品/详情/h5  */
	public static final String COMMODITY_DETAIL_H5="http://api.shopguide.example:8889/tGoodsController.do?viewDesc&goodsId=";
	/** 主页资讯-我的地址-我的商品/购物车   */
	public static final String COMMODITY_ADDCART="http://api.shopguide.example:8889/tGoodsController.do?addCart";
	/** 主页资讯-我的商品/属性   */
	public static final String COMMODITY_STANDARD="http://api.shopguide.example:8889/tOrderInfoController.do?getGoodsSize";
	/** 商品搜索规则   */
	public static final String SEARCH_RULE="http://api.shopguide.example:8889/tGoodsController.do?getSearchRule";
	/** 主页资讯-我的地址-我的地址/联系人/地址列表    */
	public static final String QUERY_ADDRESS="http://api.shopguide.example:8889/tAddressController.do?listFixedAddress";
	/** 主页资讯-我的地址-我的地址/删除 地址  */
	public static final String DELETE_ADDRESS="http://api.shopguide.example:8889/tAddressController.do?deleteAddress";
	/** 主页资讯-我的地址-我的地址/编辑  */
	public static final String COMPILE_ADDRESS="http://api.shopguide.example:8889/tAddressController.do?editAddress";
	/** 主页资讯-我的地址-我的地址/编辑-保存地址  */
	public static final String COMPILE_SAVE_ADDRESS="http://api.shopguide.example:8889/tAddressController.do?updateAddress";
	/** 主页资讯-我的地址-我的地址/保存收货地址 地址  */
	public static final String ADD_SAVE_ADDRESS="http://api.shopguide.example:8889/tAddressController.do?saveOrderAddress";
	/** 主页资讯-我的地址-网店/列表  */
	public static final String STORE="http://api.shopguide.example:8889/tGoodsController.do?getNews";
	/** 主页资讯-我的地址-网店/商品详情  */
	public static final String STORE_DETAIL="http://api.shopguide.example:8889/tGoodsController.do?getDetail";
	/** 主页资讯-商品-购物车/列表  */
	public static final String QUERY_CART="http://api.shopguide.example:8889/tGoodsController.do?viewCart1";
	/** 主页资讯-购物车/获取下线列表  */
	public static final String CLIENT_CART="http://api.shopguide.example:8889/tUserGoodsCartController.do?getPageGoodsCartList";
	/** 主页资讯-我的商品/删除  */
	public static final String DELETE_CART_DATA="http://api.shopguide.example:8889/tGoodsController.do?delCart";
	/** 主页资讯-商品-品牌/列表  */
	public static final String QUERY_BRAND_LIST="http://api.shopguide.example:8889/tGoodsController.do?getBrandList";
	/** 主页资讯-统计管家/列表  */
	public static final String CLIENT_RECORD="http://api.shopguide.example:8889/tOrderInfoController.do?listAllOrderByUser";
	/** 主页资讯-统计管家/统计收益  */
	public static final String STATISTICS_MONEY="http://api.shopguide.example:8889/tFinBillController.do?getGuideIncomeRank";
	/** 主页资讯-统计管家/直属客户  */
	public static final String STATISTICS_CLIENT="http://api.shopguide.example:8889/tFinBillController.do?getUseAppInfo";
	/** 主页资讯-统计管家/订单详情-商品/属性  */
	public static final String QUERY_COMMODITY_ATTRIBUTE="http://api.shopguide.example:8889/tOrderInfoController.do?getGoodsSize";
	/** 主页资讯-统计管家/订单详情-商品/保存属性  */
	public static final String SAVE_ATTRIBUTE="http://api.shopguide.example:8889/tOrderInfoController.do?updateSize";
	/** 查询物流  */
	public static final String QUERY_LOGISTICS="http://api.shopguide.example:8889/postOrderController.do?queryDelivery";
	/** 物流公司列表  */
	public static final String LOGISTICS_CAM="http://api.shopguide.example:8889/postOrderController.do?listBaseDelivery";
	/** 查询特殊日期列表  */
	public static final String QUERY_DATE="http://api.shopguide.example:8889/tPersonController.do?listTSpecialDay1";
	/** 查看绑定客户详情  */
	public static final String GET_BINDING_CLIENT_INFO="http://api.shopguide.example:8889/tPersonController.do?viewCustomerDetails";
	/** 主页资讯-订单/保存推广订单操作  */
	public static final String SEND_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?saveOrder1";
	/** 主页资讯-我的地址/编辑订单信息  */
	public static final String REPLACE_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?getOrderInfoByOrderId";
	/** 编辑订单时增加商品  */
	public static final String REPLACEORDER_ADD_COMMODITY="http://api.shopguide.example:8889/tOrderInfoController.do?saveOtherGoods";
	/** 主页资讯-订单/编辑时删除商品  */
	public static final String DELETE_COMMODITY="http://api.shopguide.example:8889/tOrderInfoController.do?deleteGoods";
	/** 主页资讯-订单/编辑时修改商品购买数量  */
	public static final String UPDATE_COMMODITY="http://api.shopguide.example:8889/tOrderInfoController.do?updateGoods";
	/** 查询资讯是否存在  */
	public static final String INFO_DETAIL="http://api.shopguide.example:8889/tNewsController.do?whetherNews";
	/**商品详情分享 地址 */
	public static final String COMMODITY_SHARE_H5="http://api.shopguide.example:8889/tGoodsController.do?viewGoodsShare&goodsId=";

	/** 查看关注客户信息  */
	public static final String GET_CLIENT_INFO="http://api.shopguide.example:8889/tPersonController.do?viewFocusCustomer";
	/** 保存关注客户信息  */
	public static final String SUBMIT_CLIENT_INFO="http://api.shopguide.example:8889/tPersonController.do?saveFocusCustomer";
	/** 添加关注客户  */
	public static final String GET_VIP="http://api.shopguide.example:8889/tPersonController.do?addFocusCustomer";

	/** 主页资讯-内容  */
	public static final String INFORMATION_DETAIL="http://api.shopguide.example:8889/tNewsController.do?viewNewsContent&nid";
	/** 主页资讯-内容-已点赞  */
	public static final String DILICKE_ZAN="http://api.shopguide.example:8889/tNewsController.do?count1";
	/** 主页资讯-内容-评论  */
	public static final String COMMENT="http://api.shopguide.example:8889/tNewsController.do?saveComment";
	/** 主页资讯-内容-全部评论  */
	public static final String ALL_COMMENT="http://api.shopguide.example:8889/tNewsController.do?listComment";
	/** 主页资讯-我的地址/收藏和点赞  */
	public static final String COLLECT_INFO="http://api.shopguide.example:8889/tNewsController.do?collect";
	/** 主页资讯-我的地址/删除 */
	public static final String DELETE_COLLECTION="http://api.shopguide.example:8889/tNewsController.do?deleteCollection";
	/** 主页资讯-我的地址/收藏列表和点赞   */
	public static final String COLLECTION_COMMODITY_INFO="http://api.shopguide.example:8889/tNewsController.do?myCollection";

	/** 主页资讯-我的地址-订单-我的/查询商品  */
	public static final String PUSH_CART="http://api.shopguide.example:8889/tOrderInfoController.do?getOrderDetail1";
	/** 主页资讯-我的地址-订单-我的/用户取消订单  */
	public static final String CLOSE_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?colseOrder";
	/** 主页资讯-我的地址-订单-我的/复制订单  */
	public static final String COPY_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?copyOrder1";

	/** 商品点赞计数  */
	public static final String COMMODITY_LIKE="http://api.shopguide.example:8889/tGoodsController.do?count";
	/** 主页资讯-我的地址-订单-我的/待办 /待发货  */
	public static final String DELIVER_COMMODITY="http://api.shopguide.example:8889/tOrderInfoController.do?listWaitSendOrder";
	/** 主页资讯-我的地址-订单-我的/待办 /待发货  */
	public static final String DELIVER_COMMODITY0="http://api.shopguide.example:8889/tOrderInfoController.do?listWaitSendOrder0";
	/** 主页资讯-我的地址-订单-我的/待办 /处理退款  */
	public static final String RETREAT_MONEY="http://api.shopguide.example:8889/tOrderInfoController.do?processRefund";

	/** 主页资讯-我的地址-订单-我的/待办 /待付款  */
	public static final String FAVORABLE="http://api.shopguide.example:8889/tOrderInfoController.do?listWaitOrder";
	/** 主页资讯-我的地址-订单-我的/待办 /提交订单  */
	public static final String SUBMIT_ORDER="http://api.shopguide.example:8889/tOrderInfoController.do?confirmWaitOrder";
	/** 主页资讯-我的地址-订单-我的/待办 /提醒支付  */
	public static final String URGE_PAY="http://api.shopguide.example:8889/tPersonController.do?getIMWindow";
	/** 主页资讯-我的地址-订单-我的/待办 /待付款  */
	public static final String FAVORABLE1="http://api.shopguide.example:8889/tOrderInfoController.do?listWaitSendOrder1";
	/** 主页资讯-我的地址-订单-我的/待办 /退款退货  */
	public static final String APPLY_MONEY="http://api.shopguide.example:8889/tOrderInfoController.do?listRefundReturnOrder";
	/** 主页资讯-我的地址-订单-我的/待办 /检查订单是否失效  */
	public static final String VERIFY="http://api.shopguide.example:8889/tOrderInfoController.do?whetherInvalid";

	/** 优惠管家-最新-查询独立商品  */
	public static String ALONE_COMMODITY="aloneCommodity";
	/** 优惠管家--独立商品推介计划 */
	public static String GOODS_TYPE_1="1";
	/** 优惠管家--打包商品推介计划 */
	public static String GOODS_TYPE_2="2";
	/** 优惠管家--独立商品推介计划 ：紫色 */
	public static String CLIENT_RULE_1 ="1";
	/** 优惠管家--打包商品推介计划   ：绿色 */
	public static String CLIENT_RULE_2= "2";
	/** 交易 (留言咨询) 关注 (附近的人) 关注 1 */
	public static String FEEL_NO= "0";
	/** 交易 (留言咨询) 关注 (附近的人) 关注 2 */
	public static String FEEL_GOOD= "1";
	/** 收藏商品 */
	public static String COLLECTION_COMMMODITY= "1";
	/** 收藏资讯 */
	public static String COLLECTION_INFO= "2";


	/**获取月对客户接口 ：获取月的RED的Url */
	public static final String QUERY_RED="http://api.shopguide.example:8889/tPersonController.do?getTSpecialDayByUser";
	/**保存月对客户红色接口 ： 用于保存接口客户红色的信息 */
	public static final String SAVE_DATE="http://api.shopguide.example:8889/tPersonController.do?saveTSpecialDayByUser1";

	/**主页-最新 清空所有消息数目*/
	public static final String NOTICE="http://api.shopguide.example:8889/tMsgOrderController.do?notice";
	/**主页-最新 加好友*/
	public static final String NOTICE_FRIEND="http://api.shopguide.example:8889/tMsgOrderController.do?viewFriend";
	/**主页-最新 订单信息*/
	public static final String NOTICE_ORDER="http://api.shopguide.example:8889/tMsgOrderController.do?viewMsgOrder";
	/**主页-最新 物流信息*/
	public static final String NOTICE_LOGISTICS="http://api.shopguide.example:8889/tMsgOrderController.do?viewDevil";
	/**主页-最新 信息*/
	public static final String NOTICE_COMPANY="http://api.shopguide.example:8889/tMsgOrderController.do?viewStoreMsg";

	/**主页-最新 信息*/
	public static final String NOTICE_COMPANY_READ="http://api.shopguide.example:8889/noticeStore.do?goView";




	/**咨询和最新最近聊天加好友*/
	public static final String SAVENESTCONCAT="http://api.shopguide.example:8889/tPersonController.do?saveNestConcat";

	/**我的客户 :取消注册专家 接口*/
	public static final String CANCEL_ATTENTION="http://api.shopguide.example:8889/tPersonController.do?updateMasterAndExpert";
	/**我的客户：  关注/：进入专家微信的接口  ：*/
	public static final String ATTENTION="http://api.shopguide.example:8889/tPersonController.do?follow";
	/**为会话粘度计时*/
	public static final String CHAT_TIME="http://api.shopguide.example:8889/tPersonController.do?saveNestConcat";
	/**历程空间*/
	public static final String HISTORY_SPACE="http://api.shopguide.example:8889/tPersonController.do?listHistorySpace";


	/**联系人接口地址 */
	public static final String HELP="http://api.shopguide.example:8889/tPersonController.do?findHelper";
	/**发布空间/freeDesign*/
	public static final String ISSUE_SPACE="http://api.shopguide.example:8889/tPersonController.do?publishSpace";

	/**显示空间/freeDesign*/
	public static final String SHOW_SPACE="http://api.shopguide.example:8889/tPersonController.do?listDetailSpace";
	/**显示空间/newDesign*/
	public static final String NEW_SPACE="http://api.shopguide.example:8889/tPersonController.do?newOnlineSpace";
	/**查询聊天数目 数据解析接收*/
	public static String QUERY_CHAT_NUMBER="QUERY_CHAT_NUMBER";
	/**标签编辑接口*/
	public static final String SAVE_TAG="http://api.shopguide.example:8889/tPersonController.do?save";
	/**最新接口*/
	public static final String RECENTLY_CHAT="http://api.shopguide.example:8889/tPersonController.do?listNestConcat";
	/**专家信息查看接口*/
	public static final String SPECIALIST_SORT2="http://api.shopguide.example:8889/tPersonController.do?getRule2";
	/**专家客户接口 */
	public static final String SPECIALIST_SORT3="http://api.shopguide.example:8889/tPersonController.do?getRule3";
	/**用户专家信息查看接口*/
	public static final String CLIENT_RULE="http://api.shopguide.example:8889/tPersonController.do?getRule";
	/** 线上空间列表*/
	public static final String LINE_SPACE="http://api.shopguide.example:8889/tPersonController.do?listOnlineSpace";
	/**	设置线上空间/setmap */
	public static final String SAVE_LINE_SPACE="http://api.shopguide.example:8889/tPersonController.do?updateSpace";

	/** 客户管理:客户列表展示接口/：查看被绑定客户的详情*/
	public static final String BINDING_CLIENT="http://api.shopguide.example:8889/tPersonController.do?getFixedCustomerList";
	/**	获取区域：的接口*/
	public static final String AREA="http://api.shopguide.example:8889/loginController.do?getArea";
	/**	注册专家：的专家证书cretificates*/
	public static final String CERTIFICATE="http://api.shopguide.example:8889/tPersonController.do?getSpeList";
	/**	退出登录*/
	public static final String BACK="http://api.shopguide.example:8889/loginController.do?logout";

	/**  关注我的人*/
	public static final String ATTENTION_CLIENT="http://api.shopguide.example:8889/tPersonController.do?listFocusCustomer";
	/**  检查用户是否登出*/
	public static final String DETECTION="http://api.shopguide.example:8889/loginController.do?checkLogout";

	/**  为你优选 界面 ：:客户操作：抵用券*/
	public static final String TICKET="http://api.shopguide.example:8889/tTicketInfoController.do?getDiscounts";
	/**  为你优选 界面 :专家操作*/
	public static final String RECORD_TICKET="http://api.shopguide.example:8889/tTicketInfoController.do?sendDiscounts";

	/** EASEMOBIMG  */
	public static final String COPY_IMAGE="EASEMOBIMG";


	/** 品牌详情地址您进入 */
	public static final  String BRAND_DETAIL_H5="http://api.shopguide.example:8889/tGoodsController.do?goBrandAdPage&brandId=";
	/** 优惠管家-亮丽-组合商品/列表  */
	public static String COMBINATION_COMMODIYT="combinationCommodity";
	/** 聊天每页条数  */
	public static int CHAT_PAGE=20;
	/** 空间-我的/个人信息 数据解析接收  */
	public static String CLIENT_RULE_RECEIVER="CLIENT_RULE";

	/** 商品列表--搜索商品 数据解析接收  */
	public static String COMMODITY_CONDITION_RUERY="COMMODITY_CONDITION_RUERY";
	/**  调用 优惠管家 界面的 分类廣播 */
	public static String DONATION_ADD_COMMODITY="1";
	/** 调用 空间 界面的 添加商品  广播*/
	public static String SPACE_ADD_COMMODITY="2";
	/** 调用 空间 界面的 添加商品  广播*/
	public static String NEWSPACE_ADD_COMMODITY="3";
	/** 调用 订单 界面的 添加商品  广播*/
	public static String ORDER_ADD_COMMODITY="4";
	/** 图片列表 传值键*/
	public final static String EXTRA_IMAGE_LIST="image_list";
	/** 查看大图，不传递*/
	public final static String EXTRA_CAN_ADD_IMAGE_SIZE="can_add_image_size";
	/** 图片上传bucket_name*/
	public final static String EXTRA_BUCKET_NAME="buck_name";
	/** 图片上传最大张数*/
	public final static int MAX_IMAGE_SIZE=6;
	/** 用缓存保存上传的图片*/
	public final static String PREF_TEMP_IMAGES="pref_temp_images";


	/** 佣金提现  从优惠管家跳转到推荐以及提成开始时点击佣金提现*/
	public static int DONATION_BUY_COMMODITY_REQUEST= 1000;
	/** 佣金提现  从优惠管家跳转到推荐以及提成开始时点击佣金提现返回码*/
	public static int DONATION_BUY_COMMODITY_RESULT= 2000;

	/** 推荐商品以及提成开始时点击去购买跳转商品列表 */
	public static int SPACE_BUY_COMMODITY_REQUEST=1001;
	/** 推荐商品以及提成开始时点击去购买跳转商品列表返回码*/
	public static int SPACE_BUY_COMMODITY_RESULT=2001;

	/** 点击收藏完成初级专家和专家跳入收藏列表  请求码*/
	public static int SPACE_COLLECT_INFO_REQUEST = 1002;
	/** 点击收藏完成初级专家和专家跳入收藏列表 返回码*/
	public static int SPACE_COLLECT_INFO_RESULT= 2002;


	/** 推荐商品以及提成开始时点击去购买跳转商品列表 */
	public static int NEWSPACE_BUY_COMMODITY_REQUEST= 1003;
	/** 推荐商品以及提成开始时点击去购买跳转商品列表返回码*/
	public static int NEWSPACE_BUY_COMMODITY_RESULT= 2003;

	/** 点击收藏完成初级专家和专家跳入收藏列表  请求码*/
	public static int NEWSPACE_COLLECT_INFO_REQUEST = 1004;
	/** 点击收藏完成初级专家和专家跳入收藏列表 返回码*/
	public static int NEWSPACE_COLLECT_INFO_RESULT= 2004;

	/** 订单添加商品 请求码*/
	public static int ORDER_ADD_COMMODITY_REQUEST= 1005;
	/** 订单添加商品 返回码*/
	public static int ORDER_ADD_COMMODITY_RESULT= 2005;
	/** 收货地址 请求码*/
	public static int ORDER_ADD_ADDRESS_REQUEST= 1006;
	/** 收货地址 返回码*/
	public static int ORDER_ADD_ADDRESS_RESULT= 2006;


	/** 聊天添加抵用券  请求码*/
	public static int CHAT_ADD_TICKET_REQUSET= 1007;
	/** 聊天添加抵用券 返回码*/
	public static int CHAT_ADD_TICKET_RESULT= 2007;

}
