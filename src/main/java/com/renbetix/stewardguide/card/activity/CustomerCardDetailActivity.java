/*
 * Shows one customer's stored-value card and links to its transactions, eligible goods and usage
 * notes. onCreate reads the card and customer ids, finds the views, sizes the cover image, wires
 * the clicks and requests the card detail. onSucceed keeps the parsed detail in detailEntity and
 * fills the views. Every link in onClick except back needs detailEntity, so taps before the detail
 * arrives do nothing.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.card.entity.MyCardDetailEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.ticket.activity.TicketGoodsListActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 储值卡详情
 */

public class CustomerCardDetailActivity extends BaseActivity implements NetWorkListener, View.OnClickListener {

    private TextView tv_title, tv_title_left, tv_my_card_name, tv_card_amount, tv_brand_name;
    private ImageView iv_card_cover;
    private RelativeLayout mRelativeLayout_deal, mRelativeLayout_goods, mRelativeLayout_use_explain;


    private String cid;
    private String cardId;

    /**
     * Stays null until a card detail response parses; it gates the three navigation links.
     */
    private MyCardDetailEntity detailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_card_detail);
        init();
        setStyle();
        setListener();
        // Sent after init, so cardId and cid are already read from the Intent.
        Api.getMyCodeDetail(this, this, cardId, cid);
    }

    private void init() {
        cardId = getIntent().getStringExtra("cardId");
        cid = getIntent().getStringExtra("cid");

        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);

        iv_card_cover = (ImageView) $(R.id.iv_card_cover);
        tv_my_card_name = (TextView) $(R.id.tv_my_card_name);
        tv_card_amount = (TextView) $(R.id.tv_card_amount);
        mRelativeLayout_deal = (RelativeLayout) $(R.id.mRelativeLayout_deal);
        tv_brand_name = (TextView) $(R.id.tv_brand_name);
        mRelativeLayout_goods = (RelativeLayout) $(R.id.mRelativeLayout_goods);
        mRelativeLayout_use_explain = (RelativeLayout) $(R.id.mRelativeLayout_use_explain);

        tv_title.setText("储值卡");
    }

    private void setStyle() {
        int imageWidth = MeasureWidthUtils.measure(this);
        // Keeps the cover at a 965:460 ratio. Multiplying before dividing keeps precision: a 1080
        // px width gives 460 * 1080 / 965 = 514 px.
        int imageHeight = 460 * imageWidth / 965;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        iv_card_cover.setLayoutParams(params);
    }

    private void fillView() {
        // If the request fails, this guard leaves the layout's default text in place.
        if (detailEntity != null) {
            tv_my_card_name.setText(detailEntity.getCardName());
            tv_card_amount.setText(detailEntity.getCardAmount());
            ImageUtils.setImageUrlCir(this, detailEntity.getCardCover(), iv_card_cover, 0, 12.0F);
            // The raw brand name text goes through OrderUtils.getBrandNames before display.
            tv_brand_name.setText(OrderUtils.getBrandNames(detailEntity.getBrandName()));
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout_deal.setOnClickListener(this);
        mRelativeLayout_goods.setOnClickListener(this);
        mRelativeLayout_use_explain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case either sets intent or leaves it null; the one check at the end starts the
        // chosen screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout_deal:
                if (detailEntity != null) {
                    intent = new Intent(this, CustomerCardDealListActivity.class);
                    intent.putExtra("cid", cid);
                    // The card id comes from the loaded detail, not from the Intent extra.
                    intent.putExtra("cardId", detailEntity.getCardId());
                }
                break;
            case R.id.mRelativeLayout_goods:
                if (detailEntity != null) {
                    intent = new Intent(this, TicketGoodsListActivity.class);
                    intent.putExtra("cardId", detailEntity.getCardId());
                }
                break;
            case R.id.mRelativeLayout_use_explain:
                if (detailEntity != null) {
                    intent = new Intent(this, MyCardUseExplainActivity.class);
                    // The whole detail object travels as an extra, so MyCardDetailEntity must be
                    // Serializable or Parcelable. "isCustomer" is set to "Y".
                    intent.putExtra("entity", detailEntity);
                    intent.putExtra("isCustomer", "Y");
                }
                break;
        }

        if (intent != null) {
            startActivity(intent, this);
        }
    }

    @Override
    public void onSucceed(JSONObject object, String codeApi) {
        closeProgress();
        switch (codeApi) {
            case Urls.CARD_DETAIL_ID:
                BaseObjectBean<MyCardDetailEntity> cardEntity = (BaseObjectBean<MyCardDetailEntity>) JsonUtilComm.jsonToObject(object.toString(), new TypeToken<BaseObjectBean<MyCardDetailEntity>>() {
                }.getType());
                // When parsing fails, the previous detail and views stay as they are.
                if (cardEntity != null) {
                    detailEntity = cardEntity.getObj();
                    fillView();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failures only hide the progress indicator; nothing retries the request.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
