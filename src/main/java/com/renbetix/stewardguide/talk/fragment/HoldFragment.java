/*
 * A fragment that lists talk phrases in an ExpandableListView whose groups stay expanded. Tapping
 * a child copies its text into the message box, and the send button opens a share dialog with that
 * text and the phone number passed in the arguments. Search, class choice from a popup, and
 * per-group load-more each call Api, and onSucceed sorts the replies by interface code into
 * groupList/childList or the class list. Once READ_SMS is granted, an SmsObserver watches the SMS
 * provider; it is unregistered when the fragment is hidden or destroyed. smsSend with code -1
 * clears flag, and onResume sets it again.
 */
package com.renbetix.stewardguide.talk.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnHoldClassifyListener;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.listener.TalkLoadMorelistener;
import com.renbetix.stewardguide.system.reciver.SmsObserver;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.adapter.TalkAdapter;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class HoldFragment extends LazyLoadFragment implements View.OnClickListener, NetWorkListener, TextView.OnEditorActionListener, ExpandableListView.OnChildClickListener, TalkLoadMorelistener, OnHoldClassifyListener, PushWorkListener, ExpandableListView.OnGroupClickListener, OnSmsSendListener {

    private SmsObserver smsObserver;
    private ContentResolver contentResolver;

    private View view;
    private TextView tv_send, tv_title_right, tv_title_left, tv_title;
    private EditText et_msg, et_search;
    private ExpandableListView listView;
    /**
     * childList.get(i) holds the children of groupList.get(i). TalkAdapter gets these same list
     * objects, so they are cleared and refilled in place and never replaced.
     */
    private List<TalkWordsVO> groupList = new ArrayList<>();//父数据列表
    private List<List<TalkWordsVO>> childList = new ArrayList<>();//子数据列表
    private TalkAdapter adapter;
    private RelativeLayout activity_talk;
    public PopupWindow popWindow;
    /**
     * Classes for the popup. While this is empty, a click on the title's right button fetches them
     * instead of showing the popup.
     */
    private List<TalkWordsVO> cList = new ArrayList<>();
    private int page = 0;
    /**
     * The group whose load-more was called last, or -1 after a search or class change. page is
     * that group's current page, and groupPages keeps the last page asked for by each group.
     */
    private int groupPostion = -1;
    private SparseIntArray groupPages = new SparseIntArray();
    private String phoneNo;
    private String wordsType;
    private String msg;
    /**
     * Set true on every resume and false when smsSend gets code -1; read through getFlag.
     */
    private boolean flag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hold, container, false);
        init();
        setAdapter();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        flag = true;
    }

    private void init() {
        // The phone number comes from the argument key "value" and stays null when no arguments
        // are given.
        Bundle args = getArguments();
        if(args != null) {
            phoneNo = args.getString("value");
        }

        contentResolver = getActivity().getContentResolver();

        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_title_right = (TextView) view.findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) view.findViewById(R.id.tv_title_left);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        listView = (ExpandableListView) view.findViewById(R.id.listView);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        et_msg = (EditText) view.findViewById(R.id.et_msg);
        activity_talk = (RelativeLayout) view.findViewById(R.id.activity_talk);
        // READ_SMS is requested while the view is built, so the observer can be registered before
        // the first send.
        applyPermission();

        tv_title.setText("撩客");
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_screen_2_5_0, 0);
    }

    private void setAdapter() {
        adapter = new TalkAdapter(getActivity(), groupList, childList, this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        et_search.setOnEditorActionListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // i is the group index and i1 the child index. A child with empty content leaves the
        // message box as it is. The cursor goes to the end of the copied text, and returning false
        // leaves the click unconsumed.
        TalkWordsVO wordsVO = childList.get(i).get(i1);
        if (!Utility.isEmpty(wordsVO.getContent())) {
            et_msg.setText(wordsVO.getContent());
            et_msg.setSelection(wordsVO.getContent().length());
        }
        return false;
    }

    //父目录集合展开关闭事件
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes group clicks, so the user cannot collapse the groups that
        // HOLD_ID expands.
        return true;
    }

    //搜索事件
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String searchKey = et_search.getText().toString();
        // Only the IME search action starts a query. It keeps the current wordsType, so the text
        // filter works within the chosen class. Clearing the paging state makes the next load-more
        // of every group start again at page 1.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            groupPostion = -1;
            groupPages.clear();
            Api.holdALL(this, this, wordsType, searchKey);
        }
        return false;
    }

    //撩客分类
    @Override
    public void holdClassify(String type) {
        // The chosen type is kept for later searches, but this request itself sends an empty
        // search key.
        wordsType = type;
        groupPostion = -1;
        groupPages.clear();
        Api.holdALL(this, this, wordsType, "");
    }

    @Override
    public void loadMore(int groupPosition, String wordsType) {
        // Each group keeps its own last page. For example, group 2 gives page 1, then page 2;
        // group 3 then gives page 1; going back to group 2 continues with page 3.
        if (groupPostion != groupPosition) {//第一次点击加载更多
            page = groupPages.get(groupPosition) + 1;
            groupPostion = groupPosition;
        }else {
            page ++;
        }
        groupPages.put(groupPosition, page);
        // The page is stored before the request is sent and is passed to the API as a string.
        Api.holdMore(this, this, wordsType, page +"");
    }

    //点击分享
    @Override
    public void WorkListener(Dialog orderDialog, int shareType, TTicketInfoVO tTicketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Share type 8 sends msg wrapped in a TalkWordsVO through OrderUtils. Every other type
        // goes to ShareDialogUtils together with the phone number.
        if (shareType == 8) {
            TalkWordsVO wordsVO = new TalkWordsVO();
            wordsVO.setContent(msg);
            OrderUtils.shareGoodsTalkWeWork(orderDialog, this, wordsVO);
        }else {
            ShareDialogUtils.shareTalk(this, orderDialog, shareType, msg, phoneNo);
        }
    }

    @Override
    public void onClick(View view) {
        // msg is read on every click, before the switch, so the later share callback uses the text
        // as it was when send was tapped.
        msg = et_msg.getText().toString();
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // On the first click the classes are fetched and onSucceed builds and shows the
                // popup. Later clicks show the popup that already exists.
                if (cList != null && cList.size() == 0) {
                    Api.holdClassify(this, this);
                }else {
                    if (popWindow != null) {
                        popWindow.showAtLocation(activity_talk, Gravity.RIGHT, 0, 0);
                    }
                }
                break;
            case R.id.tv_send:
                // Permission is requested again on each send so the SMS observer is in place
                // before sharing.
                applyPermission();
                if (!Utility.isEmpty(msg)) {
                    DialogUtils.showDialogShare(getActivity(), null, getActivity(), this, "3", null, null);
                }else {
                    showToast("发送内容不能为空");
                }
                break;
        }
    }

    public void applyPermission() {
        requestPermission(new String[]{Manifest.permission.READ_SMS}, new BaseFragment.PermissionHandler() {
            @Override
            public void onGranted() {
                // One observer is kept and reused; it is registered once, however often granted.
                if(smsObserver == null){
                    smsObserver = new SmsObserver(getActivity(), null, HoldFragment.this, new Handler(), HoldFragment.this);
                }
                contentResolver.unregisterContentObserver(smsObserver);
                contentResolver.registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
            }

            @Override
            public void onDenied() {
                super.onDenied();
                // On denial the app's own system settings page opens so the user can grant the
                // permission there.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package",getActivity().getPackageName(),null));
                startActivity(intent);
                showToast("开启该权限才能获取手机通讯录");
            }
        });
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public void smsSend(int code) {
        // Only code -1 clears flag; any other code leaves it unchanged.
        if (code == -1) {
            flag = false;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String interfaceCode) {
        // The progress indicator is closed for every reply, whatever its interface code.
        closeProgress();
        switch (interfaceCode){
            case Urls.HOLD_MORE_ID://加载更多
                // Appends to the child list of the group that last called loadMore. A reply that
                // arrives after a search or class change reset groupPostion to -1 is dropped.
                if (groupPostion >= 0) {
                    JsonParse.getTalkMoreList(childList.get(groupPostion), jsonObject);
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.HOLD_CLASSIFY_ID://分类条件
                JsonParse.getTalkList(cList, null, jsonObject);
                // The popup is built and shown only the first time the classes arrive; later
                // clicks show it from onClick.
                if (popWindow == null) {
                    popWindow = DialogUtils.holdClassifyDialog(this, getActivity().getLayoutInflater(), this, cList, MeasureWidthUtils.measure(getActivity()));
                    popWindow.showAtLocation(activity_talk, Gravity.RIGHT, 0, 0);
                }
                break;
            case Urls.HOLD_ID://撩客所有列表
                //清空集合
                groupList.clear();
                childList.clear();
                JsonParse.getTalkList(groupList, childList, jsonObject);
                if (childList == null || childList.size() < 0) {//可能存在为null的时候
                    return;
                }
                // Each group is expanded by index. Because onGroupClick consumes clicks, they stay
                // expanded.
                for (int i = 0; i < groupList.size(); i++) {//默认展开全部
                    listView.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Nothing happens until the first grant has created the observer. After that, becoming
        // visible asks for the permission again, which registers the observer again, and hiding
        // unregisters it.
        if(smsObserver != null){
            if(isVisible){
                applyPermission();
            }else{
                contentResolver.unregisterContentObserver(smsObserver);
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The full list is first loaded, with no type and no search key, when the fragment first
        // becomes visible, not when its view is created.
        Api.holdALL(this, this, "", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered here too, so it stops receiving SMS changes once the
        // fragment is destroyed.
        if(smsObserver != null){
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }
}
