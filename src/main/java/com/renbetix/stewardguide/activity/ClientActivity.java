/*
 * Shows the client lists as two ViewPager pages, a bound-client fragment and an attention-client
 * fragment, switched by a radio group or by swiping. The radio group and the pager update each
 * other. Both paths set the public rule field to Urls.CLIENT_RULE_1 for page 0 or
 * Urls.CLIENT_RULE_2 for page 1. The right drawer stays locked closed until the menu button
 * broadcasts Urls.CLIENT_RULE_RECEIVER and opens it.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.fragment.AttentionClientFragment;
import com.renbetix.stewardguide.fragment.BindingClientFragment;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.Urls;

import java.util.ArrayList;
import java.util.List;

public class ClientActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back, menus, search, add;
	private RadioGroup radiogroup;
	private ViewPager viewpager;
	private MyPagerAdapter adapter;
	private RadioButton binding, attention;
	public DrawerLayout mDrawerLayout;
	
	/**
	 * Starts as CLIENT_RULE_1 to match page 0, which the pager shows first.
	 */
	public String rule =Urls.CLIENT_RULE_1;

	private List<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Public references to the same fragment instances that list holds, with binding at index 0
	 * and attention at 1.
	 */
	public BindingClientFragment bFragment;
	public AttentionClientFragment aFragment;

	public String orderStyle ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client);
		MyApplication.activityTaskManager.putActivity("ClientActivity", this);
		init();
		setAdapter();
		setListener();
		initEvents(mDrawerLayout);
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		menus = (ImageView) findViewById(R.id.menu);
		search = (ImageView) findViewById(R.id.search);
		add = (ImageView) findViewById(R.id.add);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		binding = (RadioButton) findViewById(R.id.binding);
		attention = (RadioButton) findViewById(R.id.attention);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		// 禁止侧滑菜单
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
		bFragment = new BindingClientFragment();
		aFragment = new AttentionClientFragment();
		list.add(bFragment);
		list.add(aFragment);
	}

	private void setListener() {
		add.setOnClickListener(this);
		back.setOnClickListener(this);
		menus.setOnClickListener(this);
		search.setOnClickListener(this);
		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Choosing a button moves the pager, which fires onPageSelected and
						// re-checks the same button; because that button is already checked, no
						// further change event follows. The add button is shown only on the
						// attention page.
						if (checkedId == binding.getId()) {
							viewpager.setCurrentItem(0);
							add.setVisibility(View.GONE);
							rule = Urls.CLIENT_RULE_1;
						} else if (attention.getId() == checkedId) {
							viewpager.setCurrentItem(1);
							add.setVisibility(View.VISIBLE);
							rule = Urls.CLIENT_RULE_2;
						}
					}
				});

		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A swipe checks the matching radio button, which also runs the radio listener
				// above and so updates the add button's visibility.
				if (position == 0) {
					binding.setChecked(true);	
					rule = Urls.CLIENT_RULE_1;
				} else {
					attention.setChecked(true);	
					rule = Urls.CLIENT_RULE_2;
				}
			}
		});
	}

	private void setAdapter() {
		FragmentManager fm = getSupportFragmentManager();
		adapter = new MyPagerAdapter(fm);
		viewpager.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.back:
			finish();
			break;
		case R.id.add:
			startActivity(new Intent(this, AddClientActivity.class));
			break;
		case R.id.search:
			Intent intents = new Intent(this, SearchActivity.class);
			intents.putExtra("type", "2");
			startActivity(intents, this);
			break;
		case R.id.menu:
			// The broadcast is sent before the drawer opens. After this the drawer stays unlocked,
			// so it can also be swiped shut or open again.
			sendBroadcast(new Intent(Urls.CLIENT_RULE_RECEIVER));
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
					Gravity.RIGHT);
			break;
		}
	}

	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments come from the prebuilt list rather than being created here, so position
			// must be 0 or 1.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
