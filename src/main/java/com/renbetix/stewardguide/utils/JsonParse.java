/*
 * Turns server JSON responses into the app's bean objects and lists, with one static method for
 * each response shape. Most methods read one named key such as "list", "voList" or "object", pass
 * each element's text to JsonUtilComm.jsonToBean, and either return a new collection or append to
 * one the caller owns. The paging variants then call the screen's addFooter with the running total
 * and the size of the page just parsed, so a caller must pass the same list on every page load of
 * a screen. Most methods catch Exception, print the stack trace and return what was built so far;
 * getCardBill has no try block, so its failures reach the caller.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.order.activity.AllOrderActivity;

import com.renbetix.stewardguide.system.utils.JsonUtilComm;

import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.activity.BrandCommodityListActivity;
import com.renbetix.stewardguide.activity.BrandListActivity;
import com.renbetix.stewardguide.activity.ClientCarActivity;
import com.renbetix.stewardguide.activity.ClientCollectActivity;
import com.renbetix.stewardguide.activity.ClinetDetailsActivity;
import com.renbetix.stewardguide.activity.FiltrateCommodityActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.MyCollectActivity;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.activity.NewPrudectActivity;
import com.renbetix.stewardguide.activity.NewShoppingActivity;
import com.renbetix.stewardguide.activity.NotionActivity;
import com.renbetix.stewardguide.activity.QueryPushActivity;
import com.renbetix.stewardguide.activity.ReplaceBuyActivity;
import com.renbetix.stewardguide.activity.SearchActivity;
import com.renbetix.stewardguide.activity.SpecialistActivity;
import com.renbetix.stewardguide.activity.StayPaymentActivity;
import com.renbetix.stewardguide.activity.StayRrivilegeActivity;
import com.renbetix.stewardguide.bean.BaseBrandVO;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;
import com.renbetix.stewardguide.bean.ClientNumberVo;
import com.renbetix.stewardguide.bean.CodeVo;
import com.renbetix.stewardguide.bean.CollectGoodsVO;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.bean.HelperScreenVO;
import com.renbetix.stewardguide.bean.HomePageVO;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.bean.Notice;
import com.renbetix.stewardguide.bean.NoticeVo;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.bean.PersonCountDetailVO;
import com.renbetix.stewardguide.bean.PersonDetailInfoVO;
import com.renbetix.stewardguide.bean.PersonDetailsVO;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.bean.PersonLongDetailsVO;
import com.renbetix.stewardguide.bean.QuestionStageVO;
import com.renbetix.stewardguide.bean.SizeNumVO;
import com.renbetix.stewardguide.bean.SizeNumVO1;
import com.renbetix.stewardguide.activity.PayAboutActivity;
import com.renbetix.stewardguide.bean.TBillVO;
import com.renbetix.stewardguide.bean.SpaceVO;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.bean.TContactVO;
import com.renbetix.stewardguide.bean.TFocusCustomerEntity;
import com.renbetix.stewardguide.bean.TFocusCustomerVO;
import com.renbetix.stewardguide.bean.TGoodsAttrVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TGuideRecmdVO;
import com.renbetix.stewardguide.bean.TNewsCommentEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.bean.TNewsTypeEntity;
import com.renbetix.stewardguide.bean.TOrderDelivVO;
import com.renbetix.stewardguide.bean.TOrderDetailEntity;
import com.renbetix.stewardguide.bean.TPersonEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.renbetix.stewardguide.bean.TSCategoryEntity;
import com.renbetix.stewardguide.bean.TSCategoryVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.bean.TSpecHeadersEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.bean.TSysRecmdVO;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.renbetix.stewardguide.bean.UseDeo;
import com.renbetix.stewardguide.bean.ViewGoodsVO;
import com.renbetix.stewardguide.bean.VipLevelVO;
import com.renbetix.stewardguide.system.db.DbHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json解析
 * 
 * @File JsonParse.java
 */
public class JsonParse {

	/**
	 * Created lazily by getInstance. Every parsing method is static, so this instance holds no
	 * parsing state and serves only callers that want an object reference.
	 */
	private static JsonParse jsonParse = null;

	/**
	 * The method is synchronized, so two threads making the first call at the same moment cannot
	 * create two instances; after the first call the same object is always returned.
	 */
	public static synchronized JsonParse getInstance() {
		if (null == jsonParse) {
			jsonParse = new JsonParse();
		}
		return jsonParse;
	}

