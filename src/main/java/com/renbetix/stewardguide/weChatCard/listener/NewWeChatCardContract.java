/*
 * Declares the presenter, view and model roles for the card screen. The presenter takes requests
 * for list paging, bound-customer lookup, single and batch deletion, and row taps. It passes most
 * of them to the model, and the view shows the loading state and the outcome. Every result reaches
 * the view through the same success method.
 */
package com.renbetix.stewardguide.weChatCard.listener;

import com.renbetix.stewardguide.base.BaseView;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.weChatCard.adapter.NewWeChatCardAdapter;
import com.renbetix.stewardguide.weChatCard.presenter.NewWeChatCardPresenter;

import java.util.List;
import java.util.Map;

public interface NewWeChatCardContract {
    interface Presenter {
        void queryWeChatCardList(int curPage);
        void queryWeChatBindCustomer(String wxUserBindId);
        void deleteWeChatCard(CenturieCustomerEntity customerEntity);
        void batchDeleteWeChatCard(List<CenturieCustomerEntity> needDeleteArray);
        void startOrSelect(CenturieCustomerEntity centurieCustomerEntity, Map<String,CenturieCustomerEntity> centurieCustomerEntityMap, NewWeChatCardAdapter adapter,boolean select,String customerId);
    }
    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        /**
         * code tells the view which request the object answers, because one success method serves
         * every request.
         */
        void success(Object object,String code);
        void fail();
    }
    interface Model {
        void queryWeChatCardList(NewWeChatCardPresenter presenter, int curPage);
        void queryWeChatBindCustomer(String wxUserBindId);
        void deleteWeChatCard(CenturieCustomerEntity customerEntity);
        void batchDeleteWeChatCard(List<CenturieCustomerEntity> needDeleteArray);
    }
}
