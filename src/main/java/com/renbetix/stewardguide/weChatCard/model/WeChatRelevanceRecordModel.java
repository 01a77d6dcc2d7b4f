/*
 * Sends the relevance-record list request through Api and relays the result to the presenter.
 * queryRelevanceRecordList stores the presenter and the query entity before sending. It does so
 * because the paged onSucceed reads the page back from that entity to match responses. A parsed
 * list goes to querySuccess, and onFail and onError both become queryFail.
 */
package com.renbetix.stewardguide.weChatCard.model;

import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.weChatCard.listener.WeChatRelevanceRecordContract;
import com.renbetix.stewardguide.weChatCard.presenter.WeChatRelevanceRecordPresenter;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class WeChatRelevanceRecordModel implements WeChatRelevanceRecordContract.Model, HttpCallBackListener {
    WeChatRelevanceRecordPresenter presenter;
    /**
     * Held by reference, so if the caller changes its page after sending, responses are matched
     * against the new page.
     */
    QueryCustomerFilingListEntity queryEntity;
    @Override
    public void queryRelevanceRecordList(WeChatRelevanceRecordPresenter presenter, QueryCustomerFilingListEntity queryEntity) {
        this.queryEntity = queryEntity;
        this.presenter = presenter;
        Api.getCustomerFilingList(this.presenter.getBaseAct(),this,this.queryEntity);
    }
    @Override
    public void onSucceed(JSONObject jsonObject, String jsonCode, int curPage) {
        // Only the record-list code is handled; any other code, a stale page or a null parse
        // produces no presenter call.
        switch (jsonCode){
            case Urls.WE_CHAT_RELEVABCE_RECORD_ID:
                // ignore responses for pages other than the one last requested
                if(this.queryEntity.getCurPage()==curPage){
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>  recordListBean = JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {}.getType());
                    if(recordListBean!=null){
                        presenter.querySuccess(recordListBean,jsonCode);
                    }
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
        presenter.queryFail();
    }
}
