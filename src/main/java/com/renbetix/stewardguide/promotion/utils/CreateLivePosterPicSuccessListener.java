/*
 * Callback that receives the poster image file once it has been written.
 */
package com.renbetix.stewardguide.promotion.utils;

import java.io.File;

public interface CreateLivePosterPicSuccessListener {
    public abstract void createLivePosterPicSuccess (File file);
}
