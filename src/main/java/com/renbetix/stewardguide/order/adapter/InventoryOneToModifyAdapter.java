/*
 * Shows one row per entry of specList and lets the user change that spec's selected quantity with
 * plus and minus buttons or by typing a number. Each row finds its stock record in map under a key
 * built from specOne and the row's spec, and changes that record's quantity in place. Increases
 * are capped by the record's stock and by what the order still allows. Every text change then
 * re-sums list into the entity's selected total and reports to the listener. The isClickBtn flag
 * links the buttons to the text watcher so a button's own setText is not validated a second time.
 */
package com.renbetix.stewardguide.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.listener.OnUpdateSpecNumberListener;
import com.renbetix.stewardguide.system.utils.Utility;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 描述         库存0  1个规格的规格数量
 */
public class InventoryOneToModifyAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    private List<String> specList;
    private OnUpdateSpecNumberListener listener;
    /**
     * Quantities are changed on records fetched from map but summed from list, so the selected
     * total only reflects an edit when list holds the same record objects.
     */
    private List<InventoryMapVO> list;
    private CreateOrderEntity entity;
    private String specOne;
    private BaseActivity activity;
    /**
     * Scratch value shared by the click handlers and calculationGoodsQuantity; it holds no state
     * between calls.
     */
    private BigDecimal num;
    /**
     * One flag for the whole adapter, not per row: a button sets it just before calling setText,
     * and the watcher clears it when that change arrives.
     */
    private boolean isClickBtn = false;//点击+ - 加减
    /**
     * Only stored here and handed back to the listener with each update.
     */
    private int selectPosition;
    private Map<String, InventoryMapVO> map;


    public InventoryOneToModifyAdapter(Context context, OnUpdateSpecNumberListener listener, List<InventoryMapVO> list, List<String> specList, CreateOrderEntity entity, Map<String, InventoryMapVO> map) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.specList = specList;
        this.entity = entity;
        this.map = map;
        // Toasts in the click and text handlers go through activity, so they need the adapter to
        // be built with a BaseActivity context.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }

    }

    /**
     * specOne becomes the key prefix for every row, so call this before rows are bound or clicked;
     * selectPosition is only echoed to the listener.
     */
    public void setSpecOne(String specOne, int selectPosition) {
        this.specOne = specOne;
        this.selectPosition = selectPosition;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_modify_inventory_one, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, String bean) {
        if (!(holder instanceof InventoryOneToModifyAdapter.ViewHolder)) {
            return;
        }
        final ViewHolder vh = (ViewHolder) holder;
        //当前规格
        String spec = specList.get(RealPosition);
        vh.tv_spec.setText(spec);
        //判断库存 mapId
        String mapId = spec;
        // With specOne "Red" and row spec "M" the key is "Red,M"; with no specOne it is just "M".
        if (Utility.isNotEmpty(specOne))
            mapId = specOne + "," + mapId;
        InventoryMapVO mapVO = map.get(mapId);
        if (mapVO != null) {
            // A record whose stock string is empty is shown as unlimited.
            vh.tv_inventory.setText("库存:" + (Utility.isNotEmpty(mapVO.getNum()) ? mapVO.getNum() : "不限"));
        } else {
            // A spec with no record in map is shown with zero stock.
            vh.tv_inventory.setText("库存:" + 0);
        }


        //点击增加
        vh.mRelativeLayout_add.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          //当前商品
                                                          String spec = specList.get(RealPosition);
                                                          //判断库存 mapId
                                                          String mapId = spec;
                                                          if (Utility.isNotEmpty(specOne))
                                                              mapId = specOne + "," + mapId;
                                                          //当前商品的库存
                                                          InventoryMapVO mapVO = map.get(mapId);

                                                          if (mapVO != null) {
                                                              BigDecimal goodsNum = BigDecimal.ZERO;
                                                              // The stock string must hold an integer for
                                                              // Integer.parseInt; an empty one leaves zero here
                                                              // and is replaced by the allowance below.
                                                              if (Utility.isNotEmpty(mapVO.getNum()))
                                                                  goodsNum = BigDecimal.valueOf(Integer.parseInt(mapVO.getNum()));

                                                              //可以写入的数量 总量 - 已选量 + 商品已选量
                                                              BigDecimal price = entity.getQuantity().subtract(entity.getSelectQuantity()).add(mapVO.getQuantity());


                                                              // The cap is the smaller of stock and allowance, or
                                                              // the allowance alone when stock is empty. Stock 5
                                                              // with allowance 6 keeps the cap at 5.
                                                              if (Utility.isEmpty(mapVO.getNum())||price.compareTo(goodsNum) < 0) {
                                                                  goodsNum = price;
                                                              }

                                                              //不能超过库存
                                                              if (mapVO.getQuantity().compareTo(goodsNum) < 0) {
                                                                  // Set before setText so the watcher reuses the
                                                                  // quantity already stored instead of parsing the
                                                                  // text.
                                                                  isClickBtn = true;
                                                                  num = mapVO.getQuantity().add(new BigDecimal(1));
                                                                  mapVO.setQuantity(num);
                                                                  vh.et_number.setText(mapVO.getQuantity() + "");
                                                              } else  {
                                                                  // Stock 5, allowance 6, quantity 5: stock is set and
                                                                  // the allowance is larger, so the stock message is
                                                                  // shown. Otherwise the message cites the current
                                                                  // selected total.
                                                                  if (Utility.isNotEmpty(mapVO.getNum()) && (price.compareTo(goodsNum) > 0)) {
                                                                      activity.showToast("不能超过库存喔");
                                                                  } else {
                                                                      activity.showToast("该款已添加"+entity.getSelectQuantity()+"件，不可继续添加");
                                                                  }

                                                              }

                                                          }

                                                      }
                                                  }
        );

        //点击减少
        vh.mRelativeLayout_minus.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //当前商品
                                                            String spec = specList.get(RealPosition);
                                                            //判断库存 mapId
                                                            String mapId = spec;
                                                            if (Utility.isNotEmpty(specOne))
                                                                mapId = specOne + "," + mapId;
                                                            //当前商品的库存
                                                            InventoryMapVO mapVO = map.get(mapId);
                                                            // Decreasing stops at zero, and a missing record or
                                                            // null quantity makes the button do nothing.
                                                            if (mapVO != null && mapVO.getQuantity() != null && mapVO.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
                                                                isClickBtn = true;
                                                                num = mapVO.getQuantity().subtract(new BigDecimal(1));
                                                                mapVO.setQuantity(num);
                                                                vh.et_number.setText(mapVO.getQuantity() + "");
                                                            }
                                                        }
                                                    }
        );

        //编辑
        setEditTextText(vh.et_number, mapVO, vh);
    }

    /**
     * 设置  编辑
     */
    private void setEditTextText(EditText et_number, InventoryMapVO vo, final ViewHolder vh) {
        // Rebinding always rewrites the text, with "0" for a spec that has no record, and puts the
        // cursor at the end.
        et_number.setText(vo != null ? vo.getQuantity() + "" : 0 + "");
        et_number.setSelection(vo != null && Utility.isNotEmpty(vo.getQuantity()) ? vo.getQuantity().toString().length() : 0);
        //监听只添加一次
        if (et_number.getTag() != null && (boolean) et_number.getTag())
            return;
        // Reached only the first time this EditText is bound, because the tag set below marks it.
        // A recycled holder therefore keeps a single watcher, and that watcher reads
        // vh.getAdapterPosition() instead of the captured RealPosition so it follows whichever row
        // the holder now shows.
        et_number.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        int position = vh.getAdapterPosition();
                        // The holder may be detached or not yet laid out; without a position there
                        // is no spec to look up.
                        if (position == RecyclerView.NO_POSITION)
                            return;
                        String spec = specList.get(position);
                        //判断库存 mapId
                        String mapId = spec;
                        if (Utility.isNotEmpty(specOne))
                            mapId = specOne + "," + mapId;
                        //当前商品的库存
                        InventoryMapVO infoVO = map.get(mapId);
                        if (Utility.isNotEmpty(s.toString().trim())) {
                            //判断不是点击事件
                            if (!isClickBtn) {
                                //获取当前商品的变更后的数量
                                BigDecimal editGoodsNum = BigDecimal.valueOf(Integer.parseInt(s.toString().trim()));
                                // Only an increase over the stored quantity is checked; an equal
                                // or lower value is stored as typed.
                                if (infoVO != null && editGoodsNum.compareTo(infoVO.getQuantity()) > 0) {
                                    BigDecimal goodsNum = BigDecimal.ZERO;
                                    if (Utility.isNotEmpty(infoVO.getNum()))
                                        goodsNum = BigDecimal.valueOf(Integer.parseInt(infoVO.getNum()));
                                    // Same cap as the plus button: the smaller of stock and
                                    // allowance, or the allowance when stock is empty.
                                    BigDecimal price = entity.getQuantity().subtract(entity.getSelectQuantity()).add(infoVO.getQuantity());

                                    if (Utility.isEmpty(infoVO.getNum())||price.compareTo(goodsNum) < 0) {
                                        goodsNum = price;
                                    }

                                    if (editGoodsNum.compareTo(goodsNum) <= 0) {
                                        infoVO.setQuantity(editGoodsNum);
                                    } else {
                                        // The setText below runs this method again with the capped
                                        // value, which then equals the stored quantity and takes
                                        // the plain-store branch.
                                        infoVO.setQuantity(goodsNum);
                                        et_number.setText(goodsNum + "");
                                        //把焦点放到最后
                                        et_number.setSelection(Utility.isNotEmpty(infoVO.getQuantity()) ? infoVO.getQuantity().toString().length() : 0);
                                        if ((Utility.isNotEmpty(infoVO.getNum()) && (price.compareTo(goodsNum) > 0))) {
                                            activity.showToast("不能超过库存喔");
                                        } else {
                                            activity.showToast("该款已添加"+entity.getSelectQuantity()+"件，不可继续添加");
                                        }
                                    }
                                } else {
                                    if (infoVO != null) {
                                        infoVO.setQuantity(editGoodsNum);
                                    }
                                }
                            } else {
                                // A button already stored its new quantity, so only the flag is
                                // cleared; the total and listener update still run below.
                                isClickBtn = false;
                            }
                        } else {
                            // Clearing the field counts as zero for this spec.
                            if (infoVO != null) {
                                infoVO.setQuantity(BigDecimal.ZERO);
                            }
                        }
                        //计算总量
                        calculationGoodsQuantity(list, entity);
                        //重置价格
                        listener.updateSpecNumber(specOne, entity, map,selectPosition);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        // Marks the view so later binds of this holder skip adding another watcher.
        et_number.setTag(true);

    }

    /**
     * @Description: 计算已选量
     * @Params: entity订单实体类
     */
    public void calculationGoodsQuantity(List<InventoryMapVO> list, CreateOrderEntity entity) {
        // Rebuilds the total from zero on each call rather than adjusting it, so repeated calls
        // give the same result. Quantities 3, 0 and 2 give 5, and an empty list gives zero. Every
        // record in list needs a non-null quantity, since BigDecimal.add rejects null.
        num = BigDecimal.ZERO;
        //累计添加
        for (InventoryMapVO vo : list) {
            num = num.add(vo.getQuantity());
        }
        //重置已选量
        entity.setSelectQuantity(num);
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the generated binding
     * class for this holder.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.tv_spec)
        TextView tv_spec;
        @BindView(R.id.tv_inventory)
        TextView tv_inventory;
        @BindView(R.id.et_number)
        EditText et_number;
        @BindView(R.id.mRelativeLayout_minus)
        RelativeLayout mRelativeLayout_minus;
        @BindView(R.id.mRelativeLayout_add)
        RelativeLayout mRelativeLayout_add;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
