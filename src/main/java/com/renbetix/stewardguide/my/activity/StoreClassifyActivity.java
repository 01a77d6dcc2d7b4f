/*
 * Lets the user pick business categories for a store. Names chosen earlier arrive as one
 * "/"-separated string. Once the category list loads from the server, each entry whose name
 * matches is pre-selected. The adapter keeps the selection in chooseMap and map, keyed by list
 * position. Tapping the right title button returns the chosen GoodsClassifyVO values in a "list"
 * extra with result code 2027, and refuses with a toast when nothing is chosen.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.adapter.SelectStoreClassifyAdapter;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 选择店铺经营类目
 */
public class StoreClassifyActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left, tv_title_right, tv_title;
    private ListView mListView;

    private SelectStoreClassifyAdapter adapter;
    private List<GoodsClassifyVO> list = new ArrayList<GoodsClassifyVO>();
    /**
     * The raw "/"-separated string of category names from the launching intent.
     */
    private String categoryNames;
    /**
     * Split form of categoryNames, for example "A/B" becomes ["A", "B"]. It stays null when the
     * extra is empty, and then no pre-selection happens.
     */
    private String[] choose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_classify);
        init();
        setListener();
        setAdapter();
        // The response comes back through onSucceed with the COMPANY_CLASSIFY_ID tag.
        Api.getCompanyClassify(this, this);
    }

    private void init() {
        categoryNames = getIntent().getStringExtra("categoryNames");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.mListView);
        tv_title.setText("选择经营类目");
        tv_title_right.setText("完成");
        if (!Utility.isEmpty(categoryNames)) {
            choose = categoryNames.split("/");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    private void setAdapter() {

        adapter = new SelectStoreClassifyAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Requires at least one selected category before returning a result.
                if (adapter != null && adapter.chooseMap.size() > 0) {
                    Intent in = new Intent();
                    // Copies the values of chooseMap into a new ArrayList for the result extra, so
                    // their order follows the map's iteration order.
                    in.putExtra("list", new ArrayList<>(adapter.chooseMap.values()));
                    setResult(2027, in);
                    closeActivity();
                } else {
                    showToast("请选择经营类目");
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject json, String what) {
        closeProgress();
        switch (what) {
            // Only the company-category response is handled. Any other tag just closes the
            // progress indicator.
            case Urls.COMPANY_CLASSIFY_ID:
                // Fills list in place, the same object the adapter was given in setAdapter.
                JsonParse.getCompanyClassify(list, json);
                if (choose != null && list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        GoodsClassifyVO vo = list.get(i);
                        // Compares every entry with every chosen name using exact, case-sensitive
                        // equality. For example, with names [A, B, C] and choose ["B"], only
                        // position 1 is put into both maps.
                        for (int j = 0; j < choose.length; j++) {
                            if (vo.getName().equals(choose[j])) {
                                // chooseMap holds the entry that will be returned, and map holds
                                // the checked flag. Both are keyed by the same list index i.
                                adapter.chooseMap.put(i, vo);
                                adapter.map.put(i, true);
                            }
                        }
                    }
                }
                // Runs even when nothing was pre-selected, so the loaded categories still appear.
                adapter.notifyDataSetChanged();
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
}
