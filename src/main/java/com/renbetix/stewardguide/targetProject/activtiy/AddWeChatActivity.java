/*
 * Screen for one project customer: it shows the profile, progress steps and call-mark history,
 * lets the user mark a phone call's outcome, hands the customer's number to ShareUtils.shareTexts,
 * and saves a remark before moving to the next step. onCreate reads the cid, phoneNo, projectId
 * and projectType extras and fires three Api requests. Their replies come back through onSucceed,
 * keyed by interfaceCode, which fills customerInfo, progressList and signList. A remark save is
 * steered by saveType: "1" chains a schedule save that opens the next screen, "2" just closes.
 * Both Back and the title's left button go through closeAct, which offers to save a changed remark
 * first.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectProgressAdapter;
import com.renbetix.stewardguide.targetProject.adapter.ProjectSignAdapter;
import com.renbetix.stewardguide.targetProject.entity.CustomerSingEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 加微界面
 */
public class AddWeChatActivity extends BaseActivity implements View.OnClickListener, OnCustomerMakeBtnListener,
        NetWorkListener, OnAffirmOrCancelListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;

    @BindView(R.id.iv_customer_photo)
    ImageView iv_customer_photo;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_modify_mobile)
    TextView tv_modify_mobile;
    @BindView(R.id.tv_sign_info)
    TextView tv_sign_info;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_filling_status)
    TextView tv_filling_status;
    @BindView(R.id.tv_repurchase_status)
    TextView tv_repurchase_status;
    @BindView(R.id.tv_progress_title)
    TextView tv_progress_title;
    @BindView(R.id.mRecyclerView_progress)
    MyRecyclerView mRecyclerView_progress;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_add_we_chat)
    TextView tv_add_we_chat;//加微信微信按钮
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;//电话按钮
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.rb_has_answered)
    RadioButton rb_has_answered;
    @BindView(R.id.rb_not_answered)
    RadioButton rb_not_answered;
    @BindView(R.id.rb_invalid_mobile)
    RadioButton rb_invalid_mobile;
    @BindView(R.id.tv_submit_sign)
    TextView tv_submit_sign;
    @BindView(R.id.mConstraintLayout_record)
    ConstraintLayout mConstraintLayout_record;
    @BindView(R.id.cb_expand)
    CheckBox cb_expand;
    @BindView(R.id.mRecyclerView)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_str_number)
    TextView tv_str_number;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;

    /**
     * Option texts for the dialog opened by tv_add_we_chat; it holds one entry, and
     * customerMakeBtn ignores the position it gets back.
     */
    private List<String> btnTextList = new ArrayList<>();
    /**
     * Read from the intent in init, null when the extra is absent, and passed unchanged to every
     * Api request.
     */
    private String cid;
    private String phoneNo;
    private String projectId;
    private String projectType;
    /**
     * Null until the customer-info reply parses; the call, mark and confirm handlers check it
     * before use.
     */
    private ProjectCustomerListEntity customerInfo;//客户信息
    /**
     * Handed to progressAdapter once and later cleared and refilled in place, so the adapter keeps
     * the same list; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProjectCustomerProgressEntity> progressList = new ArrayList<>();
    private ProjectProgressAdapter progressAdapter;
    /**
     * Same in-place rule as progressList; its size also drives the record block's visibility and
     * the collapsed checkbox label.
     */
    private List<CustomerSingEntity> signList = new ArrayList<>();
    private ProjectSignAdapter signAdapter;

    /**
     * Read when the SAVE_PROJECT_REMARK_ID reply succeeds; tv_affirm sets "1" and closeAct sets
     * "2" before the request is made.
     */
    private String saveType = "1";//保存类型 1:下一步 2：取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_we_chat);
        ButterKnife.bind(this);
        // init must come first: it fills projectType, which setProgressAdapter passes on, and the
        // extras that the three requests below use.
        init();
        setProgressAdapter();
        setCustomerSignAdapter();
        setListener();
        // Each reply is handled separately in onSucceed by interface code.
        Api.getProjectCustomerInfo(this, this, cid, phoneNo, projectType, projectId);
        Api.getProjectCustomerSignList(this, this, cid, phoneNo, projectType, projectId);
        Api.getProjectCustomerSchedule(this, this, cid, phoneNo, projectType, projectId);
    }

    private void init() {
        cid = getIntent().getStringExtra("cid");
        phoneNo = getIntent().getStringExtra("phoneNo");
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        btnTextList.add("去微信");
        tv_title.setText("加微");
        tv_affirm.setText("已加微，下一步");
        // Checked before setListener registers the listener, so onCheckedChanged does not fire
        // here and the sign list simply starts expanded.
        cb_expand.setChecked(true);
    }

    /**
     * Copies customerInfo into the header views, restores the last call mark and loads the saved
     * remark; it does nothing while customerInfo is null.
     */
    private void fillView() {
        if (customerInfo != null) {
            ProjectPublicMethodUtils.setCustomerInfoView(this, customerInfo, projectType, iv_customer_photo, tv_customer_name, tv_mobile, tv_sign_info, iv_sex, tv_age);
            ProjectPublicMethodUtils.setFileStatus(tv_filling_status, true, customerInfo.getFileStatus());
            ProjectPublicMethodUtils.setRepurchaseStatus(tv_repurchase_status, true, customerInfo.getRebuyStatus(), projectType);
            ProjectPublicMethodUtils.setProjectProgressHintStr(projectType, "1", "", tv_progress_title, tv_hint);

            if (Utility.isNotEmpty(customerInfo.getLastMark())) {
                // Same codes that onClick sends with addPhoneHist; any other value leaves the
                // radio group unchanged.
                switch (customerInfo.getLastMark()) {
                    case "1"://未接听
                        rb_not_answered.setChecked(true);
                        break;
                    case "2"://已接听
                        rb_has_answered.setChecked(true);
                        break;
                    case "3"://无效号码
                        rb_invalid_mobile.setChecked(true);
                        break;
                }
            }

            if (Utility.isNotEmpty(customerInfo.getRemark())) {
                et_remark.setText(customerInfo.getRemark());
                // Puts the cursor after the loaded text so typing appends to it.
                et_remark.setSelection(customerInfo.getRemark().length());
                tv_str_number.setText(customerInfo.getRemark().length() + "/" + 100);
            }
        }
    }

    private void setProgressAdapter() {
        // A one-row horizontal staggered grid, so progress steps sit side by side.
        mRecyclerView_progress.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter gets the measured width minus dp2px(24) and dp2px(60); for example, if those
        // return 72 and 180, a width of 1080 gives 828.
        progressAdapter = new ProjectProgressAdapter(MeasureWidthUtils.measure(this) - dp2px(24) - dp2px(60), projectType);
        progressAdapter.setList(progressList);
        mRecyclerView_progress.setAdapter(progressAdapter);
    }

    private void setCustomerSignAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        signAdapter = new ProjectSignAdapter();
        signAdapter.setList(signList);
        mRecyclerView.setAdapter(signAdapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_modify_mobile.setOnClickListener(this);
        tv_add_we_chat.setOnClickListener(this);
        tv_call_phone.setOnClickListener(this);
        tv_submit_sign.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        cb_expand.setOnCheckedChangeListener(this);
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so "  ab " shows 2/100. The 100 appears only in this
                // label; nothing in this class stops longer input.
                tv_str_number.setText(s.toString().trim().length() + "/" + 100);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the mark list when checked. When unchecked, the label instead shows how many marks
        // there are, with the count coloured by setStrStyle.
        mRecyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            // "您已标记" is four characters, so the count starts at index 4. With 12 marks the text is
            // "您已标记12次" and the span covers indices 4–5, the "12", leaving "次" uncoloured.
            setStrStyle("您已标记" + signList.size() + "次", 4);
        } else {
            cb_expand.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        // Only the mark button sets this.
        String lastMark = "";
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeAct();
                break;
            case R.id.tv_modify_mobile://修改手机号
                ProjectPublicMethodUtils.startApplyModifyMobile(this);
                break;
            case R.id.tv_add_we_chat://微信
                DialogUtils.customerMakeBtnDialog(this, btnTextList, this, true);
                break;
            case R.id.tv_call_phone://电话
                if (customerInfo != null) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerInfo.getPhoneNo())), this);
                } else {
                    showToast("暂无手机号");
                }
                break;
            case R.id.tv_submit_sign://记录
                if (customerInfo != null) {
                    // Same code mapping that fillView uses when restoring the mark.
                    if (rb_has_answered.isChecked()) {
                        lastMark = "2";
                    } else if (rb_not_answered.isChecked()) {
                        lastMark = "1";
                    } else if (rb_invalid_mobile.isChecked()) {
                        lastMark = "3";
                    }

                    // With no button checked lastMark stays "", so the request is blocked here
                    // with a toast.
                    if (!rb_has_answered.isChecked() && !rb_not_answered.isChecked() && !rb_invalid_mobile.isChecked()) {
                        showToast("请选择电话标记");
                        return;
                    }
                    // Sends the phone number from customerInfo, not the phoneNo extra.
                    Api.addPhoneHist(this, this, cid, customerInfo.getPhoneNo(), lastMark, projectType, projectId);
                }
                break;
            case R.id.tv_affirm://确定
                if (customerInfo != null) {
                    // "1" makes a successful remark save chain straight into saveSchedule.
                    saveType = "1";
                    String remark = et_remark.getText().toString().trim();
                    Api.saveProjectRemark(this, this, customerInfo.getId(), remark);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prompts only when customerInfo is loaded, the trimmed remark is non-empty, and it differs
     * from the stored one. A stored "a" with typed "a " trims to "a" and closes directly, and so
     * does a remark cleared to empty.
     */
    private void closeAct() {
        String remark = et_remark.getText().toString().trim();
        if (customerInfo != null && Utility.isNotEmpty(remark) && (Utility.isEmpty(customerInfo.getRemark())
                || !customerInfo.getRemark().equals(remark))) {
            // Set before the dialog so that a save from onDialogButton2 closes the screen on
            // success instead of chaining the schedule save.
            saveType = "2";
            DialogUtils.hintCancel(AddWeChatActivity.this, "提示", "保存本次备注信息吗？", "不保存", "保存", "", this);
        } else {
            closeActivity();
        }
    }

    /**
     * Passes the customer's phone number to StringUtils.copy when loaded, then calls
     * ShareUtils.shareTexts with the package com.tencent.mm; that call runs even when customerInfo
     * is null.
     */
    @Override
    public void customerMakeBtn(int position) {
        if (customerInfo != null) {
            StringUtils.copy(customerInfo.getPhoneNo(), this);
        }
        ShareUtils.shareTexts(this, "com.tencent.mm");
    }

    @Override
    public void onSucceed(JSONObject result, String interfaceCode) {
        // The progress indicator is hidden for every reply before dispatch, including codes that
        // match no case.
        closeProgress();
        switch (interfaceCode) {
            case Urls.GET_PROJECT_CUSTOMER_INFO_ID://客户信息
                BaseObjectBean<ProjectCustomerListEntity> customerObj = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseObjectBean<ProjectCustomerListEntity>>() {
                        }.getType());
                if (customerObj != null) {
                    // If parsing yields null, customerInfo keeps its previous value, and fillView
                    // still redraws from it.
                    customerInfo = customerObj.getObj();
                }
                fillView();
                break;
            case Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID://进度
                // Cleared before parsing, so a reply that fails to parse leaves the list empty.
                progressList.clear();
                BaseArrayBean<ProjectCustomerProgressEntity> progressBean = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseArrayBean<ProjectCustomerProgressEntity>>() {
                        }.getType());
                if (progressBean != null) {
                    progressList.addAll(progressBean.getList());
                }
                progressAdapter.notifyDataSetChanged();
                break;
            case Urls.GET_PROJECT_CUSTOMER_SIGN_LIST_ID://查看客户签到情况
                signList.clear();
                BaseArrayBean<CustomerSingEntity> signBean = JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseArrayBean<CustomerSingEntity>>() {
                        }.getType());
                if (signBean != null) {
                    signList.addAll(signBean.getList());
                }
                signAdapter.notifyDataSetChanged();
                // The record block is hidden while there are no marks.
                mConstraintLayout_record.setVisibility(signList.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            case Urls.ADD_PHONE_HIST_ID://电话记录
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    showToast("电话标记成功");
                    // Reloads the mark list and customer info so the new mark and the restored
                    // radio state appear, then posts an Event with code "081".
                    Api.getProjectCustomerSignList(this, this, cid, phoneNo, projectType, projectId);//查看客户签到情况
                    Api.getProjectCustomerInfo(this, this, cid, phoneNo, projectType, projectId);//客户信息
                    EventBusUtil.sendEvent(new Event<>("081"));
                }
                break;
            case Urls.SAVE_PROJECT_REMARK_ID://保存备注
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    // saveType decides whether this save chains the schedule save ("1") or closes
                    // the screen ("2").
                    if (saveType.equals("1")) {//1:下一步
                        // Its reply returns as CHANGE_SCHEDULE_ID_ID below.
                        Api.saveSchedule(this, this, cid, phoneNo, projectType, projectId, "1", "1");//保存进度
                    } else if (saveType.equals("2")) {
                        showToast("保存成功");
                        closeActivity();
                    }
                }
                break;
            case Urls.CHANGE_SCHEDULE_ID_ID://保存进度
                if (HttpUtils.checkHttpRequestStatus(result)) {
                    showToast("记录成功");
                    // Opens the next screen with "2" as its last argument, posts the "081" event,
                    // then closes this one.
                    ProjectPublicMethodUtils.startNextAct(this, cid, "", phoneNo, projectId, projectType, "2");
                    EventBusUtil.sendEvent(new Event<>("081"));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }

    @Override
    public void onDialogButton1(String msg) {
        closeActivity();
    }

    @Override
    public void onDialogButton2(String msg) {
        String remark = et_remark.getText().toString().trim();
        Api.saveProjectRemark(this, this, customerInfo.getId(), remark);
    }

    // 设置字体颜色
    private void setStrStyle(String str_style, int position) {
        Spannable sp = new SpannableString(str_style);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color23)), position,
                str_style.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb_expand.setText(sp);
    }

    @Override
    public void getDialogAdapter(Object AdapterType) {

    }

    @Override
    public void createDialog(int type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
