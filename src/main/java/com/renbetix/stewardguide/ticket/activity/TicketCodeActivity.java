/*
 * Shows a coupon QR poster and lets the user share it or save it to the gallery. On creation it
 * reads the path and ticketInfo extras, then requests the guide's profile and a short link for
 * path; when the link arrives, createCode writes a 200x200 QR image on a single background thread
 * and shows it on the UI thread. Share and save taps snapshot mLinearLayout with getViewBitmap,
 * write the snapshot to posterFile with saveFile, and pass that file's path to the share helpers
 * or the media store, so posterFile is the state these steps share.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

//优惠券二维码
public class TicketCodeActivity extends BaseActivity implements NetWorkListener, View.OnClickListener{

    private TextView tv_guide_name, tv_guide_store, tv_ticket_money, tv_title, tv_title_left;
    private ImageView iv_ticket_code, iv_weWork, iv_weChat, iv_friends, iv_download, iv_guide_photo;
    private LinearLayout mLinearLayout;
    /**
     * Created lazily on the first short-link reply and reused; with one thread, QR writes run one
     * after another.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * path is the value sent to be shortened, shortUrl is what gets encoded into the QR image, and
     * ticketInfo is the caption shown under the title.
     */
    private String path, shortUrl, ticketInfo;
    /**
     * qrCode is written on the background thread. posterFile is created on the first share or save
     * and reused for later taps; it is cleared when the QR code is shown, so the next tap rebuilds
     * it from the current layout.
     */
    private File qrCode, posterFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_code);
        init();
        fillView();
        setListener();
        Api.myInfo(this, null, this, tipDialog, false, false);
        // The QR code appears only after this reply; an empty shortUrl leaves the code image
        // blank.
        Api.shortUrl(this, this, path);
    }

    private void init() {
        path = getIntent().getStringExtra("path");
        ticketInfo = getIntent().getStringExtra("ticketInfo");
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        iv_guide_photo = findViewById(R.id.iv_guide_photo);
        tv_guide_name = findViewById(R.id.tv_guide_name);
        tv_guide_store = findViewById(R.id.tv_guide_store);
        tv_ticket_money = findViewById(R.id.tv_ticket_money);
        iv_ticket_code = findViewById(R.id.iv_ticket_code);
        iv_weWork = findViewById(R.id.iv_weWork);
        iv_weChat = findViewById(R.id.iv_weChat);
        iv_friends = findViewById(R.id.iv_friends);
        iv_download = findViewById(R.id.iv_download);
        mLinearLayout = findViewById(R.id.mLinearLayout);
    }

    private void fillView() {
        tv_title.setText("扫码领取优惠券");
        tv_ticket_money.setText(ticketInfo);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        iv_weChat.setOnClickListener(this);
        iv_friends.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_weWork.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                this.closeActivity();
                break;
            case R.id.iv_weWork:
                // This builds the poster when needed and reuses the same file afterwards.
                if (posterFile == null)
                    saveFile(getViewBitmap());
                // Checked again because saveFile leaves posterFile null when the snapshot is null
                // or no target file can be made, and then the tap does nothing.
                if (posterFile == null)
                    break;
                OrderUtils.shareImgWeWork(null, this, posterFile.getPath());
                break;
            case R.id.iv_weChat:
                shareCode(0);
                break;
            case R.id.iv_friends:
                shareCode(1);
                break;
            case R.id.iv_download:
                if (posterFile == null)
                    saveFile(getViewBitmap());
                if (posterFile == null)
                    break;

                try {
                    // Copies the poster into the system image store; a FileNotFoundException is
                    // only logged.
                    MediaStore.Images.Media.insertImage(getContentResolver(), posterFile.getAbsolutePath(), posterFile.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Asks the media scanner to index the poster file so it shows up in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(posterFile.getPath()))));
                showToast("保存成功");
                break;
        }
    }

    /**
     * shareType comes from onClick: 0 for the WeChat button and 1 for the friends button; it is
     * passed unchanged to sharePosterMethod.
     */
    private void shareCode(int shareType) {
        if (posterFile == null)
            saveFile(getViewBitmap());
        if (posterFile == null)
            return;
        OrderUtils.sharePosterMethod(this, null, shareType, posterFile.getPath());
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String flag) {
        closeProgress();
        switch (flag) {
            case Urls.MY_ID://管家个人资料
                String name = jsonObject.optString("name"), storeName = jsonObject.optString("storeName"),photo = jsonObject.optString("photo");
                // An empty name is taken as an unusable profile, and none of the guide fields are
                // filled.
                if (Utility.isEmpty(name))
                    return;
                ImageUtils.setImageUrl(photo, iv_guide_photo, R.mipmap.customer_head_small);
                tv_guide_name.setText(name);
                tv_guide_store.setText(storeName);
                break;

            case Urls.SHORT_URL_ID://获取短链接
                shortUrl = jsonObject.optString("shortUrl");
                if (!Utility.isEmpty(shortUrl))
                    createCode();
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

    public void saveCode() {
        // The timestamp plus a 10-character random string gives each QR image its own file name,
        // so codes made earlier are not overwritten.
        qrCode = new File(ImageUtils.photoDic(), "ticketCode" + System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png");
    }

    private void createCode() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        // The target file is chosen on the UI thread before the task is queued, so the background
        // runnable writes to and reads from that same qrCode path.
        saveCode();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // createQRImage reports success as a boolean; on false nothing is shown and
                // posterFile is kept.
                if (QRCodeUtil.createQRImage(shortUrl, 200, 200, null, qrCode.getPath())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_ticket_code.setImageBitmap(BitmapFactory.decodeFile(qrCode.getPath()));
                            // Drops any poster captured before the QR code was visible, so the
                            // next share or save snapshots the layout with the code in it.
                            posterFile = null;
                        }
                    });
                }
            }
        });
    }

    public void saveFile(Bitmap bm) {
        if (bm == null)
            return;
        // ImageUtils.newCommodityDic supplies the target file; a null result leaves posterFile
        // null, which the callers check.
        posterFile = ImageUtils.newCommodityDic();
        if (posterFile == null)
            return;
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(posterFile);
            // Written as JPEG at quality 100; the bitmap is recycled afterwards, so callers must
            // not use bm after this call.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageUtils.recycleBitmap(bm);
    }

    public Bitmap getViewBitmap() {
        // Clears focus and pressed state so the snapshot carries no highlight.
        mLinearLayout.clearFocus();
        mLinearLayout.setPressed(false);

        // The caching flag and background colour are saved here and restored after the copy, so
        // the view's own settings stay the same.
        boolean willNotCache = mLinearLayout.willNotCacheDrawing();
        mLinearLayout.setWillNotCacheDrawing(false);

        int color = mLinearLayout.getDrawingCacheBackgroundColor();
        mLinearLayout.setDrawingCacheBackgroundColor(0);

        // A non-zero background colour means an old cache may have been drawn with it, so the
        // cache is dropped to force a rebuild with the colour at 0.
        if (color != 0) {
            mLinearLayout.destroyDrawingCache();
        }
        mLinearLayout.buildDrawingCache();
        Bitmap cacheBitmap = mLinearLayout.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // Copies the cache bitmap because the cache is destroyed just below; the copy is what
        // saveFile writes and later recycles.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        mLinearLayout.destroyDrawingCache();
        mLinearLayout.setWillNotCacheDrawing(willNotCache);
        mLinearLayout.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }
}
