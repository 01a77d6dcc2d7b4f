/*
 * Shows the user's discount tickets in a list fetched from the server, filtered by two fields:
 * rule picks valid ("1") or invalid ("0") tickets and orderRule picks the sort order from a
 * drop-down popup. Every filter change calls discounCoupon, which posts both fields and, on
 * success, refills the shared list and calls setAdapter to redraw. When opened with the extra type
 * "chat", the invalid tab is disabled and an affirm button returns the adapter's chosen ticket to
 * the caller through setResult. The flag field tracks which menu icon the screen button shows, and
 * both the button and the popup's touch interceptor switch it.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.DiscountCouponAdapter;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscountCouponActivity extends BaseActivity implements View.OnClickListener{
    public RecyclerView recyclerView;
    private ImageView back ;
    private TextView title ;
    private TextView valid ;
    private TextView inValid ;
    private List<TTicketInfoVO> list = new ArrayList<>();
    private DiscountCouponAdapter adapter;
    /**
     * Starts at "1", so the first load in onCreate asks for valid tickets.
     */
    private String rule = "1";
    /**
     * Empty until a sort entry in the popup is tapped, so the first request carries no sort
     * choice.
     */
    private String orderRule = "";
    public String type;
    private TextView screen;
    private TextView affirm;
    private PopupWindow popupWindow;
    /**
     * True while the button shows the menu1 icon, false after a tap switches it to menu2 until a
     * popup touch switches it back.
     */
    private boolean flag=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon_old);
        MyApplication.activityTaskManager.putActivity("DiscountCouponActivity",this);
        init();
        setListener();
       // Runs after setListener with rule "1" and an empty orderRule.
       discounCoupon();
    }
    private void init(){
        type=getIntent().getStringExtra("type");
        back = (ImageView) findViewById(R.id.back);
        screen=(TextView)findViewById(R.id.compile);
        title = (TextView) findViewById(R.id.title);
        valid = (TextView) findViewById(R.id.valid);
        inValid = (TextView) findViewById(R.id.inValid);
        affirm=(TextView)findViewById(R.id.affirm);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        screen.setVisibility(View.VISIBLE);
        screen.setText("");
        screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);//控制图片的大小
        title.setText("我的G+券");
        // In chat mode the invalid tab is disabled so only valid tickets can be chosen; a missing
        // or other type leaves it enabled and hides affirm.
        if(!Utility.isEmpty(type)&&type.equals("chat")) {
            inValid.setEnabled(false);
        }else {
            inValid.setEnabled(true);
        }
        if(!Utility.isEmpty(type)&&type.equals("chat")) {
            affirm.setVisibility(View.VISIBLE);
        }else {
            affirm.setVisibility(View.GONE);
        }

    }
    private void setListener(){
        back.setOnClickListener(this);
        screen.setOnClickListener(this);
        valid.setOnClickListener(this);
        inValid.setOnClickListener(this);
        affirm.setOnClickListener(this);
    }
    /**
     * A non-empty list gets a fresh adapter built with the current rule, so the rows match the
     * selected tab; an empty list only notifies any existing adapter, which then shows the cleared
     * list; with no adapter yet and an empty list nothing is drawn.
     */
    private void setAdapter(){
        if(list!=null&&list.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter=new DiscountCouponAdapter(this,list,rule);
            recyclerView.setAdapter(adapter);
        }else {
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                closeActivity();
                break;
            case R.id.compile:
                // Switches to the menu2 icon only on the first tap after a reset; the popup's
                // touch interceptor sets flag back to true.
                if (flag){
                    flag = false;
                    screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu2, 0);//控制图片的大小
                }
                // A popup that exists but is hidden is shown again; on the first tap popupWindow
                // is null, so showWindow builds one before it is shown.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(view,0,0);
                }else {
                    showWindow();
                    popupWindow.showAsDropDown(view);
                }
                break;
            case R.id.valid:
                // Valid tab: request valid tickets, show the sort button, and give the valid tab
                // the selected colours.
                rule = "1";
                discounCoupon();
                screen.setVisibility(View.VISIBLE);
                setColor(R.color.blackCB,Color.rgb(0, 0, 0),R.color.blackE6,Color.rgb(136, 136, 136));
                break;
            case R.id.inValid:
                rule ="0";
                discounCoupon();
                // The sort button is hidden on the invalid tab, so orderRule keeps whatever was
                // last picked.
                screen.setVisibility(View.GONE);
                setColor(R.color.blackE6,Color.rgb(136, 136, 136),R.color.blackCB,Color.rgb(0, 0, 0));
                break;
            case R.id.affirm:{
                // Returns only when a ticket has been chosen in the adapter; otherwise the tap
                // does nothing and the screen stays open.
                if(adapter!=null&&adapter.chooseVo!=null){
                    Intent intent=new Intent();
                    intent.putExtra("TTicketInfoVO",adapter.chooseVo);
                    setResult(Urls.CHAT_ADD_TICKET_RESULT,intent);
                    closeActivity();
                }
            }

        }
    }
    /**
     * The first pair styles the valid tab and the second the invalid tab; callers swap the pairs
     * so the selected tab gets blackCB with black text.
     */
    private void setColor(int resoud1,int color1,int resoud2,int color2){
        valid.setBackgroundResource(resoud1);
        valid.setTextColor(color1);
        inValid.setBackgroundResource(resoud2);
        inValid.setTextColor(color2);
    }
    private void showWindow(){
        View PopView = LayoutInflater.from(this).inflate(R.layout.dilaog_ticket_old,null);
        // Full width, content height; focusable plus outside touchable plus a background drawable
        // lets a touch outside close the popup.
        popupWindow = new PopupWindow(PopView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Sees each touch on the popup, restores the menu1 icon if it was switched, and returns
        // false so the touch is still handled normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!flag){
                    screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);//控制图片的大小
                    flag=true;
                }
                return false;
            }
        });
        TextView valid_time=(TextView)PopView.findViewById(R.id.valid_time);
        TextView invalid_time=(TextView)PopView.findViewById(R.id.invalid_time);
        valid_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sort choice only changes orderRule; rule stays as set by the tab, so both
                // filters are sent together.
                orderRule="1";
                discounCoupon();
               popupWindow.dismiss();
            }
        });
        invalid_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderRule="0";
                discounCoupon();
                popupWindow.dismiss();
            }
        });
    }
    /**
     * The progress indicator is closed only when status is 200 with a non-null body, or in
     * onFailure.
     */
    private void discounCoupon() {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        params.put("rule", rule);
        params.put("orderRule",orderRule);
        onPost("http://api.shop.example:8889/tTicketInfoController.do?getDiscounts", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200 && response != null) {
                    closeProgress();
                    String loginStaus=response.optString("loginStaus");
                    // A "204" loginStaus opens the account-removed dialog, but the list below is
                    // still replaced with the parsed result.
                    if(!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")){
                        showAccountRemovedDialog();
                    }
                    // Clears before adding, so each response replaces the tickets instead of
                    // appending to them.
                    list.clear();
                    list.addAll(JsonParse.getTicket(response));
                    setAdapter();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
               closeProgress();
                showToast(getResources().getString(R.string.network));
            }        });
    }
}
