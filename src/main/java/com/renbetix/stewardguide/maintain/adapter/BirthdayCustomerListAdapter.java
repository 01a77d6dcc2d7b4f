/*
 * Binds a list of birthday customer entries to list rows, reusing inflated rows through a
 * ViewHolder stored as the view tag. getView fills each row from the entry at its position, and
 * uses that entry's flags and the next entry to decide whether the divider, month header and days
 * counter show. The send button on each row passes the entry at that position to startToolBox.
 * startToolBox copies selected fields into a ToolBoxEntity and opens a ToolBoxDialog on the
 * activity's support fragment manager. The list is held by reference, so changes to it show only
 * after the owner refreshes the adapter.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;

import java.util.List;

public class BirthdayCustomerListAdapter extends BaseAdapter{


    /**
     * Read both while binding and at click time; every entry needs a non-null group title, because
     * that title is compared with equals against the next entry's.
     */
    private List<BirthdayCustomerEntity> list;
    /**
     * Used to inflate rows and load avatars, and supplies the fragment manager that shows the
     * dialog.
     */
    private BaseActivity activity;

    public BirthdayCustomerListAdapter(BaseActivity activity, List<BirthdayCustomerEntity> list) {
        this.activity = activity;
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
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return i;
    }

    /**
    * 控制实际当前需要显示的视图
    * @param position
    * @param convertView
    * @param parent
    */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its views are cached in a ViewHolder kept as the tag; a
        // recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity,R.layout.item_birthady_customer_list,null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            holder.iv_customer_head = (ImageView) convertView.findViewById(R.id.iv_customer_head);
            holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.tv_send_card = (TextView) convertView.findViewById(R.id.tv_send_card);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BirthdayCustomerEntity temp = list.get(position);

        // The divider shows only when the next entry has the same group title, so it separates
        // rows inside a group but never closes one. For titles [Jan, Jan, Feb], row 0 shows it,
        // while row 1 and the last row hide it.
        if (position < list.size()-1){
            if (temp.getGroupTitle().equals(list.get(position+1).getGroupTitle())){
                holder.line.setVisibility(View.VISIBLE);
            }else{
                holder.line.setVisibility(View.GONE);
            }
        }else {
            holder.line.setVisibility(View.GONE);
        }

        // The month header shows only for entries flagged "Y"; its text is still set below, so
        // hiding the view is the only thing that removes it.
        if (Utility.isNotEmpty(temp.getIsGroupVis()) && temp.getIsGroupVis().equals("Y")){
            holder.tv_month.setVisibility(View.VISIBLE);
        }else{
            holder.tv_month.setVisibility(View.GONE);
        }
        // A days value of 0 hides the counter, which would otherwise read "0天后".
        if (temp.getDays() != 0){
            holder.tv_day.setVisibility(View.VISIBLE);
        }else{
            holder.tv_day.setVisibility(View.GONE);
        }
        holder.tv_month.setText(temp.getGroupTitle());
        ImageUtils.setImageUrlCir(activity, temp.getHeadimgurl(), holder.iv_customer_head, R.mipmap.customer_default_avatar,4);
        holder.tv_customer_name.setText(temp.getName());
        holder.tv_day.setText(temp.getDays()+"天后");
        holder.tv_title.setText(temp.getTitle());
        // specialDay must hold a number string, because Long.parseLong throws on anything else; an
        // empty value leaves the date blank.
        holder.tv_data.setText(Utility.isNotEmpty(temp.getSpecialDay()) ? TimeUtil.getBirthdayText(Long.parseLong(temp.getSpecialDay()),temp.getDateType(),temp.getHaveYear()):"");
        // Rows already sent show "已发送" and are unselected; any other value, empty included, shows
        // "发送祝福" and is selected.
        if (Utility.isNotEmpty(temp.getSendCard()) && temp.getSendCard().equals("Y")){
            holder.tv_send_card.setText("已发送");
            holder.tv_send_card.setSelected(false);
        }else{
            holder.tv_send_card.setText("发送祝福");
            holder.tv_send_card.setSelected(true);
        }

        // A new listener is set on every bind, so a recycled row never keeps the previous entry's
        // action. It looks the entry up again at click time, and it opens the dialog whether or
        // not the card was already sent.
        holder.tv_send_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BirthdayCustomerEntity customerEntity = list.get(position);
                startToolBox(customerEntity);
            }
        });
        return convertView;
    }

    /**
     * Copies the entry's identifying fields into a ToolBoxEntity and hands it to the dialog as a
     * serializable argument under the key "paramsEntity".
     */
    private void startToolBox(BirthdayCustomerEntity temp) {
        ToolBoxEntity toolBoxEntity = new ToolBoxEntity();
        toolBoxEntity.setToolBoxMaintainType(2);
        toolBoxEntity.setCustomerId(temp.getCustomerId());
        toolBoxEntity.setCid(temp.getCid());
        toolBoxEntity.setNickname(temp.getNickname());
        toolBoxEntity.setBizId(temp.getId());
        toolBoxEntity.setDayType(temp.getDayType());
        //调用显示
        ToolBoxDialog mToolBoxDialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", toolBoxEntity);
        mToolBoxDialog.setArguments(bundle);
        mToolBoxDialog.showDialog(mToolBoxDialog,activity.getSupportFragmentManager());
    }

    class ViewHolder{

        TextView tv_day;
        ImageView iv_customer_head;
        TextView tv_customer_name;
        TextView tv_send_card;
        TextView tv_title;
        TextView tv_data;
        TextView tv_month;
        View line;
    }
}
