/*
 * Shows ticket templates as rows with a picture and a name. The picture's size comes from a width
 * passed in once at construction. That size is applied only when a row is first inflated, because
 * recycled rows keep the layout params they got then; the name and the image URL are rewritten on
 * every call.
 */
package com.renbetix.stewardguide.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.ticket.entity.TicketTemplateVO;

import java.util.List;

public class TicketTemplateAdapter extends BaseAdapter {

	private List<TicketTemplateVO> list;

	private Context context;

	/**
	 * Width in pixels of each template image; the image height is derived from it.
	 */
	private int width;

	public TicketTemplateAdapter(Context context, List<TicketTemplateVO> list, int width) {
		this.context = context;
		this.list = list;
		this.width = width;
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

	class ViewHolder {
		private ImageView iv_ticket_template_img;
		private TextView tv_ticket_template_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_ticket_template, null);
			holder.tv_ticket_template_name = (TextView) convertView.findViewById(R.id.tv_ticket_template_name);
			// With a width of 310, the height is 310 * 80 / 155 = 160. The multiplication runs
			// before the integer division, so less precision is lost to truncation.
			holder.iv_ticket_template_img = (ImageView) convertView.findViewById(R.id.iv_ticket_template_img);
			// keep the template image at a 155:80 aspect ratio
			holder.iv_ticket_template_img.setLayoutParams(new LinearLayout.LayoutParams(width, width * 80 / 155));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TicketTemplateVO template = list.get(position);
		// Concatenating with "" makes a null template name display as the text "null".
		holder.tv_ticket_template_name.setText("" + template.getTemplateName());
		ImageUtils.setImageUrl(template.getPicUrl(), holder.iv_ticket_template_img, R.mipmap.default_info);
		return convertView;
	}

}
