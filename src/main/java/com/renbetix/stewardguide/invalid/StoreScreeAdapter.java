/*
 * Lists type names in a ListView with exactly one position highlighted. The highlighted position
 * is held in index, which starts at 0, so the first row is highlighted initially. setIndex only
 * stores the new value without notifying the list, so the caller must refresh the list for the
 * change to show. getView recycles rows through a holder kept in the view's tag.
 */
package com.renbetix.stewardguide.invalid;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.TSTypeVO;

import java.util.List;

public class StoreScreeAdapter extends BaseAdapter {
    private Context context;
    private List<TSTypeVO> list;
    /**
     * Position of the highlighted row; a value outside 0 to count minus 1, such as -1, leaves
     * every row unhighlighted.
     */
    private int index=0;
    public StoreScreeAdapter(Context context, List<TSTypeVO> list){
        this.context=context;
        this.list=list;
    }
    public void setIndex(int index){
        this.index=index;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.store_screen_item, null);
            holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mRelativeLayout);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }

        // The holder is taken from the tag for both new and recycled rows, so the binding below
        // runs for each call.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        TSTypeVO entity=list.get(position);
        holder.name.setText(entity.getTypename());
        // The selected row gets a light grey background with brown-gold text, and others get white
        // with dark grey text. Setting both branches keeps a recycled row from carrying over an
        // old highlight.
        if(index==position){
            holder.mRelativeLayout.setBackgroundColor(Color.rgb(241,241,241));
            holder.name.setTextColor(Color.rgb(198,156,109));
        }else {
            holder.mRelativeLayout.setBackgroundColor(Color.rgb(255,255,255));
            holder.name.setTextColor(Color.rgb(88,88,88));
        }

        return convertView;
    }

    class ViewHolder {
        private RelativeLayout mRelativeLayout;
        private TextView name;
    }
}
