/*
 * A lazily loaded fragment that lists ticket gifts for a type taken from its arguments under the
 * key "type". It requests the list once, on first visibility, fills a list shared with the
 * adapter, and shows an empty-state layout when the reply has no items. It has no event
 * subscription or click handling, and its adapter gets null where UnusedTicketGiftFragment passes
 * a ToolBoxEntity.
 */
package com.renbetix.stewardguide.ticket.fragment;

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
import com.renbetix.stewardguide.ticket.adapter.TicketGiftAdapter;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class UseUpTicketGiftFragment extends LazyLoadFragment implements NetWorkListener {
    private RecyclerView recyclerView;
    private List<TicketGiftVO> list = new ArrayList<>();
    private TicketGiftAdapter adapter;
    private RelativeLayout addRelativeLayout;
    private View view;
    /**
     * This type stays null when the fragment has no arguments, and that null then goes both into
     * the list request and into the adapter.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_use_up_ticket_gift, container, false);
        // init must run before setAdapter, because it reads type and finds recyclerView, and
        // setAdapter uses both.
        init();
        setAdapter();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The type read in init is sent with the list request, and the reply comes back through
        // onSucceed because this fragment is the network listener.
        Api.getTicketGiftList(UseUpTicketGiftFragment.this, UseUpTicketGiftFragment.this, type);
    }

    private void init() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        addRelativeLayout = (RelativeLayout) view.findViewById(R.id.addRelativeLayout);
    }

    private void setAdapter() {
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getActivity(), R.color.colorF5F5F9, R.dimen.divider_10, R.dimen.divider_10));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sharing the list instance lets onSucceed refresh the rows just by refilling the list and
        // notifying the adapter.
        adapter = new TicketGiftAdapter(UseUpTicketGiftFragment.this, list, type, null);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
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
                // The list is cleared before parsing, so the rows are replaced instead of growing
                // with each reply.
                list.clear();
                JsonParse.getTicketGiftList(list, jsonObject, "list");
                adapter.notifyDataSetChanged();
                // When the parsed list is empty, the default layout and its message replace the
                // rows.
                if (list != null && list.size() > 0) {
                    addRelativeLayout.setVisibility(View.GONE);
                } else {
                    addDefaultLayout(addRelativeLayout, "暂无优惠券礼包");
                }
                break;
        }
    }

}
