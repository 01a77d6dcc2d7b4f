/*
 * Lists videos in a four-column grid and opens PlayVideoActivity for the tapped item. onCreate
 * finds the views, then creates the adapter over the empty list, and only then starts loading,
 * because the load's UI-thread callback calls notifyDataSetChanged on that adapter. Videos are
 * gathered on a single background thread and added to the list on the UI thread. The back title
 * closes the screen.
 */
package com.renbetix.stewardguide.videoTailor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.videoTailor.adapter.VideoGridAdapter;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;
import com.renbetix.stewardguide.videoTailor.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_left;
    private GridView mGridView;
    private VideoGridAdapter adapter;
    private TextView tv_title;
    /**
     * A new single-thread executor is created on each getVideoList call.
     */
    private ExecutorService singleThreadExecutor;

    private List<VideoEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        init();
        setAdapter();
        getVideoList();
        setListener();
    }

    private void init() {
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mGridView = (GridView) findViewById(R.id.swipe_target);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tv_title.setText("视频");
    }

    private void getVideoList() {
        // Loading runs on a single background thread into a separate list. Its items are added
        // to list and the grid is refreshed afterwards on the UI thread.
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<VideoEntity> loaded = new ArrayList<>();
                // VideoUtils.getList fills loaded on the worker thread. The list field, which the
                // adapter was built from, is changed only inside the UI-thread runnable.
                VideoUtils.getList(VideoListActivity.this, loaded);
                VideoListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(loaded);
                        // The grid redraws only after the new items are in list.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void setAdapter() {
        int screenWidth = MeasureWidthUtils.measure(this);
        // Integer division rounds down. For example, with a width of 1080 and dp2px(20) returning
        // 60, each column is (1080 - 60) / 4 = 255.
        int columnWidth = (screenWidth - dp2px(20)) / 4;
        mGridView.setColumnWidth(columnWidth);
        // The adapter gets the same column width that the grid was set to.
        adapter = new VideoGridAdapter(this, list, columnWidth);
        mGridView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so it maps
                // directly to the tapped video.
                VideoEntity entity = list.get(position);
                Intent intent = new Intent(VideoListActivity.this, PlayVideoActivity.class);
                intent.putExtra("entity", entity);
                startActivity(intent, VideoListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            default:
                break;
        }
    }
}
