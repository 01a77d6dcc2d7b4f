/*
 * Backs a customer list sorted by pinyin, showing each customer's photo, name and total spend,
 * with a pinyin header above each group. Whether a row shows its header depends on comparing its
 * pinyin with the previous row's. The list must therefore already be sorted for each header to
 * appear only once. The SectionIndexer methods map between a character and list positions for an
 * index bar.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;

import java.util.List;

public class ChooseCustomerAdapter extends BaseAdapter implements
        SectionIndexer {

  private Context context;
  private List<TFocusCustomerVO> list;

  public ChooseCustomerAdapter(Context context, List<TFocusCustomerVO> list) {
    this.context = context;
    this.list = list;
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
    ViewHolder holder;
    // A row is inflated only when no recycled view is offered; its child views are then cached in
    // a ViewHolder stored as the tag, so reused rows skip findViewById.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(context, R.layout.item_choose_customer,
              null);
      holder.iv_head_photo = convertView.findViewById(R.id.iv_head_photo);
      holder.tv_money = convertView.findViewById(R.id.tv_money);
      holder.client_name = convertView.findViewById(R.id.client_name);
      holder.tv_title = convertView.findViewById(R.id.tv_title);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    TFocusCustomerVO mContent = list.get(position);
    holder.tv_title.setText(mContent.getPinyin());
    // The header shows at position 0 and wherever the pinyin differs from the row above; for
    // example, pinyins A, A, B show headers on rows 0 and 2 only.
    if (position > 0) {
      if (mContent.getPinyin().equals(list.get(position - 1).getPinyin())) {
        holder.tv_title.setVisibility(View.GONE);
      } else {
        holder.tv_title.setVisibility(View.VISIBLE);
      }
    } else {
      holder.tv_title.setVisibility(View.VISIBLE);
    }
    holder.client_name.setText(mContent.getName());
    holder.tv_money.setText("总消费金额：" + "¥" + mContent.getMoney() + "");
    ImageUtils.setImageUrlCir(context, mContent.getPhoto(), holder.iv_head_photo, R.mipmap.customer_head_small, 0);
    return convertView;
  }

  class ViewHolder {
    private ImageView iv_head_photo;
    private TextView client_name;
    private TextView tv_title;
    private TextView tv_money;
  }

  @Override
  public Object[] getSections() {
    return null;
  }

  /**
   * 返回该位置客户拼音的首字母
   */
  @Override
  public int getSectionForPosition(int position) {
    // Returns the first pinyin character as an int, or 0 when the list is empty; the pinyin must
    // be non-empty for charAt(0).
    if (list != null && list.size() > 0) {
      return list.get(position).getPinyin().charAt(0);
    } else {
      return 0;
    }
  }

  @Override
  public int getPositionForSection(int section) {
    // Linear scan that returns the first row whose uppercased first pinyin character equals
    // section, or -1 when none matches; for example, pinyins a, b with section 'B' give 1.
    for (int i = 0; i < getCount(); i++) {
      String sortStr = (list.get(i)).getPinyin().toUpperCase();
      char firstChar = sortStr.charAt(0);
      if (firstChar == section) {
        return i;
      }
    }
    return -1;
  }

}
