/*
 * Reads the phone's contacts into a list sorted by pinyin, lets the user filter and tick entries,
 * then acts on the ticked numbers according to the intent extras. A non-empty searchStore extra
 * sends the first ticked number to the store search screen. A non-empty customer extra returns
 * that number to the caller as a result. With neither extra, the ticked contacts are imported
 * through Api.importPhone after a confirmation dialog. The header checkbox and the adapter keep
 * each other in step through falg, and the search box refilters and re-sorts the list on every
 * change.
 */
package com.renbetix.stewardguide.customer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.MobilePhoneAdapter;
import com.renbetix.stewardguide.customer.entity.PhoneVO;
import com.renbetix.stewardguide.listener.AllChooseChangelistener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmListener;
import com.renbetix.stewardguide.login.activity.SearchStoreListActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.PhoneContent;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 手机通讯录
 */
public class MobilePhoneContentActivity extends BaseActivity implements AllChooseChangelistener, CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnClickListener, OnAffirmListener, NetWorkListener {
	private TextView tv_title_left, tv_title, tv_bottom_btn;
	private EditText et_search;
	private CheckBox checkbox;
	private ListView listView;
	private MobilePhoneAdapter adapter;
	private View include_bottom;
	private SideBar sideBar;
	private TextView tv_abc;
	private List<PhoneVO> list = new ArrayList<>();
	private CharacterParser characterParser;
	/**
	 * Set false just before the adapter's callbacks tick or untick the checkbox. The next
	 * onCheckedChanged then only resets it, instead of calling the adapter back.
	 */
	private boolean falg = true;
	private List<PhoneVO> chooseList = new ArrayList<>();
	private String searchStore;
	private String customer;
	private RelativeLayout mRelativeLayout1;
	/**
	 * Reused by filterData on every keystroke, and the adapter is handed this same list instance.
	 */
	List<PhoneVO> filterDateList = new ArrayList<>();// 过滤后的list
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_phone_content);
		init();
		// Must precede queryPhone, which passes characterParser to the contact reader.
		setFilter();
		queryPhone();
		// With no contacts no adapter is created. The select-all checkbox, side bar and search
		// then do nothing, and the bottom button only shows a toast.
		setAdapter();
		setListener();
	}
	/**
	 * 初始化
	 */
	private void init() {
		searchStore = getIntent().getStringExtra("searchStore");
		customer = getIntent().getStringExtra("customer");
		tv_title_left = findViewById(R.id.tv_title_left);
		tv_title = findViewById(R.id.tv_title);
		et_search = findViewById(R.id.et_search);
		checkbox = findViewById(R.id.checkbox);
		listView = findViewById(R.id.listView);
		sideBar = findViewById(R.id.sidrbar);
		tv_abc = findViewById(R.id.dialog);
		tv_bottom_btn = findViewById(R.id.tv_bottom_btn);
		include_bottom = findViewById(R.id.include_bottom);
		mRelativeLayout1 = findViewById(R.id.mRelativeLayout1);
		// searchStore takes priority over customer, both here and in onClick. mRelativeLayout1 is
		// hidden only in that mode.
		if (!Utility.isEmpty(searchStore)) {
			tv_bottom_btn.setText("选择手机号码");
			tv_title.setText("选择手机号码");
			mRelativeLayout1.setVisibility(View.GONE);
		} else {
			tv_title.setText("通讯录导入");
			tv_bottom_btn.setText("导入");
		}
	}
	/**
	 * 设置过滤
	 */
	private void setFilter() {
		characterParser = CharacterParser.getInstance();
		sideBar.setTextView(tv_abc);
	}
	private void queryPhone() {
		PhoneContent.getPhoneNumberFromMobile(this, list,characterParser);
		// 根据a-z进行排序源数据
		if (list != null && list.size() > 0) {
			Collections.sort(list, pinyinComparator);
		}
	}
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private Comparator<PhoneVO> pinyinComparator = new Comparator<PhoneVO>() {
		// Equal pinyin keys compare as 0. "@" sorts before every other key and "#" after every
		// other key, and the rest use String.compareTo. For example, "@" vs "B" gives -1, "#" vs
		// "B" gives 1, and "A" vs "B" is negative.
		@Override public int compare(PhoneVO o1, PhoneVO o2) {
			if (o1.getPinYin().equals(o2.getPinYin())) {
				return 0;
			} else if (o1.getPinYin().equals("@") || o2.getPinYin().equals("#")) {
				return -1;
			} else if (o1.getPinYin().equals("#") || o2.getPinYin().equals("@")) {
				return 1;
			} else {
				return o1.getPinYin().compareTo(o2.getPinYin());
			}
		}
	};
	/**
	 * 设置适配器
	 */
	private void setAdapter() {
		if (list != null && list.size() > 0) {
			// Mode "1" when both searchStore and customer are empty (import), otherwise "2".
			adapter = new MobilePhoneAdapter(this, list, this,Utility.isEmpty(searchStore)&&Utility.isEmpty(customer)?"1":"2");
			listView.setAdapter(adapter);
		}
	}
	/**
	 * 设置监听器
	 */
	private void setListener() {
		tv_title_left.setOnClickListener(this);
		checkbox.setOnCheckedChangeListener(this);
		et_search.addTextChangedListener(this);
		include_bottom.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null && adapter.getCount() > 0) {
					// Jumps to the first row for the touched letter. A result of -1 means no row
					// has that letter, and the list stays where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		});
	}
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			closeActivity();
			break;
		case R.id.include_bottom:
			if (adapter != null &&adapter.choose_map.size()>0){
				chooseList.clear();
				// With a searchStore or customer extra, only the first value the map yields is
				// used, whatever else is ticked.
				chooseList.addAll(adapter.choose_map.values());
				if (!Utility.isEmpty(searchStore)){
					Intent intent = new Intent(this, SearchStoreListActivity.class);
					intent.putExtra("phoneNumber",chooseList.get(0).getPhoneNo());
					startActivity(intent, this);
				}else if (!Utility.isEmpty(customer)){
					String phoneNo = chooseList.get(0).getPhoneNo();
					// A blank number keeps the screen open with a toast instead of returning an
					// empty result.
					if (Utility.isNotEmpty(phoneNo)){
						Intent intent1 = new Intent();
						intent1.putExtra("phoneNumber",phoneNo);
						setResult(Urls.ADD_CUSTOMER_CHOOSE_PHONE_NUMBER_RESULT, intent1);
						closeActivity();
					}else {
						showToast("暂无手机号码,请重新选择");
					}
				}else {
					// Shows a confirmation with the count, and onAffirm sends the import once the
					// user confirms.
					DialogUtils.addMobilePhone(this,this,chooseList.size());
				}
			}else {
				showToast("请选择手机号码");
			}
			break;
		}
	}
	@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a user tap reaches the adapter. A change echoed from allChoose or cancelAllChoose
		// just restores falg.
		if (falg) {
			if (list != null && list.size() > 0) {
				if (adapter != null) {
					if (isChecked) {
						adapter.allChoose();
					} else {
						adapter.cancelAllChoose();
					}
				}
			}
		} else {
			falg = true;
		}
	}
	@Override public void updataNumber(String number) {

	}
	@Override public void allChoose() {
		falg = false;
		checkbox.setChecked(true);
	}
	@Override public void cancelAllChoose() {
		falg = false;
		checkbox.setChecked(false);
	}
	@Override public void affirmButtonState(boolean falg, int size) {

	}
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (list != null) {
			// Clearing the search also drops every selection. If the checkbox was ticked,
			// unticking it here with falg true also calls the adapter's cancelAllChoose.
			if (s.toString().length() == 0) {
				if (adapter != null) {
					adapter.map.clear();
					adapter.choose_map.clear();
					checkbox.setChecked(false);
				}
			}
			filterData(s.toString());
		}
	}
	@Override public void afterTextChanged(Editable s) {

	}
	/**
	 * 搜索 过滤
	 */
	private void filterData(String filterStr) {
		filterDateList.clear();
		if (Utility.isEmpty(filterStr)) {
			filterDateList.addAll(list);
		} else {
			filterDateList.clear();
				for (PhoneVO sortModel : list) {
					String name = sortModel.getName();
					// Matches when the name contains the query in all lower or all upper case, or
					// when its CharacterParser spelling starts with either form. For example, "zh"
					// matches a name containing "zh" or "ZH", or one whose spelling starts with
					// "zh".
					if (name.indexOf(filterStr.toLowerCase()) != -1 || name.indexOf(filterStr.toUpperCase()) != -1
							|| characterParser.getSelling(name).startsWith(filterStr.toLowerCase())
							|| characterParser.getSelling(name).startsWith(filterStr.toUpperCase())) {
						filterDateList.add(sortModel);
					}
				}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		if (adapter != null) {
			adapter.updateListView(filterDateList);
		}
	}
	@Override public void onAffirm(Dialog dialog) {
		if (dialog!=null){
			dialog.dismiss();
		}
		// chooseList was filled by the last bottom-button click, and the request body is that list
		// as JSON.
		Api.importPhone(this,this, JsonUtilComm.objectToJson(chooseList));
	}
	@Override public void onSucceed(JSONObject object, String tag) {
		closeProgress();
		String mag = object.optString("mag");
		// Success is judged by the "mag" field equalling Urls.MAG_SUCCESS. Any other reply only
		// closes the progress indicator and keeps the screen open.
		if (!Utility.isEmpty(mag)&&mag.equals(Urls.MAG_SUCCESS)){
			showToast("成功导入"+object.optString("size")+"个联系人");
			// Result code 2019 is returned to the caller with no data.
			setResult(2019);
			closeActivity();
		}
	}
	@Override public void onFail() {
		closeProgress();
		
	}
	@Override public void onError(Exception e) {
		closeProgress();
	}
}
