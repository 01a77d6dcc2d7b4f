/*
 * Shows a searchable contact list loaded from the server and, depending on the "type" intent
 * extra, lets the user open a chat, push a message from a tapped row, or send content to several
 * chosen contacts. onCreate runs initView, then doQuery, then setListener. The POST callback fills
 * data, and setData turns it into the deduplicated, sorted list shown through ComparAdapter with a
 * header row. Three lists share state: data holds the parsed contacts, list keeps the full sorted
 * set, and mPersonVO is whatever the adapter currently displays, so filtering and item clicks both
 * work against mPersonVO.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.adapter.ComparAdapter;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.PinyinComparator;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.views.SideBar;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText mClearEditText;
	public TextView title, compile;
	private EMConversation conversation;
	private ImageView back;
	private TextView dialog;;
	private ListView listView;
	/**
	 * Raw contacts parsed from the server response; setData reads them and never modifies them.
	 */
	private List<FixedPersonVO> data = new ArrayList<FixedPersonVO>();
	/**
	 * The rows the adapter currently displays: the full sorted set after setData, or a filter
	 * result after filterData.
	 */
	private List<FixedPersonVO> mPersonVO = new ArrayList<FixedPersonVO>();
	private SideBar sideBar;
	private ComparAdapter adapter;
	private GoodsDetailVO goodVo;
	private GoodsDetailVO combinationGoodVo;

	private LinearLayout mLinearLayout_guke, mLinearLayout_zj, mLinearLayout_dr, mLinearLayout_tm;

	/**
	 * type decides what the compile button and row taps do; url, nid, coverPic and infoType are
	 * only read from the intent when type is "info".
	 */
	private String type, url, nid, coverPic, infoType;
	private CharacterParser characterParser;
	private List<FixedPersonVO> list = new ArrayList<FixedPersonVO>();
	private PinyinComparator pinyinComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityTaskManager.putActivity("ContactsActivity", this);
		setContentView(R.layout.activity_contacts);
		initView();
		doQuery();
		setListener();
	}

	private void initView() {
		type = getIntent().getStringExtra("type");
		compile = (TextView) findViewById(R.id.compile);
		// A missing or empty type hides the compile button, as do Push, pay and order; any other
		// unlisted type leaves the visibility set by the layout.
		if (!Utility.isEmpty(type)) {
			switch (type) {
			case "aloneCommodity":
				goodVo = (GoodsDetailVO) getIntent().getSerializableExtra("goodsDetailVO");
				compile.setVisibility(View.VISIBLE);
				break;
			case "combinationCommodity":
				// The extra keys differ by case between the two commodity types; sendInfo forwards
				// each payload under the same key it was read with here.
				combinationGoodVo = (GoodsDetailVO) getIntent().getSerializableExtra("GoodsDetailVO");
				compile.setVisibility(View.VISIBLE);
				break;
			case "info":
				infoType = getIntent().getStringExtra("infoType");
				url = getIntent().getStringExtra("url");
				nid = getIntent().getStringExtra("nid");
				coverPic = getIntent().getStringExtra("coverPic");
				compile.setVisibility(View.VISIBLE);
				break;
			case "Push":
			case "pay":
			case "order":
				compile.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {
			compile.setVisibility(View.GONE);
		}
		// The conversation is looked up by the imUserName preference and passed to every
		// ChatPushUtils send.
		conversation = EMChatManager.getInstance()
				.getConversation(PreferenceUtils.getPrefString(this, "imUserName", ""));
		mClearEditText = (ClearEditText) findViewById(R.id.mClearEditText);
		listView = (ListView) findViewById(R.id.listView);
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// The side bar shows the touched letter in the dialog view.
		sideBar.setTextView(dialog);
		title.setText("通讯录");
		compile.setText("推送");
	}

	private void setListener() {
		back.setOnClickListener(this);
		compile.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// adapter stays null until the first successful load, so letter touches before
				// then are ignored; -1 means no contact falls under that letter.
				if (adapter != null && adapter.getCount() > 0) {
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the header view
				FixedPersonVO entity = mPersonVO.get(position - 1);
				// With a type, a tap sends a message for order and Push, and does nothing for pay
				// or any other type; with no type, the tap opens ChatActivity for that contact.
				if (!TextUtils.isEmpty(type)) {
					if ("order".equals(type)) {
						ChatPushUtils.sendTRecommendMassage(entity, conversation, ContactsActivity.this, type);
					} else if ("pay".equals(type)) {
					} else if ("Push".equals(type)) {
						ChatPushUtils.sendTRecommendMassage1(entity, conversation, ContactsActivity.this, type);
					}
				} else {
					Intent intent = new Intent(ContactsActivity.this, com.renbetix.stewardguide.activity.ChatActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("FixedPersonVO", entity);
					ContactsActivity.this.startActivity(intent, ContactsActivity.this);
				}
			}
		});

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing has no effect until contacts have loaded, which also keeps filterData
				// from using the adapter before it exists.
				if (data != null && data.size() > 0) {
					filterData(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Builds the header with four category entries that open ContactsListActivity through onClick;
	 * setData adds it each time it runs.
	 */
	private void addHeadLayout() {
		View headLayout = View.inflate(this, R.layout.item_icon, null);
		mLinearLayout_guke = (LinearLayout) headLayout.findViewById(R.id.mLinearLayout_guke);
		mLinearLayout_zj = (LinearLayout) headLayout.findViewById(R.id.mLinearLayout_zj);
		mLinearLayout_dr = (LinearLayout) headLayout.findViewById(R.id.mLinearLayout_dr);
		mLinearLayout_tm = (LinearLayout) headLayout.findViewById(R.id.mLinearLayout_tm);
		listView.addHeaderView(headLayout);
		mLinearLayout_guke.setOnClickListener(ContactsActivity.this);
		mLinearLayout_zj.setOnClickListener(ContactsActivity.this);
		mLinearLayout_dr.setOnClickListener(ContactsActivity.this);
		mLinearLayout_tm.setOnClickListener(ContactsActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.compile:
			// Selections come from the adapter's choose_map. Before any load the list is empty and
			// the toast shows; with selections, a type other than the three below sends nothing.
			List<FixedPersonVO> chosen = adapter == null ? new ArrayList<FixedPersonVO>()
					: new ArrayList<>(adapter.choose_map.values());
			if (chosen != null && chosen.size() > 0) {
				if ("info".equals(type)) {
					ChatPushUtils.sendInfoMassage(chosen, conversation, this, type, url, nid, coverPic);
				} else if ("aloneCommodity".equals(type)) {
					ChatPushUtils.sendAloneCommodity(chosen, goodVo, conversation, this, type);
				} else if ("combinationCommodity".equals(type)) {
					ChatPushUtils.sendShoppingMassage(chosen, combinationGoodVo, conversation, this, type);
				}
			} else {
				showToast("亲，选择的数量不能为空喔");
			}
			break;
		case R.id.mLinearLayout_guke:
			// Each header entry opens ContactsListActivity with its own category string as "type";
			// sendInfo then adds the pending payload.
			Intent mIntent_guke = new Intent(this, ContactsListActivity.class);
			mIntent_guke.putExtra("type", "顾客");
			sendInfo(mIntent_guke);
			break;
		case R.id.mLinearLayout_zj:
			Intent mIntent_zj = new Intent(this, ContactsListActivity.class);
			mIntent_zj.putExtra("type", "专家");
			sendInfo(mIntent_zj);
			break;
		case R.id.mLinearLayout_dr:
			Intent mIntent_dr = new Intent(this, ContactsListActivity.class);
			mIntent_dr.putExtra("type", "达人");
			sendInfo(mIntent_dr);
			break;
		case R.id.mLinearLayout_tm:
			Intent mIntent_tm = new Intent(this, ContactsListActivity.class);
			mIntent_tm.putExtra("type", "同门");
			sendInfo(mIntent_tm);
			break;
		default:
			break;
		}
	}

	private void doQuery() {
		// Both the failure and success callbacks close this progress indicator.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://api.contacts.example:8889/tPersonController.do?listContact", params, new JsonResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				// Only status 200 with a non-null body is processed.
				if (statusCode == 200) {
					if (response == null) {
						return;
					}

					String loginStaus = response.optString("loginStaus");

					// A "204" login status shows the account-removed dialog, but parsing still
					// continues afterwards.
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}

					// Parsed contacts are appended to data, and the list is built only when at
					// least one was parsed.
					data.addAll(JsonParse.getContact(response));
					if (data != null && data.size() > 0) {
						setData();
					}
				}
			}
		});
	}

	public void setData() {
		// Keyed by userId, so contacts sharing a userId collapse into one entry: the later entry's
		// value wins, but the first position is kept.
		HashMap<String, FixedPersonVO> mCatNamesMap = new LinkedHashMap<>();
		for (int i = 0; i < data.size(); i++) {
			FixedPersonVO mFixedPersonVO = new FixedPersonVO();
			FixedPersonVO entity = data.get(i);
			String name = data.get(i).getName();
			// An empty name becomes "Z", so that contact sorts under Z and substring(0, 1) always
			// has a character to take.
			if (TextUtils.isEmpty(name)) {
				name = "Z";
			}
			// The first character of getSelling's result picks the section; anything outside A–Z,
			// such as a digit, goes under "#".
			String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				mFixedPersonVO.setPinyi(sortString.toUpperCase());
			} else {
				mFixedPersonVO.setPinyi("#");
			}
			// A fresh object copies the entity's fields plus the computed section and the possibly
			// replaced name, leaving data unchanged.
			mFixedPersonVO.setId(entity.getId());
			mFixedPersonVO.setUserType(entity.getUserType());
			mFixedPersonVO.setType(entity.getType());
			mFixedPersonVO.setToGuideId(entity.getToGuideId());
			mFixedPersonVO.setNum(entity.getNum());
			mFixedPersonVO.setIsBind(entity.getIsBind());
			mFixedPersonVO.setHelperType(entity.getHelperType());
			mFixedPersonVO.setChatTime(entity.getChatTime());
			mFixedPersonVO.setImUserName(entity.getImUserName());
			mFixedPersonVO.setPhoto(entity.getPhoto());
			mFixedPersonVO.setName(name);
			mFixedPersonVO.setUserId(entity.getUserId());
			if (!Utility.isEmpty(infoType) && infoType.equals("0")) {
				if (!mFixedPersonVO.getType().equals("4")) {
					mCatNamesMap.put(mFixedPersonVO.getUserId(), mFixedPersonVO);
				}
			} else {
				mCatNamesMap.put(mFixedPersonVO.getUserId(), mFixedPersonVO);
			}
		}
		mPersonVO.addAll(mCatNamesMap.values());
		Collections.sort(mPersonVO, pinyinComparator);
		// list and mPersonVO now share one object; it stays the full set because filterData later
		// gives mPersonVO a new list.
		list = mPersonVO;
		// This must come before setAdapter: older Android versions only accept header views added
		// before the adapter is set, and this call also assigns mLinearLayout_guke, which is used
		// just below.
		addHeadLayout();

		if (!Utility.isEmpty(infoType) && infoType.equals("0")) {
			mLinearLayout_guke.setVisibility(View.GONE);
		} else {
			mLinearLayout_guke.setVisibility(View.VISIBLE);
		}
		setAdapter();
	}

	private void setAdapter() {
		// The adapter starts on mPersonVO; later filter results reach it through updateListView.
		adapter = new ComparAdapter(this, mPersonVO);
		listView.setAdapter(adapter);
	}

	private void sendInfo(Intent mIntent) {
		// The caller's type is forwarded as "type1", and the payload matching that type is added
		// under the same key initView read it from.
		mIntent.putExtra("type1", type);
		if (!Utility.isEmpty(type)) {
			if (type.equals("info")) {
				mIntent.putExtra("url", url);
				mIntent.putExtra("nid", nid);
				mIntent.putExtra("coverPic", coverPic);
			} else if (type.equals(Urls.ALONE_COMMODITY)) {
				mIntent.putExtra("goodsDetailVO", goodVo);
			} else if (type.equals(Urls.COMBINATION_COMMODIYT)) {
				mIntent.putExtra("GoodsDetailVO", combinationGoodVo);
			}
		}
		startActivity(mIntent, this);
	}

	private void filterData(String filterStr) {
		List<FixedPersonVO> filterDateList = new ArrayList<FixedPersonVO>();
		// An empty query restores the full sorted list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			// The search runs over the full sorted list, so shortening the query widens the
			// result again.
			for (FixedPersonVO sortModel : list) {
				String name = sortModel.getName();
				// A contact matches if its name contains the query or its getSelling form starts
				// with it; both checks are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Sorting keeps section lookups right for the side bar, and reassigning mPersonVO keeps
		// row clicks on the same list the adapter shows.
		Collections.sort(filterDateList, pinyinComparator);
		mPersonVO = filterDateList;
		adapter.updateListView(mPersonVO);
	}
}
