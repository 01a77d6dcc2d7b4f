/*
 * Shows and edits one customer's long profile, chosen by the "userid" intent extra. onCreate
 * prepares calendar data, binds the views, gives each option grid a CouponsAdapter, requests the
 * profile and then wires the listeners. The server reply is parsed into vo and spread into the
 * text fields, the six two-option rows and the grid selections; the same reply also supplies the
 * names shown on the VIP wheel. Edits flow back into vo in two ways: option taps, single-choice
 * grids and the wheel confirm buttons write at once, while typed text and multi-choice grids are
 * copied in by seEdittext just before saveInfo serializes vo with Gson and posts it. Two wheel
 * panels, one for the birthday and one for the VIP level, share the bottom of the screen with the
 * save button, which is hidden while a panel is open.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.customer.activity.MyImport1Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.system.wheelview.ArrayWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelChangedListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.views.MyScrollView;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.renbetix.stewardguide.adapter.CouponsAdapter;
import com.renbetix.stewardguide.bean.PersonLongDetailsVO;
import com.renbetix.stewardguide.bean.VipLevelVO;
import com.renbetix.stewardguide.utils.CalendarData;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * This activity is the click listener for every plain button and two-option row, and the change
 * listener for the three date wheels. The VIP wheel and each option grid get their own anonymous
 * listeners instead.
 */
