/*
 * Lists talk scripts for a customer-care task in a paged, pull-to-refresh RecyclerView and lets
 * the user edit, send or share one. Settings come from the "paramsEntity" and "thirdTypeId"
 * arguments and from a sticky EventBus event with code "074"; the maintain type in paramsEntity
 * picks which Api list call runs and which record saveMaintains writes. Network replies return
 * through onSucceed, onFail and onError, which update curPage and list. Choosing a script goes
 * through talkPushListener, which opens an edit or share dialog from DialogUtils; those dialogs
 * report back through talkPushView and WorkListener, and onResume hands the clickShareDialog flag
 * to ToolBoxUtils.showRecordDialog.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.listener.TalkPushListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.adapter.NewTalkListAdapter;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class TalkListFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, TalkPushListener, PushWorkListener, View.OnClickListener {
    /**
     * Bound in onCreateView through ButterKnife; initData, setAdapter and setListener all use
     * these views, so they must run after binding.
     */
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout_head;
    RelativeLayout mRelativeLayout_bottom;

    private View layout;
    private Unbinder unBinder;

    private ToolBoxUtils toolBoxUtils;
    /**
     * Shared with the adapter by reference in setAdapter; pages are appended in onSucceed and the
     * list is emptied only through clientList.
     */
    private List<TalkWordsVO> list = new ArrayList<>();
    private NewTalkListAdapter adapter;
    /**
     * The script last passed to talkPushListener; setDialogTalk, WorkListener and saveMaintains
     * read its content, so it must be set before any dialog callback.
     */
    private TalkWordsVO talkWordsVO;
    /**
     * Handed over by the edit dialog through talkPushView; null until then, which makes
     * setDialogTalk do nothing.
     */
    private EditText editTextTalk;
    private TextView tvMsgNumber;
    private String thirdTypeId;
    //维护分类{售后回访、近期生日和纪念日}
    private String[] maintainTitleId = new String[]{"-1", "-3", "-2", "0"};
    /**
     * The last requested page: onRefresh resets it to 1, onLoadMore raises it before requesting,
     * and onFail or onError roll it back.
     */
    private int curPage = 1;
    /**
     * Set true by WorkListener for every work type except 4; onResume passes it to
     * showRecordDialog and keeps whatever that returns.
     */
    private boolean clickShareDialog = false;
    /**
     * Each is created on first use in talkPushListener and reshown afterwards instead of rebuilt.
     */
    private Dialog editTextDialog, pushDialog;

    private ToolBoxEntity paramsEntity;

    /**
     * Sticky, so an "074" event posted earlier is still delivered on registration; it replaces
     * paramsEntity, with an empty one if the data is null, and always sets content type 4.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        if (event != null && event.getCode().equals("074")) {

            paramsEntity = (ToolBoxEntity) event.getData();

            if (paramsEntity == null) {

                paramsEntity = new ToolBoxEntity();
            }

            paramsEntity.setToolBoxContentType(4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_talk_list, container, false);
        unBinder = ButterKnife.bind(this, layout);

        initData();
        setAdapter();
        setListener();
        return layout;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, e.g. after returning from a share started in WorkListener, so the
        // flag set there reaches ToolBoxUtils.
        clickShareDialog = toolBoxUtils.showRecordDialog(null, this,
                paramsEntity, clickShareDialog);
    }

    private void initData() {

        toolBoxUtils = new ToolBoxUtils();

        Bundle bundle = getArguments();

        if (bundle != null) {

            thirdTypeId = bundle.getString("thirdTypeId");

            // If the bundle has no entity, a new ToolBoxEntity is used below, so onRefresh and
            // onLoadMore can always read its maintain type.
            paramsEntity = (ToolBoxEntity) bundle.getSerializable("paramsEntity");
        }

        if (paramsEntity == null) {

            paramsEntity = new ToolBoxEntity();
        }

        // Maintain types 4, 5 and 6 use the held-script list and leave the header as the layout
        // sets it; all other types show the header.
        if (paramsEntity.getToolBoxMaintainType() != 4
                && paramsEntity.getToolBoxMaintainType() != 5
                && paramsEntity.getToolBoxMaintainType() != 6) {

            mLinearLayout_head.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(),
                R.color.colorDE, R.dimen.divider_0_3, R.dimen.divider_10,
                R.dimen.divider_15, R.dimen.divider_15));
        // The adapter is given this fragment, which implements TalkPushListener among its other
        // callbacks.
        adapter = new NewTalkListAdapter(this);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mRelativeLayout_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The bottom bar starts a blank script with id "-1", so talkPushListener records "-1"
            // as the send id and opens the edit dialog with empty text.
            case R.id.mRelativeLayout_bottom:

                TalkWordsVO talkWordsVO = new TalkWordsVO();
                talkWordsVO.setId("-1");
                talkWordsVO.setContent("");
                talkPushListener(talkWordsVO, 1);

                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if the request fails, onFail or onError undoes it so the same
        // page is asked for again. E.g. loading page 3 fails, curPage returns to 2, and the next
        // pull requests 3.
        curPage++;
        if (paramsEntity.getToolBoxMaintainType() != 4
                && paramsEntity.getToolBoxMaintainType() != 5
                && paramsEntity.getToolBoxMaintainType() != 6) {

            Api.getNewTalkList(this, this, curPage,
                    maintainTitleId[paramsEntity.getToolBoxMaintainType() - 1], paramsEntity.getVisitStatus());
        } else {

            Api.getHoldTalkList(this, this, curPage, thirdTypeId);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 marks a fresh load; old rows stay in list until clientList clears them.
        curPage = 1;

        // Same branching as onLoadMore: maintain type 2, for example, requests the new talk list
        // with "-3" and the visit status, while types 4 to 6 request held scripts under
        // thirdTypeId.
        if (paramsEntity.getToolBoxMaintainType() != 4
                && paramsEntity.getToolBoxMaintainType() != 5
                && paramsEntity.getToolBoxMaintainType() != 6) {

            Api.getNewTalkList(this, this, curPage,
                    maintainTitleId[paramsEntity.getToolBoxMaintainType() - 1], paramsEntity.getVisitStatus());
        } else {

            Api.getHoldTalkList(this, this, curPage, thirdTypeId);
        }
    }

    @Override
    public void talkPushListener(TalkWordsVO talkWordsVO, int type) {
        // The script id is stored on paramsEntity, which is also the object the share dialog
        // receives.
        paramsEntity.setSendId(talkWordsVO.getId());
        this.talkWordsVO = talkWordsVO;
        // Fills the edit box now if the edit dialog already exists; when the dialog is first
        // opened, the box is filled later, when talkPushView is called back.
        setDialogTalk();
        if (type == 1) {//进入发送页
            // Reshowing an existing dialog relies on the setDialogTalk call above to put in the
            // new script's text. Types other than 1 and 2 only update the send id and talkWordsVO.
            if (editTextDialog == null) {
                editTextDialog = DialogUtils.talkEditDialog(this, talkWordsVO, this);
            } else {
                editTextDialog.show();
            }
        } else if (type == 2) {//进入分享
            if (pushDialog == null) {
                pushDialog = DialogUtils.showDialogShare(getActivity(), null, getActivity(), this, "3",
                        null, null, paramsEntity);
            } else {
                pushDialog.show();
            }
        }
    }

    @Override
    public void talkPushView(EditText editTextTalk, TextView tvMsgNumber) {//由DialogUtils回调出来
        this.editTextTalk = editTextTalk;
        this.tvMsgNumber = tvMsgNumber;
        setDialogTalk();
    }

    private void setDialogTalk() {
        // Text is capped at 140 characters: a 200-character script shows its first 140 and the
        // counter reads "140/140", while a 30-character one reads "30/140". Empty content leaves
        // the box unchanged.
        if (editTextTalk != null && talkWordsVO != null && !Utility.isEmpty(talkWordsVO.getContent())) {
            String string;
            if (talkWordsVO.getContent().length() <= 140) {
                string = talkWordsVO.getContent();
            } else {
                string = talkWordsVO.getContent().substring(0, 140);
            }
            tvMsgNumber.setText(string.length() + "/140");
            editTextTalk.setText(string);
            editTextTalk.setSelection(string.length());
        }
    }

    @Override
    public void WorkListener(Dialog dialog, int WorkType, TTicketInfoVO ticketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Type 4 is the only type that leaves clickShareDialog unchanged.
        if (WorkType != 4) {
            clickShareDialog = true;
        }
        // Types 1, 2 and 8 first save a maintain record, then pass the script to OrderUtils; type
        // 2 also uses the customer phone from paramsEntity. Any other type only dismisses the
        // dialog.
        switch (WorkType) {
            case 1:
                saveMaintains();
                OrderUtils.shareWxTalkMethod(getActivity(), dialog, talkWordsVO.getContent());
                break;
            case 2:
                saveMaintains();
                OrderUtils.sendSms(paramsEntity.getPhoneNo(), talkWordsVO.getContent(), this);
                break;
            case 8:
                saveMaintains();
                OrderUtils.shareGoodsTalkWeWork(dialog, this, talkWordsVO);
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*保存维护记录*/
    private void saveMaintains() {

        // Only maintain types 1 and 2 write a record: type 1 sends its type number, visit title
        // and visit status, while type 2 leaves those empty. Other types save nothing.
        if (paramsEntity.getToolBoxMaintainType() == 1) {//{售后回访}

            OrderUtils.saveMaintainsShareData(paramsEntity.getPhoneNo(), null, talkWordsVO.getContent(),
                    paramsEntity.getToolBoxMaintainType() + "", "售后回访", paramsEntity.getVisitTitle(),
                    "", paramsEntity.getVisitStatus() + "", "weChart",
                    paramsEntity.getCustomerId() + "", "1", "");

        } else if (paramsEntity.getToolBoxMaintainType() == 2) {//{近期生日和纪念日}

            OrderUtils.saveMaintainsShareData(paramsEntity.getPhoneNo(), null, talkWordsVO.getContent(),
                    "", "近期生日和纪念日", "", "", "", "weChart",
                    paramsEntity.getCustomerId() + "", "1", "");
        }
    }

    @Override
    public void onSucceed(JSONObject jo, String urlCode) {
        closeProgress();
        switch (urlCode) {
            // Both list endpoints share one path, since both replies are parsed as a BaseArrayBean
            // of TalkWordsVO.
            case Urls.HOLD_TALK_LIST_ID:
            case Urls.NEW_TALK_LIST_ID:
                // Passes this fragment, as CleanListListener, together with curPage to the helper
                // before the new rows are added.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null,
                        this, footer, this, curPage);
                BaseArrayBean<TalkWordsVO> baseArrayBean = (BaseArrayBean<TalkWordsVO>) JsonUtilComm.jsonToObject(jo.toString(), new TypeToken<BaseArrayBean<TalkWordsVO>>() {
                }.getType());
                // A reply that parses to null adds nothing, but the adapter is still refreshed.
                if (baseArrayBean != null) {
                    list.addAll(baseArrayBean.getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // The floor of 1 keeps a failed first load from leaving curPage at 0.
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        if (curPage > 1) curPage--;
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void clientList() {//清除数据
        // Empties the shared list without notifying the adapter; the next onSucceed calls
        // notifyDataSetChanged.
        list.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
    }
}
