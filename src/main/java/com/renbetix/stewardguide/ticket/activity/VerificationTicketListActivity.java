/*
 * Lists one customer's coupons for a WeChat card and verifies them. The customer and card arrive
 * in sticky event "009", and onCreate reads them in fillView and in the WeChat-info request. The
 * cid taken from the card drives the coupon request on every onResume, so the lists reload after
 * coming back from a verification. The TICKET_BY_CID_ID reply fills the usable list (list1) and
 * the not-yet-valid list (list2) with counts and toggles their sections. onAffirm sends a
 * verification, and a successful reply posts event "021" and opens
 * VerificationTicketSuccessActivity.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.TicketModifiedNumberListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.adapter.CustomerTicketAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 核销卡券
 */

public class VerificationTicketListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, TicketModifiedNumberListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;

    private ImageView iv_customer_photo;
    private TextView tv_we_chat_name;
    private TextView tv_customer_name;
    private TextView tv_customer_phone;

    private TextView tv_use_ticket_number;
    private MyRecyclerView mRecyclerView1;
    private TextView tv_not_use_ticket_number;
    private MyRecyclerView mRecyclerView2;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLinearLayout1;
    private View tv_hint;

    /**
     * list1 holds the usable coupons and list2 those not yet in their valid period, matching the
     * headers set in onSucceed. Both are cleared and refilled in place for each reply.
     */
    private List<TTicketInfoVO> list1 = new ArrayList<>();
    private List<TTicketInfoVO> list2 = new ArrayList<>();
    private CustomerTicketAdapter adapter1;
    private CustomerTicketAdapter adapter2;

    //用户
    private TFocusCustomerVO bean;

    //微信卡对象
    private TicketWeChatVO weChatVO;
    //微信卡cid
    private String cid;

    /**
     * Raw count strings from the reply. They are shown in the section headers, and an empty value
     * or "0" hides the section.
     */
    private String tolal1;
    private String tolal2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_ticket_list);
        init();
        // fillView and the request below only get data if the sticky event has already filled bean
        // and weChatVO. Otherwise the header stays blank, because fillView is not called again,
        // and an empty id is sent.
        fillView();
        setAdapter();
        setListener();
        Api.getWeChatInfo(this, this, weChatVO != null ? weChatVO.getId() : "");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return to this screen, so this call does
        // both the first load and the reload after a verification. If no event set cid, null is
        // passed.
        Api.getTicketByCid(this, this, cid);
    }

    /**
     * Sticky delivery lets an event posted before this screen registered still arrive. The fields
     * change only for code "009" with a non-null map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if(event==null){
            return;
        }
        if(isFinishing()){
            return;
        }
        if(event.getCode().equals("009")){
            Map<String, Object> map = event.getData();
            if(map!=null){
                bean = (TFocusCustomerVO) map.get("customer");
                weChatVO = (TicketWeChatVO) map.get("weChatCard");
                // cid falls back to an empty string when the event carries no card.
                cid = weChatVO!=null?weChatVO.getCid():"";
            }
        }

    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        iv_customer_photo = (ImageView) findViewById(R.id.iv_customer_photo);
        tv_we_chat_name = (TextView) findViewById(R.id.tv_we_chat_name);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        tv_use_ticket_number = (TextView) findViewById(R.id.tv_use_ticket_number);
        mRecyclerView1 = (MyRecyclerView) $(R.id.mRecyclerView1);
        tv_not_use_ticket_number = (TextView) findViewById(R.id.tv_not_use_ticket_number);
        mRecyclerView2 = (MyRecyclerView) $(R.id.mRecyclerView2);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.mLinearLayout2);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.mLinearLayout1);
        tv_hint = findViewById(R.id.tv_hint);

        tv_title.setText("核销卡券");
    }

    private void fillView() {
        if (bean != null) {
            ImageUtils.setImageUrlCir(this, bean.getPhoto(), iv_customer_photo, R.mipmap.customer_default_avatar, 4.0F);
            tv_customer_name.setText(bean.getName());
            String phoneNo = Utility.isNotEmpty(bean.getPhoneNo()) ? bean.getPhoneNo() : "";
            tv_customer_phone.setText("手机号码：" + phoneNo);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    private void setAdapter() {
        mRecyclerView1.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_15, 0));
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters get the same 4 and differ only in the last flag, which is true for the
        // usable list and false for the other.
        adapter1 = new CustomerTicketAdapter(this, list1, 4, true);
        mRecyclerView1.setAdapter(adapter1);

        mRecyclerView2.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_15, 0));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new CustomerTicketAdapter(this, list2, 4, false);
        mRecyclerView2.setAdapter(adapter2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    /**
     * A single counter shared by every coupon row. onAdd and onSubtract change it by one and write
     * it into whichever tv_number they receive, and tv_max_number is not read. For example,
     * starting from 1, two adds and one subtract show 2.
     */
    public int ticketMaxNumber = 1;

    @Override
    public void onRefresh() {
        Api.getTicketByCid(this, this, cid);
    }

    @Override
    public void onAdd(TextView tv_number, TextView tv_max_number) {
        ticketMaxNumber++;
        tv_number.setText(ticketMaxNumber + "");
    }

    @Override
    public void onSubtract(TextView tv_number, TextView tv_max_number) {
        ticketMaxNumber--;
        tv_number.setText(ticketMaxNumber + "");
    }

    @Override
    public void onAffirm(TTicketInfoVO bean, int number) {
        // Without both a coupon and a card, no request is sent.
        if (bean == null || weChatVO == null) {
            return;
        }

        // Uses the card's CID directly rather than the cid field. The two hold the same value when
        // both were set from event "009".
        Api.verificationTicket(this, this, bean.getTicketId(), weChatVO.getCid(), number);
    }

    @Override
    public void onSucceed(JSONObject objects, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.TICKET_BY_CID_ID:
                // Cleared before parsing so that a reload replaces the rows instead of appending
                // to them.
                list1.clear();
                list2.clear();
                tolal1 = objects.optString("tolal1");
                tolal2 = objects.optString("tolal2");
                JsonParse.getTicketTwo(list1, list2, objects);
                tv_use_ticket_number.setText("可用的优惠券(" + tolal1 + ")");
                tv_not_use_ticket_number.setText("未到可用日期(" + tolal2 + ")");
                setDetailList(list1);
                setDetailList(list2);
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();

                // For example, tolal1 "3" shows the usable section and hides tv_hint, while "" or
                // "0" hides the section and shows the hint. tolal2 only toggles its own section.
                if (Utility.isNotEmpty(tolal1) && !tolal1.equals("0")) {
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                } else {
                    mLinearLayout1.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                }

                if (Utility.isNotEmpty(tolal2) && !tolal2.equals("0")) {
                    mLinearLayout2.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayout2.setVisibility(View.GONE);
                }

                break;
            case Urls.VERIFICATION_TICKET_ID:
                //核销成功发送通知刷新
                String mag = objects.optString("mag");
                // The reply's "mag" must equal Urls.MAG_SUCCESS. Any other value, including an
                // empty one, leaves the screen unchanged with no message.
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // This is a non-sticky event with no data, so only screens subscribed at this
                    // moment receive the "021" notice.
                    EventBusUtil.sendEvent(new Event<>("021"));
                    String ticketRecordId = objects.optString("ticketRecordId");
                    Intent intent = new Intent(this, VerificationTicketSuccessActivity.class);
                    intent.putExtra("ticketRecordId", ticketRecordId);
                    startActivity(intent, this);
                }
                break;
            case Urls.WE_CHAT_INFO_ID:
                //获取微信信息
                BaseObjectBean baseBean = (BaseObjectBean) JsonUtilComm.jsonToObject(objects.toString(), new TypeToken<BaseObjectBean<WeChatInfoEntity>>() {
                }.getType());
                if (baseBean != null) {
                    WeChatInfoEntity infoEntity = (WeChatInfoEntity) baseBean.getObj();
                    if (infoEntity != null) {
                        tv_we_chat_name.setText("微信昵称：" + infoEntity.getNickname());
                    }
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

    /**
     * 明细赋值
     **/
    private void setDetailList(List<TTicketInfoVO> list) {
        for (TTicketInfoVO ticketVO : list) {
            List detailList = ticketVO.getList();
            if (detailList != null) {
                for (int k = 0; k < detailList.size(); k++) {
                    if (ticketVO.getOneNumberList().size() == 0) {
                        ((List) ticketVO.getOneNumberList()).add(detailList.get(k));
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void getTicketMaxNumber(int maxNumber) {

    }
}
