/*
 * Shows the device's images in a four-column grid whose first tile starts a camera capture. The
 * user can select up to a limit passed in by the caller, and the selection goes back to the caller
 * as a serializable list. Loading images and handling a capture run on one background thread;
 * results move to the main thread through handler, where message 1 refreshes the grid and message
 * 2 returns the selection and closes. The selection lives in the adapter's choose_map, keyed by
 * grid position, and showDialog keeps it within the limit and updates the count and preview
 * controls. A captured photo is cropped square, added to the media store and returned at once
 * together with the earlier selection.
 */
package com.renbetix.stewardguide.goodsPic.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goodsPic.adapter.ImageGridAdapter;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.OnShowDialog1Listener;
import com.renbetix.stewardguide.system.utils.CommonUtils;
import com.renbetix.stewardguide.system.utils.CustomProgressDialog;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageFetcher;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 图片选择器
 */

public class ImageChooseActivity extends TakePhotoActivity implements View.OnClickListener, OnShowDialog1Listener {

    /**
     * Grid contents; index 0 is an empty ImageVO that serves as the camera tile, and the list is
     * replaced only on the main thread.
     */
    private List<ImageVO> mDataList = new LinkedList<ImageVO>();
    private GridView mGridView;
    private ImageGridAdapter mAdapter;
    private TextView tv_title, tv_title_left, tv_title_right, tv_toast, tv_affirm, tv_preview;
    /**
     * list comes from the caller and is passed to the image loader; previewFiles is rebuilt by
     * every preview call.
     */
    private List<CommodityFileVO> list, previewFiles;
    /**
     * Images for the next preview or result: either the whole selection or just the one image that
     * was tapped.
     */
    private List<ImageVO> chosenImages;
    private String mBucketName;
    private ImageFetcher mHelper;
    private ExecutorService singleThreadExecutor;
    /**
     * Created on the main thread while the activity is built, so its messages and posted runnables
     * run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1: loading has finished, so the progress dialog closes and the grid
                    // redraws.
                    closeProgress();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (mAdapter != null) {
                        // Message 2: takes a snapshot of the selection, including a captured photo
                        // stored under key 0, and returns it to the caller.
                        chosenImages = new ArrayList<>(mAdapter.choose_map.values());
                        Intent intent = new Intent();
                        intent.putExtra("list", (Serializable) chosenImages);
                        setResult(Urls.REQUEST_CODE_PHOTO_RESULT, intent);
                        finish();
                    }
                    break;
            }
        }
    };
    /**
     * Selection limit; it is 6 when the caller sends none.
     */
    private int availableSize;
    /**
     * Capture target; it stays null until the camera is used, and photo() checks it to choose
     * between loading images and handling a capture.
     */
    private File file;
    public CustomProgressDialog dialog;
    private Toast mToast;
    private Uri imageUri;
    private CropOptions cropOptions;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_choose);

        MyApplication.activityTaskManager.putActivity("ImageChooseActivity", this);
        setTitleColor();
        initView();
        setAdapter();
        // The executor must exist before photo() submits the first load.
        getThread();
        // file is still null at this point, so this first call loads the device's images.
        photo();
        initListener();

    }

    private void initView() {
        mHelper = new ImageFetcher(MyApplication.getContext());
        availableSize = getIntent().getIntExtra("can_add_image_size", 6);
        mBucketName = getIntent().getStringExtra("buck_name");
        list = (List<CommodityFileVO>) getIntent().getSerializableExtra("list");
        dialog = new CustomProgressDialog(this, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);

        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_preview = findViewById(R.id.tv_preview);
        tv_affirm = findViewById(R.id.tv_affirm);

        //设置标题名称
        tv_title.setText(mBucketName);
        tv_title_right.setText("取消");

        mGridView = findViewById(R.id.swipe_target);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    //获取线程池
    private void getThread() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    private void setAdapter() {
        // Column width is (screen width − 20 dp) / 4; for example, 1080 px at density 3 gives
        // (1080 − 60) / 4 = 255 px per tile.
        int witdh = measure();
        if (mDataList != null) {
            mGridView.setColumnWidth((witdh - dp2px(20)) / 4);//每张图片所占的宽度
            // The adapter receives the limit and this activity as its OnShowDialog1Listener, so
            // selection changes arrive in showDialog.
            mAdapter = new ImageGridAdapter(this, mDataList, (witdh - dp2px(20)) / 4, availableSize, this);
            mGridView.setAdapter(mAdapter);
        }
    }

    private void initListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ImageVO> images = new ArrayList<>(mAdapter.choose_map.values());
                // Position 0 is the camera tile; a tap on any other tile previews only that image,
                // not the selection.
                if (position != 0) {
                    tv_affirm.setText("完成(" + (images.size() > 0 ? images.size() : 0) + ")");
                    if (images.size() > 0) {
                        tv_affirm.setAlpha(1.0f);
                    } else {
                        tv_affirm.setAlpha(0.5f);
                    }
                    chosenImages = new ArrayList<>();
                    chosenImages.add(mDataList.get(position));
                    preview(0);
                } else {
                    applyPermission();
                }
            }
        });
    }

    /*改变底部提示栏数字的显示*/
    @Override
    public void showDialog(boolean type, Map<Integer, ImageVO> map, ImageVO vo, int position) {
        // type true is a request to select; with availableSize 6 and six entries already stored, a
        // seventh is refused with a hint and the map is left unchanged.
        if (type && map.size() >= availableSize) {
            DialogUtils.newCommodityHint(this, "您最多只能选择" + availableSize + "张图片");
        } else if (type) {
            vo.isSelected = true;
            // The key is the grid position, so tapping the same tile again removes that entry.
            map.put(position, vo);
        } else {
            vo.isSelected = false;
            map.remove(position);
        }
        // Runs for every outcome, including a refused selection, so the label follows the map
        // size.
        tv_affirm.setText("完成(" + (map.size() > 0 ? map.size() : 0) + ")");
        if (map.size() > 0) {
            tv_preview.setAlpha(1.0f);
            tv_affirm.setAlpha(1.0f);
        } else {
            tv_affirm.setAlpha(0.5f);
            tv_preview.setAlpha(0.5f);
        }
    }

    // 申请权限
    public void applyPermission() {
        // If the camera permission is already held, capture starts at once; otherwise the answer
        // arrives in onRequestPermissionsResult with request code 1.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            selectPicFromCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If verification fails, the app's system settings page opens and a toast is shown; the
        // capture is not tried again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            selectPicFromCamera();
        } else {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
            showToast("开启该权限才能正常使用APP");

        }
    }

    /**
     * Returns a new PNG file in a photoCache folder on external storage, named by the current time
     * in milliseconds, or null when there is no external storage; the file itself is not created
     * here.
     */
    public File newCommodityDic() {
        if (!CommonUtils.isExitsSdcard()) {
            return null;
        }

        File photoCacheDir = new File(Environment.getExternalStorageDirectory(), "photoCache");
        if (!photoCacheDir.exists()) {
            photoCacheDir.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".png";
        return new File(photoCacheDir, fileName);
    }

    /**
     * Setting file makes the next photo() call handle a capture instead of reloading the image
     * list.
     */
    public void selectPicFromCamera() {
        file = newCommodityDic();
        imageUri = Uri.fromFile(file);
        // A 1:1 aspect with the library's own crop screen, so captures come back square.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        if (takePhoto == null) {
            takePhoto = getTakePhoto();
        }
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only a result with an original path is processed; photo() then finds file set and runs
        // photoGraph.
        if (!Utility.isEmpty(result) && !Utility.isEmpty(result.getImage().getOriginalPath())) {
            photo();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回
                finish();
                break;
            case R.id.tv_title_right://取消
                // Clears both the flag on each image and choose_map so the grid and the map agree,
                // then resets the count and dims both buttons.
                if (mAdapter != null) {
                    for (ImageVO vo : mDataList) {
                        vo.setIsSelected(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mAdapter.choose_map.clear();
                    tv_affirm.setAlpha(0.5f);
                    tv_affirm.setText("完成(0)");
                    tv_preview.setAlpha(0.5f);
                }
                break;
            case R.id.tv_affirm://完成
                if (mAdapter != null) {
                    // Same return path as handler message 2.
                    chosenImages = new ArrayList<>(mAdapter.choose_map.values());
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) chosenImages);
                    setResult(Urls.REQUEST_CODE_PHOTO_RESULT, intent);
                    finish();
                }
                break;
            case R.id.tv_preview://预览
                if (mAdapter != null) {
                    chosenImages = new ArrayList<>(mAdapter.choose_map.values());
                    // Preview needs at least one selected image; with none, only a toast is shown.
                    if (chosenImages.size() > 0) {
                        preview(0);
                    } else {
                        showToast("请选择图片");
                    }
                }
                break;
        }
    }

    /**
     * Wraps the source path of each chosen image in a CommodityFileVO and opens PhotoActivity at
     * position, with the "newCommodity" extra set.
     */
    private void preview(int position) {
        if (chosenImages != null) {
            previewFiles = new ArrayList<>();
            for (ImageVO vo : chosenImages
            ) {
                CommodityFileVO vo1 = new CommodityFileVO();
                vo1.setFile(new File(vo.getSourcePath()));
                previewFiles.add(vo1);
            }
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("newCommodity", "newCommodity");
            intent.putExtra("list", (Serializable) previewFiles);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Shows the progress dialog on the main thread and then queues the work; message 1 or the
     * over-limit branch of photoGraph closes it.
     */
    private void photo() {
        showProgress();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (file != null) {
                    photoGraph();
                } else {
                    phoneMobilePic();
                }
            }
        });
    }

    /**
     * Runs on the executor thread and fills a local list first, so the adapter's list is not
     * changed off the UI thread.
     */
    private void phoneMobilePic() {
        final List<ImageVO> loaded = new LinkedList<ImageVO>();
        // This blank first entry becomes the camera tile at position 0.
        loaded.add(new ImageVO());
        mHelper.getImagesBucketList(loaded, list);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The list is swapped on the main thread before message 1 refreshes the grid.
                mDataList.clear();
                mDataList.addAll(loaded);
                handler.sendEmptyMessage(1);
            }
        });
    }


    private void photoGraph() {
        try {
            // Copies the capture into the media store and asks the scanner to index the file so it
            // shows in the gallery; a FileNotFoundException is only logged and processing
            // continues.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(file)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Builds the entry for the captured photo, points its thumbnail at the capture file and
        // marks it with setPiazhao("1").
        final ImageVO vo = mHelper.buildImagesBucketListForOne();
        vo.setThumbnailPath(file.getPath());
        vo.setPiazhao("1");
        // Key 0 is the camera tile's position, which no grid selection uses, so selections
        // already stored are kept.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread, where showDialog also changes the map; at the limit
                // the photo is not added and the screen stays open.
                if (mAdapter.choose_map.size() >= availableSize) {
                    closeProgress();
                    DialogUtils.newCommodityHint(ImageChooseActivity.this, "您最多只能选择" + availableSize + "张图片");
                    return;
                }
                mAdapter.choose_map.put(0, vo);
                // Below the limit, the capture is added and message 2 returns the whole selection
                // at once.
                handler.sendEmptyMessage(2);
            }
        });
    }

    public void showToast(String content) {
        // One Toast is built on first use and reused after that; later calls only replace its
        // text.
        if ((mToast == null) && (tv_toast == null)) {
            mToast = new Toast(MyApplication.getContext());
            View localView = getLayoutInflater().inflate(R.layout.toast_item, null);
            tv_toast = localView.findViewById(R.id.tv_toast);
            tv_toast.setText(content);
            mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(70));
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(localView);
        } else {
            tv_toast.setText(content);
        }
        mToast.show();
    }

    /*dp转px*/
    public int dp2px(int dpValue) {
        // The result is truncated: 20 dp is 60 px at density 3 and 30 px at density 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /*用于图片间隙计算，计算屏幕宽度以便于设置每个item图片宽度的大小*/
    public int measure() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //沉浸式效果
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // create our manager instance after the content view is set
            // 设置Android手机顶部statusBar颜色
            setTranslucentStatus(true);
            // Runs only on KitKat and later; earlier versions keep the default status bar.
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.black33);
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void showProgress() {
        // The guards make repeated calls harmless: show runs only when the dialog is hidden, and
        // cancel only when it is showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
