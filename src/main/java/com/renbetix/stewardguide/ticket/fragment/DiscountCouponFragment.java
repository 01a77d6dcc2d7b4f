/*
 * Lists coupons of a chosen status, opens a detail screen when a row is tapped, and carries a
 * toolbox parameter object through the list, the adapter and the detail screen. That object
 * arrives through a sticky EventBus event, so it may be set before or after the views exist, which
 * is why both adapter setup and every successful load push it to the title and the adapter. The
 * list starts on status "1", and ticketSearch reloads it with another status. On resume the
 * toolbox record dialog helper gets a flag that the share-mode callback sets to true.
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
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnTicketSearchListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.ticket.adapter.TicketAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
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
 * @class 优惠券列表
 */
public class DiscountCouponFragment extends LazyLoadFragment implements NetWorkListener, OnTicketSearchListener, TicketAdapter.OnItemClickListener, ShareDialogListener {
    private TicketAdapter adapter;
    private List<TTicketInfoVO> list = new ArrayList<>();
    /**
     * Starts at "1", matching the first request made on first visibility, and is replaced by
     * ticketSearch.
     */
    private String ticketStatus = "1";
    private View view;
    private ToolBoxEntity paramsEntity;
    private RecyclerView recyclerView;
    private RelativeLayout addRelativeLayout;
    private TextView tv_title;
    private ToolBoxUtils toolBoxUtils;

    /**
     * Being sticky, a matching event posted before this subscriber was registered is still
     * delivered on registration, and it runs on the main thread so it can be read by the UI code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Object> event) {
        if (event != null) {
            switch (event.getCode()) {
                case "076":
                    // For code "076" a null payload is replaced with a fresh entity, so from then
                    // on paramsEntity is non-null with content type 6; other codes are ignored.
                    paramsEntity = (ToolBoxEntity) event.getData();
                    if (paramsEntity == null) {
                        paramsEntity = new ToolBoxEntity();
                    }
                    //优惠券
                    paramsEntity.setToolBoxContentType(6);
                    break;
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Api.ticket(null, this, this, "1");
        // Covers an entity that arrived after setAdapter ran: the title is shown only once both
        // the views exist and the entity is present.
        if (recyclerView != null && tv_title != null && paramsEntity != null) {
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discount_coupon, container, false);
        init();
        setAdapter();
        setListener();
        return view;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in init, so this relies on onCreateView having run first; the
        // returned flag replaces clickShareDialog so the next resume passes the updated mode.
        clickShareDialog = toolBoxUtils.showRecordDialog(null, this, paramsEntity, clickShareDialog);
    }

    private boolean clickShareDialog = false;//点击工具栏的模式：false-取消 true-确定

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        recyclerView = view.findViewById(R.id.recyclerView);
        addRelativeLayout = view.findViewById(R.id.addRelativeLayout);
        tv_title = view.findViewById(R.id.tv_title);
    }

    private void setAdapter() {
        if(paramsEntity != null){
            tv_title.setVisibility(View.VISIBLE);
        }
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TicketAdapter(this, list, paramsEntity);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        TTicketInfoVO ticketInfoVO = list.get(position);
        // Stores the tapped coupon's id as the entity's send id before the entity is passed on, so
        // the detail screen receives it already filled; with no entity, a null extra is sent.
        if (paramsEntity != null) {
            paramsEntity.setSendId(ticketInfoVO.getTicketId());
        }
        Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
        intent.putExtra("ticketId", ticketInfoVO.getTicketId());
        // The detail screen gets the status the list was last loaded with.
        intent.putExtra("ticketStatus", ticketStatus);
        intent.putExtra("paramsEntity", paramsEntity);
        startActivity(intent, getActivity());
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        switch (code) {
            case Urls.TICKET_ID:
                list.clear();
                JsonParse.getTicket(list, response);
                adapter.notifyDataSetChanged();
                // Handed over again after each load because the sticky event may have delivered
                // the entity after the adapter was built with null.
                adapter.setToolBoxEntity(paramsEntity);
                if (list != null && list.size() > 0) {
                    addRelativeLayout.setVisibility(View.GONE);
                } else {
                    addDefaultLayout(addRelativeLayout, "暂无可使用的优惠券");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception exception) {
        closeProgress();
    }

    /**
     * Lets a host hold this fragment as its OnTicketSearchListener and drive status changes
     * through it.
     */
    public OnTicketSearchListener getListener() {
        return this;
    }

    @Override
    public void ticketSearch(String ticketStatus) {
        // Appending "" to a null argument yields the text "null". The status is stored before the
        // request so that later taps pass it to the detail screen.
        this.ticketStatus = ticketStatus + "";
        Api.ticket(null, this, this, ticketStatus + "");
    }

    @Override
    public void clickShareModeListener() {
        // Marks the share mode as confirmed; onResume hands this flag to the dialog helper and
        // keeps whatever it returns.
        clickShareDialog = true;
    }
}
