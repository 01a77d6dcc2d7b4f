/*
 * Collects order-list filter choices (order statuses, refund status and a start–end date range)
 * and returns them to the calling screen as an activity result. init preloads the end date with
 * today's date and builds the date wheel, setAdapter attaches the status grid, and setListener
 * wires the clicks. The field startFlag, set by the radio buttons, decides which date field each
 * wheel pick in chooseComplete overwrites. On submit, onClick validates the choices, checkTime
 * requires both dates, and startAct packs everything into the result Intent. When an
 * "offlineOrder" extra is present, the status section is hidden and status selection is skipped.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.OnTimeChooseListener;
import com.renbetix.stewardguide.order.adapter.OrderStatusAdapter;
import com.renbetix.stewardguide.system.utils.ThreeMonthWheelUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 筛选
 */
public class OrderScreenActivity extends BaseActivity implements OnTimeChooseListener,View.OnClickListener{

    private TextView tv_title_left, tv_title, text_title, tv_bottom_btn;
    private RadioGroup mRadioGroup;
    private RadioButton rb_end_time,rb_start_time;
    private LinearLayout mLinearLayout_choose;
    private LinearLayout mLinearLayout;
    private View include_bottom;
    private GridView mGridView;
    /**
     * True while the start-date button is active, so wheel picks go to rb_start_time; false sends
     * them to rb_end_time. Both the radio group listener and onClick write it.
     */
    private boolean startFlag = true;
    private String startTime;
    private String endTime;
    private OrderStatusAdapter adapter;
    /**
     * Non-empty means offline-order mode: the status grid is hidden, no status is required on
     * submit, and orderStatus is returned empty.
     */
    private String offlineOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_screen);
        init();
        setAdapter();
        setListener();
    }

    private void init() {
        Intent intent = getIntent();
        offlineOrder = intent.getStringExtra("offlineOrder");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mLinearLayout_choose=(LinearLayout) findViewById(R.id.mLinearLayout_choose);
        mLinearLayout=(LinearLayout) findViewById(R.id.mLinearLayout);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_end_time=(RadioButton)findViewById(R.id.rb_end_time);
        rb_start_time=(RadioButton)findViewById(R.id.rb_start_time);
        mGridView = (GridView) findViewById(R.id.mGridView);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        include_bottom = findViewById(R.id.include_bottom);

        // Calendar.MONTH is zero-based, hence the +1 so the end date reads as a calendar month.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Single digits are zero-padded, so month 3 and day 5 become "03" and "05", matching the
        // format that chooseComplete writes.
        rb_end_time.setText(year + "-" + (month >= 10 ? month : ("0" + month))+"-"+ (day >= 10 ? day:("0" + day)) );

        // The wheel is given this activity, which implements OnTimeChooseListener, and the bottom
        // button view. text_title is the wheel's header and is switched between start and end
        // labels in onClick.
        ThreeMonthWheelUtils utils = new ThreeMonthWheelUtils();
        utils.configWheel(this, getLayoutInflater(), mLinearLayout_choose, include_bottom);
        text_title = utils.createWheelView(this);
        text_title.setText("起始时间");

        tv_title.setText("筛选");
        tv_bottom_btn.setText("提交");

        if (!Utility.isEmpty(offlineOrder)) {
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        adapter = new OrderStatusAdapter(this);
        mGridView.setAdapter(adapter);
    }
    private void setListener() {
        include_bottom.setOnClickListener(this);
        rb_end_time.setOnClickListener(this);
        rb_start_time.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        mRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Keeps startFlag in step with the checked button even when the check
                        // changes without a click reaching onClick.
                        switch (checkedId) {
                            case R.id.rb_start_time:
                                startFlag = true;
                                break;
                            case R.id.rb_end_time:
                                startFlag = false;
                                break;
                        }
                    }
                });
    }

    /**
     * Receives a picked date and writes it, zero-padded as yyyy-MM-dd, into whichever date button
     * startFlag selects; the hour is ignored. It also shows the bottom submit view again, which
     * setVis hid while the wheel was open.
     */
    @Override
    public void chooseComplete(int y, int m, int d, int hour) {
        include_bottom.setVisibility(View.VISIBLE);
        String date = y + "-" + (m < 10 ? ("0"+m) : m) +"-"+ (d < 10 ? ("0"+d) : d);
        if (startFlag) {
            rb_start_time.setText(date);
        }else {
            rb_end_time.setText(date);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads both dates from the button texts at submit time, so whatever is displayed is
            // what gets validated and returned.
            case R.id.include_bottom:
                startTime = rb_start_time.getText().toString().trim();
                endTime = rb_end_time.getText().toString().trim();
                if (Utility.isEmpty(offlineOrder)) {
                    // In normal mode a submit needs at least one selected status in choose_map or
                    // a non-empty refundStatus; otherwise it stops with a toast before any date
                    // check.
                    if (adapter!=null && (adapter.choose_map.size()>0 || !Utility.isEmpty(adapter.refundStatus))) {
                        checkTime();
                    }else {
                        showToast("请选择订单状态");
                    }
                } else {
                    checkTime();
                }
                break;
            case R.id.rb_start_time:
                startFlag = true;
                text_title.setText("起始时间");
                setVis();
                break;
            case R.id.rb_end_time:
                startFlag = false;
                text_title.setText("结束时间");
                setVis();
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the start date first, so if both dates are empty only the start-date toast shows.
     * Only when both are non-empty does startAct run.
     */
    private void checkTime() {
        if (Utility.isEmpty(startTime)) {
            showToast("请选择起始时间");
        } else {
            if (Utility.isEmpty(endTime)) {
                showToast("请选择结束时间");
            } else {
                startAct();
            }
        }
    }
    /**
     * Opens the wheel container and hides the submit view only if the wheel is currently gone; if
     * it is already open, nothing changes.
     */
    private void setVis() {
        if (mLinearLayout_choose.getVisibility()==View.GONE) {
            mLinearLayout_choose.setVisibility(View.VISIBLE);
            include_bottom.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the result and closes the screen. It expects adapter to be set, because refundStatus
     * is read even in offline mode.
     */
    private void startAct() {
        StringBuilder stringBuilder = new StringBuilder();
        if (Utility.isEmpty(offlineOrder)) {
            // Only the map's values are sent, as a comma-joined list.
            ArrayList<String> keys = new ArrayList<String>(adapter.choose_map.values());
            for (String s : keys) {
                stringBuilder.append("," + s);
            }
            // Each value is prefixed with a comma, so the first character is dropped. For example,
            // values "1" and "3" give ",1,3", which becomes "1,3". With no values the string stays
            // empty.
            if (stringBuilder.length()>0) {
                stringBuilder.deleteCharAt(0);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("orderStatus",stringBuilder.toString());
        intent.putExtra("refundStatus",adapter.refundStatus);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Urls.ORDER_SREEN_RESULT is passed as the result code, so the caller must compare against
        // that constant instead of RESULT_OK.
        setResult(Urls.ORDER_SREEN_RESULT, intent);
        closeActivity();
    }
}
