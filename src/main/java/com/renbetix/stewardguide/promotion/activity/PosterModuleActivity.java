/*
 * Lets the user pick a poster template for a promotion, preview it in a web view, add the guide's
 * name, store, photo and a QR code, then capture the layout as a JPEG to share or save. onCreate
 * sends three requests, and each reply comes back through onSucceed, keyed by type. The template
 * list loads the first template into the web view, the profile fills the guide panel, and the
 * short link drives QR generation on a background thread. Tapping share hides the chrome, waits a
 * second, snapshots mRelativeLayout into posterFile, and opens a share popup whose choice arrives
 * in WorkListener.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.promotion.adapter.PosterModuleAdapter;
import com.renbetix.stewardguide.promotion.adapter.PosterModuleEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.renbetix.stewardguide.views.CircleImageView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class PosterModuleActivity extends BaseActivity implements NetWorkListener, View.OnClickListener, PushWorkListener {

    private TextView tv_title_left, tv_title, tv_name, tv_store, tv_share;
    private X5WebView webView;
    private RelativeLayout mRelativeLayout, mRelativeLayout_title, mRelativeLayout_share, mRecyclerView_guide_info;
    private PromotionEntity entity;
    private ToolBoxEntity paramsEntity;
    private RecyclerView mRecyclerView;
    private List<PosterModuleEntity> list = new ArrayList<>();
    private PosterModuleAdapter adapter;
    private String actId, path, guideName, guidePhoto, guideStore, shortUrl, goodsModelCode;
    private ImageView iv_code;
    private ExecutorService singleThreadExecutor;
    private File qrCode, posterFile;
    private ToolBoxUtils toolBoxUtils;
    private CircleImageView iv_photo;
    private PopupWindow popupWindow;
    /**
     * Set to true when a share to an external app is launched from WorkListener; onResume passes
     * it to showRecordDialog and stores the value returned, so the flag carries over to when the
     * user comes back.
     */
    private boolean clickShareDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_module);
        init();
        setAdapter();
        setListener();
        // The template list is requested only when a promotion entity came with the intent;
        // otherwise the list stays empty and setWebView is never called.
        if (entity != null) {
            Api.posterModuleList(this, this, entity.getActType());
        }
        Api.myInfo(this, null, this, tipDialog, false, false);
        // path here is the base promotion path built in init, with no template id, so the QR code
        // points at the promotion itself rather than a chosen template.
        Api.shortUrl(this, this, path);
    }

    /**
     * Runs on every return to this screen, including after an external share app closes, so this
     * is where a pending clickShareDialog is handled.
     */
    @Override
    public void onResume() {
        super.onResume();
        //显示录屏生成海报弹框
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }


    /**
     * Must run before setAdapter, setListener and the requests, since they use the views, intent
     * extras and path set here; actId falls back to an empty string when no entity was passed.
     */
    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        entity = (PromotionEntity) getIntent().getSerializableExtra("entity");
        goodsModelCode = getIntent().getStringExtra("goodsModelCode");
        paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (X5WebView) findViewById(R.id.webView);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
        mRelativeLayout_title = (RelativeLayout) findViewById(R.id.include);
        mRelativeLayout_share = (RelativeLayout) findViewById(R.id.mRelativeLayout_share);
        mRecyclerView_guide_info = (RelativeLayout) findViewById(R.id.mRecyclerView_guide_info);
        iv_photo = (CircleImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_store = (TextView) findViewById(R.id.tv_store);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_share = (TextView) findViewById(R.id.tv_share);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        actId = entity != null ? entity.getId() : "";
        tv_title.setText("选择海报模块");
        //改变透明
        mRelativeLayout_share.setAlpha(0.7f);
        //路径
        path = ShareDialogUtils.getPromotionPath(actId,goodsModelCode);
    }

    /**
     * Called only after a profile reply with a non-empty name; R.mipmap.head is passed to
     * ImageUtils along with the photo URL.
     */
    private void fillView() {
        tv_name.setText(guideName);
        tv_store.setText(guideStore);
        ImageUtils.setImageUrl(guidePhoto, iv_photo, R.mipmap.head);
    }

    private void setAdapter() {
        // A single-row horizontal staggered grid, so templates scroll sideways as one strip.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter holds this same list instance, which JsonParse.promotionList fills in place,
        // so notifyDataSetChanged is enough to show the parsed templates; assigning a new list to
        // the field would leave the adapter on the old one.
        adapter = new PosterModuleAdapter(this, getLayoutInflater(), list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        tv_share.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        adapter.setOnItemClickListener(new PosterModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PosterModuleEntity moduleEntity = list.get(position);
                // The URL is rebuilt from the base path on each click, so template ids never pile
                // up; choosing a template with id 7 loads the base path plus "&templateId=7".
                path = ShareDialogUtils.getPromotionPath(actId,goodsModelCode) + "&templateId=" + moduleEntity.getId();
                webView.loadUrl(path);
            }
        });
    }

    /**
     * Shows the progress dialog when each page starts and hides it on finish or error; any
     * non-zero error code hides the web view, and nothing in this class makes it visible again.
     */
    private void setWebView() {
        webView.loadUrl(path);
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


    @Override
    public void onSucceed(JSONObject object, String type) {
        closeProgress();
        String mag = object.optString("mag");
        switch (type) {
            case Urls.POSTER_MODULE_LIST_ID://海报模块
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    JsonParse.promotionList(list, object);
                    if (list != null && !list.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        // The first template is previewed by default, using the same URL form that
                        // item clicks use for other positions.
                        PosterModuleEntity moduleEntity = list.get(0);
                        path = ShareDialogUtils.getPromotionPath(actId,goodsModelCode) + "&templateId=" + moduleEntity.getId();
                        setWebView();
                    }
                } else {
                    showToast(object.optString("msg"));
                }
                break;
            case Urls.MY_ID://获取个人信息
                guideName = object.optString("name");
                guidePhoto = object.optString("photo");
                guideStore = object.optString("storeName");
                // A reply without a name leaves the guide panel as laid out.
                if (!Utility.isEmpty(guideName)) {
                    fillView();
                }
                break;
            case Urls.SHORT_URL_ID://获取短链接
                shortUrl = object.optString("shortUrl");
                // With no short link, no QR code is made and iv_code keeps its layout image.
                if (!Utility.isEmpty(shortUrl)) {
                    createCode();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_share:
                // Hides the share bar and title bar, stretches the web view to fill the parent
                // with no margins, and shows the guide info panel, so the snapshot holds only the
                // poster and guide details; none of this is undone afterwards.
                showProgress();
                mRelativeLayout_share.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(layoutParams);
                mRecyclerView_guide_info.setVisibility(View.VISIBLE);
                mRelativeLayout_title.setVisibility(View.GONE);
                // The one-second delay lets the changed layout be drawn before the snapshot is
                // taken; capturing at once could pick up the old layout.
                mRelativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If no bitmap could be made, saveFile clears posterFile; the popup still
                        // opens, but its share and save choices then do nothing.
                        saveFile(getViewBitmap());
                        popupWindow = DialogUtils.sharePromotion(PosterModuleActivity.this,PosterModuleActivity.this,paramsEntity);
                        popupWindow.showAtLocation(mRelativeLayout, Gravity.BOTTOM, 0, 0);
                        closeProgress();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * 生成二维码并保存本地
     */
    private void createCode() {
        // The executor is created once and reused, so QR tasks from repeated short-link replies
        // run one at a time, in order.
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        // saveCode runs on the UI thread before the task is queued, so qrCode is already set when
        // the background thread reads it.
        saveCode();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Writes a 200x200 code for shortUrl to qrCode's path, passing the launcher icon
                // bitmap along; the image view is updated on the UI thread and only if the call
                // reports success.
                boolean bool = QRCodeUtil.createQRImage(shortUrl, 200, 200, bmp, qrCode.getPath());
                if (bool) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_code.setImageBitmap(BitmapFactory.decodeFile(qrCode.getPath()));
                        }
                    });
                }
            }
        });
    }


    /**
     * 二维码保存路径
     */
    public void saveCode() {
        // Uses a photoCache folder at the root of external storage; mkdir creates one level only,
        // and its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), "photoCache");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file name is fixed, so each new code overwrites the last one.
        qrCode = new File(dir, "qrCode.png");
    }


    /**
     * 保存图片到本地
     */
    public void saveFile(Bitmap bm) {
        // A null bitmap clears posterFile, so a poster from an earlier snapshot is not shared by
        // mistake.
        if (bm == null) {
            posterFile = null;
            return;
        }
        // When newCommodityDic returns null, posterFile stays null and the bitmap is not recycled.
        posterFile = ImageUtils.newCommodityDic();
        if (posterFile != null) {
            try {
                FileOutputStream out = new FileOutputStream(posterFile);
                // JPEG at quality 100; write failures are only printed, and posterFile still
                // points at the file afterwards.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is recycled here, so the caller must not use it after saveFile returns.
            ImageUtils.recycleBitmap(bm);
        }
    }

    /**
     * 开启view的缓存，生成bitmap
     */
    public Bitmap getViewBitmap() {
        // Clearing focus and the pressed state keeps highlight states out of the snapshot.
        mRelativeLayout.clearFocus();
        mRelativeLayout.setPressed(false);
        //能够生成缓存
        boolean willNotCache = mRelativeLayout.willNotCacheDrawing();
        mRelativeLayout.setWillNotCacheDrawing(false);
        //设置缓存颜色
        int color = mRelativeLayout.getDrawingCacheBackgroundColor();
        // The cache is built on a transparent (0) background; a cache built earlier with another
        // background colour is destroyed first so it gets rebuilt.
        mRelativeLayout.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            mRelativeLayout.destroyDrawingCache();
        }
        mRelativeLayout.buildDrawingCache();
        Bitmap bmp = mRelativeLayout.getDrawingCache();
        if (bmp == null) return null;
        // The cache is copied because it is destroyed on the next line; the cache settings are
        // then restored to what they were on entry.
        Bitmap bitmap = Bitmap.createBitmap(bmp);
        mRelativeLayout.destroyDrawingCache();
        mRelativeLayout.setWillNotCacheDrawing(willNotCache);
        mRelativeLayout.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public void WorkListener(Dialog dialog, int type, TTicketInfoVO invitationEntity, GoodsDetailVO invitationCardTypeEntity) {
    // type :0 微信好友 1 微信群 2 朋友圈 3 保存照片
    // 4 关闭 8 企业微信
        switch (type) {
            case 0:
            case 1:
            case 2:
                // Types 0 to 2 go to OrderUtils.sharePosterMethod unchanged, so the target is
                // chosen there by type.
                if (posterFile != null) {
                    clickShareDialog = true;
                    OrderUtils.sharePosterMethod(this, null, type, posterFile.getPath());
                }
                break;
            case 3://保存
                if (posterFile == null) {
                    break;
                }
                try {
                    // Adds the poster to the media store; a FileNotFoundException is only printed,
                    // and the scan broadcast and success toast still follow.
                    MediaStore.Images.Media.insertImage(getContentResolver(), posterFile.getAbsolutePath(),
                            posterFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Asks the media scanner to index the file at posterFile's path.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(posterFile.getPath()));
                intent.setData(uri);
                sendBroadcast(intent);
                showToast("保存成功");
                break;
            case 4: //关闭
                closeActivity();
                break;
            case 8://企业微信
                if (posterFile == null) {
                    break;
                }
                clickShareDialog = true;
                // Unlike the other shares, this one passes the popup's dialog on to OrderUtils.
                OrderUtils.shareImgWeWork(dialog, this,posterFile.getPath());
                break;
        }
    }
}
