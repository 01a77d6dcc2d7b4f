/*
 * Shows one customer description, with its text, update time and attached images, and lets the
 * user edit or delete it. The description and customer ids arrive as intent extras; onCreate sets
 * up empty views and requests the detail, and onSucceed fills entity, the text and the image grid
 * from the response. Tapping an image opens a preview of every image, and the edit button hands
 * entity to CompileCustomerDescribeActivity. A sticky EventBus event "056" triggers a fresh detail
 * request. Deletion goes through a confirmation dialog, then a delete request whose success closes
 * the screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.adapter.OfflineOrderVisitDetailAdapter;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.GridDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * <p/>
 * 功能描述：顾客描述详情
 */
public class CustomerDescribeDetailActivity extends BaseActivity implements View.OnClickListener, OnAffirmOrCancelListener, NetWorkListener {

    /**
     * 时间
     */
    private TextView tv_time;
    /**
     * 描述的图片
     */
    private OfflineOrderVisitDetailAdapter adapter;
    /**
     * 右上角的描述编辑
     */
    private TextView tv_title_right;
    /**
     * 左上角的返回
     */
    private TextView tv_title_left;
    /**
     * 顶部的标题
     */
    private TextView tv_title;
    /**
     * 顾客描述的按钮删除
     */
    private TextView tv_delete_desc;
    /**
     * 顾客描述的描述
     */
    private TextView tv_desc;
    private RecyclerView mRecyclerView;
    //顾客描述的id
    private String id;
    //顾客的id
    private String customerId;
    /**
     * Image URLs backing the grid adapter; they are cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Null until the detail response arrives, so the fillView call in onCreate changes nothing and
     * the delete button does nothing before then.
     */
    private CustomerDescribeEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_describe_detail);
        init();
        fillView();
        setAdapter();
        setListener();
        // Loads the description; the result comes back to onSucceed under
        // Urls.CUSTOMER_DESC_DETAIL_ID.
        Api.getCustomerDescDetail(this, this, customerId, id);
    }

    //接收编辑后通知
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null || isFinishing()) {
            return;
        }
        // Because the subscription is sticky, a "056" event posted before this screen registered
        // is still delivered and causes a reload.
        String code = event.getCode();
        switch (code) {
            case "056": {
                // Re-fetches with the same ids instead of reading the event's map, so the screen
                // shows what the server now holds.
                Api.getCustomerDescDetail(this, this, customerId, id);
                break;
            }
        }

    }

    //初始化
    private void init() {
        id = getIntent().getStringExtra("id");
        customerId = getIntent().getStringExtra("customerId");
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        tv_desc = (TextView) $(R.id.tv_desc);
        mRecyclerView = (RecyclerView) $(R.id.mRecyclerView);
        tv_time = (TextView) $(R.id.tv_time);
        tv_delete_desc = (TextView) $(R.id.tv_delete_desc);
        tv_title.setText("顾客描述");
        tv_title_right.setText("编辑");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color33));
    }

    //赋值
    private void fillView() {
        if (entity != null) {
            if (Utility.isNotEmpty(entity.getRemark())) {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(entity.getRemark());
            } else {
                tv_desc.setVisibility(View.GONE);
            }
            // The time is rewritten on each call, while the description view is hidden whenever
            // the remark is empty.
            tv_time.setText(TimeUtil.getTimeChinese1(entity.getUpdateDate()));
        }
    }

    //初始化适配器
    private void setAdapter() {
        int width = MeasureWidthUtils.measure(this);
        int face = 4;
        GridLayoutManager manager = new GridLayoutManager(this, face);
        mRecyclerView.setLayoutManager(manager);
        // Each cell is a quarter of the screen width left after 38dp and 15dp; e.g. 1080px at 3x
        // density gives (1080 - 114 - 45) / 4 = 230px after integer division.
        adapter = new OfflineOrderVisitDetailAdapter(getLayoutInflater(), (width - dp2px(38) - dp2px(15)) / face);
        adapter.setList(list);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(5, 0));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                startPhotoAct(position);
            }
        });
    }

    //设置监听事件
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_delete_desc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_desc://删除顾客描述
                // The confirmation is offered only once the detail has loaded, since deletion
                // needs the entity's id.
                if (entity != null) {
                    DialogUtils.hintCancel(this, "确认删除描述？", "", "删除", "取消", "", this);
                }
                break;
            case R.id.tv_title_left://左上角返回
                closeActivity();
                break;
            case R.id.tv_title_right://右上角编辑描述
                Intent it = new Intent(this, CompileCustomerDescribeActivity.class);
                it.putExtra("customerId", customerId);
                // Passes the loaded description as the content to edit.
                it.putExtra("entity", entity);
                startActivity(it, this);
                break;
            default:
                break;
        }
    }

    //跳转图片框架
    private void startPhotoAct(int position) {
        PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
        photoPreviewEntity.setType(1);
        // Every grid URL goes into the preview in grid order, so the tapped position points at the
        // same image there.
        for (String url : list) {
            FileToUrlEntity file = new FileToUrlEntity();
            file.setUrl(url);
            photoPreviewEntity.getList().add(file);
        }
        Intent it = new Intent(this, PhotoPreviewActivity.class);
        it.putExtra("entity", photoPreviewEntity);
        it.putExtra("position", position);
        startActivity(it, this);
    }


    /**
     * Runs on the dialog's confirm button; the result returns to onSucceed under
     * Urls.DELETE_CUSTOMER_DESC_ID.
     */
    @Override
    public void onDialogButton1(String tag) {//点击确定按钮时回调的方法
        /*删除描述*/
        Api.deleteCustomerDesc(this, this, customerId, entity.getId());
    }

    @Override
    public void onDialogButton2(String tag) {//点击取消时回调的方法

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String inter) {//网络请求成功时回调这个方法
        // The progress indicator is dismissed before dispatch, for either request type.
        closeProgress();
        switch (inter) {
            case Urls.CUSTOMER_DESC_DETAIL_ID: {
                BaseObjectBean<CustomerDescribeEntity> objectBean = (BaseObjectBean<CustomerDescribeEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<CustomerDescribeEntity>>() {
                }.getType());
                if (objectBean != null) {
                    entity = objectBean.getObj();
                    fillView();
                    // Images are replaced only when the response carries a URL list; otherwise
                    // images from an earlier load stay on screen.
                    if (entity != null && entity.getMediaUrls() != null) {
                        list.clear();
                        list.addAll(entity.getMediaUrls());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case Urls.DELETE_CUSTOMER_DESC_ID: {//删除描述
                // Only a successful status closes the screen; on failure the user stays on the
                // description and sees a toast.
                if (HttpUtils.checkHttpRequestStatus(jsonObject)) {
                    showToast("删除成功");
                    closeActivity();
                } else {
                    showToast("删除失败");
                }
                break;
            }
        }
    }


    @Override
    public void onFail() {
        // Failures only dismiss progress, and the views keep what they showed before.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onEventReceived relies on this switch being on to get the "056" reload event.
        return true;
        //开启EventBus注册开关
    }
}
