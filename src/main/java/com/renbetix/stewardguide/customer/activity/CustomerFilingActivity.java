/*
 * Runs the screen that creates or completes a customer's file record, optionally as one step of a
 * project flow. onCreate builds the form rows into list and the key-to-row map, attaches a header
 * for WeChat details and project progress, and requests the WeChat profile. onSucceed dispatches
 * every server reply by action id and chains calls: the WeChat profile supplies cid, which
 * triggers loading of the existing file (by phone number when filingType is "2", otherwise by
 * customerId or cid), which in turn triggers a phone-area lookup. Tapping the right title button
 * validates the map and submits it, then moves to the next project step or to a success screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.listener.CustomerBirthdayWheelListener;
import com.renbetix.stewardguide.customer.listener.CustomerFileBasicsListener;
import com.renbetix.stewardguide.customer.listener.CustomerOptionAffirmListener;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.customer.utils.CustomerSingleUtils;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectProgressAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceSuccessActivity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 建档
 */

public class CustomerFilingActivity extends BaseActivity implements
        View.OnClickListener, CustomerFileRecyclerAdapter.OnItemClickListener,
        CustomerOptionAffirmListener, NetWorkListener, CustomerFileBasicsListener,
        CustomerBirthdayWheelListener {
    private TextView tv_title_left, tv_title_right, tv_title;
    private RecyclerView mRecyclerView, mRecyclerView_progress;
    private CustomerFileRecyclerAdapter fileAdapter;
    /**
     * Form rows shown by fileAdapter and by the divider decoration; onActivityResult writes a
     * picked phone number into a row here by index.
     */
    private List<CustomerFileNameOrValueEntity> list = new LinkedList<>();
    private RelativeLayout mRelativeLayout_choose_customer;//选择客户
    private CustomerSingleUtils singleUtils;
    private String wxUserId, cid;
    private WeChatInfoEntity weChatInfoEntity;
    private ImageView iv_we_chat_photo, iv_sex;
    private TextView tv_we_chat_nick_name;
    /**
     * Row index shared by the phone picker and the birthday wheel; it must be set before the
     * contacts screen opens so the returned number lands in the right row.
     */
    private int startPosition;//当前点击Item的索引
    private InitCustomerDataUtils dataUtils;
    private TimePickerView pvTime;//生日滚轮
    private String projectId, projectType, phoneNo, filingType, projectCid;
    private View include_project_progress;
    private TextView tv_progress_title, tv_hint;
    private ProjectProgressAdapter progressAdapter;
    private List<ProjectCustomerProgressEntity> progressList = new ArrayList<>();
    /**
     * Lookup of form rows by field key ("phoneNo", "birthday", "constellation"); JsonParse fills
     * it from server data and checkBirthdayParams reads it when submitting.
     */
    private Map<String, CustomerFileNameOrValueEntity> map;
    private boolean isBirthday = false;//生日已设置时不可再修改
    private CheckBox mCheckBox_year, mCheckBox_lunar;
    /**
     * Starts as the intent extra and is replaced when event "038" delivers a newly chosen
     * customer.
     */
    private String customerId;//客户ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: setAdapter inflates the header that assigns
        // mRelativeLayout_choose_customer and the progress views, and initData, setListener and
        // setProjectQuery all use those views or fileAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filing);
        init();//初始化
        setSingleWheel();//设置滚轮
        setAdapter();//初始化适配器
        initData();//初始化数据
        setListener();//设置监听器
        setProjectQuery();
        Api.getWeChatInfo(this, this, wxUserId);//获取微信用户信息
    }

    /**
     * 处理eventBus数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, String>> event) {
        Map<String, String> map = event.getData();
        // Events that arrive while the screen is finishing are ignored.
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "038"://选择完客户之后
                    // The local map holds the event payload and shadows the field; this.map is the
                    // form map, and the file is reloaded only when both exist, using the new
                    // customerId and an empty cid.
                    if (this.map != null && map != null) {
                        customerId = map.get("customerId");
                        Api.getCustomerFileEntity(this, this, null, customerId, "", Urls.CUSTOMER_FILE_BASICS_GET,
                                Urls.CUSTOMER_FILE_BASICS_GET_ID);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        dataUtils = new InitCustomerDataUtils(this);
        // Fills list with the rows of the "filingArray" form and returns the map keyed by field,
        // so both must exist before the adapter is built.
        map = dataUtils.getCustomerFileList(this, list,"filingArray");
        //获取微信账号
        customerId = getIntent().getStringExtra("customerId");
        wxUserId = getIntent().getStringExtra("wxUserId");
        cid = getIntent().getStringExtra("cid");
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        phoneNo = getIntent().getStringExtra("phoneNo");
        projectCid = getIntent().getStringExtra("projectCid");
        filingType = getIntent().getStringExtra("filingType");
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_title = (TextView) $(R.id.tv_title);
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);
        tv_title.setText("建档");
        tv_title_right.setText("完成");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //不可选择客户
        mRelativeLayout_choose_customer.setVisibility(View.GONE);
        // Needs fileAdapter, which is why setAdapter runs before this method in onCreate.
        pvTime = dataUtils.createBirthdayWheel(this, map, fileAdapter, this, null);
    }

    /**
     * 建档查询
     */
    private void setProjectQuery() {
        // The progress header appears and the schedule is requested only when a projectId was
        // passed; without one the header stays as the layout defines it.
        if (Utility.isNotEmpty(projectId)) {
            include_project_progress.setVisibility(View.VISIBLE);
            ProjectPublicMethodUtils.setProjectProgressHintStr(projectType, "3",
                    filingType, tv_progress_title, tv_hint);
            setProgressAdapter();
            Api.getProjectCustomerSchedule(this, this, projectCid, phoneNo, projectType, projectId);
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        fileAdapter = new CustomerFileRecyclerAdapter(this, list, map);
        // The header has to be inflated here because getHeadView assigns the header view fields
        // the later setup steps use.
        fileAdapter.setHeaderView(getHeadView());
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(this, list, R.color.colorE8,
                R.dimen.divider_0_3, R.dimen.customer_file_left_divider, false, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(fileAdapter);
    }

    /**
     * 设置进度适配器
     */
    private void setProgressAdapter() {
        // One row that scrolls horizontally, so the progress steps sit side by side.
        mRecyclerView_progress.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Item width is the measured screen width minus 24dp and 60dp; on a 1080-pixel screen
        // where those margins come to 72 and 180 pixels, the adapter gets 828.
        progressAdapter = new ProjectProgressAdapter((MeasureWidthUtils.measure(this) - dp2px(24) - dp2px(60)), projectType);
        progressAdapter.setList(progressList);
        mRecyclerView_progress.setAdapter(progressAdapter);
    }

    /**
     * 设置滚轮
     */
    private void setSingleWheel() {
        //滚轮
        singleUtils = new CustomerSingleUtils(this, this);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        fileAdapter.setOnItemClickListener(this);
        mRelativeLayout_choose_customer.setOnClickListener(this);
    }

    /**
     * 头布局
     */
    private View getHeadView() {
        // Inflated with no parent because the adapter, not a container, takes ownership of the
        // header.
        View headView = getLayoutInflater().inflate(R.layout.head_customer_filing, null);
        iv_we_chat_photo = (ImageView) headView.findViewById(R.id.iv_we_chat_photo);//头像
        iv_sex = (ImageView) headView.findViewById(R.id.iv_sex);//性别
        tv_we_chat_nick_name = (TextView) headView.findViewById(R.id.tv_we_chat_nick_name);//微信昵称
        mRelativeLayout_choose_customer = (RelativeLayout) headView.findViewById(R.id.mRelativeLayout_choose_customer);//选择客户
        include_project_progress = headView.findViewById(R.id.include_project_progress);
        mRecyclerView_progress = (RecyclerView) headView.findViewById(R.id.mRecyclerView_progress);//进度
        tv_progress_title = (TextView) headView.findViewById(R.id.tv_progress_title);//进度标题
        tv_hint = (TextView) headView.findViewById(R.id.tv_hint);//	进度提示
        return headView;
    }


    /**
     * 填充微信信息
     */
    private void fillWeChatInfo() {
        if (weChatInfoEntity != null) {
            //微信昵称
            tv_we_chat_nick_name.setText(weChatInfoEntity.getNickname());
            //微信头像
            ImageUtils.setImageUrlCir(this, weChatInfoEntity.getHeadimgurl(),
                    iv_we_chat_photo, R.mipmap.wx_default, 8);
            //性别
            if (Utility.isNotEmpty(weChatInfoEntity.getSex())) {
                // "0" and "1" pick the two gender icons; any other non-empty value leaves the icon
                // the layout already shows.
                switch (weChatInfoEntity.getSex()) {
                    case "0"://男
                        iv_sex.setImageResource(R.mipmap.customer_man);
                        break;
                    case "1"://女
                        iv_sex.setImageResource(R.mipmap.customer_wuman);
                        break;
                }
            } else {
                // An empty gender hides the icon entirely instead of showing a default.
                iv_sex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left://结束当前Activity
                closeActivity();
                break;
            case R.id.tv_title_right://建档
                //先检查参数，再提交参数
                Map<String, Object> map = dataUtils.checkBirthdayParams(this, this.map, true);
                if (map.size() > 0) {
                    // cid comes from the intent or is overwritten by the WeChat profile; without
                    // it no submission is possible.
                    if(Utility.isNotEmpty(cid)){
                        // filingType "2" uses the project build call keyed only by cid, whose
                        // reply arrives as PROJECT_BUILD_FILE_ID; any other type sends customerId
                        // and cid and is answered as BUILD_FILE_ID.
                        if(Utility.isNotEmpty(filingType)&&filingType.equals("2")){
                            Api.projectBuildFile(this, this, map, cid);
                        }else {
                            Api.buildFile(this, this, map, customerId, cid);
                        }
                    }else {
                        showToast("请重新打开页面");
                    }
                }
                break;
            case R.id.mRelativeLayout_choose_customer:
                startActivity(new Intent(this, ChooseCustomerActivity.class), this);
                break;
        }
    }

    @Override
    public void startMobilePhoneList(int position) {
        //记录点击的是哪一个电话列表
        startPosition = position;
        // Opens the contacts screen once the READ_CONTACTS permission is held, requesting it first
        // otherwise.
        applyMobileListPermission();
    }

    /**
     * 申请手机联系人信息权限
     */
    public void applyMobileListPermission() {
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent(this, MobilePhoneContentActivity.class);
            intent.putExtra("customer", "customer");
            startActivityForResult(intent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
        } else {
            // Request code 1 is the case onRequestPermissionsResult matches to reopen the contacts
            // screen after a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission sends the user to this app's system settings page.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent(this, MobilePhoneContentActivity.class);
                    intent.putExtra("customer", "customer");
                    startActivityForResult(intent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
                    break;
            }
        } else {
            //授权不成功
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            showToast("开启该权限才能正常使用APP");
        }
    }

    /**
     * 手机联系人回显的电话号码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The branch tests resultCode, not requestCode, so only the contacts screen's own
            // result code fills the phone row.
            switch (resultCode) {
                case Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_RESULT:
                    if (data != null) {
                        //电话号码
                        String phoneNumber = data.getStringExtra("phoneNumber");
                        // An out-of-range startPosition throws here and is swallowed by the catch
                        // below, leaving the form unchanged.
                        list.get(startPosition).setValue(phoneNumber);
                        //查询手机号码归属地
                        Api.getCustomerPhoneArea(this, this, phoneNumber);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击Item回调方法
     *
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(int position, CustomerFileNameOrValueEntity nameOrValueEntity) {
        //键盘输入的类型
        switch (nameOrValueEntity.getInputType()) {
            // Type 5 opens the birthday wheel only while no birthday has been loaded; after that
            // taps do nothing.
            case 5:
                if (!isBirthday) {
                    if (pvTime != null) {
                        this.startPosition = position;
                        pvTime.show();
                    }
                }
                break;
            // Type 3 rows use the single-choice wheel, with the chosen row's entity passed along.
            case 3:
                dataUtils.birthdayOrZodiacChoose(this, singleUtils, map, nameOrValueEntity);//滚轮
                break;
            // Type 15 is assigned in onSucceed once the server reports the phone as verified,
            // turning the row read-only.
            case 15:
                showToast("手机号码已验证,不可修改");
                break;
        }
    }

    @Override
    public void getYearCheckBox(CheckBox mCheckBox_year, CheckBox mCheckBox_lunar) {
        // Stored so a birthday loaded later can tick them; if the file data arrives before this
        // call, the boxes stay unsynced.
        this.mCheckBox_year = mCheckBox_year;
        this.mCheckBox_lunar = mCheckBox_lunar;
    }

    /**
     * 刷新星座UI
     */
    @Override
    public void upDatePage() {
        // Keeps only the first three characters of the constellation value, so a five-character
        // value "ABCDE" becomes "ABC"; values of three or fewer are untouched.
        CustomerFileNameOrValueEntity nameOrValueEntity = map.get("constellation");
        String value = nameOrValueEntity.getValue();
        if (Utility.isNotEmpty(value) && value.length() > 3) {
            nameOrValueEntity.setValue(value.substring(0, 3));
        }
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(JSONObject object, String action) {
        // Every reply closes the progress indicator before branching.
        closeProgress();
        switch (action) {
            case Urls.WE_CHAT_INFO_ID://获取微信信息
                BaseObjectBean<WeChatInfoEntity> infoEntity = (BaseObjectBean<WeChatInfoEntity>)
                        JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<WeChatInfoEntity>>() {
                        }.getType());
                if (infoEntity != null && infoEntity.getObj() != null) {
                    weChatInfoEntity = infoEntity.getObj();
                    // The profile's cid replaces the one from the intent and is the cid later used
                    // for submission.
                    cid = weChatInfoEntity.getCid();
                }
                fillWeChatInfo();
                // Exactly one file lookup follows the profile reply: by phone number for
                // filingType "2", otherwise by customerId or cid, and none when both are empty.
                if(Utility.isNotEmpty(filingType)&&filingType.equals("2")){
                    //按手机号查询建档信息
                    Api.getCustomerFileEntityByPhoneNo(this, this, phoneNo);
                }else {
                    if (Utility.isNotEmpty(customerId) || Utility.isNotEmpty(cid)) {
                        //查询建档信息
                        Api.getCustomerFileEntity(this, this, null, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET,
                                Urls.CUSTOMER_FILE_BASICS_GET_ID);
                    }
                }
                break;
            case Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID://查询用户最新的进度
                // Cleared first so repeated replies do not duplicate steps.
                progressList.clear();
                BaseArrayBean<ProjectCustomerProgressEntity> progressEntityArrayBean = (BaseArrayBean<ProjectCustomerProgressEntity>)
                        JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<ProjectCustomerProgressEntity>>() {
                        }.getType());
                if (progressEntityArrayBean != null) {
                    progressList.addAll(progressEntityArrayBean.getList());
                }
                for (ProjectCustomerProgressEntity entity : progressList) {
                    // Steps whose node is "2" are given status "1" before display.
                    if (entity.getNode().equals("2")) {
                        entity.setNodeStatus("1");
                    }
                }
                progressAdapter.notifyDataSetChanged();
                break;
            case Urls.PROJECT_BUILD_FILE_ID:
                if (HttpUtils.checkHttpRequestStatus(object)) {
                    //建档成功之后
                    next();
                }
                break;
            // Both lookups, by phone and by id, share the same parsing into map.
            case Urls.PROJECT_GET_CUSTOMER_BASE_PROFILE_BY_PHONE_NO_ID:
            case Urls.CUSTOMER_FILE_BASICS_GET_ID://获取用户建档信息
                //将Json数据写入Map当中
                String complete = JsonParse.getCustomerFileBasicsEntity(map, object);
                if (Utility.isNotEmpty(complete) && complete.equals("1")) {
                    //手机号码已验证，不可修改
                    map.get("phoneNo").setInputType(15);
                }
                CustomerFileNameOrValueEntity birth = map.get("birthday");
                // A birthday of "0" counts as unset, so the wheel stays available.
                if (birth != null && Utility.isNotEmpty(birth.getValue())&&!birth.getValue().equals("0")) {
                    isBirthday = true;
                }
                // The checkboxes are synced only if the wheel has already handed them over through
                // getYearCheckBox.
                if (mCheckBox_lunar != null && Utility.isNotEmpty(birth.getBirthdayType())) {
                    mCheckBox_lunar.setChecked(birth.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_LUNAR);
                }
                if (mCheckBox_year != null && Utility.isNotEmpty(birth.getBirthdayHaveYear())) {
                    mCheckBox_year.setChecked(birth.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR);
                }
                fileAdapter.notifyDataSetChanged();
                //查询手机号码归属地
                CustomerFileNameOrValueEntity phoneNo = map.get("phoneNo");
                if (Utility.isNotEmpty(phoneNo.getValue())) {
                    Api.getCustomerPhoneArea(this, this, phoneNo.getValue());
                }
                break;
            case Urls.PHONE_AREA_ID://手机归属地
                JSONObject areaObj = object.optJSONObject("object");
                if (areaObj != null) {
                    String mobileArea1 = areaObj.optString("mobileArea1");
                    String mobileArea2 = areaObj.optString("mobileArea2");
                    // Both parts are needed to show a unit such as "A-B"; otherwise any earlier
                    // unit is cleared.
                    if (Utility.isNotEmpty(mobileArea1) && Utility.isNotEmpty(mobileArea2)) {
                        map.get("phoneNo").setEtUnit(mobileArea1 + "-" + mobileArea2);
                    } else {
                        map.get("phoneNo").setEtUnit("");
                    }
                }
                fileAdapter.notifyDataSetChanged();
                break;
            case Urls.BUILD_FILE_ID://建档结果
                // Success is read from the "mag" field, not from HttpUtils as in the project
                // branch.
                String mag = object.optString("mag");
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // In a project flow the success screen is skipped and the next step opens
                    // instead.
                    if (Utility.isNotEmpty(projectId)) {
                        next();//建档完成之后，进入下一步
                    } else {
                        showToast("建档完成");
                        JSONObject obj = object.optJSONObject("obj");
                        // Without an "obj" payload only the toast appears and the screen stays
                        // open.
                        if (obj != null) {
                            EventBusUtil.sendEvent(new Event<>("021"));//发送刷新客户列表的消息
                            Intent intent = new Intent(this, RelevanceSuccessActivity.class);
                            // The new record's cid is taken from the reply, not from the field,
                            // and type "1" goes along with it.
                            intent.putExtra("cid", obj.optString("cid"));
                            intent.putExtra("type", "1");
                            startActivity(intent, this);
                            closeActivity();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide the progress indicator; the form keeps what the user entered so they
        // can retry.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    /**
     * 建档完成之后，进入下一步
     */
    private void next() {
        // The "081" event goes out before the next screen opens and this one closes.
        EventBusUtil.sendEvent(new Event<>("081"));
        ProjectPublicMethodUtils.startNextAct(this, cid, "", phoneNo, projectId, projectType, "4");
        closeActivity();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Answering true marks this screen as an EventBus subscriber in the base class, which
        // onEventReceived needs in order to receive "038".
        return true;
    }
}
