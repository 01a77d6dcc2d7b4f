/*
 * Lets the user write a review for one goods item: text, a choice of tags, and either up to nine
 * images or one video, which are then published. onCreate binds the views and registers a video
 * receiver. It then reads the intent, which means edit mode when a recommendId is present, and
 * asks the server for the goods details and the tag list. The list field feeds the image grid and
 * ends with a blank add cell. The type field records the active media mode, and it picks both the
 * visible layout and the upload path. Publishing requests a token, uploads the compressed images
 * or the video and its cover, and then posts the review in doQuery. Every server reply comes back
 * through onSucceed, keyed by request id.
 */
package com.renbetix.stewardguide.goods.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.activity.VideoPlayActivity;
import com.renbetix.stewardguide.goodsPic.adapter.PhotoChooseAdapter;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnNewPicNumberListener;
import com.renbetix.stewardguide.listener.OnPhotoOrContactListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.VideoUtils;
import com.renbetix.stewardguide.videoTailor.activity.VideoListActivity;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;
import com.renbetix.stewardguide.videoTailor.listener.VideoTailorSuccessListener;
import com.renbetix.stewardguide.videoTailor.reveiver.VideoTailorReceiver;
import com.renbetix.stewardguide.videoTailor.utils.PictureUtils;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description:发表照片(视频)
 */

public class CommodityPhotoActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnQiNiuUploadingSuccessListener, OnNewPicNumberListener, OnPhotoOrContactListener, VideoTailorSuccessListener {
    private TextView tv_title, tv_title_right, tv_title_left;
    private LinearLayout mLinearLayout_hint;
    private RelativeLayout mRelativeLayout_img, mRelativeLayout_video, mRelativeLayout_time;
    private NoScrollGridView mGridView;
    /**
     * Grid data. After getCompileDate it always ends with a blank CommodityFileVO that the grid
     * shows as the add cell, so the real items number list.size() - 1. The upload path removes
     * that cell and qiNiuFail puts it back.
     */
    private List<CommodityFileVO> list;
    private PhotoChooseAdapter adapter;
    private ImageView iv_photo_add, iv_video_cover, iv_pay_video, iv_goods_pic;
    private TextView tv_video_close, tv_video_time, tv_goods_name, tv_current_price, tv_goods_code;
    private VideoTailorReceiver receiver;
    private EditText ed_share_text;
    private TextView tv_text_number;
    private TagFlowLayout flowLayout_tag;
    private List<CodeVo> tagsList;
    /**
     * Labels shown in the tag layout, index for index with tagsList, so a selected position in the
     * layout is also an index into tagsList.
     */
    private List<String> tagsName = new ArrayList<>();
    private TagAdapter tagAdapter;
    /**
     * Count of real images, not counting the add cell, checked against maxSize before the picker
     * opens.
     */
    public int size = 0;
    /**
     * Media mode. 0 means nothing chosen, 1 means images just picked, 2 means a video just
     * recorded or chosen, 3 means edit mode opened with images, and 4 means edit mode opened with
     * an existing video.
     */
    public int type = 0;
    public int maxSize = 9;
    /**
     * Side length in pixels of each grid cell, the add image and the video cover; computed in
     * init.
     */
    public int gdWidth;
    /**
     * Filled from the token response and passed to every upload call.
     */
    private String token;
    private String spaceAddress;
    private String description;
    private String recommendId, goodsId;
    private List<CodeVo> classifyList = new ArrayList<>();
    /**
     * Tag positions currently selected; submit turns them into classifyList entries.
     */
    private Set<Integer> mSelectPosSet;
    private String videoFileName, playTime;
    private File coverFile;
    /**
     * In mode 4 this is the video taken from the passed list. When an upload starts it is rebuilt
     * from the local files, unless it already has a URL.
     */
    private CommodityFileVO videoBean;
    private CreateOrderEntity goodsVo;

