/*
 * Shows the news screen: a swiping banner header built from one parsed list, and a list of news
 * types from another, both taken from a single getNews response. With no network and a cache
 * present, the last saved response is read from ACache instead of posting. A fresh response is
 * cached only when its banner list is non-empty, and it also stores version values in preferences.
 * Banner taps open NewPrudectActivity with the response-level code and name, and list taps open
 * NewShoppingActivity with that row's type. The banner timer stops in onStop and restarts in
 * onRestart.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyPagerGalleryView;
import com.renbetix.stewardguide.adapter.InformationAdapter;
import com.renbetix.stewardguide.adapter.ViewPagerAdapter1;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.bean.TNewsTypeEntity;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private ImageView back, search;
    private MyPagerGalleryView mSwipeView;
    private InformationAdapter adapter;
    private LinearLayout ovalLayout;
    private ViewPagerAdapter1 pageAdapter;
    /**
     * Rows of the type list, whose indexes are offset by the one header view.
     */
    private List<TNewsTypeEntity> list2;
    /**
     * Banner items; the timer is only restarted when this list has entries.
     */
    private List<TNewsEntity> list1;
    private ACache aCache;
    /**
     * Top-level name and code from the response, shared by every banner slide.
     */
    public String name;
    public String code ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        MyApplication.activityTaskManager.putActivity("InformationActivity", InformationActivity.this);
        initView();
        setListener();
    }

    private void initView() {
        aCache = ACache.get(this);
        mListView = (ListView) findViewById(R.id.mListView);
        back = (ImageView) findViewById(R.id.back);
        search = (ImageView) findViewById(R.id.search);
        mListView.setFocusable(false);
        // The header is added before any adapter is set and before data arrives, so both the
        // cached path and the network path can fill the pager.
        addHeader();
        // The cache is used only when offline. When online, the request is always sent even if a
        // cached copy exists.
        if (!HttpUtils.isNetworkConnected(this) && aCache != null) {
            initCrushData();
        } else {
            information();
        }
    }

    /**
     * 无网络时从缓存中读取资讯数据并显示
     */
    private void initCrushData() {
        JSONObject jsonObject = aCache.getAsJSONObject("infoJson");
        // A missing or empty cached object leaves the screen with only the empty header.
        if (jsonObject != null && jsonObject.length()>0) {
            name = jsonObject.optString("name");
            code = jsonObject.optString("code");
            list1 = JsonParse.parseInformation(jsonObject);
            list2 = JsonParse.parseInformation01(jsonObject);
            if (list1 != null && list1.size() > 0) {
                setVpAdapter();
            }
            if (list2 != null && list2.size() > 0) {
                setListAdapter();
            }
        }
    }

    private void addHeader() {
        View v = View.inflate(InformationActivity.this, R.layout.include_viewpager, null);
        mSwipeView = (MyPagerGalleryView) v.findViewById(R.id.mPagerView);
        ovalLayout = (LinearLayout) v.findViewById(R.id.ovalLayout);
        mListView.addHeaderView(v);
        mSwipeView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                Intent intent = new Intent(InformationActivity.this,NewPrudectActivity.class);
                intent.putExtra("type",code);
                intent.putExtra("title",name);
                InformationActivity.this.startActivity(intent,InformationActivity.this);
            }
        });
    }

    private void setListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击跳转到新的activity
               // Taps on the header row are ignored. List rows start at position 1, so position 1
               // maps to list2.get(0).
               if (position < mListView.getHeaderViewsCount()) {
                   return;
               }
               Intent intent = new Intent(InformationActivity.this, NewShoppingActivity.class);
                            TNewsTypeEntity entity = list2.get(position - 1);
                            intent.putExtra("type",entity.getCode());//进行跳转的同时需要传递对应的type和title
                            intent.putExtra("title",entity.getName());
                            startActivity(intent,InformationActivity.this);
                        }
                    });
    }


    private  void setListAdapter(){
        adapter = new InformationAdapter(this, list2);
        mListView.setAdapter(adapter);
    }

    private void setVpAdapter() {
        if (list1.size() > 0) {
            int width = MeasureWidthUtils.measure(this);
            // Height keeps a 750:446 ratio to the screen width. For example, a width of 1080 gives
            // 1080 * 446 / 750 = 642 after integer division.
            int height = width * 446 / 750;
            mSwipeView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            // The pager is started with list1, 5000, the ovalLayout dot container and the focused
            // and normal dot drawables.
            mSwipeView.start(getApplicationContext(), list1, null, 5000,
                    ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal, null, null);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back goes through onBackPressed here rather than closeActivity.
                onBackPressed();
                break;

            case R.id.search:
                Intent intents = new Intent(InformationActivity.this, SearchActivity.class);
                // SearchActivity receives type "1" from this screen.
                intents.putExtra("type", "1");
                startActivity(intents, InformationActivity.this);
                break;
        }
    }

    private void information() {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        onPost("http://api.service.example:8889/tNewsController.do?getNews", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
                super.onSuccess(statusCode, headers, obj);
                closeProgress();
                if (statusCode == 200 && obj != null) {
                    String loginStaus = obj.optString("loginStaus");
                    // A "204" loginStaus shows the dialog, but the data is still parsed and shown
                    // below.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    // The versionNum value is stored under a key equal to versionNo, and versionNo
                    // itself is also stored under the fixed key "infpID".
                    PreferenceUtils.setPrefString(InformationActivity.this, obj.optString("versionNo"), obj.optString("versionNum"));
                    PreferenceUtils.setPrefString(InformationActivity.this, "infpID", obj.optString("versionNo"));
                    name = obj.optString("name");
                    code = obj.optString("code");
                    list1 = JsonParse.parseInformation(obj);
                    list2 = JsonParse.parseInformation01(obj);
                    if (list1 != null && list1.size() > 0) {
                        // Caching happens only when banner items exist, so a reply with types but
                        // no banners is shown but never saved for offline use.
                        aCache.put("infoJson",obj);
                        setVpAdapter();
                    }
                    if (list2 != null && list2.size() > 0) {
                        setListAdapter();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure closes the progress and toasts the network string, and cached data is
                // not loaded here.
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer is restarted only when banner data exists, matching the condition under which
        // setVpAdapter started it.
        if (mSwipeView != null && list1!=null && list1.size()>0) {
            mSwipeView.startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The banner timer is stopped whenever the screen leaves view.
        if (mSwipeView != null) {
            mSwipeView.stopTimer();
        }
    }
}
