/*
 * Lets a presenter show and hide a loading state without knowing the screen.
 */
package com.renbetix.stewardguide.base;

/**
 * View side of the MVP screens.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
