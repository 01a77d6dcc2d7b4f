/*
 * Manager screen with two tabs, category and brand, each backed by its own fragment in a pager.
 * onCreate binds the views and fills the pager adapter with a ClassifyFragment and a
 * BrandFragment, in the same order as tabTitleArray. It then links the TabLayout to the pager.
 * Picking a tab jumps the pager to that page.
 */
package com.renbetix.stewardguide.goods.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.goods.fragment.BrandFragment;
import com.renbetix.stewardguide.goods.fragment.ClassifyFragment;
import com.renbetix.stewardguide.views.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目和品牌管理页面
 */

public class ClassifyOrBrandManageActivity extends NewBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener{

    private TabLayout mTabLayout;
    private MyViewPager mViewPager;

    /**
     * Pages in tab order: index 0 is the category fragment and index 1 the brand fragment,
     * matching tabTitleArray.
     */
    private List<Fragment> list =new ArrayList<>();
    private TextView tv_title_left;

    private String[] tabTitleArray =new String[]{"类目","品牌"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_or_brand_manage);

        init();
        // The adapter is set before the tabs are built because setupWithViewPager links the
        // TabLayout to the pager's adapter.
        setAdapter();
        setTabLayout();
        setListener();

    }

    @Override
    public void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        mViewPager = (MyViewPager) findViewById(R.id.mViewPager);
        mViewPager.setScanScroll(true);
    }

    @Override
    public void setListener() {
        tv_title_left.setOnClickListener(this);
        mTabLayout.setOnTabSelectedListener(this);
    }

    private void setTabLayout() {
        if (tabTitleArray != null){
            for (int i = 0 ; i < tabTitleArray.length ; i++){
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitleArray[i]));
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Links tabs and pages, so swiping the pager also updates the selected tab.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // false jumps straight to the page without the scroll animation.
        mViewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setAdapter() {

        ClassifyFragment classifyFragment = new ClassifyFragment();
        list.add(classifyFragment);
        BrandFragment brandFragment = new BrandFragment();
        list.add(brandFragment);

        // The same title array and fragment list go to the adapter, so their lengths and order
        // must stay in step.
        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getSupportFragmentManager(), tabTitleArray,list);
        mViewPager.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
