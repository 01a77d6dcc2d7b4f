/*
 * Sits between the card view and the NewWeChatCardModel it creates. Each request method shows
 * loading on mView and hands off to the model. The model calls back querySuccess or queryFail,
 * which hide loading and pass the result or failure to the view. startOrSelect handles a tapped
 * row: in select mode it toggles the entity in a caller-owned map, otherwise it opens a detail
 * screen. getBaseAct supplies the activity that the model and the intents need.
 */
package com.renbetix.stewardguide.weChatCard.presenter;

import android.content.Intent;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.activity.WeChatBrowseRecordActivity;
import com.renbetix.stewardguide.weChatCard.adapter.NewWeChatCardAdapter;
import com.renbetix.stewardguide.weChatCard.listener.NewWeChatCardContract;
import com.renbetix.stewardguide.weChatCard.model.NewWeChatCardModel;

import java.util.List;
import java.util.Map;
import com.renbetix.stewardguide.system.utils.Urls;

public class NewWeChatCardPresenter extends BasePresenter<NewWeChatCardContract.View> implements NewWeChatCardContract.Presenter{
    private NewWeChatCardContract.Model model;
    public NewWeChatCardPresenter() {
        model = new NewWeChatCardModel();
    }

    @Override
    public void queryWeChatCardList(int curPage) {
        mView.showLoading();
        model.queryWeChatCardList(this,curPage);
    }
    @Override
    public void queryWeChatBindCustomer(String wxUserBindId) {
        mView.showLoading();
        model.queryWeChatBindCustomer(wxUserBindId);
    }

    @Override
    public void querySuccess(Object object,String code) {
        mView.hideLoading();
        mView.success(object,code);
    }
    @Override
    public void queryFail() {
        mView.hideLoading();
        mView.fail();
    }

    public BaseActivity getBaseAct(){
        // Null when the view is not a BaseActivity. startOrSelect calls startActivity on the
        // result, so the view must be a BaseActivity there.
        if(mView instanceof BaseActivity) return (BaseActivity)mView;
        else return null;
    }
    @Override
    public void deleteWeChatCard(CenturieCustomerEntity customerEntity) {
        mView.showLoading();
        model.deleteWeChatCard(customerEntity);
    }
    @Override
    public void batchDeleteWeChatCard(List<CenturieCustomerEntity> needDeleteArray) {
        mView.showLoading();
        model.batchDeleteWeChatCard(needDeleteArray);
    }
    @Override
    public void startOrSelect(CenturieCustomerEntity centurieCustomerEntity, Map<String,CenturieCustomerEntity> centurieCustomerEntityMap, NewWeChatCardAdapter adapter, boolean select, String customerId) {
        if(select){
            // Only rows whose isDelete value is "Y" can be toggled; other rows are ignored and the
            // adapter is not refreshed.
            if(Utility.isNotEmpty(centurieCustomerEntity.getIsDelete())&& centurieCustomerEntity.getIsDelete().equals("Y")){
                // The map is keyed by wxUserBindId. A tap on an absent row adds it, and a tap on a
                // present row removes it, so tapping the same deletable row twice leaves the map
                // as it started.
                if(centurieCustomerEntityMap.get(centurieCustomerEntity.getWxUserBindId())!=null) {
                    centurieCustomerEntityMap.remove(centurieCustomerEntity.getWxUserBindId());
                } else {
                    centurieCustomerEntityMap.put(centurieCustomerEntity.getWxUserBindId(),centurieCustomerEntity);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            Intent intent;
            // A fileStatus of "1" opens the customer info screen with the customerId that was
            // passed in. Any other value, or an empty one, opens the browse-record screen keyed by
            // wxUserId.
            if(Utility.isNotEmpty(centurieCustomerEntity.getFileStatus())&& centurieCustomerEntity.getFileStatus().equals("1")){
                intent = new Intent(getBaseAct(), NewCustomerInfoActivity.class);
                intent.putExtra("customerId",customerId);
            } else {
                intent = new Intent(getBaseAct(), WeChatBrowseRecordActivity.class);
                intent.putExtra("pageStatus", Urls.NO_CUSTOMER_INFO_BROWSE);
                intent.putExtra("wxUserId",centurieCustomerEntity.getWxUserId());
            }
            getBaseAct().startActivity(intent,getBaseAct());
        }
    }
}
