/*
 * Builds and drives a drop-down customer filter panel: a popup holding one option grid per
 * CustomerScreenVO plus an optional age range slider, with reset and confirm buttons. The
 * constructor inflates and shows the popup, wires the buttons and slider to this object, then adds
 * the grids and keeps each grid's adapter in adapters. Choices live in each adapter's choose_map.
 * Reset only marks entries through isConfirmed; confirm commits those marks into the *Params
 * strings and hands them, with the age bounds, to CustomerScreenListener; and every dismissal
 * discards marks that were not committed. After each dismissal the external rl_screen view is set
 * selected when any committed filter differs from its default.
 */
package com.renbetix.stewardguide.customer.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.listener.OnClickMemberScreenListener;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.listener.CustomerScreenListener;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.utils.CreateCustomerScreenGridViewUtils;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.RangeSelectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:代客户拓展-客户筛选
 */

public class CustomerScreenUtils implements View.OnClickListener,PopupWindow.OnDismissListener,RangeSelectionView.OnChangeListener {
    private BaseActivity activity;
    private MainPopupWindow brandPop;
    private View brandView;
    /**
     * memberGradeView and memberGradeAdapter point to the grid whose condition key is memberGrade.
     * That grid starts hidden, and these public fields let outside code show it or change its
     * data.
     */
    public View memberGradeView;
    private LayoutInflater inflater;
    private List<CustomerScreenVO> list;
    /**
     * Adapters of the added grids, in the order of list. getQuickFilter, resetQuickFilter and
     * showBrandScreenDialog all walk this list.
     */
    private List<CustomerScreenAdapter> adapters = new ArrayList<>();
    private LinearLayout mLinearLayout;
    private CreateCustomerScreenGridViewUtils utils;
    private CustomerScreenListener listener;
    /**
     * Committed filter values, set only by getQuickFilter(true). exclusive and sex hold one option
     * id and the other three hold a comma-joined id list. Each stays null until its first confirm,
     * and onDismiss treats null as the default.
     */
    private String sexParams, memberParams, memberGradeParams,regimentStatusParams,exclusiveParams;
    /**
     * Scratch copy of one adapter's choose_map values. It is cleared and refilled per adapter so
     * that entries can be removed from the map while iterating.
     */
    private List<CodeVo> chooseList = new ArrayList<>();
    private TextView rl_screen;
    /**
     * Default option ids per filter key. resetQuickFilter re-selects these, and onDismiss compares
     * the committed values against them.
     */
    private String defaultRegimentStatus,defaultExclusive,defaultSex="",defaultMember="",defaultMemberGrade="";
    private ScrollView myScrollView;
    private RelativeLayout mRelativeLayout_age;
    private RangeSelectionView rsv_view;
    private TextView tv_age,tv_reset,tv_affirm;
    /**
     * Age bounds last reported by the range slider through cursorAge; they are passed unchanged on
     * confirm.
     */
    private String leftValue="",rightValue="";
    public CustomerScreenAdapter memberGradeAdapter;
   private boolean isCenturie;//为true时不显示年龄筛选
    /**
     * Set only when the activity implements OnClickMemberScreenListener. Otherwise it stays null
     * and the grids are built with a null listener.
     */
    private OnClickMemberScreenListener memberScreenListener;

    public CustomerScreenUtils(BaseActivity activity, LayoutInflater inflater, View brandView
            , List<CustomerScreenVO> list, CustomerScreenListener listener, String defaultRegimentStatus
            , String defaultExclusive, TextView rl_screen, boolean isCenturie){
        this.activity=activity;
        this.list=list;
        this.inflater=inflater;
        this.brandView=brandView;
        this.listener=listener;
        this.rl_screen=rl_screen;
        this.defaultRegimentStatus=defaultRegimentStatus;
        this.defaultExclusive=defaultExclusive;
        this.isCenturie=isCenturie;
        if (activity instanceof OnClickMemberScreenListener){
            this.memberScreenListener= (OnClickMemberScreenListener) activity;
        }
        // Order matters: createBrandDialog looks up the views that setScreenListener and
        // createChildGridView use. It also shows the popup, and at that point adapters is still
        // empty, so no grid refresh happens.
        createBrandDialog();
        setScreenListener();
        createChildGridView();
    }

