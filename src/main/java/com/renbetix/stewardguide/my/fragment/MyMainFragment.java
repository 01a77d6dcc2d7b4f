/*
 * Runs the "my" tab. It shows the guide's photo, name, store and account expiry, a banner while
 * system notifications are off, and a fixed menu list that opens other screens. onCreateView
 * inflates the layout, finds the views, then sets the adapter and the listeners. When
 * LazyLoadFragment calls onFragmentFirstVisible, the fragment requests the profile and the
 * pending-remark count after a delay. onSucceed routes each reply by request code, stores the
 * profile fields and calls fillView to render them. The isFirst and isVisible flags, shared by
 * onResume and the network callbacks, stop onResume from refetching until the first load has
 * answered.
 */
package com.renbetix.stewardguide.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.goods.activity.RemarkGoodsListActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.activity.HelpActivity;
import com.renbetix.stewardguide.my.activity.MyGoldActivity;
import com.renbetix.stewardguide.my.activity.MySetActivity;
import com.renbetix.stewardguide.my.activity.UserInformationH5Activity;
import com.renbetix.stewardguide.my.adapter.MyMainAdapter;
import com.renbetix.stewardguide.notification.utils.NotificationsUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectCenterActivity;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.MyListView;

import org.json.JSONObject;

/**
 * 我的页面
 */

public class MyMainFragment extends LazyLoadFragment implements View.OnClickListener,AdapterView.OnItemClickListener,NetWorkListener{

