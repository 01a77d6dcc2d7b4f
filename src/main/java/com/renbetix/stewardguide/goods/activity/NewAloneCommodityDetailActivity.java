/*
 * Shows one product's detail page inside an embedded web view and connects actions on that page,
 * the bottom button bar and share dialogs back to native screens and server calls. onCreate reads
 * the intent extras, sends a request for the product's order entity, loads the page URL and
 * registers the JavaScript bridge objects. Server replies come back through onSucceed, keyed by
 * request type, and every bridge callback moves onto the UI thread before it touches activity
 * state. Shared fields link lifecycle, click and bridge callbacks: goodsVo is filled by the
 * order-goods reply, isRefresh asks the next onResume to reload the page, and isGoodsPush with
 * clickShareDialog track product-share dialogs. onStop saves view statistics and turns JavaScript
 * off, onResume turns it back on, and onDestroy removes the SMS observer that is registered once
 * the SMS permission is granted.
 */
package com.renbetix.stewardguide.goods.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.activity.VideoPlayActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnButtonDialogListener;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.statistics.entity.GuideViewCountVO;
import com.renbetix.stewardguide.system.reciver.SmsObserver;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.SaveList;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.VideoUtils;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.activity.MarketingTicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @class describe  商品详情界面(新h5)
 */
