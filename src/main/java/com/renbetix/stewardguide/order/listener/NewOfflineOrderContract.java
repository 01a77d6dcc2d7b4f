/*
 * Groups the View, Presenter and Model roles for paged offline order list queries. The Model
 * receives the concrete presenter so it can report results back to it.
 */
package com.renbetix.stewardguide.order.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.order.presenter.NewOfflineOrderPresenter;

public interface NewOfflineOrderContract {
    interface View extends BaseView {
        void success(Object responseData, String msg);

    }

    interface Presenter {
        void queryOfflineOrderList(int pageNo, String orderNo);

    }

    interface Model {
        void queryOfflineOrderList(NewOfflineOrderPresenter presenter, int pageNo, String orderNo);

    }
}
