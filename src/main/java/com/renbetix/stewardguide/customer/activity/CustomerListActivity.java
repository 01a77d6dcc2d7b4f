/*
 * Shows a paged customer list with three sort toggles and a filter panel. onCreate finds the
 * views, binds the adapter to the shared list, requests page 1 and asks for the member list; when
 * that member response arrives, createScreen builds screenAllList, which the filter panel is
 * handed on first use. Every network answer comes back through onSucceed, dispatched by request
 * code, and customer pages are appended to list only when their loadType equals the current page.
 * Sort taps, filter confirmation (affirmScreen) and the "030" event all reset to page 1 and
 * re-request with the current orderType, regimentStatusParams, exclusiveParams, memberParams and
 * memberGradeParams.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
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
import com.renbetix.stewardguide.customer.utils.CustomerListUtils;
import com.renbetix.stewardguide.customer.utils.CustomerScreenUtils;
import com.renbetix.stewardguide.goods.adapter.ScreenRuleAdapter;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.ScreenVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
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
 * 顾客列表
 */
public class CustomerListActivity extends BaseActivity implements HttpCallBackListener, CleanListListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, CustomerListAdapter.OnItemClickListener, CustomerScreenListener, OnClickMemberScreenListener {

    private CustomerListAdapter adapter; // 顾客列表适配器

    private TextView tv_title_left; // 返回

    private TextView tv_title_right; // 搜索

    private TextView tv_title; // 标题

    private RecyclerView mRecyclerView; // 列表

    private SwipeToLoadLayout swipeToLoadLayout; // 加载刷新列表

    private RelativeLayout rl_money; // 多级筛选

    private RelativeLayout rl_num; // 多级筛选

    private RelativeLayout rl_time; // 多级筛选

    private RelativeLayout rl_screen; // 筛选

    private CheckedTextView cb_money_screen; // 多级筛选

    private CheckedTextView cb_time; // 多级筛选

    private CheckedTextView cb_num_screen; // 多级筛选

    private TextView tv_screen; // 筛选

    private LinearLayout mLinearLayout;
    /**
     * Cleared together with adapters before each screen-rule response is parsed, so a repeated
     * response replaces rather than duplicates the rules.
     */
    private List<ScreenVO> scList = new ArrayList<>(); // 筛选列表数据
    private List<ScreenRuleAdapter> adapters = new ArrayList<>();

    /**
     * The same instance is handed to the adapter in setAdapter, so it must be changed in place
     * (addAll, clear) and never reassigned, or the view stops reflecting it.
     */
    public List<CenturieCustomerEntity> list = new ArrayList<>();

    /**
     * Odd codes are ascending and even codes descending; tapping the active sort button again
     * flips between the pair, e.g. "3" to "4".
     */
    private String orderType = "1"; // 1.综合正序 2.综合倒序 3.业绩正序 4.业绩倒序 5.时间正序 6.时间倒序
    private TextView tv_bottom_btn;

    /**
     * Kept as a string; while empty, setTitleText shows the title without a count.
     */
    private String total = "";

    /**
     * Sent as the search argument of every list request and never changed in this activity, so
     * requests here search with "".
     */
    private String searchText = "";

    /**
     * 顾客状态(传过来的值)
     */
    private String regimentStatus;

    /**
     * 复购状态以逗号隔开多选
     */
    private String regimentStatusParams = "";

    /**
     * 标题(传过来的值)
     */
    private String titleText;


    /**
     * 是否专属顾客
     */
    private String exclusiveParams = "1";

    /**
     * 会员参数
     */
    private String memberParams = "";

    /**
     * 会员等级参数
     */
    private String memberGradeParams = "";

    /**
     * 页数
     */
    private int page = 1;

    /**
     * Filled from the member-list response; while it is empty, createScreen adds no member or
     * member-grade sections.
     */
    private List<MemberScreenListEntity> memberScreenListEntityList = new ArrayList<>();

    private List<CodeVo> allMemberGradeList = new ArrayList<>();

