package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.util.Map;

/**
 * @breif 网络api
 */

public class Api {
    /**
     * Appending "" turns a null dateTime into the literal text "null", so the server gets "null"
     * rather than an absent field; most calls below follow the same pattern.
     */
    public static void peportNumberQuery(BaseActivity ac, NetWorkListener listener,String dateTime) {
        ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("dateTime", dateTime+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.REPORT_NUMBER_QUERY, params, "000080", listener, ac);
    }
	
    /**
     * 导入手机通讯录
     *
     * @param listener
     */
    public static void importPhone(BaseActivity ac, NetWorkListener listener,String strPhone) {
        ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("arrObj", strPhone+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.IMPORT_MOBILE_PHONE, params, "000081", listener, ac);
    }
//    报表详情  默认显示当前日期的数据（月）
    public static void formDetailMonth(BaseFragment fragment, NetWorkListener listener) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.FORMS_DETAIL_MONTH, params, "000146", listener,fragment);
    }
    
	/**
     * 销售排行
     *
     * @param listener
     */
     public static void sellRank(BaseActivity ac, NetWorkListener listener,String source) {
	 	ac.showProgress();
	    Map<String, String> params = HttpUtils.getMap();
	    params.put("source", source+"");
	    params = HttpUtils.getParamsStrOk(params);
	   HttpUtils.post(Urls.SELL_RANK, params, "000083", listener, ac);
  	}
	
    /**
     * 保存日期
     *
     * @param listener
     */
     public static void savePort(BaseActivity ac, NetWorkListener listener, String ucid, String customerId, TSpecialDayVO entity,Map<String, CustomerFileNameOrValueEntity> mapData) {
	 	ac.showProgress();
        // This is a raw Map so it can take the entity's getter results as they are; getParamsObjOk
        // below turns them into the string map that post expects.
        Map params = HttpUtils.getNewMap();
	    params.put("cid", ucid);
	    params.put("customerId", customerId);
        // The store id is read through the application context, so this does not depend on the
        // activity passed in.
        params.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
        params.put("id", entity.getId());
        params.put("title", entity.getTitle());
        params.put("dayType", entity.getDayType());
        // operatorType is always "G" for this save.
        params.put("operatorType", "G");
        // The map must hold a "birthday" entry, because its value is read with no null check;
        // other keys in mapData are never read.
        CustomerFileNameOrValueEntity birthday = mapData.get("birthday");
        // The special-day fields are sent only when the birthday has a value, so with an empty
        // value the request goes out without specialDay, dateType or haveYear.
        if (Utility.isNotEmpty(birthday.getValue())) {
            // The stored value must be a numeric string, since Long.parseLong throws
            // NumberFormatException on anything else and the request is never posted.
            params.put("specialDay", TimeUtil.getBirthdayTextToService(Long.parseLong(birthday.getValue()),birthday.getBirthdayHaveYear()));
            params.put("dateType", birthday.getBirthdayType()+"");
            params.put("haveYear", birthday.getBirthdayHaveYear()+"");
        }
	    Map<String, String> paramsObjOk = HttpUtils.getParamsObjOk(params);
	   HttpUtils.post(Urls.SAVE_DATE, paramsObjOk, "000087", listener, ac);
    }
    /**
     * 购物车
     *
     * @param listener
     */
    public static void addCar(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener,String goodsIdStr) {
    	// Either ac or fragment must be non-null; when both are given, ac is used for the dialog
    	// and for the request context.
    	if(ac!=null){
    		ac.showProgress();
    	}else{
    		fragment.showProgress();
    	}
        Map<String, String> params = HttpUtils.getMap();
        params.put("goodsIdStr", goodsIdStr+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.COMMODITY_ADDCART, params, "000014", listener, ac!=null?ac:fragment.getActivity());
    }
    
    /**
     * 购物车
     *
     * @param listener
     */
    public static void deleteCar(BaseActivity ac, NetWorkListener listener,String cartId) {
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("cartId", cartId+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_CART_DATA, params, "000091", listener, ac);
    }
    
    /**
     * 物流公司
     *
     * @param listener
     */
    public static void logisticCam(BaseActivity ac, NetWorkListener listener) {
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.LOGISTICS_CAM, params, "000032", listener, ac);
    }

    
    /**
     * 退款
     *
     * @param listener
     */
    public static void refund(BaseActivity ac, NetWorkListener listener,String orderId,String detailId,String returnNum,String refundAmount,String reasonInfo) {
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("orderId", orderId+"");
        params.put("detailId", detailId+"");
        params.put("returnNum", returnNum+"");
        params.put("refundAmount", refundAmount+"");
        params.put("reasonInfo", reasonInfo+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.APPLY_REFUND, params, "000022", listener, ac);
    }

    
    /**
     * 订单   默认不传时间传forms   传startTime或者endTime之一或者都传时就用forms
     *
     * @param listener
     */
    public static void orderList(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener,String orderStatus,String refundStatus,String curPage,String searchCustomer,String startTime,String endTime,String dayForms,String newOrder) {
        Map<String, String> params = HttpUtils.getMap();
        params.put("orderStatus", orderStatus+"");
        params.put("refundStatus", refundStatus+"");
        params.put("searchText", searchCustomer+"");
        params.put("startTime", startTime+"");
        params.put("endTime", endTime+"");
        // dayForms and newOrder are put without appending "", so a null argument stays null here,
        // unlike startTime and endTime which become "null".
        params.put("dayForms", dayForms);
        params.put("curPage", curPage+"");
        params.put("pageSize", "5");
        params.put("newOrder", newOrder);
        params = HttpUtils.getParamsStrOk(params);
        // Only ac decides the branch, so fragment may be null whenever ac is not; both branches
        // send the same code "000108" with a fixed page size of 5.
        if(ac!=null){
        	ac.showProgress();
            HttpUtils.post(Urls.ORDER_LIST, params, "000108", listener, ac);
        }else{
        	fragment.showProgress();
            HttpUtils.postFr(Urls.ORDER_LIST, params, "000108", listener,fragment);
        }
    }

    /**
     * 发货
     *
     * @param listener
     */
    public static void shipments(BaseActivity ac,NetWorkListener listener,String orderId,String deliveryName,String deliveryNo,String deliveryType,String deliveryCode,String addressJson,String customerJson) {
        ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("orderId", orderId+"");
        params.put("deliveryName", deliveryName+"");
        params.put("deliveryNo", deliveryNo+"");
        params.put("deliveryType", deliveryType+"");
        params.put("deliveryCode", deliveryCode+"");
        params.put("addressJson", addressJson+"");
        params.put("customerJson", customerJson+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.SHIPMENTS, params, "000094", listener, ac);
    }
    /**
     * 创建/更新客户
     * @param ac
     * @param listener
     * @param params
     */
    public static void createCustomer(BaseActivity ac, NetWorkListener listener,Map<String, Object> params) {
        ac.showProgress();
        // storeId is written into the caller's own map, so the caller sees that key added after
        // this returns.
        params.put("storeId", PreferenceUtils.getPrefString(ac, "store_id", ""));
        Map<String, String> paramsObjOk = HttpUtils.getParamsObjOk(params);
        HttpUtils.basePost(Urls.CREATE_CUSTOMER, paramsObjOk, "000115", listener, ac);
    }


    /**
     * data must be non-null; only its delivery number and delivery code are sent.
     */
    public static void logisticsDetail(BaseActivity activity, BaseFragment fm, NetWorkListener listener, OrderLogisticsParamsEntity data, String logisticsUrl) {
        if(activity!=null){
            activity.showProgress();
        }else{
            fm.showProgress();
        }
        Map<String, String> params = HttpUtils.getMap();
        params.put("expNum", data.getDeliveryNo());
        params.put("expCode", data.getDeliveryCode());//快递公司Code
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.QUERY_LOGISTICS, params, "000096", listener, activity!=null?activity:fm.getActivity());
    }

    /**
     * 资讯详情
     *
     * @param listener
     */
    public static void queryInfo(BaseFragment fragment, NetWorkListener listener, String nid) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.INFO_DETAIL, params, "000097", listener, fragment);
    }

    /**
     * 收藏资讯
     *
     * @param listener
     */
    public static void collectInfo(BaseFragment fragment, NetWorkListener listener,String nid,TNewsEntity obj) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        // nid is sent as given, while the news fields from obj have "" appended, so only those
        // turn a null into "null".
        params.put("nid", nid);
        params.put("coverPic", obj.getCoverPic()+"");
        params.put("newsType", obj.getNewsType()+"");
        params.put("title", obj.getTitle()+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.COLLECT_INFO, params, "000098", listener, fragment);
    }


    /**
     * 点赞/取消点赞
     *
     * @param listener
     */
    public static void disLikeOrZan(BaseFragment fragment, NetWorkListener listener, String nid, String isUpFlag) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid);
        // isUpFlag is sent under the key "feel".
        params.put("feel", isUpFlag + "");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.DILICKE_ZAN, params, "000099", listener, fragment);
    }

    /**
     * 提交评论
     *
     * @param listener
     */
    public static String submitComment(BaseFragment fragment, NetWorkListener listener, String nid,String comment) {
        fragment .showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid);
        params.put("comment", comment);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.COMMENT, params, "000100", listener, fragment);
        // The comment text is returned exactly as passed, before any response has arrived.
        return comment;
    }
    /**
     * 商品搜索  默认搜所有传type=-1
     *
     * @param listener
     */
    public static void search(BaseActivity ac, NetWorkListener listener,String type,String curPage,String name,String brandId) {
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        // type goes in without appending "", so a null type stays null; pass -1 to search every
        // type.
        params.put("type", type);
        params.put("curPage", curPage+"");
        params.put("name", name+"");
        params.put("brandId", brandId+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.SEARCH, params, "000101", listener, ac);
    }
    
    /**
     * 商品优惠券
     *
     * @param listener
     */
    public static void ticket(BaseActivity ac,BaseFragment fm, NetWorkListener listener,String status) {
        // At least one of ac and fm must be non-null, otherwise showProgress throws a
        // NullPointerException.
        if(ac!=null){
            ac.showProgress();
        }else{
            fm.showProgress();
        }
        Map<String, String> params = HttpUtils.getMap();
        // When fm is non-null its activity supplies the store id and the request context, even if
        // ac is also given, while the progress dialog above prefers ac. With both passed, the
        // dialog and the request belong to different hosts.
        params.put("storeId", PreferenceUtils.getPrefString(fm!=null?fm.getActivity():ac, "store_id", ""));
        params.put("status", status);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.TICKET, params, "000102", listener, fm!=null?fm.getActivity():ac);
    }

    /**
     * 优惠券使用
     *
     * @param listener
     */
    public static void useDiscounCoupon(BaseActivity ac,  NetWorkListener listener,String jsonGoodsInfo,String customerId,String cid) {
        Map<String, String> params = HttpUtils.getMap();
        params.put("jsonGoodsInfo", jsonGoodsInfo);
        params.put("customerId", customerId);
        params.put("cid", cid);
        params = HttpUtils.getParamsStrOk(params);
        ac.showProgress();
        HttpUtils.post(Urls.USE_TICKET, params, "000114", listener, ac);
    }
    
    
    /**
     * 商品分类
     *
     * @param listener
     */
    public static void goodsType(BaseFragment fragment, NetWorkListener listener) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.GOODS_TYPE, params, "000103", listener, fragment);
    }
    /**
     * 删除地址
     *
     * @param listener
     */
    public static void deleteAddress(BaseActivity ac, NetWorkListener listener, String id) {
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("id", id);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_ADDRESS, params, "000107", listener, ac);
    }

    /**
     * 拜访订单列表
     *
     * @param listener
     */
    public static void ordreVisit(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener, String visitStatus, String orderType,String curPage) {
    	// Here the fragment takes priority over ac, the opposite order to addCar and
    	// logisticsDetail, and the same preference is applied to the request context below.
    	if(fragment!=null){
    		fragment.showProgress();
    	}else{
    		ac.showProgress();
    	}
        Map<String, String> params = HttpUtils.getMap();
        params.put("visitStatus", visitStatus);
        params.put("orderType", orderType);
        params.put("curPage", curPage+"");
        params.put("pageSize", "5");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.ORDER_VISIT, params, "000110", listener, fragment!=null?fragment.getActivity():ac);
    }

    /**
     * 赞一下列表
     *
     * @param listener
     */
    public static void holdALL(BaseFragment fragment, NetWorkListener listener, String wordsType, String searchText) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("wordsType", wordsType+"");
        params.put("searchText", searchText+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD, params, "000113", listener, fragment);
    }

    /**
     * 话术分类
     *
     * @param listener
     */
    public static void holdClassify(BaseFragment fragment, NetWorkListener listener) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD_CLASSIFY, params, "000111", listener, fragment);
    }

    /**
     * 赞一赞更多
     *
     * @param listener
     */
    public static void holdMore(BaseFragment fragment, NetWorkListener listener, String wordsType,String curPage) {
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("wordsType", wordsType+"");
        params.put("curPage", curPage+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD_MORE, params, "000112", listener, fragment);
    }

    /**
     * 删除客户
     * @param activity
     * @param listener
     * @param customerId
     */
    public static void deleteCustomer(BaseActivity activity, NetWorkListener listener, String customerId) {
        activity.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("customerId", customerId);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_CUSTOMER, params, "000165", listener, activity);
    }
    
    /**
     * 返回登录页面
     *
     * @param context
     */
    public static void backLogin(Context context) {
        // There is no progress dialog, no listener and an empty request code, so the caller
        // receives no callback for this request.
        Map<String, String> params = HttpUtils.getMap();
        params.put("IMEI", HttpUtils.getMacAddress("", ""));
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.BACK, params, "", null, context);
    }
    
    
	
    
    /**
     * 商品销售统计分类
     *
     * @param listener
     */
     public static void commoditySort(BaseFragment fragment, NetWorkListener listener) {
		 fragment.showProgress();
		    Map<String, String> params = HttpUtils.getMap();
		    params = HttpUtils.getParamsStrOk(params);
		    HttpUtils.postFr(Urls.COMMODITY_STATISTICS_SORT, params, "000122", listener, fragment);
  	}
    /**
     * 商品销售统计
     *
     * @param listener
     */
     public static void commodity(BaseActivity ac, NetWorkListener listener,String goodsType,String dateType) {
		ac.showProgress();
	    Map<String, String> params = HttpUtils.getMap();
	    params.put("goodsType", goodsType+"");
	    params.put("dateType", dateType+"");
	    params = HttpUtils.getParamsStrOk(params);
	    HttpUtils.post(Urls.COMMODITY_STATISTICS, params, "000123", listener, ac);
	    
  	}
    
	/**
     * 添加/编辑地址
     *
     * @param listener
     */
     public static void addSaveAddress(BaseActivity ac, NetWorkListener listener,String addUrl,TAddressEntity obj,String toUserId,String name,String phoneNo,String address,String hasPhone) {
	 	ac.showProgress();
	    // A raw Map is used so obj.getId() and obj.getCustomerId() can go in with their own types.
	    // When obj is null, id, customerId and hasPhone are left out completely.
	    Map params = HttpUtils.getMap();
	    if(obj!=null){
	    	// Per the server contract noted here, 0 means add and any other id means edit.
	    	params.put("id", obj.getId());//0时添加 其他为编辑 不能为null
	    	params.put("customerId", obj.getCustomerId());
	    	params.put("hasPhone", hasPhone);//true 编辑地址 hasPhone不可修改 false添加  customerId没有  name,phoneNo传null
	    }
	    params.put("toUserId", toUserId+"");//userId
	    params.put("name", name+"");//姓名
	    params.put("phoneNo", phoneNo+"");//电话
	    params.put("address", address+"");//地址
	    params = HttpUtils.getParamsStrOk(params);
	    // The endpoint comes from the caller and the request code is empty, so add and edit share
	    // this one method.
	    HttpUtils.post(addUrl, params, "", listener, ac);
  	}
    
    
    /**
     * 空间历史记录
     *
     * @param listener
     */
   public static void historySpace(BaseFragment fragment, NetWorkListener listener,String curPage) {
  		 fragment.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    params.put("curPage", curPage+"");//页数
  		    // The history list is paged 10 at a time, while the order and visit lists use 5.
  		    params.put("pageSize", "10");//每页条数
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.postFr(Urls.HISTORY_SPACE, params, "000126", listener, fragment);
    	}
    
    
    /**
     * 我的收藏资讯
     *
     * @param listener
     */
     public static void myCollectInfo(BaseActivity ac, NetWorkListener listener,String otheruserid,String curPage) {
		 ac.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    // The position value is the same one deleteMyCollectInfo sends, so listing and
  		    // deleting act on the same collection type.
  		    params.put("position", Urls.COLLECTION_INFO+"");
  		    params.put("curPage", curPage+"");//页数
  		    params.put("pageSize", "10");//每页条数
  		    // otheruserid is put without appending "", so a null stays null instead of becoming
  		    // "null".
  		    params.put("otheruserid", otheruserid);
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.post(Urls.COLLECTION_COMMODITY_INFO, params, "000127", listener, ac);
    	}
  
    /**
     * 删除我的收藏
     *
     * @param listener
     */
     public static void deleteMyCollectInfo(BaseActivity ac, NetWorkListener listener,String id) {
		 ac.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    params.put("position", Urls.COLLECTION_INFO+"");
  		    params.put("id", id+"");
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.post(Urls.DELETE_COLLECTION, params, "000128", listener, ac);
    	}
    
  
    /**
     * 我的
     */
    public static void myInfo(BaseActivity ac,BaseFragment fm, NetWorkListener listener,  QMUITipDialog mProgress, boolean isgoneLL, boolean fromLogin) {
//    	isgoneLL有用，其余的没用，会自己显示加载框
		Map<String, String> params = HttpUtils.getMap();
		params = HttpUtils.getParamsStrOk(params);
		// When ac is null, fm must be non-null, since its activity becomes the request context.
		HttpUtils.basePost(Urls.MY, params, "000129", listener, ac!=null?ac:fm.getActivity(),mProgress,isgoneLL,fromLogin);
	}
	
    /**
     * 空间详情
     *
     * @param listener
     */
	public static void space(BaseActivity ac, NetWorkListener listener,String spaceId) {
		ac.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params.put("spaceId", spaceId+"");
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.post(Urls.SHOW_SPACE, params, "000132", listener, ac);
		}
	
    
    /**
     * 更多梯形空间
     *
     * @param listener
     */
	public static void lineSpace(BaseFragment fragment, NetWorkListener listener) {
			    fragment.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.postFr(Urls.LINE_SPACE, params, "000138", listener, fragment);
		}
	
	/**
     * 保存梯形空间
     *
     * @param listener
     */
	public static void saveLineSpace(BaseFragment fragment, NetWorkListener listener,String id,String spaceTitle,String productListJson,String newsListJson) {
				fragment.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params.put("id", id+"");
			    params.put("spaceTitle", spaceTitle+"");
			    params.put("productListJson", productListJson+"");
			    params.put("newsListJson", newsListJson+"");
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.postFr(Urls.SAVE_LINE_SPACE, params, "000139", listener, fragment);
		}
	/**
     * 新建空间
     *
     * @param listener
     */
	public static void newSpace(BaseFragment fragment, NetWorkListener listener) {
				    fragment.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    params = HttpUtils.getParamsStrOk(params);
				    HttpUtils.postFr(Urls.NEW_SPACE, params, "000140", listener, fragment);
		  }
		
	/**
     * 发表空间
     *
     * @param listener
     */
	public static void issueSpace(BaseFragment fragment, NetWorkListener listener,String id,String spaceTitle,String productListJson,String newsListJson) {
				    	fragment.showProgress();
					    Map<String, String> params = HttpUtils.getMap();
					    // Unlike saveLineSpace, the id here is put without appending "", so a null
					    // id stays null.
					    params.put("id", id);
					    params.put("spaceTitle", spaceTitle+"");
					    params.put("productListJson", productListJson+"");
					    params.put("newsListJson", newsListJson+"");
					    params = HttpUtils.getParamsStrOk(params);
					    HttpUtils.postFr(Urls.ISSUE_SPACE, params, "000141", listener, fragment);
		  }
	
	/**
     * 获取token 首页内容
     *
     * @param listener
     */
	public static void getToken(BaseActivity activity, NetWorkListener listener) {
					activity.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    params = HttpUtils.getParamsStrOk(params);
				    HttpUtils.basePost(Urls.GET_TOKEN, params, "000018", listener, activity);
		  }
	/**
	 * This overload matches getToken above but takes a NewBaseActivity, and it sends the same
	 * request code "000018".
	 */
	public static void getToken(NewBaseActivity activity, NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> params = HttpUtils.getMap();
		params = HttpUtils.getParamsStrOk(params);
		HttpUtils.basePost(Urls.GET_TOKEN, params, "000018", listener, activity);
	}
	/**
	 * 获取token  立即开店等
	 * @param activity
	 * @param listener
	 */
	public static void getTokenWeb(BaseActivity activity, NetWorkListener listener) {
					activity.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    HttpUtils.basePost(Urls.GET_TOKEN_WEB, params, "000212", listener, activity);
		  }
	/**
     * 上传图片
     *
     * @param listener
     */
	public static void uploadingHeadPhoto(NetWorkListener listener,String imgCode) {
				    // No screen is passed, so no progress dialog is shown. The user, retailer,
				    // token and version fields are read from preferences here, and the map goes to
				    // post without getParamsStrOk.
				    Map<String, String> params = HttpUtils.getMap();
				    params.put("userid", PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", ""));
				    params.put("retailerId", PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", ""));
				    params.put("token", PreferenceUtils.getPrefString(MyApplication.getContext(), "token", ""));
				    // mobileType is always "android" for this upload.
				    params.put("mobileType", "android");
        	        params.put("versionNumberA", PreferenceUtils.getPrefString(MyApplication.getContext(), "versionNumber", ""));
				    params.put("photo", imgCode);
				    HttpUtils.post(Urls.UP_LOADING_PHOTO, params, "000120", listener);
		  }

	
}
