/*
 * Declares the roles for a paged order-visit list. The presenter's orderVisitList filters by
 * store, customer and order plus a page number, and the model reports back through the presenter
 * to onSuccess or onFail.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.maintain.presenter.OrderVisitPresenter;

public class OrderVisitContract {
    public interface View extends BaseView {
        void onSuccess(Object object, String mapi);

        void onFail();

    }

    public interface Model {
        void orderVisitList(OrderVisitPresenter presenter, String store, String customer, String order, int page);
    }

    public interface Presenter {
        void orderVisitList(String store, String customer, String order, int page);
    }
}
