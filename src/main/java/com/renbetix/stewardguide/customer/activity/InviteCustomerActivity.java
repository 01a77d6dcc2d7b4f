/*
 * Shows the member invitation screen. On creation it requests member equities, and the response
 * fills the background image and the invalid-coupon notice. While the screen is resumed, a Timer
 * posts event "016" every mSwitchTime ms. Each event becomes a member-affirm-status request, and a
 * successful status with a result opens InviteCustomerSuccessActivity. onResume starts the timer
 * and onPause stops it, so polling runs only in the foreground. Every network result arrives in
 * onSucceed, switched on the request id, and each result path closes the progress indicator.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.entity.MemberEquitiesEntity;
import com.renbetix.stewardguide.customer.entity.MemberTicketList;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Description: 邀请会员权益
 */

public class InviteCustomerActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {


    private TextView tv_title;
    private TextView tv_title_left, tv_title_right, tv_customer_use_notice, tv_invite, tv_hint;


    /**
     * Null until the equities response arrives; fillView accepts null and then shows only the
     * placeholder image.
     */
    private MemberEquitiesEntity equitiesEntity;
    private ImageView iv_invite_customer_bg;

    /**
     * Timer and task are created together in startTimer and cleared together in stopTimer, so a
     * null mTimer means no polling is scheduled.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Polling delay and period in milliseconds; a value of zero or less stops startTimer from
     * building a timer.
     */
    private int mSwitchTime = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_customer);
        // Views must be looked up before setListener attaches handlers and before any response
        // reaches fillView.
        init();
        setListener();
        Api.getMemberEquities(this, this);

    }

    /**
     * Sticky subscription delivered on the main thread, so posts from the timer's background
     * thread are handled where UI and activity calls are allowed; events arriving once the
     * activity is finishing are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "016":
                    // Each tick issues a fresh status request, answered in the
                    // MEMBER_AFFIRM_STATUS_ID branch of onSucceed.
                    Api.getMemberAffirmStatus(this, null, this, "");
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopTimer in onPause, so each resume begins with the timer fields cleared.
        startTimer();
    }


    private void init() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        iv_invite_customer_bg = (ImageView) $(R.id.iv_invite_customer_bg);
        tv_customer_use_notice = (TextView) $(R.id.tv_customer_use_notice);
        tv_invite = (TextView) $(R.id.tv_invite);
        tv_hint = (TextView) $(R.id.tv_hint);

        tv_title.setText("邀请会员");
        tv_title_right.setText("邀请记录");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
        // Width is the screen width minus 54dp, and height is half of it by integer division; e.g.
        // 1080 px at density 3 gives 1080 - 162 = 918 wide and 459 high.
        int viewWidth = MeasureWidthUtils.measure(this) - dp2px(54);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth * 1 / 2);
        iv_invite_customer_bg.setLayoutParams(params);
        tv_invite.setSelected(true);

    }


    /**
     * Loads the background and, when the equities carry tickets, sums bizNum over tickets flagged
     * "Y" into the notice text.
     */
    private void fillView() {

        BigDecimal bigDecimal = BigDecimal.ZERO;
        // An empty url is passed when no entity is loaded, leaving the vip_default placeholder.
        ImageUtils.setImageUrlCir(this, Utility.isNotNull(equitiesEntity) ? equitiesEntity.getRuleBg() : "", iv_invite_customer_bg, R.mipmap.vip_default, 6);
        if (Utility.isNotNull(equitiesEntity) && Utility.isNotNull(equitiesEntity.getTicketList()) && equitiesEntity.getTicketList().size() > 0) {
            for (MemberTicketList memberTicketList : equitiesEntity.getTicketList()) {
                // Only tickets flagged "Y" count; e.g. Y 2, N 5, Y 1 give a total of 3.
                if (memberTicketList.getFlag().equals("Y")) {
                    bigDecimal = bigDecimal.add(memberTicketList.getBizNum());
                }

            }
            // With a zero total the notice keeps its layout text; BigDecimal prints decimals as
            // they are, so 1.5 + 2 shows as 3.5.
            if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                // Index 6 is the "(" after the six-character prefix, so the count and its suffix,
                // e.g. "(3张优惠券失效)", are colored.
                setTitleStyle(tv_customer_use_notice, "查看会员权益(" + bigDecimal + "张优惠券失效)", 6);
            }
        }

    }


    /**
     * Colors content from orangeIndex to its end with colorF3; orangeIndex must lie within the
     * string or setSpan throws IndexOutOfBoundsException.
     */
    private void setTitleStyle(TextView textView, String content, int orangeIndex) {

        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorF3));
        spannable.setSpan(span, orangeIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

    }


    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_customer_use_notice.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_title_right:
                startActivity(new Intent(this, InviteCustomerHistoryActivity.class), this);
                break;

            case R.id.tv_customer_use_notice:
                startActivity(new Intent(this, InviteMemberEquitiesActivity.class), this);
                break;

            case R.id.tv_invite:

                ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                shareDialogEntity.setContentType("9");
                ShareDialogUtils.startShareDialog(this, null, shareDialogEntity);
                break;
        }
    }


    @Override
    public void onSucceed(JSONObject jsonObject, String type) {

        closeProgress();
        switch (type) {
            case Urls.MEMBER_EQUITIES_ID:

                // The TypeToken lets Gson build the nested MemberEquitiesEntity rather than a
                // generic map.
                BaseObjectBean baseObjectBean = (BaseObjectBean) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<MemberEquitiesEntity>>() {
                }.getType());
                if (Utility.isNotNull(baseObjectBean)) {
                    equitiesEntity = (MemberEquitiesEntity) baseObjectBean.getObj();
                    fillView();
                }

                break;

            case Urls.MEMBER_AFFIRM_STATUS_ID:

                // Only a "mag" equal to Urls.MAG_SUCCESS with a non-null result leads on; any
                // other answer leaves the screen unchanged and the next tick asks again.
                String returnCode = jsonObject.optString("mag");

                if (Utility.isNotEmpty(returnCode)) {
                    if (returnCode.equals(Urls.MAG_SUCCESS)) {
                        BaseObjectBean baseObjectBean2 = (BaseObjectBean) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<InviteCustomerHistoryEntity>>() {
                        }.getType());
                        if (Utility.isNotNull(baseObjectBean2) && Utility.isNotNull(baseObjectBean2.getObj())) {
                            Intent intent = new Intent(this, InviteCustomerSuccessActivity.class);
                            // The result goes to the success screen as a Serializable extra under
                            // the key "entity".
                            intent.putExtra("entity", (Serializable) baseObjectBean2.getObj());
                            startActivity(intent, this);
                        }

                    }
                }

                break;

        }
    }


    /**
     * 请求失败
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    /**
     * 请求异常
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    /**
     * Cancels and nulls both timer and task so the next startTimer builds new ones; it does
     * nothing when polling is already stopped.
     */
    public void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public void startTimer() {
        // Builds timer and task only when none exists; the schedule below repeats the task every
        // mSwitchTime ms after a first delay of the same length.
        if (mTimer == null && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {

                    EventBusUtil.sendEvent(new Event("016"));
                }
            };
        }

        mTimer.schedule(mTimerTask, mSwitchTime, mSwitchTime);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling so no status requests or success screens start while the screen is in the
        // background.
        stopTimer();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


}
