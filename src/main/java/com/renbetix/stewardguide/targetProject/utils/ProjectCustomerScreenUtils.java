/*
 * Shows a drop-down filter popup under a parent view and turns the user's picks into entries of a
 * caller-supplied map. createScreenDialog binds the layout's views, builds and shows the popup,
 * and registers listeners. It then loads the filter conditions for the project type from an asset
 * JSON file into list and hands that list to ProjectScreenAdapter. The adapter's map of chosen
 * CodeVo items per condition key is the shared state. Reset marks items as pending, confirm
 * commits them into screenParamsMap and notifies the listener, and a dismissal rolls back whatever
 * marks are still uncommitted.
 */
package com.renbetix.stewardguide.targetProject.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.adapter.ProjectScreenAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetEntity;
import com.renbetix.stewardguide.targetProject.listener.ProjectCustomerScreenListener;
import com.renbetix.stewardguide.views.BirthdayRangeSelectionView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述 客户筛选
 */
public class ProjectCustomerScreenUtils implements View.OnClickListener, PopupWindow.OnDismissListener, BirthdayRangeSelectionView.OnChangeListener {
    /**
     * The view fields stay package-private so ProjectCustomerScreenUtils_ViewBinding can assign
     * them; they are null until createScreenDialog binds the layout.
     */
    RecyclerView mRecyclerView;
    TextView tv_reset;
    TextView tv_affirm;
    TextView tv_birthday_date;
    LinearLayout mLinearLayout_birthday_date;
    BirthdayRangeSelectionView birthday_range;
    private View parentView;
    private Context context;
    private MainPopupWindow screenPop;
    /**
     * Filter conditions parsed from the asset JSON; the adapter receives this same list, and
     * resetQuickFilter reads each condition's key, default id and content from it.
     */
    private List<CustomerScreenVO> list = new ArrayList();
    /**
     * Scratch copy of one key's chosen items, reused per key so items can be removed from the
     * adapter's map while the copy is walked.
     */
    private List<CodeVo> chooseList = new ArrayList<CodeVo>();
    private ProjectScreenAdapter adapter;
    private ProjectCustomerScreenListener screenListener;
    /**
     * Owned by the caller; confirming writes one chosen id per condition key into it.
     */
    private Map<String, String> screenParamsMap;
    private ProjectTargetEntity entity;

    /**
     * Only stores its arguments; nothing is shown until createScreenDialog runs.
     */
    public ProjectCustomerScreenUtils(Context context, ProjectCustomerScreenListener screenListener, View parentView, ProjectTargetEntity entity, Map<String, String> screenParamsMap) {
        this.context = context;
        this.screenListener = screenListener;
        this.parentView = parentView;
        this.entity = entity;
        this.screenParamsMap = screenParamsMap;
    }

