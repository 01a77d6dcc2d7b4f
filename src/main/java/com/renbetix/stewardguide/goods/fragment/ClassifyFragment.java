/*
 * Lists goods categories in two lists, shown and hidden, and acts as the child level with other
 * controls when a subCategoryId argument is given. Each resume requests the category list; that
 * reply refills both lists, builds comma-joined id strings and chains a second request whose
 * reply, parsed by JsonParse.selectClassifyGoodsCountList, updates the same entries and redraws
 * both adapters. The fragment passes itself to DialogUtils.addClassify, and addSpecInfo sends the
 * add request, whose successful reply reloads the category list. Tapping a shown category opens
 * either that category's goods list at the child level or its child-category screen at the top
 * level.
 */
package com.renbetix.stewardguide.goods.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.goods.activity.CompileGoodsClassifyActivity;
import com.renbetix.stewardguide.goods.activity.GoodsChildClassifyActivity;
import com.renbetix.stewardguide.goods.activity.GoodsClassifySortActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsClassifyAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.AddSpecInfoListener;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClassifyFragment extends BaseFragment implements View.OnClickListener,  NetWorkListener, AddSpecInfoListener {

    private View view;
    private ListViewForScrollView mListView_vis_classify,mListView_gone_classify;
    private RelativeLayout mRelativeLayout_sort,mRelativeLayout_new_classify,mRelativeLayout_compile_classify,mRelativeLayout_child_sort;

    private LinearLayout mLinearLayout_bottom;

    /**
     * Each adapter wraps one of the lists below; the lists are cleared and refilled in place,
     * never reassigned, so the adapters keep pointing at the live data.
     */
    private GoodsClassifyAdapter visAdapter,goneAdapter;
    private List<GoodsClassifyVO> visList = new ArrayList<>();//显示
    private List<GoodsClassifyVO> goneList = new ArrayList<>();//隐藏

    private Dialog mDialog;
    private String subCategoryId = "";//二级分类id

    /**
     * Comma-joined ids of visList and hideIds of goneList, kept across replies and sent together
     * with the goods-count request.
     */
    private StringBuilder ids = new StringBuilder();
    private StringBuilder hideIds = new StringBuilder();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classify, container, false);
        initData();
        init();
        fillView();
        setAdapter();
        setListener();
        return view;
    }

    private void initData(){
        Bundle bundle = getArguments();
        if(bundle!=null)
            subCategoryId  = bundle.getString("subCategoryId");
    }

    /**
     * Runs on every resume, so coming back from the sort, edit or child screens reloads both
     * lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        Api.selectClassifyList(null, this, this, subCategoryId);
    }

    private void init() {
        mListView_vis_classify = (ListViewForScrollView) view.findViewById(R.id.mListView_vis_classify);
        mListView_gone_classify = (ListViewForScrollView) view.findViewById(R.id.mListView_gone_classify);
        mRelativeLayout_sort = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_sort);
        mLinearLayout_bottom = (LinearLayout) view.findViewById(R.id.mLinearLayout_bottom);
        mRelativeLayout_new_classify = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_new_classify);
        mRelativeLayout_compile_classify = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_compile_classify);
        mRelativeLayout_child_sort = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_child_sort);

        mListView_vis_classify.setFocusable(false);
        mListView_gone_classify.setFocusable(false);
    }

    private void fillView() {
        // With a subCategoryId the sort row is hidden and the bottom bar shown; without one the
        // layout's own visibility applies.
        if(!Utility.isEmpty(subCategoryId)){
            mRelativeLayout_sort.setVisibility(View.GONE);
            mLinearLayout_bottom.setVisibility(View.VISIBLE);
        }

    }

    private void setAdapter() {
        visAdapter = new GoodsClassifyAdapter(getActivity(), "2", visList);
        mListView_vis_classify.setAdapter(visAdapter);

        goneAdapter = new GoodsClassifyAdapter(getActivity(), "3", goneList);
        mListView_gone_classify.setAdapter(goneAdapter);
    }

    private void setListener() {
        mRelativeLayout_sort.setOnClickListener(this);
        mRelativeLayout_new_classify.setOnClickListener(this);
        mRelativeLayout_compile_classify.setOnClickListener(this);
        mRelativeLayout_child_sort.setOnClickListener(this);

        mListView_vis_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsClassifyVO classifyEntity = visList.get(position);
                // At the child level the tap opens a goods list for this third-level category,
                // also carrying the parent subCategoryId; at the top level it opens the
                // child-category screen for the tapped entry.
                if(!Utility.isEmpty(subCategoryId)){
                    StartGoodsListEntity entity = new StartGoodsListEntity();
                    entity.setGoodsModelCode("ALL");
                    entity.setUrl(Urls.TYPE_TO_GOODS);
                    entity.setChooseGoods("6");
                    entity.setThridCategoryId(classifyEntity.getId());
                    entity.setThridCategoryName(classifyEntity.getName());
                    entity.setSubCategoryId(subCategoryId);//二级的分类id
                    entity.setName(classifyEntity.getName());
                    StartActivity.startGoodsManage(getActivity(),entity);

                }else
                    startAct(classifyEntity);
            }
        });
    }

    Intent intent;
    private void startAct(GoodsClassifyVO classifyEntity) {
        intent = new Intent(getActivity(), GoodsChildClassifyActivity.class);
        intent.putExtra("classifyEntity", classifyEntity);
        startActivity(intent, getActivity());
    }

    private void startClassifySortAct(){
        Intent intent = new Intent(getActivity(), GoodsClassifySortActivity.class);
        // Both fields are ArrayList instances, so the Serializable casts succeed; the sort screen
        // gets the lists as they are now, and this fragment reloads them on its next resume.
        intent.putExtra("visList", (Serializable) visList);
        intent.putExtra("goneList", (Serializable) goneList);
        startActivity(intent, getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelativeLayout_sort:
            case R.id.mRelativeLayout_child_sort:
                startClassifySortAct();
                break;
            case R.id.mRelativeLayout_new_classify:
                // The dialog is built on the first tap and kept; later taps show the same instance
                // again instead of building a new one.
                if(mDialog==null)
                    mDialog = DialogUtils.addClassify(getActivity(),null,this,"","","");
                else
                    mDialog.show();
                break;
            case R.id.mRelativeLayout_compile_classify:
                startActivity(new Intent(getActivity(),CompileGoodsClassifyActivity.class),getActivity());
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String interfaceName) {
        closeProgress();
        switch (interfaceName){
            case Urls.SELECT_GOODS_CLASSIFY_LIST_ID:
                // Clearing first keeps repeated resumes from adding the same categories twice.
                visList.clear();
                goneList.clear();
                JsonParse.selectClassifyList(visList,goneList,jsonObject);
                if (visList != null && visList.size() > 0) {
                    // Each id is added with a leading comma and the first comma is then removed:
                    // ids 3, 7 and 9 give ",3,7,9", then "3,7,9".
                    ids.delete(0,ids.length());
                    for (GoodsClassifyVO vo : visList)
                        ids.append("," + vo.getId());
                    if (ids.length() > 0)
                        ids.deleteCharAt(0);
                }

                if (goneList != null && goneList.size() > 0) {
                    hideIds.delete(0,hideIds.length());
                    for (GoodsClassifyVO vo : goneList)
                        hideIds.append("," + vo.getId());
                    if (hideIds.length() > 0)
                        hideIds.deleteCharAt(0);
                }

                // Chained here so the second request goes out only once both id strings are built
                // from the fresh lists.
                Api.selectClassifyGoodsList(null,this,this,ids.toString(),hideIds.toString());
                break;

            case Urls.SELECT_GOODS_CLASSIFY_NUMBER_ID:
                // Both adapters are notified only here, so the refilled lists appear on screen
                // once this second reply has been parsed into their entries.
                JsonParse.selectClassifyGoodsCountList(visList,goneList,jsonObject);
                visAdapter.notifyDataSetChanged();
                goneAdapter.notifyDataSetChanged();
                break;
            case Urls.ADD_CLASSIFY_ID:
                String code = jsonObject.optString("mag");
                // An add reply with any other "mag" value shows nothing beyond closing the
                // progress indicator.
                if(!Utility.isEmpty(code)&&code.equals(Urls.MAG_SUCCESS)) {
                    showToast("添加成功");
                    Api.selectClassifyList(null, this, this, subCategoryId);
                }
                break;
        }
    }

    /**
     * Failures only close the progress indicator; both lists keep what they showed before.
     */
    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void addSpecInfo(String extraStr) {
        // Sends the string from the dialog as the new category under the current subCategoryId;
        // the reply is handled by the ADD_CLASSIFY_ID branch of onSucceed.
        Api.addClassify(this,this,extraStr,subCategoryId);
    }
}
