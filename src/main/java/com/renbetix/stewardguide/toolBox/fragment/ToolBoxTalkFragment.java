/*
 * Shows a scrollable tab strip above a pager of TalkListFragment pages, one page per category the
 * server returns. A sticky event with code "074" supplies the ToolBoxEntity, and the fragment sets
 * its content type to 4. The first time the fragment becomes visible, it requests the categories,
 * but only when the entity's maintain type is 4, 5 or 6. The success callback appends the
 * categories and builds one page for each, passing the category id and the entity. It then links
 * the tabs to the pager. Views are bound in onCreateView and released in onDestroyView.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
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

public class ToolBoxTalkFragment extends LazyLoadFragment implements NetWorkListener, View.OnClickListener {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private View layout;
    private Unbinder unBinder;
    private List<CodeVo> tabList = new ArrayList<>();
    private List<Fragment> fList = new ArrayList<>();
    private String[] strings;
    private ToolBoxEntity paramsEntity;

    /**
     * Because the subscription is sticky, a "074" event posted before this fragment registered is
     * still delivered once it registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        // Events with any other code leave paramsEntity untouched.
        if (event == null || !event.getCode().equals("074")) {
            return;
        }
        paramsEntity = (ToolBoxEntity) event.getData();
        if (paramsEntity == null) {
            // An event without data still yields an entity, so later getters have an object to
            // read from.
            paramsEntity = new ToolBoxEntity();
        }
        // The content type is overwritten to 4 whatever the sender set; ToolBoxUtils treats
        // content types 1 and 4 as also needing a maintain record.
        paramsEntity.setToolBoxContentType(4);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // paramsEntity is only assigned in onEventReceived, so this relies on the "074" event
        // having been delivered before the first visibility.
        if (paramsEntity.getToolBoxMaintainType() == 4
                || paramsEntity.getToolBoxMaintainType() == 5
                || paramsEntity.getToolBoxMaintainType() == 6) {
            toolData();
        }
    }

    private void toolData() {
        mTabLayout.setVisibility(View.VISIBLE);
        // The fragment is both caller and listener; the reply comes back through onSucceed with
        // urlCode HOLD_TALK_CLASSIFY_ID.
        Api.getHoldTalkClassify(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_tool_box_talk, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views.
        unBinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onClick(View v) {

    }

    private void setTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter, so this has to run after
        // setViewPager has set it.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setViewPager() {
        // Index i of strings, fList and tabList all refer to the same category.
        strings = new String[tabList.size()];
        for (int i = 0; i < tabList.size(); i++) {
            CodeVo codeVo = tabList.get(i);
            TalkListFragment talkListFragment = new TalkListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("thirdTypeId",codeVo.getId());
            bundle.putSerializable("paramsEntity",paramsEntity);
            talkListFragment.setArguments(bundle);
            fList.add(talkListFragment);
            strings[i] = codeVo.getName();
        }
        // The child fragment manager is used because the pages live inside this fragment.
        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(getChildFragmentManager(), strings, fList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String urlCode) {
        closeProgress();
        // A reply can arrive after onDestroyView has unbound the views, leaving these fields null;
        // the reply is then dropped.
        if (mViewPager == null || mTabLayout == null) {
            return;
        }
        switch (urlCode) {
            case Urls.HOLD_TALK_CLASSIFY_ID://持有会分类（工具箱）
                BaseArrayBean<CodeVo> arrayBean = (BaseArrayBean<CodeVo>) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<CodeVo>>() {
                }.getType());
                // If parsing fails, tabList keeps its earlier contents; when it is empty, the
                // pager is built with zero pages.
                if (arrayBean != null){
                    tabList.addAll(arrayBean.getList());
                }
                setViewPager();
                setTabLayout();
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
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
    }
}
