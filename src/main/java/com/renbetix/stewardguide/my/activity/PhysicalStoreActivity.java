/*
 * Shows a swipeable gallery of the stores passed in through the intent, one page per store with
 * picture, name and address, and lets the user share a store picture. addView inflates one page
 * per entry into views and hands that list to the adapter. picUrl starts as the first store's
 * picture and is updated by onPageScrolled, so sharing uses the picture recorded for the most
 * recent scroll position. The share button opens a dialog with this activity as PushWorkListener,
 * and its WorkListener callback dispatches on the chosen channel. init must run before addView,
 * which reads storeList and mViewPager.
 */
package com.renbetix.stewardguide.my.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.my.adapter.PhysicalStoreAdapter;
import com.renbetix.stewardguide.my.entity.PhysicalStoreEntity;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体店  主界面
 */

public class PhysicalStoreActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,PushWorkListener {
    private TextView
            tv_title_right,//分享
            tv_title_left,//返回
            tv_title ;//标题
    private  ViewPager mViewPager;
    private  PhysicalStoreAdapter adapter;
    /**
     * Page views kept in the same order as storeList, so one pager position indexes both lists.
     */
    private List<View> views =new ArrayList<>();
    private  View view;
    /**
     * titleStr is the initial title from the intent; picUrl is the picture handed to every share
     * action.
     */
    private String titleStr,picUrl;
    private List<PhysicalStoreEntity> storeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_store);
        init();
        setListener();
        addView();
    }

    private void init() {
        titleStr = getIntent().getStringExtra("titleStr");
        // Null when the extra is absent; addView and onPageScrolled both check for null or empty
        // before indexing it.
        storeList = (List<PhysicalStoreEntity>) getIntent().getSerializableExtra("storeList");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        tv_title.setText(titleStr);
        tv_title_right.setText("分享");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }






    private void addView() {
        // With a missing or empty list, views stays empty, the adapter gets no pages and picUrl
        // stays null.
        if (storeList !=null && storeList.size()>0){
            picUrl = storeList.get(0).getPicUrlStr();
            for (PhysicalStoreEntity storeEntity : storeList) {
                // The field view is overwritten on each pass; only the views list keeps every
                // page.
                view = LayoutInflater.from(this).inflate(R.layout.physical_store_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                TextView tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
                TextView tv_store_address = (TextView) view.findViewById(R.id.tv_store_address);
                tv_store_name.setText("店铺名称:"+storeEntity.getStoreName());
                tv_store_address.setText("店铺地址:"+storeEntity.getStoreAddress());

                // Loads through the application context rather than this activity, with a
                // placeholder shown until the bitmap arrives.
                Glide.with(MyApplication.getContext()).load(storeEntity.getPicUrlStr()).asBitmap().placeholder(R.mipmap.default_small).into(imageView);
                views.add(view);
            }
        }

        adapter = new PhysicalStoreAdapter(this, views);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);//页面切换事件滑动监听
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:// 返回
                closeActivity();// 关闭Activity
                break;
            case R.id.tv_title_right:// 分享
                // Passes this activity as the PushWorkListener, so the user's channel choice comes
                // back through WorkListener.
                DialogUtils.showDialogShare(this, this, null, this, "1", null, null);
                break;
        }
    }

    /**
     * 页面滚动的状态
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Replaces titleStr with a counter, e.g. position 1 of five stores shows "2/5". ViewPager
        // reports the first visible page here, so during a swipe this can be the page left of the
        // one being reached.
        if (storeList !=null && storeList.size()>0){
            tv_title.setText((position+1) + "/" + storeList.size());
            picUrl = storeList.get(position).getPicUrlStr();
        }
    }



    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Codes 1, 2 and 3 share picUrl to the named platform and then dismiss the dialog; 4 only
     * dismisses; 8 hands the dialog itself to the enterprise WeChat helper; any other code does
     * nothing.
     */
    @Override
    public void WorkListener(Dialog Dialog, int momentsFriends, TTicketInfoVO TTicketInfoVO, GoodsDetailVO mGoodsDetailVO) {
        switch (momentsFriends){
            case 1://微信好友
              OrderUtils.showShare(Wechat.NAME, "", "",picUrl, "",  this,2);
                if (Dialog !=null){
                    Dialog.dismiss();
                }
                break;
            case 2://微信朋友圈
                OrderUtils.showShare(WechatMoments.NAME,"", "",picUrl, "",  this,2);
                if (Dialog !=null){
                    Dialog.dismiss();
                }
                break;
            case 3://qq分享
                OrderUtils.showShare(QQ.NAME, "", "",picUrl, "",  this,2);
                if (Dialog !=null){
                    Dialog.dismiss();
                }
                break;

            case 4://关闭弹窗
                if (Dialog!=null){
                    Dialog.dismiss();
                }
                break;
            case 8://企业微信分享(+图片
                OrderUtils.shareImgUrlWeWork(Dialog, PhysicalStoreActivity.this, picUrl);
                break;
        }
    }
}
