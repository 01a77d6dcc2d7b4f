/*
 * Shows the signed-in user's profile and lets the user edit it. onCreate builds the date tables,
 * the province data and the views, binds 23 option grids to CouponsAdapter instances over
 * string-array resources, and asks the server for the profile; when the reply arrives, fillView
 * copies each field of the returned object into the edit texts and grids. Single-choice grids, the
 * gender buttons and the two wheel panels write into vo at once. Free text, multi-choice grids and
 * the three tag lists are gathered by setEntity only when submit is pressed, and then the whole
 * object is serialised with Gson and posted. The avatar is captured or picked, saved to external
 * storage and uploaded separately. Tag lists are shared with the ChooseTag activities through
 * SaveList: they are reread in onResume and cleared in onDestroy.
 */
package com.renbetix.stewardguide.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.renbetix.stewardguide.system.wheelview.ArrayWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelChangedListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.MyScrollView;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.renbetix.stewardguide.adapter.CouponsAdapter;
import com.renbetix.stewardguide.bean.PersonDetailsVO;
import com.renbetix.stewardguide.utils.CalendarData;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 个人资料
 *
 */
public class UserInformationActivity extends BaseActivity implements OnClickListener,OnWheelChangedListener {

	private ImageView back;
	private TextView title;

	/**
	 * Gender choices are plain TextViews. The chosen one gets the choose_black left drawable and
	 * the other gets choose_whlite; the actual value lives in the gender field.
	 */
	private TextView man;//性别男
	private TextView woman;//性别女
	private Button submit;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;

	/**
	 * Option labels for the grids, loaded in setAdapter. Position i in a listN is the same
	 * position adapterN uses for selection, so selected labels are read back by index. list16 and
	 * list17 both load arr16, and list19 and list20 both load arr18, so after list16 the list
	 * number no longer matches the resource number.
	 */
	private String[] list1;
	private String[] list2;
	private String[] list3;
	private String[] list4;
	private String[] list5;
	private String[] list6;
	private String[] list7;
	private String[] list8;
	private String[] list9;
	private String[] list10;
	private String[] list11;
	private String[] list12;
	private String[] list13;
	private String[] list14;
	private String[] list15;
	private String[] list16;
	private String[] list17;
	private String[] list18;
	private String[] list19;
	private String[] list20;
	private String[] list21;
	private String[] list22;
	private String[] list23;

	/**
	 * Shows the avatar; tapping it opens the camera/gallery dialog.
	 */
	private CircleImageView head_photo;
	/**
	 * et04, et08, et19, et20 and et21 are made non-focusable in init, so tapping them opens a
	 * wheel panel instead of starting text entry; et05 is a plain TextView that is only ever
	 * filled.
	 */
	private ClearEditText et01;
	private ClearEditText et02;
	private ClearEditText et03;
	private ClearEditText et04;
	private TextView et05;
	private ClearEditText et08;
	private ClearEditText et11;
	private ClearEditText et13;
	private ClearEditText et14;
	private ClearEditText et17;
	private ClearEditText et18;
	private ClearEditText et19;
	private ClearEditText et20;
	private ClearEditText et21;

	/**
	 * Free-text pairs (basic info / description, or age / industry) that are copied into vo only
	 * in setEntity.
	 */
	private ClearEditText ev26_1;
	private ClearEditText ev26_2;
	private ClearEditText ev28_1;
	private ClearEditText ev28_2;
	private ClearEditText ev30_1;
	private ClearEditText ev30_2;
	private ClearEditText ev31_1;
	private ClearEditText ev31_2;
	private ClearEditText ev32_1;
	private ClearEditText ev32_2;

	private ClearEditText et37;
	private ClearEditText et38;
	private ClearEditText et39;
	private ClearEditText et40;

	private ClearEditText et42;
	private ClearEditText et43;

	private ClearEditText et44;
	private ClearEditText et45;
	private ClearEditText et46;

	private ClearEditText et49;
	private ClearEditText et50;
	private ClearEditText et51;

	/**
	 * Grid numbers do not follow adapter numbers: gv_15 uses adapter1, gv_06 uses adapter11, and
	 * so on; setAdapter holds the full pairing.
	 */
	private NoScrollGridView gv_15;
	private NoScrollGridView gv_16;
	private NoScrollGridView gv_22;
	private NoScrollGridView gv_23;
	private NoScrollGridView gv_24;
	private NoScrollGridView gv_25;
	private NoScrollGridView gv_27;
	private NoScrollGridView gv_35;
	private NoScrollGridView gv_36;
	private NoScrollGridView gv_32;

	private NoScrollGridView gv_06;
	private NoScrollGridView gv_07;
	private NoScrollGridView gv_09;
	private NoScrollGridView gv_10;
	private NoScrollGridView gv_12;
	private NoScrollGridView gv_30_3;
	private NoScrollGridView gv_31_3;
	private NoScrollGridView gv_32_3;
	private NoScrollGridView gv_33;
	private NoScrollGridView gv_34;
	private NoScrollGridView gv_41;
	private NoScrollGridView gv_47;
	private NoScrollGridView gv_48;

	/**
	 * Adapters built with true are handled through their map/choose_map pair, keyed by position,
	 * and toggled per tap. Adapters built with false are handled through setSelectedItem, one
	 * position at a time.
	 */
	private CouponsAdapter adapter1;
	private CouponsAdapter adapter2;
	private CouponsAdapter adapter3;
	private CouponsAdapter adapter4;
	private CouponsAdapter adapter5;
	private CouponsAdapter adapter6;
	private CouponsAdapter adapter7;
	private CouponsAdapter adapter8;
	private CouponsAdapter adapter9;
	private CouponsAdapter adapter10;
	private CouponsAdapter adapter11;
	private CouponsAdapter adapter12;
	private CouponsAdapter adapter13;
	private CouponsAdapter adapter14;
	private CouponsAdapter adapter15;
	private CouponsAdapter adapter16;
	private CouponsAdapter adapter17;
	private CouponsAdapter adapter18;
	private CouponsAdapter adapter19;
	private CouponsAdapter adapter20;
	private CouponsAdapter adapter21;
	private CouponsAdapter adapter22;
	private CouponsAdapter adapter23;

	/**
	 * Row containers whose clicks open the same picker as the field they hold.
	 */
	private RelativeLayout rl;
	private RelativeLayout rl08;
	private RelativeLayout rl19;
	private RelativeLayout rl20;
	private RelativeLayout rl21;

	/**
	 * Shown by setTime. Hidden by its confirm button, by setAddress, or by any touch on the scroll
	 * view.
	 */
	private RelativeLayout rl_choose;// 年月日选择
	private TextView choose_affirm;// 确定
	private WheelView year;// 年
	private WheelView month;// 月
	private WheelView day;// 日
	private ArrayWheelAdapter aadapter;
	/**
	 * Rebuilt every time the matching wheel is refilled, so they only hold the latest label
	 * arrays.
	 */
	private ArrayWheelAdapter padapter;
	private ArrayWheelAdapter cadapter;
	private ArrayWheelAdapter dadapter;
	/**
	 * References to CalendarData's static tables, taken in init after CalendarData.calculateDate()
	 * has run in onCreate.
	 */
	private String[] year_list;// 存放年信息的字符串数组
	private String[] month_list;// 存放月的字符串数组
	private String[] days;// 存放日信息的字符串数组
	/**
	 * Keyed by year label, then by month label, giving that month's day labels; updateDay looks it
	 * up with mCurrentYear and mCurrentMonth.
	 */
	private Map<String, Map<String, String[]>> year_month_day;// 存放年、月、日数据
	private String mCurrentYear;// 当前已选的年份
	private String mCurrentMonth;// 当前已选的月份
	private String mCurrentDay;// 当前已选的日
	/**
	 * "1" sends the date panel's result to the birthday field et04, "2" to the work-start field
	 * et19; it is set by the row click just before setTime.
	 */
	private String type;

	/**
	 * Shown by setAddress. Hidden by its confirm button, by setTime, or by touching the scroll
	 * view.
	 */
	private RelativeLayout rl_choose1;// 地址弹出省、市、区
	/**
	 * Kept as a field so the dialog's own button listeners can dismiss or cancel it.
	 */
	private Dialog dialog;
	private WheelView province;
	private WheelView city;
	private WheelView county;
	private TextView choose_affirm1;// 确定

	/**
	 * photo carries the gallery bitmap from upLoadImg into its background thread; bitmap holds the
	 * camera image while it is rotated and saved.
	 */
	private Bitmap photo;
	private Bitmap bitmap;
	/**
	 * The saved avatar file that uploadingHeadPhoto sends; both image paths assign it before the
	 * upload starts.
	 */
	private File photoFile;
	private String cityId;
	private String provinceId;
	/**
	 * Reused as the "province/city/district" text of any address pick, not only the birthplace.
	 */
	private String birthplace;
	/**
	 * "1", "2" or "3" selects whether the address panel's result goes to et08, et20 or et21.
	 */
	private String address;
	private String area;
	private MyScrollView scrollView;
	private TextView tag1;// 梦想
	private TextView tag2;// 专长
	private TextView tag3;// 爱好

