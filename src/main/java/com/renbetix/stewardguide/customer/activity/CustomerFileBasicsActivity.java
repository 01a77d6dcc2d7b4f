/*
 * Shows an editable list of a customer's basic profile fields and saves it, in one of three modes
 * chosen by a sticky event code received before setup: normal editing, a clue layout for "061", or
 * creating a new customer for "080". onCreate builds the field list and its key map, the pickers
 * and the adapter, and outside create mode requests the member-level list and the stored profile.
 * Every network reply comes back through onSucceed, which turns the method id into an action
 * number, updates the shared list and map, then refreshes the adapter. Item taps are routed by
 * each entity's input type to toasts, pickers, the address screen or the contacts picker, whose
 * result arrives in onActivityResult. The title-bar finish button turns the map into a request
 * that either creates or updates the customer.
 */
package com.renbetix.stewardguide.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.CustomerVipEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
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
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PermissionUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own click, item, picker-confirm, network and birthday-wheel listener, so every
 * callback ends up reading or writing the same list, map and flags below.
 */
public class CustomerFileBasicsActivity extends BaseActivity implements View.OnClickListener
        , CustomerFileRecyclerAdapter.OnItemClickListener, CustomerFileBasicsListener, CustomerOptionAffirmListener
        , NetWorkListener, CustomerBirthdayWheelListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    private CustomerFileRecyclerAdapter fileAdapter;
    /**
     * Row order shown by the adapter and the divider decoration; startPosition indexes into it,
     * and a row can be removed from it at runtime.
     */
    private List<CustomerFileNameOrValueEntity> list = new LinkedList<>(); //列表数据
    private List<CustomerVipEntity> vipList = new ArrayList<>();//会员信息
    /**
     * Field entities keyed by field name ("name", "sex", "phoneNo", "birthday", "vipLevel",
     * "constellation"); it is filled together with list in init() and stays null until then, which
     * onEventReceived uses as its "not yet set up" test.
     */
    private Map<String, CustomerFileNameOrValueEntity> map;//map数据集合
    /**
     * Adapter position of the row that opened the birthday picker or the contacts picker;
     * onActivityResult writes the picked phone number into list at this index.
     */
    private int startPosition;  //点击输入框索引
    /**
     * Gates whether a member-level reply opens the picker or shows the "no levels" toast.
     */
    private boolean isShow = false;
    /**
     * codeEb holds the screen mode ("061", "080" or empty); customerId and cid come from the
     * intent and are sent with the fetch and save requests.
     */
    private String customerId, cid, codeEb;
    private TimePickerView pvTime;  //时间选择器
    private InitCustomerDataUtils dataUtils;
    private CustomerSingleUtils singleUtils;

    private CheckBox mCheckBox_year;
    private CheckBox mCheckBox_lunar;

    /**
     * Makes the next basics-GET reply be parsed only for the address count instead of refilling
     * the whole profile.
     */
    private boolean queryAddressCount = false;

    /**
     * Set once a stored birthday is non-empty and not "0"; from then on tapping the birthday row
     * no longer opens the picker.
     */
    private boolean isBirthday = false;//是否设置生日
    private boolean isCreateCustomer = false;//是否是创建客户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_file_basics);
        // Views must be bound before init() touches tv_title_right and before setAdapter() uses
        // mRecyclerView.
        ButterKnife.bind(CustomerFileBasicsActivity.this);
        //执行顺序不可颠倒
        init();
        // init() creates dataUtils, list and map; setAdapter() needs list and map; initData()
        // needs the adapter for the birthday wheel; setListener() needs the adapter;
        // getCustomerData() needs the ids that init() reads from the intent.
        setSingleWheel();
        setAdapter();
        initData();
        setListener();
        getCustomerData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky delivery lets a mode code posted before this screen opened still reach it once the
     * subscriber is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, String>> messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getCode()) {
                // After an address change, the same GET is re-sent, and the flag makes onSucceed
                // read only the address count from its reply.
                case "045":
                    //重新获取地址数量
                    queryAddressCount = true;
                    Api.getCustomerFileEntity(this, this, null, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET, Urls.CUSTOMER_FILE_BASICS_GET_ID);
                    break;
                case "061":
                case "080":
                    // A one-time mode of the screen being opened (init() hasn't set map yet): not of a
                    // later one, nor of one already open.
                    if (map == null) {
                        // init() reads codeEb, so the mode only takes effect when the code arrives
                        // before init(); removing the sticky event keeps it from being handed to
                        // the next instance of this screen.
                        codeEb = messageEvent.getCode();
                        EventBus.getDefault().removeStickyEvent(messageEvent);
                    }
                    break;
            }
        }
    }

    //<editor-fold desc="--> 初始化数据">

    //初始化数据
    private void init() {
        // The key passed to getCustomerFileList picks which field set fills list and map: the clue
        // layout for "061", the create layout for "080", otherwise the normal one.
        dataUtils = new InitCustomerDataUtils(this);
        String title = "基本信息";
        if (Utility.isNotEmpty(codeEb) && codeEb.equals("061")) {
            //客户线索
            map = dataUtils.getCustomerFileList(this, list, "basicsArrayTop");
        } else if (Utility.isNotEmpty(codeEb) && codeEb.equals("080")) {
            //创建顾客
            map = dataUtils.getCustomerFileList(this, list, "createArray");
            tv_title_right.setTextColor(getResources().getColorStateList(R.color.create_customer_text_color));
            // In create mode the finish button starts disabled; checkCreateCustomerParams enables
            // it once the required fields are filled.
            tv_title_right.setEnabled(false);
            isCreateCustomer = true;
            title = "创建顾客";
        } else {
            map = dataUtils.getCustomerFileList(this, list, "basicsArray");
        }

        customerId = getIntent().getStringExtra("customerId");
        cid = getIntent().getStringExtra("cid");
        tv_title.setText(title);
        tv_title_right.setText("完成");
    }

    //初始化数据
    private void initData() {
        //创建时间选选择器
        pvTime = dataUtils.createBirthdayWheel(this, map, fileAdapter, this, null);
    }

    //设置适配器
    private void setAdapter() {
        fileAdapter = new CustomerFileRecyclerAdapter(CustomerFileBasicsActivity.this, list, map);
        // The decoration gets the same list object as the adapter, so row removals stay in step
        // for both.
        CustomerFileDividerDecoration divider = new CustomerFileDividerDecoration(this, list, R.color.colorE8, R.dimen.divider_0_3, R.dimen.customer_file_left_divider);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CustomerFileBasicsActivity.this));
        mRecyclerView.setAdapter(fileAdapter);
    }

    //设置监听事件
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        fileAdapter.setOnItemClickListener(this);
    }

    //获取顾客基本信息
    private void getCustomerData() {
        // Create mode has no existing customer, so nothing is fetched; other modes load the member
        // levels and the stored profile, and both replies come back through onSucceed.
        if (Utility.isEmpty(codeEb) || codeEb.equals("061")) {
            //获取顾客会员信息
            Api.getCustomerVipList(CustomerFileBasicsActivity.this, this);
            //获取顾客基本信息
            Api.getCustomerFileEntity(CustomerFileBasicsActivity.this, this, null, customerId, cid, Urls.CUSTOMER_FILE_BASICS_GET, Urls.CUSTOMER_FILE_BASICS_GET_ID);
        }
    }

    //</editor-fold>

    /**
     * 检测是否有效
     */
    public void checkCreateCustomerParams() {
        // Only create mode toggles the finish button; in other modes it stays enabled.
        if (isCreateCustomer) {
            CustomerFileNameOrValueEntity entityName = map.get("name");
            CustomerFileNameOrValueEntity entitySex = map.get("sex");
            CustomerFileNameOrValueEntity entityPhone = map.get("phoneNo");
            // Enables the button when name and sex are both non-empty, or when the phone number is
            // non-empty. For example, a name with no sex and no phone leaves it disabled, and
            // adding only a phone enables it.
            if ((entityName != null && Utility.isNotEmpty(entityName.getValue()) && entitySex != null && Utility.isNotEmpty(entitySex.getValue())
                    && isCreateCustomer) || (entityPhone != null && Utility.isNotEmpty(entityPhone.getValue())
            )) {
                tv_title_right.setEnabled(true);
            } else {
                tv_title_right.setEnabled(false);
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                //关闭页面
                closeActivity();
                break;
            case R.id.tv_title_right:
                //保存信息
                Map<String, Object> customerMap = dataUtils.checkBirthdayParams(CustomerFileBasicsActivity.this, map, false);
                String vipName = customerMap.get("vipLevel") + "";
                // Turns the level name back into its id by taking the first entry in vipList with
                // an equal name; when nothing matches, no vipLevelId is added.
                if (vipList != null && Utility.isNotEmpty(vipName)) {
                    for (CustomerVipEntity vip : vipList) {
                        if (vip.getVipName().equals(vipName)) {
                            customerMap.put("vipLevelId", vip.getId());
                            break;
                        }
                    }
                }
                // An empty map sends nothing; the reply for either request is handled as action 4
                // or 1 in onSucceed.
                if (customerMap.size() > 0) {
                    if (Utility.isNotEmpty(codeEb) && codeEb.equals("080")) {
                        //调用添加顾客基本信息接口
                        Api.createCustomer(this, this, customerMap);
                    } else {
                        //执行保存操作
                        Api.saveCustomerFile(CustomerFileBasicsActivity.this, this, customerMap, Urls.CUSTOMER_FILE_BASICS_UPDATE, Urls.CUSTOMER_FILE_BASICS_UPDATE_ID, customerId, cid);
                    }
                }
                break;
        }
    }

    //<editor-fold desc="--> 回调接口">

    //条目回调
    @Override
    public void onItemClick(int position, CustomerFileNameOrValueEntity entity) {
        // The input type set on each entity decides the tap behaviour; a type not listed here does
        // nothing.
        switch (entity.getInputType()) {
            //不可修改
            case 1:
                showToast("顾客微信昵称通过系统采集，不可编辑");
                break;
            //选择器
            case 3:
                // The member level is a picker field that cannot be changed from this screen.
                if (entity.getKey().equals("vipLevel")) {
                    showToast("不可修改会员等级");
                } else {
                    dataUtils.birthdayOrZodiacChoose(this, singleUtils, map, entity);
                }
                break;
            case 5:
                //生日选择器
                if (!isBirthday) {
                    if (pvTime != null) {
                        startPosition = position;
                        pvTime.show();
                    }
                }
                break;
            case 6:
                // Passes the customer's ids plus the current name and phone (empty when the field
                // is missing) to the address list screen; returning from it can post the "045"
                // event that refreshes the address count.
                TFocusCustomerVO customer = new TFocusCustomerVO();
                customer.setCustomerId(customerId);
                customer.setCid(cid);
                customer.setName(map.get("name") != null ? map.get("name").getValue() : "");
                customer.setPhoneNo(map.get("phoneNo") != null ? map.get("phoneNo").getValue() : "");

                Intent intent = new Intent(this, CompileCustomerAddressListActivity.class);
                intent.putExtra("customer", customer);
                intent.putExtra("pageStatus", Urls.CUSTOMER_DETAIL_TO_ADDRESS);
                startActivity(intent, this);
                break;
            // onSucceed assigns type 15 to the phone row once the server reports the phone as
            // verified.
            case 15:
                //不可修改
                showToast("手机号码已验证,不可修改");
                break;
        }
    }

    //启动通讯录列表
    @Override
    public void startMobilePhoneList(int position) {
        startPosition = position;
        // The position is stored first because the picked number comes back asynchronously, in
        // onActivityResult.
        applyMobileListPermission();
    }

    //申请读取通讯录权限
    public void applyMobileListPermission() {
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_CONTACTS)) {
            //开启理由认证和通讯录列表
            Intent intent = new Intent(CustomerFileBasicsActivity.this, MobilePhoneContentActivity.class);
            intent.putExtra("customer", "customer");
            startActivityForResult(intent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
        } else {
            //申请授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断申请读取权限结果
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode) {
                case 1:
                    //开启理由认证和通讯录列表
                    Intent intent = new Intent(CustomerFileBasicsActivity.this, MobilePhoneContentActivity.class);
                    intent.putExtra("customer", "customer");
                    startActivityForResult(intent, Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_REQUSET);
                    break;
            }
        } else {
            // 跳转到应用设置界面
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            showToast("开启该权限才能正常使用APP");
        }
    }

    //通讯录选择结果回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the result code set by the contacts screen is handled; the request code is not
            // checked.
            if (resultCode == Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_RESULT) {
                if (data != null) {
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    if (Utility.isNotEmpty(phoneNumber)) {
                        //替换调空格
                        phoneNumber = phoneNumber.replaceAll(" ", "");
                        CustomerFileNameOrValueEntity entity = list.get(startPosition);
                        entity.setValue(phoneNumber);
                        // For the phone row, the refresh happens when the area lookup replies
                        // (action 3 in onSucceed); other rows refresh right away.
                        if (entity.getKey().equals("phoneNo")) {
                            Api.getCustomerPhoneArea(CustomerFileBasicsActivity.this, this, phoneNumber);
                        } else {
                            fileAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置单项选择器
    private void setSingleWheel() {
        // singleUtils reports confirmed choices back through upDatePage().
        singleUtils = new CustomerSingleUtils(this, this);
    }

    //点击选中
    @Override
    public void upDatePage() {
        //星座需要解析
        CustomerFileNameOrValueEntity constellationEntity = map.get("constellation");
        // The chosen constellation is cut to its first three characters, so a five-character value
        // keeps characters 1–3. This reads map.get("constellation") without a null check, so the
        // active field set is expected to contain that key.
        String constellationValue = constellationEntity.getValue();
        if (Utility.isNotEmpty(constellationValue) && constellationValue.length() > 3) {
            constellationEntity.setValue(constellationValue.substring(0, 3));
        }
        //刷新列表
        fileAdapter.notifyDataSetChanged();
    }

    //解析json串
    @Override
    public void onSucceed(JSONObject jsonObj, String method) {
        closeProgress();
        // Method ids not listed stay at -1 and reach the default case, which does nothing.
        int action = -1;
        switch (method) {
            case Urls.CREATE_CUSTOMER_ID:
                action = 4;
                break;
            case Urls.CUSTOMER_FILE_BASICS_GET_ID://客户基本信息
                action = 0;
                break;
            case Urls.CUSTOMER_FILE_BASICS_UPDATE_ID://保存客户基本信息
                action = 1;
                break;
            case Urls.CUSTOMER_VIP_GET_ID://获取客户会员等级列表
                action = 2;
                break;
            case Urls.PHONE_AREA_ID://客户选择手机号后 返回所属省市区
                action = 3;
                break;
        }
        switch (action) {
            case 0:
                // The flag is cleared as soon as it is read, so only the one reply after a "045"
                // event is parsed for the address count.
                if (queryAddressCount) {
                    queryAddressCount = false;
                    //地址结果解析
                    JsonParse.getCustomerAddressCount(map, jsonObj);
                } else {
                    //顾客基本信息结果解析
                    String phoneVerificationStatus = JsonParse.getCustomerFileBasicsEntity(map, jsonObj);
                    // Status "1" makes the phone row type 15, which onItemClick answers with a
                    // "verified, cannot edit" toast.
                    if (Utility.isNotEmpty(phoneVerificationStatus) && phoneVerificationStatus.equals("1")) {
                        //已验证手机号码  不可修改  底部更新
                        map.get("phoneNo").setInputType(15);
                    }
                    CustomerFileNameOrValueEntity birthdayEntity = map.get("birthday");
                    if (birthdayEntity != null && Utility.isNotEmpty(birthdayEntity.getValue()) && !birthdayEntity.getValue().equals("0")) {
                        isBirthday = true;
                    }
                    // The checkboxes arrive through getYearCheckBox and stay null until then; when
                    // they exist, they are synced with the loaded birthday type and its year flag.
                    if (mCheckBox_lunar != null) {
                        CustomerFileNameOrValueEntity entity = map.get("birthday");
                        if (Utility.isNotEmpty(entity.getBirthdayType())) {
                            mCheckBox_lunar.setChecked((entity.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_LUNAR));
                        }
                    }
                    if (mCheckBox_year != null) {
                        CustomerFileNameOrValueEntity entity = map.get("birthday");
                        if (Utility.isNotEmpty(entity.getBirthdayHaveYear())) {
                            mCheckBox_year.setChecked((entity.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR));
                        }
                    }
                    // A stored phone number starts the area lookup, whose reply sets the
                    // province-city text beside the phone row.
                    CustomerFileNameOrValueEntity phoneNo = map.get("phoneNo");
                    if (Utility.isNotEmpty(phoneNo.getValue())) {
                        Api.getCustomerPhoneArea(CustomerFileBasicsActivity.this, this, phoneNo.getValue());
                    }
                    CustomerFileNameOrValueEntity entity = map.get("vipLevel");
                    // A customer with no member level loses that row completely: the entry is
                    // removed from both map and list. The loop breaks right after list.remove, so
                    // the for-each never continues on a changed list, which would throw
                    // ConcurrentModificationException.
                    if (entity != null && Utility.isEmpty(entity.getValue())) {
                        map.remove("vipLevel");
                        for (CustomerFileNameOrValueEntity entity1 : list) {
                            if (entity1.getKey().equals("vipLevel")) {
                                list.remove(entity1);
                                break;
                            }
                        }
                    }
                }
                //刷新列表
                fileAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Only a success "mag" counts; on success, "039" is posted, "021" is also posted
                // when there was no customerId, and the screen closes. Any other reply leaves the
                // screen open with no message.
                if (jsonObj.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("保存成功");
                    EventBusUtil.sendEvent(new Event<>("039"));
                    if (Utility.isEmpty(customerId)) {
                        EventBusUtil.sendEvent(new Event<>("021"));
                    }
                    closeActivity();
                }
                break;
            case 2:
                //解析客户会员等级
                JsonParse.getVipList(vipList, jsonObj);
                if (vipList != null && vipList.size() > 0) {
                    //选择器展示
                    CustomerFileNameOrValueEntity entity = map.get("vipLevel");
                    // The level names, in the order received, become the picker options of the
                    // vipLevel row; onClick later maps the chosen name back to an id.
                    String[] array = new String[vipList.size()];
                    for (int i = 0; i < vipList.size(); i++) {
                        array[i] = vipList.get(i).getVipName();
                    }
                    if (entity != null) {
                        entity.setArray(array);
                        if (isShow) {
                            singleUtils.show(entity);
                        }
                    }
                } else {
                    if (isShow) {
                        showToast("公司暂未设置会员等级");
                    }
                }
                break;
            case 3:
                //获取所属省市县
                JSONObject jsonObject = jsonObj.optJSONObject("object");
                if (jsonObject != null) {
                    String province = jsonObject.optString("mobileArea1");
                    String city = jsonObject.optString("mobileArea2");
                    // Both parts are needed: provinces "A" and "B" give "A-B", and if either part
                    // is empty the unit text is cleared. When there is no "object", the unit is
                    // left unchanged but the list is still refreshed.
                    if (Utility.isNotEmpty(province) && Utility.isNotEmpty(city)) {
                        map.get("phoneNo").setEtUnit(province + "-" + city);
                    } else {
                        map.get("phoneNo").setEtUnit("");
                    }
                }
                fileAdapter.notifyDataSetChanged();
                break;
            case 4:
                //点击“完成”返回上一页记录线下订单
                if (HttpUtils.checkHttpRequestStatus(jsonObj)) {
                    BaseObjectBean bean = (BaseObjectBean) JsonUtilComm.jsonToObject(jsonObj.toString(), new TypeToken<BaseObjectBean<TFocusCustomerVO>>() {
                    }.getType());
                    if (bean != null) {
                        OrderUtils.backRecordOfflineOrderAct((TFocusCustomerVO)bean.getObj());
                        closeActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        // A failure only hides the progress indicator; the fields and flags stay as they were.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    //<editor-fold desc="--> 获取checkbox">
    @Override
    public void getYearCheckBox(CheckBox mCheckBox_year, CheckBox mCheckBox_lunar) {
        // Kept so that a later profile reply can set their checked state; see action 0 in
        // onSucceed.
        this.mCheckBox_year = mCheckBox_year;
        this.mCheckBox_lunar = mCheckBox_lunar;
    }

    //</editor-fold>

}
