/*
 * Shows one coupon ticket's details to a shopping guide. onCreate reads the ticket id, the status
 * and a ToolBoxEntity from the starting Intent, then Api.ticketInfo requests the detail with this
 * activity as the NetWorkListener. onSucceed parses the reply into entity, copies counts and brand
 * names onto it, builds the shareable TTicketInfoVO with createTicketInfo, and only then calls
 * fillView to write every label. The confirm, goods detail and customer list buttons read entity
 * and shareTicketInfo, so they act on loaded data only after the detail reply has arrived. The
 * share dialog sets clickShareDialog through ShareDialogListener, and onResume hands that flag to
 * ToolBoxUtils and keeps what it returns.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.TicketUtils;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;

import java.math.BigDecimal;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Acts as its own click, network and share-mode listener, so every callback works on the UI state
 * held in the fields below.
 */
public class TicketDetailActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, ShareDialogListener {

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_ticket_money)
    TextView tv_ticket_money;//红包面额
    @BindView(R.id.tv_ticket_full_cut)
    TextView tv_ticket_full_cut;//红包条件
    @BindView(R.id.tv_ticket_name)
    TextView tv_ticket_name;//红包名称
    @BindView(R.id.tv_ticket_customer)
    TextView tv_ticket_customer;//是否针对某些新客

    @BindView(R.id.tv_ticket_scope)
    TextView tv_ticket_scope;//红包使用范围
    @BindView(R.id.tv_ticket_time)
    TextView tv_ticket_time;//红包有效期
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;//批量发放按钮
    @BindView(R.id.tv_receive_number)
    TextView tv_receive_number;//领取量
    @BindView(R.id.tv_receive_info)
    TextView tv_receive_info;//领取量点击
    @BindView(R.id.tv_use_number)
    TextView tv_use_number;//使用量
    @BindView(R.id.tv_use_info)
    TextView tv_use_info;//使用量点击
    @BindView(R.id.tv_percentage)
    TextView tv_percentage;//百分比

    @BindView(R.id.tv_ticket_total_content)
    TextView tv_ticket_total_content;//发放总量
    @BindView(R.id.tv_ticket_get_content)
    TextView tv_ticket_get_content;//每人限领
    @BindView(R.id.tv_ticket_validity_content)
    TextView tv_ticket_validity_content;//红包有效期
    @BindView(R.id.tv_ticket_receive_validity_content)
    TextView tv_ticket_receive_validity_content;//领取有效期
    @BindView(R.id.tv_ticket_goods_content)
    TextView tv_ticket_goods_content;//商品范围
    @BindView(R.id.tv_ticket_goods_detail)
    TextView tv_ticket_goods_detail;//商品详情
    @BindView(R.id.tv_ticket_brand_content)
    TextView tv_ticket_brand_content;//商品品牌
    @BindView(R.id.tv_ticket_limit_content)
    TextView tv_ticket_limit_content;//叠加额度
    @BindView(R.id.tv_ticket_remark_content)
    TextView tv_ticket_remark_content;//备注
    @BindView(R.id.tv_customer_num_btn)
    TextView tv_customer_num_btn;//新客领取名单按钮
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;//RMB符号
    @BindView(R.id.tv_customer_num_content)
    TextView tv_customer_num_content;//新客数

    @BindView(R.id.mRelativeLayout_goods_detail)
    RelativeLayout mRelativeLayout_goods_detail;
    @BindView(R.id.mRelativeLayout_customer_num_btn)
    RelativeLayout mRelativeLayout_customer_num_btn;//新客领取名单按钮

    /**
     * Ticket detail parsed from the ticketInfo reply. It stays null until onSucceed receives it,
     * and fillView and most click cases check it before use.
     */
    private CreateTicketVO entity;
    /**
     * Share payload built from entity by createTicketInfo. While it is null, the confirm button
     * opens no share dialog.
     */
    private TTicketInfoVO shareTicketInfo;
    /**
     * Rounded used-to-received rate in whole percent, recomputed on each fillView.
     */
    private int percentage = 0;
    /**
     * ticketStatus starts as the Intent extra and is replaced by the loaded ticket's own status.
     * brandNames comes from the top level of the detail reply, not from entity.
     */
    private String brandNames, ticketId, ticketStatus;
    /**
     * Passed on unchanged to the share dialog, the customer list screen and ToolBoxUtils.
     */
    private ToolBoxEntity paramsEntity;
    private ToolBoxUtils toolBoxUtils;
    /**
     * Set true when the user picks a share mode; onResume passes it to ToolBoxUtils and stores the
     * returned value back.
     */
    private boolean clickShareDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        // Views must be bound before init and setListener touch them.
        ButterKnife.bind(this);
        init();
        setListener();
        // ticketId is set by init just above, so this request must follow it. The reply arrives in
        // onSucceed, onFail or onError.
        Api.ticketInfo(this, this, ticketId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in init, which onCreate runs before the first onResume.
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }

    /**
     * Any extra missing from the Intent leaves its field null.
     */
    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        ticketId = getIntent().getStringExtra("ticketId");
        ticketStatus = getIntent().getStringExtra("ticketStatus");
        paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");
    }

    /**
     * Writes every label from entity. The status block at the end runs even when entity is null,
     * and then it uses the Intent's ticketStatus.
     */
    private void fillView() {
        if (entity != null) {
            ticketStatus = entity.getTicketStatus();
            tv_title.setText(entity.getTicketName());
            tv_ticket_money.setText(entity.getFaceValue() + "");
            // Type 1 has no spending threshold. Type 2 lets TicketUtils word the threshold from
            // useType and leastMoney. Type 3 does the same but shows the face value with a
            // discount suffix, so 8 becomes 8折. Any other type leaves the condition label as laid
            // out.
            switch (entity.getType()) {//红包类型
                case "1":
                    tv_ticket_full_cut.setText("无门槛红包");
                    break;
                case "2":
                    TicketUtils.ticketType(entity.getUseType(), entity.getLeastMoney(), tv_ticket_full_cut);
                    break;
                case "3":
                    tv_ticket_money.setText(entity.getFaceValue() + "折");
                    TicketUtils.ticketType(entity.getUseType(), entity.getLeastMoney(), tv_ticket_full_cut);
                    break;
            }
            tv_ticket_name.setText(entity.getTicketName());
            // An empty usingRange is treated as a partial range, so the goods detail row stays
            // visible.
            if (Utility.isNotEmpty(entity.getUsingRange())) {
                if (entity.getUsingRange().equals("1")) {//使用范围 1-全部商品 2-部分商品
                    tv_ticket_scope.setText("全场通用");
                    mRelativeLayout_goods_detail.setVisibility(View.GONE);
                } else {
                    tv_ticket_scope.setText("部分商品可用");
                    mRelativeLayout_goods_detail.setVisibility(View.VISIBLE);
                }
            } else {
                tv_ticket_scope.setText("部分商品可用");
                mRelativeLayout_goods_detail.setVisibility(View.VISIBLE);
            }

            // The customer hint shows only for type 0 (new customers) or type 2 (added customers).
            // For type 2 the count label reads, for example, 12名顾客.
            if (Utility.isNotEmpty(entity.getCustType()) && (entity.getCustType().equals("0") || entity.getCustType().equals("2"))) {//针对顾客：0-新客专用  1-全部顾客  2-添加顾客
                tv_ticket_customer.setVisibility(View.VISIBLE);
                tv_ticket_customer.setText(TicketUtils.getTicketCustomerHint(entity.getCustType(), entity.getTagLimit()));
                tv_customer_num_content.setText(entity.getCustType().equals("0") ? "新顾客专用" : entity.getCustomerCount() + "名顾客");
            } else {
                tv_ticket_customer.setVisibility(View.GONE);
                tv_customer_num_content.setText("全部顾客");
            }
            // Only added-customer tickets show the receiver list row.
            mRelativeLayout_customer_num_btn.setVisibility("2".equals(entity.getCustType()) ? View.VISIBLE : View.GONE);
            // A dynamic description, when present, replaces the fixed begin/end range.
            tv_ticket_time.setText(Utility.isNotEmpty(entity.getDynamicDesc()) ? entity.getDynamicDesc() : TimeUtil.getTime2(entity.getBeginTime()) + "至" + TimeUtil.getTime2(entity.getEndTime()) + "可使用");
            tv_receive_number.setText(Utility.isNotEmpty(entity.getSheetSent()) ? entity.getSheetSent() : "0");
            tv_use_number.setText(Utility.isNotEmpty(entity.getSheetUsed()) ? entity.getSheetUsed() : "0");

            // Guards the division: an empty or zero received count gives 0%. Example: 8 received
            // and 3 used gives 3 / 8 * 100 = 37.5, which Math.round makes 38.
            if (Utility.isNotEmpty(entity.getSheetSent()) && !entity.getSheetSent().equals("0")) {
                float send = Float.parseFloat(entity.getSheetSent());
                float used = Utility.isNotEmpty(entity.getSheetUsed()) ? Float.parseFloat(entity.getSheetUsed()) : 0;
                percentage = Math.round(used / send * 100);
            } else {
                percentage = 0;
            }
            tv_percentage.setText(percentage + "%");
            // An empty total means there is no issue limit.
            tv_ticket_total_content.setText(Utility.isNotEmpty(entity.getSheetTotal()) ? entity.getSheetTotal() + " 张" : "不限量");
            tv_ticket_get_content.setText(Utility.isNotEmpty(entity.getSheetReceiveLimit()) ? entity.getSheetReceiveLimit() + " 张" : "0 张");
            // A begin time of zero or less means the receive window follows the benefit's own
            // claim time, so no dates are formatted.
            if(entity.getReceiveBeginTime()<=0){
                tv_ticket_receive_validity_content.setText("以权益领取时间为准");
            }else{
                tv_ticket_receive_validity_content.setText(TimeUtil.getTime1(entity.getReceiveBeginTime()) + " 至 " + TimeUtil.getTime1(entity.getReceiveEndTime()));
            }
            tv_ticket_validity_content.setText(Utility.isNotEmpty(entity.getDynamicDesc()) ? entity.getDynamicDesc() : TimeUtil.getTime1(entity.getBeginTime()) + " 至 " + TimeUtil.getTime1(entity.getEndTime()));
            // An empty usingRange maps to "", which matches neither case. That leaves the goods
            // and brand labels unchanged, while the scope row above still says partial.
            switch (Utility.isNotEmpty(entity.getUsingRange()) ? entity.getUsingRange() : "") {//使用范围 1-全部商品 2-部分商品
                case "1":
                    tv_ticket_goods_content.setText("全部商品（部分特价折扣商品除外）");
                    tv_ticket_brand_content.setText("全部品牌");
                    break;
                case "2":
                    // goodsCount and brandNames are filled in onSucceed before fillView runs.
                    tv_ticket_goods_content.setText(entity.getGoodsCount() + " 款商品");
                    tv_ticket_brand_content.setText(Utility.isNotEmpty(brandNames) ? brandNames : "");
                    break;
            }
            tv_ticket_limit_content.setText(entity.getSheetLimit() + " 张");
            tv_ticket_remark_content.setText(Utility.isNotEmpty(entity.getRemark()) ? entity.getRemark() : "");
        }
        // Status 1 keeps the confirm button. Any other status hides it and greys the amount, the
        // currency sign and the condition text.
        if (Utility.isNotEmpty(ticketStatus) && ticketStatus.equals("1")) {
            tv_affirm.setVisibility(View.VISIBLE);
        } else {
            tv_affirm.setVisibility(View.GONE);
            tv_rmb.setTextColor(ContextCompat.getColor(this, R.color.color66));
            tv_ticket_money.setTextColor(ContextCompat.getColor(this, R.color.color66));
            tv_ticket_full_cut.setTextColor(ContextCompat.getColor(this, R.color.color66));
        }
    }

    /**
     * All buttons share onClick, which dispatches by view id.
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        tv_ticket_goods_detail.setOnClickListener(this);
        tv_receive_info.setOnClickListener(this);
        tv_use_info.setOnClickListener(this);
        tv_customer_num_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case either finishes, opens a dialog, or fills intent. The single start call at the
        // end launches whichever screen was chosen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_affirm://批量发放
                // Added-customer tickets go to the customer list for sending. Every other ticket
                // opens the share dialog with content type 5, which needs shareTicketInfo to
                // exist.
                if (entity != null && "2".equals(entity.getCustType())) {
                    intent = new Intent(this, MarketingTicketCustomerListActivity.class);
                    intent.putExtra("paramsEntity", paramsEntity);
                    intent.putExtra("ticketId", entity.getTicketId());
                } else {
                    if (shareTicketInfo != null) {
                        // This local shadows the entity field for the rest of the block.
                        ShareDialogEntity entity = new ShareDialogEntity();//此类用于存储要分享的内容需要的字段
                        entity.setContentType("5");
                        entity.settTicketInfoVO(shareTicketInfo);
                        ShareDialogUtils.startShareDialog(this, null, entity, paramsEntity);//开启分享弹框
                    }
                }
                break;
            case R.id.tv_ticket_goods_detail:
                if (entity != null) {
                    intent = new Intent(this, TicketGoodsListActivity.class);
                    intent.putExtra("ticketId", entity.getTicketId());
                }
                break;
            case R.id.tv_customer_num_btn://新客领取列表
                intent = new Intent(this, MarketingTicketCustomerListActivity.class);
                intent.putExtra("ticketId", entity.getTicketId());
                intent.putExtra("paramsEntity", paramsEntity);
                break;
        }
        if (intent != null) {
            startActivity(intent, this);
        }
    }

    /**
     * Copies the fields the share dialog needs from entity, so it must run only after entity is
     * non-null. An empty leastMoney becomes BigDecimal.ZERO, while faceValue is converted as
     * given.
     */
    private void createTicketInfo() {
        shareTicketInfo = new TTicketInfoVO();
        shareTicketInfo.setTicketId(entity.getTicketId());
        shareTicketInfo.setTicketName(entity.getTicketName());
        shareTicketInfo.setFaceValue(new BigDecimal(entity.getFaceValue()));
        shareTicketInfo.setLeastMoney(Utility.isNotEmpty(entity.getLeastMoney()) ? new BigDecimal(entity.getLeastMoney()) : BigDecimal.ZERO);
        shareTicketInfo.setType(entity.getType());
        shareTicketInfo.setUseType(entity.getUseType());
        shareTicketInfo.setTemplateCode(entity.getTemplateCode());
        shareTicketInfo.setEndTime(entity.getEndTime());
        shareTicketInfo.setDynamicDesc(entity.getDynamicDesc());
    }

    @Override
    public void onSucceed(JSONObject result, String action) {
        // Progress is closed first on every reply, even for actions this switch ignores.
        closeProgress();
        String mag;
        // "000204" returns ticket detail and "000202" returns a delete result.
        switch (action) {
            case Urls.TICKET_INFO_ID:
                mag = result.optString("mag");
                // If parsing gives null, nothing is drawn and the page keeps its layout defaults.
                entity = JsonParse.getTicketInfo(result);
                if (entity != null) {
                    // These counts sit beside the ticket object in the reply, so they are copied
                    // onto entity here.
                    entity.setStoreCount(result.optString("storeCount"));
                    entity.setGoodsCount(result.optString("goodsCount"));
                    entity.setBrandCount(result.optString("brandCount"));
                    brandNames = result.optString("brandNames");
                    // Order matters: the counts and shareTicketInfo must be in place before
                    // fillView runs and before the confirm button can share.
                    createTicketInfo();
                    fillView();
                }
                break;
            case Urls.DELETE_TICKET_ID:
                mag = result.optString("mag");
                // Only an mag equal to MAG_SUCCESS counts as a delete. Anything else leaves the
                // page open without a message.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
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

    @Override//分享方式点击事件
    public void clickShareModeListener() {
        clickShareDialog = true;
    }
}
