/*
 * Shows one helper's profile screen, keyed by the "userid", "helper_type" and optional "friendId"
 * intent extras, and lets the user follow or unfollow, start a chat, view certificate images and
 * open listed goods or news. onCreate reads the extras and binds views, then starts two requests.
 * One fills the profile fields that setView renders. The other appends goods and news entries to
 * the two lists that the horizontal RecyclerView and the list view adapters already hold. Follow
 * state lives in flag, which the follow and unfollow requests rewrite and which a click on the
 * follow block reads to pick the next request; the helper type is remapped once in init, and every
 * request and the chat handoff send that remapped value.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.invalid.ClientDetailsAdapter2;
import com.renbetix.stewardguide.invalid.ClientDetailsAdapter3;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Every request shows the progress indicator, and each success or failure callback closes it. A
 * "204" loginStaus in any response opens the account-removed dialog, after which the rest of that
 * response is still processed.
 */
public class SpecialistDetailsActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshHorizontalScrollView scrollview;
    private ImageView back;
    private CircleImageView head_photo;
    private LinearLayout attention, chat;
    private TextView name, fans, sign;
    private TextView attention_text;
    private FlowLayout flowLayout01, flowLayout;
    private TextView headline;
    private View line;
    private ListViewForScrollView listView;
    private RecyclerView recyclerView;
    private ClientDetailsAdapter2 adapter1;
    private ClientDetailsAdapter3 adapter2;
    /**
     * Goods entries from the space response. The same list object is handed to adapter1, so it is
     * only appended to and the adapter notified, never reassigned.
     */
    private List<TPersonSpaceProductEntity> list = new ArrayList<TPersonSpaceProductEntity>();
    /**
     * News entries from the space response, shared with adapter2 on the same terms as list.
     */
    private List<TPersonSpaceNewsEntity> list1 = new ArrayList<TPersonSpaceNewsEntity>();
    private TextView certificate;
    private String id;// 专家id
    private String helper_type;// 用户类型
    private String friendId;
    private String isRead = "";//friendId有值时 isRead=Y  否则isRead=""
    private String specialistName;// 专家姓名
    /**
     * After a successful unfollow it holds "0", and an empty value is treated as not followed.
     */
    private String flag;// 为1时表示已关注
    private String photo;// 图片
    private String specialistFans;// 粉丝
    private String label;// 标签
    private String honor;// 荣誉
    private String signature;// 个性签名
    private String years;// 年限
    private String imUserName;// 聊天账号
    private String spaceTitle;// 空间标题
    private RelativeLayout rl_tag, rl_tag1;

    /**
     * init must run first because both requests read id, helper_type, friendId and isRead. The
     * requests start before the adapters exist, yet their callbacks use adapter1 and adapter2,
     * which setCommodityInfo and setInfo create later in this same method.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_details);
        // Registers this screen under the key "SpecialistActivity" with the application's activity
        // task manager.
        MyApplication.activityTaskManager.putActivity("SpecialistActivity", this);
        init();
        specialistDetail();
        specialistSpace();
        setCommodityInfo();
        setInfo();
        setListener();
    }

    private void init() {
        helper_type = getIntent().getStringExtra("helper_type");
        id = getIntent().getStringExtra("userid");
        friendId = getIntent().getStringExtra("friendId");
        certificate = (TextView) findViewById(R.id.certificate);
        // Incoming helper types are shifted up by one before any use: "0" becomes "1" and is the
        // only case that shows the certificate link, "1" becomes "2", and "2" becomes "3". Any
        // other value passes through unchanged and leaves the certificate's visibility as the
        // layout set it.
        if (helper_type.equals("0")) {
            helper_type = "1";
            certificate.setVisibility(View.VISIBLE);
        } else if (helper_type.equals("1")) {
            helper_type = "2";
            certificate.setVisibility(View.GONE);
        } else if (helper_type.equals("2")) {
            helper_type = "3";
            certificate.setVisibility(View.GONE);
        }
        if(!Utility.isEmpty(friendId))
        {
            isRead ="Y" ;
        }else
        {
            isRead ="";
        }
        back = (ImageView) findViewById(R.id.back);
        head_photo = (CircleImageView) findViewById(R.id.head_photo);
        attention = (LinearLayout) findViewById(R.id.ll01);
        chat = (LinearLayout) findViewById(R.id.ll02);
        name = (TextView) findViewById(R.id.name);
        fans = (TextView) findViewById(R.id.fans);
        sign = (TextView) findViewById(R.id.sign);
        flowLayout01 = (FlowLayout) findViewById(R.id.flowLayout01);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        attention_text = (TextView) findViewById(R.id.attention);
        headline = (TextView) findViewById(R.id.headline);
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        line = findViewById(R.id.line);
        // Underlines the certificate text so it reads as a link. Anti-aliasing is included because
        // setFlags replaces the whole flag set rather than adding to it.
        certificate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Sizes the goods row to its content and aligns it to the left.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Renders the profile fields stored by specialistDetail's success callback, substituting
     * defaults for empty values instead of showing blanks.
     */
    private void setView() {
        // flag "1" shows the followed label ("已关注"); empty or any other value shows the follow
        // prompt ("关注TA").
        if (!Utility.isEmpty(flag)) {
            if (flag.equals("1")) {
                attention_text.setText("已关注");
            } else {
                attention_text.setText("关注TA");
            }
        } else {
            attention_text.setText("关注TA");
        }

        // Without a photo URL the bundled default head image is shown.
        if (!Utility.isEmpty(photo)) {
            ImageLoader.getInstance().displayImage(photo, head_photo);
        } else {
            head_photo.setImageResource(R.mipmap.head);
        }
        name.setText(specialistName);
        // An empty fan count renders as "粉丝:0个"; otherwise the count goes between the same prefix
        // and suffix, e.g. "12" gives "粉丝:12个".
        if (!Utility.isEmpty(specialistFans)) {
            fans.setText("粉丝:" + specialistFans + "个");
        } else {
            fans.setText("粉丝:0个");
        }

        if (!Utility.isEmpty(signature)) {
            sign.setText(signature);
        }

        // When both are present, years is prepended as the first tag: years "5" and label "a,b"
        // give "5,a,b", which splits into three tags. An empty label hides the tag row even if
        // years is set.
        if (!Utility.isEmpty(label)) {
            if (!Utility.isEmpty(years))
            label =years + "," + label;
            String[] str = label.split(",");
            addTextView(str, flowLayout);
            rl_tag1.setVisibility(View.VISIBLE);
        } else {
            rl_tag1.setVisibility(View.GONE);
        }

        // Honors split on commas into one tag each. With no honors, both the honor row and the
        // divider line are hidden.
        if (!Utility.isEmpty(honor)) {
            String[] str = honor.split(",");
            addTextView(str, flowLayout01);
            rl_tag.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            rl_tag.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Types "1" and "2" title the news section with the helper's name plus a history-news
        // suffix, and type "1" also turns the divider back on even if honors hid it. Type "3"
        // takes its title from specialistSpace instead, so the two responses never write the same
        // heading.
        switch (helper_type) {
            case "1":
                headline.setText(specialistName + "的历史资讯");
                line.setVisibility(View.VISIBLE);
                break;
            case "2":
                headline.setText(specialistName + "的历史资讯");
                break;
        }
    }

    private void setCommodityInfo() {
        // One span in horizontal orientation lays the goods out as a single row that scrolls
        // sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter1 = new ClientDetailsAdapter2(this, list);
        recyclerView.setAdapter(adapter1);
    }

    /**
     * Binds list1 to the list view, using the item layout for news rows.
     */
    private void setInfo() {
        adapter2 = new ClientDetailsAdapter3(this, list1, R.layout.item_space02_gridview_old);
        listView.setAdapter(adapter2);
    }

    /**
     * Must run after setCommodityInfo, because it attaches the item listener to adapter1, which is
     * null until then.
     */
    private void setListener() {
        back.setOnClickListener(this);
        certificate.setOnClickListener(this);
        attention.setOnClickListener(this);
        chat.setOnClickListener(this);
        adapter1.setOnItemClickLitener(new ClientDetailsAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Goods with an empty goods type are ignored. GOODS_TYPE_1 opens the single-item
                // detail screen and any other type opens the combination screen; both receive the
                // goods id as "commodityId".
                TPersonSpaceProductEntity vo = list.get(position);
                if (!Utility.isEmpty(vo.getGoodsType())) {
                    if (vo.getGoodsType().equals(Urls.GOODS_TYPE_1)) {
                        Intent intent = new Intent(SpecialistDetailsActivity.this, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", vo.getGoodsId());
                        startActivity(intent, SpecialistDetailsActivity.this);
                    } else {
                        Intent intent = new Intent(SpecialistDetailsActivity.this, CombinationActivity.class);
                        intent.putExtra("commodityId", vo.getGoodsId());
                        startActivity(intent, SpecialistDetailsActivity.this);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // 资讯
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Opens the news detail screen with the tapped entry's news id as "nid".
                Intent intent=new Intent(SpecialistDetailsActivity.this,InformationDeilActivity.class);
                intent.putExtra("nid", list1.get(position).getNewsId());
                startActivity(intent, SpecialistDetailsActivity.this);
            }
        });
    }

    /**
     * Dispatches clicks by view id for the back button, the certificate link, and the follow and
     * chat blocks registered in setListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.ll01:
                // Chooses by flag: empty sends a follow, "1" sends an unfollow, and any other
                // value, such as "0" after an unfollow, sends a follow again.
                if (TextUtils.isEmpty(flag) || flag.equals("1")) {
                    if (TextUtils.isEmpty(flag)) {
                        attention();
                    } else {
                        cancel();
                    }
                } else {
                    attention();
                }
                break;
            case R.id.ll02:
                // A chat needs the helper's IM account; without one, a toast says the account
                // isn't registered yet. The chat screen receives the helper's name, IM account,
                // photo, id and remapped type bundled in one FixedPersonVO.
                if (!Utility.isEmpty(imUserName)) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    FixedPersonVO mFixedPersonVO = new FixedPersonVO();
                    mFixedPersonVO.setName(specialistName);
                    mFixedPersonVO.setImUserName(imUserName);
                    mFixedPersonVO.setPhoto(photo);
                    mFixedPersonVO.setUserId(id);
                    mFixedPersonVO.setType(helper_type);
                    intent.putExtra("FixedPersonVO", mFixedPersonVO);
                    startActivity(intent, this);
                } else {
                    showToast("此帮手账号未注册，请稍后尝试");
                }
                break;
            case R.id.certificate:
                checkCertificate();
                break;
        }
    }

    /**
     * 专家或医生详情个人信息
     */
    private void specialistDetail() {
        // Fetches the profile by id and remapped helper type. isRead tells the server whether the
        // screen was opened with a friendId.
        showProgress();
        RequestParams params = HttpUtils.getInstances(SpecialistDetailsActivity.this);
        params.put("touserid", id);
        params.put("helperType", helper_type);
        params.put("helperType", helper_type);
        params.put("friendId", friendId);
        params.put("isRead", isRead);
        onPost("http://app-server.example:8889/tPersonController.do?listHelperInfo", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // A non-200 status or a null body is dropped without a message; only the progress
                // indicator is closed.
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    // optString returns an empty string for absent keys, so every missing field
                    // reaches setView as empty and takes its fallback there.
                    flag = response.optString("flag");
                    photo = response.optString("photo");
                    specialistName = response.optString("name");
                    specialistFans = response.optString("fans");
                    label = response.optString("label");
                    years = response.optString("years");
                    signature = response.optString("signature");
                    imUserName = response.optString("imUserName");
                    honor = response.optString("honor");
                    setView();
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

    /**
     * 专家或医生详情空间列表
     */
    private void specialistSpace() {
        // Fetches the helper's space, which carries the goods entries, the news entries and a
        // space title.
        showProgress();
        RequestParams params = HttpUtils.getInstances(SpecialistDetailsActivity.this);
        params.put("touserid", id);
        params.put("type", helper_type);
        onPost("http://app-server.example:8889/tPersonController.do?listTOnlineSpace", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    spaceTitle = response.optString("spaceTitle");
                    // Entries are appended rather than replacing earlier ones. Each adapter is
                    // notified only when its list is non-empty, so an empty response leaves the
                    // views unchanged.
                    list.addAll(JsonParse.certificateList(response));
                    list1.addAll(JsonParse.certificateList1(response));
                    if (list != null && list.size() > 0) {
                        adapter1.notifyDataSetChanged();
                    }
                    if (list1 != null && list1.size() > 0) {
                        adapter2.notifyDataSetChanged();
                    }
                    // Only type "3" (an incoming "2") uses the space title as the news heading.
                    if(helper_type.equals("3"))
                    {
                        headline.setText(spaceTitle);
                    }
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

    /**
     * 关注
     */
    private void attention() {
        // Follows the helper. On result "1" it sets flag to followed and updates the button text;
        // any other result leaves the state unchanged.
        showProgress();
        RequestParams params = HttpUtils.getInstances(SpecialistDetailsActivity.this);
        params.put("touserid", id);
        params.put("toname", specialistName);
        params.put("type", helper_type);
        // Sends the current user's icon from preferences, or an empty string when none is stored.
        params.put("photo", PreferenceUtils.getPrefString(SpecialistDetailsActivity.this, "user_icon", ""));
        onPost("http://app-server.example:8889/tPersonController.do?follow", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    String result = response.optString("result");
                    if (!Utility.isEmpty(result)) {
                        if (result.equals("1")) {
                            attention_text.setText("已关注");
                            flag = "1";
                        }
                    }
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

    /**
     * 取消关注
     */
    private void cancel() {
        // Unfollows the helper. Result "1" sets flag to "0" and restores the follow prompt, so the
        // next tap sends a follow.
        showProgress();
        RequestParams params = HttpUtils.getInstances(SpecialistDetailsActivity.this);
        params.put("touserid", id);
        params.put("toname", specialistName);
        params.put("type", helper_type);
        onPost("http://app-server.example:8889/tPersonController.do?updateMasterAndExpert", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    String result = response.optString("result");
                    if (!Utility.isEmpty(result)) {
                        if (result.equals("1")) {
                            attention_text.setText("关注TA");
                            flag = "0";
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                if (scrollview != null) {
                    scrollview.onRefreshComplete();
                }
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 查看证书
     */
    private void checkCertificate() {
        // Requests the helper's certificate images by id.
        showProgress();
        RequestParams params = HttpUtils.getInstances(SpecialistDetailsActivity.this);
        params.put("touserId", id);
        onPost("http://app-server.example:8889/tPersonController.do?getSpeList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    // The comma-separated URL string becomes the "array" extra for the photo
                    // viewer: "a.jpg,b.jpg" gives two images. An empty string opens nothing.
                    String picUrlStr = response.optString("picUrlStr");
                    if (!Utility.isEmpty(picUrlStr)) {
                        String[] strArray = picUrlStr.split(",");
                        Intent intent=new Intent(SpecialistDetailsActivity.this,PhotoActivity.class);
                        intent.putExtra("array", strArray);
                        startActivity(intent, SpecialistDetailsActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                if (scrollview != null) {
                    scrollview.onRefreshComplete();
                }
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * Adds one small tag view per string to the given FlowLayout. Existing children are kept, so
     * tags accumulate across calls.
     */
    private void addTextView(String[] str, FlowLayout flowLayout) {
        // Spacing is converted from dp so tags keep the same physical size on every screen
        // density: 10dp above, 5dp to the right, and 2dp padding on all sides.
        int height3 = dp2px(10);
        int height1 = dp2px(5);
        int height2 = dp2px(2);
        for (int i = 0; i < str.length; i++) {
            TextView tv = new TextView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The honor layout gets white text on frame_shape4, and any other layout gets black
            // text on frame_shape8; the margins are the same in both branches.
            if (flowLayout.getId() == R.id.flowLayout01) {
                tv.setBackgroundResource(R.drawable.frame_shape4);
                tv.setTextColor(Color.rgb(255, 255, 255));
                params.setMargins(0, height3, height1, 0);
            } else {
                tv.setBackgroundResource(R.drawable.frame_shape8);
                tv.setTextColor(Color.rgb(0, 0, 0));
                params.setMargins(0, height3, height1, 0);
            }
            // setTextSize with one argument uses scaled pixels, so the tag text follows the user's
            // font-size setting.
            tv.setTextSize(11);
            tv.setText(str[i]);
            tv.setLayoutParams(params);
            tv.setPadding(height2, height2, height2, height2);
            flowLayout.addView(tv);
        }

    }
}
