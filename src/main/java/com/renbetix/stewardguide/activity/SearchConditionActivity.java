/*
 * Lets the user pick a goods filter rule and a goods type, then reports the choice by broadcast.
 * init reads the "rule" extra and fetches the matching rules from the server; a successful reply
 * refills list_only and binds it through setAdapter. The radio group updates type as buttons
 * change. Tapping a row sends an Intent with action Urls.COMMODITY_CONDITION_RUERY, carrying
 * goodsType and ruleId, the row's typecode, and then closes the screen.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.SearchConditionAdapter;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 条件筛选界面
 */
public class SearchConditionActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private ImageView close;
    private RadioGroup radioGroup;
    private RadioButton button1, button2;
    private ListView listview;
    /**
     * Rules parsed from the server; cleared before each parse, so a reply replaces earlier rows
     * instead of adding to them.
     */
    private List<TSTypeVO> list_only = new ArrayList<TSTypeVO>();
    private SearchConditionAdapter adapter;
    private ImageView xiaohei;

    /**
     * Stays GOODS_TYPE_1 until button2 is checked.
     */
    private String type = Urls.GOODS_TYPE_1; // 商品类型
    /**
     * Intent extra sent unchanged as the "rule" request parameter.
     */
    private String rule;
    private String ruleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_condition);
        ActivityTaskManager.putActivity("SearchConditionActivity", this);
        init();
        setListener();
    }

    private void init() {
        rule = getIntent().getStringExtra("rule");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        button1 = (RadioButton) findViewById(R.id.button1);
        button2 = (RadioButton) findViewById(R.id.button2);
        listview = (ListView) findViewById(R.id.listview);
        xiaohei = (ImageView) findViewById(R.id.xiaohei);
        close = (ImageView) findViewById(R.id.close);
        // list_only starts as an empty list, so the fetch runs on every create.
        if (list_only == null || list_only.size() == 0) {
            getSearchRule();
        }
    }

    private void setListener() {
        close.setOnClickListener(this);
        xiaohei.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Builds a new adapter on each call and does nothing when the list is empty.
     */
    private void setAdapter() {
        if (list_only != null && list_only.size() > 0) {
            adapter = new SearchConditionAdapter(SearchConditionActivity.this, list_only);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The broadcast pairs the tapped row's typecode with whichever goods type the radio group
        // last set.
        ruleId = list_only.get(position).getTypecode();
        Intent intent = new Intent(Urls.COMMODITY_CONDITION_RUERY);
        intent.putExtra("goodsType", type);
        intent.putExtra("ruleId", ruleId);
        sendBroadcast(intent);
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The close button uses finish rather than closeActivity, which is used after a row is
            // chosen.
            case R.id.close:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Separate checks: an id matching neither button leaves type unchanged.
        if (checkedId == button1.getId()) {
            type = Urls.GOODS_TYPE_1;
        }
        if (checkedId == button2.getId()) {
            type = Urls.GOODS_TYPE_2;
        }
    }

    /**
     * 获取商品条件筛选
     */
    private void getSearchRule() {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        params.put("rule", rule);
        onPost("http://api.example:8889/tGoodsController.do?getSearchRule", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    // The account-removed dialog is shown, but the reply is still parsed.
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    list_only.clear();
                    JsonParse.getSearchRule(list_only, response);
                    if (list_only != null && list_only.size() > 0) {
                        setAdapter();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                    Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                // A failure only shows the network message; the list stays as it was and no retry
                // is made.
                showToast(getResources().getString(R.string.network));
            }
        });
    }
}
