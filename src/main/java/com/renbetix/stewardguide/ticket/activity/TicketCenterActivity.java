/*
 * Shows the coupon center: on creation it requests the center data and the number of customers
 * holding unused coupons, and the single onSucceed callback sorts each reply by its flag. The
 * center reply fills the coupon list shown through the adapter and the gift-pack list, whose first
 * entry becomes the featured pack in entity; the detail and share taps read entity. The two "view
 * all" taps do not open screens directly but request counts, and the matching success branch
 * starts the list screen with the parsed count. The customer count string is kept in count and
 * handed to the customer list screen.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.adapter.TicketCenterAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

//优惠券中心
public class TicketCenterActivity extends BaseActivity implements View.OnClickListener, NetWorkListener{

    private TextView tv_title_left, tv_title, tv_all_ticket_gift, tv_ticket_money, tv_ticket_name, tv_ticket_worth, tv_ticket_number, tv_ticket_time, tv_affirm,tv_all_ticket, tv_ticket_customer_count;
    private ListViewForScrollView mListView;
    private RelativeLayout mRelativeLayout_ticket_info;
    private RelativeLayout mRelativeLayout_money, mRelativeLayout_gift, mRelativeLayout_ticket_customer;
    private TicketCenterAdapter adapter;
    /**
     * The adapter and the item click both use this same instance, so it is filled in place by
     * JsonParse and never reassigned; notifyDataSetChanged is then enough to redraw.
     */
    private List<TTicketInfoVO> list = new ArrayList<>();
    private List<TicketGiftVO> tpList = new ArrayList<>();
    /**
     * Featured gift pack, taken from the first element of tpList; it stays null until a center
     * reply with at least one pack arrives, so the detail and share taps do nothing before that.
     */
    private TicketGiftVO entity;
    /**
     * Raw "obj" string from the customer count reply, passed unchanged to
     * TicketCustomerListActivity; it is null if that row is tapped before the reply arrives.
     */
    private String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_center);
        init();
        // Must run after init, since it binds the adapter to mListView found there.
        setAdapter();
        setListener();
        // The two requests run independently and their replies may arrive in either order; each
        // has its own flag branch, so neither depends on the other.
        Api.getTicketCenter(this, this);
        Api.getTicketCustomerCount(this, this);
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_all_ticket_gift = findViewById(R.id.tv_all_ticket_gift);
        tv_ticket_money = findViewById(R.id.tv_ticket_money);
        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        tv_ticket_worth = findViewById(R.id.tv_ticket_worth);
        tv_ticket_number = findViewById(R.id.tv_ticket_number);
        tv_ticket_time = findViewById(R.id.tv_ticket_time);
        tv_affirm = findViewById(R.id.tv_affirm);
        tv_all_ticket = findViewById(R.id.tv_all_ticket);
        tv_ticket_customer_count = findViewById(R.id.tv_ticket_customer_count);

        mListView = findViewById(R.id.mListView);
        mRelativeLayout_ticket_info = findViewById(R.id.mRelativeLayout_ticket_info);
        mRelativeLayout_money = findViewById(R.id.mRelativeLayout_money);
        mRelativeLayout_gift = findViewById(R.id.mRelativeLayout_gift);
        mRelativeLayout_ticket_customer = findViewById(R.id.mRelativeLayout_ticket_customer);

        tv_title.setText("优惠券中心");
    }

    //填数据
    private void fillView() {
        // Only called after onSucceed has checked that tpList is non-empty, so get(0) cannot go
        // out of range; only the first pack is displayed.
        entity = tpList.get(0);
        if (entity != null) {
            tv_ticket_money.setText(entity.getCurrentPrice());
            tv_ticket_name.setText(entity.getGoodsName());
            tv_ticket_worth.setText("总值：" + entity.getTotalMoney() + "元");
            tv_ticket_number.setText("内含：" + entity.getTotalQuantity() + "张优惠券");
            // A non-empty dynamic description wins; otherwise the end time is formatted by
            // TimeUtil.getTime1 and prefixed with "有效期至".
            tv_ticket_time.setText(Utility.isNotEmpty(entity.getDynamicDesc()) ? entity.getDynamicDesc() : "有效期至" + TimeUtil.getTime1(entity.getEndTime()));
        }
    }

    //设置适配器
    private void setAdapter() {
        adapter = new TicketCenterAdapter(this, this, list);
        mListView.setAdapter(adapter);
    }

    //设置监听
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_all_ticket_gift.setOnClickListener(this);
        tv_all_ticket.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        mRelativeLayout_ticket_info.setOnClickListener(this);
        mRelativeLayout_money.setOnClickListener(this);
        mRelativeLayout_ticket_customer.setOnClickListener(this);

        //查看优惠券信息
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the same list the adapter shows, and only its
                // ticketId is passed to the detail screen.
                TTicketInfoVO vo = list.get(position);
                startActivity(new Intent(TicketCenterActivity.this, TicketDetailActivity.class).putExtra("ticketId", vo.getTicketId()), TicketCenterActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                this.closeActivity();
                break;
            case R.id.tv_all_ticket_gift:                   //查看全部礼包
                // Navigation happens later, in the TICKET_GIFT_COUNT_ID branch of onSucceed, once
                // the count reply is parsed.
                Api.getTicketGiftCount(this, this);
                break;
            // Falls through: the price area and the info area both open the gift detail screen for
            // the featured pack's id.
            case R.id.mRelativeLayout_money:                //查看抵值商品信息
            case R.id.mRelativeLayout_ticket_info:          //查看优惠券详情
                if (entity != null) {
                    Intent intent1 = new Intent(this, TicketGiftDetailActivity.class);
                    intent1.putExtra("id", entity.getId());
                    startActivity(intent1, this);
                }
                break;
            case R.id.tv_affirm:                            //分享礼包
                if (entity != null) {
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    shareDialogEntity.setContentType("4");
                    shareDialogEntity.setTicketGiftVO(entity);
                    ShareDialogUtils.startShareDialog(this, null, shareDialogEntity);
                }
                break;
            case R.id.tv_all_ticket:                        //查看全部优惠券
                Api.getTicketCount(this, this);
                break;
            case R.id.mRelativeLayout_ticket_customer:      //有券顾客
                Intent intent = new Intent(this, TicketCustomerListActivity.class);
                // Forwards the stored reply string, which the next screen shows in its title.
                intent.putExtra("count", count);
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String flag) {
        closeProgress();
        switch (flag) {
            case Urls.TICKET_CENTER_ID://优惠券中心
                // "usable" labels the all-coupons button and "tpValidCount" the all-gifts button;
                // for example usable "12" gives "查看全部(12)", and an empty value leaves the label
                // untouched.
                String userful = jsonObject.optString("usable"), outTime = jsonObject.optString("tpValidCount");
                if (Utility.isNotEmpty(userful))
                    tv_all_ticket.setText("查看全部(" + userful + ")");
                if (Utility.isNotEmpty(outTime))
                    tv_all_ticket_gift.setText("查看全部(" + outTime + ")");

                JsonParse.getTicket(list, jsonObject);
                JsonParse.getTicketGiftList(tpList, jsonObject, "tpList");
                adapter.notifyDataSetChanged();

                // tpList is never null, as it is initialised at declaration, so the size alone
                // decides; an empty list hides the gift section and leaves entity as it was.
                if (tpList != null && tpList.size() > 0) {
                    mRelativeLayout_gift.setVisibility(View.VISIBLE);
                    fillView();
                } else {
                    mRelativeLayout_gift.setVisibility(View.GONE);
                }
                break;

            case Urls.TICKET_GIFT_COUNT_ID://礼包列表
                // The parsed count object travels as an intent extra, so the gift list screen
                // starts with the totals already known.
                TicketCountVO ticketGiftCount = JsonParse.getTicketCount(jsonObject);
                Intent intent = new Intent(this, TicketGiftActivity.class);
                intent.putExtra("ticketGiftCount", ticketGiftCount);
                startActivity(intent, this);
                break;

            case Urls.TICKET_COUNT_ID://优惠券列表
                TicketCountVO ticketCount = JsonParse.getTicketCount(jsonObject);
                Intent intent1 = new Intent(this, DiscountCouponActivity.class);
                intent1.putExtra("ticketCount", ticketCount);
                startActivity(intent1, this);
                break;

            case Urls.TICKET_CUSTOMER_COUNT_ID://有券顾客数量
                count = jsonObject.optString("obj");
                // Empty or "0" shows the no-customers text; "5" gives "5个顾客领券后未消费".
                if (Utility.isNotEmpty(count) && !count.equals("0"))
                    tv_ticket_customer_count.setText(count + "个顾客领券后未消费");
                else
                    tv_ticket_customer_count.setText("暂无领券后未消费的顾客");
                break;
        }
    }

    /**
     * Failures only close the progress indicator; labels keep their defaults and nothing is
     * retried.
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
