/*
 * Binds each GoodsVO in the list to a recycled item_goods row, showing price or discount, stock,
 * sales and a status label, then wiring four row buttons: edit, create order, comment photos, and
 * share or publish. getView reuses an inflated row through the ViewHolder stored in its tag, fills
 * it, and attaches click handlers that re-read the item by position when clicked. Results of
 * network calls go to the NetWorkListener given to the constructor. goodsModelCode, fixed for the
 * adapter's life, decides whether the fourth button shares the item or publishes it.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private BaseActivity activity;
	private Context context;
	private List<GoodsVO> list;
	private String goodsModelCode;
	private NetWorkListener listener;
	/**
	 * Scratch list for publish requests: soldOffGoods clears it and adds one id before each call.
	 */
	private List<String> idList = new ArrayList<String>(1);
	private OnAffirmOrCancelListener affirmOrCancelListener;
	/**
	 * Public, and its send id is overwritten with the goods id on every share click, when it is
	 * not null.
	 */
	public ToolBoxEntity paramsEntity;
	/**
	 * Holds the last item the share button was pressed for; it is not reset afterwards.
	 */
	public GoodsVO shareEntity;

	/**
	 * Only stores references; the list is not copied here, so the caller's list is what getCount
	 * and getView read, and it must not be null.
	 */
	public GoodsListAdapter(Context context, BaseActivity activity,
			List<GoodsVO> list, NetWorkListener listener,
			String goodsModelCode,
			OnAffirmOrCancelListener affirmListener,
			ToolBoxEntity paramsEntity) {
		this.context = context;
		this.activity = activity;
		this.list = list;
		this.goodsModelCode = goodsModelCode;
		this.listener = listener;
		this.affirmOrCancelListener = affirmListener;
		this.paramsEntity = paramsEntity;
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
		// The row id is just the position, not the goods id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever the previous item set on it, so every view changed below
		// is set on both sides of each condition.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_goods, null);
			holder.commodity_img = (ImageView) convertView
					.findViewById(R.id.commodity_img);
			holder.commodity_name = (TextView) convertView
					.findViewById(R.id.commodity_name);
			holder.tv_discount = (TextView) convertView
					.findViewById(R.id.tv_discount);
			holder.commodity_price = (TextView) convertView
					.findViewById(R.id.commodity_price);
			holder.tv_original_price = (TextView) convertView
					.findViewById(R.id.tv_original_price);
			holder.mLinearLayout_saled = (RelativeLayout) convertView
					.findViewById(R.id.mLinearLayout_saled);
			holder.all_saled_num = (TextView) convertView
					.findViewById(R.id.all_saled_num);
			holder.my_saled_num = (TextView) convertView
					.findViewById(R.id.my_saled_num);
			holder.tv_stock = (TextView) convertView
					.findViewById(R.id.tv_stock);
			holder.tv_goods_code = (TextView) convertView
					.findViewById(R.id.tv_goods_code);
			holder.tv_act = (TextView) convertView.findViewById(R.id.tv_act);
			holder.efficacy = (TextView) convertView.findViewById(R.id.efficacy);
			holder.mRelativeLayout_compile = (RelativeLayout) convertView
					.findViewById(R.id.mRelativeLayout_compile);
			holder.mRelativeLayout_order = (RelativeLayout) convertView
					.findViewById(R.id.mRelativeLayout_order);
			holder.tv_create_order = (TextView) convertView
					.findViewById(R.id.tv_create_order);
			holder.mRelativeLayout_collect = (RelativeLayout) convertView
					.findViewById(R.id.mRelativeLayout_collect);
			holder.mRelativeLayout_share = (RelativeLayout) convertView
					.findViewById(R.id.mRelativeLayout_share);
			holder.tv_goods_collect = (TextView) convertView
					.findViewById(R.id.tv_goods_collect);
			holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
			holder.tv_next = (TextView) convertView
					.findViewById(R.id.tv_next);
			holder.iv_top_icon = (ImageView) convertView
					.findViewById(R.id.iv_top_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GoodsVO vo = list.get(position);
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// throwing.
		holder.commodity_name.setText("" + vo.getGoodsName());
		ImageUtils.setImageUrl(vo.getSmallPic(), holder.commodity_img,
				R.mipmap.default_small);

		// 商品折扣
		if (Utility.isEmpty(vo.getActPrice())
				|| vo.getActPrice().compareTo(BigDecimal.ZERO) <= 0) {
			holder.commodity_price.setText("" + vo.getCurrentPrice());
			holder.tv_original_price.setText("");
			holder.tv_act.setVisibility(View.GONE);
			holder.tv_discount.setVisibility(View.GONE);
		} else {
			holder.commodity_price.setText("" + vo.getActPrice());
			holder.tv_original_price.setText("原价：" + vo.getCurrentPrice());
			// setFlags replaces the paint's flags as a whole, so only strike-through and
			// anti-aliasing remain set.
			holder.tv_original_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
			holder.tv_original_price.getPaint().setAntiAlias(true);
			holder.tv_act.setVisibility(View.VISIBLE);
			holder.tv_discount.setVisibility(View.VISIBLE);
			holder.tv_discount.setText(vo.getDiscount() + "折");
		}

		// Only an exact "Y" shows the pinned icon; null, empty or any other value hides it.
		if (Utility.isNotEmpty(vo.getIsTop())
				&& vo.getIsTop().equals("Y")) {
			holder.iv_top_icon.setVisibility(View.VISIBLE);
		} else {
			holder.iv_top_icon.setVisibility(View.GONE);
		}
		holder.tv_goods_code.setText("款号：" + vo.getGoodsCode());
		// An empty stock value is shown as "不限" rather than a number.
		holder.tv_stock.setText("库存："
				+ (Utility.isNotEmpty(vo.getGoodsStock()) ? vo.getGoodsStock()
						: "不限"));
		holder.my_saled_num.setText("我卖出：" + vo.getMySaledNum());
		holder.all_saled_num.setText("总销量：" + vo.getAllSaledNum());

		// There is no else branch, which holds up only because goodsModelCode is set once in the
		// constructor, so every row of this adapter takes the same path.
		if (goodsModelCode.equals("OFF") || goodsModelCode.equals("OFF_PUB")) {
			holder.mRelativeLayout_order.setVisibility(View.GONE);
			holder.tv_share.setText("上架");
			holder.tv_share.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.goods_sold_off_small_2_5_0, 0, 0, 0);
		}
		// Status "3" and "5" always show their own label; any other status shows the sold-out
		// text, but only when isInvalid is "Y".
		if (!Utility.isEmpty(vo.getGoodsStatus())
				&& vo.getGoodsStatus().equals("3")) {
			holder.efficacy.setVisibility(View.VISIBLE);
			holder.efficacy.setText("待上架");
		} else if (!Utility.isEmpty(vo.getGoodsStatus())
				&& vo.getGoodsStatus().equals("5")) {
			holder.efficacy.setVisibility(View.VISIBLE);
			holder.efficacy.setText("已下架");
		} else {
			holder.efficacy.setText("已售罄");
			if (!Utility.isEmpty(vo.getIsInvalid())
					&& vo.getIsInvalid().equals("Y")) {
				holder.efficacy.setVisibility(View.VISIBLE);
			} else {
				holder.efficacy.setVisibility(View.GONE);
			}
		}
		// 编辑商品
		holder.mRelativeLayout_compile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured when the row is bound, so if the list has changed since,
				// this reads whatever item now sits at that index.
				GoodsVO vo = list.get(position);
				// Editing goes ahead only when the BJSP permission check passes; the request
				// result comes back through listener.
				boolean flag = LoginInfoSaveUtils.checkMakePermission(context,
						AppPermission.BJSP.toString());
				if (flag) {
					Api.compileGoodsEntity(activity, listener, vo.getId());
				}
			}
		});
		// 创建订单
		holder.mRelativeLayout_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final GoodsVO vo = list.get(position);
				// Items marked invalid are stopped here with a toast, before any request is sent.
				if (!Utility.isEmpty(vo.getIsInvalid())
						&& vo.getIsInvalid().equals("Y")) {
					activity.showToast("商品已售罄");
					return;
				}
				Api.createOrderGoodsList(activity, null, listener, "", "",
						vo.getId());
			}
		});
		// 商品点评
		holder.mRelativeLayout_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsVO vo = list.get(position);
				// Items with status "3" cannot be commented on; others open the photo screen with
				// their id.
				if (!Utility.isEmpty(vo.getGoodsStatus())
						&& vo.getGoodsStatus().equals("3")) {
					activity.showToast("待上架商品不能点评");
					return;
				}
				Intent intent = new Intent(activity,
						CommodityPhotoActivity.class);
				intent.putExtra("goodsId", vo.getId());
				activity.startActivity(intent, activity);
				
			}
		});
		// 商品分享,商品卖家版上架
		holder.mRelativeLayout_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsVO vo = list.get(position);
				// 上架
				if (goodsModelCode.equals("OFF")
						|| goodsModelCode.equals("OFF_PUB")) {
					boolean flag = LoginInfoSaveUtils.checkMakePermission(
							context, AppPermission.SJSP.toString());
					if (flag) {
						// 判断是否可以上架
						if (Utility.isNotEmpty(vo.getCanPublish())
								&& vo.getCanPublish().equals("Y")) {
							soldOffGoods(activity, listener, vo.getId());
						} else {
							if (listener != null) {
								// The position, passed as a string, lets affirmOrCancelListener
								// tell which row's dialog was answered.
								DialogUtils.hintCancel(context, "提示", "还需上传"
										+ vo.getNeedPicNum() + "张图片才可上架",
										"取消", "补充图片", position + "",
										affirmOrCancelListener);
							}
						}
					}
				} else {// 分享
					// Share is refused for status "3" and for invalid items, and the two checks
					// return before any shared state is touched.
					if (!Utility.isEmpty(vo.getGoodsStatus())
							&& vo.getGoodsStatus().equals("3")) {
						activity.showToast("待上架商品不能推送");
						return;
					}
					
					// The item is stored in the public field before the invalid check, so
					// shareEntity changes even when the share is then refused.
					shareEntity = list.get(position);
					if (!Utility.isEmpty(shareEntity.getIsInvalid())
							&& shareEntity.getIsInvalid().equals("Y")) {
						activity.showToast("商品已售罄");
						return;
					}
					// paramsEntity may be null; in that case the send id is skipped and null is
					// passed on to the dialog.
					if(paramsEntity != null) {
						paramsEntity.setSendId(shareEntity.getId());
					}
					ShareDialogEntity	shareDialogEntity = new ShareDialogEntity();
					shareDialogEntity.setContentType("1");
					shareDialogEntity.setGoodsVO(shareEntity);
					ShareDialogUtils.startShareDialog(activity, null, shareDialogEntity, paramsEntity);
				}
			}
		});
		return convertView;
	}

	/**
	 * Called only from the publish branch; it sends the single goods id in idList together with
	 * both GOODS_SOLD_OFF url constants.
	 */
	private void soldOffGoods(BaseActivity activity, NetWorkListener listener,
			String goodsId) {
		idList.clear();
		idList.add(goodsId);
		Api.goodsSoldOff(activity, null, listener, idList,
				Urls.GOODS_SOLD_OFF, Urls.GOODS_SOLD_OFF_ID);
	}

	/**
	 * Caches the child views found once per inflated row, so rebinding a recycled row needs no
	 * further findViewById lookups.
	 */
	class ViewHolder {
		private ImageView commodity_img;
		private TextView commodity_name;
		private TextView commodity_price;
		private RelativeLayout mLinearLayout_saled;
		private TextView all_saled_num;
		private TextView my_saled_num;
		private TextView tv_stock;
		private TextView tv_goods_code;
		private TextView tv_discount;
		private RelativeLayout mRelativeLayout_compile;
		private RelativeLayout mRelativeLayout_order;
		private TextView tv_create_order;
		private RelativeLayout mRelativeLayout_collect;
		private RelativeLayout mRelativeLayout_share;
		private TextView tv_goods_collect;
		private TextView tv_share;
		private TextView tv_original_price;
		private TextView efficacy;
		private TextView tv_next;
		private TextView tv_act;
		private ImageView iv_top_icon;
	}
}
