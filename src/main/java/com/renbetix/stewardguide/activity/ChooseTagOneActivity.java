/*
 * Collects the user's dream tags from four fixed checkboxes and, on the next button, stores them
 * in SaveList's dream list. Each checkbox change writes its label into, or clears it from, a slot
 * of the tags array, so the array mirrors what is ticked. The button then compacts the non-null
 * slots in checkbox order. Depending on the "userInfo" extra, the screen either closes or moves on
 * to ChooseTagTwoActivity.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 梦想
 * 
 */
public class ChooseTagOneActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private CheckBox checkbox01, checkbox02, checkbox03, checkbox04;
	private Button next;
	private String type;
	/**
	 * One slot per checkbox, holding the checked label or null; slot n pairs with texts[n].
	 */
	private String[] tags = new String[4];
	private String[] texts = { "当老板", "当红人", "当顾问", "当群主" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_tag_one);
		MyApplication.activityTaskManager.putActivity(
				"ChooseTagOneActivity", this);
		init();
		setListener();
	}

	private void init() {
		// 获取上一个界面传过来的Intent的值
		type = getIntent().getStringExtra("userInfo");
		checkbox01 = (CheckBox) findViewById(R.id.checkbox01);
		checkbox02 = (CheckBox) findViewById(R.id.checkbox02);
		checkbox03 = (CheckBox) findViewById(R.id.checkbox03);
		checkbox04 = (CheckBox) findViewById(R.id.checkbox04);
		next = (Button) findViewById(R.id.next);

	}

	private void setListener() {
		checkbox01.setOnCheckedChangeListener(this);
		checkbox02.setOnCheckedChangeListener(this);
		checkbox03.setOnCheckedChangeListener(this);
		checkbox04.setOnCheckedChangeListener(this);
		next.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Maps each checkbox id to its slot index, 0 through 3, in the same order as texts.
		switch (buttonView.getId()) {
		case R.id.checkbox01:
			setListTags(isChecked, 0);
			break;
		case R.id.checkbox02:
			setListTags(isChecked, 1);
			break;
		case R.id.checkbox03:
			setListTags(isChecked, 2);
			break;
		case R.id.checkbox04:
			setListTags(isChecked, 3);
			break;
		}
	}

	private void setListTags(boolean isChecked, int n) {
		if (isChecked) {
			tags[n] = texts[n];
		} else {
			tags[n] = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.next:
			List<String> list_tags = new ArrayList<String>();
			// Keeps checkbox order and skips unticked slots, e.g. ticking boxes 2 and 4 gives
			// ["当红人", "当群主"].
			for (int i = 0; i < 4; i++) {
				if (tags[i] != null) {
					list_tags.add(tags[i]);
				}
			}
		
			// Nothing is stored when no box is ticked; the toast below shows instead.
			if (list_tags.size() > 0) {
				SaveList.getDream().clear();
				SaveList.setDream(list_tags);

				// An extra equal to "userInfo" makes this screen return to its caller; any other
				// value, or none, continues the tag flow to the specialities screen.
				if (!Utility.isEmpty(type) && type.equals("userInfo")) {
					closeActivity();
				} else {
					Intent intent = new Intent(ChooseTagOneActivity.this,
							ChooseTagTwoActivity.class);
					startActivity(intent, this);
				}

			} else {
				showToast("您还没有选择梦想喔");
			}
			break;
		}

	}
}
