/*
 * Two-outcome upload callback; the failure case carries no error detail.
 */
package com.renbetix.stewardguide.listener;

/**
 * 图片上传到七牛成功后，返回图片的地址
 */
public interface OnQiNiuUploadingSuccessListener {
    /**
     * @param url 数据库中图片的地址
     */
    void qiNiuSuccess(String url);

    void qiNiuFail();
}
