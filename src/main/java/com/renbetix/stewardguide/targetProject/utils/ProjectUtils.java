/*
 * Builds and drives the header view of a project detail screen, choosing one of two layouts by the
 * project's status code and keeping references to its widgets in fields. Call order matters:
 * getProjectDetailHeadView inflates the layout and binds those fields. fillView and
 * updateCustomerTotalAndCurrentRate then set the pager and tab labels, and setAdapter fills the
 * statistics row. The other methods depend on that first call, since most of them use the bound
 * views without null checks. Tab switches, edit toggles and filter clicks are handled here and
 * passed on to the OnProjectCustomerChangeListener given to the constructor.
 */
package com.renbetix.stewardguide.targetProject.utils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectStatisticAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticNameAndValue;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetEntity;
import com.renbetix.stewardguide.targetProject.listener.OnProjectCustomerChangeListener;
import com.renbetix.stewardguide.views.ProjectDetailGalleryViewAuto;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

/**
 * 目标项目工具类
 */

public class ProjectUtils implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private LinearLayout ovalLayout;
    private RadioGroup mRadioGroup;
    private RadioButton rb_one, rb_two,rb_three;
    private TextView tv_modify, tv_screen;
    private TextView cb_birthday_sort;
    private RecyclerView mRecyclerView;
    private ProjectDetailGalleryViewAuto myPager;
    private QMUILinearLayout mQMUILinearLayout;
    private View line_three;
    private ProjectTargetEntity entity;
    private ProjectStatisticAdapter statisticAdapter;
    private LayoutInflater layoutInflater;
    private BaseActivity activity;
    private OnProjectCustomerChangeListener onProjectCustomerChangeListener;
    /**
     * Screen width in pixels from the caller; it is handed to the pager and split evenly across
     * the statistics columns.
     */
    private int width;
    private String tabType = "0";//当前tab：0=rb_one，1=rb_two，2=rb_three
    /**
     * Edit-mode flag. Clicks on tv_modify flip it, and any tab change resets it to false.
     */
    private boolean isCompile = false;

    public ProjectUtils(BaseActivity activity, int width, OnProjectCustomerChangeListener onProjectCustomerChangeListener) {
        this.activity = activity;
        this.width = width;
        this.onProjectCustomerChangeListener = onProjectCustomerChangeListener;
        // One inflater is reused for every header this helper builds.
        layoutInflater = LayoutInflater.from(activity);
    }

    public View getProjectDetailHeadView(ProjectTargetEntity entity) {
        View inflate = null;
        this.entity = entity;
        // A null or empty status, or any code other than "0" to "3", leaves inflate null, so the
        // method returns null and binds no views.
        if (Utility.isNotEmpty(entity.getProjectStatus())) {
            switch (entity.getProjectStatus()) {
                case "0":
                    // Inflated without a parent, so the caller is responsible for attaching the
                    // returned view.
                    inflate = layoutInflater.inflate(R.layout.item_project_detail_head_status_one, null);
                    myPager = (ProjectDetailGalleryViewAuto) inflate.findViewById(R.id.myPager);
                    ovalLayout = (LinearLayout) inflate.findViewById(R.id.ovalLayout);
                    // tv_modify exists only in the status "0" layout; elsewhere it stays null, and
                    // the null checks in setListener and onCheckedChanged rely on that.
                    tv_modify = (TextView) inflate.findViewById(R.id.tv_modify);//编辑，取消表示
                    break;
                case "1":
                case "2":
                case "3":
                    inflate = layoutInflater.inflate(R.layout.item_project_detail_head_status_two, null);
                    myPager = (ProjectDetailGalleryViewAuto) inflate.findViewById(R.id.myPager);
                    ovalLayout = (LinearLayout) inflate.findViewById(R.id.ovalLayout);
                    tv_screen = (TextView) inflate.findViewById(R.id.tv_screen);//“筛选”
                    cb_birthday_sort = (TextView) inflate.findViewById(R.id.cb_birthday_sort);//“生日排序”
                    // rb_three is only looked up in this branch, which is why later code checks it
                    // for null.
                    rb_three = (RadioButton) inflate.findViewById(R.id.rb_three);//“建档且交易”
                    line_three = inflate.findViewById(R.id.line_three);//“建档且交易”的分割线
                    if (Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("2")) {
                        cb_birthday_sort.setSelected(true);//默认为生日排序
                        cb_birthday_sort.setVisibility(View.VISIBLE);//生日排序只在项目类型为2时显示
                    }
                    if (Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("1")) {
                        rb_three.setVisibility(View.VISIBLE);//“建档且交易”
                        line_three.setVisibility(View.VISIBLE);//“建档且交易”
                    }
                    break;
            }
        }
        // These widgets are common to both layouts, so they are bound once after the switch.
        if (inflate != null) {
            mRecyclerView = (RecyclerView) inflate.findViewById(R.id.mRecyclerView);//统计数据
            mQMUILinearLayout = (QMUILinearLayout) inflate.findViewById(R.id.mQMUILinearLayout);
            mRadioGroup = (RadioGroup) inflate.findViewById(R.id.mRadioGroup);
            rb_one = (RadioButton) inflate.findViewById(R.id.rb_one);
            rb_two = (RadioButton) inflate.findViewById(R.id.rb_two);
            // Listeners can only be attached after the lookups above, because setListener
            // dereferences mRadioGroup directly.
            setListener();
        }
        return inflate;
    }

    public void fillView(ProjectTargetEntity entity) {
        // mQMUILinearLayout is null unless a head view was built, so this check makes fillView do
        // nothing before getProjectDetailHeadView.
        if (mQMUILinearLayout != null) {
            mQMUILinearLayout.setRadiusAndShadow(MeasureWidthUtils.dp2px(6), MeasureWidthUtils.dp2px(8), 0.2f);//统计数据
            if (Utility.isNotEmpty(entity.getProjectStatus())) {
                switch (entity.getProjectStatus()) {
                    case "0":
                        myPager.start(activity, entity, entity.getTargetList(), 3000, ovalLayout, width);
                        // The empty parentheses are placeholders until
                        // updateCustomerTotalAndCurrentRate writes the real counts.
                        rb_one.setText("剩余顾客()");
                        rb_two.setText("我已认领()");
                        break;
                    case "1":
                    case "2":
                    case "3":
                        myPager.start(activity, entity, entity.getTargetList(), 3000, ovalLayout, width);
                        // Project type "1" gets the 未建档/已建档 wording; every other type, including a
                        // null or empty one, gets 未完成/已完成.
                        rb_one.setText(Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("1") ? "未建档()" : "未完成()");
                        rb_two.setText(Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("1") ? "已建档()" : "已完成()");
                        if (rb_three != null) {
                            rb_three.setText("建档且交易()");
                        }

                        break;
                }
            }
        }
    }

    /**
     * 顾客总数,以及当前数
     */
    public void updateCustomerTotalAndCurrentRate(ProjectTargetEntity entity, ProjectCustomerStatisticEntity statisticEntity) {
        // Needs getProjectDetailHeadView to have run with the same status, because rb_one, rb_two
        // and myPager are used without null checks.
        if (Utility.isNotEmpty(entity.getProjectStatus())) {
            switch (entity.getProjectStatus()) {
                case "0":
                    // A missing statistics entity or an empty count shows "0". For example,
                    // getNotClaim() returning "12" gives "剩余顾客(12)".
                    rb_one.setText("剩余顾客(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getNotClaim())) ? statisticEntity.getNotClaim() : "0") + ")");
                    rb_two.setText("我已认领(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getClaim())) ? statisticEntity.getClaim() : "0") + ")");
                    break;
                case "1":
                case "2":
                case "3":
                    if (Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("1")) {
                        rb_one.setText("未建档(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getNotActive())) ? statisticEntity.getNotActive() : "0") + ")");
                        rb_two.setText("已建档(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getFiled())) ? statisticEntity.getFiled() : "0") + ")");
                    } else {
                        // For projects that are not type "1", the first tab counts getRebuy and
                        // the second counts getFiledRebuy.
                        rb_one.setText("未完成(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getRebuy())) ? statisticEntity.getRebuy() : "0") + ")");
                        rb_two.setText("已完成(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getFiledRebuy())) ? statisticEntity.getFiledRebuy() : "0") + ")");
                    }
                    if (rb_three != null) {
                        // The third tab always shows the getFiledRebuy count, which is the same
                        // value the second tab shows for non-type-"1" projects.
                        rb_three.setText("建档且交易(" + ((statisticEntity != null && Utility.isNotEmpty(statisticEntity.getFiledRebuy())) ? statisticEntity.getFiledRebuy() : "0") + ")");
                    }
                    // Only statuses "1" to "3" refresh the pager's target list; status "0" leaves
                    // the pager as fillView started it.
                    myPager.upDataList(entity.getTargetList());
                    break;
            }
        }
    }

    /**
     * 统计数据
     */
    public void setAdapter(List<ProjectCustomerStatisticNameAndValue> list, boolean isInit) {
        // On init the list must be non-empty, because its size is the divisor for the column width
        // and integer division by zero throws.
        if (isInit) {
            mRecyclerView.removeAllViews();
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // Each column gets an equal share of the width minus a 20dp margin. For example, if
            // the width is 1080 and dp2px(20) gives 60, four items are 255 px each.
            statisticAdapter = new ProjectStatisticAdapter((width - MeasureWidthUtils.dp2px(20)) / list.size());
            statisticAdapter.setList(list);
            mRecyclerView.setAdapter(statisticAdapter);
        } else {
            if (statisticAdapter != null) {
                statisticAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        if (tv_modify != null) {
            tv_modify.setOnClickListener(this);
        }
        // tv_screen and cb_birthday_sort come only from the status "1" to "3" layout, so they are
        // wired only when both were found.
        if (tv_screen != null && cb_birthday_sort != null) {
            tv_screen.setOnClickListener(this);
            cb_birthday_sort.setOnClickListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tabType codes follow the order of the buttons: rb_one is "0", rb_two is "1", rb_three is
        // "2".
        switch (checkedId) {
            case R.id.rb_one:
                tabType = "0";
                break;
            case R.id.rb_two:
                tabType = "1";
                break;
            case R.id.rb_three:
                tabType = "2";
                break;
        }
        // Changing tab always leaves edit mode and tells the listener. The 编辑 label appears only
        // on the second tab and is blank on the others.
        if (tv_modify != null) {
            isCompile = false;
            tv_modify.setText(checkedId == R.id.rb_two ? "编辑" : "");
            onProjectCustomerChangeListener.onCompileChange(isCompile);
        }
        // The listener receives the action label "确认" for the first tab and "退回" for the other
        // two, along with the tab code.
        onProjectCustomerChangeListener.onTabChange(tabType.equals("0") ? "确认" : "退回", tabType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify:
                // Each click flips between edit mode (label 取消) and normal mode (label 编辑) and
                // reports the new state.
                isCompile = !isCompile;
                tv_modify.setText(isCompile ? "取消" : "编辑");
                onProjectCustomerChangeListener.onCompileChange(isCompile);
                break;
            case R.id.tv_screen:
                onProjectCustomerChangeListener.screenClick();
                break;
        }
    }

}