	// 摘取个人信息
	public static PersonDetailInfoVO getUserInformation(final String result) {
		// The text is parsed, narrowed to its nested "vo" object, and only that object becomes the
		// bean. If "vo" is absent, optJSONObject yields null, the toString call on it throws
		// inside the try, and null is returned. Bad JSON text also ends in the catch with a null
		// result.
		PersonDetailInfoVO pVo = null;
		JSONObject json = null;
		try {
			json = new JSONObject(result);
			json = json.optJSONObject("vo");
			pVo = JsonUtilComm.jsonToBean(
					json.toString(), PersonDetailInfoVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pVo;
	}

	// 取得后台会员订单数量及金额返回的实体类
	public static HomePageVO getOrderNumberOrMoney(final String result) {

		// The whole response string is mapped, not a nested key as in getUserInformation, so the
		// bean is built from the response's top-level keys. Any failure returns null.
		HomePageVO hmp = null;
		try {
			hmp = JsonUtilComm.jsonToBean(result,
					HomePageVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hmp;
	}

	// 获取商店活动
	public static List<TSCategoryVO> getStoreActivity(JSONObject obj01) {
		// A new list is built on each call. The null-and-length guard returns an empty list when
		// "voList" is missing or not an array, without reaching the catch. Each element becomes
		// one TSCategoryVO, kept in server order.
		List<TSCategoryVO> list = new ArrayList<TSCategoryVO>();
		try {
			JSONArray jsonArry = obj01.optJSONArray("voList");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TSCategoryVO category = JsonUtilComm
							.jsonToBean(json.toString(), TSCategoryVO.class);
					list.add(category);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取筛选条件
	public static List<TSCategoryEntity> getCondition(JSONObject obj) {

		List<TSCategoryEntity> list = new ArrayList<TSCategoryEntity>();
		try {
			// There is no guard here. If "resultList" is missing, optJSONArray returns null, the
			// length() call throws into the catch, and the caller still gets the empty, non-null
			// list made above.
			JSONArray jsonArry = obj.optJSONArray("resultList");

			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TSCategoryEntity category = JsonUtilComm
						.jsonToBean(json.toString(), TSCategoryEntity.class);
				list.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取筛选属性---所有
	public static List<TSTypeVO> getSearchRule(List<TSTypeVO> list1,
			JSONObject object) {
		JSONArray jsonArry;
		try {
			// This method appends to list1 instead of building its own list, and it returns that
			// same reference. Calling it twice with one list adds every rule twice. A missing
			// "typeList" leaves list1 unchanged, because the exception is caught before any add.
			// getCommodityRule reads the same key into a new list.
			jsonArry = object.optJSONArray("typeList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TSTypeVO rule = JsonUtilComm.jsonToBean(
						json.toString(), TSTypeVO.class);
				list1.add(rule);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list1;
	}

	// 商品展示
	public static List<GoodsDetailVO> getCommodityDetail(JSONObject obj) {
		List<GoodsDetailVO> list = new ArrayList<GoodsDetailVO>();
		try {
			// A new list on each call, in server order. If conversion fails part-way, the items
			// converted before the failing element are returned and the rest are dropped.
			JSONArray jsonArry = obj.optJSONArray("voList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				GoodsDetailVO goodsDeta = JsonUtilComm
						.jsonToBean(json.toString(), GoodsDetailVO.class);
				list.add(goodsDeta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 商品详情属性
	public static List<TGoodsAttrVO> getGoodsDetail(JSONObject jsonObj) {

		List<TGoodsAttrVO> data = new ArrayList<TGoodsAttrVO>();
		try {
			// isNull is true both when "paramList" is absent and when it holds JSON null, so
			// either case returns an empty list without an exception. A null jsonObj is screened
			// by the same condition.
			if (jsonObj != null && !jsonObj.isNull("paramList")) {
				JSONArray jsonArry = jsonObj.optJSONArray("paramList");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					TGoodsAttrVO mVoModel = JsonUtilComm
							.jsonToBean(jsonObject.toString(), TGoodsAttrVO.class);
					data.add(mVoModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	// 商品详情推荐商品---所有
	public static List<TSysRecmdVO> getmTSysRecmdVO(JSONObject jsonObj) {

		List<TSysRecmdVO> data = new ArrayList<TSysRecmdVO>();
		try {
			// This uses the same guard pattern as getGoodsDetail, but on "sysList". The result is
			// independent of geTGuideRecmdVO, which reads "guideList" into its own list.
			if (jsonObj != null && !jsonObj.isNull("sysList")) {
				JSONArray jsonArry = jsonObj.optJSONArray("sysList");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					TSysRecmdVO mVoModel = JsonUtilComm
							.jsonToBean(jsonObject.toString(), TSysRecmdVO.class);
					data.add(mVoModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	// 商品详情推荐商品---所有
		public static List<TGuideRecmdVO> geTGuideRecmdVO(JSONObject jsonObj) {

			List<TGuideRecmdVO> data = new ArrayList<TGuideRecmdVO>();
			try {
				// Reads "guideList". If the element at some index is not a JSON object,
				// optJSONObject returns null, the toString call throws, and only the items parsed
				// before that index are returned.
				if (jsonObj != null && !jsonObj.isNull("guideList")) {
					JSONArray jsonArry = jsonObj.optJSONArray("guideList");
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						TGuideRecmdVO mVoModel = JsonUtilComm
								.jsonToBean(jsonObject.toString(), TGuideRecmdVO.class);
						data.add(mVoModel);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
		}
	
	// 获取商店信息
	public static List<TNewsEntity> getStoreData1(JSONObject obj01) {
		List<TNewsEntity> list = new ArrayList<TNewsEntity>();
		try {
			// Reads the "news" array into TNewsEntity items. getStoreData2 reads "voList" from a
			// JSONObject as well, so each key gives its own list.
			JSONArray jsonArry = obj01.optJSONArray("news");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TNewsEntity news = JsonUtilComm.jsonToBean(
						json.toString(), TNewsEntity.class);
				list.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same body as getStoreActivity without its null-and-length guard. A missing "voList"
	 * therefore reaches the catch instead of skipping the loop, but both methods return an empty
	 * list in that case.
	 */
	public static List<TSCategoryVO> getStoreData2(JSONObject obj01) {

		List<TSCategoryVO> list = new ArrayList<TSCategoryVO>();
		try {
			JSONArray jsonArry = obj01.optJSONArray("voList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TSCategoryVO category = JsonUtilComm
						.jsonToBean(json.toString(), TSCategoryVO.class);
				list.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 品牌列表
	public static List<BaseBrandVO> getBrandList(List<BaseBrandVO> list,
			JSONObject object, BrandListActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// This page's brands are appended to the caller's list before the activity is told the
			// counts. Example: with 10 brands already held and 10 arriving, addFooter receives
			// (listView, swipeToLoadLayout, 20, 10, 10). A later page with an empty array gives
			// (…, 20, 0, 10).
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					BaseBrandVO brand = JsonUtilComm
							.jsonToBean(json.toString(), BaseBrandVO.class);
					list.add(brand);
				}
			}
			// The footer call runs whenever "list" was an array, empty or not, because the loop
			// above is only skipped for empty pages. A missing "list" key skips addFooter
			// entirely, so the screen receives no count report for that response.
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 顾客充值记录
	public static List<TBillVO> getCardBill(List<TBillVO> list, JSONObject object,
			PayAboutActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		// Unlike the other paging parsers, this method has no try block, so an exception from
		// jsonToBean, from a non-object element or from addFooter reaches the caller. A missing
		// "list" returns the caller's list untouched and does not call addFooter.
		JSONArray jsonArry = object.optJSONArray("list");
		if (jsonArry != null) {
			for (int i = 0; i < jsonArry.length(); i++) {
				list.add(JsonUtilComm.jsonToBean(jsonArry.optJSONObject(i).toString(), TBillVO.class));
			}
			// The last argument is 20 here, where the other screens pass 10 or 5. The two counts
			// before it are the running total after this page and the number of elements in this
			// page.
			activity.addFooter(listView, swipeToLoadLayout, list.size(), jsonArry.length(), 20);
		}
		return list;
	}

	// 品牌商品列表
	public static List<GoodsVO> getBrandCommodityList(List<GoodsVO> list,
			JSONObject object, BrandCommodityListActivity activity,
			ListView listView, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Same paging flow as getBrandList, with GoodsVO elements and
			// BrandCommodityListActivity receiving the counts. For example, 0 held and 6 arriving
			// gives addFooter(…, 6, 6, 10).
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					GoodsVO goodsDeta = JsonUtilComm.jsonToBean(
							json.toString(), GoodsVO.class);
					list.add(goodsDeta);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取品牌商品列表筛选条件
	public static void getBrandCommodityScrren(List<TSTypeVO> list,
			JSONObject object) {
		try {
			// Nothing is returned. The parsed TSTypeVO entries reach the caller only through the
			// list passed in, appended in array order. A missing or empty "list" leaves it
			// unchanged.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TSTypeVO rule = JsonUtilComm.jsonToBean(
							json.toString(), TSTypeVO.class);
					list.add(rule);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取已绑定客户
	public static List<FixedPersonVO> getBinDingClient(JSONObject object) {
		List<FixedPersonVO> list = new ArrayList<FixedPersonVO>();
		try {
			// A new list from "voList". A missing key throws into the catch, and the empty list
			// made above is returned.
			JSONArray jsonArry = object.optJSONArray("voList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				FixedPersonVO person = JsonUtilComm
						.jsonToBean(json.toString(), FixedPersonVO.class);
				list.add(person);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 通讯录
	public static List<FixedPersonVO> getContact(JSONObject object) {
		List<FixedPersonVO> list = new ArrayList<FixedPersonVO>();
		try {
			// Reads "allList" into FixedPersonVO items, the same bean getBinDingClient builds from
			// "voList". The guard returns an empty list for a missing or empty array without going
			// through the catch.
			JSONArray jsonArry = object.optJSONArray("allList");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					FixedPersonVO person = JsonUtilComm
							.jsonToBean(json.toString(), FixedPersonVO.class);
					list.add(person);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 摘取关注的用户
	public static List<List<TFocusCustomerVO>> getAttentionClient(
			JSONObject response) {
		// The outer list receives three inner lists filled from "privateList", "pubicList" and
		// "companyList", in that order.
		List<List<TFocusCustomerVO>> list = new ArrayList<List<TFocusCustomerVO>>();
		List<TFocusCustomerVO> list01 = new ArrayList<TFocusCustomerVO>();
		List<TFocusCustomerVO> list02 = new ArrayList<TFocusCustomerVO>();
		List<TFocusCustomerVO> list03 = new ArrayList<TFocusCustomerVO>();
		try {
			// All three arrays are looked up first. If any one is missing, its loop throws and the
			// outer list comes back empty, because the inner lists are attached only after all
			// three loops finish.
			JSONArray jsonArry01 = response.optJSONArray("privateList");
			JSONArray jsonArry02 = response.optJSONArray("pubicList");
			JSONArray jsonArry03 = response.optJSONArray("companyList");
			for (int i = 0; i < jsonArry01.length(); i++) {
				JSONObject json = jsonArry01.optJSONObject(i);
				TFocusCustomerVO customer = JsonUtilComm
						.jsonToBean(json.toString(), TFocusCustomerVO.class);
				list01.add(customer);
			}
			for (int i = 0; i < jsonArry02.length(); i++) {
				JSONObject json = jsonArry02.optJSONObject(i);
				TFocusCustomerVO customer = JsonUtilComm
						.jsonToBean(json.toString(), TFocusCustomerVO.class);
				list02.add(customer);
			}
			for (int i = 0; i < jsonArry03.length(); i++) {
				JSONObject json = jsonArry03.optJSONObject(i);
				TFocusCustomerVO customer = JsonUtilComm
						.jsonToBean(json.toString(), TFocusCustomerVO.class);
				list03.add(customer);
			}
			// The positions are fixed: index 0 holds the "privateList" entries, index 1
			// "pubicList" and index 2 "companyList". Callers must read by index, and they must
			// also handle an outer list of size 0 after a failure.
			list.add(list01);
			list.add(list02);
			list.add(list03);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 摘取会员
	public static List<VipLevelVO> getVipData(JSONObject object) {
		List<VipLevelVO> list = new ArrayList<VipLevelVO>();
		try {
			// Reads "voList". getVipData1 builds the same VipLevelVO bean from "list" instead.
			JSONArray jsonArry = object.optJSONArray("voList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				VipLevelVO vipVo = JsonUtilComm.jsonToBean(
						json.toString(), VipLevelVO.class);
				list.add(vipVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 摘取关注用户的信息
	public static TFocusCustomerEntity getClientInfo(final JSONObject object) {
		TFocusCustomerEntity customer = null;
		try {
			// Maps the nested "customer" object. A missing key makes json null, the toString call
			// throws, and customer stays null.
			JSONObject json = object.optJSONObject("customer");
			customer = JsonUtilComm.jsonToBean(json.toString(),
					TFocusCustomerEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return customer;

	}

	/**
	 * Maps the nested "person" object to TPersonEntity. The result is null when the key is absent
	 * or when conversion fails.
	 */
	public static TPersonEntity getBinDingClientInfo(final JSONObject object) {
		TPersonEntity person = null;
		try {
			JSONObject json = object.optJSONObject("person");
			person = JsonUtilComm.jsonToBean(json.toString(),
					TPersonEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return person;
	}

	/**
	 * Parses the "browseList" array into ViewGoodsVO items and returns a new list, which is empty
	 * when the key is missing.
	 */
	public static List<ViewGoodsVO> getBinDingClientInfo02(final JSONObject object) {
		List<ViewGoodsVO> browseList = new ArrayList<ViewGoodsVO>();
		try {
			JSONArray jsonArry = object.optJSONArray("browseList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				ViewGoodsVO goodsDeta = JsonUtilComm.jsonToBean(
						json.toString(), ViewGoodsVO.class);
				browseList.add(goodsDeta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return browseList;
	}

	/**
	 * Appends QuestionStageVO items from the "qustionStageList" key to the caller's list and
	 * returns nothing. A missing key leaves the list as it was.
	 */
	public static void getClientFile(List<QuestionStageVO> list,
			JSONObject object) {
		try {
			JSONArray jsonArry = object.optJSONArray("qustionStageList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				QuestionStageVO stage = JsonUtilComm
						.jsonToBean(json.toString(), QuestionStageVO.class);
				list.add(stage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 得到所有订单商品列表
	public static List<TGoodsCartEntity> getOrderCommodity(JSONObject object) {
		List<TGoodsCartEntity> list = new ArrayList<TGoodsCartEntity>();
		try {
			// Reads "list" into TGoodsCartEntity items. car and car1 fill the same type from
			// "voList" into lists owned by their screens.
			JSONArray jsonArry = object.optJSONArray("list");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TGoodsCartEntity goodsDeta = JsonUtilComm
						.jsonToBean(json.toString(), TGoodsCartEntity.class);
				list.add(goodsDeta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 购物车属性名
	public static TSpecHeadersEntity getAttributeName(JSONObject object) {
		TSpecHeadersEntity headers = null;
		try {
			// Maps a single nested "headers" object to TSpecHeadersEntity. The result is null when
			// that key is absent.
			JSONObject json = object.optJSONObject("headers");
			headers = JsonUtilComm.jsonToBean(
					json.toString(), TSpecHeadersEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headers;

	}

	// 订单商品详情
	public static TOrderDetailEntity getOrderCommodityDetail(JSONObject object) {
		TOrderDetailEntity orderDetail = null;
		try {
			// Maps a single nested "orderDetail" object. The result is null when the key is absent
			// or when the conversion throws.
			JSONObject json = object.optJSONObject("orderDetail");
			orderDetail = JsonUtilComm.jsonToBean(
					json.toString(), TOrderDetailEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderDetail;
	}

	// 属性名对应的数量
	public static List<SizeNumVO> getAttribute(JSONArray object) {
		List<SizeNumVO> list = new ArrayList<SizeNumVO>();
		try {
			// Takes the array itself, not a wrapper object. Each element is passed through its
			// toString whatever its JSON type, and a failure keeps the items converted before it.
			for (int i = 0; i < object.length(); i++) {
				SizeNumVO sizeNum = JsonUtilComm.jsonToBean(
						object.get(i).toString(), SizeNumVO.class);
				list.add(sizeNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 收货地址列表
	 */
	public static List<TAddressEntity> getAddress(JSONObject jsonObject) {
		List<TAddressEntity> addressEntities = new ArrayList<TAddressEntity>();
		try {
			// The null check returns an empty list when "list" is missing or is not an array.
			// Elements are read with get, so they go through their toString just as in
			// getAttribute.
			JSONArray listArray = jsonObject.optJSONArray("list");
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					TAddressEntity addressEntity = JsonUtilComm
							.jsonToBean(listArray.get(i).toString(),
									TAddressEntity.class);
					addressEntities.add(addressEntity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressEntities;
	}

	/**
	 * 编辑、添加地址
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static TAddressEntity compileAddress(JSONObject jsonObject) {
		TAddressEntity addressEntity = null;
		try {
			// The result is null when "object" is absent or is not a JSON object. Otherwise it is
			// the single address built from it, the one that was edited or added.
			JSONObject jObject = jsonObject.optJSONObject("object");
			if (jObject != null) {
				addressEntity = JsonUtilComm.jsonToBean(
						jObject.toString(), TAddressEntity.class);
				return addressEntity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressEntity;
	}

	// 获取订单号
	public static List<String> getOrderNumber(JSONObject object) {
		List<String> list = new ArrayList<String>();
		try {
			// Here "object" holds an array of plain values, not beans. optString turns each one
			// into text, kept in array order.
			JSONArray jsonArry = object.optJSONArray("object");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					String number = jsonArry.optString(i);
					list.add(number);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 优惠券
	public static List<DetailVO> getFavorable(List<DetailVO> list,
			JSONObject object, StayPaymentActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Coupon paging follows the same flow as getBrandList, but the last addFooter argument
			// is 5. For example, 5 held and 3 arriving gives (…, 8, 3, 5).
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					DetailVO goodsDeta = JsonUtilComm.jsonToBean(
							json.toString(), DetailVO.class);
					list.add(goodsDeta);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 5);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取已绑定个人信息
	public static FixedPersonVO getClienInfo(JSONObject jsonObject) {
		FixedPersonVO person = null;
		try {
			// Like compileAddress, but the result is a FixedPersonVO. It is null when "object" is
			// missing.
			JSONObject jObject = jsonObject.optJSONObject("object");
			if (jObject != null) {
				person = JsonUtilComm.jsonToBean(
						jObject.toString(), FixedPersonVO.class);
				return person;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return person;
	}

	// 我的导购
	public static List<PersonHelperVO> analysis(
			List<PersonHelperVO> personHelperVoList, JSONObject object,
			SpecialistActivity specialistActivity, ListView aListView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Appends PersonHelperVO items to the caller's list, then reports to
			// SpecialistActivity with the running total, this page's count and 10.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					PersonHelperVO helper = JsonUtilComm
							.jsonToBean(json.toString(), PersonHelperVO.class);

					personHelperVoList.add(helper);
				}
			}
			if (personHelperVoList != null && jsonArry != null) {
				specialistActivity.addFooter(aListView, swipeToLoadLayout,
						personHelperVoList.size(), jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return personHelperVoList;
	}

	// 导购凭证
	public static List<TPersonSpaceProductEntity> certificateList(
			JSONObject jsonObj) {
		List<TPersonSpaceProductEntity> data = new ArrayList<TPersonSpaceProductEntity>();

		try {
			// There are two guards. isNull screens a missing or JSON-null "productVoList", and the
			// array null check screens a value that is present but not an array; either case
			// yields an empty list.
			if (jsonObj != null && !jsonObj.isNull("productVoList")) {
				JSONArray jsonArry = jsonObj.optJSONArray("productVoList");
				if (jsonArry != null) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject json = jsonArry.optJSONObject(i);
						TPersonSpaceProductEntity goodsDeta = JsonUtilComm
								.jsonToBean(json.toString(),
										TPersonSpaceProductEntity.class);
						data.add(goodsDeta);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 导购凭证
	public static List<TPersonSpaceNewsEntity> certificateList1(
			JSONObject jsonObj) {
		List<TPersonSpaceNewsEntity> data = new ArrayList<TPersonSpaceNewsEntity>();

		try {
			// Reads "newsVoList". The isNull and null checks together return an empty list when
			// the value is absent, JSON null or not an array.
			JSONArray array = jsonObj.optJSONArray("newsVoList");
			if (jsonObj != null && !jsonObj.isNull("newsVoList")) {
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						TPersonSpaceNewsEntity news = JsonUtilComm
								.jsonToBean(json.toString(),
										TPersonSpaceNewsEntity.class);
						data.add(news);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 商品
	public static List<TPersonSpaceProductEntity> commodity(JSONObject jsonObj) {
		List<TPersonSpaceProductEntity> data = new ArrayList<TPersonSpaceProductEntity>();
		try {
			// Reads "list" into TPersonSpaceProductEntity items, the type certificateList takes
			// from "productVoList". The null check gives an empty list when the key is missing.
			JSONArray jsonArry = jsonObj.optJSONArray("list");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TPersonSpaceProductEntity goodsDeta = JsonUtilComm
							.jsonToBean(json.toString(),
									TPersonSpaceProductEntity.class);
					data.add(goodsDeta);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 获取新闻信息
	public static List<TNewsEntity> parseInformation(JSONObject jsonObj) {
		List<TNewsEntity> data = new ArrayList<TNewsEntity>();
		try {
			// "newsList" becomes TNewsEntity items. parseInformation01 reads "typeList" from a
			// JSONObject into TNewsTypeEntity items.
			JSONArray jsonArry = jsonObj.optJSONArray("newsList");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TNewsEntity news = JsonUtilComm
							.jsonToBean(json.toString(), TNewsEntity.class);
					data.add(news);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 获取新闻类型
	public static List<TNewsTypeEntity> parseInformation01(JSONObject jsonObj) {
		List<TNewsTypeEntity> data = new ArrayList<TNewsTypeEntity>();
		try {
			JSONArray jsonArry = jsonObj.optJSONArray("typeList");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TNewsTypeEntity newsType = JsonUtilComm
							.jsonToBean(json.toString(), TNewsTypeEntity.class);
					data.add(newsType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 时尚
	public static List<TNewsEntity> getSingleInformation(List<TNewsEntity> list,
			JSONObject object, NewPrudectActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// Paging for NewPrudectActivity. getSingleInformation1 runs the same flow for
			// NewShoppingActivity, and both pass 10 as the last footer argument.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TNewsEntity news = JsonUtilComm
							.jsonToBean(json.toString(), TNewsEntity.class);
					list.add(news);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 提升
	public static List<TNewsEntity> getSingleInformation1(
			List<TNewsEntity> list, JSONObject object,
			NewShoppingActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Same flow as getSingleInformation; only the activity type that receives the
			// addFooter call differs.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TNewsEntity news = JsonUtilComm
							.jsonToBean(json.toString(), TNewsEntity.class);
					list.add(news);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 资讯详情
	public static TNewsEntity infoDetail(JSONObject jsonObj) {
		TNewsEntity data = null;
		try {
			// isNull screens out both a missing and a JSON-null "object", and null is returned in
			// either case. A non-object value still passes this check and then fails inside the
			// try.
			if (jsonObj != null && !jsonObj.isNull("object")) {
				JSONObject json = jsonObj.optJSONObject("object");
				data = JsonUtilComm.jsonToBean(json.toString(),
						TNewsEntity.class);
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 所有评论
	public static List<TNewsCommentEntity> allComment(
			List<TNewsCommentEntity> list, JSONObject object,
			InformationDeilActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// Appends comments to the list shown by InformationDeilActivity. For example, 10 held
			// and 7 arriving gives addFooter(…, 17, 7, 10).
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TNewsCommentEntity comment = JsonUtilComm
							.jsonToBean(json.toString(),
									TNewsCommentEntity.class);
					list.add(comment);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 导购空间获取未关注商品
	public static List<TPersonSpaceProductEntity> lineSpaceCommodity(
			JSONObject jsonObj) {
		List<TPersonSpaceProductEntity> data = new ArrayList<TPersonSpaceProductEntity>();
		try {
			// There is no guard here. A missing "productList" throws into the catch, and the empty
			// list is returned.
			JSONArray jsonArry = jsonObj.optJSONArray("productList");

			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TPersonSpaceProductEntity goodsDeta = JsonUtilComm
						.jsonToBean(json.toString(),
								TPersonSpaceProductEntity.class);
				data.add(goodsDeta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 导购空间获取未关注资讯
	public static List<TPersonSpaceNewsEntity> lineSpaceInfo(JSONObject jsonObj) {
		List<TPersonSpaceNewsEntity> data = new ArrayList<TPersonSpaceNewsEntity>();
		try {
			// Reads the "newsList" key into TPersonSpaceNewsEntity items. parseInformation reads a
			// key of the same name into TNewsEntity.
			JSONArray jsonArry = jsonObj.optJSONArray("newsList");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				TPersonSpaceNewsEntity news = JsonUtilComm
						.jsonToBean(json.toString(),
								TPersonSpaceNewsEntity.class);
				data.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 收藏商品
	public static List<CollectGoodsVO> collectCommodity(
			List<CollectGoodsVO> list, JSONObject object,
			ClientCollectActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Goods favourites page for ClientCollectActivity. collectInfo handles the news
			// favourites for that activity type with a separate list.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					CollectGoodsVO goodsDeta = JsonUtilComm
							.jsonToBean(json.toString(), CollectGoodsVO.class);
					list.add(goodsDeta);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 收藏资讯
	public static List<CollectNewsVO> collectInfo(List<CollectNewsVO> list,
			JSONObject object, ClientCollectActivity activity,
			ListView listView, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Same paging flow as collectCommodity, with CollectNewsVO items and the same footer
			// constant of 10.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					CollectNewsVO news = JsonUtilComm
							.jsonToBean(json.toString(), CollectNewsVO.class);
					list.add(news);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 收藏资讯1
	public static List<CollectNewsVO> collectInfo1(List<CollectNewsVO> list,
			JSONObject object, MyCollectActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Same as collectInfo, but the counts go to MyCollectActivity.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					CollectNewsVO news = JsonUtilComm
							.jsonToBean(json.toString(), CollectNewsVO.class);
					list.add(news);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	// 临时客户订单查询的商品列表
	public static List<TGoodsCartEntity> car(List<TGoodsCartEntity> list,
			JSONObject object, ReplaceBuyActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// Reads "voList" into the caller's cart list and reports to ReplaceBuyActivity.
			// Earlier pages stay in the list, so the size passed on keeps growing.
			JSONArray jsonArry = object.optJSONArray("voList");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TGoodsCartEntity goodsDeta = JsonUtilComm
							.jsonToBean(json.toString(), TGoodsCartEntity.class);
					list.add(goodsDeta);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 购物车
	public static List<TGoodsCartEntity> car1(List<TGoodsCartEntity> list,
			JSONObject object, ClientCarActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// Same as car, with ClientCarActivity receiving the counts.
			JSONArray jsonArry = object.optJSONArray("voList");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TGoodsCartEntity goodsDeta = JsonUtilComm
							.jsonToBean(json.toString(), TGoodsCartEntity.class);
					list.add(goodsDeta);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 导购空间个人信息
	public static PersonDetailsVO userInfo(JSONObject object) {

		PersonDetailsVO person = null;
		try {
			// The null check lets a missing "object" return null without passing through the
			// catch.
			JSONObject json = object.optJSONObject("object");
			if (json != null) {
				person = JsonUtilComm.jsonToBean(
						json.toString(), PersonDetailsVO.class);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return person;
	}

	// 物流信息
	public static List<LogisticsVO> logistics(JSONObject object) {

		List<LogisticsVO> list = new ArrayList<LogisticsVO>();
		try {
			// Reads the "data" key, not "list", into LogisticsVO entries in array order. The
			// result is empty when the key is missing.
			JSONArray jsonArry = object.optJSONArray("data");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					LogisticsVO trace = JsonUtilComm
							.jsonToBean(json.toString(), LogisticsVO.class);
					list.add(trace);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 物流物流
	public static List<BaseDeliveryVO> logisticsCam(JSONObject object) {

		List<BaseDeliveryVO> list = new ArrayList<BaseDeliveryVO>();
		try {
			// Delivery entries come from "list" as BaseDeliveryVO items. The null check gives an
			// empty list when the key is absent.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					BaseDeliveryVO delivery = JsonUtilComm
							.jsonToBean(json.toString(), BaseDeliveryVO.class);
					list.add(delivery);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 绑定客户信息
	public static PersonLongDetailsVO getClinetInfo(JSONObject object) {

		PersonLongDetailsVO person = null;
		try {
			// Same as userInfo, but the nested "object" becomes a PersonLongDetailsVO.
			JSONObject json = object.optJSONObject("object");
			if (json != null) {
				person = JsonUtilComm.jsonToBean(
						json.toString(), PersonLongDetailsVO.class);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return person;
	}

	// 摘取会员
	public static List<VipLevelVO> getVipData1(JSONObject object) {
		List<VipLevelVO> list = new ArrayList<VipLevelVO>();
		try {
			// Like getVipData, but reads "list". A missing key ends in the catch, and the empty
			// list is returned.
			JSONArray jsonArry = object.optJSONArray("list");
			for (int i = 0; i < jsonArry.length(); i++) {
				JSONObject json = jsonArry.optJSONObject(i);
				VipLevelVO vipVo = JsonUtilComm.jsonToBean(
						json.toString(), VipLevelVO.class);
				list.add(vipVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 商品云记录
	 */
	public static List<GoodsVO> commodityStatistics(JSONObject jsonObject) {
		List<GoodsVO> goodsList = new ArrayList<GoodsVO>();
		try {

			// Both jsonObject being null and "list" being absent or JSON null yield an empty list.
			// Each element becomes a GoodsVO in array order.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray listArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < listArray.length(); i++) {
					GoodsVO goods = JsonUtilComm
							.jsonToBean(listArray.optJSONObject(i).toString(),
									GoodsVO.class);
					goodsList.add(goods);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsList;
	}

	// 获取统计日期
	public static List<HelperScreenVO> getStatisticsRule(JSONObject object) {
		List<HelperScreenVO> list = new ArrayList<HelperScreenVO>();
		try {

			// isNull makes a missing or JSON-null "list" return an empty list. object itself is
			// dereferenced without a null test, so a null argument ends in the catch.
			if (!object.isNull("list")) {
				JSONArray jsonArry = object.optJSONArray("list");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					HelperScreenVO screenVo = JsonUtilComm
							.jsonToBean(json.toString(), HelperScreenVO.class);
					list.add(screenVo);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取筛选属性---所有
	public static List<TSTypeVO> getCommodityRule(JSONObject object) {
		JSONArray jsonArry;
		List<TSTypeVO> list = new ArrayList<TSTypeVO>();
		try {
			// Builds a new list, unlike getSearchRule, which appends to the caller's, so repeated
			// calls never accumulate entries.
			if (!object.isNull("typeList")) {
				jsonArry = object.optJSONArray("typeList");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TSTypeVO rule = JsonUtilComm.jsonToBean(
							json.toString(), TSTypeVO.class);
					list.add(rule);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 资金统计
	 */
	public static List<PersonCountDetailVO> moneyStatistics(JSONObject jsonObject) {
		List<PersonCountDetailVO> personCounts = new ArrayList<PersonCountDetailVO>();
		try {

			// Same guard as commodityStatistics, producing PersonCountDetailVO items from "list".
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray listArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < listArray.length(); i++) {
					PersonCountDetailVO personCount = JsonUtilComm
							.jsonToBean(listArray.optJSONObject(i).toString(),
									PersonCountDetailVO.class);
					personCounts.add(personCount);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return personCounts;
	}

	// 生成临时订单
	public static OrderInfoVO replaceBuyOrder(JSONObject object) {
		OrderInfoVO order = null;
		try {
			// Maps the nested "object" to OrderInfoVO. The result is null when the key is absent.
			JSONObject json = object.optJSONObject("object");
			order = JsonUtilComm.jsonToBean(json.toString(),
					OrderInfoVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order;
	}

	// 历史导购空间
	public static List<SpaceVO> historySpace(List<SpaceVO> list,
			JSONObject object, MySpaceActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Paging for MySpaceActivity. SpaceVO items are appended, and the counts are sent with
			// 10 as the last argument.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					SpaceVO space = JsonUtilComm.jsonToBean(
							json.toString(), SpaceVO.class);
					list.add(space);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 最近聊天
	 */
	public static List<TContactVO> recentlyChat(JSONObject jsonObject) {
		List<TContactVO> contacts = new ArrayList<TContactVO>();
		try {

			// Builds TContactVO items from "list". A null object, or a missing or JSON-null key,
			// gives an empty list.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray listArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < listArray.length(); i++) {
					TContactVO contact = JsonUtilComm
							.jsonToBean(listArray.optJSONObject(i).toString(),
									TContactVO.class);
					contacts.add(contact);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return contacts;
	}

	/**
	 * 商店获取客户(topList)
	 */
	public static List<ClientNumberVo> clientNumber(JSONObject jsonObject) {
		List<ClientNumberVo> clientNumbers = new ArrayList<ClientNumberVo>();
		try {
			// Reads "topList". clientNumber1 reads "downList", giving two separate lists of the
			// same ClientNumberVO bean.
			if (jsonObject != null && !jsonObject.isNull("topList")) {
				JSONArray listArray = jsonObject.optJSONArray("topList");
				for (int i = 0; i < listArray.length(); i++) {
					ClientNumberVo clientNumber = JsonUtilComm
							.jsonToBean(listArray.optJSONObject(i).toString(),
									ClientNumberVo.class);
					clientNumbers.add(clientNumber);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clientNumbers;
	}

	/**
	 * 商店获取客户(downList)
	 */
	public static List<ClientNumberVo> clientNumber1(JSONObject jsonObject) {
		List<ClientNumberVo> clientNumbers = new ArrayList<ClientNumberVo>();
		try {

			// The "downList" counterpart of clientNumber, with identical guards and element
			// handling.
			if (jsonObject != null && !jsonObject.isNull("downList")) {
				JSONArray listArray = jsonObject.optJSONArray("downList");
				for (int i = 0; i < listArray.length(); i++) {
					ClientNumberVo clientNumber = JsonUtilComm
							.jsonToBean(listArray.optJSONObject(i).toString(),
									ClientNumberVo.class);
					clientNumbers.add(clientNumber);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return clientNumbers;
	}

	/**
	 * 猜你喜欢
	 */
	public static List<GoodsVO> getLikeList(List<GoodsVO> likeList,
			JSONObject jsonObj, SearchActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// The addFooter call sits inside the isNull check, so a missing or JSON-null "list"
			// skips it, just as a missing key does in the other paging methods. An empty array
			// still triggers the call, with a page count of 0.
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						GoodsVO goods = JsonUtilComm
								.jsonToBean(jsonObject.toString(), GoodsVO.class);
						likeList.add(goods);
					}
				}
				if (likeList != null && jsonArry != null) {
					activity.addFooter(listView, swipeToLoadLayout,
							likeList.size(), jsonArry.length(), 10);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return likeList;
	}

	/**
	 * 猜你喜欢
	 */
	public static List<TNewsEntity> getLikeLists(List<TNewsEntity> likeList,
			JSONObject jsonObj, SearchActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				// Same flow as getLikeList, but the items are TNewsEntity for the news results of
				// SearchActivity.
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						TNewsEntity news = JsonUtilComm
								.jsonToBean(jsonObject.toString(),
										TNewsEntity.class);
						likeList.add(news);
					}
				}
				if (likeList != null && jsonArry != null) {
					activity.addFooter(listView, swipeToLoadLayout,
							likeList.size(), jsonArry.length(), 10);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return likeList;
	}

	/**
	 * 专家
	 */
	public static List<PersonHelperVO> getLikeLists1(
			List<PersonHelperVO> likeList, JSONObject jsonObj,
			SearchActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				// Expert results for SearchActivity. PersonHelperVO items are appended, and the
				// footer constant is 10.
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						PersonHelperVO helper = JsonUtilComm
								.jsonToBean(jsonObject.toString(),
										PersonHelperVO.class);
						likeList.add(helper);
					}
				}
				if (likeList != null && jsonArry != null) {
					activity.addFooter(listView, swipeToLoadLayout,
							likeList.size(), jsonArry.length(), 10);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return likeList;
	}

	// 获取公告
	public static List<Notice> Notice(JSONObject jsonObj) {
		List<Notice> data = new ArrayList<Notice>();
		try {
			// Converts the "notice" array into Notice items. The result is empty when the key is
			// missing or JSON null.
			if (jsonObj != null && !jsonObj.isNull("notice")) {
				JSONArray jsonArry = jsonObj.optJSONArray("notice");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					Notice notice = JsonUtilComm.jsonToBean(
							jsonObject.toString(), Notice.class);
					data.add(notice);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	// 获取公告列表
	public static List<NoticeVo> notification(List<NoticeVo> list, JSONObject object) {
		try {
			// Appends to the caller's list and makes no footer call, so no count report goes to
			// any screen.
			if (object != null && !object.isNull("list")) {
				JSONArray jsonArry = object.optJSONArray("list");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						NoticeVo vo = JsonUtilComm.jsonToBean(
								jsonObject.toString(), NoticeVo.class);
						list.add(vo);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Paging parser for NotionActivity. It appends TOrderDelivVO items from "list" and reports the
	 * counts with 10 as the last argument, only when "list" is present and not JSON null.
	 */
	public static List<TOrderDelivVO> logisticsDetail(
			List<TOrderDelivVO> list1, JSONObject jsonObj,
			NotionActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONObject jsonObject = jsonArry.optJSONObject(i);
						TOrderDelivVO vo = JsonUtilComm
								.jsonToBean(jsonObject.toString(),
										TOrderDelivVO.class);
						list1.add(vo);
					}
				}
				if (list1 != null && jsonArry != null) {
					activity.addFooter(listView, swipeToLoadLayout,
							list1.size(), jsonArry.length(), 10);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list1;
	}

	// 获取属性和对应的数量
	public static Map<String, String> sizeOrMapNum(JSONObject jsonObj) {
		// The LinkedHashMap keeps keys in array order. A repeated key overwrites the earlier value
		// but keeps its first position; for example, entries (A,1), (B,2), (A,3) give {A=3, B=2}.
		Map<String, String> map = new LinkedHashMap<String, String>();

		try {
			if (jsonObj != null && !jsonObj.isNull("storeMap")) {
				JSONArray jsonArry = jsonObj.optJSONArray("storeMap");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					SizeNumVO1 vo = JsonUtilComm.jsonToBean(
							jsonObject.toString(), SizeNumVO1.class);
					map.put(vo.getKey(), vo.getValue());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	// 获取属性和对应的数量
	public static List<SizeNumVO1> sizeOrNum(JSONObject jsonObj) {
		// Reads the same "storeMap" source as sizeOrMapNum but keeps every entry as a list,
		// duplicates included, in array order.
		List<SizeNumVO1> data = new ArrayList<SizeNumVO1>();
		try {
			if (jsonObj != null && !jsonObj.isNull("storeMap")) {
				JSONArray jsonArry = jsonObj.optJSONArray("storeMap");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					SizeNumVO1 vo = JsonUtilComm.jsonToBean(
							jsonObject.toString(), SizeNumVO1.class);
					data.add(vo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Turns each top-level key into a list of strings taken from its array value. Key order
	 * follows keys() and is kept by the LinkedHashMap.
	 */
	public static Map<String, List<String>> toMap(JSONObject jsonObject) {
		Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();

		Iterator<String> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			// The list is created before the try, so a key whose value is not an array is still
			// put, with an empty list. A value of [1, 2] becomes the strings "1" and "2" through
			// optString.
			List<String> list = new ArrayList<String>();
			String key = iterator.next();
			try {
				JSONArray values = jsonObject.getJSONArray(key);
				for (int i = 0; i < values.length(); i++) {
					list.add(values.optString(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			result.put(key, list);
		}
		return result;
	}

	// 特殊日期
	public static List<TSpecialDayVO> date(JSONObject jsonObj) {
		// Converts "list" into TSpecialDayVO items. The result is empty when jsonObj is null or
		// the key is missing or JSON null.
		List<TSpecialDayVO> data = new ArrayList<TSpecialDayVO>();
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					TSpecialDayVO specialDay = JsonUtilComm
							.jsonToBean(jsonObject.toString(),
									TSpecialDayVO.class);
					data.add(specialDay);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Maps the nested "object" to DetailVO. The result is null when the key is absent or on any
	 * failure.
	 */
	public static DetailVO refundDetail(JSONObject object) {
		DetailVO goodsDeta = null;
		try {
			JSONObject json = object.optJSONObject("object");
			goodsDeta = JsonUtilComm.jsonToBean(json.toString(),
					DetailVO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsDeta;
	}

	// 特殊日期
	public static void getpecialDayByUser(ClinetDetailsActivity activity,
			JSONObject jsonObj) {
		// The helper is obtained before the try, so the call happens even when the response
		// carries no list.
		DbHelper dbHelper = DbHelper.getInstance(activity);
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				// CHAT_DAY is cleared only once "list" is known to be present. A response without
				// it leaves the earlier rows in place, and an empty array leaves the table empty.
				dbHelper.deleteAllRow("CHAT_DAY");
				if (jsonArry != null && jsonArry.length() > 0) {
					for (int i = 0; i < jsonArry.length(); i++) {
						// Each entry is split on "-", and the first three parts are saved as year,
						// mouth and day, in that order. An entry with fewer parts throws inside
						// the try, which keeps the rows already saved and stops processing the
						// rest.
						String[] day = jsonArry.optString(i).split("-");
						Map<String, Object> paramsH = new LinkedHashMap<String, Object>();
						paramsH.put("year", day[0]);
						paramsH.put("mouth", day[1]);
						paramsH.put("day", day[2]);
						dbHelper.saveTableData("CHAT_DAY", paramsH);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts "list" into UseDeo items in array order. The result is empty when the key is
	 * missing.
	 */
	public static List<UseDeo> getChatList(JSONObject jsonObj) {
		List<UseDeo> list = new ArrayList<UseDeo>();
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					UseDeo vo = JsonUtilComm.jsonToBean(
							jsonObject.toString(), UseDeo.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 得到消息列表版本号
	public static String[] getMainUpData(JSONObject object) {
		// Returns null, not an empty array, when "list" is missing or empty. Otherwise it holds
		// one string per element, in the same order.
		String[] str = null;
		try {
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				str = new String[jsonArry.length()];
				for (int i = 0; i < jsonArry.length(); i++) {
					str[i] = jsonArry.optString(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	// 获取优惠券
	public static List<TTicketInfoVO> getTicket(final JSONObject jsonObj) {
		// Builds TTicketInfoVO items from "list". A null object, or a missing or JSON-null key,
		// gives an empty list.
		List<TTicketInfoVO> list = new ArrayList<TTicketInfoVO>();
		try {
			if (jsonObj != null && !jsonObj.isNull("list")) {
				JSONArray jsonArry = jsonObj.optJSONArray("list");
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject jsonObject = jsonArry.optJSONObject(i);
					TTicketInfoVO vo = JsonUtilComm.jsonToBean(
							jsonObject.toString(), TTicketInfoVO.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Fills two parallel lists: for each order added at index i of list, child_list receives that
	 * order's getVoList at the same index. This keeps group and child positions aligned for the
	 * caller, and the counts are reported with 5.
	 */
	public static void getFavorable1(List<OrderInfoVO> list,
			List<List<DetailVO>> child_list, JSONObject object,
			StayRrivilegeActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					OrderInfoVO order = JsonUtilComm
							.jsonToBean(json.toString(), OrderInfoVO.class);
					list.add(order);
					// child_list stores whatever getVoList returns for this order, with no copy
					// made here. getPushCommodity copies the items into a new list instead.
					child_list.add(order.getVoList());
				}

			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 5);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取全部订单
	public static void orderData(List<OrderInfoVO> list,
			List<List<DetailVO>> child_list, JSONObject object,
			AllOrderActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Same flow as getFavorable1, but the counts go to AllOrderActivity, with 5 as the
			// last argument.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					OrderInfoVO order = JsonUtilComm
							.jsonToBean(json.toString(), OrderInfoVO.class);
					list.add(order);
					child_list.add(order.getVoList());
				}

			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 5);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 得到客户催单商品
	public static void getPushCommodity(List<OrderInfoVO> groupList,
			List<List<DetailVO>> childList, JSONObject object,
			QueryPushActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					// Each order gets a new list that receives its detail items through addAll, so
					// later changes to a childList entry do not alter the list object returned by
					// getVoList.
					List<DetailVO> dList = new ArrayList<DetailVO>();
					JSONObject json = jsonArry.optJSONObject(i);
					OrderInfoVO oVo = JsonUtilComm.jsonToBean(
							json.toString(), OrderInfoVO.class);
					// Every element adds one child entry and then one group entry, so childList
					// index i and groupList index i always refer to the same order.
					dList.addAll(oVo.getVoList());
					childList.add(dList);
					groupList.add(oVo);

				}

			}
			if (groupList != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout,
						groupList.size(), jsonArry.length(), 5);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 得到推荐商品
	public static void getPushCommodity1(List<TRecommendInfoEntity> list,
			JSONObject object, QueryPushActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Appends TRecommendInfoEntity items to the caller's list and reports to
			// QueryPushActivity with 10. getPushCommodity uses 5 for the same activity type.
			JSONArray jsonArry = object.optJSONArray("list");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					JSONObject json = jsonArry.optJSONObject(i);
					TRecommendInfoEntity goodsDeta = JsonUtilComm
							.jsonToBean(json.toString(),
									TRecommendInfoEntity.class);
					list.add(goodsDeta);
				}

			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads "goodsList" rather than "list" and reports to FiltrateCommodityActivity with 10. Items
	 * are appended in array order.
	 */
	public static void getSearch(List<GoodsVO> list, JSONObject object,
			FiltrateCommodityActivity activity, ListView listView,
			SwipeToLoadLayout swipeToLoadLayout) {
		try {
			JSONArray jsonArry = object.optJSONArray("goodsList");
			if (jsonArry != null && jsonArry.length() > 0) {
				for (int i = 0; i < jsonArry.length(); i++) {
					GoodsVO goods = JsonUtilComm.jsonToBean(jsonArry
							.optJSONObject(i).toString(), GoodsVO.class);
					list.add(goods);
				}
			}
			if (list != null && jsonArry != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(),
						jsonArry.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the whole response text to CodeVo. The result is null on failure.
	 */
	public static CodeVo getSaoCommodity(String result) {
		CodeVo code = null;
		try {
			code = JsonUtilComm.jsonToBean(result, CodeVo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
}
