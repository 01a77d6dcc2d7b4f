/*
 * Builds and publishes a personal "space" made of a title, a horizontal strip of goods and a
 * vertical list of news, all loaded from and sent to the server. newSpace fills the two lists and
 * then appends one empty entity to each, and that last slot acts as the tap-to-add cell. Every
 * insert (addStoreList, addList, addInfoList) goes just before that slot, and commodityMap and
 * infoMap, keyed by id, stop the same item being added twice. Save and submit run examine, which
 * validates the input and then sends the lists without their placeholders. A successful publish
 * switches the host activity back to its first page and reloads a blank draft.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import com.renbetix.stewardguide.my.activity.MyCollectActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.adapter.NewSpaceAdapter;
import com.renbetix.stewardguide.adapter.NewSpaceAdapter1;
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

/**
 * Must be hosted by MySpaceActivity, because onCreateView casts the host and uses its fields and
 * helpers throughout.
 */
public class NewSpaceFragment extends Fragment implements View.OnClickListener {

    private MySpaceActivity activity;
    private RecyclerView recyclerView;
    private NewSpaceAdapter adapter;
    private ListViewForScrollView listview;
    private Button save,submit;
    private EditText space_title;
    private NewSpaceAdapter1 adapter1;
    private List<TPersonSpaceProductEntity> list = new ArrayList<TPersonSpaceProductEntity>();
    private List<TPersonSpaceNewsEntity> list1 = new ArrayList<TPersonSpaceNewsEntity>();
    private String spaceTitle;
    /**
     * Id-to-entity index for the goods in list, used only to reject duplicates, so every removal
     * from list must also remove the key here.
     */
    public Map<String,TPersonSpaceProductEntity> commodityMap = new HashMap<>();
    public Map<String,TPersonSpaceNewsEntity> infoMap = new HashMap<>();
    private String id;
    private String type;
    private View v;
    /**
     * Reset to false after a save or publish succeeds, but never read in this class.
     */
    boolean issue = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        activity = (MySpaceActivity) getActivity();
        // The layout is built and the load started only while the activity's first2 flag is set,
        // and the flag is then cleared. Later calls on this instance return the view already kept
        // in v.
        if(activity.first2) {
            v = inflater.inflate(R.layout.fragment_new_space, container, false);
            init(v);
            newSpace();
            setAdapater();
            setCommodityAdapetr();
            setListener();
            activity.first2=false;
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The global flag tells this fragment that a single goods item is waiting in SaveList, so
        // it is picked up each time the fragment becomes visible.
        if(MyApplication.isFlag()){
            addStoreList();
        }
    }

    /**
     * 将自主收藏的商品添加到商品列表
     */

	        private void addStoreList() {
	            // Converts the waiting goods detail into a space product and inserts it before the
	            // placeholder. It then clears both SaveList and the flag, so the same item is not
	            // added again on the next onStart.
	            if(SaveList.getAddCommodity()!=null){
	            	GoodsDetailVO gVo=SaveList.getAddCommodity();
	            	TPersonSpaceProductEntity vo=new TPersonSpaceProductEntity();
	            	vo.setPicOne(gVo.getPicOne());
	            	vo.setGoodsId(gVo.getId());
	            	vo.setGoodsType(gVo.getGoodsType());
	            	// A goods id already in commodityMap is skipped, but the adapter is still
	            	// refreshed and the pending item still cleared.
	            	if(Utility.isEmpty(commodityMap.get(gVo.getId()))) {
	            	commodityMap.put(vo.getGoodsId(),vo);
	            	// Inserting at size()-1 keeps the add placeholder last. This needs newSpace to
	            	// have succeeded first, because on an empty list the index would be -1.
	            	list.add(list.size()-1, vo);
	            	}
	            	adapter.setData(list);
	            	adapter.notifyDataSetChanged();
	            	SaveList.setAddCommodity(null);
	            	MyApplication.setFlag(false);
				}		

	    }
    
