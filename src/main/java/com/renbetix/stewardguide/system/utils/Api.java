package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.Utils.UpdateManager;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接口访问
 */
public class Api {
    // 已处理的上传数量，全部处理完后归零
    public static int i;


    /**
     * 上传七牛
     *
     * @param spaceAddress  七牛空间地址
     * @param vo            实体
     * @param shopOpenToken 七牛token
     * @param totalNumber   总数，用于判断是否全部上传成功
     * @param listener      监听器
     */
    public static void newUploadQiNiu(final String spaceAddress, final CommodityFileVO vo,
                                       String shopOpenToken, final int totalNumber, final OnQiNiuUploadingSuccessListener listener) {
        if (vo.getCompressFile() != null) {
            File file = vo.getCompressFile();

            // Uses the device's default time zone for the dated folder.
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added to get a 1 to 12 month.
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A failed upload does not add to the counter, so the listener fires
                            // only after every item with a file has succeeded.
                            if (info.isOK()) {
                                i++;
                                // optString returns an empty string when the response has no
                                // "key", which leaves the URL as the bare space address.
                                vo.setUrl(spaceAddress + response.optString("key"));
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // An item without a compressed file still counts toward the total. If it is the last
            // one to report, it fires the listener here, on the calling thread.
            i++;
            if (i == totalNumber) {
                listener.qiNiuSuccess("");
                i = 0;
            }
        }

    }

    /**
     * 上传七牛
     *
     * @param spaceAddress   七牛空间地址
     * @param vo             实体
     * @param listener       监听器
     * @param shopOpenToken  七牛token
     * @param totalNumber   总数，用于判断是否全部上传成功
     */
    public static void UploadQiNiu(final Context context,final String spaceAddress, final CommodityFileVO vo, String shopOpenToken,  final int totalNumber, final OnQiNiuUploadingSuccessListener listener) {
        // Uses the uncompressed file. The counting works the same way as newUploadQiNiu.
        if (vo.getFile() != null) {
            File file = vo.getFile();

            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                i++;
                                vo.setUrl(spaceAddress + response.optString("key"));
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // An item without a file counts toward totalNumber straight away.
            i++;
            if (i == totalNumber) {
                listener.qiNiuSuccess("");
                i = 0;
            }
        }
    }
    /**
     * 上传七牛
     *
     * @param spaceAddress   七牛空间地址
     * @param cpdu             实体
     * @param rotationPosition 做标识，用于判断第几次请求
     * @param token            七牛token
     * @param totalNumber      总数，用于判断是否全部上传成功
     * @param listener         监听器
     */
    public static void UploadQiNiu2(final String spaceAddress, final CommodityFileVO cpdu, final int rotationPosition, String token, final int totalNumber, final OnQiNiuUploadingSuccessListener listener) {
        // There is no null check here. The caller must supply an entity with a file.
        File file = cpdu.getFile();

        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "img/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".png";

        MyApplication.getUploadManager().put(file, fileKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The local file is dropped only after a successful upload, so a
                            // failed item keeps its file.
                            cpdu.setFile(null);
                            // The URL is built from the callback's key rather than from the
                            // response body.
                            cpdu.setCoverUrl(spaceAddress + key);
                            // Completion here depends on the item at index totalNumber - 1
                            // succeeding, not on a running count. Example: with totalNumber 4 the
                            // listener fires when position 3 succeeds, whatever happened to
                            // positions 0 to 2.
                            if (rotationPosition == totalNumber - 1) {
                                listener.qiNiuSuccess("");
                            }
                        }

                    }
                }, null);
    }
    /**
     * 上传视频到七牛，并显示上传进度
     *
     * @param activity         BaseActivity
     * @param spaceAddress     七牛空间地址
     * @param cpdu             实体
     * @param token            七牛token
     * @param listener         监听器
     */
    public static void UploadQiNiu1(final BaseActivity activity, final String spaceAddress, final CommodityFileVO cpdu, final int rotationPosition, String token, final int totalNumber, final OnQiNiuUploadingSuccessListener listener) {

        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "video/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".mp4";

        UploadManager uploadManager = MyApplication.getUploadManager();

        final UpdateManager updateManager = new UpdateManager(activity, "", "");
        // The dialog is shown before the upload starts so that progress callbacks have a bar to
        // update.
        updateManager.showDownloadDialog("2");

        // The video file is taken from the entity without a null check.
        uploadManager.put(cpdu.getVideoFile(), fileKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The dialog is dismissed only on success. After a failed upload it
                            // stays open.
                            if (updateManager != null && updateManager.mDownloadDialog != null) {
                                updateManager.mDownloadDialog.dismiss();
                            }
                            // The video URL is stored on the entity before the listener runs, so
                            // the listener can read it.
                            cpdu.setUrl(spaceAddress + key);
                            listener.qiNiuSuccess("");
                        }

                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        if (updateManager != null) {
                            // percent runs from 0 to 1 and is scaled to 0 to 100 for the bar.
                            // Example: 0.375 becomes 37, because the cast drops the fraction.
                            updateManager.mProgress.setProgress((int) (0 + percent * 100));
                        }
                    }
                }, null));
    }

    /**
     * 上传品牌图七牛
     *
     * @param file       文件
     * @param shopOpenToken 七牛token
     * @param listener   监听器
     */
    public static void UploadBrandPic(final String spaceAddress,
                                      File file, String shopOpenToken,
                                      final OnQiNiuUploadingSuccessListener listener) {
        // The key uses the same dated image folder scheme as the other picture uploads.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "img/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".png";

        MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // Unlike the batch uploads, this passes the full file URL to the
                            // listener instead of an empty string.
                            listener.qiNiuSuccess(spaceAddress + key);
                        }
                    }
                }, null);
    }

    /**
     * 上传七牛
     *
     * @param spaceAddress 七牛空间地址
     * @param vo           实体
     * @param listener     监听器
     * @param shopOpenToken  七牛token
     * @param totalNumber   总数，用于判断是否全部上传成功
     */
    public static void UploadGoodsPic(final Context context,final String spaceAddress, final GoodsPicVO vo, String shopOpenToken,  final int totalNumber, final OnQiNiuUploadingSuccessListener listener) {
        if (vo.getGoodsPicFile() != null) {
            File file = vo.getGoodsPicFile();

            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Same counting rule as the other batch uploads, and it shares the
                            // same static counter with them.
                            if (info.isOK()) {
                                i++;
                                vo.setUrl(spaceAddress + response.optString("key"));
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // A picture with no file still counts toward totalNumber.
            i++;
            if (i == totalNumber) {
                listener.qiNiuSuccess("");
                i = 0;
            }
        }


    }
    /**
     * 上传七牛
     *
     * @param spaceAddress  七牛空间地址
     * @param shopOpenToken 七牛token
     * @param totalNumber   总数，用于判断是否全部上传成功
     * @param listener      监听器
     */
    public static void newUploadQiNiu(final String spaceAddress, String shopOpenToken,
                                       final FileToUrlEntity entity,
                                       File file,
                                       final int totalNumber,
                                       final OnQiNiuUploadingSuccessListener listener) {
        // A null file counts as handled without uploading anything.
        if (file != null) {
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            MyApplication.getUploadManager().put(file, fileKey,
                    shopOpenToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                i++;
                                // The URL comes from the key in the response body.
                                entity.setUrl(spaceAddress
                                        + response.optString("key"));
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            i++;
            if (i == totalNumber) {
                listener.qiNiuSuccess("");
                i = 0;
            }
        }

    }

//登录接口
    public static void login(final NetWorkListener listener, final BaseActivity activity,
                             final BaseFragment fragment, String userName, String password, String openId, String InviteNumber, String source){
        // Either activity or fragment must be non-null. The activity takes priority for the
        // progress indicator, and the same choice decides the context passed to the request.
        if (null != activity) {
            activity.showProgress();
        } else{
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();

        //用户名和手机都传当前填写的账号。
        paramsMap.put("username",""+userName);
        paramsMap.put("openId",openId);
        // Both username and mobile carry the account the user typed.
        paramsMap.put("mobile", userName);
        paramsMap.put("password", "" + password);
        paramsMap.put("IMEI", HttpUtils.getMacAddress(userName, openId));
        paramsMap.put("userType", "03");
        paramsMap.put("channelCode", "APP");
        paramsMap.put("nickName",InviteNumber);
        paramsMap.put("testMobile", source);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // When there is no activity, the fragment's host activity is used as the context.
        HttpUtils.basePost(Urls.LOGIN, map, "000001", listener, null==activity?fragment.getActivity():activity);
    }
    //获取验证码
    public static void getCode(final NetWorkListener listener,
                               final BaseActivity activity, String phone){
        // activity must be non-null here. There is no fragment fallback.
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("mobile", "" + phone);
        paramsMap.put("userType", "03");

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.SEND_MSG, map, "000072", listener, activity);
    }

    //修改密码
    public static void amendPassword(final NetWorkListener listener,
                                     final BaseActivity activity, String phone, String password,String getCode){
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("mobile", phone);
        paramsMap.put("password", password);
        // A null code is sent as the text "null" because of the string concatenation.
        paramsMap.put("validation",""+getCode);
        paramsMap.put("userType", "03");

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.MODIFY_PASSWORD, map, "000073", listener, activity);
    }

    /**
     * 修改密码
     * @param listener
     * @param activity
     * @param newPassword
     *            新密码
     */
    public static void changePassword(final NetWorkListener listener,
                                      final BaseActivity activity, String phone, String newPassword) {
        // Sends only the phone and new password. No verification code or user type is included,
        // unlike amendPassword.
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("mobile", phone);
        paramsMap.put("password", newPassword);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.CHANGE_PASSWORD, map, "000160", listener, activity);
    }

    /**
     * 我的统计(任务,活动)
     */
    public static void main(final NetWorkListener listener,
                            final BaseFragment fragment) {
        // The fragment's host activity is used to read preferences, so the fragment must be
        // attached.
        Map<String, String> paramMap = HttpUtils.getMap();
        // Falls back to an empty store id when none has been saved. No progress indicator is shown
        // for this request.
        paramMap.put("storeId", PreferenceUtils.getPrefString(fragment.getActivity(),
                "store_id", ""));
        Map<String, String> map = HttpUtils.getParamsStrOk(paramMap);
        HttpUtils.postFr(Urls.MAIN_TASK_ACT_NUMBER, map, "000221", listener, fragment);

    }
    /**
     * 我的商品推荐（商品推荐首页）
     */
    public static void getMyRecommend(int page, final NetWorkListener listener,
                                      final BaseActivity activity) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        // page is an int, so it is always sent as its decimal text.
        paramsMap.put("curPage", "" + page);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.MY_RECOMMEND, map, "00035", listener, activity);
    }
    /**
     * 编辑(商品推荐)
     *
     * @param recommendId 商品对应id
     */
    public static void compile(String recommendId, final BaseActivity activity,
                               final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("recommendId", recommendId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.COMPILE_COMMODITY, map, "000020", listener, activity);
    }

    /**
     * 删除商品推荐
     *
     * @param recommendId 商品对应id
     * @param activity    BaseActivity
     * @param listener    NetWorkListener
     */
    public static void recommendDelete(String recommendId,
                                       final BaseActivity activity, final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("recommendId", recommendId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.RECOMMEND_DELETE, map, "00036", listener, activity);
    }
    /**
     * 服务器时间筛选的接口
     *
     * @param url      请求地址
     * @param code     编码
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void getNcTimeScree(String url, String code,
                                      final BaseActivity activity, final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        // Only the common parameters from getMap are sent. The caller chooses both the URL and the
        // code.
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(url, map, code, listener, activity);
    }
    /**
     * 新品上架类目 首页
     *
     * @param type      起始下标 0:全部  1:特价  2:精品  3:新品  4:热销
     * @param curPage   当前页
     * @param orderBy   排序方式 1:销量 2:佣金比例
     * @param dateType  时间类型 1:今日 2:昨日 3:本周 4:上周 5:本月 6:上月 7:自定义
     * @param date      如果dateType 为7的时候date必填 eg:2017-01-01;2017-02-02
     * @param activity  BaseActivity
     * @param listener  NetWorkListener
     */
    public static void newOrClassify(String type, final String curPage, String orderBy,
                                     String dateType, String date, final BaseActivity activity,
                                     final NetWorkListener listener) {
        // No progress indicator is shown for this request.
        Map<String, String> paramsMap = HttpUtils.getMap();
        // curPage is always sent. A null value becomes the text "null".
        paramsMap.put("curPage", "" + curPage);
        //非必传参数
        if (!Utility.isEmpty(type)) {
            paramsMap.put("type", type);
        }
        if (!Utility.isEmpty(orderBy)) {
            paramsMap.put("orderBy", "" + orderBy);
        }
        if (!Utility.isEmpty(dateType)) {
            paramsMap.put("dateType", "" + dateType);
        }

        // The date is only meaningful together with dateType 7, but it is sent whenever it is
        // non-empty.
        if (!Utility.isEmpty(date)) {
            paramsMap.put("date", "" + date);
        }
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.STORE_NEW_COMMODITY, map, "000004", listener, activity);
    }
    /**
     * 业绩罗盘的数据
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void getStatistics(final BaseActivity activity,
                                     final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.STATISTICS_COUNT, map, "000048", listener, activity);
    }
    /**
     * 客户地址查询
     *
     * @param activity    BaseActivity
     * @param page        页数
     * @param customerKey 搜索的字段(商家名称)
     * @param listener    NetWorkListener
     */
    public static void getClientAddress(final BaseActivity activity,
                                        String page, String customerKey,
                                        final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("page", page);
        paramsMap.put("searchParam", customerKey);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.QUERY_ADDRESS, map, "000052", listener, activity);
    }
    /**
     * 信息分类接口
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void infoClassify(BaseActivity activity, BaseFragment fragment,
                                    final NetWorkListener listener) {
        // The activity takes priority. The fragment is used only when activity is null, for both
        // the progress indicator and the request, so the two always match.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        if (null != activity) {
            HttpUtils.post(Urls.INFO_CLASSIFY, map, "000058", listener, activity);
        } else {
            HttpUtils.postFr(Urls.INFO_CLASSIFY, map, "000058", listener, fragment);
        }

    }
    /**
     * QuerTalkRule
     * 客户筛选规则
     *
     * @param activity  BaseActivity
     * @param fragment  BaseFragment
     * @param listener  NetWorkListener
     * @param custType 客户的类型
     */
    public static void queryScreenRule(BaseActivity activity,
                                       BaseFragment fragment,
                                       final NetWorkListener listener,
                                       String custType) {
        // The same host choice is made twice so that progress and posting go through the same
        // object.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("custType", custType);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        if (null != activity) {
            HttpUtils.post(Urls.CLIENT_SCREEN_RULE, map, "000060", listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.CLIENT_SCREEN_RULE, map, "000060", listener,
                    fragment);
        }
    }

    /**
     * 话术列表接口
     *
     * @param activity    BaseActivity
     * @param fragment    BaseFragment
     * @param listener    NetWorkListener
     * @param mainType    话术的主类型(例如分组是自定义导入还是从话术中导入) 【0是自定义导入，1是从话术中导入】
     * @param type        类型标识,(标签为1,分组为2)
     * @param contentType 话术的展示方式,是list展示还是单条展示【0是list,1是单条】
     * @param pId         话术标签的Id
     * @param cId         话术组合的Id
     * @param word        搜索内容
     */
    public static void queryTalkList(BaseActivity activity,
                                     BaseFragment fragment,
                                     final NetWorkListener listener,
                                     String mainType, String type, String contentType, String pId, String cId,
                                     String word) {

        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();
        // Null values for these fields are sent as the text "null". contentType is put in
        // unchanged.
        paramsMap.put("mainType", "" + mainType);
        paramsMap.put("type", "" + type);
        paramsMap.put("pId", "" + pId);
        paramsMap.put("cId", "" + cId);
        paramsMap.put("searchText", "" + word);
        paramsMap.put("contentType", contentType);


        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);

        //判断是Fragment的还是activity的
        if (null != activity) {
            HttpUtils.post(Urls.TALK_LIST, map, "000061", listener, activity);
        } else {
            HttpUtils.postFr(Urls.TALK_LIST, map, "000061", listener, fragment);
        }
    }

    /**
     * @param activity    BaseActivity
     * @param fragment    BaseFragment
     * @param listener    NetWorkListener
     * @param cId         组合话术cId
     * @param curPage     当前第几页
     * @param type        类型标识,(标签为1,分组为2)
     * @param mainType    话术的主类型(例如分组是自定义导入还是从话术中导入) 【0是自定义导入，1是从话术中导入】
     * @param contentType 话术的展示方式,是list展示还是单条展示【0是list,1是单条】
     */
    public static void queryTalkListMore(BaseActivity activity,
                                         BaseFragment fragment,
                                         final NetWorkListener listener, String cId, String curPage,
                                         String type, String contentType, String mainType) {
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        // These values go in as given, except mainType, which is converted with "".
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cId", cId);
        paramsMap.put("curPage", curPage);
        paramsMap.put("type", type);
        paramsMap.put("mainType", "" + mainType);
        paramsMap.put("contentType", contentType);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);

        if (null != activity) {
            HttpUtils.post(Urls.TALK_LIST_MORE, map, "000062", listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.TALK_LIST_MORE, map, "000062", listener,
                    fragment);
        }
    }
    /**
     * 话术分类
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     * @param type 类型标识(标签为1,分组为2)
     * @param mainType 话术主分类(自定义还是下载话术)
     */
    public static void queryTalkTypeList(final BaseActivity activity,
                                         final NetWorkListener listener,
                                         String type, String mainType) {
        // activity must be non-null. This request has no fragment fallback.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("type", type);
        paramsMap.put("mainType", "" + mainType);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.TALK_LIST_TYPE, map, "000063", listener, activity);
    }
    /**
     * 休眠客户回访接口
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void querySellVisit(final BaseActivity activity,
                                      final NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramMap = HttpUtils.getMap();
        Map<String, String> main = HttpUtils.getParamsStrOk(paramMap);
        HttpUtils.post(Urls.DORMANCY_CUSTOMER_LIST, main, "000283", listener, activity);
    }
/**
     * 维护记录单
     *
     * @param context      Context
     * @param customerInfo 回访方式,方式的主类型,回访时间,静默ID,
     *                     回访内容(电话 备忘那里 不需要回访内容和回访原因,但是要传空格,否则后台限制判定对不起),静默人Id,静默内容,
     *                     客户拜访是否处理 主类型为7的时候是否完成拜访任务(1为否)
     *                     如果静默ID不为空，说明是客户拜访页面提交,然后用这个id更新推荐页，
     * @param listener     NetWorkListener
     * @param activity     BaseActivity
     * @return 明细
     */
    public static String maintainRecord(Context context,
                                        String customerInfo, NetWorkListener listener, BaseActivity activity) {
        Map<String, String> paramsMap = HttpUtils.getMap();

        paramsMap.put("customerInfo", customerInfo);

        Map<String, String> params = HttpUtils.getParamsStrOk(paramsMap);
        // The request is only started here. The cached share data below is cleared at once,
        // without waiting for the response.
        HttpUtils.basePost(Urls.RECOMDER_RETURN, params, "000065", listener, activity);
        //上传后清空缓存的维护数据
        PreferenceUtils.setPrefString(context,
                "temporary_share_data", "");
        // An empty record returns an empty string without parsing.
        if (!Utility.isEmpty(customerInfo)) {
            return JsonParse.getMaintainData(customerInfo);
        }
        return "";
    }
    /**
     * 根据客户Id查看维护日志
     *
     * @param fragment   Fragment
     * @param listener   NetWorkListener.
     * @param customerId 客户Id
     * @param curPage    第几页
     */
    public static void queryRecomder(final BaseFragment fragment,
                                     final NetWorkListener listener, String customerId,
                                     String curPage) {
        // fragment must be non-null. This request has no activity fallback.
        fragment.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage);
        paramsMap.put("customerId", customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.postFr(Urls.QUERY_RECOMDER_RETURN, map, "000066", listener, fragment);
    }
    /**
     * 日期导入
     *
     * @param activity     BaseActivity
     * @param listener     NetWorkListener
     * @param touserid     销售Id
     * @param customerId   客户Id
     * @param dateTimeRub  日期时间戳
     */
    public static void queryImport(final BaseActivity activity,
                                   final NetWorkListener listener, String touserid,
                                   String customerId,String dateTimeRub) {
        // A null touserid or customerId is sent as "null". dateTimeRub is put in unchanged.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("touserid", "" + touserid);
        paramsMap.put("customerId", "" + customerId);
        paramsMap.put("dateTimeRub",dateTimeRub);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.QUERY_DATE, map, "000067", listener, activity);
    }

    /**
     * 获取客户的红点信息
     */
    public static void listTSpecialDay(final BaseActivity activity,
                                       final BaseFragment fragment,
                                       final NetWorkListener listener, String frequencyType, String customerId) {
        // The activity takes priority over the fragment, as in the other dual-host requests.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> paramsMaps = HttpUtils.getMap();
        // The frequencyType argument is sent under the key "cid".
        paramsMaps.put("cid", frequencyType);
        paramsMaps.put("customerId", customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        if (null != activity) {
            HttpUtils.post(Urls.QUERY_RED, map, "000068", listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.QUERY_RED, map, "000068", listener, fragment);
        }
    }
    /**
     * 查看绑定的信息
     */
    public static void clientInfo(final BaseActivity activity,
                                  final NetWorkListener listener, String customerId) {
        // No progress indicator is shown for this request. A null customerId is sent as "null".
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerId", "" + customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_BINDING_CLIENT_INFO, map, "000069", listener, activity);
    }
    /**
     * 公告已读
     */
    public static void notificationRead(Context context,
                                        NetWorkListener listener, String id) {
        // Uses basePost with a plain Context, so this can be called without an activity.
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("id", "" + id);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.NOTICE_COMPANY_READ, map, "000076", listener,
                context);
    }
    /**
     *  获取节假日
     */
    public static void hoolodayList(BaseActivity activity,
                                    NetWorkListener listener) {
        activity.showProgress();
        Map<String, String> paramsMaps = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        HttpUtils.post(Urls.HOLIDATS_LIST, map, "000077", listener, activity);

    }

    /**
     * 点击次数统计
     *
     * @param clickArrObj 点击次数的统计
     * @param arrObj      浏览时间的统计
     */
    public static void clickStatistics(final NetWorkListener listener,
                                       String clickArrObj, String arrObj) {
        // This post has no host, so no progress indicator is tied to it.
        Map<String, String> param = HttpUtils.getMap();
        // Each argument is sent under the key shown here.
        param.put("arrObj", "" + clickArrObj);
        param.put("clickArrObj", "" + arrObj);
        Map<String, String> map = HttpUtils.getParamsStrOk(param);
        HttpUtils.post(Urls.CLICK_COUNT, map, "000079", listener);
        // Both cached statistics are cleared right after the request is started, without waiting
        // for the result.
        PreferenceUtils.setPrefString(MyApplication.getContext(), "clickStatistics", "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "clickNumberStatistics", "");
    }

    /**
     * 分享次数统计
     *
     * @param arrObj 分享次数
     */
    public static void shareStatistics(Context context, String arrObj) {
        Map<String, String> param = HttpUtils.getMap();
        param.put("arrObj", arrObj);
        Map<String, String> map = HttpUtils.getParamsStrOk(param);
        // No listener is passed, so the result of this request is not reported to the caller.
        HttpUtils.post(Urls.SHARE_COUNT, map, "000086", null);
        // The cached share data is cleared immediately after the request is started.
        PreferenceUtils.setPrefString(context, "temporary_share_data", "");

    }

    /**
     * 上报线下业绩数据
     */
    public static void peportNumber(BaseActivity activity, NetWorkListener listener,
                                    String UpOfflineSingular, String UpOfflineQuantity
            , String UpOfflineOrderMoney, String UpNewCustomerReputation) {
        // activity must be non-null because it shows the progress indicator and hosts the request.
        activity.showProgress();
        Map<String, String> paramsMaps = HttpUtils.getMap();
        paramsMaps.put("offlineSingular", UpOfflineSingular);
        paramsMaps.put("offlineQuantity", UpOfflineQuantity);
        paramsMaps.put("offlineMoney", UpOfflineOrderMoney);
        // The last argument is sent under the key "dateTime".
        paramsMaps.put("dateTime", UpNewCustomerReputation);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        HttpUtils.post(Urls.REPORT_NUMBER, map, "000078", listener, activity);

    }


}
