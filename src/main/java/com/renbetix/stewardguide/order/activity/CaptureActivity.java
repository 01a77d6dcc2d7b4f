/*
 * Scans barcodes from the camera preview or from a picked image, and either hands one code back to
 * the caller or collects the goods that codes resolve to. Once the preview surface exists, the
 * camera starts and one frame is requested. onPreviewFrame decodes that frame on a DecodeThread,
 * and a failed decode asks for the next frame, so scanning loops until a code is read. When the
 * logisticsFlag extra is set, a decoded code is returned at once. Otherwise it is looked up on the
 * server, onSucceed adds the goods to chooseList, and a dialog whose callbacks resume scanning,
 * build an order or close is shown. isDecoding keeps startCamera from requesting another frame
 * while one is being decoded.
 */
package com.renbetix.stewardguide.order.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnCaptureListener;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.code.CameraManager;
import com.renbetix.stewardguide.system.code.CaptureView;
import com.renbetix.stewardguide.system.code.DecodeListener;
import com.renbetix.stewardguide.system.code.DecodeThread;
import com.renbetix.stewardguide.system.code.DocumentUtil;
import com.renbetix.stewardguide.system.code.LuminanceSource;
import com.renbetix.stewardguide.system.code.PlanarYUVLuminanceSource;
import com.renbetix.stewardguide.system.code.PreviewFrameShotListener;
import com.renbetix.stewardguide.system.code.RGBLuminanceSource;
import com.renbetix.stewardguide.system.code.Size;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.MySurfaceVivew;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * The activity is its own listener for the surface, camera frames, decode results, the result
 * dialog, clicks and network replies, so all of the scan state lives in the fields below.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, PreviewFrameShotListener, DecodeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, OnCaptureListener, NetWorkListener {
    private MySurfaceVivew previewSv;
    private CaptureView captureView;
    //相册
    private TextView albumBtn;
    //私有常量
    private static final int REQUEST_CODE_ALBUM = 0;
    /**
     * Length of the vibration after a successful decode, in milliseconds as Vibrator.vibrate takes
     * it.
     */
    private static final long VIBRATE_DURATION = 200L;

    private CameraManager mCameraManager;
    private DecodeThread mDecodeThread;
    /**
     * captureView's scan frame mapped into preview-frame coordinates; it is computed on the first
     * frame and reused for every later one.
     */
    private Rect previewFrameRect = null;
    /**
     * True while a DecodeThread works on a frame or image; startCamera requests no frame while it
     * is set, and onDecodeFailed and the dialog callbacks clear it.
     */
    private boolean isDecoding = false;

    private Dialog mDialog;

    private TextView tv_title_right, tv_title_left, tv_title;
    private TextView tv_goods_code;

    /**
     * A non-empty flag (the addGoods extra) makes exits return chooseList to the caller instead of
     * creating an order; a non-empty logisticsFlag makes the first decoded code the activity
     * result.
     */
    private String flag,logisticsFlag;

    //选中的列表对象
    private List<CreateOrderEntity> chooseList = new ArrayList<>();
    PlanarYUVLuminanceSource luminanceSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        init();
        setListener();
    }

    private void init() {
        flag = getIntent().getStringExtra("addGoods");
        logisticsFlag = getIntent().getStringExtra("logisticsFlag");
        previewSv = (MySurfaceVivew) findViewById(R.id.sv_preview);
        captureView = (CaptureView) findViewById(R.id.cv_capture);
        albumBtn = (TextView) findViewById(R.id.btn_album);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("扫条码");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        albumBtn.setOnClickListener(this);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 19) {//若版本号低于19，则不显示相册功能按钮
            albumBtn.setVisibility(View.GONE);
        }
        // The camera is only initialised in surfaceCreated, once the holder registered here
        // reports a surface.
        SurfaceHolder surfaceHolder = previewSv.getHolder();
        surfaceHolder.addCallback(this);
        mCameraManager = new CameraManager(this);
        mCameraManager.setPreviewFrameShotListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        setListener();
        mCameraManager.initCamera(surfaceHolder);
        // If the camera cannot be opened, the scan screen shows a toast and closes instead of
        // staying on a dead preview.
        if (!mCameraManager.isCameraAvailable()) {//预览失败
            showToast("二维码扫描失败");
            closeActivity();
            return;
        }
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the preview and cancels any pending decode before the camera is released.
        mCameraManager.stopPreview();
        if (mDecodeThread != null) {
            mDecodeThread.cancel();
        }
        mCameraManager.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Size dataSize) {
        // A decode still running is cancelled before a new one starts on this frame.
        if (mDecodeThread != null) {
            mDecodeThread.cancel();
        }
        // The mapped rect is derived once from captureView's frame and cached in previewFrameRect.
        if (previewFrameRect == null) {
            previewFrameRect = mCameraManager.getPreviewFrameRect(captureView.getFrameRect());
        }
        // The frame bytes, their size and the cached rect are wrapped together for the decoder.
        luminanceSource = new PlanarYUVLuminanceSource(data, dataSize, previewFrameRect);
        mDecodeThread = new DecodeThread(luminanceSource, this);
        // isDecoding is set before the thread runs, so a startCamera call made meanwhile requests
        // no extra frame.
        isDecoding = true;
        mDecodeThread.execute();
    }

    /**
     * Requests a single frame only when no decode is running; onPreviewFrame then starts the
     * decode, so repeated calls during a decode do not queue frames.
     */
    private void startCamera() {
        mCameraManager.startPreview();
        if (!isDecoding) {
            mCameraManager.requestPreviewFrameShot();
        }
    }

    @Override
    public void onDecodeSuccess(Result result, LuminanceSource lumSource, Bitmap barcodeImg) {
        // Vibrate the device when result is ready
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);

        // A non-empty logisticsFlag ends the flow here: the raw code goes back under logisticsNum
        // with LOGISTICES_NUM_RESULT, and no server lookup is made.
        String barcodeStr = (result.getText()).toString();
        if (Utility.isNotEmpty(logisticsFlag)) {
            Intent intent = new Intent();
            intent.putExtra("logisticsNum", barcodeStr);
            CaptureActivity.this.setResult(Urls.LOGISTICES_NUM_RESULT, intent);
            closeActivity();
            return;
        }
        String status = "";
        // Otherwise the code goes to the goods-list request, and the reply arrives in onSucceed
        // under CREATE_ORDER_GOODS_LIST_ID; isDecoding stays true, so scanning pauses until a
        // dialog callback clears it.
        Api.createOrderGoodsList(this, null, this, status, barcodeStr, "");
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        switch (code) {
            case Urls.CREATE_ORDER_GOODS_LIST_ID:
                // A null entity means the code matched no goods; the server's msg is shown
                // instead.
                CreateOrderEntity orderEntity = JsonParse.getCreateOrderGoodsBean(null, response);
                String message = response.optString("msg");

                if (orderEntity != null) {
                    // isSameItem stays true only when the goods id is not yet in chooseList, so a
                    // repeat scan is not added again and its quantity is left as is; for example,
                    // scanning A, A, B leaves A with quantity 1 and B with quantity 1.
                    boolean isSameItem = true;
                    if (chooseList.size() > 0) {
                        for (CreateOrderEntity chooseOrderEntity : chooseList) {
                            if (orderEntity.getGoodsId().equals(chooseOrderEntity.getGoodsId())) {
                                isSameItem = false;
                                break;
                            }
                        }
                    }
                    if (isSameItem) {
                        orderEntity.setQuantity(BigDecimal.ONE);
                        chooseList.add(orderEntity);
                    }
                } else {
                    // tv_goods_code is only assigned in onContinue, so replies that arrive before
                    // the dialog's first continue skip this.
                    if (tv_goods_code != null) {
                        tv_goods_code.setText("" + message);
                    }
                }
                // The dialog is built once with the first message. Later scans show it again with
                // their own message.
                if (mDialog == null) {
                    mDialog = DialogUtils.captureSuccessHint(this, "" + message, this);
                } else {
                    ((TextView) mDialog.findViewById(R.id.tv_goods_code)).setText("" + message);
                    mDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }

    /**
     * 继续扫码
     */
    @Override
    public void onContinue(TextView tv_goods_code) {
        // Keeps the dialog's code text view for showing the messages of later scans, then clears
        // isDecoding so that startCamera requests a fresh frame.
        this.tv_goods_code = tv_goods_code;
        isDecoding = false;
        startCamera();
    }

    /**
     * 生成订单
     */
    @Override
    public void onCreateOrder() {
        // With flag set, the collected list goes back to the caller; otherwise an order is built
        // from chooseList or, when nothing was collected, scanning resumes.
        if (!Utility.isEmpty(flag)) {
            backGoodsList();
        } else {
            if (chooseList.size() > 0) {
                OrderUtils.toCreateOrder(this, null, null, chooseList);
                closeActivity();
            } else {
                showToast("暂无扫码成功的商品");
                isDecoding = false;
                startCamera();
            }
        }
    }

    /**
     * 退出扫码功能
     */
    @Override
    public void onClose() {
        closeActivity();
    }

    @Override
    public void onDecodeFailed(LuminanceSource lumSource) {
        // Only a failed decode of an album image gets a toast; a failed preview frame just leads
        // to the next frame request below, which keeps the scan loop running.
        if (lumSource instanceof RGBLuminanceSource) {//相册解析失败
            showToast("二维码扫描失败");
        }
        isDecoding = false;
        mCameraManager.requestPreviewFrameShot();
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Candidate points reported while decoding are handed to captureView.
        captureView.addPossibleResultPoint(point);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked turns the camera flashlight on, and unchecked turns it off.
        if (isChecked) {
            mCameraManager.enableFlashlight();
        } else {
            mCameraManager.disableFlashlight();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backGoodsList, as the title-bar back does, so the list is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backGoodsList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                backGoodsList();
                break;
            case R.id.tv_title_right:
                // Same branching as onCreateOrder, except that an empty list only shows a toast
                // here and does not restart scanning.
                if (!Utility.isEmpty(flag)) {
                    backGoodsList();
                } else {
                    if (chooseList.size() > 0) {
                        OrderUtils.toCreateOrder(this, null, null, chooseList);
                        closeActivity();
                    } else {
                        showToast("暂无扫码成功的商品");
                    }
                }
                break;
            case R.id.btn_album:
                // The picked document's Uri is read back in onActivityResult through DocumentUtil.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_ALBUM);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            Bitmap srcBitmap;
            int sdkVersion = Build.VERSION.SDK_INT;
            // Below API 19 no bitmap is read, to match the album button hidden in setListener, and
            // the method returns without decoding.
            if (sdkVersion >= 19) {
                srcBitmap = DocumentUtil.getBitmap(DocumentUtil.getPath(this, data.getData()));
            } else {
                srcBitmap = null;
            }
            if (srcBitmap == null) {
                return;
            }
            // A running preview decode is cancelled so that the album image is decoded in its
            // place.
            if (mDecodeThread != null) {
                mDecodeThread.cancel();
            }
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            // Pixels are copied row by row as packed ARGB ints, width*height of them; a 640x480
            // image gives 307200 entries.
            int[] data_ = new int[width * height];
            srcBitmap.getPixels(data_, 0, width, 0, 0, width, height);
            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(data_, new Size(width, height));
            mDecodeThread = new DecodeThread(rgbLuminanceSource, this);
            isDecoding = true;
            mDecodeThread.execute();
        }
    }


    private void backGoodsList() {
        try {
            // The result is set only when flag is non-empty; without it the activity just closes
            // and the caller receives no list.
            if (!Utility.isEmpty(flag)) {
                Intent intent = new Intent();
                // chooseList is created as an ArrayList and never reassigned, so the Serializable
                // cast holds.
                intent.putExtra("list", (Serializable) chooseList);
                CaptureActivity.this.setResult(Urls.ORDER_ADD_COMMODITY_RESULT, intent);
            }
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        backGoodsList();
    }
}