    /**
     * 会员等级列表
     */
    private List<CodeVo> memberGradeList = new ArrayList<>();

    /**
     * Built lazily on the first filter tap; onClickMember reads its fields, so that callback must
     * not run before the panel exists.
     */
    private CustomerScreenUtils customerScreenUtils;

    /**
     * Order matters: init must find the views before fillView and setAdapter use them, and
     * setAdapter must run before setListener, which registers the item listener on the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        init();
        fillView();
        setAdapter();
        setListener();
        onRefresh();
        // Its response (GET_ALL_MEMBER_BY_CID_ID) is what triggers createScreen, so the filter
        // sections exist only after it returns.
        Api.getRetailerMemberList(this, this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventReceived(Event<String> event) {
        // The isFinishing check stops a closing screen from sending a fresh list request.
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "030": // 刷新顾客列表
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 创建筛选数据
     */
    List<CustomerScreenVO> screenAllList = new ArrayList<>();

    /**
     * createScreen calls regimentStatus.equals, so callers must pass the "regimentStatus" extra.
     */
    private void init() {
        regimentStatus = getIntent().getStringExtra("regimentStatus");
        titleText = getIntent().getStringExtra("titleText");
        // The first request filters by the status passed in, until a filter confirmation replaces
        // it.
        regimentStatusParams = regimentStatus;
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_title = (TextView) $(R.id.tv_title);

        swipeToLoadLayout = $(R.id.swipeToLoadLayout);
        mRecyclerView = $(R.id.swipe_target);
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);

        rl_money = $(R.id.rl_money);
        rl_time = $(R.id.rl_time);
        rl_num = $(R.id.rl_num);
        rl_screen = $(R.id.rl_screen);

