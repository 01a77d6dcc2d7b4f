/*
 * Screen for creating or editing one goods listing: photos, name, style code, spec combinations
 * with stock, brand, category, tag price, discount percent and lowest price all go into a
 * PutawayGoodsVO and the AddBaseGoodsVO it holds. onCreate reads the intent, fills the fields and
 * asks the server for the minimum photo count. Text watchers and focus listeners keep the three
 * price fields in step through calculateDiscount. Done reorders pictures to match the grid,
 * validates, fetches an upload token, compresses and uploads each picture, and then submits an add
 * or an edit. Brand, category and spec choices return through onActivityResult, and server replies
 * through onSucceed, keyed by type id.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.listener.AddGoodsPicListener;
import com.renbetix.stewardguide.goods.reciver.AddGoodsPicReceiver;
import com.renbetix.stewardguide.goods.utils.GoodsIndexComparator;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own callback for clicks, the picture broadcast receiver, network replies,
 * picture upload results, dialog buttons and the sortable photo grid, so every flow in this screen
 * ends in one of its override methods.
 */
public class AddGoodsActivity extends BaseActivity implements View.OnClickListener, AddGoodsPicListener, NetWorkListener, OnQiNiuUploadingSuccessListener, OnAffirmOrCancelListener, BGASortableNinePhotoLayout.Delegate {

    private BGASortableNinePhotoLayout mPhotosSnpl;
    private TextView tv_goods_pic_info,tv_title,tv_title_left,tv_title_right,tv_goods_standard,tv_goods_classify, tv_goods_brand,tv_goods_stock,tv_goods_original_unit,tv_goods_discount_price_unit,tv_stock_next;
    private TextView tv_sold_out,tv_delete,tv_goods_discount_unit;
    private LinearLayout mLinearLayout;
    /**
     * The goods being built: its picture list, stock rows and spec header object are changed in
     * place, and the whole object is sent in qiNiuSuccess.
     */
    private PutawayGoodsVO goodsVO;
    private BrandListVO brandListVO;
    private EditText et_goods_name, et_goods_code,et_goods_original_price,et_goods_discount,et_goods_discount_price;
    /**
     * Base goods fields taken from goodsVO.getGoodsJson() in initData; name, code, prices, brand
     * and category edits are written here before validation and submit.
     */
    private AddBaseGoodsVO addBaseGoodsVO;
    /**
     * Category ids and names start from the intent and are replaced when the category picker
     * returns result 2026.
     */
    private String subCategoryId, subCategoryName, thridCategoryId, thridCategoryName;
    private String goodsModeCode;
    private AddGoodsPicReceiver receiver;
    private List<GoodsSpecListVO> specList1;
    /**
     * Percent base of 100, used to derive prices from a discount percent and as the upper limit in
     * the discount watcher.
     */
    private BigDecimal centum = new BigDecimal(100);
    /**
     * Formats a price with at most two decimals and no trailing zeros, e.g. 90.00 becomes "90" and
     * 12.50 becomes "12.5".
     */
    DecimalFormat nf = new DecimalFormat("#.##");
    private RelativeLayout mRl_goods_stock;
    private String token, spaceAddress;
    /**
     * Paths staged for the photo grid. fillView fills it before setAdapter. On a photo result it
     * is cleared and refilled with only the new picks, because addMoreData appends to what the
     * grid already shows.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private Dialog dialog;
    private List<GoodsSpecListVO> specList2;
    /**
     * Stock rows copied once in initData, so the old store values survive when the spec result
     * clears goodsVO's own stock list.
     */
    private List<GoodsSpecInfoVO> nowGoodsSpecInfoVoList;
    /**
     * Reused on each photo() call to pass the already picked local files to the chooser.
     */
    private List<CommodityFileVO> commodityFileVOList = new ArrayList<>();
    private CommodityFileVO commodityFileVO;
    /**
     * Single-element id list, refilled before each delete or put-on call.
     */
    private List<String> idList = new ArrayList<>(1);
    /**
     * Minimum photo count, 5 until the server replies with a positive value. It drives the hint
     * text, the sort threshold in goodsPicSort and the first check in checkParameter.
     */
    private int minGoodsPicNumber = 5;

