/*
 * Shows a paged list of goods for one goods model code and lets the user select rows and run batch
 * actions: put on or take off the shelf, delete, share, classify, order, or return the selection
 * to the caller. The launch settings from the intent extra "params" seed the shared query object,
 * which every page request sends; replies come back through onSucceed, keyed by request code, and
 * are appended to the list the adapter displays. The selection is kept in the adapter's map and
 * chooseMap, keyed by goods id. Before each batch action, isChoose copies it into
 * adapterChooseList, and getChooseIds or queryGoodsVO join the ids with commas. The chooseGoods
 * value picks which bottom bar is shown and what the completion button does.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.MoreGoodsShareEntity;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.GoodsListHeadUtilsListener;
import com.renbetix.stewardguide.goods.listener.OrderSearchGoodsListener;
import com.renbetix.stewardguide.goods.utils.GoodsListHeadUtils;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnUpDataActivityListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, refresh and load-more, network replies, list
 * clearing, item taps, dialog buttons, header sort or screen changes and share-mode clicks, so
 * each of these callbacks below is reached through one of these interfaces.
 */
public class GoodsManageActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener,
        NetWorkListener, CleanListListener, GoodsListManageAdapter.OnItemClickListener
        , OnUpDataActivityListener, OnAffirmOrCancelListener, OrderSearchGoodsListener, GoodsListHeadUtilsListener, ShareDialogListener {

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.mLinearLayout) LinearLayout mLinearLayout;

    @BindView(R.id.mLinearLayout_btn)
    LinearLayout mLinearLayout_btn;

    @BindView(R.id.rl_sold_out)
    RelativeLayout rl_sold_out;

    @BindView(R.id.rl_batch_share)
    RelativeLayout rl_batch_share;

    @BindView(R.id.rl_batch_order)
    RelativeLayout rl_batch_order;

    @BindView(R.id.include_bottom)
    View include_bottom;

    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;

    @BindView(R.id.rl_manage_goods)
    RelativeLayout rl_manage_goods;

    @BindView(R.id.rl_add_goods)
    RelativeLayout rl_add_goods;

    @BindView(R.id.tv_drop_out)
    TextView tv_drop_out;

    @BindView(R.id.tv_share)
    TextView tv_share;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.include_bottom_manage)
    View include_bottom_manage;

    /**
     * Reused buffer of goods ids for the shelf and delete requests; it is cleared before each
     * fill, so ids never carry over between requests.
     */
    private List<String> idList = new ArrayList<>();

    /**
     * Filled by JsonParse from the order-goods reply, then passed on or returned. isChoose and
     * cleanMap empty it, so each order request starts from nothing.
     */
    private List<CreateOrderEntity> chooseList = new ArrayList<>();


    /**
     * Snapshot of the adapter's chooseMap values, refreshed by isChoose; batch actions iterate
     * this list rather than the map, so it must be refreshed first.
     */
    private List<GoodsVO> adapterChooseList = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter, so rows change by adding to or clearing
     * this list and then calling notifyDataSetChanged.
     */
    private List<GoodsVO> list = new ArrayList<>();

    private GoodsListManageAdapter adapter;

    private StartGoodsListEntity params;

    /**
     * Query sent with every page request; setParams, the header utilities, the search box and the
     * page counter all write into it.
     */
    private QueryGoodsListParams goodsListParams = new QueryGoodsListParams();

    /**
     * Built lazily on the first confirmation and reshown afterwards; onDialogButton2 decides
     * between the favorites delete and the sold-out request by the model code.
     */
    private Dialog soldOutDialog;

    /**
     * One-based page counter: load-more raises it, refresh resets it to 1, and onFail rolls a
     * failed load-more back.
     */
    private int page = 1;

    private boolean isTime = true;

    private ToolBoxUtils toolBoxUtils;

    /**
     * Set by clickShareModeListener; onResume hands it to showRecordDialog and stores whatever
     * comes back.
     */
    private boolean clickShareDialog = false;

    /** 已经选择的商品ids */
    private StringBuilder goodsIdStr = new StringBuilder();
    /**
     * The first selected goods, used as the share subject; getGoodsIds does nothing unless this is
     * set.
     */
    private GoodsVO shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any helper touches them, and defaultData fills the query before
        // GoodsListHeadUtils receives it. setAdapter needs params, so it runs after they are read.
        // The screen-and-sort options request goes out last, once the listeners are in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        ButterKnife.bind(this);
        defaultData();
        init();
        initData();
        setCode();
        setAdapter();
        setListener();
        Api.queryGoodsScreenAndSortList(this, this, params.getGoodsModelCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Only event code "026" has an effect, reloading the first page; events that arrive while
        // the activity is finishing are dropped.
        if (event != null && !isFinishing()) {
            String code = event.getCode();
            switch (code) {
                case "026":
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Urls.pushType = "";
        // The current share-click flag goes in, and the value returned replaces it.
        clickShareDialog = toolBoxUtils.showRecordDialog(GoodsManageActivity.this, null, params.getToolBoxEntity(),clickShareDialog);
    }

    private void defaultData() {
        params = (StartGoodsListEntity) getIntent().getSerializableExtra("params");
        // Falls back to an empty entity, so the getters below are called on an object even when
        // the screen was started without "params".
        if (params == null) {
            params = new StartGoodsListEntity();
        }
        setParams();
    }

    /**
     * Copies the model code, third category id and activity id from the launch settings into the
     * query sent for every page.
     */
    private void setParams() {
        goodsListParams.setGoodsModelCode(params.getGoodsModelCode());
        goodsListParams.setThridCategoryId(params.getThridCategoryId());
        goodsListParams.setGoodsActId(params.getGoodsActId());
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        params = (StartGoodsListEntity) getIntent().getSerializableExtra("params");
        et_search.setHint("输入商品名称、商品款号");
    }

    private void initData() {
        // The header builds its sort and screen controls inside mLinearLayout and writes the
        // user's choices straight into the shared goodsListParams; it calls back through
        // sortOrScreenSuccess.
        new GoodsListHeadUtils(this, mLinearLayout, this.getLayoutInflater(),
                goodsListParams, this);
    }

    private void setChooseGoodsNumber(int number) {
        // The count is appended only when it is positive: 3 gives "完成(3)" and 0 gives plain "完成".
        tv_bottom_btn.setText(new StringBuilder().append("完成").append(number > 0 ? "(" + number + ")" : "").toString());
    }

    private void setCode() {
        // A non-empty chooseGoods selects the bottom bar. "6" shows the manage bar, "7" shows the
        // single button labelled "分类至", and any other value shows "完成". An empty value shows the
        // batch row instead, whose labels, icons and visible buttons depend on the goods model
        // code; codes not listed keep the layout's defaults.
        if (params != null) {
            if (!Utility.isEmpty(params.getChooseGoods())) {
                if ("6".equals(params.getChooseGoods())) {
                    include_bottom_manage.setVisibility(View.VISIBLE);
                } else if ("7".equals(params.getChooseGoods())) {
                    include_bottom.setVisibility(View.VISIBLE);
                    tv_bottom_btn.setText("分类至");
                } else {
                    include_bottom.setVisibility(View.VISIBLE);
                    tv_bottom_btn.setText("完成");
                }
            } else {
                mLinearLayout_btn.setVisibility(View.VISIBLE);
                if (params.getGoodsModelCode().equals("OFF")) {
                    /** 可售商品 */
                    rl_batch_order.setVisibility(View.GONE);
                    tv_drop_out.setText("上架");
                    tv_share.setText("删除");
                    tv_drop_out.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.goods_sold_off_2_5_0, 0, 0, 0);
                    tv_share.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.goods_delete, 0, 0, 0);
                } else if (params.getGoodsModelCode().equals("ATR")) {
                    /** 收藏商品组展示 */
                    tv_drop_out.setText("删除");
                    tv_drop_out.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.goods_delete, 0, 0, 0);
                } else if (params.getGoodsModelCode().equals("OUT")) {
                    /** 已售罄商品组展示 */
                    rl_batch_order.setVisibility(View.GONE);
                } else if (params.getGoodsModelCode().equals("OFF_PUB")) {
                    /** 待上架商品组展示 */
                    tv_drop_out.setText("上架");
                    tv_drop_out.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.goods_sold_off_2_5_0, 0, 0, 0);
                    rl_batch_share.setVisibility(View.GONE);
                    rl_batch_order.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        rl_sold_out.setOnClickListener(this);
        rl_batch_order.setOnClickListener(this);
        rl_batch_share.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        include_bottom.setOnClickListener(this);
        rl_manage_goods.setOnClickListener(this);
        rl_add_goods.setOnClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                if (EditorInfo.IME_ACTION_SEARCH == actionID) {
                    // The trimmed search text is stored on the shared query, so later requests,
                    // including load-more pages, keep filtering by it until it changes.
                    goodsListParams.setSearchText(et_search.getText().toString().trim());
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this,
                R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        // The adapter gets the shared list, the model code and the launch settings, and is
        // registered for item taps on the next line.
        adapter = new GoodsListManageAdapter(this, list, params.getGoodsModelCode(), params, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void updateChooseNumber(int number) {
        setChooseGoodsNumber(number);
    }

    @Override
    public void upDataAct(String url, String goodsModelCode, String name) {
        // A local entity shadows the field here. The field is left as it is, and a new goods list
        // screen is started with the given url, code and name before this one closes.
        StartGoodsListEntity params = new StartGoodsListEntity();
        params.setUrl(url);
        params.setName(name);
        params.setGoodsModelCode(goodsModelCode);
        StartActivity.startGoodsList(this, params);
        closeActivity();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if it fails while loading more, onFail lowers it
        // again so the same page is asked for next time.
        page++;
        goodsListParams.setCurPage("" + page);
        Api.goodsOrClassify(goodsListParams,
                this, this, null,
                isTime);
    }

    @Override
    public void onRefresh() {
        // Only the page resets here; the current selection is kept.
        page = 1;
        goodsListParams.setCurPage("" + page);
        Api.goodsOrClassify(goodsListParams,
                this, this, null,
                isTime);
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Guards against a stale position after the list has shrunk.
        if (position <= list.size() - 1) {
            if (adapter != null) {
                GoodsVO entity = list.get(position);

                // 服务选择商品入口不可勾选
                if (params == null || "6".equals(params.getChooseGoods())) {
                    return;
                }
                /** 不可发布的商品不可勾选 */
                if (!Utility.isEmpty(entity.getCanPublish()) && !entity.getCanPublish().equals("Y")) {
                    return;
                }
                // map and chooseMap are updated together under the same id, so tapping the same
                // goods twice selects it and then clears it.
                if (adapter.map.get(entity.getId()) == null) {
                    adapter.chooseMap.put(entity.getId(), entity);
                    adapter.map.put(entity.getId(), true);
                } else {
                    adapter.chooseMap.remove(entity.getId());
                    adapter.map.remove(entity.getId());
                }
                updateChooseNumber(adapter.chooseMap.size());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSucceed(JSONObject object, String code) {
        // The status text is read from the "mag" field and compared with Urls.MAG_SUCCESS in the
        // cases below.
        String msg = object.optString("mag");
        closeProgress();
        switch (code) {
            case Urls.TYPE_TO_GOODS_ID:
                // Ends the refresh or load-more state, using the current page.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, page);
                BaseArrayBean<GoodsVO> bean = (BaseArrayBean<GoodsVO>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseArrayBean<GoodsVO>>() {
                }.getType());
                if (bean != null && bean.getList() != null) {
                    // Rows are only appended here; clearing for page 1 goes through clientList.
                    // The empty toast therefore shows only when nothing is loaded at all, for
                    // example when page 1 returns zero rows.
                    list.addAll(bean.getList());
                    if (list.size() == 0) {
                        showToast("暂无相关商品");
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID:
                // The parsed goods decide the outcome. Values "2", "3" and "4" return the list to
                // the caller, each with its own result code, and close the screen. An empty
                // chooseGoods opens order creation. Other values only clear the selection.
                JsonParse.getCreateOrderGoodsBean(chooseList, object);
                if (chooseList.size() > 0) {
                    Intent intent2 = new Intent();
                    if (!Utility.isEmpty(params.getChooseGoods())) {
                        switch (params.getChooseGoods()) {
                            case "2":
                                //DIY生成现货模式
                                intent2.putExtra("list",(Serializable) chooseList);
                                setResult(Urls.SPACE_BUY_COMMODITY_RESULT, intent2);
                                closeActivity();
                                break;
                            case "3":
                                //导购入住老模式
                                intent2.putExtra("list",(Serializable) chooseList);
                                setResult(Urls.NEWSPACE_BUY_COMMODITY_RESULT, intent2);
                                closeActivity();
                                break;
                            case "4":
                                intent2.putExtra("list",(Serializable) chooseList);
                                setResult(Urls.ORDER_ADD_COMMODITY_RESULT, intent2);
                                closeActivity();
                                break;
                            default:
                                break;
                        }
                    } else {
                        OrderUtils.toCreateOrder(this, null, null, chooseList);
                    }

                    // Clears every selection structure once the order goods have been handled.
                    cleanMap();
                } else {
                    showToast("网络不太好，请稍后尝试");
                }
                break;
            case Urls.COMMODITY_ADDCART_ID:
                showToast("添加成功");
                break;
            case Urls.DELETE_CART_DATA_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
                    sendMessageRefresh(true);
                }
                break;
            case Urls.GOODS_SOLD_OUT_ID:
                /** 商品下架 */
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("下架成功");
                    sendMessageRefresh(true);
                }
                break;

            // After a successful classify move, other screens are told to refresh and this one
            // closes without reloading.
            case Urls.MODIFY_GOODS_CLASSIFY_LIST_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("添加成功");
                    sendMessageRefresh(false);
                    closeActivity();
                }
                break;
            case Urls.GOODS_SOLD_OFF_ID:
                /** 商品上架 */
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("上架成功");
                    sendMessageRefresh(true);
                }
                break;
            case Urls.DELETE_GOODS_ID:
                /** 删除商品 */
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
                    sendMessageRefresh(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more past the first page rolls the counter back: a failed load of
        // page 3 leaves page at 2, so the next load-more asks for page 3 again.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception error) {
        onFail();
    }

    private void sendMessageRefresh(boolean click) {
        /** 发送刷新事件，需要时刷新当前列表 */
        cleanMap();
        EventBusUtil.sendEvent(new Event<>("025"));
        if (click) {
            onRefresh();
        }
    }

    @Override
    public void clientList() {
        // Clears the rows without notifying the adapter; the caller is expected to refresh the
        // view.
        list.clear();
    }

    public void cleanMap() {
        // Keeps the adapter maps, the snapshot and the order list in step, then resets the button
        // label to a count of 0.
        if (adapter != null) {
            adapter.chooseMap.clear();
            adapterChooseList.clear();
            adapter.map.clear();
            chooseList.clear();
            adapter.notifyDataSetChanged();
            setChooseGoodsNumber(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_batch_share:
                /** 批量分享 */
                if (isChoose() && goodsPub()) {
                    if (params.getGoodsModelCode().equals("OFF")) {
                        if (LoginInfoSaveUtils.checkMakePermission(GoodsManageActivity.this, AppPermission.SCSP.toString())) {
                            soldDeleteGoods();
                        }
                    } else {
                        // The first snapshot entry becomes the share subject. More than one
                        // selection sends content type "3" with the joined ids, the count and the
                        // list; a single selection sends type "1" with that goods.
                        shareEntity = adapterChooseList.get(0);
                        ShareDialogEntity entity = new ShareDialogEntity();
                        if (adapterChooseList.size() > 1) {
                            entity.setContentType("3");
                            MoreGoodsShareEntity goodsShareEntity = new MoreGoodsShareEntity();
                            // getGoodsIds also writes the send id onto the tool box entity, so it
                            // must run after shareEntity is set.
                            goodsShareEntity.setGoodsIds(getGoodsIds());
                            goodsShareEntity.setNumber(adapterChooseList.size());
                            goodsShareEntity.setGoodsVO(shareEntity);
                            goodsShareEntity.setGoodsList(adapterChooseList);
                            entity.setMoreGoodsShareEntity(goodsShareEntity);
                        } else {
                            entity.setContentType("1");
                            entity.setGoodsVO(shareEntity);
                        }
                        ShareDialogUtils.startShareDialog(GoodsManageActivity.this, null, entity, params.getToolBoxEntity());
                    }
                }
                break;
            case R.id.rl_batch_order:
                /** 批量下单 */
                if (goodsToast()) {
                    queryGoodsVO();
                }
                break;
            case R.id.rl_sold_out:
                if (adapter != null && adapter.chooseMap.size() > 0) {
                    // setCode labels this button per model code. "OFF" and "OFF_PUB" put goods on
                    // the shelf with the SJSP permission. "ATR" asks to confirm removal from
                    // favorites. Every other code asks to confirm taking goods off the shelf after
                    // the status and XJSP checks.
                    if (params.getGoodsModelCode().equals("OFF") || params.getGoodsModelCode().equals("OFF_PUB")) {
                        if (LoginInfoSaveUtils.checkMakePermission(GoodsManageActivity.this, AppPermission.SJSP.toString())) {
                            soldOffGoods();
                        }
                    } else if (params.getGoodsModelCode().equals("ATR")) {
                        getChooseIds();
                        // The id string here only decides whether to show the dialog;
                        // onDialogButton2 rebuilds it before sending.
                        if (goodsIdStr.length() > 0) {
                            if (soldOutDialog == null) {
                                soldOutDialog = DialogUtils.hintCancel(GoodsManageActivity.this, "删除收藏商品","仅在收藏列表内删除，可重新添加", "取消", "确认", "", GoodsManageActivity.this);
                            } else {
                                soldOutDialog.show();
                            }
                        }
                    } else {
                        if (isChoose() && goodsPub() && LoginInfoSaveUtils.checkMakePermission(GoodsManageActivity.this, AppPermission.XJSP.toString())) {
                            if (soldOutDialog == null) {
                                soldOutDialog = DialogUtils.hintCancel(GoodsManageActivity.this, "下架后，店铺内将不在展示该商品。", "确认下架？", "取消", "确认", "", GoodsManageActivity.this);
                            } else {
                                soldOutDialog.show();
                            }
                        }
                    }
                } else {
                    showToast("最少选择一件商品");
                }
                break;

            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.include_bottom:
                /** 选择完成 */
                /** 通过不同的类型跳转不同的页面 */
                if (!Utility.isEmpty(params.getChooseGoods())) {
                    // The ids are rebuilt before the switch, so modes "8", "7" and "9" read the
                    // current selection. An empty selection shows the toast from isChoose, and
                    // those modes then do nothing.
                    getChooseIds();
                    switch (params.getChooseGoods()) {
                        case "2":
                            //DIY生成现货模式
                            if (goodsToast()) {
                                queryGoodsVO();
                            }
                            break;
                        case "3":
                            //导购入住老模式
                            if (goodsToast()) {
                                queryGoodsVO();
                            }
                            break;
                        case "4":
                            if (goodsToast()) {
                                queryGoodsVO();
                            }
                            break;
                        case "8":
                            //移动商品组商品
                            if (goodsIdStr.length() > 0) {
                                // Moves the selected goods into the sub and third category from
                                // the launch settings; the reply closes the screen in onSucceed.
                                Api.modifyGoodsClassify(this,this,
                                        params.getSubCategoryId(),
                                        params.getThridCategoryId(),
                                        goodsIdStr.toString());
                            }
                            break;
                        case "7":
                            if (goodsIdStr.length() > 0) {
                                Intent mintent = new Intent(this, SelectGoodsClassifyActivity.class);
                                mintent.putExtra("goodsIds", goodsIdStr.toString());
                                startActivity(mintent, this);
                            }
                            break;
                        case "9":
                            if (goodsIdStr.length() > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("ids",goodsIdStr.toString());
                                // Returns the joined ids and the selected count as strings under
                                // result code 2028.
                                intent.putExtra("number","" + adapterChooseList.size());
                                setResult(2028,intent);
                                closeActivity();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    if (goodsToast()) {
                        queryGoodsVO();
                    }
                }
                break;

            case R.id.rl_manage_goods:
                // Passes on a copy set to mode "7", so this screen keeps its own mode.
                StartGoodsListEntity manageParams = JsonUtilComm.jsonToBean(JsonUtilComm.objectToJson(params), StartGoodsListEntity.class);
                manageParams.setChooseGoods("7");
                StartActivity.startGoodsManage(GoodsManageActivity.this, manageParams);
                break;
            case R.id.rl_add_goods:
                /** 添加商品 */
                if (LoginInfoSaveUtils.checkMakePermission(GoodsManageActivity.this, AppPermission.TJSP.toString())) {
                    Intent intent = new Intent(GoodsManageActivity.this, AddGoodsActivity.class);
                    intent.putExtra("thridCategoryId",params.getThridCategoryId());
                    intent.putExtra("subCategoryId",params.getSubCategoryId());
                    intent.putExtra("thridCategoryName",params.getThridCategoryName());
                    intent.putExtra("subCategoryName",params.getSubCategoryName());
                    startActivity(intent, GoodsManageActivity.this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void sortOrScreenSuccess(boolean isTime) {
        // Stores the header's sort flag for later page requests, then reloads from page 1.
        this.isTime = isTime;
        onRefresh();
    }

    /** 选中商品中是否不含待上架商品 */
    private boolean goodsPub() {
        // Stops at the first goods with status "3" and shows a single toast; an empty snapshot
        // returns true.
        for (GoodsVO entity : adapterChooseList) {
            if (!Utility.isEmpty(entity.getGoodsStatus())
                    && entity.getGoodsStatus().equals("3")) {
                showToast("您选择的商品中包含待上架商品");
                return false;
            }
        }
        return true;
    }

    /** 选中商品中是否不含已售罄商品 */
    private boolean goodsToast() {
        boolean result = true;
        if (isChoose()) {
            // Unlike goodsPub, this loop does not stop early, so a toast is shown for each goods
            // whose isInvalid is "Y".
            for (GoodsVO entity : adapterChooseList) {
                if (!Utility.isEmpty(entity.getIsInvalid()) && entity.getIsInvalid().equals("Y")) {
                    result = false;
                    showToast("您选择的商品中包含已售罄商品");
                }
            }
        }
        return result;
    }

    /** 待上架商品上架 */
    private void soldOffGoods() {
        // Sends the selected ids to the GOODS_SOLD_OFF endpoint; the reply is handled in onSucceed
        // under GOODS_SOLD_OFF_ID.
        if (isChoose() && goodsPub()) {
            idList.clear();
            for (GoodsVO entity : adapterChooseList) {
                idList.add(entity.getId());
            }
            Api.goodsSoldOff(this, null, GoodsManageActivity.this,
                    idList, Urls.GOODS_SOLD_OFF,
                    Urls.GOODS_SOLD_OFF_ID);
        }
    }

    /** 删除可售商品 */
    private void soldDeleteGoods() {
        // Uses the same request helper with the DELETE_GOODS endpoint and id; unlike soldOffGoods,
        // it does not check goods status first.
        if (isChoose()) {
            idList.clear();
            for (GoodsVO entity : adapterChooseList) {
                idList.add(entity.getId());
            }
            Api.goodsSoldOff(this, null, GoodsManageActivity.this,
                    idList, Urls.DELETE_GOODS,
                    Urls.DELETE_GOODS_ID);
        }
    }

    @Override
    public void onDialogButton1(String tag) {

    }

    @Override
    public void onDialogButton2(String tag) {
        // The dialog tag is ignored. A favorites screen ("ATR") deletes from the cart list (reply
        // DELETE_CART_DATA_ID); every other screen sends the sold-out request (reply
        // GOODS_SOLD_OUT_ID).
        getChooseIds();
        if (goodsIdStr.length() > 0) {
            if (params.getGoodsModelCode().equals("ATR")) {
                Api.deleteCar(GoodsManageActivity.this, GoodsManageActivity.this, goodsIdStr.toString());
            } else {
                Api.goodsSoldOut(this, null, GoodsManageActivity.this, goodsIdStr.toString());
            }
        }
    }

    private void queryGoodsVO() {
        if (isChoose()) {
            // Each id is appended with a leading comma, and the first comma is then removed: ids a
            // and b give ",a,b" and then "a,b".
            goodsIdStr.delete(0, goodsIdStr.length());
            for (GoodsVO entity : adapterChooseList) {
                goodsIdStr.append("," + entity.getId());
            }
            if (goodsIdStr.length() > 0) {
                goodsIdStr.deleteCharAt(0);
            }
            // The reply arrives in onSucceed under CREATE_ORDER_GOODS_LIST_ID, where chooseList is
            // filled.
            Api.createOrderGoodsList(this, null, GoodsManageActivity.this, goodsIdStr.toString(), "", "");
        }
    }

    private void getChooseIds() {
        // goodsIdStr is emptied first and rebuilt only when something is chosen; otherwise it
        // stays empty.
        goodsIdStr.delete(0, goodsIdStr.length());
        if (isChoose()) {
            for (GoodsVO entity : adapterChooseList) {
                goodsIdStr.append("," + entity.getId());
            }
            if (goodsIdStr.length() > 0) {
                goodsIdStr.deleteCharAt(0);
            }
        }
    }

    private boolean isChoose() {
        // Every batch gate goes through here. It empties chooseList, replaces the snapshot with
        // the adapter's chosen values, and shows the toast when nothing is selected.
        if (adapter != null && adapter.chooseMap.size() > 0) {
            chooseList.clear();
            adapterChooseList.clear();
            adapterChooseList.addAll(adapter.chooseMap.values());
            return true;
        } else {
            showToast("最少选择一件商品");
            return false;
        }
    }

    private String getGoodsIds() {
        StringBuilder sb = new StringBuilder();
        if (shareEntity != null) {
            int size = adapterChooseList.size();
            // The joined ids are built only for two or more goods; with one goods the method
            // returns "" but still sets that goods' id as the send id.
            if (size > 1) {
                for (GoodsVO entity : adapterChooseList) {
                    sb.append("," + entity.getId());
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(0);
                }
            }
            if (params.getToolBoxEntity() != null)
                params.getToolBoxEntity().setSendId(size > 1 ? sb.toString() : shareEntity.getId());
        }
        return sb.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks each returned goods as selected in both adapter maps. Goods that were already
        // selected stay selected, because entries are only added.
        if (data != null && resultCode ==Urls.ORDER_ADD_COMMODITY_RESULT) {
            adapterChooseList.clear();
            adapterChooseList.addAll((List<GoodsVO>)data.getSerializableExtra("list"));
            if (adapterChooseList != null && adapter != null) {
                for (GoodsVO entity : adapterChooseList) {
                    adapter.chooseMap.put(entity.getId(), entity);
                    adapter.map.put(entity.getId(), true);
                }
                updateChooseNumber(adapter.chooseMap.size());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into event bus registration, which onEventReceived
        // depends on.
        return true;
    }

    @Override
    public void clickShareModeListener() {
        // The flag is read and replaced on the next onResume.
        clickShareDialog = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share record is sent each time the screen stops.
        OrderUtils.shareRecord();
    }
}
