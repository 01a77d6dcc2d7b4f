/*
 * Loads the spec title types with Api.specTitleList and lets the user pick one or the "no spec"
 * row. The result code is chosen from the "type" extra: 2025 for "1" and 2039 for "2". Each
 * response rebuilds the list, drops the entry whose titleId equals the "filtration" extra and lets
 * the adapter mark the entry matching selectId. A "size" extra equal to "1" hides the no-spec row.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.SelectSpecTitleAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SelectSpecTitleActivity extends BaseActivity implements View.OnClickListener, NetWorkListener,
        AdapterView.OnItemClickListener {

    private TextView tv_title_left, tv_title;
    private RelativeLayout mRelativeLayout_no_spec;
    private ImageView iv_spec_title_select;
    private ListViewForScrollView mListView;
    private SelectSpecTitleAdapter adapter;
    private List<GoodsSpecInfoHeaderListVO> list = new ArrayList<>();
    /**
     * All four come from intent extras: selectId marks the current choice, type picks the result
     * code, size controls the no-spec row and filtration names one title id to hide.
     */
    private String selectId, type, size, filtration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_spec_title);

        init();
        setListener();
        setAdapter();
        Api.specTitleList(this, this);
    }

    private void init() {
        selectId = getIntent().getStringExtra("selectId");
        filtration = getIntent().getStringExtra("filtration");
        type = getIntent().getStringExtra("type");
        size = getIntent().getStringExtra("size");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_spec_title_select = (ImageView) findViewById(R.id.iv_spec_title_select);
        mListView = (ListViewForScrollView) findViewById(R.id.mListView);
        mRelativeLayout_no_spec = (RelativeLayout) findViewById(R.id.mRelativeLayout_no_spec);

        tv_title.setText("选择规格类型");

        // With size "1" the no-spec choice is not offered, so the user must pick a real title.
        if (Utility.isNotEmpty(size) && size.equals("1")) {
            mRelativeLayout_no_spec.setVisibility(View.GONE);
        }

    }

    private void setListener() {
        mRelativeLayout_no_spec.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new SelectSpecTitleAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout_no_spec:
                // An empty selectId stands for no spec; the returned intent carries no entity, so
                // the caller sees only the result code.
                selectId = "";
                adapter.setSelectId(selectId);
                iv_spec_title_select.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                // The activity closes after this switch; for a type other than "1" or "2" no
                // result is set.
                switch (type) {
                    case "1":
                        setResult(2025, intent);
                        break;
                    case "2":
                        setResult(2039, intent);
                        break;
                }
                closeActivity();
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        GoodsSpecInfoHeaderListVO vo = list.get(position);
        selectId = vo.getTitleId();
        adapter.setSelectId(selectId);
        Intent intent = new Intent();
        intent.putExtra("entity", vo);
        // Unlike the no-spec row, a tap with a missing or unknown type neither sets a result nor
        // closes the screen.
        if (Utility.isNotEmpty(type)) {
            switch (type) {
                case "1":
                    setResult(2025, intent);
                    closeActivity();
                    break;
                case "2":
                    setResult(2039, intent);
                    closeActivity();
                    break;
            }
        }
    }

    @Override
    public void onSucceed(JSONObject result, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.SPEC_TITLE_LIST_ID:
                // Clearing first means the list holds only entries parsed from this response.
                list.clear();
                JsonParse.specHeaderList(list, result);

                // Removes at most one entry, the first whose titleId equals filtration, e.g. ids
                // [t1, t2, t3] with filtration t2 leaves [t1, t3]. The break also ends the loop
                // before the removal shifts later indexes.
                if (Utility.isNotEmpty(filtration)) {
                    for (int i = 0; i < list.size(); i++) {
                        GoodsSpecInfoHeaderListVO item = list.get(i);
                        if (item.getTitleId().equals(filtration)) {
                            list.remove(i);
                            break;
                        }
                    }
                }

                // Re-marks the entry whose titleId equals selectId now that the list has been
                // rebuilt.
                adapter.setSelectId(selectId);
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
