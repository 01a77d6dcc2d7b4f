package com.renbetix.stewardguide.system.code;

/**
 * Receives each raw preview frame together with the size it was captured at.
 */
public interface PreviewFrameShotListener {

    /**
     * 预览帧数据回调
     *
     * @param data
     * @param size
     */
    public void onPreviewFrame(byte[] data, Size size);
}
