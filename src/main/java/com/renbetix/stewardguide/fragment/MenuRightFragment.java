/*
 * Builds the store screen's category drawer menu from a server category list and lets the user go
 * down up to three levels before opening FiltrateCommodityActivity with the chosen ids. onStart
 * sends the request. The success callback flattens the result with getData into groupList and
 * childList and binds a new StoreMenuAdapter. Taps are routed by the hosting StoreActivity's
 * secondMenu and threeMenu flags. startSecondMenu and startThreeMenu either replace the two lists
 * with the tapped category's children, or open the filter screen when there are none. save0 and
 * save1 keep the second level so save can put it back.
 */
package com.renbetix.stewardguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.FiltrateCommodityActivity;
import com.renbetix.stewardguide.activity.StoreActivity;
import com.renbetix.stewardguide.adapter.StoreMenuAdapter;
import com.renbetix.stewardguide.bean.TSCategoryEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class MenuRightFragment extends Fragment {

	public StoreMenuAdapter adapter;
	private ExpandableListView listView;
	
	/**
	 * These lists are handed to the adapter in setAdapter, and every later step edits these same
	 * objects with clear and add rather than assigning new ones, then calls notifyDataSetChanged.
	 */
	private List<TSCategoryEntity> groupList = new ArrayList<TSCategoryEntity>();
    private List<List<TSCategoryEntity>> childList = new ArrayList<List<TSCategoryEntity>>();

	/**
	 * Holds the last parsed top level. startSecondMenu reads the top category id from it by
	 * groupPosition, which only lines up while the top level is shown, because getData adds list's
	 * items to groupList in the same order.
	 */
	public List<TSCategoryEntity> list;

	private StoreActivity activity;
	
	public String  subCategoryId;
	public String  thridCategoryId; 
	public String  sceneType;
	
    /**
     * Filled by startSecondMenu with the second level; addAll copies references, so the entries
     * are the same category objects and child lists.
     */
    public List<TSCategoryEntity> save0 = new ArrayList<TSCategoryEntity>();
    public List<List<TSCategoryEntity>> save1 = new ArrayList<List<TSCategoryEntity>>();
    public Map<String, String> map = new HashMap<String, String>();
	
	private String topCategoryId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_right, container, false);
		
		// Because of the cast, this fragment can only be attached to a StoreActivity, whose flags,
		// drawer and request methods it uses throughout.
		activity = (StoreActivity)getActivity();
		init(view);
		setListener();
		
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// This runs on every onStart, so coming back to the screen reloads and rebuilds the menu.
		// The activity's menu flags are reset whenever the menu is rebuilt at the top level.
		getScreenCondition();
	}
	
	private void init(View view) {
		listView = (ExpandableListView)view.findViewById(R.id.exlistview);
		listView.setGroupIndicator(null);
		
	}
	
	private void getScreenCondition() {
		
		activity.closeProgress();
		
		RequestParams params = HttpUtils.getInstances(activity);
		activity.onPost("http://api.example:8889/categoryController.do?list", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject obj) {
				super.onSuccess(statusCode, headers, obj);
				
				activity.closeProgress();
				
				if(statusCode == 200) {
					if(obj != null) {
						// A loginStaus of "204" shows the account-removed dialog, but the same
						// response is still parsed below.
						String loginStatus = obj.optString("loginStaus");
						if(!TextUtils.isEmpty(loginStatus) && loginStatus.equals("204")) {
							activity.showAccountRemovedDialog();
						}
						list = JsonParse.getCondition(obj);
						// A null or empty list leaves the current menu and flags untouched. A
						// non-empty list puts both flags back to the top level before rebuilding,
						// so the next tap goes to startSecondMenu.
						if(list != null && list.size() > 0) {
							activity.secondMenu = false;
							activity.threeMenu = false;
							getData();
							setAdapter();
						}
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

	private void setAdapter() {
		adapter = new StoreMenuAdapter(activity, this, getContext(), groupList, childList);
		listView.setAdapter(adapter);
		// expandGroup(0) needs at least one group, which the non-empty check in the callback
		// guarantees.
		listView.expandGroup(0);
		adapter.notifyDataSetChanged();
	}
	
	private void setListener() {
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				if(!activity.secondMenu && !activity.threeMenu) {
					startSecondMenu(groupPosition, childPosition);
				} else if(activity.secondMenu && !activity.threeMenu){
					startThreeMenu(groupPosition, childPosition);
				} else {
					// With both flags set, the tapped child is a scene and all four ids go to the
					// filter screen; the flags stay set until a later successful load in onStart
					// clears them.
					activity.mDrawerLayout.closeDrawers();
					sceneType = childList.get(groupPosition).get(childPosition).getId();
					Intent intent = new Intent(activity, FiltrateCommodityActivity.class);
					intent.putExtra("topCategoryId", topCategoryId);
					intent.putExtra("subCategoryId", subCategoryId);
					intent.putExtra("thridCategoryId", thridCategoryId);
					intent.putExtra("sceneType", sceneType);
					activity.startActivity(intent, activity);
				}
				return false;
			}
		});
		
	}

	public void getData() {
		
		map.clear();
		groupList.clear();
		childList.clear();
        // Each top category becomes a group, and a new copy of its children becomes that group's
        // child list. For example, categories X with children P, Q and Y with none give groupList
        // [X, Y] and childList [[P, Q], []]. Each getList() is read without a null check.
        for(int i = 0; i < list.size(); i++) {
        	groupList.add(list.get(i));
        	map.put(list.get(i).getId(), list.get(i).getName());
        	// From here to the end of the loop body, list means this local list, not the field;
        	// the field is still reached through groupList.get(i).
        	List<TSCategoryEntity> list=new ArrayList<TSCategoryEntity>();   //由于是可变数组  所以不能根据个数确定长度
        	for (int j = 0; j < groupList.get(i).getList().size(); j++) {
        		list.add(groupList.get(i).getList().get(j));
        		map.put(list.get(j).getId(), list.get(j).getName());
			}
          
        	childList.add(list);
        }
       
	}
	
  //二级菜单
	private void startSecondMenu(int groupPosition, int childPosition) {
		// The snapshot is cleared first, so save restores the second level opened last.
		save0.clear();
		save1.clear();
		TSCategoryEntity bean = childList.get(groupPosition).get(childPosition);
		topCategoryId = list.get(groupPosition).getId(); 
		subCategoryId = bean.getId();
		// The tapped category becomes the only group, and childList gets its child list once per
		// child. With children A, B, C it holds three references to [A, B, C]; group 0 uses the
		// first, so a tap at child 1 resolves to B.
		if(bean != null && !Utility.isEmpty(bean.getList()) && bean.getList().size() > 0) {
			groupList.clear();
			childList.clear();
			groupList.add(bean);
			activity.secondMenu = true;
			for (int i = 0; i < bean.getList().size(); i++) {
				childList.add(bean.getList());
				map.put(bean.getList().get(i).getId(), bean.getList().get(i).getName());
			}
			adapter.notifyDataSetChanged();
			save0.addAll(groupList);
            save1.addAll(childList);
		} else {
			// A category without children ends the drill-down: only the top and sub ids are sent,
			// and secondMenu goes back to false.
			activity.mDrawerLayout.closeDrawers();
			
			Intent intent = new Intent(activity, FiltrateCommodityActivity.class);
			intent.putExtra("topCategoryId", topCategoryId);
			intent.putExtra("subCategoryId", subCategoryId);
			activity.startActivity(intent, activity);
			activity.secondMenu = false;
		}
	}
	
  //三级菜单  
	private void startThreeMenu(int groupPosition, int childPosition) {
		// Only group 0 is shown at this level, so childList.get(groupPosition) is the second-level
		// category's children. No snapshot is taken, so save still returns to the second level.
		TSCategoryEntity bean = childList.get(groupPosition).get(childPosition);
		thridCategoryId = bean.getId();
			if(bean != null && !Utility.isEmpty(bean.getList()) && bean.getList().size() > 0) {
				activity.threeMenu = true;
				groupList.clear();
				childList.clear();
				groupList.add(bean);
				for (int i = 0; i < bean.getList().size(); i++) {
					childList.add(bean.getList());
					map.put(bean.getList().get(i).getId(), bean.getList().get(i).getName());
				}
				adapter.notifyDataSetChanged();
			} else {
				activity.mDrawerLayout.closeDrawers();
				Intent intent = new Intent(activity, FiltrateCommodityActivity.class);
				intent.putExtra("topCategoryId", topCategoryId);
				intent.putExtra("subCategoryId", subCategoryId);
				intent.putExtra("thridCategoryId", thridCategoryId);
				activity.startActivity(intent, activity);
				activity.threeMenu = false;
			}
	}
	
	/**
	 * Copies the second-level snapshot back into groupList and childList. It neither notifies the
	 * adapter nor changes the activity's flags, so the caller has to do both for the list and the
	 * tap routing to match.
	 */
	public void save(){
		groupList.clear();
		childList.clear();
		for(int i = 0; i < save0.size(); i++){
			groupList.add(save0.get(i));
		}
		for(int j = 0; j < save1.size(); j++){
		    childList.add(save1.get(j));
		}
	}
}
