/*
 * Sends the app's HTTP requests and builds their encrypted bodies. A single static AsyncHttpClient
 * with 15-second timeouts backs the thin get/post passthroughs, while the OkHttpUtils helpers
 * parse each reply as JSON and hand it to a listener. A request body starts as a map of fields
 * plus session values read from preferences. That map is serialised to JSON, URL-encoded and
 * AES-encrypted under a fresh 16-character random string, then sent as "dataSource" with the
 * RSA-encrypted random string as "encryptKey". getKey stores that random string in a static field
 * that getKeyStr then reads, so getKey must run first and no other getKey call may come between
 * them. Most reply handlers check a "code" of "95000" and a "loginStaus" of "204", "0" or "205" to
 * show session dialogs, then still pass the JSON to the listener.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.encryption.AES;
import com.renbetix.stewardguide.system.encryption.Base64;
import com.renbetix.stewardguide.system.encryption.RSA;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * One instance serves every passthrough below, so the timeouts set in the static block apply
     * to all of them.
     */
    private static AsyncHttpClient client = new AsyncHttpClient(); // 实例话对象
    public static final int RESULTCODE_OK = 200;

    static {
        // Both values are in milliseconds, so requests get 15 seconds for the response and 15
        // seconds to connect.
        client.setTimeout(15000); // 设置超时
        client.setConnectTimeout(15000);
    }

    /**
     * The passthroughs only forward to the shared client, and the handler's static type picks the
     * overload. A JsonHttpResponseHandler argument selects the JSON variant and a
     * BinaryHttpResponseHandler argument selects the byte download variant.
     */
    public static void get(String urlString, AsyncHttpResponseHandler res) // 用一个完整url获取一个string对象
    {
        client.get(urlString, res);
    }

    public static void get(String urlString, RequestParams params,
                           AsyncHttpResponseHandler res) // url里面带参数
    {
        client.get(urlString, params, res);
    }

    public static void get(String urlString, JsonHttpResponseHandler res) // 不带参数，获取json对象或者数组
    {
        client.get(urlString, res);
    }

    public static void get(String urlString, RequestParams params,
                           JsonHttpResponseHandler res) // 带参数，获取json对象或者数组
    {
        client.get(urlString, params, res);
    }

    public static void get(String uString, BinaryHttpResponseHandler bHandler) // 下载数据使用，会返回byte数据
    {
        client.get(uString, bHandler);
    }

    /**
     * Both post passthroughs send RequestParams from the caller unchanged. To send an encrypted
     * body, build the params with getPublicKey first.
     */
    public static void post(String uString, RequestParams params,
                            JsonHttpResponseHandler res) {
        client.post(uString, params, res);
    }

    public static void post(String uString, RequestParams params,
                            AsyncHttpResponseHandler res) {
        client.post(uString, params, res);
    }

    /**
     * Returns the shared instance itself, so any setting a caller changes on it also affects every
     * later passthrough request.
     */
    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * 获取唯一设备标识IMEI，首次生成后缓存
     */
    public static String getMacAddress(String imei1, String imei2) {
        // The derived id is cached under the preference key "IMEI". An empty value means none has
        // been generated yet, and a stored value is returned as-is on later calls whatever
        // arguments are passed.
        String imei = PreferenceUtils.getPrefString(MyApplication.getContext(), "IMEI", "");//IMEI
        try {
            if (Utility.isEmpty(imei)) {
                // Null or empty imei1/imei2 add nothing to the string. For example, registration
                // id "abc", imei1 "123" and imei2 null give "abc123", which is then hashed with
                // MD5.
                imei = JPushInterface.getRegistrationID(MyApplication.getContext()) + (Utility.isNotEmpty(imei1) ? imei1 : "")
                        + (Utility.isNotEmpty(imei2) ? imei2 : "");
                imei = MD5.encode(imei);
                // The hash is stored only on the first successful generation, so later calls skip
                // the registration-id lookup entirely.
                PreferenceUtils.setPrefString(MyApplication.getContext(), "IMEI", imei);
            }
        } catch (Exception e) {
            // When an exception is caught, the method still returns imei as it stood at that
            // point. The preference is written only if setPrefString was reached.
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise the result is
     * whatever isAvailable reports for the active network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * A single map shared by all callers of getMap. It is reused rather than allocated per
     * request.
     */
    private static Map<String, String> map;

    /**
     * Every call clears and returns the same instance, so contents filled by an earlier caller are
     * lost. Finish building one request before calling this again.
     */
    public static Map<String, String> getMap() {
        if (map == null)
            map = new LinkedHashMap<>();
        map.clear();
        return map;
    }

    private static Map<String, Object> newMap;

    /**
     * Same reuse rule as getMap, for maps holding arbitrary values. getPublicKey2 also returns
     * this instance, so its result is wiped by the next getNewMap call.
     */
    public static Map<String, Object> getNewMap() {
        if (newMap == null)
            newMap = new LinkedHashMap<>();
        newMap.clear();
        return newMap;
    }

    /**
     * Adds six fields to the caller's map: userid and guideId both from "user_id", retailerId from
     * "shopkeeper", token, mobileType "android" and versionNumberA. Missing preferences become "".
     * The returned map is a new one holding only dataSource and encryptKey, because the whole
     * input is serialised to JSON and encrypted. For example, {type:"1"} becomes a seven-key JSON
     * object before encryption.
     */
    public static Map<String, String> getParamsStrOk(Map<String, String> params) {

        params.put("userid", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "user_id", ""));
        params.put("guideId", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "user_id", ""));
        params.put("retailerId", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "shopkeeper", ""));//老板ID
        params.put("token", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "token", ""));
        params.put("mobileType", "android");
        params.put("versionNumberA", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "versionNumber", ""));
        return getPublicKey1(JsonUtilComm.objectToJson(params));
    }

    /**
     * Same six session fields and same encryption path as getParamsStrOk, except the input map may
     * hold non-string values for JsonUtilComm to serialise.
     */
    public static Map<String, String> getParamsObjOk(Map<String, Object> params) {

        params.put("userid", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "user_id", ""));
        params.put("guideId", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "user_id", ""));
        params.put("retailerId", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "shopkeeper", ""));
        params.put("token", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "token", ""));
        params.put("mobileType", "android");
        params.put("versionNumberA", PreferenceUtils.getPrefString(MyApplication.getContext(),
                "versionNumber", ""));
        return getPublicKey1(JsonUtilComm.objectToJson(params));
    }

    // 16位随机数
    private static String randomStr;

    /**
     * Each call creates a new 16-character random string and overwrites randomStr. Any getKeyStr
     * call must therefore follow the getKey call whose encrypted key is sent with it.
     */
    public static String getKey() {
        Object objkey = null;
        try {
            randomStr = RandomNum.createRandomString(16);
            // RSA-encrypts the random string with the key set in the system property
            // stewardguide.rsaPublicKey, else the fixed key text below. The result is sent as
            // "encryptKey" next to the AES-encrypted data.
            objkey = RSA
                    .encrypt(
                            randomStr,
                            System.getProperty("stewardguide.rsaPublicKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDElElOqQaXMuuYJdlWNVGcHGnmDjFLV+n/iqooc3u9kyTx+LsoR3Y1dnju6IrY4Z4R0dx7yP1DBaZflVUVCU/EZfNRX+VP+qyi47SckiFV3urv6dPTTWJ9Ks09ExV42QYLj7S8EVd1toXTX7S3wCnWjGI31PnLtTqJPje2mILUfQIDAQAB"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the RSA result as text. This is the value that becomes "encryptKey" in the
        // request.
        return objkey.toString();
    }

    /**
     * Builds RequestParams for the AsyncHttpClient passthroughs. The other two getPublicKey
     * variants return maps for the OkHttp helpers.
     */
    public static RequestParams getPublicKey(String str) {
        RequestParams StrDATA = new RequestParams();
        try {
            // 随机生成AES加密的秘钥，然后用此key去加密数据 ，返回的keyStr只是用来解密得到AES的key
            String keyStr = getKey();
            // getKeyStr reads the randomStr that getKey set just above, so swapping these steps
            // would encrypt the data under the previous request's key. The JSON is URL-encoded as
            // UTF-8 before encryption, so non-ASCII text reaches AES as ASCII percent escapes.
            StrDATA.add("dataSource", getKeyStr(URLEncoder.encode(str, "UTF-8")));
            StrDATA.add("encryptKey", keyStr);
        } catch (Exception e) {
            // If anything throws, the params are returned with whatever entries were already
            // added, possibly none.
            e.printStackTrace();
        }
        return StrDATA;
    }

    /**
     * Allocates a new HashMap on each call, so the result stays valid across later requests.
     * getParamsStrOk and getParamsObjOk return this variant.
     */
    public static Map<String, String> getPublicKey1(String str) {
        Map<String, String> StrDATA = new HashMap<>();
        try {
            // 随机生成AES加密的秘钥，然后用此key去加密数据 ，返回的keyStr只是用来解密得到AES的key
            String keyStr = getKey();
            StrDATA.put("dataSource", getKeyStr(URLEncoder.encode(str, "UTF-8")));
            StrDATA.put("encryptKey", keyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StrDATA;
    }

    public static Map<String, Object> getPublicKey2(String str) {
        // The result is the shared newMap, so it is cleared by the next getNewMap or getPublicKey2
        // call anywhere in the app.
        Map<String, Object> StrDATA = getNewMap();
        try {
            // 随机生成AES加密的秘钥，然后用此key去加密数据 ，返回的keyStr只是用来解密得到AES的key
            String keyStr = getKey();
            StrDATA.put("dataSource", getKeyStr(URLEncoder.encode(str, "UTF-8")));
            StrDATA.put("encryptKey", keyStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return StrDATA;
    }

    /**
     * AES-encrypts str, passing the current randomStr Base64-encoded as the key argument. Because
     * randomStr is only set by getKey, getKey must have run at least once before this.
     */
    public static String getKeyStr(String str) {
        Object objkey = null;
        try {
            objkey = AES.encryptWithKeyBase64(str, Base64.encode(randomStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null when encryption threw, in which case "dataSource" is stored as null.
        if (objkey != null) {
            return (String) objkey;
        }
        return null;
    }


    /**
     * 方法描述：post请求
     */
    public static void post(final String url, final Map<String, String> postDataParams, final String ids,
                            final NetWorkListener listener, final BaseActivity context) {

        // Posts form params and routes the reply. An empty body or a parse failure calls onFail,
        // and a JSON reply triggers the session-status dialogs and is then passed to onSucceed
        // together with the caller's ids tag.
        OkHttpUtils.post()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Callbacks run only when both the listener and the activity are non-null.
                        // With either one null, the reply and any error are dropped.
                        if (listener != null && context != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (listener != null && context != null) {
                            // A null or empty body is reported as onFail rather than as an error.
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    // An object that Utility.isEmpty reports as empty also counts
                                    // as a failure.
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String code=jsonObject.optString("code");
                                        // A "code" of "95000" shows the server's own "msg" in the
                                        // login dialog and skips the loginStaus check.
                                        if(Utility.isNotEmpty(code)&&code.equals("95000")){
                                            DialogUtils.removeLoginDialog(context, jsonObject.optString("msg"));
                                        }else{
                                            String loginStaus = jsonObject.optString("loginStaus");
                                            if (!Utility.isEmpty(loginStaus)) {
                                                // Any loginStaus other than these three values shows
                                                // no dialog. "205" opens the expiry hint instead of
                                                // the login dialog.
                                                switch (loginStaus) {
                                                    case "204":   //      在其他设备登录
                                                        DialogUtils.removeLoginDialog(context, "您的账号在其它设备登录，请重新登录");
                                                        break;
                                                    case "0"://      用户被禁用
                                                        DialogUtils.removeLoginDialog(context, "您的账号已停用，请联系后台管理员");
                                                        break;
                                                    case "205"://      过期了
                                                        DialogUtils.hintUserExprice(context, true);
                                                        break;
                                                }
                                            }
                                        }
                                        // Reached after any dialog, so the listener receives the
                                        // reply even when the session has ended. Listeners must
                                        // check the status themselves if they need to.
                                        listener.onSucceed(jsonObject, ids);
                                    }

                                } catch (Exception e) {
                                    // This catch also covers exceptions thrown inside
                                    // listener.onSucceed, so a listener can receive onFail right
                                    // after onSucceed.
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 方法描述：post请求
     */
    public static void postFr(final String url, final Map<String, String> postDataParams, final String ids,
                              final NetWorkListener listener, final BaseFragment context) {

        // Same flow as the activity variant of post. Here the dialogs are shown through the
        // fragment's getActivity(), and a non-null fragment is required for any callback to run.
        OkHttpUtils.post()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (listener != null && context != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (listener != null && context != null) {
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String code=jsonObject.optString("code");
                                        if(Utility.isNotEmpty(code)&&code.equals("95000")){
                                            DialogUtils.removeLoginDialog(context.getActivity(), jsonObject.optString("msg"));
                                        }else{
                                            String loginStaus = jsonObject.optString("loginStaus");
                                            if (!Utility.isEmpty(loginStaus)) {
                                                switch (loginStaus) {
                                                    case "204":   //      在其他设备登录
                                                        DialogUtils.removeLoginDialog(context.getActivity(), "您的账号在其它设备登录，请重新登录");
                                                        break;
                                                    case "0"://      用户被禁用
                                                        DialogUtils.removeLoginDialog(context.getActivity(), "您的账号已停用，请联系后台管理员");
                                                        break;
                                                    case "205"://      过期了
                                                        DialogUtils.hintUserExprice(context.getActivity(), true);
                                                        break;
                                                }
                                            }
                                        }
                                        listener.onSucceed(jsonObject, ids);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * No context is taken, so no dialogs are shown and "code" is not inspected. Instead, a
     * loginStaus of "204", "0" or "205" becomes onFail and every other value becomes onSucceed.
     */
    public static void post(final String url, final Map<String, String> postDataParams, final String ids,
                            final NetWorkListener listener) {

        OkHttpUtils.post()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (listener != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (listener != null ) {
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String loginStaus = jsonObject.optString("loginStaus");
                                        if (!Utility.isEmpty(loginStaus)) {
                                            // These are the same three session states the dialog
                                            // variants handle. Here they are reported as failures
                                            // so callers without a UI do not act on the data.
                                            if (loginStaus.equals("204") || loginStaus.equals("0") || loginStaus.equals("205")) {
                                                listener.onFail();
                                            }else{
                                                listener.onSucceed(jsonObject, ids);
                                            }
                                        }else{
                                            listener.onSucceed(jsonObject, ids);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }

    public static void basePost(final String url, final Map<String, String> postDataParams, final String ids,
                                final NetWorkListener listener, final Context context) {
        // Runs without a loading dialog. Passing null for the dialog is fine because both flags
        // are false.
        basePost(url, postDataParams, ids, listener, context, null, false, false);
    }

    /**
     * Whenever showLoading or isHideLoading is true, the loading dialog must be non-null.
     * Dismissal happens before the listener/context check, so the dialog is closed even if the
     * reply is then dropped.
     */
    public static void basePost(final String url, final Map<String, String> postDataParams, final String ids,
                                final NetWorkListener listener, final Context context,final QMUITipDialog loading,boolean showLoading,boolean isHideLoading) {
        if(showLoading){
            // The dialog is shown before the request is queued, so it covers the whole round trip.
            loading.show();
        }
        OkHttpUtils.post()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // The dialog is dismissed on both the error and the response path. If
                        // isHideLoading is false, the caller must close it.
                        if(isHideLoading){
                            loading.dismiss();
                        }
                        if (listener != null && context != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if(isHideLoading){
                            loading.dismiss();
                        }
                        if (listener != null && context != null) {
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                                // Unlike post, the empty-body case here also shows a toast to the
                                // user.
                                ToastUtils.showToast("暂未查询到相关数据，请稍后重试");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String code=jsonObject.optString("code");
                                        if(Utility.isNotEmpty(code)&&code.equals("95000")){
                                            DialogUtils.removeLoginDialog(context, jsonObject.optString("msg"));
                                        }else{
                                            String loginStaus = jsonObject.optString("loginStaus");
                                            if (!Utility.isEmpty(loginStaus)) {
                                                switch (loginStaus) {
                                                    case "204":   //      在其他设备登录
                                                        DialogUtils.removeLoginDialog(context, "您的账号在其它设备登录，请重新登录");
                                                        break;
                                                    case "0"://      用户被禁用
                                                        DialogUtils.removeLoginDialog(context, "您的账号已停用，请联系后台管理员");
                                                        break;
                                                    case "205"://      过期了
                                                        DialogUtils.hintUserExprice(context, true);
                                                        break;
                                                }
                                            }
                                        }
                                        // Runs before onSucceed and shows the server's "msg" as a
                                        // toast when "mag" equals Urls.MAG_FAIL. Even so, the
                                        // listener still receives the object.
                                        checkHttpRequestStatusAndToast(jsonObject);
                                        listener.onSucceed(jsonObject, ids);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }
    /**
     * Forwards the page number so the listener's onSucceed can tell which page the reply belongs
     * to.
     */
    public static void basePostToCallBack(final String url, final Map<String, String> postDataParams, final String ids, final int curPage,
                                          final HttpCallBackListener listener, final Context context) {
        postQuery(url, postDataParams, ids, curPage, listener, context);
    }
    public static void basePostToCallBack(final String url, final Map<String, String> postDataParams, final String ids,
                                          final HttpCallBackListener listener, final Context context) {
        // Without a page, 0 is passed as curPage.
        postQuery(url, postDataParams, ids, 0, listener, context);
    }

    /**
     * Same reply handling as basePost without a loading dialog, except that onSucceed also
     * receives curPage. The listener is an HttpCallBackListener rather than a NetWorkListener.
     */
    public static void postQuery(final String url, final Map<String, String> postDataParams, final String ids, final int curPage,
                                  final HttpCallBackListener listener, final Context context) {

        OkHttpUtils.post()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (listener != null && context != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (listener != null && context != null) {
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                                ToastUtils.showToast("暂未查询到相关数据，请稍后重试");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String code=jsonObject.optString("code");
                                        if(Utility.isNotEmpty(code)&&code.equals("95000")){
                                            DialogUtils.removeLoginDialog(context, jsonObject.optString("msg"));
                                        }else{
                                            String loginStaus = jsonObject.optString("loginStaus");
                                            if (!Utility.isEmpty(loginStaus)) {
                                                switch (loginStaus) {
                                                    case "204":   //      在其他设备登录
                                                        DialogUtils.removeLoginDialog(context, "您的账号在其它设备登录，请重新登录");
                                                        break;
                                                    case "0"://      用户被禁用
                                                        DialogUtils.removeLoginDialog(context, "您的账号已停用，请联系后台管理员");
                                                        break;
                                                    case "205"://      过期了
                                                        DialogUtils.hintUserExprice(context, true);
                                                        break;
                                                }
                                            }
                                        }
                                        checkHttpRequestStatusAndToast(jsonObject);
                                        listener.onSucceed(jsonObject, ids, curPage);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }
    public static void baseGet(final String url, final Map<String, String> postDataParams, final String ids,
                               final NetWorkListener listener, final Context context) {
        // Same reply handling as postQuery, but sent as a GET and without a page number in
        // onSucceed.
        OkHttpUtils.get()
                .url(url)
                .params(postDataParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        if (listener != null && context != null) {
                            listener.onError(arg1);
                        }
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (listener != null && context != null) {
                            if (Utility.isEmpty(result)) {
                                listener.onFail();
                                ToastUtils.showToast("暂未查询到相关数据，请稍后重试");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);// 转化为jsonObject对象
                                    if(Utility.isEmpty(jsonObject)){
                                        listener.onFail();
                                    }else {
                                        String code=jsonObject.optString("code");
                                        if(Utility.isNotEmpty(code)&&code.equals("95000")){
                                            DialogUtils.removeLoginDialog(context, jsonObject.optString("msg"));
                                        }else{
                                            String loginStaus = jsonObject.optString("loginStaus");
                                            if (!Utility.isEmpty(loginStaus)) {
                                                switch (loginStaus) {
                                                    case "204":   //      在其他设备登录
                                                        DialogUtils.removeLoginDialog(context, "您的账号在其它设备登录，请重新登录");
                                                        break;
                                                    case "0"://      用户被禁用
                                                        DialogUtils.removeLoginDialog(context, "您的账号已停用，请联系后台管理员");
                                                        break;
                                                    case "205"://      过期了
                                                        DialogUtils.hintUserExprice(context, true);
                                                        break;
                                                }
                                            }
                                        }
                                        checkHttpRequestStatusAndToast(jsonObject);
                                        listener.onSucceed(jsonObject, ids);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 方法描述：查询代办
     */
    public static void recomder(String type, String customerIds) {
        // Builds on the shared getMap instance. A null customerIds becomes the text "null" through
        // the string concatenation.
        Map<String, String> params = getMap();
        params.put("type", type);
        params.put("customerIds", "" + customerIds);//客户ID集合
        params = getParamsStrOk(params);
        // Five arguments select the activity overload of post. Because the listener and context
        // are both null, its callbacks do nothing and the reply is discarded.
        post(Urls.TASK_COUNT, params, "", null, null);
    }
    /**
     * Returns true only when "mag" equals Urls.MAG_SUCCESS. A missing "mag" reads as "" through
     * optString and so gives false.
     */
    public static boolean checkHttpRequestStatus(JSONObject mJSONObject) {
        String mag = mJSONObject.optString("mag");
        if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
            return true;
        }
        return false;
    }

    /**
     * Only Urls.MAG_FAIL triggers the toast. Any other or missing "mag" shows nothing.
     */
    private static void checkHttpRequestStatusAndToast(JSONObject mJSONObject) {
        String mag = mJSONObject.optString("mag");
        if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_FAIL)) {
            ToastUtils.showToast(mJSONObject.optString("msg"));
        }
    }
}
