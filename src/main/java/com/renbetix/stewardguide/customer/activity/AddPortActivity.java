/*
 * Lets the user create or edit a customer's "important day", which has a title, a date picked on a
 * birthday wheel and a type chosen on another screen. The title, type id and type name live in
 * `bean`, while the date lives in the entity stored under "birthday" in `map`. If the intent
 * carries an `id`, `getPortDetail` loads the entry, and `onSucceed` then replaces `bean`, turns
 * its date fields into the entity with `setDateParams`, and calls `fillView` and `checkBtnEnable`.
 * Choosing a type goes out through a birthday request and sticky event "065" to
 * `PortChooseTypeActivity`, and the choice comes back as event "066". The finish button sends
 * `bean` and `map` to `savePort`, and on success the screen closes, posting event "068" when
 * editing.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.customer.listener.CustomerBirthdayChooseSuccessListener;
import com.renbetix.stewardguide.customer.listener.CustomerBirthdayWheelListener;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 添加重要日子界面
 */

public class AddPortActivity extends BaseActivity implements NetWorkListener, CustomerBirthdayWheelListener, CustomerBirthdayChooseSuccessListener {

    TextView tv_title_left;
    TextView tv_title_right;
    TextView tv_title;
    EditText et_title;
    TextView tv_date;
    RelativeLayout mRelativeLayout_date;
    RelativeLayout mRelativeLayout_type;
    TextView tv_type;
    ImageView iv_icon;

    private CheckBox mCheckBox_year, mCheckBox_lunar;

    /**
     * Holds only the "birthday" entry, which `initData` creates before any other method runs;
     * `checkBtnEnable` and `setDateParams` read it without a null check, so the key must stay.
     */
    private Map<String, CustomerFileNameOrValueEntity> map = new HashMap<>();

