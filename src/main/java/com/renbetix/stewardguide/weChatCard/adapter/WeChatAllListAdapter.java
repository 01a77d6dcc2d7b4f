/*
 * Shows WeChat user trace entries in a RecyclerView, with an optional header at position 0 and one
 * of two row layouts chosen by the type number given to the constructor. Setting a header shifts
 * every entry down by one, and getItemCount, getItemViewType and getRealPosition all apply that
 * shift. fillView builds each row's action text from the trace type and subtype and toggles views
 * by file status. The build-file button passes the entry to the owning CustomerMainFragment and
 * starts a bind-customer request through Api. Grid and staggered-grid layouts are adjusted so that
 * the header spans a full row.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.fragment.CustomerMainFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.entity.TWeixinTraceEntity;

import java.util.List;

public class WeChatAllListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mHeaderView;
    /**
     * The value -1 cannot collide with the row types 1 and 2 that typeStyle carries.
     */
    private int TYPE_HEADER = -1;//头部View
    private List<TWeixinTraceEntity> list;
    private Context context;
    private CustomerMainFragment fragment;
    private OnItemClickListener mListener;
    private String text;
    /**
     * This is an adapter-wide switch. The active icon shows only when both this value and the
     * entry's flag are "Y".
     */
    private String active;
    /**
     * The view type for every non-header position. Value 1 selects the browse layout with a
     * build-file button, and 2 selects the choose layout with a status label.
     */
    private int typeStyle;
    /**
     * Set only when the fragment implements NetWorkListener, otherwise null. It is passed to the
     * bind-customer request.
     */
    private NetWorkListener listener;

    public WeChatAllListAdapter(Context context, CustomerMainFragment fragment,
                                List<TWeixinTraceEntity> list, String active, int type) {

        this.list = list;
        this.context = context;
        this.fragment = fragment;
        this.active = active;
        this.typeStyle = type;
        if (fragment != null && fragment instanceof NetWorkListener) {
            listener = fragment;
        }
    }

    /**
     * The header takes position 0 and pushes every entry down by one, and notifyItemInserted(0)
     * reports that single new row to the RecyclerView.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Rows bound before this call get no click listener until they are bound again, because
     * onBindViewHolder attaches one only when mListener is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Wraps the single header view as it is, and nothing is ever bound into it.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header and typeStyle 2: position 0 gives -1, and positions 1 onward give
        // 2.
        if (mHeaderView == null) {
            return typeStyle;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return typeStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header request wraps the same mHeaderView instance.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadViewHolder(mHeaderView);
        }
        // Types 1 and 2 each inflate their own layout into their own holder class, which
        // onBindViewHolder later tells apart with instanceof.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wechate_all_list, null);
                return new BrowseViewHolder(view);
            case 2:
                View cardview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_choose_we_chat, null);
                return new ChooseWeChatCardViewHolder(cardview);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no entry behind it, so binding stops here, before the list is read.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // pos is the list index once the header is removed, so with a header, layout position 3
        // reads entry 2. Both pos and entity are fixed at bind time for the click handler.
        final int pos = getRealPosition(holder);
        final TWeixinTraceEntity entity = list.get(pos);

        if (holder instanceof BrowseViewHolder) {
            BrowseViewHolder browseHolder = (BrowseViewHolder) holder;
            fillView(entity, browseHolder.tv_we_chat_name, browseHolder.iv_we_chat_photo, browseHolder.tv_browse_record
                    , browseHolder.iv_customer_active, browseHolder.tv_build_file, browseHolder.tv_relevance_status);
        } else if (holder instanceof ChooseWeChatCardViewHolder) {
            ChooseWeChatCardViewHolder chooseHolder = (ChooseWeChatCardViewHolder) holder;
            // This layout has no active icon and no build-file button, so null is passed for both
            // and fillView skips them.
            fillView(entity, chooseHolder.tv_we_chat_name, chooseHolder.iv_we_chat_photo, chooseHolder.tv_browse_record,
                    null, null, chooseHolder.tv_relevance_status);
        }
        if (mListener != null) {
            // The click reports the list index, not the adapter position, so callers can index
            // their own list directly.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, entity);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager that is already present when the adapter attaches gets this
        // span lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 columns, the header takes all 3 and every entry takes 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The check looks only at layout position 0, so without a header the first entry is also
        // stretched across every column.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    //获取去掉头部后的数据位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;//这里注意 因为多了一个头部,所以要position-1
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries plus a header report 6 items.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    class BrowseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_we_chat_photo)
        ImageView iv_we_chat_photo;
        @BindView(R.id.iv_customer_active)
        ImageView iv_customer_active;
        @BindView(R.id.tv_we_chat_name)
        TextView tv_we_chat_name;
        @BindView(R.id.tv_relevance_status)
        TextView tv_relevance_status;
        @BindView(R.id.tv_browse_record)
        TextView tv_browse_record;
        @BindView(R.id.tv_build_file)
        TextView tv_build_file;

        public BrowseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Uses the same binding pattern for item_project_choose_we_chat, which has four bound views.
     */
    class ChooseWeChatCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_we_chat_photo)
        ImageView iv_we_chat_photo;
        @BindView(R.id.tv_we_chat_name)
        TextView tv_we_chat_name;
        @BindView(R.id.tv_relevance_status)
        TextView tv_relevance_status;
        @BindView(R.id.tv_browse_record)
        TextView tv_browse_record;

        public ChooseWeChatCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * 数据填充
     */
    private void fillView(final TWeixinTraceEntity vo, TextView name, ImageView photo, TextView record, ImageView activeImg
            , TextView buildFile, TextView relevanceStatus) {
        // text is an adapter field, not a local. It is cleared here, so a row that no case below
        // assigns shows no action text.
        text = "";
        name.setText(vo.getWxNickname());
        ImageUtils.setImageUrlCir(context, vo.getHeadImg(), photo, R.mipmap.wx_default, 5.0F);

        // Type "2" starts from a generic activity text that a known subtype refines. Type "4" with
        // an unknown subtype, and types "10" and "11" without a matching subtype, leave text
        // empty. Type "9" shows the same text as "6".
        if (!Utility.isEmpty(vo.getTraceType())) {
            String traceype = vo.getTraceType();
            switch (traceype) {
                case "1":
                    text = "浏览了商品";
                    break;
                case "2":
                    text = "浏览了活动";
                    if (Utility.isNotEmpty(vo.getSubType())) {
                        switch (vo.getSubType()) {
                            case "1":
                                text = "浏览了秒杀活动";
                                break;
                            case "2":
                                text = "浏览了限时折扣活动";
                                break;
                            case "3":
                                text = "浏览了直播活动";
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "3":
                    text = "浏览了话题";
                    break;
                case "4":
                    // When the entry has no subtype at all, type 4 falls back to the same text as
                    // subtype 1.
                    if (Utility.isNotEmpty(vo.getSubType())) {
                        switch (vo.getSubType()) {
                            case "1":
                                text = "浏览了优惠券";
                                break;
                            case "2":
                                text = "领取了优惠券";
                                break;
                            case "3":
                                text = "使用了优惠券";
                                break;
                            default:
                                break;
                        }
                    } else {
                        text = "浏览了优惠券";
                    }
                    break;
                case "5":
                    text = "浏览了订单";
                    break;
                case "6":
                    text = "支付了订单";
                    break;
                case "9":
                    text = "支付了订单";

                    break;
                case "7":
                    text = "浏览了优惠券礼包";
                    break;
                case "8":
                    text = "浏览了心意卡";
                    break;
                case "10":
                    if (Utility.isNotEmpty(vo.getSubType())) {
                        switch (vo.getSubType()) {
                            case "1":
                                text = "浏览了储值卡";
                                break;
                            case "2":
                                text = "领取了储值卡";
                                break;
                        }
                    }
                    break;
                case "11":
                    if (Utility.isNotEmpty(vo.getSubType())) {
                        switch (vo.getSubType()) {
                            case "1":
                                text = "浏览了会员邀请";
                                break;
                            case "2":
                                text = "领取了会员权益";
                                break;
                        }
                    }
                    break;
            }
        }
        // The record line is the formatted createDate, then two spaces, then the action text. When
        // the text is empty, the line ends in those spaces.
        record.setText(TimeUtil.getBrowse(vo.getCreateDate()) + "  " + text);
        if (activeImg != null) {
            // The icon shows only when the entry flag and the adapter-wide active are both "Y".
            // Setting GONE otherwise also hides an icon left visible on a recycled row.
            if (Utility.isNotEmpty(vo.getFlag()) && vo.getFlag().equals("Y") && active.equals("Y")) {
                activeImg.setVisibility(View.VISIBLE);
            } else {
                activeImg.setVisibility(View.GONE);
            }
        }
        // For typeStyle 1, a file status of "0" shows the build-file button and hides the status
        // label, and any other status does the reverse. Case 1 can use buildFile without a null
        // check because type 1 rows are always BrowseViewHolder instances. For typeStyle 2, the
        // status label always shows, with one of two texts chosen by the same "0" test.
        switch (typeStyle) {
            case 1:
                buildFile.setVisibility(vo.getFileStatus().equals("0") ? View.VISIBLE : View.GONE);
                relevanceStatus.setVisibility(vo.getFileStatus().equals("0") ? View.GONE : View.VISIBLE);
                break;
            case 2:
                relevanceStatus.setVisibility(View.VISIBLE);
                relevanceStatus.setText(vo.getFileStatus().equals("0") ? "未建档" : "已建档");
                break;
        }

        // Both checks are needed, because choose rows pass a null button and the adapter may be
        // built without a fragment.
        if (buildFile != null && fragment != null) {
            buildFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is handed to the fragment before the request is made with its
                    // wxUserBindId. listener is null when the fragment does not implement
                    // NetWorkListener.
                    fragment.setClickEntity(vo);
                    Api.getBindCustomer(listener, null, fragment, vo.getWxUserBindId());

                }
            });
        }

    }

    /**
     * Receives the list index, with the header already removed, and the entry at that index as of
     * bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TWeixinTraceEntity entity);
    }
}
