/*
 * Lists the user's collected news items page by page from the server, with pull-to-refresh and
 * load-more driving the page counter. Three intent extras set the mode. "collect" (type) decides
 * whether a tap opens the item or returns it. "chatType" decides which items may go back to a
 * chat. "userid" decides whether the swipe-to-delete menu exists; it is only added when userid is
 * empty. When the confirm button is visible, it returns every item the adapter has marked in
 * choose_map. The delete request and the list refresh share list, which the adapter renders
 * directly, so local removals must be followed by notifyDataSetChanged.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.CollectInformationAdapter;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenu;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuCreator;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuItem;
import com.renbetix.stewardguide.system.swipeMenuListView.SwipeMenuListView;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    public CollectInformationAdapter adapter;
    private ImageView back;
    private TextView title, compile;
    private SwipeMenuListView listview;
    /**
     * Mode value from the "collect" extra; null or empty means a tap opens the item's details.
     */
    public String type;
    public String chatType;
    private List<CollectNewsVO> list = new ArrayList<>();
    /**
     * Page number sent as curPage. It starts at 1 and is reset to 1 on refresh. Load-more raises
     * it, and a failed request lowers it again.
     */
    int page = 1;
    public String userid;
    private SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_old);
        MyApplication.activityTaskManager.putActivity("MyCollectActivity", this);
        init();
        setAdapter();
        setSkip();
        setListener();
        // This starts the first load: collectInfo is only reached from onRefresh and onLoadMore,
        // and the layout's refresh listener is set in setListener just before.
        swipeToLoadLayout.setRefreshing(true);
    }


    private void init() {
        type = getIntent().getStringExtra("collect");
        userid = getIntent().getStringExtra("userid");
        chatType = getIntent().getStringExtra("chatType");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        compile = (TextView) findViewById(R.id.compile);//确认按钮
        listview = (SwipeMenuListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        title.setText("我的收藏");
        compile.setText("确认");
    }

    //确认按钮的显示隐藏
    private void setSkip() {
        // The confirm button shows only for a non-empty type other than "1". Examples: null →
        // hidden, "1" → hidden, any other value → shown. This also means onClick never sees a null
        // type for the confirm button.
        if (!Utility.isEmpty(type)) {
            if (!type.equals("1")) {
                compile.setVisibility(View.VISIBLE);
            } else {
                compile.setVisibility(View.GONE);
            }
        } else {
            compile.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        back.setOnClickListener(this);
        compile.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(this);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MyCollectActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xDA,
                        0x4B, 0x4C)));
                // set item width
                deleteItem.setWidth(dp2px(38));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(13);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        if (Utility.isEmpty(userid)) {
            listview.setMenuCreator(creator);
            listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            // Index 0 is the only item the creator adds. The server delete is sent
                            // first, and the row is then removed locally without waiting for the
                            // reply. If the delete fails, the item disappears until the next
                            // refresh.
                            deleteCommodity(list.get(position).getId());
                            if (list.size() > 0) {
                                list.remove(position);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.compile:
                if (adapter.choose_map.size() > 0) {
                    // Takes all items the adapter has marked. Their order follows the map's
                    // iteration, not the list order.
                    List<CollectNewsVO> list = new ArrayList<>(adapter.choose_map.values());
                    Intent intent = new Intent();
                    intent.putExtra("infoList", (Serializable) list);
                    // The result code follows the caller's type. For a type matching neither
                    // constant, no result is set, but the screen still closes.
                    if (type.equals(Urls.SPACE_ADD_COMMODITY)) {
                        setResult(Urls.SPACE_COLLECT_INFO_RESULT, intent);
                    } else {
                        if (type.equals(Urls.NEWSPACE_ADD_COMMODITY)) {
                            setResult(Urls.NEWSPACE_COLLECT_INFO_RESULT, intent);
                        }
                    }
                    closeActivity();
                } else {
                    showToast("选择的资讯不能为空喔");
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the request fails, onFailure takes it back, so
        // the next attempt asks for the same page.
        page++;
        collectInfo();
    }

    @Override
    public void onRefresh() {
        page = 1;
        collectInfo();
    }

    //适配器
    private void setAdapter() {
        adapter = new CollectInformationAdapter(this, list, R.layout.item_collect_information_listview);
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectNewsVO vo = list.get(position);
        // With a type set, a tap only returns the item to a chat, and only when chatType is also
        // set. Without a type, the tap opens the detail screen with the news id.
        if (!Utility.isEmpty(type)) {
            if (!Utility.isEmpty(chatType)) {
                // Wrapping the type list in commas makes the checks match whole values. Example:
                // "12,3" becomes ",12,3,". This matches ",3," but not ",2,", so infoType is "0".
                String newsTypes = "," + vo.getNewsType() + ",";
                String infoType;
                if (newsTypes.contains(",2,") || newsTypes.contains(",3,")) {
                    infoType = "0";
                } else {
                    infoType = "1";
                }
                // chatType "1" to "3" always send the item. "4" refuses items with infoType "0"
                // and shows a toast instead. Any other value does nothing.
                switch (chatType) {
                    case "1":
                    case "2":
                    case "3":
                        sendInfo(vo);
                        break;
                    case "4":
                        if (infoType.equals("0")) {
                            showToast("资讯圈与专家搭配不能发送给顾客");
                        } else {
                            sendInfo(vo);
                        }
                        break;
                }
            }
        } else {
            Intent intent = new Intent(this, InformationDeilActivity.class);
            intent.putExtra("nid", vo.getNewsId());
            startActivity(intent, this);
        }
    }

    //点击后发送资讯
    private void sendInfo(CollectNewsVO vo) {
        Intent intent = new Intent(MyCollectActivity.this, ChatActivity.class);
        intent.putExtra("info", vo);
        // The chosen item goes back to the caller under "info" with result code 200. The target
        // class on the intent plays no part in returning a result.
        setResult(200, intent);
        closeActivity();
    }

    //资讯请求
    private void collectInfo() {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("position", Urls.COLLECTION_INFO);
        // Asks for pages of 10. otheruserid carries the viewed user's id, or null for one's own
        // collection.
        params.put("curPage", page);
        params.put("pageSize", 10);
        params.put("otheruserid", userid);
        onPost("http://api.appserver.example:8889/tNewsController.do?myCollection", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // A "204" login status opens the account-removed dialog, but the rest of the
                    // reply is still processed.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        list.clear();
                        if (footer != null) {
                            listview.removeFooterView(footer);
                        }
                    }
                    // JsonParse fills list from the reply and also receives the list view and the
                    // layout.
                    JsonParse.collectInfo1(list, response, MyCollectActivity.this, listview, swipeToLoadLayout);
                    if (list != null && list.size() > 0) {
                        // The adapter is only notified when list holds items.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Undoes the increment from onLoadMore, so a failed page 3 puts page back to 2 and
                // the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    //删除商品
    private void deleteCommodity(String id) {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        params.put("position", Urls.COLLECTION_INFO);
        params.put("id", id);
        onPost("http://api.appserver.example:8889/tNewsController.do?deleteCollection", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    String result = response.optString("result");
                    // Success is shown only when result is "1". Any other result gives no message,
                    // and the row already removed from the list stays removed.
                    if (!Utility.isEmpty(result) && result.equals("1")) {
                        showToast("删除成功");
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }
}
