/*
 * Lets the user pick one sort rule for a goods search and hands the choice back by broadcast. On
 * creation it posts the rule2 value it was launched with to getSearchRule, parses the reply into
 * sortList, and only then builds the adapter and reveals the confirm button. A row tap enables
 * that row's image, disables the rest and stores the row's typecode as sortId. Confirm broadcasts
 * that id under the COMMODITY_CONDITION_RUERY action and closes, while close simply finishes.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.adapter.SortModeAdapter;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SortModeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listview;

    private ImageView close;

    /**
     * rule2 comes from the launching intent and is sent with the request; sortId stays null until
     * a row is tapped.
     */
    private String rule2, sortId;

    private ImageView xiaohei;

    private SortModeAdapter adapter;

    /**
     * Filled only by getSearchRule; the adapter is created over this instance after the first
     * non-empty reply.
     */
    private List<TSTypeVO> sortList = new ArrayList<TSTypeVO>();

    private Button affirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_mode);
        MyApplication.activityTaskManager.putActivity("SortModeActivity", this);
        init();
        setListener();
    }

    private void init() {
        rule2 = getIntent().getStringExtra("rule2");

        close = (ImageView) findViewById(R.id.close);
        xiaohei = (ImageView) findViewById(R.id.xiaohei);
        listview = (ListView) findViewById(R.id.listview);
        affirm = (Button) findViewById(R.id.affirm);

        // sortList is still a fresh empty list at this point, so the request always runs on
        // creation.
        if (sortList == null || sortList.size() == 0) {
            getSearchRule();
        }

    }

    private void setAdapter() {
        // The confirm button is made visible only here, once rules have loaded and the adapter
        // exists.
        affirm.setVisibility(View.VISIBLE);
        adapter = new SortModeAdapter(this, sortList);
        listview.setAdapter(adapter);

    }

    private void setListener() {
        close.setOnClickListener(this);
        xiaohei.setOnClickListener(this);
        affirm.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaohei:

                break;
            case R.id.close:
                // Close uses a plain finish, while confirm goes through closeActivity after
                // broadcasting.
                finish();
                break;
            case R.id.affirm:
                // Receivers of this action get sortId, which is null if no row was tapped before
                // confirming.
                Intent intent = new Intent(Urls.COMMODITY_CONDITION_RUERY);
                intent.putExtra("sortId", sortId);
                sendBroadcast(intent);
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < sortList.size(); i++) {
            // Each row is found by its Integer position tag; with rows 0 to 3 and position 2
            // tapped, row 2's image is enabled and rows 0, 1 and 3 are disabled, giving a single
            // selection.
            ImageView imageview = (ImageView) listview.findViewWithTag(i).findViewById(R.id.imageview);
            if (i == position) {
                imageview.setEnabled(true);
                sortId = sortList.get(position).getTypecode();
            } else {
                imageview.setEnabled(false);
            }
        }
    }

    /**
     * 获取排序规则
     */

    private void getSearchRule() {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        // The rule2 received at launch is forwarded unchanged to choose which rules the server
        // returns.
        params.put("rule2", rule2);
        onPost("http://i.app-host.example:8889/tGoodsController.do?getSearchRule", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                        // Clearing before parsing stops a repeated request from stacking duplicate
                        // rules.
                        sortList.clear();
                        JsonParse.getSearchRule(sortList, response);
                        // With an empty result no adapter is set, and this code never makes the
                        // confirm button visible.
                        if (sortList != null && sortList.size() > 0) {
                            // 设置适配器
                            setAdapter();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

}
