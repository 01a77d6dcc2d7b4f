/*
 * Shows server-provided talk entries grouped in an always-expanded list, lets the user pick an
 * entry into an editable message box, and hands that message to a share dialog for sending. Each
 * Api query passes this fragment as callback, so results come back through onSucceed: a full list
 * query replaces both lists, while a load-more query appends only to the group that asked. Search
 * and screen queries clear the per-group paging state before re-querying. Once READ_SMS is
 * granted, an SmsObserver watches the SMS provider and reports back through smsSend, where a
 * result of -1 records the sent message.
 */
package com.renbetix.stewardguide.talk.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.listener.TalkLoadMorelistener;
import com.renbetix.stewardguide.listener.TalkScreenListener;
import com.renbetix.stewardguide.listener.TalkSearchListener;
import com.renbetix.stewardguide.system.reciver.SmsObserver;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.adapter.TalkAdapter;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class TextTalkFragment extends BaseFragment implements View.OnClickListener, PushWorkListener, OnSmsSendListener, TalkLoadMorelistener, NetWorkListener, TalkSearchListener, TalkScreenListener {
    private View view;
    private ExpandableListView listView;
    private TalkAdapter adapter;
    private String contentType = "1";
    private String mainType;
    /**
     * page is the last page requested for groupPostion; groupPostion -1 means no group has loaded
     * more since the last search or screen; groupPages maps a group index to its last requested
     * page, and a missing key reads as 0.
     */
    private int page = 0,groupPostion=-1;
    private SparseIntArray groupPages = new SparseIntArray();
    /**
     * groupList and childList run in parallel, with childList.get(i) holding the entries of group
     * i. The adapter gets these same list objects, so clearing or refilling them and then calling
     * notifyDataSetChanged changes what is shown.
     */
    private List<TalkWordsVO> groupList = new ArrayList<>();
    private List<List<TalkWordsVO>> childList = new ArrayList<>();
    private EditText et_msg;
    private TextView tv_send,tv_number;
    private String titleText;
    private String phoneNo;
    private String customerId;
    /**
     * Captured on each send click, then used by WorkListener and smsSend after the dialog or the
     * SMS observer calls back.
     */
    private String msg;
    private ContentResolver contentResolver;
    private SmsObserver smsObserver;
    /**
     * Set true on every resume and false once smsSend receives -1; getFlag exposes it.
     */
    private boolean flag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_text_talk, container, false);
        init();
        setAdapter();
        setListener();
        // First load has no tags and no search text; the lists are filled when onSucceed handles
        // TALK_LIST_ID.
        Api.queryTalkList(null, this,this, mainType, "1", contentType, "", "", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        flag = true;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mainType = bundle.getString("mainType");
            titleText = bundle.getString("titleText");
            phoneNo = bundle.getString("phoneNo");
            customerId = bundle.getString("customerId");
        }
        listView = (ExpandableListView) view.findViewById(R.id.listView);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        et_msg = (EditText) view.findViewById(R.id.et_msg);
        contentResolver = getActivity().getContentResolver();
        // Requesting READ_SMS at creation lets the observer be registered before the first send.
        applyPermission();
    }

    private void setAdapter() {
        adapter = new TalkAdapter(getActivity(), groupList, childList,this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
    }

    private void setListener(){
        tv_send.setOnClickListener(this);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so groups stay expanded as onSucceed
                // left them and cannot be collapsed.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index childList directly, so it must stay in step with what the
                // adapter shows.
                TalkWordsVO talkWordsVO = childList.get(groupPosition).get(childPosition);
                if (!Utility.isEmpty(talkWordsVO.getContent())){
                    et_msg.setText(talkWordsVO.getContent());
                    // Puts the cursor after the inserted text.
                    et_msg.setSelection(talkWordsVO.getContent().length());
                    setNumber();
                }
                return false;
            }
        });
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setNumber();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadMore(int groupPosition, String speechcraftType) {
        // Paging is per group. Two calls on group 2 ask for pages 1 and 2, then a call on group 0
        // asks for page 1, and going back to group 2 continues with page 3.
        if (this.groupPostion != groupPosition){
            page=groupPages.get(groupPosition) + 1;
            this.groupPostion = groupPosition;
        }else {
            this.page++;
        }
        groupPages.put(groupPosition, page);
        Api.queryTalkListMore(null, this,this, speechcraftType, this.page+"", "1", contentType, mainType);
    }

    @Override
    public void onSucceed(JSONObject responseObj, String Callback_Type) {
        closeProgress();
        switch (Callback_Type){
            case Urls.TALK_LIST_ID:
                cleanList();
                JsonParse.getTalkList(groupList, childList, responseObj);
                if (childList != null && childList.size() >= 0) {
                    for (int i = 0; i < groupList.size(); i++) {
                        // Every group is expanded after each full load, since group clicks never
                        // toggle them.
                        listView.expandGroup(i);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case Urls.TALK_LIST_MORE_ID:
                // Appends to the group that last called loadMore. A reply that arrives after a
                // search or screen reset groupPostion to -1 is dropped.
                if (groupPostion >= 0 && groupPostion < childList.size()) {
                    JsonParse.getTalkMoreList(this.childList.get(groupPostion), responseObj);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // A failed request empties the list instead of keeping the earlier results.
        cleanList();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    private void cleanList(){
        groupList.clear();
        childList.clear();
    }

    @Override
    public void talkSearch(String context) {
        // Resetting groupPostion makes any load-more reply still in flight get dropped, and
        // clearing groupPages starts every group at page 1 again.
        groupPostion=-1;
        groupPages.clear();
        // The search text goes in the last argument, with both tag arguments empty.
        Api.queryTalkList(null, this, this,mainType,"1",contentType,"","",context);
    }

    @Override
    public void talkScreen(String firstTags, String secondTags) {
        groupPostion=-1;
        groupPages.clear();
        // Tags go in the two tag arguments and the search text is empty.
        Api.queryTalkList(null, this, this,mainType,"1",contentType,firstTags,secondTags,"");
    }

    @Override
    public void onClick(View v) {
        // The text is read before the dialog opens, so later dialog actions use the message as it
        // was at click time.
        msg = et_msg.getText().toString();
        switch (v.getId()){
            case R.id.tv_send:
                // Asked again on every send, so the observer is registered if the permission was
                // granted after creation.
                applyPermission();
                if (!Utility.isEmpty(msg)){
                    DialogUtils.showDialogShare(getActivity(),null,getActivity(),this, "3",null,null);
                }else {
                    // An empty message shows a toast and opens no dialog.
                    showToast("发送内容不能为空");
                }
                break;
        }
    }

    @Override
    public void WorkListener(Dialog beautyDialog, int flag, TTicketInfoVO tTicketInfoVO, GoodsDetailVO goodsDetailVO) {
        // The dialog's flag selects the action: 4 only dismisses, 2 and 3 send msg and then
        // dismiss, and 8 wraps msg in a TalkWordsVO and leaves the dialog to OrderUtils.
        switch (flag){
            case 4:
                if (beautyDialog != null) {
                    beautyDialog.dismiss();
                }
                break;
            case 2:
                // Sends to the phone number taken from the fragment arguments.
                OrderUtils.sendSMS(getActivity(),phoneNo, null, msg);
                if (beautyDialog != null) {
                    beautyDialog.dismiss();
                }
                break;
            case 3:
                ShareUtils.shareTalkQQ(getActivity(),msg,"com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                if (beautyDialog != null) {
                    beautyDialog.dismiss();
                }
                break;
            case 8:
                TalkWordsVO talkWordsVO = new TalkWordsVO();
                talkWordsVO.setContent(msg);
                OrderUtils.shareGoodsTalkWeWork(beautyDialog, this, talkWordsVO);
                break;
        }
    }

    public void applyPermission(){
        String[] permission = {"android.permission.READ_SMS"};
        requestPermission(permission, new PermissionHandler() {
            @Override
            public void onGranted() {
                // One observer is created and registered once across grants; onDestroy unregisters it.
                if (smsObserver == null){
                        smsObserver = new SmsObserver(getActivity(), null, TextTalkFragment.this, new Handler(), TextTalkFragment.this);
                        contentResolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
                }
            }

            @Override
            public void onDenied() {
                super.onDenied();
                // On denial, opens the settings details page for this app's own package so the
                // user can grant it there.
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri packageUri = Uri.fromParts("package", getActivity().getPackageName(), null);
                localIntent.setData(packageUri);
                startActivity(localIntent);
                showToast("开启该权限才能获取手机通讯录");
            }
        });
    }

    public boolean getFlag(){
        return flag;
    }

    @Override
    public void smsSend(int flag) {
        // Only -1 acts; any other value is ignored. The shared data is saved first, and
        // maintainRecord then sends the string stored under the temporary_share_data preference
        // key, or an empty string if none is stored.
        if (flag == -1){
            this.flag = false;
            OrderUtils.saveMaintainsShareData(phoneNo, null, msg, mainType, titleText, "", "", customerId, "msg", "", "1", "");
            Api.maintainRecord(getActivity(), PreferenceUtils.getPrefString(getActivity(), "temporary_share_data", ""), null, null);
        }
    }

    /**
     * 动态显示发送字数
     */
    private void setNumber() {
        // Trimmed text is counted, so leading and trailing spaces are free. A 65-character message
        // gives t = 5 and shows 5 remaining; at 70 it shows 0; at 71, t = -1 and the over-limit
        // notice is shown instead.
        String tempInput = et_msg.getText().toString().trim();
        int length = tempInput.length();
        int t = 70 - length;
        if (t >= 0) {
            tv_number.setText("剩余" + t + "字");
        } else {
            tv_number.setText("超过70个字按照2条短信计费");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when onGranted has created an observer.
        if (smsObserver != null){
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }

    /**
     * Both getters return this fragment, so a host can wire it to its screen and search controls.
     */
    public TalkScreenListener getTalkScreenListener(){
        return this;
    }

    public TalkSearchListener getTalkSearchListener(){
        return this;
    }
}