	/**
	 * flowLayout1 shows dream tags, flowLayout2 speciality tags and flowLayout3 hobby tags, which
	 * is not the order of tag1..tag3's labels.
	 */
	private FlowLayout flowLayout1;
	private FlowLayout flowLayout2;
	private FlowLayout flowLayout3;
	/**
	 * Tag values that are filled from vo in fillView or replaced from SaveList in onResume, then
	 * joined with commas in setEntity.
	 */
	private List<String> dream = new ArrayList<String>();
	private List<String> hobby = new ArrayList<String>();
	private List<String> speciality = new ArrayList<String>();
	/**
	 * "0" for the man option and "1" for the woman option. It is written into vo by the buttons
	 * and again by setEntity.
	 */
	private String gender;// 性别
	/**
	 * Null until getDetailData returns a parsable profile; every handler that writes into it
	 * returns early while it is null.
	 */
	private PersonDetailsVO vo;

	/**
	 * The order matters. calculateDate must run before init copies CalendarData's arrays; init
	 * must find the grids before setAdapter binds them; setAdapter must create list/adapter pairs
	 * before fillView, which the request's reply triggers, indexes them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_information);

		// Registers this screen by name with the application's activity manager.
		MyApplication.activityTaskManager.putActivity("UserInformationActivity", UserInformationActivity.this);
		CalendarData.calculateDate();
		// Loads province data now; setUpData reloads it each time the address panel opens.
		initProvinceDatas();
		init();
		setAdapter();

		uerIfo();
		setListener();
	}

	/**
	 * Runs on first start and when returning from a ChooseTag screen. A non-empty SaveList list
	 * replaces the local list and its chips; an empty one leaves what fillView put there.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(SaveList.getDream()!=null&&SaveList.getDream().size()>0){
			// Cleared before copying so repeated resumes do not pile up duplicates.
			dream.clear();
			dream.addAll(SaveList.getDream());
			// addTextView only draws into an empty layout, so the old chips must be removed first
			// for the new list to appear.
			flowLayout1.removeAllViews();
			flowLayout1.setVisibility(View.VISIBLE);
			addTextView(dream, flowLayout1);
		}
		if(SaveList.getHobby()!=null&&SaveList.getHobby().size()>0){
			hobby.clear();
			hobby.addAll(SaveList.getHobby());
			flowLayout3.removeAllViews();
			flowLayout3.setVisibility(View.VISIBLE);
			addTextView(hobby, flowLayout3);
		}
		if(SaveList.getSpeciality()!=null&&SaveList.getSpeciality().size()>0){
			speciality.clear();
			speciality.addAll(SaveList.getSpeciality());
			flowLayout2.removeAllViews();
			flowLayout2.setVisibility(View.VISIBLE);
			addTextView(speciality, flowLayout2);
		}
	}

	@SuppressLint("CutPasteId")
	private void init() {
		// Looks up every view; setAdapter and setListener dereference these fields, so init must
		// come first.
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("个人资料");
		head_photo = (CircleImageView) findViewById(R.id.head_photo);

		et01 = (ClearEditText) findViewById(R.id.et01);
		et02 = (ClearEditText) findViewById(R.id.et02);
		et03 = (ClearEditText) findViewById(R.id.et03);
		et04 = (ClearEditText) findViewById(R.id.et04);//出生年月
		// Not focusable, so a tap reaches the click listener that opens the date wheels.
		et04.setFocusable(false);
		et05 = (TextView) findViewById(R.id.et05);//年龄
		et08 = (ClearEditText) findViewById(R.id.et08);//出生地
		et08.setFocusable(false);
		et11 = (ClearEditText) findViewById(R.id.et11);//证书
		et13 = (ClearEditText) findViewById(R.id.et13);//毕业院校
		et14 = (ClearEditText) findViewById(R.id.et14);//现居住地

		gv_06 = (NoScrollGridView) findViewById(R.id.gv_06);//星座
		gv_07 = (NoScrollGridView) findViewById(R.id.gv_07);//生肖
		gv_09 = (NoScrollGridView) findViewById(R.id.gv_09);//购物习惯
		gv_10 = (NoScrollGridView) findViewById(R.id.gv_10);//付款习惯
		gv_12 = (NoScrollGridView) findViewById(R.id.gv_12);//最高学历
		gv_15 = (NoScrollGridView) findViewById(R.id.gv_15);//劳动专长
		gv_16 = (NoScrollGridView) findViewById(R.id.gv_16);//个性特点描述
		gv_22 = (NoScrollGridView) findViewById(R.id.gv_22);//普通住房条件
		gv_23 = (NoScrollGridView) findViewById(R.id.gv_23);//出行工具
		gv_24 = (NoScrollGridView) findViewById(R.id.gv_24);//常用通讯工具
		gv_25 = (NoScrollGridView) findViewById(R.id.gv_25);//婚姻状况
		gv_27 = (NoScrollGridView) findViewById(R.id.gv_27);//育儿期
		gv_30_3 = (NoScrollGridView) findViewById(R.id.gv_30_3);//父亲工作状态
		gv_31_3 = (NoScrollGridView) findViewById(R.id.gv_31_3);//母亲工作状态
		gv_32_3 = (NoScrollGridView) findViewById(R.id.gv_32_3);//小朋友工作状态
		gv_32 =  (NoScrollGridView) findViewById(R.id.gv_32);//小朋友寄没寄与你住在一起
		gv_33 =  (NoScrollGridView) findViewById(R.id.gv_33);//养宠物情况饲养宠物
		gv_34 =  (NoScrollGridView) findViewById(R.id.gv_34);//养宠物情况养护宠物
		gv_35 = (NoScrollGridView) findViewById(R.id.gv_35);//自述生活习惯健康情况
		gv_36 = (NoScrollGridView) findViewById(R.id.gv_36);//自述个人着装风格
		gv_41 =  (NoScrollGridView) findViewById(R.id.gv_41);//运动喜好体育运动
		gv_47 =  (NoScrollGridView) findViewById(R.id.gv_47);//自述健康生活行为习惯
		gv_48 =  (NoScrollGridView) findViewById(R.id.gv_48);//自述常购物品

		et17 = (ClearEditText) findViewById(R.id.et17);//身高
		et18 = (ClearEditText) findViewById(R.id.et18);//体重

		et19 = (ClearEditText) findViewById(R.id.et19);//参加工作起始时间
		et19.setFocusable(false);
		et20 = (ClearEditText) findViewById(R.id.et20);//户籍所在地
		et20.setFocusable(false);
		et21 = (ClearEditText) findViewById(R.id.et21);//曾经特长生活所在地
		et21.setFocusable(false);

		ev26_1 = (ClearEditText) findViewById(R.id.ev26_1);//伴侣基础信息
		ev26_2 = (ClearEditText) findViewById(R.id.ev26_2);//伴侣情感表述
		ev28_1 = (ClearEditText) findViewById(R.id.ev28_1);//子女基础信息
		ev28_2 = (ClearEditText) findViewById(R.id.ev28_2);//子女情感表述

		ev30_1 = (ClearEditText) findViewById(R.id.ev30_1);//父亲年龄
		ev30_2 = (ClearEditText) findViewById(R.id.ev30_2);//父亲行业
		ev31_1 = (ClearEditText) findViewById(R.id.ev31_1);//母亲年龄
		ev31_2 = (ClearEditText) findViewById(R.id.ev31_2);//母亲行业
		ev32_1 = (ClearEditText) findViewById(R.id.ev32_1);//小朋友年龄
		ev32_2 = (ClearEditText) findViewById(R.id.ev32_2);//小朋友行业

		et37 = (ClearEditText) findViewById(R.id.et37);//喜欢的品牌
		et38 = (ClearEditText) findViewById(R.id.et38);//喜欢的影视明星
		et39 = (ClearEditText) findViewById(R.id.et39);//喜欢的歌唱明星运动
		et40 = (ClearEditText) findViewById(R.id.et40);//喜欢的体育运动明星

		et42 = (ClearEditText) findViewById(R.id.et42);//温哪喜欢去的国家
		et43 = (ClearEditText) findViewById(R.id.et43);//喜欢去的国家城市

		et44 = (ClearEditText) findViewById(R.id.et44);//去过的国家
		et44 = (ClearEditText) findViewById(R.id.et44);
		et45 = (ClearEditText) findViewById(R.id.et45);//去过的国家城市
		et46 = (ClearEditText) findViewById(R.id.et46);//经常使用的APP

		et49 = (ClearEditText) findViewById(R.id.et49);//品牌名称
		et50 = (ClearEditText) findViewById(R.id.et50);//品牌口号
		et51 = (ClearEditText) findViewById(R.id.et51);//自述心声

		tag1 = (TextView) findViewById(R.id.tag1);
		tag2 = (TextView) findViewById(R.id.tag2);
		tag3 = (TextView) findViewById(R.id.tag3);

		flowLayout1 = (FlowLayout) findViewById(R.id.flowLayout1);
		flowLayout2 = (FlowLayout) findViewById(R.id.flowLayout2);
		flowLayout3 = (FlowLayout) findViewById(R.id.flowLayout3);

		man = (TextView) findViewById(R.id.man);
		woman = (TextView) findViewById(R.id.woman);
		submit = (Button) findViewById(R.id.submit);

		rl19 = (RelativeLayout) findViewById(R.id.rl19);
		rl20 = (RelativeLayout) findViewById(R.id.rl20);
		rl21 = (RelativeLayout) findViewById(R.id.rl21);

		rl08 = (RelativeLayout) findViewById(R.id.rl08);

		rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
		rl = (RelativeLayout) findViewById(R.id.rl);
		choose_affirm = (TextView) findViewById(R.id.choose_affirm);
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);

		rl_choose1 = (RelativeLayout) findViewById(R.id.rl_choose1);
		province = (WheelView) findViewById(R.id.province);
		city = (WheelView) findViewById(R.id.city);
		county = (WheelView) findViewById(R.id.county);
		choose_affirm1 = (TextView) findViewById(R.id.choose_affirm1);

		// Four visible rows for every wheel; setUpData later raises the three address wheels to
		// seven.
		year.setVisibleItems(4);
		month.setVisibleItems(4);
		day.setVisibleItems(4);
		province.setVisibleItems(4);
		city.setVisibleItems(4);
		county.setVisibleItems(4);

		// Shares CalendarData's arrays rather than copying them.
		year_list = CalendarData.year_list;
		month_list = CalendarData.month_list;
		year_month_day = CalendarData.year_month_day;
	}

	private void fillView(){
		// Seeds birthplace with the stored value; any later address pick overwrites it.
		birthplace = vo.getBirthplace();

		// The avatar comes from the "user_icon" preference, which uploadingHeadPhoto writes; with
		// none saved, the bundled head image is shown.
		if(!Utility.isEmpty(PreferenceUtils.getPrefString(UserInformationActivity.this,"user_icon", ""))){
			ImageLoader.getInstance().displayImage(PreferenceUtils.getPrefString(UserInformationActivity.this, "user_icon", ""),head_photo);
		}else{
			head_photo.setImageResource(R.mipmap.head);
		}
		//昵称
		et01.setText(vo.getName());

		//姓名
		et02.setText(vo.getRealName());

		//身份证
		et03.setText(vo.getIdCard());

		//出生日期
		if(!Utility.isEmpty(vo.getBirthday())){
			// An empty birthday leaves et04 with whatever text the layout gave it.
			et04.setText(vo.getBirthday());	
		}

		//年龄
		et05.setText(vo.getArea());

		//出生地
		et08.setText(vo.getBirthplace());


		//证书
		et11.setText(vo.getCertification());

		//毕业院校
		et13.setText(vo.getOnceSchool());

		//现居住地
		et14.setText(vo.getReading());

		//身高
		et17.setText(vo.getHeight());

		//体重
		et18.setText(vo.getWeight());

		//参加工作起始时间
		et19.setText(vo.getJobStartTime());

		//户籍所在地
		et20.setText(vo.getPermanentPlace());

		//曾经特长生活所在地
		et21.setText(vo.getOnceLivePlace());

		//伴侣基础信息
		ev26_1.setText(vo.getHalfBaseInfo());

		//伴侣情感表述
		ev26_2.setText(vo.getHalfEmotionalDesc());

		//子女基础信息
		ev28_1.setText(vo.getChildrenBaseInfo());

		//子女情感表述
		ev28_2.setText(vo.getChildrenEmotionalDesc());

		//父亲年龄
		ev30_1.setText(vo.getFatherAge());

		//父亲行业
		ev30_2.setText(vo.getFatherIndustry());

		//母亲年龄
		ev31_1.setText(vo.getMotherAge());

		//母亲行业
		ev31_2.setText(vo.getMotherIndustry());

		//小朋友年龄
		ev32_1.setText(vo.getXdjmAge());

		//小朋友行业
		ev32_2.setText(vo.getXdjmIndustry());

		//喜欢的品牌
		et37.setText(vo.getFavoriteBrands());

		//喜欢的影视明星
		et38.setText(vo.getFavoriteMovieStar());

		//喜欢的歌唱明星
		et39.setText(vo.getFavoriteSinger());

		//喜欢的体育运动明星
		et40.setText(vo.getFavoriteSportsStars());

		//温哪喜欢去的国家
		et42.setText(vo.getWantGoCountry());

		//喜欢去的国家城市
		et43.setText(vo.getLoveCity());

		//去过的国家
		et44.setText(vo.getGoneCountry());

		//去过的国家城市
		et45.setText(vo.getGoneCity());

		//经常使用的APP
		et46.setText(vo.getConstantApp());

		//品牌名称
		et49.setText(vo.getBrand());

		//品牌口号
		et50.setText(vo.getSlogan());

		//自述心声
		et51.setText(vo.getWords());

		//性别
		if(!Utility.isEmpty(vo.getSex())){
			// Only "0" and "1" are matched; any other non-empty value leaves gender null and both
			// drawables unchanged, and setEntity then writes that null into vo.
			switch(vo.getSex()){
			case "0":
				gender = "0";
				vo.setSex("0");
				man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_black, 0, 0, 0);
				woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_whlite, 0, 0, 0);
				break;
			case "1":
				vo.setSex("1");
				gender = "1";
				man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_whlite, 0, 0, 0);
				woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_black, 0, 0, 0);
				break;
			}
		}else{
			// An empty sex defaults to "1", in both gender and vo, with the woman option marked.
			gender = "1";
			vo.setSex("1");
			man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_whlite, 0, 0, 0);
			woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_black, 0, 0, 0);
		}

		//梦想
		if(!Utility.isEmpty(vo.getDream())){
			// The local list1 here shadows the field only inside this block; the later grid
			// restores use the field.
			String[] list1 = vo.getDream().split(",");
			// Appends without clearing. If onResume already loaded tags, the layout is not empty,
			// so addTextView draws nothing new.
			dream.addAll(new ArrayList<String>(Arrays.asList(list1)));
			addTextView(dream, flowLayout1);
		}else{
			// Hidden when there are no tags; addTextView makes it visible again when chips are
			// added.
			flowLayout1.setVisibility(View.GONE);	
		}

		//爱好
		if(!Utility.isEmpty(vo.getHobby())){
			String[] list3 = vo.getHobby().split(",");
			hobby.addAll(new ArrayList<String>(Arrays.asList(list3)));
			addTextView(hobby, flowLayout3);
		}else{
			flowLayout3.setVisibility(View.GONE);	
		}

		//专长
		if(!Utility.isEmpty(vo.getSpeciality())){
			String[] list2 = vo.getSpeciality().split(",");
			speciality.addAll(new ArrayList<String>(Arrays.asList(list2)));
			addTextView(speciality, flowLayout2);
		}else{
			flowLayout2.setVisibility(View.GONE);
		}

		//星座
		if(!Utility.isEmpty(vo.getConstellation())){
			// Single-choice restore: each label is compared exactly with the stored value. With no
			// match nothing is highlighted; with duplicate labels the last match wins.
			for(int i=0; i<list11.length; i++){
				if(list11[i].equals(vo.getConstellation())){
					adapter11.setSelectedItem(i);
					adapter11.notifyDataSetChanged();
				}
			}
		}

		//生肖
		if(!Utility.isEmpty(vo.getZodiac())){
			for(int i=0; i<list12.length; i++){
				if(list12[i].equals(vo.getZodiac())){
					adapter12.setSelectedItem(i);
					adapter12.notifyDataSetChanged();
				}
			}
		}

		//购物习惯
		if(!Utility.isEmpty(vo.getShoppingHabits())){
			// Multi-choice restore: the stored comma list is split, and each label found in it is
			// marked at its position in choose_map and map. These are the same structures the tap
			// handlers toggle and setEntity reads. For example, "A,C" over {A,B,C} marks positions
			// 0 and 2.
			String[] list = vo.getShoppingHabits().split(",");
			for(int i=0; i<list13.length; i++){
				for(int j=0; j<list.length; j++){
					if(list13[i].equals(list[j])){
						adapter13.choose_map.put(i, list13[i]);
						adapter13.map.put(i,true);
						adapter13.notifyDataSetChanged();
					}
				}
			}
		}

		//付款习惯
		if(!Utility.isEmpty(vo.getPayHabits())){
			String[] list = vo.getPayHabits().split(",");
			for(int i=0; i<list14.length; i++){
				for(int j=0; j<list.length; j++){
					if(list14[i].equals(list[j])){
						adapter14.choose_map.put(i, list14[i]);
						adapter14.map.put(i,true);
						adapter14.notifyDataSetChanged();
					}
				}
			}
		}

		//最高学历
		if(!Utility.isEmpty(vo.getEducation())){
			for(int i=0; i<list15.length; i++){
				if(list15[i].equals(vo.getEducation())){
					adapter15.setSelectedItem(i);
					adapter15.notifyDataSetChanged();
				}
			}
		}

		//劳动专长
		if(!Utility.isEmpty(vo.getLaborSpecially())){
			String[] list = vo.getLaborSpecially().split(",");
			// Same restore over the field list1 for the labour-speciality grid; stored parts that
			// match no label are dropped silently.
			for(int i=0; i<list1.length; i++){
				for(int j=0; j<list.length; j++){
					if(list1[i].equals(list[j])){
						adapter1.choose_map.put(i, list1[i]);
						adapter1.map.put(i,true);
						adapter1.notifyDataSetChanged();
					}
				}
			}
		}

		//个性特点描述
		if(!Utility.isEmpty(vo.getPersonCharacterDesc())){
			String[] list = vo.getPersonCharacterDesc().split(",");
			for(int i=0; i<list2.length; i++){
				for(int j=0; j<list.length; j++){
					if(list2[i].equals(list[j])){
						adapter2.choose_map.put(i, list2[i]);
						adapter2.map.put(i,true);
						adapter2.notifyDataSetChanged();
					}
				}
			}
		}

		//普通住房条件
		if(!Utility.isEmpty(vo.getHousingCondition())){
			String[] list = vo.getHousingCondition().split(",");
			for(int i=0; i<list3.length; i++){
				for(int j=0; j<list.length; j++){
					if(list3[i].equals(list[j])){
						adapter3.choose_map.put(i, list3[i]);
						adapter3.map.put(i,true);
						adapter3.notifyDataSetChanged();
					}
				}
			}
		}

		//出行工具
		if(!Utility.isEmpty(vo.getTravelTools())){
			String[] list = vo.getTravelTools().split(",");
			for(int i=0; i<list4.length; i++){
				for(int j=0; j<list.length; j++){
					if(list4[i].equals(list[j])){
						adapter4.choose_map.put(i, list4[i]);
						adapter4.map.put(i,true);
						adapter4.notifyDataSetChanged();
					}
				}
			}
		}

		//常用通讯工具
		if(!Utility.isEmpty(vo.getCommunicationTools())){
			String[] list = vo.getCommunicationTools().split(",");
			for(int i=0; i<list5.length; i++){
				for(int j=0; j<list.length; j++){
					if(list5[i].equals(list[j])){
						adapter5.choose_map.put(i, list5[i]);
						adapter5.map.put(i,true);
						adapter5.notifyDataSetChanged();
					}
				}
			}
		}

		//婚姻状况
		if(!Utility.isEmpty(vo.getMarriageStatus())){
			// Marriage status, child-rearing stage, the household grid and the three work statuses
			// are single values, so these use setSelectedItem.
			for(int i=0; i<list6.length; i++){
				if(list6[i].equals(vo.getMarriageStatus())){
					adapter6.setSelectedItem(i);
					adapter6.notifyDataSetChanged();
				}
			}
		}

		//育儿期
		if(!Utility.isEmpty(vo.getBearStauts())){
			for(int i=0; i<list7.length; i++){
				if(list7[i].equals(vo.getBearStauts())){
					adapter7.setSelectedItem(i);
					adapter7.notifyDataSetChanged();
				}
			}
		}

		//自述生活习惯健康情况
		if(!Utility.isEmpty(vo.getHobbyStr())){
			String[] list = vo.getHobbyStr().split(",");
			for(int i=0; i<list8.length; i++){
				for(int j=0; j<list.length; j++){
					if(list8[i].equals(list[j])){
						adapter8.choose_map.put(i, list8[i]);
						adapter8.map.put(i,true);
						adapter8.notifyDataSetChanged();
					}
				}
			}
		}

		//自述个人着装风格
		if(!Utility.isEmpty(vo.getPersonalDressStyle())){
			String[] list = vo.getPersonalDressStyle().split(",");
			for(int i=0; i<list9.length; i++){
				for(int j=0; j<list.length; j++){
					if(list9[i].equals(list[j])){
						adapter9.choose_map.put(i, list9[i]);
						adapter9.map.put(i,true);
						adapter9.notifyDataSetChanged();
					}
				}
			}
		}

		//小朋友寄没寄与你住在一起
		if(!Utility.isEmpty(vo.getXdjm())){
			for(int i=0; i<list10.length; i++){
				if(list10[i].equals(vo.getXdjm())){
					adapter10.setSelectedItem(i);
					adapter10.notifyDataSetChanged();
				}
			}
		}

		//父亲工作状态
		if(!Utility.isEmpty(vo.getFatherWorkStatus())){
			for(int i=0; i<list16.length; i++){
				if(list16[i].equals(vo.getFatherWorkStatus())){
					adapter16.setSelectedItem(i);
					adapter16.notifyDataSetChanged();
				}
			}
		}

		//母亲工作状态
		if(!Utility.isEmpty(vo.getMotherWorkStatus())){
			for(int i=0; i<list17.length; i++){
				if(list17[i].equals(vo.getMotherWorkStatus())){
					adapter17.setSelectedItem(i);
					adapter17.notifyDataSetChanged();
				}
			}
		}

		//小朋友工作状态
		if(!Utility.isEmpty(vo.getXdjmWorkStatus())){
			for(int i=0; i<list18.length; i++){
				if(list18[i].equals(vo.getXdjmWorkStatus())){
					adapter18.setSelectedItem(i);
					adapter18.notifyDataSetChanged();
				}
			}
		}

		//养宠物情况饲养宠物
		if(!Utility.isEmpty(vo.getFavoritePets())){
			String[] list = vo.getFavoritePets().split(",");
			for(int i=0; i<list19.length; i++){
				for(int j=0; j<list.length; j++){
					if(list19[i].equals(list[j])){
						adapter19.choose_map.put(i, list19[i]);
						adapter19.map.put(i,true);
						adapter19.notifyDataSetChanged();
					}
				}
			}
		}

		//养宠物情况养护宠物
		if(!Utility.isEmpty(vo.getKeepPets())){
			String[] list = vo.getKeepPets().split(",");
			for(int i=0; i<list20.length; i++){
				for(int j=0; j<list.length; j++){
					if(list20[i].equals(list[j])){
						adapter20.choose_map.put(i, list20[i]);
						adapter20.map.put(i,true);
						adapter20.notifyDataSetChanged();
					}
				}
			}
		}

		//运动喜好体育运动
		if(!Utility.isEmpty(vo.getFavoriteSports())){
			String[] list = vo.getFavoriteSports().split(",");
			for(int i=0; i<list21.length; i++){
				for(int j=0; j<list.length; j++){
					if(list21[i].equals(list[j])){
						adapter21.choose_map.put(i, list21[i]);
						adapter21.map.put(i,true);
						adapter21.notifyDataSetChanged();
					}
				}
			}
		}

		//自述健康生活行为习惯
		if(!Utility.isEmpty(vo.getHabit())){
			String[] list = vo.getHabit().split(",");
			for(int i=0; i<list22.length; i++){
				for(int j=0; j<list.length; j++){
					if(list22[i].equals(list[j])){
						adapter22.choose_map.put(i, list22[i]);
						adapter22.map.put(i,true);
						adapter22.notifyDataSetChanged();
					}
				}
			}
		}

		//自述常购物品
		if(!Utility.isEmpty(vo.getOftenBuy())){
			String[] list = vo.getOftenBuy().split(",");
			for(int i=0; i<list23.length; i++){
				for(int j=0; j<list.length; j++){
					if(list23[i].equals(list[j])){
						adapter23.choose_map.put(i, list23[i]);
						adapter23.map.put(i,true);
						adapter23.notifyDataSetChanged();
					}
				}
			}
		}

	}


	private void setAdapter(){
		// Option arrays come from resources and must be loaded before any adapter is built or any
		// click handler indexes them.
		list1 = getResources().getStringArray(R.array.arr1);
		list2 = getResources().getStringArray(R.array.arr2);
		list3 = getResources().getStringArray(R.array.arr3);
		list4 = getResources().getStringArray(R.array.arr4);
		list5 = getResources().getStringArray(R.array.arr5);
		list6 = getResources().getStringArray(R.array.arr6);
		list7 = getResources().getStringArray(R.array.arr7);
		list8 = getResources().getStringArray(R.array.arr8);
		list9 = getResources().getStringArray(R.array.arr9);
		list10 = getResources().getStringArray(R.array.arr10);
		list11 = getResources().getStringArray(R.array.arr11);
		list12 = getResources().getStringArray(R.array.arr12);
		list13 = getResources().getStringArray(R.array.arr13);
		list14 = getResources().getStringArray(R.array.arr14);
		list15 = getResources().getStringArray(R.array.arr15);
		list16 = getResources().getStringArray(R.array.arr16);
		// list17 uses the same resource as list16, so the father and mother grids offer the same
		// options.
		list17 = getResources().getStringArray(R.array.arr16);
		list18 = getResources().getStringArray(R.array.arr17);
		// list19 and list20 both load arr18, so the two pet grids share one option list.
		list19 = getResources().getStringArray(R.array.arr18);
		list20 = getResources().getStringArray(R.array.arr18);
		list21 = getResources().getStringArray(R.array.arr19);
		list22 = getResources().getStringArray(R.array.arr20);
		list23 = getResources().getStringArray(R.array.arr21);

		/**
		 * 劳动专长
		 */

