/*
 * Sits between the relevance-record view and the WeChatRelevanceRecordModel it creates. A query
 * shows loading and goes to the model. The model's querySuccess or queryFail callback then hides
 * loading and forwards the outcome to the view.
 */
package com.renbetix.stewardguide.weChatCard.presenter;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.weChatCard.listener.WeChatRelevanceRecordContract;
import com.renbetix.stewardguide.weChatCard.model.WeChatRelevanceRecordModel;

public class WeChatRelevanceRecordPresenter extends BasePresenter<WeChatRelevanceRecordContract.View> implements WeChatRelevanceRecordContract.Presenter{
    private WeChatRelevanceRecordContract.Model model;
    public WeChatRelevanceRecordPresenter() {
        model = new WeChatRelevanceRecordModel();
    }

    @Override
    public void queryRelevanceRecordList(QueryCustomerFilingListEntity queryEntity) {
        mView.showLoading();
        model.queryRelevanceRecordList(this,queryEntity);
    }

    @Override
    public void querySuccess(Object object,String code) {
        mView.hideLoading();
        mView.success(object,code);
    }
    @Override
    public void queryFail() {
        mView.hideLoading();
        mView.fail();
    }

    /**
     * Null unless the view is a BaseActivity; the model passes this activity to
     * Api.getCustomerFilingList.
     */
    public BaseActivity getBaseAct(){
        if(mView instanceof BaseActivity) return (BaseActivity)mView;
        else return null;
    }
}