	    /**
	     * Public entry that adds several cart entries in one pass, with the same placeholder
	     * position and duplicate rules as addStoreList. A null or empty list does nothing.
	     */
	    public void addList(List<TGoodsCartEntity> mList) {
	        if (mList != null && mList.size() > 0) {
	        	for (int i = 0; i < mList.size(); i++) {
	        		TGoodsCartEntity cVo = mList.get(i);
	            	TPersonSpaceProductEntity gVo = new TPersonSpaceProductEntity();
	            	gVo.setPicOne(cVo.getPicOne());
	            	gVo.setGoodsId(cVo.getGoodsId());
	            	gVo.setGoodsType(cVo.getGoodsType());
	            	if(Utility.isEmpty(commodityMap.get(cVo.getGoodsId()))) {
	            	commodityMap.put(gVo.getGoodsId(),gVo);
	        		list.add(list.size()-1, gVo);
	            	}
				}
	        	adapter.setData(list);
	        	adapter.notifyDataSetChanged();
	        }
	    }
	    /**
	     * Adds collected news before the news placeholder, with a cap that is checked again before
	     * each entry. For example, with 5 news items plus the placeholder (size 6) one more is
	     * added, giving size 7, and every remaining entry is then skipped, so at most 6 real items
	     * are kept.
	     */
	    public void addInfoList(List<CollectNewsVO> iList) {
	        if (iList != null && iList.size() > 0) {
	        	for (int i = 0; i < iList.size(); i++) {
	        		if(list1.size()<=6){
	        		CollectNewsVO cEntity = iList.get(i);
	        		TPersonSpaceNewsEntity tEntity=new TPersonSpaceNewsEntity();
	        		tEntity.setCoverPic(cEntity.getCoverPic());
	        		tEntity.setNewsId(cEntity.getNewsId());
	        		tEntity.setIsThank(cEntity.getIsThank());
	        		tEntity.setIsCollect(cEntity.getIsCollect());
	        		tEntity.setNewsType(cEntity.getNewsType());
	        		// The cap is checked before the duplicate test, so a duplicate entry still
	        		// uses up a loop pass but adds nothing.
	        		if(Utility.isEmpty(infoMap.get(cEntity.getNewsId()))) {
	        		infoMap.put(tEntity.getNewsId(),tEntity);
	        		list1.add(list1.size()-1, tEntity);
	        		}
	        		}
				}
	        	adapter1.setData(list1);
	        	// The adapter is attached again instead of only being notified, which makes the
	        	// list view re-measure for its new row count.
	        	listview.setAdapter(adapter1);	        	   	       	
	        }
	    }
	    