    /**
     * The order of steps matters. Views must exist before initData uses them, and goodsVO must be
     * set before fillView reads it. fillView fills imgList before setAdapter passes it on.
     * Listeners are attached only after fillView sets the price texts, so filling the form does
     * not trigger calculateDiscount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        init();
        initData();
        fillView();
        setAdapter();
        setListener();
        setReceiver();
        // The reply arrives in onSucceed under GOODS_PIC_NUMBER_ID and updates minGoodsPicNumber
        // and the hint text.
        Api.getGoodsPicNumber(this,this);
    }

    /**
     * Reads the category extras and binds every view. It must run before any method that touches a
     * view.
     */
    public void init() {

        thridCategoryId = getIntent().getStringExtra("thridCategoryId");
        subCategoryId = getIntent().getStringExtra("subCategoryId");
        subCategoryName = getIntent().getStringExtra("subCategoryName");
        thridCategoryName = getIntent().getStringExtra("thridCategoryName");

        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title = findViewById(R.id.tv_title);
        mLinearLayout = findViewById(R.id.mLinearLayout);
        mPhotosSnpl = findViewById(R.id.snpl_moment_add_photos);
        tv_goods_pic_info = (TextView) $(R.id.tv_goods_pic_info);
        et_goods_name = findViewById(R.id.et_goods_name);
        et_goods_code = findViewById(R.id.et_goods_code);
        et_goods_original_price = findViewById(R.id.et_goods_original_price);
        tv_goods_original_unit = findViewById(R.id.tv_goods_original_unit);
        et_goods_discount = findViewById(R.id.et_goods_discount);
        tv_goods_discount_unit = findViewById(R.id.tv_goods_discount_unit);
        et_goods_discount_price = findViewById(R.id.et_goods_discount_price);
        tv_goods_discount_price_unit = findViewById(R.id.tv_goods_discount_price_unit);
        tv_goods_standard = findViewById(R.id.tv_goods_standard);
        tv_goods_classify = findViewById(R.id.tv_goods_classify);
        tv_goods_brand = findViewById(R.id.tv_goods_brand);
        tv_goods_stock = findViewById(R.id.tv_goods_stock);
        mRl_goods_stock = findViewById(R.id.mRl_goods_stock);
        tv_stock_next = findViewById(R.id.tv_stock_next);
        tv_sold_out = findViewById(R.id.tv_sold_out);
        tv_delete = findViewById(R.id.tv_delete);

        // 最多九张图片
        mPhotosSnpl.setMaxItemCount(9);
    }

