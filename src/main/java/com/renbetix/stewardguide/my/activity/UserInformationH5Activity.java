/*
 * Shows and edits the signed-in user's profile: the avatar, three tag groups and a server web page
 * shown in a WebView. onCreate builds the views and fetches the profile over HTTP into vo, which
 * fillView then shows, while the WebView loads a page keyed by the stored user id and token.
 * Submitting runs the page's sub() script and copies the tag lists into vo; the page then reports
 * back through the demo JavaScript interface, and a reply of "1" posts vo to the server. The
 * avatar goes through a camera permission check, a camera/gallery dialog, TakePhoto compression
 * and crop, then an upload whose returned URL is cached in preferences.
 */
package com.renbetix.stewardguide.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ChooseTagOneActivity;
import com.renbetix.stewardguide.activity.ChooseTagThreeActivity;
import com.renbetix.stewardguide.activity.ChooseTagTwoActivity;
import com.renbetix.stewardguide.my.entity.PersonDetailsVO;
import com.renbetix.stewardguide.system.utils.CustomProgressDialog;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.MyScrollView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 个人资料编辑界面
 */
public class UserInformationH5Activity extends TakePhotoActivity implements View.OnClickListener {

    private ImageView back;// 返回
    private TextView title;// 标题
    private TextView compile;//提交
    private CircleImageView head_photo;// 头像
    private MyScrollView scrollView;
    private TextView tag1;//没有标签时候为点击标签跳转
    private TextView tag2;//没有标签时候为点击标签跳转
    private TextView tag3;//没有标签时候为点击标签跳转
    private FlowLayout flowLayout1;//梦想
    private FlowLayout flowLayout2;//专长
    private FlowLayout flowLayout3;//爱好
    private WebView webView;

    private Uri imageUri;// 要保存到的路径
    private CompressConfig compressConfig;// 压缩
    private CropOptions cropOptions;// 二次裁剪

    /**
     * Working copies of the three tag groups. They are filled from the server profile in fillView,
     * replaced from SaveList in onResume, and joined back into vo by setEntity before saving.
     */
    private List<String> dream = new ArrayList<String>();
    private List<String> hobby = new ArrayList<String>();
    private List<String> speciality = new ArrayList<String>();
    /**
     * Profile returned by uerIfo; stays null until that request succeeds with an object, and
     * onClick ignores submit while it is null.
     */
    private PersonDetailsVO vo;
    /**
     * mToast and tv_toast are built together on the first showToast call and reused afterwards.
     */
    private Toast mToast;
    private TextView tv_toast;