        cb_money_screen = (CheckedTextView) findViewById(R.id.cb_money_screen);
        cb_time = (CheckedTextView) findViewById(R.id.cb_time);
        cb_num_screen = (CheckedTextView) findViewById(R.id.cb_num_screen);
        tv_screen = (TextView) findViewById(R.id.tv_screen);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
    }

    /**
     * 填充数据
     */
    private void fillView() {
        // Starts with the 综合 button checked, matching the initial orderType "1", so the first tap
        // on it switches to "2".
        cb_money_screen.setSelected(true);
        cb_money_screen.setChecked(true);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));// 没有数据的时候设置背景色
    }

    /**
     * 创建筛选的数据
     */
    private void createScreen() {
        // 顾客状态为高复购时不显示顾客状态筛选
        if (!regimentStatus.equals("F")) {
            // Skipped when the passed status is "F". Otherwise this builds a multi-choice status
            // section whose 全部 entry carries the passed status itself as its id, e.g. "R,F", so
            // choosing 全部 sends that combined value.
            CustomerScreenVO customerScreenVO = new CustomerScreenVO();// 新建搜索数据model;顾客状态数据
            customerScreenVO.setTitle("顾客状态");
            customerScreenVO.setConditionKey("regimentStatus");
            List<CodeVo> codeVoList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                CodeVo codeVo = new CodeVo();
                codeVo.setChooseType("2"); // 多选模式
                switch (i) {
                    case 0: // 全部
                        codeVo.setName("全部");
                        codeVo.setId(regimentStatus); // 全部状态
                        codeVo.setIsSelect("1"); // 0未选择 1选中
                        break;
                    case 1: // 首购顾客
                        codeVo.setName("首购");
                        codeVo.setId("N");
                        break;
                    case 2: // 低复购顾客
                        codeVo.setName("低额复购");
                        codeVo.setId("R");
                        break;
                    case 3: // 高复购顾客
                        codeVo.setName("高复购");
                        codeVo.setId("F");
                        break;
                }
                codeVoList.add(codeVo);
            }
            // For "R,F" the entry at index 1 (首购) is removed, leaving 全部, 低额复购 and 高复购.
            if (regimentStatus.equals("R,F")) {
                codeVoList.remove(1); // 删除首购顾客的状态
            }
            customerScreenVO.setContent(codeVoList);
            screenAllList.add(customerScreenVO);
        }
        // Always added; 专属顾客 starts selected to match the initial exclusiveParams of "1", and 全部
        // uses an empty id.
        CustomerScreenVO customerScreenVO = new CustomerScreenVO();// 新建搜索数据model;顾客归属
        customerScreenVO.setTitle("顾客归属");
        customerScreenVO.setConditionKey("exclusive");
        List<CodeVo> codeVoList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CodeVo codeVo = new CodeVo();
            switch (i) {
                case 0:
                    codeVo.setName("全部");
                    codeVo.setId("");
                    break;
                case 1: // 专属顾客
                    codeVo.setName("专属顾客");
                    codeVo.setId("1");
                    codeVo.setIsSelect("1");
                    break;
                case 2:
                    codeVo.setName("非专属顾客");
                    codeVo.setId("0");
                    break;
            }
            codeVoList.add(codeVo);
        }
        customerScreenVO.setContent(codeVoList);
        screenAllList.add(customerScreenVO);
        // Member and member-grade sections are appended only when members were loaded;
        // screenAllList is never cleared here, so each call adds sections after the existing ones.
        if (memberScreenListEntityList != null && memberScreenListEntityList.size() > 0) {
            // 筛选会员数据
            CustomerListUtils.createMemberScreenData(screenAllList, memberScreenListEntityList, allMemberGradeList);
            // 创建会员等级数据
            CustomerListUtils.createMemberGradeScreenData(screenAllList, allMemberGradeList, memberGradeList, "");
        }

    }


    private void setTitleText() {
        // For example, titleText "顾客" with total "25" shows "顾客(25)"; an empty total shows "顾客"
        // alone.
        tv_title.setText(titleText + (!Utility.isEmpty(total) ? "(" + total + ")" : ""));
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3, 0, R.dimen.divider_15));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the activity's list object, which onSucceed appends to before calling
        // notifyDataSetChanged.
        adapter = new CustomerListAdapter(this, list, false, null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String requestCode, int loadType) {
        // The progress indicator is closed for every request code before dispatching.
        closeProgress();
        switch (requestCode) {
            case Urls.NEW_ALL_CUSTOMER_ID: // 顾客列表
                // Only a response whose loadType equals the current page is used. If page has
                // moved to 3, a response carrying loadType 2 is ignored.
                if (page == loadType) {
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, page);
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> objectBean = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                    }.getType());
                    if (objectBean != null && objectBean.getObj() != null) {
                        // Rows are appended to what is already shown; nothing in this branch
                        // clears earlier rows, so clearing for a fresh page 1 happens through
                        // clientList.
                        list.addAll(objectBean.getObj().getList());
                        total = objectBean.getObj().getTotal() + "";
                    }
                    // Runs even when parsing yielded nothing, so the view and title are redrawn
                    // after every accepted response.
                    adapter.notifyDataSetChanged();
                    setTitleText();
                }
                break;
            case Urls.CLIENT_SCREEN_RULE_ID:
                scList.clear();
                adapters.clear();
                JsonParse.getScreenRule(scList, jsonObject);
                break;
            case Urls.DELETE_CUSTOMER_ID:
                showToast(jsonObject.optString("msg"));
                if (jsonObject.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    swipeToLoadLayout.setRefreshing(true);
                }
                break;
            case Urls.GET_ALL_MEMBER_BY_CID_ID: // 获取会员列表
                BaseArrayBean<MemberScreenListEntity> arrayBean = (BaseArrayBean<MemberScreenListEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<MemberScreenListEntity>>() {
                }.getType());
                if (arrayBean != null) {
                    // createScreen below runs even when parsing failed, in which case the member
                    // list stays as it was and member sections depend on earlier data.
                    memberScreenListEntityList.addAll(arrayBean.getObj());
                }
                createScreen(); // 创建筛选数据
                break;
        }
    }

    /**
     * 网络请求出错后
     */
    @Override
    public void onError(Exception e) {
        // Exceptions get the same cleanup as a failed request.
        onFail();
    }

    /**
     * 网络请求失败后
     */
    @Override
    public void onFail() {
        closeProgress();
        // Undoes the increment made by onLoadMore, so the next load-more asks for the same page
        // again: a failed page 3 sets page back to 2, and the next swipe requests 3 once more.
        // Page 1 is never decremented.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        // Both indicators are stopped, since this callback does not know which one started the
        // request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 适配器的列表被清空的时候
     */
    @Override
    public void clientList() {
        // Cleared in place because the adapter holds the same list object.
        if (list != null) {
            list.clear();
        }
    }


    /*************************************************************************************************************************************
     * 设置监听器
     ********************************************************************************************************************************************/
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_num.setOnClickListener(this);
        rl_screen.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left: // 关闭
                closeActivity();
                break;
            case R.id.tv_title_right: // 顾客搜索
                Intent intent = new Intent(this, CustomerSearchActivity.class);
                intent.putExtra("regimentStatus", regimentStatus); // 顾客状态
                intent.putExtra("type", "4");
                startActivity(intent, this);
                break;
            case R.id.rl_money: // 综合
                // Each sort button first resets the other two, then toggles itself; a checked
                // button means the ascending code was active, so tapping it sends the descending
                // one. From the start state, tapping 综合 gives "2", and tapping it again gives "1".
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
            case R.id.rl_num: // 业绩
                // Because cleanOtherSort has already unchecked 业绩 whenever another sort was
                // chosen, the first tap here gives ascending "3".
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
            case R.id.rl_time: // 时间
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
            case R.id.rl_screen: // 筛选
                // The filter label stays highlighted after the panel is opened.
                selectScreen(true);
                // The helper is created once, on the first tap, with the current screenAllList;
                // later taps reuse it and only call showBrandScreenDialog.
                if (customerScreenUtils == null) {
                    customerScreenUtils = new CustomerScreenUtils(this, getLayoutInflater(), mLinearLayout, screenAllList, this,
                            regimentStatus, "1", tv_screen, true);
                } else {
                    customerScreenUtils.showBrandScreenDialog();
                }
                break;
        }
    }

    /**
     * 确定筛选
     *
     * @param regimentStatus  复购状态
     * @param exclusiveStatus 是否归属于自己
     * @param sex
     * @param memberId        会员参数
     * @param memberGradeId   会员等级参数
     * @param ageFrom
     * @param ageTo
     */
    @Override
    public void affirmScreen(String regimentStatus, String exclusiveStatus, String sex, String memberId, String memberGradeId, String ageFrom, String ageTo) {
        // A null status keeps the previous status parameter, while the other three values are
        // replaced as given, null included. Sex and age arguments are not used by the list
        // request.
        if (regimentStatus != null) {
            this.regimentStatusParams = regimentStatus;
        }
        this.exclusiveParams = exclusiveStatus;
        this.memberParams = memberId;
        this.memberGradeParams = memberGradeId;
        // The new filters apply from page 1.
        onRefresh();
    }

    /**
     * 选择会员等级的时候，多与等于0的时候，默认选中所有的会员等级
     *
     * @param codeVo
     * @param parentId
     * @param isSelect
     */
    @Override
    public void onClickMember(CodeVo codeVo, String parentId, boolean isSelect) {
        // A member with an id shows the grade section and rebuilds grades for that member
        // (parentId). If isSelect is false, the grades chosen under that member are also cleared.
        // Choosing the empty-id 全部 member clears every chosen grade and hides the section.
        if (Utility.isNotEmpty(codeVo.getId())) { // 有id
            customerScreenUtils.memberGradeView.setVisibility(View.VISIBLE);
            CustomerListUtils.createMemberGradeScreenData(screenAllList, allMemberGradeList, memberGradeList, parentId);
            if (!isSelect) { // 选择了非全部
                // 清除掉全部
                deleteChooseMapData(customerScreenUtils.memberGradeAdapter, codeVo.getId(), memberGradeList);
            }
        } else { // 没有id
            // 清除掉全部
            deleteChooseMapData(customerScreenUtils.memberGradeAdapter, "", memberGradeList);
            customerScreenUtils.memberGradeView.setVisibility(View.GONE);
        }
        customerScreenUtils.memberGradeAdapter.notifyDataSetChanged();
    }

    /**
     * 清楚指定筛选的对象
     *
     * @param customerScreenAdapter
     * @param parentId
     * @param memberGradeList
     */
    private void deleteChooseMapData(CustomerScreenAdapter customerScreenAdapter, String parentId, List<CodeVo> memberGradeList) {
        // Works on a snapshot of choose_map's values, so entries can be removed from the map while
        // looping without a concurrent modification error.
        int selectNum = 0;
        Map<String, CodeVo> maps = customerScreenAdapter.choose_map;
        List<CodeVo> codeVoList = new ArrayList<>(maps.values());
        for (int i = 0; i < codeVoList.size(); i++) {
            CodeVo codeVo = codeVoList.get(i);
            // An empty parentId matches every entry. Entries with an empty id, the 全部 choice, are
            // never removed here.
            if (Utility.isEmpty(parentId) || parentId.equals(codeVo.getParentId())) { // 父id为空或与之相同时，删除其下有id的已选项
                if (Utility.isNotEmpty(codeVo.getId())) {
                    codeVo.setIsConfirmed("");
                    codeVo.setIsSelect("");
                    customerScreenAdapter.choose_map.remove(codeVo.getId());
                }
            }
        }
        // The count runs over the snapshot, but entries removed above had both flags reset to "",
        // so they do not count. Both flags must be non-null for the equals calls.
        for (CodeVo codeVo : codeVoList) {
            // An entry counts if it is confirmed ("1"), or if it is selected ("1") and not marked
            // "2".
            if (codeVo.getIsConfirmed().equals("1") || (codeVo.getIsSelect().equals("1") && !codeVo.getIsConfirmed().equals("2"))) { // 确认后已选择
                selectNum++;
            }
        }
        // When nothing is left, for example after deselecting the only chosen grade, the first
        // grade with an empty id becomes the selection under key "".
        if (selectNum == 0) {
            // 把全部变成选择
            for (CodeVo codeVo : memberGradeList) {
                if (codeVo.getId().equals("")) {
                    codeVo.setIsSelect("1");
                    codeVo.setIsConfirmed("");
                    customerScreenAdapter.choose_map.put("", codeVo);
                    break;
                }
            }
        }
    }

    /**
     * 清楚其他排序选项
     *
     * @param money
     * @param num
     * @param time
     */
    private void cleanOtherSort(boolean money, boolean num, boolean time) {
        // A true argument means keep that button as it is; the other buttons lose both selected
        // and checked state.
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

    private void selectScreen(boolean isScreen) {
        tv_screen.setSelected(isScreen);
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request, and onFail lowers it again if the request fails.
        page++;
        Api.allCustomerList(this, this, "4", regimentStatusParams, exclusiveParams, "", "", "", orderType, searchText, page, "", memberParams, memberGradeParams);
    }

    @Override
    public void onRefresh() {
        // Only the page counter resets here; emptying the shown rows is left to clientList.
        page = 1;
        Api.allCustomerList(this, this, "4", regimentStatusParams, exclusiveParams, "", "", "", orderType, searchText, page, "", memberParams, memberGradeParams);
    }

    @Override
    public void onItemClick(int position, CenturieCustomerEntity data) {
        // The row is read by position from list rather than from the data argument, so position
        // must be a valid index into list.
        CenturieCustomerEntity customerEntity = list.get(position);
        Intent intent = new Intent(this, NewCustomerInfoActivity.class);
        intent.putExtra("customerId", customerEntity.getCustomerId());
        startActivity(intent, this);
    }
}
