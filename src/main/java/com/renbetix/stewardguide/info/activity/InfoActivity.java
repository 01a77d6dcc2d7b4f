/*
 * Shows news-type content either as a tabbed pager with one BrandInfoFragment per type entry from
 * the launching intent, or, when no entries are passed, as a single BrandInfoFragment in a plain
 * container. onCreate binds the views in init, then initData reads the intent extras and builds
 * the fragments, then setListener wires the back button and the tab and page listeners. initData
 * needs the views found by init, so that order must hold. Each fragment gets its type code and the
 * shared title as arguments built in setTypeData. On resume the shared Urls.pushType is cleared,
 * and on stop OrderUtils.shareRecord is called.
 */
package com.renbetix.stewardguide.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.info.fragment.BrandInfoFragment;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tv_title_left;//返回键
    private TextView tv_title; //资讯标题
    private FrameLayout content;
    private TabLayout tabLayout;//tab
    private ViewPager mViewPager;
    private String strTitle; //资讯标题
    private String type;//分类code
    /**
     * Entries from the "list" extra; when null or empty, the screen switches to single-fragment
     * mode.
     */
    private List<TNewsTypeEntity> typeList;

    /**
     * Parallel to list: index i holds the name of typeList entry i and is the title of page i.
     */
    private String[] tabTitleArray; //tab标题
    private List<Fragment> list = new ArrayList<>();
    /**
     * Start tab index from the "position" extra, default 0; used only in tabbed mode.
     */
    private int position = 0;
    private ToolBoxEntity paramsEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        init();
        initData();
        setListener();
    }


    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        content = (FrameLayout) findViewById(R.id.content);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
    }


    private void initData() {
        position = getIntent().getIntExtra("position", 0);
        strTitle = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // The cast is unchecked for the element type, so a wrong element type only fails when
        // entries are read in the loop below.
        typeList = (List<TNewsTypeEntity>) getIntent().getSerializableExtra("list");
        paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");

        tv_title.setText(strTitle);
        if (typeList != null && typeList.size() > 0) {
            tabTitleArray = new String[typeList.size()];
            if(paramsEntity != null){
                // Posted only in tabbed mode, before any page fragment exists, tagged "072" with
                // the params entity as payload.
                EventBusUtil.sendStickyEvent(new  Event<ToolBoxEntity>("072", paramsEntity));
            }
            BrandInfoFragment typeFragment;
            for (int i = 0; i < typeList.size(); i++) {
                TNewsTypeEntity entity = typeList.get(i);
                // In this branch each page gets its entry's code as its type, and the "type" extra
                // is not used.
                typeFragment = setTypeData(entity.getCode());
                list.add(typeFragment);
                tabTitleArray[i] = entity.getName();
            }
            // The adapter has to be set first because setupWithViewPager in setTabLayout builds
            // the tabs from the pager's adapter.
            setAdapter();
            setTabLayout();
        } else {
            mViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // After a recreate, the fragment manager has already restored the fragment in
            // R.id.content, so adding another would stack a duplicate.
            if (getSupportFragmentManager().findFragmentById(R.id.content) != null) return;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            BrandInfoFragment typeFragment = setTypeData(type);
            fragmentTransaction.add(R.id.content, typeFragment);
            fragmentTransaction.show(typeFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns a new fragment whose arguments hold "type" and "title". strTitle must already be
     * read, which initData does first. For example, code "A" with title "News" gives type=A and
     * title=News.
     */
    private BrandInfoFragment setTypeData(String type) {
        BrandInfoFragment typeFragment = new BrandInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", strTitle);
        typeFragment.setArguments(bundle);
        return typeFragment;
    }


    private void setAdapter() {
        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray, list);
        mViewPager.setAdapter(adapter);
    }

    private void setTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mViewPager);
        // Jumps without animation. ViewPager clamps an out-of-range index, so position 5 with
        // three tabs shows the last page.
        mViewPager.setCurrentItem(position, false);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title_left) {
            closeActivity();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index without a scroll animation.
        mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared push-type value each time this screen comes back to the foreground.
        Urls.pushType = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        OrderUtils.shareRecord();
    }
}
