/*
 * Shows the detail of one card top-up order named by the "cardOrderId" extra. onCreate sets up a
 * list adapter that pairs the fixed labels in infoName with the values in infoValue, then requests
 * the order detail; when it arrives, fillView writes the totals and appends the values, and if the
 * order carries a customer id a second request fetches that customer. Both replies come back
 * through onSucceed and are told apart by code_msg, and the customer header only opens the
 * customer file after the second reply has set customerEntity.
 */
package com.renbetix.stewardguide.card.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.adapter.MyCardRechargeDetailAdapter;
import com.renbetix.stewardguide.card.entity.MyCardRechargeDetailEntity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 给顾客储值(顾客储值详情界面)
 */

public class MyCardRechargeDetailActivity extends BaseActivity implements NetWorkListener
                                    , View.OnClickListener {

    private TextView tv_title, tv_title_left, tv_all_amount, tv_give_amount;
    private TextView tv_customer_name;
    private MyRecyclerView mRecyclerView;
    private LinearLayout mLinearLayout_customer;
    private ImageView iv_customer_photo;

    private MyCardRechargeDetailAdapter adapter;
    /**
     * Label order must match the order in which fillView appends values: card name, order amount,
     * given amount, brand names, order time.
     */
    private String[] infoName = new String[]{"储值卡", "充值积分", "赠送积分", "适用品牌", "充值时间"};
    /**
     * Handed to the adapter in setAdapter and filled later in place, which is why fillView ends
     * with notifyDataSetChanged instead of handing over a new list.
     */
    private List<String> infoValue = new ArrayList<>();
    private MyCardRechargeDetailEntity entity;
    private CustomerInfoEntity customerEntity;

    private String cardOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_recharge_detail);
        init();
        setAdapter();
        setListener();
        Api.getMyCodeRechargeDetail(this, this, null, cardOrderId);
    }

    private void init() {
        cardOrderId = getIntent().getStringExtra("cardOrderId");
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title = (TextView) $(R.id.tv_title);
        mLinearLayout_customer = (LinearLayout) $(R.id.mLinearLayout_customer);
        iv_customer_photo = (ImageView) $(R.id.iv_customer_photo);
        tv_customer_name = (TextView) $(R.id.tv_customer_name);
        tv_all_amount = (TextView) $(R.id.tv_all_amount);
        tv_give_amount = (TextView) $(R.id.tv_give_amount);
        mRecyclerView = (MyRecyclerView) $(R.id.mRecyclerView);

        tv_title.setText("充值详情");
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.white, R.dimen.divider_19));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyCardRechargeDetailAdapter(infoName);
        adapter.setList(infoValue);
        mRecyclerView.setAdapter(adapter);
    }

    private void fillView() {
        if (entity!=null) {
            //充值金额、赠送积分
            tv_all_amount.setText("+ " + entity.getOrderAmount().add(entity.getGivenAmount()));
            tv_give_amount.setText("含赠送" + entity.getGivenAmount());

            //充值详情
            infoValue.add(entity.getCardName());
            infoValue.add(entity.getOrderAmount() + "");
            infoValue.add(entity.getGivenAmount() + "");
            infoValue.add(OrderUtils.getBrandNames(entity.getBrandName()));
            // The order time string is parsed as a long and formatted with getTime8; an empty
            // value shows blank, while non-numeric text makes Long.parseLong throw
            // NumberFormatException.
            infoValue.add(Utility.isNotEmpty(entity.getOrderTime()) ?
                    TimeUtil.getTime8(Long.parseLong(entity.getOrderTime())) : "");
            adapter.notifyDataSetChanged();
        }
    }

    private void setCustomerInfo() {
        // Runs only after the customer reply; until then the header keeps its layout defaults.
        if (customerEntity!=null) {
            ImageUtils.setImageUrlCir(this, customerEntity.getHeadimgurl()
                    , iv_customer_photo, R.mipmap.customer_default_avatar, 6f);
            tv_customer_name.setText(customerEntity.getName());
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mLinearLayout_customer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mLinearLayout_customer://跳转顾客档案页面
                // Before the customer reply arrives, tapping the header does nothing.
                if (customerEntity!=null) {
                    OrderUtils.startCustomerFilingAct(this, customerEntity);
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObj, String code_msg) {
        closeProgress();
        switch (code_msg) {
            case Urls.CARD_RECHARGE_DETAIL_ID: // 充值储值卡记录详情
                BaseObjectBean<MyCardRechargeDetailEntity> detailBean = (BaseObjectBean<MyCardRechargeDetailEntity>) JsonUtilComm.jsonToObject(
                        jsonObj.toString(), new TypeToken<BaseObjectBean<MyCardRechargeDetailEntity>>() {
                        }.getType());
                if (detailBean != null) {
                    entity = detailBean.getObj();
                    //根据返回的顾客id查询顾客信息
                    if (entity != null && Utility.isNotEmpty(entity.getCid())) {
                        Api.getCustomerInfoByCid(this, this, entity.getCid());
                    }
                    // fillView runs whether or not a customer request was sent, so the order
                    // figures appear without waiting for the customer.
                    fillView();
                }
                break;
            case Urls.GET_CUSTOMER_INFO_BY_CID_ID: // 查询顾客信息
                BaseObjectBean<CustomerInfoEntity> customerBean = (BaseObjectBean<CustomerInfoEntity>) JsonUtilComm.jsonToObject(
                        jsonObj.toString(), new TypeToken<BaseObjectBean<CustomerInfoEntity>>() {
                        }.getType());
                if (customerBean != null) {
                    customerEntity = customerBean.getObj();
                    setCustomerInfo();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
