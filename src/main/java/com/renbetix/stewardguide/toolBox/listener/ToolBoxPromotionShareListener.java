package com.renbetix.stewardguide.toolBox.listener;

/**
 * Callback that receives the list position of a promotion to share.
 */
public interface ToolBoxPromotionShareListener {
    void promotionShare(int position);
}
