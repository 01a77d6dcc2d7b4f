/*
 * Turns server responses, given as org.json JSONObject or raw JSON text, into the app's entity
 * objects for customers, goods, orders, tickets, statistics, WeChat cards and more. Nearly every
 * method follows one pattern: it picks a named array or object with optJSONArray or optJSONObject,
 * turns each element back into text, and hands it to JsonUtilComm.jsonToBean (or jsonToObject with
 * a Gson TypeToken for generic wrappers). The result is then either appended to a list the caller
 * owns or returned as a single bean. Paged-list methods go on to pass the accumulated size and
 * this page's size to the screen's addFooter or stopLoad, or switch off load-more on a
 * SwipeToLoadLayout, so the caller's list must hold every page loaded so far. Most methods catch
 * and print exceptions, which leaves lists partly filled and beans null; every method is static,
 * shares no state, and the lazily created singleton holds nothing.
 */
package com.renbetix.stewardguide.system.utils;

import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CenturieVO;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.CustomerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomAnswerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.CustomerVipEntity;
import com.renbetix.stewardguide.customer.entity.FixedPersonVO;
import com.renbetix.stewardguide.customer.entity.ImportRedVO;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.goods.entity.BrandVO;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsListSortTitleVo;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.entity.GoodsTypeVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsVideoVO;
import com.renbetix.stewardguide.goods.entity.NewCommodityTimeSortVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.ScreenVO;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.login.entity.AppPermissionVO;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.login.entity.CoverBean;
import com.renbetix.stewardguide.login.entity.MainDateVO;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.login.entity.TaskCountEntity;
import com.renbetix.stewardguide.login.entity.WeChatShareEntity;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardHistoryEntity;
import com.renbetix.stewardguide.maintain.entity.HolidaysVO;
import com.renbetix.stewardguide.maintain.entity.MaintainClientVO;
import com.renbetix.stewardguide.maintain.entity.MaintainRecordVO;
import com.renbetix.stewardguide.maintain.entity.VisitRedVO;
import com.renbetix.stewardguide.my.activity.MyCollectActivity;
import com.renbetix.stewardguide.my.entity.CollectInfoVO;
import com.renbetix.stewardguide.my.entity.CompanyNotificationVO;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.my.entity.GoldDetail;
import com.renbetix.stewardguide.my.entity.GoldRankingEntity;
import com.renbetix.stewardguide.my.entity.GuideGoldInfo;
import com.renbetix.stewardguide.my.entity.GuideRecmdSimpleDetailVO;
import com.renbetix.stewardguide.my.entity.PhysicalStoreEntity;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.my.entity.SearchStoreVO;
import com.renbetix.stewardguide.my.entity.TGuideRecommendInfoVO;
import com.renbetix.stewardguide.my.entity.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.my.entity.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationListActivity;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.DetailVO;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.NewOfflineOrderDetailVO;
import com.renbetix.stewardguide.order.entity.OfflineOrderDetailVO;
import com.renbetix.stewardguide.order.entity.OrderFareEntity;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderMainVO;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.entity.RefundOrderEntity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.promotion.adapter.PosterModuleEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.statistics.entity.MonthFormsVO;
import com.renbetix.stewardguide.statistics.entity.PersonCountDetailVO;
import com.renbetix.stewardguide.statistics.entity.ReportNumberCountVO;
import com.renbetix.stewardguide.statistics.entity.ReportNumberVO;
import com.renbetix.stewardguide.statistics.entity.ShareCountVO;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TTicketPushVO;
import com.renbetix.stewardguide.ticket.entity.TTicketStoreVO;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.entity.TicketCustomerVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.ticket.entity.TicketReceiverVO;
import com.renbetix.stewardguide.ticket.entity.TicketTemplateVO;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.weChatCard.entity.TWeixinTraceEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatBrowseEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatRelevanceRecordEntity;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：json差入实体类
 */
@SuppressWarnings("unchecked")
public class JsonParse {

	/**
	 * Instance handed out by getInstance; it carries no fields, because every parsing method in
	 * the class is static and works only on its arguments.
	 */
	private static JsonParse jsonParse;

	/** @Description: 获取JsonParse实例对象 */
	public static synchronized JsonParse getInstance() {
		// The instance is built on the first call only. The synchronized modifier keeps two
		// threads from both seeing null and each constructing an instance.
		if (jsonParse == null) {
			jsonParse = new JsonParse();
		}
		return jsonParse;
	}