    /**
     * The order of calls matters. init binds the views that everything else uses. setTagAdapter
     * must come before getCompileDate, which marks the preselected tags. setAdapter and fillView
     * need the list, description and videoBean that getCompileDate fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_photo);
        init();
        setVideoTailorReceiver();
        setTagAdapter();
        getCompileDate();
        setAdapter();
        fillView();
        setListener();
        // Fetches the goods shown at the top; the reply lands in the CREATE_ORDER_GOODS_LIST_ID
        // branch of onSucceed.
        Api.createOrderGoodsList(this, null, this, "", "", goodsId);
    }

    /**
     * Listens for the "2038" broadcast with a receiver that is given this activity as its
     * listener; onDestroy unregisters it.
     */
    private void setVideoTailorReceiver() {
        receiver = new VideoTailorReceiver(this);
        IntentFilter filter = new IntentFilter("2038");
        registerReceiver(receiver, filter);
    }

    private void getCompileDate() {
        goodsId = getIntent().getStringExtra("goodsId");
        videoFileName = getIntent().getStringExtra("filename");
        playTime = getIntent().getStringExtra("playTime");
        recommendId = getIntent().getStringExtra("recommendId");
        // A recommendId means an existing review is being edited, so its media, tags and text come
        // from the intent rather than from the server.
        if (!Utility.isEmpty(recommendId)) {
            list = (List<CommodityFileVO>) getIntent().getSerializableExtra("list");
            tagsList = (List<CodeVo>) getIntent().getSerializableExtra("classifyList");
            description = getIntent().getStringExtra("description");
            if (tagsList != null && tagsList.size() > 0) {
                Set<Integer> selectPosSet = new HashSet<>();
                for (int i = 0; i < tagsList.size(); i++) {
                    CodeVo vo = tagsList.get(i);
                    tagsName.add(vo.getName());
                    // A tag that carries a detail id counts as already chosen, so its position is
                    // preselected in the layout and kept as the current selection.
                    if (!Utility.isEmpty(vo.getDetailId())) {
                        selectPosSet.add(i);
                    }
                }
                tagAdapter.setSelectedList(selectPosSet);
                mSelectPosSet = selectPosSet;
            }
        } else {
            tagsList = new ArrayList<>();
            // For a new review the tags start empty and are filled in when the
            // GOODS_TALK_CLASSIFY_ID reply arrives.
            Api.goodsTalkClassifyOrTag(this, this, goodsId + "", "1", "");
        }
        // The mode comes from the first passed item. For example, [image with type "1", image]
        // gives mode 3. [video with type "4"] moves that item into videoBean, empties the list and
        // gives mode 4. A null list gives mode 0 and a new empty list.
        if (list == null) {
            type = 0;
            list = new LinkedList<>();
        } else if (list.size() > 0) {
            CommodityFileVO m = list.get(0);
            if (!Utility.isEmpty(m.getType())) {
                switch (m.getType()) {
                    case "1":
                        type = 3;
                        break;
                    case "4":
                        videoBean = list.get(0);
                        list.remove(0);
                        type = 4;
                        break;
                }
            } else {
                type = 0;
            }
        }
        // Added after any video item is removed, so the blank add cell is always the last element.
        list.add(new CommodityFileVO());
        imgOrVideoVis();
    }

    private void init() {
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_goods_pic = $(R.id.iv_goods_pic);
        tv_goods_name = $(R.id.tv_goods_name);
        tv_current_price = $(R.id.tv_current_price);
        tv_goods_code = $(R.id.tv_goods_code);
        flowLayout_tag = (TagFlowLayout) findViewById(R.id.flowLayout_tag);
        ed_share_text = (EditText) findViewById(R.id.ed_share_text);
        tv_text_number = $(R.id.tv_text_number);

        iv_photo_add = $(R.id.iv_photo_add);
        mGridView = (NoScrollGridView) findViewById(R.id.mGridView);
        mRelativeLayout_img = (RelativeLayout) findViewById(R.id.mRelativeLayout_img);

        tv_video_close = (TextView) findViewById(R.id.tv_video_close);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        iv_pay_video = $(R.id.iv_pay_video);
        iv_video_cover = (ImageView) findViewById(R.id.iv_video_cover);
        mRelativeLayout_time = (RelativeLayout) findViewById(R.id.mRelativeLayout_time);
        mRelativeLayout_video = (RelativeLayout) findViewById(R.id.mRelativeLayout_video);
        mLinearLayout_hint = $(R.id.mLinearLayout_hint);


        // Four cells fit across the screen after 60dp of spacing. For example, a 1080px-wide
        // screen where dp2px(60) gives 180 results in (1080 - 180) / 4 = 225px cells.
        gdWidth = (MeasureWidthUtils.measure(this) - dp2px(15 * 4)) / 4;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gdWidth, gdWidth);
        layoutParams.setMargins(0, 0, dp2px(8), 0);
        iv_photo_add.setLayoutParams(layoutParams);
        iv_video_cover.setLayoutParams(new RelativeLayout.LayoutParams(gdWidth, gdWidth));

