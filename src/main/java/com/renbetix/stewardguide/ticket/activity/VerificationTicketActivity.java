/*
 * Starts coupon verification from a customer's phone number. The next button is enabled only while
 * the trimmed input is 11 characters long, and a tap also checks StringUtils.isMobileNO before
 * asking the server for the WeChat cards tied to that number. If several cards come back, the list
 * and phone go out as sticky event "008" and VerificationTicketWeChatCardActivity lets the user
 * choose. If exactly one comes back, a second request fetches its customer by CID, and customer
 * and card then travel as sticky event "009" to VerificationTicketListActivity. The right title
 * button opens the verification records.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 核销卡券
 */

public class VerificationTicketActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private TextView tv_next;
    private TextView tv_title_right;
    private ClearEditText et_phone;

    //手机号码
    private String phoneNumber;
    //微信卡列表
    private List<TicketWeChatVO> weChatVOList = new ArrayList<>();
    //微信卡对象
    private TicketWeChatVO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_ticket);
        init();
        setListener();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_next = (TextView) findViewById(R.id.tv_next);
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        tv_title.setText("核销卡券");
        tv_title_right.setText("核销记录");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                // Only the length is checked here: ten or twelve characters disable the button,
                // and spaces inside the number count toward the 11. The actual format check waits
                // until the button is tapped.
                if (Utility.isNotEmpty(phone) && phone.length() == 11) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_next:
                // The text is read again here instead of reusing the watcher's value, so
                // phoneNumber reflects the input at the moment of the tap.
                phoneNumber = et_phone.getText().toString().trim();
                if (StringUtils.isMobileNO(phoneNumber)) {
                    Api.getTicketByWeChat(this, this, phoneNumber);
                } else {
                    showToast("手机号码错误，请重新输入");
                }
                break;
            case R.id.tv_title_right:
                //核销记录
                startActivity(new Intent(this, VerificationTicketRecordActivity.class),this);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject objects, String requestCode) {
        closeProgress();
        switch (requestCode) {
            case Urls.WX_USER_BY_PHONE_NO_ID:
                //通过电话号码获取卡券
                weChatVOList.clear();
                JsonParse.getTicketByWeChatCardList(weChatVOList, objects);
                Map<String, Object> weChatCardMap = HttpUtils.getNewMap();
                // If no card is found, nothing happens and no message is shown.
                if (weChatVOList != null && weChatVOList.size() > 0) {
                    if (weChatVOList.size() > 1) {
                        //弹出选择微信卡界面
                        weChatCardMap.put("list", weChatVOList);
                        weChatCardMap.put("mobilePhone", phoneNumber);
                        // The event is sticky, so EventBus keeps it and still delivers it when the
                        // card-selection screen subscribes after this post.
                        EventBusUtil.sendStickyEvent(new Event<>("008", weChatCardMap));
                        startActivity(new Intent(this, VerificationTicketWeChatCardActivity.class),this);
                    } else {
                        bean = weChatVOList.get(0);
                        // Sends both the card's CID and the card's own id. The reply comes back to
                        // onSucceed as CUSTOMER_BY_CID_ID.
                        Api.getCustomerByCid(this, this, bean.getCid(), bean.getId());//微信卡的CID、微信卡的ID
                    }
                }
                break;
            case Urls.CUSTOMER_BY_CID_ID:
                //根据CID获取用户信息，跳转到用户信息页面
                TFocusCustomerVO bean = JsonParse.getCustomerByVerificationTicket(objects);
                Intent intent = new Intent(this, VerificationTicketListActivity.class);
                Map<String, Object> params = HttpUtils.getNewMap();
                params.put("customer", bean);
                params.put("weChatCard",this.bean);
                // Code "009" is the one VerificationTicketListActivity.onEventReceived checks for,
                // and the keys "customer" and "weChatCard" are the ones it reads.
                EventBusUtil.sendStickyEvent(new Event<>("009", params));
                startActivity(intent,this);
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
