/*
 * Shows the after-sale follow-up screen for one offline order: the customer, goods, coupon,
 * amount, photos, remark, payment time and a horizontal strip of visit progress. Its inputs (order
 * id, visit id and the visit record) arrive through the sticky event "022" rather than intent
 * extras, and onCreate uses them to request the order detail and the visit progress. Both replies
 * come back through onSucceed, keyed by apiCode. The detail reply fills detailVO and the views;
 * the progress reply refills the shared list behind the progress adapter. Event "070" later either
 * closes the screen or reloads the progress.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.OfflineOrderVisitDetailAdapter;
import com.renbetix.stewardguide.maintain.adapter.VisitProgressAdapter;
import com.renbetix.stewardguide.maintain.entity.VisitProgressEntity;
import com.renbetix.stewardguide.maintain.utils.VisitUtils;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.adapter.ReplenishOrderGoodsListRecyclerAdapter;
import com.renbetix.stewardguide.order.entity.NewOfflineOrderDetailVO;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.GridDividerDecoration;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class OfflineOrderVisitDetailActivity extends BaseActivity implements View.OnClickListener,NetWorkListener {
    private TextView tv_title_left, tv_title, tv_guide_remark, tv_all_number, tv_pay_amount, tv_goods_pic_hint, tv_visit, tv_visit_info, tv_order_detail;
    private TextView tv_ticket_money, tv_customer_name, tv_customer_phone, tv_name_next, tv_pay_time;
    private RelativeLayout mRelativeLayout_customer_info, mRelativeLayout_ticket;
    private LinearLayout mLinearLayout_goods, mLinearLayout_remark;

    /**
     * Visit record taken from the "022" event; it decides whether the visit button is enabled and
     * is passed on when a visit is started.
     */
    private OrderVisitVO bean;
    private ImageView iv_customer_photo;
    private RecyclerView mRecyclerView_goods_pic, mRecyclerView;
    private MyRecyclerView mRecyclerView_visit_progress;

    private OfflineOrderVisitDetailAdapter orderAdapter;
    private VisitProgressAdapter visitProgressAdapter;
    private ReplenishOrderGoodsListRecyclerAdapter adapter;

    /**
     * Same list object handed to visitProgressAdapter; onSucceed clears and refills it in place,
     * then notifies the adapter.
     */
    private List<VisitProgressEntity> list = new ArrayList<>();
    /**
     * Order detail from the last successful detail request; it stays null until then, so the click
     * handlers check it before use.
     */
    private NewOfflineOrderDetailVO detailVO;
    /**
     * Both ids are assigned only in onEventReceived, by string concatenation, so a missing key
     * gives the text "null".
     */
    private String orderId,saleVisitId;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order_visit_detail);
        init();
        setVisitProgressAdapter();
        setListener();
        Api.quickOrderReplenishDetail(this, this, null,orderId);
        Api.getVisitProgress(this, this,saleVisitId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "022":
                    Map<String, Object> data = event.getData();
                    if (data != null) {
                        orderId = data.get("orderId") + "";
                        saleVisitId = data.get("saleVisitId") + "";
                        bean = (OrderVisitVO) data.get("bean");
                    }
                    break;
                case "070":
                    // A refresh signal: a visit with status 5 ends this screen, and any other
                    // status, or no visit record, reloads the progress strip for saleVisitId.
                    if (bean != null && bean.getVisitStatus() == 5) {
                        closeActivity();
                    }else{
                        Api.getVisitProgress(this, this,saleVisitId);
                    }
                    break;
            }
        }
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        tv_name_next = $(R.id.tv_name_next);

        mLinearLayout_goods = $(R.id.mLinearLayout_goods);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        mLinearLayout_remark = $(R.id.mLinearLayout_remark);
        tv_guide_remark = $(R.id.tv_guide_remark);

        mRelativeLayout_ticket = $(R.id.mRelativeLayout_ticket);
        tv_ticket_money = (TextView) findViewById(R.id.tv_ticket_money);

        tv_all_number = (TextView) findViewById(R.id.tv_all_number);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);

        mRecyclerView_goods_pic = $(R.id.mRecyclerView_goods_pic);
        tv_goods_pic_hint = $(R.id.tv_goods_pic_hint);

        tv_visit = $(R.id.tv_visit);
        tv_visit_info = $(R.id.tv_visit_info);

        tv_pay_time = $(R.id.tv_pay_time);

        tv_order_detail = $(R.id.tv_order_detail);
        mRecyclerView_visit_progress = $(R.id.mRecyclerView_visit_progress);

        tv_title.setText("售后回访");
        // The visit button is enabled only when a visit record exists and its dealFlag is "0" or
        // "1"; with no record it stays disabled.
        if (bean != null && (bean.getDealFlag().equals("0") || bean.getDealFlag().equals("1"))) {
            tv_visit.setEnabled(true);
        } else {
            tv_visit.setEnabled(false);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_order_detail.setOnClickListener(this);
        tv_visit.setOnClickListener(this);
        tv_visit_info.setOnClickListener(this);
    }

    private void setAdapter() {
        // Builds a four-column photo grid. Each cell is the screen width minus dp2px(48) and
        // dp2px(24), divided by 4. For example, if the screen is 1080 px and those calls return
        // 144 and 72, each cell is (1080 - 144 - 72) / 4 = 216 px.
        if (detailVO != null && detailVO.getPicList() != null) {
            int screenWidth = MeasureWidthUtils.measure(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            mRecyclerView_goods_pic.setLayoutManager(gridLayoutManager);
            orderAdapter = new OfflineOrderVisitDetailAdapter(getLayoutInflater(), (screenWidth - dp2px(48) - dp2px(24)) / 4);
            orderAdapter.setList(detailVO.getPicList());
            mRecyclerView_goods_pic.addItemDecoration(new GridDividerDecoration(8, 0));
            mRecyclerView_goods_pic.setAdapter(orderAdapter);
        }
    }

    private void setVisitProgressAdapter() {
        // A staggered grid with one span and horizontal orientation lays the progress items out as
        // a single row. Each item is the screen width minus dp2px(56) and dp2px(24).
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView_visit_progress.setLayoutManager(gridLayoutManager);
        int dp56 = dp2px(56);
        int dp24 = dp2px(24);
        int screenWidth = MeasureWidthUtils.measure(this);
        int itemGrideWidth = screenWidth - dp56 - dp24;
        visitProgressAdapter = new VisitProgressAdapter(itemGrideWidth);
        visitProgressAdapter.setList(list);
        mRecyclerView_visit_progress.setAdapter(visitProgressAdapter);
    }

    private void fillView() {
        // Does nothing until the detail reply has been parsed. Each optional section is shown or
        // hidden according to whether its data is present.
        if (detailVO != null) {
            CustomerInfoEntity customerHomeInfoRespVO = detailVO.getCustomerHomeInfoRespVO();
            // The avatar and the next-arrow appear only when the order has a customer id and
            // customer info came back. Otherwise the layout defaults stay in place.
            if (Utility.isNotEmpty(detailVO.getCustomerId()) && customerHomeInfoRespVO != null) {
                tv_name_next.setVisibility(View.VISIBLE);
                ImageUtils.setImageUrlCir(this, customerHomeInfoRespVO.getHeadimgurl(), iv_customer_photo, R.mipmap.customer_default_avatar, 4);
            }
            // Falls back to the literal "无顾客信息" when there is no customer info or the name is
            // empty.
            tv_customer_name.setText(customerHomeInfoRespVO != null && Utility.isNotEmpty(customerHomeInfoRespVO.getName()) ? customerHomeInfoRespVO.getName() : "无顾客信息");
            if (customerHomeInfoRespVO != null && Utility.isNotEmpty(customerHomeInfoRespVO.getPhoneNo()))
                tv_customer_phone.setText(customerHomeInfoRespVO.getPhoneNo());
            else
                tv_customer_phone.setVisibility(View.GONE);

            tv_all_number.setText(detailVO.getQuantityAmount() + "件");

            if (detailVO.getGoodsDescList() != null && detailVO.getGoodsDescList().size() != 0) {
                adapter = new ReplenishOrderGoodsListRecyclerAdapter(this, detailVO.getGoodsDescList());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            } else {
                mLinearLayout_goods.setVisibility(View.GONE);
            }
            //优惠券
            if (Utility.isNotEmpty(detailVO.getTicketPreferential()) && detailVO.getTicketPreferential().compareTo(BigDecimal.ZERO) > 0) {
                mRelativeLayout_ticket.setVisibility(View.VISIBLE);
                tv_ticket_money.setText("- ¥" + detailVO.getTicketPreferential());
            }

            tv_pay_amount.setText("¥" + detailVO.getPayAmount());

            // With no photos, the hint text replaces the grid. setAdapter is reached only when the
            // list has at least one picture.
            if (detailVO.getPicList() != null && detailVO.getPicList().size() != 0) {
                setAdapter();
            } else {
                tv_goods_pic_hint.setVisibility(View.VISIBLE);
                mRecyclerView_goods_pic.setVisibility(View.GONE);
            }

            if (Utility.isNotEmpty(detailVO.getGuideRemark())) {
                mLinearLayout_remark.setVisibility(View.VISIBLE);
                tv_guide_remark.setText(detailVO.getGuideRemark());
            }

            // The payment time is wrapped in parentheses after the label. TimeUtil.getTime2
            // formats the raw value.
            tv_pay_time.setText("(支付时间 " + TimeUtil.getTime2(detailVO.getPayTime()) + ")");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_replenish_order_info:
                // Passes orderType 1 and the order id through sticky event "046", posted before
                // the activity starts. This matches how this screen receives its own input through
                // "022".
                if (detailVO != null && Utility.isNotEmpty(detailVO.getId())) {
                    Intent intent = new Intent(this, RecordOfflineOrderActivity.class);
                    Map<String, Object> mMap = HttpUtils.getNewMap();
                    mMap.put("orderType", 1);
                    mMap.put("orderId", detailVO.getId());
                    EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("046", mMap));
                    startActivity(intent);
                }
                break;
            case R.id.mRelativeLayout_customer_info:
                // Needs both a customer id and customer info. A regimentStatus of exactly "U"
                // opens the filing screen with both WeChat ids; any other or empty status opens
                // the customer info screen with the id only.
                if (detailVO != null && Utility.isNotEmpty(detailVO.getCustomerId())) {
                    CustomerInfoEntity customerHomeInfoRespVO = detailVO.getCustomerHomeInfoRespVO();
                    if (customerHomeInfoRespVO != null) {
                        Intent intent;
                        if (Utility.isNotEmpty(customerHomeInfoRespVO.getRegimentStatus()) && customerHomeInfoRespVO.getRegimentStatus().equals("U")) {
                            intent = new Intent(this, CustomerFilingActivity.class);
                            intent.putExtra("wxUserBindId", customerHomeInfoRespVO.getWxUserBindId());
                            intent.putExtra("wxUserId", customerHomeInfoRespVO.getWxUserId());
                            intent.putExtra("customerId", detailVO.getCustomerId());
                        } else {
                            intent = new Intent(this, NewCustomerInfoActivity.class);
                            intent.putExtra("customerId", detailVO.getCustomerId());
                        }
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_order_detail:
                // Uses orderId from the "022" event, not detailVO, so this works even before the
                // detail reply arrives. The id travels as sticky event "047".
                Intent intent = new Intent(this, OfflineOrderDetailActivity.class);
                Map<String, Object> mMap = HttpUtils.getNewMap();
                mMap.put("orderId", orderId);
                EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("047", mMap));
                startActivity(intent);
                break;
            case R.id.tv_visit:
                if (bean != null) {
                    // Hands the visit record and its status title to VisitUtils along with the
                    // fragment manager. With no record, the click does nothing.
                    VisitUtils.startToolBox(bean, bean.getVisitStatusTitle(), getSupportFragmentManager());
                }
                break;
            case R.id.tv_visit_info:
                // Only sends the request; the reply is shown as a dialog in onSucceed under
                // SALE_VISIT_PARAMS_ID.
                Api.getSaleVisitParams(this, this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String apiCode) {
        closeProgress();
        switch(apiCode){
            case Urls.QUICK_ORDER_REPLENISH_DETAIL_ID:
                closeProgress();
                // Replaces any earlier detail and redraws from it.
                detailVO = JsonParse.getQuickOrderDetail(object);
                fillView();
                break;
            case Urls.ORDER_VISIT_PROGRESS_ID:
                // Gson needs the TypeToken to keep the generic element type, VisitProgressEntity,
                // when it parses the array wrapper.
                BaseArrayBean<VisitProgressEntity> baseArrayBean = (BaseArrayBean<VisitProgressEntity>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<VisitProgressEntity>>() {}.getType());
                // If parsing yields null, the old entries are kept. The adapter is still notified,
                // which leaves the strip unchanged.
                if (baseArrayBean != null) {
                    list.clear();
                    list.addAll(baseArrayBean.getList());
                }
                visitProgressAdapter.notifyDataSetChanged();
                break;
            case Urls.SALE_VISIT_PARAMS_ID:
                // Only the "obj" field of the reply is given to the dialog, as a string.
                DialogUtils.visitInfoDialog(this,object.optString("obj"));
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
