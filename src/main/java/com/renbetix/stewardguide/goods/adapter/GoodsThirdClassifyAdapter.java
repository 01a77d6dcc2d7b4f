/*
 * Shows third-level categories as check boxes. A box is checked only when its id equals the
 * selection's id and the selection's subCategoryId equals the one set through updateSubCategoryId.
 * Checking a box makes that item the selection, writes its id into the shared query params as the
 * third category, and calls utils.onItemClick. The constructor resets the utils' third-level state
 * and preselects the first item without writing it to the params.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.utils.GoodsClassifyScreenUtils;

import java.util.List;

public class GoodsThirdClassifyAdapter extends BaseAdapter{
    private Context context;
    public List<ClassifyVO> list;
    public ClassifyVO selectClassifyVO;
    /**
     * This non-null default lets equals be called in getView. Until updateSubCategoryId runs, a
     * row can be checked only if the selection's subCategoryId is also empty.
     */
    private String selectSubCategoryId = "";
    private QueryGoodsListParams goodsListParams;
    private BaseActivity activity;
    private GoodsClassifyScreenUtils utils;
    public GoodsThirdClassifyAdapter(Context context, List<ClassifyVO> list, GoodsClassifyScreenUtils utils, QueryGoodsListParams goodsListParams) {
        this.context=context;
        this.list=list;
        this.goodsListParams=goodsListParams;
        this.utils = utils;
        activity = (BaseActivity) context;
        // Runs on every construction, before the first item is preselected.
        utils.resetThirdClassify();
        // The preselected first item is not written to goodsListParams; only a real check does
        // that.
        if(list.size()>0){
            selectClassifyVO=list.get(0);
        }
    }

    /**
     * Stores the id without notifying, so rows redraw with the new match only after a refresh.
     */
    public void updateSubCategoryId(String selectSubCategoryId){
        this.selectSubCategoryId = selectSubCategoryId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= View.inflate(context, R.layout.dialog_goods_third_classify_screen_item,null);
            holder=new ViewHolder();
            holder.checkbox= (CheckBox) convertView.findViewById(R.id.mCheckBox);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final ClassifyVO vo=list.get(position);
        holder.checkbox.setText(vo.getName());
        // The old listener is removed so that restoring the checked state while binding does not
        // fire the handler and write to the params.
        holder.checkbox.setOnCheckedChangeListener(null);
        // Example: a selection with id "12" and subCategoryId "5" draws checked only while
        // selectSubCategoryId is "5"; after the sub category changes, the same row draws
        // unchecked.
        if(selectClassifyVO!=null&&selectClassifyVO.getId().equals(vo.getId())&&
                selectSubCategoryId.equals(selectClassifyVO.getSubCategoryId())) {
            holder.checkbox.setChecked(true);
        }else{
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClassifyVO vo = list.get(position);
                // An uncheck changes neither the selection nor the params; the redraw recomputes
                // the state from selectClassifyVO, so a still-selected box is drawn checked again.
                if(isChecked){
                    selectClassifyVO=vo;
                    goodsListParams.setThridCategoryId(selectClassifyVO.getId());
                    utils.onItemClick();
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    class ViewHolder{
        CheckBox checkbox;
    }
}
