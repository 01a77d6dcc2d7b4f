/*
 * Shows a paged, sortable and filterable customer list fetched from the server, and switches
 * between three modes by the event code held in codeEb. onCreate builds views and the adapter,
 * then requests the member list; every server reply comes back through onSucceed, keyed by
 * interface code. The member reply builds the filter options in createScreen, and customer replies
 * append to list, which the adapter shares. Code "044" makes a tap pick a customer and close the
 * screen. Code "060" shows an SMS bar, loads the full matching set into allList, and keeps
 * selections in the adapter's choose_map and in phoneList.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.entity.MemberScreenListEntity;
import com.renbetix.stewardguide.card.listener.OnClickMemberScreenListener;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.CustomerListAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.listener.CustomerScreenListener;
import com.renbetix.stewardguide.customer.listener.OnUpdateCustomerNumberListener;
import com.renbetix.stewardguide.customer.utils.CustomerListUtils;
import com.renbetix.stewardguide.customer.utils.CustomerScreenUtils;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 全部顾客列表
 */
public class AllCustomerListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, CustomerListAdapter.OnItemClickListener, CustomerScreenListener, CleanListListener, HttpCallBackListener, CompoundButton.OnCheckedChangeListener, OnUpdateCustomerNumberListener, OnClickMemberScreenListener {
    //头部返回、筛选、搜索、全选、发送短信按钮，控件
    private TextView tv_title_left, tv_title_right, tv_title, tv_search_right, tv_send_sms;
    /**
     * Two alternative search headers; setTitleText makes one of them visible depending on codeEb.
     */
    private View include_search, include_search_sms;
    private RelativeLayout mRelativeLayout_search;//搜索条件
    private CheckBox mCheckBox_all;
    //中部下拉刷新控件
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;

    //中部筛选控件
    private RelativeLayout rl_money, rl_time, rl_num, rl_screen;
    private CheckedTextView cb_money_screen, cb_time, cb_num_screen;//钱数-升降序、时间、粉丝数-升降序选择
    private TextView tv_screen;

    //主体填充数据
    private CustomerListAdapter adapter;
    /**
     * Current page rows, shared by reference with the adapter; onSucceed appends each page, and
     * clientList empties it.
     */
    public List<CenturieCustomerEntity> list = new ArrayList<>();//满足条件顾客列表
    /**
     * Every matching customer, fetched in one request in "060" mode; select-all counts and phones
     * come from this list, not from the visible page.
     */
    public List<CenturieCustomerEntity> allList = new ArrayList<>();//满足条件全部顾客列表
    /**
     * Mobiles to send to; chooseAll fills it from allList, and getCustomerPhone rebuilds it from
     * the adapter's picks when select-all is off.
     */
    private List<String> phoneList = new ArrayList<>();//顾客电话列表
    //筛选条件
    private List<CustomerScreenVO> screenAllList = new ArrayList<>();
    /**
     * Stays empty here; it is what gets passed to the search screen and the filter helper, while
     * queries use regimentStatusParams.
     */
    private String regimentStatus = ""; //跟进状态
    /**
     * Status filter used in every list query; seeded from the "regimentStatus" intent extra in
     * init and replaced by affirmScreen.
     */
    private String regimentStatusParams = "";
    /**
     * Sort code sent with each query; the money, count and time controls each toggle between a
     * pair of codes, "1"/"2", "3"/"4" and "5"/"6", and "1" matches the money sort checked by
     * default in fillView.
     */
    private String orderType = "1";
    private String exclusiveParams = "";//顾客归属
    private String sexParams = "";//性别
    private String memberParams = "";//会员级别
    private String memberGradeParams = "";//会员等级
    /**
     * Default age range bounds sent with every query until affirmScreen replaces them.
     */
    private String leftValue = "50后";
    private String rightValue = "00后";
    /**
     * One-based page sent by onRefresh and onLoadMore; onSucceed drops replies whose page differs
     * from this value.
     */
    private int page = 1;
    public String searchText = "";//搜索用户名称
    /**
     * Kept as text for the title and stays null until the first list reply succeeds, so titles
     * show no count before then.
     */
    private String total; //查询得到的顾客总个数
    /**
     * Created on the first tap of the filter control and reused afterwards; onClickMember
     * dereferences it, so it must already exist.
     */
    private CustomerScreenUtils customerScreenUtils;
    /**
     * Mode code taken from a sticky event: "044", "060" or unset; onCreate's mode checks only see
     * it if the event arrived before they run.
     */
    public String codeEb;
    private LinearLayout mLinearLayout;
    /**
     * Set when one row is unticked while select-all is on, so the resulting uncheck of the master
     * box keeps the other selections.
     */
    private boolean singCancel = false;
    private RelativeLayout mRelativeLayout_sms;
    //定义筛选数据
    private List<MemberScreenListEntity> memberScreenListEntityList = new ArrayList<>();//会员级别数据
    private List<CodeVo> allMemberGradeList = new ArrayList<>();//全部会员等级数据
    /**
     * Grade options for the current member choice, rebuilt by CustomerListUtils from
     * allMemberGradeList.
     */
    private List<CodeVo> memberGradeList = new ArrayList<>();//会员等级数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customer_list);
        init();
        fillView();
        setAdapter();
        setListener();
        if (Utility.isNotEmpty(codeEb)) {
            //查询所有顾客列表数据
            if (codeEb.equals("060")) queryAllCustomer();
        }

