/*
 * Shows the usage notes for one stored-value card that is passed in as a serialized entity, plus a
 * button that opens the goods usable with that card. init reads the intent extras, and fillView
 * turns the entity's flags into numbered note lines in stringList. setAdapter then hands that list
 * to the adapter, so fillView must run first for the lines to be present when the list is first
 * shown. When isCustomer is "Y", the goods button is hidden.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.adapter.MyCardUseExplainAdapter;
import com.renbetix.stewardguide.card.entity.MyCardDetailEntity;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketGoodsListActivity;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用说明
 */
public class MyCardUseExplainActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title,tv_title_left,tv_card_name,tv_card_goods;
    private RecyclerView mRecyclerView;
    private MyCardUseExplainAdapter adapter;
    private MyCardDetailEntity entity;
    private String isCustomer;
    /**
     * Note lines built once by fillView; nothing adds to the list after the adapter is attached.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_use_explain);

        init();

        fillView();

        setAdapter();

        setListener();

    }

    private void init(){
        entity = (MyCardDetailEntity) getIntent().getSerializableExtra("entity");
        isCustomer = getIntent().getStringExtra("isCustomer");
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        tv_card_name = $(R.id.tv_card_name);
        tv_card_goods = $(R.id.tv_card_goods);
        mRecyclerView = $(R.id.mRecyclerView);
    }

    private void fillView(){
        tv_title.setText("使用须知");
        // With no entity, the list stays empty and the goods button does nothing when clicked.
        if(entity !=null){
            tv_card_name.setText(entity.getCardName());

            stringList.add("1、储值卡积分可用于购买商品，1积分=1元；");
            stringList.add("2、适用品牌："+OrderUtils.getBrandNames(entity.getBrandName())+" ；");
            // Any value other than "Y" inserts "不", which produces the "cannot be combined with
            // coupons" wording.
            stringList.add("3、本储值卡"+(entity.getTicketAvailable().equals("Y") ?"":"不")+"可以与优惠券同时使用；");
            // Handles three cases: "Y" allows discounted goods, "N" forbids them, and any other
            // value is printed as a discount threshold. For example, "8" produces a note that the
            // card cannot buy special goods below 8 折.
            if(entity.getActiveGoodsAvailable().equals("Y"))
                stringList.add("4、本储值卡可以用于购买特价折扣商品；");
            else if(entity.getActiveGoodsAvailable().equals("N"))
                stringList.add("4、本储值卡不可以用于购买特价折扣商品；");
            else
                stringList.add("4、本储值卡不可以用于购买 "+entity.getActiveGoodsAvailable()+" 折以下特价商品；");

            stringList.add("5、若成功申请退款，购买相应商品的积分将退回至储值卡余额。");
        }

        // The isNotEmpty check guards the equals call; an absent extra leaves the button visible.
        if(Utility.isNotEmpty(isCustomer) && isCustomer.equals("Y"))
            tv_card_goods.setVisibility(View.GONE);
    }

    private void setAdapter(){

        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.white,
                R.dimen.divider_15));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCardUseExplainAdapter();
        adapter.setList(stringList);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener(){

        tv_title_left.setOnClickListener(this);
        tv_card_goods.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:closeActivity();break;
            case R.id.tv_card_goods:{
                if(entity !=null){
                    Intent intent = new Intent(this, TicketGoodsListActivity.class);
                    // The card id is the only extra the goods list receives.
                    intent.putExtra("cardId", entity.getCardId());
                    startActivity(intent, this);
                }
            }break;
        }
    }
}
