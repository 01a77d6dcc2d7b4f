/*
 * Shows a month calendar of a customer's important days, marking days found in a red-day list
 * passed in by the caller and listing the entries for the selected day below it. On start, init
 * reads the ids and the red-day list from the Intent and finds the views, setAdapter1 binds the
 * day list, setAdapter installs the calendar cell renderer and sets time to today, and query sends
 * that day to the server. Tapping a calendar day resets time and queries again. Responses arrive
 * in onSucceed, which refills the shared lists in place and refreshes the list or the calendar
 * markers.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.codbking.calendar.ChinaDate;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.DateAdapter;
import com.renbetix.stewardguide.customer.entity.ImportRedVO;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MyImport1Activity extends BaseActivity implements NetWorkListener, View.OnClickListener {
    private TextView tv_title_left, tv_title, tv_title_right;

    /**
     * The same list object is handed to DateAdapter, so responses must refill it in place with
     * clear and addAll; notifying the adapter is then enough to redraw the list.
     */
    private List<TSpecialDayVO> listDate = new ArrayList<>();
    public DateAdapter adapter1;
    private ListView listView;
    private TextView tv_data;
    private int[] data;//年 月 日
    private CalendarDateView mCalendarDateView;
    private CaledarAdapter caledarAdapter;
    public String userid, customerId;
    /**
     * Holds the selected day as year年MM月DD until query rewrites it in place to year-MM-DD, so
     * after any query it stays in the dashed form until the next calendar tap.
     */
    private String time;
    private Calendar calendar;
    /**
     * Taken from the launching Intent and read by redIcon for every calendar cell; a QUERY_RED_ID
     * response refills it in place.
     */
    private List<ImportRedVO> redList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_import1);
        // Order matters: setAdapter assigns time from today's date and query calls replace on
        // time, so query must run after setAdapter or it would hit a null string.
        init();
        setAdapter1();
        setAdapter();
        setListener();
        query();
    }

    private void init() {
        userid = getIntent().getStringExtra("userid");
        customerId = getIntent().getStringExtra("customerId");
        redList = (List<ImportRedVO>) getIntent().getSerializableExtra("list");
        data = CalendarUtil.getYMD(new Date());
        calendar = Calendar.getInstance();
        listView = (ListView) findViewById(R.id.listView);
        tv_data = (TextView) findViewById(R.id.tv_data);

        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_import_2_5_0, 0, 0, 0);
        tv_title.setText("重要日子");
        // The header goes in before setAdapter1 gives the ListView its adapter, which older
        // Android ListView versions require for addHeaderView.
        View view = View.inflate(this, R.layout.calendar_head, null);
        listView.addHeaderView(view);
    }

    public void query() {
        // Swapping 年 and 月 for dashes turns year年03月07 into year-03-07; the day part has no
        // suffix, so nothing else changes.
        time = time.replace("年", "-");
        time = time.replace("月", "-");
        Api.queryImport(this, this, userid, customerId, time);
    }

    private void setAdapter1() {
        adapter1 = new DateAdapter(this, this, null, listDate, userid, customerId);
        listView.setAdapter(adapter1);
    }

    private void setAdapter() {
        caledarAdapter = new CaledarAdapter() {


            // Builds one day cell, reusing convertView when the calendar supplies one, so every
            // field and visibility must be set on each call.
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.item_calendar, null);
                }

                RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
                TextView tv_dis_click = (TextView) convertView.findViewById(R.id.tv_dis_click);
                TextView chinaTextview = (TextView) convertView.findViewById(R.id.chinaText);
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                TextView text = (TextView) convertView.findViewById(R.id.item_image);
                textView.setText(bean.day + "");
                redIcon(bean, text);

                // A non-zero mothFlag gets the lighter grey 0xff9299a1, a zero one the dark
                // 0xff444444.
                if (bean.mothFlag != 0) {
                    textView.setTextColor(0xff9299a1);
                } else {
                    textView.setTextColor(0xff444444);
                }

                // On the first day of a lunar month the cell shows the lunar month name instead of
                // the lunar day.
                if (bean.chinaDay.equals("初一")) {
                    chinaTextview.setText(bean.chinaMonth);
                } else {
                    chinaTextview.setText(bean.chinaDay);
                }
                return convertView;
            }
        };
        mCalendarDateView.setAdapter(caledarAdapter);
        data = CalendarUtil.getYMD(new Date());
        // Month and day are padded to two digits, so a month of 3 becomes 03 while 11 stays 11;
        // onItemClick builds the same shape.
        time = data[0] + "年" + (data[1] > 9 ? data[1] : "0" + data[1]) + "月" + (data[2] > 9 ? data[2] : "0" + data[2]);
        tv_data.setText(TimeUtil.getMonth(data[1]) + "月 " + data[0]);
    }


    /**
     * Solar entries (empty or "1" date type) are compared with yyyy-MM-dd, all others with a lunar
     * string built through ChinaDate.getNumberDate. Each miss hides the marker and the first hit
     * shows it and stops the loop, so the marker ends visible only when some entry matches; with a
     * null list the cell's marker is left as it was.
     */
    private void redIcon(CalendarBean bean, TextView text) {
        if (redList != null) {
            String date = bean.year + "-" + (bean.moth > 9 ? bean.moth : "0" + bean.moth) +
                    "-" + (bean.day > 9 ? bean.day : "0" + bean.day);
            String lunarDate = bean.year + "-" +
                    ChinaDate.getNumberDate(bean.chinaMonth) + "-" + ChinaDate.getNumberDate(bean.chinaDay);
            for (int i = 0; i < redList.size(); i++) {
                if (Utility.isEmpty(redList.get(i).getDateType()) || redList.get(i).getDateType().equals("1")) {//公历
                    if (date.equals(redList.get(i).getDateTime())) {
                        text.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        text.setVisibility(View.GONE);
                    }
                } else {//阴历
                    if (lunarDate.equals(redList.get(i).getDateTime())) {
                        text.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        text.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                // Rebuilds time in the padded Chinese form from the tapped cell, updates the month
                // header, then query turns it into the dashed form and requests that day.
                time = bean.year + "年" + (bean.moth > 9 ? bean.moth : "0" + bean.moth) + "月" + (bean.day > 9 ? bean.day : "0" + bean.day);
                tv_data.setText(TimeUtil.getMonth(bean.moth) + "月" + " " + bean.year);
                query();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Because query has already run in onCreate, the date extra is always the dashed
                // year-MM-DD form; request code 1015 tags the result.
                Intent intent = new Intent(this, AddPortActivity.class);
                intent.putExtra("userid", userid);
                intent.putExtra("customerId", customerId);
                intent.putExtra("date", time);
                startActivityForResult(intent, 1015);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();
        switch (code) {
            // Day-list response: listDate is replaced with the parsed entries and the bound
            // adapter is told to redraw.
            case Urls.QUERY_DATE_ID:
                listDate.clear();
                listDate.addAll(JsonParse.date(obj));
                if (listDate != null) {
                    adapter1.notifyDataSetChanged();
                }
                break;
            case Urls.QUERY_RED_ID:
                // Red-day response refills redList in place, and upDateRed has the calendar redraw
                // so redIcon checks the new entries.
                redList.clear();
                redList.addAll(JsonParse.getImportDayRed(obj,null));
                mCalendarDateView.upDateRed();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
