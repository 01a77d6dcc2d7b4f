/*
 * Builds a coupon from a template passed in the launching Intent. The user edits its fields, picks
 * four times and the goods and store scope, and the result is validated and sent through Api.
 * onCreate runs init (views and extras), fillView (seeds createTicketVO and the form), setListener
 * (clicks and text watchers) and setTimeChoose (one shared time picker) in that order, because
 * each later step uses views or state set by an earlier one. onClick sets type and timeFlag before
 * showing the picker, and checkTicketTime reads them to decide which time to check and store.
 * createTicketVO is the shared state that the picker, scope dialogs, onActivityResult and radio
 * group write into and checkTicketParams finally reads.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.entity.TicketTemplateVO;
import com.renbetix.stewardguide.ticket.listener.TicketScopeListener;
import com.renbetix.stewardguide.ticket.listener.TicketTextWatcher;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 创建优惠券 Activity
 */
public class CreateTicketActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        NetWorkListener, OnAffirmOrCancelListener, TicketScopeListener {

    //true：开始时间  false：截止时间
    private boolean timeFlag = true;

    /**
     * Read and trimmed into createTicketVO by checkTicketParams; all but the name are paired with
     * a unit label through a TicketTextWatcher in setListener.
     */
    private EditText et_ticket_name_content,//优惠券名称
            et_ticket_face_content,//面值
            tv_ticket_condition_content,//最低使用金额
            et_ticket_total_content,//发放总量
            ev_ticket_get_content,//每人限领数量
            et_ticket_use_number_content;//每单限用数量
    private RadioGroup mRadioGroup;//使用规则
    private RadioButton rb_money, rb_number;//金额  件数
    /**
     * The four time labels only ever show values that checkTicketTime has accepted, so they always
     * match the times stored in createTicketVO.
     */
    private TextView tv_ticket_face_rmb, //面值单位
            tv_ticket_condition_unit,//最低使用金额单位
            tv_receive_ticket_start_time_content,//开始领取时间
            tv_receive_ticket_ent_time_content,//领取截止时间
            tv_ticket_start_time_content,//使用开始时间
            tv_ticket_ent_time_content;//使用截止时间
    /**
     * Checking it shows mRadioGroup and unchecking hides it, but unchecking does not reset the use
     * type already chosen.
     */
    private CheckBox mCheckBox;//最低使用价格选择
    /**
     * Its visibility decides whether checkTicketParams requires a minimum amount; fillView hides
     * it for type "1" templates.
     */
    private RelativeLayout mRelativeLayout_condition;//使用条件
    private TextView tv_goods_content;//可用商品
    private TextView tv_store_content;//可用店铺

    private EditText et_remark;//备注

    private TextView tv_create_ticket;//创建优惠券

    /**
     * Kept as a field, unlike the other watchers, because onCheckedChanged must change its hint
     * when the rule switches.
     */
    private TicketTextWatcher ticketTextWatcher;//多重Hint适配监听

    private TextView tv_ticket_total_unit, tv_ticket_get_unit, tv_ticket_use_number_unit;

    /**
     * A non-empty value makes the confirm callback delete by batch number instead of creating a
     * coupon.
     */
    private String ticketId;
    private TicketTemplateVO ticketTemplateBean;

    /**
     * Each dialog is built on the first tap and the same instance is reused afterwards, so its
     * state survives between openings.
     */
    private Dialog goodsDialog;//选择商品方式
    private Dialog storeDialog;//选择店铺方式

    /**
     * Collects every field as the user edits, picks and confirms; it is the object sent to
     * Api.createTicket.
     */
    private CreateTicketVO createTicketVO = new CreateTicketVO();

    /**
     * Captured once in init, so every default start time in fillView uses that same moment.
     */
    private Calendar calendar;