    public void createBrandDialog() {
        View view = inflater.inflate(R.layout.dialog_customer_screen, null, false);
        brandPop = new MainPopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setDialogStyle(brandPop, brandView);
        showBrandScreenDialog();
        myScrollView= (ScrollView) view.findViewById(R.id.myScrollView);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.mLinearLayout);
        mRelativeLayout_age= (RelativeLayout) view.findViewById(R.id.mRelativeLayout_age);
        rsv_view= (RangeSelectionView) view.findViewById(R.id.rsv_view);
        tv_age= (TextView) view.findViewById(R.id.tv_age);
        tv_reset= (TextView) view.findViewById(R.id.tv_reset);
        tv_affirm= (TextView) view.findViewById(R.id.tv_affirm);
        // With isCenturie set, the age row keeps its layout visibility and the option area is
        // 295dp tall. Otherwise the age row is made visible and the area grows to 395dp to fit it.
        if (isCenturie){
            myScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MeasureWidthUtils.dp2px(295)));
        }else {
            mRelativeLayout_age.setVisibility(View.VISIBLE);
            myScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MeasureWidthUtils.dp2px(395)));
        }
    }
    private void setScreenListener() {
        tv_reset.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        rsv_view.setOnChangeListener(this);
    }
    /**
     * Makes the popup focusable with a background drawable and dims with a translucent black
     * overlay tied to brandView. Dismissal is routed to onDismiss so that every close recomputes
     * the filter state.
     */
    private void setDialogStyle(MainPopupWindow brandPop, View brandView) {
        brandPop.setFocusable(true);
        brandPop.setBackgroundDrawable(new BitmapDrawable());
        brandPop.setAnimationStyle(android.R.style.Animation_Dialog);
        brandPop.setDarkStyle(-1);
        brandPop.setDarkColor(Color.parseColor("#2F000000"));
        brandPop.resetDarkPosition();
        brandPop.darkBelow(brandView);
        brandPop.setOnDismissListener(this);
    }

    /**
     * Adds one grid per screen entry in list order, skipping entries whose helper yields no view,
     * so adapters only holds adapters of grids actually shown. The utils field is overwritten on
     * each pass and ends holding the last helper.
     */
    public void createChildGridView() {
        if (list.size() > 0) {
            for (CustomerScreenVO vo : list) {
                utils = new CreateCustomerScreenGridViewUtils(activity, inflater, vo,memberScreenListener);
                if (utils.getView() != null) {
                    mLinearLayout.addView(utils.getView());
                    adapters.add(utils.getAdapter());
                    if (vo.getConditionKey().equals("memberGrade")){
                        memberGradeView=utils.getView();
                        memberGradeView.setVisibility(View.GONE);
                        memberGradeAdapter=utils.getAdapter();
                    }
                }
            }
        }
    }


    /**
     * Refreshes every adapter after showing so the grids redraw the selection state left by the
     * previous confirm, reset or dismissal.
     */
    public void showBrandScreenDialog() {
        if (brandPop != null)
            brandPop.showAsDropDown(brandView);
        if (adapters != null && adapters.size() > 0) {
            for (CustomerScreenAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Commits pending marks before notifying the listener, and only then dismisses. The
            // dismissal runs onDismiss, which calls getQuickFilter(false) and updates the
            // rl_screen highlight.
            case R.id.tv_affirm:
                getQuickFilter(true);
                if (listener!=null){
                    listener.affirmScreen(regimentStatusParams,exclusiveParams,sexParams,memberParams,memberGradeParams,leftValue,rightValue);
                }
                brandPop.dismiss();
                break;
            // Reset only marks entries and keeps the popup open. The marks take effect on confirm
            // and are discarded if the popup is dismissed instead.
            case R.id.tv_reset:
                resetQuickFilter();
                break;
        }
    }

    @Override
    public void cursorAge(String leftText, String rightText) {
        tv_age.setText(leftText+" - "+rightText);
        leftValue=leftText;
        rightValue=rightText;
    }

    @Override
    public void onDismiss() {
        getQuickFilter(false);
        // The highlight is off only when all five values are null or equal their defaults. For
        // example, a committed sexParams that differs from defaultSex is enough on its own to turn
        // the highlight on.
        if ((exclusiveParams==null||exclusiveParams.equals(defaultExclusive))&&(regimentStatusParams==null||regimentStatusParams.equals(defaultRegimentStatus))
                &&(sexParams==null||sexParams.equals(defaultSex))&&(memberParams==null||memberParams.equals(defaultMember))
                &&(memberGradeParams==null||memberGradeParams.equals(defaultMemberGrade))){
            rl_screen.setSelected(false);
        }else {
            rl_screen.setSelected(true);
        }
    }

    /**
     * regulation true commits pending marks and rebuilds the *Params values; false discards them.
     * isConfirmed carries the marks set by resetQuickFilter: "1" means select on confirm and "2"
     * means drop on confirm.
     */
    private void getQuickFilter(boolean regulation){
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter!=null){
                chooseList.clear();
                chooseList.addAll(adapter.choose_map.values());

                // The i-- after each removal keeps the index on the element that shifted into slot
                // i, so no entry is skipped.
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo vo = chooseList.get(i);
                    if (regulation){
                        // On confirm, a "1" mark turns into a real selection. Any other non-empty
                        // mark deselects the entry and removes it from choose_map.
                        if (Utility.isNotEmpty(vo.getIsConfirmed())){
                            if (vo.getIsConfirmed().equals("1")){
                                vo.setIsSelect("1");
                                vo.setIsConfirmed("");
                            }else {
                                vo.setIsSelect("");
                                chooseList.remove(i);
                                adapter.choose_map.remove(vo.getId());
                                i--;
                            }
                        }
                        // exclusive and sex take a single id. If no selected entry is found, their
                        // previous value is kept.
                        if (Utility.isNotEmpty(vo.getIsSelect())&&vo.getIsSelect().equals("1")){
                            if (adapter.keyName.equals("exclusive")){
                                exclusiveParams=vo.getId();
                            }else if (adapter.keyName.equals("sex")){
                                sexParams=vo.getId();
                            }
                        }
                    }else {
                        // On dismissal, entries marked "1" by reset are removed. Selected entries
                        // lose any reset mark and stay, and unselected entries are removed, which
                        // restores the last confirmed selection.
                        if (Utility.isNotEmpty(vo.getIsConfirmed())&&vo.getIsConfirmed().equals("1")){
                            chooseList.remove(i);
                            adapter.choose_map.remove(vo.getId());
                            i--;
                        }else {
                            if (Utility.isNotEmpty(vo.getIsSelect())&&vo.getIsSelect().equals("1")){
                                vo.setIsConfirmed("");
                            }else {
                                chooseList.remove(i);
                                adapter.choose_map.remove(vo.getId());
                                i--;
                            }
                        }
                    }

                }
                // Multi-choice keys are rebuilt from what remains in choose_map after the loop, so
                // the removals above are reflected.
                if (regulation){
                    if (adapter.keyName.equals("regimentStatus")){
                        regimentStatusParams= getAppendId(adapter);
                    }else if (adapter.keyName.equals("member")){
                        memberParams= getAppendId(adapter);
                    }else if (adapter.keyName.equals("memberGrade")){
                        memberGradeParams= getAppendId(adapter);
                    }
                }
            }
        }

    }

    /**
     * Clears the age slider, then works through each grid. A default id that is not yet selected
     * is marked "1" and an already selected default gets an empty mark; every other chosen entry
     * is marked "2". Nothing is removed until getQuickFilter runs.
     */
    private void resetQuickFilter(){
        if (rsv_view!=null){
            rsv_view.resetView();
        }
        for (CustomerScreenAdapter adapter : adapters) {
            if (adapter!=null){
                chooseList.clear();
                chooseList.addAll(adapter.choose_map.values());
                boolean mark=false;
                for (int i = 0; i < chooseList.size(); i++) {
                    CodeVo vo = chooseList.get(i);
                    if ((adapter.keyName.equals("regimentStatus")&&vo.getId().equals(defaultRegimentStatus))||(adapter.keyName.equals("exclusive")&&vo.getId().equals(defaultExclusive))
                            ||(adapter.keyName.equals("sex")&&vo.getId().equals(defaultSex))||(adapter.keyName.equals("member")&&vo.getId().equals(defaultMember))
                            ||(adapter.keyName.equals("memberGrade")&&vo.getId().equals(defaultMemberGrade))){
                        if (!vo.getIsSelect().equals("1")){
                            vo.setIsConfirmed("1");
                        }else {
                            vo.setIsConfirmed("");
                        }
                        mark=true;
                    }else {
                        vo.setIsConfirmed("2");
                    }
                }
                // When the default was not among the chosen entries, it is looked up in the
                // adapter's full option list, marked "1" and put into choose_map so that confirm
                // can select it.
                if (!mark&&adapter.list!=null){
                    for (CodeVo vo:adapter.list){
                        if ((adapter.keyName.equals("regimentStatus")&&vo.getId().equals(defaultRegimentStatus))||(adapter.keyName.equals("exclusive")&&vo.getId().equals(defaultExclusive))
                                ||(adapter.keyName.equals("sex")&&vo.getId().equals(defaultSex))||(adapter.keyName.equals("member")&&vo.getId().equals(defaultMember))
                                ||(adapter.keyName.equals("memberGrade")&&vo.getId().equals(defaultMemberGrade))){
                            vo.setIsConfirmed("1");
                            adapter.choose_map.put(vo.getId(),vo);
                        }
                    }
                }
                // Redraws the grid so the pending marks are visible before confirm.
                adapter.notifyDataSetChanged();
            }
        }
        // Tells the activity about the reset through onClickMember with a blank CodeVo.
        if (memberScreenListener!=null){
            memberScreenListener.onClickMember(new CodeVo(),"",true);
        }
    }

    /**
     * Joins the ids in choose_map with commas in the map's iteration order. Ids 3 and 5 build
     * ",3,5", and dropping the leading comma gives "3,5"; an empty map gives an empty string.
     */
    private String getAppendId(CustomerScreenAdapter adapter) {
        StringBuilder appendId = new StringBuilder();
        for (CodeVo vo : adapter.choose_map.values()) {
            appendId.append("," + vo.getId());
        }
        if (appendId.length() > 0) {
            appendId.deleteCharAt(0);
        }
        return appendId.toString();
    }
}
