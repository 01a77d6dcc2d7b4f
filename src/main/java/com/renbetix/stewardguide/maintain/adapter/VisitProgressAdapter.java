/*
 * Shows visit progress steps as a row of equally wide timeline items in a RecyclerView. Each item
 * has a title, a status text colored by its deal flag, an icon, and left and right connector
 * lines. onCreate inflates a row and builds a ViewHolder that sizes itself from the total width
 * and the current item count. onBind fills that holder from one VisitProgressEntity and looks at
 * the next entry in mData to choose the icon. The context saved in onCreate is what
 * setTextAndColor later uses to resolve colors.
 */
package com.renbetix.stewardguide.maintain.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.renbetix.stewardguide.maintain.entity.VisitProgressEntity;
import com.renbetix.stewardguide.system.utils.Utility;

public class VisitProgressAdapter extends BaseRecyclerAdapter<VisitProgressEntity> {
  private Context context;
  /**
   * Total width shared among all items; each item gets this width divided by the item count.
   */
  private int width;

  public VisitProgressAdapter(int width) {
    this.width = width;
  }

  @Override
  public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    // Saved here because setTextAndColor needs it, so binding relies on at least one row having
    // been created first.
    context = parent.getContext();
    // No parent is passed, so the holder constructor supplies the layout params itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_visit_progress, null);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
                     VisitProgressEntity data) {
    if (viewHolder instanceof ViewHolder) {
      ViewHolder holder = (ViewHolder) viewHolder;
      holder.tv_visit_title.setText(data.getVisitStatusName());
      if (Utility.isNotEmpty(data.getDealFlag())) {
        // Flags 0, 1 and 2 pick the largest nonzero unit among days, hours and minutes (0 days and
        // 5 hours gives 5 hours) and wrap it in different text and colors. Flags 3 and 4 use fixed
        // text. Any other value leaves the recycled view's text and color unchanged.
        switch (data.getDealFlag()) {
          case "0":
            String status = "已延期";
            if (data.getDays() > 0) {
              status += data.getDays() + "天";
            } else if (data.getHours() > 0) {
              status += data.getHours() + "小时";
            } else {
              status += data.getMinutes() + "分钟";
            }
            setTextAndColor(holder.tv_visit_status, status, R.color.colorFF37);
            break;
          case "1":
            String status1 = "";
            if (data.getDays() > 0) {
              status1 += data.getDays() + "天";
            } else if (data.getHours() > 0) {
              status1 += data.getHours() + "小时";
            } else {
              status1 += data.getMinutes() + "分钟";
            }
            status1 += "内完成";
            setTextAndColor(holder.tv_visit_status, status1, R.color.color4A9);
            break;
          case "2":
            String status2 = "";
            if (data.getDays() > 0) {
              status2 += data.getDays() + "天";
            } else if (data.getHours() > 0) {
              status2 += data.getHours() + "小时";
            } else {
              status2 += data.getMinutes() + "分钟";
            }
            status2 += "后可回访";
            setTextAndColor(holder.tv_visit_status, status2, R.color.color33);
            break;
          case "3": // 已完成
            String status3 = "已完成";
            setTextAndColor(holder.tv_visit_status, status3, R.color.color66);
            break;
          case "4": // 已失效
            String status4 = "已失效";
            setTextAndColor(holder.tv_visit_status, status4, R.color.color9B);
            break;
        }
      } else {
        holder.tv_visit_status.setText("");
      }
      // INVISIBLE keeps each line's space, so the first item's left line and the last item's right
      // line disappear without shifting the layout.
      if (RealPosition == 0) {
        holder.line_left.setVisibility(View.INVISIBLE);
      } else {
        holder.line_left.setVisibility(View.VISIBLE);
      }
      if (RealPosition == mData.size() - 1) {
        holder.line_right.setVisibility(View.INVISIBLE);
      } else {
        holder.line_right.setVisibility(View.VISIBLE);
      }
      // For flags 3, 1, empty, empty, item 1 is the last flagged item before an empty one and gets
      // circle_189. Item 0 gets circle_91, and items 2 and 3 get circle_00_17. The last item gets
      // circle_189 whenever it is flagged.
      if (RealPosition < mData.size() - 1) {
        if (Utility.isNotEmpty(data.getDealFlag()) && Utility.isEmpty(mData.get(RealPosition + 1).getDealFlag())) {
          holder.iv_icon.setImageResource(R.drawable.circle_189);
        } else if (Utility.isNotEmpty(data.getDealFlag())) {
          holder.iv_icon.setImageResource(R.drawable.circle_91);
        } else if (Utility.isEmpty(data.getDealFlag())) {
          holder.iv_icon.setImageResource(R.drawable.circle_00_17);
        }
      } else {
        if (Utility.isNotEmpty(data.getDealFlag())) {
          holder.iv_icon.setImageResource(R.drawable.circle_189);
        } else {
          holder.iv_icon.setImageResource(R.drawable.circle_00_17);
        }
      }
    }
  }

  private void setTextAndColor(TextView view, String string, int color) {
    view.setText(string);
    view.setTextColor(ContextCompat.getColor(context, color));
  }

  class ViewHolder extends BaseRecyclerAdapter.Holder {
    @BindView(R.id.line_left)
    View line_left;
    @BindView(R.id.line_right)
    View line_right;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_visit_title)
    TextView tv_visit_title;
    @BindView(R.id.tv_visit_status)
    TextView tv_visit_status;
    @BindView(R.id.mRelativeLayout_item)
    RelativeLayout mRelativeLayout_item;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Integer division: a width of 1080 over 4 items gives 270 each. The width is fixed when the
      // holder is created, so later changes in the item count do not resize existing holders.
      mRelativeLayout_item.setLayoutParams(new RelativeLayout.LayoutParams(width / mData.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

}
