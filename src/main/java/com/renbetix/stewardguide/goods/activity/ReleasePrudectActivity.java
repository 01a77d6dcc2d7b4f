/*
 * Lets the user add, remove, reorder and label a goods item's pictures, then upload them in
 * display order and submit the list. onCreate asks the server for the minimum picture count and
 * the existing picture URLs; both replies arrive through onSucceed, keyed by request id, in no
 * fixed order. upDataList holds one CommodityFileVO per picture, either a remote URL or a local
 * file, and is kept in step with the strings shown by the sortable photo layout by matching file
 * path or URL. The first title-right click switches to sort mode; the second fetches an upload
 * token, sorts upDataList by layout order, compresses local files and uploads each one, and
 * doQuery posts the result.
 */
package com.renbetix.stewardguide.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.goods.entity.ReplenishGoodsPicEntity;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnNewPicNumberListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.IndexComparator;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *@描述 补充商品图片
 */
public class ReleasePrudectActivity extends BaseActivity implements View.OnClickListener, NetWorkListener
        , OnQiNiuUploadingSuccessListener, OnNewPicNumberListener, BGASortableNinePhotoLayout.Delegate {

    /**
     * Sortable nine-cell grid; its getData() order is the order the pictures end up in when
     * submitted.
     */
    private BGASortableNinePhotoLayout mPhotosSnpl;
    private TextView tv_title_left, tv_title_right, tv_title, tv_goods_name, tv_goods_code, tv_hint1, tv_hint2, tv_drag_hint;
    /**
     * token and spaceAddress are set only by the GET_TOKEN_ID reply and must be set before any
     * upload starts.
     */
    private String token, spaceAddress, goodsId, recommendId;
    /**
     * Model of every picture currently shown: remote ones carry a URL, picked ones a File; both
     * have type "1".
     */
    private List<CommodityFileVO> upDataList = new LinkedList<>();
    private LinearLayout mLinearLayout_drag;
    private RelativeLayout mRelativeLayout_classify;
    private ImageView iv_close;
    /**
     * Display strings (file paths or URLs) handed to the photo layout in the same order they were
     * added to upDataList.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Current picture count, refreshed by upDataNumber; photo() also uses it to limit how many
     * more can be picked (9 - size).
     */
    public int size = 0;
    /**
     * True while in the add/delete stage; set false once the first click on the right title button
     * enters sort mode.
     */
    private boolean next = true;
    /**
     * Default minimum, replaced by the server value when the GOODS_PIC_NUMBER_ID reply carries a
     * positive paraValue.
     */
    private int minGoodsPicNumber = 5; //允许上架的商品图片最小数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_prudect);
        // initView must run before initData because initData writes into tv_title.
        initView();
        initData();
        // The delegate is set before the picture request is sent, so the grid already reports add,
        // delete and click events when the reply fills it.
        setAdapter(); //初始化图片控件
        setListener();
        Api.getGoodsPicNumber(ReleasePrudectActivity.this,
                ReleasePrudectActivity.this); //通过接口获取商品上架最小图片数量
        Api.getAllGoodsPic(ReleasePrudectActivity.this, ReleasePrudectActivity.this,
                goodsId); //通过接口获取商品图片
    }

    private void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        tv_title.setText("补充图片");
    }

    private void initView() {
        mPhotosSnpl = findViewById(R.id.snpl_moment_add_photos);
        mRelativeLayout_classify = findViewById(R.id.mRelativeLayout_classify);
        mLinearLayout_drag = findViewById(R.id.mLinearLayout_drag);
        tv_drag_hint = (TextView) $(R.id.tv_drag_hint);
        iv_close = findViewById(R.id.iv_close);
        tv_hint1 = findViewById(R.id.tv_hint1);
        tv_hint2 = findViewById(R.id.tv_hint2);
        tv_title_right= findViewById(R.id.tv_title_right);
        tv_title_left =  findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_code = findViewById(R.id.tv_goods_code);
        tv_title_right.setTextColor(getResources().getColorStateList(R.color.goods_release));
        tv_title_right.setText("下一步");
        // Starts disabled; upDataNumber enables it once the picture count reaches
        // minGoodsPicNumber.
        tv_title_right.setEnabled(false);
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tv_title_left.setText("取消");
    }

    /**
     * Turns the server's picture list into upDataList entries and grid cells, then refreshes the
     * count; a null entity leaves everything unchanged.
     */
    private void fillView(ReplenishGoodsPicEntity entity) {
        if (entity != null) {
            tv_goods_name.setText("名称：" + (Utility.isEmpty(entity.getGoodsName()) ? "" : entity.getGoodsName()));
            tv_goods_code.setText("款号：" + (Utility.isEmpty(entity.getGoodsCode()) ? "" : entity.getGoodsCode()));
            //加载图片
            if (entity.getList() != null) {
                // Each existing picture becomes a URL-only entry with no File, so later matching
                // and uploading treat it as remote.
                for (String url : entity.getList()) {
                    CommodityFileVO fileVO = new CommodityFileVO();
                    fileVO.setUrl(url);
                    fileVO.setType("1");
                    upDataList.add(fileVO);
                }
            }
            // upDataList is appended to rather than replaced, so pictures already present stay in
            // front of the fetched ones.
            if (upDataList != null && upDataList.size() > 0) {
                for (CommodityFileVO vo : upDataList) {
                    imgList.add(vo.getUrl());
                }
                mPhotosSnpl.addMoreData(imgList);
            }
            upDataNumber(upDataList.size());
        }
    }

    /**
     * 初始化图片控件
     */
    private void setAdapter() {
        // 设置拖拽排序控件的代理
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * Builds the two hint lines from minGoodsPicNumber, e.g. 5 gives "上传5-9张…" and a tag-picture
     * requirement, while 9 collapses the range to a single number.
     */
    private void upDateInfo() {
        String hint1 = "上传" + minGoodsPicNumber + "-9张商品图片，长按可排序";
        if (Utility.isNotEmpty(minGoodsPicNumber) && minGoodsPicNumber == 9) {
            hint1 = "上传9张商品图片，长按可排序";
        }
        tv_hint1.setText(hint1);
        // The tag-picture requirement is added only when at least two pictures are required, since
        // a single picture can only be the cover.
        tv_hint2.setText("上传图片中至少有1张封面图" + (minGoodsPicNumber >= 2 ? "和1张吊牌图" : ""));
    }

    /**
     * 图片分类
     */
    private void setImgClassify() {
        tv_title.setText("图片排序");
        tv_hint1.setVisibility(View.GONE);
        tv_hint2.setVisibility(View.GONE);
        int itemWidth = mPhotosSnpl.getItemWidth();
        // Local size shadows the field and is capped at 2, because only the first two cells get a
        // label.
        int size = this.size > 2 ? 2 : this.size;
        // The drag hint appears only when there are at least two pictures, i.e. something to
        // reorder.
        if (size > 1) {
            mLinearLayout_drag.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout_drag.setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(this);
            tv.setBackgroundResource(R.mipmap.img_classify);
            RelativeLayout.LayoutParams params = null;
            tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            tv.setTextSize(10);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(2, 2, 2, 2);
            if (i == 0) {
                tv.setText("封面图");
                // Labels are 8dp narrower than a cell; with itemWidth 100px at density 1 the first
                // is 92px wide at left margin 4.
                params = new RelativeLayout.LayoutParams(itemWidth - dp2px(8), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(dp2px(4), dp2px(4), 0, 0);
            } else if (i == 1) {
                tv.setText("吊牌图");
                params = new RelativeLayout.LayoutParams(itemWidth - dp2px(8), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Shifted by one cell width, so in the same example the second label sits at left
                // margin 104, over the second cell.
                params.setMargins(itemWidth + dp2px(4), dp2px(4), 0, 0);
            }
            tv.setLayoutParams(params);
            mRelativeLayout_classify.addView(tv);
        }
    }

    /**
     * Starts the submit chain: the progress shown here stays up through token fetch, compression
     * and upload until a later callback closes it.
     */
    private void loadData() {
        showProgress();
        Map<String, String> map = HttpUtils.getMap();
        Map<String, String> mapEncrypt = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.GET_TOKEN, mapEncrypt, Urls.GET_TOKEN_ID,
                ReleasePrudectActivity.this, this);
    }

    public void setListener() {
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        photo();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        for (int i = 0; i < upDataList.size(); i++) {
            CommodityFileVO vo = upDataList.get(i);
            if ((vo.getFile() != null && vo.getFile().getPath().equals(model)) ||
                    (!Utility.isEmpty(vo.getUrl()) && vo.getUrl().equals(model))) {//判断是本地图片还是网络图片
                upDataList.remove(i);
                break;
            }
        }
        // Recounting can disable the confirm button again if the total drops below the minimum.
        upDataNumber(upDataList.size());
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Passes a snapshot of the current grid order, so the viewer's position index matches what
        // the user tapped.
        String[] array = mPhotosSnpl.getData().toArray(new String[]{});
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("array", array);
        intent.putExtra("position", position);
        startActivity(intent, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so any result carrying this code and data
        // is taken as a picture pick.
        if (resultCode == Urls.REQUEST_CODE_PHOTO_RESULT && data != null) {//回调数据
            List<ImageVO> list = (List<ImageVO>) data.getSerializableExtra("list");
            if (list != null && list.size() > 0) {
                // imgList is reset only when something was picked, so it holds just the new picks
                // before they are appended to the grid.
                imgList.clear();
                for (ImageVO vo : list) {
                    addList(vo);
                }
            }
            upDataNumber(upDataList.size());
            mPhotosSnpl.addMoreData(imgList);
        }
    }

    /**
     * Wraps one picked image as a local model; its display string is the source file path, or the
     * thumbnail path when there is no source path.
     */
    private void addList(ImageVO vo) {
        CommodityFileVO fileVO = new CommodityFileVO();
        if (!Utility.isEmpty(vo.getSourcePath())) {
            fileVO.setFile(new File(vo.getSourcePath()));
        }
        if (!Utility.isEmpty(vo.getThumbnailPath())) {
            fileVO.setThumbnailUri(vo.getThumbnailPath());
        }
        fileVO.setPhotographFlag(vo.getPiazhao());
        fileVO.setType("1");
        upDataList.add(fileVO);
        imgList.add(fileVO.getFile() != null ? fileVO.getFile().getPath() : vo.getThumbnailPath());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mLinearLayout_drag.setVisibility(View.GONE);
                break;
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                // First click: enter sort mode, lock adding and deleting, and label cells; second
                // click: submit if enough pictures remain.
                if (next) {
                    tv_title_right.setText("上架");
                    mPhotosSnpl.setImgClassifyVis(true); //图片分类可见
                    mPhotosSnpl.setCloseVis(false); //关闭按钮不可见
                    mPhotosSnpl.setPlusEnable(false); //禁用加号点击事件
                    setImgClassify(); //图片分类
                    next = false;
                } else {
                    if (singleThreadExecutor == null) singleThreadExecutor = Executors.newSingleThreadExecutor();
                    // Checked again here because the count can change after the button was
                    // enabled, e.g. the minimum arriving late from the server.
                    if (upDataList.size() >= minGoodsPicNumber) {
                        loadData();//商品图片排序上架
                    } else {
                        DialogUtils.newCommodityHint(ReleasePrudectActivity.this, "图片不可少于" + minGoodsPicNumber + "张");
                    }
                }
                break;
        }
    }

    /**
     * On message 1, uploads the CommodityFileVO carried in msg.obj with the current token and list
     * size, on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://上传图片
                    CommodityFileVO vo = (CommodityFileVO) msg.obj;
                    Api.UploadQiNiu(ReleasePrudectActivity.this, spaceAddress,
                            vo, token, upDataList.size(), ReleasePrudectActivity.this);
                    break;
            }
        }
    };

    /**
     * Dispatches every HTTP reply by its request id; each branch owns closing the progress dialog
     * for its own request.
     */
    @Override
    public void onSucceed(JSONObject jsonObject, String function) {
        switch (function) {
            case Urls.GOODS_PIC_NUMBER_ID:
                closeProgress();
                JSONObject object1 = jsonObject.optJSONObject("obj");
                // Zero, negative or missing paraValue keeps the default of 5.
                if(object1 != null && object1.optInt("paraValue") > 0){
                    minGoodsPicNumber = object1.optInt("paraValue");
                }
                upDateInfo();
                break;
            case Urls.GET_TOKEN_ID:
                // A null reply with an empty picture list only shows a toast; with pictures
                // present, nothing happens and the progress stays up.
                if (jsonObject != null) {
                    token = jsonObject.optString("token");
                    spaceAddress = jsonObject.optString("spaceUrl");
                    // The grid's data reflects the user's drag order, so its positions become each
                    // model's index.
                    ArrayList<String> list = mPhotosSnpl.getData(); //这个是排过序的
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i); //从0开始排序
                        // Matches on file path for local pictures and URL for remote ones; models
                        // not found keep whatever index they already had.
                        for (CommodityFileVO vo : upDataList) {
                            if ((vo.getFile() != null && vo.getFile().getPath().equals(path)) ||
                                    (!Utility.isEmpty(vo.getUrl()) && vo.getUrl().equals(path))) {//判断是本地图片还是网络图片
                                vo.setIndex(i + "");
                                break;
                            }
                        }
                    }
                    // After this sort upDataList follows the on-screen order, which compressPic
                    // then renumbers 0..n-1 before uploading.
                    Collections.sort(upDataList, new IndexComparator()); //以index排序
                    if (upDataList != null && upDataList.size() > 0) {
                        compressPic();
                    }
                } else if (upDataList.size() == 0) {
                    showToast("请选择图片");
                }
                break;
            case Urls.ALL_GOODS_PIC_ID:
                // Parses the reply into a typed bean; a null bean leaves the screen empty.
                BaseObjectBean<ReplenishGoodsPicEntity> message = (BaseObjectBean<ReplenishGoodsPicEntity>)
                        JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseObjectBean<ReplenishGoodsPicEntity>>() {
                        }.getType());
                if (message != null) {
                    fillView(message.getObj());
                }
                break;
            case Urls.UPLOAD_GOODS_STATUS_ID:
                closeProgress();
                showToast("补充完成");
                // Two events are posted before closing so other screens can refresh.
                EventBusUtil.sendEvent(new Event<>("026"));
                EventBusUtil.sendEvent(new Event<>("025"));
                closeActivity();
                break;
            case Urls.SAVE_GOODS_PIC_COMPILE_ID:
                closeProgress();
                // Success is read from "mag" while the toast text comes from "msg".
                String flag = jsonObject.optString("mag");
                showToast(jsonObject.optString("msg"));
                if (!Utility.isEmpty(flag) && flag.equals(Urls.MAG_SUCCESS)) {
                    closeActivity();
                }
                break;
        }
    }

    /**
     * Sends every picture to Api.UploadQiNiu with the list size; local files are compressed first
     * and uploaded from their compressed copy, remote URLs are passed on as they are.
     */
    public void compressPic() {
        for (int i = 0; i < upDataList.size(); i++) {
            final CommodityFileVO vo = upDataList.get(i);
            // Indices are rewritten from the sorted position, so the submitted order is 0, 1, 2...
            // even if some models were unmatched earlier.
            vo.setIndex(i + "");
            // Api.i is zeroed once, before the first upload of this pass is started.
            if (i == 0) {
                Api.i = 0;
            }
            if (vo.getFile() != null) {
                // Compression runs asynchronously, so local uploads can finish in a different
                // order than list order; the index set above keeps the order.
                Luban.with(this)
                        .load(vo.getFile())                                   //传入要压缩的图片
                        .ignoreBy(60)                                  //忽略不压缩图片的大小
                        .setTargetDir(ImageUtils.photoDic().getPath())
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                vo.setFile(file);
                                Api.UploadQiNiu(ReleasePrudectActivity.this, spaceAddress,
                                        vo, token, upDataList.size(), ReleasePrudectActivity.this);
                                Log.i("TAG", file.length() / 1024 + "KB");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                qiNiuFail();
                            }
                        }).launch();    //启动压缩
            } else {
                // Remote pictures have no File, so they are handed to the upload call without
                // compressing.
                Api.UploadQiNiu(ReleasePrudectActivity.this, spaceAddress,
                        vo, token, upDataList.size(), ReleasePrudectActivity.this);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        showToast("请求失败");
    }

    @Override
    public void onFail() {
        closeProgress();
    }


    @Override
    public void upDataNumber(int size) {
        this.size = size; //更新图片实时数量
        if (size >= minGoodsPicNumber) {
            tv_title_right.setEnabled(true);
        } else {
            tv_title_right.setEnabled(false);
        }
    }

    public ExecutorService singleThreadExecutor;

    /**
     * Posts the goods id and the full model list as JSON; the server receives each model's index,
     * URL and flags in list order.
     */
    private void doQuery() {
        Map<String, String> map = HttpUtils.getMap();
        map.put("goodsId", goodsId + "");
        map.put("listJson", "" + JsonUtilComm.objectToJson(upDataList));
        Map<String, String> mapEncrypt = HttpUtils.getParamsStrOk(map);
        HttpUtils.post(Urls.UPLOAD_GOODS_STATUS, mapEncrypt, Urls.UPLOAD_GOODS_STATUS_ID,
                this, this);
    }

    @Override
    public void qiNiuSuccess(String path) {
        // Each success callback posts the whole list.
        doQuery();
    }

    @Override
    public void qiNiuFail() {
        closeProgress();
        // Upload failure only closes the progress and tells the user; the screen stays in sort
        // mode so the user can try again.
        showToast("图片上传失败");
    }

    /**
     * 调用相册
     */
    private void photo() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("buck_name","所有照片");
        // With 6 pictures already present the chooser may add at most 3 more, keeping the grid at
        // nine.
        intent.putExtra("can_add_image_size", 9 - size);
        // Current models are passed so the chooser can see what is already on the grid.
        intent.putExtra("list", (Serializable) upDataList);
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }
}
