/*
 * Shows the sales talk scripts for one goods item, filtered by a category list, a tag flow and a
 * search box, and lets the user edit a script or share it by WeChat, SMS, QQ or enterprise WeChat.
 * Loading happens in two stages: a category/tag request fills classifyList and allTagsList, and
 * its success handler then sends the script-list request with the current category, selected tags,
 * page and search text. Choosing a category goes through talkScreen, which resets the state and
 * runs both stages again. The script picked in the list is kept in talkWordsVO and read by the
 * edit counter, the share paths and the SMS-sent callback, while an SMS content observer is
 * registered once READ_SMS is granted.
 */
package com.renbetix.stewardguide.talk.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.listener.TalkPushListener;
import com.renbetix.stewardguide.listener.TalkScreenListener;
import com.renbetix.stewardguide.system.reciver.SmsObserver;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.adapter.GoodsTalkListAdapter;
import com.renbetix.stewardguide.talk.adapter.TagClassifyAdapter;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The listener interfaces let the category adapter, the script adapter, the share dialog, the
 * network layer and the SMS observer call back into this activity.
 */
public class GoodsTalkListActivity extends BaseActivity implements TalkScreenListener, TalkPushListener,
        PushWorkListener, View.OnClickListener, TextView.OnEditorActionListener, NetWorkListener, OnSmsSendListener {

    private Dialog editTextDialog;
    private Dialog pushDialog;

    private EditText editTextTalk;
    private TextView tvMsgNumber;

    private String goodsId;//商品ID
    private ListView mListView_classify;//话术分类
    private ListViewForScrollView mListView_talk;//话术列表
    private TagFlowLayout flowLayout_tag;
    private TagClassifyAdapter classifyAdapter;//话术分类适配器
    private GoodsTalkListAdapter goodsTalkListAdapter;
    private List<String> tagsList = new ArrayList<>();//标签
    private List<String> allTagsList = new ArrayList<>();
    private List<CodeVo> classifyList = new ArrayList<>();//话术分类集合
    private List<TalkWordsVO> talkList = new ArrayList<>();//话术列表
    private EditText et_search;
    private TextView tv_cancel;
    private View line;
    private RelativeLayout mRelativeLayout_refresh;

    /**
     * An empty id means no category has been chosen yet, which lets the first category response
     * pick a default.
     */
    private String talkClassifyId = "";
    private String searchText = "";
    /**
     * Holds the position string that talkScreen last received; "0" matches the list's startup
     * mode.
     */
    private String clickPosition = "0";
    /**
     * curPage and totalPage drive the refresh button, which steps through pages and wraps around.
     */
    private int curPage = 1;
    private int totalPage = 1;
    private TalkWordsVO talkWordsVO;//其他话术跳转传递数据对象（文本编辑，推送）
    private TagAdapter tagAdapter;
    private Set<Integer> tagSet;
    /**
     * Reused for every request, so getTalkList empties it before rebuilding the tag filter.
     */
    private StringBuilder tags = new StringBuilder();
    private SmsObserver smsObserver;
    private ContentResolver contentResolver;
    /**
     * Starts true and is set false only by smsSend.
     */
    private boolean flag = true;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_talk_list);

        init();
        setAdapter();
        // The first request has an empty category id; its response sets a default category and
        // then loads the scripts.
        Api.goodsTalkClassifyOrTag(this, this, "" + goodsId, "2", "");

        setListener();
    }

    private void init() {
        goodsId = getIntent().getStringExtra("goodsId");

        line = findViewById(R.id.line);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search = (EditText) findViewById(R.id.et_search);
        mListView_classify = (ListView) findViewById(R.id.mListView_classify);
        flowLayout_tag = (TagFlowLayout) findViewById(R.id.flowLayout_tag);
        mRelativeLayout_refresh = (RelativeLayout) findViewById(R.id.mRelativeLayout_refresh);
        mListView_talk = (ListViewForScrollView) findViewById(R.id.mListView_talk);

        contentResolver = getContentResolver();
        // READ_SMS is asked for at startup so the SMS observer can already be in place before any
        // SMS share.
        applyPermission();
    }

    private void setAdapter() {
        flowLayout_tag.setAdapter(new TagAdapter<String>(tagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView txtTag = (TextView) GoodsTalkListActivity.this.getLayoutInflater().inflate(
                        R.layout.comment_tags, flowLayout_tag, false);
                txtTag.setText(s);
                // The two control entries that expand or collapse the tag list get their own look
                // so they stand apart from real tags.
                if (s.equals("更多") || s.equals("收起")) {
                    txtTag.setBackgroundResource(R.drawable.talk_push_tv);
                    txtTag.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color23, null));
                }
                return txtTag;
            }
        });
        // Kept so that moreTag and getTalkList can refresh the flow layout or read its selection.
        tagAdapter = flowLayout_tag.getAdapter();

        classifyAdapter = new TagClassifyAdapter(this, classifyList,this);
        mListView_classify.setAdapter(classifyAdapter);

        goodsTalkListAdapter = new GoodsTalkListAdapter(this, getLayoutInflater(), talkList, this);
        // Starts in the mode that talkScreen also uses for position "0".
        goodsTalkListAdapter.updatePushOrClassify(true);
        mListView_talk.setAdapter(goodsTalkListAdapter);
    }

    private void setListener() {
        tv_cancel.setOnClickListener(this);
        mRelativeLayout_refresh.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);

        flowLayout_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String str = tagsList.get(position);
                // The expand and collapse entries only rebuild the visible tags, while any other
                // tag restarts paging at 1 and reloads with the new selection.
                if (str.equals("更多")) {
                    moreTag(false);
                } else if (str.equals("收起")) {
                    moreTag(true);
                } else {
                    curPage = 1;
                    // 标签点击时，刷新列表
                    getTalkList();
                }
                return true;
            }
        });
    }

    // 请求话术列表
    private void getTalkList() {

        // Joins the selected tags with commas and then drops the leading comma; selecting
        // positions 0 and 2 of [A, B, C] gives ",A,C" and then "A,C". With no selection the filter
        // is an empty string.
        if (tagAdapter != null) {
            tags.delete(0, tags.length());
            tagSet = flowLayout_tag.getSelectedList();
            for (int selectPosition : tagSet) {
                tags.append("," + tagsList.get(selectPosition));
            }
            if (tags.length() > 0) {
                tags.deleteCharAt(0);
            }
        }
        Api.goodsTalkList(this, this, goodsId, talkClassifyId, tags.toString(), "" + curPage, searchText);
    }

    private void moreTag(boolean isShort) {
        tagsList.clear();
        // With 10 tags or fewer, all are shown and no control entry is added. With 14 tags, the
        // collapsed form shows the first 10 plus the expand entry (11 items), and the expanded
        // form shows all 14 plus the collapse entry.
        if (allTagsList.size() <= 10) {
            tagsList.addAll(allTagsList);
        } else {
            if (isShort) {
                for (int i = 0; i < allTagsList.size() && i < 10; i++) {
                    tagsList.add(allTagsList.get(i));
                }
                tagsList.add("更多");
            } else if (isShort == false) {
                tagsList.addAll(allTagsList);
                tagsList.add("收起");
            }
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onSucceed(JSONObject result, String id) {
        closeProgress();

        switch (id) {
            case Urls.GOODS_TALK_CLASSIFY_ID:
                closeProgress();
                JsonParse.getGoodsTalkClassifyOrTag(classifyList, null, allTagsList, result);

                // The default is taken only when there are at least two categories and none is
                // chosen yet, so later responses after talkScreen keep the category the user
                // picked.
                if (classifyList != null && classifyList.size() > 1 && Utility.isEmpty(talkClassifyId)) {
                    talkClassifyId = classifyList.get(0).getId();
                    classifyAdapter.setDefaultSelector(0);
                    classifyAdapter.notifyDataSetChanged();
                }

                // Paging restarts and the tags are collapsed before the script request, so the
                // request's tag filter reads the freshly rebuilt tag list.
                curPage = 1;
                moreTag(true);
                getTalkList();
                break;
            case Urls.GOODS_TALK_LIST_ID:
                talkList.clear();
                // Falls back to a single page when the response has no totalPage, so the refresh
                // button then stays on page 1.
                totalPage = result.optInt("totalPage", 1);
                JsonParse.getGoodsTalkList(talkList, result);

                if (talkList.size() > 0 && allTagsList.size() > 0) {
                    line.setVisibility(View.VISIBLE);
                }

                // With no scripts, a hint dialog appears only for positions "0" and "1", with
                // different text for each; every empty result hides the refresh button.
                if (clickPosition.equals("0")) {//推荐点击
                    if (talkList.size() == 0) {
                        DialogUtils.goodsListHint(this, this, getLayoutInflater(), "什么事儿都没做...赶紧加油吧！", "", "关闭", "", null, true);
                        mRelativeLayout_refresh.setVisibility(View.GONE);
                    } else {
                        mRelativeLayout_refresh.setVisibility(View.VISIBLE);
                    }
                } else {//分类点击时
                    if (talkList.size() == 0) {
                        if (clickPosition.equals("1")) {//分类点击，无数据时提示
                            DialogUtils.goodsListHint(this, this, getLayoutInflater(), "暂未提供，我们自己去选吧！", "", "关闭", "", null, true);
                        }
                        mRelativeLayout_refresh.setVisibility(View.GONE);
                    } else {
                        mRelativeLayout_refresh.setVisibility(View.VISIBLE);
                    }
                }
                goodsTalkListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The text is stored on any editor action, but a request is sent only for the search
        // action. Returning false leaves the default handling of the action in place.
        searchText = et_search.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按钮（search）
            curPage = 1;
            getTalkList();
        }
        return false;
    }

    @Override
    public void talkScreen(String position, String classifyId) {
        // Switching category clears the search, the shown scripts and the tags, so results from
        // the old category do not stay visible while the new ones load.
        searchText = "";
        et_search.setText("");
        clickPosition = position;
        talkList.clear();
        goodsTalkListAdapter.notifyDataSetChanged();
        allTagsList.clear();
        tagAdapter.notifyDataChanged();

        talkClassifyId = classifyId;
        curPage = 1;
        line.setVisibility(View.GONE);
        // The tag flow is shown only for positions other than "0" and "1". Only "0" puts the
        // script adapter in its push mode.
        if (position.equals("0")) {
            flowLayout_tag.setVisibility(View.GONE);
            goodsTalkListAdapter.updatePushOrClassify(true);
        } else if (position.equals("1")) {
            flowLayout_tag.setVisibility(View.GONE);
            goodsTalkListAdapter.updatePushOrClassify(false);
        } else {
            flowLayout_tag.setVisibility(View.VISIBLE);
            goodsTalkListAdapter.updatePushOrClassify(false);
        }

        // Reloads the categories and tags for the chosen category; the success handler then
        // fetches page 1 of its scripts.
        Api.goodsTalkClassifyOrTag(this, this, "" + goodsId, "2", talkClassifyId);
    }

    // 获取编辑框，展示MSG为输入字数
    @Override
    public void talkPushView(EditText editTextTalk, TextView tvMsgNumber) {
        this.editTextTalk = editTextTalk;
        this.tvMsgNumber = tvMsgNumber;

        // Fills the newly supplied edit views at once with the currently picked script.
        setDialogTalk();
    }

    @Override
    public void talkPushListener(TalkWordsVO bean, int flag) {
        talkWordsVO = bean;
        // On the first edit the views are still null, so nothing is filled until talkPushView
        // supplies them. Later picks refill the kept views with the new script before the dialog
        // is shown again.
        setDialogTalk();

        if (flag == 1) {
            // Each dialog is built once and then only re-shown; flag 1 opens the edit dialog, flag
            // 2 the share dialog, and other values do nothing.
            if (editTextDialog == null) {
                editTextDialog = DialogUtils.goodsTalkEditDialog(this, bean, this);
            } else {
                editTextDialog.show();
            }
        } else if (flag == 2) {
            if (pushDialog == null) {
                pushDialog = DialogUtils.showDialogShare(this, null, this, this, "3", null, null);
            } else {
                pushDialog.show();
            }
        }
    }

    private void setDialogTalk() {
        if (editTextTalk != null && talkWordsVO != null && !Utility.isEmpty(talkWordsVO.getContent())) {
            String content = talkWordsVO.getContent();
            editTextTalk.setText(content);
            editTextTalk.setSelection(content.length());
            // The counter assumes a 70-character limit: a 50-character script shows 20 remaining,
            // and anything longer than 70 clears the counter text.
            if (talkWordsVO.getContent().length() <= 70) {
                tvMsgNumber.setText("剩余" + (70 - content.length()) + "字");
            } else {
                tvMsgNumber.setText("");
            }
        }
    }

    @Override
    public void WorkListener(Dialog dialog, int id, TTicketInfoVO bean, GoodsDetailVO goodsVo) {
        switch (id) {
            case 1://微信分享
                OrderUtils.shareGoodsTalkMethod(this, dialog, talkWordsVO,goodsId, Wechat.NAME, "weChart");
                break;
            case 2://短信分享
                // The permission is asked for again so the SMS observer exists before the message
                // is sent; a missing script sends empty text.
                applyPermission();
                OrderUtils.sendSms("", talkWordsVO != null ? talkWordsVO.getContent() : "", this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3://QQ分享
                ShareUtils.shareTalkQQ(this, talkWordsVO != null ? talkWordsVO.getContent() : "","com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 8://企业微信分享
                // Ids not listed here are ignored.
                OrderUtils.shareGoodsTalkWeWork(dialog, this, talkWordsVO);
        }
    }

    public void applyPermission() {
        requestPermission(new String[]{Manifest.permission.READ_SMS}, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The null check keeps the observer from being registered twice, because this runs
                // at startup and again on every SMS share.
                if (smsObserver == null) {
                    smsObserver = new SmsObserver(GoodsTalkListActivity.this, GoodsTalkListActivity.this, null,
                            new Handler(), GoodsTalkListActivity.this);
                    //注册内容观察者
                    contentResolver.registerContentObserver(Uri.parse("content://sms"),
                            true, smsObserver);
                }
            }

            @Override
            public void onDenied() {
                super.onDenied();
                // On denial, the app's system settings page is opened so the user can grant the
                // permission by hand.
                Intent intentAuthority = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intentAuthority.setData(uri);
                startActivity(intentAuthority);

                showToast("开启该权限才能获取手机通讯录");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                closeActivity();
                break;
            case R.id.mRelativeLayout_refresh:
                // Steps to the next page and wraps to 1 after the last one; with totalPage 3 the
                // pages go 1, 2, 3, 1.
                if (curPage < totalPage) {
                    curPage = curPage + 1;
                } else {
                    curPage = 1;
                }
                getTalkList();
                break;
        }
    }

    public boolean getFlag() {
        return flag;
    }

    // 发送短信回调
    @Override
    public void smsSend(int type) {
        // Only type -1 from the SMS observer counts: it saves the script as shared by "msg", posts
        // the stored share data and records the event.
        if (type == -1) {
            flag = false;
            OrderUtils.saveGoodsTalkData(talkWordsVO, goodsId, "msg");
            Api.goodsTalkPush(this, PreferenceUtils.getPrefString(GoodsTalkListActivity.this, "temporary_share_data", ""));
            HttpUtils.recomder("8", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared push type each time the screen returns to the foreground.
        Urls.pushType = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        OrderUtils.shareRecordToMaintain(this, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the observer was created, since registration happens only after
        // the permission is granted.
        if (smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }
}
