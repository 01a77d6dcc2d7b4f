/*
 * A test screen that fills a sortable nine-photo grid with a fixed list of eight image paths when
 * created, and passes that same list again whenever a started activity returns RESULT_OK. It
 * registers itself as the grid's delegate, so taps on add, delete and photo items reach the three
 * callbacks, each of which only shows a toast.
 */
package com.renbetix.stewardguide.system.draggable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;

import java.util.ArrayList;

/**
 * 九宫格控件
 */

public class DraggableTestActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    private BGASortableNinePhotoLayout mPhotosSnpl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because findViewById there looks the grid up in
        // this layout.
        setContentView(R.layout.activity_draggable_test);
        init();
        setListener();
    }

    private void init() {
        // The cast assumes the view with this id is a BGASortableNinePhotoLayout; any other type
        // throws ClassCastException at startup.
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        ArrayList<String> list = new ArrayList<>();
        list.add("/storage/emulated/0/DCIM/Camera/1509562121315.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509539016685.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509504428738.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509504411137.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509415068827.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509343711003.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509500855357.jpg");
        list.add("/storage/emulated/0/DCIM/Camera/1509337305792.jpg");
        // These eight paths match the list passed again in onActivityResult.
        mPhotosSnpl.addMoreData(list);
    }

    private void setListener() {
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * None of the delegate callbacks use the position, model or list arguments they receive.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        showToast("添加图片");
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        showToast("删除图片");
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        showToast("预览图片");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片的回调
        if (resultCode == Activity.RESULT_OK) {

            ArrayList<String> list = new ArrayList<>();
            list.add("/storage/emulated/0/DCIM/Camera/1509562121315.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509539016685.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509504428738.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509504411137.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509415068827.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509343711003.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509500855357.jpg");
            list.add("/storage/emulated/0/DCIM/Camera/1509337305792.jpg");
            mPhotosSnpl.addMoreData(list);
        }
    }

}
