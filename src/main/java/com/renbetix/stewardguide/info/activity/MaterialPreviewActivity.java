/*
 * Shows a full-screen pager over the image paths passed as "list", starting at the "position"
 * extra, with an "n / total" counter and a download button for the current page. setListener runs
 * before setAdapter, so the page listener is already attached when setCurrentItem moves to the
 * start page. position follows the page on screen and is read by the download click. If no list
 * was passed, no adapter is set.
 */
package com.renbetix.stewardguide.info.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.adapter.MaterialPreviewAdapter;
import com.renbetix.stewardguide.system.utils.DialogUtils;

import java.util.List;

/**
 * 素材预览
 */
public class MaterialPreviewActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private TextView tv_select_number;
    private TextView tv_download;
    private MaterialPreviewAdapter adapter;
    private List<String> list;
    /**
     * Index of the page on screen, kept in sync by onPageSelected.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_preview);
        init();
        setListener();
        setAdapter();
    }

    private void init() {
        list = (List<String>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("position", 0);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tv_select_number = (TextView) findViewById(R.id.tv_select_number);
        tv_download = (TextView) findViewById(R.id.tv_download);
    }

    private void setListener() {
        tv_download.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the field is assigned through the outer
                // instance.
                MaterialPreviewActivity.this.position = position;
                // The counter is 1-based; the third of five pages shows "3 / 5".
                tv_select_number.setText((position + 1) + " / " + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setAdapter() {
        if (list != null) {
            adapter = new MaterialPreviewAdapter(this, list);
            mViewPager.setAdapter(adapter);
            // setCurrentItem only reports onPageSelected when the index changes, so without this
            // line a start at page 0 would leave the counter empty.
            tv_select_number.setText((position + 1) + " / " + list.size());
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // Offers a download for the path of the page currently shown.
                DialogUtils.showDownloadDialog(this, getLayoutInflater(), list.get(position));
                break;
        }
    }
}
