/*
 * Edits a customer's description text and a set of up to nine photos, then saves both together.
 * The grid list always ends with one empty CommodityFileVO that acts as the add tile. Entries
 * before it are either remote URLs taken from the passed entity or local files picked in
 * ImageChooseActivity, and size holds the image count (list size minus the tile). The Done button
 * sends local files to UploadingImageUtils, whose callback imageUploadingSuccess joins old and new
 * URLs and posts the update. A successful update broadcasts event "056" and closes the screen,
 * while deletions made in the preview arrive as the sticky event "057".
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.customer.listener.ImageUploadingSuccessListener;
import com.renbetix.stewardguide.customer.utils.UploadingImageUtils;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.adapter.PhotoChooseAdapter;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnNewPicNumberListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 编辑顾客描述
 */

public class CompileCustomerDescribeActivity extends BaseActivity implements View.OnClickListener,
        ImageUploadingSuccessListener, NetWorkListener, OnNewPicNumberListener {

    private TextView tv_title_left, tv_title, tv_title_right, tv_number;
    private EditText et_desc;
    private NoScrollGridView mGridView;
    private PhotoChooseAdapter adapter;
    private UploadingImageUtils uploadingImageUtils;
    private List<CommodityFileVO> list = new ArrayList<>();
    private CustomerDescribeEntity entity;
    /**
     * descStr always holds the trimmed text, which is what gets counted and saved.
     */
    private String descStr, customerId;
    /**
     * size counts images only, not the add tile, and is kept up to date through upDataNumber;
     * maxSize caps it at nine.
     */
    private int size = 0, maxSize = 9;

    /**
     * Sticky, so a "057" event posted before this activity registered is still delivered; it is
     * handled on the main thread because it changes the adapter's list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Integer> event) {
        if (event != null && !isFinishing()) {
            switch (event.getCode()) {
                case "057": //图片删除
                    // The event data is the index of the image to remove from the grid list.
                    int position = event.getData();
                    if (list.size() > 0 && adapter != null) {
                        list.remove(position);
                        // Example: 3 images plus the tile makes 4 entries; after removing one
                        // there are 3, so size becomes 2.
                        upDataNumber(list.size() - 1);//不计添加按钮的item
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity in to event bus delivery so onEventReceived is called.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_customer_describe);
        init();
        setAdapter();
        setListener();
    }

    private void init() {
        customerId = getIntent().getStringExtra("customerId");
        entity = (CustomerDescribeEntity) getIntent().getSerializableExtra("entity");
        tv_title = (TextView) $(R.id.tv_title);
        tv_title_left = (TextView) $(R.id.tv_title_left);
        tv_title_right = (TextView) $(R.id.tv_title_right);
        et_desc = (EditText) $(R.id.et_desc);
        tv_number = (TextView) $(R.id.tv_number);
        mGridView = (NoScrollGridView) $(R.id.mGridView);
        tv_title.setText("顾客描述");
        tv_title_right.setText("完成");
        // Done starts enabled; later text changes and image counts re-evaluate it through
        // upDataBtnStatus.
        tv_title_right.setEnabled(true);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                gridViewClick(list, pos);
            }
        });
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means text of only spaces counts as empty, so it shows "0/140" and
                // cannot enable Done by itself.
                descStr = charSequence.toString().trim();
                tv_number.setText(descStr.length() + "/140");
                upDataBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        if (entity != null) {
            // A null or empty remark becomes "" so the length calls below are safe.
            descStr = Utility.isNotEmpty(entity.getRemark()) ? entity.getRemark() : "";
            tv_number.setText(descStr.length() + "/140");
            et_desc.setText(descStr);
            // Puts the cursor at the end of the preloaded text.
            et_desc.setSelection(descStr.length());
            if (entity.getMediaUrls() != null) {
                for (String url : entity.getMediaUrls()) {
                    CommodityFileVO vo = new CommodityFileVO();
                    vo.setUrl(url);
                    list.add(vo);
                }
            }
        }

        // The add tile is appended after any existing images and must stay last: gridViewClick
        // treats the last position as "add", and addList inserts before it.
        list.add(new CommodityFileVO());
        // Worked example: a 1080 px wide screen at density 3 gives 1080 - 114 - 45 = 921 px, split
        // into 4 columns of 230 px each.
        int width = MeasureWidthUtils.measure(this);//测量width
        int mWidth = width - dp2px(38) - dp2px(15);
        int size = mWidth / 4;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.mGridView);
        mGridView.setColumnWidth(size);
        // The adapter also receives this activity as its OnNewPicNumberListener, so it can report
        // the image count back through upDataNumber.
        adapter = new PhotoChooseAdapter(this, list, size, this, 1, true);
        mGridView.setAdapter(adapter);
    }

    /**
     * 图片列表点击事件
     */
    private void gridViewClick(List<CommodityFileVO> list, int position) {
        // The last position is always the add tile; the picker opens only while fewer than maxSize
        // images are present.
        if (position == list.size() - 1) { //点击添加图片
            if (size < maxSize) {
                photo();
            } else {
                DialogUtils.newCommodityHint(this, "最多可上传9张图片");
            }
        } else {//点击图片查看
            PhotoPreviewEntity entity = new PhotoPreviewEntity();
            entity.setType(2);
            // Only entries with a file or URL are copied, which skips the add tile; because the
            // tile is last, a tapped grid position matches the same index in the preview list.
            for (CommodityFileVO itemVO : list) {
                FileToUrlEntity urlEntity = new FileToUrlEntity();
                if (Utility.isNotEmpty(itemVO.getFile()) || Utility.isNotEmpty(itemVO.getUrl())) {
                    urlEntity.setFile(itemVO.getFile());
                    urlEntity.setUrl(itemVO.getUrl());
                    entity.getList().add(urlEntity);
                }
            }
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtra("entity", entity);
            intent.putExtra("position", position);
            startActivity(intent, this);
        }
    }

    private void photo() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片"); //选择图片相册
        // Remaining slots, e.g. 4 images already present leaves 9 - 4 = 5 more.
        intent.putExtra("can_add_image_size", maxSize - this.size); //最多可添加相片
        // The whole current list is passed, add tile included.
        intent.putExtra("list", (Serializable) list);
        this.startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }

    @Override
    public void upDataNumber(int size) {
        this.size = size;
        upDataBtnStatus();
    }

    /**
     * 更新下一步按钮状态
     */
    private void upDataBtnStatus() {
        if (Utility.isNotEmpty(descStr) || size > 0) {//有内容或图片
            tv_title_right.setEnabled(true);
        } else {
            tv_title_right.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's answer is recognised by its result code, not by the request code.
        if (resultCode == Urls.REQUEST_CODE_PHOTO_RESULT && data != null) {
            List<ImageVO> list = (List<ImageVO>) data.getSerializableExtra("list");
            if (list != null && list.size() > 0) {
                for (ImageVO vo : list) {
                    addList(vo);
                }
                // Recomputed from the list after all picks are inserted, again leaving out the add
                // tile.
                upDataNumber(this.list.size() - 1);//不计添加按钮的item
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a local-file entry from a picked image; an empty source or thumbnail path leaves that
     * field unset. The entry is inserted just before the add tile so the tile stays last.
     */
    private void addList(ImageVO vo) {
        CommodityFileVO entity = new CommodityFileVO();
        if (!Utility.isEmpty(vo.getSourcePath())) {
            entity.setFile(new File(vo.getSourcePath()));
        }
        if (!Utility.isEmpty(vo.getThumbnailPath())) {
            entity.setThumbnailUri(vo.getThumbnailPath());
        }

        entity.setPhotographFlag(vo.getPiazhao());
        entity.setType("1");
        list.add(list.size() - 1, entity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // Created on the first save and reused for later attempts.
                if (uploadingImageUtils == null) {
                    uploadingImageUtils = new UploadingImageUtils(this);
                }
                List<FileToUrlEntity> fileList = new ArrayList<>();
                // Only entries holding a local file need uploading; entries with only a URL are
                // already on the server.
                for (CommodityFileVO vo : list) {
                    if (vo.getFile() != null) {
                        FileToUrlEntity entity = new FileToUrlEntity();
                        entity.setFile(vo.getFile());
                        fileList.add(entity);
                    }
                }
                if (fileList.size() > 0) {
                    uploadingImageUtils.uploadingImage(fileList);
                } else {
                    // With nothing to upload, the same save path runs directly, with no new URLs.
                    imageUploadingSuccess(null, "");
                }
                break;
        }
    }

    /**
     * 图片上传成功回调
     *
     * @param successList 成功fileToUrlEntityList
     * @param failure     错误msg
     */
    @Override
    public void imageUploadingSuccess(List<FileToUrlEntity> successList, String failure) {
        // Every URL is prefixed with a comma and the leading one is then removed. Example:
        // existing "a" and uploaded "b" give ",a,b", then "a,b"; with no URLs the result is "".
        // Existing URLs always come before newly uploaded ones.
        StringBuilder mediaUrls = new StringBuilder();
        for (CommodityFileVO vo : list) {
            if (Utility.isNotEmpty(vo.getUrl())) {
                mediaUrls.append("," + vo.getUrl());
            }
        }
        if (successList != null) {
            for (FileToUrlEntity entity : successList) {
                if (Utility.isNotEmpty(entity.getUrl())) {
                    mediaUrls.append("," + entity.getUrl());
                }
            }
        }
        if (mediaUrls.length() > 0) {
            mediaUrls.deleteCharAt(0);
        }
        String str = mediaUrls.toString();
        // Reads the id of the entity passed in the "entity" extra, so this screen must be opened
        // with that extra.
        Api.updateCustomerDesc(this, this, customerId, entity.getId(), str, descStr);
    }

    @Override
    public void onSucceed(JSONObject json, String tag) {
        closeProgress();
        switch (tag) {
            case Urls.UPDATE_CUSTOMER_DESC_ID://修改顾客描述
                // Event "056" tells subscribers the description changed before this screen closes;
                // on a failed status the user stays here and can retry.
                if (HttpUtils.checkHttpRequestStatus(json)) {
                    EventBusUtil.sendEvent(new Event<>("056"));
                    showToast("更新成功");
                    closeActivity();
                } else {
                    showToast("更新失败");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failure and error only close the progress dialog, leaving the edits in place.
        closeProgress();

    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }
}
