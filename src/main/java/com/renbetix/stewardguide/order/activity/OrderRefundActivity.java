/*
 * Lets the user request a refund for either one goods line or a whole order, chosen by which
 * intent extras are present. setData works out the refund cap into payAmount and sets the hints.
 * onClick checks the typed quantity, amount and reason against that cap in a fixed order, then
 * calls Api.refund. On success, onSucceed closes this screen, removes the
 * "GoodsOrderDetailActivity" entry from ActivityTaskManager and posts a "052" event.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class OrderRefundActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private EditText et_money;
    private EditText et_cause;
    private RelativeLayout rl_number;
    private EditText ev_number;
    private TextView tv_bottom_btn;
    private View include_bottom;

    //传入参数
    private String orderId;
    /**
     * After setData this holds the refund cap rather than the raw extra; onClick compares entered
     * amounts against it.
     */
    private BigDecimal payAmount;
    private BigDecimal priceNow;
    private BigDecimal fareAmount;
    /**
     * A non-null value together with priceNow selects per-item mode.
     */
    private OrderDetailGoods detailVO;

    //输入数据
    private String refundNumber;
    /**
     * Taken from the inputs on each submit click; they are kept as strings until validation.
     */
    private String refundAmount;
    private String reasonInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        init();
        setData();
        setListener();
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        et_money = findViewById(R.id.et_money);
        et_cause = findViewById(R.id.et_cause);
        ev_number = findViewById(R.id.ev_number);
        rl_number = findViewById(R.id.rl_number);
        tv_bottom_btn = findViewById(R.id.tv_bottom_btn);
        include_bottom = findViewById(R.id.include_bottom);
        tv_title.setText("申请退款");
        tv_bottom_btn.setText("提交申请");
    }

    private void setData() {
        orderId = getIntent().getStringExtra("orderId");
        payAmount = (BigDecimal) getIntent().getSerializableExtra("payAmount");
        priceNow = (BigDecimal) getIntent().getSerializableExtra("priceNow");
        fareAmount = (BigDecimal) getIntent().getSerializableExtra("fareAmount");
        detailVO = (OrderDetailGoods) getIntent().getSerializableExtra("detailVO");
        if (fareAmount == null) {
            fareAmount = BigDecimal.ZERO;
        }
        // In per-item mode the cap is unit price times quantity, minus any ticket preferential and
        // the amount already refunded. For example, 50 × 3 − 10 − 20 = 120.
        if (detailVO != null && priceNow != null) {
            payAmount = priceNow.multiply(detailVO.getQuantity()).subtract(Utility.isEmpty(detailVO.getTicketPreferential()) ? BigDecimal.ZERO : detailVO.getTicketPreferential()).subtract(detailVO.getRefundAmount());
            // Shows the quantity row only in per-item mode; onClick uses this visibility to decide
            // whether a quantity is required.
            rl_number.setVisibility(View.VISIBLE);
            // The hint's maximum is the quantity minus the units already returned; for example, 3
            // − 1 = 2.
            ev_number.setHint("请输入退款商品数量（最多" + (detailVO.getQuantity().subtract(detailVO.getReturnNum())) + "件）");
            et_money.setHint("请输入退款金额（最多" + payAmount + "元）");
        } else {
            // In whole-order mode the fare is excluded and the cap is prefilled. For example,
            // payAmount 100 with fare 8 gives 92, and this branch relies on the payAmount extra
            // being present.
            payAmount = payAmount.subtract(fareAmount);
            et_money.setText("" + payAmount.toString());
            // Puts the cursor after the prefilled amount.
            et_money.setSelection(et_money.getText().toString().length());
            et_money.setHint("请输入退款金额（最多" + payAmount + "元）");
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:
                //拿到退款数量
                refundNumber = ev_number.getText().toString().trim();
                refundAmount = et_money.getText().toString().trim();
                reasonInfo = et_cause.getText().toString().trim();
                // The "0" test is a plain string comparison on the trimmed quantity.
                if (rl_number.getVisibility() == View.VISIBLE && (Utility.isEmpty(refundNumber) || refundNumber.equals("0"))) {
                    showToast("请输入退款商品数量");
                } else if (detailVO != null && !Utility.isEmpty(refundNumber) && new BigDecimal(refundNumber).compareTo(detailVO.getQuantity().subtract(detailVO.getReturnNum())) > 0) {
                    showToast("退款商品数量不能超过订单可退数量");
                } else if (Utility.isEmpty(refundAmount)) {
                    showToast("请输入退款金额");
                } else if (!Utility.isEmpty(payAmount) && payAmount.compareTo(new BigDecimal(refundAmount)) < 0) {
                    showToast("退款金额不能超过订单实付金额");
                } else if (BigDecimal.ZERO.compareTo(new BigDecimal(refundAmount)) == 0) {
                    showToast("退款金额不能为0");
                } else if (Utility.isEmpty(reasonInfo)) {
                    showToast("请输入退款原因");
                } else {
                    // In whole-order mode the goods id and quantity are sent as empty strings.
                    Api.refund(this, this, orderId, detailVO != null ? detailVO.getId() : "", !Utility.isEmpty(refundNumber) ? refundNumber : "", refundAmount.toString(), reasonInfo);
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject result, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.APPLY_REFUND_ID:
                showToast("退款申请已提交");
                closeActivity();
                ActivityTaskManager.removeActivity("GoodsOrderDetailActivity");
                // Posted only after a successful submit; a failure or error leaves the screen open
                // for another try.
                EventBusUtil.sendEvent(new Event<>("052"));
                break;
        }
    }

    @Override
    public void onFail() {
        // Only the progress indicator is closed, so the inputs stay as entered.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
