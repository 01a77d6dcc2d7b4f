package com.renbetix.stewardguide.customer.listener;

import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;

import java.util.List;

/**
 * The list carries per-file results alongside the returned url.
 */
public interface ImageUploadingSuccessListener {
    /**
     * 图片上传成功
     * @param success  上传结果
     * @param url   回来的图片网络Url
     */
    void imageUploadingSuccess(List<FileToUrlEntity> success, String url);
}
