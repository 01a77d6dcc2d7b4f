/*
 * Edits one combination item and its parts in a single-group expandable list. The group row is the
 * combination, with minus and plus buttons for its quantity. Each child row is a part whose shown
 * quantity is its per-combination count multiplied by the combination quantity. Changing the group
 * quantity calls notifyDataSetChanged, so every child row is rebound and its quantity recomputed.
 * The context must be a CombinationCompileActivity, which shows the toasts and handles a part's
 * pull-down tap.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.CombinationCompileActivity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.utils.InventorySort;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class CombinationCompileAdapter extends BaseExpandableListAdapter {
	
	/**
	 * One holder type serves both row layouts: group rows fill only minus, plus and the two count
	 * and name fields, and child rows fill the image, pull-down and text fields.
	 */
	class ViewHolder {
		RelativeLayout rl01;
		TextView commodity_name,attribute,alone_number,commodity_number;
		ImageView commodity_img,pull_down,minus,plus;
		TextView tv_combination_name, tv_commodity_name;
	}

	private Context context;
	private List<TGoodsCartEntity> childList;
	private CombinationCompileActivity activity;
	private TGoodsCartEntity entity;
	/**
	 * Stock cap for the combination quantity. It is overwritten on every plus tap.
	 */
	private BigDecimal sum;

	public CombinationCompileAdapter(Context context, TGoodsCartEntity entity, List<TGoodsCartEntity> childList, BigDecimal sum) {
		super();
		this.context = context;
		this.entity = entity;
		this.childList = childList;
		// The cast throws if the adapter is built with any context other than a
		// CombinationCompileActivity.
		activity =(CombinationCompileActivity) context;
		this.sum = sum;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// There is only one group, so groupPosition is ignored and children come straight from
		// childList.
		return childList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_combination_compile_childlistview, null);
			vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
			vh.pull_down = (ImageView) convertView.findViewById(R.id.pull_down);
			vh.attribute = (TextView) convertView.findViewById(R.id.attribute);
			vh.alone_number = (TextView) convertView.findViewById(R.id.alone_number);
			vh.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
			convertView.setTag(vh);
		} else {
			vh=(ViewHolder) convertView.getTag();
		}
		TGoodsCartEntity entity = childList.get(childPosition);
		vh.tv_commodity_name.setText(entity.getGoodsName());
		vh.attribute.setText(entity.getSpecInfo());
		ImageUtils.setImageUrl(entity.getPicOne(),vh.commodity_img, R.mipmap.default_small);
		// A part with a per-combination count shows that count times the combination quantity. For
		// example, a count of 2 with a combination quantity of 3 shows x6.
		if(!Utility.isEmpty(entity.getCombinationAloneComNum())){
			entity.setQuantity(entity.getCombinationAloneComNum().multiply(this.entity.getQuantity()));
			vh.alone_number.setText("x"+entity.getQuantity());
		}else {
			// A part without a per-combination count takes its current quantity as that count on
			// first binding, so later bindings scale it by the combination quantity.
			entity.setCombinationAloneComNum(entity.getQuantity());
			vh.alone_number.setText("x"+entity.getQuantity());
		}
		vh.pull_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The part is looked up again at tap time from childList by position, and the
				// activity receives its goods id, the part and the position.
				TGoodsCartEntity bean = childList.get(childPosition);
				activity.getOrderCommodity(bean.getGoodsId(), bean,childPosition);
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return entity;
	}

	@Override
	public int getGroupCount() {
		// Always exactly one group, the combination passed to the constructor.
		return 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView( int groupPosition,boolean isExpanded, View convertView, ViewGroup parent) {

		ViewHolder vh = null;

		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_combination_compile_grouplistview, null);
			vh.minus = (ImageView) convertView.findViewById(R.id.minus);
			vh.plus = (ImageView) convertView.findViewById(R.id.plus);
			vh.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
			vh.tv_combination_name = (TextView) convertView.findViewById(R.id.tv_combination_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.tv_combination_name.setText(entity.getGoodsName());
		vh.commodity_number.setText("" + entity.getQuantity());

		vh.minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The quantity never drops below 1. A tap at 1 only shows a toast.
				if (entity.getQuantity().compareTo(BigDecimal.ONE) >  0) {
					entity.setQuantity(entity.getQuantity().subtract(BigDecimal.ONE));
					notifyDataSetChanged();
				} else {
					activity.showToast("亲,不能再少了哦");
				}
			}
		});

		vh.plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The combination's list is sorted in place with InventorySort, and the first
				// element's sum becomes the cap. The quantity rises only while it is below that
				// cap.
				Collections.sort(entity.getList(), InventorySort.getInstance());
				sum = entity.getList().get(0).getSum();
				if (entity.getQuantity().compareTo(sum) < 0) {
					entity.setQuantity(entity.getQuantity().add(BigDecimal.ONE));
					notifyDataSetChanged();
				} else {
					activity.showToast("亲,不能超过库存哦");
				}
			}
		});


		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}



}