public class FullClientDetailsActivity extends BaseActivity implements
		OnClickListener, OnWheelChangedListener {
	/**
	 * The sex options. The chosen one carries the choose_black left icon, and the choice is stored
	 * in vo as "0" for man and "1" for woman.
	 */
	private TextView man, woman;
	/**
	 * Yes/no option pairs. Yes is stored in vo as "1" and no as "0", and the icons mark the chosen
	 * side.
	 */
	private TextView text23_yes, text23_no, text24_yes, text24_no, text25_yes,
			text25_no;
	private TextView text55_yes, text55_no, text56_yes, text56_no;
	/**
	 * Option grids. Each is fed by the CouponsAdapter and string array that carry the same
	 * two-digit suffix, so gv_57 pairs with adapter57 and list57.
	 */
	private NoScrollGridView gv_05, gv_07, gv_08, gv_09, gv_10, gv_11, gv_12,
			gv_16, gv_18, gv_19, gv_20, gv_21, gv_26, gv_37, gv_38, gv_39,
			gv_40, gv_41, gv_42, gv_43, gv_44, gv_51, gv_52, gv_53, gv_54,
			gv_57, gv_58, gv_59, gv_61, gv_62, gv_63, gv_64;
	/**
	 * Tapping rl04 opens the VIP wheel panel, and tapping rl06 opens the birthday wheel panel.
	 */
	private RelativeLayout rl04, rl06;
	private RelativeLayout right;
	/**
	 * Confirm buttons: choose_affirm closes the birthday panel and choose_affirm1 closes the VIP
	 * panel. Each also brings the save button back.
	 */
	private TextView choose_affirm, choose_affirm1;
	/**
	 * Year entries for the year wheel, copied from CalendarData in init.
	 */
	private String[] year_list;
	/**
	 * Month entries, shared by every year. The month wheel position indexes into this array.
	 */
	private String[] month_list;
	/**
	 * Maps a year entry to a map from month entry to that month's day entries. updateDay reads it
	 * with the current year and month texts as keys.
	 */
	private Map<String, Map<String, String[]>> year_month_day;
	/**
	 * The three birthday wheels plus the VIP level wheel. Only vip is filled from server data; the
	 * date wheels use CalendarData.
	 */
	private WheelView year, month, day, vip;
	/**
	 * 按钮modify(保存)
	 */
	private Button affirm;
	private ImageView back, menus;
	/**
	 * Profile being edited. It starts as an empty object so option taps can write to it before the
	 * server reply arrives. getInfo then replaces it with the parsed reply.
	 */
	private PersonLongDetailsVO vo = new PersonLongDetailsVO();
	/**
	 * rl_choose holds the date wheels and rl_choose1 holds the VIP wheel. Tapping rl opens
	 * MyImport1Activity.
	 */
	private RelativeLayout rl_choose, rl_choose1, rl;
	private MyScrollView scrollView;
	/**
	 * Adapters for the day, month and year wheels. A new one is built each time the birthday panel
	 * opens or a wheel above it changes.
	 */
	private ArrayWheelAdapter<String> dadapter, cadapter, padapter;
	/**
	 * Current wheel selections. The three date parts are joined into the birthday text when
	 * choose_affirm is tapped, and mVip becomes the VIP field text when choose_affirm1 is tapped.
	 */
	private String mCurrentMonth, mCurrentYear, mCurrentDay, mVip;
	/**
	 * Day entries for the currently chosen year and month. The day wheel position indexes this
	 * array.
	 */
	private String[] days;
	/**
	 * Maps each VIP level name to its id. It is filled from the server reply in getInfo.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * 所有EditText集合
	 */
	public List<ClearEditText> list_et = new ArrayList<ClearEditText>();
	/**
	 * 所有EditText的父布局集合
	 */
	public List<RelativeLayout> list_rl = new ArrayList<RelativeLayout>();
	/**
	 * 所有两个TextView选项集合
	 */
	public List<RelativeLayout> list_btrl = new ArrayList<RelativeLayout>();
	/**
	 * 所有GridView的父布局集合
	 */
	public List<RelativeLayout> list_gvrl = new ArrayList<RelativeLayout>();
	/**
	 * 所有GridView adapter集合
	 */
	public List<CouponsAdapter> list_adapter = new ArrayList<CouponsAdapter>();

	/**
	 * 所有Edittext数组
	 */
	private int[] ids = {R.id.et_text1, R.id.et_text2, R.id.et_text4,
			R.id.et_text6, R.id.et_text13, R.id.et_text14, R.id.et_text15,
			R.id.et_text17, R.id.et_text22, R.id.et_text29, R.id.et_text30,
			R.id.et_text31, R.id.et_text32, R.id.et_text33, R.id.et_text34,
			R.id.et_text35, R.id.et_text36, R.id.et_text45, R.id.et_text46,
			R.id.et_text47, R.id.et_text48, R.id.et_text49, R.id.et_text50,
			R.id.et_text27, R.id.et_text28, R.id.et_text60 };

	/**
	 * 所有Edittext的父布局数组
	 */
	private int[] rlids = { R.id.rl01, R.id.rl02, R.id.rl04, R.id.rl06,
			R.id.rl13, R.id.rl14, R.id.rl15, R.id.rl17, R.id.rl22, R.id.rl29,
			R.id.rl30, R.id.rl31, R.id.rl32, R.id.rl33, R.id.rl34, R.id.rl35,
			R.id.rl36, R.id.rl45, R.id.rl46, R.id.rl47, R.id.rl48, R.id.rl49,
			R.id.rl50, R.id.rl27, R.id.rl28, R.id.rl60 };
	/**
	 * 所有两个TextView选项数组
	 */
	private int[] btRlIds = { R.id.rl03, R.id.rl23, R.id.rl24, R.id.rl25,
			R.id.rl55, R.id.rl56 };
	/**
	 * 两个TextView选择项标志位
	 */
	public boolean[] flag = new boolean[6];
	/**
	 * 所有GridView的父类数组
	 */
	private int[] gvRlIds = { R.id.rl57, R.id.rl58, R.id.rl59, R.id.rl61,
			R.id.rl62, R.id.rl63, R.id.rl64, R.id.rl05, R.id.rl07, R.id.rl08,
			R.id.rl09, R.id.rl10, R.id.rl11, R.id.rl12, R.id.rl16, R.id.rl18,
			R.id.rl19, R.id.rl20, R.id.rl21, R.id.rl26, R.id.rl37, R.id.rl38,
			R.id.rl39, R.id.rl40, R.id.rl41, R.id.rl42, R.id.rl43, R.id.rl44,
			R.id.rl51, R.id.rl52, R.id.rl53, R.id.rl54 };

	/**
	 * 右侧滑菜单
	 */
	public DrawerLayout mDrawerLayout;
	/**
	 * Id of the customer being shown. It is sent as otheruserid when loading and saving, and
	 * passed on to MyImport1Activity.
	 */
	private String userid;
	/**
	 * One adapter per option grid. Single-choice adapters track one index through setSelectedItem.
	 * Multi-choice adapters keep choose_map (index to option text) and map (index to true) for
	 * every chosen entry.
	 */
	private CouponsAdapter adapter57, adapter58, adapter59, adapter61,
			adapter62, adapter63, adapter64, adapter05, adapter07, adapter08,
			adapter09, adapter10, adapter11, adapter12, adapter16, adapter18,
			adapter19, adapter20, adapter21, adapter26, adapter37, adapter38,
			adapter39, adapter40, adapter41, adapter42, adapter43, adapter44,
			adapter51, adapter52, adapter53, adapter54;
	/**
	 * Option texts loaded from string resources. Each array is indexed exactly like the positions
	 * of its grid, so a tap position can be used directly as an array index.
	 */
	private String[] list57, list58, list59, list61, list62, list63, list64,
			list05, list07, list08, list09, list10, list11, list12, list16,
			list18, list19, list20, list21, list26, list37, list38, list39,
			list40, list41, list42, list43, list44, list51, list52, list53,
			list54;
	/**
	 * VIP level names from the server. It stays null until getInfo receives a list, and opening
	 * the VIP panel is gated on it being non-empty.
	 */
	private String[] vip_list;

	/**
	 * The call order matters. CalendarData must be computed before init copies its arrays.
	 * setAdapter must create the lists and adapters before any server reply reaches fillTextView,
	 * which reads them. Listeners go last because they use both views and adapters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_client_details);
		// Registers this screen with the app-wide task manager under a fixed key, so other code
		// can reach it by that name.
		MyApplication.activityTaskManager.putActivity(
				"FullClientDetailsActivity", this);
		// Fills the static year, month and day tables that init reads a few lines later.
		CalendarData.calculateDate();
		init();
		setAdapter();
		getInfo();
		setListener();
	}

	/**
	 * Binds every view and copies the wheel data. No listener is attached here; setListener does
	 * that after the adapters exist.
	 */
	private void init() {
		// Read once. Every request and the import screen use this same value.
		userid = getIntent().getStringExtra("userid");
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		// Locked closed so the right drawer cannot be swiped open. The menu button opens it and
		// unlocks it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
		// ids and rlids are parallel arrays, both walked with ids.length, so they must stay the
		// same length (26) and in the same order. In list_et, index 2 is et_text4 (VIP level) and
		// index 3 is et_text6 (birthday); later code relies on both positions.
		for (int i = 0; i < ids.length; i++) {
			list_et.add((ClearEditText) findViewById(ids[i]));
			list_rl.add((RelativeLayout) findViewById(rlids[i]));
		}
		// Six two-option rows, one per entry of flag, in the same order fillTextView fills flag.
		for (int i = 0; i < btRlIds.length; i++) {
			list_btrl.add((RelativeLayout) findViewById(btRlIds[i]));
		}
		// Thirty-two grid rows, in the same order that setAdapter adds adapters to list_adapter.
		for (int i = 0; i < gvRlIds.length; i++) {
			list_gvrl.add((RelativeLayout) findViewById(gvRlIds[i]));
		}
		man = (TextView) findViewById(R.id.man);
		woman = (TextView) findViewById(R.id.woman);
		text23_yes = (TextView) findViewById(R.id.text23_yes);
		text23_no = (TextView) findViewById(R.id.text23_no);
		text24_yes = (TextView) findViewById(R.id.text24_yes);
		text24_no = (TextView) findViewById(R.id.text24_no);
		text25_yes = (TextView) findViewById(R.id.text25_yes);
		text25_no = (TextView) findViewById(R.id.text25_no);
		text55_yes = (TextView) findViewById(R.id.text55_yes);
		text55_no = (TextView) findViewById(R.id.text55_no);
		text56_yes = (TextView) findViewById(R.id.text56_yes);
		text56_no = (TextView) findViewById(R.id.text56_no);
		gv_05 = (NoScrollGridView) findViewById(R.id.gv_05);
		gv_07 = (NoScrollGridView) findViewById(R.id.gv_07);
		gv_08 = (NoScrollGridView) findViewById(R.id.gv_08);
		gv_09 = (NoScrollGridView) findViewById(R.id.gv_09);
		gv_10 = (NoScrollGridView) findViewById(R.id.gv_10);
		gv_11 = (NoScrollGridView) findViewById(R.id.gv_11);
		gv_12 = (NoScrollGridView) findViewById(R.id.gv_12);
		gv_16 = (NoScrollGridView) findViewById(R.id.gv_16);
		gv_18 = (NoScrollGridView) findViewById(R.id.gv_18);
		gv_19 = (NoScrollGridView) findViewById(R.id.gv_19);
		gv_20 = (NoScrollGridView) findViewById(R.id.gv_20);
		gv_21 = (NoScrollGridView) findViewById(R.id.gv_21);
		gv_26 = (NoScrollGridView) findViewById(R.id.gv_26);
		gv_37 = (NoScrollGridView) findViewById(R.id.gv_37);
		gv_38 = (NoScrollGridView) findViewById(R.id.gv_38);
		gv_39 = (NoScrollGridView) findViewById(R.id.gv_39);
		gv_40 = (NoScrollGridView) findViewById(R.id.gv_40);
		gv_41 = (NoScrollGridView) findViewById(R.id.gv_41);
		gv_42 = (NoScrollGridView) findViewById(R.id.gv_42);
		gv_43 = (NoScrollGridView) findViewById(R.id.gv_43);
		gv_44 = (NoScrollGridView) findViewById(R.id.gv_44);
		gv_51 = (NoScrollGridView) findViewById(R.id.gv_51);
		gv_52 = (NoScrollGridView) findViewById(R.id.gv_52);
		gv_53 = (NoScrollGridView) findViewById(R.id.gv_53);
		gv_54 = (NoScrollGridView) findViewById(R.id.gv_54);
		gv_57 = (NoScrollGridView) findViewById(R.id.gv_57);
		gv_58 = (NoScrollGridView) findViewById(R.id.gv_58);
		gv_59 = (NoScrollGridView) findViewById(R.id.gv_59);
		gv_61 = (NoScrollGridView) findViewById(R.id.gv_61);
		gv_62 = (NoScrollGridView) findViewById(R.id.gv_62);
		gv_63 = (NoScrollGridView) findViewById(R.id.gv_63);
		gv_64 = (NoScrollGridView) findViewById(R.id.gv_64);
		rl04 = (RelativeLayout) findViewById(R.id.rl04);
		rl06 = (RelativeLayout) findViewById(R.id.rl06);
		back = (ImageView) findViewById(R.id.back);
		menus = (ImageView) findViewById(R.id.menu);
		right = (RelativeLayout) findViewById(R.id.right);
		right.findViewById(R.id.id_right_menu);
		rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);
		choose_affirm = (TextView) findViewById(R.id.choose_affirm);
		affirm = (Button) findViewById(R.id.affirm);
		rl_choose1 = (RelativeLayout) findViewById(R.id.rl_choose1);
		vip = (WheelView) findViewById(R.id.vip);
		choose_affirm1 = (TextView) findViewById(R.id.choose_affirm1);
		rl = (RelativeLayout) findViewById(R.id.rl);
		// Each date wheel shows four rows at a time.
		year.setVisibleItems(4);
		month.setVisibleItems(4);
		day.setVisibleItems(4);
		// Shares the arrays that CalendarData.calculateDate filled in onCreate.
		year_list = CalendarData.year_list;
		month_list = CalendarData.month_list;
		year_month_day = CalendarData.year_month_day;
	}

	/**
	 * Attaches all listeners. It runs after setAdapter, because the grid listeners reference the
	 * adapters and string arrays.
	 */
	private void setListener() {
		// Any touch on the scroll view closes both wheel panels. Returning false lets the scroll
		// view still handle the same touch, so scrolling keeps working.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rl_choose.setVisibility(View.GONE);
				rl_choose1.setVisibility(View.GONE);
				return false;
			}
		});
		// The date wheels report to onChanged in this class, which keeps the month and day lists
		// in step with the chosen year and month.
		year.addChangingListener(this);
		month.addChangingListener(this);
		day.addChangingListener(this);
		choose_affirm.setOnClickListener(this);
		choose_affirm1.setOnClickListener(this);
		rl.setOnClickListener(this);
		back.setOnClickListener(this);
		menus.setOnClickListener(this);
		affirm.setOnClickListener(this);
		rl04.setOnClickListener(this);
		rl06.setOnClickListener(this);
		// The VIP and birthday fields are made non-focusable, so a tap goes to onClick and opens a
		// wheel panel instead of the keyboard. Their text can only be set through the panels or
		// fillView.
		list_et.get(2).setOnClickListener(this);
		list_et.get(3).setOnClickListener(this);
		list_et.get(2).setFocusable(false);
		list_et.get(3).setFocusable(false);
		man.setOnClickListener(this);
		woman.setOnClickListener(this);
		text23_yes.setOnClickListener(this);
		text23_no.setOnClickListener(this);
		text24_yes.setOnClickListener(this);
		text24_no.setOnClickListener(this);
		text25_yes.setOnClickListener(this);
		text25_no.setOnClickListener(this);
		text55_yes.setOnClickListener(this);
		text55_no.setOnClickListener(this);
		text56_yes.setOnClickListener(this);
		text56_no.setOnClickListener(this);
		// Keeps mVip in step with the VIP wheel. It fires only after upDateVip has given the wheel
		// an adapter, and that needs a non-empty vip_list, so the index is always within vip_list.
		vip.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int dCurren = vip.getCurrentItem();
				mVip = vip_list[dCurren];
			}
		});
		// Grid item listeners are attached here, after setAdapter has created the adapters and
		// arrays they use.
		setAdapterListener();
	}

	/**
	 * Dispatches on the id of the clicked view. Option rows write to vo immediately, panel buttons
	 * switch which panel and save button are visible, and affirm starts the save.
	 */
	@Override
	public void onClick(View v) {
		// Hides the soft keyboard on every click. peekDecorView returns null when the window has
		// no decor view yet, and the check skips hiding in that case.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		switch (v.getId()) {
		// Sex: man stores "0" and woman stores "1". setColor gives the chosen option the
		// choose_black icon and the other one choose_whlite.
		case R.id.man:
			vo.setSex("0");
			setColor(man, woman, R.mipmap.choose_black, R.mipmap.choose_whlite);
			break;
		case R.id.woman:
			vo.setSex("1");
			setColor(man, woman, R.mipmap.choose_whlite, R.mipmap.choose_black);
			break;
		// Closes the date panel, brings back the save button, and joins the year, month and day
		// texts with no separator. The result goes into both the birthday field and vo.
		case R.id.choose_affirm:
			rl_choose.setVisibility(View.GONE);
			affirm.setVisibility(View.VISIBLE);
			list_et.get(3).setText(mCurrentYear + mCurrentMonth + mCurrentDay);
			vo.setBirthdayStr(mCurrentYear + mCurrentMonth + mCurrentDay);
			break;
		// Copies text fields and multi-choice grids into vo first, because only taps on
		// single-choice options write to vo as they happen. saveInfo then sends the whole object.
		case R.id.affirm:
			seEdittext();
			saveInfo();
			break;
		case R.id.back:
			// Leaves through the base class without calling saveInfo, so edits not yet saved are
			// dropped.
			closeActivity();
			break;
		// Opens MyImport1Activity for the same customer through the two-argument startActivity of
		// the base class.
		case R.id.rl:
			Intent intent = new Intent(FullClientDetailsActivity.this,
					MyImport1Activity.class);
			intent.putExtra("userid", userid);
			startActivity(intent, this);
			break;
		// The row and its field both open the VIP panel, but only when the server has supplied at
		// least one level. Otherwise the tap does nothing, apart from hiding the keyboard.
		case R.id.rl04:
		case R.id.et_text4:
			// 会员等级
			if (null != vip_list && vip_list.length > 0) {
				rl_choose.setVisibility(View.GONE);
				rl_choose1.setVisibility(View.VISIBLE);
				affirm.setVisibility(View.GONE);
				choose_affirm1.setVisibility(View.VISIBLE);
				// Refills the VIP wheel and reads its current entry into mVip.
				upDateVip();
			}
			break;
		// Opens the right drawer and unlocks it, so it can then also be closed by swiping.
		case R.id.menu:
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			mDrawerLayout.setDrawerLockMode(
					DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
			break;
		// Opens the date panel and hides the save button. The year, month and day wheels are
		// rebuilt in that order, because each step reads the selection set by the one before.
		case R.id.rl06:
		case R.id.et_text6:
			// 出生年月日
			rl_choose.setVisibility(View.VISIBLE);
			rl_choose1.setVisibility(View.GONE);
			choose_affirm.setVisibility(View.VISIBLE);
			affirm.setVisibility(View.GONE);
			upDateYear(year_list);
			updateMonth();
			updateDay();
			break;
		// Yes/no pairs: yes stores "1", no stores "0", and the chosen side gets the choose_black
		// icon.
		case R.id.text23_yes:
			vo.setIsMassage("1");
			setColor(text23_yes, text23_no, R.mipmap.choose_black,
					R.mipmap.choose_whlite);
			break;
		case R.id.text23_no:
			vo.setIsMassage("0");
			setColor(text23_yes, text23_no, R.mipmap.choose_whlite,
					R.mipmap.choose_black);
			break;
		case R.id.text24_yes:
			vo.setIsPlastic("1");
			setColor(text24_yes, text24_no, R.mipmap.choose_black,
					R.mipmap.choose_whlite);
			break;
		case R.id.text24_no:
			vo.setIsPlastic("0");
			setColor(text24_yes, text24_no, R.mipmap.choose_whlite,
					R.mipmap.choose_black);
			break;
		case R.id.text25_yes:
			vo.setIsSpa("1");
			setColor(text25_yes, text25_no, R.mipmap.choose_black,
					R.mipmap.choose_whlite);
			break;
		case R.id.text25_no:
			vo.setIsSpa("0");
			setColor(text25_yes, text25_no, R.mipmap.choose_whlite,
					R.mipmap.choose_black);
			break;
		// Closes the VIP panel, brings back the save button and puts mVip into the VIP field. When
		// saving, seEdittext then reads that field into vo's VIP level.
		case R.id.choose_affirm1:
			rl_choose1.setVisibility(View.GONE);
			affirm.setVisibility(View.VISIBLE);
			list_et.get(2).setText(mVip);
			vo.setBirthdayStr(mVip);
			break;
		case R.id.text55_yes:
			vo.setIsAcceptNew("1");
			setColor(text55_yes, text55_no, R.mipmap.choose_black,
					R.mipmap.choose_whlite);
			break;
		case R.id.text55_no:
			vo.setIsAcceptNew("0");
			setColor(text55_yes, text55_no, R.mipmap.choose_whlite,
					R.mipmap.choose_black);
			break;
		case R.id.text56_yes:
			vo.setIsAcceptSale("1");
			setColor(text56_yes, text56_no, R.mipmap.choose_black,
					R.mipmap.choose_whlite);
			break;
		case R.id.text56_no:
			vo.setIsAcceptSale("0");
			setColor(text56_yes, text56_no, R.mipmap.choose_whlite,
					R.mipmap.choose_black);
			break;
		}
	}

	/**
	 * 设置TextView选项左侧图标
	 * 
	 * @param tv1
	 * @param tv2
	 * @param color1
	 * @param color2
	 */
	private void setColor(TextView tv1, TextView tv2, int color1, int color2) {
		// Sets only the left compound drawable of each option. Passing 0 for the other three sides
		// clears them.
		tv1.setCompoundDrawablesWithIntrinsicBounds(color1, 0, 0, 0);
		tv2.setCompoundDrawablesWithIntrinsicBounds(color2, 0, 0, 0);
	}

	/**
	 * vip变化
	 */
	private void upDateVip() {
		// Builds a new adapter each time the panel opens, so the wheel always reflects the current
		// vip_list.
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				vip_list);
		adapter.setTextSize(15);// 设置字体的大小
		adapter.setTextColor(Color.rgb(0, 0, 0));
		this.vip.setViewAdapter(adapter);
		// Sets mVip here because the change listener only runs when the wheel moves. Without this,
		// confirming without scrolling would leave the previous value.
		this.mVip = vip_list[this.vip.getCurrentItem()];
	}

	/**
	 * 设置年Adapter
	 * 
	 * @param list
	 *            年数据
	 */
	private void upDateYear(String[] list) {
		// Installs a new year adapter over the given list.
		padapter = new ArrayWheelAdapter<String>(this, list);
		padapter.setTextSize(15);// 设置字体的大小
		padapter.setTextColor(Color.rgb(0, 0, 0));
		year.setViewAdapter(padapter);
		// Sets mCurrentYear so that updateMonth and updateDay have a year before any scrolling.
		mCurrentYear = list[year.getCurrentItem()];
	}

	/**
	 * 设置月Adapter
	 */
	private void updateMonth() {
		// Rereads the year from the wheel, then rebuilds the month wheel from the shared
		// month_list. The day wheel is not rebuilt here.
		int yCurren = year.getCurrentItem();
		mCurrentYear = year_list[yCurren];
		cadapter = new ArrayWheelAdapter<String>(this, month_list);
		cadapter.setTextSize(15);// 设置字体的大小
		cadapter.setTextColor(Color.rgb(0, 0, 0));
		month.setViewAdapter(cadapter);
		// Returns to the first month so the month position always matches the freshly built
		// adapter.
		month.setCurrentItem(0);
		mCurrentMonth = month_list[month.getCurrentItem()];
	}

	/**
	 * 设置日Adapter
	 */
	private void updateDay() {
		// Looks up the day entries for the chosen year and month in year_month_day. It needs an
		// entry for every year in year_list and every month in month_list.
		int mCurren = month.getCurrentItem();
		mCurrentMonth = month_list[mCurren];
		Map<String, String[]> map = year_month_day.get(mCurrentYear);
		days = map.get(mCurrentMonth);
		dadapter = new ArrayWheelAdapter<String>(this, days);
		dadapter.setTextSize(15);// 设置字体的大小
		dadapter.setTextColor(Color.rgb(0, 0, 0));
		day.setViewAdapter(dadapter);
		// Returns to the first day so the index cannot run past a day list that is shorter than
		// the previous one.
		day.setCurrentItem(0);
		mCurrentDay = days[day.getCurrentItem()];
	}

	/**
	 * 滚轮改变监听
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A year change rebuilds the month wheel, and a month change rebuilds the day wheel. A day
		// change only updates mCurrentDay.
		if (wheel == year) {
			// 选择year其他地方根据year时间 改变月份
			updateMonth();
		} else if (wheel == month) {
			// 出生年月日根据选择year时间 改变天
			updateDay();
		} else if (wheel == day) {
			int dCurren = day.getCurrentItem();
			// days is the array set by the last updateDay, so the wheel position maps onto the day
			// list that is currently shown.
			mCurrentDay = days[dCurren];
		}
	}

	/**
	 * 填充Layout
	 */
	private void fillView() {
		// 除了两个TextView选项之外
		list_et.get(0).setText(vo.getRealName());
		// Indexes follow the order of ids: 0 is name, 1 is phone, 2 is VIP level, 3 is birthday,
		// and so on up to 25 for nation. seEdittext reads the fields back with the same indexes,
		// so both methods must change together.
		list_et.get(1).setText(vo.getPhoneNo());
		list_et.get(2).setText(vo.getVipLevel());
		list_et.get(3).setText(vo.getBirthdayStr());
		list_et.get(4).setText(vo.getFavoriteMovieStar());
		list_et.get(5).setText(vo.getFavoriteSinger());
		list_et.get(6).setText(vo.getFavoriteSportsStars());
		list_et.get(7).setText(vo.getConstantApp());
		list_et.get(8).setText(vo.getHarmPart());
		list_et.get(9).setText(vo.getLoveCity());
		list_et.get(10).setText(vo.getHateCity());
		list_et.get(11).setText(vo.getLoveCountry());
		list_et.get(12).setText(vo.getHateCountry());
		list_et.get(13).setText(vo.getGrowPitty());
		list_et.get(14).setText(vo.getRecentAchievements());
		list_et.get(15).setText(vo.getRecentFrustration());
		list_et.get(16).setText(vo.getConcernProblems());
		list_et.get(17).setText(vo.getBust());
		list_et.get(18).setText(vo.getWaist());
		list_et.get(19).setText(vo.getHipline());
		list_et.get(20).setText(vo.getBreadth());
		list_et.get(21).setText(vo.getArm());
		list_et.get(22).setText(vo.getSpecialPart());
		list_et.get(23).setText(vo.getIsLoveHistory());
		list_et.get(24).setText(vo.getIsMarritalHistory());
		list_et.get(25).setText(vo.getNation());
		// Sets the two-option rows and the grid selections, which the text fields do not cover.
		fillTextView();
	}

	/**
	 * Marks each two-option row and each grid from vo. A block is skipped when its field is empty,
	 * which leaves that row or grid in its default look.
	 */
	public void fillTextView() {
		// 两个TextView选项
		if (!Utility.isEmpty(vo.getSex())) {
			// 性别
			if (vo.getSex().equals("0")) {
				// Sex "0" selects man; any other non-empty value selects woman.
				setColor(man, woman, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(man, woman, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			// flag[i] records whether the i-th two-option row had a stored value. The order is
			// sex, massage, plastic, spa, new products, sales.
			flag[0] = true;
		} else {
			flag[0] = false;
		}
		if (!Utility.isEmpty(vo.getIsMassage())) {
			// 是否按摩
			if (vo.getIsMassage().equals("1")) {
				// Only "1" counts as yes. Any other non-empty value shows as no.
				setColor(text23_yes, text23_no, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(text23_yes, text23_no, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			flag[1] = true;
		} else {
			flag[1] = false;
		}
		if (!Utility.isEmpty(vo.getIsPlastic())) {
			// 是否整容
			if (vo.getIsPlastic().equals("1")) {
				setColor(text24_yes, text24_no, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(text24_yes, text24_no, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			flag[2] = true;
		} else {
			flag[2] = false;
		}

		if (!Utility.isEmpty(vo.getIsSpa())) {
			// 是否爱SPA
			if (vo.getIsSpa().equals("1")) {
				setColor(text25_yes, text25_no, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(text25_yes, text25_no, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			flag[3] = true;
		} else {
			flag[3] = false;
		}

		if (!Utility.isEmpty(vo.getIsAcceptNew())) {
			// 是否喜新品
			if (vo.getIsAcceptNew().equals("1")) {
				setColor(text55_yes, text55_no, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(text55_yes, text55_no, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			flag[4] = true;
		} else {
			flag[4] = false;
		}
		if (!Utility.isEmpty(vo.getIsAcceptSale())) {
			// 是否喜促销
			if (vo.getIsAcceptSale().equals("1")) {
				setColor(text56_yes, text56_no, R.mipmap.choose_black,
						R.mipmap.choose_whlite);
			} else {
				setColor(text56_yes, text56_no, R.mipmap.choose_whlite,
						R.mipmap.choose_black);
			}
			flag[5] = true;
		} else {
			flag[5] = false;
		}
		// Single-choice grid: the stored text is compared with every option and the matching index
		// is selected. With no match nothing is selected; if the same text appears twice in the
		// array, the later index wins.
		if (!Utility.isEmpty(vo.getConstellation())) {
			for (int i = 0; i < list57.length; i++) {
				if (list57[i].equals(vo.getConstellation())) {
					adapter57.setSelectedItem(i);
					adapter57.notifyDataSetChanged();
				}
			}
		}
		// Single choice, matched by equal text as above.
		if (!Utility.isEmpty(vo.getZodiac())) {
			for (int i = 0; i < list58.length; i++) {
				if (list58[i].equals(vo.getZodiac())) {
					adapter58.setSelectedItem(i);
					adapter58.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getEducation())) {
			for (int i = 0; i < list59.length; i++) {
				if (list59[i].equals(vo.getEducation())) {
					adapter59.setSelectedItem(i);
					adapter59.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getPersonIncome())) {
			for (int i = 0; i < list61.length; i++) {
				if (list61[i].equals(vo.getPersonIncome())) {
					adapter61.setSelectedItem(i);
					adapter61.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getFamilyIncome())) {
			for (int i = 0; i < list62.length; i++) {
				if (list62[i].equals(vo.getFamilyIncome())) {
					adapter62.setSelectedItem(i);
					adapter62.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getPersonCharacterDesc())) {
			// A multi-choice grid stores its picks as one comma-joined string. The string is
			// split, and every option equal to one of the parts is marked in both choose_map and
			// map. Example: "A,C" against options {"A","B","C"} marks indexes 0 and 2. Parts that
			// match no option are dropped, and a repeated part just writes the same key again.
			String[] list = vo.getPersonCharacterDesc().split(",");
			for (int i = 0; i < list63.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list63[i].equals(list[j])) {
						adapter63.choose_map.put(i, list63[i]);
						adapter63.map.put(i, true);
						adapter63.notifyDataSetChanged();
					}
				}

			}

		}
		if (!Utility.isEmpty(vo.getCupSubSize())) {
			// Same split-and-mark pattern for the second multi-choice grid.
			String[] list = vo.getCupSubSize().split(",");
			for (int i = 0; i < list64.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list64[i].equals(list[j])) {
						adapter64.choose_map.put(i, list64[i]);
						adapter64.map.put(i, true);
						adapter64.notifyDataSetChanged();
					}
				}
			}
		}
		// Single choice: birthday rank is matched to one index.
		if (!Utility.isEmpty(vo.getBirthdayRank())) {
			for (int i = 0; i < list05.length; i++) {
				if (list05[i].equals(vo.getBirthdayRank())) {
					adapter05.setSelectedItem(i);
					adapter05.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getProfession())) {
			// Multi choice: profession may hold several comma-separated picks.
			String[] list = vo.getProfession().split(",");
			for (int i = 0; i < list07.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list07[i].equals(list[j])) {
						adapter07.choose_map.put(i, list07[i]);
						adapter07.map.put(i, true);
						adapter07.notifyDataSetChanged();
					}
				}
			}
		}

		if (!Utility.isEmpty(vo.getIndustry())) {
			String[] list = vo.getIndustry().split(",");
			for (int i = 0; i < list08.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list08[i].equals(list[j])) {
						adapter08.choose_map.put(i, list08[i]);
						adapter08.map.put(i, true);
						adapter08.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getShoppingHabits())) {
			String[] list = vo.getShoppingHabits().split(",");
			for (int i = 0; i < list09.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list09[i].equals(list[j])) {
						adapter09.choose_map.put(i, list09[i]);
						adapter09.map.put(i, true);
						adapter09.notifyDataSetChanged();
					}
				}
			}
		}
		// Marriage status is single-choice, matched like constellation.
		if (!Utility.isEmpty(vo.getMarriageStatus())) {
			for (int i = 0; i < list10.length; i++) {
				if (list10[i].equals(vo.getMarriageStatus())) {
					adapter10.setSelectedItem(i);
					adapter10.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getHousingType())) {
			// Housing type is multi-choice, so it is split on commas before matching.
			String[] list = vo.getHousingType().split(",");
			for (int i = 0; i < list11.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list11[i].equals(list[j])) {
						adapter11.choose_map.put(i, list11[i]);
						adapter11.map.put(i, true);
						adapter11.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getHobby())) {
			String[] list = vo.getHobby().split(",");
			for (int i = 0; i < list12.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list12[i].equals(list[j])) {
						adapter12.choose_map.put(i, list12[i]);
						adapter12.map.put(i, true);
						adapter12.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getFavoriteSports())) {
			String[] list = vo.getFavoriteSports().split(",");
			for (int i = 0; i < list16.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list16[i].equals(list[j])) {
						adapter16.choose_map.put(i, list16[i]);
						adapter16.map.put(i, true);
						adapter16.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getHabit())) {
			String[] list = vo.getHabit().split(",");
			for (int i = 0; i < list18.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list18[i].equals(list[j])) {
						adapter18.choose_map.put(i, list18[i]);
						adapter18.map.put(i, true);
						adapter18.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getEntertainmentMode())) {
			String[] list = vo.getEntertainmentMode().split(",");
			for (int i = 0; i < list19.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list19[i].equals(list[j])) {
						adapter19.choose_map.put(i, list19[i]);
						adapter19.map.put(i, true);
						adapter19.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getMedicalInsurance())) {
			String[] list = vo.getMedicalInsurance().split(",");
			for (int i = 0; i < list20.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list20[i].equals(list[j])) {
						adapter20.choose_map.put(i, list20[i]);
						adapter20.map.put(i, true);
						adapter20.notifyDataSetChanged();
					}
				}
			}
		}
		// The regular check-up answer is single-choice.
		if (!Utility.isEmpty(vo.getIsRegularCheck())) {
			for (int i = 0; i < list21.length; i++) {
				if (list21[i].equals(vo.getIsRegularCheck())) {
					adapter21.setSelectedItem(i);
					adapter21.notifyDataSetChanged();
				}
			}
		}
		if (!Utility.isEmpty(vo.getIsKeepPets())) {
			// The pets answer is handled as multi-choice, split on commas like the other list
			// fields.
			String[] list = vo.getIsKeepPets().split(",");
			for (int i = 0; i < list26.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list26[i].equals(list[j])) {
						adapter26.choose_map.put(i, list26[i]);
						adapter26.map.put(i, true);
						adapter26.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getClothingProfile())) {
			String[] list = vo.getClothingProfile().split(",");
			for (int i = 0; i < list37.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list37[i].equals(list[j])) {
						adapter37.choose_map.put(i, list37[i]);
						adapter37.map.put(i, true);
						adapter37.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getFavoriteColor())) {
			String[] list = vo.getFavoriteColor().split(",");
			for (int i = 0; i < list38.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list38[i].equals(list[j])) {
						adapter38.choose_map.put(i, list38[i]);
						adapter38.map.put(i, true);
						adapter38.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getBasicDressStyle())) {
			String[] list = vo.getBasicDressStyle().split(",");
			for (int i = 0; i < list39.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list39[i].equals(list[j])) {
						adapter39.choose_map.put(i, list39[i]);
						adapter39.map.put(i, true);
						adapter39.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getFavoriteDesignStyle())) {
			String[] list = vo.getFavoriteDesignStyle().split(",");
			for (int i = 0; i < list40.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list40[i].equals(list[j])) {
						adapter40.choose_map.put(i, list40[i]);
						adapter40.map.put(i, true);
						adapter40.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getCoatSize())) {
			// Coat and lower-garment sizes are matched separately, each against its own array.
			String[] list = vo.getCoatSize().split(",");
			for (int i = 0; i < list41.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list41[i].equals(list[j])) {
						adapter41.choose_map.put(i, list41[i]);
						adapter41.map.put(i, true);
						adapter41.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getDownSize())) {
			String[] list = vo.getDownSize().split(",");
			for (int i = 0; i < list42.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list42[i].equals(list[j])) {
						adapter42.choose_map.put(i, list42[i]);
						adapter42.map.put(i, true);
						adapter42.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getCupSize())) {
			String[] list = vo.getCupSize().split(",");
			for (int i = 0; i < list43.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list43[i].equals(list[j])) {
						adapter43.choose_map.put(i, list43[i]);
						adapter43.map.put(i, true);
						adapter43.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getShoeSize())) {
			String[] list = vo.getShoeSize().split(",");
			for (int i = 0; i < list44.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list44[i].equals(list[j])) {
						adapter44.choose_map.put(i, list44[i]);
						adapter44.map.put(i, true);
						adapter44.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getPrimaryBodyFeature())) {
			String[] list = vo.getPrimaryBodyFeature().split(",");
			for (int i = 0; i < list51.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list51[i].equals(list[j])) {
						adapter51.choose_map.put(i, list51[i]);
						adapter51.map.put(i, true);
						adapter51.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getCurrentHair())) {
			String[] list = vo.getCurrentHair().split(",");
			for (int i = 0; i < list52.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list52[i].equals(list[j])) {
						adapter52.choose_map.put(i, list52[i]);
						adapter52.map.put(i, true);
						adapter52.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getSkinCondition())) {
			String[] list = vo.getSkinCondition().split(",");
			for (int i = 0; i < list53.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list53[i].equals(list[j])) {
						adapter53.choose_map.put(i, list53[i]);
						adapter53.map.put(i, true);
						adapter53.notifyDataSetChanged();
					}
				}
			}
		}
		if (!Utility.isEmpty(vo.getDentalCondition())) {
			// Last multi-choice grid. It follows the same pattern and leaves unmatched parts
			// unmarked.
			String[] list = vo.getDentalCondition().split(",");
			for (int i = 0; i < list54.length; i++) {
				for (int j = 0; j < list.length; j++) {
					if (list54[i].equals(list[j])) {
						adapter54.choose_map.put(i, list54[i]);
						adapter54.map.put(i, true);
						adapter54.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * 设置Adapter
	 */
	private void setAdapter() {
		// Loads each grid's options from string arrays. The array order defines the positions used
		// by the click listeners, by fillTextView and by the strings saved to the server.
		list57 = getResources().getStringArray(R.array.arr11);
		list58 = getResources().getStringArray(R.array.arr12);
		list59 = getResources().getStringArray(R.array.arr15);
		list61 = getResources().getStringArray(R.array.arr22);
		list62 = getResources().getStringArray(R.array.arr23);
		list63 = getResources().getStringArray(R.array.arr24);
		list64 = getResources().getStringArray(R.array.arr25);
		list05 = getResources().getStringArray(R.array.arr26);
		list07 = getResources().getStringArray(R.array.arr27);
		list08 = getResources().getStringArray(R.array.arr28);
		list09 = getResources().getStringArray(R.array.arr29);
		list10 = getResources().getStringArray(R.array.arr30);
		list11 = getResources().getStringArray(R.array.arr31);
		list12 = getResources().getStringArray(R.array.arr32);
		list16 = getResources().getStringArray(R.array.arr33);
		list18 = getResources().getStringArray(R.array.arr34);
		list19 = getResources().getStringArray(R.array.arr35);
		list20 = getResources().getStringArray(R.array.arr36);
		list21 = getResources().getStringArray(R.array.arr48);
		list26 = getResources().getStringArray(R.array.arr18);
		list37 = getResources().getStringArray(R.array.arr37);
		list38 = getResources().getStringArray(R.array.arr38);
		list39 = getResources().getStringArray(R.array.arr39);
		list40 = getResources().getStringArray(R.array.arr40);
		list41 = getResources().getStringArray(R.array.arr41);
		list42 = getResources().getStringArray(R.array.arr41);
		list43 = getResources().getStringArray(R.array.arr42);
		list44 = getResources().getStringArray(R.array.arr43);
		list51 = getResources().getStringArray(R.array.arr44);
		list52 = getResources().getStringArray(R.array.arr45);
		list53 = getResources().getStringArray(R.array.arr46);
		list54 = getResources().getStringArray(R.array.arr47);
		// The third argument is true for every grid later handled through choose_map and map, and
		// false for those using setSelectedItem.
		adapter57 = new CouponsAdapter(this, list57, false);// 星座 ID 57
		adapter58 = new CouponsAdapter(this, list58, false);// 生肖 ID 58
		adapter59 = new CouponsAdapter(this, list59, false);// 文化程度 ID 59
		adapter61 = new CouponsAdapter(this, list61, false);// 个人月收入 ID 61
		adapter62 = new CouponsAdapter(this, list62, false);// 家庭月收入 ID 62
		adapter63 = new CouponsAdapter(this, list63, true);// 性格描述 ID 63
		adapter64 = new CouponsAdapter(this, list64, true);// cup部分口袋大小 ID
															// 64
		adapter05 = new CouponsAdapter(this, list05, false);// 生日排行 ID 05
		adapter07 = new CouponsAdapter(this, list07, true);// 职业 ID 07
		adapter08 = new CouponsAdapter(this, list08, true);// 行业 ID 08
		adapter09 = new CouponsAdapter(this, list09, true);// 购物习惯 ID 09
		adapter10 = new CouponsAdapter(this, list10, false);// 婚姻状况 ID 10
		adapter11 = new CouponsAdapter(this, list11, true);// 住房类型 ID 11
		adapter12 = new CouponsAdapter(this, list12, true);// 爱好 ID 12
		adapter16 = new CouponsAdapter(this, list16, true);// 喜爱运动 ID 16
		adapter18 = new CouponsAdapter(this, list18, true);// 饮食习惯 ID 18
		adapter19 = new CouponsAdapter(this, list19, true);// 娱乐方式 ID 19
		adapter20 = new CouponsAdapter(this, list20, true);// 医疗保险类型 ID 20
		adapter21 = new CouponsAdapter(this, list21, false);// 是否有定期体检习惯；
															// ID 21
		adapter26 = new CouponsAdapter(this, list26, true);// 是否宠物饲养者 ID 26
		adapter37 = new CouponsAdapter(this, list37, true);// 服饰轮廓 ID 37
		adapter38 = new CouponsAdapter(this, list38, true);// 喜好颜色 ID 38
		adapter39 = new CouponsAdapter(this, list39, true);// 基础着装风格 ID 39
		adapter40 = new CouponsAdapter(this, list40, true);// 偏好设计风格 ID 40
		adapter41 = new CouponsAdapter(this, list41, true);// 上装尺寸 ID 41
		adapter42 = new CouponsAdapter(this, list42, true);// 下装尺寸 ID 42
		adapter43 = new CouponsAdapter(this, list43, true);// CUP尺寸 ID 43
		adapter44 = new CouponsAdapter(this, list44, true);// 鞋码尺寸 ID 44
		adapter51 = new CouponsAdapter(this, list51, true);// 首要身材特征 ID 51
		adapter52 = new CouponsAdapter(this, list52, true);// 当前发型 ID 52
		adapter53 = new CouponsAdapter(this, list53, true);// 皮肤状况 ID 53
		adapter54 = new CouponsAdapter(this, list54, true);// 牙齿情况 ID 54
		// Each grid gets its adapter, and the adapter is also added to list_adapter. The order is
		// the same as gvRlIds, so list_adapter.get(i) belongs to list_gvrl.get(i).
		gv_57.setAdapter(adapter57);// 星座
		list_adapter.add(adapter57);
		gv_58.setAdapter(adapter58);// 生肖
		list_adapter.add(adapter58);
		gv_59.setAdapter(adapter59);// 文化程度
		list_adapter.add(adapter59);
		gv_61.setAdapter(adapter61);// 个人月收入
		list_adapter.add(adapter61);
		gv_62.setAdapter(adapter62);// 家庭月收入
		list_adapter.add(adapter62);
		gv_63.setAdapter(adapter63);// 性格描述
		list_adapter.add(adapter63);
		gv_64.setAdapter(adapter64);// cup部分口袋大小
		list_adapter.add(adapter64);
		gv_05.setAdapter(adapter05);// 生日排行
		list_adapter.add(adapter05);
		gv_07.setAdapter(adapter07);// 职业
		list_adapter.add(adapter07);
		gv_08.setAdapter(adapter08);// 行业
		list_adapter.add(adapter08);
		gv_09.setAdapter(adapter09);// 购物习惯
		list_adapter.add(adapter09);
		gv_10.setAdapter(adapter10);// 婚姻状况
		list_adapter.add(adapter10);
		gv_11.setAdapter(adapter11);// 住房类型
		list_adapter.add(adapter11);
		gv_12.setAdapter(adapter12);// 爱好
		list_adapter.add(adapter12);
		gv_16.setAdapter(adapter16);// 喜爱运动
		list_adapter.add(adapter16);
		gv_18.setAdapter(adapter18);// 饮食习惯
		list_adapter.add(adapter18);
		gv_19.setAdapter(adapter19);// 娱乐方式
		list_adapter.add(adapter19);
		gv_20.setAdapter(adapter20);// 医疗保险类型
		list_adapter.add(adapter20);
		gv_21.setAdapter(adapter21);// 是否有定期体检习惯；
		list_adapter.add(adapter21);
		gv_26.setAdapter(adapter26);// 是否宠物饲养者
		list_adapter.add(adapter26);
		gv_37.setAdapter(adapter37);// 服饰轮廓
		list_adapter.add(adapter37);
		gv_38.setAdapter(adapter38);// 喜好颜色
		list_adapter.add(adapter38);
		gv_39.setAdapter(adapter39);// 基础着装风格
		list_adapter.add(adapter39);
		gv_40.setAdapter(adapter40);// 偏好设计风格
		list_adapter.add(adapter40);
		gv_41.setAdapter(adapter41);// 上装尺寸
		list_adapter.add(adapter41);
		gv_42.setAdapter(adapter42);// 下装尺寸
		list_adapter.add(adapter42);
		gv_43.setAdapter(adapter43);// CUP尺寸
		list_adapter.add(adapter43);
		gv_44.setAdapter(adapter44);// 鞋码尺寸
		list_adapter.add(adapter44);
		gv_51.setAdapter(adapter51);// 首要身材特征
		list_adapter.add(adapter51);
		gv_52.setAdapter(adapter52);// 当前发型
		list_adapter.add(adapter52);
		gv_53.setAdapter(adapter53);// 皮肤状况
		list_adapter.add(adapter53);
		gv_54.setAdapter(adapter54);// 牙齿情况
		list_adapter.add(adapter54);
	}

	/**
	 * 设置Adapter监听
	 */
	private void setAdapterListener() {
		// Single-choice grids write the tapped text straight into vo and move the highlight.
		// Multi-choice grids only toggle the adapter's maps; seEdittext turns those into vo fields
		// when saving.
		gv_57.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list57 because adapter57 was built from the same array.
				vo.setConstellation(list57[position]);
				adapter57.setSelectedItem(position);
				adapter57.notifyDataSetChanged();
			}
		});
		gv_58.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				vo.setZodiac(list58[position]);
				adapter58.setSelectedItem(position);
				adapter58.notifyDataSetChanged();
			}
		});
		gv_59.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				vo.setEducation(list59[position]);
				adapter59.setSelectedItem(position);
				adapter59.notifyDataSetChanged();
			}
		});
		gv_61.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				vo.setPersonIncome(list61[position]);
				adapter61.setSelectedItem(position);
				adapter61.notifyDataSetChanged();
			}
		});
		gv_62.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				vo.setFamilyIncome(list62[position]);
				adapter62.setSelectedItem(position);
				adapter62.notifyDataSetChanged();
			}
		});
		gv_63.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null entry in map means the option is not chosen, so the tap adds it to both
				// maps. Otherwise it is removed from both, which keeps choose_map and map holding
				// the same keys.
				if (adapter63.map.get(position) == null) {
					adapter63.choose_map.put(position, list63[position]);
					adapter63.map.put(position, true);
				} else {
					adapter63.choose_map.remove(position);
					adapter63.map.remove(position);
				}
				adapter63.notifyDataSetChanged();
			}
		});
		gv_64.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle for the second multi-choice grid. A second tap on an option
				// deselects it.
				if (adapter64.map.get(position) == null) {
					adapter64.choose_map.put(position, list64[position]);
					adapter64.map.put(position, true);
				} else {
					adapter64.choose_map.remove(position);
					adapter64.map.remove(position);
				}
				adapter64.notifyDataSetChanged();
			}
		});
		gv_05.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single-choice grid, handled like the first five: the tapped text replaces the
				// previous one in vo.
				vo.setBirthdayRank(list05[position]);
				adapter05.setSelectedItem(position);
				adapter05.notifyDataSetChanged();
			}
		});
		gv_07.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggle for profession. Several options may be chosen at once.
				if (adapter07.map.get(position) == null) {
					adapter07.choose_map.put(position, list07[position]);
					adapter07.map.put(position, true);
				} else {
					adapter07.choose_map.remove(position);
					adapter07.map.remove(position);
				}
				adapter07.notifyDataSetChanged();
			}
		});
		gv_08.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter08.map.get(position) == null) {
					adapter08.choose_map.put(position, list08[position]);
					adapter08.map.put(position, true);
				} else {
					adapter08.choose_map.remove(position);
					adapter08.map.remove(position);
				}
				adapter08.notifyDataSetChanged();
			}
		});
		gv_09.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter09.map.get(position) == null) {
					adapter09.choose_map.put(position, list09[position]);
					adapter09.map.put(position, true);
				} else {
					adapter09.choose_map.remove(position);
					adapter09.map.remove(position);
				}
				adapter09.notifyDataSetChanged();
			}
		});
		gv_10.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marriage status is single-choice, so a tap replaces the earlier value in vo.
				vo.setMarriageStatus(list10[position]);
				adapter10.setSelectedItem(position);
				adapter10.notifyDataSetChanged();
			}
		});
		gv_11.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter11.map.get(position) == null) {
					adapter11.choose_map.put(position, list11[position]);
					adapter11.map.put(position, true);
				} else {
					adapter11.choose_map.remove(position);
					adapter11.map.remove(position);
				}
				adapter11.notifyDataSetChanged();
			}
		});
		gv_12.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter12.map.get(position) == null) {
					adapter12.choose_map.put(position, list12[position]);
					adapter12.map.put(position, true);
				} else {
					adapter12.choose_map.remove(position);
					adapter12.map.remove(position);
				}
				adapter12.notifyDataSetChanged();
			}
		});
		gv_16.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter16.map.get(position) == null) {
					adapter16.choose_map.put(position, list16[position]);
					adapter16.map.put(position, true);
				} else {
					adapter16.choose_map.remove(position);
					adapter16.map.remove(position);
				}
				adapter16.notifyDataSetChanged();
			}
		});
		gv_18.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter18.map.get(position) == null) {
					adapter18.choose_map.put(position, list18[position]);
					adapter18.map.put(position, true);
				} else {
					adapter18.choose_map.remove(position);
					adapter18.map.remove(position);
				}
				adapter18.notifyDataSetChanged();
			}
		});
		gv_19.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter19.map.get(position) == null) {
					adapter19.choose_map.put(position, list19[position]);
					adapter19.map.put(position, true);
				} else {
					adapter19.choose_map.remove(position);
					adapter19.map.remove(position);
				}
				adapter19.notifyDataSetChanged();
			}
		});
		gv_20.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter20.map.get(position) == null) {
					adapter20.choose_map.put(position, list20[position]);
					adapter20.map.put(position, true);
				} else {
					adapter20.choose_map.remove(position);
					adapter20.map.remove(position);
				}
				adapter20.notifyDataSetChanged();
			}
		});
		gv_21.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single choice: the tapped check-up answer goes straight into vo.
				vo.setIsRegularCheck(list21[position]);
				adapter21.setSelectedItem(position);
				adapter21.notifyDataSetChanged();
			}
		});
		gv_26.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggle for the pets grid, as for the other multi-choice grids.
				if (adapter26.map.get(position) == null) {
					adapter26.choose_map.put(position, list26[position]);
					adapter26.map.put(position, true);
				} else {
					adapter26.choose_map.remove(position);
					adapter26.map.remove(position);
				}
				adapter26.notifyDataSetChanged();
			}
		});
		gv_37.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter37.map.get(position) == null) {
					adapter37.choose_map.put(position, list37[position]);
					adapter37.map.put(position, true);
				} else {
					adapter37.choose_map.remove(position);
					adapter37.map.remove(position);
				}
				adapter37.notifyDataSetChanged();
			}
		});
		gv_38.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter38.map.get(position) == null) {
					adapter38.choose_map.put(position, list38[position]);
					adapter38.map.put(position, true);
				} else {
					adapter38.choose_map.remove(position);
					adapter38.map.remove(position);
				}
				adapter38.notifyDataSetChanged();
			}
		});
		gv_39.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter39.map.get(position) == null) {
					adapter39.choose_map.put(position, list39[position]);
					adapter39.map.put(position, true);
				} else {
					adapter39.choose_map.remove(position);
					adapter39.map.remove(position);
				}
				adapter39.notifyDataSetChanged();
			}
		});
		gv_40.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter40.map.get(position) == null) {
					adapter40.choose_map.put(position, list40[position]);
					adapter40.map.put(position, true);
				} else {
					adapter40.choose_map.remove(position);
					adapter40.map.remove(position);
				}
				adapter40.notifyDataSetChanged();
			}
		});
		gv_41.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Coat sizes toggle independently, so several sizes can be kept.
				if (adapter41.map.get(position) == null) {
					adapter41.choose_map.put(position, list41[position]);
					adapter41.map.put(position, true);
				} else {
					adapter41.choose_map.remove(position);
					adapter41.map.remove(position);
				}
				adapter41.notifyDataSetChanged();
			}
		});
		gv_42.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter42.map.get(position) == null) {
					adapter42.choose_map.put(position, list42[position]);
					adapter42.map.put(position, true);
				} else {
					adapter42.choose_map.remove(position);
					adapter42.map.remove(position);
				}
				adapter42.notifyDataSetChanged();
			}
		});
		gv_43.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter43.map.get(position) == null) {
					adapter43.choose_map.put(position, list43[position]);
					adapter43.map.put(position, true);
				} else {
					adapter43.choose_map.remove(position);
					adapter43.map.remove(position);
				}
				adapter43.notifyDataSetChanged();
			}
		});
		gv_44.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter44.map.get(position) == null) {
					adapter44.choose_map.put(position, list44[position]);
					adapter44.map.put(position, true);
				} else {
					adapter44.choose_map.remove(position);
					adapter44.map.remove(position);
				}
				adapter44.notifyDataSetChanged();
			}
		});
		gv_51.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter51.map.get(position) == null) {
					adapter51.choose_map.put(position, list51[position]);
					adapter51.map.put(position, true);
				} else {
					adapter51.choose_map.remove(position);
					adapter51.map.remove(position);
				}
				adapter51.notifyDataSetChanged();
			}
		});
		gv_52.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter52.map.get(position) == null) {
					adapter52.choose_map.put(position, list52[position]);
					adapter52.map.put(position, true);
				} else {
					adapter52.choose_map.remove(position);
					adapter52.map.remove(position);
				}
				adapter52.notifyDataSetChanged();
			}
		});
		gv_53.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter53.map.get(position) == null) {
					adapter53.choose_map.put(position, list53[position]);
					adapter53.map.put(position, true);
				} else {
					adapter53.choose_map.remove(position);
					adapter53.map.remove(position);
				}
				adapter53.notifyDataSetChanged();
			}
		});
		gv_54.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Last multi-choice grid, with the same toggle as adapter63.
				if (adapter54.map.get(position) == null) {
					adapter54.choose_map.put(position, list54[position]);
					adapter54.map.put(position, true);
				} else {
					adapter54.choose_map.remove(position);
					adapter54.map.remove(position);
				}
				adapter54.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 给长个人信息赋值
	 */
	private void seEdittext() {
		// Copies all 26 text fields into vo, trimmed, in the index order fillView uses. The VIP
		// and birthday fields are included, so their panel values reach vo here.
		vo.setRealName(list_et.get(0).getText().toString().trim());
		vo.setPhoneNo(list_et.get(1).getText().toString().trim());
		vo.setVipLevel(list_et.get(2).getText().toString().trim());
		vo.setBirthdayStr(list_et.get(3).getText().toString().trim());
		vo.setFavoriteMovieStar(list_et.get(4).getText().toString().trim());
		vo.setFavoriteSinger(list_et.get(5).getText().toString().trim());
		vo.setFavoriteSportsStars(list_et.get(6).getText().toString().trim());
		vo.setConstantApp(list_et.get(7).getText().toString().trim());
		vo.setHarmPart(list_et.get(8).getText().toString().trim());
		vo.setLoveCity(list_et.get(9).getText().toString().trim());
		vo.setHateCity(list_et.get(10).getText().toString().trim());
		vo.setLoveCountry(list_et.get(11).getText().toString().trim());
		vo.setHateCountry(list_et.get(12).getText().toString().trim());
		vo.setGrowPitty(list_et.get(13).getText().toString().trim());
		vo.setRecentAchievements(list_et.get(14).getText().toString().trim());
		vo.setRecentFrustration(list_et.get(15).getText().toString().trim());
		vo.setConcernProblems(list_et.get(16).getText().toString().trim());
		vo.setBust(list_et.get(17).getText().toString().trim());
		vo.setWaist(list_et.get(18).getText().toString().trim());
		vo.setHipline(list_et.get(19).getText().toString().trim());
		vo.setBreadth(list_et.get(20).getText().toString().trim());
		vo.setArm(list_et.get(21).getText().toString().trim());
		vo.setSpecialPart(list_et.get(22).getText().toString().trim());
		vo.setIsLoveHistory(list_et.get(23).getText().toString().trim());
		vo.setIsMarritalHistory(list_et.get(24).getText().toString().trim());
		vo.setNation(list_et.get(25).getText().toString().trim());
		// A multi-choice field is rebuilt when its grid has picks or vo already held a value.
		// Clearing every pick of a stored field therefore saves an empty string, while a field
		// that was null and has no picks stays null. Each value is appended with a leading comma
		// and the first comma is then removed: picks {0:"A", 2:"C"} give ",A,C" and then "A,C".
		// The order follows choose_map's entry set.
		if (adapter63.choose_map.size() > 0
				|| vo.getPersonCharacterDesc() != null) {
			Set<Entry<Integer, String>> sets = adapter63.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			// Guards deleteCharAt, which would throw on an empty builder when there are no picks.
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setPersonCharacterDesc(str.toString());
		}
		if (adapter64.choose_map.size() > 0
				|| vo.getCupSubSize() != null) {
			// Same join for the second multi-choice grid. fillTextView splits the result on commas
			// when loading.
			Set<Entry<Integer, String>> sets = adapter64.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setCupSubSize(str.toString());
		}
		if (adapter07.choose_map.size() > 0
				|| vo.getProfession() != null) {
			// Profession picks are joined the same way; a field that held a value before becomes
			// "" when every pick is cleared.
			Set<Entry<Integer, String>> sets = adapter07.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setProfession(str.toString());
		}
		if (adapter08.choose_map.size() > 0
				|| vo.getIndustry() != null) {
			Set<Entry<Integer, String>> sets = adapter08.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setIndustry(str.toString());
		}
		if (adapter09.choose_map.size() > 0
				|| vo.getShoppingHabits() != null) {
			Set<Entry<Integer, String>> sets = adapter09.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setShoppingHabits(str.toString());
		}
		if (adapter11.choose_map.size() > 0
				|| vo.getHousingType() != null) {
			// Housing type picks are joined into one comma-separated string.
			Set<Entry<Integer, String>> sets = adapter11.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setHousingType(str.toString());
		}
		if (adapter12.choose_map.size() > 0
				|| vo.getHobby() != null) {
			Set<Entry<Integer, String>> sets = adapter12.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setHobby(str.toString());
		}
		if (adapter16.choose_map.size() > 0
				|| vo.getFavoriteSports() != null) {
			Set<Entry<Integer, String>> sets = adapter16.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setFavoriteSports(str.toString());
		}
		if (adapter18.choose_map.size() > 0
				|| vo.getHabit() != null) {
			Set<Entry<Integer, String>> sets = adapter18.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setHabit(str.toString());
		}
		if (adapter19.choose_map.size() > 0
				|| vo.getEntertainmentMode() != null) {
			Set<Entry<Integer, String>> sets = adapter19.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setEntertainmentMode(str.toString());
		}
		if (adapter20.choose_map.size() > 0
				|| vo.getMedicalInsurance() != null) {
			Set<Entry<Integer, String>> sets = adapter20.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setMedicalInsurance(str.toString());
		}
		if (adapter26.choose_map.size() > 0
				|| vo.getIsKeepPets() != null) {
			// The pets answer is saved as a comma-joined list, like the other multi-choice grids.
			Set<Entry<Integer, String>> sets = adapter26.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setIsKeepPets(str.toString());
		}
		if (adapter37.choose_map.size() > 0
				|| vo.getClothingProfile() != null) {
			Set<Entry<Integer, String>> sets = adapter37.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setClothingProfile(str.toString());
		}
		if (adapter38.choose_map.size() > 0
				|| vo.getFavoriteColor() != null) {
			Set<Entry<Integer, String>> sets = adapter38.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setFavoriteColor(str.toString());
		}
		if (adapter39.choose_map.size() > 0
				|| vo.getBasicDressStyle() != null) {
			Set<Entry<Integer, String>> sets = adapter39.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setBasicDressStyle(str.toString());
		}
		if (adapter40.choose_map.size() > 0
				|| vo.getFavoriteDesignStyle() != null) {
			Set<Entry<Integer, String>> sets = adapter40.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setFavoriteDesignStyle(str.toString());
		}
		if (adapter41.choose_map.size() > 0
				|| vo.getCoatSize() != null) {
			// Coat size picks are joined; lower-garment sizes follow in their own block.
			Set<Entry<Integer, String>> sets = adapter41.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setCoatSize(str.toString());
		}
		if (adapter42.choose_map.size() > 0
				|| vo.getDownSize() != null) {
			Set<Entry<Integer, String>> sets = adapter42.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setDownSize(str.toString());
		}
		if (adapter43.choose_map.size() > 0
				|| vo.getCupSize() != null) {
			Set<Entry<Integer, String>> sets = adapter43.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setCupSize(str.toString());
		}
		if (adapter44.choose_map.size() > 0
				|| vo.getShoeSize() != null) {
			Set<Entry<Integer, String>> sets = adapter44.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setShoeSize(str.toString());
		}
		if (adapter51.choose_map.size() > 0
				|| vo.getPrimaryBodyFeature() != null) {
			Set<Entry<Integer, String>> sets = adapter51.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setPrimaryBodyFeature(str.toString());
		}
		if (adapter52.choose_map.size() > 0
				|| vo.getCurrentHair() != null) {
			Set<Entry<Integer, String>> sets = adapter52.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setCurrentHair(str.toString());
		}
		if (adapter53.choose_map.size() > 0
				|| vo.getSkinCondition() != null) {
			Set<Entry<Integer, String>> sets = adapter53.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setSkinCondition(str.toString());
		}
		if (adapter54.choose_map.size() > 0
				|| vo.getDentalCondition() != null) {
			// Last multi-choice field. After this, vo holds everything saveInfo sends.
			Set<Entry<Integer, String>> sets = adapter54.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append("," + entry.getValue());
			}
			if (str.length() > 0) {
				str.deleteCharAt(0);
			}
			vo.setDentalCondition(str.toString());
		}
	}

	/**
	 * 获取个人长信息
	 */
	private void getInfo() {
		// Shows a progress indicator, which both callbacks close.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		// Asks for the profile of the customer in userid.
		params.put("otheruserid", userid);
		// The handler runs when the request completes, usually after onCreate has returned.
		// fillView and the VIP list are therefore set later than the rest of the screen.
		onPost("http://app-server.example:8889/tPersonController.do?getCustomerDetails",
				params, new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgress();
						// Only a 200 status with a body is parsed. Anything else shows the network
						// message.
						if (statusCode == 200 && response != null) {
							// A loginStaus of "204" shows the account-removed dialog, and parsing
							// still continues afterwards.
							String loginStaus = response.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							// vo is replaced by the parsed profile. Any choices made on screen
							// before the reply are dropped, though highlights already drawn stay
							// until fillView overwrites them.
							vo = JsonParse.getClinetInfo(response);
							List<VipLevelVO> list = JsonParse
									.getVipData1(response);
							// Builds vip_list in server order and maps each name to its id. With
							// no list, vip_list keeps its earlier value, possibly null, and the
							// VIP panel will not open.
							if (null != list) {
								vip_list = new String[list.size()];
								for (int i = 0; i < list.size(); i++) {
									vip_list[i] = list.get(i).getVipName();
									map.put(list.get(i).getVipName(), list
											.get(i).getId());
								}
							}
							// A null parse result is replaced by an empty profile, so later taps
							// and saves still have an object to write to. The form then stays
							// blank.
							if (vo != null) {
								fillView();
							} else {
								vo = new PersonLongDetailsVO();
							}
						} else {
							showToast(getResources().getString(
									R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// On failure the progress indicator closes and the network message is
						// shown. vo stays as it was.
						closeProgress();
						showToast(getResources().getString(R.string.network));
					}
				});
	}

	/**
	 * 保存个人长信息
	 */
	private void saveInfo() {
		// Sends the whole vo as one JSON string under detailsVO, with the customer id as
		// otheruserid. seEdittext must run first so that text fields and multi-choice grids are
		// included.
		showProgress();
		Gson gson = new Gson();
		String detailsVO = gson.toJson(vo);
		RequestParams params = HttpUtils.getInstances(this);
		params.put("detailsVO", detailsVO);
		params.put("otheruserid", userid);
		onPost("http://app-server.example:8889/tPersonController.do?saveCustomerDetails",
				params, new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgress();
						// Success is reported only when result is "1". Any other result just
						// closes the progress indicator with no message.
						if (statusCode == 200 && response != null) {
							String loginStaus = response.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							String result = response.optString("result");
							if (!Utility.isEmpty(result) && result.equals("1")) {
								showToast("保存成功");
							}
						} else {
							showToast(getResources().getString(
									R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// On failure nothing is retried, and vo keeps the edits, so tapping save
						// again resends them.
						closeProgress();
						showToast(getResources().getString(R.string.network));
					}
				});
	}
}
