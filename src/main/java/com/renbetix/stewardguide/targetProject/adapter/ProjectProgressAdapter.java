/*
 * Draws a horizontal row of project progress steps, each with connector lines, a status icon and a
 * title. Every item is sized to width divided by the number of steps when its holder is created,
 * and the title comes from the node code. The icon and the title's enabled state depend on the
 * node's status and, after the first step, on the previous step's status.
 */
package com.renbetix.stewardguide.targetProject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;

public class ProjectProgressAdapter extends BaseRecyclerAdapter<ProjectCustomerProgressEntity> {
    private Context context;
    private int width;
    private String projectType;

    public ProjectProgressAdapter(int width,String projectType) {
        this.width = width;
        this.projectType = projectType;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null root ignores any parent-supplied layout params. The ViewHolder
        // constructor then sets explicit params on the item container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_customer_progress,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ProjectCustomerProgressEntity data) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            String title = "";
            if (Utility.isNotEmpty(data.getNode())) {
                // Node codes "1" to "4" map to 0 to 3. Any other code leaves -1, so no branch
                // below matches and the title stays empty, as it also does when the node is empty.
                int num = -1;
                switch (data.getNode()){
                    case "1":
                        num = 0;
                        break;
                    case "2":
                        num = 1;
                        break;
                    case "3":
                        num = 2;
                        break;
                    case "4":
                        num = 3;
                        break;
                }

                if (num == 0) {
                    title = "加微";
                } else if (num == 1) {
                    title = "推送";
                } else if (num == 2) {
                    title = "建档";
                } else if (num == 3) {
                    // Step 4 is labelled 交易 when projectType is "1" and 复购 for any other type.
                    title = projectType.equals("1") ? "交易": "复购";
                }
            }
            viewHolder.tv_visit_title.setText(title);

            //分割线
            // The first node gets GONE for its left connectors and the last node GONE for its
            // right ones. A one-item list gets GONE on both sides.
            setLineVis(viewHolder.line_left, viewHolder.title_line_left,
                    viewHolder.line_right, viewHolder.title_line_right,
                    position == 0 ? View.GONE : View.VISIBLE,
                    position == mData.size() - 1 ? View.GONE : View.VISIBLE);

            // Example with statuses 1, 1, 0, 0: position 0 gets circle_91 disabled, position 1
            // gets circle_91 disabled, position 2 gets circle_189 enabled because its predecessor
            // is 1, and position 3 gets circle_00_17 disabled because its predecessor is 0.
            if (position == 0) {
                if (Utility.isNotEmpty(data.getNodeStatus()) && data.getNodeStatus().equals("0")) {
                    viewHolder.iv_icon.setImageResource(R.drawable.circle_189);
                    viewHolder.tv_visit_title.setEnabled(true);
                } else {
                    viewHolder.iv_icon.setImageResource(R.drawable.circle_91);
                    viewHolder.tv_visit_title.setEnabled(false);
                }
            }else if (position > 0) {
                if (Utility.isNotEmpty(data.getNodeStatus()) && data.getNodeStatus().equals("0") && (Utility.isNotEmpty(mData.get(position - 1).getNodeStatus()) && mData.get(position - 1).getNodeStatus().equals("1"))) {
                    viewHolder.iv_icon.setImageResource(R.drawable.circle_189);
                    viewHolder.tv_visit_title.setEnabled(true);
                } else {
                    // A status other than "0" or "1", or an empty one, sets neither the icon nor
                    // the enabled state, so the row keeps what the recycled holder last showed.
                    if (Utility.isNotEmpty(data.getNodeStatus()) && data.getNodeStatus().equals("1")) {
                        viewHolder.iv_icon.setImageResource(R.drawable.circle_91);
                        viewHolder.tv_visit_title.setEnabled(false);
                    }else if (Utility.isNotEmpty(data.getNodeStatus()) && data.getNodeStatus().equals("0")){
                        viewHolder.iv_icon.setImageResource(R.drawable.circle_00_17);
                        viewHolder.tv_visit_title.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * A negative flag skips that side. onBind always passes View.GONE or View.VISIBLE, both
     * non-negative, so both sides are set on every bind.
     */
    private void setLineVis(View left, View tl, View right, View tr, int leftFlag, int rightFlag) {
        if (leftFlag >= 0) {
            left.setVisibility(leftFlag);
            tl.setVisibility(leftFlag);
        }
        if (rightFlag >= 0) {
            right.setVisibility(rightFlag);
            tr.setVisibility(rightFlag);
        }
    }

    class ViewHolder extends Holder {

        @BindView(R.id.line_left)
        View line_left;
        @BindView(R.id.title_line_left)
        View title_line_left;
        @BindView(R.id.line_right)
        View line_right;
        @BindView(R.id.title_line_right)
        View title_line_right;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_visit_title)
        TextView tv_visit_title;
        @BindView(R.id.mRelativeLayout_item)
        RelativeLayout mRelativeLayout_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is integer division: a width of 1000 over 3 steps gives 333 per item. The size
            // is read when the holder is built, so the item width stays tied to the step count at
            // that moment.
            mRelativeLayout_item.setLayoutParams(new RelativeLayout.LayoutParams(width / mData.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
