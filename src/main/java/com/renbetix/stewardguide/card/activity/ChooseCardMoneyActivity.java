/*
 * Lets a guide pick a stored-value amount for a card, create an order for it and show the customer
 * a mini-program code to pay with. The card id and amount list arrive in a sticky "054" event, and
 * the card detail is then fetched to fill the header. Tapping the create button, once the
 * agreement box is checked, creates an order; its id requests the code, which is shown in a
 * dialog. While the dialog is open, a Timer posts "016" events every three seconds, and each one
 * polls the order's payment status. When the status reads paid, polling stops and the success page
 * opens. Polling is paused in onPause and resumed in onResume while an order id is held.
 */
package com.renbetix.stewardguide.card.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.adapter.MyCardMoneyAdapter;
import com.renbetix.stewardguide.card.entity.MyCardDetailEntity;
import com.renbetix.stewardguide.card.listener.OnMinProgramCodeListener;
import com.renbetix.stewardguide.card.utils.CardGridDividerDecoration;
import com.renbetix.stewardguide.customer.entity.MiniProgramCodeParams;
import com.renbetix.stewardguide.customer.entity.MyCardMoneyListEntity;
import com.renbetix.stewardguide.customer.listener.MyClickText;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 选择储值金额并生成储值小程序码
 */
