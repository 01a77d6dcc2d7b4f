/*
 * Edits the consumption-preference fields of one customer's file. onCreate builds the row list and
 * a key-to-row map from the "consumptionHabitArray" definition, creates the single-choice and
 * parent-child pickers, and then loads the saved values into the map. Taps are routed by input
 * type: a picker edits the row in this screen, while the multi-select screen returns its result as
 * EventBus event "036". On save every map value goes into the params, except "remind", which is
 * converted from its display text to a flag. A success reply broadcasts "042" and closes the
 * screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerOptionAffirmListener;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.customer.utils.CustomerSecondLevelUtils;
import com.renbetix.stewardguide.customer.utils.CustomerSingleUtils;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消费偏好
 */

public class CustomerFileConsumptionHabitActivity extends BaseActivity implements View.OnClickListener,
        CustomerFileRecyclerAdapter.OnItemClickListener, CustomerOptionAffirmListener, NetWorkListener {
    private TextView tv_title_left, tv_title_right, tv_title;
    private RecyclerView mRecyclerView;
    /**
     * Filled in place by dataUtils; the adapter and the divider decoration hold this same
     * instance, so it must not be reassigned.
     */
    private List<CustomerFileNameOrValueEntity> list = new LinkedList<>();
    /**
     * Stays null until setAdapter runs; the event handler checks for this.
     */
    private Map<String, CustomerFileNameOrValueEntity> map;
    private CustomerFileRecyclerAdapter fileAdapter;
    private InitCustomerDataUtils dataUtils;
    private CustomerSecondLevelUtils secondLevelUtils;
    private CustomerSingleUtils singleUtils;
    /**
     * Both ids come from intent extras and are passed unchanged to the load and save requests.
     */
    private String customerId;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_file_consumption_habit);
        // init must come first because it creates dataUtils and finds the views; setAdapter must
        // come before setListener, which attaches the item listener to fileAdapter.
        init();
        setSingleWheel();
        setAdapter();
        setSecondLevelWheel();
        setListener();
        // The request is sent last so the map exists by the time onSucceed writes the reply into
        // it.
        Api.getCustomerFileEntity(this, this, null, customerId, cid, Urls.CUSTOMER_FILE_PROFILE_GET, Urls.CUSTOMER_FILE_PROFILE_GET_ID);
    }

    //选项回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<CustomerFileNameOrValueEntity> event) {
        // Events arriving while the activity is finishing are ignored so a closing screen is not
        // updated.
        if (null == event || isFinishing()) return;
        switch (event.getCode()) {
            case "036":
                CustomerFileNameOrValueEntity entity = event.getData();
                if (null != map && null != entity) {
                    // The event's key locates the row, and only its value is replaced.
                    map.get(entity.getKey()).setValue(entity.getValue());
                    fileAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void init() {
        dataUtils = new InitCustomerDataUtils(this);
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");

        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
        mRecyclerView = $(R.id.mRecyclerView);

        tv_title.setText("消费偏好");
        tv_title_right.setText("完成");
    }

    private void setAdapter() {
        map = dataUtils.getCustomerFileList(this, list, "consumptionHabitArray");

        fileAdapter = new CustomerFileRecyclerAdapter(this, list, map);
        //初始化分割线
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, list, R.color.colorE8,
                R.dimen.divider_0_3, R.dimen.customer_file_left_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(fileAdapter);
    }

    private void setSingleWheel() {
        singleUtils = new CustomerSingleUtils(this, this);
    }

    private void setSecondLevelWheel() {
        secondLevelUtils = new CustomerSecondLevelUtils(this, this);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);

        fileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                //完成
                checkParams();
                break;
        }
    }

    @Override
    public void onItemClick(int pos, CustomerFileNameOrValueEntity data) {
        // Input types 4 and 13 share the multi-select screen, 10 uses the single picker and 11 the
        // parent-child picker; any other type ignores the tap.
        switch (data.getInputType()) {
            case 4:
            case 13:
                //多选类型
                Intent intent = new Intent(this, CustomerFileMultipleNapeActivity.class);
                intent.putExtra("entity", data);
                startActivity(intent, this);
                break;
            case 10:
                //单选类型
                singleUtils.show(data);
                break;
            case 11:
                //父子级
                secondLevelUtils.show(data);
                break;
        }
    }

    @Override
    public void upDatePage() {
        fileAdapter.notifyDataSetChanged();
    }

    private void checkParams() {
        Map<String, Object> params = HttpUtils.getNewMap();
        for (String key : map.keySet()) {
            // "remind" is displayed as text but sent as a flag: "需要" becomes "1" and any other
            // non-empty text becomes "0". An empty value leaves the key out of the params
            // entirely, and continue skips the generic copy below.
            if (key.equals("remind")) {
                CustomerFileNameOrValueEntity entity = map.get("remind");
                if (Utility.isNotEmpty(entity.getValue())) {
                    params.put(key, entity.getValue().equals("需要") ? 1 + "" : 0 + "");
                }
                continue;
            }
            CustomerFileNameOrValueEntity entity = map.get(key);
            // Every other key is sent as-is, empty values included.
            params.put(key, entity.getValue());
        }
        Api.saveCustomerFile(this, this, params, Urls.CUSTOMER_FILE_PROFILE_UPDATE,
                Urls.CUSTOMER_FILE_PROFILE_UPDATE_ID, customerId, cid);
    }

    @Override
    public void onSucceed(JSONObject object, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.CUSTOMER_FILE_PROFILE_GET_ID:
                JsonParse.getCustomerFileBasicsEntity(map, object);
                fileAdapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_PROFILE_UPDATE_ID:
                // When the reply carries any other value, only the progress closes and the screen
                // stays open.
                if (object.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("保存成功");
                    EventBusUtil.sendEvent(new Event("042"));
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

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
