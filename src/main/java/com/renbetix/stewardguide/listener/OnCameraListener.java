/*
 * Two no-argument callbacks, one for each choice: camera or photo.
 */
package com.renbetix.stewardguide.listener;

public interface OnCameraListener {

    void camera();
    void photo();
}
