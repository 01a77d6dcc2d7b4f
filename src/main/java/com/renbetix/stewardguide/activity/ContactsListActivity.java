/*
 * Shows a contact list fetched from the server, cut down to the one category named by the "type"
 * extra, sorted by pinyin initial, with a letter side bar and a search box. If the intent carries
 * goods or an article link, the top-right button stays visible: the user checks several contacts
 * and the button pushes the item to all of them. Otherwise that button is hidden, and tapping one
 * contact either sends it stored goods or a sale record, as chosen by the "type1" extra, or opens
 * a chat. onCreate runs initView (reads extras, sets the button), doQuery (asynchronous fetch) and
 * initData (listeners), so the list fields fill only when the response arrives and listeners check
 * adapter and data first. Chat messages carry a text body plus string attributes (tag "1" for
 * goods, "3" for articles); each is added to a local conversation before sending, and success
 * callbacks switch to the UI thread.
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
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.adapter.ComparsAdapter;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.PushRecordVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.renbetix.stewardguide.system.utils.CharacterParser;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.PinyinComparator;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.views.SideBar;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 人脉列表
 *
 */
public class ContactsListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private SideBar sideBar;
    private TextView dialog;
    private ComparsAdapter adapter;
    private ClearEditText mClearEditText;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Full sorted row list that the search filters from; setData makes it the same object as
     * mPersonVO, and filterData later gives mPersonVO a new list, so this keeps every row.
     */
    private List<FixedPersonVO> list = new ArrayList<FixedPersonVO>();
    /**
     * Server records of the selected category only; setCreateData clears it for each response, and
     * the search box only filters once it holds something.
     */
    private List<FixedPersonVO> data = new ArrayList<>();
    /**
     * Rows the adapter currently shows; click positions index into it, so it must stay in the
     * adapter's order, which is why filterData replaces it with the filtered list.
     */
    private List<FixedPersonVO> mPersonVO = new ArrayList<>();
    /**
     * Contacts taken from the adapter's checked map when the push button is tapped; every
     * button-driven push reads its recipients from here.
     */
    private List<FixedPersonVO> fixedPersonVOs = new ArrayList<>();
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * Recommended goods read from SaveList for the "Push" tap mode.
     */
    List<TRecommendInfoEntity> mTRecommend1;
    /**
     * Goods read from SaveList for the "order" tap mode.
     */
    List<TGoodsCartEntity> mTRecommend;
    // 商品推送
    private GoodsDetailVO goodDetailVO;
    /**
     * Filled from the "GoodsDetailVO" extra (capital G) and pushed with sendShoppingMassage, while
     * goodDetailVO comes from "goodsDetailVO" and goes to sendAloneCommodity.
     */
    private GoodsDetailVO mgoodsDetailVO;
    /**
     * Chat-type conversation keyed by the stored imUserName preference; article pushes add their
     * messages to it, and goods pushes hand it to ChatPushUtils.
     */
    private EMConversation conversation;
    /**
     * Reused by each loop pass in the two tap-mode goods pushes, so each field holds only the last
     * message built.
     */
    EMMessage mEMMessage, mEMMessage1;
    // 内容推送
    private ImageView back;
    /**
     * Article push data from the intent; a non-empty url alone is enough to show the push button.
     */
    String url, nid, coverPic;

    public TextView title, compile;
    int index;
    /**
     * type is the category label shown as the title and matched in setCreateData; type1 picks what
     * a single tap does when the push button is hidden.
     */
    private String type, type1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);

        // Registers this screen by name so the push success callbacks can remove it through
        // activityTaskManager.
        MyApplication.activityTaskManager.putActivity("ContactsListActivity", this);
        // initView must come first: the server response handler reads type and the compile button
        // that initView sets up.
        initView();
        doQuery();
        initData();

    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        type1 = getIntent().getStringExtra("type1");
        // Keyed by the imUserName stored in preferences, with an empty string when none is stored.
        conversation = EMChatManager.getInstance().getConversationByType(PreferenceUtils.getPrefString(ContactsListActivity.this, "imUserName", ""), EMConversation.EMConversationType.Chat);
        mClearEditText = (ClearEditText) findViewById(R.id.mClearEditText);
        listView = (ListView) findViewById(R.id.listView);
        title = (TextView) findViewById(R.id.title);
        compile = (TextView) findViewById(R.id.compile);
        back = (ImageView) findViewById(R.id.back);
        title.setText(type);
        back.setOnClickListener(this);
        compile = (TextView) this.findViewById(R.id.compile);
        compile.setOnClickListener(this);
        // Made visible here first; initCombinatPush then hides it again unless a push extra is
        // present.
        compile.setText("推送");
        compile.setVisibility(View.VISIBLE);
        initCombinatPush();
    }

    /**
     * 商品推送整合
     */
    public void initCombinatPush() {
        // The button's visibility chosen here sets the screen's mode: visible means multi-select
        // push through the button, gone means single-tap actions in the item click listener.
        mgoodsDetailVO = (GoodsDetailVO) getIntent().getSerializableExtra("GoodsDetailVO");
        goodDetailVO = (GoodsDetailVO) getIntent().getSerializableExtra("goodsDetailVO");
        url = getIntent().getStringExtra("url");
        nid = getIntent().getStringExtra("nid");
        coverPic = getIntent().getStringExtra("coverPic");
        if (goodDetailVO != null) {
            compile.setVisibility(View.VISIBLE);
        } else if (mgoodsDetailVO != null) {
            compile.setVisibility(View.VISIBLE);
        } else if (!Utility.isEmpty(url)) {
            compile.setVisibility(View.VISIBLE);
        } else {
            compile.setVisibility(View.GONE);
        }
    }

    public void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    if (adapter.getCount() > 0) {
                        // Looks up the first row whose section letter equals the touched letter;
                        // -1 means no contact has that initial, so the list is left where it is.
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            listView.setSelection(position);
                        }
                    }
                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing while the push button is visible, because then contacts are
                // chosen through the adapter's checked map instead.
                if (compile.getVisibility() == View.GONE) {
                    // "order" pushes stored goods, "pay" records a sale and "Push" pushes stored
                    // recommendations; any other non-empty type1 leaves the tap with no effect.
                    if (!TextUtils.isEmpty(type1)) {
                        if ("order".equals(type1)) {
                            sendTRecommendMassage(mPersonVO.get(position));
                        } else if ("pay".equals(type1)) {
                            sendPayMassage(ContactsListActivity.this, mPersonVO.get(position));
                        } else if ("Push".equals(type1)) {
                            sendTRecommendMassage1(mPersonVO.get(position));
                        }
                    } else {
                        // With no type1, a tap just opens a chat with the tapped contact, passing
                        // type1 along.
                        Intent intent = new Intent(ContactsListActivity.this, ChatActivity.class);
                        intent.putExtra("FixedPersonVO", (Serializable) mPersonVO.get(position));
                        intent.putExtra("type", type1);
                        startActivity(intent, ContactsListActivity.this);
                    }
                }
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.compile:
                // The adapter exists only after a response with contacts in this category, so
                // before that the button does nothing.
                if (adapter == null) {
                    break;
                }
                // The adapter's choose_map maps Integer keys to checked contacts; only its values
                // are used as recipients.
                Set<Map.Entry<Integer, FixedPersonVO>> sets = adapter.choose_map.entrySet();
                for (Map.Entry<Integer, FixedPersonVO> entry : sets) {
                    fixedPersonVOs.add(entry.getValue());
                }
                // These three checks are independent ifs, so intent extras for more than one kind
                // of item would push each kind in turn, each showing its own empty-selection
                // toast.
                if (goodDetailVO != null) {
                    if (fixedPersonVOs != null && fixedPersonVOs.size() > 0) {
                        ChatPushUtils.sendAloneCommodity(fixedPersonVOs, goodDetailVO, conversation, ContactsListActivity.this);
                    } else {
                        showToast("亲，选择的数量不能为空喔");
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    if (fixedPersonVOs != null && fixedPersonVOs.size() > 0) {
                        sendInfoMassage();
                    } else {
                        showToast("亲，选择的数量不能为空喔");
                    }

                }
                if (mgoodsDetailVO != null) {
                    if (fixedPersonVOs != null && fixedPersonVOs.size() > 0) {
                        ChatPushUtils.sendShoppingMassage(fixedPersonVOs, mgoodsDetailVO, conversation, ContactsListActivity.this);
                    } else {
                        showToast("亲，选择的数量不能为空喔");
                    }
                }
                break;
        }
    }

    /**
     * Clears the stored recommendations before opening the chat with the given contact.
     */
    public void start(FixedPersonVO model) {
        SaveList.setRecommendPushCommodity(null);
        Intent intent = new Intent(ContactsListActivity.this, ChatActivity.class);
        intent.putExtra("FixedPersonVO", model);
        startActivity(intent, ContactsListActivity.this);
    }

    /**
     * 推送卖出记录
     *
     * @param context 当前页面
     * @param model   买家
     */
    private void sendPayMassage(final BaseActivity context, FixedPersonVO model) {
        // Order id saved earlier under the "orderId" preference, or an empty string if none.
        String orderId = PreferenceUtils.getPrefString(this, "orderId", "");
        String touserid;
        List<PushRecordVO> mPushRecordVO = new ArrayList<PushRecordVO>();
        PushRecordVO mRecordVO = new PushRecordVO();
        touserid = model.getUserId();
        mRecordVO.setTouserid(touserid);
        mRecordVO.setImUserName(model.getImUserName());
        mRecordVO.setName(model.getName());
        mPushRecordVO.add(mRecordVO);

        // The one-recipient list is serialized by Gson into a JSON array, e.g.
        // [{"touserid":..,"imUserName":..,"name":..}]; no goods ids are passed and no chat message
        // is sent from this method.
        recordOrder(orderId, new Gson().toJson(mPushRecordVO), "", context, model.getImUserName(), "0", model);

    }

    /**
     * 商品推送
     *
     * @param model
     */
    private void sendTRecommendMassage(final FixedPersonVO model) {
        // Goods the user picked earlier, handed over through SaveList rather than the intent.
        mTRecommend = SaveList.getPushCommodity();
        StringBuilder builder = new StringBuilder();
        String touserid;
        List<PushRecordVO> mPushRecordVO = new ArrayList<PushRecordVO>();
        EMConversation mEMConversation = EMChatManager.getInstance().getConversation(PreferenceUtils.getPrefString(ContactsListActivity.this, "imUserName", ""));
        for (int i = 0; i < mTRecommend.size(); i++) {
            mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            // The "" + prefix turns each value into a string, so a null field is sent as the text
            // "null".
            mEMMessage.setAttribute("brandName", "" + mTRecommend.get(i).getBrandName());
            mEMMessage.setAttribute("title", "" + mTRecommend.get(i).getGoodsName());
            mEMMessage.setAttribute("price", "" + mTRecommend.get(i).getCurrentPrice());
            mEMMessage.setAttribute("goodsType", "" + mTRecommend.get(i).getGoodsType());
            mEMMessage.setAttribute("picOne", "" + mTRecommend.get(i).getPicOne());
            mEMMessage.setAttribute("goodsId", "" + mTRecommend.get(i).getGoodsId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            // Addresses the message to the tapped contact's chat user name.
            mEMMessage.setReceipt("" + model.getImUserName());
            // Each id is added with a leading comma, e.g. ids 12 and 34 give ",12,34", cut to
            // "12,34" after the loop.
            builder.append("," + mTRecommend.get(i).getGoodsId());
            mEMConversation.addMessage(mEMMessage);
            final boolean isLast = i == mTRecommend.size() - 1;
            EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
                @Override
                public void onSuccess() {
                    ContactsListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isLast is captured per message, so only the last item's success
                            // triggers the jump to chat and the removal of both contact screens.
                            if (isLast) {
                                start(model);
                                Toast.makeText(ContactsListActivity.this, "推送成功", Toast.LENGTH_SHORT).show();
                                MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                                MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
        // deleteCharAt(0) on an empty builder would throw, so the leading comma is only removed
        // when at least one id was added.
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        PushRecordVO mRecordVO = new PushRecordVO();
        touserid = model.getUserId();
        mRecordVO.setTouserid(touserid);
        mRecordVO.setImUserName(model.getImUserName());
        mRecordVO.setName(model.getName());
        mPushRecordVO.add(mRecordVO);
        // The push is recorded right after the sends are queued, without waiting for any success
        // callback.
        recordOrder("", new Gson().toJson(mPushRecordVO), builder.toString(), null, null, "", null);
        // Clears the stored goods so they are not pushed again on a later tap.
        SaveList.setPushCommodity(null);
    }

    /**
     * 推荐推送
     *
     * @param model
     */
    private void sendTRecommendMassage1(final FixedPersonVO model) {
        // Recommended goods stored in SaveList by an earlier screen; built the same way as the
        // goods push except the price comes from getPrice.
        mTRecommend1 = SaveList.getRecommendPushCommodity();
        StringBuilder builder = new StringBuilder();
        String touserid;
        List<PushRecordVO> mPushRecordVO = new ArrayList<PushRecordVO>();
        EMConversation mEMConversation = EMChatManager.getInstance().getConversation(PreferenceUtils.getPrefString(ContactsListActivity.this, "imUserName", ""));
        for (int i = 0; i < mTRecommend1.size(); i++) {
            mEMMessage1 = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage1.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            mEMMessage1.setAttribute("brandName", "" + mTRecommend1.get(i).getBrandName());
            mEMMessage1.setAttribute("title", "" + mTRecommend1.get(i).getGoodsName());
            mEMMessage1.setAttribute("price", "" + mTRecommend1.get(i).getPrice());
            mEMMessage1.setAttribute("goodsType", "" + mTRecommend1.get(i).getGoodsType());
            mEMMessage1.setAttribute("picOne", "" + mTRecommend1.get(i).getPicOne());
            mEMMessage1.setAttribute("goodsId", "" + mTRecommend1.get(i).getGoodsId());
            mEMMessage1.setAttribute("tag", "1");
            mEMMessage1.addBody(txtBody);
            mEMMessage1.setReceipt("" + model.getImUserName());
            builder.append("," + mTRecommend1.get(i).getGoodsId());
            mEMConversation.addMessage(mEMMessage1);
            final boolean isLast = i == mTRecommend1.size() - 1;
            EMChatManager.getInstance().sendMessage(mEMMessage1, new EMCallBack() {
                @Override
                public void onSuccess() {
                    ContactsListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As in the goods push, only the last item's success triggers
                            // the jump to chat and the removal of both contact screens.
                            if (isLast) {
                                start(model);
                                Toast.makeText(ContactsListActivity.this, "推送成功", Toast.LENGTH_SHORT).show();
                                MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                                MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
        // Same guard as the goods push: the leading comma is removed only when an id was added.
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        PushRecordVO mRecordVO = new PushRecordVO();
        touserid = model.getUserId();
        mRecordVO.setTouserid(touserid);
        mRecordVO.setImUserName(model.getImUserName());
        mRecordVO.setName(model.getName());
        mPushRecordVO.add(mRecordVO);
        recordOrder("", new Gson().toJson(mPushRecordVO), builder.toString(), null, null, "", null);
        // Clears the stored recommendations once they have been sent and recorded.
        SaveList.setRecommendPushCommodity(null);
    }

    // 发送推送信息到环信
    public void sendInfoMassage() {
        // One message per checked contact, all carrying the same url, nid and coverPic with tag
        // "3".
        for (int i = 0; i < fixedPersonVOs.size(); i++) {
            index = i;
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("资讯推送");
            emMessage.setAttribute("url", "" + url);
            emMessage.setAttribute("nid", "" + nid);
            emMessage.setAttribute("coverPic", "" + coverPic);
            emMessage.setAttribute("tag", "3");
            emMessage.addBody(txtBody);
            emMessage.setReceipt("" + fixedPersonVOs.get(i).getImUserName());
            // Every recipient's message is added to the single conversation field opened in
            // initView.
            conversation.addMessage(emMessage);
            EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // There is no last-item check here: each successful send shows the toast and
                    // closes this screen and ContactsActivity.
                    ContactsListActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(ContactsListActivity.this, "推送成功", Toast.LENGTH_SHORT).show();
                            closeActivity();
                            MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                        }
                    });
                }

                @Override
                public void onError(int arg0, String arg1) {

                }

                @Override
                public void onProgress(int arg0, String arg1) {

                }
            });
        }
    }

    private void doQuery() {
        // Base request parameters come from HttpUtils; this request adds none of its own.
        RequestParams requestParams = HttpUtils.getInstances(this);
        onPost("http://api.shop.example:8889/tPersonController.do?listContact", requestParams, new JsonResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200) {
                    if (response != null) {
                        // A loginStaus of "204" shows the account-removed dialog, but the contact
                        // list in the same response is still parsed.
                        String loginStaus = response.optString("loginStaus");
                        if(!TextUtils.isEmpty(loginStaus)){
                            if(loginStaus.equals("204")){
                                showAccountRemovedDialog();
                            }
                        }
                        // This local list hides the field of the same name; the parsed contacts
                        // reach the fields only through setCreateData.
                        List<FixedPersonVO> list = new ArrayList<>();
                        list.addAll(JsonParse.getContact(response));
                        // An empty reply skips setCreateData, so the screen keeps whatever rows
                        // and button state it already had.
                        if (list != null && list.size() > 0) {
                            setCreateData(list);
                        }
                    }
                }
            }
        });

    }

    /**
     * Each of the four category labels keeps one type code, e.g. a title of 顾客 keeps records whose
     * getType() is "4"; any other label leaves data empty.
     */
    public void setCreateData(List<FixedPersonVO> lists) {
        data.clear();
        if ("专家".equals(type)) {
            for (int i = 0; i < lists.size(); i++) {
                if ("1".equals(lists.get(i).getType())) {
                    data.add(lists.get(i));
                }
            }
        } else if ("达人".equals(type)) {
            for (int i = 0; i < lists.size(); i++) {
                if ("2".equals(lists.get(i).getType())) {
                    data.add(lists.get(i));
                }
            }
        } else if ("同门".equals(type)) {

            for (int i = 0; i < lists.size(); i++) {
                if ("3".equals(lists.get(i).getType())) {
                    data.add(lists.get(i));
                }
            }
        } else if ("顾客".equals(type)) {
            for (int i = 0; i < lists.size(); i++) {
                if ("4".equals(lists.get(i).getType())) {
                    data.add(lists.get(i));
                }
            }
        }

        if (data != null && data.size() > 0) {
            setData();
        } else {
            // No contacts in this category means nothing to push to, so the push button is hidden.
            compile.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a display copy of each record with its index letter, then sorts and binds it to a new
     * adapter.
     */
    public void setData() {
        for (int i = 0; i < data.size(); i++) {
            FixedPersonVO mFixedPersonVO = new FixedPersonVO();
            String str = data.get(i).getName();
            String name;
            // A contact with no name is given "Z", so it is indexed under Z and that letter is
            // also shown as its name.
            if (TextUtils.isEmpty(str)) {
                name = "Z";
            } else {
                name = data.get(i).getName();
            }
            // Takes the first character of the name's pinyin spelling and upper-cases it, e.g.
            // "anna" gives "A" and "3rd" gives "3", which fails the A-Z test below and is filed
            // under "#".
            String pinyin = characterParser.getSelling(name).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                mFixedPersonVO.setPinyi(pinyin.toUpperCase());// 正则表达式，判断首字母是否是英文字母
            } else {
                mFixedPersonVO.setPinyi("#");
            }
            mFixedPersonVO.setId(data.get(i).getId());
            mFixedPersonVO.setUserType(data.get(i).getUserType());
            mFixedPersonVO.setType(data.get(i).getType());
            mFixedPersonVO.setToGuideId(data.get(i).getToGuideId());
            mFixedPersonVO.setNum(data.get(i).getNum());
            mFixedPersonVO.setIsBind(data.get(i).getIsBind());
            mFixedPersonVO.setHelperType(data.get(i).getHelperType());
            mFixedPersonVO.setChatTime(data.get(i).getChatTime());
            mFixedPersonVO.setImUserName(data.get(i).getImUserName());
            mFixedPersonVO.setPhoto(data.get(i).getPhoto());
            mFixedPersonVO.setName(name);
            mFixedPersonVO.setUserId(data.get(i).getUserId());
            mPersonVO.add(mFixedPersonVO);
        }
        // Sorting before binding keeps rows grouped by letter, which getPositionForSection relies
        // on for the side bar jump.
        Collections.sort(mPersonVO, pinyinComparator);
        // list now shares the sorted rows, giving filterData its complete source.
        list = mPersonVO;
        adapter = new ComparsAdapter(this, mPersonVO);
        listView.setAdapter(adapter);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty text returns the full list itself; otherwise a row matches when its name contains
        // the text or its pinyin spelling starts with it.
        List<FixedPersonVO> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (FixedPersonVO sortModel : list) {
                String name = sortModel.getName();
                // getName is non-null here because setData replaced empty names with "Z".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        // mPersonVO points at the filtered rows so click positions keep matching what the adapter
        // shows.
        mPersonVO = filterDateList;
        adapter.updateListView(mPersonVO);
    }

}
