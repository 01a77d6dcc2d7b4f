/*
 * Builds request parameters for the app's server endpoints and hands them to HttpUtils, and
 * uploads local image and video files to Qiniu storage. Most request methods follow one pattern.
 * They show a progress indicator on whichever of an activity or fragment is non-null, and fill a
 * map from HttpUtils.getMap or getNewMap. They pass that map through getParamsStrOk or
 * getParamsObjOk, then send it with an endpoint from Urls and a matching id constant alongside the
 * listener. Several methods also read the saved store id from PreferenceUtils or clear cached
 * statistics after sending. The batch upload methods all advance the one static counter i, so only
 * one counted batch may be in flight at a time.
 */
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
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.order.entity.OrderLogisticsParamsEntity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renbetix.stewardguide.customer.entity.MemberOrderEntity;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.entity.QueryPortListScreenParams;
import android.support.v4.app.FragmentActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.QueryInviteHistoryListEntity;
import com.renbetix.stewardguide.order.entity.ModifyOrderGoodsSpecInfoEntity;

import java.io.File;
import java.util.Calendar;
import java.util.Map;
import java.util.Iterator;
import java.util.List;
import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 接口访问
 */
@SuppressWarnings("rawtypes")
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
        // Each call handles one entry of a batch of totalNumber entries. An entry without a
        // compressed file is counted as finished at once in the else branch, so a batch that mixes
        // entries with and without files can still reach its total.
        if (vo.getCompressFile() != null) {
            File file = vo.getCompressFile();

            // Take one Calendar snapshot so year, month and day in the key all come from the same
            // instant.
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so the +1 gives the calendar month. Month and day are
            // appended without zero padding, so the dated folder segment after the year is two to
            // four digits long.
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            // The put call returns immediately and the upload runs asynchronously. This entry is
            // counted only later, inside the completion handler, and passing null as the options
            // uses the library defaults.
            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Only a successful upload advances the shared counter. A failed one
                            // neither counts nor calls any listener method, so the batch finishes
                            // only when every entry has either uploaded or had no file.
                            if (info.isOK()) {
                                i++;
                                // The stored URL joins spaceAddress to the key echoed in the
                                // server response, not to the locally built fileKey. optString
                                // yields an empty string when the response has no key field, which
                                // would leave spaceAddress alone.
                                vo.setUrl(spaceAddress + response.optString("key"));
                                // Worked example: with totalNumber 3, one entry without a file and
                                // two uploads that succeed, i goes 1, 2, 3. Whichever of the three
                                // arrives last fires qiNiuSuccess once, with an empty string
                                // because each URL already sits on its entity.
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    // The counter returns to zero right after notifying, so the
                                    // next batch starts counting from nothing. Without this reset,
                                    // a later batch would begin from the previous total and never
                                    // match its own totalNumber.
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // With no file there is nothing to send, so the entry counts synchronously. A batch
            // made only of such entries completes during its last call without any network work.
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
        // This follows the same counting scheme as the compressed-file variant, but it uploads the
        // original file returned by getFile. Entries whose file is null count as done without
        // uploading.
        if (vo.getFile() != null) {
            File file = vo.getFile();

            // Calendar.MONTH starts at zero, so one is added before the month is written into the
            // unpadded date folder of the key.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            // The completion handler runs after this method has returned. Any code that reads the
            // entity URL must therefore wait for qiNiuSuccess and not rely on the state right
            // after this call.
            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Failures are ignored here: the counter stays put and no callback
                            // fires for that entry.
                            if (info.isOK()) {
                                i++;
                                // The URL is built from the key in the response JSON. An absent
                                // key gives an empty suffix because of optString.
                                vo.setUrl(spaceAddress + response.optString("key"));
                                // Completion is reached when the shared count equals totalNumber,
                                // regardless of which entry finished last. After notifying, the
                                // counter is cleared so the next batch can count from zero.
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // A null file is treated as already handled, keeping the count aligned with
            // totalNumber when some entries need no upload.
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
        // No null check is made here, so the caller must supply an entity whose getFile is set.
        // This variant judges completion by index and does not touch the shared counter i.
        File file = cpdu.getFile();

        // The month is shifted from Calendar's zero-based value, and the date parts go unpadded
        // into the img/ folder name.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "img/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".png";

        // The upload token comes from the caller. The completion handler below updates the entity
        // only when the upload succeeds.
        MyApplication.getUploadManager().put(file, fileKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the entity keeps only the result: its file is cleared and the
                        // cover URL is set from the key the callback reports.
                        if (info.isOK()) {
                            cpdu.setFile(null);
                            // This uses the callback's key argument, not response.optString("key")
                            // as the counted variants do. The result is spaceAddress plus the
                            // uploaded object key.
                            cpdu.setCoverUrl(spaceAddress + key);
                            // Worked example: with totalNumber 4, only the call started with
                            // rotationPosition 3 can call qiNiuSuccess. It does so as soon as its
                            // own upload succeeds, independent of how the uploads at positions 0
                            // to 2 have fared.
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

        // This builds a video key in the same dated form as the images, but under a video/ prefix
        // with an .mp4 extension.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "video/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".mp4";

        // Fetch the shared UploadManager once, because this call also passes custom options with a
        // progress handler.
        UploadManager uploadManager = MyApplication.getUploadManager();

        // The UpdateManager dialog is borrowed to show upload progress. It is created and shown
        // before the upload starts so the progress handler has a bar to move.
        final UpdateManager updateManager = new UpdateManager(activity, "", "");
        updateManager.showDownloadDialog("2");

        // The source is the entity's video file rather than getFile. Unlike the image uploads,
        // this call passes UploadOptions so that progress is reported.
        uploadManager.put(cpdu.getVideoFile(), fileKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The dialog is dismissed whether the upload succeeded or failed.
                        if (updateManager != null && updateManager.mDownloadDialog != null) {
                            updateManager.mDownloadDialog.dismiss();
                        }
                        // This single upload reports both outcomes: success stores spaceAddress
                        // plus the callback key on the entity before notifying, and anything else
                        // calls qiNiuFail.
                        if (info.isOK()) {
                            cpdu.setUrl(spaceAddress + key);
                            listener.qiNiuSuccess("");
                        } else {
                            listener.qiNiuFail();
                        }

                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // percent runs from 0 to 1, so multiplying by 100 and truncating gives
                        // whole percentages. For example, 0.456 becomes 45 and 1.0 becomes 100.
                        if (updateManager != null) {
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
        // A single brand image upload with no counter and no entity. The finished URL is passed
        // straight to qiNiuSuccess.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // 生成文件key
        String fileKey = "img/" + calendar.get(Calendar.YEAR)
                + month + calendar.get(Calendar.DAY_OF_MONTH)
                + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                + ".png";

        // Only a successful upload calls the listener. A failure produces no callback at all, so
        // the caller cannot distinguish it from a pending upload through this listener.
        MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the value passed to the listener is the full address,
                        // spaceAddress joined to the uploaded key, rather than an empty string as
                        // in the batch methods.
                        if (info.isOK()) {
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
        // This applies the batch counting scheme to goods pictures. The file comes from
        // getGoodsPicFile and the resulting URL is written back onto the same GoodsPicVO.
        if (vo.getGoodsPicFile() != null) {
            File file = vo.getGoodsPicFile();

            // The key is built the same way as for the other images: month plus one, unpadded date
            // parts, the current millisecond time, and a ten-character random suffix from
            // RandomNum.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            // The handler captures vo, spaceAddress, totalNumber and listener, which is why they
            // are declared final.
            MyApplication.getUploadManager().put(file, fileKey, shopOpenToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Only successful uploads increment the shared counter and receive a
                            // URL.
                            if (info.isOK()) {
                                i++;
                                vo.setUrl(spaceAddress + response.optString("key"));
                                // The batch is complete when the combined count of uploaded and
                                // file-less entries reaches totalNumber. Afterwards the counter is
                                // reset for the next batch.
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // A goods picture entry without a file counts immediately, keeping the batch total
            // reachable.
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
        // In this overload the file and the entity receiving the URL arrive separately. A null
        // file means the entry needs no upload and is counted at once.
        if (file != null) {
            // As in the other uploads, the zero-based month is corrected before building the dated
            // folder.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;

            // 生成文件key
            String fileKey = "img/" + calendar.get(Calendar.YEAR)
                    + month + calendar.get(Calendar.DAY_OF_MONTH)
                    + "/" + System.currentTimeMillis() + RandomNum.createRandomString(10)
                    + ".png";

            // The upload is asynchronous. The entity's URL is set only once the upload succeeds.
            MyApplication.getUploadManager().put(file, fileKey,
                    shopOpenToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Failed uploads leave both the counter and the entity unchanged.
                            if (info.isOK()) {
                                i++;
                                // The URL comes from the key in the response body, so it reflects
                                // the name the server stored.
                                entity.setUrl(spaceAddress
                                        + response.optString("key"));
                                // When uploads and skipped entries together equal totalNumber, the
                                // listener fires once and i returns to 0.
                                if (i == totalNumber) {
                                    listener.qiNiuSuccess("");
                                    i = 0;
                                }
                            }
                        }
                    }, null);
        } else {
            // Skipped entries advance the same shared counter as uploads, so totalNumber must
            // count both kinds.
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
        // Progress appears on the activity when one is given, otherwise on the fragment. If both
        // are null, the fragment call throws a NullPointerException.
        if (null != activity) {
            activity.showProgress();
        } else{
            fragment.showProgress();
        }

        // Start from the base parameter map supplied by HttpUtils before adding the login fields.
        Map<String, String> paramsMap = HttpUtils.getMap();

        //用户名和手机都传当前填写的账号。
        paramsMap.put("username",""+userName);
        // openId is put as given, so a null stays null in the map, while the concatenations around
        // it turn a null username or password into the text null.
        paramsMap.put("openId",openId);
        paramsMap.put("mobile", userName);
        paramsMap.put("password", "" + password);
        // The device value sent as IMEI is whatever HttpUtils.getMacAddress derives from the
        // account and openId.
        paramsMap.put("IMEI", HttpUtils.getMacAddress(userName, openId));
        // userType and channelCode are fixed values sent on every login. The invite number travels
        // under the nickName key and the source under testMobile.
        paramsMap.put("userType", "03");
        paramsMap.put("channelCode", "APP");
        paramsMap.put("nickName",InviteNumber);
        paramsMap.put("testMobile", source);
        // The finished map from getParamsStrOk is what gets posted. Fields added to paramsMap
        // after this point would not be sent.
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // basePost receives a Context: the activity itself, or the fragment's host activity when
        // only a fragment was passed.
        HttpUtils.basePost(Urls.LOGIN, map, Urls.LOGIN_ID, listener, null==activity?fragment.getActivity():activity);
    }
    //获取验证码
    public static void getCode(final NetWorkListener listener,
                               final BaseActivity activity, String phone){
        // The activity is required here because progress is shown on it unconditionally.
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        // "" + phone turns a null phone into the text null rather than throwing. The fixed
        // userType matches the one used by login and registration.
        paramsMap.put("mobile", "" + phone);
        paramsMap.put("userType", "03");

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // This uses post with the activity, which is the activity-based form used throughout this
        // class.
        HttpUtils.post(Urls.SEND_MSG, map, Urls.SEND_MSG_ID, listener, activity);
    }

    //修改密码
    public static void amendPassword(final NetWorkListener listener,
                                     final BaseActivity activity, String phone, String password,String getCode){
        // This sends a password change that is confirmed by an SMS code, which goes under the
        // validation key.
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("mobile", phone);
        paramsMap.put("password", password);
        // Concatenation makes a null code the text null. The mobile and password values are put
        // unconverted.
        paramsMap.put("validation",""+getCode);
        paramsMap.put("userType", "03");

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.MODIFY_PASSWORD, map, Urls.MODIFY_PASSWORD_ID, listener, activity);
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
        // This changes the password using only the phone and the new password, with no
        // verification code and no userType, unlike amendPassword.
        activity.showProgress();

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("mobile", phone);
        paramsMap.put("password", newPassword);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.CHANGE_PASSWORD, map, Urls.CHANGE_PASSWORD_ID, listener, activity);
    }

    /**
     * 我的统计(任务,活动)
     */
    public static void main(final NetWorkListener listener,
                            final BaseFragment fragment) {
        // No progress indicator is shown. The fragment must be attached, because the store id is
        // read from preferences through its host activity, and an empty string is sent when none
        // is saved.
        Map<String, String> paramMap = HttpUtils.getMap();
        paramMap.put("storeId", PreferenceUtils.getPrefString(fragment.getActivity(),
                "store_id", ""));
        Map<String, String> map = HttpUtils.getParamsStrOk(paramMap);
        // postFr takes the fragment itself rather than a Context.
        HttpUtils.postFr(Urls.MAIN_TASK_ACT_NUMBER, map, Urls.MAIN_TASK_ACT_NUMBER_ID, listener, fragment);

    }
    /**
     * 我的商品推荐（商品推荐首页）
     */
    public static void getMyRecommend(int page, final NetWorkListener listener,
                                      final BaseActivity activity) {
        // The page number is sent as text under curPage. The response id is the literal 00035
        // rather than a Urls constant.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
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
        // This sends only the recommendation id, so the server reply carries the editable details.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("recommendId", recommendId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.COMPILE_COMMODITY, map, Urls.COMPILE_COMMODITY_ID, listener, activity);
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
        // This deletes by recommendation id. The response id is the literal 00036, in the same
        // style as getMyRecommend.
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
        // The caller supplies both the endpoint and its id, so one method serves several
        // time-filter endpoints. The body is only the base map.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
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
        // No progress indicator is shown here, unlike most activity methods. curPage is always
        // sent, while the remaining filters are optional.
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", "" + curPage);
        //非必传参数
        if (!Utility.isEmpty(type)) {
            // Optional filters are added only when non-empty. An omitted filter therefore sends no
            // key at all, rather than an empty value.
            paramsMap.put("type", type);
        }
        if (!Utility.isEmpty(orderBy)) {
            // orderBy, dateType and date are each checked on their own, so any subset of them may
            // be present in the request.
            paramsMap.put("orderBy", "" + orderBy);
        }
        if (!Utility.isEmpty(dateType)) {
            paramsMap.put("dateType", "" + dateType);
        }

        if (!Utility.isEmpty(date)) {
            paramsMap.put("date", "" + date);
        }
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // The optional filters are finalised together with the base map before posting.
        HttpUtils.post(Urls.STORE_NEW_COMMODITY, map, Urls.STORE_NEW_COMMODITY_ID, listener, activity);
    }
    /**
     * 业绩罗盘的数据
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void getStatistics(final BaseActivity activity,
                                     final NetWorkListener listener) {
        // The request carries no fields beyond the base map. The server decides what statistics to
        // return from the session.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.STATISTICS_COUNT, map, Urls.STATISTICS_COUNT_ID, listener, activity);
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
        // The page arrives as text and the search term goes under searchParam, both unconverted,
        // so nulls stay null in the map.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("page", page);
        paramsMap.put("searchParam", customerKey);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.QUERY_ADDRESS, map, Urls.QUERY_ADDRESS_ID, listener, activity);
    }
    /**
     * 信息分类接口
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void infoClassify(BaseActivity activity, BaseFragment fragment,
                                    final NetWorkListener listener) {
        // The activity is checked twice: once for the progress indicator and once to pick post
        // with the activity or postFr with the fragment. Both choices therefore agree.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // When both activity and fragment are null, execution has already thrown at the progress
        // step above.
        if (null != activity) {
            HttpUtils.post(Urls.INFO_CLASSIFY, map, Urls.INFO_CLASSIFY_ID, listener, activity);
        } else {
            HttpUtils.postFr(Urls.INFO_CLASSIFY, map, Urls.INFO_CLASSIFY_ID, listener, fragment);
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
        // This uses the same activity-or-fragment selection as infoClassify. The customer type is
        // the only added field.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("custType", custType);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        // The dispatcher is picked by the same null test as the progress indicator.
        if (null != activity) {
            HttpUtils.post(Urls.CLIENT_SCREEN_RULE, map, Urls.CLIENT_SCREEN_RULE_ID, listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.CLIENT_SCREEN_RULE, map, Urls.CLIENT_SCREEN_RULE_ID, listener,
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

        // Progress goes to the activity when present, otherwise to the fragment.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();
        // Concatenation turns null type, id or search values into the text null, while contentType
        // is put unconverted and may stay null.
        paramsMap.put("mainType", "" + mainType);
        paramsMap.put("type", "" + type);
        paramsMap.put("pId", "" + pId);
        paramsMap.put("cId", "" + cId);
        paramsMap.put("searchText", "" + word);
        paramsMap.put("contentType", contentType);


        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);

        //判断是Fragment的还是activity的
        if (null != activity) {
            // Activities go through post and fragments through postFr, both with the same endpoint
            // and id.
            HttpUtils.post(Urls.TALK_LIST, map, Urls.TALK_LIST_ID, listener, activity);
        } else {
            HttpUtils.postFr(Urls.TALK_LIST, map, Urls.TALK_LIST_ID, listener, fragment);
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
        // This loads further pages of a talk group. cId, curPage, type and contentType are put as
        // given, and only mainType is concatenated.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cId", cId);
        paramsMap.put("curPage", curPage);
        paramsMap.put("type", type);
        paramsMap.put("mainType", "" + mainType);
        paramsMap.put("contentType", contentType);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);

        // The choice of dispatcher mirrors the progress choice above.
        if (null != activity) {
            HttpUtils.post(Urls.TALK_LIST_MORE, map, Urls.TALK_LIST_MORE_ID, listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.TALK_LIST_MORE, map, Urls.TALK_LIST_MORE_ID, listener,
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
        // This requires an activity. type is put unconverted and mainType through concatenation.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("type", type);
        paramsMap.put("mainType", "" + mainType);

        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.TALK_LIST_TYPE, map, Urls.TALK_LIST_TYPE_ID, listener, activity);
    }
    /**
     * 休眠客户回访接口
     *
     * @param activity BaseActivity
     * @param listener NetWorkListener
     */
    public static void querySellVisit(final BaseActivity activity,
                                      final NetWorkListener listener) {
        // This sends only the base map. The dormant-customer list depends on the server's view of
        // the session.
        activity.showProgress();
        Map<String, String> paramMap = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramMap);
        HttpUtils.post(Urls.DORMANCY_CUSTOMER_LIST, map, Urls.DORMANCY_CUSTOMER_LIST_ID, listener, activity);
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
        // No progress indicator is shown. The record is posted, the cached share data is cleared
        // straight away without waiting for a reply, and the same customerInfo is then parsed
        // locally to return the detail text.
        Map<String, String> paramsMap = HttpUtils.getMap();

        paramsMap.put("customerInfo", customerInfo);

        Map<String, String> params = HttpUtils.getParamsStrOk(paramsMap);
        // basePost is given the activity as its Context, while the preference clearing below uses
        // the separate context argument.
        HttpUtils.basePost(Urls.RECOMDER_RETURN, params, Urls.RECOMDER_RETURN_ID, listener, activity);
        //上传后清空缓存的维护数据
        PreferenceUtils.setPrefString(context,
                "temporary_share_data", "");
        // The return value depends only on the input text, not on the server reply. Null or empty
        // input returns an empty string without parsing.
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
        // This pages through one customer's maintenance log. The fragment is required and shows
        // the progress indicator.
        fragment.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage);
        paramsMap.put("customerId", customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.postFr(Urls.QUERY_RECOMDER_RETURN, map, Urls.QUERY_RECOMDER_RETURN_ID, listener, fragment);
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
        // touserid and customerId are concatenated, so nulls become the text null. The timestamp
        // string is put unconverted.
        activity.showProgress();
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("touserid", "" + touserid);
        paramsMap.put("customerId", "" + customerId);
        paramsMap.put("dateTimeRub",dateTimeRub);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.QUERY_DATE, map, Urls.QUERY_DATE_ID, listener, activity);
    }

    /**
     * 获取客户的红点信息
     */
    public static void listTSpecialDay(final BaseActivity activity,
                                       final BaseFragment fragment,
                                       final NetWorkListener listener, String frequencyType, String customerId) {
        // Progress is chosen by the activity-first rule. Both arguments null throws at the
        // fragment call.
        if (null != activity) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> paramsMaps = HttpUtils.getMap();
        // The frequencyType argument travels under the cid key.
        paramsMaps.put("cid", frequencyType);
        paramsMaps.put("customerId", customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        // Dispatch repeats the same null test used for the progress indicator.
        if (null != activity) {
            HttpUtils.post(Urls.QUERY_RED, map, Urls.QUERY_RED_ID, listener,
                    activity);
        } else {
            HttpUtils.postFr(Urls.QUERY_RED, map, Urls.QUERY_RED_ID, listener, fragment);
        }
    }
    /**
     * 查看绑定的信息
     */
    public static void clientInfo(final BaseActivity activity,
                                  final NetWorkListener listener, String customerId) {
        // This shows no progress indicator, so the caller decides whether any loading state
        // appears.
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerId", "" + customerId);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_BINDING_CLIENT_INFO, map, Urls.GET_BINDING_CLIENT_INFO_ID, listener, activity);
    }
    /**
     * 公告已读
     */
    public static void notificationRead(Context context,
                                        NetWorkListener listener, String id) {
        // Only a Context is needed because basePost accepts one directly. No progress indicator is
        // shown.
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("id", "" + id);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.NOTICE_COMPANY_READ, map, Urls.NOTICE_COMPANY_READ_ID, listener,
                context);
    }
    /**
     *  获取节假日
     */
    public static void hoolodayList(BaseActivity activity,
                                    NetWorkListener listener) {
        // This requests the holiday list with only the base map.
        activity.showProgress();
        Map<String, String> paramsMaps = HttpUtils.getMap();
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        HttpUtils.post(Urls.HOLIDATS_LIST, map, Urls.HOLIDATS_LIST_ID, listener, activity);

    }

    /**
     * 点击次数统计
     *
     * @param clickArrObj 点击次数的统计
     * @param arrObj      浏览时间的统计
     */
    public static void clickStatistics(final NetWorkListener listener,
                                       String clickArrObj, String arrObj) {
        // This sends no Context, through the four-argument post. Both locally stored statistic
        // strings are cleared immediately after sending, whatever the outcome.
        Map<String, String> param = HttpUtils.getMap();
        param.put("arrObj", "" + clickArrObj);
        param.put("clickArrObj", "" + arrObj);
        // Both values are concatenated into the map, so a missing value is sent as the text null.
        Map<String, String> map = HttpUtils.getParamsStrOk(param);
        HttpUtils.post(Urls.CLICK_COUNT, map, Urls.CLICK_COUNT_ID, listener);
        // The clearing happens whether or not the upload later succeeds, so data counted before
        // this call is not resent.
        PreferenceUtils.setPrefString(MyApplication.getContext(), "clickStatistics", "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "clickNumberStatistics", "");
    }

    /**
     * 分享次数统计
     *
     * @param arrObj 分享次数
     */
    public static void shareStatistics(Context context, String arrObj) {
        // This posts with a null listener, so no caller is told the result. The cached share data
        // is cleared right after dispatch.
        Map<String, String> param = HttpUtils.getMap();
        param.put("arrObj", arrObj);
        Map<String, String> map = HttpUtils.getParamsStrOk(param);
        HttpUtils.post(Urls.SHARE_COUNT, map, Urls.SHARE_COUNT_ID, null);
        // Clearing uses the caller's context, while the post itself takes none.
        PreferenceUtils.setPrefString(context, "temporary_share_data", "");

    }

    /**
     * 上报线下业绩数据
     */
    public static void peportNumber(BaseActivity activity, NetWorkListener listener,
                                    String UpOfflineSingular, String UpOfflineQuantity
            , String UpOfflineOrderMoney, String UpNewCustomerReputation) {
        // The activity is required. The four figures go out as given, with the last argument sent
        // under dateTime.
        activity.showProgress();
        Map<String, String> paramsMaps = HttpUtils.getMap();
        paramsMaps.put("offlineSingular", UpOfflineSingular);
        paramsMaps.put("offlineQuantity", UpOfflineQuantity);
        paramsMaps.put("offlineMoney", UpOfflineOrderMoney);
        paramsMaps.put("dateTime", UpNewCustomerReputation);
        Map<String, String> map = HttpUtils.getParamsStrOk(paramsMaps);
        HttpUtils.post(Urls.REPORT_NUMBER, map, Urls.REPORT_NUMBER_ID, listener, activity);

    }

/**
 * @breif 网络api
 */

    public static void peportNumberQuery(BaseActivity ac, NetWorkListener listener,String dateTime) {
        // The variable is reassigned to the map returned by getParamsStrOk, and that returned map
        // is what gets posted.
        ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        // Concatenation sends a null dateTime as the text null.
        params.put("dateTime", dateTime+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.REPORT_NUMBER_QUERY, params, Urls.REPORT_NUMBER_QUERY_ID, listener, ac);
    }
	
    /**
     * 导入手机通讯录
     *
     * @param listener
     */
    public static void importPhone(BaseActivity ac, NetWorkListener listener,String strPhone) {
        // The contact list string goes under arrObj, and concatenation makes a null value the text
        // null.
        ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("arrObj", strPhone+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.IMPORT_MOBILE_PHONE, params, Urls.IMPORT_MOBILE_PHONE_ID, listener, ac);
    }
//    报表详情  默认显示当前日期的数据（月）
    public static void formDetailMonth(BaseFragment fragment, NetWorkListener listener) {
        // This fetches the monthly report. No date is sent, so the server chooses the period.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.FORMS_DETAIL_MONTH, params, Urls.FORMS_DETAIL_MONTH_ID, listener,fragment);
    }
    
	/**
     * 销售排行
     *
     * @param listener
     */
     public static void sellRank(BaseActivity ac, NetWorkListener listener,String source) {
	 	// The source argument is concatenated into the request, with null becoming the text null.
	 	ac.showProgress();
	    Map<String, String> params = HttpUtils.getMap();
	    params.put("source", source+"");
	    params = HttpUtils.getParamsStrOk(params);
	   HttpUtils.post(Urls.SELL_RANK, params, Urls.SELL_RANK_ID, listener, ac);
  	}
	
    /**
     * 保存日期
     *
     * @param listener
     */
     public static void savePort(BaseActivity ac, NetWorkListener listener, String ucid, String customerId, TSpecialDayVO entity,Map<String, CustomerFileNameOrValueEntity> mapData) {
	 	// This uses a raw Map from getNewMap, so values of any type can be stored. The map is
	 	// finalised by getParamsObjOk instead of getParamsStrOk.
	 	ac.showProgress();
        Map params = HttpUtils.getNewMap();
	    params.put("cid", ucid);
	    params.put("customerId", customerId);
        // The store id is read from application-wide preferences, with an empty string when none
        // is saved.
        params.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
        // The id, title and day type are copied from the entity as they are, including nulls.
        params.put("id", entity.getId());
        params.put("title", entity.getTitle());
        params.put("dayType", entity.getDayType());
        params.put("operatorType", "G");
        // mapData must hold a birthday entry. Otherwise get returns null and the next line throws.
        CustomerFileNameOrValueEntity birthday = mapData.get("birthday");
        // The date fields are sent only when a birthday value exists. The value is parsed as a
        // long timestamp, so non-numeric text throws NumberFormatException.
        if (Utility.isNotEmpty(birthday.getValue())) {
            // TimeUtil formats the timestamp together with the has-year flag. That flag is also
            // sent on its own as haveYear.
            params.put("specialDay", TimeUtil.getBirthdayTextToService(Long.parseLong(birthday.getValue()),birthday.getBirthdayHaveYear()));
            params.put("dateType", birthday.getBirthdayType()+"");
            params.put("haveYear", birthday.getBirthdayHaveYear()+"");
        }
	    Map<String, String> paramsObjOk = HttpUtils.getParamsObjOk(params);
	   HttpUtils.post(Urls.SAVE_DATE, paramsObjOk, Urls.SAVE_DATE_ID, listener, ac);
    }
    /**
     * 购物车
     *
     * @param listener
     */
    public static void addCar(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener,String goodsIdStr) {
    	// Progress goes to the activity when present, otherwise to the fragment.
    	if(ac!=null){
    		ac.showProgress();
    	}else{
    		fragment.showProgress();
    	}
        Map<String, String> params = HttpUtils.getMap();
        // The goods id string is concatenated, so a null becomes the text null.
        params.put("goodsIdStr", goodsIdStr+"");
        params = HttpUtils.getParamsStrOk(params);
        // The posting Context follows the same activity-first rule as the progress indicator.
        HttpUtils.basePost(Urls.COMMODITY_ADDCART, params, Urls.COMMODITY_ADDCART_ID, listener, ac!=null?ac:fragment.getActivity());
    }
    
    /**
     * 购物车
     *
     * @param listener
     */
    public static void deleteCar(BaseActivity ac, NetWorkListener listener,String cartId) {
    	// This removes one cart entry by id.
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("cartId", cartId+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_CART_DATA, params, Urls.DELETE_CART_DATA_ID, listener, ac);
    }
    
    /**
     * 物流公司
     *
     * @param listener
     */
    public static void logisticCam(BaseActivity ac, NetWorkListener listener) {
    	// The request carries only the base map.
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.LOGISTICS_CAM, params, Urls.LOGISTICS_CAM_ID, listener, ac);
    }

    
    /**
     * 退款
     *
     * @param listener
     */
    public static void refund(BaseActivity ac, NetWorkListener listener,String orderId,String detailId,String returnNum,String refundAmount,String reasonInfo) {
    	// The activity is required. Each refund field is concatenated, so any null becomes the
    	// text null.
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("orderId", orderId+"");
        params.put("detailId", detailId+"");
        params.put("returnNum", returnNum+"");
        params.put("refundAmount", refundAmount+"");
        params.put("reasonInfo", reasonInfo+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.APPLY_REFUND, params, Urls.APPLY_REFUND_ID, listener, ac);
    }

    
    /**
     * 订单   默认不传时间传forms   传startTime或者endTime之一或者都传时就用forms
     *
     * @param listener
     */
    public static void orderList(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener,String orderStatus,String refundStatus,String curPage,String searchCustomer,String startTime,String endTime,String dayForms,String newOrder) {
        // The map is built before any progress indicator is shown. pageSize is fixed at 5 for this
        // list.
        Map<String, String> params = HttpUtils.getMap();
        params.put("orderStatus", orderStatus+"");
        params.put("refundStatus", refundStatus+"");
        params.put("searchText", searchCustomer+"");
        params.put("startTime", startTime+"");
        params.put("endTime", endTime+"");
        // dayForms and newOrder are put unconverted and may stay null. The fields around them are
        // concatenated.
        params.put("dayForms", dayForms);
        params.put("curPage", curPage+"");
        params.put("pageSize", "5");
        params.put("newOrder", newOrder);
        params = HttpUtils.getParamsStrOk(params);
        // A non-null activity selects post with the activity. Otherwise the fragment both shows
        // progress and is passed to postFr.
        if(ac!=null){
        	ac.showProgress();
            HttpUtils.post(Urls.ORDER_LIST, params, Urls.ORDER_LIST_ID, listener, ac);
        }else{
        	fragment.showProgress();
            HttpUtils.postFr(Urls.ORDER_LIST, params, Urls.ORDER_LIST_ID, listener,fragment);
        }
    }

    /**
     * 发货
     *
     * @param listener
     */
    public static void shipments(BaseActivity ac,NetWorkListener listener,String orderId,String deliveryName,String deliveryNo,String deliveryType,String deliveryCode,String addressJson,String customerJson) {
        // Every shipment field is concatenated, including the address and customer JSON strings,
        // so null inputs arrive as the text null.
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
        HttpUtils.post(Urls.SHIPMENTS, params, Urls.SHIPMENTS_ID, listener, ac);
    }
    /**
     * 创建/更新客户
     * @param ac
     * @param listener
     * @param params
     */
    public static void createCustomer(BaseActivity ac, NetWorkListener listener,Map<String, Object> params) {
        // storeId is written straight into the caller's map, so the caller sees that entry
        // afterwards.
        ac.showProgress();
        params.put("storeId", PreferenceUtils.getPrefString(ac, "store_id", ""));
        // getParamsObjOk is used because the caller's map holds Object values.
        Map<String, String> paramsObjOk = HttpUtils.getParamsObjOk(params);
        HttpUtils.basePost(Urls.CREATE_CUSTOMER, paramsObjOk, Urls.CREATE_CUSTOMER_ID, listener, ac);
    }


    /**
     * Progress follows the activity-first rule. Only the delivery number and the courier code are
     * taken from the entity.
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
        // The posting Context is the activity or, failing that, the fragment's host activity.
        HttpUtils.basePost(Urls.QUERY_LOGISTICS, params, Urls.QUERY_LOGISTICS_ID, listener, activity!=null?activity:fm.getActivity());
    }

    /**
     * 资讯详情
     *
     * @param listener
     */
    public static void queryInfo(BaseFragment fragment, NetWorkListener listener, String nid) {
        // This fetches one news item by id for a fragment.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.INFO_DETAIL, params, Urls.INFO_DETAIL_ID, listener, fragment);
    }

    /**
     * 收藏资讯
     *
     * @param listener
     */
    public static void collectInfo(BaseFragment fragment, NetWorkListener listener,String nid,TNewsEntity obj) {
        // The cover, type and title are concatenated from the entity, so a null field becomes the
        // text null.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid);
        params.put("coverPic", obj.getCoverPic()+"");
        params.put("newsType", obj.getNewsType()+"");
        params.put("title", obj.getTitle()+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.COLLECT_INFO, params, Urls.COLLECT_INFO_ID, listener, fragment);
    }


    /**
     * 点赞/取消点赞
     *
     * @param listener
     */
    public static void disLikeOrZan(BaseFragment fragment, NetWorkListener listener, String nid, String isUpFlag) {
        // The like flag is sent under feel.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid);
        params.put("feel", isUpFlag + "");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.DILICKE_ZAN, params, Urls.DILICKE_ZAN_ID, listener, fragment);
    }

    /**
     * 提交评论
     *
     * @param listener
     */
    public static String submitComment(BaseFragment fragment, NetWorkListener listener, String nid,String comment) {
        // This returns the same comment text immediately. The return does not reflect whether the
        // post succeeded.
        fragment .showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("nid", nid);
        params.put("comment", comment);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.COMMENT, params, Urls.COMMENT_ID, listener, fragment);
        return comment;
    }
    /**
     * 商品搜索  默认搜所有传type=-1
     *
     * @param listener
     */
    public static void search(BaseActivity ac, NetWorkListener listener,String type,String curPage,String name,String brandId) {
    	// type is put unconverted. The page, name and brand id are concatenated.
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("type", type);
        params.put("curPage", curPage+"");
        params.put("name", name+"");
        params.put("brandId", brandId+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.SEARCH, params, Urls.SEARCH_ID, listener, ac);
    }
    
    /**
     * 商品优惠券
     *
     * @param listener
     */
    public static void ticket(BaseActivity ac,BaseFragment fm, NetWorkListener listener,String status) {
        // Progress prefers the activity. The preferences lookup and the posting Context below
        // prefer the fragment whenever it is non-null.
        if(ac!=null){
            ac.showProgress();
        }else{
            fm.showProgress();
        }
        Map<String, String> params = HttpUtils.getMap();
        // With both present, progress shows on the activity while the store id and post use the
        // fragment's host activity.
        params.put("storeId", PreferenceUtils.getPrefString(fm!=null?fm.getActivity():ac, "store_id", ""));
        params.put("status", status);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.TICKET, params, Urls.TICKET_ID, listener, fm!=null?fm.getActivity():ac);
    }

    /**
     * 优惠券使用
     *
     * @param listener
     */
    public static void useDiscounCoupon(BaseActivity ac,  NetWorkListener listener,String jsonGoodsInfo,String customerId,String cid) {
        // The map is built first, then progress is shown just before posting.
        Map<String, String> params = HttpUtils.getMap();
        params.put("jsonGoodsInfo", jsonGoodsInfo);
        params.put("customerId", customerId);
        params.put("cid", cid);
        params = HttpUtils.getParamsStrOk(params);
        ac.showProgress();
        HttpUtils.post(Urls.USE_TICKET, params, Urls.USE_TICKET_ID, listener, ac);
    }
    
    
    /**
     * 商品分类
     *
     * @param listener
     */
    public static void goodsType(BaseFragment fragment, NetWorkListener listener) {
        // This sends only the base map.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.GOODS_TYPE, params, Urls.GOODS_TYPE_ID, listener, fragment);
    }
    /**
     * 删除地址
     *
     * @param listener
     */
    public static void deleteAddress(BaseActivity ac, NetWorkListener listener, String id) {
    	// The address is removed by id.
    	ac.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("id", id);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_ADDRESS, params, Urls.DELETE_ADDRESS_ID, listener, ac);
    }

    /**
     * 拜访订单列表
     *
     * @param listener
     */
    public static void ordreVisit(BaseActivity ac,BaseFragment fragment,  NetWorkListener listener, String visitStatus, String orderType,String curPage) {
    	// Here the fragment is checked first. A fragment takes precedence for progress and for the
    	// posting Context.
    	if(fragment!=null){
    		fragment.showProgress();
    	}else{
    		ac.showProgress();
    	}
        Map<String, String> params = HttpUtils.getMap();
        params.put("visitStatus", visitStatus);
        params.put("orderType", orderType);
        params.put("curPage", curPage+"");
        // The page size is fixed at 5 for visit orders.
        params.put("pageSize", "5");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.basePost(Urls.ORDER_VISIT, params, Urls.ORDER_VISIT_ID, listener, fragment!=null?fragment.getActivity():ac);
    }

    /**
     * 赞一下列表
     *
     * @param listener
     */
    public static void holdALL(BaseFragment fragment, NetWorkListener listener, String wordsType, String searchText) {
        // The type and search text are concatenated into the request.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("wordsType", wordsType+"");
        params.put("searchText", searchText+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD, params, Urls.HOLD_ID, listener, fragment);
    }

    /**
     * 话术分类
     *
     * @param listener
     */
    public static void holdClassify(BaseFragment fragment, NetWorkListener listener) {
        // This fetches talk categories with the base map only.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD_CLASSIFY, params, Urls.HOLD_CLASSIFY_ID, listener, fragment);
    }

    /**
     * 赞一赞更多
     *
     * @param listener
     */
    public static void holdMore(BaseFragment fragment, NetWorkListener listener, String wordsType,String curPage) {
        // This pages within one words type. curPage is concatenated, so a null page becomes the
        // text null.
        fragment.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("wordsType", wordsType+"");
        params.put("curPage", curPage+"");
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.postFr(Urls.HOLD_MORE, params, Urls.HOLD_MORE_ID, listener, fragment);
    }

    /**
     * 删除客户
     * @param activity
     * @param listener
     * @param customerId
     */
    public static void deleteCustomer(BaseActivity activity, NetWorkListener listener, String customerId) {
        // This deletes by customer id, using the activity-based post.
        activity.showProgress();
        Map<String, String> params = HttpUtils.getMap();
        params.put("customerId", customerId);
        params = HttpUtils.getParamsStrOk(params);
        HttpUtils.post(Urls.DELETE_CUSTOMER, params, Urls.DELETE_CUSTOMER_ID, listener, activity);
    }
    
    /**
     * 返回登录页面
     *
     * @param context
     */
    public static void backLogin(Context context) {
        // This sends the getMacAddress value for empty account and openId. The id is empty and the
        // listener is null, so nothing is notified.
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
		 // This fetches goods categories for sales statistics.
		 fragment.showProgress();
		    Map<String, String> params = HttpUtils.getMap();
		    params = HttpUtils.getParamsStrOk(params);
		    HttpUtils.postFr(Urls.COMMODITY_STATISTICS_SORT, params, Urls.COMMODITY_STATISTICS_SORT_ID, listener, fragment);
  	}
    /**
     * 商品销售统计
     *
     * @param listener
     */
     public static void commodity(BaseActivity ac, NetWorkListener listener,String goodsType,String dateType) {
		// The goods type and date type are concatenated into the request.
		ac.showProgress();
	    Map<String, String> params = HttpUtils.getMap();
	    params.put("goodsType", goodsType+"");
	    params.put("dateType", dateType+"");
	    params = HttpUtils.getParamsStrOk(params);
	    HttpUtils.post(Urls.COMMODITY_STATISTICS, params, Urls.COMMODITY_STATISTICS_ID, listener, ac);
	    
  	}
    
	/**
     * 添加/编辑地址
     *
     * @param listener
     */
     public static void addSaveAddress(BaseActivity ac, NetWorkListener listener,String addUrl,TAddressEntity obj,String toUserId,String name,String phoneNo,String address,String hasPhone) {
	 	// This uses a raw Map. Without an existing address entity, id, customerId and hasPhone are
	 	// omitted entirely.
	 	ac.showProgress();
	    Map params = HttpUtils.getMap();
	    if(obj!=null){
	    	params.put("id", obj.getId());//0时添加 其他为编辑 不能为null
	    	params.put("customerId", obj.getCustomerId());
	    	params.put("hasPhone", hasPhone);//true 编辑地址 hasPhone不可修改 false添加  customerId没有  name,phoneNo传null
	    }
	    // The remaining fields are concatenated, so nulls arrive as the text null.
	    params.put("toUserId", toUserId+"");//userId
	    params.put("name", name+"");//姓名
	    params.put("phoneNo", phoneNo+"");//电话
	    params.put("address", address+"");//地址
	    params = HttpUtils.getParamsStrOk(params);
	    // The caller supplies the endpoint, and the response id is an empty string.
	    HttpUtils.post(addUrl, params, "", listener, ac);
  	}
    
    
    /**
     * 空间历史记录
     *
     * @param listener
     */
   public static void historySpace(BaseFragment fragment, NetWorkListener listener,String curPage) {
  		 // The page size is fixed at 10.
  		 fragment.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    params.put("curPage", curPage+"");//页数
  		    params.put("pageSize", "10");//每页条数
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.postFr(Urls.HISTORY_SPACE, params, Urls.HISTORY_SPACE_ID, listener, fragment);
    	}
    
    
    /**
     * 我的收藏资讯
     *
     * @param listener
     */
     public static void myCollectInfo(BaseActivity ac, NetWorkListener listener,String otheruserid,String curPage) {
		 // position is taken from a Urls constant rather than from the caller.
		 ac.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    params.put("position", Urls.COLLECTION_INFO+"");
  		    params.put("curPage", curPage+"");//页数
  		    params.put("pageSize", "10");//每页条数
  		    params.put("otheruserid", otheruserid);
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.post(Urls.COLLECTION_COMMODITY_INFO, params, Urls.COLLECTION_COMMODITY_INFO_ID, listener, ac);
    	}
  
    /**
     * 删除我的收藏
     *
     * @param listener
     */
     public static void deleteMyCollectInfo(BaseActivity ac, NetWorkListener listener,String id) {
		 // This uses the same position constant as myCollectInfo, plus the entry id.
		 ac.showProgress();
  		    Map<String, String> params = HttpUtils.getMap();
  		    params.put("position", Urls.COLLECTION_INFO+"");
  		    params.put("id", id+"");
  		    params = HttpUtils.getParamsStrOk(params);
  		    HttpUtils.post(Urls.DELETE_COLLECTION, params, Urls.DELETE_COLLECTION_ID, listener, ac);
    	}
    
  
    /**
     * 我的
     */
    public static void myInfo(BaseActivity ac,BaseFragment fm, NetWorkListener listener,  QMUITipDialog mProgress, boolean isgoneLL, boolean fromLogin) {
//    	isgoneLL有用，其余的没用，会自己显示加载框
		Map<String, String> params = HttpUtils.getMap();
		// This method shows no progress of its own. Instead the dialog, the visibility flag and
		// the login flag are passed through to basePost.
		params = HttpUtils.getParamsStrOk(params);
		// The posting Context is the activity, or the fragment's host activity when no activity is
		// given.
		HttpUtils.basePost(Urls.MY, params, Urls.MY_ID, listener, ac!=null?ac:fm.getActivity(),mProgress,isgoneLL,fromLogin);
	}
	
    /**
     * 空间详情
     *
     * @param listener
     */
	public static void space(BaseActivity ac, NetWorkListener listener,String spaceId) {
		// spaceId is concatenated, so a null becomes the text null.
		ac.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params.put("spaceId", spaceId+"");
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.post(Urls.SHOW_SPACE, params, Urls.SHOW_SPACE_ID, listener, ac);
		}
	
    
    /**
     * 更多梯形空间
     *
     * @param listener
     */
	public static void lineSpace(BaseFragment fragment, NetWorkListener listener) {
			    // This requests with the base map only.
			    fragment.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.postFr(Urls.LINE_SPACE, params, Urls.LINE_SPACE_ID, listener, fragment);
		}
	
	/**
     * 保存梯形空间
     *
     * @param listener
     */
	public static void saveLineSpace(BaseFragment fragment, NetWorkListener listener,String id,String spaceTitle,String productListJson,String newsListJson) {
				// Every field is concatenated, including the two JSON list strings.
				fragment.showProgress();
			    Map<String, String> params = HttpUtils.getMap();
			    params.put("id", id+"");
			    params.put("spaceTitle", spaceTitle+"");
			    params.put("productListJson", productListJson+"");
			    params.put("newsListJson", newsListJson+"");
			    params = HttpUtils.getParamsStrOk(params);
			    HttpUtils.postFr(Urls.SAVE_LINE_SPACE, params, Urls.SAVE_LINE_SPACE_ID, listener, fragment);
		}
	/**
     * 新建空间
     *
     * @param listener
     */
	public static void newSpace(BaseFragment fragment, NetWorkListener listener) {
				    // This requests a new space with the base map only.
				    fragment.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    params = HttpUtils.getParamsStrOk(params);
				    HttpUtils.postFr(Urls.NEW_SPACE, params, Urls.NEW_SPACE_ID, listener, fragment);
		  }
		
	/**
     * 发表空间
     *
     * @param listener
     */
	public static void issueSpace(BaseFragment fragment, NetWorkListener listener,String id,String spaceTitle,String productListJson,String newsListJson) {
				    	// id is put unconverted here, whereas saveLineSpace concatenates it.
				    	fragment.showProgress();
					    Map<String, String> params = HttpUtils.getMap();
					    params.put("id", id);
					    params.put("spaceTitle", spaceTitle+"");
					    params.put("productListJson", productListJson+"");
					    params.put("newsListJson", newsListJson+"");
					    params = HttpUtils.getParamsStrOk(params);
					    HttpUtils.postFr(Urls.ISSUE_SPACE, params, Urls.ISSUE_SPACE_ID, listener, fragment);
		  }
	
	/**
     * 获取token 首页内容
     *
     * @param listener
     */
	public static void getToken(BaseActivity activity, NetWorkListener listener) {
					// This fetches a token for BaseActivity callers.
					activity.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    params = HttpUtils.getParamsStrOk(params);
				    HttpUtils.basePost(Urls.GET_TOKEN, params, Urls.GET_TOKEN_ID, listener, activity);
		  }
	/**
	 * This repeats the request above for activities derived from NewBaseActivity, which basePost
	 * also accepts.
	 */
	public static void getToken(NewBaseActivity activity, NetWorkListener listener) {
		activity.showProgress();
		Map<String, String> params = HttpUtils.getMap();
		params = HttpUtils.getParamsStrOk(params);
		HttpUtils.basePost(Urls.GET_TOKEN, params, Urls.GET_TOKEN_ID, listener, activity);
	}
	/**
	 * 获取token  立即开店等
	 * @param activity
	 * @param listener
	 */
	public static void getTokenWeb(BaseActivity activity, NetWorkListener listener) {
					// The base map is posted directly, without passing through getParamsStrOk.
					activity.showProgress();
				    Map<String, String> params = HttpUtils.getMap();
				    HttpUtils.basePost(Urls.GET_TOKEN_WEB, params, Urls.GET_TOKEN_WEB_ID, listener, activity);
		  }
	/**
     * 上传图片
     *
     * @param listener
     */
	public static void uploadingHeadPhoto(NetWorkListener listener,String imgCode) {
				    // The user, retailer, token and version values are read from application
				    // preferences, each falling back to an empty string. The map is posted without
				    // getParamsStrOk.
				    Map<String, String> params = HttpUtils.getMap();
				    params.put("userid", PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", ""));
				    params.put("retailerId", PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", ""));
				    params.put("token", PreferenceUtils.getPrefString(MyApplication.getContext(), "token", ""));
				    params.put("mobileType", "android");
        	        params.put("versionNumberA", PreferenceUtils.getPrefString(MyApplication.getContext(), "versionNumber", ""));
				    params.put("photo", imgCode);
				    // This is the four-argument post with no Context.
				    HttpUtils.post(Urls.UP_LOADING_PHOTO, params, Urls.UP_LOADING_PHOTO_ID, listener);
		  }

	



        public static void updateLogisticsNo(BaseActivity baseActivity, NetWorkListener netWorkListener, String logisticsNo, String orderId) {
            // The delivery number and order id are concatenated.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("deliveryNo", "" + logisticsNo);
            map.put("orderId", "" + orderId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.UPDATE_LOGISTICS_NO, map, Urls.UPDATE_LOGISTICS_NO_ID, netWorkListener, baseActivity);
        }

        /**
         * No progress indicator is shown. A null or empty id becomes an empty string.
         */
        public static void uploadingClientHeadPhoto(NetWorkListener netWorkListener, String id, String path) {
            Map<String, String> map = HttpUtils.getMap();
            map.put("customerId", Utility.isEmpty(id) ? "" : id);
            map.put("photo", path);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.UP_LOADING_CLIENT_PHOTO, map, Urls.UP_LOADING_CLIENT_PHOTO_ID, netWorkListener);

        }

        public static void goodsOrClassify(QueryGoodsListParams entity, NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, boolean isDateNeed) {
            // Progress follows the activity-first rule.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            // This rewrites the caller's entity in place. Each date has its Chinese year and month
            // markers turned into hyphens and its day marker dropped, and a missing date becomes
            // an empty string.
            entity.setDateBegin(Utility.isNotEmpty(entity.getDateBegin()) ?
                    entity.getDateBegin().replace("年", "-").replace("月", "-").replace("日", "") : "");
            entity.setDateEnd(Utility.isNotEmpty(entity.getDateEnd()) ?
                    entity.getDateEnd().replace("年", "-").replace("月", "-").replace("日", "") : "");
            // The entity is converted to a map only after the date rewrite, so the map carries the
            // hyphenated dates.
            Map<String, Object> map = JsonUtilComm.objectToMap(entity);
            // When dates are not wanted, both keys are blanked after conversion rather than
            // removed.
            if (!isDateNeed) {
                map.put("dateBegin", "");
                map.put("dateEnd", "");
            }
            // The store id from preferences is added to the converted map before getParamsObjOk.
            map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
            Map<String, String> params = HttpUtils.getParamsObjOk(map);
            HttpUtils.basePost(Urls.TYPE_TO_GOODS, params, Urls.TYPE_TO_GOODS_ID, netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void recordOfflineOrder(BaseActivity baseActivity, NetWorkListener netWorkListener, String reciverName, String reciverPhone,
                                              String payTime, String payAmount, String quantityAmount, String customerId, String cid, String list,
                                              String guideRemark, String goodsInfo) {
            // The activity is required. Only reciverName is concatenated, and the other fields may
            // stay null.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("reciverName", "" + reciverName);
            map.put("reciverPhone", reciverPhone);
            map.put("payTime", payTime);
            map.put("payAmount", payAmount);
            map.put("quantityAmount", quantityAmount);
            map.put("customerId", customerId);
            map.put("cid", cid);
            map.put("list", list);
            map.put("guideRemark", guideRemark);
            map.put("goodsInfo", goodsInfo);
            // The store id is appended from application preferences.
            map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id", ""));
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.RECORD_OFFLINE_ORDER, map, Urls.RECORD_OFFLINE_ORDER_ID, netWorkListener, baseActivity);
        }

        public static void offlineOrderList(BaseFragment baseFragment, NetWorkListener netWorkListener, String curPage, String searchText, String startTime, String endTime, String customerId) {
            // The page, search text and times are concatenated. The page size is fixed at 5.
            baseFragment.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", "" + curPage);
            map.put("searchText", "" + searchText);
            map.put("startTime", "" + startTime);
            map.put("endTime", "" + endTime);
            map.put("pageSize", "5");
            map.put("customerId", customerId);
            map = HttpUtils.getParamsStrOk(map);
            // The response id is the literal 000110 rather than a Urls constant.
            HttpUtils.postFr(Urls.OFFLINE_ORDER_LIST, map, "000110", netWorkListener, baseFragment);

        }

        public static void activityTalk(BaseFragment baseActivity, NetWorkListener netWorkListener, String curPage, String goodsActId) {
            // This sends the page and activity id, both concatenated.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", "" + curPage);
            map.put("goodsActId", "" + goodsActId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.postFr(Urls.ACTIVITY_TALK, map, Urls.ACTIVITY_TALK_ID, netWorkListener, baseActivity);
        }

        public static void goodsTalkClassifyOrTag(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsId, String flag, String cId) {
            // goodsId, flag and cId are put unconverted.
            baseActivity.showProgress();
            Map<String, String> m = HttpUtils.getMap();
            m.put("goodsId", goodsId);
            m.put("flag", flag);
            m.put("cId", cId);
            m = HttpUtils.getParamsStrOk(m);
            HttpUtils.post(Urls.GOODS_TALK_CLASSIFY, m, Urls.GOODS_TALK_CLASSIFY_ID, netWorkListener, baseActivity);
        }

        public static void goodsTalkList(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsId, String cId, String tags, String curPage, String content) {
            // The search text goes under searchText.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsId", goodsId);
            map.put("cId", cId);
            map.put("tags", tags);
            map.put("curPage", curPage);
            map.put("searchText", content);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.GOODS_TALK_LIST, map, Urls.GOODS_TALK_LIST_ID, netWorkListener, baseActivity);
        }

        public static void goodsTalkPush(Context context, String object) {
            // This sends with a null listener and a null context, so no progress is shown and no
            // one is notified. The cached share data is cleared right after.
            Map<String, String> m = HttpUtils.getMap();
            m.put("object", object);
            m = HttpUtils.getParamsStrOk(m);
            HttpUtils.post(Urls.GOODS_TALK_PUSH, m, Urls.GOODS_TALK_PUSH_ID, null, null);
            PreferenceUtils.setPrefString(context, "temporary_share_data", "");
        }

        public static void createOrderGoodsList(BaseActivity baseActivity, BaseFragment baseFragment, NetWorkListener netWorkListener, String goodsIds, String barCode, String goodsSpecsId) {
            // The goodsSpecsId argument goes under the goodsId key, next to the plural goodsIds.
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            map.put("goodsId", goodsSpecsId);
            map.put("barCode", barCode);
            map = HttpUtils.getParamsStrOk(map);
            // The map is ready before progress, which follows the activity-first rule.
            if (baseActivity != null) {
                baseActivity.showProgress();
                HttpUtils.post(Urls.CREATE_ORDER_GOODS_LIST, map, Urls.CREATE_ORDER_GOODS_LIST_ID, netWorkListener, baseActivity);
            } else {
                baseFragment.showProgress();
                HttpUtils.postFr(Urls.CREATE_ORDER_GOODS_LIST, map, Urls.CREATE_ORDER_GOODS_LIST_ID, netWorkListener, baseFragment);

            }
        }

        public static void createOrderGoodsList(BaseActivity baseActivity, NetWorkListener netWorkListener, String goodsIds, String myveperson_cid) {
            // This overload sends goods ids with the customer under cid and shows no progress.
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            map.put("cid", myveperson_cid);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.CREATE_ORDER_GOODS_LIST, map, Urls.CREATE_ORDER_GOODS_LIST_ID, netWorkListener, baseActivity);
        }

        public static void createOrder(BaseActivity baseActivity, NetWorkListener netWorkListener, String wantBuyPerson, String deliveryAddress, String goodsList, String
                preferentialScheme, String id, String deliveryType, String payType, Map<String, MemberOrderEntity> selectDiscontMemBerMap) {
            // The activity is required. The customer JSON is put unconverted, while the address,
            // detail and remark values are concatenated.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("customerJson", wantBuyPerson);
            map.put("addressJson", "" + deliveryAddress);
            map.put("orderDetailJson", "" + goodsList);
            map.put("guideRemark", "" + preferentialScheme);
            map.put("deliveryType", deliveryType);
            // orderId is added only when an id is given, so an empty id leaves the key out.
            if (Utility.isNotEmpty(id)) {
                map.put("orderId", id);
            }
            map.put("payType", payType);
            // The member map must be non-null. When it has entries, their level ids are joined
            // with commas in the order its values iterate.
            if (selectDiscontMemBerMap.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                Iterator<MemberOrderEntity> memberOrderEntityIterator = selectDiscontMemBerMap.values().iterator();
                while (memberOrderEntityIterator.hasNext()) {
                    MemberOrderEntity entity = memberOrderEntityIterator.next();
                    stringBuilder.append("," + entity.getVipCardLevelId());
                }
                if (stringBuilder.length() > 0) {
                    // Worked example: level ids 5 and 9 build ",5,9", and deleting the first
                    // character leaves "5,9".
                    stringBuilder.deleteCharAt(0);
                }
                map.put("vipCardLevelIds", stringBuilder.toString());
            }
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.CREATE_ORDER, map, Urls.CREATE_ORDER_ID, netWorkListener, baseActivity);
        }

        public static void clickApp(NetWorkListener netWorkListener, BaseActivity activity) {
            // The request carries only the base map and an empty response id.
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.CLICK_APP, map, "", netWorkListener, activity);
        }

        public static void cancelOrder(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id) {
            // Progress follows the activity-first rule.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("orderId", id);
            map = HttpUtils.getParamsStrOk(map);
            // Dispatch uses the same null test again: post with the activity, otherwise postFr
            // with the fragment.
            if (baseActivity != null) {
                HttpUtils.post(Urls.ORDER_CANCEL, map, Urls.ORDER_CANCEL_ID, netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.ORDER_CANCEL, map, Urls.ORDER_CANCEL_ID, netWorkListener, baseFragment);
            }

        }

        public static void orderDelivery(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String orderId) {
            // The order id is the only field, and dispatch follows the activity-or-fragment
            // choice.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("orderId", orderId);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.ORDER_DELIVERY, map, Urls.ORDER_DELIVERY_ID, netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.ORDER_DELIVERY, map, Urls.ORDER_DELIVERY_ID, netWorkListener, baseFragment);

            }
        }

        public static void goodsPicCompileSave(NetWorkListener netWorkListener, BaseActivity baseActivity, String goodsId, String recommendId, List<CommodityFileVO> list, List<String> deleteList) {
            // Both lists are serialised to JSON and then concatenated, so a null list produces
            // whatever objectToJson returns for null.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsId", "" + goodsId);
            map.put("recommendId", "" + recommendId);
            map.put("list", "" + JsonUtilComm.objectToJson(list));
            map.put("delDetailIds", "" + JsonUtilComm.objectToJson(deleteList));
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.SAVE_GOODS_PIC_COMPILE, map, Urls.SAVE_GOODS_PIC_COMPILE_ID, netWorkListener, baseActivity);
        }

        public static void getWeChatList(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String currentPage, String searchText) {
            // The page size is fixed at 10.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", currentPage);
            map.put("pageSize", "10");
            map.put("searchText", searchText);
            map = HttpUtils.getParamsStrOk(map);
            // Activity callers go through post and fragment callers through postFr.
            if (baseActivity != null) {
                HttpUtils.post(Urls.WE_CHAT_LIST, map, Urls.WE_CHAT_LIST_ID, netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.WE_CHAT_LIST, map, Urls.WE_CHAT_LIST_ID, netWorkListener, baseFragment);

            }
        }

        public static void getAllCustomer(NetWorkListener netWorkListener, BaseActivity baseActivity, String currentPage, String searchText) {
            // This sends the page and search text unconverted.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("curPage", currentPage);
            map.put("searchText", searchText);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.ALL_CUSTOMER, map, Urls.ALL_CUSTOMER_ID, netWorkListener, baseActivity);
        }

        public static void relevanceWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, String id, String mvpId) {
            // The mvpId argument goes under customerId.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map.put("customerId", mvpId);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.RELEVANCE_WE_CHAT_CARD, map, Urls.RELEVANCE_WE_CHAT_CARD_ID, netWorkListener, baseActivity);
        }

        public static void unRelevanceWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id) {
            // Only the card id is sent. The Context is the activity or the fragment's host
            // activity.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.UN_RELEVANCE_WE_CHAT_CARD, map, Urls.UN_RELEVANCE_WE_CHAT_CARD_ID, netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void deleteWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String id, String responseUrl, ACache aCache) {
            // Cached entries for this card are removed before the request is sent, so they are
            // gone whether or not the delete succeeds.
            if (aCache != null) {
                aCache.remove(responseUrl + "_list");
                aCache.remove(responseUrl + "_entity");
            }
            if (baseActivity != null) {
                // Progress follows the activity-first rule.
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DELETE_WE_CHAT_CARD, map, Urls.DELETE_WE_CHAT_CARD_ID, netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void getWeChatCard(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String customerId) {
            // The customer id is the only field.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("customerId", customerId);
            map = HttpUtils.getParamsStrOk(map);
            if (baseActivity != null) {
                HttpUtils.post(Urls.CUSTOMER_ID_TO_WE_CHAT_CARD, map, Urls.CUSTOMER_ID_TO_WE_CHAT_CARD_ID, netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.CUSTOMER_ID_TO_WE_CHAT_CARD, map, Urls.CUSTOMER_ID_TO_WE_CHAT_CARD_ID, netWorkListener, baseFragment);
            }
        }

        public static void getCustomerFilingList(BaseActivity baseActivity, HttpCallBackListener callBackListener, QueryCustomerFilingListEntity entity) {
            // The whole entity is converted to a map. The current page from the entity is passed
            // to basePostToCallBack next to the id.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getParamsObjOk(JsonUtilComm.objectToMap(entity));
            HttpUtils.basePostToCallBack(Urls.WE_CHAT_RELEVABCE_RECORD, map, Urls.WE_CHAT_RELEVABCE_RECORD_ID, entity.getCurPage(), callBackListener, baseActivity);
        }

        public static void getWeChatUpDateRecord(NetWorkListener netWorkListener, BaseActivity baseActivity, String currentPage, String wxUserId) {
            // The page size is fixed at 10 and the user id goes under wxUserId.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("wxUserId", wxUserId);
            map.put("curPage", currentPage);
            map.put("pageSize", "10");
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.WE_CHAT_UP_DATE_RECORD, map, Urls.WE_CHAT_UP_DATE_RECORD_ID, netWorkListener, baseActivity);
        }

        public static void getWeChatBrowseReadRecord(NetWorkListener netWorkListener,
                                                     BaseActivity baseActivity, BaseFragment baseFragment, String wxUserId, String pageIndex) {
            // Progress and dispatch both use the activity-first rule.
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
                HttpUtils.post(Urls.WE_CHAT_BROWSE_RECORD, map, Urls.WE_CHAT_BROWSE_RECORD_ID, netWorkListener, baseActivity);
            } else {
                HttpUtils.postFr(Urls.WE_CHAT_BROWSE_RECORD, map, Urls.WE_CHAT_BROWSE_RECORD_ID, netWorkListener, baseFragment);

            }
        }

        public static void customerSearch(NetWorkListener netWorkListener, BaseActivity baseActivity, String keyWord, int currentPage) {
            // The page number is converted to text through concatenation.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("searchText", keyWord);
            map.put("curPage", "" + currentPage);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.CUSTOMER_SEARCH, map, Urls.CUSTOMER_SEARCH_ID, netWorkListener, baseActivity);
        }

        public static void promotionList(NetWorkListener netWorkListener, BaseActivity baseActivity, BaseFragment baseFragment, String pageIndex, String state) {
            // The store id is read through the activity, or through the fragment's host when no
            // activity is given.
            if (baseActivity != null) {
                baseActivity.showProgress();
            } else {
                baseFragment.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("storeId", PreferenceUtils.getPrefString(baseActivity != null ? baseActivity :
                    baseFragment.getActivity(), "store_id", ""));
            map.put("curPage", pageIndex);
            map.put("actStatus", state);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.PROMOTION_ACT_LIST, map, Urls.PROMOTION_ACT_LIST_ID, netWorkListener, baseActivity == null ? baseFragment.getActivity() : baseActivity);
        }

        public static void posterModuleList(NetWorkListener netWorkListener, BaseActivity baseActivity, String actType) {
            // The activity type is the only field.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("actType", actType);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.POSTER_MODULE_LIST, map, Urls.POSTER_MODULE_LIST_ID, netWorkListener, baseActivity);
        }

        public static void shortUrl(NetWorkListener netWorkListener, BaseActivity baseActivity, String longUrl) {
            // The long URL is sent as is, and the reply comes back through the listener.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("longUrl", longUrl);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.post(Urls.SHORT_URL, map, Urls.SHORT_URL_ID, netWorkListener, baseActivity);
        }

        public static void createBrand(NetWorkListener netWorkListener, NewBaseActivity activity, String id, String brandName, String brandStyle, String serial,
                                       String typeId) {
            // A non-empty id adds the id field and selects the update endpoint. Otherwise the
            // create endpoint is used.
            activity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            if (!Utility.isEmpty(id)) {
                map.put("id", id);
            }
            // The brandStyle, serial and typeId arguments travel as brandPic, brandAdvert and
            // brandSummary.
            map.put("brandName", brandName);
            map.put("brandPic", brandStyle);
            map.put("brandAdvert", serial);
            map.put("brandSummary", typeId);
            map = HttpUtils.getParamsStrOk(map);
            if (!Utility.isEmpty(id)) {
                HttpUtils.basePost(Urls.UPDATE_GOODS_BRAND, map, Urls.UPDATE_GOODS_BRAND_ID, netWorkListener, activity);

            } else {
                HttpUtils.basePost(Urls.CREATE_GOODS_BRAND, map, Urls.CREATE_GOODS_BRAND_ID, netWorkListener, activity);
            }
        }

        public static void deleteBrand(NetWorkListener netWorkListener, NewBaseActivity activity, String id) {
            // This deletes a brand by id through basePost.
            activity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("id", id);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DELETE_GOODS_BRAND, map, Urls.DELETE_GOODS_BRAND_ID, netWorkListener, activity);
        }

        public static void brandList(NetWorkListener netWorkListener, NewBaseActivity activity, BaseFragment newBaseFragment, String pageIndex) {
            // The fragment takes precedence for progress and for the posting Context. The page
            // size is fixed at 10.
            if (newBaseFragment != null) {
                newBaseFragment.showProgress();
            } else {
                activity.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("pageSize", "10");
            map.put("curPage", pageIndex);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.GOODS_BRAND_LIST, map, Urls.GOODS_BRAND_LIST_ID, netWorkListener,
                    newBaseFragment != null ? newBaseFragment.getActivity() : activity);
        }

        public static void goodsSoldOut(BaseActivity activity, BaseFragment baseFragment,
                                        NetWorkListener netWorkListener, String goodsIds) {
            // The fragment is preferred. The comma-joined goods id string goes under goodsIds.
            if (baseFragment != null) {
                baseFragment.showProgress();
            } else {
                activity.showProgress();
            }
            Map<String, String> map = HttpUtils.getMap();
            map.put("goodsIds", goodsIds);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.GOODS_SOLD_OUT, map, Urls.GOODS_SOLD_OUT_ID, netWorkListener,
                    baseFragment != null ? baseFragment.getActivity() : activity);
        }

        public static void defaultSpecTitleList(BaseActivity baseActivity, NetWorkListener netWorkListener) {
            // This requests the default spec titles with the base map only.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.DEFAULT_SPEC_TITLE, map, Urls.DEFAULT_SPEC_TITLE_ID, netWorkListener, baseActivity);
        }

        public static void specTitleList(BaseActivity baseActivity, NetWorkListener netWorkListener) {
            // This requests the spec titles with the base map only.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.SPEC_TITLE_LIST, map, Urls.SPEC_TITLE_LIST_ID, netWorkListener, baseActivity);
        }

        public static void specList(BaseActivity baseActivity, NetWorkListener netWorkListener, String specTitles) {
            // The spec title string goes under ids.
            baseActivity.showProgress();
            Map<String, String> map = HttpUtils.getMap();
            map.put("ids", specTitles);
            map = HttpUtils.getParamsStrOk(map);
            HttpUtils.basePost(Urls.SPEC_LIST, map, Urls.SPEC_LIST_ID, netWorkListener, baseActivity);
        }

    


	public static void selectClassifyList(BaseActivity activty, BaseFragment fragment, NetWorkListener listener,
			String categoryId) {
		// Progress uses the activity when present. Without braces each branch is a single
		// statement.
		if (activty != null)
			activty.showProgress();
		else
			fragment.showProgress();
		// This uses a raw Map, so the puts are unchecked.
		Map map = HttpUtils.getMap();
		map.put("categoryId", categoryId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SELECT_GOODS_CLASSIFY_LIST, params, Urls.SELECT_GOODS_CLASSIFY_LIST_ID, listener,
				activty == null ? fragment.getActivity() : activty);
	}

	public static void selectClassifyGoodsList(BaseActivity activty, BaseFragment fragment, NetWorkListener listener,
			String categoryId, String categoryHideId) {
		// This adds the hidden category id next to the category id.
		if (activty != null)
			activty.showProgress();
		else
			fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("categoryId", categoryId);
		map.put("categoryHideId", categoryHideId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SELECT_GOODS_CLASSIFY_NUMBER, params, Urls.SELECT_GOODS_CLASSIFY_NUMBER_ID, listener,
				activty == null ? fragment.getActivity() : activty);
	}

	public static void deleteSpecTitle(BaseActivity activty, NetWorkListener listener, String titleId) {
		// The title id is the only field.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_SPEC_TITLE, params, Urls.DELETE_SPEC_TITLE_ID, listener, activty);
	}

	public static void addSpecTitle(BaseActivity activty, NetWorkListener listener, String titleName) {
		// The new title name is the only field.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleName", titleName);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_SPEC_TITLE, params, Urls.ADD_SPEC_TITLE_ID, listener, activty);
	}

	public static void compileSpecTitle(BaseActivity activty, NetWorkListener listener, String titleId,
			String newTitleName) {
		// This sends the title id together with the new name.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		map.put("newTitleName", newTitleName);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_SPEC_TITLE, params, Urls.COMPILE_SPEC_INFO_ID, listener, activty);
	}

	public static void deleteSpecInfo(BaseActivity activty, NetWorkListener listener, String id) {
		// This deletes spec info by id.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_SPEC_INFO, params, Urls.DELETE_SPEC_INFO_ID, listener, activty);
	}

	// 添加规格值
	public static void addSpecInfo(BaseActivity activty, NetWorkListener listener, String titleId, String attribute,
			String idx) {
		// The title id, attribute and index are put as given.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("titleId", titleId);
		map.put("attribute", attribute);
		map.put("idx", idx);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_SPEC_INFO, params, Urls.ADD_SPEC_INFO_ID, listener, activty);
	}

	public static void addGoods(BaseActivity activty, NetWorkListener listener, PutawayGoodsVO vo, String url,
			String code) {
		// The running total starts at zero and collects every spec's stock after its added amount
		// is merged in.
		BigDecimal bigDecimal = BigDecimal.ZERO;
		activty.showProgress();
		AddBaseGoodsVO addBaseGoodsVO = vo.getGoodsJson();
		Map map = HttpUtils.getMap();
		map.put("specHeadersJson", JsonUtilComm.objectToJson(vo.getSpecHeadersJson()).toString());
		// Each spec is changed in place: its store becomes addStore plus store. Worked example:
		// specs with store 10 and add 5, and store 3 and add 0, become 15 and 3, giving a total of
		// 18.
		for (GoodsSpecInfoVO specInfoVO : vo.getGoodsStockJsonArray()) {
			specInfoVO.setStore(specInfoVO.getAddStore().add(specInfoVO.getStore()));
			bigDecimal = bigDecimal.add(specInfoVO.getStore());
		}
		// The summed stock is set on the goods entity before that entity is serialised.
		addBaseGoodsVO.setGoodsStock(bigDecimal);
		// Serialisation happens after the loop, so the JSON carries the merged store values.
		map.put("goodsStockJsonArray", JsonUtilComm.objectToJson(vo.getGoodsStockJsonArray()).toString());
		map.put("goodsJson", JsonUtilComm.objectToJson(addBaseGoodsVO).toString());
		map.put("picJsonArray", JsonUtilComm.objectToJson(vo.getPicJsonArray()).toString());
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		// The caller chooses the endpoint and response id, so the same body serves several goods
		// endpoints.
		HttpUtils.basePost(url, params, code, listener, activty);
	}

	// 更新分类顺序
	public static void upDateClassifySort(BaseActivity activty, NetWorkListener listener, List<GoodsClassifyVO> list) {
		// The ordered category list is serialised to JSON under list.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("list", JsonUtilComm.objectToJson(list));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.UPDATE_GOODS_CLASSIFY_NUMBER, params, Urls.UPDATE_GOODS_CLASSIFY_NUMBER_ID, listener,
				activty);
	}

	public static void addClassify(BaseFragment fragment, NetWorkListener listener, String name, String parentId) {
		// This needs a fragment attached to an activity, because its host activity is passed to
		// basePost.
		fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("name", name);
		map.put("parentId", parentId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.ADD_CLASSIFY, params, Urls.ADD_CLASSIFY_ID, listener, fragment.getActivity());
	}

	// 自定义分类
	public static void mySelfAddClassifyList(BaseActivity activty, NetWorkListener listener) {
		// This requests the custom categories with the base map only.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MY_SELF_CLASSIFY, params, Urls.MY_SELF_CLASSIFY_ID, listener, activty);
	}

	// 编辑分类
	public static void compileClassify(BaseActivity activty, NetWorkListener listener, String name, String id) {
		// This sends the new name and the category id.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("name", name);
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_CLASSIFY, params, Urls.COMPILE_CLASSIFY_ID, listener, activty);
	}

	// 删除分类
	public static void deleteClassify(BaseActivity activty, NetWorkListener listener, String id) {
		// This deletes a category by id.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_CLASSIFY, params, Urls.DELETE_CLASSIFY_ID, listener, activty);
	}

	// 补全商品详情, 传递商品id
	public static void compileGoodsEntity(BaseActivity activty, NetWorkListener listener, String goodsId) {
		// The goods id is the only field.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("goodsId", goodsId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPILE_GOODS_ENTITY, params, Urls.COMPILE_GOODS_ENTITY_ID, listener, activty);
	}

	// 修改商品分类
	public static void modifyGoodsClassify(BaseActivity activty, NetWorkListener listener, String subCategoryId,
			String thridCategoryId, String ids) {
		// This sends the two category ids plus the comma-joined goods ids.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("thridCategoryId", thridCategoryId);
		map.put("subCategoryId", subCategoryId);
		map.put("ids", ids);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MODIFY_GOODS_CLASSIFY_LIST, params, Urls.MODIFY_GOODS_CLASSIFY_LIST_ID, listener,
				activty);
	}

	public static void ticketTemplate(BaseActivity activty, NetWorkListener listener) {
		// This requests the ticket templates with the base map only.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_TEMPLATE, params, Urls.TICKET_TEMPLATE_ID, listener, activty);
	}

	public static void createTicket(BaseActivity activty, NetWorkListener listener, CreateTicketVO vo) {
		// The whole ticket VO is serialised to JSON under object and sent with post.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("object", JsonUtilComm.objectToJson(vo));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.CREATE_TICKET, params, Urls.CREATE_TICKET_ID, listener, activty);
	}

	public static void deleteTicket(BaseActivity activty, NetWorkListener listener, String batchNo) {
		// This deletes by batch number.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("batchNo", batchNo);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.DELETE_TICKET, params, Urls.DELETE_TICKET_ID, listener, activty);
	}

	public static void receiverTicket(BaseFragment fragment, NetWorkListener listener, String ticketId, String type,
			int curPage) {
		// The page number is concatenated into text, and the Context is the fragment's host.
		fragment.showProgress();
		Map map = HttpUtils.getMap();
		map.put("ticketId", ticketId);
		map.put("type", type);
		map.put("curPage", curPage + "");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.RECEIVER_TICKET, params, Urls.RECEIVER_TICKET_ID, listener, fragment.getActivity());
	}

	public static void ticketInfo(BaseActivity activty, NetWorkListener listener, String ticketId) {
		// The ticket id is the only field.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("ticketId", ticketId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_INFO, params, Urls.TICKET_INFO_ID, listener, activty);
	}

	public static void openIdToUserId(NetWorkListener listener, Context activty, String mobile, String openId) {
		// No progress indicator is shown. A plain Context is enough.
		Map map = HttpUtils.getMap();
		map.put("mobile", mobile);
		map.put("openId", openId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.OPEN_ID_TO_USER, params, Urls.OPEN_ID_TO_USER_ID, listener, activty);
	}

	public static void standardSort(NetWorkListener listener, BaseActivity activity, List<GoodsSpecListVO> list) {
		// The spec list is serialised in its current order.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("list", JsonUtilComm.objectToJson(list));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STANDARD_SORT, params, Urls.STANDARD_SORT_ID, listener, activity);
	}

	// 获取注册验证码
	public static void getRegisterCode(NetWorkListener listener, BaseActivity activity, String username) {
		// The username is concatenated and the fixed userType is added.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("username", "" + username);
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.REGISTER_MSG, params, Urls.REGISTER_MSG_ID, listener, activity);
	}

	// 检测手机是否注册
	public static void getMobileIsRegister(NetWorkListener listener, BaseActivity activity, String username,
			String validation) {
		// This sends the username, the code under validation, and the fixed userType.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("username", "" + username);
		map.put("validation", "" + validation);
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MOBILE_IS_REGISTER, params, Urls.MOBILE_IS_REGISTER_ID, listener, activity);
	}

	public static void register(NetWorkListener listener, BaseActivity activity, String mobile, String password,
			String avatar, String realname, String sex, Map<String, Object> param) {
		// openChnlCode is fixed and regVersion is sent empty. The IMEI value comes from
		// getMacAddress with the mobile and an empty openId.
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
		HttpUtils.basePost(Urls.REGISTER, map, Urls.REGISTER_ID, listener, activity);
	}

	public static void createStore(NetWorkListener listener, BaseActivity activity, CreateStoreVO vo) {
		activity.showProgress();
		// The store VO is converted to a map and finalised with getParamsObjOk.
		Map params = JsonUtilComm.objectToMap(vo);
		Map<String, String> map = HttpUtils.getParamsObjOk(params);
		HttpUtils.basePost(Urls.CREATE_STORE, map, Urls.CREATE_STORE_ID, listener, activity);
	}

	// 企业分类
	public static void getCompanyClassify(NetWorkListener listener, BaseActivity activity) {
		// This requests company categories with the base map only.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.COMPANY_CLASSIFY, params, Urls.COMPANY_CLASSIFY_ID, listener, activity);
	}

	public static void storeList(NetWorkListener listener, BaseActivity activity) {
		// userStatus is fixed at 1 for this list.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("userStatus", "1");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STORE_LIST, params, Urls.STORE_LIST_ID, listener, activity);
	}

	public static void searchStore(NetWorkListener listener, BaseActivity activity, String mobile) {
		// This searches stores by mobile.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("mobile", mobile);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SEARCH_STORE_LIST, params, Urls.SEARCH_STORE_LIST_ID, listener, activity);
	}

	public static void applyJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		// This sends the store id with the fixed userType.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		map.put("userType", "03");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APPLY_JOIN_STORE, params, Urls.APPLY_JOIN_STORE_ID, listener, activity);
	}

	public static void storeInfo(NetWorkListener listener, BaseActivity activity, String storeId) {
		// The store id is the only field.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.STORE_INFO, params, Urls.STORE_INFO_ID, listener, activity);
	}

	public static void editStore(NetWorkListener listener, BaseActivity activity, CreateStoreVO vo, String storeId) {
		activity.showProgress();
		// The VO is converted to a map, then the store id is added.
		Map params = JsonUtilComm.objectToMap(vo);
		params.put("storeId", storeId);
		Map<String, String> map = HttpUtils.getParamsObjOk(params);
		HttpUtils.basePost(Urls.EDIT_STORE, map, Urls.EDIT_STORE_ID, listener, activity);
	}

	public static void inviteJoinStore(NetWorkListener listener, BaseActivity activity, String userStatus, String storeId) {
		// This sends the store id and user status.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		map.put("userStatus", userStatus);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APPLY_JOIN_STORE_RECORD, params, Urls.APPLY_JOIN_STORE_RECORD_ID, listener, activity);
	}

	public static void consentJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		// This accepts a join request for the store id.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CONSENT_JOIN_STORE, params, Urls.CONSENT_JOIN_STORE_ID, listener, activity);
	}

	public static void chooseStore(NetWorkListener listener, BaseActivity activity) {
		// This requests the store list with the base map only.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_TO_STORE_LIST, params, Urls.TICKET_TO_STORE_LIST_ID, listener, activity);
	}

	public static void refuseJoinStore(NetWorkListener listener, BaseActivity activity, String storeId) {
		// This refuses a join request for the store id.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("storeId", storeId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.REFUSE_JOIN_STORE, params, Urls.REFUSE_JOIN_STORE_ID, listener, activity);
	}

	public static void allInfo(BaseFragment activity, NetWorkListener listener, int curPage, String newsType) {
		// The page number is concatenated and sent with the news type.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("newsType", newsType);
		map.put("curPage", "" + curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.postFr(Urls.ALL_INFO_LIST, params, Urls.ALL_INFO_LIST_ID, listener, activity);
	}

	public static void orderMoney(BaseFragment activty, NetWorkListener listener, String url, String code) {
		// The endpoint and response id come from the caller.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.postFr(url, params, code, listener, activty);
	}

	// 获取到访订单数量
	public static void visitOrderNumber(BaseFragment activty, NetWorkListener listener) {
		// This requests the visit order count with the base map only.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.postFr(Urls.VISIT_ORDER_NUMBER, params, Urls.VISIT_ORDER_NUMBER_ID, listener, activty);
	}

	public static void searchGoods(BaseActivity activty, NetWorkListener listener, String searchText, int curPage) {
		// The page number is concatenated next to the search text.
		activty.showProgress();
		Map map = HttpUtils.getMap();
		map.put("searchText", searchText);
		map.put("curPage", "" + curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.SEARCH_GOODS, params, Urls.SEARCH_GOODS_ID, listener, activty);
	}

	// 商品下架
	public static void goodsSoldOff(BaseActivity activty, BaseFragment fragment, NetWorkListener listener, List<String> list,
			String url, String code) {
		// The fragment takes precedence for progress and for the posting Context.
		if (fragment != null)
			fragment.showProgress();
		else
			activty.showProgress();
		// The goods id list is stored as a List object in a getNewMap map, which is why
		// getParamsObjOk finalises it.
		Map map = HttpUtils.getNewMap();
		map.put("goodsIdList", list);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(url, params, code, listener, fragment != null ? fragment.getActivity() : activty);
	}

	public static void getAppPermission(BaseActivity activty, BaseFragment baseFragment, NetWorkListener listener) {
		// Progress prefers the activity, and the Context falls back to the fragment's host
		// activity.
		if (activty != null)
			activty.showProgress();
		else
			baseFragment.showProgress();
		Map map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.APP_PERMISSION, params, Urls.APP_PERMISSION_ID, listener,
				activty == null ? baseFragment.getActivity() : activty);
	}

	// 获取地址数量
	public static void getAddressNumberByCustomerId(BaseActivity activity, NetWorkListener listener, String customerId,
			String cid) {
		// This sends the customer id and cid with post.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("cid", cid);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.ADDRESS_EXIST, params, Urls.ADDRESS_EXIST_ID, listener, activity);
	}

	// 获取地址列表
	public static void getAddressListByCustomerId(BaseActivity activity, NetWorkListener listener, String customerId,
			String cid) {
		// This uses the same fields as the count request but a list endpoint.
		activity.showProgress();
		Map map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("cid", cid);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.CUSTOMER_LIST, params, Urls.CUSTOMER_LIST_ID, listener, activity);
	}

	// 删除地址
	public static void deleteCustomerAddress(BaseActivity activity, NetWorkListener listener, String id) {
		// No progress indicator is shown before the delete is posted.
		Map map = HttpUtils.getMap();
		map.put("id", id);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.DELETE_CUSTOMER_ADDRESS, params, Urls.DELETE_CUSTOMER_ADDRESS_ID, listener, activity);
	}

	// 添加地址
	public static void addCustomer(BaseActivity activty, NetWorkListener listener, CustomerAddressListEntity entity) {
		// The address entity is converted to a map of its fields.
		activty.showProgress();
		Map map = JsonUtilComm.objectToMap(entity);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.ADD_CUSTOMER_ADDRESS, params, Urls.ADD_CUSTOMER_ADDRESS_ID, listener, activty);
	}

	// 编辑地址
	public static void compileCustomer(BaseActivity activity, NetWorkListener listener, CustomerAddressListEntity entity) {
		// The edit sends the same converted entity map as the add, but to a different endpoint.
		activity.showProgress();
		Map map = JsonUtilComm.objectToMap(entity);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.COMPILE_CUSTOMER_ADDRESS_URL, params, Urls.COMPILE_CUSTOMER_ADDRESS_URL_ID, listener,
				activity);
	}

