/*
 * Declares the view, model and presenter roles for an order-visit detail screen. The presenter
 * forwards detail, online-order and talk queries to the model. Results return to the view through
 * success, keyed by the request id passed as mapi, or through fail.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.maintain.presenter.NewOrderVisitDetailPresenter;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;

public interface NewOrderVisitDetailContract {
    interface View extends BaseView {
        void success(Object object, String mapi);

        void fail();

        void applyPermission();
    }

    interface Model {
        /**
         * Only this query hands over the presenter, and the model's other two queries use the one
         * it stored.
         */
        void queryOrderVisitDetail(NewOrderVisitDetailPresenter presenter, String id);

        void queryOrderVisitTalk(String id, int status);

        void queryOnlineOrderDetail(String id);
    }

    interface Presenter {
        void queryOrderVisitDetail(String id);

        void queryOnlineOrderDetail(String code);

        void queryOrderVisitTalk(String id, int status);

        void pushVisitTalk(OrderVisitVO item, String title, String talkWords);
    }
}