public class NewAloneCommodityDetailActivity extends BaseActivity implements View.OnClickListener, OnButtonDialogListener, NetWorkListener, OnSmsSendListener, CompoundButton.OnCheckedChangeListener, ShareDialogListener, PushWorkListener {
    private TextView tv_title_left, tv_push, tv_submit, tv_order, tv_comment , tv_title , affirm;
    /**
     * Title-bar check box used as the favourite toggle; its checked state drives the add and
     * delete requests in onCheckedChanged.
     */
    private CheckBox tv_title_right ;
    /**
     * recommendId is set by the clickCompile bridge and forwarded to the photo editor, filename
     * and timer come from a video capture result, and type and infoId come from the intent and
     * decide what jumpToTradeInfo does.
     */
    private String recommendId, goodsId, infoId, type, filename, timer ;
    public PopupWindow popupWindow;
    private TTicketInfoVO tTicketInfoVO ;
    private TNewsEntity shareNewsEntity ;
    private StatisticsDataUtils sdUtils ;
    private GuideViewCountVO vo;
    private ToolBoxUtils toolBoxUtils;
    private X5WebView webView ;
    /**
     * Set to true before leaving for screens whose edits should show on return; onResume then
     * reloads the page once and resets it.
     */
    private boolean isRefresh = false ;
    /**
     * Stays null until the order-goods reply is parsed; most actions check it and do nothing or
     * show a toast while it is null.
     */
    private CreateOrderEntity goodsVo ;
    /**
     * Reused for every order click and cleared each time, so it holds at most the current product.
     */
    private List<CreateOrderEntity> choose = new ArrayList<>();
    private ToolBoxEntity paramsEntity;
    private LinearLayout button ;
    private TalkWordsVO talkWordsVO ;
    private SmsObserver smsObserver;
    /**
     * flag starts true and becomes false after an SMS send report of type -1. clickShareDialog is
     * handed to showRecordDialog on each resume and replaced by its result. isGoodsPush is true
     * only after the push button opens a product share, so clickShareModeListener marks
     * clickShareDialog only for that case.
     */
    private boolean flag = true, clickShareDialog = false , isGoodsPush = false;
    /**
     * Kept in a field so onDestroy unregisters the observer on the same resolver it was registered
     * on.
     */
    private ContentResolver contentResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_new_alone_commodity_detail);
        // Must run first because it reads goodsId from the intent; the request, the page URL and
        // the click counter below all use that id.
        init();
        // Runs asynchronously; the reply arrives in onSucceed under CREATE_ORDER_GOODS_LIST_ID and
        // fills goodsVo, so until then the favourite, order and confirm actions all see null.
        Api.createOrderGoodsList(this, null, this, "", "", goodsId);
        setWebView();
        setListener();
        // Counts one click for this product each time the screen is created, passing "1" as given.
        sdUtils.saveClickNumber(goodsId, "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared push type every time this screen comes back to the front.
        Urls.pushType = "";
        // Restarts the viewing timer so stay time is measured from the latest resume.
        sdUtils.setStartTime(System.currentTimeMillis());
        // Turns JavaScript back on because onStop turns it off.
        webView.getSettings().setJavaScriptEnabled(true);
        // Reloads only when a refresh was requested and no recorded video name is pending. Trace
        // after a video capture: isRefresh is true and filename is "x", so this resume takes the
        // else branch and clears filename; the next resume then reloads the page and resets
        // isRefresh.
        if (isRefresh && Utility.isEmpty(filename)){
            webView.reload();
            isRefresh = false ;
        } else {
            filename = "";
        }
        // Passes the current share-click state in and stores the value that showRecordDialog
        // returns.
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        sdUtils = StatisticsDataUtils.getInstance();
        goodsId = getIntent().getStringExtra("commodityId");
        infoId = getIntent().getStringExtra("infoId");
        type = getIntent().getStringExtra("type");
        paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");
        // Overwrites the send id with this product's id so records made from this screen refer to
        // it.
        if (paramsEntity != null){
            paramsEntity.setSendId(goodsId);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (CheckBox) findViewById(R.id.tv_title_right);
        tv_push = (TextView) findViewById(R.id.tv_push);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        webView = (X5WebView) findViewById(R.id.webView);
        affirm = (TextView) findViewById(R.id.affirm);
        button = (LinearLayout) findViewById(R.id.mLinearLayout);
        // In either of these app modes the bottom bar is hidden, still taking its space because it
        // is INVISIBLE, and only the confirm button is shown.
        if (MyApplication.isFlag() || MyApplication.isLine() ) {
            button.setVisibility(View.INVISIBLE);
            affirm.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            affirm.setVisibility(View.GONE);
        }
        contentResolver = getContentResolver();
        // Asks for SMS read access at start-up; once it is granted, CallPhoto registers the SMS
        // observer a single time.
        CallPhoto(new String[]{Manifest.permission.READ_SMS},"短信");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_push.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        affirm.setOnClickListener(this);
        tv_title_right.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the order-goods reply arrives, toggling changes only the box and sends no
        // request.
        if (goodsVo == null) {
            return;
        }
        if (isChecked) {
            // Adds only when the server marked the product as not favourited ("N"). This also
            // covers onSucceed checking the box for a product already marked "Y": that fires this
            // listener, but no duplicate add request is sent.
            if (Utility.isNotEmpty(goodsVo.getIsMyself())
                    && goodsVo.getIsMyself().equals("N")) {
                Api.addCar(this, null, this, goodsVo.getGoodsId());

            }
        } else {
            // Unchecking always sends a delete request, whatever the current isMyself value.
            Api.deleteCar(this, this, goodsVo.getGoodsId());
        }
    }

    private void setWebView() {
        // Builds the page URL from goodsId, type and infoId with an empty fourth argument, then
        // appends the stored versionNumber preference as versionNumberA, which is empty if that
        // preference was never saved.
        String url = ShareDialogUtils.getGoodsPath(goodsId , type , infoId , "") + "&versionNumberA="+ PreferenceUtils.getPrefString(MyApplication.getContext(),"versionNumber","");
        webView.loadUrl(url);
        // Each object is exposed to the page under the given name, and the page calls its
        // @JavascriptInterface methods, for example compile.clickCompile(id) or
        // img.getImgSrc(url).
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "compile");
        webView.addJavascriptInterface(new BrandStoreJavaScriptInterface(), "brandStore");
        webView.addJavascriptInterface(new SystemRecommendJavaScriptInterface(), "systemRecommend");
        webView.addJavascriptInterface(new InfoJavaScriptInterface(), "info");
        webView.addJavascriptInterface(new ImgJavaScriptInterface(), "img");
        webView.addJavascriptInterface(new ClientActInfoJavaScriptInterface(), "htmlTradeInfo");
        webView.addJavascriptInterface(new clickTalk(), "writeClipBoard");
        webView.addJavascriptInterface(new ticket(), "goToCoupon");
        webView.addJavascriptInterface(new pushInfo(), "goToNews");
        webView.addJavascriptInterface(new GoodsSpec(), "changeGoodsSpec");
        webView.addJavascriptInterface(new goToNativeWordsList(), "goToNativeWordsList");
        // The progress indicator opens when a page starts and closes on finish or on an error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeProgress();
                // An error code of 0 is ignored; any other code hides the web view and shows the
                // network-lost dialog.
                if (errorCode != 0){
                    webView.setVisibility(View.GONE);
                    DialogUtils.cancelDialog(NewAloneCommodityDetailActivity.this, "亲，网络走丢了，请检查网络");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgress();
            }
        });
    }

    /**
     * @describe 修改本地GoodsEntity信息
     */
    private void updateGoodsEntity(CreateOrderEntity goodsEntity , JSONObject jsonObject){
        // A null entity is skipped.
        if (goodsEntity != null){
            // An empty quantity becomes zero; text that is not a number makes BigDecimal throw,
            // and the GoodsSpec caller catches that. Example: {"quantity":"3","specId":"A1"} sets
            // the entity quantity to 3 and every inventory entry with specId A1 to 3.
            goodsEntity.setQuantity(!Utility.isEmpty(jsonObject.optString("quantity"))?new BigDecimal(jsonObject.optString("quantity")) :BigDecimal.ZERO);
            String specId = jsonObject.optString("specId");
            // Every inventory entry whose specId matches is updated, not only the first one.
            for (InventoryMapVO inventoryMapVO : goodsEntity.getInventoryList()){
                if(inventoryMapVO.getSpecId().equals(specId)) {
                    inventoryMapVO.setQuantity(goodsEntity.getQuantity());
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回键
                // The title back button walks back through web history first and closes the screen
                // only when there is none.
                if (webView.canGoBack()){
                    webView.goBack();
                } else {
                    closeActivity();
                }
                break;
            case R.id.tv_push://加入推单
                // A product marked invalid ("Y") cannot be pushed. Otherwise a product share
                // dialog of content type "1" opens, and if goodsVo is still null it carries a null
                // GoodsVO.
                if (goodsVo != null && !Utility.isEmpty(goodsVo.getIsInvalid()) && goodsVo.getIsInvalid().equals("Y")) {
                    showToast("商品已售罄，无法推送");
                } else {
                    // Marks this share as a product push so clickShareModeListener records the
                    // dialog click.
                    isGoodsPush = true;
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    shareDialogEntity.setContentType("1");
                    shareDialogEntity.setGoodsVO(goodsVoChangDetailVo());
                    ShareDialogUtils.startShareDialog(this, null, shareDialogEntity, paramsEntity);
                }
                break;
            case R.id.tv_submit://提交
                // Asks for a page reload when this screen comes back from the photo screen.
                isRefresh = true;
                Intent intentSub = new Intent(this, CommodityPhotoActivity.class);
                intentSub.putExtra("goodsId", goodsId);
                startActivity(intentSub, this);
                break;
            case R.id.tv_order://订单
                // Cleared first so the order is created for this product alone.
                choose.clear();
                if (goodsVo != null){
                    choose.add(goodsVo);
                    OrderUtils.toCreateOrder(this, null, null, choose);
                }else {
                    showToast("该件商品暂无库存");
                }
                break;
            case R.id.tv_comment://编辑
                // The edit request is sent only when the permission check passes; its reply opens
                // AddGoodsActivity under COMPILE_GOODS_ENTITY_ID.
                if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.BJSP.toString())) {
                    Api.compileGoodsEntity(this, this, goodsId);
                }
                break;
            case R.id.affirm://确认
                if (goodsVo != null) {
                    // Stores the loaded product and removes the named screens from the task
                    // manager before closing; nothing happens while goodsVo is null.
                    SaveList.setAddCommodity(goodsVo);
                    ActivityTaskManager.removeActivity("BrandListActivity");
                    ActivityTaskManager.removeActivity("SearchActivity");
                    ActivityTaskManager.removeActivity("HomePageActivity");
                    ActivityTaskManager.removeActivity("GoodsListActivity");
                    closeActivity();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as the title back button: web history first, then close.
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            closeActivity();
        }
    }

    @Override
    public void onSucceed(JSONObject result, String type) {
        // Closes the progress indicator for every reply type, including types that no case below
        // handles.
        closeProgress() ;
        switch (type) {
            case Urls.COMPILE_COMMODITY_ID: {//编辑推荐内容
                // A reply without a "list" object does nothing.
                JSONObject json = result.optJSONObject("list");
                if (json != null) {
                    isRefresh = true;
                    String description = json.optString("description");
                    ArrayList<CodeVo> codes = new ArrayList<>();
                    // The classify codes are parsed from the whole result, not from the "list"
                    // object.
                    JsonParse.getGoodsTalkClassifyOrTag(codes, null, null, result);
                    List<CommodityFileVO> fileList = JsonParse.getCompileNewCoomodityPic(json);
                    // The photo editor opens only when a file list was parsed, and it receives the
                    // recommendId saved by the clickCompile bridge.
                    if (fileList != null) {
                        Intent intentCP = new Intent(this, CommodityPhotoActivity.class);
                        intentCP.putExtra("goodsId", goodsId);
                        intentCP.putExtra("recommendId", recommendId);
                        intentCP.putExtra("description", description);
                        intentCP.putExtra("classifyList", codes);
                        intentCP.putExtra("list", (Serializable) fileList);
                        startActivity(intentCP, this);
                    }
                }
                break;
            }
            case Urls.COMMODITY_ADDCART_ID: {//添加收藏
                if (goodsVo != null){
                    // Updates the local flag so later toggles and the initial check use the new
                    // state.
                    goodsVo.setIsMyself("Y");
                }
                showToast("已收藏");
                break;
            }
            case Urls.DELETE_CART_DATA_ID: {//取消收藏
                if (goodsVo != null) {
                    goodsVo.setIsMyself("N");
                }
                showToast("取消收藏");
                break;
            }
            case Urls.COMPILE_GOODS_ENTITY_ID: {//跳转至编辑页面
                PutawayGoodsVO putawayGoodsVO = JsonParse.getCompileGoodsEntity(result);
                if (putawayGoodsVO != null) {
                    Intent intent = new Intent(this, AddGoodsActivity.class);
                    intent.putExtra("entity", putawayGoodsVO);
                    intent.putExtra("goodsModeCode", "ALL");
                    startActivity(intent, this);
                }
                break;
            }
            case Urls.CREATE_ORDER_GOODS_LIST_ID: {//刚跳转详情界面
                // A reply that parses to null shows a dialog and returns before the title is set.
                goodsVo = JsonParse.getCreateOrderGoodsBean(null, result);
                if (goodsVo == null) {
                    DialogUtils.cancelDialog(this, "商品信息不存在,请重新查询");
                    return;
                }
                if (Utility.isNotEmpty(goodsVo.getIsMyself()) && goodsVo.getIsMyself().equals("Y")) {
                    // setChecked fires onCheckedChanged, but because isMyself is "Y" no add
                    // request is sent.
                    tv_title_right.setChecked(true);
                }
                tv_title.setText(goodsVo.getGoodsName());
                break;
            }
        }
    }

    /**
     * Failures and errors only close the progress indicator; no message is shown.
     */
    @Override public void onFail() {closeProgress();}
    @Override public void onError(Exception e) {closeProgress();}

    @Override
    public void WorkListener(Dialog dialog, int objFlag, TTicketInfoVO tTicketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Handles share-dialog choices 1, 2, 4 and 8; any other value does nothing.
        switch (objFlag) {
            case 1://微信好友
                // Shares the talk words saved by the writeClipBoard bridge, tagged "weChart", then
                // dismisses the dialog.
                OrderUtils.shareGoodsTalkMethod(this, dialog, talkWordsVO, goodsId, Wechat.NAME, "weChart");
                if (dialog != null){dialog.dismiss();}
                break;
            case 2://短信
                // Requests SMS access again so the observer is registered if access is granted
                // now; the observer is still created only once.
                CallPhoto(new String[]{Manifest.permission.READ_SMS},"短信");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:"));
                // The message body is the copied talk words, or empty when none were received.
                intent.putExtra("sms_body", talkWordsVO != null ? talkWordsVO.getContent() : "");
                startActivity(intent);
                if (dialog != null){dialog.dismiss();}
                break;
            case 4://取消
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 8://微信群
                // Here the dialog is passed on and is not dismissed in this method.
                OrderUtils.shareGoodsTalkWeWork(dialog, this, talkWordsVO);
                break;
        }
    }


    /**
     * Copies six fields from the order entity into a GoodsVO for share dialogs, or returns null
     * when goodsVo is not loaded.
     */
    private GoodsVO goodsVoChangDetailVo(){
        GoodsVO vo = null ;
        if (goodsVo != null){
            vo = new GoodsVO();
            vo.setId(goodsVo.getGoodsId());
            vo.setBrandName(goodsVo.getBrandName());
            vo.setCurrentPrice(goodsVo.getCurrentPrice());
            vo.setPicOne(goodsVo.getSmallPic());
            vo.setGoodsName(goodsVo.getGoodsName());
            vo.setActPrice(goodsVo.getActPrice());
        }
        return vo ;
    }

    @Override
    public void onDialogButton1(String dialogType) {//优惠券弹框
        // Reacts only to dialog type "4"; this button shares the coupon saved by the goToCoupon
        // bridge as content type "5".
        if (dialogType.equals("4")) {
            isGoodsPush = false ;
            ShareDialogEntity dialogEntity = new ShareDialogEntity();
            dialogEntity.setContentType("5");
            dialogEntity.settTicketInfoVO(tTicketInfoVO);
            ShareDialogUtils.startShareDialog(this, null, dialogEntity);
        }
    }

    @Override
    public void onDialogButton2(String dialogType) {//优惠券弹框
        // For dialog type "4" this button shares the product as content type "1" instead, with
        // isGoodsPush left false.
        if (dialogType.equals("4")) {
            isGoodsPush = false ;
            ShareDialogEntity dialogEntity = new ShareDialogEntity();
            dialogEntity.setContentType("1");
            dialogEntity.setGoodsVO(goodsVoChangDetailVo());
            ShareDialogUtils.startShareDialog(this, null, dialogEntity, paramsEntity);
        }
    }

    @Override
    public void onDialogButton3(String dialogType) {}
    @Override
    public void onDialogCancel(String dialogType) {}

    /**
     * 授权成功才会执行接下来的行为
     */
    public void CallPhoto(String[] permissions, final String type){
        // Saves the current goodsId under "goodsId" in preferences before every permission
        // request, whatever the type.
        PreferenceUtils.setPrefString(this, "goodsId", goodsId);
        requestPermission(permissions, new PermissionHandler() {
            @Override
            public void onGranted() {
                if (type.equals("视频")){
                    isRefresh = true;
                    VideoUtils.startVideoCaptureActivity(NewAloneCommodityDetailActivity.this);
                } else if (type.equals("短信")){
                    if (smsObserver == null){
                        smsObserver = new SmsObserver(NewAloneCommodityDetailActivity.this, NewAloneCommodityDetailActivity.this, null, new Handler(), NewAloneCommodityDetailActivity.this);
                        contentResolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
                    }
                }
            }

            @Override
            public void onDenied() {
                // A denial sends the user to this app's settings page.
                showToast("开启该权限才能正常使用APP");
                Intent appDetailSettingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appDetailSettingIntent.setData(Uri.fromParts("package",getPackageName(), null));
                startActivity(appDetailSettingIntent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancel, shows the failure toast.
        if (resultCode == Activity.RESULT_OK) {//录像成功
            isRefresh = true;
            // isRefresh is set even when no file name comes back; the player opens only when a
            // file name is present.
            filename = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
            timer = data.getStringExtra("time");
            if(!Utility.isEmpty(filename)) {
                Intent intentVideo = new Intent(this, VideoPlayActivity.class);
                intentVideo.putExtra("filename", filename);
                intentVideo.putExtra("timer",timer);
                startActivity(intentVideo, this);
            }
        } else {//录像失败
            showToast("拍摄失败，请稍后再试");
        }
    }

    public boolean getFlag() {return flag;}

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    @Override
    public void smsSend(int type) {
        // Only a report of type -1 acts: flag becomes false, the talk words are saved tagged
        // "msg", the stored temporary share data is pushed and "8" is reported.
        if (type == -1) {
            flag = false ;
            OrderUtils.saveGoodsTalkData(talkWordsVO, goodsId, "msg");
            Api.goodsTalkPush( this, PreferenceUtils.getPrefString(this, "temporary_share_data", ""));
            HttpUtils.recomder("8", "");
        }
    }


    /**
     * @describe 页面跳转其他界面时 保存浏览统计
     */
    private void createVo(){
        // Records a view only after goodsVo has loaded, using the product id, type "1" and the
        // product name.
        if(goodsVo!=null){
            vo= new GuideViewCountVO();
            vo.setId(goodsId);
            vo.setType("1");
            vo.setTitle(goodsVo.getGoodsName());
            sdUtils.saveClick(this, vo);
        }
    }

    /**
     * @describe 调用网页 复制商品文字
     */
    final class clickTalk {
        clickTalk() {}
        @JavascriptInterface
        public void writeClipBoard(final String result) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utility.isEmpty(result)) {
                        talkWordsVO = JsonParse.getGoodsTalkEntity(result);
                        DialogUtils.showDialogShare(NewAloneCommodityDetailActivity.this, NewAloneCommodityDetailActivity.this, null, NewAloneCommodityDetailActivity.this,"3", null ,null);
                    }
                }
            });
        }
    }

    /**
     * 点击查看活动资讯
     */
    final class ClientActInfoJavaScriptInterface {
        ClientActInfoJavaScriptInterface() {
        }

        @JavascriptInterface
        public void jumpToTradeInfo() {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // type comes from the intent: "1" opens the native information screen with
                    // infoId, "2" calls the page's showActivityInfo function, any other value does
                    // nothing, and an empty type shows a toast.
                    if (!Utility.isEmpty(type)) {
                        switch (type) {
                            case "1"://资讯———>跳转到普通的咨询详情界面
                                //调起客户端资讯界面并跳转
                                Intent intent = new Intent(NewAloneCommodityDetailActivity.this, InformationDetailActivity.class);
                                intent.putExtra("nid", infoId);
                                startActivity(intent, NewAloneCommodityDetailActivity.this);
                                break;
                            case "2"://活动  ---->资讯中的活动咨询
                                // String.valueOf turns a missing infoId into the text "null", and
                                // toJsStringLiteral quotes it so the page receives a string.
                                webView.loadUrl("javascript:showActivityInfo(" + toJsStringLiteral(String.valueOf(infoId)) + ")");
                                break;

                            default:
                                break;
                        }
                    } else {
                        showToast("暂无资讯");
                    }
                }
            });
        }
    }

    /**
     * 判断智番导引中是否有推荐
     */
    final class SystemRecommendJavaScriptInterface {
        @JavascriptInterface
        public void systemRecommend(final String type, final String goodsId, String content) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utility.isEmpty(type) && !Utility.isEmpty(goodsId)) {
                        Intent intent = new Intent(NewAloneCommodityDetailActivity.this, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", goodsId);
                        startActivity(intent, NewAloneCommodityDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 品牌推荐
     */
    final class BrandStoreJavaScriptInterface {
        @JavascriptInterface
        public void brandStore(final String brandId, final String brandName) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both values must be present, but only brandId goes into the product-list
                    // request, which uses model code "ALL".
                    if (!Utility.isEmpty(brandId) && (!Utility.isEmpty(brandName))) {

                        StartGoodsListEntity startGoodsListEntity= new StartGoodsListEntity();
                        startGoodsListEntity.setUrl(Urls.TYPE_TO_GOODS);
                        startGoodsListEntity.setGoodsModelCode("ALL");
                        startGoodsListEntity.setBrandId(brandId);
                        StartActivity.startGoodsList(NewAloneCommodityDetailActivity.this,startGoodsListEntity);

                    }
                }
            });
        }
    }

    /**
     * 获取网页中图片的url
     */
    final class ImgJavaScriptInterface {
        @JavascriptInterface
        public void getImgSrc(final String imgSrc) {
            NewAloneCommodityDetailActivity.this
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!Utility.isEmpty(imgSrc)) {
                                Intent intent = new Intent(NewAloneCommodityDetailActivity.this, PhotoActivity.class);
                                intent.putExtra("url", imgSrc);
                                startActivity(intent, NewAloneCommodityDetailActivity.this);
                            }
                        }
                    });
        }
    }

    /**
     * 智番导引跳转到资讯详情
     */
    final class InfoJavaScriptInterface {
        @JavascriptInterface
        public void info(final String newsId) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utility.isEmpty(newsId)) {
                        Intent intent = new Intent(NewAloneCommodityDetailActivity.this, InformationDetailActivity.class);
                        intent.putExtra("nid", newsId);
                        startActivity(intent, NewAloneCommodityDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 点击编辑后调用app接口获取推荐内容
     */
    final class DemoJavaScriptInterface {
        DemoJavaScriptInterface() {
        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void clickCompile(final String id) {
            NewAloneCommodityDetailActivity.this
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!Utility.isEmpty(id)) {
                                recommendId = id;
                                Api.compile(recommendId, NewAloneCommodityDetailActivity.this, NewAloneCommodityDetailActivity.this);
                            }
                        }
                    });
        }
    }

    /**
     * 点击转发指定的转发对象
     */
    final class pushInfo {
        @JavascriptInterface
        public void goToNews(final String content) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The content is parsed as a news entity and shared as content type "7"; it is
                    // not counted as a product push.
                    if (!Utility.isEmpty(content)) {
                        isGoodsPush = false ;
                        shareNewsEntity = JsonParse.getInfo(content);
                        ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                        shareDialogEntity.setContentType("7");
                        shareDialogEntity.setNewsEntity(shareNewsEntity);
                        ShareDialogUtils.startShareDialog(NewAloneCommodityDetailActivity.this, null, shareDialogEntity);
                    }
                }
            });
        }
    }

    /**
     * 点击转发进券
     */
    final class ticket {
        ticket(){

        }
        @JavascriptInterface
        public void goToCoupon(final String result) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utility.isEmpty(result)) {
                        // The ticket is kept for the dialog buttons. Customer type "2" opens the
                        // customer list with ticketId and paramsEntity; any other type opens the
                        // coupon share dialog of content type "5".
                        tTicketInfoVO = JsonParse.getTicket(result);
                        if ("2".equals(tTicketInfoVO.getCustType())){
                            Intent intent = new Intent(NewAloneCommodityDetailActivity.this, MarketingTicketCustomerListActivity.class) ;
                            intent.putExtra("ticketId", tTicketInfoVO.getTicketId()) ;
                            intent.putExtra("paramsEntity", paramsEntity) ;
                            startActivity(intent, NewAloneCommodityDetailActivity.this);
                        } else {
                            isGoodsPush = false ;
                            ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                            shareDialogEntity.setContentType("5");
                            shareDialogEntity.settTicketInfoVO(tTicketInfoVO);
                            ShareDialogUtils.startShareDialog(NewAloneCommodityDetailActivity.this, null, shareDialogEntity);
                        }

                    }
                }
            });
        }
    }

    final class GoodsSpec {
        @JavascriptInterface
        public void changeGoodsSpec(final String jsonStr) {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ignored until goodsVo has loaded. The page sends a JSON array and only its
                    // first element is applied; parse errors are printed and otherwise ignored.
                    if (!Utility.isEmpty(jsonStr) && goodsVo != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonStr);
                            updateGoodsEntity(goodsVo ,jsonArray.optJSONObject(0));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * 点击“聊天”跳转语术
     */
    final class goToNativeWordsList {
        goToNativeWordsList(){

        }
        @JavascriptInterface
        public void goToNativeWordsList() {
            NewAloneCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Asks for a page reload when this screen comes back from the talk-words list.
                    isRefresh = true;
                    Intent intent=new Intent(NewAloneCommodityDetailActivity.this, GoodsTalkListActivity.class) ;
                    intent.putExtra("goodsId",goodsId);
                    startActivity(intent,NewAloneCommodityDetailActivity.this);
                }
            });
        }
    }

    @Override
    public void clickShareModeListener() {// 是否点击了分享弹框
        // Only product pushes started from the push button mark the share dialog as clicked.
        if (isGoodsPush){ clickShareDialog = true; }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves view statistics on every stop, not only when the screen is closed.
        createVo() ;
        // JavaScript stays off while the screen is not visible; onResume turns it back on.
        webView.getSettings().setJavaScriptEnabled(false);
        OrderUtils.shareRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer exists only if the SMS permission was granted at some point, so there may
        // be nothing to unregister.
        if (smsObserver != null){
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }
}
