/*
 * Shows greeting cards grouped by category, in a scrollable tab strip above a pager. A sticky
 * event with code 071 supplies the ToolBoxEntity parameters, and creating the view starts a
 * category request. The success callback builds one GreetingCardListFragment per category, each
 * given the category type and the parameters. It then picks the starting page from the parameters
 * and links the tabs to the pager.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 工具模块：贺卡页面
 */

public class ToolBoxGreetingCardFragment extends BaseFragment implements NetWorkListener{
    private View layout;
    private Unbinder unBinder;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Categories from the latest successful reply. The list is cleared before each refill so
     * repeated replies don't pile up, and its order sets the page and tab order.
     */
    private List<GreetingCardClassifyEntity> classifyList = new ArrayList<>();
    /**
     * Index-aligned with classifyList and fList.
     */
    private String[] strings;//title数据
    private List<Fragment> fList = new ArrayList<>();
    /**
     * Set only by the sticky event handler, which replaces a null payload with a new
     * ToolBoxEntity. Read when pages are built and when the start page is chosen.
     */
    private ToolBoxEntity paramsEntity;
    /**
     * Eventbus接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event){
        // Because the subscription is sticky, an event posted before the fragment registered still
        // arrives on registration. Events with any other code are ignored.
        if (event!= null && event.getCode().equals("071")){
            paramsEntity = (ToolBoxEntity) event.getData();
            if (null == paramsEntity) paramsEntity = new ToolBoxEntity();
            // Overwrites the sender's content type on the same object.
            paramsEntity.setToolBoxContentType(1);
            Log.i("TAG","greeting");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout=inflater.inflate(R.layout.fragment_tool_box_greeting_card,container,false);
        unBinder=ButterKnife.bind(this,layout);
        //查询所有贺卡类型
        Api.getAllGreetingCardClassify(this,this);
        return layout;
    }
    /**
     * 设置viewPager数据
     */
    private void setViewPager() {
        strings=new String[classifyList.size()];//分类
        fList.clear();
        // Each category yields one page and one title at the same index. For example, two
        // categories give two GreetingCardListFragments, titled strings[0] and strings[1].
        for (int i=0;i<classifyList.size();i++){//获取类型数据
            GreetingCardClassifyEntity entity = classifyList.get(i);
            GreetingCardListFragment fragment=new GreetingCardListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",entity.getType());
            bundle.putSerializable("paramsEntity", paramsEntity);
            fragment.setArguments(bundle);
            fList.add(fragment);
            strings[i]=entity.getTypeName();
        }
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getChildFragmentManager(), strings,  fList);
        mViewPager.setAdapter(adapter);
        setViewPagerCurrentPosition();
    }

    /**
     * 设置ViewPager显示位置
     */
    private void setViewPagerCurrentPosition(){
        // Stays 0 when no category matches or the list is empty, so the first page shows.
        int position = 0;
        for (int i=0;i<classifyList.size();i++){
            GreetingCardClassifyEntity entity = classifyList.get(i);
            //上套数据，设置该typeName贺卡类型页面显示
            if ((paramsEntity.getToolBoxMaintainType() == 1 && entity.getType().equals("5"))||
                //欢迎进店数据
                (paramsEntity.getToolBoxMaintainType() == 2 && (paramsEntity.getDayType().equals("1") || paramsEntity.getDayType().equals("3")) && entity.getType().equals("0")) ||
                (paramsEntity.getToolBoxMaintainType() == 2 && paramsEntity.getDayType().equals("2") && entity.getType().equals("4")) ||
                //会员生日数据、普通会员数据
                ((paramsEntity.getToolBoxMaintainType() == 3 || paramsEntity.getToolBoxMaintainType() == 4) && entity.getType().equals("2"))
                ){
                // The first match wins. For example, with maintain type 2, day type "2" and
                // categories typed "0", "4", "5", index 0 fails both welcome checks and index 1
                // matches, so the pager opens on page 1.
                position = i;
                break;
            }
        }
        mViewPager.setCurrentItem(position);
    }


    /**
     * 设置tabLayout
     */
    private void setTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Called after setViewPager so the tabs are filled from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
    /**
     * 请求成功
     * @param jsonObject
     * @param tag
     */

    @Override
    public void onSucceed(JSONObject jsonObject, String tag) {
        closeProgress();
        // unbind nulls both views in onDestroyView, so a reply that arrives after the view is gone
        // stops here.
        if (mViewPager == null || mTabLayout == null) {
            return;
        }
        switch (tag){
            case Urls.ALL_GREETING_CARD_CLASSIFY_ID://查询所有贺卡类型
                classifyList.clear();
                BaseArrayBean<GreetingCardClassifyEntity> baseArrayBean = (BaseArrayBean<GreetingCardClassifyEntity>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<GreetingCardClassifyEntity>>() {
                }.getType());
                if (null != baseArrayBean){
                    // A null parse result leaves the list empty, and the pager then gets an
                    // adapter with no pages.
                    classifyList.addAll(baseArrayBean.getList());
                }
                setViewPager();
                setTabLayout();
                break;
        }
    }
    /**
     * 请求失败
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    /**
     * 请求异常
     * @param e
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
    }
    /**
     * Opts this fragment into the base class's EventBus handling, which onEventReceived depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
