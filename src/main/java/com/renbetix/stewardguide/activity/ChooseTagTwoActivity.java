/*
 * Runs the second step of the tag flow: it shows the R.array.tag strings as selectable tags in a
 * horizontal staggered grid. On affirm it copies the values of the adapter's choose_map into
 * SaveList's speciality list. With the "userInfo" extra the screen then closes; otherwise it opens
 * ChooseTagThreeActivity. At least one selection is required.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.TagTwoAdapter;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 专长
 * 
 */
public class ChooseTagTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back;
	private TextView title;
	private Button affirm;
	private RecyclerView mRecyclerView;
	private TagTwoAdapter mAdapter;
	private String[] str;
	private List<String> speciality = new ArrayList<String>();
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_tag_two);
		MyApplication.activityTaskManager.putActivity(
				"ChooseTagTwoActivity", this);
		init();
		setListener();
	}

	private void init() {
		// 获取上一个界面传过来的Intent的值
		type = getIntent().getStringExtra("userInfo");
		// 获取列表数据
		str = getResources().getStringArray(R.array.tag);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		affirm = (Button) findViewById(R.id.affirm);
		title.setText("选择TAG");

		// 实例化标签
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// In a horizontal staggered grid the span count is the number of rows, so the tags are
		// laid out in 4 rows that scroll sideways.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
				4, StaggeredGridLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
		mAdapter = new TagTwoAdapter(this, str);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void setListener() {
		back.setOnClickListener(this);
		affirm.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.affirm:
			// choose_map belongs to TagTwoAdapter; only its values, the tag texts, are kept, in
			// the map's iteration order.
			if (mAdapter.choose_map.size() > 0) {
				SaveList.getSpeciality().clear();
				Set<Map.Entry<Integer, String>> sets = mAdapter.choose_map
						.entrySet();
				for (Map.Entry<Integer, String> entry : sets) {
					speciality.add(entry.getValue());
				}
				SaveList.setSpeciality(speciality);
				// Same rule as the other tag screens: the "userInfo" value returns to the caller
				// instead of advancing to the hobby screen.
				if (!Utility.isEmpty(type) && type.equals("userInfo")) {
					closeActivity();
				} else {
					Intent intent = new Intent(ChooseTagTwoActivity.this,
							ChooseTagThreeActivity.class);
					startActivity(intent, this);
				}
			} else {
				showToast("您还没有选择专长喔!");
			}
			break;
		case R.id.back:
			closeActivity();
			break;
		}
	}
}
