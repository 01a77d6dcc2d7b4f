/*
 * Searches stores by a boss's or manager's phone number and lists the matches. A search runs at
 * once when a phoneNumber extra is passed, and otherwise runs on the keyboard's search action. The
 * reply refills the list the adapter shows and updates a count label. Tapping a row opens
 * StoreInfoActivity for that store's ID.
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.adapter.SearchStoreListAdapter;
import com.renbetix.stewardguide.my.entity.SearchStoreVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchStoreListActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, NetWorkListener {


    private TextView tv_cancel;//取消
    private TextView tv_number;//搜索门店数量
    private EditText et_search;//搜索手机号
    private ListView mListView;
    private SearchStoreListAdapter adapter;
    private String phoneNumber;
    /**
     * Shared by reference with the adapter, so results must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<SearchStoreVO> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_store_list);
        //初始化控件
        init();
        //设置监听
        setListener();
        //设置适配器
        setAdapter();
    }

    /**
     * 初始化
     */
    private void init() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_number = (TextView) findViewById(R.id.tv_number);
        et_search = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.mListView);
        // A passed number is shown with the cursor at its end and searched immediately; an empty
        // or missing one only sets the hint.
        if (!Utility.isEmpty(phoneNumber)) {
            et_search.setText(phoneNumber);
            et_search.setSelection(phoneNumber.length());
            Api.searchStore(this, this, phoneNumber);
        } else {
            et_search.setHint("输入老板或店长的手机");
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_cancel.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        adapter = new SearchStoreListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    /**
     * 输入法搜索监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The text is read on every editor action, but only the search action sends a query.
        phoneNumber = et_search.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Api.searchStore(this, this, phoneNumber);
        }
        // Returning false leaves the action unconsumed, so the default keyboard handling still
        // runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the list directly, which matches because the list view adds no header
        // rows.
        SearchStoreVO vo = list.get(position);
        Intent intent = new Intent(this, StoreInfoActivity.class);
        intent.putExtra("storeId", vo.getStore().getStoreId());
        startActivity(intent, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String command) {
        closeProgress();
        switch (command) {
            case Urls.SEARCH_STORE_LIST_ID:
                //获取搜索列表
                list.clear();
                JsonParse.searchStore(object, list);
                // For example, three parsed stores show the label text with 3 as the count; zero
                // stores hide the label and show a toast.
                if (null != list && list.size() != 0) {
                    tv_number.setVisibility(View.VISIBLE);
                    tv_number.setText("搜索到 " + list.size() + " 家店铺");
                } else {
                    showToast("未搜索到相关店铺");
                    tv_number.setVisibility(View.GONE);
                }
                // Runs in both branches, so an empty result also clears rows left on screen by the
                // previous search.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide progress; the previous results stay listed.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
