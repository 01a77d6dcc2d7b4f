package com.renbetix.stewardguide.system.utils;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.util.Map;

/**
 * These are static request helpers. Each one builds a parameter map from HttpUtils, encodes it
 * with getParamsStrOk or getParamsObjOk, and posts it with a request code. Where a progress
 * indicator is shown, it is shown before the request is built, and none of these methods hides it
 * themselves. Fragment variants pass fragment.getActivity() as the context, so the fragment must
 * be attached when they are called.
 */
public class Api {

    public static void getAllGoodsPic(BaseActivity activity, NetWorkListener listener, String goodsId) {

        // The activity must be non-null, because progress is shown on it before any parameter is
        // built.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("goodsId",goodsId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ALL_GOODS_PIC, map, "000370", listener, activity);
    }

    public static void saveToolBoxSendStats(BaseActivity context, BaseFragment fragment, NetWorkListener listener,
                                            String cid, String customerId, int sendType, String sendId, int bizType, String bizId, String visitStatus) {
        // Either context or fragment must be non-null. When context is null, the fragment is used
        // for progress, for the preference read and for the post, so it must be attached;
        // otherwise getActivity returns null.
        if(context != null){
            context.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("customerId",customerId);
        // Integer arguments become decimal strings, so a sendType of 1 is sent as "1".
        paramsMap.put("sendType",sendType+"");
        paramsMap.put("sendId",sendId);
        paramsMap.put("bizType",bizType+"");
        paramsMap.put("bizId",bizId);
        paramsMap.put("visitStatus",visitStatus);
        // The store id is read through whichever context is present, passing "" as the fallback
        // argument.
        paramsMap.put("storeId", PreferenceUtils.getPrefString(context != null ? context : fragment.getActivity(),"store_id",""));
        Map<String,String> values = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.TOOL_BOX_SEND_STATUS, values, "000373", listener, context == null ? fragment.getActivity() : context);

    }
    public static void saveMaintainRecord(BaseActivity context, BaseFragment fragment , String customerInfo, NetWorkListener listener) {
        if(context != null){
            context.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerInfo", customerInfo);
        Map<String,String> values = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.RECOMDER_RETURN, values, "000065", listener, context != null ? context : fragment.getActivity());
        // The stored share data is cleared here rather than in the listener, so the clearing does
        // not depend on what the request later reports. The same activity-or-fragment choice
        // decides which context writes the preference.
        PreferenceUtils.setPrefString(context == null ? fragment.getActivity() : context,"temporary_share_data","");
    }


    public static void getAllGreetingCardClassify(BaseFragment fragment , NetWorkListener listener) {

        // The fragment must be attached, because its activity is the context handed to basePost
        // after the progress is shown.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ALL_GREETING_CARD_CLASSIFY, map, "000372", listener, fragment.getActivity());
    }


