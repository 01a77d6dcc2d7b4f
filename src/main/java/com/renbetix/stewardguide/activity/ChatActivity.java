/*
 * Runs a one-to-one chat screen with the person passed in the intent as a FixedPersonVO. The chat
 * SDK's EMConversation holds the messages, and ChatAdapter draws them in the list. onCreate builds
 * the views, registers two broadcast receivers, prepares the emoji pages and the recording
 * animation, and attaches listeners. It then either logs in or loads the history, and it loads all
 * conversations on a worker thread. Each outgoing item (text, image, voice, goods, news, helper
 * card, ticket) is built as an EMMessage whose custom attributes mark its kind. The message is
 * added to the conversation and adapter.refreshSelectLast redraws the list. Picker screens return
 * their choices through onActivityResult, matched on request code or result code. The conversation
 * must exist before any send method runs.
 */
package com.renbetix.stewardguide.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.PasteEditText;
import com.renbetix.stewardguide.adapter.ChatAdapter;
import com.renbetix.stewardguide.adapter.ExpressionAdapter;
import com.renbetix.stewardguide.adapter.ViewPagerAdapter;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.bean.PushRecordVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.renbetix.stewardguide.chatEM.VoicePlayClickListener;
import com.renbetix.stewardguide.system.utils.CommonUtils;
import com.renbetix.stewardguide.utils.Const;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.utils.SmileUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * One onClick switch serves the input bar, the more panel, the emoji toggle and both title
 * buttons, so every clickable view is registered with this activity in setListener.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for a picture picker; a RESULT_OK result with this code goes through
     * sendPicByUri, the same path REQUEST_CODE_LOCAL takes.
     */
    private static final int CHOOSE_PICTURE = 1;
    /**
     * Request code for the camera intent; on return the photo is read from cameraFile, not from
     * the result intent.
     */
    private static final int REQUEST_CODE_CAMERA = 20;// 相机
    private static final int REQUEST_CODE_LOCAL = 21;// 发送本地图片
    public static final int REQUEST_CODE_COPY_AND_PASTE = 11;//复制粘贴
    /**
     * Used as the request code when SpecialistActivity is started, and also matched as a result
     * code in onActivityResult. The child screen must therefore return this value as its
     * resultCode, with the chosen helper under the extra mPerson.
     */
    public static final int CHOOSE_EXPRRT = 3;//选择发送人
    /**
     * Same dual use for the goods picker: ReplaceBuyActivity is started with it, and a resultCode
     * equal to it triggers sending of whatever goods SaveList holds.
     */
    public static final int CHOOSE_ORDER = 4;//选择货单
    private NewMessageBroadcastReceiver msgReceiver;
    /**
     * Created in loadHistoryChat over the data list and null until then, and again after
     * onDestroy, which is why every refresh first checks it for null.
     */
    public ChatAdapter adapter;
    public String playMsgId;
    private InputMethodManager imm;
    /**
     * Looked up by the peer's IM user name in initView or loadHistoryChat; the send methods add to
     * it without a null check, so it must be set before they are called.
     */
    public EMConversation conversation;
    public static int resendPos;
    private EMChatOptions chatOptions;
    /**
     * 显示语音图标按钮
     */
    private ImageView iv_voice;

    /**
     * 语音录制区域
     */
    private View recordingContainer;
    /**
     * 显示录制说话状态
     */
    private TextView recordingHint;

    private ListView mListView;
    private PasteEditText et_comment;
    private ImageView iv_brow;
    private ImageView iv_choose;
    private ViewPager expressionViewpager;
    private ExpressionAdapter expressionAdapter;
    private LinearLayout mLinearLayout_chat;
    private TextView chat_photo;
    private TextView chat_collect;
    private TextView chat_shopping;
    private TextView chat_store;
    private TextView chat_ticket;
    private TextView chat_info;
    private TextView text_voice;
    private ImageView mic_image;
    private TranslateAnimation mShowAction;

    private TextView title_text_tv;
    private TextView title_right_btn;
    private TextView title_left_btn;
    private RelativeLayout mRelativeLayout_other;
    private Drawable[] micImages;
    /**
     * Output file chosen for the camera in selectPicFromCamera; onActivityResult reads it back
     * when REQUEST_CODE_CAMERA returns.
     */
    private File cameraFile;
    /**
     * Open/closed state of the more panel (mLinearLayout_chat), flipped by iv_choose and by the
     * panel's own shortcuts.
     */
    private boolean isCheck = false;
    private Dialog dialogs;
    private Dialog dialog;
    private LayoutInflater inflater;

    public boolean flag;

    /**
     * This user's own IM account from preferences; when it is empty, leaving the screen skips the
     * last-chat-time report in recordTime.
     */
    private String imUserName;
    /**
     * 长按语音录制
     */
    private VoiceRecorder voiceRecorder;
    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * When true, voice messages built in sendVoice carry the em_robot_message attribute set to
     * true.
     */
    public boolean isRobot;
    /**
     * Open/closed state of the emoji pager, flipped by iv_brow.
     */
    private boolean isRooot;

    /**
     * The chat peer taken from the intent extra FixedPersonVO; its IM user name is the receipt of
     * every outgoing message and the filter for incoming ones.
     */
    private FixedPersonVO mFixedPersonVO;

    /**
     * Help-request sentence built by getContent and passed on to SpecialistActivity.
     */
    private String content;
    /**
     * True while the press-to-talk bar (text_voice) replaces the text input row.
     */
    private boolean check;

    /**
     * Emoji names for the first pager page, filled in setListEMJ; a grid position indexes straight
     * into this list.
     */
    private List<String> resList = new ArrayList<>();
    private List<String> resList1 = new ArrayList<>();
    private List<View> views;

    /**
     * Cleared once a DB page comes back shorter than Urls.CHAT_PAGE, which stops further loading
     * on scroll to the top.
     */
    private boolean haveMoreData = true;
    /**
     * Set while a history page is loading so repeated idle events at the top do not start a second
     * load.
     */
    private boolean isloading;

    /**
     * Handed to VoiceRecorder; each message's what value picks a frame from micImages while
     * recording.
     */
    private ChatActivity.MyHandler micImageHandler = new ChatActivity.MyHandler(this);
    private ExecutorService singleThreadExecutor;
    /**
     * Holds the list returned by conversation.getAllMessages() and is passed to ChatAdapter, so
     * the adapter and recordTime read the same list.
     */
    private List<EMMessage> data = new ArrayList<>();

    /**
     * Counts success callbacks within one sendOrderMassage batch; reset to 0 at the start of each
     * batch.
     */
    int size;

    /**
     * Stays true until placeLogin sees the login status value 204; after that, disconnect events
     * no longer call placeLogin.
     */
    private boolean first = true;

    /**
     * Registered with the SDK in setListener and removed in onDestroy, so the same instance must
     * be kept here.
     */
    private MyConnectionListener connectionListener;

    /**
     * Holds the activity through a WeakReference, so a message still queued after the screen is
     * destroyed does not keep it in memory; such a message is simply dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ChatActivity> mActivity;

        public MyHandler(ChatActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatActivity activity = mActivity.get();
            //声音
            if (activity != null) {
                // Only indexes inside micImages (0 to 13 for the 14 frames) change the icon; any
                // other what value is ignored instead of throwing.
                if (msg.what >= 0 && msg.what < activity.micImages.length)
                    activity.mic_image.setImageDrawable(activity.micImages[msg.what]);
            }
        }
    }

    /**
     * Order matters. initView creates the views and voiceRecorder that later steps use. setListEMJ
     * fills micImages, which MyHandler reads. initEvenChat either loads the history now or after a
     * successful login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under the key ChatActivity in the application's activity task manager.
        MyApplication.activityTaskManager.putActivity("ChatActivity", this);
        setContentView(R.layout.activity_chat);

        initView();
        // Registers the SDK new-message receiver and sets notification options before any listener
        // is attached.
        NewMessageBroadcastReceiver();

        setListEMJ();

        setListener();

        initEvenChat();

        // Loading all conversations runs on a single background thread so onCreate is not held up
        // by the SDK's storage work.
        loadMassageRunable();

        registerMassageChat();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Screen-dim wake lock, acquired only while the talk button is held and released on
        // release, on failure and in onPause.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "测试");

        imUserName = PreferenceUtils.getPrefString(this, "imUserName", "");
        // Without this extra, conversation stays null here and loadHistoryChat also does nothing,
        // so the list stays empty.
        mFixedPersonVO = (FixedPersonVO) getIntent().getSerializableExtra("FixedPersonVO");
        if (mFixedPersonVO != null) {
            conversation = EMChatManager.getInstance().getConversationByType(mFixedPersonVO.getImUserName(),
                    EMConversation.EMConversationType.Chat);
        }

        mRelativeLayout_other = (RelativeLayout) findViewById(R.id.mRelativeLayout_other);
        et_comment = (PasteEditText) findViewById(R.id.et_comment);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        iv_brow = (ImageView) findViewById(R.id.iv_brow);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        recordingContainer = findViewById(R.id.recording_container);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        mLinearLayout_chat = (LinearLayout) findViewById(R.id.mLinearLayout_chat);
        iv_choose = (ImageView) findViewById(R.id.iv_choose);
        text_voice = (TextView) findViewById(R.id.text_voice);
        chat_photo = (TextView) findViewById(R.id.chat_photo);
        chat_collect = (TextView) findViewById(R.id.chat_collect);
        chat_shopping = (TextView) findViewById(R.id.chat_shopping);
        chat_store = (TextView) findViewById(R.id.chat_store);
        chat_info = (TextView) findViewById(R.id.chat_info);
        chat_ticket = (TextView) findViewById(R.id.chat_ticket);
        mListView = (ListView) findViewById(R.id.mPullToRefreshListView);
        title_text_tv = (TextView) findViewById(R.id.title_text_tv);
        title_left_btn = (TextView) findViewById(R.id.title_left_btn);
        title_right_btn = (TextView) findViewById(R.id.title_right_btn);
        title_right_btn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.chat_help, 0, 0, 0);
        mic_image = (ImageView) findViewById(R.id.mic_image);

        // The recorder reports sound-level frames through micImageHandler, which swaps mic_image
        // while recording.
        voiceRecorder = new VoiceRecorder(micImageHandler);
    }

    private void setListener() {
        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        iv_brow.setOnClickListener(this);
        iv_choose.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        chat_photo.setOnClickListener(this);
        chat_shopping.setOnClickListener(this);
        chat_collect.setOnClickListener(this);
        chat_info.setOnClickListener(this);
        chat_store.setOnClickListener(this);
        chat_ticket.setOnClickListener(this);
        title_right_btn.setOnClickListener(this);
        title_left_btn.setOnClickListener(this);
        et_comment.setOnClickListener(this);
        // The talk bar works by touch rather than click, so press, move and release can be told
        // apart; see PressToSpeakListen.
        text_voice.setOnTouchListener(new PressToSpeakListen());

        mListView.setOnScrollListener(new ListScrollListener());

        // Any touch on the message list hides the soft keyboard; returning false leaves the touch
        // to the list so it still scrolls.
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's send action or a hardware Enter key. Text that is blank
                // after trim is not sent, but the event is still consumed by returning true, so
                // Enter never adds a new line.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String massage = et_comment.getText().toString().trim();
                    if (!Utility.isEmpty(massage)) {
                        sendMassage(massage);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * When the SDK session is not logged in, getLogin loads the history from its success callback;
     * otherwise the history is shown at once.
     */
    private void initEvenChat() {
        if (!EMChat.getInstance().isLoggedIn()) {
            getLogin();
        } else {
            loadHistoryChat();
        }
    }

    /**
     * Asks the server for this account's login state; it is called from onDisconnected while first
     * is true. A loginStaus value of 204 clears first, so no more checks follow. Any other value
     * logs in to the SDK again through getLogin. A non-200 status or a failure only reaches the
     * base handler.
     */
    private void placeLogin() {
        RequestParams params = HttpUtils.getInstances(this);
        onPost("http://i.chatapp.example:8889/loginController.do?checkLogout", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200) {
                    if (null != response) {
                        String loginStaus = response.optString("loginStaus");
                        if (!Utility.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            Log.i("TAG", "异地登录");
                            first = false;
                        } else {
                            getLogin();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * A new single-thread executor is created on every onCreate; its one task loads all SDK
     * conversations off the main thread.
     */
    private void loadMassageRunable() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().loadAllConversations();
            }
        });
    }

    /**
     * Registers msgReceiver for the SDK's new-message action with priority 5. Because that
     * receiver calls abortBroadcast, receivers of the same ordered broadcast with lower priority
     * do not get it while this screen is registered. setAppInited runs before the chat options are
     * read and changed.
     */
    public void NewMessageBroadcastReceiver() {
        msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(5);
        EMChat.getInstance().setAppInited();
        chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setNotifyBySoundAndVibrate(true);//设置是否开启新消息提醒
        chatOptions.setNoticeBySound(true);//设置是否开启声音提醒
        chatOptions.setNoticedByVibrate(true);//设置是否开启震动提醒
        chatOptions.setShowNotificationInBackgroud(false);//设置后台时是否显示通知
        registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * Listens for the app's own com.chat.NewMessage action, which sendOrderMassage broadcasts once
     * the last goods message of a batch has succeeded.
     */
    private void registerMassageChat() {
        IntentFilter intentFilterC = new IntentFilter();
        intentFilterC.addAction("com.chat.NewMessage");
        registerReceiver(refreshReceiver, intentFilterC);
    }

    /**
     * Broadcast receivers already run on the main thread, so runOnUiThread runs the refresh at
     * once; the adapter check covers a broadcast that arrives before the history loads.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.refreshSelectLast();
                    }
                }
            });
        }
    };

    /**
     * Sets the title and the peer-type dependent buttons, gets the conversation if needed, tops up
     * the messages in memory from the local DB to one page, and binds a fresh ChatAdapter scrolled
     * to the last row. It does nothing without mFixedPersonVO, and it returns early if the lookup
     * throws.
     */
    private void loadHistoryChat() {
        if (mFixedPersonVO != null) {
            title_text_tv.setText("" + mFixedPersonVO.getName());

            // Only peer type "4" shows the help button and the ticket entry. Other types hide
            // them; the ticket cell uses INVISIBLE, so it keeps its space in the panel, while the
            // help button uses GONE.
            if (!Utility.isEmpty(mFixedPersonVO.getType()) && mFixedPersonVO.getType().equals("4")) {
                title_right_btn.setVisibility(View.VISIBLE);
                chat_ticket.setVisibility(View.VISIBLE);
            } else {
                title_right_btn.setVisibility(View.GONE);
                chat_ticket.setVisibility(View.INVISIBLE);
            }

            try {
                if (conversation == null) {
                    conversation = EMChatManager.getInstance().getConversationByType(mFixedPersonVO.getImUserName(),
                            EMConversation.EMConversationType.Chat);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if (conversation != null) {

                data = conversation.getAllMessages();
                int msgCount = data != null ? data.size() : 0;
                // DB loading happens only when memory holds fewer messages than both the stored
                // total and one page. Example: with 3 in memory, 50 stored and a page of 20, both
                // tests pass, so a page anchored at the oldest cached id is read. With 25 in
                // memory the second test fails and nothing is read.
                if (msgCount < conversation.getAllMsgCount() && msgCount < Urls.CHAT_PAGE) {
                    String msgId = null;
                    if (data != null && data.size() > 0) {
                        msgId = data.get(0).getMsgId();
                    }
                    conversation.loadMoreMsgFromDB(msgId, Urls.CHAT_PAGE);// 加载更多聊天记录消息
                    // Read again so data, and thus the adapter, includes the messages just loaded
                    // from the DB.
                    data = conversation.getAllMessages();
                }

                Log.i("TAG", "加载历史聊天记录数据");
                adapter = new ChatAdapter(this, data, mFixedPersonVO);
                if (mListView != null) {
                    mListView.setAdapter(adapter);
                    adapter.refreshSelectLast();
                }
            }
        }
    }

    /**
     * Reports the send time of the newest message in data for the current peer; with an empty or
     * null list nothing is posted.
     */
    private void recordTime() {
        if (data != null && data.size() > 0) {
            EMMessage mEMMessage = data.get(data.size() - 1);
            if (mEMMessage != null) {
                recordCHatTime(mFixedPersonVO.getImUserName(), mEMMessage.getMsgTime());
            }
        }
    }

    /**
     * Pages older history in from the local DB when the list comes to rest with its first row
     * visible.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {

                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // All three conditions must hold: idle at row 0, no load under way, and
                    // earlier pages not yet known to be exhausted. An empty conversation ends the
                    // check before isloading is set.
                    if (view.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                        if (conversation.getAllMessages().size() == 0) {
                            return;
                        }
                        // 获取加载更多消息
                        isloading = true;
                        // The oldest message in memory anchors the DB request, so each page
                        // continues from where the previous one ended.
                        final EMMessage firstMsg = conversation.getAllMessages().get(0);
                        List<EMMessage> messages;
                        try {
                            messages = conversation.loadMoreMsgFromDB(
                                    firstMsg.getMsgId(), Urls.CHAT_PAGE);
                        } catch (Exception e1) {
                            return;
                        }
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException ignored) {
                        }

                        if (messages.size() != 0) {
                            // 刷新ui
                            if (messages.size() > 0) {
                                // Seeks to the last of the newly loaded rows, so the reader stays
                                // near the message that was at the top. Example: 20 loaded means
                                // row 19, directly above the old first row.
                                adapter.refreshSeekTo(messages.size() - 1);
                            }
                            // A page shorter than Urls.CHAT_PAGE means the DB has nothing older.
                            // Example: 7 returned for a page of 20 sets haveMoreData to false, and
                            // an empty result does the same below.
                            if (messages.size() != Urls.CHAT_PAGE) {
                                haveMoreData = false;
                            }
                        } else {
                            haveMoreData = false;
                        }

                        isloading = false;

                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }


    private void hideKeyboard(View view) {
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the message list view; it is null after onDestroy.
     */
    public ListView getListView() {
        return mListView;
    }

    /**
     * RESULT_OK results are told apart by requestCode. The ticket, helper, goods and news results
     * are matched only on resultCode, whatever request started the child. The checks are separate
     * ifs, so each resultCode reaches at most the branch with its own value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    Uri uri = data.getData();
                    sendPicByUri(uri);
                    break;

                case REQUEST_CODE_CAMERA:
                    // The camera wrote the photo into cameraFile through EXTRA_OUTPUT, so the
                    // result intent is not read; a missing file sends nothing.
                    if (cameraFile != null && cameraFile.exists()) {
                        sendImgMassage(new File(cameraFile.getAbsolutePath()));
                    }
                    break;

                case REQUEST_CODE_LOCAL:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        }
                    }
                    break;
                default:
                    break;
            }
        }else if (resultCode == Urls.CHAT_ADD_TICKET_RESULT) {
            TTicketInfoVO ticketVo = (TTicketInfoVO) data.getSerializableExtra("TTicketInfoVO");
            if (ticketVo != null) {
                recordTicket(mFixedPersonVO.getUserId(), ticketVo.getTicketId()
                        , ticketVo.getGuideTicketId(), conversation, this, mFixedPersonVO, ticketVo);
            }
        }
        if (resultCode == CHOOSE_EXPRRT) {
            if (data != null) {
                PersonHelperVO mPersonHelperVO = (PersonHelperVO) data.getSerializableExtra("mPerson");
                if (mPersonHelperVO != null) {
                    sendMBMassage(mPersonHelperVO);
                }
            }
        }
        if (resultCode == CHOOSE_ORDER) {
            // The chosen goods travel through the static SaveList holder, not the intent;
            // sendOrderMassage clears it once it has read the list.
            List<TGoodsCartEntity> mGoods = SaveList.getPushCommodity();
            if (mGoods != null && mGoods.size() > 0) {
                sendOrderMassage(mGoods);
            }
        }

        // MyCollectActivity and StoreActivity are both started with request code 200; a resultCode
        // of 200 with a CollectNewsVO under info sends it as a news card.
        if (resultCode == 200) {
            if (data != null) {
                CollectNewsVO vo = (CollectNewsVO) data.getSerializableExtra("info");
                if (vo != null) {
                    sendMassageCollect(vo);
                }
            }
        }
    }


    /**
     * Builds a text message whose body is a fixed label and whose attributes carry the news link,
     * news id, cover picture and tag 3. It adds the message to the conversation, clears the input,
     * sends it through the SDK, and refreshes the list when the send succeeds. Errors and progress
     * are ignored.
     */
    private void sendMassageCollect(final CollectNewsVO vo) {
        final EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mEMMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody("资讯推送");
        mEMMessage.addBody(txtBody);

        mEMMessage.setAttribute("url", "http://i.chatapp.example:8889/tNewsController.do?viewNewsContent&nid=" + vo.getNewsId());
        mEMMessage.setAttribute("nid", "" + vo.getNewsId());
        mEMMessage.setAttribute("coverPic", "" + vo.getCoverPic());
        mEMMessage.setAttribute("tag", "3");
        // setReceipt sets the receiving IM user; every outgoing message here goes to the current
        // peer.
        mEMMessage.setReceipt("" + mFixedPersonVO.getImUserName());
        conversation.addMessage(mEMMessage);
        et_comment.setText("");

        EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The refresh is posted to the UI thread because it touches the list view from an
                // SDK callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.refreshSelectLast();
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

    /**
     * Shows the help form in a titleless dialog with four inputs and three buttons. Each button
     * passes the same fields to getContent with a different helper type: 0, 2 or 1. The dialog is
     * kept in dialogs so getContent can dismiss it after a valid submit.
     */
    public void showDialogHelp() {
        View view = LayoutInflater.from(this).inflate(R.layout.chat_massage, null);
        dialogs = new Dialog(this, R.style.dialog);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogs.show();
        dialogs.getWindow().setContentView(view);
        TextView dialog_zhanjia = (TextView) view.findViewById(R.id.dialog_zhanjia);
        TextView dialog_chat_tongm = (TextView) view.findViewById(R.id.dialog_chat_tongm);
        TextView dialog_chat_darem = (TextView) view.findViewById(R.id.dialog_chat_darem);
        final EditText client_name = (EditText) view.findViewById(R.id.client_name);
        final EditText help_et1 = (EditText) view.findViewById(R.id.help_et1);
        final EditText help_et2 = (EditText) view.findViewById(R.id.help_et2);
        final EditText help_et3 = (EditText) view.findViewById(R.id.help_et3);

        dialog_zhanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContent(client_name, help_et1, help_et2, help_et3, "0");
            }
        });
        dialog_chat_tongm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContent(client_name, help_et1, help_et2, help_et3, "2");
            }
        });
        dialog_chat_darem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContent(client_name, help_et1, help_et2, help_et3, "1");
            }
        });
    }

    /**
     * Every field must be non-blank after trim, otherwise a toast asks for the full form. Example:
     * X, gift, tea, 100 give 亲，顾客昵称X,因为gift,要买tea,价格100左右，谢~. The fields are then cleared and
     * SpecialistActivity is started with this text, the helper type and the peer. Its chosen
     * helper comes back in onActivityResult and is sent by sendMBMassage.
     */
    private void getContent(final EditText client_name, final EditText help_et1, final EditText help_et2
            , final EditText help_et3, String type) {
        String nameText = client_name.getText().toString().trim();
        String reasonText = help_et1.getText().toString().trim();
        String productText = help_et2.getText().toString().trim();
        String priceText = help_et3.getText().toString().trim();
        if (!Utility.isEmpty(nameText) && !Utility.isEmpty(reasonText)
                && !Utility.isEmpty(productText) && !Utility.isEmpty(priceText)) {
            content = "亲，顾客昵称" + nameText + ",因为" + reasonText + ",要买" + productText + ",价格" + priceText + "左右，谢~";
            client_name.setText("");
            help_et1.setText("");
            help_et2.setText("");
            help_et3.setText("");
            Intent intent = new Intent(this, SpecialistActivity.class);
            intent.putExtra("helper_type", type);
            intent.putExtra("chatType", "0");
            intent.putExtra("content", content);
            intent.putExtra("mFixedPersonVO", mFixedPersonVO);
            startActivityForResult(intent, CHOOSE_EXPRRT);
            dialogs.dismiss();
        } else {
            showToast("请把求助信息填写完整，谢谢");
        }
    }

    /**
     * Visibility rules for the bottom area: at most one of the emoji pager and the more panel is
     * meant to be open. The shortcuts close the panel before they open another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_voice://语音
                expressionViewpager.setVisibility(View.GONE);
                mLinearLayout_chat.setVisibility(View.GONE);
                // check flips between the text input row and the press-to-talk bar; the emoji icon
                // is hidden in talk mode. The pager and the more panel are closed first in either
                // case.
                if (check) {
                    check = false;
                    mRelativeLayout_other.setVisibility(View.VISIBLE);
                    text_voice.setVisibility(View.GONE);
                    iv_brow.setVisibility(View.VISIBLE);
                } else {
                    check = true;
                    text_voice.setVisibility(View.VISIBLE);
                    mRelativeLayout_other.setVisibility(View.GONE);
                    iv_brow.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_brow://表情
                // isRooot flips the emoji pager. Opening it also closes the more panel and hides
                // the keyboard so the pager has the space.
                if (isRooot) {
                    isRooot = false;
                    expressionViewpager.setVisibility(View.GONE);
                    mLinearLayout_chat.setVisibility(View.GONE);

                } else {
                    isRooot = true;
                    expressionViewpager.setVisibility(View.VISIBLE);
                    mLinearLayout_chat.setVisibility(View.GONE);
                    hideKeyboard(v);
                }
                break;
            case R.id.et_comment://输入框
                expressionViewpager.setVisibility(View.GONE);
                break;
            case R.id.iv_choose://更多号箭头分开
                expressionViewpager.setVisibility(View.GONE);
                // isCheck flips the more panel; the emoji pager is always closed first.
                if (isCheck) {
                    isCheck = false;
                    mLinearLayout_chat.setVisibility(View.GONE);
                } else {
                    isCheck = true;
                    mLinearLayout_chat.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chat_photo://相册
                CallPhoto();
                mLinearLayout_chat.setVisibility(View.GONE);
                expressionViewpager.setVisibility(View.GONE);
                break;
            case R.id.chat_collect://收藏
                if (isCheck) {
                    isCheck = false;
                    mLinearLayout_chat.setVisibility(View.GONE);
                } else {
                    isCheck = true;
                    mLinearLayout_chat.setVisibility(View.VISIBLE);
                }
                mLinearLayout_chat.setVisibility(View.GONE);
                // Opens the collection list with collect set to "1" and the peer type; the chosen
                // item comes back as resultCode 200 with a CollectNewsVO.
                Intent intent = new Intent(this, MyCollectActivity.class);
                intent.putExtra("collect", "1");//跳转到收藏列表
                intent.putExtra("chatType", mFixedPersonVO.getType());//跳转到收藏列表
                startActivityForResult(intent, 200);
                break;
            case R.id.chat_shopping://货单
                if (isCheck) {
                    isCheck = false;
                    mLinearLayout_chat.setVisibility(View.GONE);
                } else {
                    isCheck = true;
                    mLinearLayout_chat.setVisibility(View.VISIBLE);
                }
                mLinearLayout_chat.setVisibility(View.GONE);
                // The peer's IM name, photo and display name are stored in preferences before the
                // goods screen opens. The goods selected there come back through SaveList when the
                // resultCode is CHOOSE_ORDER.
                PreferenceUtils.setPrefString(this, "im", mFixedPersonVO.getImUserName());
                PreferenceUtils.setPrefString(this, "photo", mFixedPersonVO.getPhoto());
                PreferenceUtils.setPrefString(this, "name", mFixedPersonVO.getName());
                intent = new Intent(this, ReplaceBuyActivity.class);
                intent.putExtra("type", "type");
                intent.putExtra("personType", mFixedPersonVO.getType());
                startActivityForResult(intent, CHOOSE_ORDER);
                break;
            case R.id.chat_store://店铺
                if (isCheck) {
                    isCheck = false;
                    mLinearLayout_chat.setVisibility(View.GONE);
                } else {
                    isCheck = true;
                    mLinearLayout_chat.setVisibility(View.VISIBLE);
                }
                mLinearLayout_chat.setVisibility(View.GONE);
                // The flag "1" and the peer's IM and display names are stored in preferences
                // before the store screen opens; its pick returns like the collection list, as
                // resultCode 200.
                PreferenceUtils.setPrefString(this, "1", "1");
                PreferenceUtils.setPrefString(this, "im", mFixedPersonVO.getImUserName());
                PreferenceUtils.setPrefString(this, "name", mFixedPersonVO.getName());
                intent = new Intent(this, StoreActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.chat_info://个人信息
                if (isCheck) {
                    isCheck = false;
                    mLinearLayout_chat.setVisibility(View.GONE);
                } else {
                    isCheck = true;
                    mLinearLayout_chat.setVisibility(View.VISIBLE);
                }
                mLinearLayout_chat.setVisibility(View.GONE);
                // The flag "1" and the peer's IM name and type are stored in preferences before
                // the peer's info screen opens; no result is expected.
                PreferenceUtils.setPrefString(this, "1", "1");
                PreferenceUtils.setPrefString(this, "im", mFixedPersonVO.getImUserName());
                PreferenceUtils.setPrefString(this, "preson_type", mFixedPersonVO.getType());
                intent = new Intent(this, InformationActivity.class);
                startActivity(intent, this);
                break;
            case R.id.chat_ticket://选择优惠券
                mLinearLayout_chat.setVisibility(View.GONE);
                expressionViewpager.setVisibility(View.GONE);
                intent = new Intent(this, DiscountCouponActivity.class);
                intent.putExtra("type", "chat");
                // The coupon picker is started in chat mode; its choice returns with the custom
                // resultCode Urls.CHAT_ADD_TICKET_RESULT.
                startActivityForResult(intent, Urls.CHAT_ADD_TICKET_REQUSET);
                break;
            case R.id.title_right_btn://专家求助
                showDialogHelp();
                break;
            case R.id.title_left_btn://返回
                // Before closing, all messages are marked read and, when this user's IM name is
                // known, the newest message time is reported; onBackPressed does the same.
                if (conversation != null) {
                    conversation.markAllMessagesAsRead();
                }
                if (!Utility.isEmpty(imUserName)) {
                    recordTime();
                }
                closeActivity();
                break;
        }
    }

    /**
     * Builds a 500 ms slide from one own-height above the view down to its resting place and keeps
     * it in mShowAction.
     */
    private void showAnimation() {
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but finishing does not stop this method, so the read
        // mark and time report still run; the steps match the title back button.
        super.onBackPressed();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        if (!Utility.isEmpty(imUserName)) {
            recordTime();
        }
    }

    /**
     * The camera permission is required before the camera/gallery chooser appears. On denial a
     * toast shows and the app's system settings page opens so the user can grant it.
     */
    public void CallPhoto() {
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionHandler() {
            @Override
            public void onGranted() {
                getphoto();
            }

            @Override
            public void onDenied() {
                showToast("开启该权限才能正常使用APP");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Adds an image message for the given file, addressed to the peer, to the conversation. It
     * then sets the adapter on the list again and scrolls to the end; with no adapter yet, only
     * the conversation changes.
     */
    public void sendImgMassage(final File filePath) {
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setChatType(EMMessage.ChatType.Chat);
        ImageMessageBody body = new ImageMessageBody(filePath);
        message.addBody(body);
        message.setReceipt("" + mFixedPersonVO.getImUserName());
        conversation.addMessage(message);
        if (adapter != null) {
            mListView.setAdapter(adapter);
            adapter.refreshSelectLast();
        }
    }

    /**
     * Sends one tagged text message (tag 1) per goods item, with the item's brand, name, price,
     * type, picture and id as attributes. It then posts one record of the whole batch with the
     * joined goods ids. size counts successful sends on the UI thread. Only the callback that
     * finds size equal to the last index does the wrap-up.
     */
    public void sendOrderMassage(final List<TGoodsCartEntity> mGoods) {
        final StringBuilder builder = new StringBuilder();
        final PushRecordVO vo = new PushRecordVO();
        // Empties the shared holder first so returning to this screen does not send the same
        // selection again.
        SaveList.setPushCommodity(null);
        size = 0;
        mLinearLayout_chat.setVisibility(View.GONE);
        for (int i = 0; i < mGoods.size(); i++) {
            final EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            mEMMessage.setAttribute("brandName", "" + mGoods.get(i).getBrandName());
            mEMMessage.setAttribute("title", "" + mGoods.get(i).getGoodsName());
            mEMMessage.setAttribute("price", "" + mGoods.get(i).getCurrentPrice());
            mEMMessage.setAttribute("goodsType", "" + mGoods.get(i).getGoodsType());
            // Backslashes in the picture path are turned into forward slashes before it is stored
            // as picOne.
            mEMMessage.setAttribute("picOne", "" + mGoods.get(i).getPicOne().replace("\\", "/"));
            mEMMessage.setAttribute("goodsId", "" + mGoods.get(i).getGoodsId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            mEMMessage.setReceipt("" + mFixedPersonVO.getImUserName());
            // Builds a comma-led id list: ids 7 and 9 give ,7,9, and the first comma is removed
            // below to give 7,9.
            builder.append("," + mGoods.get(i).getGoodsId());
            conversation.addMessage(mEMMessage);
            EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The post-increment compares first: with 3 goods the callbacks see 0,
                            // 1 and 2, and only the one seeing 2 refreshes the list, closes the
                            // three goods-flow screens and broadcasts com.chat.NewMessage.
                            if (mGoods.size() - 1 == size++) {
                                if (adapter != null) {
                                    adapter.refreshSelectLast();
                                }
                                MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                                MyApplication.activityTaskManager.removeActivity("ReplaceBuyActivity");
                                MyApplication.activityTaskManager.removeActivity("CreateBeforehandOrderActivity");
                                Intent intent = new Intent();
                                intent.setAction("com.chat.NewMessage");
                                sendBroadcast(intent);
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

        vo.setTouserid(mFixedPersonVO.getUserId());
        vo.setImUserName(mFixedPersonVO.getImUserName());
        vo.setName(mFixedPersonVO.getName());
        // Guards the empty case, where the list has no leading comma to delete.
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        // The peer's user id, IM name and name are serialized with Gson and passed to recordOrder
        // together with the id list.
        recordOrder("", new Gson().toJson(vo), builder.toString(), null, null, "", null);
        et_comment.setText("");
    }

    /**
     * Builds a helper card as a text message tagged 4, carrying the chosen helper's name, hobby,
     * user id, photo and type. It adds the card to the conversation, closes the more panel and
     * refreshes the list.
     */
    public void sendMBMassage(final PersonHelperVO mPerson) {
        final EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody("名片推送");
        emMessage.setAttribute("name", "" + mPerson.getName());
        emMessage.setAttribute("sign", "" + mPerson.getSpeHobby());
        emMessage.setAttribute("userid", "" + mPerson.getUserId());
        emMessage.setAttribute("photo", "" + mPerson.getPhoto());
        emMessage.setAttribute("type", "" + mPerson.getType());
        emMessage.setAttribute("tag", "4");
        emMessage.addBody(txtBody);
        emMessage.setReceipt("" + mFixedPersonVO.getImUserName());
        conversation.addMessage(emMessage);
        mLinearLayout_chat.setVisibility(View.GONE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.refreshSelectLast();
                }
            }
        });
    }

    /**
     * Adds a plain text message for the peer to the conversation, clears the input box and scrolls
     * the list to the new last row.
     */
    public void sendMassage(String content) {
        final EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mEMMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody(content);
        mEMMessage.addBody(txtBody);
        mEMMessage.setReceipt("" + mFixedPersonVO.getImUserName());
        conversation.addMessage(mEMMessage);
        et_comment.setText("");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.refreshSelectLast();
                }
            }
        });
    }

    /**
     * 发送语音消息
     *
     * @param filePath     文件路径
     * @param fileName     文件名称
     * @param length       时长
     * @param isResend     是否重发
     */
    private void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        final File file = new File(filePath);
        // A missing recording file adds nothing and shows nothing.
        if (file.exists()) {
            try {
                // 创建一个语音消息
                final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setReceipt("" + mFixedPersonVO.getImUserName());
                // length is the recorder's duration passed as text; a value that does not parse
                // throws, lands in the catch below and adds nothing.
                int len = Integer.parseInt(length);
                VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
                message.addBody(body);
                if (isRobot) {
                    // 设置消息为机器人消息
                    message.setAttribute("em_robot_message", true);
                }
                conversation.addMessage(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.refreshSelectLast();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择拍照或相册
     */
    private void getphoto() {
        // Chooser dialog for camera, gallery or cancel; both picks dismiss it before their result
        // comes back in onActivityResult.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_camera, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);

        TextView camera = (TextView) layout.findViewById(R.id.camera);
        TextView photo = (TextView) layout.findViewById(R.id.photo);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicFromCamera();
                dialog.dismiss();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicFromLocal();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 拍照
     */
    public void selectPicFromCamera() {
        // Without external storage there is nowhere to put the photo, so the camera is not
        // started.
        if (!CommonUtils.isExitsSdcard()) {
            showToast("SD卡不存在，不能拍照！");
            return;
        }

        // Named by the current time in milliseconds at the external storage root; the field keeps
        // the file so onActivityResult can find it after the camera returns.
        cameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                cameraFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * 从图库获取照片
     */
    public void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a GET_CONTENT request limited to images is used; from API 19 on, a pick
        // from the external images provider. Both return a Uri that sendPicByUri resolves.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 发送图片
     */
    private void sendPicByUri(Uri selectedImage) {
        // Resolves a picked Uri to a file path through the media DATA column. When the query gives
        // no cursor, the Uri's own path is tried as a file. In either case a missing result shows
        // a centred not-found toast and sends nothing.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String st8 = "找不到图片";
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // A null path and the literal text null are both treated as not found.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImgMassage(new File(picturePath));
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImgMassage(new File(file.getAbsolutePath()));
        }

    }

    @Override
    public void onPause() {
        // Leaving the screen releases the wake lock, stops any voice that is playing and discards
        // a recording in progress. Errors from the recorder are swallowed so the pause always
        // completes.
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 监听语音权限
     */
    private void getListenPer() {
        // The grant callback does nothing on purpose of this flow; on denial the app's system
        // settings page opens and a toast asks for the permission.
        requestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionHandler() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                showToast("开启该权限才能正常使用APP");
            }
        });
    }

    /**
     * 监听语音
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The audio permission request runs on every touch event of the button, moves
            // included, before the action is handled.
            getListenPer();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!CommonUtils.isExitsSdcard()) {
                        String st4 = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        showToast(st4);
                        return false;
                    }

                    try {
                        // The pressed state and wake lock mark the hold; a voice that is playing
                        // is stopped before recording starts, and the hint is reset to
                        // move-up-to-cancel.
                        v.setPressed(true);
                        wakeLock.acquire();
                        if (VoicePlayClickListener.isPlaying)
                            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceRecorder.startRecording(null, "", getApplicationContext());
                    } catch (Exception e) {
                        // Any failure while starting rolls back the pressed state, wake lock,
                        // recorder and overlay, so the next press starts clean.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        showToast("录音失败，请重试！");
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // Y is relative to the button, so a negative value means the finger is above
                    // its top edge; the hint then switches to release-to-cancel on a highlighted
                    // background.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // The same test as during the move decides the outcome: released above the
                    // button discards, released on or below it stops the recording and tries to
                    // send.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        String st1 = getResources().getString(R.string.Recording_without_permission);
                        String st2 = getResources().getString(R.string.The_recording_time_is_too_short);
                        String st3 = getResources().getString(R.string.send_failure_please);
                        try {
                            int length = voiceRecorder.stopRecoding();
                            // A positive length is sent as the voice duration. The value -1011
                            // shows the recording-without-permission text, and any other value
                            // shows the too-short text. An exception shows the send-failure text.
                            if (length > 0) {
                                sendVoice(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(""),
                                        Integer.toString(length), false);
                            } else if (length == -1011) {
                                Toast.makeText(ChatActivity.this, st1, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChatActivity.this, st2, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ChatActivity.this, st3, Toast.LENGTH_SHORT).show();
                        }

                    }
                    return true;
                default:
                    // Other actions, such as a cancelled gesture, hide the overlay and discard any
                    // recording.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

    /**
     * 初始化录音动画图片和表情页
     */
    private void setListEMJ() {

        // Loads the 14 mic animation frames used by MyHandler. It then builds two emoji pages:
        // page one holds ee_35 down to ee_15 (21 names), page two ee_14 down to ee_1 (14 names).
        // Each page is a grid inside the shared ViewPager.
        int i;
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.ease_record_animate_01),
                getResources().getDrawable(R.mipmap.ease_record_animate_02),
                getResources().getDrawable(R.mipmap.ease_record_animate_03),
                getResources().getDrawable(R.mipmap.ease_record_animate_04),
                getResources().getDrawable(R.mipmap.ease_record_animate_05),
                getResources().getDrawable(R.mipmap.ease_record_animate_06),
                getResources().getDrawable(R.mipmap.ease_record_animate_07),
                getResources().getDrawable(R.mipmap.ease_record_animate_08),
                getResources().getDrawable(R.mipmap.ease_record_animate_09),
                getResources().getDrawable(R.mipmap.ease_record_animate_10),
                getResources().getDrawable(R.mipmap.ease_record_animate_11),
                getResources().getDrawable(R.mipmap.ease_record_animate_12),
                getResources().getDrawable(R.mipmap.ease_record_animate_13),
                getResources().getDrawable(R.mipmap.ease_record_animate_14),};

        // 第一页表情名 ee_35--ee_15
        for (i = 35; i >= 15; i--) {
            String filename = "ee_" + i;
            resList.add(filename);

        }

        // 第二页表情名 ee_14--ee_1
        for (i = 14; i >= 1; i--) {
            String filename = "ee_" + i;
            resList1.add(filename);

        }
        views = new ArrayList<View>();
        View gv1 = View.inflate(this, R.layout.expression_gridview, null);
        GridView mGridView = (GridView) gv1.findViewById(R.id.mGridview_emj);
        View gv2 = View.inflate(this, R.layout.expression_gridview, null);
        GridView mGridView2 = (GridView) gv2.findViewById(R.id.mGridview_emj);
        // The field is reassigned for the second page, so it ends up holding page two's adapter;
        // each grid keeps its own adapter.
        expressionAdapter = new ExpressionAdapter(this, resList);
        mGridView.setAdapter(expressionAdapter);
        expressionAdapter = new ExpressionAdapter(this, resList1);
        mGridView2.setAdapter(expressionAdapter);
        views.add(gv1);
        views.add(gv2);

        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(views);
        expressionViewpager.setAdapter(mPagerAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tile's name, for example ee_20, is read as a public static String
                // field of SmileUtils by reflection. That value is converted to spannable smiley
                // text and appended to the input. A name with no such field is ignored.
                String filename = resList.get(position);
                try {
                    Class<?> clz = Class.forName("com.renbetix.stewardguide.utils.SmileUtils");
                    Field field = clz.getField(filename);
                    et_comment.append(SmileUtils.getSmiledText(ChatActivity.this, (String) field.get(null)));
                } catch (Exception e) {
                }
            }
        });

        mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup for the second page, indexing resList1 instead.
                String filename = resList1.get(position);
                try {
                    Class<?> clz = Class.forName("com.renbetix.stewardguide.utils.SmileUtils");
                    Field field = clz.getField(filename);
                    et_comment.append(SmileUtils.getSmiledText(ChatActivity.this, (String) field.get(null)));
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Pictures that other screens left in SaveList are sent when this screen comes back, skipping
     * entries without a source path. The holder is then emptied so they are not sent twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<ImageVO> list = SaveList.getAddPic();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ImageVO vo = list.get(i);
                if (!Utility.isEmpty(vo.getSourcePath())) {
                    sendImgMassage(new File(vo.getSourcePath()));
                }
            }
            list.clear();
        }
        SaveList.setAddPic(null);
    }

    /**
     * Unregisters both receivers and the connection listener added in onCreate, then clears the
     * references to the conversation, list data, adapter and list view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        unregisterReceiver(refreshReceiver);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        msgReceiver = null;
        refreshReceiver = null;
        conversation = null;
        data = null;
        adapter = null;
        mListView = null;
    }

    /**
     * 新消息广播接收者
     */
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {

        /**
         * The broadcast is aborted before any check, so lower-priority receivers never get it
         * while this screen is registered. The message is looked up by id and added only when it
         * came from the current peer; messages from anyone else are just consumed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 记得把广播给终结掉
            abortBroadcast();
            String msgId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
            if (mFixedPersonVO.getImUserName().equals(message.getFrom())) {
                conversation.addMessage(message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.refreshSelectLast();
                        }
                    }
                });
            }
        }
    }


    /**
     * Logs in to the SDK with the stored IM name and password, and does nothing if either is
     * empty. On success, local groups and conversations are loaded on the UI thread before
     * loadHistoryChat shows this peer's messages. Errors are only logged.
     */
    public void getLogin() {
        String imUserName = PreferenceUtils.getPrefString(this, "imUserName", "");
        String imUserPwd = PreferenceUtils.getPrefString(this, "imUserPwd", "");
        if (!Utility.isEmpty(imUserName) && !Utility.isEmpty(imUserPwd)) {
            Log.i("TAG", "imUserName = " + imUserName);
            EMChatManager.getInstance().login(imUserName,// 用户账号
                    imUserPwd, // 密码
                    new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // ** manually load all local groups and
                                    // conversations
                                    EMGroupManager.getInstance().loadAllGroups();
                                    EMChatManager.getInstance().loadAllConversations();

                                    Log.i("TAG", "登陆成功");
                                    loadHistoryChat();

                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String msg) {
                            Log.d(Const.TAG, "登录环信服务器失败~~~+s=" + msg);
                        }
                    });
        }
    }

    /**
     * Posts the peer's IM name and a message time in milliseconds to the server; the response is
     * passed only to the base handler.
     */
    private void recordCHatTime(String toImUserName, long time) {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("toImUserName", toImUserName);
        params.put("chatTime", "" + time);
        HttpUtils.post("http://i.chatapp.example:8889/tPersonController.do?saveNestConcat", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        });
    }

    /**
     * On disconnect, while first is still true, it asks the server about the login state through
     * placeLogin on the UI thread; connects are ignored.
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAG", "环信登陆失败错误码：" + error);
                    if (first) {
                        placeLogin();
                    }
                }
            });
        }
    }

}
