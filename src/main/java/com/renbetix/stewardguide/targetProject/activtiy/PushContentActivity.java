/*
 * Shows one project customer's profile and progress strip and drives the push step of that
 * project. onCreate reads the intent extras, sets the title and bottom bar from node and
 * projectType, builds the progress list and asks for the customer info; every onResume asks again
 * for the schedule. All server replies come back through the two onSucceed overloads, which branch
 * on the URL id. Confirming checks the file status by phone, then either fetches the customer info
 * and moves to the next step or filing screen, or opens a WeChat-card chooser whose paged list
 * shares curPage and list with onRefresh, onLoadMore and the failure handlers. clickEntity and
 * checkFileStatusEntity carry the user's choice and the last status check between these callbacks.
 */
package com.renbetix.stewardguide.targetProject.activtiy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectProgressAdapter;
import com.renbetix.stewardguide.targetProject.entity.CheckFileStatusEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.listener.OnChooseWeChatCardDialogListener;
import com.renbetix.stewardguide.targetProject.utils.ProjectPublicMethodUtils;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;
import com.renbetix.stewardguide.views.MyRecyclerView;
import com.renbetix.stewardguide.weChatCard.adapter.WeChatAllListAdapter;
import com.renbetix.stewardguide.weChatCard.entity.TWeixinTraceEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class PushContentActivity extends BaseActivity implements View.OnClickListener, NetWorkListener,
        OnChooseWeChatCardDialogListener, OnRefreshListener, OnLoadMoreListener, HttpCallBackListener, CleanListListener,
        OnAffirmOrCancelListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.iv_customer_photo)
    ImageView iv_customer_photo;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_modify_mobile)
    TextView tv_modify_mobile;
    @BindView(R.id.tv_sign_info)
    TextView tv_sign_info;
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
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_push)
    TextView tv_push;
    @BindView(R.id.tv_invite_member)
    TextView tv_invite_member;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    @BindView(R.id.include_bottom)
    View include_bottom;
    /**
     * Chooser dialog, created on the first status check that finds no bound WeChat user and reused
     * after that.
     */
    private Dialog dialog;
    /**
     * List and swipe layout inside the chooser, handed over through getDialogChildView; they stay
     * null until then, so onFail and onError test swipeToLoadLayout for null.
     */
    private RecyclerView mRecyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;

    private ProjectCustomerListEntity customerInfo;
    private WeChatAllListAdapter weChatAdapter;
    /**
     * Rows of the chooser list; the page handler only appends to it, and clientList empties it.
     */
    private List<TWeixinTraceEntity> list = new ArrayList<>();
    /**
     * Page the chooser expects next: 1 after a refresh, raised by each load-more and lowered again
     * when a load-more fails.
     */
    private int curPage = 1;
    private ProjectProgressAdapter progressAdapter;
    private List<ProjectCustomerProgressEntity> progressList = new ArrayList<>();
    private String phoneNo;
    private String cid;
    private String projectId;
    private String node;
    private String projectType;
    /**
     * Account that startFilingAct and onDialogButton2 act on; set by a row click or built from
     * checkFileStatusEntity.
     */
    private TWeixinTraceEntity clickEntity;
    /**
     * Last result of the phone status check, read again when the customer info reply arrives.
     */
    private CheckFileStatusEntity checkFileStatusEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_content);
        ButterKnife.bind(this);
        init();
        setTitle();
        setProgressAdapter();
        setListener();
        // Customer info is fetched once per creation; the schedule is fetched in onResume, which
        // also runs after onCreate.
        Api.getProjectCustomerInfo(this, this, cid, phoneNo, projectType, projectId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume so the progress strip reflects steps saved on screens opened
        // from here; the reply clears progressList first, so repeats add no duplicates.
        Api.getProjectCustomerSchedule(this, this,cid,phoneNo,projectType,projectId);
    }

    private void init() {
        cid = getIntent().getStringExtra("cid");
        phoneNo = getIntent().getStringExtra("phoneNo");
        projectId = getIntent().getStringExtra("projectId");
        projectType = getIntent().getStringExtra("projectType");
        node = getIntent().getStringExtra("node");
    }

    private void setTitle() {
        String title;
        // Node "4" shows a read-only view: the title depends on projectType being "1" and the
        // whole bottom bar is hidden. Any other node, null included, gets the push title, a
        // relabelled confirm button and a visible back button.
        if (Utility.isNotEmpty(node)&&node.equals("4")){
            title=Utility.isNotEmpty(projectType)&&projectType.equals("1")?"交易":"复购";
            include_bottom.setVisibility(View.GONE);
        }else{
            title="推送";
            tv_affirm.setText("已推送，下一步");
            tv_back.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
    }

    private void fillView() {
        if (customerInfo != null) {
            ProjectPublicMethodUtils.setCustomerInfoView(this, customerInfo, projectType, iv_customer_photo, tv_customer_name,
                    tv_mobile, tv_sign_info, iv_sex, tv_age);
            ProjectPublicMethodUtils.setFileStatus(tv_filling_status, true, customerInfo.getFileStatus());
            ProjectPublicMethodUtils.setRepurchaseStatus(tv_repurchase_status, true, customerInfo.getRebuyStatus(), projectType);
            // A missing node falls back to "2" for the hint text and title of the progress
            // section.
            ProjectPublicMethodUtils.setProjectProgressHintStr(projectType, Utility.isNotEmpty(node) ? node : "2",
                    "", tv_progress_title, tv_hint);
            // A filed-rebuy status of "1" means there is nothing left to do here, so the screen
            // shows a toast and closes right after filling the view.
            if (Utility.isNotEmpty(customerInfo.getFiledRebuyStatus()) && customerInfo.getFiledRebuyStatus().equals("1")) {
                showToast("激活完成");
                closeActivity();
            }
        }
    }

    private void setProgressAdapter() {
        // One row laid out horizontally, so the steps scroll sideways.
        mRecyclerView_progress.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL));
        progressAdapter = new ProjectProgressAdapter(
                MeasureWidthUtils.measure(this) - dp2px(24) - dp2px(60), projectType);
        progressAdapter.setList(progressList);
        mRecyclerView_progress.setAdapter(progressAdapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_modify_mobile.setOnClickListener(this);
        tv_push.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_invite_member.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_affirm:
                // Confirm does not advance by itself; the reply under
                // CHECK_FILE_STATUS_BY_PHONE_NO_ID in onSucceed decides the next screen.
                Api.checkFileStatusByPhoneNo(this, this, phoneNo);
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_back:
                // Back saves the schedule with the arguments "1" and "0"; on success,
                // CHANGE_SCHEDULE_ID_ID opens the next screen and closes this one.
                Api.saveSchedule(this, this, cid, phoneNo, projectType, projectId, "1", "0");
                break;
            case R.id.tv_modify_mobile:
                ProjectPublicMethodUtils.startApplyModifyMobile(this);
                break;
            case R.id.tv_push:
                startToolBox();
                break;
            case R.id.tv_invite_member:
                startActivity(new Intent(this, InviteCustomerActivity.class), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1; the page handler drops replies for any other
        // page.
        curPage = 1;
        Api.getProjectWeChatBrowseList(this, this, curPage);

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the reply's page matches; onFail and onError undo it if the
        // request fails.
        curPage += 1;
        Api.getProjectWeChatBrowseList(this, this, curPage);
    }


    @Override
    public void getDialogChildView(SwipeToLoadLayout swipeToLoadLayout, RecyclerView mRecyclerView, TextView tv_dialog_hint) {
        this.mRecyclerView = mRecyclerView;
        this.swipeToLoadLayout = swipeToLoadLayout;
        String str = "";
        if (customerInfo != null) {
            str = "请选择" + (Utility.isNotEmpty(customerInfo.getCustomerName()) ?
                    customerInfo.getCustomerName() : customerInfo.getPhoneNo()) + "的微信账号";
        }
        tv_dialog_hint.setText(str);
        setWeChatCardAdapter();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        onRefresh();
    }

    //微信卡列表
    private void setWeChatCardAdapter() {
        // A divider decoration is added on each call, so this is meant to run once per
        // RecyclerView instance.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this,
                R.color.colorF5F5F9, R.dimen.divider_12));
        weChatAdapter = new WeChatAllListAdapter(this, null, list, "",
                2);
        mRecyclerView.setAdapter(weChatAdapter);
        weChatAdapter.setOnItemClickListener(new WeChatAllListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, TWeixinTraceEntity item) {
                clickEntity = item;
                if (Utility.isNotEmpty(item.getFileStatus()) && item.getFileStatus().equals("1")) {
                    DialogUtils.hintCancel(PushContentActivity.this, "提示",
                            "当前选择的「" + item.getWxNickname() + "」" +
                                    "已建档，您确定「" + phoneNo + "」是ta的手机号吗？", "取消",
                            "确定", "", PushContentActivity.this);
                } else {
                    startFilingAct("2");
                }
            }
        });
    }

    /**
     * Opens the filing screen for clickEntity, which must be set before the call. "cid" carries
     * the chosen account's cid and "projectCid" this screen's own cid, so both ids reach the next
     * screen.
     */
    private void startFilingAct(String filingType) {
        Intent intent = new Intent(this, CustomerFilingActivity.class);
        intent.putExtra("wxUserId", clickEntity.getWxUserId());
        intent.putExtra("cid", clickEntity.getCid());
        intent.putExtra("filingType", filingType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectType", projectType);
        intent.putExtra("phoneNo", phoneNo);
        intent.putExtra("projectCid", cid);
        startActivity(intent, this);
    }

    @Override
    public void onSucceed(JSONObject object, String url, int page) {
        closeProgress();
        switch (url) {
            case Urls.PROJECT_GET_WE_CHAT_BROWSE_LIST_ID:
                // Ignores a reply for a page that is no longer current, e.g. a late page 2
                // arriving after a refresh reset curPage to 1.
                if (curPage == page) {
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout,null,this,
                             null,this, page);
                    if (HttpUtils.checkHttpRequestStatus(object)) {
                        BaseArrayBean tListBean = JsonUtilComm.jsonToObject(object.toString(),
                                new TypeToken<BaseArrayBean<TWeixinTraceEntity>>() {
                                }.getType());
                        if (tListBean != null) {
                            // New rows are appended; clearing is left to clientList, so a refresh
                            // relies on that callback to drop the old rows.
                            list.addAll(tListBean.getList());
                        }
                    }
                    // Notified even when the status check fails, so the list redraws whatever it
                    // holds.
                    weChatAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject object, String url) {
        closeProgress();
        switch (url) {
            case Urls.GET_PROJECT_CUSTOMER_INFO_ID:
                BaseObjectBean bean = JsonUtilComm.jsonToObject(object.toString(),
                        new TypeToken<BaseObjectBean<ProjectCustomerListEntity>>() {
                        }.getType());
                if (bean != null) {
                    // On a null parse customerInfo keeps its earlier value; fillView still runs
                    // and returns early if it was never set.
                    customerInfo= (ProjectCustomerListEntity) bean.getObj();
                }
                fillView();
                break;
            case Urls.GET_PROJECT_CUSTOMER_SCHEDULE_ID:
                // Cleared before parsing, so a failed parse leaves the strip empty rather than
                // stale.
                progressList.clear();
                BaseArrayBean progressBean = JsonUtilComm.jsonToObject(object.toString(),
                        new TypeToken<BaseArrayBean<ProjectCustomerProgressEntity>>() {
                        }.getType());
                if (progressBean != null) {
                    progressList.addAll(progressBean.getList());
                }
                progressAdapter.notifyDataSetChanged();
                break;
            case Urls.CHANGE_SCHEDULE_ID_ID:
                if (HttpUtils.checkHttpRequestStatus(object)) {
                    showToast("记录成功");
                    ProjectPublicMethodUtils.startNextAct(this,cid,"",phoneNo,projectId,projectType,"1");
                    closeActivity();
                }
                break;
            case Urls.CHECK_FILE_STATUS_BY_PHONE_NO_ID:
                if (HttpUtils.checkHttpRequestStatus(object)) {
                    BaseObjectBean fileStatusBean = JsonUtilComm.jsonToObject(object.toString(),
                            new com.google.gson.reflect.TypeToken<BaseObjectBean<CheckFileStatusEntity>>() {
                            }.getType());
                    if (fileStatusBean != null) {
                        checkFileStatusEntity= (CheckFileStatusEntity) fileStatusBean.getObj();
                        // A phone status of "Y" with a WeChat user id means the phone is already
                        // bound. Its customer info is fetched, and the CUSTOMER_INFO_ID branch
                        // picks the next screen.
                        if (Utility.isNotEmpty(checkFileStatusEntity.getPhoneStatus())&&
                                checkFileStatusEntity.getPhoneStatus().equals("Y")&&
                                Utility.isNotEmpty(checkFileStatusEntity.getWxUserId())){
                            Api.getCustomerInfo(this,this,"",checkFileStatusEntity.getCid());
                        }else{
                            // The first time, the dialog is only created, and the chooser's own
                            // callback loads page 1. Later it is shown again and refreshed from
                            // page 1.
                            if (dialog==null){
                                dialog= DialogUtils.chooseWxChatCard(this,this);
                            }else{
                                dialog.show();
                                onRefresh();
                            }
                        }
                    }
                }
                break;
            case Urls.CUSTOMER_INFO_ID:
                BaseObjectBean customerInfoBean = JsonUtilComm.jsonToObject(object.toString(),
                        new com.google.gson.reflect.TypeToken<BaseObjectBean<CustomerInfoEntity>>() {
                        }.getType());
                if (customerInfoBean != null&&customerInfoBean.getObj()!=null) {
                    CustomerInfoEntity customerInfoEntity= (CustomerInfoEntity) customerInfoBean.getObj();
                    // Without a bound WeChat id the customer cannot be filed, so only a toast is
                    // shown. With one, a file status of "Y" jumps to step "4". Otherwise a filing
                    // screen opens for the cid and WeChat user from the status check.
                    if (customerInfoEntity!=null&&Utility.isNotEmpty(customerInfoEntity.getWxUserBindId())){
                        if (Utility.isNotEmpty(checkFileStatusEntity.getFileStatus())&&
                                checkFileStatusEntity.getFileStatus().equals("Y")){
                            // Broadcasts event "081" on the event bus before leaving; the merge
                            // branch below sends the same event.
                            EventBusUtil.sendEvent(new Event<>("081"));
                            ProjectPublicMethodUtils.startNextAct(this,cid,"",phoneNo,projectId,projectType,"4");
                            closeActivity();
                        }else{
                            // No row was clicked on this path, so clickEntity is built from the
                            // status check to give startFilingAct the ids it reads.
                            clickEntity=new TWeixinTraceEntity();
                            clickEntity.setCid(checkFileStatusEntity.getCid());
                            clickEntity.setWxUserId(checkFileStatusEntity.getWxUserId());
                            startFilingAct("");
                        }
                    }else{
                        showToast("请先添加顾客微信后才能建档");
                    }
                }
                break;
            case Urls.MERGE_CID_BY_STOCK_ACTIVE_ID:
                // Reply to the merge started from the confirmation dialog; on success it sends the
                // same event and opens step "4", as the bound-and-filed path does.
                if (HttpUtils.checkHttpRequestStatus(object)) {
                    EventBusUtil.sendEvent(new Event<>("081"));
                    ProjectPublicMethodUtils.startNextAct(this,cid,"",phoneNo,projectId,projectType,"4");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFail() {
        closeProgress();
        // Undoes the page raise of a failed load-more, e.g. 3 back to 2, so the next load-more
        // asks for page 3 again. The curPage > 1 guard keeps it at least 1.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        if (swipeToLoadLayout != null) swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        // Same rollback as onFail, for requests that ended in an exception.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        if (swipeToLoadLayout != null) swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void clientList() {
        list.clear();
    }

    @Override
    public void onDialogButton1(String msg) {

    }

    @Override
    public void onDialogButton2(String msg) {
        // Second button of the "already on file" prompt: merges the record found by phone with the
        // clicked account's cid.
        Api.mergeCidByStockActive(this,this,phoneNo,clickEntity.getCid());
    }

    private void startToolBox() {
        // Does nothing until the customer info has loaded, since the nickname comes from it.
        if (customerInfo!=null) {
            ToolBoxEntity paramsEntity = new ToolBoxEntity();
            // Project types "1" and "2" open the tool box with maintain type 5; any other value,
            // null included, uses 6.
            paramsEntity.setToolBoxMaintainType(Utility.isNotEmpty(projectType) && (projectType.equals("1") ||
                    projectType.equals("2")) ? 5 : 6);
            paramsEntity.setNickname(customerInfo.getNickname());
            ToolBoxDialog dialog = new ToolBoxDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("paramsEntity", paramsEntity);
            dialog.setArguments(bundle);
            dialog.showDialog(dialog, getSupportFragmentManager());
        }
    }
}
