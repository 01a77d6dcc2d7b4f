/*
 * Screen for managing specification titles: listing, adding, deleting, and opening one to sort its
 * values. The title list is requested in onResume, so it is fetched again each time the screen
 * comes to the front. Each reply clears and refills the shared list. The right title button
 * toggles an edit mode that the adapter reads through setFlag. Deletion arrives through
 * onDialogButton2 with the row index as text. Adding uses a reusable dialog whose name arrives in
 * addSpecTitle, and a successful add reloads the whole list.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.CompileGoodsSpecInfoListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.listener.DeleteOrCompileSpecTitleListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 编辑商品规格页面
 */

public class CompileGoodsSpecInfoActivity extends BaseActivity implements View.OnClickListener,NetWorkListener,OnAffirmOrCancelListener,DeleteOrCompileSpecTitleListener{

    private TextView tv_title_left,tv_title,tv_title_right,tv_add_spec_info;
    private NoScrollGridView mListView;

    private List<GoodsSpecInfoHeaderListVO> list = new ArrayList<>();
    private CompileGoodsSpecInfoListAdapter adapter;

    //标题头不显示,显示标题名称和删除按钮
    private boolean flag = false;
    //添加标题的dialog
    private Dialog dialog;
    //需要被删除的标题的position
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_goods_spe_info);

        init();
        fillView();
        setListener();
        setAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after StandardSortActivity closes, so the
        // title list is refetched then.
        Api.specTitleList(this,this);
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_add_spec_info = (TextView) findViewById(R.id.tv_add_spec_info);
        mListView = (NoScrollGridView) findViewById(R.id.mListView);
    }

    private void fillView() {
        tv_title_right.setText("编辑");
        tv_title.setText("管理规格");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_add_spec_info.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping a title passes its whole entity to StandardSortActivity in the "entity"
                // extra.
                GoodsSpecInfoHeaderListVO entity = list.get(i);
                Intent intent =new Intent(CompileGoodsSpecInfoActivity.this,StandardSortActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent,CompileGoodsSpecInfoActivity.this);
            }
        });
    }


    private void setAdapter() {
        // The adapter starts in view mode because flag is false here; later changes reach it
        // through setFlag.
        adapter = new CompileGoodsSpecInfoListAdapter(this,list,this,flag);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_title_right:
                // Toggles edit mode. In edit mode the back button is hidden and the right button
                // reads 完成; otherwise back is shown and it reads 编辑.
                if (flag){
                    flag = false;
                }else {
                    flag =true;
                }

                if (flag){
                    tv_title_left.setVisibility(View.GONE);
                    tv_title_right.setText("完成");
                }else {
                    tv_title_left.setVisibility(View.VISIBLE);
                    tv_title_right.setText("编辑");
                }

                if (adapter != null){
                    adapter.setFlag(flag);
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_add_spec_info:
                // The dialog is built once by DialogUtils.addClassify and shown again on later
                // taps.
                if (dialog == null) {
                    dialog = DialogUtils.addClassify(this,this,null,"添加规格","填写规格名称","");
                }else {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onDialogButton1(String content) {

    }

    @Override
    public void onDialogButton2(String content) {

        // content carries the row index as a decimal string; for example "2" deletes the title of
        // list.get(2), while an empty string does nothing.
        if (Utility.isNotEmpty(content))
        {
            position = Integer.parseInt(content);
            Api.deleteSpecTitle(this,this,list.get(position).getTitleId());
        }

    }

    @Override
    public void addSpecTitle(String TitleName) {
        // Receives the name entered in the add dialog; the success reply triggers a full reload of
        // the list.
        Api.addSpecTitle(this,this,TitleName);
    }

    @Override
    public void compileSpecTitleName(int position) {

    }

    @Override
    public void deleteSpecTitle(int position) {

    }

    @Override
    public void compileSuccess(String TitleName) {

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String action) {
        closeProgress();
        String msg = jsonObject.optString("mag");
        switch (action){
            // 规格标题列表
            case Urls.SPEC_TITLE_LIST_ID:
                // Cleared first, so a reload after adding does not duplicate rows.
                list.clear();
                JsonParse.specHeaderList(list,jsonObject);
                adapter.notifyDataSetChanged();
                break;

            // 新增规格标题
            case Urls.ADD_SPEC_TITLE_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("新增成功");
                    Api.specTitleList(this,this);
                }
                break;

            // 删除规格标题
            case Urls.DELETE_SPEC_TITLE_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){

                    showToast("删除成功");
                    // Listeners for this action receive the deleted titleId. It is read before the
                    // row is removed, while position still points at that row.
                    Intent intent =new Intent("2040");
                    intent.putExtra("titleId",list.get(position).getTitleId());
                    sendBroadcast(intent);
                    list.remove(position);
                    adapter.notifyDataSetChanged();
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
}
