/*
 * Records a new offline order or completes an existing one, in one of three modes chosen by
 * orderType: supplementing a quick order (1), recording a fresh offline order (2), or
 * supplementing a ticket-verification order (3). onEventReceived assigns orderType, orderId and
 * ticketRecordId, and onCreate reads them when it sets up the screen, so that event must arrive
 * first. Input fields and server responses write into orderDetailVO, and checkParams re-checks it
 * after each change to enable or disable the submit button. Submitting first requests an upload
 * token, then compresses and uploads the gallery photos, and qiNiuSuccess finally posts the
 * mode-specific order request. Response handlers close the progress, broadcast an event and close
 * the screen.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.ReplenishOrderGoodsListRecyclerAdapter;
import com.renbetix.stewardguide.order.entity.NewOfflineOrderDetailVO;
import com.renbetix.stewardguide.order.entity.OfflineOrderPicEntity;
import com.renbetix.stewardguide.order.entity.ReplenishOrderGoodsVO;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.VerificationTicketVO;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as its own click listener, network callback, photo-upload callback and photo-grid
 * delegate, so every asynchronous result comes back into methods of this activity on the instance
 * that started it.
 */
public class RecordOfflineOrderActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnQiNiuUploadingSuccessListener, BGASortableNinePhotoLayout.Delegate {

    private TextView tv_title_left;
    private TextView tv_title;
    private ImageView iv_customer_photo;
    private TextView tv_input_name;
    private TextView tv_customer_phone;
    private RelativeLayout mRelativeLayout_choose_customer;
    private RelativeLayout mRelativeLayout_customer_info;
    private TextView include_bottom;
    private TextView tv_name_next;
    private TextView tv_input_pay_time;
    private EditText et_money_amount;
    private EditText et_number;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRelativeLayout_replenish_goods_info;
    private View line_goods;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    private EditText et_remark;
    private TextView tv_pay_amount;

    private TextView tv_ticket_hint;
    private TextView tv_ticket_money;
    private RelativeLayout mRelativeLayout_ticket;
    private RelativeLayout tips;

    /**
     * 1, 2 or 3 selects the title, field locking and initial request in getTypeToTitle, and which
     * submit API qiNiuSuccess calls; any other value leaves the title unset and submits nothing.
     */
    public int orderType;
    /**
     * orderId is only used in mode 1, and ticketRecordId only in mode 3.
     */
    private String orderId;
    private String ticketRecordId;
    /**
     * checkParams needs at least one of customerId or cid to be non-empty; setCustomerInfo fills
     * both from the chosen or server-supplied customer.
     */
    private String customerId;
    private String cid;
    private TFocusCustomerVO selectorCustomer;
    private String reciverName;
    private String reciverPhone;
    /**
     * Starts as an empty object; the text watchers and the picker write into it, and the mode-1
     * detail response replaces it outright with the server copy.
     */
    private NewOfflineOrderDetailVO orderDetailVO = new NewOfflineOrderDetailVO();
    private TimePickerView pvTime;
    private ReplenishOrderGoodsListRecyclerAdapter adapter;

    /**
     * Every photo returned by the chooser, each wrapped with its local File; qiNiuSuccess later
     * sends only the entries whose URL is non-empty.
     */
    private List<CommodityFileVO> list = new LinkedList<>();
    /**
     * Holds only the paths from the latest chooser result; the photo layout already keeps the
     * earlier ones, so only these are appended.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Number of photos currently shown; photo() lets the chooser add at most 9 - size more, e.g. 4
     * shown allows 5.
     */
    public int size = 0;
    /**
     * Sum of goodsNum over orderGoodsList, rebuilt by calculateQuantity and compared against the
     * declared quantity on submit.
     */
    private BigDecimal totalQuantity = BigDecimal.ZERO;
    private List<ReplenishOrderGoodsVO> orderGoodsList = new ArrayList<>();

    /**
     * Photos in grid display order that have a local file and no URL; used both for the preview
     * screen and as the upload queue.
     */
    List<CommodityFileVO> previewList = new ArrayList<>();
    /**
     * Both come from the token response and are passed to every upload call in compressPic.
     */
    private String spaceAddress;
    private String token;
    public ExecutorService singleThreadExecutor;

