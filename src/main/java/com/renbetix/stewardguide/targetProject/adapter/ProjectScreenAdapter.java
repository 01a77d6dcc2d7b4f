/*
 * Lists filter groups, each a title over a grid whose child CustomerScreenAdapter shows that
 * group's options. The constructor creates one empty inner map per condition key in the public
 * map. Every bind hands the matching inner map to the row's child adapter along with that group's
 * content and key, so whichever row shows a condition receives the same inner map each time.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerScreenAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectScreenAdapter extends BaseRecyclerAdapter<CustomerScreenVO> {
    private Context context;
    /**
     * A fresh instance shared by every holder. It is used only to build each child adapter before
     * the first bind supplies real content.
     */
    private CustomerScreenVO customerScreenVO = new CustomerScreenVO();
    public Map<String,Map<String, CodeVo>> map = new HashMap<>();

    public ProjectScreenAdapter(Context context, List<CustomerScreenVO> mData) {
        this.context = context;
        // The list is only iterated here to create the inner maps. A repeated condition key
        // replaces the earlier entry with another empty map.
        for (CustomerScreenVO vo : mData) {
            Map<String, CodeVo> childMap = new HashMap<>();
            map.put(vo.getConditionKey(), childMap);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CustomerScreenVO data) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_title.setText(data.getTitle());
            // map.get returns null for a condition key that was not in the constructor's list.
            viewHolder.childAdapter.upDataList(data.getContent(), data.getConditionKey(), map.get(data.getConditionKey()));
        }
    }

    private CustomerScreenAdapter setAdapter(GridView gridView, CustomerScreenVO customerScreenVO) {
        CustomerScreenAdapter childAdapter = new CustomerScreenAdapter(context, customerScreenVO.getContent(), customerScreenVO.getConditionKey(), null);
        gridView.setAdapter(childAdapter);

        return childAdapter;
    }


    class ViewHolder extends Holder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.mGridView)
        NoScrollGridView mGridView;

        private CustomerScreenAdapter childAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder builds its child adapter once and attaches it to the grid. onBind then
            // refreshes it through upDataList instead of creating a new one.
            childAdapter = setAdapter(mGridView, customerScreenVO);
        }
    }
}
