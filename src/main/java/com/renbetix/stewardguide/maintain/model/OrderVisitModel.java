/*
 * Fetches one page of the order-visit list and hands the parsed page to OrderVisitPresenter. The
 * presenter is stored on each orderVisitList call before the request, because the network
 * callbacks report through it. On success the list goes through JsonParse.getOrderPic before the
 * presenter sees it. A null parse or any other mapi produces no callback.
 */
package com.renbetix.stewardguide.maintain.model;

import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.maintain.listener.OrderVisitContract;
import com.renbetix.stewardguide.maintain.presenter.OrderVisitPresenter;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class OrderVisitModel implements OrderVisitContract.Model, NetWorkListener {
    private OrderVisitPresenter presenter;

    @Override
    public void orderVisitList(OrderVisitPresenter presenter, String store, String customer, String order, int page) {
        this.presenter = presenter;
        // The argument order differs from the interface: order comes before customer here, and
        // null fills the third slot.
        Api.getOrderVisitList(this, presenter.getBaseAct(), null, store, order, customer, page);
    }

    @Override
    public void onSucceed(JSONObject object, String mapi) {
        switch (mapi) {
            case Urls.ORDER_VISIT_LIST_ID:
                BaseArrayBean<OrderVisitVO> data = JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<OrderVisitVO>>() {
                }.getType());
                if (data != null) {
                    JsonParse.getOrderPic(data.getList());
                    presenter.querySuccess(data, mapi);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        presenter.queryFail();
    }

    /**
     * Both failure paths end in queryFail, so the view cannot tell a server failure from an
     * exception.
     */
    @Override
    public void onError(Exception e) {
        presenter.queryFail();
    }
}
