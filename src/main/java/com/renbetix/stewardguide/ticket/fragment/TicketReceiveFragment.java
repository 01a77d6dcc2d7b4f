/*
 * Pages through the receivers of one coupon in a ListView inside a swipe layout with
 * pull-to-refresh and load-more. The arguments give the coupon id and a type that picks the count
 * label and the adapter mode, and the first time the fragment becomes visible it requests page 1.
 * Each reply updates the two summary counts, passes the list, this fragment as the clearing
 * callback and the swipe layout to the parser, then refreshes the adapter. curPage tracks the page
 * of the latest request and is rolled back when a load-more fails.
 */
package com.renbetix.stewardguide.ticket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.adapter.TicketReceiverAdapter;
import com.renbetix.stewardguide.ticket.entity.TicketReceiverVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class TicketReceiveFragment extends LazyLoadFragment implements NetWorkListener, OnRefreshListener, OnLoadMoreListener,CleanListListener {
    private String ticketId;
    private String type;
    private View view;
    private List<TicketReceiverVO> list = new ArrayList<>();
    private ListView mListView;

    private TextView tv_receiver_number;
    private TextView tv_receiver_people;
    private SwipeToLoadLayout swipeToLoadLayout;
    private String receivedSheetNum;
    private String receivedCustNum;
    private TicketReceiverAdapter adapter;
    private TextView tv_receiver_or_use;
    /**
     * Names the page of the latest request: refresh resets it to 1, and load-more increments it
     * before asking.
     */
    private int curPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ticket_receive, container, false);
        init();
        setAdapter();
        setListener();
        setListener();
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Api.receiverTicket(this, this, ticketId, type, curPage);
    }

    @Override
    protected boolean isFragmentVisible() {
        return super.isFragmentVisible();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            ticketId = bundle.getString("ticketId");
        }
        tv_receiver_number = view.findViewById(R.id.tv_receiver_number);
        tv_receiver_people = view.findViewById(R.id.tv_receiver_people);
        tv_receiver_or_use = view.findViewById(R.id.tv_receiver_or_use);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mListView = view.findViewById(R.id.swipe_target);
        // A switch on a null String throws NullPointerException, so the arguments must carry
        // "type"; only "1" and "2" change the label, and any other value keeps the layout's own
        // text.
        switch (type) {
            case "1":
                tv_receiver_or_use.setText("已领取张数");
                break;
            case "2":
                tv_receiver_or_use.setText("已使用张数");
                break;
            default:
                break;
        }
    }


    private void setAdapter() {
        adapter = new TicketReceiverAdapter(getActivity(), list, type);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onSucceed(JSONObject response, String code) {
        closeProgress();
        switch (code) {
            case Urls.RECEIVER_TICKET_ID:
                // Called before the counts and rows are parsed, with the page number this reply
                // belongs to and the footer field from the base class.
                CloseRefreshingUtils.closeRefr(swipeToLoadLayout, mListView, this,
                        footer, this, curPage);
                // optString returns an empty string for a missing key, so absent counts blank the
                // labels instead of throwing.
                receivedSheetNum = response.optString("receivedSheetNum");
                receivedCustNum = response.optString("receivedCustNum");
                tv_receiver_number.setText(receivedSheetNum);
                tv_receiver_people.setText(receivedCustNum);
                // The list is never cleared here directly; clearing happens only through
                // clientList, which this fragment hands to the parser as its CleanListListener.
                JsonParse.reciverTicketList(response, list, this, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        // Undoes the increment from onLoadMore so the failed page is requested again: if page 3
        // fails, curPage drops to 2 and the next load-more asks for 3. The check must run before
        // setLoadingMore(false), which would reset the state it tests, and a failed refresh keeps
        // curPage at 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        swipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void onError(Exception exception) {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        // Same rollback as onFail, for requests that end with an exception.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    @Override
    public void onRefresh() {
        curPage = 1;
        Api.receiverTicket(this, this, ticketId, type, curPage);
    }

    @Override
    public void onLoadMore() {
        curPage++;
        Api.receiverTicket(this, this, ticketId, type, curPage);
    }

    @Override
    public void clientList() {
        // Empties the shared list in place, so the adapter, which holds the same list, shows no
        // rows once it is notified.
        list.clear();
    }
}
