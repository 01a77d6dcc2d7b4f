/*
 * Shows a swipeable preview of a list of photos held in a PhotoPreviewEntity, opened at the page
 * given in the Intent, with an n/total title. setAdapter inflates one page per entry, loading a
 * local file when present and otherwise its URL. In type 2 the right title button deletes the
 * shown photo and posts an Event "057" with the removed index, closing the screen when the last
 * photo goes. onPageSelected keeps position in step with the pager so delete and the title act on
 * the visible page.
 */
package com.renbetix.stewardguide.customer.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
import com.renbetix.stewardguide.goodsPic.adapter.PhotoAdapter;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Parallel to entity.getList(): view i shows entry i, so deletion removes the same index from
     * both.
     */
    private List<View> views = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView tv_title_left, tv_title_right, tv_title;
    private PhotoAdapter viewPagerAdapter;
    /**
     * Zero-based index of the visible page, used by the title and by delete.
     */
    private int position;
    private PhotoPreviewEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        init();
        fillView();
        setAdapter();
        setListener();
    }

    private void init() {
        position = getIntent().getIntExtra("position", 0);
        entity = (PhotoPreviewEntity) getIntent().getSerializableExtra("entity");
        // A missing entity is replaced by a new PhotoPreviewEntity so later calls have an object
        // to read.
        if (entity == null)
            entity = new PhotoPreviewEntity();
        mViewPager = $(R.id.mViewPager);
        tv_title_left = $(R.id.tv_title_left);
        tv_title_right = $(R.id.tv_title_right);
        tv_title = $(R.id.tv_title);
    }

    private void fillView() {
        // Type 1 only numbers the title; type 2 also labels the right button 删除 for deleting.
        switch (entity.getType()) {
            case 1:
                setTitleNumber();
                break;
            case 2:
                setTitleNumber();
                tv_title_right.setText("删除");
                break;
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
    }

    private void setAdapter() {
        List<FileToUrlEntity> list = entity.getList();
        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
            TouchImageView mTouchImageView = v.findViewById(R.id.mTouchImageView);
            // A local file wins over the URL; Glide loads with the application context and shows
            // default_small until the image arrives.
            if (list.get(i).getFile() != null) {
                Glide.with(MyApplication.getContext()).load(list.get(i).getFile()).asBitmap().placeholder(R.mipmap.default_small).into(mTouchImageView);
            } else {
                Glide.with(MyApplication.getContext()).load(list.get(i).getUrl()).asBitmap().placeholder(R.mipmap.default_small).into(mTouchImageView);
            }
            views.add(v);
        }

        viewPagerAdapter = new PhotoAdapter(views, this);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // The start page is set only after the adapter is attached, so the pager has pages to move
        // to.
        mViewPager.setCurrentItem(position);
    }

    private void setTitleNumber() {
        // position is zero-based, so page 0 of 3 photos reads 1/3.
        tv_title.setText(position + 1 + "/" + entity.getList().size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                //删除
                if (views.size() > 1) {
                    viewPagerAdapter.destroyItem(mViewPager, position, null);
                    entity.getList().remove(position);
                    views.remove(position);
                    EventBusUtil.sendEvent(new Event("057",position));
                    viewPagerAdapter.notifyDataSetChanged();
                    position = mViewPager.getCurrentItem();
                    setTitleNumber();
                } else {
                    // Deleting the last photo sends index 0 and closes the screen instead of
                    // leaving an empty pager.
                    EventBusUtil.sendEvent(new Event("057",0));
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        setTitleNumber();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