		adapter1 = new CouponsAdapter(UserInformationActivity.this,list1, true);
		/**
		 * 个性特点描述
		 */
		adapter2 = new CouponsAdapter(UserInformationActivity.this,list2, true);
		/**
		 * 普通住房条件
		 */
		adapter3 = new CouponsAdapter(UserInformationActivity.this,list3, true);
		/**
		 * 出行工具
		 */
		adapter4 = new CouponsAdapter(UserInformationActivity.this,list4, true);
		/**
		 * 常用通讯工具
		 */
		adapter5 = new CouponsAdapter(UserInformationActivity.this,list5, true);
		/**
		 * 婚姻状态
		 */
		adapter6 = new CouponsAdapter(UserInformationActivity.this,list6, false);
		/**
		 * 育儿期
		 */
		adapter7 = new CouponsAdapter(UserInformationActivity.this,list7, false);
		/**
		 * 自述生活习惯健康情况
		 */
		adapter8 = new CouponsAdapter(UserInformationActivity.this,list8, true);
		/**
		 * 自述个人着装风格
		 */
		adapter9 = new CouponsAdapter(UserInformationActivity.this,list9, true);
		/**
		 * j小朋友寄没寄与你住在一起
		 */
		adapter10 = new CouponsAdapter(UserInformationActivity.this,list10, false);
		/**
		 * 星座
		 */
		adapter11 = new CouponsAdapter(UserInformationActivity.this,list11, false);
		/**
		 * 生肖
		 */
		adapter12 = new CouponsAdapter(UserInformationActivity.this,list12, false);
		/**
		 * 购物习惯
		 */
		adapter13 = new CouponsAdapter(UserInformationActivity.this,list13, true);
		/**
		 * 付款习惯
		 */
		adapter14 = new CouponsAdapter(UserInformationActivity.this,list14, true);
		/**
		 * 最高学历
		 */
		adapter15 = new CouponsAdapter(UserInformationActivity.this,list15, false);
		/**
		 * 父亲工作状态
		 */
		adapter16 = new CouponsAdapter(UserInformationActivity.this,list16, false);
		/**
		 * 母亲工作状态
		 */
		adapter17 = new CouponsAdapter(UserInformationActivity.this,list17, false);
		/**
		 * 小朋友工作状态
		 */
		adapter18 = new CouponsAdapter(UserInformationActivity.this,list18, false);
		/**
		 * 养宠物情况饲养宠物
		 */
		adapter19 = new CouponsAdapter(UserInformationActivity.this,list19, true);
		/**
		 * 养宠物情况养护宠物
		 */
		adapter20 = new CouponsAdapter(UserInformationActivity.this,list20, true);
		/**
		 * 运动喜好体育运动
		 */
		adapter21 = new CouponsAdapter(UserInformationActivity.this,list21, true);
		/**
		 * 自述健康生活行为习惯
		 */
		adapter22 = new CouponsAdapter(UserInformationActivity.this,list22, true);
		/**
		 * 自述常购物品
		 */
		adapter23 = new CouponsAdapter(UserInformationActivity.this,list23, true);

