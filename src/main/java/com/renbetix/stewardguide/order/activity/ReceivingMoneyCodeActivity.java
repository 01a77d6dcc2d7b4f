/*
 * Displays a QR code for collecting a payment and, for quick orders, polls the server until the
 * order is paid. A sticky "048" event supplies the payment url, order id, amount and order type.
 * onCreate renders the url into a 256x256 PNG on a single background thread and asks the server
 * which payment methods the company accepts. While the screen is resumed and the order type is
 * "2", a Timer posts a "016" event every 3000 ms, and each such event starts a status query. When
 * the status first becomes "2", the timer stops and QuickOrderSuccessActivity opens with a sticky
 * "017" event carrying the order id.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Des：收款码界面
 * 支付方式 0 微信和支付宝 1微信
 */
public class ReceivingMoneyCodeActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title, tv_title_left, tv_pay_amount, tv_pay_desc;
    private ImageView iv_order_code, iv_we_chat, iv_alipay;
    private File payFile;
    /**
     * orderStatus starts as an empty string so that the equals checks in onResume cannot throw
     * before the first status reply. A value of "2" means the order is paid.
     */
    private String url, payAmount, orderStatus = "";
    private String orderId;
    private String orderType;//2快速下单


    /**
     * Created lazily in createCode. Its single thread runs QR generation jobs one at a time, in
     * submission order.
     */
    public ExecutorService singleThreadExecutor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_money_code);
        init();
        createCode();
        setListener();

        queryPayMethod();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles two codes. "048" fills the payment fields. "016" is posted from the Timer thread,
     * and ThreadMode.MAIN delivers it on the main thread, where the status request is started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "048":
                    Map<String, Object> data = event.getData();
                    if (data != null) {
                        // The casts assume String values; a value of any other type would throw
                        // ClassCastException here.
                        url = (String) data.get("url");
                        orderId = (String) data.get("orderId");//订单id
                        payAmount = (String) data.get("payAmount");
                        orderType = (String) data.get("orderType");//2快速下单
                    }
                    break;
                case "016":
                    // Only order type "2" starts a status query; an empty or different type
                    // ignores the timer tick.
                    if (Utility.isNotEmpty(orderType)) {
                        switch (orderType) {
                            case "2":
                                Api.checkQuickOrderStatus(this, this, orderId);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on every resume while an order id is known and the order is not yet
        // paid. This balances the stopTimer call in onPause.
        if (Utility.isNotEmpty(orderType)) {
            switch (orderType) {
                case "2":
                    if (Utility.isNotEmpty(orderId)
                            && !orderStatus.equals("2")) {//快速下单并且未支付
                        startTimer();
                    }
                    break;
            }
        }

    }

    private void init() {
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        iv_order_code = $(R.id.iv_order_code);
        tv_pay_amount = $(R.id.tv_pay_amount);
        iv_we_chat = $(R.id.iv_we_chat);
        iv_alipay = $(R.id.iv_alipay);
        tv_pay_desc = $(R.id.tv_pay_desc);

        tv_title.setText("二维码收款");
        tv_pay_amount.setText(payAmount);

    }

    /**
     * 查询支付方式
     */
    private void queryPayMethod() {
        Api.queryPayMethod(this, this);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    /**
     * 生成支付二维码
     */
    private void createCode() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();  //创建单一线程池
        }
        // saveCode must run first, because the background task reads payFile.
        saveCode();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // createQRImage runs off the main thread and returns true only when the image was
                // written. The bitmap is then decoded from that file and set on the view through
                // runOnUiThread, because views may only be changed on the main thread.
                boolean isTrue = QRCodeUtil.createQRImage(url, 256, 256, null, payFile.getPath());
                if (isTrue) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_order_code.setImageBitmap(BitmapFactory.decodeFile(payFile.getPath()));
                        }
                    });

                }
            }
        });
    }

    /**
     * 生成支付二维码图片的保存路径
     */
    public void saveCode() {
        File dirFile = ImageUtils.photoDic();
        // The name joins the current time in milliseconds with a 10-character random string, so
        // each call gets a new path, for example "payCode" + millis + 10 chars + ".png".
        String fileStrName = "payCode" + System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png";
        payFile = new File(dirFile, fileStrName);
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
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();
        // The code identifies which request this reply belongs to.
        switch (code) {
            case Urls.QUICK_ORDER_STATUS_ID://查询快速下单状态
                // Keeping the old status means success fires only on a change to "2". With an old
                // value of "" and a reply of "2", the success screen opens; with an old value of
                // "2" and a reply of "2", nothing happens.
                String previousStatus = orderStatus;
                // optString returns an empty string when "obj" is absent, so orderStatus is never
                // null here.
                orderStatus = jsonObject.optString("obj");
                if (Utility.isNotEmpty(orderStatus)
                        && orderStatus.equals("2") && !"2".equals(previousStatus)) {//支付成功

                    stopTimer();

                    Intent intent = new Intent(this, QuickOrderSuccessActivity.class);
                    Map<String, Object> map = HttpUtils.getNewMap();
                    map.put("orderId", orderId);//订单id
                    EventBusUtil.sendStickyEvent(new Event<>("017", map));
                    startActivity(intent, this);
                }
                break;
            case Urls.GET_COMPANY_PAY_METHOD_ID://查询支付方式
                JSONObject json = jsonObject.optJSONObject("obj");
                String paraValue = json.optString("paraValue");
                String tvValue = "";
                // A value of "1" hides the Alipay icon and asks for WeChat only. A value of "0"
                // keeps both icons. Any other value leaves the description empty.
                switch (paraValue) {
                    case "1"://微信支付
                        iv_alipay.setVisibility(View.GONE);
                        tvValue = "请使用微信付款";
                        break;
                    case "0"://所有支付方式
                        tvValue = "请使用微信、支付宝付款";
                        break;
                }
                tv_pay_desc.setText(tvValue);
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

    private Timer mTimer;
    private TimerTask mTimerTask;
    private int mSwitchTime = 3000;

    /**
     * 关闭时钟刷新
     */
    public void stopTimer() {
        // Both the Timer and its task are cancelled and cleared, so that startTimer builds fresh
        // ones; a cancelled java.util.Timer cannot schedule again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    /**
     * 启动时钟刷新
     */
    public void startTimer() {
        // mSwitchTime is used as both the delay and the period, so the first tick comes 3000 ms
        // after the start and then every 3000 ms.
        if (mTimer == null && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only posts an event and leaves the network call to the
                    // main-thread subscriber.
                    EventBusUtil.sendEvent(new Event<>("016"));
                }
            };
        }

        mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here means no status queries are made while another screen, such as the success
        // screen, is on top.
        stopTimer();
    }

}
