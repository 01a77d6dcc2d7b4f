/*
 * Shows a paged, searchable list of goods. The query is built from a StartGoodsListEntity passed
 * in the intent under "params" and copied into one QueryGoodsListParams object, which the header
 * helper and every list request share. Pull-to-refresh, load-more, search, sort or filter, and
 * EventBus code "025" all reset or advance the page and call Api.goodsOrClassify. Replies come
 * back in onSucceed, keyed by request code, and they append goods, change favourite flags or open
 * follow-up screens. The goods model code chooses which buttons show, what an item tap does and
 * which empty-list dialog appears.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renbetix.stewardguide.goods.adapter.GoodsListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.GoodsListHeadUtilsListener;
import com.renbetix.stewardguide.goods.listener.SelectGoodsListener;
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
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, NetWorkListener,
        CleanListListener, AdapterView.OnItemClickListener,
        OnUpDataActivityListener, SelectGoodsListener, GoodsListHeadUtilsListener,
        OnAffirmOrCancelListener, ShareDialogListener {

    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.mLinearLayout_btn)
    LinearLayout mLinearLayout_btn;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_add_goods)
    RelativeLayout rl_add_goods;
    @BindView(R.id.rl_manage_goods)
    RelativeLayout rl_manage_goods;
    @BindView(R.id.rl_manage_sold_off)
    RelativeLayout rl_manage_sold_off;    //管理待上架商品
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.et_search)
    EditText et_search;

    private Dialog hintDialog;    //无数据提示
    private int selectPosition;   //点击的位置
    /**
     * Goods gathered for an order. onSucceed adds one entry before handing the list to
     * OrderUtils.toCreateOrder, and cleanMap then empties it.
     */
    private List<CreateOrderEntity> chooseList = new ArrayList<CreateOrderEntity>();  //被选择要购买的商品
    private GoodsListAdapter adapter;    //适配器
    /**
     * The same list object is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<GoodsVO> list = new ArrayList<>();
    /**
     * Never null after defaultData. If the intent has no "params" extra, an empty entity is used
     * instead.
     */
    private StartGoodsListEntity params;
    /**
     * Also handed to GoodsListHeadUtils, so changes made in the header (sort, filter) reach the
     * next request without copying.
     */
    private QueryGoodsListParams goodsListParams = new QueryGoodsListParams();  //要提交到后台返回数据的参数
    /**
     * 1-based page of the last request, sent as a string. onRefresh resets it to 1, onLoadMore
     * increments it, and onFail rolls back a failed load-more.
     */
    private int page = 1;

    private boolean isSearchOrScreen = false;    //是否搜索或者筛选
    /**
     * Passed to every goodsOrClassify call. Set from sortOrScreenSuccess's isDefault flag,
     * starting as true.
     */
    private boolean isTime = true;
    private ToolBoxUtils toolBoxUtils;
    /**
     * Set to true by clickShareModeListener. onResume hands it to showRecordDialog and stores the
     * value returned.
     */
    private boolean clickShareDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // defaultData must run before init, setCode and setAdapter, because each of them reads
        // params. init must also precede onResume, which uses toolBoxUtils.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        defaultData();       //获取默认参数
        init();              //初始化组件
        initData();          //加载数据
        setCode();           //根据状态码设置界面
        setListener();       //设置监听
        setAdapter();        //设置适配器
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Events that arrive while the activity is finishing are dropped, so no request is started
        // for a closing screen.
        if (event == null || isFinishing()) {
            return;
        }
        switch (event.getCode()) {
            case "025":

                onRefresh();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared push type each time this screen becomes visible.
        Urls.pushType = "";
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, params.getToolBoxEntity(), clickShareDialog);
    }

    /**
     * 默认值
     */
    private void defaultData() {
        params = (StartGoodsListEntity) getIntent().getSerializableExtra("params");
        if (params == null) {
            params = new StartGoodsListEntity();
        }
        // Copies the intent's model code, category, activity and brand into the query object once,
        // before any request is made.
        setParams();
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        // Uses the passed name as the title, falling back to the default title when the name is
        // empty.
        tv_title.setText(!Utility.isEmpty(params.getName()) ? params.getName() : "商品列表");
    }

    private void setParams() {   //获取参数
        goodsListParams.setGoodsModelCode(params.getGoodsModelCode());
        goodsListParams.setThridCategoryId(params.getThridCategoryId());
        goodsListParams.setGoodsActId(params.getGoodsActId());
        goodsListParams.setBrandIds(params.getBrandId());
    }

    /**
     * 加載數據
     */
    private void initData() {
        // The helper is not kept. It builds the header inside mLinearLayout and reports back
        // through the GoodsListHeadUtilsListener methods on this activity, such as
        // sortOrScreenSuccess.
        new GoodsListHeadUtils(this, mLinearLayout, getLayoutInflater(), goodsListParams, this);
    }


    /**
     * 根據狀態碼設置界面
     */
    private void setCode() {
        // ATR hides the add and awaiting-listing buttons. OFF and OUT hide only the add button.
        // OFF_PUB hides the whole button bar and shows a right title, "批量上架", which onClick sends
        // to goods management. Any other code leaves every button visible.
        switch (params.getGoodsModelCode()) {
            case "ATR":
                rl_add_goods.setVisibility(View.GONE);
                rl_manage_sold_off.setVisibility(View.GONE);
                break;
            case "OFF":
            case "OUT":
                rl_add_goods.setVisibility(View.GONE);
                break;
            case "OFF_PUB":
                mLinearLayout_btn.setVisibility(View.GONE);
                tv_title_right.setText("批量上架");
                tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color33));
                break;
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        rl_add_goods.setOnClickListener(this);
        rl_manage_goods.setOnClickListener(this);
        rl_manage_sold_off.setOnClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. The trimmed text goes into the shared query,
                // and setRefreshing(true) makes the layout call onRefresh, which reloads from page
                // 1.
                if (3 == actionId) {
                    goodsListParams.setSearchText(et_search.getText().toString().trim());
                    swipeToLoadLayout.setRefreshing(true);
                }
                // Returning false leaves the key event to the editor's default handling.
                return false;
            }
        });
    }


    /**
     * 适配器
     */
    private void setAdapter() {
        // The activity is passed as several listeners at once: item selection, dialog buttons,
        // screen opening and share mode. The adapter also gets the model code and the tool-box
        // entity.
        adapter = new GoodsListAdapter(this, this, list, this,
                params.getGoodsModelCode(), this, params.getToolBoxEntity());
        mListView.setAdapter(adapter);
    }


    @Override
    public void upDataAct(String url, String modelCode, String name) {
        // Opens a new instance of this list for the given url, model code and name. The local
        // params shadows the field, so this screen's own query is left as it is.
        StartGoodsListEntity params = new StartGoodsListEntity();
        params.setUrl(url);
        params.setName(name);
        params.setGoodsModelCode(modelCode);
        StartActivity.startGoodsList(this, params);

    }

    @Override
    public void onLoadMore() {   //加载更多
        // Example: after page 2 has loaded, this requests curPage "3". If that request fails,
        // onFail sets page back to 2, so the next load-more asks for page 3 again.
        page += 1;
        goodsListParams.setCurPage("" + page);
        Api.goodsOrClassify(goodsListParams, this, this, null, isTime);
    }

    @Override
    public void onRefresh() {     //刷新
        // Only the page is reset here. Rows are appended in onSucceed, and clientList is what
        // empties the list.
        page = 1;
        goodsListParams.setCurPage("" + page);
        Api.goodsOrClassify(goodsListParams, this, this, null, isTime);
    }


    @Override
    public void sortOrScreenSuccess(boolean isDefault) {
        // Stores the header's isDefault flag for later requests, then reloads from page 1 with the
        // new sort or filter.
        isTime = isDefault;
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps beyond the data rows, such as a footer, are ignored. In OFF_PUB mode taps do
        // nothing.
        if (position <= list.size() - 1) {
            if (!goodsListParams.getGoodsModelCode().equals("OFF_PUB")) {
                GoodsVO bean = list.get(position);
                // A goods status of "3" and the OFF model code each stop the tap with a toast.
                // Only items whose isInvalid is exactly "N" open the detail screen. Anything else,
                // including an empty value, shows the sold-out toast.
                if (!Utility.isEmpty(bean.getGoodsStatus()) && bean.getGoodsStatus().equals("3")) {
                    showToast("商品待上架");
                    return;
                }
                StartGoodsListEntity goodsListEntity = params;
                if (goodsListEntity.getGoodsModelCode().equals("OFF")) {
                    showToast("商品已下架");
                    return;
                }

                if (bean == null || Utility.isEmpty(bean.getIsInvalid()) || !bean.getIsInvalid().equals("N")) {
                    showToast("商品已售罄");
                } else {
                    startNewAloneAct(this, bean.getId());
                }
            }
        }
    }


    @Override
    public void selectPosition(int selectPosition) {
        // The adapter reports the row first. The favourite replies in onSucceed then use this
        // index to find the item to update.
        this.selectPosition = selectPosition;
    }


    @Override
    public void onSucceed(JSONObject result, String reqCode) {
        closeProgress();
        String mag = result.optString("mag");
        switch (reqCode) {
            case Urls.TYPE_TO_GOODS_ID:   // 请求获取数据
                // Ends the refresh or load-more state for the current page before the rows are
                // parsed.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView,
                        this, footer, this, page);
                BaseArrayBean bean = (BaseArrayBean) JsonUtilComm.jsonToObject(result.toString(),
                        new TypeToken<BaseArrayBean<GoodsVO>>() {
                        }.getType());
                // New rows are appended to any already shown, so a later page extends the list.
                if (bean != null && bean.getList() != null)
                    list.addAll(bean.getList());

                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    // When the list is still empty and the empty dialog is already showing, only a
                    // toast appears, so a second dialog is not stacked on top.
                    if (hintDialog != null && hintDialog.isShowing()) {
                        showToast("暂无相关商品");
                        return;
                    } else {
                        hintDialog();
                    }
                }
                break;

            case Urls.COMMODITY_ADDCART_ID://收藏商品
                // The bounds check skips the update when the list has shrunk below the stored
                // position since the request was made.
                if (list.size() > selectPosition) {
                    list.get(selectPosition).setIsMyself("Y");
                    adapter.notifyDataSetChanged();
                }
                showToast("收藏成功");
                break;

            case Urls.DELETE_CART_DATA_ID:
                if (list.size() > selectPosition) {
                    // On the ATR list an unfavourited item is removed from view. In other modes
                    // only its flag is set to "N".
                    if (params.getGoodsModelCode().equals("ATR")) {
                        list.remove(selectPosition);
                    } else {
                        list.get(selectPosition).setIsMyself("N");
                    }
                    adapter.notifyDataSetChanged();
                }
                showToast("取消收藏");
                break;

            case Urls.COMPILE_GOODS_ENTITY_ID:    //获取发布信息成功
                PutawayGoodsVO compileGoodsEntity = JsonParse.getCompileGoodsEntity(result);
                if (compileGoodsEntity != null) {
                    Intent intent = new Intent(this, AddGoodsActivity.class);
                    intent.putExtra("entity", compileGoodsEntity);
                    intent.putExtra("goodsModeCode", params.getGoodsModelCode());
                    // Opens the edit screen with the parsed goods and the current model code.
                    // Nothing happens if the parse returns null.
                    startActivity(intent, this);
                }
                break;
            case Urls.GOODS_SOLD_OFF_ID:
                // A success toast and a reload happen only when the reply's "mag" equals
                // Urls.MAG_SUCCESS. Other replies change nothing.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("上架成功");
                    onRefresh();
                }
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID:   //跳转到下单页面，添加商品
                CreateOrderEntity createOrderGoodsBean = JsonParse.getCreateOrderGoodsBean(null, result);
                if (createOrderGoodsBean != null) {
                    chooseList.add(createOrderGoodsBean);
                    OrderUtils.toCreateOrder(this, null, null, chooseList);
                    cleanMap();
                } else {
                    showToast("网络不太好，请稍后尝试");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more rolls the page back. A failed refresh leaves page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {   //将适配器集合数据清空
        list.clear();
        cleanMap();
    }

    @Override
    public void onDialogButton1(String s) {

    }

    @Override
    public void onDialogButton2(String sectName) {// 跳转到发布商品页面
        // sectName must be a decimal index into list. It selects the goods whose id, code and name
        // are sent to the publish screen.
        if (Utility.isNotEmpty(sectName)) {
            int i = Integer.parseInt(sectName);
            GoodsVO bean = list.get(i);
            Intent intent = new Intent(this, ReleasePrudectActivity.class);
            intent.putExtra("goodsId", bean.getId());
            intent.putExtra("code", bean.getGoodsCode());
            intent.putExtra("name", bean.getGoodsName());
            startActivity(intent, this);
        }
    }

    private void hintDialog() {    //提示对话款
        // Searches and filters get a single generic message. Otherwise the model code picks the
        // text and second button. A code not listed here creates no dialog, and hintDialog keeps
        // its previous value.
        if (isSearchOrScreen) {
            hintDialog = DialogUtils.goodsListHint(this, this, getLayoutInflater(),
                    "很抱歉，没有找到你想要的商品！", "", "关闭", params.getGoodsModelCode(), this, isSearchOrScreen);
        } else {
            switch (params.getGoodsModelCode()) {
                case "HOT":
                    hintDialog = DialogUtils.goodsListHint(this, this, getLayoutInflater(),
                            "很抱歉，没有找到你想要的商品！", "", "关闭", params.getGoodsModelCode(), this, isSearchOrScreen);
                    break;
                case "SAL":
                    hintDialog = DialogUtils.goodsListHint(this, this, getLayoutInflater(),
                            "现在什么都还没卖出去，我要饿shi了！", "去卖货", "关闭", params.getGoodsModelCode(), this, isSearchOrScreen);
                    break;
                case "ATR":
                    hintDialog = DialogUtils.goodsListHint(this, this, getLayoutInflater(),
                            "大把好货，赶紧去挑！", "去收藏商品吧", "关闭", params.getGoodsModelCode(), this, isSearchOrScreen);
                    break;
                case "ALL":
                case "NEW":
                    hintDialog = DialogUtils.goodsListHint(this, this, getLayoutInflater(),
                            "空空如也~快点去发布你想卖的商品吧！", "去发布", "关闭", params.getGoodsModelCode(), this, isSearchOrScreen);
                    break;
            }
        }
    }

    /**
     * 清空分享数据和已选择的商品
     */
    public void cleanMap() {
        // Does nothing before setAdapter has run. After that it clears the adapter's share entity
        // and the order selection together.
        if (adapter != null) {
            adapter.shareEntity = null;
            chooseList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:   // 点击了标题栏返回键
                closeActivity();
                break;
            case R.id.tv_title_right:  // 点击了标题栏右边的文字
                // The right title and the manage button both open goods management with this
                // screen's entity.
                StartActivity.startGoodsManage(this, params);
                break;
            case R.id.rl_add_goods:   //发布商品
                // The add and awaiting-listing buttons first pass a login permission check. If it
                // fails, nothing is opened here.
                if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.TJSP.toString())) {
                    Intent intent = new Intent(this, AddGoodsActivity.class);
                    startActivity(intent, this);
                }
                break;
            case R.id.rl_manage_goods:
                StartActivity.startGoodsManage(this, params);
                break;
            case R.id.rl_manage_sold_off: //待上架商品
                if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.SJSP.toString())) {
                    // Opens another instance of this list in OFF_PUB mode, which setCode shows
                    // with the batch-listing title.
                    StartGoodsListEntity goodsListEntity = new StartGoodsListEntity();// 待上架商品
                    goodsListEntity.setUrl(Urls.TYPE_TO_GOODS);
                    goodsListEntity.setName("上架商品");
                    goodsListEntity.setGoodsModelCode("OFF_PUB");
                    StartActivity.startGoodsList(this, goodsListEntity);
                }
                break;
        }
    }

    @Override
    public void clickShareModeListener() {
        clickShareDialog = true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this activity with EventBus, so onEventReceived receives
        // events.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        OrderUtils.shareRecord();
    }
}
