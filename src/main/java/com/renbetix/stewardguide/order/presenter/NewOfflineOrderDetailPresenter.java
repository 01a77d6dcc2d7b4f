/*
 * Drives the offline order detail screen. It shows loading, asks its model for the detail, and on
 * the model's callbacks hides loading; on success it also passes the parsed bean to the view.
 */
package com.renbetix.stewardguide.order.presenter;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.order.listener.NewOfflineOrderDetailContract;
import com.renbetix.stewardguide.order.model.NewOfflineOrderDetailModel;

public class NewOfflineOrderDetailPresenter extends BasePresenter<NewOfflineOrderDetailContract.View> implements NewOfflineOrderDetailContract.Presenter {
    private NewOfflineOrderDetailContract.Model model = new NewOfflineOrderDetailModel();

    @Override
    public void queryOfflineOrderDetail(String orderId) {
        // mView is used without a null check, so a view must be set before querying.
        mView.showLoading();
        model.queryOfflineOrderDetail(this, orderId);
    }

    @Override
    public void querySuccess(Object bean, String successCode) {
        mView.hideLoading();
        // The success code arrives in the view's msg parameter.
        mView.success(bean, successCode);
    }

    @Override
    public void queryFail() {
        mView.hideLoading();
    }

    /**
     * Gives the model the view as a BaseActivity for the network call, or null when the view is
     * not one.
     */
    public BaseActivity getBaseAct(){
        BaseActivity baseActivity = null;
        if (mView instanceof BaseActivity)
            baseActivity = (BaseActivity) mView;

        return baseActivity;
    }
}