    /**
     * Views must be bound by init before anything touches them. getTypeToTitle runs before
     * fillView so that mode 2's default pay time is shown. The text watchers are attached last, so
     * this first fillView's setText calls do not fire them; later fillView calls from network
     * responses do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_offline_order);
        init();
        setCustomerInfo(selectorCustomer, true);
        setAdapter();
        setListener();
        setTimeChoose();
        getTypeToTitle();
        fillView();
        setEditListener();
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_customer_photo = $(R.id.iv_customer_photo);
        tv_input_name = (TextView) findViewById(R.id.tv_input_name);
        tv_customer_phone = (TextView) findViewById(R.id.tv_customer_phone);
        mRelativeLayout_choose_customer = (RelativeLayout) findViewById(R.id.mRelativeLayout_choose_customer);
        mRelativeLayout_customer_info = $(R.id.mRelativeLayout_customer_info);
        tv_name_next = $(R.id.tv_name_next);
        mRelativeLayout_ticket = $(R.id.mRelativeLayout_ticket);
        tv_ticket_money = $(R.id.tv_ticket_money);

        tv_input_pay_time = (TextView) findViewById(R.id.tv_input_pay_time);
        et_money_amount = (EditText) findViewById(R.id.et_money_amount);
        et_number = (EditText) findViewById(R.id.et_number);

        mRecyclerView = $(R.id.mRecycler);
        mRelativeLayout_replenish_goods_info = $(R.id.mRelativeLayout_replenish_goods_info);
        line_goods = $(R.id.line_goods);

        mPhotosSnpl = findViewById(R.id.snpl_moment_add_photos);
        et_remark = $(R.id.et_remark);
        tv_pay_amount = $(R.id.tv_pay_amount);

        tv_ticket_hint = $(R.id.tv_ticket_hint);

        include_bottom = $(R.id.include_bottom);

        tips = $(R.id.tips);

        // The 9-photo cap matches the 9 - size allowance computed in photo().
        mPhotosSnpl.setMaxItemCount(9);
    }

    /**
     * Modes 1 and 3 lock the pay time and fetch existing data, whose response lands in onSucceed
     * and refills the fields. Mode 1 also locks amount and quantity. Mode 2 only shows the tips
     * view and defaults the pay time to now.
     */
    private void getTypeToTitle() {
        switch (orderType) {
            // 补充快捷下单订单信息
            case 1:
                tv_title.setText("补充订单信息");
                setPayTimeStyle();
                setInputStyle();
                Api.quickOrderReplenishDetail(this, this, null, orderId);
                break;
            // 录线下单
            case 2:
                tv_title.setText("录线下单");
                tips.setVisibility(View.VISIBLE);
                setOrderEntity();
                break;
            // 补充核销券订单信息
            case 3:
                tv_title.setText("补充订单信息");
                setPayTimeStyle();
                setTicketStyle();
                Api.getVerificationTicketInfoById(this, this, ticketRecordId);
                break;
        }
    }

    /**
     * A pay time of 0 or less shows an empty field. A missing amount shows empty in the input but
     * "0.00" in the summary, and the discount label keeps its prefix even when there is no
     * discount value. Ends with checkParams so the button follows the refilled data.
     */
    private void fillView() {
        tv_input_pay_time.setText(orderDetailVO.getPayTime() > 0 ? TimeUtil.getTime1(orderDetailVO.getPayTime()) : "");
        et_money_amount.setText(Utility.isNotEmpty(orderDetailVO.getPayAmount()) ? (orderDetailVO.getPayAmount() + "") : "");
        tv_pay_amount.setText(Utility.isNotEmpty(orderDetailVO.getPayAmount()) ? (orderDetailVO.getPayAmount() + "") : "0.00");
        et_number.setText(Utility.isNotEmpty(orderDetailVO.getQuantityAmount()) ? (orderDetailVO.getQuantityAmount() + "") : "");
        tv_ticket_money.setText("优惠￥ " + (Utility.isNotEmpty(orderDetailVO.getTicketPreferential()) ? orderDetailVO.getTicketPreferential() : ""));
        checkParams();
    }

    /**
     * A disabled view gets no clicks, so the picker cannot be opened; the arrow drawable is
     * removed to match.
     */
    private void setPayTimeStyle() {
        tv_input_pay_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_input_pay_time.setEnabled(false);
    }

    private void setInputStyle() {
        et_money_amount.setEnabled(false);
        et_number.setEnabled(false);
    }

