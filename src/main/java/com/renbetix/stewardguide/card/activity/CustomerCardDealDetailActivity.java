/*
 * Shows the details of one stored-card transaction, identified by the cardOrderId and orderType
 * passed in the Intent. The detail request's success callback stores the entity and fills the
 * header. It also builds infoValue, a list of row values that the adapter pairs by position with
 * the infoName labels. Rows are appended in label order: card name, the type, the amount, the
 * formatted time and the guide name. orderType decides the type text, the amount's sign and which
 * amount is used.
 */
package com.renbetix.stewardguide.card.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.adapter.MyCardRechargeDetailAdapter;
import com.renbetix.stewardguide.card.entity.MyCardRechargeDetailEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 说明：会员卡交易详情
 */
public class CustomerCardDealDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left, tv_title, tv_card_name, tv_all_amount, tv_give_amount;
    private RecyclerView mRecyclerView;
    private List<String> infoValue = new ArrayList<>();
    private MyCardRechargeDetailAdapter adapter;
    /**
     * The adapter pairs these labels with infoValue by index, so fillView must append values in
     * this same order.
     */
    private String[] infoName = new String[]{"储值卡", "交易类型", "积分变化", "交易时间", "交易导购"};
    private String cardOrderId;
    /**
     * Read from the Intent; "R1", "R2" and "D" each choose a different header text and amount in
     * fillView.
     */
    private String orderType;
    private MyCardRechargeDetailEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card_deal_detail);
        init();
        setAdapter();
        setListener();
        // The null argument is passed where the other activities pass a cardId or a dialog.
        Api.getMyCodeRechargeDetail(this, this, null, cardOrderId);
    }

    private void init() {
        cardOrderId = getIntent().getStringExtra("cardOrderId");
        orderType = getIntent().getStringExtra("orderType");
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title = (TextView) $(R.id.tv_title);

        tv_card_name = (TextView) $(R.id.tv_card_name);
        tv_all_amount = (TextView) $(R.id.tv_all_amount);
        tv_give_amount = (TextView) $(R.id.tv_give_amount);
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);

        tv_title.setText("交易详情");
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.white, R.dimen.divider_19));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the label array now and the shared infoValue list, which stays empty
        // until the detail arrives.
        adapter = new MyCardRechargeDetailAdapter(infoName);
        adapter.setList(infoValue);
        mRecyclerView.setAdapter(adapter);
    }

    private void fillView() {
        // Nothing is shown unless both the loaded entity and the order type are present.
        if (entity != null && Utility.isNotEmpty(orderType)) {
            tv_card_name.setText(entity.getCardName());
            infoValue.add(entity.getCardName());
            switch (orderType) {
                // A recharge shows the order amount with a "+" sign.
                case "R1":
                    tv_all_amount.setText("+ " + entity.getOrderAmount());
                    tv_give_amount.setText("充值");
                    infoValue.add("充值");
                    infoValue.add("+" + entity.getOrderAmount());
                    break;
                case "R2":
                    // A gift shows the given amount rather than the order amount.
                    tv_all_amount.setText("+ " + entity.getGivenAmount());
                    tv_give_amount.setText("充值赠送");
                    infoValue.add("充值赠送");
                    infoValue.add("+ " + entity.getGivenAmount());
                    break;
                case "D":
                    // A deduction shows the raw order amount with no sign added.
                    tv_all_amount.setText("" + entity.getOrderAmount());
                    tv_give_amount.setText("扣除");
                    infoValue.add("扣除");
                    infoValue.add("" + entity.getOrderAmount());
                    break;
            }
            // orderTime is parsed as a number of type long before formatting; an empty value gives
            // an empty time row.
            infoValue.add(Utility.isNotEmpty(entity.getOrderTime()) ?
                    TimeUtil.getTime8(Long.parseLong(entity.getOrderTime())) : "");
            infoValue.add(entity.getGuideName());
            // The adapter holds this same list, so one refresh shows all the values appended
            // above.
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject response, String flag) {
        closeProgress();
        switch (flag) {
            case Urls.CARD_RECHARGE_DETAIL_ID:
                BaseObjectBean<MyCardRechargeDetailEntity> detailBean = (BaseObjectBean<MyCardRechargeDetailEntity>)
                        JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<MyCardRechargeDetailEntity>>() {
                        }.getType());
                if (detailBean != null) {
                    // The entity is kept in a field so fillView can read it.
                    entity = detailBean.getObj();
                    fillView();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }
}