	/**
	 * 获得用户信息
	 * @param jsonObject
	 */
	public static PersonDetailInfoVO getUserInformation(JSONObject jsonObject) {
		// Stays null for a null input. If "vo" is absent, optJSONObject gives null, toString
		// throws, and the catch also leaves the result null.
		PersonDetailInfoVO personManager = null;
		if (jsonObject != null) {
			try {
				String json = jsonObject.optJSONObject("vo").toString();
				personManager = JsonUtilComm.jsonToBean(json, PersonDetailInfoVO.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return personManager;
	}

	/**
	 *
	 * 获得搜索规则
	 * @return
	 */
	public static List<TSTypeVO> getSearchRule(List<TSTypeVO> conditions, JSONObject jsonObject) {

		// The caller's list is cleared first, so repeated calls replace the rule types rather than
		// append to them; the same list object is then refilled and returned.
		if (conditions != null && conditions.size() > 0) {
			conditions.clear();
		}
		try {

			// A missing "typeList" makes length() throw inside the try, so the list comes back
			// empty after the clear instead of keeping stale entries.
			JSONArray jsonArray = jsonObject.optJSONArray("typeList");
			for (int i = 0; i < jsonArray.length(); i++) {
				String json = jsonArray.optJSONObject(i).toString();

				conditions.add(JsonUtilComm.jsonToBean(json, TSTypeVO.class));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return conditions;

	}

	/**
	 *
	 * 获得商品明细
	 * @return
	 */
	public static List<GoodsDetailVO> getCommodityDetail(JSONObject jsonObject) {
		// A new list is always returned. Entries parsed before a failing element stay in it,
		// because the catch ends the loop and returns what has been collected.
		List<GoodsDetailVO> goods = new ArrayList<GoodsDetailVO>();

		try {

			JSONArray jsonArray = jsonObject.optJSONArray("voList");
			for (int i = 0; i < jsonArray.length(); i++) {
				String json = jsonArray.optJSONObject(i).toString();

				goods.add(JsonUtilComm.jsonToBean(json, GoodsDetailVO.class));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return goods;
	}

	/**
	 *
	 * 商品列表 首页商品条目
	 * @param goods
	 * @param jsonObject
	 */
	public static void getBrandCommodityList1(List<Object> goods, JSONObject jsonObject, PullToRefreshScrollView scrollView) {
		try {
			// This page of goods is appended to the caller's accumulated list, and the method then
			// decides whether further pages can still be pulled.
			JSONArray jsonArray = jsonObject.optJSONArray("list");

			if (jsonArray != null && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					GoodsVO commodity = JsonUtilComm.jsonToBean(json, GoodsVO.class);

					goods.add(commodity);
				}
			}

			if (goods != null) {

				// Fewer than 10 items, or no array at all, is read as the last page, so the scroll
				// view is limited to pull-from-start refresh. Example: 7 items set the mode; 10
				// items leave it unchanged.
				if ((jsonArray == null) || jsonArray.length() < 10) {// 如果回去条数小于10

					scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 *
	 * 获得沉睡顾客
	 * @param sleepyCustomer
	 * @param preSleepCustomer
	 * @param veryOldSleepCustomer
	 * @param jsonObject
	 */
	public static void getDormancyCustomerList(List<DormancyCustomerEntity> sleepyCustomer,
			List<DormancyCustomerEntity> preSleepCustomer, List<DormancyCustomerEntity> veryOldSleepCustomer,
			JSONObject jsonObject) {
		try {
			// The three arrays fill the three caller lists in this order. If one is absent, its
			// length() call throws and the lists after it stay unfilled, because the single catch
			// ends the method.
			JSONArray sleepyJsonArray = jsonObject.optJSONArray("voList1");// 沉睡
			JSONArray preSleepJSONArray = jsonObject.optJSONArray("voList2");// 即将沉睡
			JSONArray veryOldSleepJSONArray = jsonObject.optJSONArray("voList3");// 深度沉睡

			for (int i = 0; i < sleepyJsonArray.length(); i++) {
				String json = sleepyJsonArray.optJSONObject(i).toString();
				sleepyCustomer.add(JsonUtilComm.jsonToBean(json, DormancyCustomerEntity.class));
			}

			for (int i = 0; i < preSleepJSONArray.length(); i++) {
				String json = preSleepJSONArray.optJSONObject(i).toString();
				preSleepCustomer.add(JsonUtilComm.jsonToBean(json,
						DormancyCustomerEntity.class));
			}

			for (int i = 0; i < veryOldSleepJSONArray.length(); i++) {
				String json = veryOldSleepJSONArray.optJSONObject(i).toString();
				veryOldSleepCustomer.add(JsonUtilComm.jsonToBean(json,
						DormancyCustomerEntity.class));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends each "allList" entry to the given list and returns that same list. A missing or
	 * empty array leaves the list unchanged.
	 */
	public static List<FixedPersonVO> getContact(List<FixedPersonVO> fixedList, JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.optJSONArray("allList");

			if (jsonArray != null && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					FixedPersonVO fixed =JsonUtilComm.jsonToBean(json,FixedPersonVO.class);
					fixedList.add(fixed);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}



		return fixedList;
	}

	public static CustomerEntity getClientDetailInfo(JSONObject jsonObject) {

		CustomerEntity customerEntity = null;
		try {
			// Parses the nested "person" object. An absent "person" key or a null input ends in
			// the catch, and null is returned.
			String json = jsonObject.optJSONObject("person").toString();
			customerEntity = JsonUtilComm.jsonToBean(json, CustomerEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customerEntity;

	}

	public static void getAddress(List<TAddressEntity> list, JSONObject jsonObject, BaseActivity activity,
			ListView lv, SwipeToLoadLayout layout) {
		try {
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// get(i) is used here rather than optJSONObject(i), so each element is turned
					// into text whatever its JSON type before conversion.
					String json = jsonArray.get(i).toString();
					list.add(JsonUtilComm.jsonToBean(json, TAddressEntity.class));
				}
			}
			// The footer call needs a list view, so callers that pass a null ListView only get the
			// entries appended. Otherwise the activity receives the total count, this page's
			// length and a page size of 10.
			if (list != null && jsonArray != null && lv != null) {
				activity.addFooter(lv, layout, list.size(), jsonArray.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 社交空间证书集合（商品信息）
	 *
	 */
	public static List<TPersonSpaceProductEntity> certificateList(JSONObject jsonObject) {
		// An empty list is returned when the input is null, when "productVoList" is missing, or
		// when the key holds JSON null.
		List<TPersonSpaceProductEntity> goodsList = new ArrayList<TPersonSpaceProductEntity>();
		try {
			if (jsonObject != null) {
				if (!jsonObject.isNull("productVoList")) {
					JSONArray jsonArray = jsonObject.optJSONArray("productVoList");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							String json = jsonArray.optJSONObject(i).toString();

							goodsList.add(JsonUtilComm.jsonToBean(json,
									TPersonSpaceProductEntity.class));
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsList;
	}

	/**
	 * 社交空间证书集合（资讯信息）
	 *
	 */
	public static List<TPersonSpaceNewsEntity> certificateList1(JSONObject jsonObject) {
		List<TPersonSpaceNewsEntity> infoList = new ArrayList<TPersonSpaceNewsEntity>();
		try {
			// The array is fetched before jsonObject is checked for null, so a null input throws
			// here; the catch then returns the empty list.
			JSONArray jsonArray = jsonObject.optJSONArray("newsVoList");
			if (jsonObject != null && !jsonObject.isNull("newsVoList")) {
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						String json = jsonArray.optJSONObject(i).toString();

						infoList.add(JsonUtilComm.jsonToBean(json,
								TPersonSpaceNewsEntity.class));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}

	/**
	 * 商品列表
	 *
	 */
	public static List<TPersonSpaceProductEntity> commodity(JSONObject jsonObject) {
		// Same product conversion as certificateList, but read from the "list" key into a fresh
		// list. Failures keep whatever items were converted before the failing element.
		List<TPersonSpaceProductEntity> commodityList = new ArrayList<TPersonSpaceProductEntity>();
		try {
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					commodityList.add(JsonUtilComm.jsonToBean(json,
							TPersonSpaceProductEntity.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commodityList;
	}

	public static List<TNewsTypeEntity> infoClassify(List<TNewsTypeEntity> infoType, JSONObject jsonObject) {

		try {
			// News types are appended without clearing the caller's list first, so repeated calls
			// accumulate; the same list is returned.
			JSONArray jsonArray = jsonObject.optJSONArray("typeList");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();

					infoType.add(JsonUtilComm.jsonToBean(json, TNewsTypeEntity.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return infoType;
	}

	/**
	 *
	 * 资讯列表
	 * @return
	 */
	public static List<TNewsEntity> getSingleInformation1(List<TNewsEntity> informations, JSONObject jsonObject,
			SwipeToLoadLayout swipeToLoadLayout) {

		try {

			JSONArray jsonArray = jsonObject.optJSONArray("list");
			// len stays 0 for an empty or missing page and serves only as the loop bound.
			int len = 0;
			if (jsonArray != null && jsonArray.length() > 0) {
				len = jsonArray.length();
				for (int i = 0; i < len; i++) {
					String json = jsonArray.optJSONObject(i).toString();

					informations.add(JsonUtilComm.jsonToBean(json, TNewsEntity.class));
				}

			}

			// Load-more is switched off when the accumulated list holds fewer than 10 items, or
			// when it holds 10 or more but this page brought fewer than 10. Example: a first page
			// of 10 keeps it on; a next page of 4 (total 14) turns it off; a first page of 7 turns
			// it off at once.
			if (informations != null && jsonArray != null) {

				// Nothing about load-more changes when no layout is passed; the list is still
				// filled.
				if (swipeToLoadLayout != null) {
					if(informations.size()>=10){
						if (jsonArray.length()<10) {
							swipeToLoadLayout.setLoadMoreEnabled(false);
						}
					}else{
						swipeToLoadLayout.setLoadMoreEnabled(false);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return informations;
	}

	public static TNewsEntity infoDetail(JSONObject jsonObject) {
		TNewsEntity information = null;
		if (jsonObject != null) {
			// isNull covers both a missing key and a JSON null value, so conversion is attempted
			// only for a real "object" entry. Otherwise null is returned.
			if (!jsonObject.isNull("object")) {
				try {
					String json = jsonObject.optJSONObject("object").toString();
					information = JsonUtilComm.jsonToBean(json, TNewsEntity.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return information;
	}

	/**
	 * 个人社交空间商品item
	 *
	 */
	public static List<TPersonSpaceProductEntity> lineSpaceCommodity(JSONObject jsonObject) {
		List<TPersonSpaceProductEntity> goodsList = new ArrayList<TPersonSpaceProductEntity>();
		try {
			// The array is not checked for null, so a missing "productList" throws at length() and
			// the catch returns the empty list.
			JSONArray jsonArray = jsonObject.optJSONArray("productList");
			for (int i = 0; i < jsonArray.length(); i++) {
				String json = jsonArray.optJSONObject(i).toString();
				goodsList.add(JsonUtilComm.jsonToBean(json, TPersonSpaceProductEntity.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return goodsList;

	}

	/**
	 * 个人社交空间资讯item
	 *
	 *
	 */
	public static List<TPersonSpaceNewsEntity> lineSpaceInfo(JSONObject jsonObject) {
		List<TPersonSpaceNewsEntity> infoList = new ArrayList<TPersonSpaceNewsEntity>();

		try {
			// Same shape as lineSpaceCommodity but for "newsList"; a missing key likewise yields
			// an empty list.
			JSONArray jsonArray = jsonObject.optJSONArray("newsList");
			for (int i = 0; i < jsonArray.length(); i++) {
				String json = jsonArray.optJSONObject(i).toString();
				infoList.add(JsonUtilComm.jsonToBean(json, TPersonSpaceNewsEntity.class));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}

	/**
	 * 我的收藏-资讯列表
	 */
	public static List<CollectInfoVO> collectInfo1(List<CollectInfoVO> collectinfo1, JSONObject jsonObject,
			MyCollectActivity activity,ListView lv, SwipeToLoadLayout mSwipeToLoadLayout) {
		try {
			// This page of collected news is appended to the caller's list, which must hold all
			// earlier pages for the footer count to be right.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					CollectInfoVO collectInfoVO = JsonUtilComm.jsonToBean(json, CollectInfoVO.class);
					collectinfo1.add(collectInfoVO);
				}
			}

			// addFooter runs whenever the array exists, even when it is empty, receiving the total
			// size, this page's length and a page size of 10.
			if (collectinfo1 != null && jsonArray != null) {

				activity.addFooter(lv, mSwipeToLoadLayout, collectinfo1.size(),
						jsonArray.length(), 10);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return collectinfo1;

	}

	/**
	 *
	 * 物流详情
	 * @return
	 */
	public static String logistics(List<LogisticsVO> logistics, JSONObject jsonObject) {
		// Starts as "" so callers get an empty status when "obj" is absent. optString also gives
		// "" when "state" is missing.
		String status = "";
		try {
			JSONObject object = jsonObject.optJSONObject("obj");
			if (object != null) {
				status = object.optString("state");
				JSONArray jsonArray = object.optJSONArray("traces");

				// Each trace is appended to the caller's list in server order, after the status
				// has been read.
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						String json = jsonArray.optJSONObject(i).toString();
						logistics.add(JsonUtilComm.jsonToBean(json, LogisticsVO.class));

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 物流信息
	 */
	public static List<BaseDeliveryVO> logisticsCam(JSONObject jSONObject) {
		List<BaseDeliveryVO> deliveryVOList = new ArrayList<BaseDeliveryVO>();
		try {

			// A fresh list of delivery entries is read from "list"; a missing array yields an
			// empty list.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();

					deliveryVOList.add(JsonUtilComm.jsonToBean(json, BaseDeliveryVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return deliveryVOList;
	}

	/**
	 * 优惠统计
	 */
	public static List<GoodsVO> commodityStatistics(JSONObject jsonObject) {
		List<GoodsVO> goodsVOList = new ArrayList<GoodsVO>();
		try {
			// The loop runs only when "list" is present and not JSON null; the array itself is
			// otherwise used unchecked.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					GoodsVO goodsVO = JsonUtilComm.jsonToBean(json, GoodsVO.class);
					goodsVOList.add(goodsVO);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsVOList;
	}

	/**
	 *
	 * 获得商品规则
	 * @return
	 */
	public static List<TSTypeVO> getCommodityRule(JSONObject jsonObject) {
		// Unlike getSearchRule, this builds a new list rather than refilling one the caller owns.
		List<TSTypeVO> goodsCondition = new ArrayList<TSTypeVO>();

		try {

			// A null jsonObject throws at isNull, and the catch returns the empty list.
			if (!jsonObject.isNull("typeList")) {

				JSONArray jsonArray = jsonObject.optJSONArray("typeList");
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					goodsCondition.add(JsonUtilComm.jsonToBean(json, TSTypeVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsCondition;

	}

	/**
	 * 获得钱数统计
	 * @param count
	 * @param jsonObject
	 */
	public static void moneyStatistics(List<PersonCountDetailVO> count, JSONObject jsonObject) {
		try {
			// Appends to the caller's list, so totals from earlier calls stay. A null input or an
			// absent "list" leaves it untouched.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					count.add(JsonUtilComm.jsonToBean(json, PersonCountDetailVO.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 公司通知列表
	 * @param list
	 * @param jsonObject
	 */
	public static List<CompanyNotificationVO> companyNotification(List<CompanyNotificationVO> list, JSONObject jsonObject,
			CompanyNotificationListActivity activity,ListView lv, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// The footer update sits inside this check, so a missing or null "list" never reaches
			// addFooter.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");

				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						String json = jsonArray.optJSONObject(i).toString();

						list.add(JsonUtilComm.jsonToBean(json, CompanyNotificationVO.class));

					}
				}

				if (list != null && jsonArray != null) {

					// Page size 10, with the accumulated count from the caller's list and this
					// page's length.
					activity.addFooter(lv,swipeToLoadLayout, list.size(), jsonArray.length(), 10);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 导入日程
	 * @param jsonObject
	 * @return
	 */
	public static List<TSpecialDayVO> date(JSONObject jsonObject) {

		// Builds a new list of special days from "list"; a null input or missing key gives an
		// empty list.
		List<TSpecialDayVO> tSpecialDayVOList = new ArrayList<TSpecialDayVO>();
		try {
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					TSpecialDayVO tSpecialDayVO = JsonUtilComm.jsonToBean(json, TSpecialDayVO.class);
					tSpecialDayVOList.add(tSpecialDayVO);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tSpecialDayVOList;

	}

	public static List<ImportRedVO> getImportDayRed(JSONObject jsonObject, List<TSpecialDayVO> daylist) {
		// json is only a scratch variable that both loops share.
		String json = null;
		List<ImportRedVO> importRedVOList = new ArrayList<ImportRedVO>();
		try {
			// First pass: fills the returned list from "list".
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");

				for (int i = 0; i < jsonArray.length(); i++) {
					json = jsonArray.optJSONObject(i).toString();

					importRedVOList.add(JsonUtilComm.jsonToBean(json, ImportRedVO.class));
				}
			}
			// Second pass: fills the caller's day list from "allList", but only when that list is
			// given. A failure in the first pass skips this pass, since both share one try.
			if(jsonObject!=null && daylist != null){
				JSONArray jsonArray1 = jsonObject.optJSONArray("allList");

				// A missing "allList" throws at length(). The catch runs after the returned list
				// is already complete, so it is still returned in full.
				for (int i = 0; i < jsonArray1.length(); i++) {
					json = jsonArray1.optJSONObject(i).toString();

					daylist.add(JsonUtilComm.jsonToBean(json, TSpecialDayVO.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return importRedVOList;

	}

	/**主页数据*/
	public static MainDateVO getMainDate(JSONObject jsonObject) {
		MainDateVO vo = null;
		try {
			// Converts the whole response object rather than a nested key.
			vo = JsonUtilComm.jsonToBean(jsonObject.toString(), MainDateVO.class);
		} catch (Exception e) {
			e.printStackTrace();
			// An explicit null on failure, which is the same outcome as vo simply staying null.
			return null;
		}
		return vo;
	}

	/**
	 * 获取卡券列表
	 */
	public static void getTicket(List<TTicketInfoVO> tickets, JSONObject jsonObject) {

		try {

			// Tickets are appended only when "list" is present and not JSON null; the caller's
			// list is never cleared.
			if (jsonObject != null && !jsonObject.isNull("list")) {
				JSONArray jsonArray = jsonObject.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					TTicketInfoVO ticket = JsonUtilComm.jsonToBean(json, TTicketInfoVO.class);
					tickets.add(ticket);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void getTicketPushForm(List<TTicketPushVO> topList, List<TTicketPushVO> downList, JSONObject jsonObject) {

		try {

			if (jsonObject != null) {
				// "topList" fills topList first, then "downList" fills downList. If "topList" is
				// missing, the throw at length() also skips "downList".
				JSONArray topListList = jsonObject.optJSONArray("topList");
				for (int i = 0; i < topListList.length(); i++) {
					String json = topListList.optJSONObject(i).toString();

					topList.add(JsonUtilComm.jsonToBean(json, TTicketPushVO.class));

				}
				JSONArray downListList = jsonObject.optJSONArray("downList");
				for (int i = 0; i < downListList.length(); i++) {
					String json = downListList.optJSONObject(i).toString();

					downList.add(JsonUtilComm.jsonToBean(json, TTicketPushVO.class));

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 优惠统计中某一个人的约单信息
	 * @param order
	 * @param itemNull
	 * @param jsonObject
	 */
	public static void getFavorable1(List<OrderInfoVO> order, List<List<DetailVO>> itemNull, JSONObject jsonObject,
			BaseActivity activity,BaseFragment fragment, ListView lv, SwipeToLoadLayout mSwipeToLoadLayout, String type) {

		try {
			// One page of orders; each order also yields one picture or detail list for the
			// parallel itemNull list.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					OrderInfoVO orderInformation = JsonUtilComm.jsonToBean(json, OrderInfoVO.class);

					// order and itemNull grow together: each order adds exactly one entry to
					// itemNull, at the same index.
					order.add(orderInformation);
					// A non-empty type takes the detail-list path, while an empty type takes the
					// order's voList instead.
					if (!Utility.isEmpty(type)) {
						List<DetailVO> detailListItem = new ArrayList<DetailVO>();
						List<DetailVO> list = orderInformation.getDetailList();
						// With two or more details, every detail's picture is gathered onto the
						// first detail, and only that detail is kept, as a one-item list. Example:
						// details with pictures A, B, C give the first detail [A, B, C], and
						// itemNull gets [detail0].
						if (list != null && list.size() > 1) {
							List<String> picList = new ArrayList<String>();
							for (int j = 0; j < list.size(); j++) {
								picList.add(list.get(j).getGoodsPic());
							}
							list.get(0).setGoodsPicList(picList);
							detailListItem.add(list.get(0));
							itemNull.add(detailListItem);
						} else {
							// Zero or one detail is passed on as is, including a null detail list.
							itemNull.add(orderInformation.getDetailList());
						}

					} else {
						itemNull.add(orderInformation.getVoList());
					}

				}
			}

			// Page size here is 5. The activity's addFooter is used when an activity is given;
			// otherwise the fragment's is used.
			if (order != null && jsonArray != null) {
				if(activity != null){
					activity.addFooter(lv, mSwipeToLoadLayout, order.size(), jsonArray.length(), 5);
				}else{
					 fragment.addFooter(lv, mSwipeToLoadLayout, order.size(), jsonArray.length(), 5);
				}



			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 *
	 * 回访红点
	 * @return
	 */
	public static VisitRedVO visitRed(JSONObject jsonObject) {
		VisitRedVO redVO = null;

		try {
			// Reads the nested "tSaleVisitVo" object; null is returned when it is absent.
			JSONObject json = jsonObject.optJSONObject("tSaleVisitVo");
			if (json != null) {
				redVO = JsonUtilComm.jsonToBean(json.toString(), VisitRedVO.class);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return redVO;
	}

	/**
	 * 约单-商品
	 * @param goodsVOList
	 * @param jsonObject
	 */
	public static void getSearch(List<GoodsVO> goodsVOList, JSONObject jsonObject, ListView lv, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// This page of goods from "goodsList" is appended to the caller's accumulated list.
			JSONArray jsonArray = jsonObject.optJSONArray("goodsList");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					GoodsVO goodsVO = JsonUtilComm.jsonToBean(json, GoodsVO.class);

					goodsVOList.add(goodsVO);
				}
			}

			// Load-more is turned off when there is no list or no array, or when the page holds
			// fewer than 10 items and no ListView is given. With a ListView, a short page leaves
			// load-more as it is. Example: 6 items and lv null turn it off; 6 items with lv set
			// change nothing.
			if (goodsVOList == null || jsonArray == null || ((jsonArray.length() < 10) && lv == null)) {// 如果回去条数小于10

				swipeToLoadLayout.setLoadMoreEnabled(false);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获得商品规格map
	 * @param jsonObject
	 * @return
	 */
	public static Map<String, List<String>> getCommodityStandard(JSONObject jsonObject) {
		// Delegates to toMap, so the result keeps the order of specList.
		return toMap(jsonObject);

	}

	/**
	 * 获取库存地图列表
	 *
	 */
	public static List<InventoryMapVO> getInventoryMap(JSONObject jsonObject) {
		List<InventoryMapVO> map = new ArrayList<InventoryMapVO>();
		try {
			// The result is a list, not a map, built from the "storeList" entries in server order.
			JSONArray jsonArray = jsonObject.optJSONArray("storeList");

			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					InventoryMapVO inv = JsonUtilComm.jsonToBean(json, InventoryMapVO.class);
					map.add(inv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 获得map格式的商品规则
	 * @param jsonObject
	 * @return
	 */
	public static Map<String, List<String>> toMap(JSONObject jsonObject) {

		// A LinkedHashMap keeps keys in the order they first appear in specList.
		Map<String, List<String>> goodsConditionMap = new LinkedHashMap<String, List<String>>();

		// There is no try/catch here: a null jsonObject throws to the caller, while a missing
		// "specList" returns an empty map.
		JSONArray jsonArraySpec = jsonObject.optJSONArray("specList");
		if (jsonArraySpec != null) {
			for (int i = 0; i < jsonArraySpec.length(); i++) {

				// Each spec string is split on "_". The first part becomes the key and the
				// remaining parts its values. Example: "Color_Red_Blue" gives Color → [Red, Blue];
				// "Size" alone gives Size → an empty list.
				String[] str = jsonArraySpec.optString(i).split("_");
				List<String> list = new ArrayList<String>();
				for (int j = 1; j < str.length; j++) {

					list.add(str[j]);

				}

				// A repeated key replaces the earlier value list but keeps its original position
				// in the map.
				goodsConditionMap.put(str[0], list);

			}

		}

		return goodsConditionMap;

	}

	public static void getStoreModuleLocation(List<TSTypeVO> tSTypeVOTypeVOList, JSONObject jsonObject) {
		// The caller's list is cleared and then refilled, so it reflects only this response.
		if (tSTypeVOTypeVOList != null && tSTypeVOTypeVOList.size() > 0) {
			tSTypeVOTypeVOList.clear();
		}
		try {

			JSONArray jsonArray = jsonObject.optJSONArray("list");

			if (jsonArray != null && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {

					tSTypeVOTypeVOList.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),
							TSTypeVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取编辑商品图片列表
	 *
	 */
	public static List<CommodityFileVO> getCompileNewCoomodityPic(JSONObject jsonObject) {
		// Returns a LinkedList of picture files from "list"; it is empty when the array is missing
		// or empty.
		List<CommodityFileVO> fileVOList = new LinkedList<CommodityFileVO>();
		try {
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					fileVOList.add(JsonUtilComm.jsonToBean(json, CommodityFileVO.class));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileVOList;
	}

	/**
	 * 获取新商品详情
	 *
	 */
	public static GoodsDetailVO getNewCommodityVo(JSONObject jsonObject) {
		GoodsDetailVO goodsDetailVO = null;
		try {
			// Reads the nested "object"; null is returned when it is absent.
			JSONObject object = jsonObject.optJSONObject("object");
			if (object != null) {
				goodsDetailVO = JsonUtilComm.jsonToBean(object.toString(), GoodsDetailVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsDetailVO;
	}

	/**
	 * 多条商品信息
	 *
	 */
	public static CreateOrderEntity getCreateOrderGoodsBean(List<CreateOrderEntity> orderEntityList,
			JSONObject jsonObject) {
		CreateOrderEntity entity = null;
		try {
			JSONArray jsonArray = jsonObject.optJSONArray("goodsList");
			JSONObject object = jsonObject.optJSONObject("goods");
			// Every "goodsList" entry is appended when the caller's list is given, and entity ends
			// up holding the last one parsed.
			if (jsonArray != null && jsonArray.length() > 0 && orderEntityList != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					entity = JsonUtilComm.jsonToBean(json, CreateOrderEntity.class);
					orderEntityList.add(entity);
				}
			}
			// A "goods" object replaces that result when present. The return value is therefore
			// the single goods bean if one exists, else the last list entry, else null.
			if (object != null) {
				String json = object.toString();
				entity = JsonUtilComm.jsonToBean(json, CreateOrderEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 多条商品信息
	 *
	 */
	public static void getCreateOrderGoodsBean(List<CreateOrderEntity> orderEntityList, List<List<InventoryMapVO>> select, String infoKeepGoods) {
		try {
			// The raw text is parsed as a JSON array; text that is not an array throws
			// JSONException, and nothing is added.
			JSONArray jsonArray = new JSONArray(infoKeepGoods);
			// After the constructor jsonArray cannot be null, so this check comes down to a
			// non-empty array and a given list.
			if(jsonArray != null && jsonArray.length() > 0 && orderEntityList != null){
				for (int i = 0; i < jsonArray.length(); i++) {

					String json = jsonArray.optJSONObject(i).toString();
					CreateOrderEntity entity = JsonUtilComm.jsonToBean(json, CreateOrderEntity.class);
					orderEntityList.add(entity);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*******************************************************************************************************************
	 * 获取我的推荐
	 *
	 */
	public static void getMyRecommend(List<TGuideRecommendInfoVO> recommendList,
			JSONObject jsonObject, BaseActivity activity,ListView lv, SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// This page of recommendations is appended to the caller's accumulated list.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					TGuideRecommendInfoVO recommendInfo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TGuideRecommendInfoVO.class);
					// The URLs of each recommendation's detail items are copied, in order, into
					// its picList before it is added. A recommendation without details keeps
					// whatever picList it already had.
					if(recommendInfo != null && recommendInfo.getList() != null){
						List<String> picList = new ArrayList<>();
						 for(GuideRecmdSimpleDetailVO recommendList1: recommendInfo.getList()){
							 picList.add(recommendList1.getUrl());
						 }
						recommendInfo.setPicList(picList);
					}
					recommendList.add(recommendInfo);
				}
			}

			// Page size 10; the footer call runs whenever the array exists, even when it is empty.
			if (recommendList != null && jsonArray != null) {
				activity.addFooter(lv, swipeToLoadLayout, recommendList.size(), jsonArray.length(), 10);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取新品光影列表
	 *
	 */
	public static void getNewCommodityTime(List<NewCommodityTimeSortVO> list, JSONObject jsonObject) {


		try {
			// New-goods entries are appended in server order; an empty or missing list adds
			// nothing.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					list.add(JsonUtilComm.jsonToBean(json, NewCommodityTimeSortVO.class));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取统计页面数据(最新)
	 *
	 */
	public static ReportNumberVO getStatistics(JSONObject jsonObject) {
		ReportNumberVO reportNumberVO = null;
		try {
			// Reads the nested "object" for the latest statistics; null is returned when it is
			// absent.
			JSONObject object = jsonObject.optJSONObject("object");
			if (object != null) {
				reportNumberVO = JsonUtilComm.jsonToBean(object.toString(), ReportNumberVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportNumberVO;
	}

	/**
	 * 获取统计页面数据(总计)
	 *
	 */
	public static ReportNumberCountVO getStatisticsCount(JSONObject jsonObject) {
		ReportNumberCountVO reportNumberVO = null;
		try {
			// Reads the nested "count" object for the totals; null is returned when it is absent.
			JSONObject object = jsonObject.optJSONObject("count");
			if (object != null) {
				reportNumberVO = JsonUtilComm.jsonToBean(object.toString(), ReportNumberCountVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportNumberVO;
	}

	/**
	 * 获取赚钱详情
	 *
	 */
	public static GoodsDetailVO getMakeMoney(String makeMoneyDetail) {
		GoodsDetailVO goodsDetailVO = null;
		// Takes JSON text rather than a JSONObject. Null text returns null without any attempt at
		// conversion.
		if (makeMoneyDetail != null) {
			try {
				goodsDetailVO = JsonUtilComm.jsonToBean(makeMoneyDetail, GoodsDetailVO.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return goodsDetailVO;
	}

	/**
	 * 获取商品筛选信息
	 *
	 */
	public static void getScreenRule(List<ScreenVO> scrList, JSONObject jsonObject) {
		try {
			// Filter conditions from "conditionList" are appended to the caller's list.
			JSONArray jsonArray = jsonObject.optJSONArray("conditionList");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					scrList.add(JsonUtilComm.jsonToBean(json, ScreenVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取話術列表
	 */
	public static void getTalkList(List<TalkWordsVO> talkWordsList,List<List<TalkWordsVO>> goodsList, JSONObject jsonObject) {
		try {
			// talkWordsList and goodsList stay index-aligned: the nested list of item i goes into
			// goodsList at position i, when goodsList is given.
			JSONArray jsonArray = jsonObject.optJSONArray("voList");

			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					String json = jsonArray.optJSONObject(i).toString();
					TalkWordsVO talk = JsonUtilComm.jsonToBean(json, TalkWordsVO.class);
					talkWordsList.add(talk);
					if(goodsList != null){
						goodsList.add(talk.getList());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取话术轮播图
	 *
	 */
	public static void getTalkPicList(List<TalkWordsVO> talkPicList, JSONObject jsonObject) {
		try {
			// Carousel entries from "voList" are appended without any trimming.
			JSONArray jsonArray = jsonObject.optJSONArray("voList");
			if (jsonArray != null && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {

					String json = jsonArray.optJSONObject(i).toString();
					TalkWordsVO talk = JsonUtilComm.jsonToBean(json, TalkWordsVO.class);
					talkPicList.add(talk);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取更多话术，追加后多出5条时移除前5条
	 *
	 */
	public static void getTalkMoreList(List<TalkWordsVO> talkBeanMoreList, JSONObject jsonObject) {
		try {
			// This page of scripts is appended first; the trim below then decides whether older
			// entries are dropped.
			JSONArray jsonArray = jsonObject.optJSONArray("voList");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {

					String json = jsonArray.optJSONObject(i).toString();
					TalkWordsVO talk = JsonUtilComm.jsonToBean(json, TalkWordsVO.class);
					talkBeanMoreList.add(talk);
				}

				// The trim runs only when the list held exactly 5 entries before this page was
				// appended. Example: 5 old + 8 new = 13 = 8 + 5, so the list is trimmed to the 8
				// new ones; 10 old + 8 new = 18, so there is no trim.
				if (talkBeanMoreList.size() == jsonArray.length() + 5) {
					// Removes index 0 five times. Each pass deletes at i, steps i back so the next
					// pass uses 0 again, and raises b. Once b reaches 6 the remaining passes do
					// nothing, and the loop ends at i = 6.
					int b = 1;
					for (int i = 0; i < b; i++) {
						if (b <= 5) {
							talkBeanMoreList.remove(i);
							i--;
							b++;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**走訪回访*/
	public static void getRecomdeReturn(List<MaintainRecordVO> listnew, JSONObject jSONObject, BaseFragment activity,
			ListView listView, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Visit records for this page are appended to the caller's accumulated list.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {

					listnew.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), MaintainRecordVO.class));

				}
			}
			// stopLoad receives 0 as the page count when the array is missing, so it is called on
			// every pass that does not throw; the page size is 10.
			activity.stopLoad(swipeToLoadLayout, listnew.size(), jsonArray!=null?jsonArray.length():0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**圖標紅點集合*/
	public static void getMcRedNumber(List<String> list, JSONObject jsonObject) {
		try{
			// Each element is read with optString, so numbers arrive as their text form.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 ){
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(jsonArray.optString(i));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/**标题内容集合*/
	public static void getMcTitle(List<MaintainClientVO> list, JSONObject jsonObject) {
		try{

			// Titles come from the key "lst", not "list".
			JSONArray jsonArray = jsonObject.optJSONArray("lst");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), MaintainClientVO.class));
				}
				// After appending, two empty entries are added and the first element of the list
				// is removed. Example: an empty list and 4 items give [item2, item3, item4, blank,
				// blank].
				list.add(new MaintainClientVO());
				list.add(new MaintainClientVO());
				list.remove(0);
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/**获取封面图存储bean*/
	public static CoverBean getCover(String s) {
		CoverBean vo =null;
		try{
			// Text that Utility.isEmpty judges empty gives null without any attempt at conversion.
			if(!Utility.isEmpty(s)){
				vo= JsonUtilComm.jsonToBean(s,CoverBean.class);
			}
		}catch (Exception e ){
			e.printStackTrace();
		}
		return  vo;
	}
	/** 达人节气列表*/
	public static void holidaysList(List<HolidaysVO> list, JSONObject jsonObject) {

		try{
			// Solar-term entries are appended in server order.
			JSONArray  jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length()>0){
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), HolidaysVO.class));

				}

			}
		}catch (Exception e){
		e.printStackTrace();
		}
	}
	/**获取报表信息 **/
	public static ReportNumberVO getReportNumber(JSONObject jsonObject) {

		ReportNumberVO reportNumberVO = null;
		try{
			JSONObject obj =jsonObject.optJSONObject("object");
			// Conversion happens only when Utility.isEmpty judges the nested "object" not empty;
			// otherwise null is returned.
			if(!Utility.isEmpty(obj)){
				reportNumberVO = JsonUtilComm.jsonToBean(obj.toString(), ReportNumberVO.class);
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return reportNumberVO;
	}
	/** 明细表*/
	public static void formDetail(List<ReportNumberVO> reportNumberVOS, JSONObject jsonObject) {

		try{
			// Detail rows are appended as ReportNumberVO beans, the same type that getReportNumber
			// returns for a single report.
			JSONArray jsonArray =jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for (int i = 0; i < jsonArray.length(); i++) {
					reportNumberVOS.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), ReportNumberVO.class));

				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	/** 獲取分享數據*/
	public static ShareCountVO getShareData(String s) {
		ShareCountVO vo =null;
		try{
			// Empty text gives null; otherwise the text is converted directly into a ShareCountVO.
			if(!Utility.isEmpty(s)){
				vo = JsonUtilComm.jsonToBean(s, ShareCountVO.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		return vo;
	}
	public static void goodsType(List<GoodsTypeVO> list, JSONObject jsonObject) {
		try {
			// Goods types are appended; a missing or empty "list" adds nothing.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GoodsTypeVO.class));

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/** 獲取分類下的商品列表*/
	public static void getGoodsList(List<GoodsVO> list, JSONObject jsonObject, BaseFragment fragment,
									  ListView listView, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Goods for this page of the category are appended to the caller's accumulated list.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GoodsVO.class));

				}

			}
			// The fragment's addFooter receives the total count, this page's length and a page
			// size of 10 whenever the array exists.
			if (list != null && jsonArray != null) {
				fragment.addFooter(listView, swipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 獲取分類下的商品列表*/
	public static void getGoodsList(List<GoodsVO> list, List<ScreenVO> screenVOList, JSONObject jsonObject, BaseActivity activity,
								   ListView listView, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// Activity version: besides goods, it also reads filter conditions from the same
			// response.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			JSONArray screenVoJSONArray = jsonObject.optJSONArray("conditionList");

			if (jsonArray != null && jsonArray.length() > 0 && list !=null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GoodsVO.class));

				}

			}
			// Filter conditions from "conditionList" go into screenVOList when that list is given,
			// independently of the goods list.
			if(screenVoJSONArray != null && screenVoJSONArray.length() > 0 && screenVOList != null){

				for (int i = 0; i < screenVoJSONArray.length(); i++) {
					screenVOList.add(JsonUtilComm.jsonToBean(screenVoJSONArray.optJSONObject(i).toString(), ScreenVO.class));

				}

			}

			// The footer is updated only when a ListView is passed; page size 10.
			if (list != null && jsonArray != null && listView != null) {
				activity.addFooter(listView, swipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 商品上下架排序
	 * @param list
	 * @param jsonObject
	 */
	public static void getGoodsListSort(List<GoodsListSortTitleVo> list, JSONObject jsonObject) {

		try{
			// getJSONObject throws on an element that is not an object, and the catch keeps the
			// entries parsed so far.
			JSONArray jsonArray = jsonObject.optJSONArray("sortRuleList");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i=0; i<jsonArray.length(); i++){
					list.add(JsonUtilComm.jsonToBean(jsonArray.getJSONObject(i).toString(),GoodsListSortTitleVo.class));
				}
			}
		}catch (Exception e ){
			e.printStackTrace();
		}

	}
	/** 获取卡券详情*/
	public static TTicketInfoVO getTicket(String jsonString) {
		TTicketInfoVO ticketInfoVO =null;
		try{
			// The text is first parsed into a JSONObject, so text that is not a JSON object fails
			// with JSONException and null is returned.
			JSONObject jsonObject = new JSONObject(jsonString);
			ticketInfoVO = JsonUtilComm.jsonToBean(jsonObject.toString(), TTicketInfoVO.class);

		}catch (Exception e){
			e.printStackTrace();
		}
		return ticketInfoVO;
	}
	/** 资讯详情*/
	public static TNewsEntity getInfo(String jsonString) {
		TNewsEntity news =null;
		try{
			// Same round trip as getTicket(String): text that is not a JSON object gives null.
			JSONObject jsonObject = new JSONObject(jsonString);
			news = JsonUtilComm.jsonToBean(jsonObject.toString(), TNewsEntity.class);

		}catch (Exception e){
			e.printStackTrace();
		}
		return news;
	}
	/** 商品话术详情*/
	public static TalkWordsVO getGoodsTalkEntity(String s) {
		TalkWordsVO talkBean =null;
		try{
			// Same round trip, producing a TalkWordsVO, or null when the text is not a JSON
			// object.
			JSONObject jsonObject = new JSONObject(s);
			talkBean = JsonUtilComm.jsonToBean(jsonObject.toString(), TalkWordsVO.class);

		}catch (Exception e){
			e.printStackTrace();
		}

		return talkBean;
	}

	/** 过滤回访条件列表*/
	public static void getClientList(List<TFocusCustomerVO> customerVo, JSONObject jsonObject, BaseActivity activity, BaseFragment fragment,
	SwipeToLoadLayout swipeToLoadLayout) {
		try {

			// A missing "voList" throws at length(), so nothing reaches stopLoad.
			JSONArray jsonArray = jsonObject.optJSONArray("voList");
			for (int i = 0; i < jsonArray.length(); i++) {
				customerVo.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TFocusCustomerVO.class));
			}
			if (customerVo != null && jsonArray != null) {
				// The fragment takes precedence over the activity, and the page size here is 30,
				// unlike the 10 used elsewhere.
				if(fragment != null){
					fragment.stopLoad(swipeToLoadLayout, customerVo.size(), jsonArray.length(), 30);
				}else if (activity!=null){
					activity.stopLoad(swipeToLoadLayout, customerVo.size(), jsonArray.length(), 30);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 走访回访返回顾客id*/
	public static String getMaintainData(String string) {
		StringBuilder sBuilder = new StringBuilder();
		try {
			// Text that is not a JSON array throws at once, and an empty string is returned.
			JSONArray jsonArray = new JSONArray(string);
			for (int i =0;i<jsonArray.length();i++){
				MaintainRecordVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), MaintainRecordVO.class);

				// Each id is prefixed with a comma, and the leading comma is removed after the
				// loop. Example: ids 7 and 9 give ",7,9", which becomes "7,9"; an empty array
				// gives "".
				sBuilder.append("," + vo.getCustomerId());

			}
			if(sBuilder.length()>0){
				sBuilder.deleteCharAt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sBuilder.toString();
	}

	/** 月销售数据*/
	public static void getMonthForms(List<MonthFormsVO> formsList,JSONObject jsonObject) {
		try {

			// A missing "list" throws at length(), and the caller's list is left unchanged.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				formsList.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), MonthFormsVO.class));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 线下订单列表*/
	public static void getOfflineOrderList(List<OfflineOrderDetailVO> orderList, JSONObject jsonObject,
										   BaseActivity activity, BaseFragment fragment,
										   ListView lv, SwipeToLoadLayout swipeToLoadLayout, String tag) {
		try {
			// The array key comes from tag, so one method serves several order lists taken from
			// differently keyed responses.
			JSONArray jsonArray = jsonObject.optJSONArray(tag);
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					orderList.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), OfflineOrderDetailVO.class));
				}
			}

			// Page size 5. The activity's addFooter is used when an activity is given; otherwise
			// the fragment's is used.
			if (orderList != null && jsonArray != null) {
				if(activity != null){
					activity.addFooter(lv, swipeToLoadLayout, orderList.size(), jsonArray.length(), 5);
				}else{
					fragment.addFooter(lv, swipeToLoadLayout, orderList.size(), jsonArray.length(), 5);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 先出话术*/
	public static void getActTalk(List<TalkWordsVO> list,JSONObject jsonObject) {
		try {
			// Scripts come from "wordsList" and are appended after any existing entries.
			JSONArray jsonArray = jsonObject.optJSONArray("wordsList");
			if(jsonArray != null && jsonArray.length() > 0 ){
				for (int i = 0; i < jsonArray.length(); i++) {

					TalkWordsVO talk = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TalkWordsVO.class);
					list.add(talk);
				}

				// The same five-item trim as getTalkMoreList: it applies only when exactly 5
				// entries preceded this page, and it drops those 5.
				if (list.size() == jsonArray.length() + 5) {
					int b = 1;
					for (int i = 0; i < b; i++) {
						if (b <= 5) {
							list.remove(i);
							i--;
							b++;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取商品分类或标签*/
	public static void getGoodsTalkClassifyOrTag(List<CodeVo> codeList,List<String> list, List<String> tagList, JSONObject jsonObject) {

		try{
			// "typeList" supplies classification beans and "tagList" supplies plain tag strings.
			JSONArray typeArray =  jsonObject.optJSONArray("typeList");
			JSONArray tagArray =  jsonObject.optJSONArray("tagList");
			if(typeArray != null && typeArray.length() > 0){
				for(int i = 0;i<typeArray.length();i++){
					CodeVo vo =  JsonUtilComm.jsonToBean(typeArray.optJSONObject(i).toString(), CodeVo.class);
					// Names go into list only for non-null beans, while codeList receives every
					// bean, null included, so the two lists can differ in length.
					if(vo != null && list !=null){
						list.add(vo.getName());
					}
					if(codeList != null){
						codeList.add(vo);
					}

				}
			}

			// Tags are read with optString, so they are added as text, and only when tagList is
			// given.
			if(tagArray != null && tagArray.length() > 0 && tagList !=null ){

				for(int i = 0 ; i < tagArray.length();i++){
					tagList.add(tagArray.optString(i));
				}

			}

		}catch(Exception e ){
			e.printStackTrace();
		}
	}

	/** 商品话术列表*/
	public static void getGoodsTalkList(List<TalkWordsVO> talkList, JSONObject jsonObject) {

		try {
			JSONArray jsonArray = jsonObject.optJSONArray("wordsList");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					TalkWordsVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TalkWordsVO.class);

					// Beans are added only when talkList is given, though the whole array is still
					// parsed.
					if(talkList != null){
						talkList.add(vo);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 实体店铺列表
	 * @param list
	 * @param jsonObject
	 */
	public static void getPhysicalStore(List<PhysicalStoreEntity> list, JSONObject jsonObject) {
		try {
			// Physical stores come from "storeList" and are appended in server order.
			JSONArray jsonArray = jsonObject.optJSONArray("storeList");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i<jsonArray.length();i++){
					PhysicalStoreEntity physicalStoreEntity  = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),
							PhysicalStoreEntity.class);
					list.add(physicalStoreEntity);
				}

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 微信名片列表
	 * @param list
	 * @param jsonObject
	 */
	public static void weChatList(List<WeChatInfoEntity> list, JSONObject jsonObject, SwipeToLoadLayout mSwipeToLoadLayout,
								  BaseActivity activity, BaseFragment fragment) {
		try {
			// This page of WeChat cards is appended to the caller's accumulated list.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0 ; i < jsonArray.length(); i++){
					WeChatInfoEntity infoEntity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), WeChatInfoEntity.class);
					list.add(infoEntity);
				}
				// stopLoad runs only for a non-empty page, with the fragment first and then the
				// activity; an empty or missing page leaves the layout alone here.
				if(fragment!=null) {
					fragment.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray.length(), 10);
				}else if(activity != null)
					activity.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 全部顧客列表
	 */

	public static void getAllCustomer(List<TFocusCustomerVO> list, JSONObject jsonObject, BaseActivity activity,SwipeToLoadLayout mSwipeToLoadLayout){
		try{
			// This page of customers is appended to the caller's accumulated list.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray!=null && jsonArray.length()>0){
				for(int i = 0; i< jsonArray.length(); i++){
					TFocusCustomerVO vo =JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TFocusCustomerVO.class);
					list.add(vo);
				}

				// stopLoad is skipped for an empty page and when no layout is passed; page size
				// 10.
				if(mSwipeToLoadLayout != null){
					activity.stopLoad(mSwipeToLoadLayout,list.size(), jsonArray.length(), 10);
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 微信名片详情
	 *
	 */
	public static WeChatInfoEntity getWeChatCardEntity(JSONObject jSONObject) {
		WeChatInfoEntity entity = null;
		try {
			// Reads the nested "obj"; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("obj");

			if (obj != null) {
				entity = JsonUtilComm.jsonToBean(obj.toString(), WeChatInfoEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}
	/**
	 * 微信名片修改记录
	 * @param list
	 * @param jsonObject
	 * @param mSwipeToLoadLayout
	 * @param activity
	 */
	public static void weChatUpDateRecordList(List<WeChatInfoEntity> list, JSONObject jsonObject, SwipeToLoadLayout mSwipeToLoadLayout,
									   BaseActivity activity) {
		try {
			// stopLoad is called only after a non-empty page, with page size 10.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0 ; i < jsonArray.length(); i++){
					WeChatInfoEntity infoEntity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), WeChatInfoEntity.class);
					list.add(infoEntity);
				}
				activity.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 微信名片绑定记录
	 * @param list
	 * @param jsonObject
	 * @param mSwipeToLoadLayout
	 * @param activity
	 */
	public static void weChatRelevanceRecordList(List<WeChatRelevanceRecordEntity> list, JSONObject jsonObject,
												 SwipeToLoadLayout mSwipeToLoadLayout, BaseActivity activity) {
		try {
			// Binding records follow the same pattern: they are appended, and stopLoad runs only
			// after a non-empty page.
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0 ; i < jsonArray.length(); i++){
					WeChatRelevanceRecordEntity infoEntity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), WeChatRelevanceRecordEntity.class);
					list.add(infoEntity);
				}
				activity.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 微信名片浏览记录
	 * @param list
	 * @param jsonObject
	 * @param mSwipeToLoadLayout
	 * @param fragment
	 * @param now
	 * @param next
	 */
	public static void weChatBrowseRecordList(List<WeChatBrowseEntity> list, JSONObject jsonObject,
											  SwipeToLoadLayout mSwipeToLoadLayout, BaseFragment fragment,
											Calendar now, Calendar next) {
		try {
			// Browse entries come from "wxTrace".
			JSONArray jsonArray = jsonObject.optJSONArray("wxTrace");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0 ; i < jsonArray.length(); i++){
					WeChatBrowseEntity infoEntity = JsonUtilComm.jsonToBean(
							jsonArray.optJSONObject(i).toString(), WeChatBrowseEntity.class);
					// Grouping runs before the add, so the previous entry passed to
					// TimeUtil.weChatBrowseGroup is the current last element, or null for the
					// first item ever added. The entry's createDate and both calendars are passed
					// along with it.
					TimeUtil.weChatBrowseGroup(list.size() == 0 ? null : list.get(list.size() - 1), infoEntity,
							infoEntity.getCreateDate(), now, next);
					list.add(infoEntity);
				}
			}
			// stopLoad runs even for a missing array, with 0 as the page count; page size 10.
			fragment.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray!=null?jsonArray.length():0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取活动列表
	 * @param list
	 * @param jSONObject
	 */
	public static void promotionList(List<PromotionEntity> list, JSONObject jSONObject, SwipeToLoadLayout mSwipeToLoadLayout, BaseActivity activity) {
		try {
			// Activities come from "goodsActList", not "list".
			JSONArray jsonArray = jSONObject.optJSONArray("goodsActList");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0; i < jsonArray.length(); i++) {
					PromotionEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), PromotionEntity.class);
					list.add(entity);
				}
			}
			// stopLoad is always called when no exception occurs, with 0 as the page count when
			// the array is missing.
			activity.stopLoad(mSwipeToLoadLayout, list.size(), jsonArray!=null?jsonArray.length():0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取活动所有列表
	 * @param list
	 * @param jSONObject
	 */
	public static void promotionList(List<PosterModuleEntity> list, JSONObject jSONObject) {
		try {
			// Overload for poster modules read from "list"; no paging calls.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0; i < jsonArray.length(); i++) {
					PosterModuleEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), PosterModuleEntity.class);
					list.add(entity);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 列表所有品牌
	 * @param list
	 * @param jSONObject
	 */
	public static void brandList(List<BrandListVO> list, JSONObject jSONObject) {
		try{
			// Brands are appended in server order.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for(int i = 0; i <  jsonArray.length(); i++){
					BrandListVO brandListVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),BrandListVO.class);
					list.add(brandListVO);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void specHeaderList(List<GoodsSpecInfoHeaderListVO> list, JSONObject jSONObject) {
		try{
			// Spec header entries are appended in server order.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0){
				for(int i = 0; i <  jsonArray.length(); i++){
					GoodsSpecInfoHeaderListVO headerVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoodsSpecInfoHeaderListVO.class);

					list.add(headerVO);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 我的分类
	 * @param list
	 * @param noChooseList
	 * @param jSONObject
	 */
	public static void selectClassifyList(List<GoodsClassifyVO> list, List<GoodsClassifyVO> noChooseList, JSONObject jSONObject) {
		try{
			// Both arrays sit under a nested "list" object. If it is missing, the call on null
			// throws and neither list is filled.
			JSONObject object = jSONObject.optJSONObject("list");
			JSONArray choose = object.optJSONArray("choose");
			JSONArray noChoose = object.optJSONArray("noChoose");
			if(choose != null && choose.length() >0){
				for(int i = 0; i <  choose.length(); i++){
					GoodsClassifyVO classifyVO = JsonUtilComm.jsonToBean(choose.optJSONObject(i).toString(),GoodsClassifyVO.class);
					list.add(classifyVO);
				}
			}

			// Unselected categories are collected only when noChooseList is given; selected ones
			// always go into list.
			if(noChoose != null && noChoose.length() >0 && noChooseList != null){
				for(int i = 0; i <  noChoose.length(); i++){
					GoodsClassifyVO classifyVO = JsonUtilComm.jsonToBean(noChoose.optJSONObject(i).toString(),GoodsClassifyVO.class);
					noChooseList.add(classifyVO);
				}
			}

		}catch (Exception e){

			e.printStackTrace();
		}
	}

	public static void selectClassifyGoodsCountList(List<GoodsClassifyVO> list, List<GoodsClassifyVO> noChooseList, JSONObject jSONObject) {
		try{
			JSONArray shownList = jSONObject.optJSONArray("list");
			JSONArray hideList = jSONObject.optJSONArray("hideList");
			if (shownList != null && shownList.length() > 0) {
				if(list != null){
					for(int i  = 0 ; i < shownList.length(); i++){
						JSONObject o= shownList.optJSONObject(i);
						GoodsClassifyVO vo =null;
						// For each count entry, the list is scanned for the first bean whose id
						// equals the entry's "id", and that bean's number is set from "count".
						// Entries with no match change nothing. Example: {id:"3", count:"12"} sets
						// number "12" on the bean with id "3".
						for(int k=0;k<list.size();k++){
							vo = list.get(k);
							String id = o.optString("id");
							if(vo.getId().equals(id)){
								vo.setNumber(o.optString("count"));
								break;
							}
						}

					}
				}

			}
			// The same matching is applied to hidden categories against noChooseList.
			if(hideList != null && hideList.length()>0){
				if( noChooseList != null){
					for(int i  = 0 ; i < hideList.length(); i++){
						JSONObject o= hideList.optJSONObject(i);
						GoodsClassifyVO vo =null;
						for(int k=0;k< noChooseList.size();k++){
							vo = noChooseList.get(k);
							String id = o.optString("id");
							if(vo.getId().equals(id)){
								vo.setNumber(o.optString("count")); break;
							}
						}

					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}

	public static void editClassify(List<GoodsClassifyVO> list, JSONObject jSONObject) {

		try{
			// Categories are appended only when the caller's list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0 && list != null){
				for( int i = 0; i < jsonArray .length(); i++){
					GoodsClassifyVO classifyVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoodsClassifyVO.class);
					list.add(classifyVO);
				}
			}

		}catch (Exception e){

			e.printStackTrace();
		}
	}

	/**
	 * 编辑商品
	 * @param jSONObject
	 * @return
	 */
	public static PutawayGoodsVO getCompileGoodsEntity(JSONObject jSONObject) {
		PutawayGoodsVO vo=null;
		try{
			JSONObject jsonObject = jSONObject.optJSONObject("goodsEditVO");
			if(jsonObject != null){
				vo = JsonUtilComm.jsonToBean(jsonObject.toString(),PutawayGoodsVO.class);

			}else{
				// Without "goodsEditVO" a new empty bean is returned, so the result is null only
				// if conversion throws.
				vo = new PutawayGoodsVO();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		return vo;
	}

	/**
	 * 卡券列表
	 * @param list
	 * @param jSONObject
	 */
	public static void ticketTemplateList(JSONObject jSONObject, List<TicketTemplateVO> list) {
		try{
			// Templates are appended only when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray !=null && jsonArray.length()>0 && list != null){
				for(int i = 0; i < jsonArray.length(); i++){
					TicketTemplateVO ticketTemplateVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TicketTemplateVO.class);
					list.add(ticketTemplateVO);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 卡券返回参数
	 * @param jSONObject
	 * @return
	 */
	public static CreateTicketVO getTicketInfo(JSONObject jSONObject) {
		CreateTicketVO createTicketVO = null;
		try{
			// Reads the nested "obj"; null is returned when it is absent.
			JSONObject jObject = jSONObject.optJSONObject("obj");
			if(jObject != null){
				createTicketVO = JsonUtilComm.jsonToBean(jObject.toString(),CreateTicketVO.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return createTicketVO;
	}
	/**
	 * 新增商品公司分类
	 * @param classifyVOList
	 * @param jSONObject
	 */
	public static void getCompanyClassify(List<GoodsClassifyVO> classifyVOList, JSONObject jSONObject) {

		try{
			// Company categories are appended only when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0 && classifyVOList != null){
				for( int i = 0; i < jsonArray .length(); i++){
					GoodsClassifyVO classifyVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoodsClassifyVO.class);
					classifyVOList.add(classifyVO);
				}
			}

		}catch (Exception e){

			e.printStackTrace();
		}

	}

	public static PersonDetailInfoVO getGuideInfo(JSONObject jsonObject,String infoGuide) {
		PersonDetailInfoVO vo=null;
		try {
			if(jsonObject != null){
				// The nested key is chosen by infoGuide. A missing key throws at toString, and the
				// catch returns null.
				vo =  JsonUtilComm.jsonToBean(jsonObject.optJSONObject(infoGuide).toString(),PersonDetailInfoVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public static void searchStore(JSONObject jsonObject, List<SearchStoreVO> list) {
		try {
			// Reads "store" as an array of search results.
			JSONArray jsonArray = jsonObject.optJSONArray("store");
			if(jsonArray != null && jsonArray.length() >0 && list != null ){
				for(int i = 0; i < jsonArray.length() ; i++){
					SearchStoreVO storeVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), SearchStoreVO.class);
					list .add(storeVO);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static CreateStoreVO storeInfo(JSONObject jSONObject) {
		CreateStoreVO storeVO = null;
		try {
			// Uses the same key "store" as searchStore, but reads it here as a single object.
			JSONObject store = jSONObject.optJSONObject("store");
			if(store != null){
				storeVO = JsonUtilComm.jsonToBean(store.toString(), CreateStoreVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return storeVO;
	}

	public static void applyStoreRecord(JSONObject jSONObject, List<ApplyStoreRecordVO> list) {
		try {
			// Application records are appended only when the list is given.
			JSONArray jsonArray = jSONObject .optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0 && list != null){
				for(int i = 0; i < jsonArray.length(); i++){
					ApplyStoreRecordVO recordVO = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),ApplyStoreRecordVO.class);
					list.add(recordVO);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void reciverTicketList(JSONObject jSONObject, List<TicketReceiverVO> list, BaseFragment fragment, SwipeToLoadLayout layout) {
		try {
			// This page of receivers is appended when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && list != null){
				for(int i = 0; i < jsonArray.length(); i++){
					TicketReceiverVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TicketReceiverVO.class);
					list.add(vo);
				}
			}
			// stopLoad is always called when no exception occurs, with 0 as the page count when
			// the array is missing; page size 10.
			fragment.stopLoad(layout,list.size(),jsonArray!=null?jsonArray.length():0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void getTicketStoreList(JSONObject jSONObject, List<TTicketStoreVO> list) {
		try {
			// Ticket stores are appended only when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() >0  && list != null){
				for(int i = 0;i<jsonArray.length();i++){
					TTicketStoreVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TTicketStoreVO.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static OrderMainVO getOrderMoney(JSONObject jSONObject) {

		OrderMainVO orderMainVO = null;
		try {
			if(jSONObject != null){
				// Converts the whole response into the order-amount bean; null input gives null.
				orderMainVO = JsonUtilComm.jsonToBean(jSONObject.toString(), OrderMainVO.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return orderMainVO;
	}

	public static List<AppPermissionVO> getAppPermission(JSONObject jSONObject) {
		List<AppPermissionVO> list = new ArrayList<>();
		try {
			// A fresh list is built, so callers never receive null from this method.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0, len = jsonArray.length(); i< len; i++){
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), AppPermissionVO.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	public static List<AppPermissionVO> getAppPermission1(JSONObject jSONObject) {
		List<AppPermissionVO> list = null;
		try {
			// get throws when "list" is missing, so the catch returns null rather than an empty
			// list; the element type is whatever JsonUtilComm.jsonToList produces.
			list = JsonUtilComm.jsonToList(jSONObject.get("list").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	public static void getAddressList(JSONObject jSONObject, List<CustomerAddressListEntity> customerAddressList) {
		try {
			// Addresses are appended only when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && customerAddressList != null ){
				for(int i = 0;i<jsonArray.length();i++){
					CustomerAddressListEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),CustomerAddressListEntity.class);
					customerAddressList.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void weChatAllList(List<TWeixinTraceEntity> list, JSONObject jSONObject, SwipeToLoadLayout swipeToLoadLayout, BaseActivity activity, BaseFragment fragment) {
		try {

			// Trace entries from "wxTrace" are appended. stopLoad follows only for a non-empty
			// page, with the fragment first.
			JSONArray jsonArray = jSONObject.optJSONArray("wxTrace");
			if(jsonArray != null && jsonArray.length() >0){
				for (int i = 0 ; i < jsonArray.length(); i++){
					TWeixinTraceEntity traceEntity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TWeixinTraceEntity.class);
					list.add(traceEntity);
				}
				if(fragment != null){
					fragment.stopLoad(swipeToLoadLayout, list.size(), jsonArray.length(), 10);
				}else if(activity != null)
				activity.stopLoad(swipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static WeChatRelevanceRecordEntity getRelevanceRecord(JSONObject jSONObject) {
		WeChatRelevanceRecordEntity wxBindInfo =null;
		try {
			// Reads "wxBindInfo"; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("wxBindInfo");
			if(obj != null){
				wxBindInfo = JsonUtilComm.jsonToBean(obj.toString(),WeChatRelevanceRecordEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wxBindInfo;
	}

	public static OrderInfoVO getOrderDetails(JSONObject jSONObject) {
		OrderInfoVO vo = null;
		try {
			// Reads the nested "object" of the order; null is returned when it is absent.
			JSONObject object = jSONObject.optJSONObject("object");
			if(object != null){
				vo = JsonUtilComm.jsonToBean(object.toString(),OrderInfoVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public static PromotionEntity getPromotionDetails(JSONObject jSONObject) {
		PromotionEntity entity = null;
		try {
			// Reads the nested "obj" of the promotion; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("obj");
			if(obj != null){
				entity = JsonUtilComm.jsonToBean(obj.toString(),PromotionEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	public static PushSetEntity getPushSetList(JSONObject jSONObject) {

		PushSetEntity pushSetEntity =null;
		try {
			// Conversion runs only for a present, non-null "obj"; otherwise null is returned.
			if(jSONObject != null && !jSONObject.isNull("obj")){
				JSONObject jsonObject = jSONObject.optJSONObject("obj");
				pushSetEntity =   JsonUtilComm.jsonToBean(jsonObject.toString(),PushSetEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  pushSetEntity;
	}

	public static void getNotificationList(JSONObject jSONObject, List<NotificationEntity> list, SwipeToLoadLayout swipeToLoadLayout) {
		try {
			// This page of notifications is appended when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && list != null){
				for(int i = 0; i < jsonArray.length(); i++){
					NotificationEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), NotificationEntity.class);
					list.add(entity);
				}
			}
			// Load-more is switched off for a missing array or a page of fewer than 10; a full
			// page of 10 leaves it on.
			if (list == null || jsonArray==null || (jsonArray.length()) < 10) {

				swipeToLoadLayout.setLoadMoreEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static OrderFareEntity getFare(JSONObject jSONObject) {
		OrderFareEntity fareEntity = null;
		try {
			// Reads "fareTemplate"; null is returned when it is absent.
			JSONObject object = jSONObject.optJSONObject("fareTemplate");
			if(object != null ){
				fareEntity = JsonUtilComm.jsonToBean(object.toString(),OrderFareEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fareEntity;
	}

	public static void getFourMaterial(JSONObject jSONObject, List<MaterialEntity> mList) {
		try {
			// Materials are appended only when the list is given; there are no paging calls.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && mList != null){
				for(int i = 0 ; i < jsonArray.length(); i++){
					MaterialEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),MaterialEntity.class);
					mList.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MaterialEntity getMaterialDetail(JSONObject jSONObject) {

		MaterialEntity entity = null;
		try {
			// Reads the nested "obj" of one material; null is returned when it is absent.
			JSONObject object = jSONObject.optJSONObject("obj");
			if(object != null){
				entity = JsonUtilComm.jsonToBean(object.toString(),MaterialEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public static void getMaterialList(JSONObject jSONObject, List<MaterialEntity> mList, SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// This page of materials is appended to the caller's accumulated list.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && mList != null){
				for(int i = 0 ; i< jsonArray.length(); i++){
					MaterialEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),MaterialEntity.class);
					mList.add(entity);
				}
			}

			// Same rule as getNotificationList: a page shorter than 10, or none at all, switches
			// load-more off.
			if (mList == null || jsonArray==null || (jsonArray.length()) < 10) {

				swipeToLoadLayout.setLoadMoreEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static TicketCountVO getTicketCount(JSONObject jSONObject) {

		TicketCountVO vo = null;
		try {
			// Reads the nested "obj" counts; null is returned when it is absent.
			JSONObject object = jSONObject.optJSONObject("obj");
			if(object != null){
				vo = JsonUtilComm.jsonToBean(object.toString(),TicketCountVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public static CenturieVO getCenturie(JSONObject jSONObject) {
		CenturieVO vo = null;
		try {
			// Reads the nested "obj"; null is returned when it is absent.
			JSONObject object = jSONObject.optJSONObject("obj");
			if(object != null){
				vo = JsonUtilComm.jsonToBean(object.toString(),CenturieVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public static void getTicketGiftList(List<TicketGiftVO> list, JSONObject jSONObject, String existTicket) {

		try {
			// The array key comes from existTicket, so one method reads different gift lists.
			if(jSONObject != null && !jSONObject.isNull(existTicket)){
				JSONArray jsonArray = jSONObject.optJSONArray(existTicket);
				for (int i = 0; i< jsonArray.length(); i++){
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TicketGiftVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getCenturieCutomerHeadImg(List<String> list, JSONObject jSONObject) {
		try {
			// Head-image URLs are appended as plain strings via optString.
			if(jSONObject != null && !jSONObject.isNull("list")){
				JSONArray jsonArray = jSONObject.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++){
					list.add(jsonArray.optString(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public static void getGoldDetail(BaseActivity activity, JSONObject jSONObject, List<GoldDetail> list, SwipeToLoadLayout swipeToLoadLayout, ListView listView) {
		try {
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			// This page of gold records is appended when the list is given.
			if(jsonArray != null && jsonArray.length() > 0 && list != null){
				for(int i =0;i < jsonArray.length();i++){
					GoldDetail goldDetail = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GoldDetail.class);
					list.add(goldDetail);
				}
			}

			// The footer is updated whenever the array exists, with page size 10.
			if(list!=null && jsonArray != null){
				activity.addFooter(listView, swipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}


	}

	public static void getTaskInfo(List<TaskCountEntity> list, JSONObject jSONObject, String type) {

		try {
			// The array key comes from type, so one method reads several task groups.
			if(jSONObject != null && !jSONObject.isNull(type)){
				JSONArray jsonArray = jSONObject.optJSONArray(type);
				for (int i = 0; i < jsonArray.length(); i++){
					TaskCountEntity vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), TaskCountEntity.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	public static void getGoldRanking(JSONObject jSONObject, List<GoldRankingEntity> list, SwipeToLoadLayout swipeToLoadLayout) {

		try {
			// This page of rankings is appended when the list is given.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0 && list !=null){
				for(int i = 0; i< jsonArray.length(); i++){
					GoldRankingEntity entity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoldRankingEntity.class);
					list.add(entity);
				}
			}
			// A page shorter than 10, or none at all, switches load-more off.
			if (list == null || jsonArray==null || (jsonArray.length()) < 10) {

				swipeToLoadLayout.setLoadMoreEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static GoldRankingEntity getMySelfRanking(JSONObject jSONObject) {

		GoldRankingEntity rankingEntity = null;
		try {
			// The user's own ranking is read from "obj"; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("obj");
			if(obj != null){
				rankingEntity = JsonUtilComm.jsonToBean(obj.toString(), GoldRankingEntity.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rankingEntity;
	}

	/** 获取引导金币说明信息*/
	public static GuideGoldInfo getGuideGoldInfo(JSONObject jSONObject) {
		GuideGoldInfo goldInfo = null;
		// Converts the whole response; null input gives null.
		if(jSONObject != null){
			try {
				goldInfo = JsonUtilComm.jsonToBean(jSONObject.toString(), GuideGoldInfo.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return goldInfo;
	}

	/** 生日顧客列表*/
	public static void getBirthdayCustomerList(List<BirthdayCustomerEntity> list, JSONObject jSONObject, Calendar now) {
		try {

			if(jSONObject != null && !jSONObject.isNull("list")){
				JSONArray jsonArray = jSONObject.optJSONArray("list");
				// One entity is reused for all items; it only carries the have-year flag that each
				// item's date is converted with.
				CustomerFileNameOrValueEntity info =new CustomerFileNameOrValueEntity();
				for(int i = 0 ;i<jsonArray.length();i++){
					BirthdayCustomerEntity vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), BirthdayCustomerEntity.class);
					// Falls back to EXIST_YEAR when an item has no have-year value. The flag must
					// be set before the next line's conversion reads it.
					info.setBirthdayHaveYear(Utility.isNotEmpty(vo.getHaveYear())?vo.getHaveYear():CustomerFileNameOrValueEntity.EXIST_YEAR);
					// The special-day text is replaced by the value that
					// TimeUtil.birthdayTextToTimeStamp derives from it.
					vo.setSpecialDay(TimeUtil.birthdayTextToTimeStamp(info,vo.getSpecialDay()));
					if(now != null){
						// Grouping is skipped when now is null. Otherwise it compares against the
						// last element already in the list (null for the first), so it must run
						// before the add.
						TimeUtil.portListGroup(list.size() == 0 ? null : list.get(list.size() - 1), vo, now);
					}

					list.add(vo);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}



	}

	public static void getGreetingCardList(List<GreetingCardEntity> list, JSONObject jSONObject, boolean lookAll) {
		try {
			if(jSONObject != null && !jSONObject.isNull("list") ){
				JSONArray jsonArray = jSONObject.optJSONArray("list");
				for(int i = 0 ;i < jsonArray.length() ;i++){
					// Without lookAll the method returns once index 5 is reached, so at most the
					// first five cards (indices 0 to 4) are added.
					if(!lookAll){
						if(i>4){
							return;
						}
					}
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GreetingCardEntity.class));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void greetingCardHistory(List<GreetingCardHistoryEntity> list, JSONObject jSONObject, SwipeToLoadLayout swipeToLoadLayout, BaseActivity activity) {

		try {
			// History entries are appended; stopLoad runs only after a non-empty page.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GreetingCardHistoryEntity.class));
				}
				activity.stopLoad(swipeToLoadLayout, list.size(), jsonArray.length(), 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static GreetingCardEntity getGreetingCardHistoryDetail(JSONObject jSONObject) {

		GreetingCardEntity greetingCardEntity = null;
		try {
			// The entry is parsed as a history record, then copied into a new GreetingCardEntity.
			JSONObject o = jSONObject.optJSONObject("obj");
			if(o != null){
				GreetingCardHistoryEntity historyEntity = JsonUtilComm.jsonToBean(o.toString(), GreetingCardHistoryEntity.class);
				greetingCardEntity =new GreetingCardEntity();
				GreetingCardEntityChange(greetingCardEntity,historyEntity);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return greetingCardEntity;
	}

	public static void GreetingCardEntityChange(GreetingCardEntity greetingCardEntity, GreetingCardHistoryEntity historyEntity) {
		// The card's id is taken from the history's template id, not from the history's own id.
		greetingCardEntity.setId(historyEntity.getTemplateId());
		greetingCardEntity.setName(historyEntity.getName());
		greetingCardEntity.setCoverPic(historyEntity.getCoverPic());
		greetingCardEntity.setInnerPic(historyEntity.getInnerPic());
		greetingCardEntity.setWords(historyEntity.getWords());
		greetingCardEntity.setType(historyEntity.getType());
		greetingCardEntity.setPushTitle(historyEntity.getPushTitle());
	}

	public static void getTicketCustomerList(List<TicketCustomerVO> list, JSONObject jSONObject, SwipeToLoadLayout swipeToLoadLayout, BaseActivity activity) {
		try {
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			// This page of ticket customers is appended to the caller's list.
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i<jsonArray.length();i++){
					TicketCustomerVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TicketCustomerVO.class);
					list.add(vo);
				}
				// Reached only with a non-empty array, so the null test always picks the array
				// length.
				activity.stopLoad(swipeToLoadLayout, list.size(), jsonArray!=null?jsonArray.length():0, 10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}



	}

	public static TFocusCustomerVO getCustomerByVerificationTicket(JSONObject jSONObject) {
		TFocusCustomerVO vo = null;
		try {
			// Reads the nested "obj" customer; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("obj");
			if(obj != null){
				vo = JsonUtilComm.jsonToBean(obj.toString(),TFocusCustomerVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/** 獲取卡券两个列表*/
	public static void getTicketTwo(List<TTicketInfoVO> weekvo, List<TTicketInfoVO> monthvo, JSONObject jSONObject) {

		try {
			// "list1" fills weekvo and "list2" fills monthvo; each key is checked on its own, so
			// one can be absent without affecting the other.
			if (jSONObject != null && !jSONObject.isNull("list1")) {

				JSONArray jsonArray = jSONObject.optJSONArray("list1");
				for (int i = 0; i< jsonArray.length(); i++){
					weekvo.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TTicketInfoVO.class));
				}
			}
			if (jSONObject != null && !jSONObject.isNull("list2")) {
				JSONArray jsonArray = jSONObject.optJSONArray("list2");
				for (int i = 0; i< jsonArray.length(); i++){
					monthvo.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TTicketInfoVO.class));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getTicketByWeChatCardList(List<TicketWeChatVO> list, JSONObject jSONObject) {

		try {
			// Tickets bound to WeChat cards are appended in server order.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for (int i = 0; i< jsonArray.length(); i++){
					TicketWeChatVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),TicketWeChatVO.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getGoodsPic(List<GoodsPicVO> list, JSONObject jSONObject) {

		try {
			// Goods pictures are appended in server order.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0; i< jsonArray.length();i++){
					GoodsPicVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoodsPicVO.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void getGoodsVideo(List<GoodsVideoVO> list, JSONObject jSONObject) {

		try {
			// Goods videos are appended in server order.
			JSONArray jsonArray = jSONObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i=0;i<jsonArray.length();i++){
					GoodsVideoVO vo = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(),GoodsVideoVO.class);
					list.add(vo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	public static NewOfflineOrderDetailVO getQuickOrderDetail(JSONObject jSONObject) {
		NewOfflineOrderDetailVO vo = null;
		try {
			// Reads the nested "obj" order detail; null is returned when it is absent.
			JSONObject obj = jSONObject.optJSONObject("obj");

			if(obj != null){
				vo = JsonUtilComm.jsonToBean(obj.toString(), NewOfflineOrderDetailVO.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	/** 獲取分類篩選條件*/
	public static void getGoodsScreenAndSort( JSONObject jSONObject, List<GoodsScreenVO> condition1, List<GoodsScreenVO> condition2,
	List<GoodsScreenVO> condition3, List<BrandVO> brandList, List<ClassifyVO> typeList, Map<String, String> sortMap) {
		try {
			JSONArray jsonArray = jSONObject.optJSONArray("categoryFilterList");

			// Each of the five filter arrays is parsed only when its target list is given.
			if(jsonArray != null && jsonArray.length() > 0 && condition1 != null){
				for (int i = 0; i < jsonArray.length(); i++) {
					condition1.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), GoodsScreenVO.class));
				}
			}

			JSONArray jsonArray2 = jSONObject.optJSONArray("quickFilterList");

			if (jsonArray2 != null && jsonArray2.length() > 0 && condition2 != null) {
				for (int i = 0; i < jsonArray2.length(); i++) {
					condition2.add(JsonUtilComm.jsonToBean(jsonArray2.optJSONObject(i).toString(), GoodsScreenVO.class));
				}
			}
			JSONArray jsonArray3 = jSONObject.optJSONArray("lifehallFilterList");

			if (jsonArray3 != null && jsonArray3.length() > 0 && condition3 != null) {
				for (int i = 0; i < jsonArray3.length(); i++) {
					condition3.add(JsonUtilComm.jsonToBean(jsonArray3.optJSONObject(i).toString(), GoodsScreenVO.class));
				}
			}
			JSONArray jsonArray4 = jSONObject.optJSONArray("brandList");
			if (jsonArray4 != null && jsonArray4.length() > 0 && brandList != null) {
				for (int i = 0; i < jsonArray4.length(); i++) {
					brandList.add(JsonUtilComm.jsonToBean(jsonArray4.optJSONObject(i).toString(), BrandVO.class));
				}
			}
			JSONArray jsonArray5 = jSONObject.optJSONArray("categoryList");
			if (jsonArray5 != null && jsonArray5.length() > 0 && typeList != null) {
				for (int i = 0; i < jsonArray5.length(); i++) {
					typeList.add(JsonUtilComm.jsonToBean(jsonArray5.optJSONObject(i).toString(), ClassifyVO.class));
				}
			}
			JSONArray sortArray = jSONObject.optJSONArray("sortRuleList");
			// Only the first sortRuleList element is read. Its sortRule maps are merged into
			// sortMap, so a key repeated in a later map overwrites the earlier value.
			if(sortArray != null && sortArray.length() > 0){
				GoodsListSortTitleVo vo = JsonUtilComm.jsonToBean(sortArray.optJSONObject(0).toString(), GoodsListSortTitleVo.class);

				if(vo != null && sortMap != null){
					List<Map<String,String>> sort = vo.getSortRule();
					for(Map<String,String> map : sort ){
						Set<String> keys = map.keySet();
						for (String s : keys) {
							sortMap.put(s,map.get(s));
						}
					}
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public static BaseObjectBean<CenturieCustomerEntity> getWeChatBindCustomer(JSONObject jsonObject) {
		BaseObjectBean<CenturieCustomerEntity> baseObj =null;
		// There is no try/catch here, so a null input or a conversion failure reaches the caller.
		JSONObject obj = jsonObject.optJSONObject("obj");
		if( obj != null){

			// The whole response, not just "obj", is converted through a TypeToken so that Gson
			// keeps the generic CenturieCustomerEntity type.
			baseObj = JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<CenturieCustomerEntity>>(){}.getType());
		}else{
			// An absent "obj" yields an empty wrapper rather than null.
			baseObj = new BaseObjectBean<>();
		}

		return baseObj;
	}


	public static String getCustomerFileBasicsEntity(Map<String, CustomerFileNameOrValueEntity> map, JSONObject object) {
		String phone = "";
		if (object != null) {
			JSONObject jSONObject = object.optJSONObject("object");

			if (jSONObject != null) {
				Map<String, String> responseMap = JsonUtilComm.jsonToStringMap(jSONObject.toString());
				if (map != null && responseMap != null) {
					// Iterates over the caller's field keys, so only fields already in map are
					// filled.
					Iterator<String> it = map.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next();
						CustomerFileNameOrValueEntity entity = map.get(key);
						// A non-empty birthday first sets the calendar type (default
						// BIRTHDAY_SOLAR) and year flag (default EXIST_YEAR) on the entity, then
						// converts the text, because birthdayTextToTimeStamp is handed that
						// entity.
						if (key.equals("birthday") && Utility.isNotEmpty(responseMap.get("birthday"))) {
							entity.setBirthdayType(Utility.isNotEmpty(responseMap.get("birthdayType")) ? Integer.parseInt(responseMap.get("birthdayType") + "") : CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR);
							entity.setBirthdayHaveYear(Utility.isNotEmpty(responseMap.get("birthdayHaveYear")) ? Integer.parseInt(responseMap.get("birthdayHaveYear") + "") : CustomerFileNameOrValueEntity.EXIST_YEAR);
							entity.setValue(TimeUtil.birthdayTextToTimeStamp(entity, responseMap.get("birthday") + ""));

						} else if(key.equals("sex")&& Utility.isNotEmpty(responseMap.get("sex"))){
							// sex is parsed as an integer: SEX_MAN gives "男", and any other number
							// gives "女".
							entity.setValue(Integer.parseInt(responseMap.get("sex")+"")==CustomerFileNameOrValueEntity.SEX_MAN?"男":"女");
						} else if(key.equals("remind")&& Utility.isNotEmpty(responseMap.get("remind"))){
							// A remind value of 1 gives "需要"; any other number gives "不需要".
							entity.setValue(Integer.parseInt(responseMap.get("remind") + "") == 1 ? "需要" : "不需要");
						}else{
							// Every other key, and birthday, sex or remind when empty, takes the
							// raw value. A key missing from the response becomes the text "null"
							// through string concatenation.
							entity.setValue(responseMap.get(key) + "");
						}

					}
					// The returned phone is the "phoneValidate" value, or "" when the object or
					// either map is absent.
					phone = responseMap.get("phoneValidate");
				}


			}

		}

		return phone;
	}

	/** 获取顾客地址数量*/
	public static void getCustomerAddressCount(Map<String, CustomerFileNameOrValueEntity> customerbasicsMap,
	JSONObject jsonObject) {

		if(jsonObject != null){
			JSONObject object = jsonObject.optJSONObject("object");
			if(object != null ){
				Map<String,String> map = JsonUtilComm.jsonToStringMap(object.toString());
				if(customerbasicsMap != null && map != null){
					// Only the "addressNum" entry is updated, and the map must already contain
					// that key.
					CustomerFileNameOrValueEntity entity = customerbasicsMap.get("addressNum");
					entity.setValue(map.get("addressNum"));
				}
			}
		}

	}

	/** 顧客標簽*/
	public static void getCustomerFileTagList(List<String> tagList, JSONObject jSONObject, Map<String, CustomerFileNameOrValueEntity> map) {

		if(jSONObject != null ){
			JSONObject object = jSONObject.optJSONObject("object");
			if(object != null && tagList != null ){
				// tagList is cleared only once a nested object exists, so a response without it
				// keeps the old tags.
				tagList.clear();
				Map<String, Object> responseMap = JsonUtilComm.jsonToMap(object.toString());
				if(tagList != null && responseMap != null)
					for ( Iterator<String> it=map.keySet().iterator();it.hasNext();) {
						String key = it.next();
						// Keys come from the caller's map, so tag order follows that map's
						// iteration order; missing values concatenate to "null".
						String value = responseMap.get(key)+"";
						if(Utility.isNotEmpty(value)){
							// Values longer than 20 characters keep the first 20 plus "...".
							// Example: a 25-character value becomes 23 characters.
							if(value.length()> 20){
								value = value.substring(0,20)+"...";
							}
							tagList.add(value);
						}
					}
			}
		}

	}

	/** 會員等級*/
	public static void getVipList(List<CustomerVipEntity> list, JSONObject jsonObject) {
		try {

			// Member levels are appended in server order.
			JSONArray  jsonArray = jsonObject.optJSONArray("list");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i =0; i< jsonArray.length(); i++){

					list.add(JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), CustomerVipEntity.class));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/** 客戶自定義字段*/
	public static void getCustomerFileCustom(List<CustomerFileCustomEntity> basicList, JSONObject jSONObject, Map<String, String> map) {

		try {
			JSONArray jsonArray = jSONObject.optJSONArray("list");

			if(jsonArray != null && jsonArray.length() > 0){

				for(int i = 0; i< jsonArray.length(); i++){
					CustomerFileCustomEntity fileCustomEntity = JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), CustomerFileCustomEntity.class);
					// Non-empty answers are recorded in the caller's map under the field id.
					if(Utility.isNotEmpty(fileCustomEntity.getAnswers())){
						map.put(fileCustomEntity.getId() , fileCustomEntity.getAnswers());
					}
					List<CustomerFileCustomAnswerEntity> answerEntityList = fileCustomEntity.getList();
					if(Utility.isNotEmpty(fileCustomEntity.getTagValues())){
						String values = fileCustomEntity.getTagValues();
						// Full-width commas are normalised to ASCII commas before the tag choices
						// are split.
						values = values.replaceAll("，",",");
						String[] tagValues = values.split(",");
						String[] answers = null;
						if(Utility.isNotEmpty(fileCustomEntity.getAnswers())){
							answers =  fileCustomEntity.getAnswers().split(",");
						}

						// Each tag choice becomes an answer entry, flagged selected when it equals
						// one of the comma-separated answers. Example: tags "A，B,C" with answers
						// "B" give A unselected, B selected, C unselected.
						for(int j = 0; j < tagValues.length; j++){
							CustomerFileCustomAnswerEntity answerEntity = new CustomerFileCustomAnswerEntity();
							answerEntity.setTagValues(tagValues[j]);
							if(answers != null){
								for(int k = 0; k< answers.length; k++){
									if(tagValues[j].equals(answers[k])){
										answerEntity.setSelectFlag(true);
									}
								}
							}
							// Entries are appended to the field's own list, after any it already
							// had from the JSON.
							answerEntityList.add(answerEntity);
						}
					}


					basicList.add(fileCustomEntity);
				}
			}



		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 定制内容*/
	public static void getCustomerFileCustomTag(List<String> tagList, JSONObject jSONObject) {

		// The caller's list is cleared only when it is given; nothing is parsed otherwise.
		if(tagList != null ){
			tagList.clear();
			try {
				JSONArray jsonArray = jSONObject.optJSONArray("list");

				if(jsonArray != null && jsonArray.length() > 0){

					for(int i = 0; i< jsonArray.length(); i++){
						CustomerFileCustomEntity fileCustomEntity =
								JsonUtilComm.jsonToBean(jsonArray.optJSONObject(i).toString(), CustomerFileCustomEntity.class);
						if(Utility.isNotEmpty(fileCustomEntity.getAnswers())){
							String answers = fileCustomEntity.getAnswers();
							// Answers longer than 20 characters are cut to 17 plus "...", giving
							// exactly 20. Example: 25 characters become 17 + 3 = 20.
							if(answers.length() > 20){
								answers = answers.substring(0,17)+"...";
							}
							tagList.add(answers);
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	}

	/** 獲取訂單列表*/
	public static void getOrderList(Object o, List<OrderListEntity> orderLlist) {
		// The response is turned back into text and converted through a TypeToken, so Gson keeps
		// the nested generic list type.
		BaseObjectBean<BaseArrayBeanTotalOrList<OrderListEntity>> obj =
				JsonUtilComm.jsonToObject(o.toString(),
						new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<OrderListEntity>>>(){}.getType());
		if(obj != null && obj.getObj() != null){
			List<OrderListEntity> tempList = obj.getObj().getList();
			if(tempList != null){
				for(OrderListEntity entity : tempList){
					if(Utility.isNotEmpty(entity.getGoodsImages())){
						String[] images = entity.getGoodsImages().split(",");
						for(int i = 0; i < images.length; i++){
							String image = images[i];

							// Image rule: source "1" with an order type other than "2" keeps up to
							// the first 3 images; source "1" with type "2" keeps none; any other
							// source keeps only the first. Example: "a,b,c,d" gives [a,b,c],
							// nothing, or [a].
							if(entity.getSource().equals("1")){
								if(!entity.getOrderType().equals("2")){
									if(i >= 3){
										break;
									}else{
										entity.getGoodsImagesArray().add(image);
									}
								}

							}else{
								if(i >=1){
									break;
								}else{
									entity.getGoodsImagesArray().add(image);
								}
							}

						}

					}


				}
				// All parsed orders are appended, including those without images.
				orderLlist.addAll(tempList);
			}

		}
	}

	/** 获取退款列表*/
    public static void getRefundOrderList(Object o, List<RefundOrderEntity> orderLlist) {
        BaseObjectBean<BaseArrayBeanTotalOrList<RefundOrderEntity>> obj =
                JsonUtilComm.jsonToObject(o.toString(),
                        new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<RefundOrderEntity>>>(){}.getType());
        if(obj != null && obj.getObj() != null){
            List<RefundOrderEntity> tempList = obj.getObj().getList();
            if(tempList != null){
                for(RefundOrderEntity entity : tempList){
                    if(Utility.isNotEmpty(entity.getGoodsImages())){
                        String[] images = entity.getGoodsImages().split(",");
                        for(int i = 0; i < images.length; i++){
                            String image = images[i];


                                // Refunds keep up to the first 3 images whatever their source or
                                // type. Example: "a,b,c,d" gives [a,b,c].
                                if(i >= 3){
                                    break;
                                }else{
                                    entity.getGoodsImagesArray().add(image);
                                }


                        }

                    }


                }
                orderLlist.addAll(tempList);
            }

        }
    }

	/** 整理订单商品图片 */
	public static List<OrderVisitVO> getOrderPic(List<OrderVisitVO> orderVisitVOList) {
			// Applies the same image rule as getOrderList to each visit, treated as an
			// OrderListEntity, and returns the same list changed in place; null comes back as
			// null.
			if(orderVisitVOList != null){
				for(OrderListEntity entity : orderVisitVOList){
					if(Utility.isNotEmpty(entity.getGoodsImages())){
						String[] images = entity.getGoodsImages().split(",");
						for(int i = 0; i < images.length; i++){
							String image = images[i];

							if(entity.getSource().equals("1")){
								if(!entity.getOrderType().equals("2")){
									if(i >= 3){
										break;
									}else{
										entity.getGoodsImagesArray().add(image);
									}
								}

							}else{
								if(i >=1){
									break;
								}else{
									entity.getGoodsImagesArray().add(image);
								}
							}

						}

					}


				}
			}
		return orderVisitVOList;
	}

	/** 获取微信服务号信息 */
	public static WeChatShareEntity getShareEntity(JSONObject jsonObject) {
		WeChatShareEntity shareEntity = null;
		if(jsonObject != null ){
			try {
				// A missing "weChatServiceInfo" throws at toString and is caught, so null is
				// returned.
				shareEntity = JsonUtilComm.jsonToBean(jsonObject.optJSONObject("weChatServiceInfo").toString(), WeChatShareEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return shareEntity;
	}
}
