package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.entity.QueryPortListScreenParams;
import java.util.Map;

/**
 * Static helpers that build request parameters and send them for orders, WeChat,
 * notifications, materials, tickets, gold, tasks and greeting cards.
 */
public class Api {
	
	/**
	 * 再次创建订单
	 * @param mBaseFragment
	 */
	public static void againCreateOrder(BaseActivity mBaseActivity,BaseFragment mBaseFragment, NetWorkListener listener,String orderId) {
		// Either mBaseActivity or mBaseFragment must be non-null; when both are given, the
		// activity is used for the progress indicator and as the request context.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("orderId", orderId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The fragment's getActivity() is used as the context only when no activity was passed.
		HttpUtils.basePost(Urls.AGAIN_CREATE_ORDER, params, "000238", listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}

	/**
	 * 修改订单
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void modifyOrder(BaseActivity mBaseActivity, NetWorkListener listener,String customerId,String addressId,String orderId,String guideRemark) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("addressId", addressId);
		map.put("orderId", orderId);
		// guideRemark is only sent when Utility.isNotEmpty accepts it; otherwise the key is left
		// out.
		if (Utility.isNotEmpty(guideRemark)) {
			map.put("guideRemark", guideRemark);
		}
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.MODIFY_ORDER, params, "000240", listener, mBaseActivity);
	}

	/**
	 * 查看微信所有列表
	 * @param listener
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param curPage
	 */
	public static void getWeChatAllList(HttpCallBackListener listener, BaseActivity mBaseActivity, BaseFragment mBaseFragment,int curPage,String searchText) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		// The int page number becomes text, e.g. 3 becomes "3".
		map.put("curPage", "" + curPage);
		// Page size is fixed at 10, e.g. curPage 2 asks for the second block of 10 entries.
		map.put("pageSize", "10");
		map.put("searchText", searchText);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// curPage goes into the request map and is also handed to basePostToCallBack.
		HttpUtils.basePostToCallBack(Urls.WE_CHAT_ALL_LIST, params, "000241", curPage, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}

	/**
	 * 查询微信关联顾客
	 * @param listener
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param wxUserId
	 */
	public static void getWeChatRelevanceCustomer(NetWorkListener listener, BaseActivity mBaseActivity, BaseFragment mBaseFragment,String wxUserId) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("wxUserId", wxUserId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.WE_CHAT_RELEVANCE_CUSTOMER, params, "000242", listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}

	/**
	 * 查看订单详情
	 * @param listener
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param context
	 * @param orderId
	 */
	public static void getOrderDetail(NetWorkListener listener, BaseActivity mBaseActivity, BaseFragment mBaseFragment,Context context,String orderId) {
		// Both hosts may be null here; progress is then not shown, and the request still runs on
		// the separately passed context.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else if (mBaseFragment!=null){
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("orderId", orderId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The context comes from the caller, not from the activity or fragment that showed
		// progress.
		HttpUtils.basePost(Urls.GET_ORDER_DETAIL, params, "000243", listener, context);
	}
	/**
	 * 查看活动详情
	 * @param listener
	 * @param mBaseFragment
	 * @param promotionId
	 */
	public static void getPromotionDetail(NetWorkListener listener, BaseFragment mBaseFragment,String promotionId) {
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("id", promotionId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_PROMOTION_DETAIL, params, "000244", listener, mBaseFragment.getActivity());
	}
	/**
	 * 顾客的订单列表
	 * @param mBaseFragment
	 * @param listener
	 * @param customerId
	 * @param curPage
	 */
	public static void customerOrderList(BaseFragment mBaseFragment,NetWorkListener listener,String customerId,int curPage) {
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		// String concatenation turns a null customerId into the text "null".
		map.put("customerId", customerId+"");
		map.put("curPage", curPage+"");
		// This list pages by 5, unlike the WeChat and material lists, which page by 10.
		map.put("pageSize", "5");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CUSTOMER_ORDER_LIST, params, "000245", listener, mBaseFragment.getActivity());
	}
	/**
	 * 查看推送设置列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param listener
	 */
	public static void pushSetList(BaseActivity mBaseActivity,BaseFragment mBaseFragment, NetWorkListener listener) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.PUSH_SET_LIST, params, "000247", listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}
	/**
	 * 推送设置
	 * @param mBaseActivity
	 * @param listener
	 * @param id
	 * @param fieldName
	 * @param fieldValue
	 */
	public static void pushSet(BaseActivity mBaseActivity, NetWorkListener listener,String id,String fieldName,String fieldValue) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("id", id);
		// fieldName is the key itself, so the caller picks which setting changes; "id" is put
		// first, so a fieldName of "id" replaces it.
		map.put(fieldName, fieldValue);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.PUSH_SET, params, "000247", listener, mBaseActivity);
	}

	/**
	 * 消息列表
	 * @param mBaseActivity
	 * @param listener
	 * @param type
	 * @param curPage
	 */
	public static void notificationList(BaseActivity mBaseActivity, NetWorkListener listener,String type,String curPage) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		// curPage is already a String here and is passed through unchanged.
		map.put("curPage", curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_LIST, params, "000248", listener, mBaseActivity);
	}

	/**
	 * 消息的未读数量
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void notificationNumber(BaseActivity mBaseActivity, NetWorkListener listener) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		// type is fixed at "1" for the unread count.
		map.put("type", "1");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_NUMBER, params, "000249", listener, mBaseActivity);
	}
	/**
	 * 全部已读
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void notificationReadAll(BaseActivity mBaseActivity, NetWorkListener listener) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_READ_ALL, params, "000250", listener, mBaseActivity);
	}
	  
	/**
	 * 某一个或者某几个确认已读
	 * @param context
	 * @param listener
	 * @param msgId
	 */
	public static void notificationReadToMessageId(Context context, NetWorkListener listener,String msgId) {
		// No progress is shown; only a Context is available here.
		Map<String, String> map = HttpUtils.getMap();
		map.put("msgId", msgId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_READ_TO_MESSAGE_ID, params, "000251", listener, context);
	}
	
	/**
	 * 查询公司的收货方式
	 * @param context
	 * @param listener
	 */
	public static void queryReceiveMethod(Context context, NetWorkListener listener) {
		// Only the parameters from getMap are sent; no progress is shown.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_COMPANY_RECEIVE_METHOD, params, "000353", listener, context);
	}
	
	/**
	 * 查询公司的付款方式
	 * @param context
	 * @param listener
	 */
	public static void queryPayMethod(Context context, NetWorkListener listener) {
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_COMPANY_PAY_METHOD, params, "000354", listener, context);
	}
	
	/**
	 *  查询公司的运费模板
	 * @param context
	 * @param listener
	 */
	public static void queryFare(Context context, NetWorkListener listener) {
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.FARE_TEMPLATE, params, "000252", listener, context);
	}
	
	/**
	 *  四大物料的图片
	 * @param mBaseFragment
	 * @param listener
	 */
	public static void queryFourMaterial(BaseFragment mBaseFragment,NetWorkListener listener) {
		// postFr receives the fragment itself instead of its activity.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The request goes through postFr with the fragment.
		HttpUtils.postFr(Urls.FOUR_MATERIAL, params, "000254", listener, mBaseFragment);
	}
	
	/**
	 *  物料详情
	 * @param context
	 * @param listener
	 * @param photoLibraryId
	 */
	public static void queryMaterialDetail(Context context, NetWorkListener listener,String photoLibraryId) {
		Map<String, String> map = HttpUtils.getMap();
		map.put("photoLibraryId", photoLibraryId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MATERIAL_DETAIL, params, "000253", listener, context);
	}
	
	/**
	 * 物料列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param listener
	 * @param curPage
	 */
	public static void queryMaterialList(BaseActivity mBaseActivity, BaseFragment mBaseFragment, NetWorkListener listener,int curPage) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("pageSize","10");
		// pageSize is fixed at 10; curPage is sent as decimal text.
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MATERIAL_LIST, params, "000255", listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}
	/**
	 * 根据活动ID查询关联商品列表
	 * @param activity
	 * @param listener
	 * @param ticketId
	 * @param curPage
	 */
	public static void getTicketIdByGoodsList(BaseActivity activity, NetWorkListener listener, String ticketId, int curPage,String searchText) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		map.put("ticketId", ticketId);
		// channel is always "APP" for this request.
		map.put("channel", "APP");
		map.put("searchText", searchText);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_GOODS_LIST, params, "000256", listener, activity);
	}
	/**
	 * 激活门户码和免单码数量
	 * @param activity
	 * @param listener
	 */
	public static void getTicketCount(BaseActivity activity, NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		// storeId comes from the "store_id" preference and is "" if none was ever stored.
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_COUNT, params, "000257", listener, activity);
	}
	
	/**
	 * 查询小象的相关
	 * @param listener
	 */
	public static void getCenturie(NetWorkListener listener,BaseActivity baseActivity,BaseFragment baseFragment) {
		// No progress is shown; baseActivity or baseFragment must be non-null, the activity taking
		// precedence.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CENTURIE_INFO, params, "000258", listener, baseActivity==null?baseFragment.getActivity():baseActivity);
	}
	
	/**
	 * 查询门户码和免单码的激活数量以及导购活动统计
	 * @param activity
	 * @param listener
	 */
	public static void getTicketCenter(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_CENTER, params, "000259", listener, activity);
	}
	/**
	 * Sends only storeId, read from the "store_id" preference, with "" as the default.
	 */
	public static void getTicketGiftCount(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_GIFT_COUNT, params, "000260", listener, activity);
	}
	/**
	 * 期礼校园顾客列表
	 * @param mBaseFragment
	 * @param listener
	 * @param type
	 */
	public static void getTicketGiftList(BaseFragment mBaseFragment,NetWorkListener listener,String type) {
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		map.put("storeId", PreferenceUtils.getPrefString(mBaseFragment.getActivity(), "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_GIFT_LIST, params, "000261", listener, mBaseFragment.getActivity());
	}
	/**
	 * 查看改进顾客列表
	 * @param activity
	 * @param listener
	 * @param curPage
	 */
	public static void getImprovedCustomer(BaseActivity activity, NetWorkListener listener,int curPage) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.IMPROVED_CUSTOMER_LIST, params, "000262", listener, activity);
	}
	/**
	 * 查看改进的顾客数量
	 * @param activity
	 * @param listener
	 */
	public static void getImprovedCustomerCount(BaseActivity activity, NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.IMPROVED_CUSTOMER_COUNT, params, "000263", listener, activity);
	}
	/**
	 * 查送小象取货码关联商品
	 * @param activity
	 * @param listener
	 * @param curPage
	 */
	public static void getRemarkGoodsList(BaseActivity activity,NetWorkListener listener,String url, String remarkType,int curPage) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// remarkType is passed where the other methods pass a fixed request code.
		HttpUtils.basePost(url, params, remarkType, listener, activity);
	}
	/**
	 * 查送小象取货码关联商品数量
	 * @param activity
	 * @param listener
	 */
	public static void getRemarkGoodsCount(BaseActivity activity,BaseFragment mBaseFragment,NetWorkListener listener,String url, String remarkType) {
		// activity or mBaseFragment must be non-null; the activity takes precedence.
		if (activity!=null) {
			activity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(url, params, remarkType, listener, activity==null?mBaseFragment.getActivity():activity);
	}
	/**
	 * 查询金币明细列表
	 * @param activity
	 * @param listener
	 */
	public static void getGoldDetail(BaseActivity activity,NetWorkListener listener,String month,int curPage) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		// month is sent under the key "date".
		map.put("date", month);
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_DETAILS_LIST, params, "000268", listener, activity);
	}
	/**
	 * 查询金币总数
	 * @param activity
	 * @param listener
	 */
	public static void getGoldTotal(BaseActivity activity,NetWorkListener listener,String month) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("date", month);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_COUNT, params, "000269", listener, activity);
	}
	/**
	 * 查询金币兑换明细列表
	 * @param activity
	 * @param listener
	 */
	public static void getGoldExchangeDetail(BaseActivity activity,NetWorkListener listener,int curPage) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_EXCHANGE_DETAIL, params, "000270", listener, activity);
	}
	/**
	 * 查询任务信息
	 * @param activity
	 * @param listener
	 */
	public static void getTaskInfo(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_INFO, params, "000271", listener, activity);
	}
	/**
	 * 查询金币排行榜列表
	 * @param activity
	 * @param listener
	 * @param curPage
	 * @param type
	 * @param allType
	 */
	public static void getGoldRanking(BaseActivity activity,NetWorkListener listener,int curPage,int type,int allType) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		// type and allType are sent as decimal text, e.g. 1 becomes "1".
		map.put("type", type+"");
		map.put("allType", allType+"");
		map.put("curPage", curPage+"");
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_GOLD_RANKING, params, "000272", listener, activity);
	}
	/**
	 * 查询我的排名情况
	 * @param activity
	 * @param listener
	 * @param type
	 * @param allType
	 */
	public static void getMySelfRanking(BaseActivity activity,NetWorkListener listener,int type,int allType) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type+"");
		map.put("allType", allType+"");
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MY_SELF_RANKING, params, "000273", listener, activity);
	}
	/**
	 * 查询任务指南数据接口
	 * @param activity
	 * @param listener
	 */
	public static void getTaskGuideInfo(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_GUIDE_INFO, params, "000274", listener, activity);
	}
	/**
	 * 领取金币
	 * @param activity
	 * @param listener
	 */
	public static void receiverGold(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.RECEIVER_GOLD, params, "000275", listener, activity);
	}
	/**
	 * 获取临时账号的验证码
	 */
	public static void getExperienceAccountCode(NetWorkListener listener,BaseActivity activity,String mobile) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("mobile", mobile);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.EXPERIENCE_ACCOUNT_CODE, params, "000276", listener, activity);
	}
	/**
	 * 获取临时账号
	 */
	public static void getExperienceAccount(NetWorkListener listener,BaseActivity activity,String mobile,String validationCode) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("mobile", mobile);
		map.put("validationCode", validationCode);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.EXPERIENCE_ACCOUNT, params, "000277", listener, activity);
	}
	/**
	 * 初始化各种任务
	 */
	public static void initializeTask(BaseActivity activity,NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.INITIALIZE_TASK, params, "000278", listener, activity);
	}
	/**
	 * 顾客生日的列表接口
	 */
	public static void getBirthdayCustomerList(NetWorkListener listener,BaseActivity mBaseActivity,BaseFragment mBaseFragment,int curPage,QueryPortListScreenParams mQueryPortListScreenParams) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		// map is a raw Map because it holds either the converted filter object or a fresh map from
		// getNewMap; getParamsObjOk, not getParamsStrOk, is used for it.
		Map map;
		if (mQueryPortListScreenParams!=null) {
			map=JsonUtilComm.objectToMap(mQueryPortListScreenParams);
		}else {
			map = HttpUtils.getNewMap();
		}
		// curPage is put after the filter object is converted, so it replaces any curPage field
		// the filter carries.
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.BIRTHDAY_CUSTOMER_LIST, params, "000278", listener, mBaseActivity==null?mBaseFragment.getActivity():mBaseActivity);
	}
	/**
	 * 获取贺卡列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param type
	 * @param listener
	 */
	public static void getGreetingCardList(NetWorkListener listener,BaseActivity mBaseActivity,BaseFragment mBaseFragment,String type) {
		// Either host must be non-null; when both are given, the activity is used.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GGREETING_CARD_LIST, params, "000279", listener, mBaseActivity==null?mBaseFragment.getActivity():mBaseActivity);
	}
	/**
	 * 制作贺卡
	 */
	public static void makeGreetingCard(NetWorkListener listener,BaseActivity mBaseActivity,GreetingCardEntity mGreetingCardEntity,String customerId) {
		mBaseActivity.showProgress();
		// mGreetingCardEntity must not be null, since getId is called on it; its fields go into
		// the map first.
		Map<String, Object> map = JsonUtilComm.objectToMap(mGreetingCardEntity);
		// templateId and customerId are put after the conversion, so they replace any same-named
		// fields from the entity.
		map.put("templateId", mGreetingCardEntity.getId());
		map.put("customerId", customerId);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.GREETING_CARD, params, "000280", listener, mBaseActivity);
	}
	/**
	 * Pages through greeting cards of the given type; curPage is sent as decimal text.
	 */
	public static void greetingCardList(NetWorkListener listener,BaseActivity mBaseActivity,String type,int curPage) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type",type);
		map.put("curPage",curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GREETING_CARD_HISTORY, params, "000281", listener, mBaseActivity);
	}
	/**
	 * Shows progress on the fragment and uses its activity as the request context; cardId is sent
	 * unchanged.
	 */
	public static void greetingCardDetail(NetWorkListener listener,BaseFragment mBaseFragment,String cardId) {
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("cardId", cardId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_GREETING_CARD_DETAIL, params, "000282", listener, mBaseFragment.getActivity());
	}
	/**
	 * 统计门户码
	 * @param listener
	 * @param mBaseActivity
	 */
	public static void getTicketCustomerCount(NetWorkListener listener,BaseActivity mBaseActivity) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_CUSTOMER_COUNT, params, "000284", listener, mBaseActivity);
	}
	/**
	 * 门户码列表
	 * @param listener
	 * @param mBaseActivity
	 */
	public static void getTicketCustomerList(NetWorkListener listener,BaseActivity mBaseActivity,int curPage) {
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage",curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_CUSTOMER_LIST, params, "000285", listener, mBaseActivity);
	}
}