        tv_title.setText("点评");

        tv_title_right.setText("发布");
        tv_title_right.setTextColor(getResources().getColorStateList(R.color.goods_release));
    }

    private void fillView() {
        if (!Utility.isEmpty(description)) {
            ed_share_text.setText(description);
            ed_share_text.setSelection(ed_share_text.getText().length());
        }
        // Shows the current length against a limit of 200. With no description it shows "0/200".
        tv_text_number.setText((Utility.isNotEmpty(description) ? description.length() : 0) + "/" + 200);
        // In edit mode with an existing video, this shows its stored cover and play time. The two
        // zeros equal View.VISIBLE, so the time badge, play icon and close button appear.
        if (type == 4 && videoBean != null) {
            setVideoDate(videoBean.getCoverUrl(), videoBean.getPlayTime(), 0, 0);
        }
    }

    private void setGoodsInfo() {
        ImageUtils.setImageUrlCir(this, goodsVo.getSmallPic(), iv_goods_pic, R.mipmap.default_small, 4f);
        tv_goods_name.setText(goodsVo.getGoodsName());
        // Shows the activity price when one is set and above zero, and otherwise the current
        // price. For example, an activity price of 0 falls back to the current price.
        tv_current_price.setText("¥" + (!Utility.isEmpty(goodsVo.getActPrice()) && goodsVo.getActPrice().compareTo(new BigDecimal(0)) > 0 ? goodsVo.getActPrice() : goodsVo.getCurrentPrice()));
        tv_goods_code.setText("款号：" + goodsVo.getGoodsCode());
    }

    /**
     * The third argument sets the visibility of the time badge and the play icon, and the fourth
     * sets the visibility of the close button. An empty path shows the add-video image instead of
     * a cover.
     */
    private void setVideoDate(String path, String videoLength, int LinearLayou, int textClose) {
        if (!Utility.isEmpty(path)) {
            ImageUtils.setImageUrl(path, iv_video_cover, R.mipmap.default_small);
        } else {
            iv_video_cover.setImageResource(R.mipmap.add_video);
        }
        tv_video_time.setText(videoLength);
        mRelativeLayout_time.setVisibility(LinearLayou);
        iv_pay_video.setVisibility(LinearLayou);
        tv_video_close.setVisibility(textClose);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_video_close.setOnClickListener(this);
        iv_photo_add.setOnClickListener(this);
        iv_video_cover.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the live list, so the position check against the add cell stays correct
                // after images are added or removed.
                gridViewClick(list, position);
            }
        });
        ed_share_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps description in step with the box, so imgOrVideoVis and submit see the
                // latest text.
                description = s.toString();
                tv_text_number.setText((Utility.isNotEmpty(description) ? description.length() : 0) + "/" + 200);
                // Any text enables publish. Cleared text makes imgOrVideoVis decide again, since
                // media alone may still allow publishing.
                if (!Utility.isEmpty(description)) {
                    tv_title_right.setEnabled(true);
                } else {
                    imgOrVideoVis();
                }
            }
        });
        flowLayout_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps the layout's selected positions for submit to resolve against tagsList.
                mSelectPosSet = selectPosSet;
            }
        });
    }

    /**
     * The last position is the add cell and opens the picker while fewer than maxSize images
     * exist. Any other position opens a preview of the whole list at that index.
     */
    private void gridViewClick(List<CommodityFileVO> dataList, int position) {
        if (position == dataList.size() - 1) {
            if (size < maxSize) {
                photo();
            } else {
                DialogUtils.newCommodityHint(this, "最多只能发布9张图片");
            }
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("newCommodity", "newCommodity");
            intent.putExtra("list", (Serializable) dataList);
            intent.putExtra("position", position);
            startActivity(intent, this);
        }
    }

    /**
     * Tells the picker how many more images it may return. For example, with maxSize 9 and size 3
     * the user can pick 6 more.
     */
    private void photo() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片");
        intent.putExtra("can_add_image_size", maxSize - size);
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }

    /**
     * After getCompileDate the list always holds at least the add cell, so the grid adapter is
     * created here.
     */
    private void setAdapter() {
        if (list != null && list.size() > 0) {
            mGridView.setColumnWidth(gdWidth);
            adapter = new PhotoChooseAdapter(this, list, gdWidth, this, 1, false);
            mGridView.setAdapter(adapter);
        }
    }

    private void setTagAdapter() {
        // The adapter wraps the same tagsName instance that tag parsing later appends to, so
        // notifyDataChanged is enough to show server tags.
        flowLayout_tag.setAdapter(new TagAdapter<String>(tagsName) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.comment_tags, flowLayout_tag, false);
                tv.setText(s);
                return tv;
            }
        });
        tagAdapter = flowLayout_tag.getAdapter();
    }

    /**
     * Switches the media area to match type and then decides whether publish is enabled.
     */
    public void imgOrVideoVis() {
        switch (type) {
            case 1:
            case 3:
                // More than one element means at least one real image beside the add cell, so the
                // grid replaces the single add image.
                if (list.size() > 1) {
                    iv_photo_add.setVisibility(View.GONE);
                    mGridView.setVisibility(View.VISIBLE);
                } else {
                    iv_photo_add.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                }
                mRelativeLayout_img.setVisibility(View.VISIBLE);
                mRelativeLayout_video.setVisibility(View.GONE);
                mLinearLayout_hint.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
                mRelativeLayout_img.setVisibility(View.GONE);
                mRelativeLayout_video.setVisibility(View.VISIBLE);
                mLinearLayout_hint.setVisibility(View.GONE);
                break;
            // With nothing chosen, both the image and video entries are offered along with the
            // hint.
            case 0:
                if (list.size() > 1) {
                    iv_photo_add.setVisibility(View.GONE);
                    mGridView.setVisibility(View.VISIBLE);
                } else {
                    iv_photo_add.setVisibility(View.VISIBLE);
                    mGridView.setVisibility(View.GONE);
                }
                mRelativeLayout_img.setVisibility(View.VISIBLE);
                mRelativeLayout_video.setVisibility(View.VISIBLE);
                mLinearLayout_hint.setVisibility(View.VISIBLE);
                break;
        }
        // Publish stays disabled only when there is no text, no real image, no existing videoBean
        // and no local video file. Any one of these enables it.
        if (Utility.isEmpty(description) && (list == null || list.size() <= 1) && (videoBean == null && Utility.isEmpty(videoFileName))) {
            tv_title_right.setEnabled(false);
        } else {
            tv_title_right.setEnabled(true);
        }
    }

    @Override
    public void upDataNumber(int size) {
        // Reports the image count after the grid changes. When it drops to zero, the mode returns
        // to 0 so the video entry comes back.
        this.size = size;
        if (this.size == 0) {
            type = 0;
            imgOrVideoVis();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                description = ed_share_text.getText().toString().trim();
                if (!Utility.isEmpty(description)) {
                    // Non-empty text must be at least 10 characters after trimming. Empty text
                    // skips this check, so a media-only review can still be submitted.
                    if (description.length() >= 10) {
                        submit();
                    } else {
                        showToast("点评文字不能少于10个字");
                    }
                } else {
                    submit();
                }
                break;
            case R.id.iv_photo_add:
                // Position 0 equals the add cell's index only while the list holds nothing but
                // that cell, which is the case while the add image is visible.
                gridViewClick(list, 0);
                imgOrVideoVis();
                break;
            case R.id.tv_video_close:
                videoBean = null;
                if (videoBean != null) {
                    ImageUtils.deleteFile(coverFile);
                    coverFile = null;
                }
                // Deletes the local video file, then clears the path so imgOrVideoVis treats the
                // video as gone.
                if (!Utility.isEmpty(videoFileName)) {
                    ImageUtils.deleteFile(new File(videoFileName));
                    videoFileName = "";
                }
                // Returns to mode 0 and hides the cover, time and close controls, so both image
                // and video can be chosen again.
                type = 0;
                setVideoDate("", "", View.GONE, View.GONE);
                imgOrVideoVis();
                break;
            case R.id.iv_video_cover:
                // Opens a choice dialog whose buttons call back onBtn1, onBtn2 and onBtn3.
                DialogUtils.photoOrContact(this, "4", this, "");
                break;
        }
    }

    @Override
    public void onBtn1() {
        // Recording is offered only while no video is present, whether local or existing.
        if (Utility.isEmpty(videoFileName) && videoBean == null) {
            CallPhoto();
        }
    }

    @Override
    public void onBtn2() {
        // Opens the video list screen.
        startActivity(new Intent(this, VideoListActivity.class), this);
    }

    @Override
    public void onBtn3() {
    }

    public void CallPhoto() {
        // Recording needs both the camera and the microphone. On denial the app's system settings
        // page opens so they can be granted there.
        requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionHandler() {
            @Override
            public void onGranted() {
                VideoUtils.startVideoCaptureActivity(CommodityPhotoActivity.this);
            }

            @Override
            public void onDenied() {
                // 跳转到APP详情页，设置开启权限
                showToast("开启该权限才能正常使用APP");
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Events can arrive while the activity is closing; they are ignored then, as is a null
        // event.
        if (event == null || isFinishing()) {
            return;
        }
        String code = event.getCode();
        switch (code) {
            // Carries a recorded video: its cover file, output path and play time. The video is
            // shown and mode 2 is set only when both the path and the cover are present.
            case "032":
                Map<String, Object> stringObjectMap = event.getData();
                coverFile = (File) stringObjectMap.get("coverFile");
                videoFileName = stringObjectMap.get("com.jmolsmobile.extraoutputfilename") + "";
                playTime = stringObjectMap.get("playTime") + "";
                if (!Utility.isEmpty(videoFileName) && coverFile != null) {
                    setVideoDate(coverFile != null ? coverFile.getPath() : "", playTime, View.VISIBLE, View.VISIBLE);
                    type = 2;
                    imgOrVideoVis();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code rather than the request code: one code is the image picker's
        // result, and RESULT_OK carries a video.
        switch (resultCode) {
            case Urls.REQUEST_CODE_PHOTO_RESULT:
                if (data != null) {
                    List<ImageVO> list1 = (List<ImageVO>) data.getSerializableExtra("list");
                    if (list1 != null && list1.size() > 0) {
                        for (ImageVO vo : list1) {
                            addList(vo);
                        }
                        // Counts the real images after adding. For example, [add] plus three
                        // picked images gives a list of four and a size of 3.
                        size = list.size() - 1;
                    }
                    // Switches to image mode even when the picker returned nothing, which hides
                    // the video entry.
                    type = 1;
                    imgOrVideoVis();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            case RESULT_OK:
                String preview = data.getStringExtra("preview");
                String videoPath = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
                String playTime = data.getStringExtra("playTime");
                // A preview flag opens playback first (request 101); otherwise the video is
                // adopted right away.
                if (!Utility.isEmpty(preview)) {
                    Intent intent = new Intent(this, VideoPlayActivity.class);
                    intent.putExtra("filename", videoPath);
                    intent.putExtra("playTime", playTime);
                    startActivityForResult(intent, 101);
                } else {
                    videoFileName = videoPath;
                    this.playTime = playTime;
                    // The thumbnail is written to a file first, because the cover shows only once
                    // coverFile exists.
                    getThumbnail();
                    if (!Utility.isEmpty(videoFileName) && coverFile != null) {
                        setVideoDate(coverFile != null ? coverFile.getPath() : "", playTime, View.VISIBLE, View.VISIBLE);
                        type = 2;
                        imgOrVideoVis();
                    }
                }
                Log.i("TAG", "" + new File(videoPath).length());
                break;
        }
    }

    @Override
    public void videoSuccess(VideoEntity entity) {
        getVideoEntity(entity);
    }

    /**
     * Takes a video chosen through the video screens. Its duration is formatted into playTime and
     * its thumbnail becomes the cover. Mode 2 is set only when both the path and the cover exist.
     */
    private void getVideoEntity(VideoEntity entity) {
        if (entity != null) {
            videoFileName = entity.getVideoPath();
            playTime = TimeUtil.getTime7(entity.getDuration());
            if (Utility.isNotEmpty(entity.getThumbnails())) {
                coverFile = new File(entity.getThumbnails());
            }
            if (!Utility.isEmpty(videoFileName) && coverFile != null) {
                setVideoDate(coverFile != null ? coverFile.getPath() : "", playTime, View.VISIBLE, View.VISIBLE);
                type = 2;
                imgOrVideoVis();
            }
        }
    }

    private void getThumbnail() {
        if (videoFileName != null) {
            // Builds a thumbnail from the video at videoFileName and saves it to storage; the
            // saved file becomes coverFile.
            coverFile = ImageUtils.saveImageToSdCard(ThumbnailUtils.createVideoThumbnail(videoFileName, 2));
        }
    }

    /**
     * Converts a picked image into a type "1" upload item and puts it just before the add cell.
     * For example, [a, add] becomes [a, new, add].
     */
    private void addList(ImageVO vo) {
        CommodityFileVO v = new CommodityFileVO();
        if (!Utility.isEmpty(vo.getSourcePath())) {
            v.setFile(new File(vo.getSourcePath()));
        }
        if (!Utility.isEmpty(vo.getThumbnailPath())) {
            v.setThumbnailUri(vo.getThumbnailPath());
        }
        v.setPhotographFlag(vo.getPiazhao());
        v.setType("1");
        list.add(list.size() - 1, v);
    }

    /**
     * Runs only after the add cell has been removed, so each element is a real image. Each gets
     * its list position as its index before being compressed or uploaded.
     */
    private void compressPic() {
        for (int j = 0; j < list.size(); j++) {
            CommodityFileVO vo = list.get(j);
            vo.setIndex(j + "");
            if (j == 0) Api.i = 0;
            if (vo.getFile() != null) {
                // Luban leaves files under 60 KB uncompressed. Output goes to the photo directory,
                // which onDestroy deletes. The upload starts from the compression callback, so the
                // uploads finish in no fixed order.
                Luban.with(this).load(vo.getFile()).ignoreBy(60).setTargetDir(ImageUtils.photoDic().getPath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        vo.setFile(file);
                        // Passes the total item count along with each upload; the item's upload is
                        // handled by Api.UploadQiNiu.
                        Api.UploadQiNiu(CommodityPhotoActivity.this, spaceAddress, vo, token, list.size(), CommodityPhotoActivity.this);
                        Log.i("TAG", (file.length() / 1024) + "KB");
                    }

                    @Override
                    public void onError(Throwable e) {
                        qiNiuFail();
                    }
                }).launch();
            } else {
                // An item without a local file skips compression and goes straight to the upload
                // call.
                Api.UploadQiNiu(this, spaceAddress, vo, token, list.size(), this);
            }
        }
    }

    /**
     * Turns the selected tag positions into CodeVo entries, then requests an upload token. When no
     * tag is selected, classifyList is left as it was.
     */
    private void submit() {
        if (mSelectPosSet != null && mSelectPosSet.size() > 0) {
            classifyList.clear();
            Iterator<Integer> iterator = mSelectPosSet.iterator();
            while (iterator.hasNext()) {
                int index = iterator.next();
                CodeVo vo = tagsList.get(index);
                classifyList.add(vo);
            }
        }
        getToken();
    }

    /**
     * Shows progress and requests the upload token; the GET_TOKEN_ID branch of onSucceed picks the
     * upload path.
     */
    public void getToken() {
        showProgress();
        Map<String, String> map = HttpUtils.getMap();
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.GET_TOKEN, map, Urls.GET_TOKEN_ID, this, this);
    }

    @Override
    public void qiNiuSuccess(String url) {
        if (type == 2 || type == 4) {
            if (!Utility.isEmpty(videoBean.getCoverUrl()) && !Utility.isEmpty(videoBean.getUrl())) {
                doQuery();
            }
        } else {
            doQuery();
        }
    }

    /**
     * Called by the upload code, and by compressPic when Luban fails. It hides progress and shows
     * a failure message.
     */
    @Override
    public void qiNiuFail() {
        closeProgress();
        // Puts the add cell back, since it was removed before upload, so a retry finds it last.
        if ((type == 1 || type == 3) && (list.isEmpty() || !Utility.isEmpty(list.get(list.size() - 1).getType()))) {
            list.add(new CommodityFileVO());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        showToast("图片上传失败");
    }

    /**
     * Posts the review with the goods id, tag list, text and, for media modes, the uploaded items
     * as JSON. Mode 0 sends no listJson.
     */
    private void doQuery() {
        showProgress();
        Map<String, String> map = HttpUtils.getMap();
        List<CommodityFileVO> list1;
        // The recommendId is sent only in edit mode, which lets the server tell an update from a
        // new review.
        if (!Utility.isEmpty(recommendId)) {
            map.put("recommendId", recommendId);
        }
        map.put("goodsId", goodsId);
        map.put("classifyList", JsonUtilComm.objectToJson(classifyList));
        map.put("description", description);
        switch (type) {
            case 1:
                map.put("listJson", JsonUtilComm.objectToJson(list));
                break;
            case 2:
            // Video modes send a one-element list that holds only videoBean.
            case 4:
                list1 = new ArrayList();
                list1.add(videoBean);
                map.put("listJson", JsonUtilComm.objectToJson(list1));
                break;
            // Mode 3 sends the same list JSON and posts at once, with the same request as the
            // shared path below.
            case 3:
                map.put("listJson", JsonUtilComm.objectToJson(list));
                Log.i("TAG", JsonUtilComm.objectToJson(map) + "");
                map = HttpUtils.getParamsStrOk(map);
                HttpUtils.post(Urls.NEW_COMMODITY, map, Urls.NEW_COMMODITY_ID, this, this);
                return;
        }
        Log.i("TAG", JsonUtilComm.objectToJson(map) + "");
        map = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.NEW_COMMODITY, map, Urls.NEW_COMMODITY_ID, this, this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        switch (code) {
            case Urls.GET_TOKEN_ID:
                if (jsonObject != null) {
                    // The storage address and the token are kept for every upload in the path
                    // chosen below.
                    token = jsonObject.optString("token");
                    spaceAddress = jsonObject.optString("spaceUrl");
                    switch (type) {
                        case 1:
                        case 3:
                            // Removes the add cell so that it is not uploaded and is not counted
                            // in list.size().
                            list.remove(list.size() - 1);
                            compressPic();
                            break;
                        case 2:
                        case 4:
                            // A video that has no URL yet is rebuilt from the local video, cover
                            // and play time, then its two upload calls are made. An existing video
                            // with a URL is posted directly.
                            if (videoBean == null || Utility.isEmpty(videoBean.getUrl())) {
                                videoBean = new CommodityFileVO();
                                videoBean.setVideoFile(new File(videoFileName));
                                videoBean.setFile(coverFile);
                                videoBean.setPlayTime(playTime);
                                videoBean.setType("4");
                                Api.UploadQiNiu1(this, spaceAddress, videoBean, 0, token, 1, this);
                                Api.UploadQiNiu2(spaceAddress, videoBean, 0, token, 1, this);
                            } else {
                                doQuery();
                            }
                            break;
                        case 0:
                            doQuery();
                            break;
                    }
                }
                break;
            case Urls.NEW_COMMODITY_ID:
                // Sends event "069", then closes the screen after success.
                EventBusUtil.sendEvent(new Event("069"));
                closeProgress();
                showToast("点评成功");
                closeActivity();
                break;
            case Urls.GOODS_TALK_CLASSIFY_ID:
                closeProgress();
                // Fills tagsList and tagsName from the reply; the layout is refreshed only when at
                // least one tag name was added.
                JsonParse.getGoodsTalkClassifyOrTag(tagsList, tagsName, null, jsonObject);
                if (tagsName.size() > 0) {
                    tagAdapter.notifyDataChanged();
                }
                break;
            case Urls.CREATE_ORDER_GOODS_LIST_ID:
                closeProgress();
                // A null goods result shows a dialog instead of filling the header.
                goodsVo = JsonParse.getCreateOrderGoodsBean(null, jsonObject);
                if (goodsVo == null) {
                    DialogUtils.cancelDialog(this, "商品信息不存在,请重新查询");
                } else {
                    setGoodsInfo();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Deletes the photo directory, which also holds the Luban-compressed copies written during
        // upload.
        if (!TextUtils.isEmpty(ImageUtils.photoDic().getPath())) {
            PictureUtils.deleteFile(new File(ImageUtils.photoDic().getPath()));
        }
    }
}