    private void setTicketStyle() {
        mRelativeLayout_ticket.setVisibility(View.VISIBLE);
        tv_ticket_hint.setVisibility(View.VISIBLE);
    }

    /**
     * New records default to the current moment so checkParams' nonzero pay-time rule is met
     * without user action.
     */
    private void setOrderEntity() {
        orderDetailVO.setPayTime(System.currentTimeMillis());
    }

    /**
     * The picker shows year, month, day, hour and minute, not seconds, and its upper bound is the
     * clock at build time.
     */
    private void setTimeChoose() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejected dates keep the previous pay time; checkParams still runs in both
                // branches.
                if (date.getTime() <= System.currentTimeMillis()) {
                    orderDetailVO.setPayTime(date.getTime());
                    tv_input_pay_time.setText(TimeUtil.getTime1(orderDetailVO.getPayTime()));
                } else {
                    showToast("选择的时间不能超过系统当前时间");
                }
                checkParams();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText("完成")
                .setRangDate(startDate, endDate)
                .build();
        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * The adapter holds the same orderGoodsList reference, so additions made in onEventReceived
     * appear once calculateQuantity calls notifyDataSetChanged.
     */
    private void setAdapter() {
        if (list != null && list.size() > 0) {
            mPhotosSnpl.addMoreData(imgList);
        }

        adapter = new ReplenishOrderGoodsListRecyclerAdapter(this, orderGoodsList);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Both customer rows share one handler; setCustomerInfo keeps only one of them visible at a
     * time.
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
        mRelativeLayout_choose_customer.setOnClickListener(this);
        mRelativeLayout_customer_info.setOnClickListener(this);
        tv_input_pay_time.setOnClickListener(this);
        mRelativeLayout_replenish_goods_info.setOnClickListener(this);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        photo();
    }

    /**
     * The tile is removed first, then the first list entry whose local path or URL equals the
     * tile's string. size is re-read from the layout, so deleting one of 3 photos lets the chooser
     * allow 7 again.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);

        for (int i = 0; i < list.size(); i++) {
            CommodityFileVO localPhotoVO = list.get(i);
            if ((localPhotoVO.getFile() != null && localPhotoVO.getFile().getPath().equals(model)) || (!Utility.isEmpty(localPhotoVO.getUrl()) && localPhotoVO.getUrl().equals(model))) {
                list.remove(i);
                break;
            }
        }
        size = mPhotosSnpl.getItemCount();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        gridViewClick(position);
    }

    @Override
    public void onClick(View v) {
        // Each case ends with break, so a failed check shows one toast and never reaches loadData.
        switch (v.getId()) {
            // Clears the listed earlier screens before closing this one, the same cleanup as the
            // system back key.
            case R.id.tv_title_left:
                closeAct();
                closeActivity();
                break;
            case R.id.tv_input_pay_time:
                pvTime.show();
                break;
            case R.id.include_bottom:
                if (singleThreadExecutor == null) {
                    singleThreadExecutor = Executors.newSingleThreadExecutor();
                }
                // Checks run in order: amount format, goods total, then pay time. The submit
                // button is only enabled once checkParams has seen a nonzero amount.
                if (!StringUtils.isPrice(orderDetailVO.getPayAmount() + "")) {
                    showToast("实付金额不能超过2位小数");
                    break;
                }
                else if (totalQuantity.compareTo(BigDecimal.ZERO) > 0 && totalQuantity.compareTo(orderDetailVO.getQuantityAmount()) != 0) {
                    showToast("成交件数与添加商品总件数不一致");
                    break;
                }
                else if (orderDetailVO.getPayTime() > System.currentTimeMillis()) {
                    showToast("选择的支付日期不能超过当前系统时间");
                    break;
                } else {
                    loadData();
                }
                break;
            // 支付人信息选择
            case R.id.mRelativeLayout_choose_customer:
            // Both rows open the same customer chooser with keyType "080", whether or not a
            // customer is already shown.
            case R.id.mRelativeLayout_customer_info: {
                Intent intent = new Intent(this, RecordOfflineChooseCustomerActivity.class);
                intent.putExtra("keyType", "080");
                startActivity(intent, this);
                break;
            }
            case R.id.mRelativeLayout_replenish_goods_info:
                if (orderDetailVO != null) {
                    Intent intent = new Intent(this, ReplenishOrderGoodsActivity.class);
                    // Passes the quantity still unassigned to goods, e.g. declared 5 with 3
                    // already added sends 2; intValue drops any fraction. When the quantity is
                    // blank or not positive, no limit is sent.
                    if (Utility.isNotEmpty(orderDetailVO.getQuantityAmount()) && (orderDetailVO.getQuantityAmount().compareTo(BigDecimal.ZERO) > 0)) {
                        intent.putExtra("quantity", orderDetailVO.getQuantityAmount().subtract(totalQuantity).intValue());
                    }
                    startActivity(intent, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Enables submit only when a customer id or cid is present and amount, quantity and pay time
     * are all set and not zero. Every field change and server fill calls this.
     */
    private void checkParams() {
        if ((Utility.isEmpty(customerId) && Utility.isEmpty(cid))
                || Utility.isEmpty(orderDetailVO.getPayAmount())
                || orderDetailVO.getPayAmount().compareTo(BigDecimal.ZERO) == 0
                || Utility.isEmpty(orderDetailVO.getQuantityAmount())
                || orderDetailVO.getQuantityAmount().compareTo(BigDecimal.ZERO) == 0
                || Utility.isEmpty(orderDetailVO.getPayTime())
                || orderDetailVO.getPayTime() == 0) {
            include_bottom.setEnabled(false);
        } else {
            include_bottom.setEnabled(true);
        }
    }

