/*
 * Lists spec header titles, one per row, with a divider after every row but the last. The flag
 * switches all rows between a delete mode, which shows a delete icon, and an edit mode, which
 * shows a forward marker. Tapping the delete icon opens a confirm dialog through DialogUtils. The
 * row position goes along as text to the OnAffirmOrCancelListener, so the listener can tell which
 * entry to remove.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;

import java.util.List;

public class CompileGoodsSpecInfoListAdapter extends BaseAdapter {

    private Context context;
    private BaseActivity activity;
    private List<GoodsSpecInfoHeaderListVO> list;
    private OnAffirmOrCancelListener listener;
    private boolean flag;//flag 是否显示后面的图区分 true显示删除按钮 false显示去编辑商品的规则

    public CompileGoodsSpecInfoListAdapter(Context context,List<GoodsSpecInfoHeaderListVO> list,
                                           OnAffirmOrCancelListener listener,boolean flag){
        this.context=context;
        this.list=list;
        this.listener=listener;
        this.flag=flag;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        activity=(BaseActivity)context;
    }

    /**
     * Only stores the mode; the caller must notify the adapter to redraw the rows.
     */
    public void setFlag(boolean flag){
        this.flag=flag;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_compile_goods_spec_info,null);
            holder.tv_next=(TextView)convertView.findViewById(R.id.tv_next);
            holder.tv_spec_info=(TextView)convertView.findViewById(R.id.tv_spec_info);
            holder.iv_delete=(ImageView) convertView.findViewById(R.id.iv_delete);
            holder.line=convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        GoodsSpecInfoHeaderListVO vo=list.get(position);
        holder.tv_spec_info.setText(vo.getTitleName());
        // The last row hides its divider; every other row shows it explicitly, since a recycled
        // row may have come from the last one.
        if(position==list.size()-1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        if(flag){
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.tv_next.setVisibility(View.GONE);
        }else{
            holder.iv_delete.setVisibility(View.GONE);
            holder.tv_next.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so a recycled row reports its current position;
        // position is final so the inner class can capture it.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is sent as a string, for example "2" for the third row, and the
                // listener gets it back when the user confirms or cancels.
                DialogUtils.hintCancel(context, "确认是否删除？", "", "取消", "确定", position+"",listener);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_spec_info; //规格名称
        private TextView tv_next;     //点击前往编辑
        private ImageView iv_delete; //删除
        private View line;
    }
}