	       private void init(View v) {
	    	    space_title = (EditText) v.findViewById(R.id.space_title);
	            recyclerView= (RecyclerView) v.findViewById(R.id.recyclerView);
	            listview=(ListViewForScrollView) v.findViewById(R.id.listview);
	            save=(Button) v.findViewById(R.id.save);
	            submit=(Button) v.findViewById(R.id.submit);	                      
	            // Hides the host activity's edit control while this new-space page is built.
	            // issueSpace shows it again after a publish.
	            activity.compile.setVisibility(View.GONE);	            
	    }    
	       private void setAdapater() {
	           adapter1 = new NewSpaceAdapter1(getActivity(), list1,R.layout.item_space02_gridview_old);
	           listview.setAdapter(adapter1);
	       }
	       private void setCommodityAdapetr() {    	   
	           // One row laid out horizontally, so the goods scroll sideways in a single strip.
	           recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 
	                   StaggeredGridLayoutManager.HORIZONTAL));
	           adapter = new NewSpaceAdapter(getActivity(), list);	       
	           recyclerView.setAdapter(adapter);
	       
	       }
	       private void setListener() {
	    	   save.setOnClickListener(this);
	    	   submit.setOnClickListener(this);
	    	   adapter.setOnItemClickLitener(new NewSpaceAdapter.OnItemClickLitener() {
	               @Override
	               public void onItemClick(View view, int position) {
	            	   Intent intent = null;
	                   // The last position is always the add placeholder, so a tap there opens the
	                   // goods chooser instead of a detail page.
	                   if (position == list.size() - 1) {
	                       DialogUtils.spaceCommodityChooseDialog(activity, "2");
	                   } else {
	                	   if(!Utility.isEmpty(list.get(position).getGoodsType())){
	                       // The goods type decides the detail screen: "1" opens the single-goods
	                       // page and "2" the combination page, and both get the goods id as
	                       // commodityId.
	                       switch (list.get(position).getGoodsType()) {
	                           case "1":
	                               intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
	                               intent.putExtra("commodityId", list.get(position).getGoodsId());

	                               break;
	                           case "2":
	                               intent = new Intent(activity, CombinationActivity.class);
	                               intent.putExtra("commodityId", list.get(position).getGoodsId());
	                               break;
	                       }
	                       activity.startActivity(intent, activity);
	                   }
	                   }
	               }
	               @Override
	               public void onItemLongClick(View view, int position) {
	            	   // The trailing "add" placeholder (the last position) can't be removed. The size
	            	   // check also ignores a press reported as NO_POSITION (-1) while only the
	            	   // placeholder is left. The matching map entry is removed too, so the same goods
	            	   // id can be added again.
	            	   if(list.size()>1 && position != list.size()-1){
	                   TPersonSpaceProductEntity removed = list.remove(position);
	                   commodityMap.remove(removed.getGoodsId());
	                   activity.showToast("删除成功");
	                   adapter.notifyDataSetChanged();
	            	   }
	               }
	           });
	    	   listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	               @Override
	               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                   // While the news list is not above the cap (six real items plus the
	                   // placeholder), a tap on the last row opens the collection picker for a
	                   // result and a tap on another row opens that news item. Once the list is
	                   // over the cap, every tap only shows the limit toast.
	                   if(list1.size()<=6) {
	                	   if (position == list1.size() - 1) {
	                           type = Urls.COLLECTION_INFO;
	                           Intent intent = new Intent(activity, MyCollectActivity.class);
	                           intent.putExtra("collect", Urls.NEWSPACE_ADD_COMMODITY);
	                           // The picked news items come back to the host activity under
	                           // NEWSPACE_COLLECT_INFO_REQUEST, and that result is what reaches
	                           // addInfoList.
	                           activity.startActivityForResult(intent, Urls.NEWSPACE_COLLECT_INFO_REQUEST);

	                       } else {
	                           Intent intent = new Intent(activity, InformationDeilActivity.class);
	                           intent.putExtra("nid", list1.get(position).getNewsId());
	                           activity.startActivity(intent, activity);
	                       }
	                   	}else{
	                   		activity.showToast("亲,不能再多了喔");
	                   	}

	               }
	           });
	    	   listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	               @Override
	               public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	            	   // Long-pressing the placeholder does nothing. Removing the entry's key from
	            	   // infoMap lets the same news item be added again later.
	            	   if(position != list1.size()-1){
	                   TPersonSpaceNewsEntity removed = list1.remove(position);
	                   infoMap.remove(removed.getNewsId());
	                   activity.showToast("删除成功");
	                   adapter1.notifyDataSetChanged();
	            	   }
	                   // Returning false leaves the long press unconsumed, so the list view may
	                   // also treat it as a normal click.
	                   return false;
	               }
	           });
	    	   
	 
	       } 
	       /**
	        * Checks run in this order and stop at the first failure: empty title, emoji in the
	        * title, no goods, no news. A size of 1 or less means only the placeholder is left.
	        * Only "save" or "submit" goes on to a request, and any other value passes the checks
	        * and does nothing.
	        */
	       public void examine(String str){
		    	spaceTitle = space_title.getText().toString().trim();
                if(Utility.isEmpty(spaceTitle)){
                	activity.showToast("请输入空间标题");
                }else if (StringUtils.containsEmoji(spaceTitle)) {
					activity.showToast("标题不能存在表情");
				}else if(list.size()<=1){
                	activity.showToast("请添加商品");
                }else if(list1.size()<=1){
                	activity.showToast("请添加资讯");
                }else
                if(str.equals("save")){                     
                	saveLineSpace();
                }else if(str.equals("submit")){
                	issueSpace();
                }
            }

	        /**
	         * Loads the current draft. Both lists are replaced with the server's entries, and one
	         * empty entity is then appended to each as its add placeholder, which every index rule
	         * in this class depends on.
	         */
	        private void newSpace() {
			        activity.showProgress();
			        //设置参数
			        RequestParams params = HttpUtils.getInstances(activity);
			        //调用Post方法
			        activity.onPost("http://api.example:8889/tPersonController.do?newOnlineSpace", params, new JsonResponseHandler() {
			
			            @Override
			            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			
			                super.onSuccess(statusCode, headers, response);
			                activity.closeProgress();
			                if (statusCode == 200&& response != null) {	
			                	String loginStaus=response.optString("loginStaus");
				    			// A loginStaus of "204" shows the account-removed dialog, but the
				    			// response is still parsed below.
				    			if(!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")){
				    				activity.showAccountRemovedDialog();
				    			}
			                	list.clear();
			                	list1.clear();
			                	list.addAll(JsonParse.lineSpaceCommodity(response));
			                	list1.addAll(JsonParse.lineSpaceInfo(response));			                	
			                	list.add(new TPersonSpaceProductEntity());
			                	list1.add(new TPersonSpaceNewsEntity());
			            		// The returned id is kept for saveLineSpace and issueSpace. The
			            		// title field is filled only when both the id and the title are
			            		// non-empty, so a blank draft leaves whatever the field already
			            		// shows.
			            		spaceTitle=response.optString("spaceTitle");
			            		id =response.optString("id");			            		
			            		if (list != null && list.size() > 0) {
			            			adapter.notifyDataSetChanged();
			            		}	
			            		if (list1 != null && list1.size() > 0) {
			            			adapter1.notifyDataSetChanged();
			            		}	
			            		if(!Utility.isEmpty(id)&&!Utility.isEmpty(spaceTitle)){
			            			space_title.setText(spaceTitle);
			            		}
			                }
			            }
			
			            @Override
			            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			                super.onFailure(statusCode, headers, responseString, throwable);
			                activity.closeProgress();
			                activity.showToast(activity.getResources().getString(R.string.network));
			            }
			        });
			
			    }	    
			   /**
			    * Sends the draft to the update endpoint. It works on copies so that removing the
			    * placeholder for the request does not touch the lists the adapters show.
			    */
			   private void saveLineSpace() {
				        //设置操作进度条
				        activity.showProgress();
				        //设置请求参数
				        RequestParams params = HttpUtils.getInstances(activity);
				        List<TPersonSpaceProductEntity> list2=new ArrayList<TPersonSpaceProductEntity>();
				        List<TPersonSpaceNewsEntity> list3=new ArrayList<TPersonSpaceNewsEntity>();
				        list2.addAll(list);
				        list3.addAll(list1);				    
				        // The copies match the originals in size, so removing at list.size()-1
				        // drops each copy's placeholder.
				        list2.remove(list.size()-1);
				        list3.remove(list1.size()-1);
				        Gson gson=new Gson();
				        String productListJson= gson.toJson(list2);
				        String newsListJson=gson.toJson(list3);
				        params.put("id", id);
				        params.put("spaceTitle", spaceTitle);
				        params.put("productListJson", productListJson);
				        params.put("newsListJson", newsListJson);
				
				        //调用请求方法
				        activity.onPost("http://api.example:8889/tPersonController.do?updateSpace", params, new JsonResponseHandler() {
				
				            @Override
				            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				
				                super.onSuccess(statusCode, headers, response);
				                activity.closeProgress();
				                if (statusCode == 200 && response != null) {				
				                    String result = response.optString("result");
				                    if(!Utility.isEmpty(result)){
				                    	// The returned result becomes the space id, so a later
				                    	// save or publish refers to the same stored space.
				                    	id=result;
				                    	activity.showToast("保存成功");
				                    	issue=false;
				                    }
				                }
				
				            }
				            @Override
				            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				                super.onFailure(statusCode, headers, responseString, throwable);
				                activity.closeProgress();
				                activity.showToast(activity.getResources().getString(R.string.network));
				            }
				        });
				
				    }
			   
			   /**
			    * Publishes using the same payload as saveLineSpace (id, title and the two lists
			    * serialised without placeholders) but sends it to the publish endpoint.
			    */
			   private void issueSpace() {
				        //设置操作进度条
				        activity.showProgress();
				        //设置请求参数
				        RequestParams params = HttpUtils.getInstances(activity);
				        List<TPersonSpaceProductEntity> list2=new ArrayList<TPersonSpaceProductEntity>();
				        List<TPersonSpaceNewsEntity> list3=new ArrayList<TPersonSpaceNewsEntity>();
				        list2.addAll(list);
				        list3.addAll(list1);			
				        list2.remove(list.size()-1);
				        list3.remove(list1.size()-1);
				        Gson gson=new Gson();
				        String productListJson= gson.toJson(list2);
				        String newsListJson=gson.toJson(list3);
				        params.put("id", id);
				        params.put("spaceTitle", spaceTitle);
				        params.put("productListJson", productListJson);
				        params.put("newsListJson", newsListJson);
				
				        //调用请求方法
				        activity.onPost("http://api.example:8889/tPersonController.do?publishSpace", params, new JsonResponseHandler() {
				
				            @Override
				            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				
				                super.onSuccess(statusCode, headers, response);
				                activity.closeProgress();
				                if (statusCode == 200 && response != null) {	
				                	String loginStaus=response.optString("loginStaus");
					    			if(!TextUtils.isEmpty(loginStaus)&&loginStaus.equals("204")){
					    				activity.showAccountRemovedDialog();
					    			}
				                    String result = response.optString("result");
				                    if(!Utility.isEmpty(result)){
				                    	activity.showToast("发布成功");       
				                    	// On success it refreshes the first page's space list and
				                    	// switches the activity back to that page. It then clears
				                    	// the title and both id maps before newSpace reloads, so
				                    	// the lists it rebuilds start with no stale duplicate
				                    	// keys.
				                    	activity.fragment1.lineSpace();			                    	
				                    	activity.space1.setChecked(true);
				                		activity.viewpager.setCurrentItem(0);
				                		activity.compile.setVisibility(View.VISIBLE);
				                		activity.setColor(Color.rgb(0, 0, 0),Color.rgb(128, 128, 128),Color.rgb(128, 128, 128));
				                		issue=false;
				                		space_title.setText("");	
				                		infoMap.clear();
				                		commodityMap.clear();
				                		newSpace();
				                    }
				                }
				            }
				            @Override
				            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				                super.onFailure(statusCode, headers, responseString, throwable);
				                activity.closeProgress();
				                activity.showToast(activity.getResources().getString(R.string.network));
				            }
				        });
				
				    }
			   
	       @Override
	       public void onClick(View v) {
	           // Only the save and submit buttons register this listener. Both go through examine,
	           // which picks the request from the string it is given.
	           switch (v.getId()) {
	               case  R.id.submit:
	            	   examine("submit");
	            	   break;
	               case  R.id.save:
	            	   examine("save");
	            	   break;
	           } 
	       }
	       @Override
	       public void onDestroy() {
	       	super.onDestroy();
	       	// Clears the pending-goods flag so an item queued for this fragment is not picked up
	       	// by a later one.
	       	MyApplication.setFlag(false);
	       }
}
