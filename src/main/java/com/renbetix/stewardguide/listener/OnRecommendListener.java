/*
 * Callback that passes title, text, image URL and tag, all as strings.
 */
package com.renbetix.stewardguide.listener;

public interface OnRecommendListener {
    void onRecommend(String title, String text,
                     String imageUrl, String tag);
}
