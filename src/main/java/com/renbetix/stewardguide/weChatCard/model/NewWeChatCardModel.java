/*
 * Sends the card screen's network requests through Api and turns the callbacks into presenter
 * calls. queryWeChatCardList stores the presenter and the requested page. The other request
 * methods reuse that stored presenter, so the list query must run first or presenter is null.
 * Responses arrive through onSucceed with a code string. The paged overload parses the card list,
 * and the other overload handles deletions and the bound-customer lookup. onFail and onError both
 * report failure to the presenter.
 */
package com.renbetix.stewardguide.weChatCard.model;

import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.weChatCard.listener.NewWeChatCardContract;
import com.renbetix.stewardguide.weChatCard.presenter.NewWeChatCardPresenter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewWeChatCardModel implements NewWeChatCardContract.Model, NetWorkListener, HttpCallBackListener {
    NewWeChatCardPresenter presenter;
    /**
     * Page of the most recent list request; the paged onSucceed compares each response against it.
     */
    int curPage;
    @Override
    public void queryWeChatCardList(NewWeChatCardPresenter presenter, int curPage) {
        this.curPage = curPage;
        this.presenter = presenter;
        // Passes this model as the callback target, so the response comes back through the paged
        // onSucceed below.
        Api.allCustomerList(presenter.getBaseAct(),this,"2","","","","","","","",curPage,"","","");
    }
    @Override
    public void queryWeChatBindCustomer(String wxUserBindId) {
        Api.getBindCustomer(this,presenter.getBaseAct(),null,wxUserBindId);
    }
    @Override
    public void deleteWeChatCard(CenturieCustomerEntity customerEntity) {
        Api.deleteWeChatCard(this,presenter.getBaseAct(),null,customerEntity.getWxUserBindId(),customerEntity.getWxUserId(),ACache.get(MyApplication.getContext()));
    }
    @Override
    public void batchDeleteWeChatCard(List<CenturieCustomerEntity> needDeleteArray) {
        Api.batchDeleteWeChatCard(this,presenter.getBaseAct(),needDeleteArray,ACache.get(MyApplication.getContext()));
    }
    @Override
    public void onSucceed(JSONObject jsonObject, String jsonCode, int curPage) {
        switch (jsonCode){
            case Urls.NEW_ALL_CUSTOMER_ID:
                // ignore responses for pages other than the one last requested
                if(this.curPage==curPage){
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> cardListBean = JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() { }.getType());
                    // Example: page 2 is requested, then a late page-1 response arrives;
                    // this.curPage is 2 and curPage is 1, so it is dropped. Like a null parse
                    // result, a dropped response produces no presenter call at all, neither
                    // success nor failure.
                    if(cardListBean!=null) presenter.querySuccess(cardListBean,jsonCode);
                }
                break;
        }
    }
    @Override
    public void onSucceed(JSONObject jsonObject, String jsonCode) {
        BaseObjectBean<CenturieCustomerEntity> entity;
        switch (jsonCode){
            case Urls.DELETE_WE_CHAT_CARD_ID:
            case Urls.BATCH_DEL_WE_CHAT_CARD_ID:
                // Deletion responses carry no parsed payload, so the view gets null and tells
                // single from batch deletion by the code.
                presenter.querySuccess(null,jsonCode);
                break;
            case Urls.WE_CHAT_BIND_CUSTOMER_ID:
                // This response is parsed by JsonParse instead of JsonUtilComm. A null result
                // again produces no presenter call.
                entity = JsonParse.getWeChatBindCustomer(jsonObject);
                if(entity != null) presenter.querySuccess(entity,jsonCode);
                break;
        }
    }
    @Override
    public void onFail() {
        // The presenter gets no detail, so any outstanding request is reported the same way.
        presenter.queryFail();
    }
    @Override
    public void onError(Exception e) {
        presenter.queryFail();
    }
}
