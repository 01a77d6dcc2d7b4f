/*
 * Fetches one page of offline orders and hands the parsed list to the presenter that asked.
 * queryOfflineOrderList stores the presenter and starts the request with this object as the
 * network listener, passing the page number and the order value through unchanged. Every later
 * callback reports through the stored presenter, so a query must run before any callback can
 * arrive.
 */
package com.renbetix.stewardguide.order.model;

import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.OfflineOrderInfoVO;
import com.renbetix.stewardguide.order.listener.NewOfflineOrderContract;
import com.renbetix.stewardguide.order.presenter.NewOfflineOrderPresenter;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewOfflineOrderModel implements NewOfflineOrderContract.Model, NetWorkListener {
    /**
     * Replaced on every query, so callbacks always go to the presenter of the most recent call.
     */
    private NewOfflineOrderPresenter presenter;

    @Override
    public void queryOfflineOrderList(NewOfflineOrderPresenter newOfflineOrderPresenter, int pageNo, String orderId) {
        this.presenter = newOfflineOrderPresenter;
        //查询线下订单列表
        Api.getNewOfflineOrderList(this, presenter.getBaseAct(), pageNo, orderId);
    }

    @Override
    public void onSucceed(JSONObject result, String successCode) {
        switch (successCode) {
            case Urls.NEW_OFFLINE_ORDER_LIST_ID:
                // Only the list request's code is handled. The JSON becomes a BaseArrayBean of
                // OfflineOrderInfoVO, and a null parse result is dropped without reaching the
                // presenter.
                BaseArrayBean baseArrayBean =
                        (BaseArrayBean) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseArrayBean<OfflineOrderInfoVO>>() {
                        }.getType());
                if (baseArrayBean != null) {
                    presenter.querySuccess(baseArrayBean, successCode);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        presenter.queryFail();
    }

    @Override
    public void onError(Exception e) {
        // Errors and failures take the same path; the exception is discarded.
        presenter.queryFail();
    }
}
