/*
 * Groups the View, Presenter and Model roles for loading one offline order's detail by id. The
 * Model receives the concrete presenter so it can report results back.
 */
package com.renbetix.stewardguide.order.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.order.presenter.NewOfflineOrderDetailPresenter;

public interface NewOfflineOrderDetailContract {
    interface View extends BaseView {
        void success(Object responseData, String msg);

    }

    interface Presenter {
        void queryOfflineOrderDetail(String orderId);

    }

    interface Model {
        void queryOfflineOrderDetail(NewOfflineOrderDetailPresenter presenter, String orderID);

    }
}
