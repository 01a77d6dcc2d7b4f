/*
 * Shows a promotion activity's header (banner, name, countdown) above a paged list of customers,
 * and lets the user push the activity to them through a share dialog. The launch intent supplies
 * the promotion, whose id drives three requests: activity info, a page of customers filtered by
 * optType, and marking one customer as pushed. Each request reports back to onSucceed, onFail or
 * onError on this activity. Activity info sets endTime and starts the countdown, and endTime then
 * gates each per-customer push. Pushing a customer stores cid and opens the share dialog; after a
 * confirm dialog the push is marked and page one of the list is reloaded.
 */
package com.renbetix.stewardguide.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.promotion.adapter.PersonFilterAdapter;
import com.renbetix.stewardguide.promotion.adapter.PromotionPushPersonAdapter;
import com.renbetix.stewardguide.promotion.entity.PromotionActInfo;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionPushFilter;
import com.renbetix.stewardguide.promotion.entity.PromotionPushPerson;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 推送人员列表
 */

public class PromotionPushActivity extends BaseActivity implements ShareDialogListener, NetWorkListener,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    TextView tvHeaderTitle;
    TextView tvCountDown;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSecond;
    TextView tvPushTitle;
    TextView tvCount;
    @BindView(R.id.push)
    LinearLayout push;
    @BindView(R.id.btn_push)
    TextView btnPush;
    @BindView(R.id.swipe_target)
    RecyclerView rvPerson;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    ImageView ivBanner;
    PromotionPushPersonAdapter personAdapter;
    private MainPopupWindow popupWindow;

    private PromotionEntity entity;
    private String actId;
    private String cid;
    private String goodsModelCode;
    private String tagLimit;


    /**
     * initData reads the extras back under the same three keys, and the entity travels as a
     * Serializable.
     */
    public static void actionActivity(Context context, PromotionEntity entity, String goodsModelCode, String tagLimit) {
        Intent intent = new Intent(context, PromotionPushActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("goodsModelCode", goodsModelCode);
        intent.putExtra("tagLimit", tagLimit);
        context.startActivity(intent);
    }

    /**
     * The customer list is paged from 1. Load-more raises this first, and a failed or empty page
     * lowers it again, so it tracks the last page actually shown.
     */
    private int pageNum = 1;
    /**
     * Status code sent with each list request. It is null until a filter is applied, an empty
     * string after reset, or the code picked in the filter popup.
     */
    private String optType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_push);
        // initData must run first so that actId is set before fetchData sends it. initView must
        // run before fetchData so the header views exist when responses arrive.
        initData();
        initView();
        fetchData();
    }

    private void fetchData() {
        // Both requests are sent together, and onSucceed routes each response by its service code.
        getActInfo();
        getActInfoCustomerList();
    }

    private void getActInfo() {
        Api.getActInfo(this, this, actId);
    }

    private void getActInfoCustomerList() {
        Api.getActInfoCustomerList(this, this, actId, pageNum, optType);
    }

    /**
     * Marks the customer held in cid, which the last per-customer push set, as pushed for this
     * activity; on success onSucceed reloads page one.
     */
    private void pushStatus() {
        Api.customerMarkPush(this, this, cid, actId);
    }

    private View createHeader() {
        // The header views found here are the ones updateActInfoUI, the countdown ticks and the
        // customer count in onSucceed write to.
        View headView = getLayoutInflater().inflate(R.layout.layout_promotion_push_header, null);
        ivBanner = headView.findViewById(R.id.iv_banner);
        tvHeaderTitle = headView.findViewById(R.id.tv_title);
        tvCountDown = headView.findViewById(R.id.tv_count_down);
        tvHour = headView.findViewById(R.id.tv_hour);
        tvMinute = headView.findViewById(R.id.tv_minute);
        tvSecond = headView.findViewById(R.id.tv_second);
        tvPushTitle = headView.findViewById(R.id.tv_push_title);
        tvCount = headView.findViewById(R.id.tv_count);
        return headView;
    }

    private void initData() {
        // Without an entity, actId stays null and is still passed to every request.
        entity = (PromotionEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            actId = entity.getId();
        }
        goodsModelCode = getIntent().getStringExtra("goodsModelCode");
        tagLimit = getIntent().getStringExtra("tagLimit");
    }

    private void showShareDialog(boolean copyShow, boolean shareDone) {
        ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
        shareDialogEntity.setContentType("13");
        shareDialogEntity.setPromotionEntity(entity);
        shareDialogEntity.setGoodsModelCode(goodsModelCode);
        ShareDialogUtils.startShareDialog(this, null, shareDialogEntity, null, copyShow, shareDone);
    }

    private void copyText(String text) {
        StringUtils.copy(text, this);
    }

    private void showConfirmDialog() {
        // Only the second button records the push; the first does nothing here.
        DialogUtils.hintCancel(this, "提示", "请确认是否成功完成推送", "未完成", "已完成", null, new
                OnAffirmOrCancelListener() {
                    @Override
                    public void onDialogButton1(String id) {

                    }

                    @Override
                    public void onDialogButton2(String id) {
                        pushStatus();
                    }
                });
    }

    private void createPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_promotion_push_person_filter, null);
        GridView gv = view.findViewById(R.id.gv_push);
        TextView reset = view.findViewById(R.id.tv_reset);
        TextView affirm = view.findViewById(R.id.tv_affirm);
        // Each code becomes optType: an empty code means no status filter, and 0 to 3 each select
        // one status. The first entry is built with an extra true flag.
        final PersonFilterAdapter pushAdapter = new PersonFilterAdapter(this);
        ArrayList<PromotionPushFilter> list = new ArrayList<>();
        list.add(new PromotionPushFilter("全部", "", true));
        list.add(new PromotionPushFilter("未推送", "0"));
        list.add(new PromotionPushFilter("已推送", "1"));
        list.add(new PromotionPushFilter("已浏览", "2"));
        list.add(new PromotionPushFilter("已购买", "3"));
        pushAdapter.setData(list);
        gv.setAdapter(pushAdapter);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset reloads page one with no status filter but leaves the popup open.
                pushAdapter.reset();
                optType = "";
                pageNum = 1;
                getActInfoCustomerList();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply reads the checked code from the adapter and reloads from page one, so
                // earlier pages are not mixed with the new filter, then closes the popup.
                optType = pushAdapter.getCheckData();
                pageNum = 1;
                getActInfoCustomerList();
                popupWindow.dismiss();
            }
        });
        // The popup spans the full width, and its dimming is anchored to the same title bar it
        // later drops below.
        popupWindow = new MainPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#2F000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(findViewById(R.id.mRelativeLayout_title));
    }

    private void initView() {
        // Binding must come first, because every @BindView field used below is null until then.
        ButterKnife.bind(this);
        tvTitle.setText("请选择推送顾客");
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvTitleRight.setText("筛选");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createPopup already runs in initView, so this only builds the popup if that has
                // not happened.
                if (popupWindow == null) {
                    createPopup();
                }
                popupWindow.showAsDropDown(findViewById(R.id.mRelativeLayout_title));
            }
        });
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(false, false);
            }
        });
        personAdapter = new PromotionPushPersonAdapter(this);
        // Starting with an empty list gives the adapter a non-null list before the first page
        // arrives.
        personAdapter.setList(new ArrayList<PromotionPushPerson>());
        View header = createHeader();
        // The header has to be created here, before tvPushTitle is set further down.
        personAdapter.setHeaderView(header);
        personAdapter.setOnPushListener(new PromotionPushPersonAdapter.OnPushListener() {
            @Override
            public void onPush(PromotionPushPerson data) {
                // endTime is null until activity info arrives, so until then a push is refused as
                // if the activity had ended.
                if (checkEndTime()) {
                    cid = data.getCid();
                    // The customer's name is copied to the clipboard just before the share dialog
                    // opens for that customer.
                    copyText(data.getCustomerName());
                    showShareDialog(true, true);
                } else {
                    DialogUtils.hintConfirm(PromotionPushActivity.this, "活动已结束，无法推送", "", "我知道了", "",
                            new OnAffirmOrCancelListener() {
                                @Override
                                public void onDialogButton1(String id) {

                                }

                                @Override
                                public void onDialogButton2(String id) {

                                }
                            });
                }
            }
        });
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        rvPerson.setHasFixedSize(false);
        rvPerson.setNestedScrollingEnabled(false);
        rvPerson.setFocusable(false);
        rvPerson.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9, R.dimen
                .divider_1, 0, R.dimen.divider_left_15));
        rvPerson.setAdapter(personAdapter);
        // Building the popup now means the filter button normally finds it ready.
        createPopup();
        // A tag limit of "1" hides the bottom push bar and words the header as a closed list of
        // customers. Any other value, including null, shows the bar.
        if ("1".equals(tagLimit)) {
            push.setVisibility(View.GONE);
            tvPushTitle.setText("仅下列顾客可以参与");
        } else {
            push.setVisibility(View.VISIBLE);
            tvPushTitle.setText("推荐下列顾客参与");
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private boolean checkEndTime() {
        // Returns true only while endTime lies in the future. A null endTime, meaning activity
        // info has not loaded, returns false.
        if (endTime != null) {
            Date currentTime = new Date();
            return endTime.after(currentTime);
        }
        return false;
    }

    @Override
    public void clickShareModeListener() {
        // The share dialog calls back here, and the confirm dialog decides whether the push gets
        // marked.
        showConfirmDialog();
    }

    @Override
    public void onSucceed(JSONObject result, String serviceCode) {
        closeProgress();
        // Both loading indicators are cleared on every response, whichever request it answers.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        String mag = result.optString("mag");
        // Only a mag equal to the success code counts as success; anything else shows the server's
        // msg as a toast.
        if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
            JSONObject obj = result.optJSONObject("obj");
            int index = -1;
            // An unknown service code leaves index at -1, and the second switch then does nothing.
            switch (serviceCode) {
                case Urls.GET_ACT_INFO_ID:
                    index = 0;
                    break;
                case Urls.CUSTOMER_MARK_PUSH_ID:
                    index = 1;
                    break;
                case Urls.GET_ACT_INFO_CUSTOMER_LIST_ID:
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    updateActInfoUI(parseActInfo(obj));
                    break;
                case 1:
                    pageNum = 1;
                    getActInfoCustomerList();
                    break;
                case 2:
                    long total = obj.optLong("total");
                    tvCount.setText("共" + total + "人");
                    List<PromotionPushPerson> list = parseCustomerList(obj);
                    // Page one replaces the list and later pages append. An empty later page is
                    // undone by stepping pageNum back: loading page 3 with no rows leaves pageNum
                    // at 2, so the next load-more asks for page 3 again.
                    if (pageNum > 1) {
                        if (Utility.isEmpty(list)) {
                            pageNum--;
                        } else {
                            personAdapter.addList(list);
                        }
                    } else {
                        personAdapter.setList(list);
                    }
                    break;
            }
        } else {
            // A rejected customer page rolls back the load-more increment. The other requests
            // leave pageNum alone.
            if (Urls.GET_ACT_INFO_CUSTOMER_LIST_ID.equals(serviceCode) && pageNum > 1) {
                pageNum--;
            }
            showToast(result.optString("msg"));
        }
    }

    /**
     * End of the activity, set from activity info. checkEndTime and the countdown's onFinish read
     * it.
     */
    private Date endTime;

    private void updateActInfoUI(PromotionActInfo entity) {
        tvHeaderTitle.setText(entity.getActName());
        ImageUtils.setImageUrl(entity.getCoverPic(), ivBanner, R.mipmap.default_info);
        long beginTime = entity.getBeginTime();
        long entityEndTime = entity.getEndTime();
        // One Calendar converts both epoch-millisecond values. beginTimeConvert is read out before
        // the second setTimeInMillis overwrites the calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(beginTime);
        Date beginTimeConvert = cal.getTime();
        cal.setTimeInMillis(entityEndTime);
        endTime = cal.getTime();
        Date currentTime = new Date();
        // If now is strictly after the start, the timer counts to the end; otherwise it counts to
        // the start. An activity that has already ended gives a negative span.
        if (currentTime.after(beginTimeConvert)) {
            tvCountDown.setText("距活动结束仅剩： ");
            startCountDown(calDateDifferent(currentTime, endTime));
        } else {
            tvCountDown.setText("距活动开始仅剩： ");
            startCountDown(calDateDifferent(currentTime, beginTimeConvert));
        }
    }

    private long calDateDifferent(Date currentTime, Date endTime) {
        // Positive while the target lies ahead, negative once it has passed.
        return endTime.getTime() - currentTime.getTime();
    }

    private CountDownTimer countDownTimer;
    /**
     * Pads each unit to two digits, so 5 shows as 05.
     */
    DecimalFormat decimalFormat = new DecimalFormat("00");

    private void startCountDown(long ms) {
        // Ticks once a second. Each call replaces the field, which is why onRefresh cancels the
        // previous timer before refetching.
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long hour, minute, second;
                // Example: 3,725,000 ms gives 3725 s, which becomes 62 min 5 s, then 1 h 2 min,
                // shown as 01, 02, 05. Hours are not capped, so 100 hours shows as 100.
                second = millisUntilFinished / 1000;
                minute = 0;
                hour = 0;
                if (second > 60) {
                    minute = (second / 60);
                    second = second % 60;
                }
                if (minute > 60) {
                    hour = (minute / 60);
                    minute = minute % 60;
                }
                tvHour.setText(decimalFormat.format(hour));
                tvMinute.setText(decimalFormat.format(minute));
                tvSecond.setText(decimalFormat.format(second));
            }

            @Override
            public void onFinish() {
                // 倒计时结束，重新获取活动信息
                if (checkEndTime()) {
                    // If endTime is still ahead, this timer was counting to the start, and the
                    // reload then starts the countdown to the end. Once the end has passed, no new
                    // timer is made.
                    getActInfo();
                }
            }
        };
        countDownTimer.start();
    }

    private PromotionActInfo parseActInfo(JSONObject jsonObject) {
        // The object goes through its JSON string so the bean mapper can read it.
        return JsonUtilComm.jsonToBean(jsonObject.toString(), PromotionActInfo.class);
    }

    private List<PromotionPushPerson> parseCustomerList(JSONObject jsonObject) {
        JSONArray list = jsonObject.optJSONArray("list");
        List<PromotionPushPerson> datas = new ArrayList<>();
        // A missing or empty "list" yields an empty list, never null, which the isEmpty check in
        // onSucceed handles.
        if (list != null && list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                // Each array element is mapped to its own bean in array order.
                PromotionPushPerson entity = JsonUtilComm.jsonToBean(list.optJSONObject(i).toString(),
                        PromotionPushPerson.class);
                datas.add(entity);
            }
        }
        return datas;
    }

    @Override
    public void onFail() {
        closeProgress();
        // isLoadingMore must be read before the flags are cleared below; otherwise the page
        // rollback would never happen. A failed refresh leaves pageNum at 1.
        if (swipeToLoadLayout.isLoadingMore() && pageNum > 1) {
            pageNum--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // A thrown exception is handled exactly like a failed request.
        onFail();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the failure and empty-page paths step it
        // back.
        pageNum++;
        getActInfoCustomerList();
    }

    @Override
    public void onRefresh() {
        // fetchData will start a new timer, so the old one is stopped first to keep two timers
        // from writing the same header views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        pageNum = 1;
        fetchData();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks and onFinish do not touch views or send requests after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