    /**
     * Compressed avatar image set in takeSuccess and read by uploadingHeadPhoto.
     */
    private File photoFile;
    public String flag = "0";//网页回传的状态：1保存，3保存失败
    /**
     * Avatar source view and dialog, created once on the first getphoto call and shown again on
     * later calls.
     */
    private View mAvatarView = null;
    /**
     * Shared progress dialog created in setProgress; it must exist before setListener runs, since
     * setListener attaches its cancel listener to it.
     */
    private Dialog dialog = null;
    private Dialog mAvatarDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information_h5);
        // 添加到List集合里面
        MyApplication.activityTaskManager.putActivity("UserInformationH5Activity", this);
        // init must run before the calls below, which use the views it finds; setProgress must
        // come before setListener, which calls dialog.setOnCancelListener on the dialog that
        // setProgress creates.
        setTitleColor();
        init();// 初始化
        setProgress();
        // The profile request and the first page load both call showProgress; the single dialog is
        // shown once and closes at whichever completion calls closeProgress first.
        uerIfo();// 获取用户信息
        setListener();// 设置监听
        setWebview();//设置webvies
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript is switched off while the activity is not visible and switched back on at the
        // end of onResume.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each tag group is replaced only when SaveList holds a non-empty list for it; a null or
        // empty list leaves the current tags and layout as they are. removeAllViews is needed
        // because addTextView adds children only to an empty layout.
        if (null != SaveList.getDream() && SaveList.getDream().size() > 0) {
            dream.clear();
            dream.addAll(SaveList.getDream());
            flowLayout1.removeAllViews();
            flowLayout1.setVisibility(View.VISIBLE);
            addTextView(dream, flowLayout1);
        }
        if (null != SaveList.getHobby() && SaveList.getHobby().size() > 0) {
            hobby.clear();
            hobby.addAll(SaveList.getHobby());
            flowLayout3.removeAllViews();
            flowLayout3.setVisibility(View.VISIBLE);
            addTextView(hobby, flowLayout3);
        }
        if (null != SaveList.getSpeciality() && SaveList.getSpeciality().size() > 0) {
            speciality.clear();
            speciality.addAll(SaveList.getSpeciality());
            flowLayout2.removeAllViews();
            flowLayout2.setVisibility(View.VISIBLE);
            addTextView(speciality, flowLayout2);
        }
        webView.getSettings().setJavaScriptEnabled(true);

    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("个人资料");
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        head_photo = (CircleImageView) findViewById(R.id.head_photo);
        tag1 = (TextView) findViewById(R.id.tag1);
        tag2 = (TextView) findViewById(R.id.tag2);
        tag3 = (TextView) findViewById(R.id.tag3);
        flowLayout1 = (FlowLayout) findViewById(R.id.flowLayout1);
        flowLayout2 = (FlowLayout) findViewById(R.id.flowLayout2);
        flowLayout3 = (FlowLayout) findViewById(R.id.flowLayout3);
        compile = (TextView) findViewById(R.id.compile);
        webView = (WebView) findViewById(R.id.webView);
        compile.setText("提交");
        compile.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        back.setOnClickListener(this);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);
        head_photo.setOnClickListener(this);
        compile.setOnClickListener(this);
        dialog.setOnCancelListener(new DialogCancelListener());
        // Every link the page follows is loaded in this same WebView, and each page load shows the
        // shared progress dialog until the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgress();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }
        });
    }

    private void fillView() {
        // The avatar comes from the user_icon preference, which uploadingHeadPhoto updates after a
        // successful upload, not from vo.
        if (!Utility.isEmpty(PreferenceUtils.getPrefString(this, "user_icon", ""))) {
            ImageUtils.setImageUrl(PreferenceUtils.getPrefString(this, "user_icon", ""), head_photo, R.mipmap.head);
        } else {
            head_photo.setImageResource(R.mipmap.head);
        }
        //梦想
        if (!Utility.isEmpty(vo.getDream())) {
            // Each tag group arrives as one comma-joined string, e.g. "a,b" splits into ["a","b"],
            // and the items are appended to the working list; an empty value hides that layout
            // instead.
            String[] list1 = vo.getDream().split(",");
            dream.addAll(new ArrayList<String>(Arrays.asList(list1)));
            addTextView(dream, flowLayout1);
        } else {
            flowLayout1.setVisibility(View.GONE);
        }
        //爱好
        if (!Utility.isEmpty(vo.getHobby())) {
            String[] list3 = vo.getHobby().split(",");
            hobby.addAll(new ArrayList<String>(Arrays.asList(list3)));
            addTextView(hobby, flowLayout3);
        } else {
            flowLayout3.setVisibility(View.GONE);
        }
        //专长
        if (!Utility.isEmpty(vo.getSpeciality())) {
            String[] list2 = vo.getSpeciality().split(",");
            speciality.addAll(new ArrayList<String>(Arrays.asList(list2)));
            addTextView(speciality, flowLayout2);
        } else {
            flowLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.compile://提交
                if (vo != null) {
                    // sub() runs in the page asynchronously, while setEntity below runs at once
                    // within this click. The page's reply reaches clickOnAndroid, which posts back
                    // to the UI thread, so vo already holds the joined tags when saveUserInfo
                    // serializes it.
                    webView.loadUrl("javascript:sub()");
                    setEntity();
                }
                break;
            case R.id.head_photo:// 头像
                applyPermission();
                break;
            case R.id.tag1:// 梦想
                // All three tag buttons open their chooser with the same userInfo extra; onResume
                // re-reads SaveList when this screen comes back to the foreground.
                Intent intent1 = new Intent(UserInformationH5Activity.this, ChooseTagOneActivity.class);
                intent1.putExtra("userInfo", "userInfo");
                startActivity(intent1);
                break;
            case R.id.tag2: // 标签2
                Intent intent2 = new Intent(UserInformationH5Activity.this, ChooseTagTwoActivity.class);
                intent2.putExtra("userInfo", "userInfo");
                startActivity(intent2);
                break;
            case R.id.tag3:// 标签3
                Intent intent3 = new Intent(UserInformationH5Activity.this, ChooseTagThreeActivity.class);
                intent3.putExtra("userInfo", "userInfo");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    public void setWebview() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        // The page is identified by the stored user_id, token and shopkeeper preferences, the last
        // sent as retailerId; a missing preference becomes an empty parameter.
        webView.loadUrl(Urls.service + "tPersonAnswersController.do?list&userType=03&userid="
                + PreferenceUtils.getPrefString(UserInformationH5Activity.this,
                "user_id", "")
                + "&token=" + PreferenceUtils.getPrefString(UserInformationH5Activity.this,
                "token", "")
                + "&retailerId=" + PreferenceUtils.getPrefString(UserInformationH5Activity.this,
                "shopkeeper", ""));
        //注册供网页调用的接口
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
    }

    final class DemoJavaScriptInterface {

        @JavascriptInterface
        public void clickOnAndroid(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flag = text;
                    if (flag.equals("1")) {
                        saveUserInfo();
                    } else if (flag.equals("3")) {
                        Toast.makeText(UserInformationH5Activity.this, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取用户详细信息
     */
    private void uerIfo() {
        showProgress();
        RequestParams requestParams = getParams(HttpUtils.getMap());
        HttpUtils.post(Urls.USER_INFO, requestParams,
                new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // Only a 200 status with a JSON body is treated as a reply; anything else shows
                // the network message.
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                    }
                    JSONObject object = response.optJSONObject("object");
                    // A missing object leaves vo null, which keeps submit inactive and leaves the
                    // tag views empty; a present object is mapped into PersonDetailsVO and shown
                    // by fillView.
                    vo = object == null ? null : JsonUtilComm.jsonToBean(object.toString(), PersonDetailsVO.class);
                    if (null != vo) {
                        fillView();
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        showProgress();
        Gson gson = new Gson();
        // The whole vo, including the tag strings written by setEntity, is sent as one JSON string
        // in the object parameter alongside the common parameters.
        String json = gson.toJson(vo);
        Map<String, String> map = HttpUtils.getMap();
        map.put("object", json);
        RequestParams requestParams = getParams(map);
        HttpUtils.post(Urls.service + "tPersonController.do?updateDetailData1", requestParams,
                new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                    }
                    String result = response.optString("result");
                    String name = response.optString("name");
                    // Only a result of "1" counts as saved: the returned name is cached under
                    // name1 and the screen closes. Any other result just closes the progress
                    // dialog with no message.
                    if (!Utility.isEmpty(result) && result.equals("1")) {
                        showToast("保存成功");
                        PreferenceUtils.setPrefString(UserInformationH5Activity.this, "name1", name);
                        finish();
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    private void setEntity() {
        StringBuilder tagStr1 = new StringBuilder();
        StringBuilder tagStr2 = new StringBuilder();
        StringBuilder tagStr3 = new StringBuilder();
        // Each item gets a leading comma and the first character is dropped afterwards, e.g.
        // ["a","b"] gives ",a,b" and then "a,b"; an empty list leaves an empty string in vo.
        for (int i = 0; i < dream.size(); i++) {
            tagStr1.append("," + dream.get(i));
        }
        for (int i = 0; i < speciality.size(); i++) {
            tagStr2.append("," + speciality.get(i));
        }
        for (int i = 0; i < hobby.size(); i++) {
            tagStr3.append("," + hobby.get(i));
        }
        if (tagStr1.length() > 0) {
            tagStr1.deleteCharAt(0);
        }
        vo.setDream(tagStr1.toString());
        if (tagStr2.length() > 0) {
            tagStr2.deleteCharAt(0);
        }
        vo.setSpeciality(tagStr2.toString());
        if (tagStr3.length() > 0) {
            tagStr3.deleteCharAt(0);
        }
        vo.setHobby(tagStr3.toString());
    }

    /**
     * 获取图片
     */
    private void getphoto() {
        LayoutInflater factory = LayoutInflater.from(UserInformationH5Activity.this);
        // A new timestamped file under the external storage temp folder is chosen on every call,
        // and its folder is created if missing; imageUri then points the capture and gallery calls
        // at it.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        // 图片最终路径
        imageUri = Uri.fromFile(file);
        // 拍照压缩配置
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        // 拍照二次裁剪配置
        // 裁剪框比例设置(1:1)
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // The dialog and its listeners are built only once. The listeners read imageUri,
        // compressConfig and cropOptions from fields at click time, so they use the values rebuilt
        // on the latest call.
        if (mAvatarView == null) {
            mAvatarView = factory.inflate(R.layout.dialog_camera, null);
            mAvatarDialog = new AlertDialog.Builder(UserInformationH5Activity.this).create();
            mAvatarDialog.show();
            mAvatarDialog.getWindow().setContentView(mAvatarView);
            TextView camera = (TextView) mAvatarView.findViewById(R.id.camera);
            TextView photo = (TextView) mAvatarView.findViewById(R.id.photo);
            TextView cancel = (TextView) mAvatarView.findViewById(R.id.cancel);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAvatarDialog.dismiss();
                    getTakePhoto().onEnableCompress(compressConfig, true)// 设置为需要压缩
                            .onPickFromCaptureWithCrop(imageUri, cropOptions);
                }

            });
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAvatarDialog.dismiss();
                    getTakePhoto().onEnableCompress(compressConfig, true)// 设置为需要压缩
                            .onPickFromGalleryWithCrop(imageUri, cropOptions);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAvatarDialog.dismiss();
                }
            });
        }
        mAvatarDialog.show();
    }

    /**
     * 申请相机权限
     */
    public void applyPermission() {
        // With CAMERA already granted the chooser opens at once; otherwise a request with code 1
        // is made and onRequestPermissionsResult carries on from there.
        if (PermissionUtils.hasSelfPermissions(UserInformationH5Activity.this, Manifest.permission.CAMERA)) {
            getphoto();
        } else {
            ActivityCompat.requestPermissions(UserInformationH5Activity.this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result lands here. A denial opens
        // this app's system settings page with a hint toast instead of asking again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            getphoto();
        } else {
            Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri localUri = Uri.fromParts("package", this.getPackageName(), null);
            localIntent.setData(localUri);
            startActivity(localIntent);
            showToast("开启该权限才能正常使用APP");
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // 失败的回调
    }

    @Override
    public void takeSuccess(TResult result) {// 成功的回调
        super.takeSuccess(result);
        // Only the compressed path is uploaded, and an empty path skips the upload. A
        // FileNotFoundException raised while the upload parameters are built is printed and
        // dropped.
        String imagePath = result.getImage().getCompressPath();
        try {
            if (!Utility.isEmpty(imagePath)) {
                photoFile = new File(imagePath);
                uploadingHeadPhoto();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传头像
     *
     * @throws FileNotFoundException
     */
    private void uploadingHeadPhoto() throws FileNotFoundException {
        showProgress();
        RequestParams params = getParams(HttpUtils.getMap());
        // Adding the file to the parameters is the step that can throw FileNotFoundException,
        // before any request is sent.
        params.put("file", photoFile);
        HttpUtils.post(Urls.service + "tPersonController.do?uploadPhoto", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        closeProgress();
                        if (statusCode == 200 && response != null) {
                            String loginStaus = response.optString("loginStaus");
                            if (!TextUtils.isEmpty(loginStaus)
                                    && loginStaus.equals("204")) {
                            }
                            String result = response.optString("result");
                            if (!Utility.isEmpty(result) && result.equals("1")) {
                                // On a result of "1", the returned URL is shown at once and cached
                                // as user_icon, so fillView shows it on later visits.
                                String headPhoto = response.optString("url");
                                ImageUtils.setImageUrl(headPhoto, head_photo, R.mipmap.head);
                                PreferenceUtils.setPrefString(getApplicationContext(), "user_icon", headPhoto);
                                Log.i("TAG", "headPhoto" + headPhoto);
                            }
                        } else {
                            showToast(getResources().getString(R.string.network));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String response, Throwable throwable) {
                        super.onFailure(statusCode, headers, response, throwable);
                        closeProgress();
                        showToast(getResources().getString(R.string.network));
                    }
                }

        );
    }

    /**
     * 会话参数 (userid、token 等) 加密后的请求参数，map 里是本次请求自己的参数。
     */
    private RequestParams getParams(Map<String, String> map) {
        // All three requests in this class build their parameters here; the upload then adds its
        // file to the result.
        return new RequestParams(HttpUtils.getParamsStrOk(map));
    }

    /**
     * 添加多个TextView方法
     */
    private void addTextView(List<String> list, FlowLayout flowLayout) {
        // Tags get a 10dp right and 5dp bottom margin and 2dp padding; dp2px turns these into
        // pixels for the current screen.
        int padding0 = dp2px(10);
        int padding1 = dp2px(5);
        int padding2 = dp2px(2);
        flowLayout.setVisibility(View.VISIBLE);
        // Children are added only when the layout is empty, so a caller that needs new tags must
        // call removeAllViews first; on a filled layout this method only makes it visible.
        if (flowLayout.getChildCount() == 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(this);
                tv.setBackgroundResource(R.drawable.frame_shape8);
                tv.setTextSize(11);
                tv.setTextColor(Color.rgb(0, 0, 0));
                tv.setText(list.get(i));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, padding0, padding1);// 设置margin值
                tv.setLayoutParams(params);
                tv.setPadding(padding2, padding2, padding2, padding2);
                flowLayout.addView(tv);
            }
        }
    }

    public void setTitleColor() {
        // The translucent, tinted status bar is applied only from API 19, where
        // FLAG_TRANSLUCENT_STATUS exists; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black33);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setProgress() {
        dialog = new CustomProgressDialog(UserInformationH5Activity.this, R.style.CustomDialog);
        // Touches outside do not close the dialog, but the back key can; that cancels it, and
        // DialogCancelListener then stops all requests.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 展开进度条
     */
    private void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭进度条
     */
    private void closeProgress() {
        if (dialog != null && dialog.isShowing()) {
            // cancel is used rather than dismiss, so the cancel listener set in setListener also
            // runs here, and cancelAllRequests is called on the shared client each time the dialog
            // closes.
            dialog.cancel();
        }
    }

    class DialogCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancels every request on the shared HttpUtils client, not only this screen's, and
            // the true argument also interrupts requests already running.
            HttpUtils.getClient().cancelAllRequests(true);
        }
    }

    /**
     * 显示Toast
     */
    public void showToast(String text) {
        // The first call builds one Toast with the custom toast_item view, placed 70dp above the
        // bottom. Later calls only change the text and show the same Toast again, so a new message
        // replaces the old one.
        if (mToast == null && tv_toast == null) {
            mToast = new Toast(MyApplication.getContext());
            View view = getLayoutInflater().inflate(R.layout.toast_item, null);
            tv_toast = (TextView) view.findViewById(R.id.tv_toast);
            tv_toast.setText(text);
            mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    dp2px(70));
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(view);
        } else {
            tv_toast.setText(text);
        }
        mToast.show();
    }

    public int dp2px(int dp) {
        // Scales by the screen density and truncates, e.g. 10dp at density 3.0 gives 30px, and 5dp
        // at density 1.5 gives 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SaveList is cleared so that the next time this screen opens, onResume finds empty lists
        // and the tags come from the server profile.
        SaveList.getDream().clear();
        SaveList.getHobby().clear();
        SaveList.getSpeciality().clear();
        // The WebView's child views are removed before it is destroyed, and the field is set to
        // null afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
