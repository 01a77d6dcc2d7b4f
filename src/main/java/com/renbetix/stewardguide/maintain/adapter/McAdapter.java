/*
 * Shows customers with an upcoming birthday or special day in a RecyclerView and lets the user
 * send a greeting card from each row. onCreateViewHolder inflates a row and caches its views in
 * the ViewHolder, and onBindViewHolder fills them from the entity at that position and wires two
 * click handlers. A tap on the row goes to an optional OnItemClickListener, which only reaches
 * rows bound after it was set. A tap on the send button builds a ToolBoxEntity in startToolBox and
 * opens a ToolBoxDialog through the host fragment's FragmentManager.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.Calendar;
import java.util.List;

public class McAdapter extends RecyclerView.Adapter<McAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<BirthdayCustomerEntity> list;
    /**
     * The host fragment supplies both the activity used for image loading and the FragmentManager
     * the dialog is shown with. It must be attached when rows are bound or their send button is
     * clicked.
     */
    private BaseFragment fragment;
    Calendar calendar = Calendar.getInstance();


    public McAdapter(BaseFragment fragment, LayoutInflater inflater, List<BirthdayCustomerEntity> list) {
        this.fragment = fragment;
        this.mInflater = inflater;
        this.list = list;
    }

    /**
     * This listener is optional. While it is null, rows are bound without a row click handler.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {
        // The handler reads getLayoutPosition at click time rather than using the bound position,
        // so it reports where the row is now even if items have moved since binding.
        if(listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }

        final BirthdayCustomerEntity entity = list.get(position);
        ImageUtils.setImageUrlCir(fragment.getActivity(), entity.getHeadimgurl(),
                holder.iv_customer_head, R.mipmap.customer_default_avatar,4);
        holder.tv_customer_name.setText(entity.getName());
        holder.tv_title.setText(entity.getTitle());
        // specialDay is text that is parsed as a long and formatted using the date type and the
        // year flag. An empty value leaves the label blank, and a non-numeric value makes
        // Long.parseLong throw.
        holder.tv_time.setText(Utility.isNotEmpty(entity.getSpecialDay()) ?
                TimeUtil.getBirthdayText(Long.parseLong(entity.getSpecialDay()), entity.getDateType(),entity.getHaveYear()):"");
        // Only the exact value "Y" marks the card as sent, and the button is then deselected. Any
        // other value, including an empty one, shows the send prompt in the selected state.
        if (Utility.isNotEmpty(entity.getSendCard()) && entity.getSendCard().equals("Y")){
            holder.tv_send_card.setText("已发送");
            holder.tv_send_card.setSelected(false);
        }else {
            holder.tv_send_card.setText("发送祝福");
            holder.tv_send_card.setSelected(true);
        }

        // Counts 0, 1 and 2 get fixed words. A count of 3 or more shows the number followed by a
        // suffix, so 5 becomes 5天后.
        if (entity.getDays() < 3){
            switch (entity.getDays()){
                case 0:
                    holder.tv_day.setText("今天");
                    break;
                case 1:
                    holder.tv_day.setText("明天");
                    break;
                case 2:
                    holder.tv_day.setText("后天");
                    break;
            }
        } else {
            holder.tv_day.setText(entity.getDays() + "天后");
        }
        // This handler looks up the entity by the position captured at bind time, unlike the row
        // handler above.
        holder.tv_send_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BirthdayCustomerEntity data = list.get(position);
                startToolBox(data);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it, because RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.mc_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_customer_head = (CircleImageView) view.findViewById(R.id.iv_customer_head);
        viewHolder.tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.tv_day = (TextView) view.findViewById(R.id.tv_day);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_send_card = (TextView) view.findViewById(R.id.tv_send_card);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_customer_head;
        TextView tv_customer_name;
        TextView tv_time;
        TextView tv_day;
        TextView tv_title;
        TextView tv_send_card;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view ,int postion);
    }

    /**
     * Copies the customer id, cid, nickname, record id and day type into a ToolBoxEntity with
     * maintain type 2. It passes that entity to the dialog as the serializable argument
     * "paramsEntity" and shows the dialog through the fragment's manager.
     */
    private void startToolBox(BirthdayCustomerEntity entity){
        ToolBoxEntity recordEntity = new ToolBoxEntity();
        recordEntity.setToolBoxMaintainType(2);
        recordEntity.setCustomerId(entity.getCustomerId());
        recordEntity.setCid(entity.getCid());
        // 客户昵称
        recordEntity.setNickname(entity.getNickname());
        recordEntity.setBizId(entity.getId());
        recordEntity.setDayType(entity.getDayType());
        ToolBoxDialog toolBoxDialog = new ToolBoxDialog();
        Bundle args = new Bundle();
        args.putSerializable("paramsEntity", recordEntity);
        toolBoxDialog.setArguments(args);
        toolBoxDialog.showDialog(toolBoxDialog, fragment.getFragmentManager());
    }
}
