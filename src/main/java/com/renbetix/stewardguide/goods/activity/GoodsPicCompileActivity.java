/*
 * Edits a goods item's pictures in a draggable nine-cell photo grid and sends the edited list back
 * by broadcast. Pictures arrive as a GoodsPicVO list in the intent. Each one is shown as its url,
 * or as its local file path when it has no url, and that same string is how grid cells are matched
 * back to the models on delete and on save. Overlay labels mark the first two cells as the cover
 * and tag pictures. New pictures come from ImageChooseActivity through onActivityResult, and
 * saving needs at least 5 pictures. On save, each model gets its grid position as idx, the list is
 * sorted, and it is broadcast as "ADD_GOODS_PIC".
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.utils.GoodsIndexComparator;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * @desc 商品图片编辑
 */
public class GoodsPicCompileActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate {
    /**
     * 保存标题右侧TextView
     * 保存标题左侧TextView
     * 保存标题TextView
     */
    private TextView tv_title_right, tv_title_left, tv_title;
    /**
     * 商品名称
     * 商品编码
     */
    private TextView tv_goods_name, tv_goods_code;
    /**
     * 图片
     */
    private BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * addview
     */
    private RelativeLayout mRelativeLayout_classify;
    /**
     * Strings handed to the grid. After the initial fill it is reused as a buffer: it is cleared
     * before each chooser result so that only newly picked paths get appended.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * The picture models. This list is kept in step with the grid only by matching url or file
     * path strings.
     */
    private List<GoodsPicVO> list = new ArrayList<>();
    /**
     * The overlay labels: index 0 is the cover label and index 1 is the tag label. It stays empty
     * until setImgClassify() runs.
     */
    private List<TextView> tvList = new ArrayList<>(2);
    /**
     * Rebuilt on every photo() call. It holds only the pictures that have a local file, wrapped
     * for the chooser.
     */
    private List<CommodityFileVO> commodityFileVOList = new ArrayList<>();
    private CommodityFileVO commodityFileVO;
    private AddBaseGoodsVO goodsVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pic_compile);
        // Order matters: init() fills imgList, setAdapter() pushes it into the grid, and only then
        // are the listeners attached.
        init();
        setAdapter();
        setListener();
    }

    private void init() {
        // Callers must pass a List<GoodsPicVO> under "list". The "goods" extra is optional, and a
        // missing one leaves the name and code empty.
        list.addAll((List<GoodsPicVO>) getIntent().getSerializableExtra("list"));
        goodsVO = (AddBaseGoodsVO) getIntent().getSerializableExtra("goods");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_code = (TextView) findViewById(R.id.tv_goods_code);
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        mRelativeLayout_classify = (RelativeLayout) findViewById(R.id.mRelativeLayout_classify);
        // Caps the grid at 9 cells. photo() uses the same 9 to work out how many more pictures may
        // be picked.
        mPhotosSnpl.setMaxItemCount(9);

        tv_title.setText("编辑商品图片");
        tv_title_right.setText("保存");
        tv_goods_name.setText(goodsVO != null ? goodsVO.getGoodsName() : "");
        tv_goods_code.setText(goodsVO != null ? goodsVO.getGoodsCode() : "");
        fillView();
    }

    private void fillView() {
        // A url takes precedence over a local file. A model with neither adds nothing, so imgList
        // can be shorter than list.
        if (list != null && list.size() > 0) {
            for (GoodsPicVO vo : list)
                if (!Utility.isEmpty(vo.getUrl()))
                    imgList.add(vo.getUrl());
                else if (vo.getGoodsPicFile() != null)
                    imgList.add(vo.getGoodsPicFile().getPath());
        }
    }

    private void setAdapter() {
        // With an empty starting list the grid and labels stay empty here. The labels are then
        // created after the first chooser result.
        if (list != null && list.size() > 0) {
            mPhotosSnpl.addMoreData(imgList);
            setImgClassify();
        }
    }

    private void setImgClassify() {
        // Each label is the cell width minus 8dp, with a 4dp inset. For example, if the width is
        // 200 and dp2px(4) gives 8, the cover label is 184 wide at left margin 8, and the tag
        // label sits one cell further right at 208. This layout assumes the first two cells share
        // the top row.
        int width = mPhotosSnpl.getItemWidth();
        for (int i = 0; i < 2; i++) {
            TextView mTextView = new TextView(this);
            mTextView.setBackgroundResource(R.mipmap.img_classify);
            mTextView.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.white, null));
            mTextView.setTextSize(10);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setPadding(2, 2, 2, 2);
            RelativeLayout.LayoutParams params = null;
            if (i == 0) {
                mTextView.setText("封面图");
                params = new RelativeLayout.LayoutParams(width - dp2px(8), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(dp2px(4), dp2px(4), 0, 0);
            } else if (i == 1) {
                mTextView.setText("吊牌图");
                params = new RelativeLayout.LayoutParams(width - dp2px(8), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(width + dp2px(4), dp2px(4), 0, 0);
            }
            mTextView.setLayoutParams(params);
            mRelativeLayout_classify.addView(mTextView);
            tvList.add(mTextView);
        }
    }

    private void setListener() {
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Saving needs at least 5 cells in the grid. With fewer, a toast is shown and
                // nothing is sent.
                if (mPhotosSnpl.getItemCount() >= 5) {
                    ArrayList<String> result = mPhotosSnpl.getData();
                    // i is the picture's grid position after any drag reordering. An item with a
                    // url is matched by its url, otherwise by its file path, and gets i as a
                    // string idx.
                    for (int i = 0; i < result.size(); ++i) {
                        String path = result.get(i);
                        // Every model whose url, or file path when it has no url, equals this cell
                        // gets index i. Models whose string appears nowhere in the grid keep their
                        // previous idx.
                        for (GoodsPicVO vo : list) {
                            String url = "";
                            if (!Utility.isEmpty(vo.getUrl()))
                                url = vo.getUrl();
                            else if (vo.getGoodsPicFile() != null)
                                url = vo.getGoodsPicFile().getPath();
                            if (path.equals(url)) {
                                vo.setIdx("" + i);
                            }
                        }
                    }
                    // Sorts the models with GoodsIndexComparator after the grid positions are
                    // written, and then broadcasts the sorted list instead of returning a result
                    // to the caller.
                    Collections.sort(list, new GoodsIndexComparator());
                    Intent intent = new Intent("ADD_GOODS_PIC");
                    intent.putExtra("list", (Serializable) list);
                    sendBroadcast(intent);
                    closeActivity();
                } else {
                    showToast("商品图片不能少于5张");
                }
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        photo();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the cell first, then only the first model whose file path or url equals the
        // removed string.
        mPhotosSnpl.removeItem(position);
        for (int i = 0; i < list.size(); i++) {
            GoodsPicVO item = list.get(i);
            if (item.getGoodsPicFile() != null && item.getGoodsPicFile().getPath().equals(model)) {
                list.remove(i);
                break;
            } else if (!Utility.isEmpty(item.getUrl()) && item.getUrl().equals(model)) {
                list.remove(i);
                break;
            }
        }
        // Hides a label once its slot has no picture: at 0 left the cover label goes, and at 1
        // left the tag label goes. setTvGone() shows them again after pictures are added.
        if (list.size() == 0) {
            tvList.get(0).setVisibility(View.GONE);
        }
        if (list.size() == 1) {
            tvList.get(1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes the grid's current order, including any drag reordering, so the preview position
        // lines up with what is on screen.
        String[] result = mPhotosSnpl.getData().toArray(new String[] {});
        Intent intent = new Intent(GoodsPicCompileActivity.this, PhotoActivity.class);
        intent.putExtra("array", result);// 图片数组地址
        intent.putExtra("position", position);// 图片位置
        startActivity(intent, GoodsPicCompileActivity.this);
    }

    private void photo() {
        int count = mPhotosSnpl.getItemCount();
        Intent intent = new Intent(GoodsPicCompileActivity.this,
                ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片");
        // Remaining capacity. For example, with 6 cells shown the chooser may add 3.
        intent.putExtra("can_add_image_size", 9 - count);
        commodityFileVOList.clear();
        // Only the pictures with a local file are passed on, so the url-only ones are not offered
        // to the chooser. The "list" extra is omitted entirely when the model list is empty.
        if (list != null && list.size() > 0) {
            for (GoodsPicVO vo : list) {
                if (vo.getGoodsPicFile() != null) {
                    commodityFileVO = new CommodityFileVO();
                    commodityFileVO.setFile(vo.getGoodsPicFile());
                    commodityFileVOList.add(commodityFileVO);
                }
            }
            intent.putExtra("list", (Serializable) commodityFileVOList);
        }
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode equal to Urls.REQUEST_CODE_PHOTO_RESULT, and
        // requestCode is not checked.
        if (resultCode == Urls.REQUEST_CODE_PHOTO_RESULT) {
            if (data != null) {
                List<ImageVO> vos = (List<ImageVO>) data.getSerializableExtra("list");
                // Clearing the buffer keeps addMoreData from re-adding pictures the grid already
                // holds.
                imgList.clear();
                if (vos != null && vos.size() > 0) {
                    addGoodsPic(vos);
                }
                mPhotosSnpl.addMoreData(imgList);
                // Creates the labels here if the list started empty, because setAdapter() skipped
                // them then.
                if (list.size() > 0 && tvList.size() == 0)
                    setImgClassify();
                setTvGone();
            }
        }
    }

    private void addGoodsPic(List<ImageVO> vos) {
        if (vos != null && vos.size() > 0) {
            for (ImageVO vo : vos) {
                GoodsPicVO item = new GoodsPicVO();
                // New models carry only a File built from the chooser's source path, with no url.
                // Their idx is set only when the user saves.
                item.setGoodsPicFile(new File(vo.getSourcePath()));
                imgList.add(vo.getSourcePath());
                list.add(item);
            }
        }
    }

    private void setTvGone() {
        // Shows label i for each existing picture, capped at the number of labels. For example,
        // one picture shows only the cover label, and two or more show both.
        for (int i = 0; i < list.size(); i++) {
            if (tvList.size() > i)
                tvList.get(i).setVisibility(View.VISIBLE);
        }
    }

}