		// Binds each grid to its adapter; the click listeners in setListener assume these same
		// pairs.
		gv_15.setAdapter(adapter1);
		gv_16.setAdapter(adapter2);
		gv_22.setAdapter(adapter3);
		gv_23.setAdapter(adapter4);
		gv_24.setAdapter(adapter5);
		gv_25.setAdapter(adapter6);
		gv_27.setAdapter(adapter7);
		gv_35.setAdapter(adapter8);
		gv_36.setAdapter(adapter9);
		gv_32.setAdapter(adapter10);
		gv_06.setAdapter(adapter11);
		gv_07.setAdapter(adapter12);
		gv_09.setAdapter(adapter13);
		gv_10.setAdapter(adapter14);
		gv_12.setAdapter(adapter15);
		gv_30_3.setAdapter(adapter16);
		gv_31_3.setAdapter(adapter17);
		gv_32_3.setAdapter(adapter18);
		gv_33.setAdapter(adapter19);
		gv_34.setAdapter(adapter20);
		gv_41.setAdapter(adapter21);
		gv_47.setAdapter(adapter22);
		gv_48.setAdapter(adapter23);
	}

	private void setListener() {
		// Any touch on the scroll view closes both wheel panels. Returning false lets the scroll
		// view still handle the touch and scroll.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				rl_choose.setVisibility(View.GONE);
				rl_choose1.setVisibility(View.GONE);
				return false;
			}
		});

		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		rl.setOnClickListener(this);
		rl19.setOnClickListener(this);
		et19.setOnClickListener(this);
		rl20.setOnClickListener(this);
		et20.setOnClickListener(this);
		rl21.setOnClickListener(this);
		et21.setOnClickListener(this);
		et04.setOnClickListener(this);
		rl08.setOnClickListener(this);
		et08.setOnClickListener(this);
		choose_affirm1.setOnClickListener(this);
		choose_affirm.setOnClickListener(this);
		head_photo.setOnClickListener(this);

		// The activity's own onChanged handles the date wheels; the address wheels use anonymous
		// listeners below.
		year.addChangingListener(this);
		month.addChangingListener(this);
		day.addChangingListener(this);

		//地址
		province.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Refilling cities also refills districts, so changing the province resets both
				// lower wheels to their first item.
				updateCities();
			}
		});

		city.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();
			}
		});

		county.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Records the district that is now chosen; if the current city has no district
				// list the name becomes "".
				int dCurren = county.getCurrentItem();
				String[] areas = mDistrictDatasMap.get(mCurrentCityName);
				mCurrentDistrictName = areas != null ? areas[dCurren] : "";
			}
		});

		man.setOnClickListener(this);
		woman.setOnClickListener(this);

		tag1.setOnClickListener(this);
		tag2.setOnClickListener(this);
		tag3.setOnClickListener(this);

		gv_15.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null entry in map means the position is not chosen. The first tap stores the
				// label and true; a second tap removes both. vo is not touched here; setEntity
				// reads choose_map on submit.
				if(adapter1.map.get(position) == null) {
					adapter1.choose_map.put(position, list1[position]);
					adapter1.map.put(position, true);
				} else {
					adapter1.choose_map.remove(position);
					adapter1.map.remove(position);
				}
				adapter1.notifyDataSetChanged();
			}
		});

		gv_16.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle for the personality grid, over list2 and adapter2.
				if(adapter2.map.get(position) == null) {
					adapter2.choose_map.put(position, list2[position]);
					adapter2.map.put(position, true);
				} else {
					adapter2.choose_map.remove(position);
					adapter2.map.remove(position);
				}
				adapter2.notifyDataSetChanged();
			}
		});

		gv_22.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter3.map.get(position) == null) {
					adapter3.choose_map.put(position, list3[position]);
					adapter3.map.put(position, true);
				} else {
					adapter3.choose_map.remove(position);
					adapter3.map.remove(position);
				}
				adapter3.notifyDataSetChanged();
			}
		});

		gv_23.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter4.map.get(position) == null) {
					adapter4.choose_map.put(position, list4[position]);
					adapter4.map.put(position, true);
				} else {
					adapter4.choose_map.remove(position);
					adapter4.map.remove(position);
				}
				adapter4.notifyDataSetChanged();
			}
		});

		gv_24.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter5.map.get(position) == null) {
					adapter5.choose_map.put(position, list5[position]);
					adapter5.map.put(position, true);
				} else {
					adapter5.choose_map.remove(position);
					adapter5.map.remove(position);
				}
				adapter5.notifyDataSetChanged();
			}
		});

		gv_25.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single-choice grids write into vo at once. Taps before the profile has loaded
				// are ignored and do not change the highlight.
				if (vo == null) return;
				vo.setMarriageStatus(list6[position]);
				adapter6.setSelectedItem(position);
				adapter6.notifyDataSetChanged();
			}
		});

		gv_27.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				vo.setBearStauts(list7[position]);
				adapter7.setSelectedItem(position);
				adapter7.notifyDataSetChanged();
			}
		});

		gv_35.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Multi-choice toggle for the health-habit grid; the result lands in
				// vo.setHobbyStr during setEntity.
				if(adapter8.map.get(position) == null) {
					adapter8.choose_map.put(position, list8[position]);
					adapter8.map.put(position, true);
				} else {
					adapter8.choose_map.remove(position);
					adapter8.map.remove(position);
				}
				adapter8.notifyDataSetChanged();
			}
		});

		gv_36.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter9.map.get(position) == null) {
					adapter9.choose_map.put(position, list9[position]);
					adapter9.map.put(position, true);
				} else {
					adapter9.choose_map.remove(position);
					adapter9.map.remove(position);
				}
				adapter9.notifyDataSetChanged();
			}
		});

		gv_32.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				// Stores the chosen label itself, not its position, matching how fillView restores
				// it by label.
				vo.setXdjm(list10[position]);
				adapter10.setSelectedItem(position);
				adapter10.notifyDataSetChanged();
			}
		});

		gv_06.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				vo.setConstellation(list11[position]);
				adapter11.setSelectedItem(position);
				adapter11.notifyDataSetChanged();
			}
		});

		gv_07.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				vo.setZodiac(list12[position]);
				adapter12.setSelectedItem(position);
				adapter12.notifyDataSetChanged();
			}
		});

		gv_09.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Shopping-habit toggle; fillView pre-marks the same positions from the stored
				// comma list.
				if(adapter13.map.get(position) == null) {
					adapter13.choose_map.put(position, list13[position]);
					adapter13.map.put(position, true);
				} else {
					adapter13.choose_map.remove(position);
					adapter13.map.remove(position);
				}
				adapter13.notifyDataSetChanged();
			}
		});

		gv_10.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter14.map.get(position) == null) {
					adapter14.choose_map.put(position, list14[position]);
					adapter14.map.put(position, true);
				} else {
					adapter14.choose_map.remove(position);
					adapter14.map.remove(position);
				}
				adapter14.notifyDataSetChanged();
			}
		});

		gv_12.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				// Education is single-choice and goes straight into vo.
				vo.setEducation(list15[position]);
				adapter15.setSelectedItem(position);
				adapter15.notifyDataSetChanged();
			}
		});

		gv_30_3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				// The father, mother and child work-status grids each write their own vo field,
				// even though the father and mother grids share one label array.
				vo.setFatherWorkStatus(list16[position]);
				adapter16.setSelectedItem(position);
				adapter16.notifyDataSetChanged();
			}
		});

		gv_31_3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				vo.setMotherWorkStatus(list17[position]);
				adapter17.setSelectedItem(position);
				adapter17.notifyDataSetChanged();
			}
		});

		gv_32_3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (vo == null) return;
				vo.setXdjmWorkStatus(list18[position]);
				adapter18.setSelectedItem(position);
				adapter18.notifyDataSetChanged();
			}
		});

		gv_33.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The two pet grids share one label array but keep separate adapters, so their
				// selections are independent.
				if(adapter19.map.get(position) == null) {
					adapter19.choose_map.put(position, list19[position]);
					adapter19.map.put(position, true);
				} else {
					adapter19.choose_map.remove(position);
					adapter19.map.remove(position);
				}
				adapter19.notifyDataSetChanged();
			}
		});

		gv_34.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter20.map.get(position) == null) {
					adapter20.choose_map.put(position, list20[position]);
					adapter20.map.put(position, true);
				} else {
					adapter20.choose_map.remove(position);
					adapter20.map.remove(position);
				}
				adapter20.notifyDataSetChanged();
			}
		});

		gv_41.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sports toggle; choose_map is the only source setEntity uses for this field.
				if(adapter21.map.get(position) == null) {
					adapter21.choose_map.put(position, list21[position]);
					adapter21.map.put(position, true);
				} else {
					adapter21.choose_map.remove(position);
					adapter21.map.remove(position);
				}
				adapter21.notifyDataSetChanged();
			}
		});

		gv_47.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter22.map.get(position) == null) {
					adapter22.choose_map.put(position, list22[position]);
					adapter22.map.put(position, true);
				} else {
					adapter22.choose_map.remove(position);
					adapter22.map.remove(position);
				}
				adapter22.notifyDataSetChanged();
			}
		});

		gv_48.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Last multi-choice toggle; like the others, it needs no loaded profile because it
				// only changes adapter state.
				if(adapter23.map.get(position) == null) {
					adapter23.choose_map.put(position, list23[position]);
					adapter23.map.put(position, true);
				} else {
					adapter23.choose_map.remove(position);
					adapter23.map.remove(position);
				}
				adapter23.notifyDataSetChanged();
			}
		});


	}

	/**
	 * 更新年信息
	 * 
	 * @param list
	 */
	private void upDateYear(String[] list) {
		// 填充数据
		padapter = new ArrayWheelAdapter<String>(this, list);
		// Rebuilt on every open of the date panel. The year label is read from whatever item the
		// wheel reports as current, so a second open starts from the year picked before.
		padapter.setTextSize(15);
		padapter.setTextColor(Color.rgb(0, 0, 0));
		year.setViewAdapter(padapter);
		int yCurren = year.getCurrentItem();
		mCurrentYear = list[yCurren];
	}

	/**
	 * 更新月信息
	 * 
	 */
	private void updateMonth() {
		// Runs when the year wheel moves and when the panel opens. The month labels are the same
		// for every year, and the month is reset to the first item.
		int yCurren = year.getCurrentItem();
		mCurrentYear = year_list[yCurren];
		// 填充数据
		cadapter = new ArrayWheelAdapter<String>(this, month_list);
		cadapter.setTextSize(15);
		cadapter.setTextColor(Color.rgb(0, 0, 0));
		month.setViewAdapter(cadapter);
		month.setCurrentItem(0);
		mCurrentMonth = month_list[month.getCurrentItem()];
	}

	/**
	 * 更新日信息
	 * 
	 */
	private void updateDay() {
		// Looks up day labels for the current year and month. Both keys must exist in
		// year_month_day, because the inner map is dereferenced without a check. The day is reset
		// to the first item, so moving the month changes the day list and drops back to its first
		// day.
		int mCurren = month.getCurrentItem();
		mCurrentMonth = month_list[mCurren];
		Map<String, String[]> map = year_month_day.get(mCurrentYear);
		days = map.get(mCurrentMonth);
		// 填充数据
		dadapter = new ArrayWheelAdapter<String>(this, days);
		dadapter.setTextSize(15);
		dadapter.setTextColor(Color.rgb(0, 0, 0));
		day.setViewAdapter(dadapter);
		day.setCurrentItem(0);
		mCurrentDay = days[day.getCurrentItem()];
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Year moves refill months, month moves refill days, and day moves only record the label;
		// a day index always points into the days array built by the last updateDay.
		if (wheel == year) {
			updateMonth();
		} else if (wheel == month) {
			updateDay();
		} else if (wheel == day) {
			int dCurren = day.getCurrentItem();
			mCurrentDay = days[dCurren];
		}
	}

	/**
	 * 初始化省市县
	 */
	private void setUpData() {
		// Reloads province data and refills the province wheel on every open. updateCities already
		// refills districts, so the extra updateAreas only repeats that step.
		initProvinceDatas();
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
				UserInformationActivity.this, mProvinceDatas);
		province.setViewAdapter(adapter);
		adapter.setTextSize(15);
		adapter.setTextColor(Color.rgb(0, 0, 0));
		province.setVisibleItems(7);
		city.setVisibleItems(7);
		county.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// Takes the city at the city wheel's index in the current province's list and then that
		// city's districts. A missing list becomes a single "" entry, so the wheel is never empty
		// and areas[0] is always valid.
		int pCurrent = city.getCurrentItem();
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		mCurrentCityName = cities != null ? cities[pCurrent] : "";
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);
		if (areas == null) {
			areas = new String[] { "" };
		}
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, areas);
		adapter.setTextSize(15);
		adapter.setTextColor(Color.rgb(0, 0, 0));
		county.setViewAdapter(adapter);
		county.setCurrentItem(0);

		// The district wheel was just reset to 0, so its name is the first entry.
		mCurrentDistrictName = areas[0];
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// The province index reads straight from the inherited province array. A province without
		// cities gets a single "" entry, so cities[0] and the city name are always defined before
		// districts are refilled.
		int pCurrent = province.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, cities);
		adapter.setTextSize(15);
		adapter.setTextColor(Color.rgb(0, 0, 0));
		city.setViewAdapter(adapter);
		city.setCurrentItem(0);
		mCurrentCityName = cities[0];
		updateAreas();
	}

	@Override
	public void onClick(View v) {
		// Every click first hides the soft keyboard, if the window has a decor view, so the wheel
		// panels are not covered.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		switch (v.getId()) {
		case R.id.man:
			// Gender is only changed after the profile has loaded, because vo receives it at once.
			if (vo == null) break;
			gender = "0";
			vo.setSex("0");
			man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_black, 0, 0, 0);
			woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_whlite, 0, 0, 0);
			break;
		case R.id.woman:
			if (vo == null) break;
			gender = "1";
			vo.setSex("1");
			man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_whlite, 0, 0, 0);
			woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.choose_black, 0, 0, 0);
			break;
		case R.id.choose_affirm:
			// Closing the date panel brings the submit button back even while the profile has not
			// loaded.
			rl_choose.setVisibility(View.GONE);
			submit.setVisibility(View.VISIBLE);
			if (vo == null) break;
			int t = -1;
			// type is set by the row click that opened the panel. "1" maps to 0 (birthday, et04)
			// and "2" maps to 1 (work start, et19).
			switch (type) {
			case "1":
				t = 0;
				break;
			case "2":
				t = 1;
				break;
			}
			switch (t) {
			case 0:
				// The date is the three wheel labels joined with no separator, so its format is
				// whatever CalendarData's labels contain.
				et04.setText(mCurrentYear + mCurrentMonth + mCurrentDay);
				vo.setBirthday(et04.getText().toString().trim());
				break;
			case 1:
				et19.setText(mCurrentYear + mCurrentMonth + mCurrentDay);
				vo.setJobStartTime(et19.getText().toString().trim());
				break;
			}
			break;
		case R.id.back:
			// Closes the screen with the slide-right exit animation.
			finish();
			overridePendingTransition(0,R.anim.base_slide_right_out);
		// The row container and its field share a case, so tapping either opens the same picker.
		case R.id.rl:
		case R.id.et04:
			type = "1";
			setTime();
			break;
		case R.id.rl08:
		case R.id.et08:
			address = "1";
			setAddress();
			break;
		case R.id.rl19:
		case R.id.et19:
			type = "2";
			setTime();
			break;
		case R.id.rl20:
		case R.id.et20:
			address = "2";
			setAddress();
			break;
		case R.id.rl21:
		case R.id.et21:
			address = "3";
			setAddress();
			break;
		case R.id.choose_affirm1:
			rl_choose1.setVisibility(View.GONE);
			submit.setVisibility(View.VISIBLE);
			// Built before the vo check. For example, province P, city C and district D give
			// "P/C/D"; an empty level leaves an empty part, as in "P//".
			birthplace = mCurrentProviceName+"/"+mCurrentCityName+"/"+mCurrentDistrictName;
			if (vo == null) break;
			// This local type shadows the date-panel field only within this case; address "1", "2"
			// or "3" picks et08, et20 or et21.
			int type = -1;
			switch (address) {
			case "1":
				type =0;
				break;
			case "2":
				type =1;
				break;
			case "3":
				type =2;
				break;
			}
			switch (type) {
			case 0:
				et08.setText(birthplace);
				vo.setBirthplace(et08.getText().toString().trim());

				break;
			case 1:
				et20.setText(birthplace);
				vo.setPermanentPlace(et20.getText().toString().trim());
				break;
			case 2:
				et21.setText(birthplace);
				vo.setOnceLivePlace(et21.getText().toString().trim());
				break;
			}
			break;
		case R.id.submit:
			// Collects the remaining form state into vo and then posts it; nothing is sent before
			// the profile has loaded.
			if (vo == null) break;
			setEntity();
			saveUserInfo();
			break;
		case R.id.head_photo:

			creatCameraDialog();
			break;

		case R.id.tag1:
			// Opens the dream-tag chooser with the "userInfo" extra; the picked tags come back
			// through SaveList in onResume.
			Intent intent01 = new Intent(UserInformationActivity.this,ChooseTagOneActivity.class);
			intent01.putExtra("userInfo","userInfo");
			startActivity(intent01,UserInformationActivity.this);
			break;

		case R.id.tag2:
			// Opens the second chooser; onResume puts its SaveList speciality list into
			// flowLayout2.
			Intent intent02 = new Intent(UserInformationActivity.this,ChooseTagTwoActivity.class);
			intent02.putExtra("userInfo","userInfo");
			startActivity(intent02,UserInformationActivity.this);
			break;

		case R.id.tag3:
			// Opens the third chooser; its hobby list lands in flowLayout3.
			Intent intent03 = new Intent(UserInformationActivity.this,ChooseTagThreeActivity.class);
			intent03.putExtra("userInfo","userInfo");
			startActivity(intent03,UserInformationActivity.this);
			break;
		}
	}

	private void setTime() {
		// Only one panel is visible at a time, and submit stays hidden while a panel is open.
		rl_choose.setVisibility(View.VISIBLE);
		rl_choose1.setVisibility(View.GONE);
		submit.setVisibility(View.GONE);
		// Wheels are filled top-down because each step reads the current item of the one before
		// it.
		upDateYear(year_list);
		updateMonth();
		updateDay();
	}

	private void setAddress() {
		rl_choose.setVisibility(View.GONE);
		rl_choose1.setVisibility(View.VISIBLE);
		submit.setVisibility(View.GONE);
		// setUpData fills the province, city and district wheels in the same top-down order.
		setUpData();
	}

	public void creatCameraDialog() {
		// Inflates the chooser layout with no parent; the dialog window receives it below.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(
				UserInformationActivity.this).inflate(R.layout.dialog_camera,
				null);
		dialog = new AlertDialog.Builder(UserInformationActivity.this)
		.create();
		dialog.show();
		// The custom layout is set on the window after show(), once the AlertDialog has built its
		// own content.
		dialog.getWindow().setContentView(layout);
		TextView camera = (TextView) layout.findViewById(R.id.camera);
		TextView photo = (TextView) layout.findViewById(R.id.photo);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel);
		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to a fixed "image.jpg" in the external storage root, and
				// onActivityResult reads that same path back.
				Uri imageUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "image.jpg"));
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(openCameraIntent, TAKE_PICTURE);
				dialog.dismiss();
			}
		});

		photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openAlbumIntent = new Intent(
						Intent.ACTION_GET_CONTENT);
				// Any image type can be picked; the result Uri arrives in the returned Intent's
				// data.
				openAlbumIntent.setType("image/*");
				startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消拍照或选图时不处理
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case TAKE_PICTURE:
			// The captured file's rotation is read before it is scaled, so the smaller bitmap can
			// be turned upright.
			int degree = ImageUtils.readPictureDegree(Environment
					.getExternalStorageDirectory() +"/image.jpg");
			Log.i("TAG", degree+"");
			bitmap = ImageUtils.getSmallBitmap(Environment
							.getExternalStorageDirectory() + "/image.jpg");
			bitmap = ImageUtils.rotaingImageViews(degree, bitmap);
			// Saved under the current time in milliseconds, so each capture gets a new file name;
			// photoFile then points at it for the upload.
			photoFile = ImageUtils.savePhotoToSDCard(
					bitmap,
					Environment.getExternalStorageDirectory()
					.getAbsolutePath(),
					String.valueOf(System.currentTimeMillis()));
			// The bitmap is released once saved; only the file is needed from here on.
			bitmap.recycle();
			bitmap = null;
			System.gc();

			try {
				// The camera path uploads at once on the main thread, while the gallery path goes
				// through mHandler.
				uploadingHeadPhoto();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case CHOOSE_PICTURE:

			// The picked image's content Uri is passed on for decoding and resizing.
			Uri uri = data.getData();

			upLoadImg(uri);

			break;
		}
	}

	private void upLoadImg(Uri uri) {
		// Decodes the picked image resized with 320 as the size argument and then shrinks it
		// further; a null result means the image could not be used.
		photo = ImageUtils.getResizedBitmap(null, null,
				UserInformationActivity.this, uri, 320, false);
		photo = ImageUtils.getSmallsBitmap(photo);
		if (photo != null) {
			new Thread() {
				@Override
				public void run() {
					// Saving runs on a background thread; photoFile is set before the message is
					// sent, so the handler uploads the new file.
					photoFile = ImageUtils.savePhotoToSDCard(
							photo,
							Environment.getExternalStorageDirectory()
							.getAbsolutePath(),
							String.valueOf(System.currentTimeMillis()));

					photo.recycle();
					photo = null;
					Message msg = new Message();
					msg.obj = bitmap;
					msg.what = 0;
					// Message what 0 is the only case mHandler acts on.
					mHandler.sendMessage(msg);
				}
			}.start();
		} else {
			System.gc();
			// Asks the user to pick again when the image could not be decoded.
			showToast("请重新选择");
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and the upload
	 * can show progress and touch views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					uploadingHeadPhoto();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};

	/**
	 * 上传头像
	 * @throws FileNotFoundException
	 */
	private void uploadingHeadPhoto() throws FileNotFoundException {
		// Progress stays on screen until one of the two callbacks closes it.
		showProgress();
		RequestParams params = HttpUtils.getInstances(UserInformationActivity.this);
		// Sent as the multipart "file" part; loopj's put throws FileNotFoundException for a
		// missing file, which is why the method declares it.
		params.put("file", photoFile);
		onPost("http://api.example:8889/tPersonController.do?uploadPhoto", params,new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// A "204" login status shows the account-removed dialog, but the reply is
					// still processed after it.
					if (!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					String result = response.optString("result");
					if(!Utility.isEmpty(result)){
						// Only result "1" counts as success. The returned url is shown at once and
						// saved as "user_icon", which fillView reads on the next visit.
						if(result.equals("1")){
							String headPhoto = response.optString("url");
							ImageLoader.getInstance().displayImage(headPhoto,head_photo);
							//保存图片地址
							PreferenceUtils.setPrefString(getApplicationContext(),"user_icon", headPhoto);
							Log.i("TAG", "headPhoto"+headPhoto);
						}
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}

		});
	}

	/**
	 * 保存个人信息
	 */
	private void saveUserInfo() {
		showProgress();
		Gson gson = new Gson();
		// The whole profile object, including fields fillView never showed, is serialised and sent
		// as the "object" form field.
		String json = gson.toJson(vo);

		RequestParams params = HttpUtils.getInstances(UserInformationActivity.this);
		params.put("object", json);

		onPost("http://api.example:8889/tPersonController.do?updateDetailData", params,new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if(statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					String result = response.optString("result");
					if(!Utility.isEmpty(result)){
						// On result "1" the nickname is cached as "name1" and the screen closes;
						// any other result leaves the form open with no message.
						if(result.equals("1")){
							showToast("保存成功");
							PreferenceUtils.setPrefString(UserInformationActivity.this, "name1", vo.getName());
							closeActivity();
						}
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}

		});
	}

	/**
	 * 个人资料
	 */
	private void uerIfo(){
		showProgress();

		// Sends only the common parameters from HttpUtils; the server works out which profile to
		// return from those.
		RequestParams params = HttpUtils.getInstances(UserInformationActivity.this);

		onPost("http://api.example:8889/tPersonController.do?getDetailData", params,new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if(statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					// A null parse result leaves vo null, so the form stays empty and every
					// vo-dependent handler stays inactive.
					vo = JsonParse.userInfo(response);
					if(vo!=null){
						fillView();
					}

				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	/**
	 * 赋值
	 */
	private void setEntity(){
		// Tag lists are joined by writing a comma before every item and then dropping the first
		// character. For example, ["a","b"] gives ",a,b" and then "a,b"; an empty list gives "",
		// which clears that field in vo.
		StringBuilder tagStr1 = new StringBuilder();
		StringBuilder tagStr2 = new StringBuilder();
		StringBuilder tagStr3 = new StringBuilder();
		for(int i=0; i<dream.size(); i++){
			tagStr1.append(","+dream.get(i));
		}
		for(int i=0; i<speciality.size(); i++){
			tagStr2.append(","+speciality.get(i));
		}
		for(int i=0; i<hobby.size(); i++){
			tagStr3.append(","+hobby.get(i));
		}

		// Guards deleteCharAt against empty builders.
		if(tagStr1.length() > 0) tagStr1.deleteCharAt(0);
		if(tagStr2.length() > 0) tagStr2.deleteCharAt(0);
		if(tagStr3.length() > 0) tagStr3.deleteCharAt(0);

		vo.setDream(tagStr1.toString());
		vo.setSpeciality(tagStr2.toString());
		vo.setHobby(tagStr3.toString());

		//昵称
		vo.setName(et01.getText().toString().trim());
		//性别
		vo.setSex(gender);
		//姓名
		vo.setRealName(et02.getText().toString().trim());
		//身份证号
		vo.setIdCard(et03.getText().toString().trim());
		//证书
		vo.setCertification(et11.getText().toString().trim());

		//毕业院校
		vo.setOnceSchool(et13.getText().toString().trim());

		//现居住地
		vo.setReading(et14.getText().toString().trim());

		//身高
		vo.setHeight(et17.getText().toString().trim());

		//体重
		vo.setWeight(et18.getText().toString().trim());

		//身份基本信息 . 伴侣基础信息		
		vo.setHalfBaseInfo(ev26_1.getText().toString().trim());

		// 身份基本信息 .伴侣情感表述
		vo.setHalfEmotionalDesc(ev26_2.getText().toString().trim());

		//身份基本信息. 子女基础信息
		vo.setChildrenBaseInfo(ev28_1.getText().toString().trim());

		//身份基本信息.子女情感表述
		vo.setChildrenEmotionalDesc(ev28_2.getText().toString().trim());

		//可选信息.父亲年龄
		vo.setFatherAge(ev30_1.getText().toString().trim());

		//可选信息.父亲行业
		vo.setFatherIndustry(ev30_2.getText().toString().trim());

		//可选信息.母亲年龄
		vo.setMotherAge(ev31_1.getText().toString().trim());

		//可选信息.母亲行业
		vo.setMotherIndustry(ev31_2.getText().toString().trim());

		//可选信息.小朋友年龄
		vo.setXdjmAge(ev32_1.getText().toString().trim());

		//可选信息.小朋友行业
		vo.setXdjmIndustry(ev32_2.getText().toString().trim());

		//隐私及扩展信息.喜欢的品牌
		vo.setFavoriteBrands(et37.getText().toString().trim());

		//隐私及扩展信息.喜欢的影视明星
		vo.setFavoriteMovieStar(et38.getText().toString().trim());

		//隐私及扩展信息.喜欢的歌唱明星
		vo.setFavoriteSinger(et39.getText().toString().trim());

		//隐私及扩展信息.喜欢的体育运动明星
		vo.setFavoriteSportsStars(et40.getText().toString().trim());

		// 隐私及扩展信息.还哪喜欢去的国家
		vo.setWantGoCountry(et42.getText().toString().trim());

		//隐私及扩展信息. 喜欢去的国家城市
		vo.setLoveCity(et43.getText().toString().trim());

		//隐私及扩展信息.去过的国家
		vo.setGoneCountry(et44.getText().toString().trim());

		//隐私及扩展信息.去过的国家城市
		vo.setGoneCity(et45.getText().toString().trim());

		//隐私及扩展信息.经常使用的APP
		vo.setConstantApp(et46.getText().toString().trim());

		//说说品牌.品牌名称
		vo.setBrand(et49.getText().toString().trim());

		// 说说品牌.品牌口号
		vo.setSlogan(et50.getText().toString().trim());

		//说说品牌. 自述心声
		vo.setWords(et51.getText().toString().trim());


		//劳动专长
		if(adapter1.choose_map.size()>0 || !Utility.isEmpty(vo.getLaborSpecially())){
			// Labels are joined in choose_map's iteration order. For example, positions 0 and 2 of
			// {A,B,C} give "A,C".
			Set<Entry<Integer, String>> sets = adapter1.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setLaborSpecially(str.toString());
		}
		//个性特点描述
		if(adapter2.choose_map.size()>0 || !Utility.isEmpty(vo.getPersonCharacterDesc())){
			// Same rebuild for personality traits from adapter2's chosen labels.
			Set<Entry<Integer, String>> sets = adapter2.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setPersonCharacterDesc(str.toString());
		}
		//选填信息.普通住房条件
		if(adapter3.choose_map.size()>0 || !Utility.isEmpty(vo.getHousingCondition())){
			Set<Entry<Integer, String>> sets = adapter3.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setHousingCondition(str.toString());
		}
		//选填信息.出行工具
		if(adapter4.choose_map.size()>0 || !Utility.isEmpty(vo.getTravelTools())){
			Set<Entry<Integer, String>> sets = adapter4.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setTravelTools(str.toString());
		}
		//选填信息.常用通讯工具
		if(adapter5.choose_map.size()>0 || !Utility.isEmpty(vo.getCommunicationTools())){
			Set<Entry<Integer, String>> sets = adapter5.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setCommunicationTools(str.toString());
		}
		//自述生活习惯健康情况
		if(adapter8.choose_map.size()>0 || !Utility.isEmpty(vo.getHobbyStr())){
			// The health-habit grid's selection goes into the hobbyStr field, separate from the
			// hobby tag list above.
			Set<Entry<Integer, String>> sets = adapter8.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setHobbyStr(str.toString());
		}
		//自述个人着装风格
		if(adapter9.choose_map.size()>0 || !Utility.isEmpty(vo.getPersonalDressStyle())){
			Set<Entry<Integer, String>> sets = adapter9.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setPersonalDressStyle(str.toString());
		}
		//习惯.购物习惯
		if(adapter13.choose_map.size()>0 || !Utility.isEmpty(vo.getShoppingHabits())){
			Set<Entry<Integer, String>> sets = adapter13.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setShoppingHabits(str.toString());
		}
		//习惯.付款习惯
		if(adapter14.choose_map.size()>0 || !Utility.isEmpty(vo.getPayHabits())){
			Set<Entry<Integer, String>> sets = adapter14.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setPayHabits(str.toString());
		}
		//养宠物情况.饲养宠物
		if(adapter19.choose_map.size()>0 || !Utility.isEmpty(vo.getFavoritePets())){
			// The two pet grids write separate fields even though they share one label array.
			Set<Entry<Integer, String>> sets = adapter19.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setFavoritePets(str.toString());
		}
		//养宠物情况.养护宠物
		if(adapter20.choose_map.size()>0 || !Utility.isEmpty(vo.getKeepPets())){
			Set<Entry<Integer, String>> sets = adapter20.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setKeepPets(str.toString());
		}
		//喜好.运动喜好体育运动
		if(adapter21.choose_map.size()>0 || !Utility.isEmpty(vo.getFavoriteSports())){
			Set<Entry<Integer, String>> sets = adapter21.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setFavoriteSports(str.toString());
		}
		//习惯.自述健康生活行为习惯
		if(adapter22.choose_map.size()>0 || !Utility.isEmpty(vo.getHabit())){
			Set<Entry<Integer, String>> sets = adapter22.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setHabit(str.toString());
		}
		//习惯.自述常购物品
		if(adapter23.choose_map.size()>0 || !Utility.isEmpty(vo.getOftenBuy())){
			// The last grid follows the same rule: it is rebuilt only when there is a selection or
			// an earlier stored value.
			Set<Entry<Integer, String>> sets = adapter23.choose_map.entrySet();
			StringBuilder str = new StringBuilder();
			for (Entry<Integer, String> entry : sets) {
				str.append(","+entry.getValue());
			}
			if(str.length() > 0) str.deleteCharAt(0);
			vo.setOftenBuy(str.toString());
		}
	}


	/**
	 * 添加 tag标签
	 * @param list
	 * @param flowLayout
	 */
	private void addTextView(List<String> list, FlowLayout flowLayout) {
		
		// Chip spacing in dp: 10 on the right and 5 below as margins, and 2 of padding on every
		// side.
		int height3 = dp2px(10);
		int height1 = dp2px(5);
		int height2 = dp2px(2);
		flowLayout.setVisibility(View.VISIBLE);
		// Chips are added only to an empty layout, so callers that redraw must call removeAllViews
		// first; otherwise the call only makes the layout visible.
		if (flowLayout.getChildCount() == 0) {
			for (int i = 0; i < list.size(); i++) {
				TextView tv = new TextView(this);
				tv.setBackgroundResource(R.drawable.frame_shape8);
				tv.setTextSize(11);
				tv.setTextColor(Color.rgb(0, 0, 0));
				tv.setText(list.get(i));
				// 设置边缘的距离
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// 左上右下
				params.setMargins(0, 0, height3, height1);
				// Each chip gets its own wrap-content params carrying those margins.
				tv.setLayoutParams(params);
				// 设置内容的上下左右的内容
				tv.setPadding(height2, height2, height2, height2);
				
				// FlowLayout places the chips in order, one per list entry.
				flowLayout.addView(tv);
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared tag lists so the next visit's onResume does not reload tags from this
		// session.
		SaveList.getDream().clear();
		SaveList.getHobby().clear();
		SaveList.getSpeciality().clear();
	}

}
