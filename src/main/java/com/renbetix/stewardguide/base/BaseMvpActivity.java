/*
 * Ties a presenter to BaseActivity; subclasses assign mPresenter, and onDestroy detaches it before
 * the activity's own teardown so the presenter drops its view.
 */
package com.renbetix.stewardguide.base;

/**
 * BaseActivity with a presenter; the presenter is detached when the screen is destroyed.
 */
public class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
