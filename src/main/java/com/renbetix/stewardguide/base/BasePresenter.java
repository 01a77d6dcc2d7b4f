/*
 * Keeps the view from attachView until detachView sets it to null; querySuccess and queryFail are
 * empty hooks a subclass overrides to forward model results, which needs mView non-null, as
 * isViewAttached reports.
 */
package com.renbetix.stewardguide.base;

/**
 * Presenter side of the MVP screens; holds the attached view.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Called by the model with a parsed reply; subclasses pass it on to the view.
     */
    public void querySuccess(Object object, String code) {
    }

    /**
     * Called by the model when a request failed.
     */
    public void queryFail() {
    }
}
