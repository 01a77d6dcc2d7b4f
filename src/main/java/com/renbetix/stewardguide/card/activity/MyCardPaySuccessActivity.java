/*
 * Confirms a finished card top-up and shows what to do next for the paying customer. onCreate
 * reads cid from the intent and requests that customer's info; fillView runs only once the reply
 * is parsed, choosing between a card that prompts filing an unfiled customer (status "U") and
 * buttons that lead to the customer's file. The completion button clears the card choice and card
 * list screens from the task manager before closing, and each navigation button closes this screen
 * after starting the next one.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 充值成功界面
 */

public class MyCardPaySuccessActivity extends BaseActivity implements View.OnClickListener, NetWorkListener {

    private TextView tv_title, tv_title_left, tv_sub_title, tv_complete, tv_customer_file, tv_customer_filling, tv_customer_name;
    private QMUILinearLayout mLinearLayout_customer;
    private LinearLayout mLinearLayout_btn;
    private ImageView iv_customer_head_photo;

    /**
     * Customer id from the "cid" extra, sent as-is to the info request, so a missing extra means
     * requesting with null.
     */
    private String cid;
    /**
     * Null until the info reply arrives; the click handlers check it, so taps made before then
     * open nothing.
     */
    private CustomerInfoEntity customerEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_pay_success);
        init();
        setListener();
        // init must run first because it is where cid is read from the intent.
        Api.getCustomerInfoByCid(this, this, cid);
    }

    private void init() {
        cid = getIntent().getStringExtra("cid");

        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_sub_title = (TextView) $(R.id.tv_sub_title);
        tv_complete = (TextView) $(R.id.tv_complete);
        tv_customer_file = (TextView) $(R.id.tv_customer_file);
        mLinearLayout_btn = (LinearLayout) $(R.id.mLinearLayout_btn);

        mLinearLayout_customer = (QMUILinearLayout) $(R.id.mLinearLayout_customer);
        iv_customer_head_photo = (ImageView) $(R.id.iv_customer_head_photo);
        tv_customer_name = (TextView) $(R.id.tv_customer_name);
        tv_customer_filling = (TextView) $(R.id.tv_customer_filling);

        tv_title.setText("充值成功");
        //设置自定义view 圆角、阴影效果
        mLinearLayout_customer.setRadiusAndShadow(dp2px(8),dp2px(10), 0.2f);
    }

    private void fillView() {
        // If the reply carried no object, this method changes neither the customer card nor the
        // buttons, leaving the layout's own visibility.
        if (customerEntity!=null){
            //屏幕展示区分(U  未建档)
            if (Utility.isNotEmpty(customerEntity.getRegimentStatus())
                    &&customerEntity.getRegimentStatus().equals("U")) {
                mLinearLayout_customer.setVisibility(View.VISIBLE);
                mLinearLayout_btn.setVisibility(View.GONE);
                //客户基本资料
                ImageUtils.setImageUrlCir(this, customerEntity.getHeadimgurl(),iv_customer_head_photo
                        , R.mipmap.customer_default_avatar, 8f);
                tv_customer_name.setText(customerEntity.getName());
                //性别状态
                if (Utility.isNotEmpty(customerEntity.getSex())) {
                    // "1" puts the female icon to the right of the name and "0" the male icon; any
                    // other value leaves the name without an icon.
                    switch (customerEntity.getSex()) {
                        case "1":
                            tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_wuman, 0);
                            break;
                        case "0":
                            tv_customer_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_man, 0);
                            break;
                    }
                }
                //提示语
                tv_sub_title.setText("充值成功，储值顾客未建档，请及时建档哦~");
            } else {
                mLinearLayout_customer.setVisibility(View.GONE);
                mLinearLayout_btn.setVisibility(View.VISIBLE);
                //提示语
                tv_sub_title.setText("充值成功，可在顾客档案查看储值交易记录\n及详情");
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_customer_file.setOnClickListener(this);
        tv_customer_filling.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
            case R.id.tv_complete://完成按钮
                //清除指定页面
                MyApplication.activityTaskManager.removeActivity("ChooseCardMoneyActivity");
                MyApplication.activityTaskManager.removeActivity("MyCardListActivity");
                closeActivity();
                break;
            case R.id.tv_customer_file://顾客档案
                if (customerEntity!=null) {
                    intent = new Intent(this, NewCustomerInfoActivity.class);
                    intent.putExtra("customerId", customerEntity.getCustomerId());
                }
                break;
            case R.id.tv_customer_filling://顾客建档
                if (customerEntity!=null) {
                    intent = new Intent(this, CustomerFilingActivity.class);
                    // The filing screen receives the bind id, the user id and the customer id, all
                    // taken from the loaded customer.
                    intent.putExtra("wxUserBindId", customerEntity.getWxUserBindId());//BindId
                    intent.putExtra("wxUserId", customerEntity.getWxUserId());//openid
                    intent.putExtra("customerId", customerEntity.getCustomerId());
                }
                break;
        }
        // Closing right after starting the next screen removes this success page from the back
        // stack.
        if (intent != null) {
            startActivity(intent, this);
            closeActivity();
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObj, String code_msg) {
        closeProgress();
        switch (code_msg) {
            case Urls.GET_CUSTOMER_INFO_BY_CID_ID: // 查询顾客信息
                BaseObjectBean<CustomerInfoEntity> customerBean = (BaseObjectBean<CustomerInfoEntity>) JsonUtilComm.jsonToObject(
                        jsonObj.toString(), new TypeToken<BaseObjectBean<CustomerInfoEntity>>() {
                        }.getType());
                // A null parse result leaves customerEntity and the screen untouched.
                if (customerBean != null) {
                    customerEntity = customerBean.getObj();
                    fillView();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
