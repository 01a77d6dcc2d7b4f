/*
 * Finishes a new guide's registration by collecting a name, a gender and an optional avatar, with
 * the phone number and password handed over in the launching intent's extras. If a WeChat profile
 * JSON is stored in preferences, its avatar URL and sex prefill the form, and the parsed map is
 * sent along with the registration. Tapping Done registers at once, or first fetches an upload
 * token and uploads a locally picked photo to Qiniu, then registers in qiNiuSuccess. A successful
 * registration saves the login info, sets the push tag and calls inviteJoinStore. That response
 * opens the store-joining screen and closes this page and the two phone-binding pages.
 */
package com.renbetix.stewardguide.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnPhotoOrContactListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.system.JPush.MyJPushUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class PerfectionGuideInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnPhotoOrContactListener, TakePhoto.TakeResultListener, NetWorkListener, OnQiNiuUploadingSuccessListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private TextView tv_register_suc;//完成
    private CircleImageView iv_head_photo;//头像
    private RadioGroup mRadioGroup;
    private RadioButton rb_man;//男
    private RadioButton rb_wom;//女
    private EditText et_name;//姓名
    private String phoneNumber;//号码
    private String password;//密码
    /**
     * Gender code sent to register: "0" for male, "1" for female, defaulting to "1" when nothing
     * is chosen.
     */
    private String gender = "1";//性别 0：男 1：女
    private String name = "";//姓名
    /**
     * Parsed WeChat profile; it stays null when no profile is stored, and is passed to register
     * either way.
     */
    private Map<String, Object> map;
    /**
     * Holds either a remote avatar URL (from WeChat) or a local file from the camera or gallery; a
     * non-null file with an empty URL is the signal that an upload is still needed.
     */
    private CommodityFileVO vo = new CommodityFileVO();
    private File photoFile;//头像图片
    private Uri imageUri;//存储图片的地址路径
    /**
     * Compression, crop options and the picker dialog are built lazily on the first avatar tap and
     * reused after that.
     */
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Dialog mDialog;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfection_guide_info);
        //初始化控件
        init();
        //填充视图
        fillView();
        //设置监听
        setListener();
    }

    /**
     * 初始化
     */
    private void init() {
        // Both extras come from the previous registration step; getStringExtra yields null if the
        // caller left one out.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        password = getIntent().getStringExtra("password");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        iv_head_photo = (CircleImageView) findViewById(R.id.iv_head_photo);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_wom = (RadioButton) findViewById(R.id.rb_wom);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_register_suc = (TextView) findViewById(R.id.tv_register_suc);
    }

    /**
     * 填充视图
     */
    private void fillView() {
        tv_title.setText("完善资料");
        // Must exist before any picker result arrives, because onActivityResult forwards every
        // result to it.
        takePhoto = new TakePhotoImpl(this, this);
        String weChat = PreferenceUtils.getPrefString(this, "weChat", "");
        if (!Utility.isEmpty(weChat)) {
            map = JsonUtilComm.jsonToMap(weChat);
        }
        // With no stored WeChat profile the whole prefill is skipped, leaving the layout's default
        // avatar and no preselected gender.
        if (map != null) {
            vo.setUrl(map.get("headimgurl").toString());
            if (!Utility.isEmpty(vo.getUrl())) {
                ImageUtils.setImageUrl(vo.getUrl(), iv_head_photo, R.mipmap.head);
            } else {
                iv_head_photo.setImageResource(R.mipmap.head);
            }
            // Moves the cursor to the end of any text already in the name field.
            et_name.setSelection(et_name.getText().length());
            // WeChat sex codes are translated into this screen's own codes: "1" becomes "0" (male)
            // and "2" becomes "1" (female); any other value leaves the default "1". The check runs
            // before setListener, so gender is assigned here directly instead of through
            // onCheckedChanged.
            if (!Utility.isEmpty(map.get("sex"))) {
                switch (map.get("sex").toString()) {
                    case "1":
                        mRadioGroup.check(R.id.rb_man);
                        gender = "0";
                        break;
                    case "2":
                        mRadioGroup.check(R.id.rb_wom);
                        gender = "1";
                        break;
                }
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_register_suc.setOnClickListener(this);
        iv_head_photo.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the selected radio button to the gender code that is sent to register.
        switch (checkedId) {
            case R.id.rb_man://男
                mRadioGroup.check(R.id.rb_man);
                gender = "0";
                break;
            case R.id.rb_wom://女
                mRadioGroup.check(R.id.rb_wom);
                gender = "1";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_register_suc:
                //完成
                name = et_name.getText().toString().trim();
                // A name that is empty or only whitespace is rejected with a toast, and no request
                // is sent.
                if (Utility.isEmpty(name)) {
                    showToast("请输入姓名");
                } else {
                    // An upload happens only when a photo was picked, because takeSuccess clears
                    // the URL. For example, a WeChat avatar URL with no picked photo goes straight
                    // to register with that URL.
                    if (null != vo.getFile() && Utility.isEmpty(vo.getUrl())) {
                        // The token reply is handled in onSucceed under GET_TOKEN_WEB_ID, which
                        // starts the upload.
                        Api.getTokenWeb(this, this);
                    } else {
                        Api.register(this, this, phoneNumber, password, vo.getUrl(), name, gender, map);
                    }
                }
                break;
            case R.id.iv_head_photo:
                //头像
                imageUri = Uri.fromFile(ImageUtils.newCommodityDic());
                if (null == compressConfig) {
                    // Caps compression at a size of 1024 * 40 = 40960 and a pixel size of 800; the
                    // crop below is fixed at 1:1 and uses the library's own cropper.
                    compressConfig = new CompressConfig.Builder().setMaxSize(1024 * 40).setMaxPixel(800).create();
                    cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    mDialog = DialogUtils.photoOrContact(this, "1", this, "");
                } else {
                    // Later taps reuse the dialog built on the first tap by showing it again.
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onBtn1() {
        //拍照
        applyPermission();
    }

    @Override
    public void onBtn2() {
        //相册
        takePhoto.onEnableCompress(compressConfig, true);
        // Asks the library to correct the image's orientation before cropping.
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @Override
    public void onBtn3() {
        showToast("敬请期待");
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is used; a result without one leaves the current avatar
        // unchanged.
        if (!Utility.isEmpty(result)) {
            if (!Utility.isEmpty(result.getImage().getCompressPath())) {
                photoFile = new File(result.getImage().getCompressPath());
                // Clearing the URL makes the next Done tap take the upload path instead of sending
                // the old WeChat avatar URL.
                vo.setUrl("");
                vo.setFile(photoFile);
                ImageUtils.setImageUrl(vo.getFile().getPath(), iv_head_photo, R.mipmap.customer_head);
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /**
     * 申请权限
     */
    public void applyPermission() {
        // Camera capture starts only once CAMERA is granted; otherwise request code 1 is raised
        // and capture resumes in onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            takePhoto.onEnableCompress(compressConfig, true);
            takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result decides on the camera flow. On
        // denial, the app's system settings page is opened with a toast.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            takePhoto.onEnableCompress(compressConfig, true);
            takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            showToast("开启该权限才能正常使用APP");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding first lets the library finish the capture, pick or crop and call takeSuccess.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void qiNiuSuccess(String url) {
        // Continues the registration that Done deferred until the upload finished.
        showProgress();
        Api.register(this, this, phoneNumber, password, vo.getUrl(), name, gender, map);
    }

    @Override
    public void qiNiuFail() {
    }

    @Override
    public void onSucceed(JSONObject object, String command) {
        // Progress is closed for every command before branching.
        closeProgress();
        switch (command) {
            case Urls.REGISTER_ID:
                //注册
                String mag = object.optString("mag");
                String token = object.optString("token");
                // Only a mag equal to MAG_SUCCESS continues; any other reply ends here silently,
                // and the user stays on the form.
                if (!Utility.isEmpty(mag)) {
                    if (mag.equals(Urls.MAG_SUCCESS)) {
                        showToast("注册成功");
                        PersonDetailInfoVO guideInfo = JsonParse.getGuideInfo(object, "user");
                        guideInfo.setToken(token);
                        // The typed name overrides the name in the parsed user record before the
                        // login info is saved.
                        guideInfo.setName(name);
                        LoginInfoSaveUtils.saveLoginInfo(this, guideInfo, token);
                        MyJPushUtils.setJPushTag(this);
                        Api.inviteJoinStore(this, this, "5", "");
                    }
                }
                break;
            case Urls.GET_TOKEN_WEB_ID:
                //获取七牛token
                String Token = object.optString("token");
                String spaceUrl = object.optString("spaceUrl");
                Api.i = 0;
                // The upload reports back through this activity's qiNiuSuccess, which then calls
                // register.
                Api.UploadQiNiu(this, spaceUrl, vo, Token, 1, this);
                break;
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                //进入加入门店界面
                LoginInfoSaveUtils.startJoinStoreModeAct(this, object);
                // The two binding screens are removed by name so that they do not stay under the
                // store-joining screen.
                MyApplication.activityTaskManager.removeActivity("BindingPhoneActivity");
                MyApplication.activityTaskManager.removeActivity("BindingPhoneCodeActivity");
                closeActivity();
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide progress; the form keeps its input, and Done can be tapped again.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

}
