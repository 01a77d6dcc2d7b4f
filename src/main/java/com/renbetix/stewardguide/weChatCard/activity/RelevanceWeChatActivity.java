/*
 * Shows a WeChat card beside a customer, both read as serializable intent extras, and on confirm
 * asks Api.relevanceWeChatCard to bind the card's id to the customer id. This activity receives
 * the reply as the NetWorkListener. When "mag" equals MAG_SUCCESS it posts event "030", which
 * makes NewWeChatCardActivity reload its list, and opens RelevanceSuccessActivity with type "2".
 * Any other reply shows the "msg" text as a toast, while a failure or an error closes the screen.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class RelevanceWeChatActivity extends BaseActivity implements View.OnClickListener,NetWorkListener {


    /**
     * Read from the "customerEntity" extra and may be null; fillView and the confirm button both
     * check it.
     */
    private CustomerInfoEntity tFocusCustomerVO;
    private WeChatInfoEntity wxEntity;
    private TextView tv_title_left, tv_title, tv_we_chat_name, tv_we_chat_pro, tv_customer_name,
            tv_customer_phone, tv_relevance, tv_cancel;
    private ImageView iv_we_chat_photo, iv_we_chat_sex, iv_customer_sex;
    private CircleImageView iv_customer_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_we_chat);

        // init must run first because setListener and fillView use the views it finds.
        init();
        setListener();
        fillView();
    }

    /**
     * 初始化
     */
    private void init() {
        wxEntity = (WeChatInfoEntity) getIntent().getSerializableExtra("wxEntity");
        tFocusCustomerVO = (CustomerInfoEntity) getIntent().getSerializableExtra("customerEntity");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_we_chat_photo = (ImageView) findViewById(R.id.iv_we_chat_photo);
        tv_we_chat_name = (TextView) findViewById(R.id.tv_we_chat_name);
        iv_we_chat_sex = (ImageView) findViewById(R.id.iv_we_chat_sex);
        tv_we_chat_pro = (TextView) findViewById(R.id.tv_we_chat_pro);
        iv_customer_photo = (CircleImageView) findViewById(R.id.iv_customer_photo);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        iv_customer_sex = (ImageView) findViewById(R.id.iv_customer_sex);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        tv_relevance = findViewById(R.id.tv_relevance);
        tv_cancel = findViewById(R.id.tv_btn_cancel);

        tv_title.setText("更新微信卡片");
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_relevance.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    private void fillView() {
        // Without a card extra the card section keeps its layout defaults.
        if (wxEntity != null) {
            //设置微信头像
            ImageUtils.setImageUrlCir(this,wxEntity.getHeadimgurl(), iv_we_chat_photo, R.mipmap.customer_head_small,5f);

            //设置昵称
            tv_we_chat_name.setText(wxEntity.getNickname());

            // An empty mobile leaves the layout's existing text in place.
            if (!Utility.isEmpty(wxEntity.getMobile())) {
                tv_we_chat_pro.setText(wxEntity.getMobile());
            }

            if (!Utility.isEmpty(wxEntity.getSex())) {
                // "0" shows the men icon and "1" the woman icon; any other value leaves the icon
                // unchanged.
                switch (wxEntity.getSex()) {
                    case "0":
                        iv_we_chat_sex.setImageResource(R.mipmap.men_customer);
                        break;
                    case "1":
                        iv_we_chat_sex.setImageResource(R.mipmap.woman_customer);
                        break;
                }

            }
        }

        // Without a customer extra the customer section keeps its layout defaults.
        if(tFocusCustomerVO!=null){

            //设置头像
            ImageUtils.setImageUrl(tFocusCustomerVO.getHeadimgurl(),iv_customer_photo,R.mipmap.customer_head_small);

            //设置姓名
            tv_customer_name.setText(tFocusCustomerVO.getName());

            //设置phoneNo

            tv_customer_phone.setText(!Utility.isEmpty(tFocusCustomerVO.getPhoneNo()) ? tFocusCustomerVO.getPhoneNo() : "");

            ///设置性别
            if (!Utility.isEmpty(tFocusCustomerVO.getSex())) {
                // Same mapping as the card: "0" men icon, "1" woman icon, any other value
                // unchanged.
                switch (tFocusCustomerVO.getSex()) {
                    case "0":
                        iv_customer_sex.setImageResource(R.mipmap.men_customer);
                        break;
                    case "1":
                        iv_customer_sex.setImageResource(R.mipmap.woman_customer);
                        break;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
            case R.id.tv_btn_cancel://取消
                closeActivity();
                break;
            case R.id.tv_relevance://确定完成
                // A request is sent only when both sides are present; otherwise the tap does
                // nothing.
                if(wxEntity!=null&&tFocusCustomerVO!=null){
                    Api.relevanceWeChatCard(this,this,wxEntity.getId(),tFocusCustomerVO.getCustomerId());
                }
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String type) {
        // The progress indicator is closed whatever the reply says.
        closeProgress();
        // The status is read from "mag", while the error text shown below comes from "msg".
        String code = jsonObject.optString("mag");
        if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
            //发消息
            Event<String> event = new Event<>("030");
            // Code "030" makes NewWeChatCardActivity reload from page one.
            EventBusUtil.sendEvent(event);
            Intent intent = new Intent(this, RelevanceSuccessActivity.class);
            // tFocusCustomerVO is non-null here because the request is only sent when both
            // entities exist.
            intent.putExtra("cid", tFocusCustomerVO.getCustomerId());
            // Type "2" makes RelevanceSuccessActivity show only the update title. This screen
            // stays open until that screen removes "RelevanceWeChatActivity" by name.
            intent.putExtra("type", "2");
            startActivity(intent, this);
        } else {
            showToast(jsonObject.optString("msg"));
        }
    }

    @Override
    public void onFail() {
        // A failure closes the screen without a message, and onError does the same.
        closeActivity();
    }

    @Override
    public void onError(Exception e) {
        closeActivity();
    }
}
