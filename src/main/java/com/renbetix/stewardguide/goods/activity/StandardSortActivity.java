/*
 * Lets the user rename a spec title and reorder, add or delete its values in a three-column drag
 * grid. On start it reads the header passed in the "entity" extra and loads that header's values
 * from the server. It then appends a local "+ 添加" placeholder as the last grid cell, which is kept
 * out of drags and out of the saved order. The grid, the drag listener, the delete dialog and the
 * add callback all share list, and network replies come back through onSucceed keyed by action.
 * Saving sends the new title and the renumbered order; a successful sort reply, the left title
 * button or Back leaves with result code 2030.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.StandardSortAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.listener.AddSpecInfoListener;
import com.renbetix.stewardguide.goods.listener.DeleteStandardListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.draggable.BGASpaceItemDecoration;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class StandardSortActivity extends BaseActivity implements View.OnClickListener,DeleteStandardListener
        ,NetWorkListener,OnAffirmOrCancelListener,AddSpecInfoListener {

    /** 规格list*/
    private List<GoodsSpecInfoHeaderListVO> specList = new ArrayList<>();
    /** 规格实体类*/
    private GoodsSpecInfoHeaderListVO entity;
    /** 适配器*/
    private StandardSortAdapter adapter;
    /**
     * Grid items in display order. Once specs have loaded, the last element is the add
     * placeholder, so list.size()-1 is the number of real values.
     */
    private List<GoodsSpecListVO> list = new ArrayList<>();
    /**
     * Cell width in pixels, computed once in setAdapter and handed to the adapter.
     */
    private int width;
    /** 头布局*/
    private TextView tv_title,tv_title_left,tv_title_right;
    private EditText et_standard;
    private SwipeMenuRecyclerView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_sort);
        init();
        setAdapter();
        setListener();
        //规格数据
        Api.specList(this,this,entity!=null?entity.getTitleId():"");
    }

    private void init() {
        // entity is null when no extra was passed; the name field then stays empty and the spec
        // list is requested with "".
        entity = (GoodsSpecInfoHeaderListVO) getIntent().getSerializableExtra("entity");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        et_standard = (EditText) findViewById(R.id.et_standard);
        mListView = (SwipeMenuRecyclerView) findViewById(R.id.mListView);
        if(entity!=null){
            et_standard.setText(entity.getTitleName());
            // Puts the cursor after the last character of the prefilled name.
            et_standard.setSelection(et_standard.getText().toString().length());
        }
        tv_title.setText("编辑规格");
        tv_title_right.setText("完成");
    }

    private void setAdapter() {
        // Screen width minus 60dp of spacing, split into three columns; with a 1080px screen and
        // dp2px(60) giving 180, each cell is (1080-180)/3 = 300px.
        width = (MeasureWidthUtils.measure(this)-dp2px(60))/3;
        mListView.addItemDecoration(new BGASpaceItemDecoration(dp2px(7)));
        mListView.setLayoutManager(new GridLayoutManager(this, 3));
        mListView.setLongPressDragEnabled(true);// 长按拖拽，默认关闭。
        // The adapter shares list with this activity, so every change to list below is followed by
        // a notify call to redraw.
        adapter = new StandardSortAdapter(this, list, width);
        mListView.setAdapter(adapter);

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mListView.setOnItemMoveListener(new OnItemMoveListener() {
            // Moves the dragged item step by step so every item between the two positions shifts
            // by one. For example, with four cells (three values plus the placeholder), dragging 0
            // to 2 swaps (0,1) then (1,2); the old first value ends at 2 and the others move up.
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 得到Item原来的position。
                int fromPosition = srcHolder.getAdapterPosition();
                // 得到目标Item的position。
                int toPosition = targetHolder.getAdapterPosition();

                // 最后一项是“添加”按钮，不参与拖动
                if(fromPosition < list.size()-1 && toPosition <list.size()-1){
                    // Dragging forward swaps toward higher indexes; dragging backward swaps toward
                    // lower ones, producing the same one-step shift in the other direction.
                    if (fromPosition < toPosition) {
                        // 分别把中间所有的item的位置重新交换。
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(list, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(list, i, i - 1);
                        }
                    }
                    // The adapter is told about the move only after list already holds the new
                    // order.
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }

                // Returns true even when a move touching the placeholder was skipped and list was
                // left unchanged.
                return true;
            }

            // Swipe-to-dismiss does nothing; values are removed only through the delete dialog.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                // Leaves without sending the name or the new order.
                setResult();
                break;
            case R.id.tv_title_right:
                String name = et_standard.getText().toString().trim();
                if(Utility.isEmpty(name)){
                    showToast("规格名称不能为空");
                    return;
                }
                // list is empty only when no spec data has loaded, because each load also appends
                // the placeholder; in that case nothing is sent.
                if(list.isEmpty()){
                    return;
                }
                // Copies the values without the trailing placeholder so it is neither renumbered
                // nor sent with the sort. This assumes the list ends with it; list keeps it.
                List<GoodsSpecListVO> sortList = new ArrayList<>(list.subList(0, list.size()-1));
                // Numbers the values 0..n-1 in their current grid order. sortList holds the same
                // objects as list, so the grid items get the new idx too, which is why the adapter
                // is refreshed next.
                for (int i = 0; i < sortList.size(); i++) {
                    sortList.get(i).setIdx(i);
                }
                adapter.notifyDataSetChanged();
                // The rename is sent only when a header came in, as a request separate from the
                // sort.
                if(entity!=null){
                    Api.compileSpecTitle(this,this,entity.getTitleId(),name);
                }
                Api.standardSort(this,this,sortList);

                break;
        }
    }

    @Override
    public void onDialogButton1(String type){

    }
    /**
     * Set by deleteStandard before the dialog opens, then read both when the user confirms and
     * again when the delete reply arrives.
     */
    private int deletePosition;//点击删除的位置

    @Override
    public void onDialogButton2(String type){
        // Runs on the dialog's second button and deletes the value at the position remembered in
        // deleteStandard, not the type string passed to the dialog.
        Api.deleteSpecInfo(this,this,list.get(deletePosition).getId());
    }


    @Override
    public void deleteStandard(int position) {
        deletePosition = position;
        // The position is also passed as the dialog's type string, but onDialogButton2 reads the
        // field instead.
        DialogUtils.hintCancel(this,"确认是否删除？","","取消","确定",position+"",this);
    }

    @Override
    public void addSpecInfo(String attribute) {
        // Sends the count of real values as the new item's index; with three values plus the
        // placeholder, size is 4 and "3" is sent.
        Api.addSpecInfo(this,this,entity.getTitleId(),attribute,(list.size()-1)+"");
    }

    @Override
    public void onSucceed(JSONObject obj, String action) {
        closeProgress();
        // Each write reply counts as successful only when its "mag" equals Urls.MAG_SUCCESS.
        String mag = obj.optString("mag");
        switch (action){
            case Urls.SPEC_LIST_ID://规格列表
                specList.clear();
                // Only the first header's values are shown; if the reply has no headers, list
                // keeps its previous contents.
                JsonParse.specHeaderList(specList,obj);
                if(specList!=null&&specList.size()>0){
                    list.clear();
                    list.addAll(specList.get(0).getSpecVos());
                    // The placeholder has only its label set and must stay last for the drag and
                    // save index checks to hold.
                    GoodsSpecListVO addEntity = new GoodsSpecListVO();
                    addEntity.setAttribute("+ 添加");
                    list.add(addEntity);
                }
                adapter.notifyDataSetChanged();
                break;
            case Urls.STANDARD_SORT_ID://编辑头部
                if(!Utility.isEmpty(mag)&&mag.equals(Urls.MAG_SUCCESS)){
                    showToast("修改成功");
                    // The screen closes only after the server accepts the new order.
                    setResult();
                }
                break;
            case Urls.DELETE_SPEC_INFO_ID://删除规格
                if(!Utility.isEmpty(mag)&&mag.equals(Urls.MAG_SUCCESS)){
                    // The value leaves the grid only after the server confirms, at the position
                    // remembered when delete was tapped.
                    list.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                break;
            case Urls.ADD_SPEC_INFO_ID://添加规格
                if(!Utility.isEmpty(mag)&&mag.equals(Urls.MAG_SUCCESS)){
                    showToast("添加成功");
                    // After an add, the whole list is reloaded rather than inserted locally, which
                    // also rebuilds the placeholder at the end.
                    Api.specList(this,this,entity.getTitleId());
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

    private void setResult(){
        Intent intent = new Intent();
        // Result code 2030 with an empty intent, returned on save, the left title button and Back
        // alike.
        setResult(2030, intent);
        closeActivity();
    }
    @Override
    public void onBackPressed() {
        // Back goes through setResult, so the caller always receives 2030.
        setResult();
    }
}
