/*
 * Screen for renaming and deleting self-created sub-categories. onCreate binds the views, attaches
 * the adapter to the empty list, then requests the list, and the reply fills that list in place.
 * The adapter's row actions call deleteSpecTitle or compileSpecTitleName. These store the row
 * index in position before sending the request or opening the rename dialog. onSucceed uses that
 * index when the server answers, and a newer action overwrites it.
 */
package com.renbetix.stewardguide.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsClassifyCompileAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.listener.DeleteOrCompileSpecTitleListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class CompileGoodsClassifyActivity extends BaseActivity implements View.OnClickListener,DeleteOrCompileSpecTitleListener,NetWorkListener {

    private TextView tv_title_left,tv_title,tv_title_right;
    private ListView mListView;
    
    private List<GoodsClassifyVO> list = new ArrayList<>();
    private GoodsClassifyCompileAdapter adapter;
    
    /**
     * Row index of the last delete or edit action; read again in compileSuccess and in the delete
     * reply.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_goods_classify);
        
        init();
        fillView();
        setListener();
        // The adapter must wrap list before the request below, because the reply updates list and
        // then calls notifyDataSetChanged on this adapter.
        setAdapter();
        
        Api.mySelfAddClassifyList(this,this);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mListView = (ListView) findViewById(R.id.mListView);
    }

    private void fillView() {
        
        tv_title.setText("编辑子类目");
        
    }

    private void setListener() {
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
    }

    private void setAdapter() {

        adapter = new GoodsClassifyCompileAdapter(this,list,this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void deleteSpecTitle(int position) {
        this.position = position;
        Api.deleteClassify(this,this,list.get(position).getId());
    }

    @Override
    public void compileSpecTitleName(int position) {
        this.position = position;
        // Opens the rename dialog prefilled with the current name; the confirmed name comes back
        // through compileSuccess.
        DialogUtils.addClassify(this,this,null,"编辑子类目","",list.get(position).getName());
    }

    @Override
    public void compileSuccess(String name) {
        // The new name is written into the list entry before the request is sent; the row is
        // redrawn only when the server reports success.
        GoodsClassifyVO entity = list.get(position);
        entity.setName(name);
        Api.compileClassify(this,this,name,entity.getId());
    }

    @Override
    public void addSpecTitle(String TitleName) {

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String action) {

        String msg = jsonObject.optString("mag");
        closeProgress();
        switch (action){
            // 自建类目列表
            case Urls.MY_SELF_CLASSIFY_ID:
                // The parser writes into the same list object the adapter holds, so a notify is
                // enough to show it.
                JsonParse.editClassify(list,jsonObject);
                adapter.notifyDataSetChanged();
                break;

            // 修改类目
            case Urls.COMPILE_CLASSIFY_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("修改成功");
                    adapter.notifyDataSetChanged();
                }
                break;

            // 删除类目
            case Urls.DELETE_CLASSIFY_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("删除成功");
                    // Removes the row recorded in position when the delete was requested.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        
    }

    @Override
    public void onFail() {
        // Failures only hide the progress, so a row whose delete failed stays in the list.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
