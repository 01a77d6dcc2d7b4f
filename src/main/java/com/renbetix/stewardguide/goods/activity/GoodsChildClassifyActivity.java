/*
 * Shows the sub-categories of one category by hosting a ClassifyFragment under that category's
 * name. The category arrives as the "classifyEntity" extra, and its id is passed to the fragment
 * as the "subCategoryId" argument.
 */
package com.renbetix.stewardguide.goods.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.fragment.ClassifyFragment;

/**
 * 子类目页面
 */

public class GoodsChildClassifyActivity extends NewBaseActivity implements View.OnClickListener{

    private GoodsClassifyVO classifyEntity;

    private TextView tv_title_left,tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_child_classify);

        init();
        fillView();
        addFragment();
        setListener();
    }

    @Override
    public void init() {
        classifyEntity = (GoodsClassifyVO) getIntent().getSerializableExtra("classifyEntity");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void fillView() {
        if (classifyEntity != null)
        {
            // Title is the category name followed by 子类目; without an entity the layout's title is
            // kept.
            tv_title.setText(classifyEntity.getName()+"子类目");
        }
    }


    private void addFragment() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into R.id.content, so adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) return;

        ClassifyFragment classifyFragment = new ClassifyFragment();

        Bundle bundle = new Bundle();
        // An empty id is passed when no category came in with the intent.
        bundle.putString("subCategoryId",classifyEntity != null ? classifyEntity.getId() : "");
        classifyFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, classifyFragment);
        transaction.show(classifyFragment);
        // The fragment reads subCategoryId from its arguments, so they are set before this commit.
        transaction.commit();
    }

    @Override
    public void setListener() {
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