    /**
     * With no "entity" extra the screen is in add mode with a fresh PutawayGoodsVO. Otherwise it
     * is in edit mode: the style code field is disabled, and hint() and the enabled state later
     * use this to tell the two modes apart.
     */
    private void initData() {
        goodsVO = (PutawayGoodsVO) getIntent().getSerializableExtra("entity");
        goodsModeCode = getIntent().getStringExtra("goodsModeCode");
        tv_title_right.setText("完成");
        if (goodsVO == null) {
            goodsVO = new PutawayGoodsVO();
            tv_title.setText("添加商品");
        } else {
            tv_title.setText("编辑商品");
            et_goods_code.setEnabled(false);
            // In edit mode the bottom action bar, with sold-out and delete, is shown unless
            // goodsModeCode is "OFF".
            if (Utility.isEmpty(goodsModeCode) || !goodsModeCode.equals("OFF")) {
                mLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        addBaseGoodsVO = goodsVO.getGoodsJson();
        nowGoodsSpecInfoVoList = new ArrayList<>();
        // addAll copies the row references into a new list. Clearing goodsVO's stock list later
        // does not empty this list.
        nowGoodsSpecInfoVoList.addAll(goodsVO.getGoodsStockJsonArray());
        // A goods status of "3" hides the action bar, even if the edit-mode check above showed it.
        if (!Utility.isEmpty(addBaseGoodsVO.getGoodsStatus()) && addBaseGoodsVO.getGoodsStatus().equals("3")) {
            mLinearLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Builds the photo hint after the server sets the minimum. With a minimum of 9 it asks for
     * exactly 9 pictures; with 5 it reads as a range, "5-9".
     */
    private void upDateInfo() {
        String imgNumberString="";
        if(Utility.isNotEmpty(minGoodsPicNumber)&&minGoodsPicNumber==9) {
            imgNumberString = "上传" +9+ "张商品图片，长按图片拖动可调整图片顺序";

        }else{
             imgNumberString = "上传" +minGoodsPicNumber+ "-" +9+ "张商品图片，长按图片拖动可调整图片顺序";
        }
        tv_goods_pic_info.setText(imgNumberString);

    }

    /**
     * 设置监听
     */
    public void setListener() {
        mPhotosSnpl.setDelegate(this);
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_goods_brand.setOnClickListener(this);
        tv_goods_standard.setOnClickListener(this);
        tv_goods_classify.setOnClickListener(this);
        mRl_goods_stock.setOnClickListener(this);
        tv_goods_stock.setOnClickListener(this);
        tv_sold_out.setOnClickListener(this);
        tv_delete.setOnClickListener(this);


        // A tag price change recalculates in whichever direction has data. If a discount percent
        // is present, the lowest price is derived from it. Otherwise the percent is derived from
        // the lowest price, which falls back to the tag price when empty.
        et_goods_original_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Utility.isEmpty(s.toString())) {
                    tv_goods_original_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_goods_original_unit.setVisibility(View.GONE);
                }
                String discount = et_goods_discount.getText().toString().trim();
                if (!Utility.isEmpty(discount)) {
                    calculateDiscount(true);
                } else {
                    calculateDiscount(false);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs on both gaining and losing focus. It recalculates the lowest price from the
        // percent, so leaving the field commits what was typed.
        et_goods_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                calculateDiscount(true);
            }
        });

        // Leaving or entering the lowest price field derives the percent from it. While typing,
        // this field's watcher only toggles the unit label.
        et_goods_discount_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                calculateDiscount(false);

            }
        });
        // Checks the style code format whenever focus changes on the code field. A non-empty code
        // that fails StringUtils.isGoodsCode shows a format toast; checkParameter runs the same
        // check again on submit.
        et_goods_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //校验商品款号格式
                String discount = et_goods_code.getText().toString().trim();
                if (!Utility.isEmpty(discount)) {
                    if (!StringUtils.isGoodsCode(discount)) {
                        addBaseGoodsVO.setGoodsCode(discount);
                        showToast("商品款号为数字字母横杆下画线组合");
                    }
                }

            }
        });

        // Besides toggling the unit label, this watcher caps the percent at 100. It never calls
        // calculateDiscount, so the setText calls in calculateDiscount do not loop back into it.
        et_goods_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Utility.isEmpty(s.toString())) {
                    tv_goods_discount_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_goods_discount_unit.setVisibility(View.GONE);
                }


                String discount = et_goods_discount.getText().toString().trim();
                // A lone "." is skipped because BigDecimal cannot parse it. "100" passes, since
                // compareTo returns 0, while "100.5" or "120" is cleared with a toast.
                if (!Utility.isEmpty(discount) && !".".equals(discount)) {
                    // The text is parsed as a BigDecimal, so whole and decimal percents are both
                    // accepted. Clearing it re-enters this watcher with empty text, which hides
                    // the unit.
                    if (new BigDecimal(discount).compareTo(centum) > 0) {
                        showToast("输入折扣不能超过100%");
                        et_goods_discount.setText("");
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only toggles the unit label. Recalculation from this field happens in its focus listener
        // and in cleanFocus.
        et_goods_discount_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Utility.isEmpty(s.toString())) {
                    tv_goods_discount_price_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_goods_discount_price_unit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * Keeps the tag price, discount percent and lowest price in step. When b is true the discount
     * percent is the source and the lowest price is derived. When b is false the lowest price is
     * the source and the percent is derived. Nothing changes while the tag price field is empty
     * or a field's text does not yet parse as a BigDecimal (a lone ".").
     */
    private void calculateDiscount(boolean b) {
        // All three fields are read as text. For each case, the direction flag decides which one
        // is the source and which one is overwritten.
        String mPrice = et_goods_original_price.getText().toString().trim();
        String discount = et_goods_discount.getText().toString().trim();
        String discountPrice = et_goods_discount_price.getText().toString().trim();
        // Stops early rather than let new BigDecimal(".") throw while the user has typed only a
        // decimal point.
        if (".".equals(discount) || ".".equals(discountPrice)) {
            return;
        }
        if (!Utility.isEmpty(mPrice)) {
            BigDecimal price;
            try {
                price = new BigDecimal(mPrice);
            } catch (NumberFormatException e) {
                return;
            }
            // The tag price is stored on every call that gets this far, even when nothing else
            // changes.
            addBaseGoodsVO.setCurrentPrice(price);

            if (b) {
                // An empty percent counts as 100, so the lowest price equals the tag price.
                addBaseGoodsVO.setLowestPriceDiscount(Utility.isEmpty(discount) ? centum : (new BigDecimal(discount)));
                // Example: tag price 199 with percent 85 gives 85 × 199 / 100 = 169.15, rounded
                // half-up to two places. The formatter keeps "169.15"; for tag price 100 with
                // percent 90, 90.00 becomes 90.
                BigDecimal bDiscountPrice = addBaseGoodsVO.getLowestPriceDiscount().multiply(addBaseGoodsVO.getCurrentPrice()).divide(centum, 2, BigDecimal.ROUND_HALF_UP);
                addBaseGoodsVO.setLowestPrice(new BigDecimal(nf.format(bDiscountPrice.doubleValue())));
                if (Utility.isEmpty(discount)) {
                    // Writes "100" back into an empty percent field. This re-enters the discount
                    // watcher, which accepts 100.
                    et_goods_discount.setText(addBaseGoodsVO.getLowestPriceDiscount() + "");
                }
            } else {
                // An empty lowest price counts as the tag price, which gives a percent of 100.
                addBaseGoodsVO.setLowestPrice(Utility.isEmpty(discountPrice) ? addBaseGoodsVO.getCurrentPrice() : (new BigDecimal(discountPrice)));
                if (addBaseGoodsVO.getCurrentPrice().compareTo(BigDecimal.ZERO) > 0) {
                    // The ratio is rounded to two places before × 100, so the percent is whole.
                    // Example: 150 / 199 = 0.7537… rounds to 0.75, stored as 75.00, and the field
                    // shows 75.
                    addBaseGoodsVO.setLowestPriceDiscount(addBaseGoodsVO.getLowestPrice().divide(addBaseGoodsVO.getCurrentPrice(), 2, BigDecimal.ROUND_HALF_UP).multiply(centum));
                    et_goods_discount.setText(addBaseGoodsVO.getLowestPriceDiscount().intValue() + "");
                } else {
                    // A tag price of zero or below skips the division and sets the percent to 100.
                    addBaseGoodsVO.setLowestPriceDiscount(centum);
                    et_goods_discount.setText(centum.intValue() + "");
                }

            }
            // Rewrites the lowest price field in both directions. Its watcher only toggles the
            // unit label, so this does not recurse.
            et_goods_discount_price.setText(addBaseGoodsVO.getLowestPrice() + "");
        }

    }

    /**
     * Clearing focus fires the discount and lowest price focus listeners. A value still being
     * edited is recalculated before onClick reads the fields.
     */
    private void cleanFocus() {
        et_goods_discount.clearFocus();
        et_goods_discount_price.clearFocus();
    }

    /**
     * Listens for the "ADD_GOODS_PIC" broadcast action, and hands itself to the receiver as its
     * AddGoodsPicListener. onDestroy unregisters it.
     */
    private void setReceiver() {
        receiver = new AddGoodsPicReceiver(this);
        IntentFilter intentFilter = new IntentFilter("ADD_GOODS_PIC");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Copies the stored goods into the form. Category values from the intent override the stored
     * ones, and the category label shows the resulting name.
     */
    public void fillView() {

        if (goodsVO.getPicJsonArray().size() > 0) {
            upDataGoodPic(goodsVO.getPicJsonArray());
        }
        // This local variable shadows the field and reads goodsVO.getGoodsJson() again. The
        // category setters below act on the object returned here.
        AddBaseGoodsVO addBaseGoodsVO = goodsVO.getGoodsJson();
        if (!Utility.isEmpty(thridCategoryId)) {
            addBaseGoodsVO.setThridCategoryId(thridCategoryId);
        }
        if (!Utility.isEmpty(subCategoryId)) {
            addBaseGoodsVO.setSubCategoryId(subCategoryId);
            addBaseGoodsVO.setSubCategoryName(subCategoryName);

        }
        if (!Utility.isEmpty(thridCategoryName)) {
            addBaseGoodsVO.setThridCategoryName(thridCategoryName);
        }

        et_goods_name.setText(!Utility.isEmpty(addBaseGoodsVO.getGoodsName()) ? addBaseGoodsVO.getGoodsName() : "");
        et_goods_name.setSelection(et_goods_name.getText().length());
        et_goods_code.setText(!Utility.isEmpty(addBaseGoodsVO.getGoodsCode()) ? addBaseGoodsVO.getGoodsCode() : "");
        String specificationOne = !Utility.isEmpty(goodsVO.getSpecificationOneStr()) ? goodsVO.getSpecificationOneStr() : "";
        // The two spec dimensions are joined with "," here. The spec result handler joins them
        // with "；".
        String specificationTwo = !Utility.isEmpty(goodsVO.getSpecificationTwoStr()) ? ("," + goodsVO.getSpecificationTwoStr()) : "";
        tv_goods_standard.setText(specificationOne + specificationTwo);
        et_goods_original_price.setText(!Utility.isEmpty(addBaseGoodsVO.getCurrentPrice()) ? (addBaseGoodsVO.getCurrentPrice() + "") : "");
        et_goods_discount.setText(!Utility.isEmpty(addBaseGoodsVO.getLowestPriceDiscount()) ? (addBaseGoodsVO.getLowestPriceDiscount() + "") : "");
        et_goods_discount_price.setText(!Utility.isEmpty(addBaseGoodsVO.getLowestPrice()) ? (addBaseGoodsVO.getLowestPrice() + "") : "");
        tv_goods_brand.setText(!Utility.isEmpty(addBaseGoodsVO.getBrandName()) ? addBaseGoodsVO.getBrandName() : "");
        tv_goods_classify.setText(!Utility.isEmpty(addBaseGoodsVO.getThridCategoryName()) ? addBaseGoodsVO.getThridCategoryName() : "");

        // Stock is shown only when spec rows exist and the stored total is above zero. Otherwise
        // the field falls back to its placeholder hints.
        if (goodsVO.getGoodsStockJsonArray().size() > 0 && addBaseGoodsVO.getGoodsStock() != null && addBaseGoodsVO.getGoodsStock().compareTo(BigDecimal.ZERO) > 0) {
            setStockText(addBaseGoodsVO.getGoodsStock() + "");
        } else {
            setStockText("");
        }


    }

    /**
     * Hands the paths that fillView collected to the grid, but only for goods that already carry
     * pictures.
     */
    public void setAdapter() {
        if (goodsVO.getPicJsonArray() != null && goodsVO.getPicJsonArray().size() > 0) {
            mPhotosSnpl.addMoreData(imgList);
        }
    }

    /**
     * Each picture contributes its remote url, or else its local file path. Pictures with neither
     * are skipped. The delete and sort code matches these strings against the grid models.
     */
    private void upDataGoodPic(List<GoodsPicVO> list) {
        if (list != null && list.size() > 0) {
            for (GoodsPicVO goodsPicVO : list) {
                if (!Utility.isEmpty(goodsPicVO.getUrl())) {
                    imgList.add(goodsPicVO.getUrl());
                } else if (goodsPicVO.getGoodsPicFile() != null) {
                    imgList.add(goodsPicVO.getGoodsPicFile().getPath());
                }
            }
        }
    }

    @Override
    public void addGoodsPic(List<GoodsPicVO> goodsPicVO) {
    }

    /**
     * 添加照片
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Opens the picture chooser, limited to the free slots.
        photo();
    }

    /**
     * 删除照片
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tile, then the first picture whose local path or url equals the tile's
        // string. Because of the break, at most one entry goes even when paths repeat. Since &&
        // binds tighter than ||, either kind of match counts.
        mPhotosSnpl.removeItem(position);
        for (int i = 0; i < goodsVO.getPicJsonArray().size(); i++) {
            GoodsPicVO goodsPicVO = goodsVO.getPicJsonArray().get(i);
            if (goodsPicVO.getGoodsPicFile() != null && goodsPicVO.getGoodsPicFile().getPath().equals(model)
                    || !Utility.isEmpty(goodsPicVO.getUrl()) && goodsPicVO.getUrl().equals(model)) {
                goodsVO.getPicJsonArray().remove(i);
                break;
            }

        }

    }

    /**
     * 查看照片
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes the grid's current order and the tapped position, so the viewer opens on the same
        // picture the user sees.
        String[] imgArray = mPhotosSnpl.getData().toArray(new String[0]);
        startActivity(new Intent(this, PhotoActivity.class).putExtra("array", imgArray).putExtra("position", position), this);
    }

    /**
     * 打开照片
     */
    private void photo() {
        // Free slots are 9 minus the grid count, e.g. 3 pictures leave 6 to choose.
        int picNumber = mPhotosSnpl.getItemCount();
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片");
        intent.putExtra("can_add_image_size", 9 - picNumber);
        // Only locally picked files are passed back to the chooser. Pictures that exist only as
        // urls are left out of "list".
        if (goodsVO.getPicJsonArray() != null && goodsVO.getPicJsonArray().size() > 0) {
            commodityFileVOList.clear();
            for (GoodsPicVO goodsPicVO : goodsVO.getPicJsonArray()) {
                if (goodsPicVO.getGoodsPicFile() != null) {
                    commodityFileVO = new CommodityFileVO();
                    commodityFileVO.setFile(goodsPicVO.getGoodsPicFile());
                    commodityFileVOList.add(commodityFileVO);
                }
            }
            intent.putExtra("list", (Serializable) commodityFileVOList);
        }
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);


    }

    @Override
    public void onClick(View view) {
        // Focus is cleared first, so pending price edits are recalculated. Name and code are then
        // copied, so the pickers opened below get the current values.
        cleanFocus();
        if (goodsVO != null) {
            addBaseGoodsVO.setGoodsName(et_goods_name.getText().toString().trim());
            addBaseGoodsVO.setGoodsCode(et_goods_code.getText().toString().trim());
        }
        switch (view.getId()) {

            case R.id.tv_title_left:
                hint();
                break;
            case R.id.tv_title_right:
                // The picture list is reordered to the grid order before validation.
                // compressGoodsPic then numbers the pictures by list position, so uploads carry
                // the on-screen order.
                goodsPicSort();
                checkParameter();
                break;

            case R.id.tv_goods_brand:
                //选取品牌
                Intent intent = new Intent(this, SelectBrandActivity.class);
                intent.putExtra("goodsVo", addBaseGoodsVO);
                // onActivityResult switches on the result code, not on this request code. The
                // brand screen's result is handled under 2024; likewise 1025 → 2025 and 1026 →
                // 2026.
                startActivityForResult(intent, 1024);
                break;
            case R.id.tv_goods_classify:
                //选取商品类目
                Intent intent1 = new Intent(this, SelectGoodsClassifyActivity.class);
                intent1.putExtra("goodsVo", addBaseGoodsVO);
                startActivityForResult(intent1, 1026);
                break;
            case R.id.tv_goods_standard:
                //编辑商品规格
                Intent intent2 = new Intent(this, GoodsColorTagActivity.class);
                intent2.putExtra("goods", goodsVO);
                startActivityForResult(intent2, 1025);
                break;
            case R.id.mRl_goods_stock:
            case R.id.tv_goods_stock:
                //编辑商品库存
                if (goodsVO.getGoodsStockJsonArray().size() > 0) {
                    DialogUtils.addInventory(this, addBaseGoodsVO, goodsVO.getGoodsStockJsonArray(), goodsVO.getPicJsonArray(), this);
                } else {
                    showToast("请选择规格");
                }
                break;
            case R.id.tv_sold_out:
                //下架
                if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.XJSP.toString())) {
                    Api.goodsSoldOut(this, null, this, addBaseGoodsVO.getId());
                }


                break;
            case R.id.tv_delete:
                //删除
                if (LoginInfoSaveUtils.checkMakePermission(this, AppPermission.SCSP.toString())) {
                    // Deletion goes through goodsSoldOff with the delete url and id, and needs the
                    // SCSP permission. The reply is handled under DELETE_GOODS_ID.
                    idList.clear();
                    idList.add(addBaseGoodsVO.getId());
                    Api.goodsSoldOff(this, null, this, idList, Urls.DELETE_GOODS, Urls.DELETE_GOODS_ID);
                }
                break;
        }


    }

    /**
     * Asks before leaving. The disabled code field marks edit mode. The dialog is built once with
     * type "1", and onDialogButton1 treats "1" as the abandon choice.
     */
    private void hint() {
        String msg = "";

        if (et_goods_code.isEnabled()) {
            msg = "放弃添加商品吗？";

        } else {
            msg = "放弃编辑商品吗？";
        }
        if (dialog == null) {
            dialog = DialogUtils.hintCancel(this, msg, "", "放弃", "继续编辑", "1", this);
        }

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored whatever its code.
        if (data != null) {
            switch (resultCode) {
                case 2024:
                    //品牌
                    brandListVO = (BrandListVO) data.getSerializableExtra("brand");
                    if (brandListVO != null) {
                        tv_goods_brand.setText(brandListVO.getBrandName());
                        addBaseGoodsVO.setBrandId(brandListVO.getBrandId());
                        addBaseGoodsVO.setBrandName(brandListVO.getBrandName());
                    }
                    break;
                case Urls.REQUEST_CODE_PHOTO_RESULT:
                    List<ImageVO> imgFiles = (List<ImageVO>) data.getSerializableExtra("list");
                    //向adapter中追加数据
                    imgList.clear();
                    if (imgFiles != null && imgFiles.size() > 0) {
                        for (ImageVO imageVO : imgFiles) {
                            GoodsPicVO goodsPicVO = new GoodsPicVO();
                            goodsPicVO.setGoodsPicFile(new File(imageVO.getSourcePath()));
                            imgList.add(imageVO.getSourcePath());
                            goodsVO.getPicJsonArray().add(goodsPicVO);

                        }
                    }
                    mPhotosSnpl.addMoreData(imgList);
                    break;
                // Rebuilds all spec rows from the chosen values. With two dimensions the rows are
                // every pairing, e.g. 2 colours × 3 sizes give 6 rows; with one dimension there is
                // one row per value.
                case 2025:
                    //规格
                    List<GoodsSpecInfoVO> goodsSpecInfoVOList = new ArrayList<>();
                    StringBuilder specificationOneStr = new StringBuilder();
                    StringBuilder specificationTwoStr = new StringBuilder();
                    specList1 = (List<GoodsSpecListVO>) data.getSerializableExtra("list1");
                    specList2 = (List<GoodsSpecListVO>) data.getSerializableExtra("list2");
                    List<GoodsSpecInfoHeaderListVO> headList = (List<GoodsSpecInfoHeaderListVO>) data.getSerializableExtra("headList");
                    boolean isDouble = true;
                    if (specList1 != null && specList1.size() > 0) {
                        for (GoodsSpecListVO goodsSpecListVO : specList1) {
                            specificationOneStr.append("/" + goodsSpecListVO.getAttribute());
                        }
                        // Each value was added as "/" plus the attribute, so dropping the first
                        // character gives, for example, "Red/Blue".
                        specificationOneStr.deleteCharAt(0);
                        if (specList2 != null && specList2.size() > 0) {
                            for (GoodsSpecListVO goodsSpecListVO : specList2) {
                                specificationTwoStr.append("/" + goodsSpecListVO.getAttribute());
                            }
                            specificationTwoStr.deleteCharAt(0);
                            for (GoodsSpecListVO specOne : specList1) {
                                for (GoodsSpecListVO specTwo : specList2) {
                                    GoodsSpecInfoVO goodsSpecInfoVO = new GoodsSpecInfoVO();
                                    goodsSpecInfoVO.setSpecificationOne(specOne.getAttribute());
                                    goodsSpecInfoVO.setSpecificationTwo(specTwo.getAttribute());
                                    goodsSpecInfoVOList.add(goodsSpecInfoVO);
                                }
                            }
                        } else {
                            isDouble = false;
                            for (GoodsSpecListVO specOne : specList1) {
                                GoodsSpecInfoVO goodsSpecInfoVO = new GoodsSpecInfoVO();
                                goodsSpecInfoVO.setSpecificationOne(specOne.getAttribute());
                                goodsSpecInfoVOList.add(goodsSpecInfoVO);
                            }
                        }
                        goodsVO.setSpecificationOneStr(specificationOneStr.toString());
                        goodsVO.setSpecificationTwoStr(specificationTwoStr.toString());
                        tv_goods_standard.setText(specificationOneStr + (!Utility.isEmpty(specificationTwoStr.toString()) ? ("；" + specificationTwoStr) : ""));
                    }
                    // The header titles and ids from the first two entries of headList are written
                    // into goodsVO's spec header object.
                    GoodsSpecInfoHeaderVO goodsSpecInfoHeaderVO = goodsVO.getSpecHeadersJson();
                    if (headList != null && headList.size() > 0) {
                        goodsSpecInfoHeaderVO.setHeaderOne(headList.get(0).getTitleId());
                        goodsSpecInfoHeaderVO.setHeaderOneName(headList.get(0).getTitleName());
                        if (headList.size() > 1) {
                            goodsSpecInfoHeaderVO.setHeaderTwo(headList.get(1).getTitleId());
                            goodsSpecInfoHeaderVO.setHeaderTwoName(headList.get(1).getTitleName());
                        }
                    }
                    //新的规格沿用原有规格的库存
                    for (GoodsSpecInfoVO goodsSpecInfoVO : goodsSpecInfoVOList) {
                        for (GoodsSpecInfoVO oldGoodsSpecInfoVO : nowGoodsSpecInfoVoList) {
                            if (goodsSpecInfoVO.getSpecificationOne().equals(oldGoodsSpecInfoVO.getSpecificationOne())) {
                                if (isDouble) {
                                    if (goodsSpecInfoVO.getSpecificationTwo().equals(oldGoodsSpecInfoVO.getSpecificationTwo())) {
                                        goodsSpecInfoVO.setStore(oldGoodsSpecInfoVO.getStore());
                                        break;
                                    }
                                } else {
                                    goodsSpecInfoVO.setStore(oldGoodsSpecInfoVO.getStore());
                                    break;
                                }

                            }
                        }
                    }
                    // If list1 came back empty, no rows were built. The stock list ends up empty,
                    // and checkParameter will then refuse to submit.
                    goodsVO.getGoodsStockJsonArray().clear();
                    goodsVO.getGoodsStockJsonArray().addAll(goodsSpecInfoVOList);
                    // The displayed total is cleared because the rows changed.
                    setStockText("");
                    break;
                // Updates the label and all four category fields on addBaseGoodsVO. The category
                // ids checked in checkParameter come from here or from the intent.
                case 2026:
                    //商品类目
                    thridCategoryName = data.getStringExtra("thridCategoryName");
                    thridCategoryId = data.getStringExtra("thridCategoryId");
                    subCategoryId = data.getStringExtra("subCategoryId");
                    subCategoryName = data.getStringExtra("subCategoryName");
                    tv_goods_classify.setText(thridCategoryName);
                    addBaseGoodsVO.setSubCategoryId(subCategoryId);
                    addBaseGoodsVO.setSubCategoryName(subCategoryName);
                    addBaseGoodsVO.setThridCategoryId(thridCategoryId);
                    addBaseGoodsVO.setThridCategoryName(thridCategoryName);
                    break;
            }
        }
    }

    @Override
    public void addInventory(String price) {
        setStockText(price);
    }

    /**
     * An empty value or "0" shows the placeholder hints. Any other value is shown as the stock.
     */
    private void setStockText(String price) {
        String stock = "";
        if (Utility.isNotEmpty(price) && !price.equals("0")) {
            tv_goods_stock.setText(price);
            tv_stock_next.setHint("");
        } else {
            tv_goods_stock.setHint("编辑库存");
            tv_goods_stock.setText(stock);
            tv_stock_next.setHint("可选填");

        }
    }

    /**
     * Runs only when enough pictures exist; below the minimum, checkParameter rejects the form
     * anyway. Each picture whose path or url equals the grid entry at position i gets idx i. The
     * list is then sorted with GoodsIndexComparator, which reads those idx values.
     */
    private void goodsPicSort() {
        if(mPhotosSnpl.getItemCount()>=minGoodsPicNumber){
            ArrayList<String> imageList = mPhotosSnpl.getData();
            for (int i = 0; i < imageList.size(); i++) {
                String imgUrl = imageList.get(i);
                for (GoodsPicVO goodsPicVO : goodsVO.getPicJsonArray()) {
                    String url = goodsPicVO.getGoodsPicFile() != null ? goodsPicVO.getGoodsPicFile().getPath() : goodsPicVO.getUrl();
                    if (imgUrl.equals(url)) {
                        goodsPicVO.setIdx(i + "");
                    }
                }
            }
            Collections.sort(goodsVO.getPicJsonArray(), new GoodsIndexComparator());
        }
    }

    /**
     * Checks run in order, and only the first failure is shown as a toast. Passing every check
     * either asks whether to put the goods on sale, when the status is "5", or requests an upload
     * token right away.
     */
    private void checkParameter() {
        addBaseGoodsVO.setGoodsName(et_goods_name.getText().toString().trim());
        addBaseGoodsVO.setGoodsCode(et_goods_code.getText().toString().trim());
        addBaseGoodsVO.setBrandName(tv_goods_brand.getText().toString().trim());
        String mPrice = et_goods_original_price.getText().toString().trim();
        if (goodsVO.getPicJsonArray().size() < minGoodsPicNumber) {
            showToast("图片不可少于" + minGoodsPicNumber + "张");
        } else if (Utility.isEmpty(addBaseGoodsVO.getGoodsName())) {
            showToast("商品名称不能为空");
        } else if (Utility.isEmpty(addBaseGoodsVO.getGoodsCode())) {
            showToast("商品款号不能为空");
        } else if (!StringUtils.isGoodsCode(addBaseGoodsVO.getGoodsCode())) {
            showToast("商品款号为数字字母横杆下画线组合");
        } else if (goodsVO.getGoodsStockJsonArray().size() == 0) {
            showToast("规格参数不能为空");
        } else if (Utility.isEmpty(addBaseGoodsVO.getBrandName())) {
            showToast("品牌不能为空");
        } else if (Utility.isEmpty(mPrice)) {
            showToast("吊牌价不能为空");
        } else if (!StringUtils.isPrice(mPrice)) {
            showToast("吊牌价不能超过2个小数");
        } else if (!StringUtils.isPrice(addBaseGoodsVO.getLowestPrice() + "")) {
            showToast("最低折扣价不能超过2个小数");
        } else if (addBaseGoodsVO.getLowestPrice().compareTo(addBaseGoodsVO.getCurrentPrice()) > 0) {
            showToast("最低折扣价不能超过吊牌价");
        } else if (Utility.isEmpty(addBaseGoodsVO.getThridCategoryId())) {
            showToast("商品类目不能为空");
        } else if (!Utility.isEmpty(addBaseGoodsVO.getGoodsStatus()) && addBaseGoodsVO.getGoodsStatus().equals("5")) {
            // The dialog type is "". Its second button reaches onDialogButton2, which starts the
            // token request.
            DialogUtils.hintCancel(this, "是否上架", "上架为出售商品，即可开单、推送", "暂不", "上架", "", this);

        } else {
            Api.getToken(this, this);
        }
    }

    /**
     * Needs token and spaceAddress from the token reply. Each picture's idx is reset to its list
     * position. Local files are compressed asynchronously with Luban, which skips files under 60
     * KB, and are uploaded once compression succeeds. Url-only pictures are uploaded directly, so
     * uploads can finish in any order. Every upload gets the list size.
     */
    public void compressGoodsPic() {
        List<GoodsPicVO> goodsPicVOList = goodsVO.getPicJsonArray();
        for (int i = 0; i < goodsPicVOList.size(); i++) {
            GoodsPicVO goodsPicVO = goodsPicVOList.get(i);
            goodsPicVO.setIdx(i + "");
            if (i == 0) {
                Api.i = 0;
            }
            if (goodsPicVO.getGoodsPicFile() != null) {
                Luban.with(this)
                        .load(goodsPicVO.getGoodsPicFile())
                        .ignoreBy(60)
                        .setTargetDir(ImageUtils.photoDic().getPath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file replaces the original on the picture, so the
                                // upload and the submitted goods use the smaller file.
                                goodsPicVO.setGoodsPicFile(file);
                                Api.UploadGoodsPic(AddGoodsActivity.this, spaceAddress, goodsPicVO, token, goodsPicVOList.size(), AddGoodsActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error is reported the same way as a failed upload.
                                qiNiuFail();
                            }
                        }).launch();
            } else {
                Api.UploadGoodsPic(this, spaceAddress, goodsPicVO, token, goodsPicVOList.size(), this);
            }
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String type) {
        // The reply's status is read from "mag" before dispatch. Each branch below acts only when
        // it equals Urls.MAG_SUCCESS, except the token and photo-count replies.
        String code = jsonObject.optString("mag");
        closeProgress();
        switch (type) {
            case Urls.GET_TOKEN_ID:
                if (jsonObject != null) {
                    token = jsonObject.optString("token");
                    spaceAddress = jsonObject.optString("spaceUrl");
                    showProgress();
                    // With the token stored, the progress indicator is shown and compression and
                    // upload begin; qiNiuSuccess continues the flow.
                    compressGoodsPic();
                }
                break;
            case Urls.GOODS_PIC_NUMBER_ID:
                JSONObject jsonObject1 = jsonObject.optJSONObject("obj");
                // Only a positive "paraValue" replaces the default minimum. The hint text is
                // rebuilt either way.
                if(jsonObject1!=null&&jsonObject1.optInt("paraValue")>0){
                    minGoodsPicNumber=jsonObject1.optInt("paraValue");
                }
                upDateInfo();
                break;
            case Urls.ADD_GOODS_ID:

                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    showToast("添加成功");
                    // Sends events "025" and "026" through EventBusUtil, then closes the screen.
                    EventBusUtil.sendEvent(new Event<>("025"));
                    EventBusUtil.sendEvent(new Event<>("026"));
                    closeActivity();
                }
                break;

            case Urls.COMPILE_GOODS_SUCCESS_ID:
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    // After a successful edit, a goods with status "5" is also put on sale through
                    // goodsSoldOff. That reply is handled under GOODS_SOLD_OFF_ID.
                    if (!Utility.isEmpty(addBaseGoodsVO.getGoodsStatus()) && addBaseGoodsVO.getGoodsStatus().equals("5")) {
                        idList.clear();
                        idList.add(addBaseGoodsVO.getId());
                        Api.goodsSoldOff(this, null, this, idList, Urls.GOODS_SOLD_OFF, Urls.GOODS_SOLD_OFF_ID);
                    } else {
                        showToast("编辑成功");
                        EventBusUtil.sendEvent(new Event<>("025"));
                        closeActivity();
                    }
                }
                break;
            case Urls.GOODS_SOLD_OUT_ID:
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    showToast("下架成功");
                    EventBusUtil.sendEvent(new Event<>("025"));
                    closeActivity();
                }
                break;

            case Urls.DELETE_GOODS_ID:
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
                    EventBusUtil.sendEvent(new Event<>("025"));
                    closeActivity();
                }
                break;
            case Urls.GOODS_SOLD_OFF_ID:
                if (!Utility.isEmpty(code) && code.equals(Urls.MAG_SUCCESS)) {
                    showToast("上架成功");
                    EventBusUtil.sendEvent(new Event<>("025"));
                    closeActivity();
                }
                break;

        }

    }

    @Override
    public void onFail() {

        closeProgress();

    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void qiNiuSuccess(String suffix) {
        if (tv_title.getText().equals("编辑商品")) {
            Api.addGoods(this, this, goodsVO, Urls.COMPILE_GOODS_SUCCESS, Urls.COMPILE_GOODS_SUCCESS_ID);
        } else {
            Api.addGoods(this, this, goodsVO, Urls.ADD_GOODS, Urls.ADD_GOODS_ID);
        }

    }


    @Override
    public void qiNiuFail() {
        closeProgress();
        showToast("图片上传失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in setReceiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDialogButton1(String type) {
        // Only the abandon dialog from hint() uses type "1". Its first button closes the screen
        // without saving.
        if (type.equals("1")) {
            closeActivity();
        }

    }

    @Override
    public void onDialogButton2(String type) {
        // The put-on-sale dialog from checkParameter uses type "". Its second button runs the same
        // token, upload and submit flow as a normal save.
        if (!type.equals("1")) {
            Api.getToken(this, this);

        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same abandon dialog as the title's left button instead of closing
        // at once.
        hint();
    }
}
