/*
 * Renders an Easemob chat conversation into a ListView, one row per EMMessage, and wires each
 * row's taps and long presses. Every row inflates the same layout, which holds every bubble kind:
 * text, image, voice, contact card, goods or order, logistics, news, voucher and recall notice.
 * getView hides the per-kind containers, then shows the one chosen by message type, the "tag"
 * string attribute and the direction. While a row is bound, its holder sits in the shared field
 * vh, which most helpers read instead of taking a parameter. Any status other than SUCCESS, FAIL
 * or INPROGRESS makes the binding send the message, and the send callback redraws the list.
 * refreshSelectLast and refreshSeekTo queue a list reload and then a scroll on MyHandler, in that
 * order.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.PopuWindowShortCut;
import com.renbetix.stewardguide.activity.ChatActivity;
import com.renbetix.stewardguide.activity.ClinetDetailsActivity;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.ReplaceBuyOrderDetailActivity;
import com.renbetix.stewardguide.activity.ShowBigImage;
import com.renbetix.stewardguide.activity.SpecialistDetailsActivity;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.chatEM.VoicePlayClickListener;
import com.renbetix.stewardguide.task.LoadImageTask;
import com.renbetix.stewardguide.utils.ImageCache;
import com.renbetix.stewardguide.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.SmileUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for a ChatActivity. The constructor casts its Context to that class, so it can only be
 * built from that activity. Its rows depend on the contact held in mPersonVO and on the current
 * user's avatar URL read from preferences.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * What-codes handled by MyHandler. Callers always queue REFRESH_LIST before SELECT_LAST or
     * SEEK_TO, so the scroll runs against the reloaded list size.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Passed to showImageView as the remote directory when a sent image's local file is missing.
     * From there it reaches ShowBigImage as "remotepath", or LoadImageTask on a cache miss.
     */
    public static final String IMAGE_DIR = "chat/image/";

    private ChatActivity activity;
    /**
     * Looked up by the contact's IM user name. refreshList reloads the row list from it, and
     * getView queries it once per bound message.
     */
    public EMConversation conversation;
    /**
     * Backs getCount and getItem. It starts as the caller's list. refreshList replaces it with
     * conversation.getAllMessages(), and setData replaces it with whatever list is passed.
     */
    private List<EMMessage> messages = null;
    /**
     * One Intent field reused by every click listener and by figureDetail. Each handler overwrites
     * it before starting an activity.
     */
    private Intent intent = null;
    private MyHandler myHandler;
    /**
     * Recreated on every long press that reaches creatPopuWindow. Only the latest popup is kept
     * here.
     */
    private PopuWindowShortCut popuWindowShortCut;

    /**
     * Static so queued messages reference the activity only weakly. handleMessage drops a message
     * once the activity has been collected. The adapter reference is strong.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<ChatActivity> mActivity;
        private ChatAdapter mAdapter;

        public MyHandler(ChatActivity activity, ChatAdapter adapter) {
            mActivity = new WeakReference<ChatActivity>(activity);
            this.mAdapter = adapter;
        }

        /**
         * Points the adapter at the conversation's full message list, walks every index through
         * getMessage, and redraws. The messages returned by the loop are discarded, so only the
         * calls themselves matter.
         */
        private void refreshList() {

            mAdapter.messages = mAdapter.conversation.getAllMessages();

            int count = mAdapter.messages.size();
            for (int i = 0; i < count; i++) {
                // 逐条加载会话中的消息
                mAdapter.conversation.getMessage(i);
            }
            // Needed after replacing the list so the ListView calls getCount and getView again
            // with the new size.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected. Every queued refresh or scroll is then
            // ignored.
            ChatActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLER_MESSAGE_REFRESH_LIST:
                        refreshList();
                        break;
                    case HANDLER_MESSAGE_SELECT_LAST:
                        if (activity instanceof ChatActivity) {
                            ListView listView = activity.getListView();
                            // Guards an empty or missing list, where size() - 1 would be -1.
                            // Example: with 5 messages the list selects index 4.
                            if (mAdapter.messages != null && mAdapter.messages.size() > 0) {
                                listView.setSelection(mAdapter.messages.size() - 1);
                            }
                        }
                        break;
                    case HANDLER_MESSAGE_SEEK_TO:
                        // The row index that refreshSeekTo put into arg1.
                        int position = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            ListView listView = activity.getListView();
                            listView.setSelection(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Public alias of the list given to the constructor. Neither refreshList nor setData updates
     * it, so after either runs it can refer to a different list than messages.
     */
    public List<EMMessage> mdata = null;

    /**
     * 构造方法
     *
     * @param context  this
     * @param messages 列表
     */
    public ChatAdapter(Context context, List<EMMessage> messages, FixedPersonVO mPersonVO) {
        // Throws ClassCastException if the context is not a ChatActivity.
        this.activity = (ChatActivity) context;
        // mPersonVO must be non-null here. Its IM user name selects which conversation refreshList
        // reloads from.
        this.conversation = EMChatManager.getInstance().getConversation(mPersonVO.getImUserName());
        this.mdata = messages;
        this.messages = new ArrayList<EMMessage>();
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes to
        // that list appear after the next notifyDataSetChanged.
        this.messages = messages;
        this.mPersonVO = mPersonVO;
        // The current user's avatar URL under the preference key "user_icon". An empty value makes
        // showHeadPhoto fall back to the R.mipmap.head drawable for sent rows.
        path = PreferenceUtils.getPrefString(context, "user_icon", "");
        // Handler's no-argument constructor binds to the constructing thread's Looper. The adapter
        // must therefore be built on a thread that has one, normally the UI thread that owns the
        // ListView.
        myHandler = new MyHandler(activity, this);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Both messages go to the same handler queue and run in FIFO order. The reload therefore
     * finishes before the selection reads messages.size().
     */
    public void refreshSelectLast() {
        myHandler.sendMessage(myHandler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        myHandler.sendMessage(myHandler.obtainMessage(HANDLER_MESSAGE_SELECT_LAST));
        Log.i("TAG", "refreshSelectLast()");
    }

    /**
     * Same ordering as refreshSelectLast, but it scrolls to the caller's index, carried in arg1,
     * instead of the last row.
     */
    public void refreshSeekTo(int position) {
        myHandler.sendMessage(myHandler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = myHandler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        msg.arg1 = position;
        myHandler.sendMessage(msg);
    }

    @Override
    public EMMessage getItem(int position) {
        // Out-of-range indexes at or past the end return null. Negative indexes are not checked
        // and reach List.get.
        if ((messages != null) && (position < messages.size())) {
            return messages.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so ids are not stable across a reload that inserts messages.
        return position;
    }

    /**
     * Current user's avatar URL, read once in the constructor and used by showHeadPhoto for type
     * "0".
     */
    private String path;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getView dereferences this message below for its time, so position must be a valid row.
        EMMessage mEMMessage = getItem(position);

        // The holder is created only when the ListView has no recycled view. Otherwise the holder
        // stored in the view's tag is reused and every visibility must be reset explicitly.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_chat, null);
            //显示信息的属性
            vh.text_center_time = (TextView) convertView.findViewById(R.id.text_center_time);
            vh.mRelativeLayout_text_left = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_txt_left);
            vh.img_left_chat = (CircleImageView) convertView.findViewById(R.id.img_left_chat);
            vh.text_left_massage = (TextView) convertView.findViewById(R.id.text_left_massage);
            vh.mRelativeLayout_text = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_text);
            vh.img_right_chat = (CircleImageView) convertView.findViewById(R.id.img_right_chat);
            vh.text_right_massage = (TextView) convertView.findViewById(R.id.text_right_massage);
            vh.mProgressBar_right = (ProgressBar) convertView.findViewById(R.id.mProgressBar_right);
            vh.text_stat_massage = (TextView) convertView.findViewById(R.id.text_stat_massage);
            vh.img_right_massage = (ImageView) convertView.findViewById(R.id.img_right_massage);
            vh.img_left_massage = (ImageView) convertView.findViewById(R.id.img_left_massage);
            vh.img_voice_massage = (ImageView) convertView.findViewById(R.id.voice_left);
            vh.voic_stats_right = (TextView) convertView.findViewById(R.id.text_size);
            vh.voice_right = (ImageView) convertView.findViewById(R.id.voice_right);
            vh.tv_length_right = (TextView) convertView.findViewById(R.id.text_sizes);
            //名片消息
            vh.img_icon = (CircleImageView) convertView.findViewById(R.id.img_icon);
            vh.img_icon_photo = (CircleImageView) convertView.findViewById(R.id.img_icon_photo);
            vh.text_name = (TextView) convertView.findViewById(R.id.text_name);
            vh.text_title = (TextView) convertView.findViewById(R.id.text_title_chat);
            vh.mRelativeLayout_phone = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_phone);
            vh.title_zj = (TextView) convertView.findViewById(R.id.title_zj);
            //name card massage
            vh.mb_stats = (TextView) convertView.findViewById(R.id.mb_stats);
            vh.mb_pb = (ProgressBar) convertView.findViewById(R.id.mb_pb);
            vh.img_left = (CircleImageView) convertView.findViewById(R.id.img_left);
            vh.text_name_left = (TextView) convertView.findViewById(R.id.text_name_left);
            vh.text_title_left = (TextView) convertView.findViewById(R.id.text_title_left);
            vh.mRelativeLayout_phone_left = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_phone_left);
            // Bound to R.id.title_zj, the same id as title_zj, so title_dr and title_zj refer to
            // one TextView.
            vh.title_dr = (TextView) convertView.findViewById(R.id.title_zj);
            vh.img_left_mp = (CircleImageView) convertView.findViewById(R.id.img_left_mp);
            // ******************** 商品消息 *********************************

            vh.mRelativeLayout_order = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_order);
            //name
            vh.img_order_left = (CircleImageView) convertView.findViewById(R.id.img_order_left);
            vh.img_order_photo = (ImageView) convertView.findViewById(R.id.img_order_photo);
            vh.text_order_title = (TextView) convertView.findViewById(R.id.text_order_title);
            vh.text_order_content = (TextView) convertView.findViewById(R.id.text_order_content);
            vh.text_order_price = (TextView) convertView.findViewById(R.id.text_order_price);
            vh.text_lift = (TextView) convertView.findViewById(R.id.text_lift);

            //right  order
            vh.mRelativeLayout_order_right = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_order_right);
            vh.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
            vh.img_order_right = (CircleImageView) convertView.findViewById(R.id.img_order_right);
            vh.order_photo = (ImageView) convertView.findViewById(R.id.order_photo);
            vh.order_title = (TextView) convertView.findViewById(R.id.order_title);
            vh.order_content = (TextView) convertView.findViewById(R.id.order_content);
            vh.order_price = (TextView) convertView.findViewById(R.id.order_price);
            vh.text_right = (TextView) convertView.findViewById(R.id.text_right);
            vh.order_pb = (ProgressBar) convertView.findViewById(R.id.order_pb);
            vh.order_stats = (TextView) convertView.findViewById(R.id.order_stats);
            //   **************************** 物流  ********************
            vh.mLinearLayout_wuliu = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_wuliu);
            vh.text_wul_left = (TextView) convertView.findViewById(R.id.text_wul_left);
            vh.text_wl_name = (TextView) convertView.findViewById(R.id.text_wl_name);
            vh.text_order_id = (TextView) convertView.findViewById(R.id.text_order_id);
            vh.text_time_wl = (TextView) convertView.findViewById(R.id.text_time_wl);
            vh.text_address = (TextView) convertView.findViewById(R.id.text_address);
            vh.btn_order_pay = (TextView) convertView.findViewById(R.id.btn_order_pay);
            //   ************  资讯  **********************
            vh.mRelativeLayout_zx_right = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_zx_right);
            vh.icon_zx = (CircleImageView) convertView.findViewById(R.id.icon_zx);
            vh.img_zx_right = (ImageView) convertView.findViewById(R.id.img_zx_right);
            vh.pb_zx = (ProgressBar) convertView.findViewById(R.id.pb_zx);
            vh.text_zx_stats = (TextView) convertView.findViewById(R.id.text_zx_stats);

            vh.linearLayout6 = (LinearLayout) convertView.findViewById(R.id.linearLayout6);
            //left
            vh.mRelativeLayout_zx_left = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_zx_left);
            vh.icon_zx_left = (CircleImageView) convertView.findViewById(R.id.icon_zx_left);
            vh.img_zx_left = (ImageView) convertView.findViewById(R.id.img_zx_left);
            vh.pb_zx_left = (ProgressBar) convertView.findViewById(R.id.pb_zx_left);
            vh.text_stats_left = (TextView) convertView.findViewById(R.id.text_stats_left);

            vh.mLinearLayout_zx = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_zx);

            //撤销
            vh.text_repeal = (TextView) convertView.findViewById(R.id.text_repeal);
            //代金券
            vh.mRelativeLayout_ticket_right = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout_ticket_right);
            vh.money_right = (TextView) convertView.findViewById(R.id.money_right);
            vh.condition_right = (TextView) convertView.findViewById(R.id.condition_right);
            vh.time_right = (TextView) convertView.findViewById(R.id.time_right);
            vh.text_ticket_stats = (TextView) convertView.findViewById(R.id.text_ticket_stats);
            vh.icon_ticket = (CircleImageView) convertView.findViewById(R.id.icon_ticket);
            vh.pb_ticket = (ProgressBar) convertView.findViewById(R.id.pb_ticket);
            vh.text_ticket_stats = (TextView) convertView.findViewById(R.id.text_ticket_stats);
            convertView.setTag(vh);
        }
        // Stores this row's holder in the shared field. Helpers that read vh instead of a
        // parameter draw into this row only while this getView call is running.
        vh = (ViewHolder) convertView.getTag();
        // show the time unless this message is close enough to the previous one
        if (position == 0) {
            vh.text_center_time.setText(DateUtils.getTimestampString(new Date(mEMMessage.getMsgTime())));
            vh.text_center_time.setVisibility(View.VISIBLE);
        } else {
            EMMessage prevMessage = getItem(position - 1);
            if (prevMessage != null && DateUtils.isCloseEnough(mEMMessage.getMsgTime(), prevMessage.getMsgTime())) {
                vh.text_center_time.setVisibility(View.GONE);
            } else {
                vh.text_center_time.setText(DateUtils.getTimestampString(new Date(mEMMessage.getMsgTime())));
                vh.text_center_time.setVisibility(View.VISIBLE);
            }
        }
        // Looks the row's message up again in the conversation by id with the flag true. The
        // returned message is not used.
        conversation.getMessage(mEMMessage.getMsgId(), true);
        // Only IMAGE, TXT and VOICE are drawn. Any other type gets just the time header and
        // listeners, and its container visibilities stay as the recycled view left them.
        switch (mEMMessage.getType()) {
            case IMAGE:
                // Must run before showPic, which switches the text containers back on for its
                // side.
                GoneView();
                showPic(mEMMessage);
                break;
            case TXT:
                // GoneView only hides containers, so the voice and image views inside the text
                // containers are hidden here for every text-type row.
                vh.voice_right.setVisibility(View.GONE);
                vh.tv_length_right.setVisibility(View.GONE);
                vh.img_voice_massage.setVisibility(View.GONE);
                vh.voic_stats_right.setVisibility(View.GONE);
                vh.img_right_massage.setVisibility(View.GONE);
                vh.img_left_massage.setVisibility(View.GONE);
                GoneView();
                // The "tag" attribute picks the layout: "5" logistics, "1" or "2" goods or order,
                // "4" contact card, "3" news, "6" voucher. Any other value, including empty and
                // "cmd", is drawn as plain text.
                String tag = mEMMessage.getStringAttribute("tag", "");
                if (tag.equals("5")) {
                    sendViewWUliuTab(vh, mEMMessage);
                } else if (tag.equals("1") || tag.equals("2")) {
                    sendOrderPrudectViewTab(vh, mEMMessage);
                } else if (tag.equals("4")) {
                    // 名片
                    sendMbViewTab(vh, mEMMessage);
                } else if (tag.equals("3")) {
                    sendMassageZx(mEMMessage);
                } else if (tag.equals("6")) {
                    sendTicket(mEMMessage);
                } else {
                    sendTxtMassageTag(vh, mEMMessage);
                }
                break;
            case VOICE:
                vh.text_right_massage.setVisibility(View.GONE);
                vh.text_left_massage.setVisibility(View.GONE);
                vh.img_right_massage.setVisibility(View.GONE);
                vh.img_left_massage.setVisibility(View.GONE);
                GoneView();
                // Sent voice goes on the right with a progress bar and status text. Received voice
                // goes on the left with nulls for both, which handVoiceMessage only touches for
                // sent messages.
                if (mEMMessage.direct == EMMessage.Direct.SEND) {
                    vh.mRelativeLayout_text.setVisibility(View.VISIBLE);
                    vh.mRelativeLayout_text_left.setVisibility(View.GONE);
                    vh.voice_right.setVisibility(View.VISIBLE);
                    vh.tv_length_right.setVisibility(View.VISIBLE);
                    vh.voic_stats_right.setVisibility(View.GONE);
                    vh.img_voice_massage.setVisibility(View.GONE);
                    handVoiceMessage(mEMMessage, vh.tv_length_right, vh.voice_right, vh.mProgressBar_right, vh.text_stat_massage);
                    showHeadPhoto("0", vh.img_right_chat, vh.img_left_chat);
                } else {

                    showHeadPhoto("1", vh.img_right_chat, vh.img_left_chat);
                    vh.mRelativeLayout_text.setVisibility(View.GONE);
                    vh.mRelativeLayout_text_left.setVisibility(View.VISIBLE);
                    vh.img_voice_massage.setVisibility(View.VISIBLE);
                    vh.voic_stats_right.setVisibility(View.VISIBLE);
                    vh.voice_right.setVisibility(View.GONE);
                    vh.tv_length_right.setVisibility(View.GONE);
                    handVoiceMessage(mEMMessage, vh.voic_stats_right, vh.img_voice_massage, null, null);
                    // For received voice, registers a download callback that redraws the list when
                    // the file arrives.
                    showDownloadVoiceProgress(mEMMessage, vh);
                }
                break;
            default:
                break;
        }
        ViewAllClickListener(vh, mEMMessage);
        return convertView;
    }

    /**
     * Type "0" puts the user's avatar on the right view and type "1" the contact's photo on the
     * left view; other values do nothing. Only the view for the given type is touched, so the
     * other argument may be null, as sendTicket passes.
     */
    private void showHeadPhoto(String type, CircleImageView img_right_chat, CircleImageView img_left_chat) {
        if (type.equals("0")) {
            if (!Utility.isEmpty(path)) {
                ImageLoader.getInstance().displayImage(path, img_right_chat);
            } else {
                img_right_chat.setImageResource(R.mipmap.head);
            }
        } else if (type.equals("1")) {
            if (mPersonVO != null && !Utility.isEmpty(mPersonVO.getPhoto())) {
                ImageLoader.getInstance().displayImage(mPersonVO.getPhoto(), img_left_chat);
            } else {
                img_left_chat.setImageResource(R.mipmap.head);
            }
        }
    }

    /**
     * Draws an image message. Sent images take the right bubble with a send status. Received
     * images take the left bubble, or wait for their download while INPROGRESS.
     */
    private void showPic(EMMessage mEMMessage) {
        // 图片消息
        ImageMessageBody imgBody = (ImageMessageBody) mEMMessage.getBody();
        String filePath = imgBody.getLocalUrl();
        vh.text_right_massage.setVisibility(View.GONE);
        vh.voice_right.setVisibility(View.GONE);
        vh.tv_length_right.setVisibility(View.GONE);
        vh.text_left_massage.setVisibility(View.GONE);
        vh.img_voice_massage.setVisibility(View.GONE);
        vh.voic_stats_right.setVisibility(View.GONE);

        if (mEMMessage.direct == EMMessage.Direct.SEND) {
            vh.mRelativeLayout_text.setVisibility(View.VISIBLE);
            vh.mRelativeLayout_text_left.setVisibility(View.GONE);
            vh.img_right_massage.setVisibility(View.VISIBLE);
            vh.img_left_massage.setVisibility(View.GONE);
            // Both branches derive the thumbnail from the local path. Only the remote directory
            // differs: null when the full-size file exists locally, IMAGE_DIR when it does not.
            if (filePath != null && new File(filePath).exists()) {
                showImageView(ImageUtils.getThumbnailImagePath(filePath), vh.img_right_massage, filePath, null, mEMMessage);
            } else {
                showImageView(ImageUtils.getThumbnailImagePath(filePath), vh.img_right_massage, filePath, IMAGE_DIR,
                        mEMMessage);
            }
            // Drives the right-side progress bar and status text from the send status, and starts
            // the send when the status is none of SUCCESS, FAIL or INPROGRESS.
            handleImgMessage(mEMMessage, vh.text_stat_massage, vh.mProgressBar_right, vh);
            showHeadPhoto("0", vh.img_right_chat, vh.img_left_chat);
        } else {

            showHeadPhoto("1", vh.img_right_chat, vh.img_left_chat);

            if (!TextUtils.isEmpty(mPersonVO.getPhoto()) && !"null".equals(mPersonVO.getPhoto())) {
                ImageLoader.getInstance().displayImage(mPersonVO.getPhoto(), vh.img_left_chat);
            }
            vh.mRelativeLayout_text.setVisibility(View.GONE);
            vh.mRelativeLayout_text_left.setVisibility(View.VISIBLE);
            vh.img_left_massage.setVisibility(View.VISIBLE);
            vh.img_right_massage.setVisibility(View.GONE);


            // While the download is in progress, only a redraw-on-success callback is registered.
            // The image view keeps whatever the recycled row showed until the next bind.
            if (mEMMessage.status == EMMessage.Status.INPROGRESS) {
                showDownloadImageProgress(mEMMessage, vh);
            } else {
                if (imgBody.getLocalUrl() != null) {
                    String remotePath = imgBody.getRemoteUrl();
                    // The full-size path is derived from the remote URL, and the remote URL is
                    // passed on as the remote directory for ShowBigImage or LoadImageTask.
                    String filePaths = ImageUtils.getImagePath(remotePath);
                    String thumbRemoteUrl = imgBody.getThumbnailUrl();
                    String thumbnailPath = null;
                    // Falls back to the full image URL when no thumbnail URL is present. Example:
                    // an empty thumbnail URL with remote URL X gives a thumbnail path derived from
                    // X.
                    if (TextUtils.isEmpty(thumbRemoteUrl) && !TextUtils.isEmpty(remotePath)) {
                        thumbRemoteUrl = remotePath;
                    }
                    thumbnailPath = ImageUtils.getThumbnailImagePath(thumbRemoteUrl);
                    showImageView(thumbnailPath, vh.img_left_massage, filePaths, imgBody.getRemoteUrl(), mEMMessage);
                }

            }
        }
    }

    // 资讯

    public void sendMassageZx(EMMessage mEMMessage) {
        String coverPic = mEMMessage.getStringAttribute("coverPic", "");
        // Converted through dp2px so the cover keeps the same physical size on every screen
        // density.
        int width = dp2px(151);
        int height = dp2px(90);
        if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            vh.mRelativeLayout_zx_left.setVisibility(View.VISIBLE);
            vh.mRelativeLayout_zx_right.setVisibility(View.GONE);
            vh.img_zx_left.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            ImageLoader.getInstance().displayImage(coverPic, vh.img_zx_left);
            // The left card never shows progress or failure state. Only the right-side views are
            // driven by the status switch below.
            vh.pb_zx_left.setVisibility(View.GONE);
            vh.text_stats_left.setVisibility(View.GONE);
            showHeadPhoto("1", vh.icon_zx, vh.icon_zx_left);
        } else {
            vh.mRelativeLayout_zx_left.setVisibility(View.GONE);
            vh.mRelativeLayout_zx_right.setVisibility(View.VISIBLE);
            vh.img_zx_right.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            ImageLoader.getInstance().displayImage(coverPic, vh.img_zx_right);
            showHeadPhoto("0", vh.icon_zx, vh.icon_zx_left);
        }
        if (mEMMessage.direct == EMMessage.Direct.SEND || mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            // For either direction this switch sets the right-side pb_zx and text_zx_stats. Any
            // status other than SUCCESS, FAIL or INPROGRESS triggers a send through
            // sendTxtBackground.
            switch (mEMMessage.status) {
                case SUCCESS:
                    vh.pb_zx.setVisibility(View.GONE);
                    vh.text_zx_stats.setVisibility(View.GONE);
                    break;
                case FAIL:
                    vh.pb_zx.setVisibility(View.GONE);
                    vh.text_zx_stats.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    vh.pb_zx.setVisibility(View.VISIBLE);
                    vh.text_zx_stats.setVisibility(View.GONE);
                    break;
                default:
                    sendTxtBackground(vh.pb_zx, vh.text_zx_stats, mEMMessage);
                    break;
            }
        }
    }

    //代金券
    public void sendTicket(EMMessage mEMMessage) {
        String leastMoney = mEMMessage.getStringAttribute("leastMoney", "");//最低限额
        String discount = mEMMessage.getStringAttribute("discount", "");//代金券额度
        String beginTime = mEMMessage.getStringAttribute("beginTime", "");//开始时间
        String endTime = mEMMessage.getStringAttribute("endTime", "");//结束时间
        if (mEMMessage.direct == EMMessage.Direct.SEND) {
            vh.money_right.setText("¥ " + discount);
            vh.time_right.setText("使用期限" + beginTime + "-" + endTime);
            // Example: leastMoney "100" with discount "10" gives "满100减10". An empty leastMoney or
            // "0" gives "买就减".
            if (!Utility.isEmpty(leastMoney) && !leastMoney.equals("0")) {
                vh.condition_right.setText("满" + leastMoney + "减" + discount);
            } else {
                vh.condition_right.setText("买就减");
            }
            vh.mRelativeLayout_ticket_right.setVisibility(View.VISIBLE);
            // null is safe as the left view because type "0" only touches the right one.
            showHeadPhoto("0", vh.icon_ticket, null);
        }
        if (mEMMessage.direct == EMMessage.Direct.SEND || mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            switch (mEMMessage.status) {
                case SUCCESS:
                    vh.pb_ticket.setVisibility(View.GONE);
                    vh.text_ticket_stats.setVisibility(View.GONE);
                    break;
                case FAIL:
                    vh.pb_ticket.setVisibility(View.GONE);
                    vh.text_ticket_stats.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    vh.pb_ticket.setVisibility(View.VISIBLE);
                    vh.text_ticket_stats.setVisibility(View.GONE);
                    break;
                default:
                    sendTxtBackground(vh.pb_ticket, vh.text_ticket_stats, mEMMessage);
                    break;
            }
        }
    }

    //文字信息
    private void sendTxtMassageTag(ViewHolder vh, EMMessage mEMMessage) {
        String cmd = mEMMessage.getStringAttribute("tag", "");
        TextMessageBody txtBody = (TextMessageBody) mEMMessage.getBody();
        Spannable span = SmileUtils.getSmiledText(activity, txtBody.getMessage());
        if (mEMMessage.direct == EMMessage.Direct.SEND) {
            if (!Utility.isEmpty(cmd) && cmd.equals("cmd"))
            {
                // text_repeal is not hidden by GoneView, so every branch here sets its visibility
                // itself.
                vh.text_repeal.setVisibility(View.VISIBLE);
                vh.mRelativeLayout_text.setVisibility(View.GONE);
                vh.text_repeal.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                vh.text_right_massage.setVisibility(View.VISIBLE);
                vh.text_left_massage.setVisibility(View.GONE);
                vh.text_repeal.setVisibility(View.GONE);
                vh.text_right_massage.setText(span, TextView.BufferType.SPANNABLE);
                vh.mRelativeLayout_text.setVisibility(View.VISIBLE);
                // Only sent, non-recalled text shows send status, using the shared right-side
                // progress bar and status text.
                handleTextMessage(mEMMessage, vh.mProgressBar_right, vh.text_stat_massage);
            }
            vh.mRelativeLayout_text_left.setVisibility(View.GONE);
            showHeadPhoto("0", vh.img_right_chat, vh.img_left_chat);
        } else {
            showHeadPhoto("1", vh.img_right_chat, vh.img_left_chat);
            if (!Utility.isEmpty(cmd) && cmd.equals("cmd")) {
                vh.mRelativeLayout_text_left.setVisibility(View.GONE);
                Spannable span1 = SmileUtils.getSmiledText(activity, "'" + mPersonVO.getName() + "'撤回了一条消息");
                vh.text_repeal.setVisibility(View.VISIBLE);
                vh.text_repeal.setText(span1, TextView.BufferType.SPANNABLE);
            } else {
                vh.text_left_massage.setVisibility(View.VISIBLE);
                vh.text_right_massage.setVisibility(View.GONE);
                vh.text_left_massage.setText(span, TextView.BufferType.SPANNABLE);
                vh.mRelativeLayout_text_left.setVisibility(View.VISIBLE);
                vh.text_repeal.setVisibility(View.GONE);
            }
            vh.mRelativeLayout_text.setVisibility(View.GONE);
        }
    }

    //名片消息
    private void sendMbViewTab(ViewHolder vh, EMMessage mEMMessage) {
        String sign = mEMMessage.getStringAttribute("sign", "");
        String name = mEMMessage.getStringAttribute("name", "");
        String photo = mEMMessage.getStringAttribute("photo", "");
        String type = mEMMessage.getStringAttribute("type", "");
        if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    vh.title_dr.setText("专家名片");
                } else if (type.equals("2")) {
                    vh.title_dr.setText("达人名片");
                } else if (type.equals("3")) {
                    vh.title_dr.setText("同门名片");
                } else if (type.equals("4")) {
                    // Writes the same TextView as title_dr, because both fields were bound to
                    // R.id.title_zj.
                    vh.title_zj.setText("顾客名片");
                }
            }
            vh.mRelativeLayout_phone.setVisibility(View.GONE);
            vh.mRelativeLayout_phone_left.setVisibility(View.VISIBLE);
            vh.text_name_left.setText("" + sign);
            vh.text_title_left.setText("" + name);
            ImageLoader.getInstance().displayImage(photo, vh.img_left_mp);
            showHeadPhoto("1", vh.img_icon_photo, vh.img_left);
        } else {
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    vh.title_zj.setText("专家名片");
                } else if (type.equals("2")) {
                    vh.title_zj.setText("达人名片");
                } else if (type.equals("3")) {
                    vh.title_zj.setText("同门名片");
                } else if (type.equals("4")) {
                    vh.title_zj.setText("顾客名片");
                }
            }
            // A sent card without a photo falls back to the default head drawable. On the received
            // side the photo goes straight to ImageLoader.
            if (!Utility.isEmpty(photo)) {
                ImageLoader.getInstance().displayImage("" + photo, vh.img_icon);
            } else {
                vh.img_icon.setImageResource(R.mipmap.head);
            }
            showHeadPhoto("0", vh.img_icon_photo, vh.img_left);
            vh.mRelativeLayout_phone.setVisibility(View.VISIBLE);
            vh.mRelativeLayout_phone_left.setVisibility(View.GONE);
            vh.text_title.setText("" + sign);
            vh.text_name.setText("" + name);
            // Sent cards report their send state through the image status helper, on mb_stats and
            // mb_pb.
            handleImgMessage(mEMMessage, vh.mb_stats, vh.mb_pb, vh);
        }
    }

    //订单 商品
    @SuppressWarnings("unused")
    private void sendOrderPrudectViewTab(ViewHolder vh, EMMessage mEMMessage) {
        // This local shadows the avatar field only inside this method. showHeadPhoto still reads
        // the field.
        String path = mEMMessage.getStringAttribute("picOne", "");
        String title = mEMMessage.getStringAttribute("title", "");
        String price = mEMMessage.getStringAttribute("price", "");
        String quantity = mEMMessage.getStringAttribute("quantity", "");
        String brandName = mEMMessage.getStringAttribute("brandName", "");
        String tag = mEMMessage.getStringAttribute("tag", "");
        // An absent quantity or the literal string "null" is shown as "0". Example: an order card
        // then reads "总数量：0".
        if (TextUtils.isEmpty(quantity) || quantity.equals("null")) {
            quantity = "0";
        }
        /*
        商品、换购为1  订单为2
         */
        if (tag.equals("1")) {
            vh.text_right.setText("商品推荐");
            vh.text_lift.setText("商品推荐");
        } else if (tag.equals("2")) {
            vh.text_right.setText("订单推荐");
            vh.text_lift.setText("订单推荐");
        }
        if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            vh.mRelativeLayout_order.setVisibility(View.VISIBLE);
            vh.mRelativeLayout_order_right.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(path, vh.img_order_photo);
            showHeadPhoto("1", vh.img_order_right, vh.img_order_left);
            if (tag.equals("2")) {
                vh.text_order_title.setVisibility(View.GONE);
                vh.text_order_title.setText(title);
                vh.text_order_content.setVisibility(View.VISIBLE);
                vh.text_order_content.setText("总数量：" + quantity);
                vh.text_order_price.setText("总金额：¥" + price);
            } else {
                vh.text_order_title.setVisibility(View.VISIBLE);
                vh.text_order_title.setText(title);
                // Without a brand, the content line is hidden instead of showing an empty "品牌："
                // label.
                if (!Utility.isEmpty(brandName)) {
                    vh.text_order_content.setText("品牌：" + brandName);
                } else {
                    vh.text_order_content.setVisibility(View.GONE);
                }
                vh.text_order_price.setText("价格：¥" + price);
            }
        } else {
            vh.mRelativeLayout_order.setVisibility(View.GONE);
            vh.mRelativeLayout_order_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(path, vh.order_photo);
            showHeadPhoto("0", vh.img_order_right, vh.img_order_left);
            if (tag.equals("2")) {
                vh.order_title.setVisibility(View.GONE);
                vh.order_title.setText("");
                vh.order_content.setVisibility(View.VISIBLE);
                vh.order_content.setText("总数量：" + quantity);
                vh.order_price.setText("总金额：¥" + price);
            } else {
                vh.order_title.setVisibility(View.VISIBLE);
                vh.order_title.setText(title);
                if (!Utility.isEmpty(brandName)) {
                    vh.order_content.setText("品牌：" + brandName);
                } else {
                    vh.order_content.setVisibility(View.GONE);
                }
                vh.order_price.setText("价格：¥" + price);
            }
            // Both indicators are hidden first. handleTextMessage then shows the progress bar and
            // picks the final state from the send status.
            vh.order_pb.setVisibility(View.GONE);
            vh.order_stats.setVisibility(View.GONE);
            handleTextMessage(mEMMessage, vh.order_pb, vh.order_stats);
        }
    }

    //物流
    private void sendViewWUliuTab(ViewHolder vh, EMMessage mEMMessage) {
        vh.mLinearLayout_wuliu.setVisibility(View.VISIBLE);
        if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
            String orderId = mEMMessage.getStringAttribute("orderId", "");
            String username = mEMMessage.getStringAttribute("username", "");
            String time = mEMMessage.getStringAttribute("deliveryTime", "");
            String str = mEMMessage.getStringAttribute("deliveryContent", "");
            String orderNo = mEMMessage.getStringAttribute("orderNo", "");
            String deliveryName = mEMMessage.getStringAttribute("deliveryName", "");
            vh.text_wul_left.setText("顾客'" + username + "'正在查询订单'" + orderId + "'的物流信息");
            vh.text_wl_name.setText("物流公司：" + deliveryName);
            vh.text_order_id.setText("运单号码：" + orderNo);
            vh.text_time_wl.setText(time + "");
            vh.text_address.setText(str + "");
        }
    }

    /**
     * Hides the ten top-level bubble containers so a recycled row starts blank. The time header,
     * recall text and the image and voice views inside the text containers are not touched;
     * callers reset those.
     */
    public void GoneView() {
        vh.mRelativeLayout_zx_right.setVisibility(View.GONE);
        vh.mRelativeLayout_zx_left.setVisibility(View.GONE);
        vh.mLinearLayout_wuliu.setVisibility(View.GONE);
        vh.mRelativeLayout_phone.setVisibility(View.GONE);
        vh.mRelativeLayout_phone_left.setVisibility(View.GONE);
        vh.mRelativeLayout_order.setVisibility(View.GONE);
        vh.mRelativeLayout_order_right.setVisibility(View.GONE);
        vh.mRelativeLayout_ticket_right.setVisibility(View.GONE);
        vh.mRelativeLayout_text_left.setVisibility(View.GONE);
        vh.mRelativeLayout_text.setVisibility(View.GONE);
    }

    /**
     * 语音播放
     */
    private void handVoiceMessage(EMMessage mEMMessage, TextView text_length, ImageView voice, ProgressBar mProgressBar, TextView stat) {
        VoiceMessageBody voiceBody = (VoiceMessageBody) mEMMessage.getBody();
        int len = voiceBody.getLength();
        Log.i("TAG", len + "时间");
        // Example: a length of 5 shows 5". Zero or less makes the label INVISIBLE, so it keeps its
        // space.
        if (len > 0) {
            text_length.setText(voiceBody.getLength() + "\"");
            text_length.setVisibility(View.VISIBLE);
        } else {
            text_length.setVisibility(View.INVISIBLE);
        }
        // 点击播放语音
        voice.setOnClickListener(new VoicePlayClickListener(mEMMessage, voice, stat, this, activity, ""));
        // 音频播放
        if (activity.playMsgId != null && activity.playMsgId.equals(mEMMessage.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
                voice.setImageResource(R.mipmap.chatfrom_voice_playing);
            } else {
                voice.setImageResource(R.mipmap.to_icon);
            }
        } else {
            if (mEMMessage.direct == EMMessage.Direct.RECEIVE) {
                voice.setImageResource(R.mipmap.chatfrom_voice_playing);
            } else {
                voice.setImageResource(R.mipmap.to_icon);
            }
        }
        // Received voice skips this block, which is why getView may pass null for mProgressBar and
        // stat on that side.
        if (mEMMessage.direct == EMMessage.Direct.SEND) {
            switch (mEMMessage.status) {
                case SUCCESS:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    stat.setVisibility(View.INVISIBLE);
                    break;
                case FAIL:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    stat.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    stat.setVisibility(View.INVISIBLE);
                    break;
                default:
                    // For sent voice these holder views are the same ones getView passed as
                    // mProgressBar and stat.
                    sendTxtBackground(vh.mProgressBar_right, vh.text_stat_massage, mEMMessage);
                    break;
            }
        }
    }

    /**
     * 后台发送消息并在成功后更新状态
     */
    public void sendTxtBackground(final ProgressBar progressBar, final View text, final EMMessage mEMMessage) {
        text.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {

            @Override
            public void onSuccess() {
                updateSendedView(mEMMessage, text, progressBar);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                updateSendedView(mEMMessage, text, progressBar);
            }
        });
    }

    /**
     * Runs on the UI thread via runOnUiThread, since views may only change there. On SUCCESS, TXT
     * rows get INVISIBLE while VOICE and IMAGE rows get GONE. On FAIL, the status text is shown
     * and a toast appears. Any other status only triggers the redraw.
     */
    private void updateSendedView(final EMMessage message, final View text, final ProgressBar progressBar) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // send success
                if (message.status == EMMessage.Status.SUCCESS) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        progressBar.setVisibility(View.INVISIBLE);
                        text.setVisibility(View.INVISIBLE);
                    } else if (message.getType() == EMMessage.Type.VOICE) {
                        progressBar.setVisibility(View.GONE);
                        text.setVisibility(View.GONE);
                    } else if (message.getType() == EMMessage.Type.IMAGE) {
                        progressBar.setVisibility(View.GONE);
                        text.setVisibility(View.GONE);
                    }
                } else if (message.status == EMMessage.Status.FAIL) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else if (message.getType() == EMMessage.Type.VOICE) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else if (message.getType() == EMMessage.Type.IMAGE) {
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    text.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                }
                ChatAdapter.this.notifyDataSetChanged();// 需要重绘,不然状态仍然是"发送中"
            }
        });

    }

    /**
     * 文字,商品,订单信息
     */
    private void handleTextMessage(EMMessage message, ProgressBar mProgressBar, TextView massage) {
        mProgressBar.setVisibility(View.VISIBLE);
        if (message.direct == EMMessage.Direct.SEND || message.direct == EMMessage.Direct.RECEIVE) {
            switch (message.status) {
                case SUCCESS:
                    mProgressBar.setVisibility(View.GONE);
                    massage.setVisibility(View.GONE);
                    break;
                case FAIL:
                    mProgressBar.setVisibility(View.GONE);
                    massage.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    massage.setVisibility(View.GONE);
                    break;
                default:
                    sendTxtBackground(mProgressBar, massage, message);
                    break;

            }
        }
    }

    /**
     * 图片
     */
    private void handleImgMessage(EMMessage message, TextView text, final ProgressBar mProgressBar, final ViewHolder vh) {
        mProgressBar.setVisibility(View.VISIBLE);
        if (message.direct == EMMessage.Direct.SEND || message.direct == EMMessage.Direct.RECEIVE) {
            switch (message.status) {
                case SUCCESS:
                    text.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case FAIL:
                    text.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case INPROGRESS:
                    text.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    sendTxtBackground(mProgressBar, text, message);
                    break;
            }
        }
    }

    /**
     * load image into image view
     *
     * @param thumbernailPath 缩略图路径
     * @return always true
     */
    private boolean showImageView(final String thumbernailPath, final ImageView iv, final String localFullSizePath,
                                  final String remoteDir, final EMMessage message) {
        // Copied into a final local so the click listener below can capture it.
        final String remote = remoteDir;
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = ImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv.setImageBitmap(bitmap);
            iv.setClickable(true);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShowBigImage.class);
                    File file = new File(localFullSizePath);
                    // A full-size file on disk is opened by URI. Otherwise ShowBigImage gets the
                    // image body's secret and the remote path to fetch it.
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra("uri", uri);
                    } else {
                        // The local full size pic does not exist yet.
                        // ShowBigImage needs to download it from the server
                        // first
                        intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
                        intent.putExtra("remotepath", remote);
                    }
                    activity.startActivity(intent);
                }
            });
            return true;
        } else {
            new LoadImageTask().execute(thumbernailPath, localFullSizePath, remote, message.getChatType(), iv,
                    activity, message);
            return true;
        }

    }

    /**
     * Swaps the backing list without notifying. The caller must call notifyDataSetChanged for the
     * ListView to see it.
     */
    public void setData(List<EMMessage> datas) {
        this.messages = datas;
    }

    protected void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws the list on the UI thread when the voice file finishes downloading. Progress and
     * errors are ignored. The vh parameter is not read.
     */
    private void showDownloadVoiceProgress(EMMessage mEMMessage, ViewHolder vh) {
        ((FileMessageBody) mEMMessage.getBody()).setDownloadCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Registered only for received images still INPROGRESS. A successful download redraws the
     * list, and the next bind draws the finished image through showImageView.
     */
    private void showDownloadImageProgress(EMMessage mEMMessage, ViewHolder vh) {
        FileMessageBody msgbody = (FileMessageBody) mEMMessage.getBody();
        msgbody.setDownloadCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Holder of the row currently in getView. It is written at the start of each bind and read by
     * showPic, sendMassageZx, sendTicket, GoneView and the default branch of handVoiceMessage.
     */
    private ViewHolder vh;

    /**
     * View references found once per inflated row and stored in its tag, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        // 语音
        private ImageView img_voice_massage;
        private ImageView voice_right;
        private TextView voic_stats_right;
        private TextView tv_length_right;
        // img
        private TextView img_stat_massage;
        private ImageView
                img_right_massage,
                img_left_massage;
        // text
        private TextView
                text_center_time,
                text_right_massage, text_left_massage, text_stat_massage;
        private RelativeLayout
                mRelativeLayout_text,
                mRelativeLayout_text_left, mRelativeLayout_img, mRelativeLayout_img_left;
        private ProgressBar
                mProgressBar_right, img_mProgressBar_right;
        private CircleImageView
                img_chat, img_chat_left, img_right_chat, img_left_chat;

        // 名片
        private TextView
                text_name,
                text_title, title_zj;
        private RelativeLayout mRelativeLayout_phone;
        private ProgressBar
                mb_pb;
        private CircleImageView img_icon;
        public CircleImageView icon_ticket;
        private CircleImageView img_icon_photo;

        //left 名片
        private TextView
                text_name_left,
                text_title_left, title_dr;
        private RelativeLayout mRelativeLayout_phone_left;
        private TextView
                mb_stats;
        private CircleImageView img_left, img_left_mp;

        //商品信息
        private CircleImageView
                img_order_left,
                img_order_right;
        private RelativeLayout mRelativeLayout_order, mRelativeLayout_order_right;
        private LinearLayout linearLayout2;
        private ImageView img_order_photo;
        private TextView
                text_order_title,
                text_order_content,
                text_order_price,
                order_title,
                text_right,
                text_lift,
                order_content,
                order_price,
                order_stats;
        private ProgressBar order_pb;
        private ImageView order_photo;
        //物流信息
        private LinearLayout mLinearLayout_wuliu;
        private TextView
                text_wul_left,
                text_wl_name,
                text_order_id,
                text_address,
                btn_order_pay,
                text_time_wl;

        //撤销信息
        private TextView text_repeal;

        //资讯信息
        private LinearLayout linearLayout6;
        private RelativeLayout mRelativeLayout_zx_left, mRelativeLayout_zx_right;
        private CircleImageView icon_zx_left, icon_zx;
        private ImageView img_zx_left, img_zx_right;
        private ProgressBar pb_zx, pb_zx_left;
        private TextView text_stats_left, text_zx_stats;

        private LinearLayout mLinearLayout_zx;

        //代金券
        public RelativeLayout mRelativeLayout_ticket_right;
        public TextView money_right, condition_right, time_right, text_ticket_stats;
        public ProgressBar pb_ticket;

    }

    /**
     * Re-attached on every bind so each listener captures the row's current message. A recycled
     * view would otherwise act on the message it showed before.
     */
    private void ViewAllClickListener(ViewHolder vh, final EMMessage mEMMessage) {
        // Card click: type "1", "2" or "3" opens SpecialistDetailsActivity with helper_type one
        // less. Example: "2" gives helper_type "1". Type "4" goes to figureDetail for customer
        // details; empty or other types do nothing.
        vh.mRelativeLayout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mEMMessage.getStringAttribute("type", "");
                Intent intent = new Intent(activity, SpecialistDetailsActivity.class);
                intent.putExtra("userid", mEMMessage.getStringAttribute("userid", ""));
                if (!Utility.isEmpty(type)) {
                    if ("1".equals(type)) {
                        intent.putExtra("helper_type", "0");
                        activity.startActivity(intent);
                    } else if ("2".equals(type)) {
                        intent.putExtra("helper_type", "1");
                        activity.startActivity(intent);
                    } else if ("3".equals(type)) {
                        intent.putExtra("helper_type", "2");
                        activity.startActivity(intent);
                    } else if ("4".equals(type)) {
                        figureDetail("4", mEMMessage.getStringAttribute("userid", ""));
                    }
                }
            }
        });

        vh.mRelativeLayout_phone_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mEMMessage.getStringAttribute("type", "");
                Intent intent = new Intent(activity, SpecialistDetailsActivity.class);
                intent.putExtra("userid", mEMMessage.getStringAttribute("userid", ""));
                if (!Utility.isEmpty(type)) {
                    if ("1".equals(type)) {
                        intent.putExtra("helper_type", "0");
                        activity.startActivity(intent);
                    } else if ("2".equals(type)) {
                        intent.putExtra("helper_type", "1");
                        activity.startActivity(intent);
                    } else if ("3".equals(type)) {
                        intent.putExtra("helper_type", "2");
                        activity.startActivity(intent);
                    } else if ("4".equals(type)) {
                        figureDetail("4", mEMMessage.getStringAttribute("userid", ""));
                    }
                }
            }
        });
        // Sent goods or order bubble. Tag "1" opens the single-commodity screen when goodsType
        // equals Urls.GOODS_TYPE_1, otherwise the combination screen. Tag "2" opens the order
        // detail.
        vh.linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag
                String tag = mEMMessage.getStringAttribute("tag", "");
                if (tag.equals("1")) {
                    String goodsType = mEMMessage.getStringAttribute("goodsType", "");
                    if (goodsType.equals(Urls.GOODS_TYPE_1)) {
                        intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", mEMMessage.getStringAttribute("goodsId", ""));
                    } else {
                        intent = new Intent(activity, CombinationActivity.class);
                        intent.putExtra("commodityId", mEMMessage.getStringAttribute("goodsId", ""));
                    }
                } else if (tag.equals("2")) {
                    intent = new Intent(activity, ReplaceBuyOrderDetailActivity.class);
                    intent.putExtra("orderId", mEMMessage.getStringAttribute("orderId", ""));
                }
                activity.startActivity(intent);
            }
        });
        vh.mRelativeLayout_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Received bubble: any tag other than "1" is treated as an order and opens its
                // detail by "orderId".
                if (mEMMessage.getStringAttribute("tag", "").equals("1")) {
                    String goodsType = mEMMessage.getStringAttribute("goodsType", "");
                    if (goodsType.equals(Urls.GOODS_TYPE_1)) {
                        intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                        intent.putExtra("commodityId", mEMMessage.getStringAttribute("goodsId", ""));
                    } else {
                        intent = new Intent(activity, CombinationActivity.class);
                        intent.putExtra("commodityId", mEMMessage.getStringAttribute("goodsId", ""));
                    }
                } else {
                    intent = new Intent(activity, ReplaceBuyOrderDetailActivity.class);
                    intent.putExtra("orderId", mEMMessage.getStringAttribute("orderId", ""));
                }
                activity.startActivity(intent);
            }
        });
        vh.btn_order_pay.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the delivery time and content of this row's message, separated by
                // a newline.
                cmb.setText(mEMMessage.getStringAttribute("deliveryTime", "") + "\n"
                        + mEMMessage.getStringAttribute("deliveryContent", ""));
                showToast("复制物流信息");
            }
        });

        vh.mRelativeLayout_zx_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A news card without a "url" attribute ignores taps. Otherwise the url and "nid"
                // go to InformationDeilActivity.
                String url = mEMMessage.getStringAttribute("url", "");
                if (!Utility.isEmpty(url)) {
                    intent = new Intent(activity, InformationDeilActivity.class);
                    intent.putExtra("url", mEMMessage.getStringAttribute("url", ""));
                    intent.putExtra("nid", mEMMessage.getStringAttribute("nid", ""));
                    activity.startActivity(intent);
                }
            }
        });
        vh.linearLayout6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = mEMMessage.getStringAttribute("url", "");
                if (!Utility.isEmpty(url)) {
                    intent = new Intent(activity, InformationDeilActivity.class);
                    intent.putExtra("url", mEMMessage.getStringAttribute("url", ""));
                    intent.putExtra("nid", mEMMessage.getStringAttribute("nid", ""));
                    activity.startActivity(intent);
                }
            }
        });
        // The contact's avatars on the left text, card, order and news bubbles all open the
        // contact's profile through figureDetail, using the contact's own type and user id.
        vh.img_left_chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                figureDetail(mPersonVO.getType(), mPersonVO.getUserId());
            }
        });
        vh.img_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                figureDetail(mPersonVO.getType(), mPersonVO.getUserId());
            }
        });
        vh.img_order_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                figureDetail(mPersonVO.getType(), mPersonVO.getUserId());

            }
        });

        vh.icon_zx_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                figureDetail(mPersonVO.getType(), mPersonVO.getUserId());
            }
        });
        // Long-press popup kinds: "2" for received text, "1" for sent text, "0" for other sent
        // bubbles. Returning false leaves the long press unconsumed.
        vh.text_left_massage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                creatPopuWindow(mEMMessage, "2", v);
                return false;
            }
        });
        vh.text_right_massage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                creatPopuWindow(mEMMessage, "1", v);
                return false;
            }
        });

        vh.voice_right.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                creatPopuWindow(mEMMessage, "0", v);
                return false;
            }
        });

        vh.img_right_massage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                creatPopuWindow(mEMMessage, "0", v);
                return false;
            }
        });

        vh.linearLayout6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                creatPopuWindow(mEMMessage, "0", v);
                return false;
            }
        });
        vh.linearLayout2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only goods recommendations, tag "1", offer a popup from the right goods bubble.
                if (mEMMessage.getStringAttribute("tag", "").equals("1")) {
                    creatPopuWindow(mEMMessage, "0", v);
                }
                return false;
            }
        });
    }

    /**
     * Builds the message-action popup. Age is whole minutes from integer division. Example: 150 s
     * gives 150000/1000/60 = 2, so a type "0" popup appears; 180 s gives 3 and it does not. Types
     * "1" and "2" always show and pass the TextView's text, so v must be a TextView for them.
     */
    private void creatPopuWindow(EMMessage mEMMessage, String type, View v) {
        long start = System.currentTimeMillis();
        long time = (start - mEMMessage.getMsgTime()) / 1000 / 60;
        popuWindowShortCut = new PopuWindowShortCut(activity);
        popuWindowShortCut.setType(type, time, mEMMessage);
        if (type.equals("0")) {
            if (time <= 2) {
                popuWindowShortCut.creatDailog(v, type);
            }
        } else {
            popuWindowShortCut.creatDailog(((TextView) v).getText().toString(), v, type);
        }
    }

    /**
     * The chat partner. The constructor dereferences it, so it must be non-null. Its photo, name,
     * type and user id feed avatars, recall notices and profile navigation.
     */
    private FixedPersonVO mPersonVO;

    /**
     * Maps a user type to a profile screen. "1", "2" and "3" open SpecialistDetailsActivity with
     * helper_type "0", "1" and "2". "4" opens ClinetDetailsActivity with type "chat". Empty or
     * other types open nothing.
     */
    private void figureDetail(String type, String userId) {
        if (!Utility.isEmpty(type)) {
            switch (type) {
                case "1":
                    intent = new Intent(activity, SpecialistDetailsActivity.class);//专家
                    intent.putExtra("userid", userId);
                    intent.putExtra("helper_type", "0");
                    activity.startActivity(intent, activity);
                    break;
                case "2":
                    intent = new Intent(activity, SpecialistDetailsActivity.class);//达人
                    intent.putExtra("userid", userId);
                    intent.putExtra("helper_type", "1");
                    activity.startActivity(intent, activity);
                    break;
                case "3":
                    intent = new Intent(activity, SpecialistDetailsActivity.class);//同门
                    intent.putExtra("userid", userId);
                    intent.putExtra("helper_type", "2");
                    activity.startActivity(intent, activity);
                    break;
                case "4":
                    intent = new Intent(activity, ClinetDetailsActivity.class);//顾客
                    intent.putExtra("userid", userId);
                    intent.putExtra("type", "chat");
                    activity.startActivity(intent, activity);
                    break;
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density, and the int cast truncates. Example: at
     * density 2.0, 151 dp gives 302 px and 90 dp gives 180 px.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
