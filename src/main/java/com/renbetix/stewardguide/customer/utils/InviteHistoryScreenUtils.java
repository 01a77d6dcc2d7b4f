/*
 * Builds a drop-down filter popup for the invitation history, with one option grid per screen
 * condition plus start and end time fields, and reports the chosen receive status, file status and
 * time range to the hosting activity. The constructor's order matters: the layout is inflated and
 * bound first, then mLinearLayout is filled with grids, then the time picker helper gets the bound
 * time fields. Each option's state lives on the CodeVo objects in its adapter's choose_map.
 * isSelect "1" marks a confirmed choice, and a non-empty isConfirmed marks a pending change: "1"
 * means turn on and any other value means turn off. Confirm applies the pending changes and
 * closing without confirming discards them, while startTime and endTime keep the last confirmed
 * range so it is shown again.
 */
package com.renbetix.stewardguide.customer.utils;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.listener.CustomerFilingScreenListener;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.utils.CreateCustomerScreenGridViewUtils;
import com.renbetix.stewardguide.goods.utils.GoodsTimePickerViewUtils;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请记录筛选
 */

public class InviteHistoryScreenUtils implements PopupWindow.OnDismissListener {

    private BaseActivity activity;
    LinearLayout mLinearLayout;
    TextView tv_time;
    TextView tv_start_time;
    TextView tv_end_time;
    private MainPopupWindow screenPop;
    private View parentView;
    private LayoutInflater inflater;
    /**
     * Screen conditions that drive the grids, also read on dismiss to compare each status against
     * its condition's default.
     */
    private List<CustomerScreenVO> screenList;
    private GoodsTimePickerViewUtils timePickerViewUtils;
    private CustomerFilingScreenListener listener;
    private TextView tv_screen;

    private CreateCustomerScreenGridViewUtils utils;
    private List<CustomerScreenAdapter> adapters = new ArrayList<>();
    /**
     * Condition per conditionKey, which reset uses to find an adapter's default option; if two
     * conditions share a key, the later one replaces the earlier.
     */
    private Map<String, CustomerScreenVO> map = new HashMap<>();
    /**
     * Scratch copy of one adapter's choose_map, cleared and refilled for each adapter so entries
     * can be removed from the map while looping.
     */
    private List<CodeVo> chooseList = new ArrayList<>();

    /**
     * Ids last committed by confirm; an empty string means no option of that kind has been
     * committed yet.
     */
    private String receiveStatus = "";
    private String fileStatus = "";
    /**
     * Confirmed times, restored into the text fields on every dismiss so unconfirmed edits or a
     * reset are undone.
     */
    private String startTime = "";
    private String endTime = "";

    public InviteHistoryScreenUtils(BaseActivity activity, View parent, List<CustomerScreenVO> screenList, TextView tv_screen) {
        this.activity = activity;
        this.screenList = screenList;
        this.parentView = parent;
        this.tv_screen = tv_screen;
        // Without this listener a confirm click neither reports the filter nor closes the popup.
        if (activity instanceof CustomerFilingScreenListener) {
            listener = (CustomerFilingScreenListener) activity;
        }
        createBrandDialog();
        createChildGridView();
        timePickerViewUtils = new GoodsTimePickerViewUtils(screenPop, activity, tv_start_time, tv_end_time);
    }

