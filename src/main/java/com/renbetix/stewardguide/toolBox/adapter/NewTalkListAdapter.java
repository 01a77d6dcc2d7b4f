/*
 * Recycler adapter listing TalkWordsVO items. Each row shows the item's content and has a share
 * text view. A click on it passes the row's data and the value 1 to a TalkPushListener. Rows are
 * built and filled through BaseRecyclerAdapter's onCreate and onBind hooks, and their views are
 * bound by Butter Knife in ViewHolder.
 */
package com.renbetix.stewardguide.toolBox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.listener.TalkPushListener;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

/**
 * 最新话术
 */
public class NewTalkListAdapter extends BaseRecyclerAdapter<TalkWordsVO> {

    /**
     * May be null; share clicks then do nothing.
     */
    private TalkPushListener talkPushListener;

    public NewTalkListAdapter(TalkPushListener talkPushListener) {
        this.talkPushListener = talkPushListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // With a null parent, the inflater ignores the layout_width and layout_height set on the
        // item's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_talk_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final TalkWordsVO data) {
        // Holders of any other type are left as they are.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_content.setText(data.getContent());

            // A new listener is attached on every bind and replaces the one from the row's earlier
            // position, so a recycled row reports its current data.
            viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(talkPushListener!=null){
                        talkPushListener.talkPushListener(data,1);
                    }
                }
            });


        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated
     * NewTalkListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_share)
        TextView tv_share;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