    /**
     * Being sticky, the last posted event of this type is also delivered when the activity
     * registers. Events arriving while finishing, or without a data map, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            Map<String, Object> eventData = event.getData();
            if (eventData == null) {
                return;
            }
            switch (event.getCode()) {
                // 成交客户选择
                case "029": {
                    selectorCustomer = (TFocusCustomerVO) eventData.get("tFocusCustomerVO");
                    setCustomerInfo(selectorCustomer, true);
                    break;
                }
                // Only stores the mode fields; it refreshes no view, so these values take effect
                // when onCreate reads them.
                case "046": {
                    // The map value must be an Integer, since unboxing any other type throws
                    // ClassCastException.
                    orderType = (int) eventData.get("orderType");
                    orderId = (String) eventData.get("orderId");
                    ticketRecordId = (String) eventData.get("ticketRecordId");
                    selectorCustomer = (TFocusCustomerVO) eventData.get("tFocusCustomerVO");
                    break;
                }
                // goodsNum is parsed from its string form, so a non-numeric value throws
                // NumberFormatException here. The list is then re-summed and its visibility
                // updated.
                case "020": {
                    ReplenishOrderGoodsVO orderGoodsVO = new ReplenishOrderGoodsVO();
                    orderGoodsVO.setGoodsDesc(eventData.get("goodsDesc") + "");
                    orderGoodsVO.setGoodsNum(new BigDecimal(eventData.get("goodsNum") + ""));
                    orderGoodsList.add(orderGoodsVO);
                    calculateQuantity();
                    break;
                }
            }
        }
    }

    /**
     * Shows the goods list and its divider only when the total is nonzero. It hides the "add
     * goods" row once the total reaches the declared quantity, e.g. declared 5 with goods 3 and 2.
     * The quantity watcher also calls this, so editing the quantity can bring the row back.
     */
    public void calculateQuantity() {
        if(orderDetailVO != null) {
            totalQuantity = BigDecimal.ZERO;
            for (ReplenishOrderGoodsVO goodsVO : orderGoodsList) {
                totalQuantity = totalQuantity.add(goodsVO.getGoodsNum());
            }
            if (!totalQuantity.equals(BigDecimal.ZERO)) {
                line_goods.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                line_goods.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            if (Utility.isNotEmpty(orderDetailVO.getQuantityAmount()) && (orderDetailVO.getQuantityAmount().compareTo(BigDecimal.ZERO) > 0) && totalQuantity.compareTo(orderDetailVO.getQuantityAmount()) >= 0) {
                mRelativeLayout_replenish_goods_info.setVisibility(View.GONE);
            } else {
                mRelativeLayout_replenish_goods_info.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null customer leaves the choose row visible, but the parameters are still re-checked.
     * isEdit false disables the info row and hides its arrow; getCustomerInfo uses it for
     * customers taken from server data. The copied name, phone, customerId and cid are what
     * qiNiuSuccess submits.
     */
    private void setCustomerInfo(TFocusCustomerVO selectorCustomer, boolean isEdit) {
        if (selectorCustomer != null) {
            mRelativeLayout_customer_info.setVisibility(View.VISIBLE);
            mRelativeLayout_choose_customer.setVisibility(View.GONE);
            if (!isEdit) {
                mRelativeLayout_customer_info.setEnabled(false);
                tv_name_next.setVisibility(View.GONE);
            }
            reciverName = selectorCustomer.getName();
            reciverPhone = selectorCustomer.getPhoneNo();
            customerId = selectorCustomer.getCustomerId();
            cid = selectorCustomer.getCid();
            tv_input_name.setText(reciverName);
            tv_customer_phone.setText(reciverPhone);
            ImageUtils.setImageUrlCir(this, selectorCustomer.getPhoto(), iv_customer_photo, R.mipmap.customer_default_avatar, 4);
        }
        checkParams();
    }

    /**
     * previewList is rebuilt first so the preview reflects the grid's current order and deletions.
     */
    private void gridViewClick(int position) {
        imgIndex();

        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("newCommodity", "newCommodity");
        intent.putExtra("list", (Serializable) previewList);
        intent.putExtra("position", position);
        startActivity(intent, this);
    }

    /**
     * Iterates in grid order from the layout rather than list order, so after drag-sorting, the
     * preview and upload indexes follow what the user sees. Each tile takes the first list entry
     * with the same file path and no URL.
     */
    private void imgIndex() {
        List<String> Pics = mPhotosSnpl.getData();
        previewList.clear();
        if (list != null && list.size() > 0) {
            for (int j = 0; j < Pics.size(); j++) {
                String content = Pics.get(j);
                // 本地图片路径
                for (CommodityFileVO picEntity : list) {
                    if (content.equals(picEntity.getFile().getPath()) && Utility.isEmpty(picEntity.getUrl())) {
                        previewList.add(picEntity);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The result returns through onActivityResult.
     */
    private void photo() {
        Intent intent = new Intent(RecordOfflineOrderActivity.this, ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片");
        intent.putExtra("can_add_image_size", 9 - size);
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }

    /**
     * Matches on resultCode, not requestCode. imgList is cleared so that only the newly returned
     * paths are appended, because the layout keeps earlier ones. An empty result appends nothing
     * and leaves size unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Urls.REQUEST_CODE_PHOTO_RESULT) {
            // 返回时的数据
            if (data != null) {
                List<ImageVO> backData = (List<ImageVO>) data.getSerializableExtra("list");
                imgList.clear();
                if (backData != null && backData.size() > 0) {
                    for (ImageVO vo : backData) {
                        addList(vo);
                        imgList.add(vo.getSourcePath());
                    }
                    size = list.size();
                }
                mPhotosSnpl.addMoreData(imgList);
            }
        }
    }

    /**
     * The File is set only when a source path exists, and every converted entry is tagged with
     * type "1".
     */
    private void addList(ImageVO backdata) {
        // 数据转化赋值
        CommodityFileVO photoBean = new CommodityFileVO();
        if (!Utility.isEmpty(backdata.getSourcePath())) photoBean.setFile(new File(backdata.getSourcePath()));
        if (!Utility.isEmpty(backdata.getThumbnailPath())) photoBean.setThumbnailUri(backdata.getThumbnailPath());
        photoBean.setPhotographFlag(backdata.getPiazhao());// 照相赋值
        photoBean.setType("1");// 类型设置
        list.add(photoBean);
    }

    //////////////////////////////////////////// 网络请求///////////////////////////////////////
    private void loadData() {
        showProgress();
        Map<String, String> map = HttpUtils.getParamsStrOk(HttpUtils.getMap());
        HttpUtils.post(Urls.GET_TOKEN, map, Urls.GET_TOKEN_ID, this, this);
    }

    /**
     * Each photo's index is its position string in previewList, and qiNiuSuccess copies it into
     * the picture list. Compression through Luban is asynchronous, so uploads start from its
     * callbacks in whatever order they finish.
     */
    public void compressPic() {
        for (int i = 0; i < previewList.size(); i++) {
            final CommodityFileVO vo = previewList.get(i);
            vo.setIndex(i+"");
            if (i == 0) {
                // Resets the static Api.i once per batch, before the first photo is handled.
                Api.i = 0;
            }
            if (vo.getFile() != null) {
                // ignoreBy(60) makes Luban skip compressing files under 60 KB. Compressed copies
                // go to the app photo directory.
                Luban.with(this)
                        .load(vo.getFile())
                        .ignoreBy(60)
                        .setTargetDir(ImageUtils.photoDic().getPath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                vo.setCompressFile(file);
                                // Each upload receives the batch size, previewList.size().
                                Api.newUploadQiNiu(spaceAddress, vo, token, previewList.size(),RecordOfflineOrderActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure closes the progress and shows the failure
                                // toast, while uploads of the other photos go on.
                                qiNiuFail();
                            }
                        }).launch();
            } else {
                Api.UploadQiNiu(RecordOfflineOrderActivity.this, spaceAddress, vo, token, previewList.size(),this);
            }
        }
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSucceed(JSONObject object, String whatAction) {
        switch (whatAction) {
            // 获取七牛token
            case Urls.GET_TOKEN_ID: {
                if (object != null) {
                    token = object.optString("token");
                    spaceAddress = object.optString("spaceUrl");
                    imgIndex();
                    if (previewList != null && previewList.size() > 0) {
                        compressPic();
                    } else {
                        qiNiuSuccess("");
                    }
                }
                break;
            }
            // 补录成功
            case Urls.RECORD_OFFLINE_ORDER_ID:
                closeProgress();
                if (!Utility.isEmpty(object.optString("mag")) && object.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("补录成功");
                    EventBusUtil.sendEvent(new Event<>("023"));
                    if(Utility.isEmpty(customerId)) {
                        EventBusUtil.sendEvent(new Event<>("021"));
                    }
                    closeActivity();
                } else {
                    showToast("补录失败");
                }
                break;
            // 提交补录订单信息
            case Urls.QUICK_ORDER_REPLENISH_ID:
                closeProgress();
                if (!Utility.isEmpty(object.optString("mag")) && object.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("提交成功");
                    EventBusUtil.sendEvent(new Event<>("019"));
                    closeAct();
                    closeActivity();
                }
                break;
            // 查询订单信息
            case Urls.QUICK_ORDER_REPLENISH_DETAIL_ID:
                closeProgress();
                BaseObjectBean offlineOrderDetailVOBaseObjectBean1 = (BaseObjectBean) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<NewOfflineOrderDetailVO>>() {
                }.getType());
                if (offlineOrderDetailVOBaseObjectBean1 != null) {
                    orderDetailVO = (NewOfflineOrderDetailVO) offlineOrderDetailVOBaseObjectBean1.getObj();
                    if (orderDetailVO != null) {
                        fillView();
                        getCustomerInfo(orderDetailVO.getCustomerHomeInfoRespVO());
                    }
                }
                break;
            // 查询核销券信息
            case Urls.VERIFICATION_TICKET_INFO_BY_ID_ID:
                closeProgress();
                BaseObjectBean<VerificationTicketVO> ticketBean = (BaseObjectBean) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<VerificationTicketVO>>() {
                }.getType());
                if (ticketBean != null) {
                    VerificationTicketVO ticketVO = ticketBean.getObj();
                    orderDetailVO.setCustomerId(ticketVO.getCustomerId());
                    orderDetailVO.setPayTime(ticketVO.getCreateDate());
                    if (ticketVO.getTicketInfoVO() != null) {
                        orderDetailVO.setTicketPreferential(ticketVO.getTicketNum().multiply(ticketVO.getTicketInfoVO().getFaceValue()));
                    }
                    getCustomerInfo(ticketVO.getCustomerInfoVO());
                    fillView();
                }
                break;
            // 提交核销券订单信息
            case Urls.REPLEISH_VERIFICATION_TICKET_ORDER_ID:
                closeProgress();
                if (!Utility.isEmpty(object.optString("mag")) && object.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("提交成功");
                    EventBusUtil.sendEvent(new Event<>("050"));
                    closeAct();
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    /**
     * Runs only when the order already carries a customerId and the server sent customer details.
     * It builds a TFocusCustomerVO from them and shows it as non-editable.
     */
    private void getCustomerInfo(CustomerInfoEntity customerInfoEntity) {
        if(Utility.isNotEmpty(orderDetailVO.getCustomerId()) && Utility.isNotEmpty(customerInfoEntity)) {
            TFocusCustomerVO tFocusCustomerVO = new TFocusCustomerVO();
            tFocusCustomerVO.setCustomerId(orderDetailVO.getCustomerId());
            tFocusCustomerVO.setCid(customerInfoEntity.getCid());
            tFocusCustomerVO.setName(customerInfoEntity.getName());
            tFocusCustomerVO.setPhoneNo(customerInfoEntity.getPhoneNo());
            tFocusCustomerVO.setPhoto(customerInfoEntity.getHeadimgurl());
            setCustomerInfo(tFocusCustomerVO, false);
        }
    }

    // 图片上传成功回调
    @Override
    public void qiNiuSuccess(final String reservationId) {
        List<OfflineOrderPicEntity> dataList = new LinkedList<>();
        for (CommodityFileVO vo : list) {
            if (!Utility.isEmpty(vo.getUrl())) {
                OfflineOrderPicEntity pic = new OfflineOrderPicEntity();
                pic.setIndex(vo.getIndex());
                pic.setPicUrl(vo.getUrl());
                dataList.add(pic);
            }
        }
        switch (orderType) {
            case 1:
                Api.quickOrderReplenish(this,  this, orderId, customerId, cid, JsonUtilComm.objectToJson(dataList), et_remark.getText().toString().trim(), JsonUtilComm.objectToJson(orderGoodsList));
                break;
            case 2:
                Api.recordOfflineOrder(this,  this, reciverName, reciverPhone, TimeUtil.getTime1(orderDetailVO.getPayTime()), orderDetailVO.getPayAmount() + "", orderDetailVO.getQuantityAmount() + "", customerId, cid, JsonUtilComm.objectToJson(dataList), et_remark.getText().toString().trim(), JsonUtilComm.objectToJson(orderGoodsList));
                break;
            case 3:
                Api.recordVerificationTicketOrder(this,  this, orderDetailVO.getPayAmount() + "", orderDetailVO.getQuantityAmount() + "", JsonUtilComm.objectToJson(dataList), et_remark.getText().toString().trim(), JsonUtilComm.objectToJson(orderGoodsList), ticketRecordId);
                break;
        }
    }

    // 图片上传失败回调
    @Override
    public void qiNiuFail() {
        closeProgress();
        showToast("图片上传失败");
    }

    private void setEditListener() {
        et_money_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputs = s.toString().trim();
                // Empty input (new BigDecimal("") throws too) or a non-number is stored as zero, so
                // payAmount never becomes null from typing. The summary shows "0.00" unless the
                // amount is positive.
                try {
                    orderDetailVO.setPayAmount(new BigDecimal(inputs));
                } catch (NumberFormatException e) {
                    orderDetailVO.setPayAmount(BigDecimal.ZERO);
                }
                // For example "12.5" shows 12.5, while an empty or non-numeric input shows "0.00".
                tv_pay_amount.setText((orderDetailVO.getPayAmount().compareTo(BigDecimal.ZERO) > 0 ?  orderDetailVO.getPayAmount() + "": "0.00"));
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputs = s.toString().trim();
                try {
                    // Same zero fallback as the amount field, e.g. "3" stores 3 and "" stores 0,
                    // which disables submit. calculateQuantity then recomputes whether the
                    // add-goods row is still needed.
                    orderDetailVO.setQuantityAmount(new BigDecimal(inputs));
                } catch (NumberFormatException e) {
                    orderDetailVO.setQuantityAmount(BigDecimal.ZERO);
                }
                calculateQuantity();
                checkParams();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Removes the named screens from ActivityTaskManager. It runs on both back paths and after
     * mode 1 and mode 3 submit successes, but not after a mode 2 record success.
     */
    private void closeAct() {
        ActivityTaskManager.removeActivity("QuickOrderActivity");
        ActivityTaskManager.removeActivity("ReceivingMoneyCodeActivity");
        ActivityTaskManager.removeActivity("QuickOrderSuccessActivity");
        ActivityTaskManager.removeActivity("VerificationTicketActivity");
        ActivityTaskManager.removeActivity("VerificationTicketWeChatCardActivity");
        ActivityTaskManager.removeActivity("VerificationTicketListActivity");
        ActivityTaskManager.removeActivity("VerificationTicketSuccessActivity");
        ActivityTaskManager.removeActivity("OfflineOrderDetailActivity");
    }

    @Override
    public void onBackPressed() {
        closeAct();
        super.onBackPressed();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