    /**
     * Order matters: the views exist only after ButterKnife.bind, the listeners need both them and
     * the popup, and list must be filled before setAdapter passes it to the adapter.
     */
    public void createScreenDialog(LayoutInflater inflater) {
        View customerScreenView = inflater.inflate(R.layout.dialog_project_customer_list_screen, null, false);
        ButterKnife.bind(this, customerScreenView);
        screenPop = new MainPopupWindow(customerScreenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(parentView);
        showCustomerScreenDialog();
        setScreenListener();
        // Project type "1" loads the stock-activation condition array; any other type, including
        // an empty one, loads the birthday array.
        getScreenFileList(context, list, (Utility.isNotEmpty(entity.getProjectType()) && entity.getProjectType().equals("1")) ? "projectStockActivationScreenArray" : "projectBirthdayScreenArray");
        setAdapter();
    }

    /**
     * ·设置样式
     */
    private void setDialogStyle(View parentView) {
        // A focusable popup with a background drawable set closes on an outside touch or the back
        // key, and that dismissal runs onDismiss.
        screenPop.setFocusable(true);
        screenPop.setBackgroundDrawable(new BitmapDrawable());
        screenPop.setAnimationStyle(android.R.style.Animation_Dialog);
        screenPop.setDarkStyle(-1);
        // The dim colour is a translucent black, and darkBelow gets the same anchor that the popup
        // drops from.
        screenPop.setDarkColor(Color.parseColor("#2F000000"));
        screenPop.resetDarkPosition();
        screenPop.darkBelow(parentView);
    }

    /**
     * ·设置监听
     */
    private void setScreenListener() {
        tv_reset.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        screenPop.setOnDismissListener(this);
        birthday_range.setOnChangeListener(this);
    }


    /*** 打开筛选*/
    public void showCustomerScreenDialog() {
        // Does nothing until createScreenDialog has created the popup.
        if (null != screenPop) {
            screenPop.showAsDropDown(parentView);
        }
    }

    /**
     * Called by birthday_range when its range changes; the range shows as "min - max", so "20" and
     * "30" give "20 - 30".
     */
    @Override
    public void cursorAge(String min, String max) {
        tv_birthday_date.setText(min + " - " + max);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm commits the pending marks into screenParamsMap before telling the listener,
            // so affirmScreen sees the new values. The dismiss that follows runs
            // getQuickFilter(false) on the committed state, which keeps selected items and drops
            // any unselected ones.
            case R.id.tv_affirm://确定
                getQuickFilter(true);
                if (null != screenListener) screenListener.affirmScreen();
                screenPop.dismiss();
                break;
            // Reset only marks items as pending; nothing reaches screenParamsMap unless confirm
            // follows.
            case R.id.tv_reset://重置
                resetQuickFilter();
                break;
        }
    }

    /**
     * Runs on every dismissal, including the one after confirm; without a prior confirm it rolls
     * back the pending marks and keeps only the committed selections.
     */
    @Override
    public void onDismiss() {
        getQuickFilter(false);
    }

