/*
 * Shows a promotion's detail page in a web view and lets buttons on that page open native screens.
 * inDate picks the base URL from the activity type, and setWebView adds the user, retailer,
 * activity, goods model and either toolbox or version parameters before loading it. Four
 * JavaScript objects are registered: one pushes or shares the promotion, one opens
 * PosterModuleActivity to make a poster, one lists the promotion's goods, and one opens a single
 * goods detail. Each bridge method moves its work onto the UI thread with runOnUiThread.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class PromotionDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialogListener {

    private TextView tv_title_left, tv_title;
    private X5WebView webView;
    private PromotionEntity entity;
    private String url, goodsModelCode;
    private String path;
    private ToolBoxEntity paramsEntity;
    private ToolBoxUtils toolBoxUtils;
    /**
     * Set by clickShareModeListener and passed to showRecordDialog in onResume, which stores the
     * value returned.
     */
    private boolean clickShareDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init reads the extras, inDate picks url from the entity, and fillView
        // builds the path and loads the page. inDate calls entity.getActType() directly, so the
        // "entity" extra must be present.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        init();
        inDate();
        setListener();
        fillView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示录屏生成海报弹框
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }


    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        entity = (PromotionEntity) getIntent().getSerializableExtra("entity");
        goodsModelCode = getIntent().getStringExtra("goodsModelCode");
        paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (X5WebView) findViewById(R.id.webView);
    }

    private void inDate() {
        // MS and XSZK share NEW_PROMOTION_URL and ZB uses LIVE_ADDRESS; any other or empty type
        // leaves url unset.
        if (!Utility.isEmpty(entity.getActType())) {
            switch (entity.getActType()) {
                case "MS": // 秒杀活动
                case "XSZK": //限时折扣
                    url = Urls.NEW_PROMOTION_URL;
                    break;
                case "ZB": //直播
                    url = Urls.LIVE_ADDRESS;
                    break;
            }

        }
    }


    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    private void fillView() {
        if (entity != null) {
            tv_title.setText(entity.getTitle());
            setWebView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    private void setWebView() {
        // user_id is added right after url, then retailerId from the "shopkeeper" preference,
        // actId and goodsModelCode; "&isToolBox=Y" is added when paramsEntity has a maintain type,
        // otherwise "&versionNumberA=" plus the stored version. With actId A1, goodsModelCode G2
        // and no toolbox, it ends "&actId=A1&goodsModelCode=G2&versionNumberA=" followed by the
        // version.
        path = url + PreferenceUtils.getPrefString(this, "user_id", "") + "&retailerId=" + PreferenceUtils.getPrefString(this, "shopkeeper", "")
                + "&actId=" + (entity != null ? entity.getId() : "") + "&goodsModelCode=" + goodsModelCode+ (Utility.isNotEmpty(paramsEntity) && Utility.isNotEmpty(paramsEntity.getToolBoxMaintainType()) ? "&isToolBox=Y" : "&versionNumberA=" + PreferenceUtils.getPrefString(MyApplication.getContext(), "versionNumber", ""));
        webView.loadUrl(path);
        // The second argument is the object name the page calls, and each object has one method of
        // the same name.
        webView.addJavascriptInterface(new PushPromotion(), "pushToNative");
        webView.addJavascriptInterface(new PosterModule(), "cropToNative");
        webView.addJavascriptInterface(new ActGoodsListToNativeJavaScriptInterface(), "checkToNative");
        webView.addJavascriptInterface(new GoodsDetail(), "goodsToNative");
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
                if (errorCode != 0) {
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                closeProgress();

            }
        });
    }

    final class PushPromotion {
        @JavascriptInterface
        public void pushToNative(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String tagLimit = jsonObject.optString("tagLimit");//tagLimit为0时直接分享
                        if (entity != null) {
                            //活动已结束
                            if (entity.getActStatus().equals("3")) {
                                DialogUtils.newCommodityHint(PromotionDetailActivity.this, "活动已结束,无法推送");
                            } else {

                                if ("0".equals(tagLimit)) {
                                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                                    shareDialogEntity.setContentType(entity.getActType().equals("ZB") ? "12" : "13");
                                    shareDialogEntity.setPromotionEntity(entity);
                                    shareDialogEntity.setGoodsModelCode(goodsModelCode);
                                    ShareDialogUtils.startShareDialog(PromotionDetailActivity.this, null, shareDialogEntity, paramsEntity);
                                } else {
                                    PromotionPushActivity.actionActivity(PromotionDetailActivity.this, entity, goodsModelCode, tagLimit);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    final class PosterModule {

        @JavascriptInterface
        public void cropToNative() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (entity != null) {
                        //活动已结束
                        if (entity.getActStatus().equals("3")) {
                            DialogUtils.newCommodityHint(PromotionDetailActivity.this, "活动已结束,无法生成活动海报");
                        } else {
                            Intent intent = new Intent(PromotionDetailActivity.this,PosterModuleActivity.class);
                            intent.putExtra("entity", entity);
                            intent.putExtra("goodsModelCode",goodsModelCode);
                            intent.putExtra("paramsEntity",paramsEntity);
                            startActivity(intent,PromotionDetailActivity.this);
                        }

                    }
                }
            });
        }
    }

    final class GoodsDetail {

        @JavascriptInterface
        public void goodsToNative(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing goodsId is sent as an empty string commodityId.
                        String goodId = jsonObject.optString("goodsId");
                        Intent intent = new Intent(PromotionDetailActivity.this, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", goodId);
                        startActivity(intent, PromotionDetailActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    final class ActGoodsListToNativeJavaScriptInterface {
        @JavascriptInterface
        public void checkToNative() {
            PromotionDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This local entity hides the field of the same name, so the promotion id
                        // has to be read through PromotionDetailActivity.this.entity; any
                        // exception, including a null promotion, is caught and printed.
                        StartGoodsListEntity entity = new StartGoodsListEntity();
                        entity.setUrl(Urls.TYPE_TO_GOODS);
                        entity.setName("促销活动商品");
                        entity.setGoodsModelCode(goodsModelCode);
                        entity.setGoodsActId(PromotionDetailActivity.this.entity.getId());
                        StartActivity.startGoodsList(PromotionDetailActivity.this, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void clickShareModeListener() {
        clickShareDialog = true;
    }
}
