/*
 * Lists articles, each with a cover image, the author's head photo, name and signature, and the
 * article title. onCreateViewHolder sizes the views once per holder from the fragment activity's
 * width, and onBindViewHolder only fills in content. upDataList replaces the list and redraws, and
 * each element is cast to TNewsDetailVO. Clicks and long clicks go to an optional
 * OnItemClickLitener.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.info.entity.TNewsDetailVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.List;

public class StoreExpertAdapter extends RecyclerView.Adapter<StoreExpertAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private List<Object> list;
	private BaseFragment fragment;

	public StoreExpertAdapter(Context context, BaseFragment fragment, List<Object> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.fragment = fragment;
	}

	public void upDataList(List<Object> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		CircleImageView iv_expert_headPhoto;
		TextView iv_expert_name;
		TextView iv_expert_introduce;
		TextView tv_name;
		ImageView iv_info_pic;
		ImageView iv_bg;
		RelativeLayout mRelativeLayout;
		View line;
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position)
	{
		// A list element that is not a TNewsDetailVO fails here with ClassCastException.
		TNewsDetailVO article = (TNewsDetailVO) list.get(position);

		ImageUtils.setImageUrl(article.getCoverPic(), holder.iv_info_pic, R.mipmap.default_info);
		// With no photo URL it falls back to the local head drawable. This also replaces a photo
		// left behind in a recycled holder.
		if (!Utility.isEmpty(article.getPhoto())) {
			ImageUtils.setImageUrl(article.getPhoto(), holder.iv_expert_headPhoto, R.mipmap.default_small);
		} else {
			holder.iv_expert_headPhoto.setImageResource(R.mipmap.head);
		}
		holder.iv_expert_name.setText(article.getName());
		holder.iv_expert_introduce.setText(article.getSignature());
		holder.tv_name.setText(article.getTitle());
		// The divider is hidden only under the last row. It is made visible again otherwise,
		// because a reused holder may have been the last row before.
		if (list.size() - 1 == position) {
			holder.line.setVisibility(View.GONE);
        } else {
			holder.line.setVisibility(View.VISIBLE);
        }
		// Listeners exist only if the click listener was set before this bind. The position is
		// read when the click happens, not when the row is bound.
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.store_expert_item, parent,false);
		ViewHolder holder = new ViewHolder(view);

		holder.iv_expert_headPhoto = (CircleImageView) view.findViewById(R.id.iv_expert_headPhoto);
		holder.iv_expert_name = (TextView) view.findViewById(R.id.iv_expert_name);
		holder.iv_expert_introduce = (TextView) view.findViewById(R.id.iv_expert_introduce);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.iv_info_pic = (ImageView) view.findViewById(R.id.iv_info_pic);
		holder.iv_bg = (ImageView) view.findViewById(R.id.iv_info_pic);
		holder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
		holder.line = view.findViewById(R.id.line);

		// Cards take four fifths of the width left after 12dp. For example, a width of 1080 with
		// 12dp as 36 gives (1080 - 36) * 4 / 5 = 835, and the image height is then 835 * 446 / 750
		// = 496, both by integer division.
		int width = (MeasureWidthUtils.measure(fragment.getActivity()) - fragment.dp2px(12)) * 4 / 5;

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, width * 446 / 750);
		holder.iv_info_pic.setLayoutParams(layoutParams1);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, width * 446 / 750);
		holder.iv_bg.setLayoutParams(layoutParams2);

		// The text block matches the card width and sits below the image, aligned to its right
		// edge. It has 12dp of margin above and below.
		RelativeLayout.LayoutParams mRelativeLayout_layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRelativeLayout_layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_info_pic);
		mRelativeLayout_layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_info_pic);
		mRelativeLayout_layoutParams.setMargins(0, fragment.dp2px(12),0, fragment.dp2px(12));
		holder.mRelativeLayout.setLayoutParams(mRelativeLayout_layoutParams);

		return holder;
	}

	/**
	 * 点击和长按事件
	 */

	private OnItemClickLitener mOnItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	/**
	 * Takes effect only for rows bound after this call, because listeners are attached in
	 * onBindViewHolder.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
