/*
 * Binds gold exchange records to rows with the item name, the signed gold change, the completion
 * time and the settled money amount. The layout is inflated once per recycled row and its views
 * are kept in a ViewHold tag. Each call then fills those views from the GoldDetail at that
 * position and shows the divider on every row except the last.
 */
package com.renbetix.stewardguide.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.my.entity.GoldDetail;
import com.renbetix.stewardguide.system.utils.TimeUtil;

import java.util.List;

public class GoldExchangeDetailAdapter extends BaseAdapter{

    private LayoutInflater layoutInflater;
    private List<GoldDetail> list;

    public GoldExchangeDetailAdapter(LayoutInflater layoutInflater,List<GoldDetail> list){
        this.layoutInflater = layoutInflater;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        if (view==null){
            viewHold = new ViewHold();
            view = layoutInflater.inflate(R.layout.item_gold_exchange,null);
            viewHold.tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
            viewHold.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHold.tv_gold_num = (TextView) view.findViewById(R.id.tv_gold_num);
            viewHold.tv_exchange_gold = (TextView) view.findViewById(R.id.tv_exchange_gold);
            viewHold.line = view.findViewById(R.id.line);
            view.setTag(viewHold);
        }else{
            viewHold = (ViewHold) view.getTag();
        }
        GoldDetail goldDetail = list.get(i);
        viewHold.tv_task_name.setText(goldDetail.getName());
        // Positive amounts get an explicit "+"; zero and negative amounts are shown as converted,
        // so -5 shows as "-5" and 0 as "0".
        if (goldDetail.getGoldNum() > 0){
            viewHold.tv_exchange_gold.setText("+" + goldDetail.getGoldNum());
        }else{
            viewHold.tv_exchange_gold.setText("" + goldDetail.getGoldNum());
        }
        viewHold.tv_time.setText(TimeUtil.getTime4(goldDetail.getCompleteTime()));
        // The text is "结算", then the exchange money, then "元".
        viewHold.tv_gold_num.setText("结算" + goldDetail.getExchangeMoney() + "元");
        // The divider is hidden only on the last row; with three records, rows 0 and 1 show it and
        // row 2 hides it. Both branches set visibility so a recycled row never keeps its previous
        // state.
        if (i < (list.size() - 1)){
            viewHold.line.setVisibility(View.VISIBLE);
        }else{
            viewHold.line.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHold{
        TextView tv_task_name;
        TextView tv_gold_num;
        TextView tv_time;
        TextView tv_exchange_gold;
        View line;
    }
}
