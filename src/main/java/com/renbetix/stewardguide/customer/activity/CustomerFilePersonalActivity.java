/*
 * Shows a customer's personal-information fields as an editable list, loads their current values
 * from the server and saves them back. onCreate fixes the order: the intent ids and helpers are
 * read, the field list and its key-to-entity map are built, and the adapter and listeners are
 * attached. Only then is the fetch sent, and its reply fills the map in onSucceed. Edits come back
 * three ways: the wheel picker calls upDatePage, while the profession and character pages answer
 * with events "035" and "037". A vehicle rule keeps the brand, type and number rows only when the
 * vehicle-status value is "有车", and saving sends every map value and closes on success after
 * posting event "040".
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
 * 客户资料：个人信息
 */
public class CustomerFilePersonalActivity extends BaseActivity implements View.OnClickListener, CustomerFileRecyclerAdapter.OnItemClickListener, CustomerOptionAffirmListener, NetWorkListener {

    private TextView
            tv_title_left,
            tv_title_right,
            tv_title;
    private String customerId , cid;
    private RecyclerView mRecyclerView;
    private List<CustomerFileNameOrValueEntity> list = new LinkedList<>();
    /**
     * List indexes the three vehicle rows held before they were taken out, in list order, so they
     * can be put back at the same places.
     */
    private List<Integer> deletePosition = new LinkedList<>();
    /**
     * Fields by key, returned by the same helper call that fills list; saving and the vehicle rule
     * read values from here rather than from list.
     */
    private Map<String, CustomerFileNameOrValueEntity> map;
    private InitCustomerDataUtils dataUtils;
    private CustomerFileRecyclerAdapter fileAdapter;
    private CustomerSingleUtils singleUtils;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_file_personal);
        init();
        setSingleWheel();
        setAdapter();
        setListener();
        Api.getCustomerFileEntity(this,this,null,customerId,cid, Urls.CUSTOMER_FILE_PERSONAL_GET, Urls.CUSTOMER_FILE_PERSONAL_GET_ID);
    }

    /** 接收选择页面返回的结果，更新信息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> response) {
        Map<String, String> map_value = response.getData();
        if (response == null || isFinishing()) {
            return;
        }
        switch (response.getCode()) {
            case "035":
                // The adapter was given this same map, so values set on its entries are picked up
                // by the redraw that follows.
                if (map != null && map_value != null) {
                    map.get("profession").setValue(map_value.get("profession"));
                    map.get("job").setValue(map_value.get("job"));
                    fileAdapter.notifyDataSetChanged();
                }
                break;
            case "037":
                if (map != null && map_value != null) {
                    map.get("character").setValue(map_value.get("character"));
                    fileAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void init() {
        dataUtils = new InitCustomerDataUtils(this);
        customerId = getIntent().getStringExtra("customerId"); // 客户编号
        cid = getIntent().getStringExtra("cid");
        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
        mRecyclerView = $(R.id.mRecyclerView);
        tv_title.setText("个人信息");
        tv_title_right.setText("完成");
    }

    private void setAdapter() {
        // The vehicle rule runs before the adapter exists, so the first drawing already hides the
        // vehicle rows when no vehicle value is set.
        map = dataUtils.getCustomerFilePersonalList(list);
        vehicleSituation();
        fileAdapter = new CustomerFileRecyclerAdapter(this, list, map);
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, list, R.color.colorE8,
                R.dimen.divider_0_3, R.dimen.customer_file_left_divider));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(fileAdapter);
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
                checkParams();
                break;
        }
    }

    @Override
    public void onItemClick(int position, CustomerFileNameOrValueEntity entity) {
        // Only input types 3, 8 and 14 react; for any other type a click does nothing.
        switch (entity.getInputType()) {
            case 3: /** 单项选择 */
                singleUtils.show(entity);
                break;
            case 8: /** 职业、职务选择页面 */
                // The chosen profession and job come back later as event "035", not through this
                // call.
                startActivity(new Intent(this, CustomerProfessionActivity.class), this);
                break;
            case 14: /** 性格选择页面 */
                Intent intent = new Intent(this, CustomerCharacterActivity.class);
                intent.putExtra("entity", entity);
                startActivity(intent, this);
                break;
        }
    }

    private void setSingleWheel() { //设置单项选择滚轮
        singleUtils = new CustomerSingleUtils(this, this);
    }

    @Override
    public void upDatePage() { /** 选项确认后刷新车辆信息与列表 */
        vehicleSituation();
        fileAdapter.notifyDataSetChanged();
    }

    private void vehicleSituation() { /** 当车辆状况选择有车 ， 品牌、车型、车牌号显示，否则隐藏并清空 */
        CustomerFileNameOrValueEntity entity = map.get("vehicleSituation");
        String value = entity.getValue();
        boolean isDelete = true;
        // Any value other than exactly "有车", including empty, counts as no vehicle; the divider
        // flag on the status row follows the same choice.
        if (Utility.isNotEmpty(value) && value.equals("有车")) {
            isDelete = false;
            entity.setDivider(true);
        } else {
            entity.setDivider(false);
        }
        if (isDelete) { //先把 有车情况下的 信息内容剥离，设置为空
            // Positions are recorded before any removal, in ascending order, so they are the
            // places the rows held in the full list. On a later call with the rows already gone,
            // nothing matches and nothing is recorded.
            for (int i = 0; i < list.size(); i++) {
                CustomerFileNameOrValueEntity entity_1 = list.get(i);
                if (entity_1.getKey().equals("vehicleBrand") || entity_1.getKey().equals("vehicleType")
                        || entity_1.getKey().equals("vehicleNumber")) {
                    deletePosition.add(i);
                    entity_1.setValue("");
                }
            }
            for (int i = 0; i < list.size(); i++) { //删除集合数据
                CustomerFileNameOrValueEntity entity_1 = list.get(i);
                if (entity_1.getKey().equals("vehicleBrand") || entity_1.getKey().equals("vehicleType")
                        || entity_1.getKey().equals("vehicleNumber")) {
                    list.remove(i);
                    // Stepping back after a removal keeps the row that slid into index i from
                    // being skipped.
                    i--;
                }
            }
        }
        if (!isDelete && deletePosition.size() > 0) { //若变为 一开始初始化的状态，则撤销删除
            for (int i = 0; i < deletePosition.size(); i++) {
                int position = deletePosition.get(i);
                // Re-inserting in the recorded ascending order rebuilds the original layout: with
                // rows at 5, 6 and 7, adding at 5, then 6, then 7 puts each back where it was. The
                // case numbers assume brand, type, number was their order in the list.
                switch (i) {
                    case 0:
                        list.add(position, map.get("vehicleBrand"));
                        break;
                    case 1:
                        list.add(position, map.get("vehicleType"));
                        break;
                    case 2:
                        list.add(position, map.get("vehicleNumber"));
                        break;
                }
            }
            // Clearing lets the next switch to no vehicle record fresh positions instead of
            // appending to stale ones.
            deletePosition.clear();
        }
    }

    private void checkParams() {
        Map<String, Object> maps = HttpUtils.getNewMap();
        // Every key in the map is sent, including the vehicle keys whose rows are hidden from the
        // list.
        for (String key : map.keySet()) {
            maps.put(key,map.get(key).getValue());
        }
        Api.saveCustomerFile(this,this,maps,Urls.CUSTOMER_FILE_PERSONAL_UPDATE,Urls.CUSTOMER_FILE_PERSONAL_UPDATE_ID,customerId,cid);
    }

    @Override
    public void onSucceed(JSONObject response, String requestCode) {
        closeProgress();
        switch (requestCode){
            case Urls.CUSTOMER_FILE_PERSONAL_GET_ID:
                // The loaded vehicle status may differ from the initial one, so the rows are shown
                // or hidden again before redrawing.
                JsonParse.getCustomerFileBasicsEntity(map,response);
                vehicleSituation();
                fileAdapter.notifyDataSetChanged();
                break;
            case Urls.CUSTOMER_FILE_PERSONAL_UPDATE_ID:
                // A reply whose mag differs from the success code only closes the progress dialog
                // and keeps the screen open with its edits.
                if (response.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("保存成功");
                    EventBusUtil.sendEvent(new Event<String>("040"));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // A failed or erroring request only dismisses the progress indicator; the screen and its
        // edits stay as they were.
        closeProgress();
    }

    @Override
    public void onError(Exception errorMsg) {
        closeProgress();
    }
}
