package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.entity.QueryInviteHistoryListEntity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.ModifyOrderGoodsSpecInfoEntity;
import java.util.List;
import java.util.Map;

/**
 * Static request helpers. Each method shows a progress indicator, builds a string map of
 * parameters, passes it through HttpUtils.getParamsStrOk and hands the result to HttpUtils with a
 * six-digit request code. The codes are unique per method, except where two overloads share one.
 */
public class Api {

    //查询客户档案最新更新时间
    public static void getCustomerFileUpdateTime(BaseFragment mBaseActivity,NetWorkListener netWorkListener,String customerId,String cid){
        mBaseActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);

        // The local map is replaced by what getParamsStrOk returns, and that returned map is the
        // one posted. Every parameter is put before this call, as in every method here.
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_FILE_UPDATE_TIME, map, "000328",netWorkListener,mBaseActivity.getContext());
    }

    //{!----------------- 成交客户信息模块订单列表 -----------------!}
    public static void getOrderList(BaseActivity mActivity, BaseFragment mBaseFragment,
                                    HttpCallBackListener listener, String orderStatus, int curPage,
                                    String search,String customerType, String customerId, String cid) {
        // The fragment is checked first here, while the other activity/fragment methods check the
        // activity first. When both are given, this one shows progress on the fragment and posts
        // with the fragment's activity. At least one of the two must be non-null.
        if (mBaseFragment != null) {
            mBaseFragment.showProgress();
        } else {
            mActivity.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();

        // When Utility.isNotEmpty rejects orderStatus, an empty string is sent in its place.
        map.put("orderStatus", !Utility.isNotEmpty(orderStatus) ? "" : orderStatus);
        map.put("customerType", customerType);
        map.put("customerId", customerId);
        map.put("cid", cid);
        // String concatenation turns a null search into the text "null" rather than leaving the
        // key out.
        map.put("search", "" + search);
        map.put("curPage", "" + curPage);
        // The page size is fixed at 5 rows. searchCompanyCustomer uses 10.
        map.put("pageSize", "5");
        map = HttpUtils.getParamsStrOk(map);
        // The page number is passed to basePostToCallBack alongside the params, as well as being
        // sent as curPage.
        HttpUtils.basePostToCallBack(Urls.NEW_ORDER_LIST, map, "000329",curPage, listener,
                mBaseFragment != null ? mBaseFragment.getActivity() : mActivity);
    }

    //套票核销
    public static void verificationTicket(BaseActivity mActivity,NetWorkListener netWorkListener,String ticketId,String cid,int ticketNum){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("ticketId", ticketId);
        map.put("cid", cid);
        // The int count is sent as its decimal text, e.g. 3 becomes "3".
        map.put("ticketNum", ticketNum+"");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.VERIFICATION_TICKET, map, "000331",netWorkListener,mActivity);
    }

    //修改客户档案自定义标签
    public static void updateCustomerFileCustom(BaseActivity mActivity,NetWorkListener netWorkListener,String customerId,String cid,String customTagAnswers){
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map.put("customTagAnswers", customTagAnswers);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.UPDATE_CUSTOMER_FILE_CUSTOM, map, "000332",netWorkListener,mActivity);
    }

    /*
 * {!----------------- 获取订单详情 -----------------!}
 *   参数 orderId
 */
    public static void getOrderDetail(BaseActivity mActivity, NetWorkListener netWorkListener,String orderId) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_DETAIL_GIFT, map, "000333", netWorkListener,mActivity);
    }

    //{!----------------- 核销记录列表 -----------------!}
    public static void getVerificationTicketRecordList(BaseActivity mActivity,NetWorkListener listener,int page) {

        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();

        map.put("curPage", "" + page);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.USED_TICKET_LIST_BY_TYPE, map, "000334",listener,mActivity);

    }

    //{!----------------- 核销记录详情 -----------------!}
    public static void getVerificationTicketInfoById(BaseActivity mActivity,NetWorkListener listener,String id) {

        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();

        map.put("ticketRecordId", id);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.VERIFICATION_TICKET_INFO_BY_ID, map, "000335",listener,mActivity);

    }

    //补录套票核销订单
    public static void recordVerificationTicketOrder(BaseActivity mActivity,NetWorkListener listener,
                                                     String payAmout,String quantityAmount,String picJson,
                                                     String guideRemark,String goodsInfo,String ticketRecordId) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        // The parameter is spelled payAmout, but the key sent is payAmount.
        map.put("payAmount", payAmout);
        map.put("quantityAmount", quantityAmount);
        map.put("guideRemark", guideRemark);
        map.put("picJson", picJson);
        map.put("goodsInfo", goodsInfo);
        map.put("ticketRecordId", ticketRecordId);

        map = HttpUtils.getParamsStrOk(map);
        // Only this method goes through HttpUtils.post. Every other request uses basePost,
        // basePostToCallBack or baseGet.
        HttpUtils.post(Urls.REPLEISH_VERIFICATION_TICKET_ORDER, map, "000336",listener,mActivity);

    }

    //获取支付订单后 URL
    public static void getOrderPayUrl(BaseActivity mActivity, BaseFragment fragment, HttpCallBackListener listener, String orderId) {
        // Either the activity or the fragment must be non-null. The same choice picks the context
        // given to HttpUtils, so progress and request share one host.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.GET_ORDER_PAY_RUL, map, "000337",listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取订单操作按钮 -------------------------!}
    public static void getOperationBtnData(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_OPERATION_ORDER_BTN_DATA, map, "000338", listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取订单物流信息 -------------------------!}
    public static void getOrderLogistics(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_LOGISTICS, map, "000339", listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    /*
{!-------订单列表-售后订单 头部处理 --------------!}
*/
    public static void getCustomerOrderListHeadDeal(BaseActivity mActivity, NetWorkListener listener,String customerId,String cid) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GUSTOMER_ORDER_LIST_HEAD_DEAL, map, "000340",listener,mActivity);
    }

    //{!----------------- 售后订单-退款订单列表 -----------------!}
    public static void getRefundOrderList(BaseActivity mActivity,HttpCallBackListener listener,String searchKey,
                                          int curPage) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("search", "" + searchKey);
        map.put("curPage", "" + curPage);
        map.put("pageSize", "5");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.REFUND_ORDER_LIST, map, "000341",curPage,listener,mActivity);

    }

    //{!----------------- 获取 退款 订单的类型 -------------------------!}
    public static void getOrderType(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_TYPE, map, "000342", listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取 退款 订单的类型 -------------------------!}
    public static void getOrderType(Context mContext, NetWorkListener listener, String orderId) {

        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_TYPE, map, "000342", listener,
                mContext);
    }

    //{!---------------- 模糊搜索企业客户列表 -------------------!}
    public static void searchCompanyCustomer(BaseActivity mActivity, HttpCallBackListener listener, String mQueryStr, int page) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();

        // The query string is sent under phoneNo. This endpoint pages with pageNum and a page size
        // of 10, not curPage.
        map.put("phoneNo", mQueryStr);
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");

        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.SEARCH_COMPANY_CUSTOMER, map, "000343", page,listener,mActivity);
    }

    //{!----------------- 获取卡明细 -------------------------!}
    public static void getMyCodeDetail(NetWorkListener listener, BaseActivity mActivity, String mUserCardId,String customerId) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cardId", mUserCardId);
        // The argument named customerId is sent under the key cid.
        map.put("cid", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_DETAIL, map, "000344",listener,mActivity);
    }

    //{!----------------- 获取卡充值明细 -------------------------!}
    public static void getMyCodeRechargeDetail(NetWorkListener listener, BaseActivity mActivity, BaseFragment fragment, String coid){
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();
        map.put("coid", coid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_RECHARGE_DETAIL, map, "000345",listener,mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!---------------- 根据 cid 获取客户信息 -------------------!}
    public static void getCustomerInfoByCid(NetWorkListener listener, BaseActivity mActivity, String cid) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_INFO_BY_CID, map, "000346", listener,
                mActivity);
    }

    //{!----------------- 获取游客客户-卡列表 -------------------------!}
    public static void getCustomerCardList( NetWorkListener listener, BaseActivity mActivity,
                                            String customerId, String cid) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_CARD_LIST, map, "000347", listener,
                mActivity);
    }

    //{!-------------------------------- 获取卡-流水记录列表 --------------------------------------!}
    public static void getCustomerCardDealList(NetWorkListener listener, BaseActivity mActivity,
                                               String cid, String cardId, String orderType,int pageNum) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map.put("cardId", cardId);
        map.put("orderType", orderType);
        map.put("pageNum", "" + pageNum);
        map = HttpUtils.getParamsStrOk(map);
        // Sent with baseGet, unlike the neighbouring card requests, which use basePost.
        HttpUtils.baseGet(Urls.CUSTOMER_CARD_DEAL_LIST, map, "000348", listener, mActivity);
    }


    //{!----------------- 获取我的卡下的商品列表 -------------------------!}
    public static void getCardIdByGoodsList(BaseActivity mActivity, NetWorkListener listener,String cardID, int page,String search) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();

        map.put("curPage", "" + page);
        map.put("cardId", cardID);
        // The channel is always "APP" for this request.
        map.put("channel", "APP");
        map.put("searchText", search);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MY_CARD_GOODS_LIST, map, "000349",listener,mActivity);
    }

    //{!----------------- 获取我的卡下 企业卡的商品数 -------------------------!}
    public static void getCompanyCardCount(BaseActivity mactivity,  NetWorkListener listener){
        mactivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.COMPANY_CARD_COUNT, map, "000350", listener, mactivity);
    }

    /*
    *  会员模块-邀请好友列表
    */
    public static void getInviteCustomerHistory(BaseActivity mActivity, NetWorkListener mNetWorkListener, QueryInviteHistoryListEntity param) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getParamsObjOk(JsonUtilComm.objectToMap(param));
        HttpUtils.baseGet(Urls.VIP_INVITE_HISTORY,map,"000351",mNetWorkListener,mActivity);
    }
    /**
     * Sends flag "Y" and the store id saved in preferences.
     */
    public static void getMemberEquities(BaseActivity mActivity, NetWorkListener mNetWorkListener){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("flag","Y");
        // The store id is read from preferences under "store_id" through the application context,
        // not the passed activity. It is sent as "" when no value is saved.
        map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_EQUITIES,map,"000352",mNetWorkListener,mActivity);
    }

    /**
     * Progress is shown only when a fragment is given. Called with just an activity, no indicator
     * appears. With both null the context lookup throws a NullPointerException.
     */
    public static void getMemberAffirmStatus(BaseActivity mActivity,BaseFragment mFragment,NetWorkListener mNetWorkListener,String inviteId){
        if(mFragment !=null)mFragment.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("inviteId",inviteId);
        map.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_AFFIRM_STATUS,map,"000353",mNetWorkListener,mActivity == null ? mFragment.getActivity() : mActivity);
    }
    /**
     * Context-only overload with no progress indicator. It shares request code "000353" with the
     * overload above, so the listener sees the same code from either.
     */
    public static void getMemberAffirmStatus(Context mContext,NetWorkListener mNetWorkListener,String inviteId){
        Map<String, String> map = HttpUtils.getMap();
        map.put("inviteId",inviteId);
        map.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_AFFIRM_STATUS,map,"000353",mNetWorkListener,mContext);
    }


    //{!----------------- 获取客户 总 套票数 -------------------------!}
    public static void getCustomerTicketCount(BaseActivity mActivity,NetWorkListener listener,String cid){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_TICKET_COUNT, map, "000354", listener, mActivity);
    }

    //{!----------------- 获取 游客 套票 -------------------------!}
    public static void getCustomerTicketList(BaseFragment mFragment, NetWorkListener listener, String cid, int page){
        mFragment.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        // The page argument is sent under the key type, not curPage.
        map.put("type", page+"");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_TICKET_LIST, map, "000355", listener, mFragment.getActivity());
    }

    /**
     * Sends no parameters of its own, only whatever getParamsStrOk produces from an empty map.
     */
    public static void getGoodsPicNumber(BaseActivity mActivity, NetWorkListener listener) {
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GOODS_PIC_NUMBER, map, "000356", listener, mActivity);
    }

    //查看客户下所有的备注
    public static void getCustomerDescList(BaseFragment mFragment, NetWorkListener listener, String customerId) {
        mFragment.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_DESC_LIST, map, "000357", listener, mFragment.getActivity());
    }

    //新建文字记录
    public static void addCustomerDesc(BaseActivity mActivity,NetWorkListener listener, String customerId,
                                       String cid,String mediaUrls,String remark) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map.put("mediaUrls", mediaUrls);
        map.put("remark", remark);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.SAVE_CUSTOMER_DESC, map, "000358", listener, mActivity);
    }

    //删除文字记录
    public static void deleteCustomerDesc(BaseActivity mActivity, NetWorkListener listener, String customerId, String remarkId) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("remarkId", remarkId);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.DELETE_CUSTOMER_DESC, map, "000359", listener, mActivity);
    }

    //编辑文字记录
    public static void updateCustomerDesc(BaseActivity mActivity,NetWorkListener listener, String customerId,
                                          String cid,String mediaUrls,String remark) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("mediaUrls", mediaUrls);
        map.put("remark", remark);
        map.put("remarkId", cid);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.UPDATE_CUSTOMER_DESC, map, "000360", listener, mActivity);
    }

    /**
     * Fetches one remark. As in updateCustomerDesc, cid is sent as remarkId.
     */
    public static void getCustomerDescDetail(BaseActivity mActivity, NetWorkListener listener,String customerId,
                                             String cid) {
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("remarkId", cid);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.CUSTOMER_DESC_DETAIL, map, "000361", listener, mActivity);
    }

    //线下收款
    public static void payTypeOffline(BaseActivity mActivity,BaseFragment mBaseFragment,NetWorkListener mNetWorkListener,String orderId){
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            mBaseFragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId",orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.PAY_TYPE_OFFLINE, map, "000362", mNetWorkListener,
                mActivity == null ? mBaseFragment.getActivity() : mActivity);
    }


    public static void getWeChatInfo(BaseActivity mActivity,NetWorkListener listener,String wxCode){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        // The value passed as wxCode is sent under the key wxUserId.
        map.put("wxUserId",wxCode);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.WE_CHAT_INFO, map, "000363", listener,mActivity);
    }

    /**
     * Sends no parameters of its own, only whatever getParamsStrOk produces from an empty map.
     */
    public static void getInviteCustomerVis(BaseActivity mActivity,NetWorkListener listener){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.INVITE_CUSTOMER_VIS, map, "000364", listener, mActivity);
    }

    //客户生日
    public static void getCustomerBirthday(BaseActivity mActivity,NetWorkListener listener, String cid, String customerId){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map.put("customerId", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_BIRTHDAY, map, "000365",listener, mActivity);
    }

    /**
     * Fetches one entry by its id.
     */
    public static void getPortDetail(BaseActivity mActivity,NetWorkListener listener, String id){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("id", id);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_PORT_DETAIL, map, "000366",listener, mActivity);
    }

    /**
     * Deletes the entry with the given id. operatorType is always "G" from this app.
     */
    public static void deletePort(BaseActivity mActivity,NetWorkListener listener, String id){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("id", id);
        map.put("operatorType", "G");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.DELETE_PORT, map, "000367",listener, mActivity);
    }

    //客户小程序-线上游客修改订单商品供应商信息界
    public static void getModifyOrderGoods(BaseActivity mActivity, NetWorkListener listener, String orderId){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_MODIFY_ORDER_GOODS, map, "000368",listener, mActivity);
    }

    //客户小程序-线上游客订单申请更换供应商-查询规格
    public static void getModifyOrderGoodsSpec(BaseActivity mActivity, NetWorkListener listener, String orderId, List<ModifyOrderGoodsSpecInfoEntity> list){
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map.put("orderDetailJson", JsonUtilComm.objectToJson(list));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MODIFY_ORDER_GOODS_SPEC_INFO, map, "000369",listener, mActivity);
    }


}
