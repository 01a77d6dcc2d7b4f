/*
 * Shows the user's QR code page with the name from preferences and a head photo taken from the
 * intent or a default image. The QR image encodes Gson's JSON form of a CodeVo holding "addfriend"
 * and the stored user id. It is generated on a background thread into the file path chosen by
 * saveCode, then decoded into the image view on the UI thread. The right title button renders the
 * whole layout to a bitmap and writes it as a JPEG under the same file name. It then inserts the
 * image into the media store, broadcasts a media scan, and deletes the written file.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

public class TwoDimensionCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left, tv_title_right, tv_name, tv_title;
    private CircleImageView iv_head_photo;
    /**
     * Image URL passed in the "headPhoto" extra. When it is empty, a built-in head image is shown
     * instead.
     */
    private String headPhoto;
    private ImageView imageView;
    /**
     * Target path for the generated QR image. saveCode sets it, and creatCode reads it from a
     * background thread.
     */
    private File file;
    /**
     * Shared by saveCode, which builds the QR path, and saveFile, which reuses the name both for
     * the saved JPEG and as the media store title.
     */
    private String fileName;
    private RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_dimension_code);
        // Must run before creatCode, because creatCode's background task calls file.getPath().
        saveCode();
        init();
        fillView();
        setListener();
        creatCode();

    }

    private void init() {
        headPhoto = getIntent().getStringExtra("headPhoto");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_head_photo = (CircleImageView) findViewById(R.id.iv_head_photo);
        imageView = (ImageView) findViewById(R.id.imageView);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
    }

    private void fillView() {
        tv_title.setText("我的二维码");
        tv_title_right.setText("保存");
        tv_name.setText(PreferenceUtils.getPrefString(this, "name1", ""));
        if (!Utility.isEmpty(headPhoto)) {
            ImageUtils.setImageUrl(headPhoto, iv_head_photo, R.mipmap.default_small);
        } else {
            iv_head_photo.setImageResource(R.mipmap.head);
        }
    }

    private void creatCode() {
        // Each call creates a new single-thread executor, so QR generation stays off the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // Builds a 300 by 300 QR image from JSON such as
                // {"qrcodetype":"addfriend","userid":"..."}. It also passes the decoded launcher
                // icon bitmap and writes the result to file's path. The return value reports
                // success.
                final boolean qrCreated = QRCodeUtil
                        .createQRImage(
                                gson.toJson(getJson()),
                                300, 300,
                                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                                file.getPath());

                // The image view is updated only when creation succeeded. On failure it keeps its
                // layout content.
                if (qrCreated) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // View changes must happen on the UI thread, so the image is decoded
                            // back from the file written above.
                            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        }
                    });

                }

            }
        });

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                Bitmap viewBitmap = getViewBitmap();
                if (viewBitmap != null) {
                    saveFile(viewBitmap);
                }
                break;
        }
    }

    /**
     * The user id comes from the "user_id" preference and falls back to an empty string when it is
     * unset.
     */
    private CodeVo getJson() {
        CodeVo vo = new CodeVo();
        vo.setQrcodetype("addfriend");
        vo.setUserid(PreferenceUtils.getPrefString(this, "user_id", ""));
        return vo;
    }

    /**
     * Gson uses the field names qrcodetype and userid as the JSON keys, so renaming these fields
     * changes the QR payload.
     */
    class CodeVo {

        /**
         * qrcodetype : addfriend
         * userid : 123456
         */

        String qrcodetype;
        String userid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getQrcodetype() {
            return qrcodetype;
        }

        public void setQrcodetype(String qrcodetype) {
            this.qrcodetype = qrcodetype;
        }


    }

    //保存图片保存地址
    public void saveCode() {
        // mkdir creates only the last directory level of this path.
        File newCommodityDic = ImageUtils.newCommodityDic();
        if (!newCommodityDic.exists()) {
            newCommodityDic.mkdir();
        }
        // 设置文件名称
        fileName = "twoDimension" + System.currentTimeMillis() +
                RandomNum.createRandomString(10)
                + ".jpg";
        // The name combines "twoDimension", the current milliseconds and 10 random characters,
        // ending in ".jpg", so each activity instance gets a distinct file.
        file = new File(newCommodityDic, fileName);
    }

    //保存二维码到本地
    public void saveFile(Bitmap bitmap) {
        File newCommodityDic = ImageUtils.newCommodityDic();

        // Saving is skipped silently when no directory is available.
        if (newCommodityDic != null) {
            File savedFile = new File(newCommodityDic, fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(savedFile);
                // Writes a JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Adds the image to the media store, using fileName as its title and no
                // description.
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        savedFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            File file = new File(savedFile.getPath());

            // Asks the media scanner to index the written path.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            showToast("已保存");

            // Releases the captured bitmap, then deletes the local file written above.
            ImageUtils.recycleBitmap(bitmap);
            ImageUtils.deleteFile(savedFile);
        }
    }

    public Bitmap getViewBitmap() {
        // Clears focus and the pressed state so neither highlight shows up in the captured image.
        mRelativeLayout.clearFocus();
        mRelativeLayout.setPressed(false);
        // Remembers the caching flag and background color so they can be restored once the capture
        // is copied.
        boolean willNotCache = mRelativeLayout.willNotCacheDrawing();
        mRelativeLayout.setWillNotCacheDrawing(false);
        int color = mRelativeLayout.getDrawingCacheBackgroundColor();
        // Uses a background color of 0 for the capture. A cache built earlier with a nonzero color
        // is discarded so it gets rebuilt with this setting.
        mRelativeLayout.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            mRelativeLayout.destroyDrawingCache();
        }
        mRelativeLayout.buildDrawingCache();
        Bitmap cacheBitmap = mRelativeLayout.getDrawingCache();
        // Returns null when no cache could be built, and onClick then skips saving.
        if (cacheBitmap == null) {
            return null;
        }
        // Copies the cached bitmap, because the cache it belongs to is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        mRelativeLayout.destroyDrawingCache();
        mRelativeLayout.setWillNotCacheDrawing(willNotCache);
        mRelativeLayout.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
