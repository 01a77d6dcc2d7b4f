/*
 * Lets the user pick stores from a list loaded from the server and returns the chosen store IDs to
 * the caller. The store list object is shared by the activity and ChooseStoreAdapter: the network
 * callback fills it in place, and the select-all checkbox writes into the adapter's selection maps
 * directly, keyed by list position. Confirming joins the selected IDs with commas and returns them
 * with the selection count.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.adapter.ChooseStoreAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketStoreVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 选择店铺列表
 */

public class ChooseStoreListActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {
    private TextView tv_title, tv_title_left;
    private ListView mListView;
    private CheckBox cb_all_choose;
    private TextView tv_bottom_btn;
    private RelativeLayout mRelativeLayout_bottom_btn;

    /**
     * The adapter holds this same list object, so it must be filled in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<TTicketStoreVO> list = new ArrayList<>();
    private ChooseStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_store_list);
        init();
        setAdapter();
        setListener();
        // The request is sent after the adapter exists, because onSucceed calls
        // notifyDataSetChanged on it.
        Api.chooseStore(this, this);
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mListView = (ListView) findViewById(R.id.mListView);

        cb_all_choose = (CheckBox) findViewById(R.id.cb_all_choose);

        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        mRelativeLayout_bottom_btn = (RelativeLayout) findViewById(R.id.mRelativeLayout_bottom_btn);

        tv_title.setText("选择店铺");
        tv_bottom_btn.setText("添加选择店铺");
        // Removes the title bar's back icon so that only the text 取消 shows.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_title_left.setText("取消");
    }

    private void setAdapter() {
        adapter = new ChooseStoreAdapter(ChooseStoreListActivity.this, list, tv_bottom_btn);
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_bottom_btn.setOnClickListener(this);
        cb_all_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    if (isChecked) {
                        // Keys are list positions 0 to size-1, and put overwrites existing keys,
                        // so checking again does not duplicate entries. For example, 5 stores
                        // gives "添加选择店铺（5）". An empty list leaves the selection and label
                        // unchanged.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                adapter.chooseMap.put(i, list.get(i));
                                adapter.map.put(i, true);
                            }
                            tv_bottom_btn.setText("添加选择店铺（" + list.size() + "）");
                        }
                    } else {
                        // Unchecking clears every selection, including stores that were picked one
                        // by one.
                        adapter.chooseMap.clear();
                        adapter.map.clear();
                        tv_bottom_btn.setText("添加选择店铺");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout_bottom_btn:
                // With nothing selected, a toast is shown and the screen stays open.
                if (adapter != null && adapter.chooseMap.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("storeIds", getStoreIds());
                    // The count is sent as a String, not an int.
                    intent.putExtra("number", adapter.chooseMap.size() + "");
                    // The caller receives the extras "storeIds" and "number" under result code
                    // 2029.
                    setResult(2029, intent);
                    closeActivity();
                } else {
                    showToast("请选择店铺");
                }
                break;
        }
    }

    /**
     * Adds ",id" for each selected store, then drops the leading comma. For example, IDs 7 and 9
     * give ",7,9" and then "7,9". The order follows the map's iteration order.
     */
    private String getStoreIds() {
        StringBuilder builder = new StringBuilder();
        for (TTicketStoreVO vo : adapter.chooseMap.values()) {
            builder.append("," + vo.getStoreId());
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    @Override
    public void onSucceed(JSONObject data, String command) {
        closeProgress();
        switch (command) {
            case Urls.TICKET_TO_STORE_LIST_ID:
                // The parsed stores are written into the shared list, and the notify call that
                // follows makes the adapter redraw them.
                JsonParse.getTicketStoreList(data, list);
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
