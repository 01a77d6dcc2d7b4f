/*
 * Shows each card usage-explanation string as one text row. The data list supplies the text, and
 * each holder looks up its single text view when created.
 */
package com.renbetix.stewardguide.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;

public class MyCardUseExplainAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_use_explain, parent, false);
        return new CardUseExplainHolder(view);
    }

    /**
     * The string is shown as-is, with no label or formatting, so any line breaks or numbering must
     * already be in the data.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String content) {
        ((CardUseExplainHolder)holder).tv_content.setText(content);
    }

    /**
     * Holds the one text view of the item_card_use_explain layout, looked up once per holder so
     * recycled rows skip the lookup.
     */
    class CardUseExplainHolder extends BaseRecyclerAdapter.Holder{

        TextView tv_content;

        public CardUseExplainHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
