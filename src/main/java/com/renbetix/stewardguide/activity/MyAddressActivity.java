/*
 * Shows the saved addresses as a list grouped by the first letter of each name's spelling, and
 * hands the tapped address back to the calling screen. The first data comes from the "list" intent
 * extra, and later resumes fetch it again from the server. setData turns data into sorted entries
 * in mPersonVO and copies them into list. filterData narrows what is shown as the user types, and
 * the side bar jumps to a letter's section. The adapter shows the same entries in the same order
 * as mPersonVO, which is why item clicks read from mPersonVO.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.adapter.MyAddressAdapter;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.PinyinComparators;
import com.renbetix.stewardguide.views.SideBar;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {
	//返回和新增按钮
	private ImageView back, add;
	private ListView listview;
	/**
	 * Full sorted set from the last setData, kept unchanged by filtering so that an empty search
	 * can restore it.
	 */
	private List<TAddressEntity> list = new ArrayList<TAddressEntity>();
	/**
	 * Raw addresses from the intent or the last server reply; setData only reads it and builds new
	 * entries from it.
	 */
	private List<TAddressEntity> data = new ArrayList<TAddressEntity>();
	private MyAddressAdapter adapter;
	private ClearEditText mClearEditText;
	private CharacterParser characterParser;
	private PinyinComparators pinyinComparator;
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * Entries currently on screen: the sorted set after setData, or a filtered subset after
	 * filterData replaces it.
	 */
	private List<TAddressEntity> mPersonVO = new ArrayList<TAddressEntity>();
	private boolean first = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		MyApplication.activityTaskManager.putActivity("MyAddressActivity", this);
		init();//初始化控件
		setAdapter();
		setData();
		setListener();//监听方法
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume follows onCreate, which has already shown the intent data, so it is
		// skipped. Every later resume, such as returning from the add-address screen, fetches the
		// list again.
		if (!first) {
			getAddress();
		} else {
			first = false;
		}
	}

	//初始化控件
	private void init() {
		// May be null if the caller passed no list; setData checks for this and then shows
		// nothing.
		data = (List<TAddressEntity>) getIntent().getSerializableExtra("list");
		back = (ImageView) findViewById(R.id.back);//返回
		add = (ImageView) findViewById(R.id.add);//添加新地址
		listview = (ListView) findViewById(R.id.listView);//listview

		mClearEditText = (ClearEditText) findViewById(R.id.mClearEditText);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparators();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
	}

	//监听
	public void setListener() {
		back.setOnClickListener(this);
		add.setOnClickListener(this);

		//设置右侧[A-Z]快速导航栏触摸监听。字母选择
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter != null && adapter.getCount() > 0) {
					// Only the first character of the touched letter is used. A result of -1 is
					// skipped, which leaves the list scrolled where it is.
					int position = adapter.getPositionForSection(s
							.charAt(0));
					if (position != -1) {
						listview.setSelection(position);
					}
				}

			}
		});

		//listview选择的地址存入
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent();
				// Returns the entry at the tapped position, as the list currently shows it
				// (filtered or not), under Urls.ORDER_ADD_ADDRESS_RESULT.
				intent.putExtra("address", (Serializable) mPersonVO.get(position));
				setResult(Urls.ORDER_ADD_ADDRESS_RESULT, intent);
				closeActivity();
			}
		});

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {//输入查询结果
				// 当输入框里面的值为空，更新为原来的列表，否则为filterData()方法中过滤后的列表
				if (!(list == null || 0 == list.size())) {
					filterData(s.toString());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				closeActivity();
				break;
			case R.id.add:
				Intent intent = new Intent(MyAddressActivity.this, CompileOrAddAddressActivity.class);
				startActivity(intent, this);
				break;
		}
	}

	//请求地址
	private void getAddress() {
		showProgress();
		RequestParams requestParams = HttpUtils.getInstances(this);
		onPost("http://api.appserver.example:8889/tAddressController.do?listFixedAddress", requestParams, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {

					// data is refilled in place and then rebuilt into entries. When the status is
					// not 200 or the body is null, the screen keeps its old list.
					data.clear();
					data.addAll(JsonParse.getAddress(response));
					setData();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}

		});
	}

	//适配器
	private void setAdapter() {
		adapter = new MyAddressAdapter(MyAddressActivity.this,
				mPersonVO);
		listview.setAdapter(adapter);

	}

	/**
	 * Spelling used for the sort letter, kept between entries and between calls. It starts as "Z"
	 * and is replaced only when a name is non-empty, so an entry with an empty name takes the
	 * letter last computed.
	 */
	String pinyin = "Z";

	//初始化数据
	public void setData() {
		mPersonVO.clear();
		list.clear();
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {

				TAddressEntity mPerson = new TAddressEntity();
				String name = data.get(i).getName();
				if (!TextUtils.isEmpty(name)) {
					pinyin = characterParser.getSelling(name);
				}
				int count = 0;
				// Only the first character of the spelling counts, upper-cased. A spelling
				// starting with "w" files under "W"; one starting with a digit or a symbol files
				// under "#".
				String sortString = pinyin.substring(count, count + 1)
						.toUpperCase();
				if (sortString.matches("[A-Z]")) {
					mPerson.setPinyi(sortString.toUpperCase());
				} else {
					mPerson.setPinyi("#");
				}
				mPerson.setId(data.get(i).getId());
				mPerson.setAddress(data.get(i).getAddress());
				mPerson.setArea(data.get(i).getArea());
				mPerson.setCityId(data.get(i).getCityId());
				mPerson.setPhoneNo(data.get(i).getPhoneNo());
				mPerson.setProvinceId(data.get(i).getProvinceId());
				mPerson.setPost(data.get(i).getPost());
				mPerson.setName(name);
				
				mPersonVO.add(mPerson);

			}
			// Sorting before the copy gives list and mPersonVO the same order, so positions match
			// whichever one the adapter holds.
			Collections.sort(mPersonVO, pinyinComparator);

			list.addAll(mPersonVO);
			adapter.updateListView(list);
			adapter.notifyDataSetChanged();

		}

	}

	/**
	 * Searches the entries now in mPersonVO. An entry is kept when its name contains the text or
	 * its spelling starts with it. Empty text brings back everything in list.
	 */
	private void filterData(String filterStr) {//输入查询结果后
		List<TAddressEntity> filterDateList = new ArrayList<TAddressEntity>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.addAll(list);
		} else {
			filterDateList.clear();
			for (TAddressEntity sortModel : mPersonVO) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
						filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		// mPersonVO is replaced rather than changed in place, so list still holds the full set for
		// a later empty search.
		mPersonVO = filterDateList;
		adapter.updateListView(mPersonVO);
	}

}
