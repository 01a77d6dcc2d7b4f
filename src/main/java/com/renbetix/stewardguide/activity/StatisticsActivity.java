/*
 * Shows the signed-in user's monthly summary and routes taps on its icons to other screens. The
 * amount, count, nickname, avatar URL and label flag are all read from saved preferences; nothing
 * here makes a network call. onCreate registers the screen with the application's task manager and
 * then runs init, fillView and setListenter in that order, since the last two use the view fields
 * that init assigns.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.notification.activity.NotificationActivity;

import com.renbetix.stewardguide.statistics.activity.CommodityStatisticsActivity;

import com.renbetix.stewardguide.statistics.activity.MoneyStatisticsActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 统计
 */
public class StatisticsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView commodity; //商品
	private ImageView money02;//收入
	private ImageView client;//客户
	private ImageView back;
	private TextView money,number;
	private TextView title;
	private CircleImageView head_photo;
	private ImageView max_head_photo;
	private TextView tv_money;
	private ImageView xiaohei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		MyApplication.activityTaskManager.putActivity("StatisticsActivity", this);
		init();
		fillView();
		setListenter();
	}

	/**
	 * 初始化
	 */
	private void init() {
		money = (TextView)findViewById(R.id.money);
		tv_money = (TextView)findViewById(R.id.tv_money);
		number = (TextView)findViewById(R.id.number);
		title = (TextView)findViewById(R.id.title);
		head_photo = (CircleImageView)findViewById(R.id.head_photo);
		max_head_photo = (ImageView)findViewById(R.id.max_head_photo);
		commodity = (ImageView)findViewById(R.id.commodity);
		money02 = (ImageView)findViewById(R.id.money02);
		client = (ImageView)findViewById(R.id.client);
		back = (ImageView)findViewById(R.id.back);
		xiaohei=(ImageView)findViewById(R.id.xiaohei);

	}

	/**
	 * 获取数据
	 */
	private void fillView() {
		if(!Utility.isEmpty(PreferenceUtils.getPrefString(StatisticsActivity.this, "mounthAmount", ""))){
			String mounthMoney = PreferenceUtils.getPrefString(StatisticsActivity.this, "mounthAmount", "");
			// A stored amount longer than seven characters, such as "12345.67" (eight), shrinks
			// both money and number to size 15 so the two figures match; shorter amounts keep the
			// layout's text size.
			if (mounthMoney.length()  > 7 ) {
					money.setTextSize(15);
					number.setTextSize(15);
			}
			money.setText(mounthMoney);
		}else{
			// A missing or empty preference shows "0" rather than a blank field.
			money.setText("0");
		}
		if(!Utility.isEmpty(PreferenceUtils.getPrefString(StatisticsActivity.this, "mounthCount", ""))){
			String  mounthCount= PreferenceUtils.getPrefString(StatisticsActivity.this, "mounthCount", "");
			number.setText(mounthCount);
		}else{
			number.setText("0");
		}
		title.setText(PreferenceUtils.getPrefString(StatisticsActivity.this, "nickName", ""));
		if(!Utility.isEmpty(PreferenceUtils.getPrefString(StatisticsActivity.this, "user_icon", ""))){
			// The same stored URL is loaded into both the small circular avatar and the large
			// image.
			ImageLoader.getInstance().displayImage(PreferenceUtils.getPrefString(StatisticsActivity.this, "user_icon", "") , head_photo);
			ImageLoader.getInstance().displayImage(PreferenceUtils.getPrefString(StatisticsActivity.this, "user_icon", "") , max_head_photo);
		}else{
			// With no stored icon, only head_photo gets the default image; max_head_photo keeps
			// whatever the layout gives it.
			head_photo.setImageResource(R.mipmap.head);
		}

		//flag=1 显示当月销售额，否则显示当月收入
		String flag=PreferenceUtils.getPrefString(StatisticsActivity.this,"flag","");

		// Only the exact string "1" selects the sales label; an empty flag or any other value
		// falls back to the income label.
		if (Utility.isEmpty(flag)){
			tv_money.setText("当月收入");
		}else {
			if (flag.equals("1")){
				tv_money.setText("当月销售额");
			}else {
				tv_money.setText("当月收入");
			}
		}

	}

	/**
	 * 点击事件
	 */
	private void setListenter() {
		commodity.setOnClickListener(this);
		money02.setOnClickListener(this);
		client.setOnClickListener(this);
		back.setOnClickListener(this);
		xiaohei.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commodity: //商品看板
				Intent in = new Intent(StatisticsActivity.this, CommodityStatisticsActivity.class);
				startActivity(in);
				break;
			case R.id.money02:   //个人收入
				Intent in02 = new Intent(StatisticsActivity.this, MoneyStatisticsActivity.class);
				startActivity(in02);
				break;
			case R.id.client:    //客户
				Intent in03 = new Intent(StatisticsActivity.this, ClienStatisticsActivity.class);
				startActivity(in03);
				break;
			case R.id.back:
				closeActivity();
				break;
			case R.id.xiaohei:
				Intent intent=new Intent(StatisticsActivity.this,NotificationActivity.class);
				// This uses a two-argument startActivity that takes the activity itself, unlike
				// the plain framework call used for the other targets.
				startActivity(intent,StatisticsActivity.this);
				break;
			default:
				break;
		}
	}
}
