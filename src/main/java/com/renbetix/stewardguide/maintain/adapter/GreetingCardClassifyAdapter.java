/*
 * Shows greeting card categories in a RecyclerView, where each row carries a category name and a
 * nested GridView of that category's cards. onCreateViewHolder gives every holder its own
 * GreetingCardAdapter, which starts empty, and onBindViewHolder swaps the category's card list
 * into it. Tapping a card puts it in a map under "entity", posts that map as a sticky event, then
 * starts MakeGreetingCardActivity. The optional row click listener is attached only during
 * binding, so it must be set before rows bind.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.MakeGreetingCardActivity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GreetingCardClassifyAdapter extends RecyclerView.Adapter<GreetingCardClassifyAdapter.ViewHolder> {

    private List<GreetingCardClassifyEntity> list;
    private Context context;
    private LayoutInflater mInflater;
    private int width;
    public GreetingCardClassifyAdapter(Context context, LayoutInflater mInflater, List<GreetingCardClassifyEntity> list,int width) {
        this.context = context;
        this.mInflater = mInflater;
        this.list = list;
        this.width = width;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * When null, rows get no click handler; a listener set later reaches only the rows bound after
     * that.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any moves made since
                    // binding.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
        final GreetingCardClassifyEntity temp = list.get(position);
        // An empty or null card list hides the grid; the child adapter may still hold a previous
        // category's cards from the recycled holder, but they stay out of sight.
        if (temp.getCardList() != null && temp.getCardList().size() > 0){
            holder.mGridView.setVisibility(View.VISIBLE);
            holder.childAdapter.setList(temp.getCardList());
        }else {
            holder.mGridView.setVisibility(View.GONE);
        }
        holder.tv_classify_name.setText(temp.getTypeName());
        // Reset on every bind, so the grid's clicks resolve against the category at this row's
        // position.
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position is this row's bound position and position1 is the card's index within
                // that category, both read from the list at click time.
                GreetingCardEntity greetingCard = list.get(position).getCardList().get(position1);
                Intent intent = new Intent(context, MakeGreetingCardActivity.class);
                Map<String, Object> map = HttpUtils.getNewMap();
                map.put("entity",greetingCard);
                // The card travels in the sticky event posted before the activity starts, not in
                // the Intent, which carries no extras.
                EventBusUtil.sendStickyEvent(new Event<>("005",map));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.item_greeting_card_classify, viewGroup,false);
        GreetingCardClassifyAdapter.ViewHolder holder = new GreetingCardClassifyAdapter.ViewHolder(view);
        holder.mRelativeLayout= (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
        holder.mGridView= (GridView) view.findViewById(R.id.mGridView);
        holder.tv_classify_name= (TextView) view.findViewById(R.id.tv_classify_name);
        // The child adapter lives as long as the holder and is refilled on each bind rather than
        // recreated.
        holder.childAdapter = setAdapter(holder.mGridView,new ArrayList<GreetingCardEntity>());
        // The column width matches the cell width that the child adapter sizes its cells to.
        holder.mGridView.setColumnWidth(width);
        return holder;
    }

    /**
     * 创建gridview的适配器
     */
    private GreetingCardAdapter setAdapter(GridView mGridView,List<GreetingCardEntity> list){
        GreetingCardAdapter childAdapter = new GreetingCardAdapter(context,list,width);
        mGridView.setAdapter(childAdapter);
        return  childAdapter;
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelativeLayout;
        GridView mGridView;
        TextView tv_classify_name;
        GreetingCardAdapter childAdapter;
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the tapped row view and its current layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
