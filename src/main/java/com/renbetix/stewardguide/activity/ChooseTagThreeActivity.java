/*
 * Runs the third step of the tag flow, where the user builds a hobby list in a grid by ticking
 * preset checkboxes or by typing a tag and pressing the keyboard's done key; tapping a grid cell
 * removes that tag again. The hobby list backs the TagsAdapter, so every change is followed by
 * notifyDataSetChanged. The map links each checkbox-sourced tag to its checkbox so that removing
 * it from the grid can untick it. On submit, the hobbies either go to SaveList and the screen
 * closes, or the dreams and specialities from SaveList are posted to the server together with the
 * hobbies. A server result of 1 marks the user logged in and opens MainActivity.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.login.activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.TagsAdapter;
import com.renbetix.stewardguide.bean.HomePageVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChooseTagThreeActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button poke;
	private ImageView back;
	private TextView title;
	private EditText edittext;
	private CheckBox checkbox05, checkbox06, checkbox07, checkbox08,
			checkbox09, checkbox10, checkbox11, checkbox12, checkbox13,
			checkbox14, checkbox15, checkbox16, checkbox17, checkbox18,
			checkbox19;
	private GridView gridview_tags;
	private TextView info;
	private TagsAdapter adapter;
	/**
	 * Backing list of the grid adapter; holds checkbox labels and typed tags in the order they
	 * were added.
	 */
	private List<String> hobby = new ArrayList<String>();
	/**
	 * True until the first checkbox change, which adds its label without the duplicate search.
	 */
	private boolean first = true;
	/**
	 * Label to checkbox, only for tags that came from a checkbox; typed tags have no entry, which
	 * onItemClick uses to tell the two kinds apart.
	 */
	private Map<String, CheckBox> map = new LinkedHashMap<String, CheckBox>();
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_tag_three);
		MyApplication.activityTaskManager.putActivity(
				"ChooseTagThreeActivity", this);
		init();
		// setAdapter runs before setListener so that adapter is already set when the listeners
		// start calling notifyDataSetChanged.
		setAdapter();
		setListener();

	}

	private void init() {
		// 获取上一个界面传过来的Intent的值
		type = getIntent().getStringExtra("userInfo");
		checkbox05 = (CheckBox) findViewById(R.id.tag5);
		checkbox06 = (CheckBox) findViewById(R.id.tag6);
		checkbox07 = (CheckBox) findViewById(R.id.tag7);
		checkbox08 = (CheckBox) findViewById(R.id.tag8);
		checkbox09 = (CheckBox) findViewById(R.id.tag9);
		checkbox10 = (CheckBox) findViewById(R.id.tag10);
		checkbox11 = (CheckBox) findViewById(R.id.tag11);
		checkbox12 = (CheckBox) findViewById(R.id.tag12);
		checkbox13 = (CheckBox) findViewById(R.id.tag13);
		checkbox14 = (CheckBox) findViewById(R.id.tag14);
		checkbox15 = (CheckBox) findViewById(R.id.tag15);
		checkbox16 = (CheckBox) findViewById(R.id.tag16);
		checkbox17 = (CheckBox) findViewById(R.id.tag17);
		checkbox18 = (CheckBox) findViewById(R.id.tag18);
		checkbox19 = (CheckBox) findViewById(R.id.tag19);
		poke = (Button) findViewById(R.id.poke);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		edittext = (EditText) findViewById(R.id.edittext);
		gridview_tags = (GridView) findViewById(R.id.gridview_tags);
		info = (TextView) findViewById(R.id.info);
		title.setText("选择TAG");
		info.setText("更多资料内容可在\"我的\"内补充，加油!");

	}

	private void setListener() {
		checkbox05.setOnCheckedChangeListener(this);
		checkbox06.setOnCheckedChangeListener(this);
		checkbox07.setOnCheckedChangeListener(this);
		checkbox08.setOnCheckedChangeListener(this);
		checkbox09.setOnCheckedChangeListener(this);
		checkbox10.setOnCheckedChangeListener(this);
		checkbox11.setOnCheckedChangeListener(this);
		checkbox12.setOnCheckedChangeListener(this);
		checkbox13.setOnCheckedChangeListener(this);
		checkbox14.setOnCheckedChangeListener(this);
		checkbox15.setOnCheckedChangeListener(this);
		checkbox16.setOnCheckedChangeListener(this);
		checkbox17.setOnCheckedChangeListener(this);
		checkbox18.setOnCheckedChangeListener(this);
		checkbox19.setOnCheckedChangeListener(this);
		// 提交
		poke.setOnClickListener(this);
		back.setOnClickListener(this);
		gridview_tags.setOnItemClickListener(this);

		edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override

			public boolean onEditorAction(TextView v, int actionId,

			KeyEvent event) {
				boolean flag = true;

				if (actionId == EditorInfo.IME_ACTION_DONE) {// 判断是否是“完成”键

					if (hobby.size() != 0) {

						// Linear scan against the trimmed input; a match shows a toast and leaves
						// the list unchanged, e.g. typing " swim " while "swim" is already
						// present.
						for (int i = 0; i < hobby.size(); i++) {

							if (hobby.get(i).equals(v.getText().toString().trim())) {

								flag = false;
								showToast("不能添加相同字段");
								break;

							}

						}

						if (flag) {

							hobby.add(v.getText().toString().trim());

						}

					} else {

						hobby.add(v.getText().toString().trim());

					}

					adapter.notifyDataSetChanged();
					edittext.getText().clear();

				}

				// Returning false leaves the done key's default handling to the system after the
				// tag is added.
				return false;

			}

		});
	}

	private void setAdapter() {
		if (hobby != null) {
			adapter = new TagsAdapter(ChooseTagThreeActivity.this, hobby,
					R.layout.item_tags_gridview);
			gridview_tags.setAdapter(adapter);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.poke:
			if (hobby.size() != 0) {
				// From the "userInfo" caller the hobbies are only stored in SaveList; otherwise
				// all three tag lists are sent to the server.
				if (!Utility.isEmpty(type) && type.equals("userInfo")) {
					SaveList.getHobby().clear();
					SaveList.setHobby(hobby);
					closeActivity();
				} else {
					submitTag();
				}
			} else {
				showToast("您还没有添加爱好标签喔");
			}
			break;
		case R.id.back:
			closeActivity();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tag5:
		case R.id.tag6:
		case R.id.tag7:
		case R.id.tag8:
		case R.id.tag9:
		case R.id.tag10:
		case R.id.tag11:
		case R.id.tag12:
		case R.id.tag13:
		case R.id.tag14:
		case R.id.tag15:
		case R.id.tag16:
		case R.id.tag17:
		case R.id.tag18:
		case R.id.tag19:
			if (first) {
				hobby.add(buttonView.getText().toString());// 第一次添加标签到网格
				adapter.notifyDataSetChanged();
				first = false;
				map.put(buttonView.getText().toString(),
						(CheckBox) buttonView);
				// 第二次之后，不允许添加重复标签
			} else {
				// isChecked is not consulted here: whether the label is already in hobby alone
				// decides if it is removed or added.
				boolean update = false;// 通知标记修改
				if (hobby.size() != 0) {
					// A match removes the label from both hobby and map and leaves update false;
					// finishing the loop without a match leaves update true. E.g. hobby ["A","B"]
					// and box "B" toggled: i=0 sets update true, i=1 matches, "B" is removed and
					// update is false.
					for (int i = 0; i < hobby.size(); i++) {
						if (hobby.size() > 0
								&& buttonView.getText().toString()
										.equals(hobby.get(i))) {
							update = false;
							map.remove(hobby.get(i));// 如果网格中存在该标签，就从网格中删除
							hobby.remove(i);
							break;
						}
						// 如果网格中没有，就添加到网格中
						update = true;
					}
				} else {
					update = true;
				}
				if (update) {
					hobby.add(buttonView.getText().toString());
					map.put(buttonView.getText().toString(),
							(CheckBox) buttonView);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A typed tag has no map entry and is removed directly; a checkbox tag is removed by
		// unticking its box, whose onCheckedChanged then drops it from hobby and map.
		if (map.get(hobby.get(position)) == null) {
			hobby.remove(position);
			adapter.notifyDataSetChanged();
		} else {
			map.get(hobby.get(position)).setChecked(false);
		}
	}

	
	private void submitTag() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);

		StringBuilder dreams = new StringBuilder();
		StringBuilder speciality = new StringBuilder();
		StringBuilder hobbys = new StringBuilder();
		// Each list is joined with a leading comma that is cut off below, e.g. ["a","b"] builds
		// ",a,b" and sends "a,b"; an empty list sends "".
		for (int i = 0; i < SaveList.getDream().size(); i++) {
			dreams.append("," + SaveList.getDream().get(i));// 梦想

		}

		for (int i = 0; i < SaveList.getSpeciality().size(); i++) {
			speciality.append("," + SaveList.getSpeciality().get(i));// 专长

		}

		for (int i = 0; i < hobby.size(); i++) {
			hobbys.append("," + hobby.get(i));// 爱好

		}

		if (dreams.length() > 0) {
			
			dreams.deleteCharAt(0);			
			
		}
		
		if (speciality.length() > 0) {
			
			speciality.deleteCharAt(0);			
			
		}
		
		if (hobbys.length() > 0) {
			
			hobbys.deleteCharAt(0);			
			
		}

		params.put("dream", dreams.toString());// 梦想

		params.put("speciality", speciality.toString());// 专长

		params.put("hobby", hobbys.toString());// 爱好
		onPost("http://i.app.example:8889/tPersonController.do?save", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				
				if (200 == statusCode) {
					if (!TextUtils.isEmpty(response.toString())) {
						try {
							// A "loginStaus" of "204" shows the account-removed dialog, yet
							// parsing of the result still continues below.
							String loginStaus = response.optString("loginStaus");
							if (loginStaus != null && !loginStaus.equals("")
									&& loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							
							HomePageVO hmp = JsonParse
									.getOrderNumberOrMoney(response.toString());
							// A result of 1 stores loginState "1" before opening MainActivity; any
							// other result only shows a failure toast.
							if (hmp.getResult() == 1) {								
								PreferenceUtils.setPrefString(
										ChooseTagThreeActivity.this,
										"loginState", "1");// 表示登录状态
								Intent intent = new Intent(
										ChooseTagThreeActivity.this,
										MainActivity.class);
								startActivity(intent, ChooseTagThreeActivity.this);

							} else {
								showToast("提交失败");
							}
						} catch (Exception e) {
							// Parse errors are only printed: the progress is already closed, but
							// no toast appears.
							e.printStackTrace();
						}

					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failed request closes the progress and shows the R.string.network message.
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the SaveList dream, speciality and hobby lists that the tag screens fill,
		// whichever way this screen is left.
		SaveList.getDream().clear();
		SaveList.getSpeciality().clear();
		SaveList.getHobby().clear();
	}
}
