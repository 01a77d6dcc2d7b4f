/*
 * Hosts two swipeable pages, a PredictOrderFragment and a CommodityFragment, and sends the
 * products picked on the second page to a contact picker. The radio group and the ViewPager each
 * drive the other, and both paths apply the same look: the selected label black, the other grey,
 * and the recommend button visible only on the product page. The recommend button copies the
 * product adapter's selection into the shared SaveList store before launching ContactsActivity
 * with a Push type.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.renbetix.stewardguide.fragment.CommodityFragment;
import com.renbetix.stewardguide.fragment.PredictOrderFragment;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryPushActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private RadioButton predict_order; // 预约订单
	private RadioButton commodity;// 推荐商品
	private Button recommend;
	private ViewPager viewpager;
	private PredictOrderFragment pFragment;
	private CommodityFragment cFragment;
	private RadioGroup radiogroup;
	/**
	 * Pages in tab order: index 0 is pFragment and index 1 is cFragment, matching the positions
	 * both listeners use.
	 */
	private List<Fragment> list = new ArrayList<Fragment>();
	private MyPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_push);
		MyApplication.activityTaskManager.putActivity("QueryPushActivity", this);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		back = (ImageView) findViewById(R.id.back);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		predict_order = (RadioButton) findViewById(R.id.predict_order);
		commodity = (RadioButton) findViewById(R.id.commodity);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		recommend = (Button) findViewById(R.id.recommend);
		pFragment = new PredictOrderFragment();
		cFragment = new CommodityFragment();
		list.add(pFragment);
		list.add(cFragment);
	}

	private void setListener() {
		back.setOnClickListener(this);
		recommend.setOnClickListener(this);
		// Tapping a radio button moves the pager, and the resulting onPageSelected checks the
		// button that is already checked. That raises no further change, so the two listeners do
		// not loop.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == predict_order.getId()) {
					viewpager.setCurrentItem(0);
					setColor(Color.rgb(0, 0, 0), Color.rgb(128, 128, 128));
					recommend.setVisibility(View.GONE);
				} else if (commodity.getId() == checkedId) {
					viewpager.setCurrentItem(1);
					setColor(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
					recommend.setVisibility(View.VISIBLE);
				}
			}
		});

		// Swiping lands here with the new position; any position other than 0 is treated as the
		// product page, which holds because list has exactly two pages.
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					predict_order.setChecked(true);
					setColor(Color.rgb(0, 0, 0), Color.rgb(128, 128, 128));
					recommend.setVisibility(View.GONE);
				} else {
					commodity.setChecked(true);
					setColor(Color.rgb(128, 128, 128), Color.rgb(0, 0, 0));
					recommend.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * 设置两个RadioButton字体的颜色
	 * 
	 * @param color1
	 * @param color2
	 */
	private void setColor(int color1, int color2) {
		// The first argument colours predict_order and the second colours commodity; callers pass
		// black for the selected tab and grey (128,128,128) for the other.
		predict_order.setTextColor(color1);
		commodity.setTextColor(color2);
	}

	private void setAdapter() {
		FragmentManager fm = getSupportFragmentManager();
		// FragmentPagerAdapter keeps the fragments it creates in the support FragmentManager and
		// gets them from list by position.
		adapter = new MyPagerAdapter(fm);
		viewpager.setAdapter(adapter);
	}

	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in init rather than new ones, so cFragment is the same
			// object the recommend handler reads.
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

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back:
			finish();
			break;
		case R.id.recommend:
			// The shared list is reset before it is filled; the add call below needs
			// getRecommendPushCommodity to return a list after this null reset.
			SaveList.setRecommendPushCommodity(null);
			// Reads cFragment's adapter directly, so the fragment's adapter must already exist; an
			// empty choose_map only shows a toast and opens nothing.
			if (cFragment.adapter.choose_map.size() > 0) {
				Set<Map.Entry<Integer, TRecommendInfoEntity>> sets = cFragment.adapter.choose_map
						.entrySet();
				// Only the chosen entities are copied, in the map's iteration order; the Integer
				// keys are dropped.
				for (Map.Entry<Integer, TRecommendInfoEntity> entry : sets) {
					SaveList.getRecommendPushCommodity().add(entry.getValue());
				}
				Intent intent = new Intent(this, ContactsActivity.class);
				intent.putExtra("type", "Push");
				startActivity(intent, this);
			} else {
				showToast("推荐的商品数量不能为空喔");
			}
			break;
		default:
			break;
		}
	}
}
