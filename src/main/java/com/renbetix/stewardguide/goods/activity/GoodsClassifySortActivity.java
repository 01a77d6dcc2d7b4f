/*
 * Lets the user choose which goods categories are visible and in what order, then uploads that
 * arrangement. Visible and hidden categories arrive as intent extras and fill a drag-sortable
 * swipe recycler view and a plain list view. The adapters call back into selectClassify and
 * unSelectClassify to move an entry between the two lists, and dragging swaps entries inside
 * visList. The right title button runs complete, which stamps each entry's sort index and hide
 * flag and posts the combined list through Api. The network callbacks below close the progress
 * indicator and report success.
 */
package com.renbetix.stewardguide.goods.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsClassifyRecAdapter;
import com.renbetix.stewardguide.goods.adapter.GoodsClassifySortAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.listener.ClassifySelectListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GoodsClassifySortActivity extends BaseActivity implements ClassifySelectListener,View.OnClickListener,NetWorkListener {
    private SwipeMenuRecyclerView mListView_vis_classify;
    private ListViewForScrollView mListView_gone_classify;
    /**
     * Both lists are edited in place by the select callbacks and by dragging, so the adapters
     * always show their current contents.
     */
    private List<GoodsClassifyVO> visList,goneList;

    private GoodsClassifyRecAdapter visAdapter;
    private GoodsClassifySortAdapter goneAdapter;

    //title
    private TextView tv_title_left,tv_title,tv_title_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_classify_sort);

        // The order matters: setAdapter and setListener use the views found in init and the lists
        // read in initData.
        init();//初始化
        initData();
        setAdapter();
        setListener();
    }

    private void init() {
        tv_title_left= (TextView) findViewById(R.id.tv_title_left);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title_right= (TextView) findViewById(R.id.tv_title_right);

        mListView_vis_classify= (SwipeMenuRecyclerView) findViewById(R.id.mListView_vis_classify);
        mListView_gone_classify= (ListViewForScrollView) findViewById(R.id.mListView_gone_classify);
    }
    private void initData() {
        // Either list is null when its extra is missing; setAdapter then leaves that view without
        // an adapter.
        visList= (List<GoodsClassifyVO>) getIntent().getSerializableExtra("visList");
        goneList= (List<GoodsClassifyVO>) getIntent().getSerializableExtra("goneList");

        tv_title.setText("类目整理");
        tv_title_right.setText("完成");
    }
    private void setAdapter() {
        if(visList!=null){
            mListView_vis_classify.setLayoutManager(new LinearLayoutManager(this));
            visAdapter = new GoodsClassifyRecAdapter(this,visList,this);
            mListView_vis_classify.setLongPressDragEnabled(true);
            mListView_vis_classify.setAdapter(visAdapter);
            // The decoration is given the visible count as it is at setup time.
            mListView_vis_classify.addItemDecoration(new DefaultItemDecoration(Color.rgb(222,222,222), MeasureWidthUtils.measure(this),dp2px(1),visList.size()));
        }
        if(goneList!=null){
            goneAdapter=new GoodsClassifySortAdapter(this,R.layout.item_classify_sort_list1,goneList,this);
            mListView_gone_classify.setAdapter(goneAdapter);
        }
    }

    /***选择分类***/
    @Override
    public void selectClassify(int position) {
        // Both lists change, so a move is ignored unless both adapters exist, that is, unless both
        // extras were present.
        if(visAdapter==null||goneAdapter==null)return;
        // Takes the entry out of the hidden list and appends it to the end of the visible list;
        // with hidden [A,B,C] and position 1, B becomes the last visible entry.
        visList.add(goneList.remove(position));
        visAdapter.notifyDataSetChanged();
        goneAdapter.notifyDataSetChanged();
    }

    /***取消选中分类***/
    @Override
    public void unSelectClassify(int position) {
        if(visAdapter==null||goneAdapter==null)return;
        // The reverse move: the visible entry goes to the end of the hidden list.
        goneList.add(visList.remove(position));
        visAdapter.notifyDataSetChanged();
        goneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:closeActivity();break;
            case R.id.tv_title_right:complete();break;
        }
    }
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);

        mListView_vis_classify.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // visAdapter is backed by visList, so adapter positions index that list directly.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Dragging past each row swaps one neighbouring pair, so moving row 0 to row 2
                // arrives as swaps (0,1) then (1,2).
                Collections.swap(visList,fromPosition,toPosition);
                visAdapter.notifyItemMoved(fromPosition,toPosition);
                // Returning true tells the view the move was accepted.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    /***
     * 完成
     * ***/
    private void complete() {
        // Visible entries go first, then hidden ones, each group keeping its on-screen order.
        List<GoodsClassifyVO> finList=new ArrayList<GoodsClassifyVO>();

        if(visList!=null){
            for(int i=0;i<visList.size();i++){
                GoodsClassifyVO vo=visList.get(i);
                // The sort index restarts at 0 in each group, so the first visible and the first
                // hidden entry both get "0"; isHide tells the groups apart ("0" visible, "1"
                // hidden).
                vo.setSort(i+"");
                vo.setIsHide("0");
                finList.add(vo);
            }
        }
        if(goneList!=null){
            for(int i=0;i<goneList.size();i++){
                GoodsClassifyVO vo=goneList.get(i);
                vo.setSort(i+"");
                vo.setIsHide("1");
                finList.add(vo);
            }
        }

        // The result comes back through onSucceed, onFail or onError on this activity.
        Api.upDateClassifySort(this,this,finList);
    }

    @Override
    public void onSucceed(JSONObject object, String tag) {
        closeProgress();
        switch (tag){
            case Urls.UPDATE_GOODS_CLASSIFY_NUMBER_ID:
                // A toast appears only when "mag" equals the success value; any other reply just
                // closes the progress indicator, and the screen stays open.
                if(object.optString("mag").equals(Urls.MAG_SUCCESS)){
                    showToast("修改成功");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

}
