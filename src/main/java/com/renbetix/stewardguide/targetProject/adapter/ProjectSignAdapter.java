/*
 * Shows one sign record per row. onCreate inflates the row and wraps it in a ViewHolder whose
 * tv_content is filled through ButterKnife. onBind then turns the entity's mark code into a label
 * and writes that label together with the create time.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.entity.CustomerSingEntity;

public class ProjectSignAdapter extends BaseRecyclerAdapter<CustomerSingEntity> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passing null as the root means the root layout attributes in the row's XML are not
        // applied to the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_sign, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, int position, final CustomerSingEntity bean) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String mark = "";
            // A switch on a null String throws NullPointerException, so the switch runs only after
            // Utility.isNotEmpty accepts the mark. Codes other than 1, 2 and 3 leave the label
            // empty.
            if (Utility.isNotEmpty(bean.getMark())) {
                switch (bean.getMark()) {
                    case "1":
                        mark = "未接听";
                        break;
                    case "2":
                        mark = "已接听";
                        break;
                    case "3":
                        mark = "无效号码";
                        break;
                }
            }
            // For mark 2 and create time T, the row reads the answered label, a space, then T.
            // When the mark is missing or unknown, the text starts with the space.
            viewHolder.tv_content.setText(mark + " " + bean.getCreateTime());
        }
    }

    class ViewHolder extends Holder {

        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
