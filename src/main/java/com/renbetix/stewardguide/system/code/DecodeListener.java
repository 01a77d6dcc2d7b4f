package com.renbetix.stewardguide.system.code;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;

/**
 * Also receives ResultPointCallback points that are found while a frame is still being decoded.
 */
public interface DecodeListener extends ResultPointCallback {

    /**
     * 解码完成,展示文本
     *
     * @param rawResult
     * @param source
     * @param barcode
     */
    void onDecodeSuccess(Result rawResult, LuminanceSource source, Bitmap barcode);

    /**
     * 解码失败
     *
     * @param source
     */
    void onDecodeFailed(LuminanceSource source);
}
