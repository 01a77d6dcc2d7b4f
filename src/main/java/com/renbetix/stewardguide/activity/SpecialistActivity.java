/*
 * Lists helpers of one type, with pull-to-refresh and paged load-more. It either opens a helper's
 * details or, when launched with a chatType, sends the chosen helper back to the caller.
 * helper_type picks the title from MyApplication.helper_classify and is also posted as the
 * position filter. page is the shared cursor: onRefresh resets it and onLoadMore advances it
 * before specialistDate posts it. In chat mode the tapped helper is sent the launching intent's
 * content as an IM text message; when a fixed person was passed in, findHelper is also called and
 * a client card is sent. The helper is then returned to the caller with result code 3.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.invalid.SpecialistAdapter;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SpecialistActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back, menus;

    public DrawerLayout mDrawerLayout;

    private ListView listview;

    private TextView name;

    private Intent intent = null;

    /**
     * Shared with SpecialistAdapter; replies are parsed into this instance, and list-view
     * positions index into it.
     */
    public List<PersonHelperVO> list = new ArrayList<PersonHelperVO>();

    private PersonHelperVO vo;

    /**
     * helper_type must parse as an int when non-empty, because it indexes helper_classify and,
     * plus one, becomes findHelper's helperType.
     */
    public String helper_type, chatType;// 获取上一个界面传过来的数据

    /**
     * Posted as-is with every list request; nothing in this class assigns it.
     */
    public String rule;

    /**
     * A 1-based page number sent as curPage; it is incremented before a load-more request and
     * rolled back if that request fails.
     */
    public int page = 1;

    private SwipeToLoadLayout swipeToLoadLayout;

    private SpecialistAdapter adapter;

    /**
     * May be null, and both the findHelper call and the client card are skipped when it is.
     */
    private FixedPersonVO mFixedPersonVO;// 我的定位人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist);
        MyApplication.activityTaskManager.putActivity("SpecialistActivity", this);
        init();
        // 设置适配器
        setAdapter();
        setListener();
        initEvents(mDrawerLayout);
        // Starts the first load: SwipeToLoadLayout calls the registered onRefresh when refreshing
        // is switched on, so setListener must run before this line.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init() {
        chatType = getIntent().getStringExtra("chatType");// 接收过来的值

        helper_type = getIntent().getStringExtra("helper_type");// 接收过来的值

        mFixedPersonVO = (FixedPersonVO) getIntent().getSerializableExtra("mFixedPersonVO");

        back = (ImageView) findViewById(R.id.back);

        menus = (ImageView) findViewById(R.id.menus);

        name = (TextView) findViewById(R.id.name);
        if (!Utility.isEmpty(helper_type)) {
            // For example, helper_type "2" shows helper_classify[2]; an empty value leaves the
            // layout's own name text.
            name.setText(MyApplication.helper_classify[Integer.parseInt(helper_type)]);
        }
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        listview = (ListView) findViewById(R.id.swipe_target);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);

        /* 右侧抽屉默认锁定关闭 */
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    private void setAdapter() {
        adapter = new SpecialistAdapter(this, list);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        back.setOnClickListener(this);
        menus.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // item点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                vo = list.get(position);
                if (TextUtils.isEmpty(chatType)) {// chatType为空时跳转到详情页面，否则发送帮手名片
                    // 点击item跳转到详情页面
                    intent = new Intent(SpecialistActivity.this, SpecialistDetailsActivity.class);
                    intent.putExtra("userid", vo.getUserId());// 用户ID
                    intent.putExtra("helper_type", helper_type);
                    startActivity(intent, SpecialistActivity.this);
                } else {// 将我的客服发送过来
                    // A helper without an IM user name cannot receive the message, so nothing is
                    // sent or returned and a toast is shown instead.
                    if (!Utility.isEmpty(vo.getImUserName())) {
                        if (mFixedPersonVO != null) {
                            help(vo.getUserId(), mFixedPersonVO.getUserId(), mFixedPersonVO.getImUserName());
                        }
                        sendMassageTXT(vo);
                        if (mFixedPersonVO != null) {
                            ChatPushUtils.sendClientCard(SpecialistActivity.this, vo, mFixedPersonVO);
                        }
                        intent = new Intent();
                        intent.putExtra("name", vo.getName());
                        intent.putExtra("sign", vo.getSignature());
                        intent.putExtra("mPerson", vo);
                        // Result code 3 carries the name, the signature and the whole helper
                        // object back to the caller before this screen closes.
                        setResult(3, intent);
                        closeActivity();
                    } else {
                        showToast("此帮手账号未注册，请稍后尝试");
                    }
                }
            }

        });

    }

    /**
     * 发送文本消息
     *
     */
    private void sendMassageTXT(PersonHelperVO mPerson) {
        // The conversation is looked up by the imUserName stored in preferences (an empty string
        // if none), and the message is added to it before being sent.
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(PreferenceUtils.getPrefString(this, "imUserName", ""),
                EMConversation.EMConversationType.Chat);
        EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 设置消息为单聊模式
        mEMMessage.setChatType(EMMessage.ChatType.Chat);
        // The text is the launching intent's content extra; concatenating it with "" turns a
        // missing extra into the text "null".
        TextMessageBody txtBody = new TextMessageBody(getIntent().getStringExtra("content") + "");
        // 设置消息的内容
        mEMMessage.addBody(txtBody);
        // 设置消息接收方的环信ID
        mEMMessage.setReceipt(mPerson.getImUserName() + "");
        // 把消息加入到此会话对象中
        conversation.addMessage(mEMMessage);

        // 发送消息
        EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
            @Override
            public void onSuccess() {
                // 消息发送成功
            }

            @Override
            public void onError(int code, String error) {
                // 消息发送失败
            }

            @Override
            public void onProgress(int progress, String status) {
                // 消息发送进度
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.menus:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // The drawer is unlocked after opening so it can then be swiped shut, and it stays
                // unlocked afterwards.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // For example, page 2 becomes 3 before the request, and a failure rolls it back to 2.
        page++;
        specialistDate();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before requesting, so a refresh always starts over from page 1.
        page = 1;
        specialistDate();
    }

    /**
     * 取出助手列表
     */
    public void specialistDate() {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("rule", rule);
        params.put("position", helper_type);
        params.put("curPage", page);
        onPost("http://i.app-host.example:8889/tPersonController.do?getHelperList", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Both indicators are stopped on any reply, whichever one started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                        PreferenceUtils.setPrefString(SpecialistActivity.this, response.optString("versionNo"), response.optString("versionNum"));
                        PreferenceUtils.setPrefString(SpecialistActivity.this, "helpID", response.optString("versionNo"));// 助手ID
                        if (swipeToLoadLayout.isRefreshing()) {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            list.clear();
                            if (footer != null) {
                                listview.removeFooterView(footer);
                            }
                        }
                        // JsonParse.analysis receives the list view and layout as well as the list
                        // and fills the list from the reply; the adapter is then told to redraw.
                        JsonParse.analysis(list, response, SpecialistActivity.this, listview, swipeToLoadLayout);
                        if (list != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(statusCode, headers, responseString, throwable);
                // Only a failed load-more beyond page 1 undoes the increment, so the next pull
                // retries the same page; a failed refresh leaves page at 1.
                if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 找助手
     */
    public void help(String helperId, String otheruserid, String imUserName) {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("helperId", helperId);
        // helperType is one more than the index, so helper_type "0" sends 1; helper_type must
        // therefore be numeric whenever a fixed person is passed.
        params.put("helperType", Integer.parseInt(helper_type) + 1);
        params.put("otheruserid", otheruserid);
        params.put("imUserName", imUserName);
        onPost("http://i.app-host.example:8889/tPersonController.do?findHelper", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure only shows the network toast; the caller's result and the sent message
                // are unaffected.
                showToast(getResources().getString(R.string.network));
            }
        });
    }
}
