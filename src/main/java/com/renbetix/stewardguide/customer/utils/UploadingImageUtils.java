/*
 * Uploads a batch of images. uploadingImage stores the list and asks for an upload token; when the
 * token reply arrives, each entry's file is compressed with Luban and then passed, together with
 * the token, the space address and the list size, to Api.newUploadQiNiu. An entry with no file is
 * passed on with a null file. On success the URLs of all entries are joined with commas and handed
 * to the activity, if it implements ImageUploadingSuccessListener. Any failure closes the
 * activity's progress display and shows a toast.
 */
package com.renbetix.stewardguide.customer.utils;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.customer.listener.ImageUploadingSuccessListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 图片批量上传七牛
 */

public class UploadingImageUtils implements NetWorkListener, OnQiNiuUploadingSuccessListener {
    private BaseActivity activity;
    private ImageUploadingSuccessListener listener;

    /**
     * Filled from the token reply and read inside the compression callbacks, so compressPic must
     * run only after they are set.
     */
    private String token;
    private String spaceAddress;
    private List<FileToUrlEntity> list;

    public UploadingImageUtils(BaseActivity activity) {
        this.activity = activity;
        if (activity instanceof ImageUploadingSuccessListener) {
            listener = (ImageUploadingSuccessListener) activity;
        }
    }

    /**
     * 批量上传图片
     *
     * @param list 要上传的图片
     */
    public void uploadingImage(List<FileToUrlEntity> list) {
        // A later call replaces this list, including for callbacks from an earlier batch that are
        // still running.
        this.list = list;
        Api.getToken(activity, this);
    }

    @Override
    public void onSucceed(JSONObject result, String flag) {
        switch (flag) {
            // 获取上传token
            case Urls.GET_TOKEN_ID:
                // A null reply starts no upload and shows no failure message.
                if (result != null) {
                    token = result.optString("token");
                    spaceAddress = result.optString("spaceUrl");
                    compressPic();
                }
                break;
        }
    }

    // 压缩图片
    private void compressPic() {
        for (int i = 0; i < list.size(); i++) {
            final FileToUrlEntity entity = list.get(i);
            if (i == 0) {
                Api.i = 0;
            }
            if(entity.getFile() != null){
                // Luban leaves files under 60 KB uncompressed. Compression is asynchronous, so
                // uploads can start in any order.
                Luban.with(activity)
                        .load(entity.getFile())     // 传入要压缩的图片
                        .ignoreBy(60)
                        .setTargetDir(ImageUtils.photoDic().getPath()) // 缓存压缩图片路径
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Api.newUploadQiNiu(spaceAddress,token,entity, file,list.size(), UploadingImageUtils.this);
                            }
                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                qiNiuFail();
                            }
                        }).launch();    //启动压缩
            }else{
                // An entry without a file skips compression but is still passed to the upload
                // call.
                Api.newUploadQiNiu(spaceAddress,token,entity, null,list.size(), UploadingImageUtils.this);
            }
        }
    }

    @Override
    public void onFail() {
        qiNiuFail();
    }

    @Override
    public void onError(Exception ex) {
        qiNiuFail();
    }

    @Override
    public void qiNiuSuccess(String url) {
        if (listener != null) {
            StringBuilder urlStr = new StringBuilder();
            // For example, URLs "a" and "b" build ",a,b", and removing the first character gives
            // "a,b".
            for (FileToUrlEntity entity : list) {
                urlStr.append("," + entity.getUrl());
            }
            // An empty list yields an empty string.
            if (urlStr.length() > 0) {
                urlStr.deleteCharAt(0);
            }
            listener.imageUploadingSuccess(list, urlStr.toString());
        }
    }

    @Override
    public void qiNiuFail() {
        // Every failure path ends here, so a single failed image closes the progress display for
        // the whole batch.
        activity.closeProgress();
        activity.showToast("图片上传失败");
    }
}
