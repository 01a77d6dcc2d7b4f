/*
 * Fills a ListView of WeChat-linked customer records and offers a selection mode in which rows can
 * be checked. getView reuses recycled rows through a tagged ViewHolder and then sets each view
 * from the record at that position. When isDelete is on, it adds group headers and shows either a
 * checkbox or a blocked icon. The public map holds the checked records keyed by wxUserBindId, and
 * the checkbox listener updates it and redraws the list. Button clicks go to the activity only if
 * it implements FilingListener or AdapterToActListener.
 */
package com.renbetix.stewardguide.weChatCard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.listener.FilingListener;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.weChatCard.listener.AdapterToActListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The list passed to the constructor is used directly, so changes made to it by the caller show
 * after notifyDataSetChanged.
 */
public class NewWeChatCardAdapter extends BaseAdapter{

    private List<CenturieCustomerEntity> list;
    private Context context;
    private BaseActivity activity;
    private AdapterToActListener listener;
    private FilingListener filingListener;
    /**
     * The selected records keyed by wxUserBindId. LinkedHashMap keeps them in the order they were
     * checked, and a repeated id replaces the earlier entry. It is public so callers can read the
     * selection.
     */
    public Map<String, CenturieCustomerEntity> map = new LinkedHashMap<>();
    /**
     * When true, rows show selection controls and group headers, and the filing button row is
     * hidden.
     */
    private boolean isDelete = false;

