/*
 * Issues the order-visit detail, visit talk and online order detail requests, and turns each
 * response into a typed result for the presenter. Api calls back onSucceed with the request id as
 * mapi, and that id picks the parser: Gson with a TypeToken for the visit and the talk, JsonParse
 * for the order. A null parse result is dropped and the presenter gets no callback for it. The
 * presenter is stored only by queryOrderVisitDetail, so that call must come first, or the other
 * two queries dereference a null presenter.
 */
package com.renbetix.stewardguide.maintain.model;

import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.maintain.listener.NewOrderVisitDetailContract;
import com.renbetix.stewardguide.maintain.presenter.NewOrderVisitDetailPresenter;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewOrderVisitDetailModel implements NewOrderVisitDetailContract.Model, NetWorkListener {
    /**
     * Package-private, set only by queryOrderVisitDetail, and shared by every later query and
     * callback.
     */
    NewOrderVisitDetailPresenter presenter;

    @Override
    public void queryOrderVisitDetail(NewOrderVisitDetailPresenter presenter, String id) {
        this.presenter = presenter;
        Api.orderVisitDetail(this, presenter.getBaseAct(), id);
    }

    @Override
    public void queryOrderVisitTalk(String id, int status) {
        Api.orderVisitTalk(this, presenter.getBaseAct(), id,status);
    }

    @Override
    public void queryOnlineOrderDetail(String id) {
        Api.getOrderDetail(this, presenter.getBaseAct(),null,presenter.getBaseAct(),id);
    }

    @Override
    public void onSucceed(JSONObject object, String mapi) {
        // A mapi not listed falls through with no call, so the presenter hears neither success nor
        // failure for it.
        switch (mapi) {
            case Urls.ORDER_VISIT_DETAIL_ID:
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // BaseObjectBean<OrderVisitVO> rather than a raw map.
                BaseObjectBean<OrderVisitVO> data1 = JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<OrderVisitVO>>() {
                }.getType());
                if (data1 != null) {
                    presenter.querySuccess(data1, mapi);
                }
                break;
            case Urls.GET_ORDER_DETAIL_ID:
                // The order detail is parsed from the JSONObject itself rather than by type, and
                // it is passed on as a plain OrderInfoVO.
                OrderInfoVO orderInfoVO = JsonParse.getOrderDetails(object);
                if (orderInfoVO!=null){
                    presenter.querySuccess(orderInfoVO,mapi);
                }
                break;
            case Urls.ORDER_VISIT_TALK_ID:
                // The talk response holds a list, so it is parsed as a BaseArrayBean of
                // TalkWordsVO.
                BaseArrayBean<TalkWordsVO> data = JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<TalkWordsVO>>() {
                }.getType());
                if (data != null) {
                    presenter.querySuccess(data, mapi);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failure and error alike go to queryFail, which hides loading and calls the view's fail.
        presenter.queryFail();
    }

    @Override
    public void onError(Exception e) {
        // The exception is not passed on, so the view only learns that the request failed.
        presenter.queryFail();
    }

}
