/*
 * Shows the coupon templates returned by the server in a grid and opens CreateTicketActivity for
 * the one tapped. onCreate wires the views and listeners and binds an adapter to the empty list
 * before sending the request. The TICKET_TEMPLATE_ID reply in onSucceed therefore only has to fill
 * that same list and notify the adapter. A tap passes the chosen TicketTemplateVO on, together
 * with a screen title picked from its ticket type and template code.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.ticket.adapter.TicketTemplateAdapter;
import com.renbetix.stewardguide.ticket.entity.TicketTemplateVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 卡券样式
 */

public class TicketTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener ,NetWorkListener{

    private TextView tv_title_left;
    private TextView tv_title;

    private GridView mGridView;

    //列表数据
    private List<TicketTemplateVO> list = new ArrayList<>();
    //适配器
    private TicketTemplateAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_template);
        init();
        setListener();
        setAdapter();
        Api.ticketTemplate(this,this);
    }

    private void init(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);

        mGridView = (GridView) findViewById(R.id.mGridView);

        tv_title.setText("新建优惠券");
    }


    private void setListener(){
        mGridView.setOnItemClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    //设置适配器
    private void setAdapter(){
        // Each image gets half of the measured width left after the 65dp margin. For example, if
        // dp2px(65) gives 195 and the width is 1080, each image is (1080 - 195) / 2 = 442 px,
        // because integer division drops the half.
        int px = dp2px(65);
        int width = MeasureWidthUtils.measure(this);
        int imageWidth = (width - px) / 2;
        adapter = new TicketTemplateAdapter(this, list, imageWidth);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list directly, which holds because the adapter was built on
        // this same list.
        TicketTemplateVO bean = list.get(position);
        Intent intent = new Intent(this, CreateTicketActivity.class);
        intent.putExtra("bean", bean);

        String titleName = "";
        String ticketType = bean.getTicketType();
        // If ticket type is "1" and template code is "1", the title is the red-packet one. Type
        // "1" with any other code gives the birthday red-packet title. Type "2" gives the
        // spend-and-save title, and any other type leaves the title empty.
        switch (ticketType){
            case "1":
                if (bean.getTemplateCode().equals("1")){
                    titleName = "创建红包券";
                }else {
                    titleName = "创建生日红包";
                }
                break;
            case "2":
                titleName = "创建满减券";
                break;
        }

        intent.putExtra("titleName",titleName);
        startActivity(intent,this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }

    }

    @Override
    public void onSucceed(JSONObject objects, String requestCode) {
        // The progress indicator is closed before the request code is checked, so every reply
        // closes it, including ones this switch ignores.
        closeProgress();
        switch (requestCode) {
            case Urls.TICKET_TEMPLATE_ID:
                JsonParse.ticketTemplateList(objects,list);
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
