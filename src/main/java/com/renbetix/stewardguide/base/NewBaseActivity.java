package com.renbetix.stewardguide.base;

/**
 * Base of the newer goods screens; the same helpers as BaseActivity.
 */
public class NewBaseActivity extends BaseActivity {
}
