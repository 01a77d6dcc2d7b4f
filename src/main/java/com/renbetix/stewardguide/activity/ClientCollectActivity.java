/*
 * Shows a two-tab favourites screen whose pager holds a commodity fragment at index 0 and an
 * information fragment at index 1. Swiping is turned off, so pages change only through the radio
 * group, which also recolours the labels: black for the chosen tab, grey for the other. The
 * collect extra can lock the screen to one tab by disabling the other button, and both extras are
 * kept in public fields. onCreate must build the fragment list before setting the adapter and must
 * pick the starting tab before the listeners are attached.
 */
package com.renbetix.stewardguide.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyViewPager;
import com.renbetix.stewardguide.fragment.CollectCommodityFragment;
import com.renbetix.stewardguide.fragment.CollectInformationFragment;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 询客--收藏夹
 *
 */
public class ClientCollectActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private RadioGroup radiogroup;
    private RadioButton commodity, information;
    private MyViewPager viewpager;
    private MyPagerAdapter adapter;
    /**
     * The order in which fragments are added here fixes the pager indices used by setSkip and the
     * radio listener: 0 is commodity, 1 is information.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private CollectCommodityFragment fragment1;
    private CollectInformationFragment fragment2;
    public String type, userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_collect);
        setTitleColor();
        MyApplication.activityTaskManager.putActivity("ClientCollectActivity", this);
        init();
        addFragment();
        setAdapter();
        setSkip();
        setListener();
    }

    private void init() {
        type = getIntent().getStringExtra("collect");
        userid = getIntent().getStringExtra("userid");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        commodity = (RadioButton) findViewById(R.id.commodity);
        information = (RadioButton) findViewById(R.id.information);
        viewpager = (MyViewPager) findViewById(R.id.viewpager);
        // With swiping off, the radio group is the only way to change pages.
        viewpager.setScrollble(false);
        title.setText("收藏夹");
    }

    /**
     * 判断跳到选项卡哪一个页面
     */
    private void setSkip() {
        if (!Utility.isEmpty(type)) {
            // Type 1 shows commodity and type 2 shows information, each disabling the other
            // button; any other non-empty value leaves no button checked and the pager on its
            // default page.
            switch (type) {
                case "1":
                    commodity.setChecked(true);
                    commodity.setEnabled(true);
                    information.setEnabled(false);
                    viewpager.setCurrentItem(0);
                    // Colours are set here by hand because the checked-change listener is not yet
                    // attached when setSkip runs, so the setChecked call above does not trigger
                    // it.
                    setColor(Color.rgb(0, 0, 0), Color.rgb(128, 128, 128));
                    break;
                case "2":
                    information.setChecked(true);
                    commodity.setEnabled(false);
                    information.setEnabled(true);
                    viewpager.setCurrentItem(1);
                    setColor(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
                    break;
            }

        } else {
            // Without a type both buttons stay enabled, and the label colours keep their layout
            // values because setColor is not called.
            commodity.setChecked(true);
            viewpager.setCurrentItem(0);
        }

    }

    private void addFragment() {
        fragment1 = new CollectCommodityFragment();
        fragment2 = new CollectInformationFragment();
        list.add(fragment1);
        list.add(fragment2);
    }

    private void setColor(int color1, int color2) {
        commodity.setTextColor(color1);
        information.setTextColor(color2);
    }

    private void setListener() {
        back.setOnClickListener(this);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked button to its pager index and applies the same black and grey
                // pairing used in setSkip.
                if (checkedId == commodity.getId()) {
                    viewpager.setCurrentItem(0);
                    setColor(Color.rgb(0, 0, 0), Color.rgb(128, 128, 128));
                } else if (information.getId() == checkedId) {
                    viewpager.setCurrentItem(1);
                    setColor(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
                }

            }
        });
    }

    private void setAdapter() {
        FragmentManager fm = getSupportFragmentManager();
        adapter = new MyPagerAdapter(fm);
        viewpager.setAdapter(adapter);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so addFragment must have run before the adapter is
            // set.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Defers to FragmentPagerAdapter's default, which uses the position as the item id.
            return super.getItemId(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
        }
    }
}
