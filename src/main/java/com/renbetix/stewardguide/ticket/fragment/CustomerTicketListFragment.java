/*
 * Shows one customer's coupons in a RecyclerView. The arguments supply the customer id and a type,
 * and the first time the fragment becomes visible it requests the list for that pair. The response
 * replaces, in place, the list the adapter already holds, and then each coupon gets at most one
 * entry of its nested list copied into its one-number list. An empty result shows the default
 * placeholder instead of rows.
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
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.adapter.CustomerTicketAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketNumAndTime;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * @class 优惠券列表
 */
public class CustomerTicketListFragment extends LazyLoadFragment implements NetWorkListener {
    private CustomerTicketAdapter adapter;
    private List<TTicketInfoVO> list = new ArrayList<>();
    private View layout;
    private String cid;
    private int type;
    private RecyclerView recyclerView;
    private RelativeLayout addRelativeLayout;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // cid is only read in init, so no request is made unless onCreateView has already run with
        // a non-empty "cid" argument.
        if (Utility.isNotEmpty(cid)) {
            Api.getCustomerTicketList(this, this, cid, type);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_customer_ticket_list, container, false);
        init();
        setAdapter();
        return layout;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cid = bundle.getString("cid");
            // Defaults to 0 when the argument is missing; the same value goes to both the request
            // and the adapter.
            type = bundle.getInt("type", 0);
        }
        recyclerView = layout.findViewById(R.id.recyclerView);
        addRelativeLayout = layout.findViewById(R.id.addRelativeLayout);
    }

    private void setAdapter() {
        recyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(getContext(), R.color.colorF5F5F9, R.dimen.divider_15, R.dimen.divider_15));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the field list itself, so onSucceed must change that same list in place
        // and then notify; assigning a new list would leave the adapter showing stale rows.
        adapter = new CustomerTicketAdapter(null, list, type, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        switch (code) {
            case Urls.CUSTOMER_TICKET_LIST_ID:
                // Cleared before parsing so each response replaces the rows; if parsing yields
                // null the list stays empty and the placeholder is shown.
                list.clear();
                List<TicketNumAndTime> ticketInfoVOList;
                BaseArrayBean<TTicketInfoVO> arrayBean = (BaseArrayBean<TTicketInfoVO>) JsonUtilComm.jsonToObject(response.toString(),
                        new TypeToken<BaseArrayBean<TTicketInfoVO>>() {
                        }.getType());
                if (arrayBean != null) {
                    list.addAll(arrayBean.getList());
                }
                // Copies only the first element of each coupon's nested list into its one-number
                // list: with three nested entries, the first add makes the size 1 and the next
                // pass breaks. If the one-number list already holds an entry, nothing is added.
                for (TTicketInfoVO ticketInfoVO : list) {
                    ticketInfoVOList = ticketInfoVO.getList();
                    if (ticketInfoVOList != null) {
                        for (int i = 0; i < ticketInfoVOList.size(); i++) {
                            if (ticketInfoVO.getOneNumberList().size() != 0) {
                                break;
                            }
                            ticketInfoVO.getOneNumberList().add(ticketInfoVOList.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The null test never fails because the field is set at declaration, so only the
                // size decides.
                if (list != null && list.size() > 0) {
                    addRelativeLayout.setVisibility(View.GONE);
                } else {
                    addDefaultLayout(addRelativeLayout, "暂无优惠券");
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


}
