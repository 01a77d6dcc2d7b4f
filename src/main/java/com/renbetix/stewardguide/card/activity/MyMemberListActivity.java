/*
 * Lists the member cards passed in through the intent and opens a member detail screen when one is
 * tapped. ButterKnife binds the three views, init reads the list and cid extras, setAdapter builds
 * the adapter with a computed item width, and setListener wires the clicks. The cid is not used
 * here except to be forwarded to the detail screen.
 */
package com.renbetix.stewardguide.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.card.adapter.MyMemberListAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.entity.MemberEntity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;

import java.util.List;

/**
 * 我的会员卡片集合
 */
public class MyMemberListActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    TextView tv_title_left;
    RecyclerView mRecyclerView;

    private MyMemberListAdapter adapter;
    private List<MemberEntity> memberList;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_list);
        // Binding must come before init, because init writes to tv_title, which is filled in by
        // the binding.
        ButterKnife.bind(this);

        init();

        setAdapter();

        setListener();

    }

    private void init() {
        // Unchecked cast of the serialized extra; the adapter receives this same list.
        memberList = (List<MemberEntity>) getIntent().getSerializableExtra("list");
        cid = getIntent().getStringExtra("cid");
        tv_title.setText("会员卡");
    }

    private void setAdapter() {
        // The adapter gets a width equal to what MeasureWidthUtils.measure returns minus
        // dp2px(38). For example, 1080 minus 114 gives 966.
        int w = MeasureWidthUtils.measure(this) - dp2px(38);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_10, R.dimen.divider_10));
        // setAdapter runs before setListener, because setListener calls a method on this adapter.
        adapter = new MyMemberListAdapter(this, memberList, w);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {

        tv_title_left.setOnClickListener(this);

        adapter.setOnItemClickListener(new MyMemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MemberEntity entity) {
                Intent intent = new Intent(MyMemberListActivity.this, CustomerMemberDetailActivity.class);
                intent.putExtra("memberId", entity.getVipCardId());
                // Forwards the cid received by this screen unchanged.
                intent.putExtra("cid", cid);
                startActivity(intent, MyMemberListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