    /**
     * Starts empty for a new entry and is replaced by the server object when editing; the date is
     * kept in `map`, not here.
     */
    private TSpecialDayVO bean = new TSpecialDayVO();
    private TimePickerView pvTime;
    private InitCustomerDataUtils dataUtils;
    /**
     * A non-empty `id` marks edit mode; it turns on the detail request, the field locking in
     * `fillView` and the "068" event after saving.
     */
    private String cid, customerId, id;//顾客id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addport);
        ButterKnife.bind(this);
        // Must run before the check below, because it is what reads `id` from the intent.
        initData();
        if (Utility.isNotEmpty(id)) {
            Api.getPortDetail(this, this, id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<CodeVo> event) {
        if (event != null) {
            switch (event.getCode()) {
                case "066":
                    CodeVo vo = event.getData();
                    if (vo != null) {
                        bean.setDayType(vo.getId());
                        bean.setDayTypeName(vo.getName());
                        fillView();
                        checkBtnEnable();
                    }
                    break;
            }
        }
    }

    private void initData() {
        CustomerFileNameOrValueEntity entity = new CustomerFileNameOrValueEntity();
        map.put("birthday", entity);
        dataUtils = new InitCustomerDataUtils(this);
        // The wheel edits the shared "birthday" entity in place; this activity is passed as both
        // listeners, so it gets the check boxes through `getYearCheckBox` and a
        // `birthdayChooseSuccess` call after each pick.
        pvTime = dataUtils.createBirthdayWheel(this, map, null, this, this);
        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");
        id = getIntent().getStringExtra("id");
        tv_title.setText("重要日子");
        tv_title_right.setText("完成");
        // Stays disabled until `checkBtnEnable` finds a title, a type and a date.
        tv_title_right.setEnabled(false);
        tv_type.setHint(Utility.isNotEmpty(bean.getDayTypeName()) ? "" : "请选择类型");
    }

    /**
     * 填充试图
     */
    public void fillView() {
        // Setting the text fires the title watcher, so `onTextChanged` writes the same trimmed
        // title back into `bean`.
        if (Utility.isNotEmpty(bean.getTitle())) {
            et_title.setText(bean.getTitle());
            // Puts the cursor after the last character of the loaded title.
            et_title.setSelection(bean.getTitle().length());
        }
        CustomerFileNameOrValueEntity entity = map.get("birthday");
        // The entity value is a timestamp kept as a string; it is parsed here and formatted with
        // the entity's calendar type and year flag.
        if (entity != null)
            tv_date.setText(Utility.isNotEmpty(entity.getValue()) ? TimeUtil.getBirthdayText(Long.parseLong(entity.getValue()), entity.getBirthdayType(), entity.getBirthdayHaveYear()) : "");
        tv_type.setText(Utility.isNotEmpty(bean.getDayTypeName()) ? bean.getDayTypeName() : "");
        tv_type.setHint(Utility.isNotEmpty(bean.getDayTypeName()) ? "" : "请选择类型");
        if (Utility.isNotEmpty(bean.getDayType())) {
            // Type "1" gets `circle_ff7c`, "3" gets `circle_69c`, and any other value, for example
            // "2", gets `circle_8c6`.
            iv_icon.setImageResource(bean.getDayType().equals("1") ? R.drawable.circle_ff7c : bean.getDayType().equals("3") ? R.drawable.circle_69c : R.drawable.circle_8c6);
            // When editing an entry of type "1", the title, date and type rows are disabled;
            // nothing in this class enables them again.
            if (Utility.isNotEmpty(id) && bean.getDayType().equals("1")) {
                mRelativeLayout_type.setEnabled(false);
                et_title.setEnabled(false);
                mRelativeLayout_date.setEnabled(false);
            }
        }
    }


    //页面点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.tv_title_left:
                closeActivity();
                break;
            //保存信息
            case R.id.tv_title_right:
                // Reachable only while the button is enabled, so title, type and date are set at
                // this point.
                Api.savePort(this, this, cid, customerId, bean, map);
                break;
            case R.id.mRelativeLayout_date:
                // Hides the keyboard so it does not cover the wheel.
                closeInputMethod();
                if (pvTime != null)
                    pvTime.show();
                break;
            case R.id.mRelativeLayout_type:
                // Only sends the request; opening the type screen happens in `onSucceed` once the
                // response arrives.
                Api.getCustomerBirthday(this, this, cid, customerId);//获取重要日子里面的客户生日类型
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getYearCheckBox(CheckBox mCheckBox_year, CheckBox mCheckBox_lunar) {
        this.mCheckBox_year = mCheckBox_year;
        this.mCheckBox_lunar = mCheckBox_lunar;
    }

    @Override
    public void birthdayChooseSuccess() {
        fillView();
        checkBtnEnable();
    }

    /**
     * Called from the text watcher on every edit; the title is trimmed before it is stored.
     */
    public void onTextChanged(CharSequence s) {
        bean.setTitle(s.toString().trim());
        checkBtnEnable();
    }

    /**
     * 检测确定按键是否能点击
     */
    private void checkBtnEnable() {
        CustomerFileNameOrValueEntity entity = map.get("birthday");
        if (Utility.isNotEmpty(bean.getTitle())
                && Utility.isNotEmpty(bean.getDayType())
                && Utility.isNotEmpty(entity.getValue())) {
            tv_title_right.setEnabled(true);
        } else {
            tv_title_right.setEnabled(false);
        }
    }


    @Override
    public void onSucceed(JSONObject result, String apiName) {
        closeProgress();
        switch (apiName) {
            case Urls.GET_CUSTOMER_BIRTHDAY_ID:
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    // A local map that shadows the `map` field; it becomes the payload of sticky
                    // event "065".
                    Map map = HttpUtils.getNewMap();
                    BaseObjectBean<TSpecialDayVO> objectBean = (BaseObjectBean<TSpecialDayVO>) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseObjectBean<TSpecialDayVO>>() {
                    }.getType());
                    if (objectBean != null && objectBean.getObj() != null) {
                        TSpecialDayVO vo = objectBean.getObj();
                        // `true` only when the returned day type is "1"; if the response has no
                        // object, the key is left out.
                        map.put("isCustomerBirthday", Utility.isNotEmpty(vo.getDayType()) && vo.getDayType().equals("1") ? true : false);
                    }
                    // The current day type goes along with the payload so the type screen can mark
                    // it.
                    Intent intent = new Intent(this, PortChooseTypeActivity.class);
                    map.put("dayType", bean.getDayType());
                    // Sent as sticky before `startActivity`, so the new screen still receives it
                    // after it registers.
                    EventBusUtil.sendStickyEvent(new Event("065", map));
                    startActivity(intent, this);
                }
                break;
            case Urls.GET_PORT_DETAIL_ID:
                BaseObjectBean<TSpecialDayVO> objectBean = (BaseObjectBean<TSpecialDayVO>) JsonUtilComm.jsonToObject(result.toString(), new TypeToken<BaseObjectBean<TSpecialDayVO>>() {
                }.getType());
                if (objectBean != null && objectBean.getObj() != null) {
                    // `setDateParams` has to run before `fillView`, because `fillView` formats the
                    // date from the entity that `setDateParams` fills.
                    bean = objectBean.getObj();
                    setDateParams();
                    fillView();
                    checkBtnEnable();
                }
                break;
            case Urls.SAVE_DATE_ID:
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    // Only an edit broadcasts "068"; a new entry just shows its toast before
                    // closing.
                    if (Utility.isNotEmpty(id)) {
                        showToast("编辑成功");
                        EventBusUtil.sendEvent(new Event("068"));
                    } else {
                        showToast("保存成功");
                    }
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // A failed request only hides the progress; the form and the button state stay as they
        // were.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    private void setDateParams() {
        if (Utility.isNotEmpty(bean.getDayType())) {
            // The name is derived on this screen: "1" gives 顾客生日, "2" gives 纪念日, and any other
            // value gives 亲友生日.
            bean.setDayTypeName(bean.getDayType().equals("1") ? "顾客生日" : bean.getDayType().equals("2") ? "纪念日" : "亲友生日");
        }
        CustomerFileNameOrValueEntity entity = map.get("birthday");
        // `getDateType` and `getHaveYear` are parsed with `Integer.parseInt`; when they are empty,
        // the solar type and "has year" are used as defaults.
        entity.setBirthdayType(Utility.isNotEmpty(bean.getDateType()) ? Integer.parseInt(bean.getDateType()) : CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR);
        entity.setBirthdayHaveYear(Utility.isNotEmpty(bean.getHaveYear()) ? Integer.parseInt(bean.getHaveYear()) : CustomerFileNameOrValueEntity.EXIST_YEAR);
        // Converted after both flags are set, because the conversion reads them from the same
        // entity.
        entity.setValue(TimeUtil.birthdayTextToTimeStamp(entity, bean.getSpecialDay()));
        if (mCheckBox_lunar != null && Utility.isNotEmpty(entity.getBirthdayType())) {
            mCheckBox_lunar.setChecked(entity.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_LUNAR);
        }

        if (mCheckBox_year != null && Utility.isNotEmpty(entity.getBirthdayHaveYear())) {
            mCheckBox_year.setChecked(entity.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR);
        }


    }


}
