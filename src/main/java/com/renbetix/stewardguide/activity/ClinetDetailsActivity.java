/*
 * Shows one customer's profile to a staff user. On every resume it clears the browsed-goods and
 * file lists and posts two requests: one returns the profile, the unfinished-order count, the
 * browsed goods and the file entries, and the other fetches special-day reminders, which JsonParse
 * handles. The intent extras id, userid, friendId and type are read once in init and reused by
 * every request and every navigation intent. A type of "chat" hides the special-day row, the
 * unfinished-order label and the file section, and taps on rows or list items open the related
 * screens carrying userid or a goods id.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.order.activity.AllOrderActivity;

import com.renbetix.stewardguide.customer.activity.MyImport1Activity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.ClientDetailsAdapter;
import com.renbetix.stewardguide.adapter.ClientFileAdapter;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.QuestionStageVO;
import com.renbetix.stewardguide.bean.TPersonEntity;
import com.renbetix.stewardguide.bean.ViewGoodsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 顾客详情
 */
public class ClinetDetailsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private ImageView client_photo, chat, back;
    private TextView title, client_name, client_vip, all_money, all_number, unfinished_order, record, next;
    private RecyclerView recyclerView, recyclerView1;
    /**
     * Built in onCreate over browseList, so it already exists when onResume calls
     * notifyDataSetChanged on it.
     */
    private ClientDetailsAdapter adapter1;
    /**
     * Stays null until a response yields at least one file entry, which is why onResume checks it
     * before notifying.
     */
    private ClientFileAdapter adapter2;
    private RelativeLayout favorite, shop_car, browseRl, consumption_record, client_day, client_info;
    /**
     * Shared by adapter1 and the item click handler, which indexes it by adapter position, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    private List<ViewGoodsVO> browseList = new ArrayList<>();
    /**
     * Filled in place by JsonParse.getClientFile and cleared only in onResume.
     */
    private List<QuestionStageVO> fileList = new ArrayList<>();
    /**
     * id is sent as personId, userid as otheruserid and touserid and is forwarded to every child
     * screen, and friendId is sent unchanged.
     */
    private String id, userid, friendId;
    /**
     * Null until the first successful profile response, so the chat tap checks it before use.
     */
    private TPersonEntity bean;
    /**
     * Unfinished-order count as text, read from the response key "num" and consumed by fillView.
     */
    private String num;
    private String type;
    /**
     * True while the file list is expanded, toggled by taps on client_info; it starts true to
     * match the list being visible in non-chat mode.
     */
    private boolean flag = true;
    /**
     * Sent as curPage, starting at 1, raised by pull-up and reset to 1 by pull-down.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinet_details);
        MyApplication.activityTaskManager.putActivity("ClinetDetailsActivity", this);
        // init must run first because setAdapter and setListener use the views it looks up, and
        // setListener dereferences adapter1, so setAdapter must come before it.
        init();
        setAdapter();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bindingClientInfo appends with addAll, so both lists are emptied before reloading to
        // keep earlier results from being duplicated on return to this screen.
        browseList.clear();
        fileList.clear();
        // Notifying right after clearing keeps the RecyclerView from holding positions that no
        // longer exist while the request is pending.
        adapter1.notifyDataSetChanged();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        bindingClientInfo();
        listTSpecialDay();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        userid = getIntent().getStringExtra("userid");
        friendId = getIntent().getStringExtra("friendId");
        type = getIntent().getStringExtra("type");
        client_photo = (ImageView) findViewById(R.id.client_photo);
        chat = (ImageView) findViewById(R.id.chat);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        client_name = (TextView) findViewById(R.id.client_name);
        client_vip = (TextView) findViewById(R.id.client_vip);
        all_money = (TextView) findViewById(R.id.all_money);
        all_number = (TextView) findViewById(R.id.all_number);
        unfinished_order = (TextView) findViewById(R.id.unfinished_order);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        record = (TextView) findViewById(R.id.record);
        next = (TextView) findViewById(R.id.next);
        favorite = (RelativeLayout) findViewById(R.id.favorite);
        shop_car = (RelativeLayout) findViewById(R.id.shop_car);
        browseRl = (RelativeLayout) findViewById(R.id.browseRl);
        consumption_record = (RelativeLayout) findViewById(R.id.consumption_record);
        client_day = (RelativeLayout) findViewById(R.id.client_day);
        client_info = (RelativeLayout) findViewById(R.id.client_info);
        title.setText("顾客资料");
        // Only the exact type "chat" hides these sections; a null or empty type, or any other
        // value, shows them.
        if (!Utility.isEmpty(type)) {
            if (type.equals("chat")) {
                client_day.setVisibility(View.GONE);
                unfinished_order.setVisibility(View.GONE);
                client_info.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.GONE);
            } else {
                client_day.setVisibility(View.VISIBLE);
                unfinished_order.setVisibility(View.VISIBLE);
                client_info.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.VISIBLE);
            }
        } else {
            client_day.setVisibility(View.VISIBLE);
            unfinished_order.setVisibility(View.VISIBLE);
            client_info.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
        }
    }

    private void fillView(TPersonEntity bean) {
        // A null photo falls back to the bundled head image; otherwise ImageLoader loads the photo
        // value into the view.
        if (bean.getPhoto() != null) {
            ImageLoader.getInstance().displayImage(bean.getPhoto(), client_photo);
        } else {
            client_photo.setImageResource(R.mipmap.head);
        }
        client_name.setText(bean.getName());
        client_vip.setText(bean.getVipLevel());
        if (TextUtils.isEmpty("" + bean.getMoney())) {
            all_money.setText("0");
        } else {
            // Money is shown with a leading yen sign, for example 128 becomes "¥128".
            all_money.setText("\u00a5" + bean.getMoney());
        }

        if (TextUtils.isEmpty("" + bean.getQuantity())) {
            all_number.setText("0件");
        } else {
            all_number.setText(bean.getQuantity() + "件");
        }
        // The label shows only when type is empty and num is non-empty and not "0": num "3" gives
        // "3张未完成订单", while num "0", a missing num or any non-empty type hides it, even for
        // non-chat types that init made visible.
        if (Utility.isEmpty(type)) {
            if (!Utility.isEmpty(num)) {
                if (num.equals("0")) {
                    unfinished_order.setVisibility(View.GONE);
                } else {
                    unfinished_order.setVisibility(View.VISIBLE);
                    unfinished_order.setText(num + "张未完成订单");
                }
            } else {
                unfinished_order.setVisibility(View.GONE);
            }
        } else {
            unfinished_order.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // A single-span horizontal staggered grid lays the browsed goods out as one row that
        // scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter1 = new ClientDetailsAdapter(this, browseList, R.layout.item_client_details_gridview);
        recyclerView.setAdapter(adapter1);
    }

    /**
     * Runs after every response that has file entries and builds a new adapter over fileList each
     * time, replacing the previous one.
     */
    private void setAdapter1() {
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter2 = new ClientFileAdapter(this, fileList);
        recyclerView1.setAdapter(adapter2);
        adapter2.setOnItemClickLitener(new ClientFileAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int postion) {
                QuestionStageVO vo = fileList.get(postion);
                String type = vo.getType();
                if (!Utility.isEmpty(type)) {
                    // Type "1" opens the H5 detail screen with userid and the entry's stageValue,
                    // type "0" shows a coming-soon toast, and an empty or other type does nothing.
                    switch (type) {
                        case "1":
                            Intent intent = new Intent(ClinetDetailsActivity.this, FullClientDetailsActivityH5Activity.class);
                            intent.putExtra("userid", userid);
                            intent.putExtra("stageValue", vo.getStageValue());
                            startActivity(intent, ClinetDetailsActivity.this);
                            break;
                        case "0":
                            showToast("敬请期待");
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
    }

    private void setListener() {
        back.setOnClickListener(this);
        chat.setOnClickListener(this);
        favorite.setOnClickListener(this);
        shop_car.setOnClickListener(this);
        consumption_record.setOnClickListener(this);
        client_day.setOnClickListener(this);
        unfinished_order.setOnClickListener(this);
        client_info.setOnClickListener(this);
        adapter1.setOnItemClickLitener(new ClientDetailsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Goods type "1" opens the single-item detail screen and "2" the combination
                // screen, both receiving goodsId as commodityId; an empty or other type is
                // ignored.
                if (!Utility.isEmpty(browseList.get(postion).getGoodsType())) {
                    switch (browseList.get(postion).getGoodsType()) {
                        case "1":
                            //单品
                            Intent intent = new Intent(ClinetDetailsActivity.this, NewAloneCommodityDetailActivity.class);
                            intent.putExtra("commodityId", browseList.get(postion).getGoodsId());
                            startActivity(intent, ClinetDetailsActivity.this);
                            break;
                        case "2":
                            //组合
                            Intent intent1 = new Intent(ClinetDetailsActivity.this, CombinationActivity.class);
                            intent1.putExtra("commodityId", browseList.get(postion).getGoodsId());
                            startActivity(intent1, ClinetDetailsActivity.this);
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.chat:
                //和顾客聊天
                if (bean != null) {
                    if (!Utility.isEmpty(bean.getImUserName())) {
                        Intent intent = new Intent(ClinetDetailsActivity.this, ChatActivity.class);
                        FixedPersonVO mFixedPersonVO = new FixedPersonVO();
                        mFixedPersonVO.setType("4");
                        mFixedPersonVO.setUserId(userid);//用户id
                        mFixedPersonVO.setName(bean.getName());//用户名称
                        mFixedPersonVO.setImUserName(bean.getImUserName());//环信id
                        mFixedPersonVO.setPhoto(bean.getPhoto());//头像
                        // The whole FixedPersonVO goes to ChatActivity as one extra, carrying the
                        // customer's userid, name, IM name and photo.
                        intent.putExtra("FixedPersonVO", mFixedPersonVO);
                        startActivity(intent, ClinetDetailsActivity.this);
                    }
                }
                break;
            case R.id.unfinished_order://未完成订单
                Intent intent0 = new Intent(ClinetDetailsActivity.this, OrderMainActivity.class);
                // type "client" together with userid is passed to the order screen.
                intent0.putExtra("type", "client");
                intent0.putExtra("userid", userid);
                startActivity(intent0, ClinetDetailsActivity.this);
                break;
            case R.id.favorite:
                //收藏
                Intent intent1 = new Intent(ClinetDetailsActivity.this, ClientCollectActivity.class);
                intent1.putExtra("userid", userid);
                startActivity(intent1, ClinetDetailsActivity.this);
                break;
            case R.id.shop_car:
                //购物车
                Intent intent2 = new Intent(ClinetDetailsActivity.this, ClientCarActivity.class);
                intent2.putExtra("userid", userid);
                startActivity(intent2, ClinetDetailsActivity.this);
                break;
            case R.id.consumption_record:
                //消费记录
                Intent intent3 = new Intent(ClinetDetailsActivity.this, AllOrderActivity.class);
                intent3.putExtra("userid", userid);
                startActivity(intent3, ClinetDetailsActivity.this);
                break;
            case R.id.client_day:
                Intent intent4 = new Intent(ClinetDetailsActivity.this, MyImport1Activity.class);
                intent4.putExtra("userid", userid);
                startActivity(intent4);
                break;
            case R.id.client_info:
                // Each tap flips the file list: while it is expanded the list is hidden and the
                // right-hand icon switches to next, otherwise the list is shown again with next2.
                if (flag) {
                    flag = false;
                    recyclerView1.setVisibility(View.GONE);
                    next.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.next, 0);
                } else {
                    flag = true;
                    recyclerView1.setVisibility(View.VISIBLE);
                    next.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.next2, 0);
                }
                break;
        }
    }


    /**
     * 获取顾客信息及浏览商品记录
     */
    private void bindingClientInfo() {
        // The progress indicator opened here is closed in both onSuccess and onFailure.
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        params.put("personId", id);
        params.put("curPage", page);
        params.put("otheruserid", userid);
        params.put("friendId", friendId);
        // isRead is always sent as "Y", together with the current page and the three ids from the
        // intent.
        params.put("isRead", "Y");
        onPost("http://app-server.example:8889/tPersonController.do?viewCustomerDetails", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // Only status 200 with a body is processed; a loginStaus of "204" opens the
                // account-removed dialog, but parsing still continues below it.
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus)) {
                            if (loginStaus.equals("204")) {
                                showAccountRemovedDialog();
                            }
                        }
                        // num must be stored before fillView runs, because fillView reads it to
                        // decide the unfinished-order label.
                        num = response.optString("num");
                        bean = JsonParse.getBinDingClientInfo(response);
                        // Results are appended, so successive pages accumulate; pull-down empties
                        // the list first so that page 1 replaces what was there.
                        browseList.addAll(JsonParse.getBinDingClientInfo02(response));
                        JsonParse.getClientFile(fileList, response);
                        if (bean != null) {
                            fillView(bean);
                        }
                        // The browse section and its record label appear only when the list is
                        // non-empty after appending, and the adapter is notified only in that
                        // case.
                        if (null != browseList && browseList.size() > 0) {
                            browseRl.setVisibility(View.VISIBLE);
                            adapter1.notifyDataSetChanged();
                            record.setVisibility(View.VISIBLE);
                        } else {
                            browseRl.setVisibility(View.GONE);
                            record.setVisibility(View.GONE);
                        }

                        // The file adapter is built only when entries exist, so with no files
                        // adapter2 keeps its previous value.
                        if (null != fileList && fileList.size() > 0) {
                            setAdapter1();
                        }

                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed request still closes the progress indicator and shows the network error
                // string.
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 我对顾宾的特殊时刻提醒
     */
    public void listTSpecialDay() {
        // Runs alongside bindingClientInfo without a progress indicator and depends only on
        // userid.
        RequestParams params = HttpUtils.getInstances(this);
        params.put("touserid", userid);
        onPost("http://app-server.example:8889/tPersonController.do?getTSpecialDayByUser", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus)) {
                            if (loginStaus.equals("204")) {
                                showAccountRemovedDialog();
                            }
                        }
                        // All parsing of the reminders and any UI update from them happens inside
                        // JsonParse.getpecialDayByUser, which receives this activity.
                        JsonParse.getpecialDayByUser(ClinetDetailsActivity.this, response);
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure only calls the parent handler and shows no message to the user.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 and clearing browseList before the request makes the reload replace
        // the list instead of appending to it.
        page = 1;
        browseList.clear();
        bindingClientInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request, so from page 1 the call sends curPage=2 and its
        // goods are appended after the existing ones.
        page++;
        bindingClientInfo();
    }
}