public class ChooseCardMoneyActivity extends BaseActivity implements View.OnClickListener,
        NetWorkListener, BaseRecyclerAdapter.OnItemClickListener, OnMinProgramCodeListener {

    /**
     * tv_money, tv_give_money and iv_min_program_code are not in the activity layout;
     * getDialogView hands them over from the code dialog.
     */
    private TextView tv_title_left, tv_brand, tv_create_card_code, tv_use_explain,
            tv_my_card_name, tv_stored_agreement, tv_money, tv_give_money;

    private ImageView iv_card_cover, iv_min_program_code;
    private Dialog dialog;
    private MyRecyclerView mRecyclerView;
    private CheckBox cb_stored_agreement;

    private MyCardMoneyAdapter adapter;
    private List<MyCardMoneyListEntity> moneyList = new ArrayList<>();
    private MyCardDetailEntity detailEntity;
    private StringBuilder brandNames = new StringBuilder();
    /**
     * Set when an order is created and cleared once it is paid; onResume uses a non-empty value to
     * decide whether to resume polling.
     */
    private String orderId;
    private String cardId;//卡id
    /**
     * mTimer being null is the test startTimer uses to avoid scheduling a second polling task.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Used both as the first delay and as the period, so the first status poll runs 3000 ms after
     * the timer starts.
     */
    private int mSwitchTime = 3000;//间隔请求时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card_money);
        init();
        setStyle();
        setAdapter();
        setListener();
        // cardId here comes from the sticky "054" event, so that event must already be delivered
        // when onCreate reaches this call. An empty cardId is sent as is.
        Api.getMyCodeDetail(this, this, cardId, "");
    }

    /**
     * Sticky delivery lets the "054" data posted before this activity existed still reach it. MAIN
     * mode moves the Timer's background "016" posts onto the UI thread before the status request
     * is made.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null || isFinishing())
            return;
        switch (event.getCode()) {
            case "054"://金额列表及卡id
                Map<String, Object> map = event.getData();
                // Appends to the list the adapter already shares, so a second "054" event adds its
                // amounts after the first set rather than replacing them.
                moneyList.addAll((List<MyCardMoneyListEntity>) map.get("list"));
                // Concatenating with "" turns a missing key into the text "null" instead of
                // throwing.
                cardId = map.get("cardId") + "";
                break;
            case "016"://定时器
                Api.getCardOrderStatus(this, this, orderId);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into the base class's EventBus registration, which both subscribed
        // event codes need.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty orderId means an unpaid order's code was shown before the pause, so polling
        // picks up again.
        if (Utility.isNotEmpty(orderId)) {
            startTimer();
        }
    }

    private void init() {
        tv_title_left = (TextView) $(R.id.tv_title_left);
        iv_card_cover = (ImageView) $(R.id.iv_card_cover);
        tv_my_card_name = (TextView) $(R.id.tv_my_card_name);
        tv_use_explain = (TextView) $(R.id.tv_use_explain);
        tv_brand = (TextView) $(R.id.tv_brand);
        mRecyclerView = (MyRecyclerView) $(R.id.mRecyclerView);
        cb_stored_agreement = (CheckBox) $(R.id.cb_stored_agreement);
        tv_stored_agreement = (TextView) $(R.id.tv_stored_agreement);
        tv_create_card_code = (TextView) $(R.id.tv_create_card_code);
    }

    private void setStyle() {
        int width = MeasureWidthUtils.measure(this);
        // Keeps the cover at a 965:460 aspect ratio. For example, a 1080 px wide screen gives 1080
        // * 460 / 965 = 514 px of height.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(width, width * 460 / 965);
        iv_card_cover.setLayoutParams(layoutParams);

        //协议文字颜色设置
        String agreement = tv_stored_agreement.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(agreement);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                        (this, R.color.color23)),
                agreement.length() - 8, agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_stored_agreement.setText(style);

        //协议点击事件
        Spannable spannable = new SpannableString(agreement);
        // The last eight characters of the agreement text become the clickable part, handled by
        // MyClickText.
        spannable.setSpan(new MyClickText(this),
                agreement.length() - 8, agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本
        tv_stored_agreement.setText(spannable);
        //点击文本框响应事件
        tv_stored_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The transparent highlight keeps the tapped span from flashing a background colour.
        tv_stored_agreement.setHighlightColor(Color.TRANSPARENT);

        // The create button starts deselected and only turns selected while the agreement box is
        // checked.
        tv_create_card_code.setSelected(false);
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new CardGridDividerDecoration(dp2px(12), dp2px(27), dp2px(19), dp2px(46)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Splits the width left after 54 dp and 12 dp of spacing across two columns. At density 3
        // on a 1080 px screen, that is (1080 - 162 - 36) / 2 = 441 px.
        int margin = (MeasureWidthUtils.measure(this) - dp2px(54) - dp2px(12)) / 2;
        adapter = new MyCardMoneyAdapter(this, margin);
        adapter.setList(moneyList);
        // Preselects the first amount, so an order can be created without tapping one. An empty
        // list leaves nothing selected.
        if (moneyList.size() > 0) {
            adapter.setSelectEntity(moneyList.get(0));
        }
        mRecyclerView.setAdapter(adapter);
    }

    private void fillView() {
        if (detailEntity != null) {
            tv_my_card_name.setText(detailEntity.getCardName());
            tv_brand.setText(getBrandNames(detailEntity.getBrandName()));
            ImageUtils.setImageUrlCir(this, detailEntity.getCardCover(), iv_card_cover, 0, 12);
        }
    }

    /**
     * Joins the names with "、" by prefixing each one and then dropping the leading separator.
     * ["A","B"] becomes "、A、B" and then "A、B". An empty list gives "". A null list returns
     * whatever the reused builder held before.
     */
    private String getBrandNames(List<String> names) {
        if (names != null) {
            brandNames.delete(0, brandNames.length());
            for (String name : names) {
                brandNames.append("、" + name);
            }
            if (brandNames.length() > 0)
                brandNames.deleteCharAt(0);
        }
        return brandNames.toString();
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        tv_create_card_code.setOnClickListener(this);
        tv_use_explain.setOnClickListener(this);
        cb_stored_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_create_card_code.setSelected(true);
                } else {
                    tv_create_card_code.setSelected(false);
                }
            }
        });
    }

    //充值条目点击事件
    @Override
    public void onItemClick(int position, Object obj) {
        // Only the adapter's selection changes here; the selected entity's config id is read
        // later, when the order is created.
        adapter.setSelectEntity(moneyList.get(position));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_create_card_code:
                // Three conditions must all hold before an order is requested: the agreement is
                // accepted, the user passes the permission check, and an amount is selected.
                if (cb_stored_agreement.isChecked()) {//已接受充值协议
                    if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.CJCZM.toString())) {
                        if (adapter != null && adapter.selectEntity != null)
                            Api.createCardOrder(this, this,
                                    adapter.selectEntity.getConfigId(), cardId);
                    }
                } else {
                    showToast("请先确认您已收款并同意《储值责任协议》");
                }
                break;
            case R.id.tv_use_explain:
                intent = new Intent(this, MyCardUseExplainActivity.class);
                intent.putExtra("entity", detailEntity);
                // Passes the loaded detail, which stays null if the detail request has not
                // succeeded yet.
                startActivity(intent, this);
                break;
        }
    }

    //网络请求回调
    @Override
    public void onSucceed(JSONObject response, String flag) {
        closeProgress();
        JSONObject jObj;
        switch (flag) {
            case Urls.CARD_DETAIL_ID://详情
                BaseObjectBean<MyCardDetailEntity> detailBean = (BaseObjectBean<MyCardDetailEntity>)
                        JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<MyCardDetailEntity>>() {
                        }.getType());
                if (detailBean != null) {
                    detailEntity = detailBean.getObj();
                    fillView();
                }
                break;
            case Urls.CREATE_CARD_ORDER_ID://创建订单
                // The order id is the plain "obj" string. An empty one stops the chain here, so no
                // code is requested.
                orderId = response.optString("obj");
                if (Utility.isNotEmpty(orderId) && adapter != null)
                    createMiniProgramCodeParams();
                break;
            case Urls.MINI_PROGRAM_CODE_ID://获取小程序码
                // The dialog is built once and reused for later orders.
                if (dialog == null)
                    dialog = DialogUtils.minProgramCode(this, this);
                dialog.show();
                // Polling begins only once the code is on screen, and startTimer ignores the call
                // if a timer is already running.
                startTimer();
                setDialogContent(response.optString("images"));
                break;
            case Urls.CARD_ORDER_STATUS_ID://支付状态
                jObj = response.optJSONObject("obj");
                if (jObj != null) {
                    String status = jObj.optString("paid");
                    // Only a "paid" value of exactly "Y" ends the flow; any other value leaves
                    // polling running.
                    if (Utility.isNotEmpty(status) && status.equals("Y")) {
                        // Clearing orderId stops onResume from restarting the poll when this
                        // activity comes back to the front.
                        orderId = "";
                        dialog.dismiss();
                        stopTimer();
                        Intent intent = new Intent(this, MyCardPaySuccessActivity.class);
                        intent.putExtra("cid", jObj.optString("cid"));
                        startActivity(intent, this);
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
    public void onError(Exception error) {
        closeProgress();
    }

    /**
     * 创建小程序码参数并请求小程序码
     */
    private void createMiniProgramCodeParams() {
        MiniProgramCodeParams params = new MiniProgramCodeParams();
        params.setCoid(orderId);
        // Missing preferences fall back to "", so the request is still sent with empty guide or
        // retailer ids.
        params.setGuideId(PreferenceUtils.getPrefString(MyApplication.getContext(), "user_id", ""));
        params.setRetailerId(PreferenceUtils.getPrefString(MyApplication.getContext(), "shopkeeper", ""));
        Api.getMiniProgramCode(this, this, null, "6", JsonUtilComm.objectToJson(params), tipDialog, true, true);
    }


    @Override
    public void getDialogView(TextView tv_money, TextView tv_give_money, ImageView iv_min_program_code) {
        this.tv_money = tv_money;
        this.tv_give_money = tv_give_money;
        this.iv_min_program_code = iv_min_program_code;
    }

    @Override
    public void onDialogDismissListener() {
        // Closing the dialog ends polling, but orderId is kept, so onResume would start polling
        // again.
        stopTimer();
    }

    /**
     * 填充dialog中的布局
     */
    private void setDialogContent(String images) {
        if (tv_money != null && tv_give_money != null && adapter != null) {
            MyCardMoneyListEntity selectEntity = adapter.selectEntity;
            tv_money.setText(selectEntity.getTotalAmount() + "");
            // The gift amount is the total minus the paid recharge. A total of 120 with a recharge
            // of 100 shows "含赠送20".
            tv_give_money.setText("含赠送" + (selectEntity.getTotalAmount().subtract(selectEntity.getRechargeAmount())));
        }
        stringToBitmap(images);
    }

    public void stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        try {
            if (iv_min_program_code != null && Utility.isNotEmpty(string)) {
                byte[] bitmapArray;
                // Only the text after the first comma is decoded, as with a data URI prefix. Input
                // without a comma throws, and the catch below logs it.
                bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                        bitmapArray.length);
                iv_min_program_code.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        if (this.mTimer != null) {
            // Cancelling the Timer also discards its scheduled task. Nulling both fields lets
            // startTimer create fresh ones, since a cancelled Timer cannot be scheduled again.
            this.mTimer.cancel();
            this.mTimer = null;
        }

        if (this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }
    }

    /**
     * 开启计时器
     */
    public void startTimer() {
        // A non-null timer means polling is already running, so repeated calls leave a single
        // schedule in place.
        if (this.mTimer == null) {
            if (mSwitchTime <= 0)
                return;
            this.mTimer = new Timer();
            this.mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread; the subscriber's MAIN mode moves the status
                    // request to the UI thread.
                    EventBusUtil.sendEvent(new Event<>("016"));
                }
            };
            //已在运行的计时器不再重复调度
            this.mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stopping here means no status requests are made while the activity is not in front.
        stopTimer();
    }

}