    // 初始化筛选
    public void createBrandDialog() {
        inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_customer_filing_screen, null, false);
        // Binding must come before tv_time is used here and before createChildGridView adds to
        // mLinearLayout.
        ButterKnife.bind(this, view);
        tv_time.setText("邀请时间");
        // Full width, with height following the content.
        screenPop = new MainPopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        setDialogStyle(screenPop, parentView);
    }

    // 设置Dialog的样式
    private void setDialogStyle(MainPopupWindow pop, View rootView) {
        // The first three calls go through the screenPop field and the rest through pop; these are
        // the same object because this is only called with screenPop.
        screenPop.setFocusable(true);
        screenPop.setBackgroundDrawable(new BitmapDrawable());
        screenPop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setDarkStyle(-1);
        pop.setDarkColor(Color.parseColor("#2F000000"));
        pop.resetDarkPosition();
        pop.darkBelow(rootView);
        // Routes every close of the popup to onDismiss, which rolls back unconfirmed marks and
        // refreshes the highlight on tv_screen.
        pop.setOnDismissListener(this);
    }

    // 新建适配筛选
    public void createChildGridView() {
        if (screenList.size() > 0) {
            for (CustomerScreenVO screenVO : screenList) {
                // Each condition gets its own grid helper, and the utils field ends up holding
                // only the last one.
                map.put(screenVO.getConditionKey(), screenVO);
                utils = new CreateCustomerScreenGridViewUtils(activity, inflater, screenVO, null);
                // A condition whose helper returns no view gets no grid and no adapter, so reset
                // and confirm never touch it.
                if (utils.getView() != null) {
                    mLinearLayout.addView(utils.getView());
                    adapters.add(utils.getAdapter());
                }
            }
        }
    }

    // 显示筛选视图
    public void showBrandScreenDialog() {
        if (screenPop != null) {
            screenPop.showAsDropDown(parentView);
        }
        // Redraws the grids so marks dropped by the previous dismiss are not still shown.
        if (adapters != null) {
            for (CustomerScreenAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives clicks from the start time, end time, reset and confirm views wired up by the
     * binding class.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                if (timePickerViewUtils != null) {
                    // Pickers are created on the first tap and then reused.
                    if (timePickerViewUtils.startTimePicker == null) {
                        timePickerViewUtils.setStartTimePickerView();
                    }
                }
                timePickerViewUtils.startTimeShow();
                break;
            case R.id.tv_end_time:
                if (timePickerViewUtils != null) {
                    if (timePickerViewUtils.endTimePicker == null) {
                        timePickerViewUtils.setEndTimePickerView();
                    }
                }
                timePickerViewUtils.endTimeShow();
                break;
            case R.id.tv_reset:
                resetQuickFilter();
                break;
            case R.id.tv_affirm:
                // Commits pending marks into isSelect and updates receiveStatus and fileStatus
                // before they are passed on.
                getQuickFilter(true);
                String start_time = tv_start_time.getText().toString().trim();
                String end_time = tv_end_time.getText().toString().trim();
                if (listener != null) {
                    // Times are saved only here, so onDismiss restores the values that were just
                    // reported.
                    startTime = start_time;
                    endTime = end_time;
                    listener.screenSuccess(receiveStatus, fileStatus, start_time, end_time);
                    screenPop.dismiss();
                }
                break;
        }
    }

    // 筛选关闭
    @Override
    public void onDismiss() {
        // Also runs after a confirm, because confirming dismisses the popup. Drops unconfirmed
        // marks, restores the confirmed times and highlights tv_screen when a status differs from
        // its own condition's default or either time is set.
        boolean is_select = false;
        // Discards whatever was marked but not confirmed.
        getQuickFilter(false);
        setTime(startTime, endTime);
        for (CustomerScreenVO screenVO : screenList) {
            // For example, a fileStatus of "2" against a default of "0" lights tv_screen, while an
            // empty fileStatus or one equal to the default does not.
            if (("fileStatus".equals(screenVO.getConditionKey()) && Utility.isNotEmpty(fileStatus) && !screenVO.getDefaultVal().equals(fileStatus)) ||
                    ("receiveStatus".equals(screenVO.getConditionKey()) && Utility.isNotEmpty(receiveStatus) && !screenVO.getDefaultVal().equals(receiveStatus))) {
                is_select = true;
            }
        }
        if (Utility.isNotEmpty(startTime) || Utility.isNotEmpty(endTime)) {
            is_select = true;
        }
        tv_screen.setSelected(is_select);
    }

    /**
     * With flag true the pending marks are applied, and with false they are rolled back. For
     * example, on confirm an option with isConfirmed "1" becomes selected and one with "2" is
     * deselected and removed; on dismiss an option with isConfirmed "1" is removed, while a
     * selected option with "2" just has its mark cleared.
     */
    private void getQuickFilter(boolean flag) {
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter != null) {
                chooseList.clear();
                // Each removal from chooseList is followed by i-- so that the element shifting
                // into slot i is not skipped.
                chooseList.addAll(adapter.choose_map.values());
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo codeVo = chooseList.get(i);
                    if (flag) {
                        if (Utility.isNotEmpty(codeVo.getIsConfirmed())) {
                            if (codeVo.getIsConfirmed().equals("1")) {
                                codeVo.setIsSelect("1");
                                codeVo.setIsConfirmed("");
                            } else {
                                codeVo.setIsSelect("");
                                chooseList.remove(i);
                                adapter.choose_map.remove(codeVo.getId());
                                i--;
                            }
                        }
                        // If several options in one grid are selected, the one met last in map
                        // iteration order sets the status.
                        if (Utility.isNotEmpty(codeVo.getIsSelect()) && codeVo.getIsSelect().equals("1")) {
                            if (adapter.keyName.equals("receiveStatus")) {
                                receiveStatus = codeVo.getId();
                            } else if (adapter.keyName.equals("fileStatus")) {
                                fileStatus = codeVo.getId();
                            }
                        }
                    } else {
                        if (Utility.isNotEmpty(codeVo.getIsConfirmed()) && codeVo.getIsConfirmed().equals("1")) {
                            chooseList.remove(i);
                            adapter.choose_map.remove(codeVo.getId());
                            i--;
                        } else {
                            if (Utility.isNotEmpty(codeVo.getIsSelect()) && codeVo.getIsSelect().equals("1")) {
                                codeVo.setIsConfirmed("");
                            } else {
                                chooseList.remove(i);
                                adapter.choose_map.remove(codeVo.getId());
                                i--;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reset only stages pending marks: every non-default option is marked "2" and the default
     * option "1", unless the default is already selected. Nothing takes effect until confirm, and
     * a dismiss without confirm restores the earlier state.
     */
    private void resetQuickFilter() {
        // Only the text fields are cleared; startTime and endTime stay as they are, so closing
        // without confirming brings the times back.
        setTime("", "");
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter != null) {
                chooseList.clear();
                chooseList.addAll(adapter.choose_map.values());
                boolean is_exit = false;
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo codeVo = chooseList.get(i);
                    // The adapter's keyName must match a conditionKey in map, otherwise get
                    // returns null here.
                    if (!codeVo.getId().equals(map.get(adapter.keyName).getDefaultVal())) {
                        codeVo.setIsConfirmed("2");
                    } else {
                        is_exit = true;
                        if (!codeVo.getIsSelect().equals("1")) {
                            codeVo.setIsConfirmed("1");
                        } else {
                            codeVo.setIsConfirmed("");
                        }
                    }
                }
                // When the default option is not in choose_map yet, it is looked up in the
                // adapter's full list and added as a pending "1".
                if (!is_exit && adapter.list != null) {
                    for (CodeVo codeVo : adapter.list) {
                        if (codeVo.getId().equals(map.get(adapter.keyName).getDefaultVal())) {
                            codeVo.setIsConfirmed("1");
                            adapter.choose_map.put(codeVo.getId(), codeVo);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setTime(String start, String end) {
        tv_start_time.setText(start);
        tv_end_time.setText(end);
    }

    // 销毁日期控件
    public void dismissStartTime() {
        if (timePickerViewUtils != null) {
            timePickerViewUtils.dismissStartTime();
            timePickerViewUtils.dismissEndTime();
        }
    }
}
