/*
 * Renders each guide recommendation as a row showing the guide, time, description, a picture grid
 * or a video cover, and the linked goods, and routes taps to viewers or the goods detail screen.
 * The base adapter calls onCreate to inflate a row, whose ViewHolder builds its own nested grid
 * adapter once through setAdapter. onBind then fills that holder from the item. The first entry of
 * the item's detail list decides the media mode: "1" shows the grid, any other type the video
 * cover, and a null or empty list hides both. Click handlers look the item up again in the
 * constructor's list by the bound position. The context must be a MyRecommendActivity.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goodsPic.activity.CameraActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.maintain.adapter.OfflineOrderVisitDetailAdapter;
import com.renbetix.stewardguide.my.activity.MyRecommendActivity;
import com.renbetix.stewardguide.my.entity.GuideRecmdSimpleDetailVO;
import com.renbetix.stewardguide.my.entity.TGuideRecommendInfoVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.utils.GridDividerDecoration;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendAdapter extends BaseRecyclerAdapter<TGuideRecommendInfoVO> {
    /**
     * The cast context, used for image loading, screen measuring, dp conversion and starting
     * screens.
     */
    private BaseActivity activity;
    /**
     * Click handlers read items from this list by position rather than from the bound data, so it
     * must stay in step with what the base adapter displays.
     */
    private List<TGuideRecommendInfoVO> list;
    /**
     * Initial list handed to every row's grid adapter at creation; each bind then supplies the
     * row's own pictures through updatePic.
     */
    private List<String> picList = new ArrayList<String>();
    private Context context;
    private int width;
    /**
     * Receives the row position when the make button is tapped.
     */
    private OnCustomerMakeBtnListener makeBtnListener;

    public MyRecommendAdapter(Context context, List<TGuideRecommendInfoVO> list, int width, OnCustomerMakeBtnListener makeBtnListener) {
        this.context = context;
        this.list = list;
        this.width = width;
        this.makeBtnListener = makeBtnListener;
        // Throws ClassCastException for any other context type.
        activity = ((MyRecommendActivity) context);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_myrecommed_listview, null));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TGuideRecommendInfoVO data) {
        // Only this adapter's own holder type is filled; any other holder is left untouched.
        if (holder instanceof ViewHolder) {
            final ViewHolder holder2 = (ViewHolder) holder;
            ImageUtils.setImageUrl(data.getPhoto(), holder2.iv_pic, R.mipmap.default_small);
            holder2.tv_guide_name.setText(data.getName());//导购姓名
            // An empty add time gives blank text instead of being passed to TimeUtil.
            holder2.tv_time.setText(Utility.isNotEmpty(data.getAddTime()) ? TimeUtil.getTime(data.getAddTime()) : "");//添加时间
            holder2.tv_info.setText(data.getDescription());//导购推荐描述
            List<GuideRecmdSimpleDetailVO> guideRecmdSimpleDetailList = data.getList();
            // Only the first detail entry is inspected: for entries of types "1" then "2", the row
            // shows the picture grid.
            if (guideRecmdSimpleDetailList != null && guideRecmdSimpleDetailList.size() > 0) {
                GuideRecmdSimpleDetailVO dto = guideRecmdSimpleDetailList.get(0);
                // Exact string match: "1" selects pictures, and every other value is handled as
                // video.
                if (dto.getType().equals("1")) {
                    //图片展示
                    setViewVis(holder2.mRecyclerView, holder2.mRelativeLayout_video, holder2.tv_info, View.VISIBLE, View.GONE, Utility.isNotEmpty(data.getDescription()) ? View.VISIBLE : View.GONE);
                    holder2.childAdapter.updatePic(data.getPicList());
                    // A fresh listener is set on every bind, so a recycled holder's grid opens the
                    // pictures of the row it now shows.
                    holder2.childAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object data) {
                            // Re-reads the item at the bound position and opens the viewer at the
                            // tapped picture index.
                            TGuideRecommendInfoVO data1 = list.get(RealPosition);
                            startPhotoAct(data1.getPicList(), position);
                        }
                    });
                } else {
                    //视频展示
                    setViewVis(holder2.mRecyclerView, holder2.mRelativeLayout_video, holder2.tv_info, View.GONE, View.VISIBLE, Utility.isNotEmpty(data.getDescription()) ? View.VISIBLE : View.GONE);
                    holder2.mRecyclerView.setVisibility(View.GONE);
                    // Loads the first detail entry's cover image into the video thumbnail.
                    ImageUtils.setImageUrlCir(activity, dto.getCoverUrl(), holder2.iv_video_img, R.mipmap.default_small, 4f);

                }
            } else {
                // With no detail entries both media areas are hidden and only the description may
                // show.
                setViewVis(holder2.mRecyclerView, holder2.mRelativeLayout_video, holder2.tv_info, View.GONE, View.GONE, Utility.isNotEmpty(data.getDescription()) ? View.VISIBLE : View.GONE);
            }
            holder2.tv_goods_name.setText(data.getGoodsName());
            holder2.tv_goods_code.setText("款号：" + data.getGoodsCode());
            ImageUtils.setImageUrlCir(activity, data.getSmallPic(), holder2.iv_goods_pic, R.mipmap.default_small, 4f);
            // The handler re-reads the first detail entry and passes its URL to the player screen,
            // so it relies on the item having at least one entry.
            holder2.iv_video_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TGuideRecommendInfoVO data1 = list.get(RealPosition);
                    GuideRecmdSimpleDetailVO dto = data1.getList().get(0);
                    startCameraAct(dto.getUrl());

                }
            });

            holder2.tv_make.setOnClickListener(new View.OnClickListener() { //制造欲望
                @Override
                public void onClick(View v) {
                    // Only the position is passed; what happens next is decided by the listener.
                    makeBtnListener.createDialog(RealPosition);
                }
            });
            holder2.mRelativeLayout_goods.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TGuideRecommendInfoVO data1 = list.get(RealPosition);
                    Intent intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                    // The goods id travels under the key "commodityId".
                    intent.putExtra("commodityId", data1.getGoodsId());
                    activity.startActivity(intent, activity);

                }
            });


        }

    }

    /**
     * Applies three visibility constants in a fixed order: grid, video container, description.
     */
    private void setViewVis(RecyclerView recyclerView, RelativeLayout re, TextView text,
                            int isPic, int isVideo, int description) {
        recyclerView.setVisibility(isPic); //显示图片视频
        re.setVisibility(isVideo);
        text.setVisibility(description); //显示描述
    }

    /*视频或图片设置适配*/
    private OfflineOrderVisitDetailAdapter setAdapter(RecyclerView mRecyclerView, List<String> picList) {
        // Cell size is (screen width − 24dp − 30dp) / 4; for example, with width 1080 and dp2px
        // results of 72 and 90, each cell is (1080 − 162) / 4 = 229.
        int width = MeasureWidthUtils.measure(activity);
        // Four columns, matching the division by 4 in the cell size.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));//布局
        OfflineOrderVisitDetailAdapter adapter = new OfflineOrderVisitDetailAdapter(LayoutInflater.from(context), (width - activity.dp2px(24) - activity.dp2px(30)) / 4);
        adapter.setList(picList);
        // Runs only from the holder constructor, so a recycled holder never stacks extra dividers.
        mRecyclerView.addItemDecoration(new GridDividerDecoration(10, 0));
        mRecyclerView.setAdapter(adapter);
        return adapter;
    }


    /**
     * Binds its views through ButterKnife and then builds the picture grid once, so later binds
     * reuse childAdapter rather than creating adapters.
     */
    class ViewHolder extends Holder {
        @BindView(R.id.iv_pic)
        CircleImageView iv_pic;
        @BindView(R.id.tv_guide_name)
        TextView tv_guide_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_make)
        TextView tv_make;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.iv_goods_pic)
        ImageView iv_goods_pic;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.tv_goods_code)
        TextView tv_goods_code;
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.mRelativeLayout_video)
        RelativeLayout mRelativeLayout_video;
        @BindView(R.id.mRelativeLayout_goods)
        RelativeLayout mRelativeLayout_goods;
        @BindView(R.id.iv_video_img)
        ImageView iv_video_img;
        private OfflineOrderVisitDetailAdapter childAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            childAdapter = setAdapter(mRecyclerView, picList);
        }
    }

    /**
     * Rebuilt on every picture tap and holds the array from the latest tap.
     */
    private String[] strings;

    /*图片点击跳新页面*/
    private void startPhotoAct(List<String> list, int position) {

        // Copies the list into an array for the "array" extra; an empty list gives an empty array,
        // and "position" tells the viewer which picture to open first.
        strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        Intent intent = new Intent(activity, PhotoActivity.class);

        intent.putExtra("array", strings); //传递存放图片的数组
        intent.putExtra("position", position);
        activity.startActivity(intent, activity);

    }

    /*视频点击跳新页面*/
    private void startCameraAct(String videoUrl) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // The player screen reads the URL from the "VIDEO_URL" extra.
        intent.putExtra("VIDEO_URL", videoUrl);
        activity.startActivity(intent, activity);
    }

}
