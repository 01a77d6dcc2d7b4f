/*
 * Binds a list of TalkWordsVO scripts to rows that show the content text and a push count, and
 * sends row actions back to the host. The Context passed in is cast to GoodsTalkListActivity,
 * which supplies dp2px, copy and showToast. pushTalkOrClassifyTalk, set through
 * updatePushOrClassify, decides which push control each row shows, so rows already on screen
 * follow a change only after the list is refreshed. Both push controls report the item to
 * TalkPushListener with the value 1. A long press on the text opens a copy popup that calls back
 * into copyTalk with the row position.
 */
package com.renbetix.stewardguide.talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.TalkPushListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.talk.listener.CopyTalkListener;

import java.util.List;

public class GoodsTalkListAdapter extends BaseAdapter implements CopyTalkListener {

    private Context context;
    private GoodsTalkListActivity activity;
    private List<TalkWordsVO> list;
    private TalkPushListener talkPushListener;

    // 特殊情况下判断是推送话术 还是 分类话术
    private boolean pushTalkOrClassifyTalk = false;
    /**
     * Used only to build the copy popup; row views are inflated from context instead.
     */
    private LayoutInflater layoutInflater;

    public GoodsTalkListAdapter(Context context, LayoutInflater layoutInflater, List<TalkWordsVO> list, TalkPushListener talkPushListener) {
        this.context = context;
        this.list = list;
        this.talkPushListener = talkPushListener;
        // The cast throws ClassCastException for any other Context, so the adapter must be created
        // from GoodsTalkListActivity.
        this.activity = (GoodsTalkListActivity) context;
        this.layoutInflater = layoutInflater;
    }

    public void updatePushOrClassify(boolean pushOrClassifyTalk) {
        this.pushTalkOrClassifyTalk = pushOrClassifyTalk;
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
        ViewHolder vh;
        View view;

        if (convertView == null) {
            vh = new ViewHolder();
            view = View.inflate(context, R.layout.item_goods_talk, null);
            vh.tv_talk = (TextView) view.findViewById(R.id.tv_talk);
            vh.tv_push_number = (TextView) view.findViewById(R.id.tv_push_number);
            vh.tv_push = (TextView) view.findViewById(R.id.tv_push);
            vh.mRelativeLayout_again = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_again);
            vh.mRelativeLayout_again_push = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_again_push);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        TalkWordsVO talkWordsVO = list.get(position);
        vh.tv_talk.setText(talkWordsVO.getContent());
        // A number of 3, for example, is shown as "已推送3次".
        vh.tv_push_number.setText("已推送" + talkWordsVO.getNumber() + "次");

        // True hides tv_push but keeps its space (INVISIBLE) and shows the again block; false
        // shows tv_push and removes the again block from layout (GONE). Both branches set both
        // views because a recycled row keeps whatever state it was last given.
        if (pushTalkOrClassifyTalk) {
            vh.tv_push.setVisibility(View.INVISIBLE);
            vh.mRelativeLayout_again.setVisibility(View.VISIBLE);
        } else {
            vh.tv_push.setVisibility(View.VISIBLE);
            vh.mRelativeLayout_again.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        vh.tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (talkPushListener != null) {
                    TalkWordsVO talkWordsVO = list.get(position);
                    talkPushListener.talkPushListener(talkWordsVO, 1);
                }
            }
        });

        vh.mRelativeLayout_again_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (talkPushListener != null) {
                    TalkWordsVO talkWordsVO = list.get(position);
                    talkPushListener.talkPushListener(talkWordsVO, 1);
                }
            }
        });

        final ViewHolder finalVh = vh;
        vh.tv_talk.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The adapter itself is passed as the CopyTalkListener; the popup is shifted 53dp
                // right and up by the text height plus 32dp, which places it above the pressed
                // text.
                DialogUtils.copyTalk(layoutInflater, GoodsTalkListAdapter.this, position)
                        .showAsDropDown(finalVh.tv_talk, activity.dp2px(53), -(v.getMeasuredHeight() + activity.dp2px(32)));
                return false;
            }
        });
        return view;
    }

    @Override
    public void copyTalk(int position) {
        // Ignores a position past the end of the list, for example when the list shrank while the
        // popup was open.
        if (list.size() > position) {
            TalkWordsVO talkWordsVO = list.get(position);
            activity.copy(talkWordsVO.getContent(), activity);
            activity.showToast("已复制");
        }
    }

    class ViewHolder {
        private TextView tv_talk;
        private TextView tv_push_number;
        private TextView tv_push;
        private RelativeLayout mRelativeLayout_again;
        private RelativeLayout mRelativeLayout_again_push;
    }
}