    private TextView tv_title;//标题
    private TextView tv_title_left;//返回 title_left


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ticket);

        init();
        //填充模板数据
        fillView();
        //监听
        setListener();
        //时间选择器
        setTimeChoose();
    }


    private void init() {
        // If the "bean" extra is missing this is null and fillView leaves the whole form empty.
        ticketTemplateBean = (TicketTemplateVO) getIntent().getSerializableExtra("bean");
        ticketId = getIntent().getStringExtra("ticketId");

        calendar = Calendar.getInstance();

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        et_ticket_name_content = (EditText) findViewById(R.id.et_ticket_name_content);
        et_ticket_face_content = (EditText) findViewById(R.id.et_ticket_face_content);
        tv_ticket_face_rmb = (TextView) findViewById(R.id.tv_ticket_face_rmb);
        tv_ticket_condition_content = (EditText) findViewById(R.id.tv_ticket_condition_content);
        tv_ticket_condition_unit = (TextView) findViewById(R.id.tv_ticket_condition_unit);
        et_ticket_total_content = (EditText) findViewById(R.id.et_ticket_total_content);
        tv_ticket_total_unit = (TextView) findViewById(R.id.tv_ticket_total_unit);
        ev_ticket_get_content = (EditText) findViewById(R.id.ev_ticket_get_content);
        tv_ticket_get_unit = (TextView) findViewById(R.id.tv_ticket_get_unit);
        et_ticket_use_number_content = (EditText) findViewById(R.id.et_ticket_use_number_content);
        tv_ticket_use_number_unit = (TextView) findViewById(R.id.tv_ticket_use_number_unit);

        tv_receive_ticket_start_time_content = (TextView) findViewById(R.id.tv_receive_ticket_start_time_content);
        tv_receive_ticket_ent_time_content = (TextView) findViewById(R.id.tv_receive_ticket_ent_time_content);
        tv_ticket_start_time_content = (TextView) findViewById(R.id.tv_ticket_start_time_content);
        tv_ticket_ent_time_content = (TextView) findViewById(R.id.tv_ticket_ent_time_content);

        mCheckBox = (CheckBox) findViewById(R.id.mCheckBox);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_money = (RadioButton) findViewById(R.id.rb_money);
        rb_number = (RadioButton) findViewById(R.id.rb_number);
        mRelativeLayout_condition = (RelativeLayout) findViewById(R.id.mRelativeLayout_condition);

        tv_goods_content = $(R.id.tv_goods_content);
        tv_store_content = $(R.id.tv_store_content);
        et_remark = $(R.id.et_remark);
        tv_create_ticket = $(R.id.tv_create_ticket);

    }


    /**
     * Seeds defaults only when a template exists; only ticketType "1" gets names, times, scope and
     * limits, while other types keep just the use type, type and template id.
     */
    private void fillView() {
        if (ticketTemplateBean != null) {
            tv_title.setText(getIntent().getStringExtra("titleName"));
            //初始默认赋值
            createTicketVO.setUseType("1");
            createTicketVO.setType(ticketTemplateBean.getTicketType());
            createTicketVO.setTicketTemplateId(ticketTemplateBean.getId());
            switch (ticketTemplateBean.getTicketType()) {
                case "1":
                    et_ticket_name_content.setText(ticketTemplateBean.getTemplateName());

                    // Begin times use the calendar captured in init; end times parse the same
                    // TimeUtil.getLastDay string that is shown, so label and stored value agree.
                    createTicketVO.setBeginTime(calendar.getTimeInMillis());
                    tv_ticket_start_time_content.setText(TimeUtil.getTime1(createTicketVO.getBeginTime()));
                    createTicketVO.setEndTime(TimeUtil.stringToLong2(TimeUtil.getLastDay()));
                    tv_ticket_ent_time_content.setText(TimeUtil.getLastDay());

                    createTicketVO.setReceiveBeginTime(calendar.getTimeInMillis());
                    tv_receive_ticket_start_time_content.setText(TimeUtil.getTime1(createTicketVO.getReceiveBeginTime()));
                    createTicketVO.setReceiveEndTime(TimeUtil.stringToLong2(TimeUtil.getLastDay()));
                    tv_receive_ticket_ent_time_content.setText(TimeUtil.getLastDay());

                    // Puts the cursor after the prefilled name; this assumes the template name is
                    // not null.
                    et_ticket_name_content.setSelection(ticketTemplateBean.getTemplateName().length());

                    tv_goods_content.setText("全部商品");
                    tv_store_content.setText("全部店铺");

                    // Empty strings, not null, mean "all"; checkTicketParams rejects only null
                    // ids, so these defaults pass validation.
                    createTicketVO.setGoodsIds("");
                    createTicketVO.setStoreIds("");

                    // With the condition row hidden, no minimum amount is required, and the
                    // amount-versus-face check is skipped because the amount stays empty.
                    mRelativeLayout_condition.setVisibility(View.GONE);
                    mCheckBox.setVisibility(View.GONE);

                    //每单限用数量固定为1 不可修改
                    et_ticket_use_number_content.setText("1");
                    et_ticket_use_number_content.setHint("");
                    // Removing the key listener keeps the fixed "1" but stops the user from
                    // editing it.
                    et_ticket_use_number_content.setKeyListener(null);
                    tv_ticket_use_number_unit.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);

        tv_create_ticket.setOnClickListener(this);
        tv_goods_content.setOnClickListener(this);
        tv_store_content.setOnClickListener(this);

        tv_receive_ticket_start_time_content.setOnClickListener(this);
        tv_receive_ticket_ent_time_content.setOnClickListener(this);
        tv_ticket_start_time_content.setOnClickListener(this);
        tv_ticket_ent_time_content.setOnClickListener(this);

        mRadioGroup.setOnCheckedChangeListener(this);

        //面值 与 单位做联动
        et_ticket_face_content.addTextChangedListener(new TicketTextWatcher(et_ticket_face_content, tv_ticket_face_rmb));

        ticketTextWatcher = new TicketTextWatcher(tv_ticket_condition_content, tv_ticket_condition_unit);

        tv_ticket_condition_content.addTextChangedListener(ticketTextWatcher);

        et_ticket_total_content.addTextChangedListener(new TicketTextWatcher(et_ticket_total_content, tv_ticket_total_unit));

        ev_ticket_get_content.addTextChangedListener(new TicketTextWatcher(ev_ticket_get_content, tv_ticket_get_unit));

        et_ticket_use_number_content.addTextChangedListener(new TicketTextWatcher(et_ticket_use_number_content, tv_ticket_use_number_unit));

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    mRadioGroup.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * type and timeFlag together tell the shared picker callback which of the four times is being
     * edited.
     */
    private String type = "1";//1：领取时间  2：使用时间
    private TimePickerView pvTime;

    /**
     * Raw picker values. They are copied into createTicketVO only after checkTicketTime accepts
     * them, so a rejected pick stays here while the label keeps the old value.
     */
    private long receiveStartTime;
    private long receiveEndTime;
    private long startTime;
    private long endTime;

    /**
     * One picker serves all four time labels, limited to the range from the current moment to a
     * fixed year.
     */
    private void setTimeChoose() {
        //可选范围：当前时间 至 2050年
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 1, 1);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The routing flags choose which raw field receives the pick, and checkTicketTime
                // then decides whether to commit it.
                if (timeFlag) {//开始时间
                    if (type.equals("1")) {//领取
                        receiveStartTime = date.getTime();
                    } else {//使用
                        startTime = date.getTime();
                    }
                } else {//结束时间
                    if (type.equals("1")) {//领取
                        receiveEndTime = date.getTime();
                    } else {//使用
                        endTime = date.getTime();
                    }
                }
                checkTicketTime();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 年月日时分
                .setSubmitText("完成")
                .setRangDate(startDate, endDate)
                .build();
        //定位
        pvTime.setDate(Calendar.getInstance());
    }

    //时间逻辑判断
    private void checkTicketTime() {
        // An empty result means the pick passed; the first failing rule in each else-if chain sets
        // the only message shown.
        String result = "";
        if (type.equals("1") && timeFlag) {//领取开始时间
            // A stored zero counts as "not set yet" and is skipped. Equal times are rejected: with
            // the receive end at 10:00, a receive start of 10:00 fails because end <= start.
            if (createTicketVO.getReceiveEndTime() != 0 && createTicketVO.getReceiveEndTime() <= receiveStartTime) {
                result = "开始领取时间不能晚于领取截止时间";
            } else if (createTicketVO.getBeginTime() != 0 && createTicketVO.getBeginTime() <= receiveStartTime) {
                result = "开始领取时间不能晚于开始使用时间";
            } else if (createTicketVO.getEndTime() != 0 && createTicketVO.getEndTime() <= receiveStartTime) {
                result = "开始领取时间不能晚于使用截止时间";
            }
            if (Utility.isNotEmpty(result)) {
                showToast(result);
                return;
            }
            createTicketVO.setReceiveBeginTime(receiveStartTime);
            tv_receive_ticket_start_time_content.setText(TimeUtil.getTime1(receiveStartTime));
        } else if (type.equals("1") && !timeFlag) {//领取截止时间
            // The receive end is checked against the receive start and the use end, but not
            // against the use start.
            if (createTicketVO.getReceiveBeginTime() != 0 && createTicketVO.getReceiveBeginTime() >= receiveEndTime) {
                result = "领取截止时间不可早于开始领取时间";
            } else if (createTicketVO.getEndTime() != 0 && createTicketVO.getEndTime() <= receiveEndTime) {
                result = "领取截止时间不能晚于使用截止时间";
            }
            if (Utility.isNotEmpty(result)) {
                showToast(result);
                return;
            }
            createTicketVO.setReceiveEndTime(receiveEndTime);
            tv_receive_ticket_ent_time_content.setText(TimeUtil.getTime1(receiveEndTime));
        } else if (type.equals("2") && timeFlag) {//使用开始时间
            // The use start must be strictly later than the receive start; a pick equal to it is
            // refused.
            if (createTicketVO.getReceiveBeginTime() != 0 && createTicketVO.getReceiveBeginTime() >= startTime) {
                result = "开始使用时间不可早于开始领取时间";
            } else if (createTicketVO.getEndTime() != 0 && createTicketVO.getEndTime() <= startTime) {
                result = "开始使用时间不能晚于使用截止时间";
            }
            if (Utility.isNotEmpty(result)) {
                showToast(result);
                return;
            }
            createTicketVO.setBeginTime(startTime);
            tv_ticket_start_time_content.setText(TimeUtil.getTime1(startTime));
        } else {//使用结束时间
            // The use end must come after every other set time; the first violated bound gives the
            // message and nothing is stored.
            if (createTicketVO.getReceiveBeginTime() != 0 && createTicketVO.getReceiveBeginTime() >= endTime) {
                result = "使用截止时间不可早于开始领取时间";
            } else if (createTicketVO.getReceiveEndTime() != 0 && createTicketVO.getReceiveEndTime() >= endTime) {
                result = "使用截止时间不可早于领取截止时间";
            } else if (createTicketVO.getBeginTime() != 0 && createTicketVO.getBeginTime() >= endTime) {
                result = "使用截止时间不可早于开始使用时间";
            }

            if (Utility.isNotEmpty(result)) {
                showToast(result);
                return;
            }
            createTicketVO.setEndTime(endTime);
            tv_ticket_ent_time_content.setText(TimeUtil.getTime1(endTime));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left://返回 title_left
                closeActivity();
                break;
            case R.id.tv_create_ticket://创建优惠券
                checkTicketParams();
                break;
            case R.id.tv_goods_content://可用商品
                // The first tap only builds the dialog through DialogUtils; later taps re-show the
                // cached one. "1" and "2" here match the cases in allGoods.
                if (goodsDialog == null) {
                    goodsDialog = DialogUtils.ticketScopeDialog(this, this, "1");
                } else {
                    goodsDialog.show();
                }
                break;
            case R.id.tv_store_content://可用店铺
                if (storeDialog == null) {
                    storeDialog = DialogUtils.ticketScopeDialog(this, this, "2");
                } else {
                    storeDialog.show();
                }
                break;
            case R.id.tv_receive_ticket_start_time_content://领取开始时间
                // The routing flags must be set before show so the picker callback stores into the
                // right field.
                type = "1";
                timeFlag = true;
                pvTime.show();
                break;
            case R.id.tv_receive_ticket_ent_time_content://领取结束时间
                type = "1";
                timeFlag = false;
                pvTime.show();
                break;
            case R.id.tv_ticket_start_time_content://使用开始时间
                type = "2";
                timeFlag = true;
                pvTime.show();
                break;
            case R.id.tv_ticket_ent_time_content://使用结束时间
                type = "2";
                timeFlag = false;
                pvTime.show();
                break;
        }
    }

    /**
     * Scope-dialog callback for "all": "1" resets goods and "2" resets stores to empty ids and
     * counts, which validation treats as chosen.
     */
    @Override
    public void allGoods(String type) {
        switch (type) {
            case "1"://全部商品
                tv_goods_content.setText("全部商品");
                createTicketVO.setGoodsIds("");
                createTicketVO.setGoodsCount("");
                break;
            case "2"://全部店铺
                tv_store_content.setText("全部店铺");
                createTicketVO.setStoreIds("");
                createTicketVO.setStoreCount("");
                break;
        }
    }

    //优惠卷创建，是所有的校验汇总
    private void checkTicketParams() {
        // Every field is copied into createTicketVO before validating, so it holds the latest
        // input even when a check fails.
        createTicketVO.setTicketName(et_ticket_name_content.getText().toString().trim());
        createTicketVO.setFaceValue(et_ticket_face_content.getText().toString().trim());
        createTicketVO.setLeastMoney(tv_ticket_condition_content.getText().toString().trim());
        createTicketVO.setSheetTotal(et_ticket_total_content.getText().toString().trim());
        createTicketVO.setSheetReceiveLimit(ev_ticket_get_content.getText().toString().trim());
        createTicketVO.setSheetLimit(et_ticket_use_number_content.getText().toString().trim());
        createTicketVO.setRemark(et_remark.getText().toString().trim());

        // Only the first failing check shows a toast; the confirmation dialog appears only if all
        // of them pass.
        if (Utility.isEmpty(createTicketVO.getTicketName())) {
            showToast("请输入券的名称");
        } else if (Utility.isEmpty(createTicketVO.getFaceValue())) {
            showToast("请输入券的面值");
        } else if (new BigDecimal(createTicketVO.getFaceValue()).compareTo(BigDecimal.ZERO) == 0) {
            showToast("券的面值不能为0");
        } else if (mRelativeLayout_condition.getVisibility() == View.VISIBLE && Utility.isEmpty(createTicketVO.getLeastMoney())) {
            showToast("请输入使用条件");
        } else if (createTicketVO.getUseType().equals("1") && Utility.isNotEmpty(createTicketVO.getLeastMoney()) && new BigDecimal(createTicketVO.getFaceValue()).compareTo(new BigDecimal(createTicketVO.getLeastMoney())) > 0) {
            showToast("面额不能大于券的最低使用金额");
        } else if (createTicketVO.getUseType().equals("2") && new BigDecimal(createTicketVO.getLeastMoney()).compareTo(BigDecimal.ZERO) == 0) {
            showToast("最低使用件数不能为0");
        } else if (Utility.isEmpty(createTicketVO.getSheetTotal())) {
            showToast("请输入发放总量");
        } else if (new BigDecimal(createTicketVO.getSheetTotal()).compareTo(BigDecimal.ZERO) == 0) {
            showToast("发放总量不能为0");
        } else if (Utility.isEmpty(createTicketVO.getSheetReceiveLimit())) {
            showToast("请输入每人限领数量");
        } else if (new BigDecimal(createTicketVO.getSheetReceiveLimit()).compareTo(BigDecimal.ZERO) == 0) {
            showToast("每人限领数量不能为0");
        } else if (Utility.isEmpty(createTicketVO.getSheetLimit())) {
            showToast("请输入每单限用数量");
        } else if (new BigDecimal(createTicketVO.getSheetLimit()).compareTo(BigDecimal.ZERO) == 0) {
            showToast("每单限用数量不能为0");
        } else if (createTicketVO.getReceiveBeginTime() == 0) {
            showToast("请选择开始领取时间");
        } else if (createTicketVO.getReceiveEndTime() == 0) {
            showToast("请选择领取截止时间");
        } else if (createTicketVO.getBeginTime() == 0) {
            showToast("请选择开始使用时间");
        } else if (createTicketVO.getEndTime() == 0) {
            showToast("请选择使用截止时间");
        } else if (createTicketVO.getGoodsIds() == null) {
            showToast("请选择可以商品");
        } else if (createTicketVO.getStoreIds() == null) {
            showToast("请选择可以店铺");
        } else {
            //弹框确定
            DialogUtils.hintCancel(this, "", "优惠券创建后无法修改只可删除，\n确认提交？", "取消", "确认", "", this);
        }
    }

    /**
     * The cancel button needs no action here.
     */
    @Override
    public void onDialogButton1(String title) {

    }

    /**
     * 确认提交回调
     */
    @Override
    public void onDialogButton2(String title) {
        // The presence of ticketId decides between deleting by batch number and sending the
        // collected createTicketVO.
        if (!Utility.isEmpty(ticketId)) {//已有批次：删除
            Api.deleteTicket(this, this, createTicketVO.getBatchNo());
        } else {//创建优惠券
            Api.createTicket(this, this, createTicketVO);
        }
    }

    /**
     * RadioGroup回调
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching the rule updates the use type, button padding, hint and unit together so they
        // stay consistent.
        switch (checkedId) {
            case R.id.rb_money://按金额
                createTicketVO.setUseType("1");
                // The selected button gets 14dp of left padding and the other gets none.
                setPadding(dp2px(14), 0);
                ticketTextWatcher.upDateHint("最低订单金额(元)");
                tv_ticket_condition_unit.setText("元");
                break;
            case R.id.rb_number://按件数
                createTicketVO.setUseType("2");
                setPadding(0, dp2px(14));
                ticketTextWatcher.upDateHint("最低订单件数(件)");
                tv_ticket_condition_unit.setText("件");
                break;
        }
        // Clears the entered condition, because a value typed for one unit would be wrong for the
        // other.
        tv_ticket_condition_content.setText("");
    }

    /**
     * Only the left padding changes; the top, right and bottom padding are set to zero.
     */
    private void setPadding(int moneyPadding, int numberPadding) {
        rb_money.setPadding(moneyPadding, 0, 0, 0);
        rb_number.setPadding(numberPadding, 0, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code tells apart the goods and store selection screens; their ids arrive
        // under different keys, but both send the count as "number".
        if (resultCode == 2028 && data != null) {//商品筛选回调
            String ids = data.getStringExtra("ids");
            String number = data.getStringExtra("number");

            // An empty selection is ignored, so the previous choice or the "all" default is kept.
            if (!Utility.isEmpty(ids)) {
                tv_goods_content.setText("已选 " + number + " 件");

                createTicketVO.setGoodsIds(ids);
                createTicketVO.setGoodsCount(number);
            }
        } else if (resultCode == 2029 && data != null) {//店铺筛选回调
            String storeIds = data.getStringExtra("storeIds");
            String count = data.getStringExtra("number");

            if (!Utility.isEmpty(storeIds)) {
                tv_store_content.setText("已选 " + count + " 家店铺");

                createTicketVO.setStoreIds(storeIds);
                createTicketVO.setStoreCount(count);
            }
        }
    }

    //创建优惠券 回调
    @Override
    public void onSucceed(JSONObject back, String what) {
        // The progress indicator is closed for every response before the result is checked.
        closeProgress();
        // Only the create response is handled: the screen closes when "mag" equals
        // Urls.MAG_SUCCESS, and any other outcome just leaves the form open.
        String mag = back.optString("mag");
        switch (what) {
            case Urls.CREATE_TICKET_ID:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("添加成功");
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