    private View view ;
    private CircleImageView head_photo ;
    private RelativeLayout mRelativeLayout_head,mRelativeLayout_notification ;
    private TextView tv_guide_name,tv_account,tv_store_name,tv_start ;
    private MyListView mListView ;
    /**
     * Menu labels. Index i matches icon i in resource and case i in onItemClick, so any reordering
     * must change all three together.
     */
    private String[] myTextStr = new String[]{"项目中心","我的待点评","我的金币","商品收藏","视频教程","设置"};
    private int[] resource = new int[]{R.mipmap.my_project,R.mipmap.my_comment,R.mipmap.my_gold,R.mipmap.my_goods_collect,R.mipmap.my_video,R.mipmap.my_setting};
    private MyMainAdapter adapter ;
    /**
     * Filled from the MY_ID reply, where android_version always gets a leading "v".
     */
    private String guidePhoto,guideName,storeName,android_version;//导购头像，昵称，门店名称,最新版本
    /**
     * Zero means no expiry line is shown.
     */
    private long effectTime = 0;//账户到期时间
    /**
     * isFirst clears after the first MY_ID success or after any error or failure. isVisible
     * mirrors the last visibility change. isNewVersion is passed to the settings screen.
     */
    private boolean isFirst = true,isVisible=false,isNewVersion=false;
/**
 * When true, fillView hides the expiry line whatever effectTime holds.
 */
private boolean  isAutoRenew;//是否自动续费


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_main, container,false);
        // init must run first, because setAdapter and setListener use the views it finds.
        init();
        setAdapter();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume because the user may have changed the system setting, for
        // example after tv_start opened the settings screen.
        getPushSetStatus();
        // Refetches only while the tab is showing and after the first load has finished or failed,
        // so it does not overlap the delayed request from onFragmentFirstVisible.
        if(isVisible&&!isFirst){
            Api.myInfo(null,this,this,tipDialog,false,false);
            Api.getRemarkGoodsCount(null,this,this,Urls.REMARK_GOODS_COUNT,Urls.REMARK_GOODS_COUNT_ID);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isVisible=isVisible;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Posted on the view, so both requests start on the UI thread after Urls.delayedMillis;
        // each reply comes back through this fragment's NetWorkListener methods.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Api.myInfo(null,MyMainFragment.this,MyMainFragment.this,tipDialog,true,true);
                Api.getRemarkGoodsCount(null,MyMainFragment.this,MyMainFragment.this,Urls.REMARK_GOODS_COUNT,Urls.REMARK_GOODS_COUNT_ID);
            }
        }, Urls.delayedMillis);
    }

    private void init(){
        head_photo = (CircleImageView)view.findViewById(R.id.head_photo);
        mRelativeLayout_head = (RelativeLayout)view.findViewById(R.id.mRelativeLayout_head);
        tv_guide_name = (TextView)view.findViewById(R.id.tv_guide_name);
        tv_account = (TextView)view.findViewById(R.id.tv_account);
        tv_store_name = (TextView)view.findViewById(R.id.tv_store_name);
        tv_start = (TextView)view.findViewById(R.id.tv_start);
        mRelativeLayout_notification = (RelativeLayout)view.findViewById(R.id.mRelativeLayout_notification);
        mListView = (MyListView)view.findViewById(R.id.mListView);
    }

    private void setAdapter(){
        adapter = new MyMainAdapter(getActivity(),myTextStr,resource);
        mListView.setAdapter(adapter);
    }

    private void fillView(){

        //头像
        if(!Utility.isEmpty(guidePhoto)){
            ImageUtils.setImageUrl(guidePhoto,head_photo,R.mipmap.customer_head);
        }else{
            head_photo.setImageResource(R.mipmap.customer_head);
        }

        //导购昵称，超过6个字截断
        if(!Utility.isEmpty(guideName)){
            // Names longer than six characters are cut to their first six plus "...": an
            // 8-character name shows 6 characters, then "...". Names of six or fewer are shown
            // whole.
            tv_guide_name.setText(guideName.length()<=6?guideName:guideName.substring(0,6)+"...");
        }

        // 赋值门店名称
        tv_store_name.setText(storeName);

        //账户有效期
        if(isAutoRenew){
            tv_account.setVisibility(View.GONE);
        }else{
            // Only a positive effectTime is shown, formatted by TimeUtil; zero, which is also the
            // value when the key is absent, hides the line.
            if(effectTime>0){
                tv_account.setVisibility(View.VISIBLE);
                tv_account.setText("账户还有"+TimeUtil.getEffectTime(effectTime)+"到期");
            }else{
                tv_account.setVisibility(View.GONE);
            }
        }

        //版本检测
        if(Utility.isNotEmpty(android_version)){
            // Uses exact string equality against the installed version name, so the hint appears
            // whenever the two differ, whichever one is higher.
            if(!(android_version.equals(getVersionName(getActivity())))){
                adapter.setNewVersionHint("有新版本更新 "+android_version);
                isNewVersion = true;
            }else{
                adapter.setNewVersionHint("");
                isNewVersion = false;
            }
        }else{
            adapter.setNewVersionHint("");
            isNewVersion = false;
        }
        adapter.notifyDataSetChanged();
    }

    private void getPushSetStatus(){
        // The banner shows only while notifications are disabled for this app.
        if(!NotificationsUtils.isNotificationEnabled(getActivity())){
            mRelativeLayout_notification.setVisibility(View.VISIBLE);
        }else{
            mRelativeLayout_notification.setVisibility(View.GONE);
        }
    }

    private void setListener(){
        mRelativeLayout_head.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        tv_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.mRelativeLayout_head:
                intent  = new Intent(getActivity(), UserInformationH5Activity.class);
                break;
            case R.id.tv_start:
                // Action string of the system Settings screen, so the user can turn notifications
                // back on.
                intent = new Intent("android.settings.SETTINGS");
                break;
        }
        if(intent!=null) {
            startActivity(intent, getActivity());
        }
    }

    @Override
    public void onError(Exception e) {
        // Clearing isFirst on error lets onResume refetch even though the first load brought no
        // data.
        closeProgress();
        if(isFirst){
            isFirst = false;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        if(isFirst){
            isFirst = false;
        }
    }

    @Override
    public void onSucceed(JSONObject result, String requestCode) {
        // The progress view is closed for every reply, whatever its code.
        closeProgress();
        // MY_ID fills the guide's info; REMARK_GOODS_COUNT_ID ("000265") is the code passed to
        // getRemarkGoodsCount. Any other code is ignored.
        switch (requestCode) {
            case Urls.MY_ID:

                if(isFirst){
                    isFirst = false;
                }

                // optLong, optString and optBoolean fall back to 0, an empty string and false for
                // missing keys, so a reply without android_version yields just "v".
                effectTime= result.optLong("effectTime");
                guideName = result.optString("name");
                guidePhoto = result.optString("photo");
                storeName = result.optString("storeName");
                isAutoRenew=result.optBoolean("isAutoRenew");
                android_version = "v"+result.optString("android_version");
				// Saves the name and photo in preferences under "name1" and "user_icon", so they
				// outlast this fragment.
				PreferenceUtils.setPrefString(getActivity(),"name1",guideName);
				PreferenceUtils.setPrefString(getActivity(),"user_icon",guidePhoto);
                fillView();
                adapter.notifyDataSetChanged();
                break;
            case Urls.REMARK_GOODS_COUNT_ID:
                int remarkNumber = result.optInt("count");
                // A count of 3 gives "3件商品待点评"; zero, a negative value or a missing key gives an
                // empty hint.
                adapter.setRemarkNumberHint(remarkNumber>0?remarkNumber+"件商品待点评":"");
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (position){
            case 0:
                intent = new Intent(getActivity(), ProjectCenterActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), RemarkGoodsListActivity.class);
                intent.putExtra("allRemark","allRemark");
                break;
            case 2:
                intent = new Intent(getActivity(), MyGoldActivity.class);
                break;
            case 3:

                // This row builds no Intent. It starts the goods list through StartActivity with
                // the collection URL and model code "ATR", so the shared start at the end is
                // skipped.
                StartGoodsListEntity mStartGoodsListEntity = new StartGoodsListEntity();
                mStartGoodsListEntity.setUrl(Urls.TYPE_TO_GOODS);
                mStartGoodsListEntity.setGoodsModelCode("ATR");
                mStartGoodsListEntity.setName("商品收藏");
                StartActivity.startGoodsList(getActivity(), mStartGoodsListEntity);
                break;
            case 4:
                intent = new Intent(getActivity(), HelpActivity.class);
                break;
            case 5:
                intent = new Intent(getActivity(), MySetActivity.class);
                // Both values come from the last MY_ID reply; before one arrives they are false
                // and null.
                intent.putExtra("isNewVersion",isNewVersion);
                intent.putExtra("version",android_version);
                break;
        }
        if(intent!=null) {
            startActivity(intent, getActivity());
        }
    }
}
