/*
 * Lets the user pick one of a client's addresses from a searchable, paged list with a letter index
 * bar, and hands the chosen entry back as the activity result. Each resume starts a refresh, which
 * loads page 1 through Api.getClientAddress. Responses arrive in onSucceed and are dispatched by
 * url. The list data is shared with the adapter and is filled in place by JsonParse.getAddress,
 * and each entry then gets its index letter from createPinYinToBean. Load-more reuses searchParam
 * and increments page. Deletion goes from the dialog callback onDialogButton2 to the delete
 * request, and then to removal at deletePosition when the success response arrives.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.order.adapter.MyAddressAdapter;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户地址
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnAffirmOrCancelListener, OnRefreshListener, OnLoadMoreListener, CleanListListener, TextView.OnEditorActionListener {
    /**
     * The same list instance is passed to MyAddressActivity's adapter, so it is only ever changed
     * in place and followed by notifyDataSetChanged.
     */
    private List<TAddressEntity> data = new ArrayList<>();
    private TextView tv_title_left, tv_title, tv_bottom_btn;
    private EditText et_search;


    /**
     * 弹出框索引
     */
    private TextView dialog;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private MyAddressAdapter adapter;
    private View include_bottom;
    private ListView swipe_target;
    private SideBar sideBar;

    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Keeps the last computed pinyin between entries, so an entry with an empty name reuses the
     * previous entry's letter, or "Z" when it is the first.
     */
    private String pinyin = "Z";


    /**
     * searchParam keeps the active filter so that load-more pages ask for the same search.
     */
    private String toUserId, searchParam = "";


    /**
     * deletePosition is set when a delete is confirmed and is read again when the delete response
     * arrives. page starts at 1, grows through load-more and returns to 1 on a refresh or a search.
     */
    private int deletePosition = 0, page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        init();
        setAdapter();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Putting the layout into its refreshing state on each resume reloads the list when the
        // user comes back, for example from the add-address screen.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init() {
        toUserId = getIntent().getStringExtra("toUserId");
        characterParser = CharacterParser.getInstance();
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_search = (EditText) findViewById(R.id.et_search);

        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        include_bottom = findViewById(R.id.include_bottom);
        swipe_target = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        // The side bar writes the touched letter into this dialog text view.
        sideBar.setTextView(dialog);

        tv_title.setText("选择收货地址");
        tv_bottom_btn.setText("添加收货地址");
    }

    public void setListener() {
        tv_title_left.setOnClickListener(this);
        include_bottom.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (MyAddressActivity.this.adapter != null && MyAddressActivity.this.adapter.getCount() > 0) {
                    // Returns -1 when no entry has that letter, and in that case the list position
                    // is left alone.
                    int position = MyAddressActivity.this.adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        MyAddressActivity.this.swipe_target.setSelection(position);
                    }
                }

            }
        });
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The clicked row's position indexes data directly, because the adapter is backed
                // by the same list.
                intent.putExtra("address", (Serializable) data.get(position));
                MyAddressActivity.this.setResult(Urls.ORDER_ADD_ADDRESS_RESULT, intent);
                MyAddressActivity.this.closeActivity();
            }
        });
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search text is read on every editor action, but a request is sent only for the IME
        // search action; returning false leaves the default editor handling in place.
        searchParam = et_search.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A new search starts again from the first page.
            page = 1;
            Api.getClientAddress(this, "" + page, searchParam, this);
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:

                intent = new Intent(this, CompileOrAddAddressActivity.class);
                // Opens the add-address screen; the list is reloaded by the refresh in onResume
                // when the user returns.
                startActivity(intent, this);

                break;
        }
    }

    private void setAdapter() {
        adapter = new MyAddressAdapter(this, data);
        swipe_target.setAdapter(adapter);
    }

    /**
     * Derives each entry's index letter from the first character of its name's pinyin,
     * upper-cased. For example, pinyin "wang" gives "W", while pinyin starting with a digit or a
     * symbol gives "#". The adapter is notified once, after all entries are set.
     */
    public void createPinYinToBean() {
        if (data != null && data.size() > 0) {
            for (TAddressEntity item : data) {
                String str = item.getName();

                if (!(Utility.isEmpty(str))) {
                    pinyin = characterParser.getSelling(str);
                }
                String firstStr = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (firstStr.matches("[A-Z]")) {
                    item.setPinyi(firstStr.toUpperCase());
                } else {
                    item.setPinyi("#");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDialogButton1(String id) {

    }

    @Override
    public void onDialogButton2(String id) {
        // The dialog passes the row position as a string; a null or empty id sends nothing.
        if (!(Utility.isEmpty(id))) {
            // The index is kept because the delete response does not carry it, and onSucceed
            // removes the row at this index.
            deletePosition = Integer.parseInt(id);
            Api.deleteAddress(this, this, data.get(deletePosition).getId());
        }
    }

    @Override
    public void onSucceed(JSONObject result, String url) {
        closeProgress();
        switch (url) {
            // 删除地址
            case Urls.DELETE_ADDRESS_ID:
                // The row is removed only when the "mag" field equals Urls.MAG_SUCCESS; any other
                // reply leaves the list unchanged.
                if (result.optString("mag").equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
                    // deletePosition is an int, so this removes by index and not by object.
                    data.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                break;
            // 获取客户地址列表
            case Urls.QUERY_ADDRESS_ID:
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, swipe_target, this, footer, this,page);
                JsonParse.getAddress(data, result, this, swipe_target, swipeToLoadLayout);
                // Runs after parsing so that newly added entries also get their index letters.
                createPinYinToBean();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // A failed load-more rolls page back, so the next load-more asks for the same page again;
        // for example, a failed request for page 3 leaves page at 2. A failed refresh keeps page
        // at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception error) {
        // Exceptions are handled the same way as failures: the progress is closed and the loading
        // states are reset.
        onFail();
    }

    @Override
    public void clientList() {
        // Clears the shared list without notifying the adapter; the caller is left to refresh the
        // view.
        if (data != null ) {
            data.clear();
        }
    }

    @Override
    public void onLoadMore() {
        // page moves forward before the request, and onFail undoes this if the request fails.
        page++;
        Api.getClientAddress(this, "" + page, searchParam, this);
    }

    @Override
    public void onRefresh() {
        // A refresh drops any search, clearing both the text box and searchParam, and reloads page
        // 1 of all addresses.
        et_search.setText("");
        searchParam = "";
        page = 1;
        Api.getClientAddress(this, "" + page, "", this);
    }
}
