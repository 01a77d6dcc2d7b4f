/*
 * Shows one of two row kinds, chosen by the style passed to upDataList: style 1 binds customer
 * description entries (remark, time and up to four thumbnails), and style 2 binds special-day
 * entries coloured by their day type. The style also serves as the view type for every row, so a
 * single data set never mixes holders. Tapping one of the first three thumbnails opens a photo
 * preview over all of that entry's media URLs. The fourth opens the entry's detail screen, and row
 * taps go to an optional listener. getItemCount reads the list for the current style, so
 * upDataList must supply it before the RecyclerView asks for a count.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.CustomerDescribeDetailActivity;
import com.renbetix.stewardguide.customer.activity.PhotoPreviewActivity;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.customer.entity.TSpecialDayVO;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class CustomerDescribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Value 1 selects describeList and DescHolder rows, and value 2 selects listDate and
     * ImportDateHolder rows. It starts at 1 until upDataList overrides it.
     */
    private int STYLE_NUMBER = 1;
    private Context context;
    private List<CustomerDescribeEntity> describeList;
    private List<TSpecialDayVO> listDate;
    private String customerId;
    /**
     * Raw-typed listener that is handed the row's CustomerDescribeEntity or TSpecialDayVO,
     * depending on the style. Row clicks are wired only while it is non-null.
     */
    private OnItemClickListener mListener;


    /**
     * Replaces every input at once and redraws the whole list. For example, style 2 with three
     * special days gives a count of 3 and three ImportDateHolder rows. Only the list that matches
     * the style is read afterwards.
     */
    public void upDataList(Context context, String customerIds, List<CustomerDescribeEntity> lists, List<TSpecialDayVO> listDates, int style) {
        this.context = context;
        this.customerId = customerIds;
        this.describeList = lists;
        this.listDate = listDates;
        this.STYLE_NUMBER = style;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the style for every position means that a style change produces a new view
        // type, so holders built for the old layout are not bound to the other list.
        return STYLE_NUMBER;
    }

    @Override
    public int getItemCount() {
        // Counts only the list that belongs to the current style. The other list may be null.
        return STYLE_NUMBER == 1 ? describeList.size() : listDate.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DescHolder) {
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CustomerDescribeEntity entity = describeList.get(position);
                        mListener.onItemClick(position, entity);
                    }
                });
            }
            CustomerDescribeEntity entity = describeList.get(position);
            DescHolder descHolder = (DescHolder) holder;
            // An empty remark hides the text view entirely rather than leaving a blank line.
            if (Utility.isNotEmpty(entity.getRemark())) {
                descHolder.tv_desc_text.setText(entity.getRemark());
                descHolder.tv_desc_text.setVisibility(View.VISIBLE);
            } else {
                descHolder.tv_desc_text.setVisibility(View.GONE);
            }
            descHolder.tv_time.setText(TimeUtil.getTimeChinese1(entity.getUpdateDate()));
            final List<String> mediaUrls = entity.getMediaUrls();

            // mediaUrls must be non-null because its size is read directly. With no URLs, the
            // whole thumbnail row is hidden.
            if (mediaUrls.size() > 0) {
                descHolder.mLinearLayout.setVisibility(View.VISIBLE);
                // Slots beyond the list length get an empty string, which setImageUrl turns into
                // an invisible slot. For example, two URLs show img1 and img2, while img3 and img4
                // stay invisible.
                String img1 = mediaUrls.size() > 0 ? mediaUrls.get(0) : "";
                String img2 = mediaUrls.size() > 1 ? mediaUrls.get(1) : "";
                String img3 = mediaUrls.size() > 2 ? mediaUrls.get(2) : "";
                String img4 = mediaUrls.size() > 3 ? mediaUrls.get(3) : "";
                setImageUrl(img1, descHolder.iv_desc_img1);
                setImageUrl(img2, descHolder.iv_desc_img2);
                setImageUrl(img3, descHolder.iv_desc_img3);
                setImageUrl(img4, descHolder.iv_desc_img4);
            } else {
                descHolder.mLinearLayout.setVisibility(View.GONE);
            }
            // The label shows the total URL count, for example "6+" for six URLs. It is set even
            // when the thumbnail row is hidden.
            descHolder.tv_pic_number.setText(mediaUrls.size() + "+");
            // The fourth slot's container appears only from four URLs upward. With three URLs it
            // is hidden even though its slot would already be invisible.
            if (mediaUrls.size() < 4) {
                descHolder.mRelativeLayout_img4.setVisibility(View.INVISIBLE);
            } else {
                descHolder.mRelativeLayout_img4.setVisibility(View.VISIBLE);
            }

            // The index passed here is the picture the preview opens on. The entry is looked up
            // again at click time from the bound position.
            descHolder.iv_desc_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPhotoAct(0, describeList.get(position));
                }
            });
            descHolder.iv_desc_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPhotoAct(1, describeList.get(position));
                }
            });
            descHolder.iv_desc_img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPhotoAct(2, describeList.get(position));
                }
            });
            // Unlike the other thumbnails, the fourth leads to the full entry, keyed by the entry
            // id and the adapter-wide customerId.
            descHolder.iv_desc_img4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerDescribeEntity describeEntity = describeList.get(position);
                    Intent intent = new Intent(context, CustomerDescribeDetailActivity.class);
                    intent.putExtra("id", describeEntity.getId());
                    intent.putExtra("customerId", customerId);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ImportDateHolder) {
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TSpecialDayVO entity = listDate.get(position);
                        mListener.onItemClick(position, entity);
                    }
                });
            }
            TSpecialDayVO vo = listDate.get(position);
            ImportDateHolder importDateHolder = (ImportDateHolder) holder;
            importDateHolder.tv_title.setText(vo.getTitle());
            // Both the remaining-days text and the date line are formatted by TimeUtil from the
            // VO's own fields.
            importDateHolder.tv_day.setText(TimeUtil.getPortDay(vo.getDays()));
            String dateParams = TimeUtil.getDateParams(vo);
            importDateHolder.tv_date.setText(dateParams);
            // The day type string picks matching background and dot drawables. Any value other
            // than "1", "2" or "3" leaves whatever drawables the reused holder already had.
            switch (vo.getDayType()) {
                case "1":
                    importDateHolder.mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_ff7c_1a_radius8);
                    importDateHolder.iv_ver_icon.setImageResource(R.drawable.frame_shape_ff7c_radius96);
                    break;
                case "2":
                    importDateHolder.mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_8c6_1a_radius8);
                    importDateHolder.iv_ver_icon.setImageResource(R.drawable.frame_shape_8c6_radius96);
                    break;
                case "3":
                    importDateHolder.mRelativeLayout.setBackgroundResource(R.drawable.frame_shape_69c_1a_radius8);
                    importDateHolder.iv_ver_icon.setImageResource(R.drawable.frame_shape_69c_radius96);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Switches on STYLE_NUMBER instead of viewType. The two are equal because getItemViewType
        // returns the style.
        switch (STYLE_NUMBER) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_describe, null);
                return new DescHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.port_list_item, null);
                return new ImportDateHolder(view);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 条目点击监听，传入泛型 T 作为条目数据
     */
    public interface OnItemClickListener<T> {
        /**
         * T is the row's data object. This adapter passes it as a raw type, so the caller must
         * cast to the class that matches the style.
         */
        void onItemClick(int position, T t);
    }

    /**
     * The image loader is called with a corner radius of 4 even for an empty URL. An empty URL
     * then makes the view INVISIBLE rather than GONE, so the remaining thumbnails keep their
     * positions in the row.
     */
    private void setImageUrl(String url, ImageView imageView) {
        ImageUtils.setImageUrlCir(context, url, imageView, 0, 4.0F);
        if (Utility.isNotEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the views of item_customer_describe so they are looked up once per holder, not on
     * every bind.
     */
    class DescHolder extends RecyclerView.ViewHolder {
        TextView tv_desc_text, tv_time, tv_pic_number;
        ImageView iv_desc_img1, iv_desc_img2, iv_desc_img3, iv_desc_img4;
        RelativeLayout mRelativeLayout_img4;
        LinearLayout mLinearLayout;

        public DescHolder(View itemView) {
            super(itemView);
            tv_desc_text = itemView.findViewById(R.id.tv_desc_text);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_desc_img1 = itemView.findViewById(R.id.iv_desc_img1);
            iv_desc_img2 = itemView.findViewById(R.id.iv_desc_img2);
            iv_desc_img3 = itemView.findViewById(R.id.iv_desc_img3);
            iv_desc_img4 = itemView.findViewById(R.id.iv_desc_img4);
            tv_pic_number = itemView.findViewById(R.id.tv_pic_number);
            mRelativeLayout_img4 = itemView.findViewById(R.id.mRelativeLayout_img4);
            mLinearLayout = itemView.findViewById(R.id.mLinearLayout);
        }
    }

    /**
     * Caches the views of port_list_item. mRelativeLayout and iv_ver_icon receive the day-type
     * drawables.
     */
    class ImportDateHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_day;
        TextView tv_date;
        ImageView iv_ver_icon;
        RelativeLayout mRelativeLayout;

        public ImportDateHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_day = itemView.findViewById(R.id.tv_day);
            iv_ver_icon = itemView.findViewById(R.id.iv_ver_icon);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
        }
    }

    /**
     * 跳转到相册预览界面
     */
    private void startPhotoAct(int position, CustomerDescribeEntity entity) {
        PhotoPreviewEntity photoEntity = new PhotoPreviewEntity();
        photoEntity.setType(1);
        for (String url : entity.getMediaUrls()) {
            FileToUrlEntity fileToUrlEntity = new FileToUrlEntity();
            fileToUrlEntity.setUrl(url);
            photoEntity.getList().add(fileToUrlEntity);
        }
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("entity", photoEntity);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


}