    public static void getToolBoxHotGoods(BaseFragment fragment , NetWorkListener listener,int curPage) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        // curPage is sent as text, so page 2 is sent as "2".
        paramsMap.put("curPage",curPage+"");

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.TOOL_BOX_HOT_GOODS, map, "000374", listener, fragment.getActivity());
    }

    public static void getVisitCount(BaseFragment fragment , NetWorkListener listener) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ORDER_VISIT_COUNT, map, "000375", listener, fragment.getActivity());
    }

    public static void getVisitProgress(BaseActivity activity, NetWorkListener listener, String visitId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        // visitId is sent under the key "saleVisitId".
        paramsMap.put("saleVisitId", visitId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ORDER_VISIT_PROGRESS, map, "000376", listener, activity);
    }

    /**
     * This method does not call showProgress. Feedback comes from the caller's dialog, which is
     * passed to the basePost overload together with isShowPrompt and isCanceled. Either context or
     * an attached fragment is required.
     */
    public static void getMoreMiniProgramCode(NetWorkListener listener, BaseActivity context, BaseFragment fragment, String path, String params, QMUITipDialog dialog, boolean isShowPrompt, boolean isCanceled){
        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("path",path);
        paramsMap.put("params",params);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.MORE_MINI_PROGRAM_CODE,map, "000377", listener, context != null ? context : fragment.getActivity(), dialog, isShowPrompt, isCanceled);

    }

    public static void getHoldTalkClassify(BaseFragment fragment , NetWorkListener listener) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.HOLD_TALK_CLASSIFY, map, "000378", listener, fragment.getActivity());
    }

    public static void getHoldTalkList(BaseFragment fragment , NetWorkListener listener, int curPage, String typeId) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage + "");
        // typeId is sent under "thirdTypeId" here, while getNewTalkList sends its typeId under
        // "subTypeId".
        paramsMap.put("thirdTypeId", typeId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.HOLD_TALK_LIST, map, "000379", listener, fragment.getActivity());
    }

    public static void getNewTalkList(BaseFragment fragment , NetWorkListener listener, int curPage, String typeId,int visitStatus) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage + "");
        // The same parameter name, typeId, maps to "subTypeId" in this request.
        paramsMap.put("subTypeId", typeId);
        // visitStatus is sent as a decimal string, unlike the String visitStatus in
        // saveToolBoxSendStats.
        paramsMap.put("visitStatus", visitStatus + "");

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.NEW_TALK_LIST, map, "000380", listener, fragment.getActivity());
    }


    /**
     * No parameters are added beyond those that getMap supplies.
     */
    public static void getSaleVisitParams(BaseActivity context, NetWorkListener listener) {

        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SALE_VISIT_PARAMS, values, "000381", listener, context);
    }

    /**
     * No progress is shown before this request. The fragment must be attached, because its
     * activity is the context handed to basePost.
     */
    public static void getSystemMessageList(BaseFragment fragment, NetWorkListener listener) {

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SYSTEM_MESSAGE_LIST, values, "000382", listener, fragment.getActivity());
    }

    /**
     * No progress is shown, and the request goes through HttpUtils.post instead of basePost.
     */
    public static void getGuideMobileToOpenId(NetWorkListener listener, BaseActivity context,String openId) {

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("openId",openId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_GUIDE_MOBILE_TO_OPENID, values, "000383", listener, context);
    }
    /**
     * Like the call above, this uses HttpUtils.post with no progress shown, and it passes the same
     * request code, "000383".
     */
    public static void getWeChatParams(NetWorkListener listener, BaseActivity context) {

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_WE_CHAT_PARAMS, values, "000383", listener, context);
    }


    public static void getCustomerMemberList(NetWorkListener listener, BaseActivity context,String customerId,String cidStr) {

        // customerId and cid are both sent, so the caller supplies both identifiers.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerId",customerId);
        // The cidStr argument is sent under the plain key "cid".
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_LIST, values, "000384", listener, context);
    }

    public static void getCustomerMemberByCid(NetWorkListener listener, BaseActivity context,String cidStr) {

        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_LIST_BY_CID, values, "000385", listener, context);
    }

    public static void getCustomerMemberTotalByCid(NetWorkListener listener, BaseActivity context,String cidStr) {

        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_TOTAL_BY_CID, values, "000386", listener, context);
    }

    public static void getCustomerMemberDetailByCid(NetWorkListener listener, BaseActivity context,String cidStr,String vipCardId) {

        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);
        paramsMap.put("vipCardId",vipCardId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_DETAIL_BY_CID, values, "000387", listener, context);
    }

    public static void getRetailerMemberList(HttpCallBackListener listener, BaseActivity context) {

        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        // The callback variant is used because the listener is an HttpCallBackListener. The
        // request body carries no parameters beyond those that getMap supplies.
        HttpUtils.basePostToCallBack(Urls.GET_ALL_MEMBER_BY_CID, values, "000388", listener, context);

    }

    public static void getToDoList(NetWorkListener listener, BaseFragment fragment) {

        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_TO_DO_LIST, values, "000389", listener, fragment.getActivity());
    }

    public static void getProjectDetail(BaseActivity activity, NetWorkListener listener, String id) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectId",id);
        // storeId comes from the stored store_id, read through this activity, with "" as the
        // fallback argument.
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_DETAIL, values, "000390", listener,activity);
    }

    public static void getProjectCustomerList(BaseActivity activity, NetWorkListener listener,String projectId,String projectType,String filterType,String filterTime,int curPage,Map<String,String> losePushCuid,String searchText) {

        activity.showProgress();

        // The caller's map is filled in place and used as the request body, so these keys are
        // written into it and remain there after the call. A reused map carries the previous
        // call's values, and any caller key with one of these names is overwritten. A null map
        // fails here, after the progress indicator is already showing.
        Map<String,String> paramsMap = losePushCuid;
        paramsMap.put("projectId",projectId);
        paramsMap.put("projectType",projectType);
        // filterType is sent as projectStatus, and filterTime as scheduleStatus.
        paramsMap.put("projectStatus",filterType);
        paramsMap.put("scheduleStatus",filterTime);
        paramsMap.put("curPage",curPage + "");
        paramsMap.put("searchText",searchText);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_LIST, values, "000391", listener,activity);
    }

    public static void getProjectCustomerInfo(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_INFO, values, "000392", listener,activity);
    }

    public static void getProjectStatisticData(BaseActivity activity, NetWorkListener listener,String projectId,String projectType,String closingTime) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectId",projectId);
        paramsMap.put("projectType",projectType);
        // closingTime is sent under the key "projectStatus", the same key that
        // getProjectCustomerList uses for its filter.
        paramsMap.put("projectStatus",closingTime);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_STATISTIC, values, "000397", listener,activity);
    }

    //项目中心-客户联系档期-客户档期信息
    public static void getProjectCustomerSchedule(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("cid",cid);
        paramsMap.put("projectId",projectId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_SCHEDULE, values, "000393", listener,activity);
    }

    public static void getProjectCustomerSignList(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_SIGN_LIST, values, "000394", listener,activity);
    }
    //项目中心-客户联系档期-客户联系记录-拨打电话添加记录
    public static void addPhoneHist(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String remark, String projectType, String projectId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);
        // The remark is sent under the key "mark", not "remark".
        paramsMap.put("mark",remark);
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ADD_PHONE_HIST, values, "000395", listener,activity);
    }

    public static void saveSchedule(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String type,String projectId,String node,String status) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        // The type argument is sent as projectType, and status as nodeStatus.
        paramsMap.put("projectType",type);
        paramsMap.put("cid",cid);
        paramsMap.put("projectId",projectId);
        paramsMap.put("node",node);
        paramsMap.put("nodeStatus",status);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CHANGE_SCHEDULE_ID, values, "000396", listener,activity);

    }

    public static void customerClaim(BaseActivity activity, NetWorkListener listener, String cid, String phoneNo, String projectId, String projectType) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        // storeId is read the same way as in customerBack, so claim and back requests send the
        // same store id.
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_CLAIM, values, "000399", listener,activity);
    }

    public static void customerBack(BaseActivity activity, NetWorkListener listener, String cid, String phoneNo, String projectId, String projectType) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_BACK, values, "000340", listener,activity);
    }

    public static void saveProjectRemark(BaseActivity activity, NetWorkListener listener, String id, String remark) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("id",id);
        paramsMap.put("remark",remark);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SAVE_PROJECT_REMARK, values, "000342", listener,activity);
    }

    public static void checkFileStatusByPhoneNo(BaseActivity activity, NetWorkListener listener, String phoneNo) {

        // Progress is shown before the phone number is added, so a failure while building the
        // request leaves the indicator showing.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CHECK_FILE_STATUS_BY_PHONE_NO, values, "000343", listener,activity);
    }

    /**
     * The page size is fixed at 10. curPage is sent in the body and is also passed to
     * basePostToCallBack as a separate argument.
     */
    public static void getProjectWeChatBrowseList(HttpCallBackListener listener, BaseActivity activity, int curPage) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage",curPage+"");
        paramsMap.put("pageSize","10");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        // This goes through the callback variant because the listener is an HttpCallBackListener
        // rather than a NetWorkListener.
        HttpUtils.basePostToCallBack(Urls.PROJECT_GET_WE_CHAT_BROWSE_LIST, values, "000344",curPage, listener,activity);
    }

    public static void getCustomerFileEntityByPhoneNo(NetWorkListener listener, BaseActivity activity, String phoneNo) {

        activity.showProgress();

        // This uses the Object-valued map and getParamsObjOk instead of the String map and
        // getParamsStrOk used elsewhere in this class.
        Map<String,Object> paramsMap = HttpUtils.getNewMap();
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsObjOk(paramsMap);
        HttpUtils.basePost(Urls.PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO, values, "000344", listener,activity);
    }

    public static void projectBuildFile(NetWorkListener listener, BaseActivity activity,Map<String,Object> paramsMap,String cid) {

        activity.showProgress();

        // The caller's map is changed in place: cid is added to it, replacing any cid it already
        // holds, before the whole map goes through the Object-valued encoder.
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsObjOk(paramsMap);
        HttpUtils.basePost(Urls.PROJECT_BUILD_FILE, values, "000345", listener,activity);
    }

    public static void mergeCidByStockActive(NetWorkListener listener, BaseActivity activity, String phoneNo, String cid) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.MERGE_CID_BY_STOCK_ACTIVE, values, "000346", listener,activity);
    }

    public static void getProjectCenterList(NetWorkListener listener, BaseActivity activity,String filterType,int curPage) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));
        paramsMap.put("projectStatus",filterType);
        paramsMap.put("curPage",curPage+"");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CENTER_LIST, values, "000347", listener,activity);

    }

    public static void getMarketingTicketCustomerList(NetWorkListener listener, BaseActivity activity,String ticketId,int curPage) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("ticketId",ticketId);
        paramsMap.put("curPage",curPage+"");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MARKETING_TICKET_CUSTOMER_LIST, values, "000348", listener,activity);

    }

    public static void getActInfo(NetWorkListener listener, BaseActivity activity,String actId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("actId",actId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_INFO, values, "000349", listener,activity);

    }

    public static void getActInfoCustomerList(NetWorkListener listener, BaseActivity activity,String actId,int curPage,String optType) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        // The store id is read through the application context instead of the activity. The
        // activity is still used for progress and for the post.
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        paramsMap.put("actId",actId);
        // The page size is fixed at 10, and curPage is sent as a decimal string.
        paramsMap.put("pageSize","10");
        paramsMap.put("curPage",curPage+"");
        paramsMap.put("optType",optType);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_INFO_CUSTOMER_LIST, values, "000350", listener,activity);

    }

    public static void customerMarkPush(NetWorkListener listener, BaseActivity activity, String cid, String actId) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("actId",actId);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        // guideId is taken from the stored user_id, read through the application context like the
        // store id.
        paramsMap.put("guideId",PreferenceUtils.getPrefString(MyApplication.getContext(),"user_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_MARK_PUSH, values, "000351", listener,activity);

    }
    public static void getActGoodsByCustomer(NetWorkListener listener, BaseActivity activity, String cid, String goodsIds) {

        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        // goodsIds is sent exactly as the caller passes it; this method does not split or join it.
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        paramsMap.put("goodsIds",goodsIds);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_GOODS_BY_CUSTOMER, values, "000352", listener,activity);

    }
}
