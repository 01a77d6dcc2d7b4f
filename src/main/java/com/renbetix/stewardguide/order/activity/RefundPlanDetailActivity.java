/*
 * Shows one refund's detail H5 page in an X5WebView and lets the user push it to chat apps. init
 * reads the refund id, status, number, image and amount from the launching Intent, builds url from
 * Urls.REFUND_DETAIL_H5 plus those values and the stored user_id and shopkeeper preferences, and
 * loads it into the WebView. Tapping the bottom bar opens the share dialog from DialogUtils, which
 * reports the chosen target to WorkListener; that method shares the same url and image with a text
 * of refund number and amount, or hands the dialog to OrderUtils for enterprise WeChat. url is
 * built once in init and used by both the page and every share.
 */
package com.renbetix.stewardguide.order.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

/**
 * 退款方案
 */
public class RefundPlanDetailActivity extends BaseActivity implements View.OnClickListener, PushWorkListener {
    private X5WebView webView;
    /**
     * Set only in init from Intent extras; a missing extra is null and shows up as the text "null"
     * in the url and share text.
     */
    private String refundId, url, refundStatus, refundNo, imgUrl, refundAmount;
    private TextView tv_bottom_btn, tv_title_left, tv_title;
    private View include_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_plan_detail);
        init();
        setListener();
    }


    private void init() {
        refundId = getIntent().getStringExtra("refundId");
        refundStatus = getIntent().getStringExtra("refundStatus");
        refundNo = getIntent().getStringExtra("refundNo");
        imgUrl = getIntent().getStringExtra("imgUrl");
        refundAmount = getIntent().getStringExtra("refundAmount");
        // refundId follows the base URL with no separator, and the rest are named query
        // parameters; a missing preference gives an empty value, e.g. "&userid=".
        url = Urls.REFUND_DETAIL_H5 + refundId + "&refundStatus=" + refundStatus + "&userid=" + PreferenceUtils.getPrefString(this, "user_id", "") + "&retailerId=" + PreferenceUtils.getPrefString(this, "shopkeeper", "");

        webView = (X5WebView) findViewById(R.id.webView);

        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        include_bottom = findViewById(R.id.include_bottom);

        tv_title.setText("退款详情");

        // The label sits on tv_bottom_btn, but the click listener is on the include_bottom
        // container around it.
        tv_bottom_btn.setText("推送");


        webView.loadUrl(url);
    }

    private void setListener() {
        include_bottom.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.include_bottom:
                // The chosen share target comes back through WorkListener below.
                DialogUtils.showDialogShare(this, this, null, this, "1", null, null);
                break;
        }
    }

    @Override
    public void WorkListener(Dialog dialog, int positions, TTicketInfoVO tTicketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Only positions 1, 2, 3, 4 and 8 are handled; any other value does nothing and leaves the
        // dialog open.
        switch (positions) {
            //微信
            case 1:
                // With refundNo "T100" and refundAmount "25.00" the text reads "退款单号：T100
                // 退款金额：¥25.00"; the same text is used for Moments and QQ.
                OrderUtils.showShare(Wechat.NAME, "退款详情", url, imgUrl, "退款单号：" + refundNo + " 退款金额：¥" + refundAmount, this, 4);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            //朋友圈
            case 2:
                OrderUtils.showShare(WechatMoments.NAME, "退款详情", url, imgUrl, "退款单号：" + refundNo + " 退款金额：¥" + refundAmount, this, 4);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            //QQ
            case 3:
                OrderUtils.showShare(QQ.NAME, "退款详情", url, imgUrl,"退款单号：" + refundNo + " 退款金额：¥" + refundAmount, this, 4);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Position 4 shares nothing and only closes the dialog.
            case 4:
                if (dialog != null)
                    dialog.dismiss();
                break;
            //企业微信
            case 8:
                // The dialog is handed to OrderUtils instead of being closed here, and no title is
                // passed for this target.
                OrderUtils.shareRefundOrderWeWork(dialog, this, imgUrl, url, "退款单号：" + refundNo + " 退款金额：¥" + refundAmount);
                break;
        }
    }
}
