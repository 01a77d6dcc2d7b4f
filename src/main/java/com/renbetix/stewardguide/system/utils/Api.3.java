package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.customer.entity.MemberOrderEntity;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

    /**
     * Static wrappers that each build a parameter map, pass it through HttpUtils.getParamsStrOk or
     * getParamsObjOk, and post it to one endpoint. Every entry must be put before that call,
     * because the map it returns is the one that gets sent. Where a method takes both a
     * BaseActivity and a BaseFragment, at least one must be non-null or showProgress throws
     * NullPointerException.
     */
    public class Api {

        public static void updateLogisticsNo(BaseActivity baseActivity, NetWorkListener netWorkListener, String logisticsNo, String orderId) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            // "" + value turns a null into the literal text "null" rather than an empty field. The
            // same holds wherever a value is prefixed with "" below.
            map.put("deliveryNo", "" + logisticsNo);
            map.put("orderId", "" + orderId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.UPDATE_LOGISTICS_NO, map, "000142", netWorkListener, baseActivity);
        }

        public static void uploadingClientHeadPhoto(NetWorkListener netWorkListener, String id, String path) {
            Map<String, String> map = HttpUtils.getMap();
            // A null or empty id is sent as an empty string, never as null.
            map.put("customerId", Utility.isEmpty(id) ? "" : id);
            map.put("photo", path);
            map = HttpUtils.getParamsStrOk(map);
            // No progress is shown and no screen is passed, so the caller learns the result only
            // through netWorkListener.
            HttpUtils.post(Urls.UP_LOADING_CLIENT_PHOTO, map, "000143", netWorkListener);

        }

        /**
         * Precondition: entity is non-null, and baseFragment is non-null whenever baseActivity is
         * null. The activity takes precedence when both are given.
         */
        public static void goodsOrClassify(QueryGoodsListParams entity, NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, boolean isDateNeed) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            // The caller's entity is changed in place. A date such as "Y年M月D日" becomes "Y-M-D",
            // and a null or empty date becomes "".
            entity.setDateBegin(Utility.isNotEmpty(entity.getDateBegin()) ?
                    entity.getDateBegin().replace("年", "-").replace("月", "-").replace("日", "") : "");
            entity.setDateEnd(Utility.isNotEmpty(entity.getDateEnd()) ?
                    entity.getDateEnd().replace("年", "-").replace("月", "-").replace("日", "") : "");
            Map<String, Object> map = JsonUtilComm.objectToMap(entity);
            // The dates are blanked only in the outgoing map, after the conversion above. The
            // entity keeps the converted values.
            if (!isDateNeed) {
                map.put("dateBegin", "");
                map.put("dateEnd", "");
            }
            // The store id comes from the "store_id" preference and is "" when none is stored.
            map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
            Map<String, String> params = HttpUtils.getParamsObjOk(map);
            HttpUtils.basePost(Urls.TYPE_TO_GOODS, params, "000149", netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void recordOfflineOrder(BaseActivity baseActivity, NetWorkListener netWorkListener, String reciverName, String reciverPhone,
                                              String payTime, String payAmount, String quantityAmount, String customerId, String cid, String list,
                                              String guideRemark, String goodsInfo) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("reciverName", "" + reciverName);
            // Unlike reciverName, these values are put as they are, so a null stays null.
            map.put("reciverPhone", reciverPhone);
            map.put("payTime", payTime);
            map.put("payAmount", payAmount);
            map.put("quantityAmount", quantityAmount);
            map.put("customerId", customerId);
            map.put("cid", cid);
            map.put("list", list);
            map.put("guideRemark", guideRemark);
            map.put("goodsInfo", goodsInfo);
            map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.RECORD_OFFLINE_ORDER, map, "000152", netWorkListener, baseActivity);
        }

        public static void offlineOrderList(BaseFragment baseFragment, NetWorkListener netWorkListener, String curPage, String searchText, String startTime, String endTime, String customerId) {
            baseFragment.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", "" + curPage);
            map.put("searchText", "" + searchText);
            map.put("startTime", "" + startTime);
            map.put("endTime", "" + endTime);
            // This list is paged five at a time. Other paged calls here send 10 or leave the page
            // size out.
            map.put("pageSize", "5");
            map.put("customerId", customerId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.postFr(Urls.OFFLINE_ORDER_LIST, map, "000110", netWorkListener, baseFragment);

        }

        /**
         * The parameter is a fragment despite its name, so the request goes through postFr.
         */
        public static void activityTalk(BaseFragment baseActivity, NetWorkListener netWorkListener, String curPage, String goodsActId) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", "" + curPage);
            map.put("goodsActId", "" + goodsActId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.postFr(Urls.ACTIVITY_TALK, map, "000154", netWorkListener, baseActivity);
        }

        public static void goodsTalkClassifyOrTag(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsId, String flag, String cId) {
            baseActivity.showProgress();
            Map<String, String> m = HttpUtils.getMap();
            m.put("goodsId", goodsId);
            m.put("flag", flag);
            m.put("cId", cId);
            m = HttpUtils.getParamsStrOk(m);
            HttpUtils.post(Urls.GOODS_TALK_CLASSIFY, m, "000155", netWorkListener, baseActivity);
        }

        public static void goodsTalkList(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsId, String cId, String tags, String curPage, String content) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsId", goodsId);
            map.put("cId", cId);
            map.put("tags", tags);
            map.put("curPage", curPage);
            map.put("searchText", content);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.GOODS_TALK_LIST, map, "000156", netWorkListener, baseActivity);
        }

        public static void goodsTalkPush(Context context, String object) {
            Map<String, String> m = HttpUtils.getMap();
            m.put("object", object);
            m = HttpUtils.getParamsStrOk(m);
            // No listener and no screen are passed, so no result or error reaches the caller.
            HttpUtils.post(Urls.GOODS_TALK_PUSH, m, "000157", null, null);
            // The shared data is cleared right after the post call, without waiting for a result,
            // so it is gone even if the push fails.
            PreferenceUtils.setPrefString(context, "temporary_share_data", "");
        }

        /**
         * The progress indicator is shown only after the map is built. The activity takes
         * precedence over the fragment.
         */
        public static void createOrderGoodsList(BaseActivity baseActivity, BaseFragment baseFragment, NetWorkListener netWorkListener, String goodsIds, String barCode, String goodsSpecsId) {
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            // goodsSpecsId is sent under the key "goodsId", and goodsIds goes under its own key.
            map.put("goodsId", goodsSpecsId);
            map.put("barCode", barCode);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                baseActivity.showProgress();
                HttpUtils.post(Urls.CREATE_ORDER_GOODS_LIST, map, "000158", netWorkListener, baseActivity);
            } else {
                baseFragment.showProgress();
                HttpUtils.postFr(Urls.CREATE_ORDER_GOODS_LIST, map, "000158", netWorkListener, baseFragment);

            }
        }

        /**
         * This overload shows no progress indicator, and it sends cid instead of barCode and
         * goodsId.
         */
        public static void createOrderGoodsList(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsIds, String myveperson_cid) {
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            map.put("cid", myveperson_cid);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.CREATE_ORDER_GOODS_LIST, map, "000158", netWorkListener, baseActivity);
        }

        public static void createOrder(BaseActivity baseActivity, NetWorkListener netWorkListener, String wantBuyPerson, String deliveryAddress, String goodsList, String
                preferentialScheme, String id, String deliveryType, String payType, Map<String, MemberOrderEntity> selectDiscontMemBerMap) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("customerJson", wantBuyPerson);
            map.put("addressJson", "" + deliveryAddress);
            map.put("orderDetailJson", "" + goodsList);
            map.put("guideRemark", "" + preferentialScheme);
            map.put("deliveryType", deliveryType);
            // orderId is sent only for a non-empty id. Otherwise the key is absent.
            if (Utility.isNotEmpty(id)) {
                map.put("orderId", id);
            }
            map.put("payType", payType);
            // selectDiscontMemBerMap must be non-null. When it is empty, vipCardLevelIds is left
            // out entirely.
            if (selectDiscontMemBerMap.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                Iterator<MemberOrderEntity> memberOrderEntityIterator = selectDiscontMemBerMap.values().iterator();
                while (memberOrderEntityIterator.hasNext()) {
                    MemberOrderEntity entity = memberOrderEntityIterator.next();
                    // Every level id gets a leading comma, and a null id appends ",null". The
                    // order follows the map's value iteration.
                    stringBuilder.append("," + entity.getVipCardLevelId());
                }
                // The first comma is stripped, so ",3,7" becomes "3,7". The check always passes
                // here, since the map is non-empty and each append adds at least one character.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(0);
                }
                map.put("vipCardLevelIds", stringBuilder.toString());
            }
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.CREATE_ORDER, map, "000159", netWorkListener, baseActivity);
        }

        public static void clickApp(NetWorkListener netWorkListener, BaseActivity activity) {
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            // An empty map with an empty code string, and no progress indicator.
            HttpUtils.post(Urls.CLICK_APP, map, "", netWorkListener, activity);
        }

        /**
         * The activity takes precedence: it alone shows progress and gets post, while the fragment
         * path uses postFr.
         */
        public static void cancelOrder(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("orderId", id);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.ORDER_CANCEL, map, "000161", netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.ORDER_CANCEL, map, "000161", netWorkListener, baseFragment);
            }

        }

        public static void orderDelivery(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String orderId) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("orderId", orderId);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.ORDER_DELIVERY, map, "000162", netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.ORDER_DELIVERY, map, "000162", netWorkListener, baseFragment);

            }
        }

        public static void goodsPicCompileSave(NetWorkListener netWorkListener, BaseActivity baseActivity, String goodsId, String recommendId, List<CommodityFileVO> list, List<String> deleteList) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsId", "" + goodsId);
            map.put("recommendId", "" + recommendId);
            map.put("list", "" + JsonUtilComm.objectToJson(list));
            map.put("delDetailIds", "" + JsonUtilComm.objectToJson(deleteList));
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.SAVE_GOODS_PIC_COMPILE, map, "000164", netWorkListener, baseActivity);
        }

        public static void getWeChatList(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String currentPage, String searchText) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", currentPage);
            // The page size is fixed at 10.
            map.put("pageSize", "10");
            map.put("searchText", searchText);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.WE_CHAT_LIST, map, "000166", netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.WE_CHAT_LIST, map, "000166", netWorkListener, baseFragment);

            }
        }

        public static void getAllCustomer(NetWorkListener netWorkListener, BaseActivity baseActivity, String currentPage, String searchText) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", currentPage);
            map.put("searchText", searchText);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.ALL_CUSTOMER, map, "000167", netWorkListener, baseActivity);
        }

        public static void relevanceWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, String id, String mvpId) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map.put("customerId", mvpId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.RELEVANCE_WE_CHAT_CARD, map, "000168", netWorkListener, baseActivity);
        }

        public static void unRelevanceWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            // basePost needs an activity, so the fragment's host activity is used when no activity
            // is given.
            HttpUtils.basePost(Urls.UN_RELEVANCE_WE_CHAT_CARD, map, "000173", netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void deleteWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id, String responseUrl, ACache aCache) {
            // Both cached entries for responseUrl are removed before the request is sent, so they
            // are gone even if the delete fails. A null aCache skips this step.
            if (aCache != null) {
                aCache.remove(responseUrl + "_list");
                aCache.remove(responseUrl + "_entity");
            }
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DELETE_WE_CHAT_CARD, map, "000169", netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void getWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String customerId) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("customerId", customerId);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.CUSTOMER_ID_TO_WE_CHAT_CARD, map, "000170", netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.CUSTOMER_ID_TO_WE_CHAT_CARD, map, "000170", netWorkListener, baseFragment);
            }
        }

        public static void getCustomerFilingList(BaseActivity baseActivity, HttpCallBackListener callBackListener, QueryCustomerFilingListEntity entity) {
            baseActivity.showProgress();
            // The whole entity is sent as a map. Its curPage is passed on to the callback, so the
            // response can be matched to the page it was asked for.
            Map<String, String> map = HttpUtils.getParamsObjOk(JsonUtilComm.objectToMap(entity));
            HttpUtils.basePostToCallBack(Urls.WE_CHAT_RELEVABCE_RECORD, map, "000171", entity.getCurPage(), callBackListener, baseActivity);
        }

        public static void getWeChatUpDateRecord(NetWorkListener netWorkListener, BaseActivity baseActivity, String currentPage, String wxUserId) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("wxUserId", wxUserId);
            map.put("curPage", currentPage);
            map.put("pageSize", "10");
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.WE_CHAT_UP_DATE_RECORD, map, "000172", netWorkListener, baseActivity);
        }

        public static void getWeChatBrowseReadRecord(NetWorkListener netWorkListener,
                                                     BaseActivity baseActivity, BaseFragment baseFragment, String wxUserId, String pageIndex) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("wxUserId", wxUserId);
            map.put("curPage", pageIndex);
            map.put("pageSize", "10");
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.WE_CHAT_BROWSE_RECORD, map, "000174", netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.WE_CHAT_BROWSE_RECORD, map, "000174", netWorkListener, baseFragment);

            }
        }

        public static void customerSearch(NetWorkListener netWorkListener, BaseActivity baseActivity, String keyWord, int currentPage) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("searchText", keyWord);
            // The int page is turned into its decimal text, so 2 becomes "2".
            map.put("curPage", "" + currentPage);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.CUSTOMER_SEARCH, map, "000175", netWorkListener, baseActivity);
        }

        public static void promotionList(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String pageIndex, String state) {
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            // The preference is read through whichever context is present. The fragment must be
            // attached, or getActivity() returns null.
            map.put("storeId", PreferenceUtils.getPrefString(baseActivity != null ? baseActivity :
                    baseFragment.getActivity(), "store_id", ""));
            map.put("curPage", pageIndex);
            map.put("actStatus", state);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.PROMOTION_ACT_LIST, map, "000176", netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void posterModuleList(NetWorkListener netWorkListener, BaseActivity baseActivity, String actType) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("actType", actType);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.POSTER_MODULE_LIST, map, "000177", netWorkListener, baseActivity);
        }

        public static void shortUrl(NetWorkListener netWorkListener, BaseActivity baseActivity, String longUrl) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("longUrl", longUrl);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.SHORT_URL, map, "000178", netWorkListener, baseActivity);
        }

        /**
         * A non-empty id selects the update endpoint and is sent with the request. An empty or
         * null id creates a brand instead.
         */
        public static void createBrand(NetWorkListener netWorkListener, NewBaseActivity activity, String id, String brandName, String brandStyle, String serial,
                                       String typeId) {
            activity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            if (!Utility.isEmpty(id)) {
                map.put("id", id);
            }
            map.put("brandName", brandName);
            // The parameters map to server keys as they stand: brandStyle goes to brandPic, serial
            // to brandAdvert, and typeId to brandSummary.
            map.put("brandPic", brandStyle);
            map.put("brandAdvert", serial);
            map.put("brandSummary", typeId);
            map = HttpUtils.getParamsStrOk(map);
            if (!Utility.isEmpty(id)) {
                HttpUtils.basePost(Urls.UPDATE_GOODS_BRAND, map, "000182", netWorkListener, activity);

            } else {
                HttpUtils.basePost(Urls.CREATE_GOODS_BRAND, map, "000179", netWorkListener, activity);
            }
        }

        public static void deleteBrand(NetWorkListener netWorkListener, NewBaseActivity activity, String id) {
            activity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DELETE_GOODS_BRAND, map, "000230", netWorkListener, activity);
        }

        /**
         * Unlike the methods above, here the fragment takes precedence over the activity when both
         * are given.
         */
        public static void brandList(NetWorkListener netWorkListener, NewBaseActivity activity, BaseFragment newBaseFragment, String pageIndex) {
            if (newBaseFragment != null) {
                newBaseFragment.showProgress();
            } else {
                activity.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("pageSize", "10");
            map.put("curPage", pageIndex);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.GOODS_BRAND_LIST, map, "000180", netWorkListener,
                    newBaseFragment != null ? newBaseFragment.getActivity() : activity);
        }

        /**
         * The fragment takes precedence over the activity here too.
         */
        public static void goodsSoldOut(BaseActivity activity, BaseFragment baseFragment,
                                        NetWorkListener netWorkListener, String goodsIds) {
            if (baseFragment != null) {
                baseFragment.showProgress();
            } else {
                activity.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.GOODS_SOLD_OUT, map, "000181", netWorkListener,
                    baseFragment != null ? baseFragment.getActivity() : activity);
        }

        public static void defaultSpecTitleList(BaseActivity baseActivity, NetWorkListener netWorkListener) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DEFAULT_SPEC_TITLE, map, "000231", netWorkListener, baseActivity);
        }

        public static void specTitleList(BaseActivity baseActivity, NetWorkListener netWorkListener) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.SPEC_TITLE_LIST, map, "000183", netWorkListener, baseActivity);
        }

        public static void specList(BaseActivity baseActivity, NetWorkListener netWorkListener, String specTitles) {
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            // specTitles is sent unchanged under the key "ids".
            map.put("ids", specTitles);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.SPEC_LIST, map, "000184", netWorkListener, baseActivity);
        }

    }