/**
 * Static helpers that build request parameters and send them for orders, WeChat,
 * notifications, materials, tickets, gold, tasks and greeting cards.
 */

	
	/**
	 * 再次创建订单
	 * @param mBaseFragment
	 */
	public static void againCreateOrder(BaseActivity mBaseActivity,BaseFragment mBaseFragment, NetWorkListener listener,String orderId) {
		// Progress and Context follow the activity-first rule.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("orderId", orderId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.AGAIN_CREATE_ORDER, params, Urls.AGAIN_CREATE_ORDER_ID, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}

	/**
	 * 修改订单
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void modifyOrder(BaseActivity mBaseActivity, NetWorkListener listener,String customerId,String addressId,String orderId,String guideRemark) {
		// guideRemark is added only when non-empty.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("customerId", customerId);
		map.put("addressId", addressId);
		map.put("orderId", orderId);
		if (Utility.isNotEmpty(guideRemark)) {
			map.put("guideRemark", guideRemark);
		}
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.MODIFY_ORDER, params, Urls.MODIFY_ORDER_ID, listener, mBaseActivity);
	}

	/**
	 * 查看微信所有列表
	 * @param listener
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param curPage
	 */
	public static void getWeChatAllList(HttpCallBackListener listener, BaseActivity mBaseActivity, BaseFragment mBaseFragment,int curPage,String searchText) {
		// The page size is fixed at 10. basePostToCallBack also receives curPage.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", "" + curPage);
		map.put("pageSize", "10");
		map.put("searchText", searchText);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePostToCallBack(Urls.WE_CHAT_ALL_LIST, params, Urls.WE_CHAT_ALL_LIST_ID, curPage, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}

	/**
	 * 查询微信关联顾客
	 * @param listener
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param wxUserId
	 */
	public static void getWeChatRelevanceCustomer(NetWorkListener listener, BaseActivity mBaseActivity, BaseFragment mBaseFragment,String wxUserId) {
		// The WeChat user id is the only field.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("wxUserId", wxUserId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.WE_CHAT_RELEVANCE_CUSTOMER, params, Urls.WE_CHAT_RELEVANCE_CUSTOMER_ID, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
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
		// Progress is shown only if one of activity or fragment is given, so both may be null
		// here. The posting Context comes from the separate context argument.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else if (mBaseFragment!=null){
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("orderId", orderId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_ORDER_DETAIL, params, Urls.GET_ORDER_DETAIL_ID, listener, context);
	}
	/**
	 * 查看活动详情
	 * @param listener
	 * @param mBaseFragment
	 * @param promotionId
	 */
	public static void getPromotionDetail(NetWorkListener listener, BaseFragment mBaseFragment,String promotionId) {
		// The promotion id goes under id, and the Context is the fragment's host.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("id", promotionId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_PROMOTION_DETAIL, params, Urls.GET_PROMOTION_DETAIL_ID, listener, mBaseFragment.getActivity());
	}
	/**
	 * 顾客的订单列表
	 * @param mBaseFragment
	 * @param listener
	 * @param customerId
	 * @param curPage
	 */
	public static void customerOrderList(BaseFragment mBaseFragment,NetWorkListener listener,String customerId,int curPage) {
		// The customer id and page are concatenated, and the page size is fixed at 5.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("customerId", customerId+"");
		map.put("curPage", curPage+"");
		map.put("pageSize", "5");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CUSTOMER_ORDER_LIST, params, Urls.CUSTOMER_ORDER_LIST_ID, listener, mBaseFragment.getActivity());
	}
	/**
	 * 查看推送设置列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param listener
	 */
	public static void pushSetList(BaseActivity mBaseActivity,BaseFragment mBaseFragment, NetWorkListener listener) {
		// This requests the push settings with the base map only.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.PUSH_SET_LIST, params, Urls.PUSH_SET_LIST_ID, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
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
		// The field name becomes the map key itself, so one call sets one named setting.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("id", id);
		map.put(fieldName, fieldValue);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.PUSH_SET, params, Urls.PUSH_SET_ID, listener, mBaseActivity);
	}

	/**
	 * 消息列表
	 * @param mBaseActivity
	 * @param listener
	 * @param type
	 * @param curPage
	 */
	public static void notificationList(BaseActivity mBaseActivity, NetWorkListener listener,String type,String curPage) {
		// This sends the type and page unconverted.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		map.put("curPage", curPage);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_LIST, params, Urls.NOTIFICATION_LIST_ID, listener, mBaseActivity);
	}

	/**
	 * 消息的未读数量
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void notificationNumber(BaseActivity mBaseActivity, NetWorkListener listener) {
		// type is fixed at 1 for the unread count.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", "1");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_NUMBER, params, Urls.NOTIFICATION_NUMBER_ID, listener, mBaseActivity);
	}
	/**
	 * 全部已读
	 * @param mBaseActivity
	 * @param listener
	 */
	public static void notificationReadAll(BaseActivity mBaseActivity, NetWorkListener listener) {
		// This marks everything as read, with the base map only.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_READ_ALL, params, Urls.NOTIFICATION_READ_ALL_ID, listener, mBaseActivity);
	}
	  
	/**
	 * 某一个或者某几个确认已读
	 * @param context
	 * @param listener
	 * @param msgId
	 */
	public static void notificationReadToMessageId(Context context, NetWorkListener listener,String msgId) {
		// No progress indicator is shown. This sends the message id string.
		Map<String, String> map = HttpUtils.getMap();
		map.put("msgId", msgId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.NOTIFICATION_READ_TO_MESSAGE_ID, params, Urls.NOTIFICATION_READ_O_MESSAGE_ID_ID, listener, context);
	}
	
	/**
	 * 查询公司的收货方式
	 * @param context
	 * @param listener
	 */
	public static void queryReceiveMethod(Context context, NetWorkListener listener) {
		// This uses a plain Context and no progress indicator.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_COMPANY_RECEIVE_METHOD, params, Urls.GET_COMPANY_RECEIVE_METHOD_ID, listener, context);
	}
	
	/**
	 * 查询公司的付款方式
	 * @param context
	 * @param listener
	 */
	public static void queryPayMethod(Context context, NetWorkListener listener) {
		// This uses a plain Context and the base map only.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_COMPANY_PAY_METHOD, params, Urls.GET_COMPANY_PAY_METHOD_ID, listener, context);
	}
	
	/**
	 *  查询公司的运费模板
	 * @param context
	 * @param listener
	 */
	public static void queryFare(Context context, NetWorkListener listener) {
		// This requests the fare templates with the base map only.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.FARE_TEMPLATE, params, Urls.FARE_TEMPLATE_ID, listener, context);
	}
	
	/**
	 *  四大物料的图片
	 * @param mBaseFragment
	 * @param listener
	 */
	public static void queryFourMaterial(BaseFragment mBaseFragment,NetWorkListener listener) {
		// This requires a fragment and uses postFr.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.postFr(Urls.FOUR_MATERIAL, params, Urls.FOUR_MATERIAL_ID, listener, mBaseFragment);
	}
	
	/**
	 *  物料详情
	 * @param context
	 * @param listener
	 * @param photoLibraryId
	 */
	public static void queryMaterialDetail(Context context, NetWorkListener listener,String photoLibraryId) {
		// The library id is the only field.
		Map<String, String> map = HttpUtils.getMap();
		map.put("photoLibraryId", photoLibraryId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MATERIAL_DETAIL, params, Urls.MATERIAL_DETAIL_ID, listener, context);
	}
	
	/**
	 * 物料列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param listener
	 * @param curPage
	 */
	public static void queryMaterialList(BaseActivity mBaseActivity, BaseFragment mBaseFragment, NetWorkListener listener,int curPage) {
		// The page size is fixed at 10 and the page is concatenated.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("pageSize","10");
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MATERIAL_LIST, params, Urls.MATERIAL_LIST_ID, listener, mBaseActivity!=null?mBaseActivity:mBaseFragment.getActivity());
	}
	/**
	 * 根据活动ID查询关联商品列表
	 * @param activity
	 * @param listener
	 * @param ticketId
	 * @param curPage
	 */
	public static void getTicketIdByGoodsList(BaseActivity activity, NetWorkListener listener, String ticketId, int curPage,String searchText) {
		// channel is fixed as APP next to the page, ticket and search text.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		map.put("ticketId", ticketId);
		map.put("channel", "APP");
		map.put("searchText", searchText);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_GOODS_LIST, params, Urls.TICKET_GOODS_LIST_ID, listener, activity);
	}
	/**
	 * 激活门户码和免单码数量
	 * @param activity
	 * @param listener
	 */
	public static void getTicketCount(BaseActivity activity, NetWorkListener listener) {
		// The store id is read through the activity.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_COUNT, params, Urls.TICKET_COUNT_ID, listener, activity);
	}
	
	/**
	 * 查询小象的相关
	 * @param listener
	 */
	public static void getCenturie(NetWorkListener listener,BaseActivity baseActivity,BaseFragment baseFragment) {
		// No progress indicator is shown. The Context is the activity or the fragment's host.
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.CENTURIE_INFO, params, Urls.CENTURIE_INFO_ID, listener, baseActivity==null?baseFragment.getActivity():baseActivity);
	}
	
	/**
	 * 查询门户码和免单码的激活数量以及导购活动统计
	 * @param activity
	 * @param listener
	 */
	public static void getTicketCenter(BaseActivity activity,NetWorkListener listener) {
		// This sends the store id from preferences with post.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_CENTER, params, Urls.TICKET_CENTER_ID, listener, activity);
	}
	public static void getTicketGiftCount(BaseActivity activity,NetWorkListener listener) {
		// This sends the store id from preferences with post.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.TICKET_GIFT_COUNT, params, Urls.TICKET_GIFT_COUNT_ID, listener, activity);
	}
	/**
	 * 期礼校园顾客列表
	 * @param mBaseFragment
	 * @param listener
	 * @param type
	 */
	public static void getTicketGiftList(BaseFragment mBaseFragment,NetWorkListener listener,String type) {
		// The store id is read through the fragment's host activity.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		map.put("storeId", PreferenceUtils.getPrefString(mBaseFragment.getActivity(), "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_GIFT_LIST, params, Urls.TICKET_GIFT_LIST_ID, listener, mBaseFragment.getActivity());
	}
	/**
	 * 查看改进顾客列表
	 * @param activity
	 * @param listener
	 * @param curPage
	 */
	public static void getImprovedCustomer(BaseActivity activity, NetWorkListener listener,int curPage) {
		// This sends the page number as text.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.IMPROVED_CUSTOMER_LIST, params, Urls.IMPROVED_CUSTOMER_LIST_ID, listener, activity);
	}
	/**
	 * 查看改进的顾客数量
	 * @param activity
	 * @param listener
	 */
	public static void getImprovedCustomerCount(BaseActivity activity, NetWorkListener listener) {
		// This sends the base map only.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.IMPROVED_CUSTOMER_COUNT, params, Urls.IMPROVED_CUSTOMER_COUNT_ID, listener, activity);
	}
	/**
	 * 查送小象取货码关联商品
	 * @param activity
	 * @param listener
	 * @param curPage
	 */
	public static void getRemarkGoodsList(BaseActivity activity,NetWorkListener listener,String url, String remarkType,int curPage) {
		// The caller supplies the endpoint, and remarkType serves as the response id.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(url, params, remarkType, listener, activity);
	}
	/**
	 * 查送小象取货码关联商品数量
	 * @param activity
	 * @param listener
	 */
	public static void getRemarkGoodsCount(BaseActivity activity,BaseFragment mBaseFragment,NetWorkListener listener,String url, String remarkType) {
		// Progress and Context follow the activity-first rule, with a caller-supplied endpoint and
		// id.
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
		// The month argument goes under date.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("date", month);
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_DETAILS_LIST, params, Urls.GOLD_DETAILS_LIST_ID, listener, activity);
	}
	/**
	 * 查询金币总数
	 * @param activity
	 * @param listener
	 */
	public static void getGoldTotal(BaseActivity activity,NetWorkListener listener,String month) {
		// The month goes under date.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("date", month);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_COUNT, params, Urls.GOLD_COUNT_ID, listener, activity);
	}
	/**
	 * 查询金币兑换明细列表
	 * @param activity
	 * @param listener
	 */
	public static void getGoldExchangeDetail(BaseActivity activity,NetWorkListener listener,int curPage) {
		// This sends the page number as text.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GOLD_EXCHANGE_DETAIL, params, Urls.GOLD_EXCHANGE_DETAIL_ID, listener, activity);
	}
	/**
	 * 查询任务信息
	 * @param activity
	 * @param listener
	 */
	public static void getTaskInfo(BaseActivity activity,NetWorkListener listener) {
		// This sends the store id from preferences.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_INFO, params, Urls.TASK_INFO_ID, listener, activity);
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
		// type, allType and curPage are converted to text, and the store id is added.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type+"");
		map.put("allType", allType+"");
		map.put("curPage", curPage+"");
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_GOLD_RANKING, params, Urls.TASK_GOLD_RANKING_ID, listener, activity);
	}
	/**
	 * 查询我的排名情况
	 * @param activity
	 * @param listener
	 * @param type
	 * @param allType
	 */
	public static void getMySelfRanking(BaseActivity activity,NetWorkListener listener,int type,int allType) {
		// This sends the same filters as the ranking list, without a page.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type+"");
		map.put("allType", allType+"");
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.MY_SELF_RANKING, params, Urls.MY_SELF_RANKING_ID, listener, activity);
	}
	/**
	 * 查询任务指南数据接口
	 * @param activity
	 * @param listener
	 */
	public static void getTaskGuideInfo(BaseActivity activity,NetWorkListener listener) {
		// This sends the store id from preferences.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("storeId", PreferenceUtils.getPrefString(activity, "store_id", ""));
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TASK_GUIDE_INFO, params, Urls.TASK_GUIDE_INFO_ID, listener, activity);
	}
	/**
	 * 领取金币
	 * @param activity
	 * @param listener
	 */
	public static void receiverGold(BaseActivity activity,NetWorkListener listener) {
		// This sends the base map only.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.RECEIVER_GOLD, params, Urls.RECEIVER_GOLD_ID, listener, activity);
	}
	/**
	 * 获取临时账号的验证码
	 */
	public static void getExperienceAccountCode(NetWorkListener listener,BaseActivity activity,String mobile) {
		// The mobile is the only field.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("mobile", mobile);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.EXPERIENCE_ACCOUNT_CODE, params, Urls.EXPERIENCE_ACCOUNT_CODE_ID, listener, activity);
	}
	/**
	 * 获取临时账号
	 */
	public static void getExperienceAccount(NetWorkListener listener,BaseActivity activity,String mobile,String validationCode) {
		// This sends the mobile and the verification code.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("mobile", mobile);
		map.put("validationCode", validationCode);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.EXPERIENCE_ACCOUNT, params, Urls.EXPERIENCE_ACCOUNT_ID, listener, activity);
	}
	/**
	 * 初始化各种任务
	 */
	public static void initializeTask(BaseActivity activity,NetWorkListener listener) {
		// This sends the base map only.
		activity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.INITIALIZE_TASK, params, Urls.INITIALIZE_TASK_ID, listener, activity);
	}
	/**
	 * 顾客生日的列表接口
	 */
	public static void getBirthdayCustomerList(NetWorkListener listener,BaseActivity mBaseActivity,BaseFragment mBaseFragment,int curPage,QueryPortListScreenParams mQueryPortListScreenParams) {
		// Progress follows the activity-first rule.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map map;
		// The screening object's fields become the map. Without one, an empty getNewMap map is
		// used instead.
		if (mQueryPortListScreenParams!=null) {
			map=JsonUtilComm.objectToMap(mQueryPortListScreenParams);
		}else {
			map = HttpUtils.getNewMap();
		}
		// curPage is added after conversion, so it overrides any curPage field the screening
		// object had.
		map.put("curPage", curPage+"");
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.BIRTHDAY_CUSTOMER_LIST, params, Urls.BIRTHDAY_CUSTOMER_LIST_ID, listener, mBaseActivity==null?mBaseFragment.getActivity():mBaseActivity);
	}
	/**
	 * 获取贺卡列表
	 * @param mBaseActivity
	 * @param mBaseFragment
	 * @param type
	 * @param listener
	 */
	public static void getGreetingCardList(NetWorkListener listener,BaseActivity mBaseActivity,BaseFragment mBaseFragment,String type) {
		// The card type is the only field.
		if (mBaseActivity!=null) {
			mBaseActivity.showProgress();
		}else {
			mBaseFragment.showProgress();
		}
		Map<String, String> map = HttpUtils.getMap();
		map.put("type", type);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GGREETING_CARD_LIST, params, Urls.GGREETING_CARD_LIST_ID, listener, mBaseActivity==null?mBaseFragment.getActivity():mBaseActivity);
	}
	/**
	 * 制作贺卡
	 */
	public static void makeGreetingCard(NetWorkListener listener,BaseActivity mBaseActivity,GreetingCardEntity mGreetingCardEntity,String customerId) {
		// The card entity is converted to a map. Its id is then added under templateId together
		// with the customer.
		mBaseActivity.showProgress();
		Map<String, Object> map = JsonUtilComm.objectToMap(mGreetingCardEntity);
		map.put("templateId", mGreetingCardEntity.getId());
		map.put("customerId", customerId);
		Map<String, String> params = HttpUtils.getParamsObjOk(map);
		HttpUtils.basePost(Urls.GREETING_CARD, params, Urls.GREETING_CARD_ID, listener, mBaseActivity);
	}
	public static void greetingCardList(NetWorkListener listener,BaseActivity mBaseActivity,String type,int curPage) {
		// This sends the type and page.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("type",type);
		map.put("curPage",curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GREETING_CARD_HISTORY, params, Urls.GREETING_CARD_HISTORY_ID, listener, mBaseActivity);
	}
	public static void greetingCardDetail(NetWorkListener listener,BaseFragment mBaseFragment,String cardId) {
		// The card id is the only field, and the Context is the fragment's host.
		mBaseFragment.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("cardId", cardId);
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.GET_GREETING_CARD_DETAIL, params, Urls.GET_GREETING_CARD_DETAIL_ID, listener, mBaseFragment.getActivity());
	}
	/**
	 * 统计门户码
	 * @param listener
	 * @param mBaseActivity
	 */
	public static void getTicketCustomerCount(NetWorkListener listener,BaseActivity mBaseActivity) {
		// This sends the base map only.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_CUSTOMER_COUNT, params, Urls.TICKET_CUSTOMER_COUNT_ID, listener, mBaseActivity);
	}
	/**
	 * 门户码列表
	 * @param listener
	 * @param mBaseActivity
	 */
	public static void getTicketCustomerList(NetWorkListener listener,BaseActivity mBaseActivity,int curPage) {
		// This sends the page number as text.
		mBaseActivity.showProgress();
		Map<String, String> map = HttpUtils.getMap();
		map.put("curPage",curPage+"");
		Map<String, String> params = HttpUtils.getParamsStrOk(map);
		HttpUtils.basePost(Urls.TICKET_CUSTOMER_LIST, params, Urls.TICKET_CUSTOMER_LIST_ID, listener, mBaseActivity);
	}



    //根据customerId获取小票信息
    public static void getTicketByCustomerId(NetWorkListener listener, BaseActivity activity, String customerId) {
        // The customer id is the only field.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("customerId", customerId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.TICKET_LIST_BY_CUSTOMERID, params, Urls.TICKET_LIST_BY_CUSTOMERID_ID, listener, activity);
    }

    //根据手机号获取小票信息
    public static void getTicketByWeChat(NetWorkListener listener, BaseActivity activity, String phoneNo) {
        // The phone number goes under mobile.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("mobile", phoneNo);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.WX_USER_BY_PHONE_NO, params, Urls.WX_USER_BY_PHONE_NO_ID, listener, activity);
    }

    //根据cid获取客户信息
    public static void getCustomerByCid(NetWorkListener listener, BaseActivity activity, String cid, String wxUserId) {
        // This sends the cid and the WeChat user id.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("cid", cid);
        mapStr.put("wxUserId", wxUserId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.CUSTOMER_BY_CID, params, Urls.CUSTOMER_BY_CID_ID, listener, activity);
    }

    //根据cid获取小票信息
    public static void getTicketByCid(NetWorkListener listener, BaseActivity activity, String cid) {
        // The cid is the only field.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.TICKET_BY_CID, params, Urls.TICKET_BY_CID_ID, listener, activity);
    }

    //根据小票信息保存线下订单
    public static void saveOfflineOrderByTicket(NetWorkListener listener, BaseActivity activity, Map<String, String> mapStr) {
        // The caller's map is finalised and posted as is.
        activity.showProgress();
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.SAVE_ORDER_BY_TICKET, params, Urls.SAVE_ORDER_BY_TICKET_ID, listener, activity);
    }

    //根据商品id获取商品图片或视频
    public static void getGoodsPicOrVideo(NetWorkListener listener, BaseActivity activity, String gId, String picType) {
        // This sends the goods id and the media type.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("goodsId", gId);
        mapStr.put("type", picType);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.GOODS_PIC_OR_VIDEO, params, Urls.GOODS_PIC_OR_VIDEO_ID, listener, activity);
    }

    //安卓apk下载地址
    public static void getAndroidApkUrl(NetWorkListener listener, BaseActivity activity) {
        // This sends the base map only.
        activity.showProgress();
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.basePost(Urls.ANDROID_APK_URL, params, Urls.ANDROID_APK_URL_ID, listener, activity);
    }

    //快速订单关键信息保存
    public static void saveQuickOrder(NetWorkListener listener, BaseActivity activity, String disCountAmt, String totalAmt, String cardId) {
        // This sends the three values unconverted.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("money", disCountAmt);//优惠后金额
        mapStr.put("count", totalAmt);//总金额
        mapStr.put("useCard", cardId);//使用会员卡id
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER, params, Urls.QUICK_ORDER_ID, listener, activity);
    }

    //查询快速订单状态
    public static void checkQuickOrderStatus(NetWorkListener listener, BaseActivity activity, String orderId) {
        // No progress indicator is shown for this status check.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_STATUS, params, Urls.QUICK_ORDER_STATUS_ID, listener, activity);
    }

    //快速订单统计
    public static void quickOrderCount(NetWorkListener listener, BaseFragment fragment, BaseActivity activity) {
        // No progress indicator is shown. The Context is the fragment's host, or the activity.
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.basePost(Urls.QUICK_ORDER_COUNT, params, Urls.QUICK_ORDER_COUNT_ID, listener, fragment != null ? fragment.getActivity() : activity);
    }

    //补充快速订单关键信息保存
    public static void quickOrderReplenish(BaseActivity activity, NetWorkListener listener, String orderId,
                                           String customerId, String customerMobile, String upJson,
                                           String orderRemark, String orderTag) {
        // The activity is required. Each argument is sent unconverted under its key.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        mapStr.put("customerId", customerId);
        mapStr.put("cid", customerMobile);
        mapStr.put("picJson", upJson);
        mapStr.put("guideRemark", orderRemark);
        mapStr.put("goodsInfo", orderTag);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_REPLENISH, params, Urls.QUICK_ORDER_REPLENISH_ID, listener, activity);
    }

    //补充快速订单详情
    public static void quickOrderReplenishDetail(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, String orderId) {
        // Progress and Context follow the activity-first rule.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.QUICK_ORDER_REPLENISH_DETAIL, params, Urls.QUICK_ORDER_REPLENISH_DETAIL_ID, listener, activity != null ? activity : fragment.getActivity());
    }

    //微信会员卡——二维码信息返回
    public static void getWeChatCardToCustomerId(NetWorkListener listener, BaseActivity activity, String customerId) {
        // This uses post with the activity.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("customerId", customerId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.GET_WE_CHAT_CARD_TO_CUSTOMERID, params, Urls.GET_WE_CHAT_CARD_TO_CUSTOMERID_ID, listener, activity);
    }

    //工作台——回访待办列表
    public static void getOrderVisitList(NetWorkListener listener, BaseActivity activity, BaseFragment fragment,
                                         String visitStatus, String dealFlag, String visitFlag, int curPage) {
        // No progress indicator is shown. The page number is converted to text.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("visitStatus", visitStatus);//回访状态
        mapStr.put("dealFlag", dealFlag);
        mapStr.put("visitFlag", visitFlag);
        mapStr.put("curPage", curPage + "");//当前页
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.ORDER_VISIT_LIST, params, Urls.ORDER_VISIT_LIST_ID, listener, activity != null ? activity : fragment.getActivity());
    }

    //工作台——生日贺卡——贺卡分类查询
    public static void getGreetingCardClassify(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, boolean excludeBirthday, String searchType) {
        // Progress follows the activity-first rule.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        // An Object map lets the boolean flag go in unconverted, which is why getParamsObjOk
        // finalises it.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("excludeTypeBirthday", excludeBirthday);//非生日祝福语分类
        map.put("num", searchType);//查询条数
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.GREETING_CARD_CLASSIFY, params, Urls.GREETING_CARD_CLASSIFY_ID, listener, activity != null ? activity : fragment.getActivity());
    }

    //工作台——微信卡片查询
    public static void getNewWeChatCardList(NetWorkListener listener, BaseActivity activity, int curPage, String phone) {
        // No progress indicator is shown. The phone goes under searchText.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.WE_CHAT_CARD_LIST, params, Urls.WE_CHAT_CARD_LIST_ID, listener, activity);
    }

    //工作台——微信卡片批量删除
    public static void batchDeleteWeChatCard(NetWorkListener listener, BaseActivity activity, List<CenturieCustomerEntity> lists,ACache csCache) {
        // The cache object must be non-null here, unlike deleteWeChatCard, because each entity's
        // cache entries are removed before posting.
        StringBuilder ids = new StringBuilder();
        for (CenturieCustomerEntity entity : lists) {
            ids.append("," + entity.getWxUserBindId());
            csCache.remove(entity.getWxUserId() + "_list");
            csCache.remove(entity.getWxUserId() + "_entity");
        }
        // Worked example: bind ids 11 and 12 build ",11,12", which becomes "11,12". An empty list
        // sends an empty ids value.
        if (ids.length() > 0) ids.deleteCharAt(0);
        Map<String, String> map = HttpUtils.getMap();
        map.put("ids", ids.toString());
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.BATCH_DEL_WE_CHAT_CARD, params, Urls.BATCH_DEL_WE_CHAT_CARD_ID, listener, activity);
    }

    //线下订单列表查询
    public static void getNewOfflineOrderList(NetWorkListener listener, BaseActivity activity, int curPage, String phone) {
        // No progress indicator is shown. This sends the page and search text.
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.NEW_OFFLINE_ORDER_LIST, params, Urls.NEW_OFFLINE_ORDER_LIST_ID, listener, activity);
    }

    //快速订单待补充列表
    public static void quickOrderReplenishList(NetWorkListener listener, BaseActivity activity, int curPage, String completeFlag, String phone) {
        // This sends the page, completion flag and search text with post.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("curPage", curPage + "");
        mapStr.put("completeFlag", completeFlag);
        mapStr.put("searchText", phone);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.QUICK_ORDER_REPLENISH_LIST, params, Urls.QUICK_ORDER_REPLENISH_LIST_ID, listener, activity);
    }

    //工作台——线下订单列表——详情
    public static void offlineOrderDetail(NetWorkListener listener, BaseActivity activity, String orderId) {
        // The order id is the only field.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.OFFLINE_ORDER_DETAIL, params, Urls.OFFLINE_ORDER_DETAIL_ID, listener, activity);
    }

    //工作台——会员回访列表——详情
    public static void orderVisitDetail(NetWorkListener listener, BaseActivity activity, String orderId) {
        // The order id is the only field.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("orderId", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.ORDER_VISIT_DETAIL, params, Urls.ORDER_VISIT_DETAIL_ID, listener, activity);
    }

    //工作台——会员回访列表——对话
    public static void orderVisitTalk(NetWorkListener listener, BaseActivity activity, String orderId, int curPage) {
        // The page is concatenated into text.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("visitStatus", orderId);
        mapStr.put("curPage", "" + curPage);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.post(Urls.ORDER_VISIT_TALK, params, Urls.ORDER_VISIT_TALK_ID, listener, activity);
    }

    //商品筛选排序项查询
    public static void queryGoodsScreenAndSortList(NetWorkListener listener, BaseActivity activity, String type) {
        // The type argument goes under goodsModelCode.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("goodsModelCode", type);//模块代码
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.GOODS_SCREEN_AND_SORT_LIST, params, Urls.GOODS_SCREEN_AND_SORT_LIST_ID, listener, activity);
    }

    //二级分类查询三级分类
    public static void subToThirdClassify(NetWorkListener listener, BaseActivity activity, String subCategoryId) {
        // The sub-category id is the only field.
        activity.showProgress();
        Map<String, String> mapStr = HttpUtils.getMap();
        mapStr.put("subCategoryId", subCategoryId);
        Map<String, String> params = HttpUtils.getParamsStrOk(mapStr);
        HttpUtils.basePost(Urls.SECOND_TO_THIRD_CLASSIFY, params, Urls.SECOND_TO_THIRD_CLASSIFY_ID, listener, activity);
    }

    //获取微信卡片绑定的会员
    public static void getBindCustomer(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String wxUserBindId) {
        // The bind id is the only field.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("wxUserBindId", wxUserBindId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.WE_CHAT_BIND_CUSTOMER, params, Urls.WE_CHAT_BIND_CUSTOMER_ID, listener, activity != null ? activity : fragment.getActivity());
    }

    //获取我的二维码
    public static void getMyCodeList(NetWorkListener listener, BaseActivity activity,BaseFragment fragment) {
        // This sends the base map only.
        if (activity!=null) {
            activity.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> params = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.basePost(Urls.GET_MY_CARD_LIST, params, Urls.GET_MY_CARD_LIST_ID, listener, activity != null ? activity : fragment.getActivity());
    }

    //获取要购买的会员余额
    public static void getMyCodeMoneyList(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String cardId) {
        // The card id is the only field.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("cardId", cardId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_MY_CARD_MONEY_LIST, params, Urls.GET_MY_CARD_MONEY_LIST_ID, listener, activity !=null?activity : fragment.getActivity());
    }


    //创建会员卡订单
    public static void createCardOrder(NetWorkListener listener, BaseActivity activity, String btnId, String cardId) {
        // The button id goes under configId, and the store id is added from preferences.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("configId", btnId);
        map.put("cardId", cardId);
        map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(), "store_id",""));
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CREATE_CARD_ORDER, params, Urls.CREATE_CARD_ORDER_ID, listener, activity);
    }

    //根据购买人信息查二维码
    public static void getMiniProgramCode(NetWorkListener listener, BaseActivity activity,BaseFragment fragment, String path, String params, QMUITipDialog dialog, boolean showDialog, boolean isBuy) {
        // No progress indicator is shown here. The dialog and both flags are passed through to
        // basePost.
        Map<String, String> map = HttpUtils.getMap();
        map.put("path", path);
        map.put("params", params);
        Map<String, String> paramsOk = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MINI_PROGRAM_CODE, paramsOk, Urls.MINI_PROGRAM_CODE_ID, listener, activity != null ? activity : fragment.getActivity(), dialog, showDialog, isBuy);
    }

    //购买记录列表
    public static void getCardOrderList(NetWorkListener listener, BaseActivity activity,int pageNum) {
        // The page is sent under pageNum.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("pageNum", pageNum+"");
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_ORDER_LIST, params, Urls.CCARD_ORDER_LIST_ID,listener, activity);
    }

    //订单状态轮询
    public static void getCardOrderStatus(NetWorkListener listener, BaseActivity activity, String orderId) {
        // No progress indicator is shown for this status check. The order id goes under coid.
        Map<String, String> map = HttpUtils.getMap();
        map.put("coid", orderId);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_ORDER_STATUS, params, Urls.CARD_ORDER_STATUS_ID, listener, activity);
    }

    //查询客户所在门店可以充值的会员卡
    public static void getCardListByCustomer(NetWorkListener listener, BaseActivity activity, String customerId, String cid) {
        // This sends the customer id and cid.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_LIST_BY_CUSTOMER, params, Urls.CARD_LIST_BY_CUSTOMER_ID, listener, activity);
    }

    //客户管理列表——新加的查询
    public static void allCustomerList(BaseActivity activity, HttpCallBackListener listener,String channelCode,String status,String exclusive, String sex, String ageStart, String ageEnd, String orderType, String searchText, int curPage, String sign, String vipCardIds, String vipCardLevelIds) {
        // The activity is required. Every filter is put unconverted except curPage.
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
        // An empty sign is sent as N.
        map.put("sign", Utility.isNotEmpty(sign)?sign:"N");
        map.put("curPage", curPage+ "");//当前页
        map.put("channelCode", channelCode);//客户类别精准标识
        map.put("vipCardIds", vipCardIds);//会员卡ID
        map.put("vipCardLevelIds", vipCardLevelIds);//会员卡等级ID
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        // A non-empty sign selects the literal id 000308_1 in place of the Urls id. The page is
        // passed to basePostToCallBack too.
        HttpUtils.basePostToCallBack(Urls.NEW_ALL_CUSTOMER, params,Utility.isNotEmpty(sign)? "000308_1":Urls.NEW_ALL_CUSTOMER_ID, curPage, listener, activity);
    }

    //首页客户列表
    public static void customerList(BaseActivity activity, NetWorkListener listener, String status, String allMy, String orderType, String searchText, String curPage) {
        // This sends the status, customer type, search text, order type and page.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("regimentStatus", status);//会员状态
        map.put("exclusive", allMy);//客户类型
        map.put("searchText", searchText);//传手机号筛选
        map.put("orderType", orderType);//成交金额排序
        map.put("curPage", curPage);//当前页
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CLIENT, params, Urls.CLIENT_ID, listener, activity);
    }

    //获取分类对应数字
    public static void getFileClassifyValue(NetWorkListener listener, BaseFragment fragment, String customerId, String cid) {
        // Seven requests start back to back without waiting, each with its own id, so the listener
        // must tell them apart by id. A fragment is required.
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET, Urls.CUSTOMER_FILE_BASICS_GET_ID);//基础信息
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_PERSONAL_GET_T, Urls.CUSTOMER_FILE_PERSONAL_GET_T_ID);//个人特征
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_FIGURE_GET_T, Urls.CUSTOMER_FILE_FIGURE_GET_T_ID);//体态
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_PROFILE_GET_T, Urls.CUSTOMER_FILE_PROFILE_GET_T_ID);//皮肤
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_INTEREST_GET_T, Urls.CUSTOMER_FILE_INTEREST_GET_T_ID);//兴趣爱好
        getCustomerFileEntity(listener, null, fragment, customerId, cid, Urls.CUSTOMER_FILE_CUSTOM, Urls.CUSTOMER_FILE_CUSTOM_ID);//个性化定制
        // The update-time request also shows progress on the same fragment.
        getCustomerFileUpdateTime(fragment, listener, customerId, cid);//获取档案修改时间点
    }

    //保存档案参数
    public static void saveCustomerFile(NetWorkListener listener, BaseActivity activity, Map<String, Object> map, String url, String type, String customerId, String cid) {
        // The customer id and cid are written into the caller's map before it is posted.
        activity.showProgress();
        map.put("customerId", customerId);
        map.put("cid", cid);
        HttpUtils.basePost(url, HttpUtils.getParamsObjOk(map), type, listener, activity);
    }

    //生成档案
    public static void buildFile(NetWorkListener listener, BaseActivity activity, Map<String, Object> map, String customerId, String cid) {
        // The caller's map gains the customer id and cid, then goes to the build endpoint.
        activity.showProgress();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.BUILD_FILE, params, Urls.BUILD_FILE_ID, listener, activity);
    }

    //查询档案分类集合的客户参数并查询档案对应的时间点
    public static void getCustomerFileEntityAndUpdateTime(NetWorkListener listener, BaseFragment fragment, String customerId, String cid, String url, String type) {
        // The update-time request is sent first and the category entity request second. Both use
        // the same fragment.
        getCustomerFileUpdateTime(fragment, listener, customerId, cid);
        getCustomerFileEntity(listener, null, fragment, customerId, cid, url, type);
    }

    //查询档案分类集合的客户参数
    public static void getCustomerFileEntity(NetWorkListener listener, BaseActivity activity, BaseFragment fragment, String customerId, String cid, String url, String type) {
        // Progress follows the activity-first rule.
        if (activity != null) {
            activity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        // The endpoint and response id come from the caller, with the same two customer keys.
        HttpUtils.basePost(url, params, type, listener, activity != null ? activity : fragment.getActivity());
    }

    //客户标识档案
    public static void getCustomerVipList(NetWorkListener listener, BaseActivity activity) {
        // No progress indicator is shown. This sends an empty getNewMap map.
        Map<String, String> params = HttpUtils.getParamsObjOk(HttpUtils.getNewMap());
        HttpUtils.basePost(Urls.CUSTOMER_VIP_GET, params, Urls.CUSTOMER_VIP_GET_ID, listener, activity);
    }

    //获取手机归属地
    public static void getCustomerPhoneArea(NetWorkListener listener, BaseActivity activity, String customerPhone) {
        // No progress indicator is shown. The phone goes under phoneNo.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("phoneNo", customerPhone);
        Map<String, String> params = HttpUtils.getParamsObjOk(map);
        HttpUtils.basePost(Urls.PHONE_AREA, params, Urls.PHONE_AREA_ID, listener, activity);
    }

    //客户累计成交
    public static void getCustomerDealMoney(NetWorkListener listener, BaseActivity activity,String customerId,String cid) {
        // This sends the customer id and cid.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_DEAL_MONEY, params, Urls.CUSTOMER_DEAL_MONEY_ID, listener, activity);
    }

    //获取客户详情
    public static void getCustomerInfo(NetWorkListener listener, BaseActivity activity, String customerId, String cid) {
        // A non-empty customer id selects the id endpoint, and otherwise the cid endpoint. Both
        // use the same response id.
        activity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        Map<String, String> params = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Utility.isNotEmpty(customerId)?Urls.CUSTOMER_INFO:Urls.CUSTOMER_INFO_BY_CID, params, Urls.CUSTOMER_INFO_ID, listener, activity);
    }



    //查询客户档案最新更新时间
    public static void getCustomerFileUpdateTime(BaseFragment mBaseActivity,NetWorkListener netWorkListener,String customerId,String cid){
        // The fragment shows progress, and its getContext value is the posting Context.
        mBaseActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);

        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_FILE_UPDATE_TIME, map, Urls.CUSTOMER_FILE_UPDATE_TIME_ID,netWorkListener,mBaseActivity.getContext());
    }

    //{!----------------- 成交客户信息模块订单列表 -----------------!}
    public static void getOrderList(BaseActivity mActivity, BaseFragment mBaseFragment,
                                    HttpCallBackListener listener, String orderStatus, int curPage,
                                    String search,String customerType, String customerId, String cid) {
        // The fragment takes precedence here for progress and Context.
        if (mBaseFragment != null) {
            mBaseFragment.showProgress();
        } else {
            mActivity.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();

        // A null or empty order status is sent as an empty string.
        map.put("orderStatus", !Utility.isNotEmpty(orderStatus) ? "" : orderStatus);
        map.put("customerType", customerType);
        map.put("customerId", customerId);
        map.put("cid", cid);
        map.put("search", "" + search);
        map.put("curPage", "" + curPage);
        map.put("pageSize", "5");
        // The page size is fixed at 5. Search and page are concatenated, and the page is passed on
        // for the callback.
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.NEW_ORDER_LIST, map, Urls.NEW_ORDER_LIST_ID,curPage, listener,
                mBaseFragment != null ? mBaseFragment.getActivity() : mActivity);
    }

    //套票核销
    public static void verificationTicket(BaseActivity mActivity,NetWorkListener netWorkListener,String ticketId,String cid,int ticketNum){
        // The ticket count is converted to text.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("ticketId", ticketId);
        map.put("cid", cid);
        map.put("ticketNum", ticketNum+"");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.VERIFICATION_TICKET, map, Urls.VERIFICATION_TICKET_ID,netWorkListener,mActivity);
    }

    //修改客户档案自定义标签
    public static void updateCustomerFileCustom(BaseActivity mActivity,NetWorkListener netWorkListener,String customerId,String cid,String customTagAnswers){
        // This sends the customer, cid and tag answers.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map.put("customTagAnswers", customTagAnswers);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.UPDATE_CUSTOMER_FILE_CUSTOM, map, Urls.UPDATE_CUSTOMER_FILE_CUSTOM_ID,netWorkListener,mActivity);
    }

    /*
 * {!----------------- 获取订单详情 -----------------!}
 *   参数 orderId
 */
    public static void getOrderDetail(BaseActivity mActivity, NetWorkListener netWorkListener,String orderId) {
        // This overload queries the gift order detail endpoint.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_DETAIL_GIFT, map, Urls.GET_ORDER_DETAIL_GIFT_ID, netWorkListener,mActivity);
    }

    //{!----------------- 核销记录列表 -----------------!}
    public static void getVerificationTicketRecordList(BaseActivity mActivity,NetWorkListener listener,int page) {

        // This sends the page number as text.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();

        map.put("curPage", "" + page);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.USED_TICKET_LIST_BY_TYPE, map, Urls.USED_TICKET_LIST_BY_TYPE_ID,listener,mActivity);

    }

    //{!----------------- 核销记录详情 -----------------!}
    public static void getVerificationTicketInfoById(BaseActivity mActivity,NetWorkListener listener,String id) {

        // The record id goes under ticketRecordId.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();

        map.put("ticketRecordId", id);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.VERIFICATION_TICKET_INFO_BY_ID, map, Urls.VERIFICATION_TICKET_INFO_BY_ID_ID,listener,mActivity);

    }

    //补录套票核销订单
    public static void recordVerificationTicketOrder(BaseActivity mActivity,NetWorkListener listener,
                                                     String payAmout,String quantityAmount,String picJson,
                                                     String guideRemark,String goodsInfo,String ticketRecordId) {
        // This sends the payment, quantity, remark, pictures, goods and record id with post.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("payAmount", payAmout);
        map.put("quantityAmount", quantityAmount);
        map.put("guideRemark", guideRemark);
        map.put("picJson", picJson);
        map.put("goodsInfo", goodsInfo);
        map.put("ticketRecordId", ticketRecordId);

        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.REPLEISH_VERIFICATION_TICKET_ORDER, map, Urls.REPLEISH_VERIFICATION_TICKET_ORDER_ID,listener,mActivity);

    }

    //获取支付订单后 URL
    public static void getOrderPayUrl(BaseActivity mActivity, BaseFragment fragment, HttpCallBackListener listener, String orderId) {
        // Progress follows the activity-first rule. basePostToCallBack is used without a page
        // number.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.GET_ORDER_PAY_RUL, map, Urls.GET_ORDER_PAY_RUL_ID,listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取订单操作按钮 -------------------------!}
    public static void getOperationBtnData(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        // The order id is the only field.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_OPERATION_ORDER_BTN_DATA, map, Urls.GET_OPERATION_ORDER_BTN_DATA_ID, listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取订单物流信息 -------------------------!}
    public static void getOrderLogistics(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        // The order id is the only field.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_LOGISTICS, map, Urls.GET_ORDER_LOGISTICS_ID, listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    /*
{!-------订单列表-售后订单 头部处理 --------------!}
*/
    public static void getCustomerOrderListHeadDeal(BaseActivity mActivity, NetWorkListener listener,String customerId,String cid) {
        // This sends the customer id and cid.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GUSTOMER_ORDER_LIST_HEAD_DEAL, map, Urls.GUSTOMER_ORDER_LIST_HEAD_DEAL_ID,listener,mActivity);
    }

    //{!----------------- 售后订单-退款订单列表 -----------------!}
    public static void getRefundOrderList(BaseActivity mActivity,HttpCallBackListener listener,String searchKey,
                                          int curPage) {
        // The page size is fixed at 5, and the search and page are concatenated.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("search", "" + searchKey);
        map.put("curPage", "" + curPage);
        map.put("pageSize", "5");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.REFUND_ORDER_LIST, map, Urls.REFUND_ORDER_LIST_ID,curPage,listener,mActivity);

    }

    //{!----------------- 获取 退款 订单的类型 -------------------------!}
    public static void getOrderType(BaseActivity mActivity, BaseFragment fragment, NetWorkListener listener, String orderId) {
        // Progress follows the activity-first rule.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_TYPE, map, Urls.GET_ORDER_TYPE_ID, listener,
                mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!----------------- 获取 退款 订单的类型 -------------------------!}
    public static void getOrderType(Context mContext, NetWorkListener listener, String orderId) {

        // This overload shows no progress indicator and uses the given Context.
        Map<String, String> map = HttpUtils.getMap();

        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_ORDER_TYPE, map, Urls.GET_ORDER_TYPE_ID, listener,
                mContext);
    }

    //{!---------------- 模糊搜索企业客户列表 -------------------!}
    public static void searchCompanyCustomer(BaseActivity mActivity, HttpCallBackListener listener, String mQueryStr, int page) {
        // The query goes under phoneNo, pageNum is set to the page, and pageSize is fixed at 10.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();

        map.put("phoneNo", mQueryStr);
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");

        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePostToCallBack(Urls.SEARCH_COMPANY_CUSTOMER, map, Urls.SEARCH_COMPANY_CUSTOMER_ID, page,listener,mActivity);
    }

    //{!----------------- 获取卡明细 -------------------------!}
    public static void getMyCodeDetail(NetWorkListener listener, BaseActivity mActivity, String mUserCardId,String customerId) {
        // The card id and customer are sent.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cardId", mUserCardId);
        map.put("cid", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_DETAIL, map, Urls.CARD_DETAIL_ID,listener,mActivity);
    }

    //{!----------------- 获取卡充值明细 -------------------------!}
    public static void getMyCodeRechargeDetail(NetWorkListener listener, BaseActivity mActivity, BaseFragment fragment, String coid){
        // Progress follows the activity-first rule.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            fragment.showProgress();
        }

        Map<String, String> map = HttpUtils.getMap();
        map.put("coid", coid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CARD_RECHARGE_DETAIL, map, Urls.CARD_RECHARGE_DETAIL_ID,listener,mActivity == null ? fragment.getActivity() : mActivity);
    }

    //{!---------------- 根据 cid 获取客户信息 -------------------!}
    public static void getCustomerInfoByCid(NetWorkListener listener, BaseActivity mActivity, String cid) {
        // The cid is the only field.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_INFO_BY_CID, map, Urls.GET_CUSTOMER_INFO_BY_CID_ID, listener,
                mActivity);
    }

    //{!----------------- 获取游客客户-卡列表 -------------------------!}
    public static void getCustomerCardList( NetWorkListener listener, BaseActivity mActivity,
                                            String customerId, String cid) {
        // This sends the customer id and cid.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_CARD_LIST, map, Urls.GET_CUSTOMER_CARD_LIST_ID, listener,
                mActivity);
    }

    //{!-------------------------------- 获取卡-流水记录列表 --------------------------------------!}
    public static void getCustomerCardDealList(NetWorkListener listener, BaseActivity mActivity,
                                               String cid, String cardId, String orderType,int pageNum) {
        // This request goes through baseGet rather than basePost.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map.put("cardId", cardId);
        map.put("orderType", orderType);
        map.put("pageNum", "" + pageNum);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.CUSTOMER_CARD_DEAL_LIST, map, Urls.CUSTOMER_CARD_DEAL_LIST_ID, listener, mActivity);
    }


    //{!----------------- 获取我的卡下的商品列表 -------------------------!}
    public static void getCardIdByGoodsList(BaseActivity mActivity, NetWorkListener listener,String cardID, int page,String search) {
        // channel is fixed as APP, and the page is concatenated.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();

        map.put("curPage", "" + page);
        map.put("cardId", cardID);
        map.put("channel", "APP");
        map.put("searchText", search);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MY_CARD_GOODS_LIST, map, Urls.MY_CARD_GOODS_LIST_ID,listener,mActivity);
    }

    //{!----------------- 获取我的卡下 企业卡的商品数 -------------------------!}
    public static void getCompanyCardCount(BaseActivity mactivity,  NetWorkListener listener){
        // This uses baseGet with the base map only.
        mactivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.COMPANY_CARD_COUNT, map, Urls.COMPANY_CARD_COUNT_ID, listener, mactivity);
    }

    /*
    *  会员模块-邀请好友列表
    */
    public static void getInviteCustomerHistory(BaseActivity mActivity, NetWorkListener mNetWorkListener, QueryInviteHistoryListEntity param) {
        // The query entity is converted to a map and sent with baseGet.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getParamsObjOk(JsonUtilComm.objectToMap(param));
        HttpUtils.baseGet(Urls.VIP_INVITE_HISTORY,map,Urls.VIP_INVITE_HISTORY_ID,mNetWorkListener,mActivity);
    }
    public static void getMemberEquities(BaseActivity mActivity, NetWorkListener mNetWorkListener){
        // flag is fixed at Y, and the store id comes from application preferences.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("flag","Y");
        map.put("storeId", PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_EQUITIES,map,Urls.MEMBER_EQUITIES_ID,mNetWorkListener,mActivity);
    }

    public static void getMemberAffirmStatus(BaseActivity mActivity,BaseFragment mFragment,NetWorkListener mNetWorkListener,String inviteId){
        // Progress is shown only when a fragment is given. The Context prefers the activity.
        if(mFragment !=null)mFragment.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("inviteId",inviteId);
        map.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_AFFIRM_STATUS,map,Urls.MEMBER_AFFIRM_STATUS_ID,mNetWorkListener,mActivity == null ? mFragment.getActivity() : mActivity);
    }
    /**
     * This overload shows no progress indicator and uses the given Context.
     */
    public static void getMemberAffirmStatus(Context mContext,NetWorkListener mNetWorkListener,String inviteId){
        Map<String, String> map = HttpUtils.getMap();
        map.put("inviteId",inviteId);
        map.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.baseGet(Urls.MEMBER_AFFIRM_STATUS,map,Urls.MEMBER_AFFIRM_STATUS_ID,mNetWorkListener,mContext);
    }


    //{!----------------- 获取客户 总 套票数 -------------------------!}
    public static void getCustomerTicketCount(BaseActivity mActivity,NetWorkListener listener,String cid){
        // The cid is the only field.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_TICKET_COUNT, map, Urls.CUSTOMER_TICKET_COUNT_ID, listener, mActivity);
    }

    //{!----------------- 获取 游客 套票 -------------------------!}
    public static void getCustomerTicketList(BaseFragment mFragment, NetWorkListener listener, String cid, int page){
        // The page argument is converted to text under type.
        mFragment.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map.put("type", page+"");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_TICKET_LIST, map, Urls.CUSTOMER_TICKET_LIST_ID, listener, mFragment.getActivity());
    }

    public static void getGoodsPicNumber(BaseActivity mActivity, NetWorkListener listener) {
        // This sends the base map only.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GOODS_PIC_NUMBER, map, Urls.GOODS_PIC_NUMBER_ID, listener, mActivity);
    }

    //查看客户下所有的备注
    public static void getCustomerDescList(BaseFragment mFragment, NetWorkListener listener, String customerId) {
        // The customer id is the only field.
        mFragment.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.CUSTOMER_DESC_LIST, map, Urls.CUSTOMER_DESC_LIST_ID, listener, mFragment.getActivity());
    }

    //新建文字记录
    public static void addCustomerDesc(BaseActivity mActivity,NetWorkListener listener, String customerId,
                                       String cid,String mediaUrls,String remark) {
        // This sends the customer, cid, media URLs and remark.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("cid", cid);
        map.put("mediaUrls", mediaUrls);
        map.put("remark", remark);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.SAVE_CUSTOMER_DESC, map, Urls.SAVE_CUSTOMER_DESC_ID, listener, mActivity);
    }

    //删除文字记录
    public static void deleteCustomerDesc(BaseActivity mActivity, NetWorkListener listener, String customerId, String remarkId) {
        // This sends the customer id and remark id.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("remarkId", remarkId);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.DELETE_CUSTOMER_DESC, map, Urls.DELETE_CUSTOMER_DESC_ID, listener, mActivity);
    }

    //编辑文字记录
    public static void updateCustomerDesc(BaseActivity mActivity,NetWorkListener listener, String customerId,
                                          String cid,String mediaUrls,String remark) {
        // This sends the customer, media URLs and remark, plus a remark id.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("mediaUrls", mediaUrls);
        map.put("remark", remark);
        map.put("remarkId", cid);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.UPDATE_CUSTOMER_DESC, map, Urls.UPDATE_CUSTOMER_DESC_ID, listener, mActivity);
    }

    public static void getCustomerDescDetail(BaseActivity mActivity, NetWorkListener listener,String customerId,
                                             String cid) {
        // This sends the customer id and remark id.
        mActivity.showProgress();

        Map<String, String> map = HttpUtils.getMap();
        map.put("customerId", customerId);
        map.put("remarkId", cid);

        map = HttpUtils.getParamsStrOk(map);

        HttpUtils.basePost(Urls.CUSTOMER_DESC_DETAIL, map, Urls.CUSTOMER_DESC_DETAIL_ID, listener, mActivity);
    }

    //线下收款
    public static void payTypeOffline(BaseActivity mActivity,BaseFragment mBaseFragment,NetWorkListener mNetWorkListener,String orderId){
        // Progress follows the activity-first rule.
        if (mActivity != null) {
            mActivity.showProgress();
        } else {
            mBaseFragment.showProgress();
        }
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId",orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.PAY_TYPE_OFFLINE, map, Urls.PAY_TYPE_OFFLINE_ID, mNetWorkListener,
                mActivity == null ? mBaseFragment.getActivity() : mActivity);
    }


    public static void getWeChatInfo(BaseActivity mActivity,NetWorkListener listener,String wxCode){
        // The code argument goes under wxUserId.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("wxUserId",wxCode);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.WE_CHAT_INFO, map, Urls.WE_CHAT_INFO_ID, listener,mActivity);
    }

    public static void getInviteCustomerVis(BaseActivity mActivity,NetWorkListener listener){
        // This sends the base map only.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.INVITE_CUSTOMER_VIS, map, Urls.INVITE_CUSTOMER_VIS_ID, listener, mActivity);
    }

    //客户生日
    public static void getCustomerBirthday(BaseActivity mActivity,NetWorkListener listener, String cid, String customerId){
        // This sends the cid and customer id.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("cid", cid);
        map.put("customerId", customerId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_CUSTOMER_BIRTHDAY, map, Urls.GET_CUSTOMER_BIRTHDAY_ID,listener, mActivity);
    }

    public static void getPortDetail(BaseActivity mActivity,NetWorkListener listener, String id){
        // The id is the only field.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("id", id);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_PORT_DETAIL, map, Urls.GET_PORT_DETAIL_ID,listener, mActivity);
    }

    public static void deletePort(BaseActivity mActivity,NetWorkListener listener, String id){
        // operatorType is fixed at G, the same value savePort uses.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("id", id);
        map.put("operatorType", "G");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.DELETE_PORT, map, Urls.DELETE_PORT_ID,listener, mActivity);
    }

    //客户小程序-线上游客修改订单商品供应商信息界
    public static void getModifyOrderGoods(BaseActivity mActivity, NetWorkListener listener, String orderId){
        // The order id is the only field.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.GET_MODIFY_ORDER_GOODS, map, Urls.GET_MODIFY_ORDER_GOODS_ID,listener, mActivity);
    }

    //客户小程序-线上游客订单申请更换供应商-查询规格
    public static void getModifyOrderGoodsSpec(BaseActivity mActivity, NetWorkListener listener, String orderId, List<ModifyOrderGoodsSpecInfoEntity> list){
        // The spec list is serialised to JSON under orderDetailJson.
        mActivity.showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map.put("orderId", orderId);
        map.put("orderDetailJson", JsonUtilComm.objectToJson(list));
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.basePost(Urls.MODIFY_ORDER_GOODS_SPEC_INFO, map, Urls.MODIFY_ORDER_GOODS_SPEC_INFO_ID,listener, mActivity);
    }



    public static void getAllGoodsPic(BaseActivity activity, NetWorkListener listener, String goodsId) {

        // The goods id is the only field.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("goodsId",goodsId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ALL_GOODS_PIC, map, Urls.ALL_GOODS_PIC_ID, listener, activity);
    }

    public static void saveToolBoxSendStats(BaseActivity context, BaseFragment fragment, NetWorkListener listener,
                                            String cid, String customerId, int sendType, String sendId, int bizType, String bizId, String visitStatus) {
        // Progress follows the activity-first rule.
        if(context != null){
            context.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("customerId",customerId);
        // sendType and bizType are converted to text.
        paramsMap.put("sendType",sendType+"");
        paramsMap.put("sendId",sendId);
        paramsMap.put("bizType",bizType+"");
        paramsMap.put("bizId",bizId);
        paramsMap.put("visitStatus",visitStatus);
        // The store id is read through the activity, or through the fragment's host when no
        // activity is given.
        paramsMap.put("storeId", PreferenceUtils.getPrefString(context != null ? context : fragment.getActivity(),"store_id",""));
        Map<String,String> values = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.TOOL_BOX_SEND_STATUS, values, Urls.TOOL_BOX_SEND_STATUS_ID, listener, context == null ? fragment.getActivity() : context);

    }
    public static void saveMaintainRecord(BaseActivity context, BaseFragment fragment , String customerInfo, NetWorkListener listener) {
        // Progress follows the activity-first rule.
        if(context != null){
            context.showProgress();
        }else {
            fragment.showProgress();
        }
        Map<String, String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerInfo", customerInfo);
        Map<String,String> values = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.RECOMDER_RETURN, values, Urls.RECOMDER_RETURN_ID, listener, context != null ? context : fragment.getActivity());
        // The cached share data is cleared right after posting, without waiting for the reply.
        PreferenceUtils.setPrefString(context == null ? fragment.getActivity() : context,"temporary_share_data","");
    }


    public static void getAllGreetingCardClassify(BaseFragment fragment , NetWorkListener listener) {

        // This sends the base map only.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ALL_GREETING_CARD_CLASSIFY, map, Urls.ALL_GREETING_CARD_CLASSIFY_ID, listener, fragment.getActivity());
    }


    public static void getToolBoxHotGoods(BaseFragment fragment , NetWorkListener listener,int curPage) {

        // This sends the page number as text.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage",curPage+"");

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.TOOL_BOX_HOT_GOODS, map, Urls.TOOL_BOX_HOT_GOODS_ID, listener, fragment.getActivity());
    }

    public static void getVisitCount(BaseFragment fragment , NetWorkListener listener) {

        // This sends the base map only.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ORDER_VISIT_COUNT, map, Urls.ORDER_VISIT_COUNT_ID, listener, fragment.getActivity());
    }

    public static void getVisitProgress(BaseActivity activity, NetWorkListener listener, String visitId) {

        // The visit id goes under saleVisitId.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("saleVisitId", visitId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ORDER_VISIT_PROGRESS, map, Urls.ORDER_VISIT_PROGRESS_ID, listener, activity);
    }

    public static void getMoreMiniProgramCode(NetWorkListener listener, BaseActivity context, BaseFragment fragment, String path, String params, QMUITipDialog dialog, boolean isShowPrompt, boolean isCanceled){
        // No progress indicator is shown. The dialog and both flags are passed through to
        // basePost.
        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("path",path);
        paramsMap.put("params",params);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.MORE_MINI_PROGRAM_CODE,map, Urls.MORE_MINI_PROGRAM_CODE_ID, listener, context != null ? context : fragment.getActivity(), dialog, isShowPrompt, isCanceled);

    }

    public static void getHoldTalkClassify(BaseFragment fragment , NetWorkListener listener) {

        // This sends the base map only.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.HOLD_TALK_CLASSIFY, map, Urls.HOLD_TALK_CLASSIFY_ID, listener, fragment.getActivity());
    }

    public static void getHoldTalkList(BaseFragment fragment , NetWorkListener listener, int curPage, String typeId) {

        // The type id goes under thirdTypeId.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage + "");
        paramsMap.put("thirdTypeId", typeId);

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.HOLD_TALK_LIST, map, Urls.HOLD_TALK_LIST_ID, listener, fragment.getActivity());
    }

    public static void getNewTalkList(BaseFragment fragment , NetWorkListener listener, int curPage, String typeId,int visitStatus) {

        // The type id goes under subTypeId, and the visit status is converted to text.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage", curPage + "");
        paramsMap.put("subTypeId", typeId);
        paramsMap.put("visitStatus", visitStatus + "");

        Map<String,String> map = HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.NEW_TALK_LIST, map, Urls.NEW_TALK_LIST_ID, listener, fragment.getActivity());
    }


    public static void getSaleVisitParams(BaseActivity context, NetWorkListener listener) {

        // This sends the base map only.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SALE_VISIT_PARAMS, values, Urls.SALE_VISIT_PARAMS_ID, listener, context);
    }

    public static void getSystemMessageList(BaseFragment fragment, NetWorkListener listener) {

        // No progress indicator is shown. The Context is the fragment's host.
        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SYSTEM_MESSAGE_LIST, values, Urls.SYSTEM_MESSAGE_LIST_ID, listener, fragment.getActivity());
    }

    public static void getGuideMobileToOpenId(NetWorkListener listener, BaseActivity context,String openId) {

        // No progress indicator is shown. The openId is sent with post.
        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("openId",openId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_GUIDE_MOBILE_TO_OPENID, values, Urls.GET_GUIDE_MOBILE_TO_OPENID_ID, listener, context);
    }
    public static void getWeChatParams(NetWorkListener listener, BaseActivity context) {

        // No progress indicator is shown. This sends the base map with post.
        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.post(Urls.GET_WE_CHAT_PARAMS, values, Urls.GET_WE_CHAT_PARAMS_ID, listener, context);
    }


    public static void getCustomerMemberList(NetWorkListener listener, BaseActivity context,String customerId,String cidStr) {

        // This sends the customer id and cid.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("customerId",customerId);
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_LIST, values, Urls.GET_MEMBER_LIST_ID, listener, context);
    }

    public static void getCustomerMemberByCid(NetWorkListener listener, BaseActivity context,String cidStr) {

        // The cid is the only field.
        context.showProgress();

        // The same cid key is used across the member requests below.
        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_LIST_BY_CID, values, Urls.GET_MEMBER_LIST_BY_CID_ID, listener, context);
    }

    public static void getCustomerMemberTotalByCid(NetWorkListener listener, BaseActivity context,String cidStr) {

        // The cid is the only field.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_TOTAL_BY_CID, values, Urls.GET_MEMBER_TOTAL_BY_CID_ID, listener, context);
    }

    public static void getCustomerMemberDetailByCid(NetWorkListener listener, BaseActivity context,String cidStr,String vipCardId) {

        // This sends the cid and card id.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cidStr);
        paramsMap.put("vipCardId",vipCardId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MEMBER_DETAIL_BY_CID, values, Urls.GET_MEMBER_DETAIL_BY_CID_ID, listener, context);
    }

    public static void getRetailerMemberList(HttpCallBackListener listener, BaseActivity context) {

        // This uses basePostToCallBack without a page number.
        context.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePostToCallBack(Urls.GET_ALL_MEMBER_BY_CID, values, Urls.GET_ALL_MEMBER_BY_CID_ID, listener, context);

    }

    public static void getToDoList(NetWorkListener listener, BaseFragment fragment) {

        // This sends the base map only.
        fragment.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_TO_DO_LIST, values, Urls.GET_TO_DO_LIST_ID, listener, fragment.getActivity());
    }

    public static void getProjectDetail(BaseActivity activity, NetWorkListener listener, String id) {

        // This sends the project id and the store id from preferences.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectId",id);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_DETAIL, values, Urls.GET_PROJECT_DETAIL_ID, listener,activity);
    }

    public static void getProjectCustomerList(BaseActivity activity, NetWorkListener listener,String projectId,String projectType,String filterType,String filterTime,int curPage,Map<String,String> losePushCuid,String searchText) {

        // The caller's map must be non-null, because it becomes the request map itself and gains
        // every field below.
        activity.showProgress();

        // No copy is made, so the caller sees the added keys afterwards.
        Map<String,String> paramsMap = losePushCuid;
        paramsMap.put("projectId",projectId);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectStatus",filterType);
        paramsMap.put("scheduleStatus",filterTime);
        paramsMap.put("curPage",curPage + "");
        paramsMap.put("searchText",searchText);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_LIST, values, Urls.GET_PROJECT_CUSTOMER_LIST_ID, listener,activity);
    }

    public static void getProjectCustomerInfo(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        // This sends the phone, project type, project id and cid.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_INFO, values, Urls.GET_PROJECT_CUSTOMER_INFO_ID, listener,activity);
    }

    public static void getProjectStatisticData(BaseActivity activity, NetWorkListener listener,String projectId,String projectType,String closingTime) {

        // This sends the project id, type, status and store id.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectId",projectId);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectStatus",closingTime);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_STATISTIC, values, Urls.GET_PROJECT_STATISTIC_ID, listener,activity);
    }

    //项目中心-客户联系档期-客户档期信息
    public static void getProjectCustomerSchedule(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        // This sends the phone, project type, cid and project id.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("cid",cid);
        paramsMap.put("projectId",projectId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_SCHEDULE, values, Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID, listener,activity);
    }

    public static void getProjectCustomerSignList(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String projectType,String projectId) {

        // This uses the same four fields as the schedule request.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CUSTOMER_SIGN_LIST, values, Urls.GET_PROJECT_CUSTOMER_SIGN_LIST_ID, listener,activity);
    }
    //项目中心-客户联系档期-客户联系记录-拨打电话添加记录
    public static void addPhoneHist(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String remark, String projectType, String projectId) {

        // The remark goes under mark.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("cid",cid);
        paramsMap.put("mark",remark);
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.ADD_PHONE_HIST, values, Urls.ADD_PHONE_HIST_ID, listener,activity);
    }

    public static void saveSchedule(BaseActivity activity, NetWorkListener listener,String cid,String phoneNo,String type,String projectId,String node,String status) {

        // The type goes under projectType and the status under nodeStatus.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",type);
        paramsMap.put("cid",cid);
        paramsMap.put("projectId",projectId);
        paramsMap.put("node",node);
        paramsMap.put("nodeStatus",status);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CHANGE_SCHEDULE_ID, values, Urls.CHANGE_SCHEDULE_ID_ID, listener,activity);

    }

    public static void customerClaim(BaseActivity activity, NetWorkListener listener, String cid, String phoneNo, String projectId, String projectType) {

        // This sends the cid, phone, project and store id.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_CLAIM, values, Urls.CUSTOMER_CLAIM_ID, listener,activity);
    }

    public static void customerBack(BaseActivity activity, NetWorkListener listener, String cid, String phoneNo, String projectId, String projectType) {

        // This uses the same fields as customerClaim, sent to the back endpoint.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("projectType",projectType);
        paramsMap.put("projectId",projectId);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_BACK, values, Urls.CUSTOMER_BACK_ID, listener,activity);
    }

    public static void saveProjectRemark(BaseActivity activity, NetWorkListener listener, String id, String remark) {

        // This sends the id and remark.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("id",id);
        paramsMap.put("remark",remark);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.SAVE_PROJECT_REMARK, values, Urls.SAVE_PROJECT_REMARK_ID, listener,activity);
    }

    public static void checkFileStatusByPhoneNo(BaseActivity activity, NetWorkListener listener, String phoneNo) {

        // The phone is the only field.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CHECK_FILE_STATUS_BY_PHONE_NO, values, Urls.CHECK_FILE_STATUS_BY_PHONE_NO_ID, listener,activity);
    }

    public static void getProjectWeChatBrowseList(HttpCallBackListener listener, BaseActivity activity, int curPage) {

        // The page size is fixed at 10, and the page is passed to the callback.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("curPage",curPage+"");
        paramsMap.put("pageSize","10");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePostToCallBack(Urls.PROJECT_GET_WE_CHAT_BROWSE_LIST, values, Urls.PROJECT_GET_WE_CHAT_BROWSE_LIST_ID,curPage, listener,activity);
    }

    public static void getCustomerFileEntityByPhoneNo(NetWorkListener listener, BaseActivity activity, String phoneNo) {

        // An Object map is finalised with getParamsObjOk.
        activity.showProgress();

        Map<String,Object> paramsMap = HttpUtils.getNewMap();
        paramsMap.put("phoneNo",phoneNo);

        Map<String,String> values= HttpUtils.getParamsObjOk(paramsMap);
        HttpUtils.basePost(Urls.PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO, values, Urls.PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO_ID, listener,activity);
    }

    public static void projectBuildFile(NetWorkListener listener, BaseActivity activity,Map<String,Object> paramsMap,String cid) {

        // The cid is written into the caller's map.
        activity.showProgress();

        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsObjOk(paramsMap);
        HttpUtils.basePost(Urls.PROJECT_BUILD_FILE, values, Urls.PROJECT_BUILD_FILE_ID, listener,activity);
    }

    public static void mergeCidByStockActive(NetWorkListener listener, BaseActivity activity, String phoneNo, String cid) {

        // This sends the phone and cid.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("phoneNo",phoneNo);
        paramsMap.put("cid",cid);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.MERGE_CID_BY_STOCK_ACTIVE, values, Urls.MERGE_CID_BY_STOCK_ACTIVE_ID, listener,activity);
    }

    public static void getProjectCenterList(NetWorkListener listener, BaseActivity activity,String filterType,int curPage) {

        // This sends the store, status and page.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("storeId",PreferenceUtils.getPrefString(activity,"store_id",""));
        paramsMap.put("projectStatus",filterType);
        paramsMap.put("curPage",curPage+"");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_PROJECT_CENTER_LIST, values, Urls.GET_PROJECT_CENTER_LIST_ID, listener,activity);

    }

    public static void getMarketingTicketCustomerList(NetWorkListener listener, BaseActivity activity,String ticketId,int curPage) {

        // This sends the ticket id and page.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("ticketId",ticketId);
        paramsMap.put("curPage",curPage+"");

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_MARKETING_TICKET_CUSTOMER_LIST, values, Urls.GET_MARKETING_TICKET_CUSTOMER_LIST_ID, listener,activity);

    }

    public static void getActInfo(NetWorkListener listener, BaseActivity activity,String actId) {

        // The activity id is the only field.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("actId",actId);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_INFO, values, Urls.GET_ACT_INFO_ID, listener,activity);

    }

    public static void getActInfoCustomerList(NetWorkListener listener, BaseActivity activity,String actId,int curPage,String optType) {

        // The page size is fixed at 10, and the store id comes from application preferences.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        paramsMap.put("actId",actId);
        paramsMap.put("pageSize","10");
        paramsMap.put("curPage",curPage+"");
        paramsMap.put("optType",optType);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_INFO_CUSTOMER_LIST, values, Urls.GET_ACT_INFO_CUSTOMER_LIST_ID, listener,activity);

    }

    public static void customerMarkPush(NetWorkListener listener, BaseActivity activity, String cid, String actId) {

        // The store id and guideId are read from application preferences.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("actId",actId);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        paramsMap.put("guideId",PreferenceUtils.getPrefString(MyApplication.getContext(),"user_id",""));

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.CUSTOMER_MARK_PUSH, values, Urls.CUSTOMER_MARK_PUSH_ID, listener,activity);

    }
    public static void getActGoodsByCustomer(NetWorkListener listener, BaseActivity activity, String cid, String goodsIds) {

        // This sends the cid, store id and goods ids.
        activity.showProgress();

        Map<String,String> paramsMap = HttpUtils.getMap();
        paramsMap.put("cid",cid);
        paramsMap.put("storeId",PreferenceUtils.getPrefString(MyApplication.getContext(),"store_id",""));
        paramsMap.put("goodsIds",goodsIds);

        Map<String,String> values= HttpUtils.getParamsStrOk(paramsMap);
        HttpUtils.basePost(Urls.GET_ACT_GOODS_BY_CUSTOMER, values, Urls.GET_ACT_GOODS_BY_CUSTOMER_ID, listener,activity);

    }
}
