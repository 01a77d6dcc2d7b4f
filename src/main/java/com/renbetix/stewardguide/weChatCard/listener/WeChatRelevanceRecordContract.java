/*
 * Declares the presenter, view and model roles for a paged relevance-record list. The presenter
 * forwards a query entity to the model, and the view gets loading state plus a success or fail
 * callback.
 */
package com.renbetix.stewardguide.weChatCard.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.weChatCard.presenter.WeChatRelevanceRecordPresenter;

public interface WeChatRelevanceRecordContract {
    interface Presenter {
        void queryRelevanceRecordList(QueryCustomerFilingListEntity queryEntity);
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void success(Object object,String code);
        void fail();
    }
    interface Model {
        void queryRelevanceRecordList(WeChatRelevanceRecordPresenter presenter, QueryCustomerFilingListEntity queryEntity);
    }
}
