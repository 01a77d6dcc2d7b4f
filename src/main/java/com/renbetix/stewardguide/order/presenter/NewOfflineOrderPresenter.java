/*
 * Drives the offline order list screen. It shows loading, asks its model for a page of orders, and
 * on the model's callbacks hides loading; on success it also passes the parsed list bean to the
 * view.
 */
package com.renbetix.stewardguide.order.presenter;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.order.listener.NewOfflineOrderContract;
import com.renbetix.stewardguide.order.model.NewOfflineOrderModel;

public class NewOfflineOrderPresenter extends BasePresenter<NewOfflineOrderContract.View> implements NewOfflineOrderContract.Presenter {
    private NewOfflineOrderContract.Model model = new NewOfflineOrderModel();

    @Override
    public void queryOfflineOrderList(int pageNo, String orderNo) {
        // mView is dereferenced directly, so a view must be set before calling this.
        mView.showLoading();
        model.queryOfflineOrderList(this, pageNo, orderNo);
    }

    @Override
    public void queryFail() {
        mView.hideLoading();
    }

    @Override
    public void querySuccess(Object bean, String successCode) {
        mView.hideLoading();
        // The success code is delivered as the view's msg argument.
        mView.success(bean, successCode);
    }

    /**
     * Returns the view cast to BaseActivity for the network call, or null when the view is not
     * one.
     */
    public BaseActivity getBaseAct(){
        BaseActivity baseActivity = null;
        if (mView instanceof BaseActivity)
            baseActivity = (BaseActivity) mView;

        return baseActivity;
    }
}
