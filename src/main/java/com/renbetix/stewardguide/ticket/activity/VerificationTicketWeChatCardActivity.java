/*
 * Lists the customer profiles linked to one mobile phone's WeChat cards and lets the user pick one
 * to redeem against. The list and phone number come from a sticky "008" event, and setAdapter in
 * onCreate uses them only if list is already set, leaving the list and count text empty otherwise.
 * Tapping a row stores it in bean and requests that customer by cid and id. On success the
 * customer and the chosen card are posted as a sticky "009" event and
 * VerificationTicketListActivity is opened; failures only hide the progress indicator.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.adapter.TicketByWeChatCardAdapter;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 关联多个微信卡券的顾客
 */

public class VerificationTicketWeChatCardActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_we_chat_card_number;
    /**
     * Both list and mobilePhone are set only by the "008" event and stay null until it arrives.
     */
    private List<TicketWeChatVO> list;
    private String mobilePhone;
    private ListView mListView;
    private TicketByWeChatCardAdapter adapter;
    /**
     * The row tapped last; onSucceed reads it, so a second tap before the first response replaces
     * the card that gets forwarded.
     */
    private TicketWeChatVO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_ticket_we_chat_card);
        init();
        setAdapter();
        setListener();
    }

    /**
     * sticky = true lets an event posted before this activity existed still be delivered, which is
     * how the list reaches this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            String code = event.getCode();
            switch (code) {
                case "008":
                    if (!isFinishing()) {
                        Map data = event.getData();
                        if (data != null) {
                            // Unchecked cast: the sender must put a List of TicketWeChatVO under
                            // "list", or reading an element later fails with a ClassCastException.
                            list = (List<TicketWeChatVO>) data.get("list");
                            mobilePhone = data.get("mobilePhone").toString();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_we_chat_card_number = (TextView) findViewById(R.id.tv_we_chat_card_number);
        mListView = (ListView) findViewById(R.id.mListView);
        tv_title.setText("核销卡券");
    }

    private void setAdapter() {
        if (list != null) {
            adapter = new TicketByWeChatCardAdapter(this, list);
            mListView.setAdapter(adapter);
            // The count is list.size(), so a phone with 3 linked profiles shows 3 in the header.
            tv_we_chat_card_number.setText("手机号" + mobilePhone + "有" + list.size() + "个顾客档案");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so each row maps to one
                // element.
                bean = list.get(position);
                Api.getCustomerByCid(VerificationTicketWeChatCardActivity.this, VerificationTicketWeChatCardActivity.this, bean.getCid(), bean.getId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject response, String interfaceType) {
        closeProgress();
        switch (interfaceType) {
            case Urls.CUSTOMER_BY_CID_ID:
                TFocusCustomerVO customerVO = JsonParse.getCustomerByVerificationTicket(response);
                Intent intent = new Intent(this, VerificationTicketListActivity.class);
                Map map = HttpUtils.getNewMap();
                map.put("customer", customerVO);
                map.put("weChatCard", bean);
                // Sticky posting keeps the customer and card available until
                // VerificationTicketListActivity subscribes; this screen stays on the stack, and
                // the success screen removes it by name.
                EventBusUtil.sendStickyEvent(new Event<>("009", map));
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onFail() {
        // No navigation happens on failure, and bean keeps the last tapped row, so tapping again
        // retries the request.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

}
