/*
 * A lazily loaded fragment that lists ticket gifts of type "1", fetching the list the first time
 * the fragment becomes visible and showing an empty-state layout when nothing comes back. A sticky
 * event with code "077" can supply a ToolBoxEntity. When one is present, the fragment shows the
 * title and hands the entity to the adapter. A tapped item's id is also stored on that entity
 * before the detail screen opens. Each resume passes the share-click flag to ToolBoxUtils and
 * stores the flag it returns. clickShareModeListener raises that flag to true.
 */
package com.renbetix.stewardguide.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.activity.TicketGiftDetailActivity;
import com.renbetix.stewardguide.ticket.adapter.TicketGiftAdapter;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 未使用优惠券卡券的Fragment
 */

public class UnusedTicketGiftFragment extends LazyLoadFragment implements NetWorkListener, ShareDialogListener {
    private RecyclerView recyclerView;
    private List<TicketGiftVO> list = new ArrayList<>();
    private TicketGiftAdapter adapter;
    private RelativeLayout addRelativeLayout;
    private View view;
    private TextView tv_title;
    private ToolBoxUtils toolBoxUtils;
    //工具箱参数实体
    private ToolBoxEntity paramsEntity;
    //初始点击分享默认为false，如果不点击分享则下次进入仍为false
    private boolean clickShareDialog = false;

    /**
     * Because the subscription is sticky, the most recent matching Event is delivered when this
     * fragment registers, even if it was posted before this fragment existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Object> event) {
        if (event != null) {
            switch (event.getCode()) {
                case "077":
                    //使用优惠卡券参数：调用该事件
                    paramsEntity = (ToolBoxEntity) event.getData();
                    if (paramsEntity == null) {
                        paramsEntity = new ToolBoxEntity();
                    }
                    // Content type 7 is set on every "077" event, whether the entity came with the
                    // event or was created just above.
                    paramsEntity.setToolBoxContentType(7);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_unused_ticket_gift, container, false);
        // The order matters: init must find the views before setAdapter uses recyclerView and
        // tv_title, and setListener needs the adapter that setAdapter creates.
        init();
        setAdapter();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in init during onCreateView, which runs before onResume. The
        // value returned here replaces clickShareDialog, so whatever the call decides carries into
        // the next resume.
        clickShareDialog = toolBoxUtils.showRecordDialog(null, UnusedTicketGiftFragment.this, paramsEntity, clickShareDialog);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The reply arrives in onSucceed, because this fragment is passed as the network listener.
        Api.getTicketGiftList(UnusedTicketGiftFragment.this, UnusedTicketGiftFragment.this, "1");
        // The title is shown again here in case the "077" event set paramsEntity after setAdapter
        // had already checked it.
        if (tv_title != null && recyclerView != null) {
            if (paramsEntity != null) {
                tv_title.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        addRelativeLayout = (RelativeLayout) view.findViewById(R.id.addRelativeLayout);
        tv_title = view.findViewById(R.id.tv_title);
    }

    private void setAdapter() {
        //工具箱到达，显示标题
        if (paramsEntity != null) {
            tv_title.setVisibility(View.VISIBLE);
        }
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list instance, so clearing and refilling it in onSucceed and
        // then calling notifyDataSetChanged is enough to refresh the rows. The entity passed here
        // may still be null, and onSucceed hands over the current one later.
        adapter = new TicketGiftAdapter(UnusedTicketGiftFragment.this, list, "1", paramsEntity);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Indexing list by the adapter position works only because the adapter displays
                // this same list.
                TicketGiftVO vo = list.get(position);
                if (paramsEntity != null) {
                    // The tapped item's id is stored on the toolbox entity only when the fragment
                    // was reached through event "077".
                    paramsEntity.setSendId(vo.getId());
                }
                Intent intent = new Intent(getActivity(), TicketGiftDetailActivity.class);
                intent.putExtra("id", vo.getId());
                startActivity(intent, getActivity());
            }
        });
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
    public void onSucceed(JSONObject jsonObject, String apiName) {
        closeProgress();
        switch (apiName) {
            case Urls.TICKET_GIFT_LIST_ID://优惠券列表
                // The list is cleared before parsing, so a repeated response replaces the rows
                // rather than appending to them.
                list.clear();
                JsonParse.getTicketGiftList(list, jsonObject, "list");
                adapter.notifyDataSetChanged();
                // This refreshes the adapter's entity, which may have arrived after the adapter
                // was built with null.
                adapter.setToolBoxEntity(paramsEntity);
                // The list is never null here, so only the empty case matters; it shows the
                // default layout with its no-coupon message instead of rows.
                if (list != null && list.size() > 0) {
                    addRelativeLayout.setVisibility(View.GONE);
                } else {
                    addDefaultLayout(addRelativeLayout, "暂无优惠券礼包");
                }
                break;
        }
    }

    @Override
    public void clickShareModeListener() {
        // Setting the flag to true means the next onResume passes true into showRecordDialog.
        clickShareDialog = true;
    }

}
