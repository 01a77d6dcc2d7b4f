/*
 * Lists second-level categories as text rows and highlights the row whose subCategoryId matches
 * selectClassifyVO. Tapping a row that is not highlighted makes it the selection. If it has a
 * subCategoryId, the listener is asked to load the third level for that id; otherwise the utils
 * reset the third level. oldSelectClassifyVO holds a committed choice: newToOld commits the
 * current selection and oldToNew rolls back to it, which lets a host discard a pending choice.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.goods.utils.GoodsClassifyScreenUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsSubClassifyAdapter extends BaseAdapter{

    private Context context;
    public List<ClassifyVO> list;
    public ClassifyVO selectClassifyVO;
    public ClassifyVO oldSelectClassifyVO;
    private BaseActivity activity;
    private GoodsScreenListener goodsScreenListener;
    private GoodsClassifyScreenUtils utils;

    public GoodsSubClassifyAdapter(Context context, List<ClassifyVO> list, GoodsClassifyScreenUtils utils, GoodsScreenListener goodsScreenListener) {
        this.context=context;
        this.list=list;
        this.goodsScreenListener=goodsScreenListener;
        this.utils = utils;
        activity = (BaseActivity) context;
        // With an empty list both selections stay null, and getView then highlights no row.
        if(list.size()>0){
            oldSelectClassifyVO=list.get(0);
            selectClassifyVO=list.get(0);
        }
    }

    /**
     * Only swaps the reference back without notifying; the caller must refresh for the highlight
     * to change.
     */
    public void oldToNew(){
        selectClassifyVO=oldSelectClassifyVO;
    }
    public void newToOld(){
        oldSelectClassifyVO=selectClassifyVO;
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
        final ViewHolder holder;
        if(convertView==null){
            convertView= View.inflate(context, R.layout.dialog_goods_sub_classify_screen_item,null);
            holder=new ViewHolder();
            holder.tv_classify=(TextView) convertView.findViewById(R.id.tv_classify);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        final ClassifyVO vo=list.get(position);
        holder.tv_classify.setText(vo.getName());
        // Matching is by subCategoryId rather than object identity, so an item from a reloaded
        // list with the same id is still highlighted.
        if(selectClassifyVO!=null&&selectClassifyVO.getSubCategoryId().equals(vo.getSubCategoryId())){
            holder.tv_classify.setSelected(true);
        }else{
            holder.tv_classify.setSelected(false);
        }
        holder.tv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassifyVO vo=list.get(position);
                // Tapping the row that is already highlighted changes no state and does not reload
                // the third level; it only redraws.
                if(!holder.tv_classify.isSelected()) {
                    selectClassifyVO=vo;
                    // A row without a subCategoryId resets the third level through the utils
                    // instead of calling the listener.
                    if(Utility.isNotEmpty(selectClassifyVO.getSubCategoryId())) {
                        goodsScreenListener.subToThird(vo.getSubCategoryId());
                    }else{
                        utils.resetThirdClassify();
                    }
                }
                // Redraws so that the highlight moves to the new selection and leaves the old one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView tv_classify;
    }
}
