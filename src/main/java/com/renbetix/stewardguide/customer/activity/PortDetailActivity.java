/*
 * Shows one important day fetched from the server and lets the user edit or delete it. A sticky
 * "067" event supplies the record id, customerId and cid. initData sets up the title bar and
 * requests the detail by id; onSucceed parses the reply into bean, and fillView renders it. A
 * "068" event runs initData again to refetch. Edit opens AddPortActivity with the three ids, and
 * delete asks for confirmation before requesting deletion.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 *
 * 功能：重要日子详情
 *
 */

public class PortDetailActivity extends BaseActivity implements NetWorkListener, OnAffirmOrCancelListener {

    TextView tv_title;
    TextView tv_title_left,tv_title_right;
    TextView tv_port_title;
    TextView tv_date;
    TextView tv_operator;
    TextView tv_port_title_s;
    TextView tv_date_s;
    TextView tv_day;
    TextView tv_day_type;
    RelativeLayout mRelativeLayout;
    ImageView iv_icon,iv_ver_icon;
    TextView tv_delete;

    /**
     * Set only by the "067" event. initData and the delete request send id as it stands, so the
     * event has to arrive before either uses it.
     */
    private String id,customerId,cid;
    /**
     * Latest detail returned by the server; fillView reads only this field.
     */
    private TSpecialDayVO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_detail);
        ButterKnife.bind(this);
        initData();
    }
    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,String>> event) {
        if(event !=null) {
            String code = event.getCode();
            switch (code) {
                case "067":
                    Map<String,String>data = event.getData();
                    if(data != null){
                        id = data.get("id");
                        customerId = data.get("customerId");
                        cid = data.get("cid");
                    }
                    break;
                case "068":
                    // Re-requesting by the stored id refreshes the screen with the server's
                    // current data.
                    initData();
                    break;
            }
        }
    }

    private void initData() {
        tv_title.setText("重要日子");
        tv_title_right.setText("编辑");
        tv_title_right.setTextColor(ContextCompat.getColor(this,R.color.color33));
        Api.getPortDetail(this,this,id);
    }

    private void fillView() {
        if(bean !=null){
            tv_port_title.setText(bean.getTitle());
            tv_port_title_s.setText(bean.getTitle());
            tv_date.setText(TimeUtil.getDateParams(bean));
            tv_date_s.setText(TimeUtil.getDateParams(bean));
            // The operator line is written only when an operator type is present. With type "G"
            // and a guideId equal to the saved user_id it reads "<time> 由我编辑". With another guide
            // it reads "<time> 由Name(Store)编辑", and any other type gives "<time> 由顾客填写".
            if(Utility.isNotEmpty(bean.getOperatorType())) {
                String userId = PreferenceUtils.getPrefString(this, "user_id", "");
                tv_operator.setText(TimeUtil.getTime2(bean.getOperateTime())+" 由"+(bean.getOperatorType().equals("G") ? ((bean.getGuideId().equals(userId) ? "我" : bean.getGuideName() + "(" + bean.getStoreName() + ")") + "编辑") : "顾客填写"));
            }
            tv_day.setText(TimeUtil.getPortDay(bean.getDays()));
            //顾客生日-1，纪念日-2，亲友生日-3
            iv_icon.setImageResource(bean.getDayType().equals("1") ? R.drawable.circle_ff7c : (bean.getDayType().equals("3") ? R.drawable.circle_69c : R.drawable.circle_8c6));
            tv_day_type.setText(bean.getDayType().equals("1") ? "顾客生日" : (bean.getDayType().equals("2") ? "纪念日" : "亲友生日"));
            // Type "1" hides both the edit and the delete buttons. Types "2" and "3" show delete
            // but leave the edit button's visibility unchanged. Any other value leaves all of
            // these views as they were.
            switch (bean.getDayType()){
                case "1":
                    tv_title_right.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                    mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_ff7c_1a_radius8);
                    iv_ver_icon.setImageResource(R.drawable.frame_shape_ff7c_radius96);
                    break;
                case "2":
                    tv_delete.setVisibility(View.VISIBLE);
                    mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_8c6_1a_radius8);
                    iv_ver_icon.setImageResource(R.drawable.frame_shape_8c6_radius96);
                    break;
                case "3":
                    tv_delete.setVisibility(View.VISIBLE);
                    mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_69c_1a_radius8);
                    iv_ver_icon.setImageResource(R.drawable.frame_shape_69c_radius96);
                    break;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left://返回
                closeActivity();
                break;
            case R.id.tv_title_right://编辑
                // All three ids are passed on to AddPortActivity.
                Intent intent = new Intent(this,AddPortActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("cid",cid);
                intent.putExtra("id",id);
                startActivity(intent,this);
                break;
            case R.id.tv_delete://删除
                // This activity is the dialog listener. Its second button handler sends the delete
                // request, and the first does nothing.
                DialogUtils.hintCancel(this, "删除重要日子", "", "取消", "删除", "", this);
                break;
        }
    }

    @Override
    public void onDialogButton1(String tag) {

    }

    @Override
    public void onDialogButton2(String tag) {
        Api.deletePort(this,this,id);
    }

    @Override
    public void onSucceed(JSONObject content, String flag) {
        // The progress indicator is closed on every reply, whichever request it answers.
        closeProgress();
        switch (flag) {
            case Urls.GET_PORT_DETAIL_ID://获取详情
                // The local bean shadows the field. The field and the view change only when the
                // reply holds an obj; otherwise the screen keeps its old content.
                BaseObjectBean<TSpecialDayVO> bean = (BaseObjectBean<TSpecialDayVO>) JsonUtilComm.jsonToObject(content.toString(),new TypeToken<BaseObjectBean<TSpecialDayVO>>(){}.getType());
                if(bean !=null && bean.getObj() != null){
                    this.bean = bean.getObj();
                    fillView();
                }
                break;
            case Urls.DELETE_PORT_ID://删除
                // The toast and close happen only when the response status check passes; a failed
                // status leaves the screen open without a message.
                if(HttpUtils.checkHttpRequestStatus(content)){
                    showToast("删除成功");
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress indicator; the view keeps its old content.
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }
}