    /**
     * Reads screenFile.json from assets, takes the array under tag and appends each element,
     * converted to CustomerScreenVO, to the given list. A missing file or tag, or an empty array,
     * adds nothing. Any exception, such as one from an element that is not an object, is printed
     * and ends the loop, and earlier entries are kept.
     */
    public Map<String, CustomerScreenVO> getScreenFileList(Context context, List<CustomerScreenVO> list, String tag) {
        LinkedHashMap<String, CustomerScreenVO> rtnMap = new LinkedHashMap<>();
        String json = Utility.getAssetJson("screenFile.json", context);
        try {
            if (Utility.isNotEmpty(json)) {
                JSONArray array = new JSONObject(json).optJSONArray(tag);
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        CustomerScreenVO customerScreenVO = JsonUtilComm.jsonToBean(array.optJSONObject(i).toString(), CustomerScreenVO.class);
                        if (null != list) list.add(customerScreenVO);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtnMap;
    }

    private void setAdapter() {
        // Only type "2" shows the birthday row.
        if (null != entity && "2".equals(entity.getProjectType())) {
            mLinearLayout_birthday_date.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(context, R.color.white, 0, R.dimen.divider_10));
        // The adapter gets the same list instance, and its map field, keyed by condition key and
        // then by item id, is what getQuickFilter and resetQuickFilter edit.
        adapter = new ProjectScreenAdapter(context, list);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * ·获取快捷筛选值
     */
    private void getQuickFilter(boolean isSubmit) {
        //获取Adapter里面选中的条件
        Map<String, Map<String, CodeVo>> maps = adapter.map;
        // Flags on each chosen CodeVo: isSelect "1" marks a committed choice, isConfirmed "1"
        // marks a pending addition, and any other non-empty isConfirmed marks a pending removal
        // (reset uses "2").
        for (String key : maps.keySet()) {
            if (Utility.isNotEmpty(key)) {
                // chooseList is a copy, so each removal is made from both it and the key's map,
                // and i-- keeps the index on the next unvisited item.
                chooseList.clear();
                chooseList.addAll(maps.get(key).values());
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo item = chooseList.get(i);
                    // Submit turns pending additions into selections, drops pending removals from
                    // the map and writes key to id for each remaining selection. For example, if A
                    // has isConfirmed "1" and B has isSelect "1" with isConfirmed "2", then A ends
                    // up selected, B leaves the map, and screenParamsMap maps the key to A's id.
                    if (isSubmit) {
                        if (Utility.isNotEmpty(item.getIsConfirmed())) {
                            if (item.getIsConfirmed().equals("1")) {
                                item.setIsSelect("1");
                                item.setIsConfirmed("");
                            } else {
                                item.setIsSelect("");
                                chooseList.remove(i);
                                maps.get(key).remove(item.getId());
                                i--;
                            }
                        }
                        // When several items under one key are selected, the one visited last
                        // overwrites the others in screenParamsMap.
                        if (Utility.isNotEmpty(item.getIsSelect()) && item.getIsSelect().equals("1")) {
                            //根据选择生成字符串
                            screenParamsMap.put(key, item.getId());
                        }
                    } else {
                        // Cancel discards a pending addition, keeps a selected item with its
                        // pending mark cleared, and removes an unselected item that has no pending
                        // addition.
                        if (Utility.isNotEmpty(item.getIsConfirmed()) && item.getIsConfirmed().equals("1")) {
                            chooseList.remove(i);
                            maps.get(key).remove(item.getId());
                            i--;
                        } else {
                            if (Utility.isNotEmpty(item.getIsSelect()) && item.getIsSelect().equals("1")) {
                                item.setIsConfirmed("");
                            } else {
                                chooseList.remove(i);
                                maps.get(key).remove(item.getId());
                                i--;
                            }
                        }
                    }
                }
            }
        }
    }

    /** ·重置筛选项 */
    private void resetQuickFilter() {
        // For each condition key, marks the default item as a pending addition unless it is
        // already selected, and every other item as a pending removal; a later confirm or dismiss
        // applies or rolls back these marks.
        if (null != birthday_range) {
            //恢复生日
            birthday_range.resetView();
        }
        Map<String, Map<String, CodeVo>> maps = adapter.map;
        // Only condition keys already in the adapter's map are touched; other conditions are left
        // as they are.
        for (String key : maps.keySet()) {
            if (Utility.isNotEmpty(key)) {
                chooseList.clear();
                chooseList.addAll(maps.get(key).values());
                // Set once any item in the key's map matches the condition's default id, so the
                // default need not be added from the condition's content.
                boolean keyIsNull = false;
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo item = chooseList.get(i);
                    boolean isDefault = false;
                    // Checks every condition in list; a default item that is already selected has
                    // its pending mark cleared instead of set.
                    for (CustomerScreenVO screenVO : list) {
                        if (screenVO.getConditionKey().equals(key) && screenVO.getDefaultVal().equals(item.getId())) {
                            if(!item.getIsSelect().equals("1")){
                                item.setIsConfirmed("1");
                            } else {
                                item.setIsConfirmed("");
                            }
                            keyIsNull = true; //KEY不为空
                            isDefault = true;
                        }
                    }
                    // getQuickFilter reads "2", like any non-empty value other than "1", as a
                    // pending removal.
                    if (!isDefault) {
                        item.setIsConfirmed("2");
                    }
                }
                // The default item is not in the map yet, so it is taken from the condition's
                // content, marked as a pending addition and put into the map under its id. For
                // example, with default "0" and only "3" chosen, "3" is marked "2" and "0" is
                // added marked "1", and a confirm then sends "0".
                if (!keyIsNull) {
                    //如果key为空， map里面没有添加数据
                    if (null != list) {
                        for (CustomerScreenVO screenVO : list) {
                            if (key.equals(screenVO.getConditionKey())) {
                                for (CodeVo codeVo : screenVO.getContent()) {
                                    if (codeVo.getId().equals(screenVO.getDefaultVal())) {
                                        codeVo.setIsConfirmed("1");
                                        //改变map
                                        maps.get(screenVO.getConditionKey()).put(codeVo.getId(), codeVo);
                                    }
                                }
                            }
                        }
                    }
                }
                // Refreshes the rows after each key so the new pending marks show.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
