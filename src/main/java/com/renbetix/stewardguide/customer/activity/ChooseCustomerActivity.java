/*
 * Lets the user pick one customer from a paged, searchable list with a letter side bar for quick
 * scrolling. Every load, whether it comes from resume, pull-to-refresh, the keyboard search key or
 * load-more, calls `Api.getAllCustomer` with the current page and search text. The response comes
 * back in `onSucceed`, where `JsonParse` fills the shared `list`, `createPinYinToBean` gives each
 * new entry an index letter, and the adapter is told to redraw. Tapping a row posts event "038"
 * with that customer's id and closes the screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.ChooseCustomerAdapter;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.SearchView;
import com.renbetix.stewardguide.views.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 选择顾客
 */

public class ChooseCustomerActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, CleanListListener, AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    private TextView tv_title_left, tv_title;
    private SearchView et_search;//搜索框
    private RelativeLayout mRelativeLayout_search;//搜索框
    private ListView listView; //listview
    private SwipeToLoadLayout swipeToLoadLayout;//列表
    private SideBar sidrbar;//字母导航

    /**
     * The same instance is handed to the adapter, so it must be changed in place (as `clientList`
     * does) and never replaced.
     */
    public List<TFocusCustomerVO> list = new ArrayList<TFocusCustomerVO>();//顾客集合

    private ChooseCustomerAdapter adapter; //客户adapter
    /**
     * One-based; load-more increments it before the request, and `onFail` takes the step back.
     */
    private int page = 1;//默认页码
    private String searchText;//搜索条件
    private CharacterParser characterParser;//拼音工具类
    /**
     * Scratch value that `createPinYinToBean` overwrites before each use.
     */
    private String pinyin = "Z";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_customer);
        init();
        setListener();
        setAdapter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, keeping the current search text.
        page = 1;
        // A null search text is sent as an empty string here, while `onRefresh` and `onLoadMore`
        // pass `searchText` unchanged.
        Api.getAllCustomer(this, this, "" + page, searchText == null ? "" : searchText);//获取客户列表
    }


    /**
     * 初始化控件
     */
    private void init() {
        characterParser = CharacterParser.getInstance();
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);//返回按键
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_search = (SearchView) findViewById(R.id.et_search);
        // Makes the keyboard's action key report `IME_ACTION_SEARCH`, which the editor listener
        // below waits for.
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘中搜索按键可点击
        mRelativeLayout_search = (RelativeLayout) findViewById(R.id.mRelativeLayout_search);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) findViewById(R.id.swipe_target);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_title_left.setText("取消");
        tv_title.setText("选择一个顾客");
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        mRelativeLayout_search.setOnClickListener(this);
        /**
         * 右侧字母导航栏点击事件
         */
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter != null && adapter.getCount() > 0) {
                    // Jumps to the first row whose index letter is the touched letter; -1 means no
                    // row has it, and the list then stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

        /**
         * 软键盘回车监听事件
         */
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    // The keyword is kept in `searchText` so that later refreshes and load-more
                    // pages use the same filter; `onRefresh` restarts at page 1.
                    searchText = et_search.getText().toString().trim();  //搜索框中的关键字
                    onRefresh();
                }
                // Returning false leaves the key event to the default handling as well.
                return false;
            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        adapter = new ChooseCustomerAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }


    /**
     * 生成客户姓名字母索引
     */
    public void createPinYinToBean() {
        if (list != null && list.size() > 0) {
            for (TFocusCustomerVO vo : list) {
                // Entries that already have a letter, such as earlier pages that are still in the
                // list, are skipped.
                if (Utility.isEmpty(vo.getPinyin())) {
                    String txt = vo.getName();  //命名扫描的文本
                    if (!Utility.isEmpty(txt)) {
                        // A non-empty name is converted with `getSelling` and an empty one becomes
                        // "#".
                        pinyin = characterParser.getSelling(txt);
                    } else {
                        pinyin = "#";
                    }
                    // Only the first character is used, in upper case; for example a result
                    // starting with "w" gives "W", and one starting with "#" or a digit fails the
                    // [A-Z] check and gives "#".
                    String firstWord = pinyin.substring(0, 1).toUpperCase();
                    if (firstWord.matches("[A-Z]"))
                        vo.setPinyin(firstWord.toUpperCase());
                    else
                        vo.setPinyin("#");
                }
            }
        }
    }



    @Override
    public void onSucceed(JSONObject result, String apiName) {
        closeProgress();
        /**
         * 自定义名称用于区别onsucceed
         */
        switch (apiName) {
            case Urls.ALL_CUSTOMER_ID: //请求客户列表
                // Called before the parse, with the current page and this activity as listener.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listView, this, footer, this, page);
                // This activity is passed in as `CleanListListener`, so the parser can empty
                // `list` through `clientList` before adding the new rows.
                JsonParse.getAllCustomer(list, result, this, swipeToLoadLayout); // 解析成功之后刷新列表
                if (list != null) {
                    createPinYinToBean();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // An error is handled the same way as a failed response.
        onFail();
    }

    @Override
    public void onFail() {
        closeProgress();
        // Undoes the load-more increment so the next load-more asks for the same page again; for
        // example, a failed page 3 sets `page` back to 2, and page 1 is never lowered.
        if (page > 1) page--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void clientList() {
        if (list != null)
            list.clear();
    }

    @Override
    public void onRefresh() {
        page = 1;
        Api.getAllCustomer(this, this, "" + page, searchText);
    }

    @Override
    public void onLoadMore() {
        page++;
        Api.getAllCustomer(this, this, "" + page, searchText);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int p, long l) {
        // The row position is used directly as the index into `list`.
        TFocusCustomerVO vo = list.get(p);
        Map<String, String> map = new HashMap<>();
        map.put("customerId", vo.getCustomerId());
        // The payload has the single key "customerId"; the event is posted before the screen
        // closes.
        EventBusUtil.sendEvent(new Event("038", map));
        closeActivity();
    }

}
