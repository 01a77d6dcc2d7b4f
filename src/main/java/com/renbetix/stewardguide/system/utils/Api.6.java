package com.renbetix.stewardguide.system.utils;

import android.support.v4.app.FragmentActivity;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.util.List;
import java.util.Map;

/**
 * Static request builders. Each one fills a parameter map, wraps it with getParamsStrOk or
 * getParamsObjOk, and posts it with a six-digit type code. Where one listener handles several
 * requests, that code is what tells the replies apart, so keep codes distinct there.
 */
public class Api {

    //根据customerId获取小票信息
    public static void getTicketByCustomerId(NetWorkListener listener, BaseActivity activity, String customerId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("customerId", customerId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.TICKET_LIST_BY_CUSTOMERID, params, "000286", listener, activity);
    }

    //根据手机号获取小票信息
    public static void getTicketByWeChat(NetWorkListener listener, BaseActivity activity, String phoneNo) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("mobile", phoneNo);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.WX_USER_BY_PHONE_NO, params, "000287", listener, activity);
    }

    //根据cid获取客户信息
    public static void getCustomerByCid(NetWorkListener listener, BaseActivity activity, String cid, String wxUserId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("cid", cid);
        mapStr.put("wxUserId", wxUserId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.CUSTOMER_BY_CID, params, "000290", listener, activity);
    }

    //根据cid获取小票信息
    public static void getTicketByCid(NetWorkListener listener, BaseActivity activity, String cid) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.TICKET_BY_CID, params, "000288", listener, activity);
    }

    //根据小票信息保存线下订单
    public static void saveOfflineOrderByTicket(NetWorkListener listener, BaseActivity activity, Map<String, String> mapStr) {
        activity.showProgress();
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.SAVE_ORDER_BY_TICKET, params, "000289", listener, activity);
    }

    //根据商品id获取商品图片或视频
    public static void getGoodsPicOrVideo(NetWorkListener listener, BaseActivity activity, String gId, String picType) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("goodsId", gId);
        mapStr.put("type", picType);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.GOODS_PIC_OR_VIDEO, params, "000291", listener, activity);
    }

    //安卓apk下载地址
    public static void getAndroidApkUrl(NetWorkListener listener, BaseActivity activity) {
        activity.showProgress();
        // Sends the base map with no extra keys.
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.basePost(Urls.ANDROID_APK_URL, params, "000292", listener, activity);
    }

    //快速订单关键信息保存
    public static void saveQuickOrder(NetWorkListener listener, BaseActivity activity, String disCountAmt, String totalAmt, String cardId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("money", disCountAmt);//优惠后金额
        mapStr.put("count", totalAmt);//总金额
        mapStr.put("useCard", cardId);//使用会员卡id
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER, params, "000293", listener, activity);
    }

    //查询快速订单状态
    public static void checkQuickOrderStatus(NetWorkListener listener, BaseActivity activity, String orderId) {
        // Unlike saveQuickOrder, no progress view is raised, so calling this repeatedly never
        // raises it again.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_STATUS, params, "000294", listener, activity);
    }

    //快速订单统计
    public static void quickOrderCount(NetWorkListener listener, BaseFragment fragment, BaseActivity activity) {
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        // Here a non-null fragment takes precedence over the activity, the reverse of the other
        // activity-or-fragment methods. No progress view is raised.
        HttpUtils.basePost(Urls.QUICK_ORDER_COUNT, params, "000295", listener, fragment != null ? fragment.getActivity() : activity);
    }

    //补充快速订单关键信息保存
    public static void quickOrderReplenish(BaseActivity activity, NetWorkListener listener, String orderId,
                                           String customerId, String customerMobile, String upJson,
                                           String orderRemark, String orderTag) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        mapStr.put("customerId", customerId);
        // The customerMobile argument is sent under the key "cid".
        mapStr.put("cid", customerMobile);
        mapStr.put("picJson", upJson);
        mapStr.put("guideRemark", orderRemark);
        // The orderTag argument is sent under the key "goodsInfo".
        mapStr.put("goodsInfo", orderTag);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_REPLENISH, params, "000297", listener, activity);
    }

    //补充快速订单详情
    public static void quickOrderReplenishDetail(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, String orderId) {
        // Progress goes to the activity when one is given, otherwise to the fragment. One of the
        // two must be non-null or this throws NullPointerException. The same choice picks the
        // context handed to basePost.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_REPLENISH_DETAIL, params, "000298", listener, activity != null ? activity : fragment.getActivity());
    }

    //微信会员卡——二维码信息返回
    public static void getWeChatCardToCustomerId(NetWorkListener listener, BaseActivity activity, String customerId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("customerId", customerId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.GET_WE_CHAT_CARD_TO_CUSTOMERID, params, "000299", listener, activity);
    }

    //工作台——回访待办列表
    public static void getOrderVisitList(NetWorkListener listener, BaseActivity activity, BaseFragment fragment,
                                         String visitStatus, String dealFlag, String visitFlag, int curPage) {
        // No progress view is raised. The activity or fragment only supplies the context, and both
        // being null throws NullPointerException.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("visitStatus", visitStatus);//回访状态
        mapStr.put("dealFlag", dealFlag);
        mapStr.put("visitFlag", visitFlag);
        // The page number is turned into text, e.g. 3 becomes "3".
        mapStr.put("curPage", curPage + "");//当前页
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.ORDER_VISIT_LIST, params, "000231", listener, activity != null ? activity : fragment.getActivity());
    }

    //工作台——生日贺卡——贺卡分类查询
    public static void getGreetingCardClassify(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, boolean excludeBirthday, String searchType) {
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        // The Object map keeps excludeBirthday as a boolean, which is why this uses getNewMap and
        // getParamsObjOk instead of the String map.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("excludeTypeBirthday", excludeBirthday);//非生日祝福语分类
        map.put("num", searchType);//查询条数
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.GREETING_CARD_CLASSIFY, params, "000232", listener, activity != null ? activity : fragment.getActivity());
    }

    //工作台——微信卡片查询
    public static void getNewWeChatCardList(NetWorkListener listener, BaseActivity activity, int curPage, String phone) {
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.WE_CHAT_CARD_LIST, params, "000233", listener, activity);
    }

    //工作台——微信卡片批量删除
    public static void batchDeleteWeChatCard(NetWorkListener listener, BaseActivity activity, List<CenturieCustomerEntity> lists,ACache csCache) {
        // Each card's cache entries are removed while the id list is built. This happens before
        // the request is sent, so the entries are gone even if the delete does not go through.
        StringBuilder ids = new StringBuilder();
        for (CenturieCustomerEntity entity : lists) {
            // Every id gets a leading comma. A null bind id is appended as the text "null".
            ids.append("," + entity.getWxUserBindId());
            csCache.remove(entity.getWxUserId() + "_list");
            csCache.remove(entity.getWxUserId() + "_entity");
        }
        // Strips the first comma, so ids 12 and 15 give ",12,15" and then "12,15". An empty list
        // leaves "" and the request is still posted.
        if (ids.length() > 0) ids.deleteCharAt(0);
        Map<String, String> map = HttpUtils.getMap();
        map.put("ids", ids.toString());
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.BATCH_DEL_WE_CHAT_CARD, params, "000234", listener, activity);
    }

    //线下订单列表查询
    public static void getNewOfflineOrderList(NetWorkListener listener, BaseActivity activity, int curPage, String phone) {
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.NEW_OFFLINE_ORDER_LIST, params, "000235", listener, activity);
    }

    //快速订单待补充列表
    public static void quickOrderReplenishList(NetWorkListener listener, BaseActivity activity, int curPage, String completeFlag, String phone) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("completeFlag", completeFlag);
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.QUICK_ORDER_REPLENISH_LIST, params, "000296", listener, activity);
    }

    //工作台——线下订单列表——详情
    public static void offlineOrderDetail(NetWorkListener listener, BaseActivity activity, String orderId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.OFFLINE_ORDER_DETAIL, params, "000236", listener, activity);
    }

    //工作台——会员回访列表——详情
    public static void orderVisitDetail(NetWorkListener listener, BaseActivity activity, String orderId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.ORDER_VISIT_DETAIL, params, "000237", listener, activity);
    }

    //工作台——会员回访列表——对话
    public static void orderVisitTalk(NetWorkListener listener, BaseActivity activity, String orderId, int curPage) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        // The orderId argument is sent under the key "visitStatus".
        mapStr.put("visitStatus", orderId);
        mapStr.put("curPage", "" + curPage);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.ORDER_VISIT_TALK, params, "000238", listener, activity);
    }

    //商品筛选排序项查询
    public static void queryGoodsScreenAndSortList(NetWorkListener listener, BaseActivity activity, String type) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("goodsModelCode", type);//模块代码
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.GOODS_SCREEN_AND_SORT_LIST, params, "000239", listener, activity);
    }

    //二级分类查询三级分类
    public static void subToThirdClassify(NetWorkListener listener, BaseActivity activity, String subCategoryId) {
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("subCategoryId", subCategoryId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.SECOND_TO_THIRD_CLASSIFY, params, "000240", listener, activity);
    }

    //获取微信卡片绑定的会员
    public static void getBindCustomer(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String wxUserBindId) {
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("wxUserBindId", wxUserBindId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.WE_CHAT_BIND_CUSTOMER, params, "000301", listener, activity != null ? activity : fragment.getActivity());
    }

    //获取我的二维码
    public static void getMyCodeList(NetWorkListener listener, BaseActivity activity,BaseFragment fragment) {
        if (activity!=null) {
            activity.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.basePost(Urls.GET_MY_CARD_LIST, params, "000302", listener, activity != null ? activity : fragment.getActivity());
    }

    //获取要购买的会员余额
    public static void getMyCodeMoneyList(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String cardId) {
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("cardId", cardId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_MY_CARD_MONEY_LIST, params, "000303", listener, activity !=null?activity : fragment.getActivity());
    }


    //创建会员卡订单
    public static void createCardOrder(NetWorkListener listener, BaseActivity activity, String btnId, String cardId) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("configId", btnId);
        map.put("cardId", cardId);
        // Falls back to an empty store id when "store_id" was never saved.
        map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id",""));
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CREATE_CARD_ORDER, params, "000304", listener, activity);
    }

    //根据购买人信息查二维码
    public static void getMiniProgramCode(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String path, String params, QMUITipDialog dialog, boolean showDialog, boolean isBuy) {
        // No progress view is raised here. Instead, the dialog and the showDialog and isBuy flags
        // are handed to basePost. The context is the activity, or else the fragment's activity.
        Map<String, String> map = HttpUtils.getMap();
        map.put("path", path);
        map.put("params", params);
        Map<String, String> paramsOk = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MINI_PROGRAM_CODE, paramsOk, "000300", listener, activity != null ? activity : fragment.getActivity(), dialog, showDialog, isBuy);
    }

    //购买记录列表
    public static void getCardOrderList(NetWorkListener listener, BaseActivity activity,int pageNum) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("pageNum", pageNum+"");
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_ORDER_LIST, params, "000305",listener, activity);
    }

    //订单状态轮询
    public static void getCardOrderStatus(NetWorkListener listener, BaseActivity activity, String orderId) {
        // No progress view is raised. The order id goes out under the key "coid".
        Map<String, String> map = HttpUtils.getMap();
        map.put("coid", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_ORDER_STATUS, params, "000306", listener, activity);
    }

    //查询客户所在门店可以充值的会员卡
    public static void getCardListByCustomer(NetWorkListener listener, BaseActivity activity, String customerId, String cid) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_LIST_BY_CUSTOMER, params, "000307", listener, activity);
    }

    //客户管理列表——新加的查询
    public static void allCustomerList(BaseActivity activity, HttpCallBackListener listener,String channelCode,String status,String exclusive, String sex, String ageStart, String ageEnd, String orderType, String searchText, int curPage, String sign, String vipCardIds, String vipCardLevelIds) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("status", status);//客户状态
        map.put("exclusive", exclusive);//客户类型
        map.put("sex", sex);
        map.put("ageStart", ageStart);
        map.put("ageEnd", ageEnd);
        map.put("searchText", searchText);
        map.put("orderType", orderType);
        map.put("curPage", curPage+ "");//当前页
        map.put("channelCode", channelCode);//客户类别精准标识
        // An empty or missing sign is sent as "N".
        map.put("sign", Utility.isNotEmpty(sign)?sign:"N");
        map.put("curPage", curPage+ "");//当前页
        map.put("channelCode", channelCode);//客户类别精准标识
        map.put("vipCardIds", vipCardIds);//会员卡ID
        map.put("vipCardLevelIds", vipCardLevelIds);//会员卡等级ID
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        // A non-empty sign switches the type code to "000308_1", so the listener can tell the two
        // list kinds apart. curPage is also handed to basePostToCallBack.
        HttpUtils.basePostToCallBack(Urls.NEW_ALL_CUSTOMER, params,Utility.isNotEmpty(sign)? "000308_1":"000308", curPage, listener, activity);
    }

    //首页客户列表
    public static void customerList(BaseActivity activity, NetWorkListener listener, String status, String allMy, String orderType, String searchText, String curPage) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("regimentStatus", status);//会员状态
        map.put("exclusive", allMy);//客户类型
        map.put("searchText", searchText);//传手机号筛选
        map.put("orderType", orderType);//成交金额排序
        // curPage arrives here already as a String, not an int.
        map.put("curPage", curPage);//当前页
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CLIENT, params, "000012", listener, activity);
    }

    //获取分类对应数字
    public static void getFileClassifyValue(NetWorkListener listener, BaseFragment fragment, String customerId, String cid) {
        // Sends six category requests plus the update-time request, each with its own type code,
        // so the single listener can tell the replies apart. Activity is passed as null, so every
        // call raises the fragment's progress, and the fragment must be non-null.
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET, "000310");//基础信息
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_PERSONAL_GET_T, "000313");//个人特征
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_FIGURE_GET_T, "000316");//体态
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_PROFILE_GET_T, "000319");//皮肤
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_INTEREST_GET_T, "000322");//兴趣爱好
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_CUSTOM, "000330");//个性化定制
        getCustomerFileUpdateTime(fragment, listener, customerId, cid);//获取档案修改时间点
    }

    //保存档案参数
    public static void saveCustomerFile(NetWorkListener listener, BaseActivity activity, Map<String, Object> map, String url, String type, String customerId, String cid) {
        // Adds customerId and cid to the caller's map, replacing any values already under those
        // keys.
        activity.showProgress();
        map.put("customerId", customerId);
        map.put("cid", cid);
        HttpUtils.basePost(url, HttpUtils.getParamsObjOk(map), type, listener, activity);
    }

    //生成档案
    public static void buildFile(NetWorkListener listener, BaseActivity activity, Map<String, Object> map, String customerId, String cid) {
        activity.showProgress();
        // Changes the caller's map in the same way as saveCustomerFile.
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.BUILD_FILE, params, "000325", listener, activity);
    }

    //查询档案分类集合的客户参数并查询档案对应的时间点
    public static void getCustomerFileEntityAndUpdateTime(NetWorkListener listener, BaseFragment fragment, String customerId, String cid, String url, String type) {
        // The update-time request is issued before the entity request, and both use the same
        // fragment and listener.
        getCustomerFileUpdateTime(fragment, listener, customerId, cid);
        getCustomerFileEntity(listener, null, fragment, customerId, cid, url, type);
    }

    //查询档案分类集合的客户参数
    public static void getCustomerFileEntity(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, String customerId, String cid, String url, String type) {
        // The callers in this class always pass a null activity, so for them the fragment path is
        // the one taken.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(url, params, type, listener, activity != null ? activity : fragment.getActivity());
    }

    //客户标识档案
    public static void getCustomerVipList(NetWorkListener listener, BaseActivity activity) {
        // No progress view is raised for this lookup or for the phone area lookup.
        Map<String, String> params = HttpUtils.getParamsObjOk(HttpUtils.getNewMap());
        HttpUtils.basePost(Urls.CUSTOMER_VIP_GET, params, "000323", listener, activity);
    }

    //获取手机归属地
    public static void getCustomerPhoneArea(NetWorkListener listener, BaseActivity activity, String customerPhone) {
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("phoneNo", customerPhone);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.PHONE_AREA, params, "000324", listener, activity);
    }

    //客户累计成交
    public static void getCustomerDealMoney(NetWorkListener listener, BaseActivity activity,String customerId,String cid) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_DEAL_MONEY, params, "000326", listener, activity);
    }

    //获取客户详情
    public static void getCustomerInfo(NetWorkListener listener, BaseActivity activity, String customerId, String cid) {
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        // An empty customerId switches to the lookup by cid. Both endpoints share type code
        // "000327", so the listener sees the same kind of reply either way.
        HttpUtils.basePost(Utility.isNotEmpty(customerId)?Urls.CUSTOMER_INFO:Urls.CUSTOMER_INFO_BY_CID, params, "000327", listener, activity);
    }

}
