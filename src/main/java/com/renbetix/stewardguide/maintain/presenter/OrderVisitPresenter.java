/*
 * Shows loading and asks OrderVisitModel for one page of order visits. When the model calls back,
 * it hides loading and then passes the page or the failure to the view.
 */
package com.renbetix.stewardguide.maintain.presenter;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.maintain.listener.OrderVisitContract;
import com.renbetix.stewardguide.maintain.model.OrderVisitModel;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;

public class OrderVisitPresenter extends BasePresenter<OrderVisitContract.View> implements OrderVisitContract.Presenter {
    private OrderVisitContract.Model model = new OrderVisitModel();

    @Override
    public void orderVisitList(String store, String customer, String order, int page) {
        mView.showLoading();
        model.orderVisitList(this, store, customer, order, page);
    }

    public void querySuccess(BaseArrayBean<OrderVisitVO> data, String mapi) {
        mView.hideLoading();
        mView.onSuccess(data, mapi);
    }

    /**
     * Hides loading before onFail, the reverse of the order in
     * NewOrderVisitDetailPresenter.queryFail.
     */
    public void queryFail() {
        mView.hideLoading();
        mView.onFail();
    }

    /**
     * Returns null unless the view is a BaseActivity; the model hands this to Api as the request
     * context.
     */
    public BaseActivity getBaseAct() {
        if (mView instanceof BaseActivity) {
            return (BaseActivity) mView;
        }
        return null;
    }
}
