/*
 * Edits the custom tag values of one customer's file. onCreate creates the tag list and an
 * id-to-value map, gives both to the adapter, and requests the tags; JsonParse fills both
 * structures from the reply. The right title button turns each loaded tag into a save entity whose
 * value it reads from the map, serializes the whole list to JSON, and submits it. A successful
 * save broadcasts event "049" and closes the screen. Unlike the other file screens, this one has
 * no EventBus subscription and no row-click handling.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerFileCustomRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomSaveEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义列表
 */

public class CustomerFileCustomActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    private TextView tv_title_left, tv_title_right, tv_title;
    /**
     * Tag definitions from the server, each with an id that is used as the key into paramsMap.
     */
    private List<CustomerFileCustomEntity> list;
    private CustomerFileCustomRecyclerAdapter adapter;
    /**
     * Maps a tag id to its current value. The adapter receives this same instance, and doQuery
     * reads the values from it.
     */
    private Map<String, String> paramsMap;
    private RecyclerView mListView;
    private String customerId;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both collections are created before setAdapter runs, because the adapter keeps these
        // instances and must not be handed nulls.
        list = new ArrayList<>();
        paramsMap = new HashMap<>();
        setContentView(R.layout.activity_customer_file_custom);
        init();
        setAdapter();
        setListener();
        // Sent last so the list and map exist when onSucceed fills them.
        Api.getCustomerFileEntity(this, this, null, customerId, cid, Urls.CUSTOMER_FILE_CUSTOM, Urls.CUSTOMER_FILE_CUSTOM_ID);
    }

    private void init() {
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");

        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
        mListView = $(R.id.mListView);

        tv_title.setText("自定义项");
        tv_title_right.setText("完成");
    }

    private void setAdapter() {
        //初始化适配器
        adapter = new CustomerFileCustomRecyclerAdapter(this, list, paramsMap);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                //完成
                doQuery();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.CUSTOMER_FILE_CUSTOM_ID:
                //获取个顾自定义
                JsonParse.getCustomerFileCustom(list, object, paramsMap);
                adapter.notifyDataSetChanged();
                break;
            case Urls.UPDATE_CUSTOMER_FILE_CUSTOM_ID:
                //保存个顾自定义
                if (object.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("保存成功");
                    EventBusUtil.sendEvent(new Event("049"));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    private void doQuery() {
        List<CustomerFileCustomSaveEntity> params = new ArrayList<>();
        // One save entity is built per loaded tag, so tapping done before the load finishes
        // submits an empty list.
        for (CustomerFileCustomEntity entity : list) {
            CustomerFileCustomSaveEntity saveEntity = new CustomerFileCustomSaveEntity();
            saveEntity.setRetailerTagId(entity.getId());
            // A missing id, or a value that Utility.isNotEmpty rejects, is sent as "". For tags A
            // and B with paramsMap {A: "x"}, this sends A→"x" and B→"".
            saveEntity.setTagValue(Utility.isNotEmpty(paramsMap.get(entity.getId())) ? paramsMap.get(entity.getId()) : "");
            params.add(saveEntity);
        }

        // The list goes out as a single JSON string; the reply is routed by
        // UPDATE_CUSTOMER_FILE_CUSTOM_ID in onSucceed.
        Api.updateCustomerFileCustom(this, this,
                customerId, cid, JsonUtilComm.objectToJson(params));
    }
}