    /**
     * Each listener is set only when the activity implements that interface. Otherwise it stays
     * null, and the matching click does nothing.
     */
    public NewWeChatCardAdapter(Context context, BaseActivity activity, List<CenturieCustomerEntity> list) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        if(activity instanceof FilingListener){
            this.filingListener = (FilingListener) activity;
        }
        if (activity instanceof AdapterToActListener){
            this.listener = (AdapterToActListener) activity;
        }
    }
    /**
     * 设置是否为编辑状态
     * @param boo true:编辑状态 false:正常状态
     */
    public void setIsDelete(boolean boo){
        // This does not redraw rows; the caller must refresh the list for the change to show.
        isDelete = boo;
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
        // The id is the row position, not a record key.
        return position;
    }

    /**
     * Built once per inflated row and stored as the view's tag for reuse.
     */
    class ViewHolder{
        ImageView iv_we_chat_photo;
        ImageView iv_forbid;
        TextView tv_we_chat_name;
        TextView tv_we_chat_pro;
        TextView tv_relevance;
        TextView tv_neglect;
        RelativeLayout mRelativeLayout_btn;
        TextView tv_group_head;
        CheckBox mCheckBox;
        TextView tv_status;
        TextView tv_customer_status;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Only a new row runs the findViewById lookups and the fixed setup. A recycled row gets
        // its holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_relevance_we_chat, null);
            holder.iv_we_chat_photo = (ImageView) view.findViewById(R.id.iv_we_chat_photo);
            holder.iv_forbid = (ImageView) view.findViewById(R.id.iv_forbid);
            holder.tv_we_chat_name = (TextView) view.findViewById(R.id.tv_we_chat_name);
            holder.tv_we_chat_pro = (TextView) view.findViewById(R.id.tv_we_chat_pro);
            holder.tv_relevance = (TextView) view.findViewById(R.id.tv_relevance);
            holder.tv_neglect = (TextView) view.findViewById(R.id.tv_neglect);
            holder.mRelativeLayout_btn = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_btn);
            holder.mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_customer_status = (TextView) view.findViewById(R.id.tv_customer_status);
            holder.tv_group_head = (TextView) view.findViewById(R.id.tv_group_head);
            // The label and the hidden neglect button are set once here, because no record changes
            // them.
            holder.tv_relevance.setText("建档");
            holder.tv_neglect.setVisibility(View.GONE);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final CenturieCustomerEntity entity = list.get(position);
        // In selection mode, each row after the first shows a header when its isDelete value
        // differs from the previous row's. For example, a row with "Y" after one with "N" starts a
        // new group. TextUtils.equals counts two nulls as equal.
        if (isDelete) {
            if (position > 0) {
                final CenturieCustomerEntity previous = list.get(position - 1);
                if (!TextUtils.equals(entity.getIsDelete(), previous.getIsDelete())) {
                    holder.tv_group_head.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_group_head.setVisibility(View.GONE);
                }
            } else {
                // The first row gets a header only if it is filed or traded. fileStatus and
                // isTrade may be null here.
                if ("1".equals(entity.getFileStatus()) || "Y".equals(entity.getIsTrade())) {
                    holder.tv_group_head.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_group_head.setVisibility(View.GONE);
                }
            }
            // In selection mode, a filed record (fileStatus "1") or a traded one (isTrade "Y")
            // shows the blocked icon in place of the checkbox.
            if ((Utility.isNotEmpty(entity.getFileStatus()) && entity.getFileStatus().equals("1")) || (Utility.isNotEmpty(entity.getIsTrade()) && entity.getIsTrade().equals("Y"))) {
                setCheckVis(holder.mCheckBox, holder.iv_forbid, View.GONE, View.VISIBLE);
            } else {
                setCheckVis(holder.mCheckBox, holder.iv_forbid, View.VISIBLE, View.GONE);
            }
        }else {
            // Outside selection mode, the header, the checkbox and the blocked icon are all
            // hidden.
            holder.tv_group_head.setVisibility(View.GONE);
            setCheckVis(holder.mCheckBox, holder.iv_forbid, View.GONE,View.GONE);
        }
        holder.tv_we_chat_name.setText(entity.getNickname());
        // The mobile line shows only when a number exists, and recycled rows hide it again.
        if (!Utility.isEmpty(entity.getMobile())){
            holder.tv_we_chat_pro.setVisibility(View.VISIBLE);
            holder.tv_we_chat_pro.setText(entity.getMobile());
        }else {
            holder.tv_we_chat_pro.setVisibility(View.GONE);
        }
        ImageUtils.setImageUrlCir(activity,entity.getAvatar(), holder.iv_we_chat_photo, R.mipmap.wx_default,5);
        //fileStatus 为 0 表示未建档，否则按建档状态显示标签
        if(Utility.isNotEmpty(entity.getFileStatus()) && entity.getFileStatus().equals("0")){
            // A fileStatus of "0" shows a disabled unfiled tag and hides tv_status. setBtnVis
            // shows the filing buttons only outside selection mode.
            setCustomerTag(holder.tv_customer_status, View.VISIBLE, false, "未建档");
            holder.tv_status.setVisibility(View.GONE);
            setBtnVis(holder.mRelativeLayout_btn);
        } else{
            // Any other fileStatus, empty included, shows tv_status and hides the buttons. The tag
            // is hidden unless the switch below sets it.
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.mRelativeLayout_btn.setVisibility(View.GONE);
            holder.tv_customer_status.setVisibility(View.GONE);
            // Only N, P, R and F show a tag here. N and P are disabled, and R and F are enabled.
            if(Utility.isNotEmpty(entity.getRegimentStatus())){
                switch (entity.getRegimentStatus()){
                    case "N"://首购
                        setCustomerTag(holder.tv_customer_status, View.VISIBLE, false, "首购");
                        break;
                    case "P"://建档未交易
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, false, "建档未交易");
                        break;
                    case "R"://低额复购
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "低额复购");
                        break;
                    case "F"://高复购
                        setCustomerTag(holder.tv_customer_status,View.VISIBLE, true, "高复购");
                        break;
                }
            }
        }

        // A new listener is set on each bind. It reads the record at the captured position only
        // when clicked.
        holder.tv_relevance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenturieCustomerEntity entity = list.get(position);
                if(filingListener != null) {
                    filingListener.toFiling(entity);
                }
            }
        });

        holder.tv_neglect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenturieCustomerEntity entity = list.get(position);
                if(listener != null){
                    listener.onAdapterToAct(entity);
                }
            }
        });

        // The old listener is removed before setChecked, so restoring a recycled row's checked
        // state does not run the previous row's listener and change map.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // The checked state comes from map, keyed by wxUserBindId, so it follows the record and
        // not the recycled view.
        if (map.get(entity.getWxUserBindId()) != null) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }

        // The listener is attached only after the state has been restored, so only user changes
        // reach it.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CenturieCustomerEntity entity1 = list.get(position);
                // map changes only in selection mode and only for records whose isDelete is "Y".
                // Checking adds the record under its wxUserBindId, and unchecking removes it.
                if (isDelete && Utility.isNotEmpty(entity1.getIsDelete()) && entity1.getIsDelete().equals("Y")) {
                    if (isChecked) {
                        map.put(entity1.getWxUserBindId(), entity1);
                    } else {
                        map.remove(entity1.getWxUserBindId());
                    }
                    // All rows are redrawn so every visible checkbox matches map again.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    private void setCheckVis(CheckBox mCheckBox, ImageView iv_forbid, int mCheckBox_vis, int iv_forbid_vis){
        mCheckBox.setVisibility(mCheckBox_vis);
        iv_forbid.setVisibility(iv_forbid_vis);
    }

    /**
     * The filing buttons are hidden in selection mode and shown otherwise.
     */
    private void setBtnVis(RelativeLayout mRelativeLayout_btn){
        if(isDelete){
            mRelativeLayout_btn.setVisibility(View.GONE);
        }else {
            mRelativeLayout_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据条件显示状态标签
     */
    private void setCustomerTag(TextView textView, int visible, boolean isEnable, String text){
        // The same order as in CustomerFilingListAdapter: visibility, then enabled state, then
        // text.
        textView.setVisibility(visible);
        textView.setEnabled(isEnable);
        textView.setText(text);
    }
}
