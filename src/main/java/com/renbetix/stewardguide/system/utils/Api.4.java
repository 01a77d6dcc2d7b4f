package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Static request builders. Each one shows progress on the given screen, fills a map from
 * HttpUtils, converts it to string params and posts it with a request code and a context. The maps
 * are raw because the values mix strings and objects, so rawtypes warnings are suppressed for the
 * whole class.
 */
@SuppressWarnings("rawtypes")
public class Api {
	/**
	 * Either activty or fragment may be null, but not both: progress and the request context both
	 * come from whichever is non-null. When both are given, activty wins.
	 */
	public static void selectClassifyList(BaseActivity activty, BaseFragment fragment, NetWorkListener listener,
			String categoryId) {
		if (activty != null)
			activty.showProgress();
		else
			fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("categoryId", categoryId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The context passed must come from the same side that showed progress.
		HttpUtils.basePost(Urls.SELECT_GOODS_CLASSIFY_LIST, params, "000185", listener,
				activty == null ? fragment.getActivity() : activty);
	}

	public static void selectClassifyGoodsList(BaseActivity activty, BaseFragment fragment, NetWorkListener listener,
			String categoryId, String categoryHideId) {
		if (activty != null)
			activty.showProgress();
		else
			fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("categoryId", categoryId);
		map.put("categoryHideId", categoryHideId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SELECT_GOODS_CLASSIFY_NUMBER, params, "000192", listener,
				activty == null ? fragment.getActivity() : activty);
	}

	public static void deleteSpecTitle(BaseActivity activty, NetWorkListener listener, String titleId) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_SPEC_TITLE, params, "000186", listener, activty);
	}

	public static void addSpecTitle(BaseActivity activty, NetWorkListener listener, String titleName) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleName", titleName);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_SPEC_TITLE, params, "000187", listener, activty);
	}

	public static void compileSpecTitle(BaseActivity activty, NetWorkListener listener, String titleId,
			String newTitleName) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		map.put("newTitleName", newTitleName);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_SPEC_TITLE, params, "000190", listener, activty);
	}

	public static void deleteSpecInfo(BaseActivity activty, NetWorkListener listener, String id) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_SPEC_INFO, params, "000188", listener, activty);
	}

	// 添加规格值
	public static void addSpecInfo(BaseActivity activty, NetWorkListener listener, String titleId, String attribute,
			String idx) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		map.put("attribute", attribute);
		map.put("idx", idx);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_SPEC_INFO, params, "000189", listener, activty);
	}

	/**
	 * The url and code come from the caller, so one builder serves every endpoint that takes a
	 * PutawayGoodsVO.
	 */
	public static void addGoods(BaseActivity activty, NetWorkListener listener, PutawayGoodsVO vo, String url,
			String code) {
		// The total starts at zero, so an empty goodsStockJsonArray sends a goods stock of 0.
		BigDecimal bigDecimal = BigDecimal.ZERO;
		activty.showProgress();
		AddBaseGoodsVO addBaseGoodsVO = vo.getGoodsJson();
		Map map = HttpUtils.getMap();
		map.put("specHeadersJson", JsonUtilComm.objectToJson(vo.getSpecHeadersJson()).toString());
		// Each spec's store is replaced in place by addStore plus store. The vo is changed by this
		// call, so posting the same vo again adds addStore a second time. A null addStore or store
		// throws NullPointerException.
		for (GoodsSpecInfoVO specInfoVO : vo.getGoodsStockJsonArray()) {
			specInfoVO.setStore(specInfoVO.getAddStore().add(specInfoVO.getStore()));
			// The goods stock is the sum of the updated spec stores. For example, specs with store
			// 10 and addStore 5, and store 3 and addStore 0, become 15 and 3, giving a goods stock
			// of 18.
			bigDecimal = bigDecimal.add(specInfoVO.getStore());
		}
		// This must run before goodsJson is serialized, and the loop must run before
		// goodsStockJsonArray is serialized. Otherwise the old stock values are sent.
		addBaseGoodsVO.setGoodsStock(bigDecimal);
		map.put("goodsStockJsonArray", JsonUtilComm.objectToJson(vo.getGoodsStockJsonArray()).toString());
		map.put("goodsJson", JsonUtilComm.objectToJson(addBaseGoodsVO).toString());
		map.put("picJsonArray", JsonUtilComm.objectToJson(vo.getPicJsonArray()).toString());
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(url, params, code, listener, activty);
	}

	// 更新分类顺序
	public static void upDateClassifySort(BaseActivity activty, NetWorkListener listener, List<GoodsClassifyVO> list) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("list", JsonUtilComm.objectToJson(list));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.UPDATE_GOODS_CLASSIFY_NUMBER, params, "000193", listener,
				activty);
	}

	public static void addClassify(BaseFragment fragment, NetWorkListener listener, String name, String parentId) {
		fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("name", name);
		map.put("parentId", parentId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_CLASSIFY, params, "000194", listener, fragment.getActivity());
	}

	// 自定义分类
	public static void mySelfAddClassifyList(BaseActivity activty, NetWorkListener listener) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MY_SELF_CLASSIFY, params, "000197", listener, activty);
	}

	// 编辑分类
	public static void compileClassify(BaseActivity activty, NetWorkListener listener, String name, String id) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("name", name);
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_CLASSIFY, params, "000195", listener, activty);
	}

	// 删除分类
	public static void deleteClassify(BaseActivity activty, NetWorkListener listener, String id) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_CLASSIFY, params, "000196", listener, activty);
	}

	// 补全商品详情, 传递商品id
	public static void compileGoodsEntity(BaseActivity activty, NetWorkListener listener, String goodsId) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("goodsId", goodsId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_GOODS_ENTITY, params, "000198", listener, activty);
	}

	// 修改商品分类
	public static void modifyGoodsClassify(BaseActivity activty, NetWorkListener listener, String subCategoryId,
			String thridCategoryId, String ids) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("thridCategoryId", thridCategoryId);
		map.put("subCategoryId", subCategoryId);
		map.put("ids", ids);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MODIFY_GOODS_CLASSIFY_LIST, params, "000199", listener,
				activty);
	}

	public static void ticketTemplate(BaseActivity activty, NetWorkListener listener) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_TEMPLATE, params, "000200", listener, activty);
	}

	public static void createTicket(BaseActivity activty, NetWorkListener listener, CreateTicketVO vo) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("object", JsonUtilComm.objectToJson(vo));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// Sent with HttpUtils.post rather than basePost, like deleteTicket, getRegisterCode and
		// the address lookups. Keep the same variant when editing these.
		HttpUtils.post(Urls.CREATE_TICKET, params, "000201", listener, activty);
	}

	public static void deleteTicket(BaseActivity activty, NetWorkListener listener, String batchNo) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("batchNo", batchNo);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.DELETE_TICKET, params, "000202", listener, activty);
	}

	public static void receiverTicket(BaseFragment fragment, NetWorkListener listener, String ticketId, String type,
			int curPage) {
		fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("ticketId", ticketId);
		map.put("type", type);
		// The page number is sent as text.
		map.put("curPage", curPage + "");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.RECEIVER_TICKET, params, "000203", listener, fragment.getActivity());
	}

	public static void ticketInfo(BaseActivity activty, NetWorkListener listener, String ticketId) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("ticketId", ticketId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_INFO, params, "000204", listener, activty);
	}

	/**
	 * Takes a plain Context and shows no progress, so it can be called from a screen that is not a
	 * BaseActivity.
	 */
	public static void openIdToUserId(NetWorkListener listener, Context activty, String mobile, String openId) {
		Map map = HttpUtils.getMap();
		map.put("mobile", mobile);
		map.put("openId", openId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.OPEN_ID_TO_USER, params, "000205", listener, activty);
	}

	public static void standardSort(NetWorkListener listener, BaseActivity activity, List<GoodsSpecListVO> list) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("list", JsonUtilComm.objectToJson(list));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STANDARD_SORT, params, "000206", listener, activity);
	}

	// 获取注册验证码
	public static void getRegisterCode(NetWorkListener listener, BaseActivity activity, String username) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		// Concatenating with an empty string turns a null username into the text "null" instead of
		// passing null.
		map.put("username", "" + username);
		// userType is fixed to the same value that getMobileIsRegister and applyJoinStore send.
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.REGISTER_MSG, params, "000206", listener, activity);
	}

	// 检测手机是否注册
	public static void getMobileIsRegister(NetWorkListener listener, BaseActivity activity, String username,
			String validation) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("username", "" + username);
		map.put("validation", "" + validation);
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MOBILE_IS_REGISTER, params, "000207", listener, activity);
	}

	public static void register(NetWorkListener listener, BaseActivity activity, String mobile, String password,
			String avatar, String realname, String sex, Map<String, Object> param) {
		activity.showProgress();
		Map params = HttpUtils.getMap();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("avatar", avatar);
		params.put("realname", realname);
		params.put("sex", sex);
		params.put("openChnlCode", "WX");
		params.put("regVersion", "");
		params.put("IMEI", HttpUtils.getMacAddress(mobile, ""));
		Map<String, String> map = HttpUtils.getParamsStrOk(params);
		HttpUtils.basePost(Urls.REGISTER, map, "000208", listener, activity);
	}

	public static void createStore(NetWorkListener listener, BaseActivity activity, CreateStoreVO vo) {
		activity.showProgress();
		// Params are built from the fields of vo, so they go through getParamsObjOk rather than
		// getParamsStrOk.
		Map params = JsonUtilComm.objectToMap(vo);
		Map<String, String> map = HttpUtils.getParamsObjOk(params);
		HttpUtils.basePost(Urls.CREATE_STORE, map, "000209", listener, activity);
	}

	// 企业分类
	public static void getCompanyClassify(NetWorkListener listener, BaseActivity activity) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPANY_CLASSIFY, params, "000210", listener, activity);
	}

	public static void storeList(NetWorkListener listener, BaseActivity activity) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("userStatus", "1");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STORE_LIST, params, "000211", listener, activity);
	}

	public static void searchStore(NetWorkListener listener, BaseActivity activity, String mobile) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("mobile", mobile);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SEARCH_STORE_LIST, params, "000213", listener, activity);
	}

	public static void applyJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APPLY_JOIN_STORE, params, "000214", listener, activity);
	}

	public static void storeInfo(NetWorkListener listener, BaseActivity activity, String storeId) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STORE_INFO, params, "000216", listener, activity);
	}

	public static void editStore(NetWorkListener listener, BaseActivity activity, CreateStoreVO vo, String storeId) {
		activity.showProgress();
		Map params = JsonUtilComm.objectToMap(vo);
		// Put after objectToMap, so this storeId replaces any storeId field taken from vo.
		params.put("storeId", storeId);
		Map<String, String> map = HttpUtils.getParamsObjOk(params);
		HttpUtils.basePost(Urls.EDIT_STORE, map, "000217", listener, activity);
	}

	public static void inviteJoinStore(NetWorkListener listener, BaseActivity activity, String userStatus, String storeId) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		map.put("userStatus", userStatus);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APPLY_JOIN_STORE_RECORD, params, "000218", listener, activity);
	}

	public static void consentJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CONSENT_JOIN_STORE, params, "000215", listener, activity);
	}

	public static void chooseStore(NetWorkListener listener, BaseActivity activity) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_TO_STORE_LIST, params, "000219", listener, activity);
	}

	public static void refuseJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.REFUSE_JOIN_STORE, params, "000220", listener, activity);
	}

	public static void allInfo(BaseFragment activity, NetWorkListener listener, int curPage, String newsType) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("newsType", newsType);
		map.put("curPage", "" + curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// postFr takes the fragment itself rather than its activity.
		HttpUtils.postFr(Urls.ALL_INFO_LIST, params, "000222", listener, activity);
	}

	public static void orderMoney(BaseFragment activty, NetWorkListener listener, String url, String code) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The url and code come from the caller, so the same empty request serves several order
		// totals.
		HttpUtils.postFr(url, params, code, listener, activty);
	}

	// 获取到访订单数量
	public static void visitOrderNumber(BaseFragment activty, NetWorkListener listener) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.postFr(Urls.VISIT_ORDER_NUMBER, params, "000246", listener, activty);
	}

	public static void searchGoods(BaseActivity activty, NetWorkListener listener, String searchText, int curPage) {
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("searchText", searchText);
		map.put("curPage", "" + curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SEARCH_GOODS, params, "000226", listener, activty);
	}

	// 商品下架
	public static void goodsSoldOff(BaseActivity activty, BaseFragment fragment, NetWorkListener listener, List<String> list,
			String url, String code) {
		// Here the fragment wins when both are given, the reverse of the other two-screen methods.
		// The context below follows the same choice.
		if (fragment != null)
			fragment.showProgress();
		else
			activty.showProgress();
		// The id list goes in as an object value, so the map goes through getParamsObjOk like the
		// other object-built maps.
		Map map = HttpUtils.getNewMap();
		map.put("goodsIdList", list);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(url, params, code, listener, fragment != null ? fragment.getActivity() : activty);
	}

	/**
	 * Either activty or baseFragment must be non-null. The activity is preferred when both are
	 * given.
	 */
	public static void getAppPermission(BaseActivity activty, BaseFragment baseFragment, NetWorkListener listener) {
		if (activty != null)
			activty.showProgress();
		else
			baseFragment.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APP_PERMISSION, params, "000229", listener,
				activty == null ? baseFragment.getActivity() : activty);
	}

	// 获取地址数量
	public static void getAddressNumberByCustomerId(BaseActivity activity, NetWorkListener listener, String customerId,
			String cid) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("cid", cid);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.ADDRESS_EXIST, params, "000234", listener, activity);
	}

	// 获取地址列表
	public static void getAddressListByCustomerId(BaseActivity activity, NetWorkListener listener, String customerId,
			String cid) {
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("cid", cid);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.CUSTOMER_LIST, params, "000234", listener, activity);
	}

	// 删除地址
	public static void deleteCustomerAddress(BaseActivity activity, NetWorkListener listener, String id) {
		// Shows no progress before posting, unlike the other address calls.
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_CUSTOMER_ADDRESS, params, "000235", listener, activity);
	}

	// 添加地址
	public static void addCustomer(BaseActivity activty, NetWorkListener listener, CustomerAddressListEntity entity) {
		activty.showProgress();
		// The entity fields become the params, so any field added to CustomerAddressListEntity is
		// sent as well.
		Map map = JsonUtilComm.objectToMap(entity);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.ADD_CUSTOMER_ADDRESS, params, "000236", listener, activty);
	}

	// 编辑地址
	public static void compileCustomer(BaseActivity activity, NetWorkListener listener, CustomerAddressListEntity entity) {
		activity.showProgress();
		Map map = JsonUtilComm.objectToMap(entity);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.COMPILE_CUSTOMER_ADDRESS_URL, params, "000237", listener,
				activity);
	}

}
