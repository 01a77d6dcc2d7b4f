/*
 * Builds and runs a drop-down filter panel for a customer filing list. The panel holds one option
 * grid per CustomerScreenVO, start and end time fields, and reset and confirm buttons. The
 * constructor must inflate and bind the panel before building the grids and the picker helper,
 * because they need mLinearLayout, inflater and the two time TextViews. Each adapter's choose_map
 * holds the picked CodeVo entries, whose isSelect and isConfirmed strings mark committed and
 * pending choices. Confirm commits them into fileGuide, fileChannel and the times and reports them
 * to the activity; closing without confirm rolls the grids back and updates tv_screen's selected
 * state.
 */
package com.renbetix.stewardguide.customer.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.entity.QueryCustomerFilingListEntity;
import com.renbetix.stewardguide.customer.listener.CustomerFilingScreenListener;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.utils.CreateCustomerScreenGridViewUtils;
import com.renbetix.stewardguide.goods.utils.GoodsTimePickerViewUtils;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerFilingScreenUtils implements PopupWindow.OnDismissListener {

    private View parentView;
    private TextView tv_screen;
    private BaseActivity activity;
    private MainPopupWindow screenPop;
    private LayoutInflater inflater;
    /**
     * Conditions shown, one grid each; onDismiss also reads their default values.
     */
    private List<CustomerScreenVO> screenList;
    private CreateCustomerScreenGridViewUtils utils;
    /**
     * One adapter for each condition whose helper produced a view, in the order the grids were
     * added.
     */
    private List<CustomerScreenAdapter> adapters = new ArrayList<>();
    /**
     * Maps conditionKey to its condition so reset can find an adapter's default by keyName; a
     * repeated key keeps the last condition.
     */
    private Map<String, CustomerScreenVO> map = new HashMap<>();
    private CustomerFilingScreenListener listener;
    /**
     * Scratch copy of one adapter's choose_map values, refilled for each adapter so the loops can
     * remove entries while walking; it is shared, so those loops must not nest.
     */
    private List<CodeVo> chooseList = new ArrayList<>();
    /**
     * Ids last committed for the guide and channel conditions; an empty string means no choice is
     * stored.
     */
    private String fileGuide = "";
    private String fileChannel = "";
    /**
     * Committed times, written back into the fields whenever the panel closes.
     */
    private String startTime = "";
    private String endTime = "";
    private GoodsTimePickerViewUtils timePickerViewUtils;
    /**
     * Set by ButterKnife.bind in createBrandDialog, so they are null until it runs; they are
     * package-private so the binding class can assign them.
     */
    LinearLayout mLinearLayout;
    TextView tv_start_time;
    TextView tv_end_time;

    public CustomerFilingScreenUtils(BaseActivity activity, View parentView
            , List<CustomerScreenVO> screenList, TextView tv_screen) {
        this.activity = activity;
        this.screenList = screenList;
        this.parentView = parentView;
        this.tv_screen = tv_screen;
        // Without the listener, confirm still processes grid choices but neither reports, stores
        // times nor closes the panel.
        if (activity instanceof CustomerFilingScreenListener) {
            listener = (CustomerFilingScreenListener) activity;
        }
        // Order matters: createBrandDialog sets inflater and the bound views that
        // createChildGridView and the picker helper use.
        createBrandDialog();
        createChildGridView();
        timePickerViewUtils = new GoodsTimePickerViewUtils(screenPop, activity
                , tv_start_time, tv_end_time);
    }

    public void createBrandDialog() {
        inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_customer_filing_screen, null, false);
        // Assigns the bound fields and click handlers onto this object through the matching
        // _ViewBinding class.
        ButterKnife.bind(this, view);
        screenPop = new MainPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(screenPop, parentView);
    }

    /**
     * Only ever called with screenPop, so both names refer to the same window; the dismiss
     * listener routes every close to onDismiss.
     */
    private void setDialogStyle(MainPopupWindow popupWindow, View parentView) {
        screenPop.setFocusable(true);
        screenPop.setBackgroundDrawable(new BitmapDrawable());
        screenPop.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        // Mostly transparent black shade drawn below parentView while the panel is open.
        popupWindow.setDarkColor(Color.parseColor("#2F000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(parentView);
        popupWindow.setOnDismissListener(this);
    }

    public void createChildGridView() {
        // An empty list produces no grids and no adapters.
        if (screenList.size() > 0) {
            for (CustomerScreenVO screenVO : screenList) {
                map.put(screenVO.getConditionKey(), screenVO);
                // utils is replaced on each pass, so only the last helper stays referenced. A
                // condition whose helper returns no view gets no grid or adapter but still goes
                // into map.
                utils = new CreateCustomerScreenGridViewUtils(activity, inflater, screenVO, null);
                if (utils.getView() != null) {
                    mLinearLayout.addView(utils.getView());
                    adapters.add(utils.getAdapter());
                }
            }
        }
    }

    /**
     * Refreshes the grids so they show the state left by the last confirm, close or
     * upDataScreenParams call.
     */
    public void showBrandScreenDialog() {
        if (screenPop != null) {
            screenPop.showAsDropDown(parentView);
        }
        if (adapters != null) {
            for (CustomerScreenAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on every close, including the one confirm triggers. It undoes unconfirmed grid changes
     * and puts the committed times back in the fields.
     */
    @Override
    public void onDismiss() {
        boolean isSelect = false;
        getQuickFilter(false);
        setTime(startTime, endTime);
        // Each filter is compared with the default of every condition, not only its own. Example:
        // fileGuide "1" with defaults "1" and "" selects the button, because "" differs.
        for (CustomerScreenVO vo : screenList) {
            if (Utility.isNotEmpty(fileChannel)) {
                if (!vo.getDefaultVal().equals(fileChannel)) {
                    isSelect = true;
                }
            }
            if (Utility.isNotEmpty(fileGuide)) {
                if (!vo.getDefaultVal().equals(fileGuide)) {
                    isSelect = true;
                }
            }
        }
        if (Utility.isNotEmpty(startTime) || Utility.isNotEmpty(endTime)) {
            isSelect = true;
        }
        tv_screen.setSelected(isSelect);
    }

    /**
     * Called by the binding class for taps on the two time fields and the reset and confirm
     * buttons.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // Each picker is built on first tap and reused afterwards.
                if (timePickerViewUtils != null && timePickerViewUtils.startTimePicker == null) {
                    timePickerViewUtils.setStartTimePickerView();
                }
                timePickerViewUtils.startTimeShow();
                break;
            case R.id.tv_end_time:
                if (timePickerViewUtils != null && timePickerViewUtils.endTimePicker == null) {
                    timePickerViewUtils.setEndTimePickerView();
                }
                timePickerViewUtils.endTimeShow();
                break;
            case R.id.tv_reset:
                resetQuickFilter();
                break;
            case R.id.tv_affirm:
                // Grid choices are committed before the times are read from the fields.
                getQuickFilter(true);
                String tvStartTime = tv_start_time.getText().toString().trim();
                String tvEndTime = tv_end_time.getText().toString().trim();
                if (listener != null) {
                    startTime = tvStartTime;
                    endTime = tvEndTime;
                    listener.screenSuccess(fileGuide, fileChannel, tvStartTime, tvEndTime);
                    upDataBtnSelectStatus(tvStartTime, tvEndTime);
                    // Closing here runs onDismiss, which then finds nothing pending to roll back.
                    screenPop.dismiss();
                }
                break;

        }
    }

    /**
     * Marks: isSelect "1" is a committed choice, isConfirmed "1" a pending select set by reset,
     * any other non-empty isConfirmed a pending deselect. In affirm mode pending selects become
     * selected, other pending marks are deselected and removed, and a selected entry's id becomes
     * fileGuide or fileChannel by keyName. In rollback mode pending selects are removed, committed
     * ones keep their place with the mark cleared, and the rest are removed.
     */
    private void getQuickFilter(boolean isAffirm) {
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter != null) {
                chooseList.clear();
                chooseList.addAll(adapter.choose_map.values());
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo vo = chooseList.get(i);
                    if (isAffirm) {
                        if (Utility.isNotEmpty(vo.getIsConfirmed())) {
                            if (vo.getIsConfirmed().equals("1")) {
                                //确定
                                vo.setIsSelect("1");
                                vo.setIsConfirmed("");
                            } else {
                                vo.setIsSelect("");
                                chooseList.remove(i);
                                adapter.choose_map.remove(vo.getId());
                                // Stepping the index back makes the next pass read the element
                                // that moved into the removed slot.
                                i--;
                            }
                        }
                        // A just-removed entry has an empty isSelect and is skipped here.
                        // fileGuide and fileChannel change only when a selected entry is found,
                        // and the last one visited wins.
                        if (Utility.isNotEmpty(vo.getIsSelect()) && vo.getIsSelect().equals("1")) {
                            if (adapter.keyName.equals("fileGuide")) {
                                fileGuide = vo.getId();
                            } else if (adapter.keyName.equals("fileChannel")) {
                                fileChannel = vo.getId();
                            }
                        }
                    } else {
                        if (Utility.isNotEmpty(vo.getIsConfirmed()) && (vo.getIsConfirmed().equals("1"))) {
                            //恢复原先选择
                            chooseList.remove(i);
                            adapter.choose_map.remove(vo.getId());
                            i--;
                        } else {
                            if (Utility.isNotEmpty(vo.getIsSelect()) && vo.getIsSelect().equals("1")) {
                                //保持选中
                                vo.setIsConfirmed("");
                            } else {
                                chooseList.remove(i);
                                adapter.choose_map.remove(vo.getId());
                                i--;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Only the time fields are cleared; the committed times change on confirm. Example: default ""
     * with choose_map holding selected id "3" marks "3" with "2" and adds the "" entry with "1";
     * confirm then selects "" and drops "3".
     */
    private void resetQuickFilter() {
        setTime("", "");
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter != null) {
                chooseList.clear();
                chooseList.addAll(adapter.choose_map.values());
                boolean isSelect = false;
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo vo = chooseList.get(i);
                    // Assumes every adapter's keyName is a conditionKey in map.
                    if (vo.getId().equals(map.get(adapter.keyName).getDefaultVal())) {
                        if (!vo.getIsSelect().equals("1")) {
                            vo.setIsConfirmed("1");
                        } else {
                            vo.setIsConfirmed("");
                        }
                        isSelect = true;
                    } else {
                        vo.setIsConfirmed("2");
                    }
                }
                // The default entry is added from the full option list when it was not already
                // chosen.
                if (!isSelect && adapter.list != null) {
                    for (CodeVo vo : adapter.list) {
                        if (vo.getId().equals(map.get(adapter.keyName).getDefaultVal())) {
                            vo.setIsConfirmed("1");
                            adapter.choose_map.put(vo.getId(), vo);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes only the visible fields; callers decide whether the committed times change too.
     */
    private void setTime(String startTime, String endTime) {
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }

    /**
     * Syncs the panel with an outside query: its times become committed and shown. The guide grid
     * takes getFileGuideType, the channel grid takes getFileMethodType, and other grids use key
     * "", which matches an option whose id is empty.
     */
    public void upDataScreenParams(QueryCustomerFilingListEntity entity) {
        startTime = entity.getStartTime();
        endTime = entity.getEndTime();
        setTime(startTime, endTime);
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter != null) {
                List<CodeVo> list = adapter.list;
                String key = "";
                if (adapter.keyName.equals("fileGuide")) {
                    fileGuide = entity.getFileGuideType();
                    key = fileGuide;
                } else if (adapter.keyName.equals("fileChannel")) {
                    fileChannel = entity.getFileMethodType();
                    key = fileChannel;
                }
                for (CodeVo vo : list) {
                    if (vo.getId().equals(key)) {
                        vo.setIsSelect("1");
                        vo.setIsConfirmed("");
                        // choose_map is cleared only when a matching id is found, and then holds
                        // just that entry.
                        adapter.choose_map.clear();
                        adapter.choose_map.put(vo.getId(), vo);
                    } else {
                        vo.setIsSelect("");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新时间和快速筛选
     *
     * @param startTime
     * @param endTime
     */
    private void upDataBtnSelectStatus(String startTime, String endTime) {
        // Sends "1" when both times equal today's system time, fileGuide is "1" and fileChannel is
        // empty, "2" for today with guide "1" and channel "2", otherwise "3". Times are matched by
        // string equality, so the picker text must use the TimeUtil format.
        if (Utility.isNotEmpty(startTime) && Utility.isNotEmpty(endTime)) {
            //选择的时间跨度为今天
            if (startTime.equals(TimeUtil.getSystemTime()) && endTime.equals(TimeUtil.getSystemTime())) {
                if ("1".equals(fileGuide) && fileChannel.equals("")) {
                    //快速筛选第一个
                    listener.upDataBtnSelectStatus("1");
                    return;
                } else if ("1".equals(fileGuide) && "2".equals(fileChannel)) {
                    //快速筛选第二个
                    listener.upDataBtnSelectStatus("2");
                    return;
                }
                listener.upDataBtnSelectStatus("3");
                //否则高级筛选:
            } else {
                listener.upDataBtnSelectStatus("3");
            }
        } else {
            listener.upDataBtnSelectStatus("3");
        }
    }


    /**
     * Closes both the start and the end picker.
     */
    public void dismissStartTime() {
        if (timePickerViewUtils != null) {
            timePickerViewUtils.dismissStartTime();
            timePickerViewUtils.dismissEndTime();
        }
    }
}
