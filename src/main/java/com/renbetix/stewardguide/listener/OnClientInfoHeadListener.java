/*
 * Callback that delivers a single image URL string and no other client data.
 */
package com.renbetix.stewardguide.listener;

/**
 * 将头像路径传给ClientInfoActivity
 */
public interface OnClientInfoHeadListener {

    void clientInfoHead(String imgUrl);
}
