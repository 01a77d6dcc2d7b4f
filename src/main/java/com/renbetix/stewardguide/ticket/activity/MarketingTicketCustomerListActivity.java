/*
 * Shows one coupon's details above a paged, pull-to-refresh list of customers who may use it, and
 * lets the user share the coupon. onCreate binds the views and reads the coupon id, then sends two
 * requests: ticketInfo for the coupon and onRefresh for page 1 of the customer list. Both replies
 * come back through onSucceed and are told apart by interface code. The coupon reply fills the
 * header and builds shareTicketInfo, which the confirm button needs before it does anything. List
 * replies are appended to list and refresh the adapter. curPage is a shared page counter: refresh
 * resets it, load-more advances it, and a failure steps it back.
 */
package com.renbetix.stewardguide.ticket.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.adapter.MarketingTicketCustomerEntity;
import com.renbetix.stewardguide.ticket.adapter.MarketingTicketCustomerListAdapter;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.utils.TicketUtils;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MarketingTicketCustomerListActivity extends BaseActivity
		implements View.OnClickListener, NetWorkListener, OnLoadMoreListener, OnRefreshListener, CleanListListener
{
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_title_left)
	TextView tv_title_left;
	@BindView(R.id.tv_ticket_money)
	TextView tv_ticket_money;
	@BindView(R.id.tv_ticket_full_cut)
	TextView tv_ticket_full_cut;
	@BindView(R.id.tv_ticket_name)
	TextView tv_ticket_name;
	@BindView(R.id.tv_ticket_customer)
	TextView tv_ticket_customer;
	@BindView(R.id.tv_ticket_scope)
	TextView tv_ticket_scope;
	@BindView(R.id.tv_ticket_time)
	TextView tv_ticket_time;
	@BindView(R.id.tv_affirm)
	TextView tv_affirm;
	@BindView(R.id.tv_hint)
	TextView tv_hint;
	@BindView(R.id.tv_customer_scope)
	TextView tv_customer_scope;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.swipe_target)
	RecyclerView mRecyclerView;


	/**
	 * Null until the ticket-info reply parses. Both fillView and createTicketInfo read it.
	 */
	private CreateTicketVO entity;
	/**
	 * Stays null until createTicketInfo runs, so tapping confirm before then does nothing.
	 */
	private TTicketInfoVO shareTicketInfo;
	private String ticketId;
	private MarketingTicketCustomerListAdapter adapter;
	/**
	 * The same list instance the adapter holds. It is only added to or cleared, never replaced, so
	 * notifyDataSetChanged sees every change.
	 */
	private List<MarketingTicketCustomerEntity> list = new ArrayList<>();
	/**
	 * 1-based page number sent with each customer-list request.
	 */
	private int curPage = 1;
	private ToolBoxEntity paramsEntity;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_ticket_customer_list);
		ButterKnife.bind(this);
		init();
		// entity is still null here, so only the title and the confirm button are set. The header
		// is filled when the coupon reply arrives.
		fillView();
		setAdapter();
		setListener();
		// Both requests go out immediately and may answer in either order. Neither reply's
		// handling depends on the other.
		Api.ticketInfo(MarketingTicketCustomerListActivity.this, this, ticketId);
		onRefresh();

	}

	private void init()
	{
		ticketId = getIntent().getStringExtra("ticketId");
		paramsEntity = (ToolBoxEntity) getIntent().getSerializableExtra("paramsEntity");
	}

	private void fillView()
	{
		tv_title.setText("可用顾客列表");
		tv_affirm.setVisibility(View.VISIBLE);
		if (entity != null)
		{
			tv_ticket_money.setText("" + entity.getFaceValue());
			// Type "1" shows a no-threshold label. Types "2" and "3" let TicketUtils fill the
			// threshold text from useType and leastMoney. Type "3" also shows the face value with
			// a discount suffix instead of a plain amount. Any other type leaves the threshold
			// view unchanged.
			switch (entity.getType())
			{
				case "1":
					tv_ticket_full_cut.setText("无门槛红包");
					break;
				case "2":
				{
					TicketUtils.ticketType(entity.getUseType(), entity.getLeastMoney(), tv_ticket_full_cut);
					break;
				}
				case "3":
					tv_ticket_money.setText(entity.getFaceValue() + "折");
					TicketUtils.ticketType(entity.getUseType(), entity.getLeastMoney(), tv_ticket_full_cut);
					break;
			}


			tv_ticket_name.setText(entity.getTicketName());

			// Any value other than "1", including an empty one, is shown as a partial range.
			if (Utility.isNotEmpty(entity.getUsingRange()) && entity.getUsingRange().equals("1"))
				tv_ticket_scope.setText("全场通用");
			else
				tv_ticket_scope.setText("部分商品可用");
			// The customer hint appears only for customer types "0" and "2". Any other or empty
			// value hides the view.
			if (Utility.isNotEmpty(entity.getCustType())
					&& (entity.getCustType().equals("0") || entity.getCustType().equals("2")))
			{
				tv_ticket_customer.setVisibility(View.VISIBLE);
				tv_ticket_customer
						.setText(TicketUtils.getTicketCustomerHint(entity.getCustType(), entity.getTagLimit()));
			}
			else
				tv_ticket_customer.setVisibility(View.GONE);
			// A dynamic description takes priority. Otherwise the begin and end times are
			// formatted by TimeUtil and joined into a range.
			tv_ticket_time.setText(Utility.isNotEmpty(entity.getDynamicDesc()) ? entity.getDynamicDesc()
					: TimeUtil.getTime2(entity.getBeginTime()) + "至" + TimeUtil.getTime2(entity.getEndTime()) + "可使用");
			// Tag limit "1" means only the listed customers may claim the coupon. Any other
			// non-empty value marks them as recommended. An empty value leaves the caption as it
			// is.
			if (Utility.isNotEmpty(entity.getTagLimit()))
				tv_customer_scope.setText(entity.getTagLimit().equals("1") ? "仅下列顾客可以领取" : "推荐下列顾客领取");

		}
	}

	private void setAdapter()
	{
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorE8, R.dimen.divider_0_3, 0, R.dimen.divider_15));

		adapter = new MarketingTicketCustomerListAdapter();
		adapter.setList(list);
		mRecyclerView.setAdapter(adapter);
	}

	private void setListener()
	{
		tv_title_left.setOnClickListener(this);
		tv_affirm.setOnClickListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
	}

	private void createTicketInfo()
	{
		shareTicketInfo = new TTicketInfoVO();
		shareTicketInfo.setTicketId(entity.getTicketId());
		shareTicketInfo.setTicketName(entity.getTicketName());
		shareTicketInfo.setFaceValue(new BigDecimal(entity.getFaceValue()));
		// An empty least-money value becomes zero instead of being parsed.
		shareTicketInfo.setLeastMoney(
				Utility.isNotEmpty(entity.getLeastMoney()) ? new BigDecimal(entity.getLeastMoney()) : BigDecimal.ZERO);
		shareTicketInfo.setType(entity.getType());
		shareTicketInfo.setUseType(entity.getUseType());
		shareTicketInfo.setTemplateCode(entity.getTemplateCode());
		shareTicketInfo.setEndTime(entity.getEndTime());
		shareTicketInfo.setDynamicDesc(entity.getDynamicDesc());

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_title_left:
				closeActivity();
				break;
			case R.id.tv_affirm:
				if (shareTicketInfo != null)
				{
					ShareDialogEntity param = new ShareDialogEntity();
					// Content type "5" and the coupon snapshot go to ShareDialogUtils together
					// with the paramsEntity extra.
					param.setContentType("5");
					param.settTicketInfoVO(shareTicketInfo);
					ShareDialogUtils.startShareDialog(this, null, param, paramsEntity);
				}
				break;
		}
	}

	@Override
	public void onSucceed(JSONObject object, String interfaceCode)
	{
		// Runs before the switch, so every reply closes the progress indicator, including replies
		// with an unknown code.
		closeProgress();
		switch (interfaceCode)
		{
			case Urls.TICKET_INFO_ID:
				entity = JsonParse.getTicketInfo(object);
				if (entity != null)
				{
					fillView();
					createTicketInfo();
				}
				break;
			case Urls.GET_MARKETING_TICKET_CUSTOMER_LIST_ID:
				// This activity is passed in two listener positions along with the current page
				// number.
				CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
				BaseArrayBean baseArrayBean = (BaseArrayBean) JsonUtilComm.jsonToObject(object.toString(),
						new TypeToken<BaseArrayBean<MarketingTicketCustomerEntity>>()
						{}.getType());
				if (baseArrayBean != null)
				{
					// Replies are appended. A refresh replaces old rows only if list was emptied
					// first, which clientList does.
					list.addAll(baseArrayBean.getList());
				}
				// Checked after appending, so the empty hint shows only when no rows have loaded
				// across all pages.
				tv_hint.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onFail()
	{
		closeProgress();
		stopLoading();
	}

	@Override
	public void onError(Exception error)
	{
		closeProgress();
		stopLoading();
	}

	/**
	 * Closes any open refresh or load-more spinner after a failed request. A failed load-more
	 * steps curPage back so the same page is requested next time.
	 */
	private void stopLoading()
	{
		if (swipeToLoadLayout.isLoadingMore())
			curPage--;
		setRefreshEnd(swipeToLoadLayout);
	}

	@Override
	public void onRefresh()
	{
		// Both the first load and pull-to-refresh start again from page 1.
		curPage = 1;
		Api.getMarketingTicketCustomerList(this, this, ticketId, curPage);
	}

	@Override
	public void onLoadMore()
	{
		// The counter advances before the request. stopLoading undoes the step if the request
		// fails, so page 3 failing returns curPage to 2.
		curPage++;
		Api.getMarketingTicketCustomerList(this, this, ticketId, curPage);
	}

	@Override
	public void clientList()
	{
		// CleanListListener callback. It empties the rows in place without notifying the adapter;
		// the next reply's notifyDataSetChanged redraws the list.
		list.clear();
	}
}
