/*
 * Builds the filter screen's category drawer menu and applies the user's pick to the hosting
 * FiltrateCommodityActivity rather than opening a new screen. The list is requested once from
 * onCreateView. The callback flattens it through getData and binds a StoreMenuAdapter1. Taps go
 * through the activity's secondMenu and threeMenu flags to startSecondMenu, startThreeMenu or the
 * scene branch. Each final choice copies the four ids into the activity, closes the drawer and
 * sets its swipe layout refreshing. save0 and save1 hold the second level so save can restore it.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.FiltrateCommodityActivity;
import com.renbetix.stewardguide.adapter.StoreMenuAdapter1;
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

public class MenuRightFragment1 extends Fragment {

	public StoreMenuAdapter1 adapter;
	private ExpandableListView listView;
	
	/**
	 * The adapter receives these same list objects; each level change clears and refills them in
	 * place, then calls notifyDataSetChanged.
	 */
	private List<TSCategoryEntity> groupList = new ArrayList<TSCategoryEntity>();
    private List<List<TSCategoryEntity>> childList = new ArrayList<List<TSCategoryEntity>>();

	public List<TSCategoryEntity> list;

	private FiltrateCommodityActivity activity;
	
	/**
	 * These hold the ids picked so far and are copied one by one into the activity's fields
	 * whenever a choice ends the drill-down.
	 */
	public String topCategoryId;
	public String subCategoryId;
	public String thridCategoryId; 
	public String sceneType;
	
    public List<TSCategoryEntity> save0 = new ArrayList<TSCategoryEntity>();
    public List<List<TSCategoryEntity>> save1 = new ArrayList<List<TSCategoryEntity>>();
    /**
     * Nothing in this class clears map, so id-to-name entries from every level shown accumulate.
     */
    public Map<String, String> map = new HashMap<String, String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_right, container, false);
		
		// Because of the cast, this fragment can only be attached to a FiltrateCommodityActivity.
		activity = (FiltrateCommodityActivity)getActivity();
		init(view);
		// init must run before this, since setAdapter in the response callback uses listView.
		getScreenCondition();
		setListener();
		
		return view;
	}
	
	private void init(View view) {
		listView = (ExpandableListView)view.findViewById(R.id.exlistview);
		listView.setGroupIndicator(null);
		
	}
	
	private void getScreenCondition() {
		
		// Both callbacks call closeProgress, so the progress shown here is dismissed on success
		// and on failure.
		activity.showProgress();
		
		RequestParams params = HttpUtils.getInstances(activity);
		activity.onPost("http://api.example:8889/categoryController.do?list", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject obj) {
				super.onSuccess(statusCode, headers, obj);
				
				activity.closeProgress();
				
				if(statusCode == 200) {
					if(obj != null) {
						
						String loginStatus = obj.optString("loginStaus");
						if(!TextUtils.isEmpty(loginStatus) && loginStatus.equals("204")) {
							activity.showAccountRemovedDialog();
						}
						
						list = JsonParse.getCondition(obj);
						// Unlike the store menu's load, no flags are reset here, so the menu
						// starts at whatever level the activity's secondMenu and threeMenu already
						// hold.
						if(list != null && list.size() > 0) {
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
		adapter = new StoreMenuAdapter1(activity, this, getContext(), groupList, childList);
		listView.setAdapter(adapter);
		// expandGroup(0) depends on the non-empty check before setAdapter is called.
		listView.expandGroup(0);
	}
	
	private void setListener() {
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
					// Neither flag set means the top level and secondMenu alone means the second
					// level. Both set means the deepest level, where the tapped id becomes sceneType.
					if(!activity.secondMenu && !activity.threeMenu) {
						startSecondMenu(groupPosition, childPosition);
					}else if(activity.secondMenu && !activity.threeMenu) {
						startThreeMenu(groupPosition, childPosition);
					}else {
						sceneType = childList.get(groupPosition).get(childPosition).getId();
						// Nothing here resets the flags, so a further tap in this list is handled
						// as another scene choice.
						activity.topCategoryId = topCategoryId;
						activity.subCategoryId = subCategoryId;
						activity.thridCategoryId = thridCategoryId;
						activity.sceneType = sceneType;
						activity.mDrawerLayout.closeDrawers();
						activity.swipeToLoadLayout.setRefreshing(true);
					}
					return false;
			}
		});
	}

	public void getData() {
		
		groupList.clear();
		childList.clear();
        // Each top category becomes a group, and a new copy of its children becomes that group's
        // child list. For example, X with children P and Q adds X to groupList, [P, Q] to
        // childList, and X, P and Q to map. Each getList() is read without a null check.
        for(int i = 0; i < list.size(); i++) {
        	groupList.add(list.get(i));
			map.put(list.get(i).getId(), list.get(i).getName());
        	// Below this line inside the loop, list is this local list, not the field.
        	List<TSCategoryEntity> list=new ArrayList<TSCategoryEntity>();   //由于是可变数组  所以不能根据个数确定长度
        	for (int j = 0; j < groupList.get(i).getList().size(); j++) {
        		list.add(groupList.get(i).getList().get(j));
        		map.put(list.get(j).getId(), list.get(j).getName());
			}
          
        	childList.add(list);
        }
       
	}
	
	private void startSecondMenu(int groupPosition, int childPosition) {
		save0.clear();
		save1.clear();
		// groupPosition indexes the field list here, which matches groupList only while the top
		// level is shown.
		topCategoryId = list.get(groupPosition).getId(); 
		TSCategoryEntity bean = childList.get(groupPosition).get(childPosition);
		subCategoryId = bean.getId();
		if(bean != null && !Utility.isEmpty(bean.getList()) && bean.getList().size() > 0) {
			activity.secondMenu = true;
			groupList.clear();
			childList.clear();
			groupList.add(bean);
			for (int i = 0; i < bean.getList().size(); i++) {
				// The same child list is added once per child. Three children give three
				// references to one list, and only the first is paired with the single group.
				childList.add(bean.getList());
				map.put(bean.getList().get(i).getId(), bean.getList().get(i).getName());
			}
			// The snapshot is taken after the lists are rebuilt, so save brings back this second
			// level; addAll copies references only.
			save0.addAll(groupList);
            save1.addAll(childList);
			adapter.notifyDataSetChanged();
		} else {
			// thridCategoryId and sceneType are cleared, since this category has no deeper level.
			thridCategoryId = null;
			sceneType = null;
			// All four activity fields are written, including the nulls, so no id from an earlier
			// choice is left behind.
			activity.topCategoryId = topCategoryId;
			activity.subCategoryId = subCategoryId;
			activity.thridCategoryId = thridCategoryId;
			activity.sceneType = sceneType;
			activity.mDrawerLayout.closeDrawers();
			activity.secondMenu = false;
			activity.swipeToLoadLayout.setRefreshing(true);
		}
	}
	

	private void startThreeMenu(int groupPosition, int childPosition) {
		// No snapshot is taken at this level, so save still returns to the second level.
		TSCategoryEntity bean = childList.get(groupPosition).get(childPosition);
		thridCategoryId = bean.getId();
			if(bean != null && !Utility.isEmpty(bean.getList()) && bean.getList().size() > 0) {
				activity.threeMenu  = true;
				groupList.clear();
				childList.clear();
				groupList.add(bean);
				for (int i = 0; i < bean.getList().size(); i++) {
					childList.add(bean.getList());
					map.put(bean.getList().get(i).getId(), bean.getList().get(i).getName());
				}
				adapter.notifyDataSetChanged();
			} else {
				// sceneType is cleared, since this category has no deeper level.
				sceneType = null;
				activity.topCategoryId = topCategoryId;
				activity.subCategoryId = subCategoryId;
				activity.thridCategoryId = thridCategoryId;
				activity.sceneType = sceneType;
				activity.mDrawerLayout.closeDrawers();
				activity.threeMenu  = false;
				activity.swipeToLoadLayout.setRefreshing(true);
			}
	}
	/**
	 * Restores the second-level snapshot without notifying the adapter or touching the activity's
	 * flags; the caller has to handle both.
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
