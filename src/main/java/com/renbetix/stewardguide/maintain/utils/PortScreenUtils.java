/*
 * Builds and shows a drop-down filter panel with three option grids, loads each grid's options
 * from a bundled JSON file, and writes the confirmed choices into the shared
 * QueryPortListScreenParams. Each option carries a selection flag and a pending flag. Taps and
 * reset only mark pending changes, the confirm button applies them, and closing the panel without
 * confirming discards them. The adapters sit in adapterList in a fixed order that getQuickFilter
 * maps onto date type, date range and sent status. After confirming, the listener is told to
 * re-query, and the trigger view's selected state shows whether any filter is active.
 */
package com.renbetix.stewardguide.maintain.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.goods.adapter.GoodsScreenAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.maintain.entity.QueryPortListScreenParams;
import com.renbetix.stewardguide.maintain.listener.PortScreenListener;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PortScreenUtils implements View.OnClickListener, PopupWindow.OnDismissListener{

    private MainPopupWindow screenPop;
    private TextView tv_screen;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private View screenView;
    private QueryPortListScreenParams portListScreenParams;
    private PortScreenListener listener;
    /**
     * Option lists filled from the JSON file; each one also backs one grid's adapter.
     */
    private List<GoodsScreenVO> portTypeScreen = new ArrayList<>();
    private List<GoodsScreenVO> portTimeScreen = new ArrayList<>();
    private List<GoodsScreenVO> greetingSendStatusScreen = new ArrayList<>();
    /**
     * Scratch copy of one adapter's chosen options, cleared and refilled for each adapter so
     * entries can be removed from the adapter's map while looping over the copy.
     */
    private List<GoodsScreenVO> chooseList = new ArrayList<>();
    /**
     * Order is type, time, send status; getQuickFilter relies on indices 0, 1 and the rest
     * matching those request parameters.
     */
    private List<GoodsScreenAdapter> adapterList = new ArrayList<>();

    @BindView(R.id.mGridView_classify) NoScrollGridView mGridView_type;
    @BindView(R.id.mGridView_quick) NoScrollGridView mGridView_time;
    @BindView(R.id.mGridView_living) NoScrollGridView mGridView_send;
    @BindView(R.id.tv_reset) TextView tv_reset;
    @BindView(R.id.tv_affirm) TextView tv_affirm;

    public PortScreenUtils(TextView tv_screen, BaseActivity activity, LayoutInflater inflater, View screenView,
                               QueryPortListScreenParams portListScreenParams, PortScreenListener listener) {
        this.tv_screen = tv_screen;
        this.activity = activity;
        this.inflater = inflater;
        this.screenView = screenView;
        this.portListScreenParams = portListScreenParams;
        this.listener = listener;

        // Order matters: the views must be bound in createScreenDialog before setAdapter and
        // setScreenListener touch them, and the option lists must be filled before the adapters
        // wrap them.
        intDate();
        createScreenDialog();
        setAdapter();
        setScreenListener();
    }

    /**
     * 初始化数据源列表
     */
    private void intDate() {
        InitCustomerDataUtils util = new InitCustomerDataUtils(activity);
        // All three lists come from the same asset file, each under its own key.
        util.getNameAndTypeList(activity, portTypeScreen, "screenParamsFile.json", "portTypeScreen");
        util.getNameAndTypeList(activity, portTimeScreen, "screenParamsFile.json", "portTimeScreen");
        util.getNameAndTypeList(activity, greetingSendStatusScreen, "screenParamsFile.json", "greetingSendStatusScreen");
    }

    /**
     * 创建筛选dialog,并显示
     */
    private void createScreenDialog() {
        View viewDialog = inflater.inflate(R.layout.dialog_port_screen, null, false);
        // Binding fills the grid and button fields from the inflated layout, so anything that uses
        // them has to run after this line.
        ButterKnife.bind(this, viewDialog);
        screenPop = new MainPopupWindow(viewDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(screenPop, screenView);

        // The panel is shown here, before setAdapter runs, so on this first call the adapter
        // refresh inside showScreenDialog loops over an empty list.
        showScreenDialog();
    }

    /**
     * 为表格配置数据适配器
     */
    private void setAdapter() {
        GoodsScreenAdapter typeAdapter = new GoodsScreenAdapter(activity, portTypeScreen, true);
        mGridView_type.setAdapter(typeAdapter);

        GoodsScreenAdapter timeAdapter = new GoodsScreenAdapter(activity, portTimeScreen, true);
        mGridView_time.setAdapter(timeAdapter);

        GoodsScreenAdapter sendAdapter = new GoodsScreenAdapter(activity, greetingSendStatusScreen, true);
        mGridView_send.setAdapter(sendAdapter);

        adapterList.add(typeAdapter);
        adapterList.add(timeAdapter);
        adapterList.add(sendAdapter);
    }

    /**
     * 设置筛选弹框点击事件
     */
    private void setScreenListener() {
        tv_reset.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }

    /**
     * 设置筛选dialog的样式
     */
    private void setDialogStyle(MainPopupWindow popupWindow, View v) {
        popupWindow.setFocusable(true);
        //设置背景，主要是为了点击外围能消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置一个缓慢弹出的动画效果
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        //设置一个稍微透明一点的背景
        popupWindow.setDarkColor(Color.parseColor("#2F000000"));
        popupWindow.resetDarkPosition();
        //在所选view下方显示半透明背景
        popupWindow.darkBelow(v);
        // Every dismissal, including the one after confirming, runs onDismiss.
        popupWindow.setOnDismissListener(this);
    }

    /**
     * 显示筛选dialog
     */
    public void showScreenDialog() {
        if (screenPop != null) {
            screenPop.showAsDropDown(screenView);
        }

        // Refreshing on each show redraws the grids after a dismiss has rolled back unconfirmed
        // changes, since onDismiss does not notify the adapters itself.
        if (adapterList != null) {
            for (GoodsScreenAdapter adapter : adapterList) {
                //用于实现单选多选的刷新
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                resetQuickFilter();
                break;
            case R.id.tv_affirm:
                getQuickFilter(true);
                if (listener != null) {
                    listener.quickScreen();
                }
                // Dismissing triggers onDismiss, so a second, non-confirming pass follows. By then
                // this pass has cleared every pending selection flag, so it keeps the options
                // still marked selected and drops the rest.
                screenPop.dismiss();
                break;
        }
    }

    /**
     * 筛选界面消失，重置筛选条件
     */
    @Override
    public void onDismiss() {
        //当筛选的弹窗消失， 将筛选项又重新赋值给筛选项集合
        getQuickFilter(false);
    }

    /**
      *筛选点击确定时或弹框消失时获取筛选状态
     * @param isAffirm 是否确认点击
     */
    private void getQuickFilter(boolean isAffirm) {
        // Handles each adapter in turn; the index i decides which request parameter receives that
        // group's joined types.
        for (int i = 0;i < adapterList.size(); i++) {
            GoodsScreenAdapter adapter = adapterList.get(i);
            if (adapter != null) {
                chooseList.clear();
                //将筛选选择到的筛选值添加到新筛选值集合中
                chooseList.addAll(adapter.choose_map.values());
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < chooseList.size(); j++) {
                    GoodsScreenVO screenVO = chooseList.get(j);
                    //设置确认状态
                    if (isAffirm) {
                        // A pending flag of "1" means a pending selection. Any other non-empty
                        // value means a pending deselection, for example "2" written by reset, and
                        // that option is dropped from both the copy and the map.
                        if (Utility.isNotEmpty(screenVO.getIsConfirmed())) {
                            if (screenVO.getIsConfirmed().equals("1")) { //若确认状态为选择，则直接更改选择状态为选择
                                screenVO.setIsSelect("1");
                                screenVO.setIsConfirmed("");
                            } else { //若确认状态为取消，则既更改状态为取消，又要将筛选值和adapter中的删除掉
                                screenVO.setIsSelect("");
                                chooseList.remove(j);
                                adapter.choose_map.remove(screenVO.getType());

                                //删除元素后，数量减一,相对应的下标也要减1
                                j--;
                            }
                        }

                        //选择状态代表选中
                        if (Utility.isNotEmpty(screenVO.getIsSelect())) {
                            if (screenVO.getIsSelect().equals("1")) {
                                // Each selected type is prefixed with a comma; types 3 and 5 build
                                // ",3,5", which is trimmed to "3,5" below.
                                sb.append("," + screenVO.getType());
                            }
                        }
                    } else {
                        // Without confirmation, pending changes are rolled back. A pending
                        // selection is removed, an option already selected stays with its pending
                        // flag cleared, and anything else is removed from the map.
                        if (screenVO.getIsConfirmed().equals("1")) {
                            chooseList.remove(j);
                            adapter.choose_map.remove(screenVO.getType());

                            //删除元素后，数量减一,相对应的下标也要减1
                            j--;

                            //当筛选条件的选择状态为选择，则将确认状态设置为空，否则将该值删除
                        } else if ((Utility.isNotEmpty(screenVO.getIsSelect())) && screenVO.getIsSelect().equals("1")) {
                            screenVO.setIsConfirmed("");
                        } else {
                            chooseList.remove(j);
                            adapter.choose_map.remove(screenVO.getType());

                            //删除元素后，数量减一,相对应的下标也要减1
                            j--;
                        }
                    }

                }

                // Request parameters change only on confirm; a dismiss pass leaves them as they
                // were.
                if (isAffirm) {
                    if (sb.length() > 0) {
                        // Drops the leading comma. An empty builder is left as it is, so that
                        // group's parameter becomes the empty string and it no longer counts
                        // toward the active check.
                        sb.deleteCharAt(0);
                    }

                    // Index 0 is the type grid, 1 the time grid, and anything later the
                    // send-status grid.
                    if (i == 0) {
                        portListScreenParams.setDateType(sb.toString());
                    } else if (i == 1) {
                        portListScreenParams.setDateRange(sb.toString());
                    } else {
                        portListScreenParams.setIsSent(sb.toString());
                    }
                }

                //设置筛选按钮是否选中状态
                if (Utility.isNotEmpty(portListScreenParams.getDateType()) || Utility.isNotEmpty(portListScreenParams.getDateRange())
                        || Utility.isNotEmpty(portListScreenParams.getIsSent())) {
                    // The trigger view is selected while any of the three parameters is non-empty.
                    // This check runs once per adapter, so the result after the last adapter is
                    // what remains.
                    tv_screen.setSelected(true);
                } else {
                    tv_screen.setSelected(false);
                }
            }
        }
    }
    /**
     * 重置快捷筛选为空值
     */
    private void resetQuickFilter() {
        // Reset only marks pending changes. Nothing reaches the request parameters until confirm
        // runs getQuickFilter(true), and a dismiss without confirming undoes it.
        for (GoodsScreenAdapter adapter : adapterList) {
            if (adapter != null) {
                chooseList.clear();
                //将筛选选择到的筛选值添加到新筛选值集合中
                chooseList.addAll(adapter.choose_map.values());
                boolean hasEmptyFilter = false;
                for (int i = 0; i < chooseList.size(); i++) {
                    GoodsScreenVO screenVO = chooseList.get(i);
                    // An option with an empty type is the group's catch-all choice; it becomes a
                    // pending selection unless it is already selected. Every other chosen option
                    // becomes a pending deselection with flag "2".
                    if (Utility.isEmpty(screenVO.getType())) {
                        hasEmptyFilter = true;
                        if (!screenVO.getIsSelect().equals("1")) {
                            screenVO.setIsConfirmed("1");
                        } else {
                            screenVO.setIsConfirmed("");
                        }
                    } else {
                        screenVO.setIsConfirmed("2");
                    }
                }
                //若选择集合中没有为空项，则从adapter的list中获取为空项，将状态设置为选择，并添加到map中
                if (!hasEmptyFilter) { //当screenList集合不存在全部选项要特殊处理
                    // If the catch-all option was not among the chosen ones, it is looked up in
                    // the adapter's full list and put into the map as a pending selection. That
                    // way, after reset the group shows it chosen if the list has one.
                    if (adapter.list != null) {
                        for (GoodsScreenVO filterVO: adapter.list) {
                            if (Utility.isEmpty(filterVO.getType())) {
                                filterVO.setIsConfirmed("1");
                                adapter.choose_map.put(filterVO.getType(), filterVO);
                            }
                        }
                    }
                }
                // Redraws the grid so the pending states are visible before the user confirms.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
