/*
 * Fetches one offline order's detail and hands the parsed result to the presenter that asked.
 * queryOfflineOrderDetail stores that presenter and starts the request with this object as the
 * network listener. The network layer then calls onSucceed, onFail or onError, and each of these
 * reports through the stored presenter, so a query must run before any callback can arrive.
 */
package com.renbetix.stewardguide.order.model;

import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.entity.NewOfflineOrderDetailVO;
import com.renbetix.stewardguide.order.listener.NewOfflineOrderDetailContract;
import com.renbetix.stewardguide.order.presenter.NewOfflineOrderDetailPresenter;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewOfflineOrderDetailModel implements NewOfflineOrderDetailContract.Model, NetWorkListener {
    /**
     * Replaced on every query, so callbacks always go to the presenter of the latest call.
     */
    private NewOfflineOrderDetailPresenter presenter;

    @Override
    public void queryOfflineOrderDetail(NewOfflineOrderDetailPresenter newOfflineOrderDetailPresenter, String orderId) {
        this.presenter = newOfflineOrderDetailPresenter;
        Api.offlineOrderDetail(this, presenter.getBaseAct(), orderId);
    }

    @Override
    public void onSucceed(JSONObject result, String successCode) {
        switch (successCode) {
            case Urls.OFFLINE_ORDER_DETAIL_ID:
                // Only the detail request's code is handled and any other code is ignored. The
                // JSON is parsed into a BaseObjectBean wrapping NewOfflineOrderDetailVO, and a
                // null parse result is not forwarded.
                BaseObjectBean baseObjectBean = (BaseObjectBean) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseObjectBean<NewOfflineOrderDetailVO>>() {
                }.getType());
                if (baseObjectBean != null) {
                    presenter.querySuccess(baseObjectBean, successCode);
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
        // Both failure paths end in queryFail; the exception itself is not passed on.
        presenter.queryFail();
    }
}