        swipeToLoadLayout.setRefreshing(true);
        Api.getRetailerMemberList(this, this);
    }


    //接收EventBus事件方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<String> eventBusEntity) {
        switch (eventBusEntity.getCode()) {
            case "044":
            case "060":
                codeEb = eventBusEntity.getCode();
                break;

            case "021":
                onRefresh();
                break;
        }
    }

    //初始化
    private void init() {
        // An empty or absent extra falls back to regimentStatus, which is an empty string, so the
        // "全部" status option is the one preselected.
        regimentStatusParams = Utility.isNotEmpty(getIntent().getStringExtra("regimentStatus")) ? getIntent().getStringExtra("regimentStatus") : regimentStatus;
        //头部标题栏
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_title = (TextView) $(R.id.tv_title);
        include_search = $(R.id.include_search);
        mRelativeLayout_search = (RelativeLayout) $(R.id.mRelativeLayout_search);
        include_search_sms = $(R.id.include_search_sms);
        et_search = (EditText) $(R.id.et_search);
        tv_search_right = (TextView) $(R.id.tv_search_right);
        swipeToLoadLayout = (SwipeToLoadLayout) $(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) $(R.id.swipe_target);
        //中部筛选栏
        rl_money = (RelativeLayout) $(R.id.rl_money);
        rl_time = (RelativeLayout) $(R.id.rl_time);
        rl_num = (RelativeLayout) $(R.id.rl_num);
        rl_screen = (RelativeLayout) $(R.id.rl_screen);
        cb_money_screen = (CheckedTextView) $(R.id.cb_money_screen);
        cb_time = (CheckedTextView) $(R.id.cb_time);
        cb_num_screen = (CheckedTextView) $(R.id.cb_num_screen);
        tv_screen = (TextView) $(R.id.tv_screen);
        mLinearLayout = (LinearLayout) $(R.id.mLinearLayout);
        //底部群发短信栏
        mRelativeLayout_sms = (RelativeLayout) $(R.id.mRelativeLayout_sms);
        mCheckBox_all = (CheckBox) $(R.id.mCheckBox_all);
        tv_send_sms = (TextView) $(R.id.tv_send_sms);

    }

    /**
     * Bound in init and read by the search listeners in setListener.
     */
    private EditText et_search;

    //填充数据
    private void fillView() {
        setTitleText();
        //右上角搜索按钮
        if (Utility.isEmpty(codeEb)) {
            tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);
        } else if (codeEb.equals("060")) {
            mRelativeLayout_sms.setVisibility(View.VISIBLE);
        }
        //筛选-金额排序默认选中
        cb_money_screen.setSelected(true);
        cb_money_screen.setChecked(true);
    }

    /**
     * Both the "060" mode and the no-mode case append the total in brackets, for example
     * "选择顾客(128)" after a reply with total 128; "044" shows the search bar instead and no count.
     */
    private void setTitleText() {
        if (Utility.isNotEmpty(codeEb) && codeEb.equals("044")) {
            include_search.setVisibility(View.VISIBLE);
            tv_title.setText("全部顾客");
        } else if (Utility.isNotEmpty(codeEb) && codeEb.equals("060")) {
            include_search_sms.setVisibility(View.VISIBLE);
            tv_title.setText("选择顾客" + (!Utility.isEmpty(total) ? "(" + total + ")" : ""));
        } else {
            tv_title.setText("全部顾客" + (!Utility.isEmpty(total) ? "(" + total + ")" : ""));
        }
    }

    //设置适配器
    private void setAdapter() {
        // "060" uses spaced card dividers; other modes use thin rules on a white background. The
        // adapter gets list itself, so appending and notifying is enough to redraw, and the
        // boolean turns on its selection mode.
        if (Utility.isNotEmpty(codeEb) && codeEb.equals("060")) {
            mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(AllCustomerListActivity.this, R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        } else {
            mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(AllCustomerListActivity.this, R.color.colorE8, R.dimen.divider_0_3, 0, R.dimen.divider_15));
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerListAdapter(this, list, Utility.isNotEmpty(codeEb) && codeEb.equals("060"), this);
        mRecyclerView.setAdapter(adapter);
    }

    //创建筛选
    private void createScreen() {
        // Called from onSucceed once the member reply arrives; it appends groups to screenAllList,
        // which the filter helper reads when first created.
        CodeVo codeVo;
        List<CodeVo> tempList;
        //顾客状态
        CustomerScreenVO customer = new CustomerScreenVO();
        customer.setTitle("顾客状态");
        customer.setConditionKey("regimentStatus");
        tempList = new ArrayList<>();
        // Seven status options with ids "", N, R, F, P, U and C; only these get chooseType "2".
        // The one whose id equals regimentStatusParams is preselected, so an extra of "R" selects
        // 低额复购.
        for (int i = 0; i < 7; i++) {
            codeVo = new CodeVo();
            codeVo.setChooseType("2");
            switch (i) {
                case 0:
                    codeVo.setName("全部");
                    codeVo.setId("");
                    break;
                case 1:
                    codeVo.setName("首购");
                    codeVo.setId("N");
                    break;
                case 2:
                    codeVo.setName("低额复购");
                    codeVo.setId("R");
                    break;
                case 3:
                    codeVo.setName("高复购");
                    codeVo.setId("F");
                    break;
                case 4:
                    codeVo.setName("建档未交易");
                    codeVo.setId("P");
                    break;
                case 5:
                    codeVo.setName("未建档");
                    codeVo.setId("U");
                    break;
                case 6:
                    codeVo.setName("待加微");
                    codeVo.setId("C");
                    break;
            }
            if (regimentStatusParams.equals(codeVo.getId())) codeVo.setIsSelect("1");
            tempList.add(codeVo);
        }
        customer.setContent(tempList);
        screenAllList.add(customer);
        //顾客归属
        CustomerScreenVO ownerShip = new CustomerScreenVO();
        ownerShip.setTitle("顾客归属");
        ownerShip.setConditionKey("exclusive");
        tempList = new ArrayList<>();
        // Ownership and sex groups start with their empty-id "全部" option selected.
        for (int i = 0; i < 3; i++) {
            codeVo = new CodeVo();
            switch (i) {
                case 0:
                    codeVo.setName("全部");
                    codeVo.setId("");
                    codeVo.setIsSelect("1");
                    break;
                case 1:
                    codeVo.setName("专属顾客");
                    codeVo.setId("1");
                    break;
                case 2:
                    codeVo.setName("非专属顾客");
                    codeVo.setId("0");
                    break;
            }
            tempList.add(codeVo);
        }
        ownerShip.setContent(tempList);
        screenAllList.add(ownerShip);
        //性别
        CustomerScreenVO sex = new CustomerScreenVO();
        sex.setTitle("性别");
        sex.setConditionKey("sex");
        tempList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            codeVo = new CodeVo();
            switch (i) {
                case 0:
                    codeVo.setName("全部");
                    codeVo.setId("");
                    codeVo.setIsSelect("1");
                    break;
                case 1:
                    codeVo.setName("女");
                    codeVo.setId("1");
                    break;
                case 2:
                    codeVo.setName("男");
                    codeVo.setId("2");
                    break;
            }
            tempList.add(codeVo);
        }
        sex.setContent(tempList);
        screenAllList.add(sex);

        //会员级别
        if (memberScreenListEntityList != null && memberScreenListEntityList.size() > 0) {
            CustomerListUtils.createMemberScreenData(screenAllList, memberScreenListEntityList, allMemberGradeList);
            CustomerListUtils.createMemberGradeScreenData(screenAllList, allMemberGradeList, memberGradeList, "");
        }
    }

    //设置监听事件
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mRelativeLayout_search.setOnClickListener(this);
        tv_search_right.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_num.setOnClickListener(this);
        rl_screen.setOnClickListener(this);
        tv_send_sms.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        mCheckBox_all.setOnCheckedChangeListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 runs a search. The trimmed text becomes searchText, and
                // queryAllCustomer is sent with the current page.
                if (3 == actionId) {
                    searchText = et_search.getText().toString().trim();
                    swipeToLoadLayout.setRefreshing(true);
                    queryAllCustomer();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps searchText in step with every keystroke and shows the clear control only
                // while the trimmed text is non-empty.
                searchText = s.toString().trim();
                tv_search_right.setVisibility(Utility.isNotEmpty(searchText) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right: //搜索
            case R.id.mRelativeLayout_search:
                // Both the title search icon and the search bar open the search screen; isSelect
                // is true only in "044" mode.
                Intent intent = new Intent(this, CustomerSearchActivity.class);
                intent.putExtra("regimentStatus", regimentStatus);
                intent.putExtra("type", "1");
                intent.putExtra("isSelect", Utility.isNotEmpty(codeEb) && codeEb.equals("044"));
                startActivity(intent, this);
                break;
            case R.id.tv_search_right: //取消搜索
                // Clears the text (which also hides the clear control through the watcher), then
                // re-queries with an empty search.
                searchText = "";
                et_search.setText("");
                swipeToLoadLayout.setRefreshing(true);
                queryAllCustomer();
                break;
            case R.id.rl_money:
                // Tapping a sort control resets the other two, then flips its own checked state.
                // Starting from the default, the first money tap sees it checked, sends "2" and
                // unchecks it; a second tap sends "1" again. onRefresh then reloads from page one.
                cleanOtherSort(true, false, false);
                cb_money_screen.setSelected(true);
                if (cb_money_screen.isChecked()) {
                    orderType = "2";
                    cb_money_screen.setChecked(false);
                } else {
                    orderType = "1";
                    cb_money_screen.setChecked(true);
                }
                onRefresh();
                break;
            case R.id.rl_num:
                cleanOtherSort(false, true, false);
                cb_num_screen.setSelected(true);
                if (cb_num_screen.isChecked()) {
                    orderType = "4";
                    cb_num_screen.setChecked(false);
                } else {
                    orderType = "3";
                    cb_num_screen.setChecked(true);
                }
                onRefresh();
                break;
            case R.id.rl_time:
                cleanOtherSort(false, false, true);
                cb_time.setSelected(true);
                if (cb_time.isChecked()) {
                    orderType = "6";
                    cb_time.setChecked(false);
                } else {
                    orderType = "5";
                    cb_time.setChecked(true);
                }
                onRefresh();
                break;
            case R.id.rl_screen: //筛选
                selectScreen(true);
                // The helper is built on the first tap and only re-shown later, so the filter
                // choices persist between openings.
                if (customerScreenUtils == null) {
                    customerScreenUtils = new CustomerScreenUtils(this, getLayoutInflater(), mLinearLayout, screenAllList, this, regimentStatus, "", tv_screen, false);
                } else {
                    customerScreenUtils.showBrandScreenDialog();
                }
                break;
            case R.id.tv_send_sms:
                getCustomerPhone();
                break;
        }
    }

    private void getCustomerPhone() {
        // When select-all is on, phoneList already holds allList's mobiles from chooseAll.
        // Otherwise it is rebuilt from the picked rows, and empty numbers are dropped; i-- keeps
        // the index on the element that slid into the removed slot. For example, ["a", "", "b"]
        // becomes ["a", "b"].
        if (!mCheckBox_all.isChecked()) {
            if (adapter != null) {
                phoneList.clear();
                phoneList.addAll(adapter.choose_map.values());
                for (int i = 0; i < phoneList.size(); i++) {
                    if (Utility.isEmpty(phoneList.get(i))) {
                        phoneList.remove(i);
                        i--;
                    }
                }
            }
        }
        if (phoneList.size() == 0) {
            showToast("请选择顾客");
            return;
        }
        OrderUtils.sendSMS(this, "", phoneList, "");
    }

    /**
     * Each flag marks the control being tapped; every other control is deselected and unchecked so
     * only one sort shows as active.
     */
    private void cleanOtherSort(boolean money, boolean num, boolean time) {
        if (!money) {
            cb_money_screen.setSelected(false);
            cb_money_screen.setChecked(false);
        }
        if (!num) {
            cb_num_screen.setSelected(false);
            cb_num_screen.setChecked(false);
        }
        if (!time) {
            cb_time.setSelected(false);
            cb_time.setChecked(false);
        }
    }

    //设置筛选按钮选中状态
    private void selectScreen(boolean isSetValue) {
        tv_screen.setSelected(isSetValue);
    }

    //接收筛选条件
    @Override
    public void affirmScreen(String regimentStatus, String exclusiveStatus, String sex, String memberId, String memberGradeId, String ageFrom, String ageTo) {
        // A null status keeps the previous one, but every other argument is taken as given. The
        // list restarts at page one, and "060" mode also refetches allList so select-all covers
        // the new filter.
        if (regimentStatus != null) regimentStatusParams = regimentStatus;
        exclusiveParams = exclusiveStatus;
        sexParams = sex;
        memberParams = memberId;
        memberGradeParams = memberGradeId;
        leftValue = ageFrom;
        rightValue = ageTo;
        onRefresh();
        if (Utility.isNotEmpty(codeEb) && codeEb.equals("060")) queryAllCustomer();
    }

    @Override
    public void onClickMember(CodeVo codeVo, String publicName, boolean isOnClick) {
        // Choosing a member level shows the grade group rebuilt for that level. When isOnClick is
        // false, grades under that level are unpicked. Choosing the empty-id "all" level clears
        // every grade pick and hides the group. The adapter is refreshed in both cases.
        if (Utility.isNotEmpty(codeVo.getId())) {
            customerScreenUtils.memberGradeView.setVisibility(View.VISIBLE);
            CustomerListUtils.createMemberGradeScreenData(screenAllList, allMemberGradeList, memberGradeList, publicName);
            if (!isOnClick) {
                deleteChooseMapData(customerScreenUtils.memberGradeAdapter, codeVo.getId(), memberGradeList);
            }
        } else {
            deleteChooseMapData(customerScreenUtils.memberGradeAdapter, "", memberGradeList);
            customerScreenUtils.memberGradeView.setVisibility(View.GONE);
        }
        customerScreenUtils.memberGradeAdapter.notifyDataSetChanged();
    }

    /**
     * 删除map选择的数据
     *
     * @param memberGradeAdapter 对应适配器
     * @param memberId           会员级别Id
     * @param memberGradeList    会员等级列表数据
     */
    private void deleteChooseMapData(CustomerScreenAdapter memberGradeAdapter, String memberId, List<CodeVo> memberGradeList) {
        // Works on a copy of choose_map's values so entries can be removed from the map while
        // looping. Picks whose parentId equals memberId are reset and removed, or every pick when
        // memberId is empty. The empty-id option is kept. The second loop counts what is still
        // confirmed, or selected but not confirmed "2". If nothing remains, the empty-id option is
        // selected again and stored under key "", so the group never ends with no choice.
        int num = 0;
        Map<String, CodeVo> map = memberGradeAdapter.choose_map;
        List<CodeVo> clone = new ArrayList<>(map.values());
        for (int i = 0; i < clone.size(); i++) {
            CodeVo codeVo = clone.get(i);
            if (Utility.isEmpty(memberId) || memberId.equals(codeVo.getParentId())) {
                if (Utility.isNotEmpty(codeVo.getId())) {
                    codeVo.setIsConfirmed("");
                    codeVo.setIsSelect("");
                    memberGradeAdapter.choose_map.remove(codeVo.getId());
                }
            }
        }
        for (CodeVo codeVo : clone) {
            if (codeVo.getIsConfirmed().equals("1")) {
                num++;
            } else if (codeVo.getIsSelect().equals("1") && !codeVo.getIsConfirmed().equals("2")) {
                num++;
            }
        }
        if (num == 0) {
            for (CodeVo codeVo : memberGradeList) {
                if (codeVo.getId().equals("")) {
                    codeVo.setIsSelect("1");
                    codeVo.setIsConfirmed("");
                    memberGradeAdapter.choose_map.put("", codeVo);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFail steps it back if loading more fails, so
        // a failed page 3 leaves page at 2 and the next pull asks for 3 again.
        Api.allCustomerList(this, this, "1", regimentStatusParams, exclusiveParams, sexParams, leftValue, rightValue, orderType, searchText, ++page, "", memberParams, memberGradeParams);
    }

    @Override
    public void onRefresh() {
        // Resets to page one but does not empty list itself; the activity is passed as the
        // list-clearing listener to CloseRefreshingUtils in onSucceed.
        page = 1;
        Api.allCustomerList(this, this, "1", regimentStatusParams, exclusiveParams, sexParams, leftValue, rightValue, orderType, searchText, page, "", memberParams, memberGradeParams);
    }


    //查询所有顾客列表数据
    private void queryAllCustomer() {
        // Same filters as paging, but passes "Y" where paging passes an empty string, and sends
        // the current page.
        Api.allCustomerList(this, this, "1", regimentStatusParams, exclusiveParams, sexParams, leftValue, rightValue, orderType, searchText, page, "Y", memberParams, memberGradeParams);
    }

    @Override
    public void onItemClick(int position, CenturieCustomerEntity entity) {
        // The row is taken from list by position; the entity argument is not used. In "044" mode
        // the customer is handed to OrderUtils, and CustomerSearchActivity is removed from the
        // task manager so both screens close. Otherwise status "U" opens the filing screen with
        // the WeChat ids, and any other status opens the info screen.
        CenturieCustomerEntity customerEntity = list.get(position);
        if (Utility.isNotEmpty(codeEb) && codeEb.equals("044")) {
            OrderUtils.backRecordOfflineOrderAct(customerEntity);
            MyApplication.activityTaskManager.removeActivity("CustomerSearchActivity");
            closeActivity();
        } else {
            if (customerEntity.getRegimentStatus().equals("U")) {
                Intent intent = new Intent(this, CustomerFilingActivity.class);
                intent.putExtra("wxUserBindId", customerEntity.getWxUserBindId());
                intent.putExtra("wxUserId", customerEntity.getWxUserId());
                intent.putExtra("customerId", customerEntity.getCustomerId());
                startActivity(intent, this);
            } else {
                Intent intent = new Intent(this, NewCustomerInfoActivity.class);
                intent.putExtra("customerId", customerEntity.getCustomerId());
                startActivity(intent, this);
            }
        }
    }

    //接口返回数据处理
    @Override
    public void onSucceed(JSONObject response, String interfaceCode, int page) {
        // The server status is read from the "mag" key and compared with Urls.MAG_SUCCESS before
        // list replies are used; the member reply is parsed without that check.
        closeProgress();
        String msg = response.optString("mag");
        switch (interfaceCode) {
            case Urls.NEW_ALL_CUSTOMER_ID: //获取全部顾客列表数据
                // A reply for a page other than the current one is ignored entirely. For example,
                // if the user refreshes to page 1 while page 3 is loading, the late page-3 reply
                // is dropped, and its rows are never appended.
                if (this.page == page) {
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, this.page);
                    if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                        BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> data = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                        }.getType());
                        if (data != null && data.getObj() != null) {
                            // Rows are appended, then the title count, selection map and adapter
                            // are brought in line with the new rows.
                            list.addAll(data.getObj().getList());
                            total = data.getObj().getTotal() + "";
                        }
                        setTitleText();
                        setChooseStatus();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "000308_1":
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> data = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                    }.getType());
                    if (data != null && data.getObj() != null) {
                        // Replaces allList with the full set; if select-all is on, phones and row
                        // ticks are redone so they follow the new set.
                        allList.clear();
                        allList.addAll(data.getObj().getList());
                    }

                    if (mCheckBox_all.isChecked()) {
                        this.chooseAll();
                    }
                }
                break;
            case Urls.GET_ALL_MEMBER_BY_CID_ID:
                BaseArrayBean<MemberScreenListEntity> memberScreenListEntityArrayBean = (BaseArrayBean<MemberScreenListEntity>) JsonUtilComm.jsonToObject(response.toString(), new TypeToken<BaseArrayBean<MemberScreenListEntity>>() {
                }.getType());
                if (memberScreenListEntityArrayBean != null)
                    memberScreenListEntityList.addAll(memberScreenListEntityArrayBean.getObj());
                // Filter options are built only here, so the filter dialog lacks its groups until
                // this reply has arrived.
                createScreen();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more past page one rolls the counter back. Both spinners are stopped
        // in every case so the layout is not left busy.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the shared list; the adapter is not notified here.
        list.clear();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the master box selects everything in allList. Unticking it clears all picks
        // unless the uncheck came from a single row, as recorded in singCancel.
        if (isChecked) {//全选顾客
            this.chooseAll();
        } else {
            this.cancelChooseAll();
        }
    }

    //全选 ---先要获取所有用户手机号
    private void chooseAll() {
        // phoneList gets every non-empty mobile in allList, including customers not on the loaded
        // pages, then the visible rows are ticked to match.
        if (adapter != null) {
            phoneList.clear();
            for (CenturieCustomerEntity entity : allList) {
                if (Utility.isNotEmpty(entity.getMobile()))
                    phoneList.add(entity.getMobile());
            }
            setChooseStatus();
            adapter.notifyDataSetChanged();
        }
    }

    private void setChooseStatus() {
        if (adapter != null) {
            // With select-all on, every loaded row with a mobile is put into choose_map, keyed by
            // customerId joined with wxUserBindId, and the button shows allList's size. Otherwise
            // choose_map is rebuilt to keep only picks that match a loaded row with a mobile, and
            // the button shows that count. For example, two picks of which one row is gone leave
            // "群发短信(1)".
            if (mCheckBox_all.isChecked()) {
                for (CenturieCustomerEntity entity : list) {
                    if (Utility.isNotEmpty(entity.getMobile()))
                        adapter.choose_map.put(entity.getCustomerId() + entity.getWxUserBindId(), entity.getMobile());
                }
                tv_send_sms.setText("群发短信(" + allList.size() + ")");
            } else {
                Map map = HttpUtils.getMap();
                for (CenturieCustomerEntity entity : list) {
                    if (Utility.isNotEmpty(entity.getMobile())) {
                        if (adapter.choose_map.get(entity.getCustomerId() + entity.getWxUserBindId()) != null) {
                            map.put(entity.getCustomerId() + entity.getWxUserBindId(), entity.getMobile());
                        }
                    }
                }
                adapter.choose_map.clear();
                adapter.choose_map.putAll(map);
                tv_send_sms.setText("群发短信(" + adapter.choose_map.size() + ")");
            }
        }
    }

    //取消全选
    private void cancelChooseAll() {
        // A flag set by a single-row uncheck is consumed here, leaving the other selections
        // intact; otherwise all picks are cleared and the count resets to 0.
        if (singCancel) {
            singCancel = false;
        } else {
            if (adapter != null) {
                adapter.choose_map.clear();
                tv_send_sms.setText("群发短信(" + adapter.choose_map.size() + ")");
                adapter.notifyDataSetChanged();
            }
        }
    }

    //单选用户为选中状态，按钮显示取消全选
    @Override
    public void updateWeChatCardListener(int position, boolean isCheck) {
        // singCancel is set just before the master box is unchecked. CompoundButton calls
        // onCheckedChanged only on a real change, so it is true exactly when that call reaches
        // cancelChooseAll. With select-all off the count label shows the picks left in choose_map.
        if (!isCheck) {
            singCancel = mCheckBox_all.isChecked();
            mCheckBox_all.setChecked(false);
        }
        if (!mCheckBox_all.isChecked()) {
            tv_send_sms.setText("群发短信(" + adapter.choose_map.size() + ")");
        }
    }

    @Override
    public void startAct(CenturieCustomerEntity customerEntity) {
        // Status "U" opens the filing screen. Any other status posts sticky event "061" before
        // opening the basics screen, so the event is waiting when that screen subscribes.
        if (Utility.isNotEmpty(customerEntity.getRegimentStatus()) && customerEntity.getRegimentStatus().equals("U")) {
            Intent intent = new Intent(this, CustomerFilingActivity.class);
            intent.putExtra("wxUserBindId", customerEntity.getWxUserBindId());
            intent.putExtra("wxUserId", customerEntity.getWxUserId());
            intent.putExtra("customerId", customerEntity.getCustomerId());
            startActivity(intent, this);
        } else {
            Intent intent = new Intent(this, CustomerFileBasicsActivity.class);
            EventBusUtil.sendStickyEvent(new Event<String>("061"));
            intent.putExtra("customerId", customerEntity.getCustomerId());
            startActivity(intent, this);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
