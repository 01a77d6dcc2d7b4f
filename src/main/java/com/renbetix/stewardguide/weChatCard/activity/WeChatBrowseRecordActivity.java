/*
 * Hosts a WeChatDynamicFragment built from the intent's wxUserId and pageStatus, under a title bar
 * with a back button and a right button. Event "058" shows or hides the right button, and tapping
 * it sends event "055". pageStatus defaults to 0 when the intent lacks it, and both values reach
 * the fragment as arguments under the same keys.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.weChatCard.fragment.WeChatDynamicFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */
public class WeChatBrowseRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_left, tv_title_right;
    private int pageStatus;
    private String wxUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_browse_record);

        init();
        // Must run after init, because it reads the two fields that init fills from the intent.
        addFragment();
        setListener();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Boolean> event) {
        if (event != null) {
            String code = event.getCode();
            switch (code) {
                case "058":
                    Boolean obj = event.getData();
                    // The visibility follows the event's Boolean data: true shows the right button
                    // and false hides it.
                    if (obj) {
                        tv_title_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_title_right.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void init() {
        pageStatus = getIntent().getIntExtra("pageStatus", 0);
        wxUserId = getIntent().getStringExtra("wxUserId");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_operate, 0);
        // Stays hidden until a "058" event carrying true arrives.
        tv_title_right.setVisibility(View.GONE);
    }

    private void addFragment() {
        WeChatDynamicFragment weChatDynamicFragment = new WeChatDynamicFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The String id is stored with putSerializable, so the fragment reads it back under the
        // key "wxUserId".
        bundle.putSerializable("wxUserId", wxUserId);
        bundle.putInt("pageStatus", pageStatus);
        weChatDynamicFragment.setArguments(bundle);
        transaction.add(R.id.content, weChatDynamicFragment);
        transaction.show(weChatDynamicFragment);
        transaction.commit();
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // The tap only sends event "055" through EventBusUtil; this screen does nothing
                // else in response.
                EventBusUtil.sendEvent(new Event<>("055"));
                break;
        }
    }
}
