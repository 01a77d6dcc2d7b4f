/*
 * Shows and edits the user's online space: a horizontal strip of goods and a list of news items,
 * both filled from the server and then sent back with the space title. lineSpace loads both lists,
 * and each gets one empty placeholder entity at its end. Every later insert goes just before that
 * placeholder, clicks on it start adding content, and the placeholder is stripped before saving.
 * commodityMap and infoMap are keyed by id and stop the same goods or news item from being added
 * twice. Edit mode follows the text of the host activity's compile button, and onStart picks up a
 * commodity left in SaveList by another screen.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import com.renbetix.stewardguide.my.activity.MyCollectActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.adapter.LineSpaceAdapter;
import com.renbetix.stewardguide.adapter.LineSpaceAdapter1;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceNewsEntity;
import com.renbetix.stewardguide.bean.TPersonSpaceProductEntity;
import com.renbetix.stewardguide.utils.DialogUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class LineSpaceFragment extends Fragment {

	/**
	 * Root view, inflated only on the first creation while the activity's first1 flag is set;
	 * later calls return this same view.
	 */
	private View v;
	private EditText space_title;
	private RecyclerView recyclerView;
	private ListViewForScrollView listview;
	private List<TPersonSpaceProductEntity> list = new ArrayList<TPersonSpaceProductEntity>();
	private List<TPersonSpaceNewsEntity> list1 = new ArrayList<TPersonSpaceNewsEntity>();
	public LineSpaceAdapter adapter;
	public LineSpaceAdapter1 adapter1;
	private MySpaceActivity activity;
	/**
	 * 商品的map合集
	 */
	public Map<String, TPersonSpaceProductEntity> commodityMap = new HashMap<>();
	/**
	 * 资讯的map合集
	 */
	public Map<String, TPersonSpaceNewsEntity> infoMap = new HashMap<>();
	/**
	 * 标题
	 */
	public String spaceTitle;

	private String id;

	/**
	 * True while the compile button reads "保存", the edit state; it lets a click on the goods
	 * placeholder open the add dialog.
	 */
	private boolean commdityCompile = false;

	/**
	 * Same edit state for the news list; while false, clicks on the news list do nothing at all.
	 */
	private boolean commdityInfo = false;

	/**
	 * Builds the view once: lineSpace must run after init so the list fields exist. The adapters
	 * are created right after the request is sent, so they are already in place when its response
	 * arrives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (MySpaceActivity) getActivity();
		if (activity.first1) {
			v = inflater.inflate(R.layout.fragment_line_space, container, false);
			init(v);
			lineSpace();
			setCommodityAdapetr();
			setAdapater();
			setListener();
			activity.first1 = false;
		}
		return v;
	}

	/**
	 * MyApplication.isLine marks a pending commodity to add; addStoreList clears the flag once it
	 * has used it.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (MyApplication.isLine()) {
			addStoreList();
		}
	}

	private void init(View v) {
		space_title = (EditText) v.findViewById(R.id.space_title);
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		listview = (ListViewForScrollView) v.findViewById(R.id.listview);
		setViewEnabled();
	}

	/**
	 * 设置空间标题是否可编辑
	 */
	public void setViewEnabled() {
		// The button's text decides the mode: "保存" turns editing on and "编辑" turns it off. Any
		// other text, or a hidden button, leaves the current state as it is.
		if (activity.compile.getVisibility() == View.VISIBLE) {
			if (activity.compile.getText().toString().trim().equals("保存")) {
				space_title.setEnabled(true);
				commdityCompile = true;
				commdityInfo = true;
			} else if (activity.compile.getText().toString().trim()
					.equals("编辑")) {
				space_title.setEnabled(false);
				commdityCompile = false;
				commdityInfo = false;
			}
		}
	}

	/**
	 * 好物资讯咨询
	 */
	private void setAdapater() {
		adapter1 = new LineSpaceAdapter1(getActivity(), list1,
				R.layout.item_space02_gridview_old);
		listview.setAdapter(adapter1);
	}

	/**
	 * 好物库
	 */
	private void setCommodityAdapetr() {
		// One span with HORIZONTAL orientation lays the goods out as a single scrolling row.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.HORIZONTAL));
		adapter = new LineSpaceAdapter(getActivity(), list);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 将待添加的商品加入好物库
	 */
	private void addStoreList() {
		// A commodity is stored here by another screen; it is cleared at the end so a later
		// onStart does not add it again.
		if (SaveList.getAddCommodity() != null) {
			GoodsDetailVO gVo = SaveList.getAddCommodity();
			TPersonSpaceProductEntity vo = new TPersonSpaceProductEntity();
			vo.setPicOne(gVo.getPicOne());
			vo.setGoodsId(gVo.getId());
			vo.setGoodsType(gVo.getGoodsType());
			// Skips ids already in commodityMap. Inserting at size() - 1 keeps the placeholder
			// last, so the list must already hold it from lineSpace.
			if (Utility.isEmpty(commodityMap.get(gVo.getId()))) {
				commodityMap.put(vo.getGoodsId(), vo);
				list.add(list.size() - 1, vo);
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			SaveList.setAddCommodity(null);
			MyApplication.setLine(false);
		}
	}

	/**
	 * 好物库
	 */
	public void addList(List<TGoodsCartEntity> mList) {
		// Turns cart entries into space products, adding only goods ids not yet in commodityMap.
		// For example, with two goods plus the placeholder, one new id goes in at index 2 and the
		// placeholder moves to index 3.
		if (mList != null && mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				TGoodsCartEntity cVo = mList.get(i);
				TPersonSpaceProductEntity gVo = new TPersonSpaceProductEntity();
				gVo.setPicOne(cVo.getPicOne());
				gVo.setGoodsId(cVo.getGoodsId());
				gVo.setGoodsType(cVo.getGoodsType());
				if (Utility.isEmpty(commodityMap.get(cVo.getGoodsId()))) {
					commodityMap.put(gVo.getGoodsId(), gVo);
					list.add(list.size() - 1, gVo);
				}
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 好玩资讯
	 */
	public void addInfoList(List<CollectNewsVO> iList) {
		if (iList != null && iList.size() > 0) {
			for (int i = 0; i < iList.size(); i++) {
				// Checked before each item, so additions stop once list1 holds more than six
				// entries, placeholder included. With five items and the placeholder (size 6), one
				// more is added and the next is skipped.
				if (list1.size() <= 6) {
					CollectNewsVO cEntity = iList.get(i);
					TPersonSpaceNewsEntity tEntity = new TPersonSpaceNewsEntity();
					tEntity.setCoverPic(cEntity.getCoverPic());
					tEntity.setNewsId(cEntity.getNewsId());
					tEntity.setIsThank(cEntity.getIsThank());
					tEntity.setIsCollect(cEntity.getIsCollect());
					tEntity.setNewsType(cEntity.getNewsType());
					if (Utility.isEmpty(infoMap.get(cEntity.getNewsId()))) {
						infoMap.put(tEntity.getNewsId(), tEntity);
						list1.add(list1.size() - 1, tEntity);
					}
				}
			}
			adapter1.setData(list1);
			// The adapter is set again rather than just notified; the list view is refreshed that
			// way.
			listview.setAdapter(adapter1);
		}
	}

	private void setListener() {
		adapter.setOnItemClickLitener(new LineSpaceAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = null;
				// The last position is the placeholder. In edit mode a click on it opens the goods
				// chooser dialog; outside edit mode it does nothing.
				if (commdityCompile && position == list.size() - 1) {
					DialogUtils.spaceCommodityChooseDialog(activity, "1");
				}
				// Real goods open a detail screen picked by goodsType: "1" opens the
				// single-commodity view and "2" opens the combination view, each passed the goods
				// id.
				if (position < list.size() - 1
						&& !Utility.isEmpty(list.get(position).getGoodsType())) {
					switch (list.get(position).getGoodsType()) {
					case "1":
						intent = new Intent(activity,
								NewAloneCommodityDetailActivity.class);
						intent.putExtra("commodityId",
								list.get(position).getGoodsId());
						break;
					case "2":
						intent = new Intent(activity,
								CombinationActivity.class);
						intent.putExtra("commodityId",
								list.get(position).getGoodsId());
						break;
					default:
						break;
					}
					activity.startActivity(intent, activity);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// News clicks react only in edit mode. A click on the placeholder opens the
				// collection screen for a result, and any other row opens the news detail screen
				// by its news id.
				if (commdityInfo) {
					// Once the list holds more than six entries, every click shows the "no more"
					// toast instead.
					if (list1.size() <= 6) {
						if (position == list1.size() - 1) {
							Intent intent = new Intent(activity,
									MyCollectActivity.class);
							intent.putExtra("collect",
									Urls.SPACE_ADD_COMMODITY);
							activity.startActivityForResult(intent,
									Urls.SPACE_COLLECT_INFO_REQUEST);
						} else {
							Intent intent = new Intent(activity,
									InformationDeilActivity.class);
							intent.putExtra("nid",
									list1.get(position).getNewsId());
							activity.startActivity(intent, activity);
						}

					} else {
						activity.showToast("亲,不能再多了喔");
					}
				}

			}
		});
	}

	/**
	 * 获取在线空间
	 */
	public void lineSpace() {
		// Loads the saved space. On success it replaces both lists, appends the placeholders and
		// rebuilds the id maps from every entry except the placeholder.
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		activity.onPost("http://api.shop.example:8889/tPersonController.do?listOnlineSpace", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				activity.closeProgress();
				// A loginStaus of "204" shows the account-removed dialog, but the response is
				// still parsed after it.
				if (statusCode == 200 && null != response) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)
							&& loginStaus.equals("204")) {
						activity.showAccountRemovedDialog();
					}
					// Clearing before addAll avoids duplicates when the request runs again. The
					// placeholders are added after the parsed data so they end up last.
					list.clear();
					list1.clear();
					list.addAll(JsonParse.lineSpaceCommodity(response));
					list1.addAll(JsonParse.lineSpaceInfo(response));
					list.add(new TPersonSpaceProductEntity());
					list1.add(new TPersonSpaceNewsEntity());
					spaceTitle = response.optString("spaceTitle");
					id = response.optString("id");
					adapter.notifyDataSetChanged();
					if (list != null && list.size() > 1) {
						for (int i = 0; i < list.size() - 1; i++) {
							commodityMap
									.put(list.get(i).getGoodsId(), list.get(i));
						}
					}
					adapter1.notifyDataSetChanged();
					if (list1 != null && list1.size() > 1) {
						for (int i = 0; i < list1.size() - 1; i++) {
							infoMap.put(list1.get(i).getNewsId(), list1.get(i));
						}
					}
					// The title is shown and the edit button revealed only when the server
					// returned both an id and a title; otherwise the button keeps its current
					// visibility.
					if (!Utility.isEmpty(id) && !Utility.isEmpty(spaceTitle)) {
						space_title.setText(spaceTitle);
						activity.compile.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				activity.closeProgress();
				activity.showToast(activity.getResources().getString(R.string.network));
			}

		});
	}

	/**
	 * Checks the input in this order before saving: a non-empty title, a title with no emoji, at
	 * least one goods item, then at least one news item. The first failure shows a toast and
	 * stops.
	 */
	public void examine() {
		spaceTitle = space_title.getText().toString().trim();
		if (Utility.isEmpty(spaceTitle)) {
			activity.showToast("请输入空间标题");
		} else if (StringUtils.containsEmoji(spaceTitle)) {
			activity.showToast("标题不能存在表情");
		} else {
			// A size of 1 means only the placeholder is present, so nothing has been added yet.
			if (list.size() == 1) {
				activity.showToast("请添加商品");
			} else {
				if (list1.size() == 1) {
					activity.showToast("请添加资讯");
				} else {
					// Setting the text to "编辑" before setViewEnabled leaves edit mode, which locks
					// the title and both list clicks.
					activity.compile.setText("编辑");
					setViewEnabled();
					saveLineSpace();
				}
			}
		}
	}

	/**
	 * 保存在线空间
	 */
	private void saveLineSpace() {
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);

		// Works on copies so the placeholders stay in the displayed lists. Removing index size() -
		// 1 from each copy drops the placeholder before the lists are turned into JSON.
		List<TPersonSpaceProductEntity> list2 = new ArrayList<TPersonSpaceProductEntity>();
		List<TPersonSpaceNewsEntity> list3 = new ArrayList<TPersonSpaceNewsEntity>();
		list2.addAll(list);
		list3.addAll(list1);
		list2.remove(list.size() - 1);
		list3.remove(list1.size() - 1);
		Gson gson = new Gson();
		String productListJson = gson.toJson(list2);
		String newsListJson = gson.toJson(list3);
		// id is the value returned by lineSpace, so it identifies the space being updated.
		params.put("id", id);
		params.put("spaceTitle", spaceTitle);
		params.put("productListJson", productListJson);
		params.put("newsListJson", newsListJson);
		activity.onPost("http://api.shop.example:8889/tPersonController.do?updateSpace", params,
				new JsonResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						activity.closeProgress();
						if (statusCode == 200 && null != response) {
							String loginStaus = response
									.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								activity.showAccountRemovedDialog();
							}

							String result = response.optString("result");
							// Success is shown only when a result field is present; an empty
							// result shows nothing.
							if (!Utility.isEmpty(result)) {
								activity.showToast("保存成功");
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						activity.closeProgress();
						activity.showToast(activity.getResources().getString(
								R.string.network));
					}

				});

	}

	/**
	 * Clears the pending-add flag so a stale flag does not trigger addStoreList in a later
	 * instance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		MyApplication.setLine(false);
	}
}
