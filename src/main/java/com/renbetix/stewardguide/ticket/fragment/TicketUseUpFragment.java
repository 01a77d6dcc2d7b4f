/*
 * Shows coupons for the status passed as "type" in the arguments, with "2", "3" and "4" handled,
 * and opens the detail screen when a row is tapped. That one type value drives the request on
 * first visibility, the adapter's mode, the empty-list message and whether a tap does anything.
 * Each successful reply replaces the adapter's list in place.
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

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.ticket.adapter.TicketUseUpAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * @class describe 已领完、已过期、已作废
 */

public class TicketUseUpFragment extends LazyLoadFragment implements NetWorkListener, TicketUseUpAdapter.OnItemClickListener {
    private View view;
    private boolean isVisible;
    private TicketUseUpAdapter adapter;
    private List<TTicketInfoVO> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout addRelativeLayout;
    /**
     * Read once in init and never changed afterwards, so the request, the adapter and click
     * handling all see the same value.
     */
    private String type;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Uses type as the status for Api.ticket, so init must have read it from the arguments
        // first.
        Api.ticket(null, this, this, type);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible = isVisible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ticket_use_up, container, false);
        init();
        setAdapter();
        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        addRelativeLayout = view.findViewById(R.id.addRelativeLayout);
    }

    private void setAdapter() {
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TicketUseUpAdapter(getActivity(), list, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        switch (code) {
            case Urls.TICKET_ID:
                list.clear();
                JsonParse.getTicket(list, response);
                // Notifies before the empty check, so a reload that returns nothing removes the
                // old rows before the placeholder is shown.
                adapter.notifyDataSetChanged();
                if (list != null && list.size() > 0) {
                    addRelativeLayout.setVisibility(View.GONE);
                } else {
                    // Reached only with an empty result; a null type throws here, and a type
                    // outside "2" to "4" leaves the placeholder area as it was.
                    switch (type) {
                        case "2":
                            addDefaultLayout(addRelativeLayout, "暂无已领完的优惠券");
                            break;
                        case "3":
                            addDefaultLayout(addRelativeLayout, "暂无已过期的优惠券");
                            break;
                        case "4":
                            addDefaultLayout(addRelativeLayout, "暂无已作废的优惠券");
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress indicator, and the previous rows stay shown.
        closeProgress();
    }

    @Override
    public void onError(Exception exception) {
        closeProgress();
    }

    /**
     * 点击
     */
    @Override
    public void onItemClick(View view, int position) {
        // Taps do nothing when type is empty or "4"; for any other type the tapped coupon opens
        // the detail screen with type passed on as its ticket status.
        if (!Utility.isEmpty(type)) {
            if (type.equals("4")) { //已作废

            } else { //已领完、已过期
                TTicketInfoVO ticketInfoVO = list.get(position);
                Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
                intent.putExtra("ticketId", ticketInfoVO.getTicketId());
                intent.putExtra("ticketStatus", type);
                startActivity(intent, getActivity());
            }
        }
    }
}
