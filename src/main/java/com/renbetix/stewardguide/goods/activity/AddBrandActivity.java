/*
 * Screen that creates a brand, or edits and deletes one when a BrandListVO arrives in the
 * "brandVO" intent extra. Saving first checks the name. Without a picked picture it calls
 * Api.createBrand at once. With a picked picture it fetches an upload token, compresses the
 * picture with Luban, uploads it, and calls createBrand from qiNiuSuccess with the returned URL.
 * Server replies arrive in onSucceed, keyed by action. A create, update or delete whose "mag"
 * equals Urls.MAG_SUCCESS closes the screen.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.NewBaseActivity;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 类目或品牌管理页面中新增品牌页面
 */

public class AddBrandActivity extends NewBaseActivity implements View.OnClickListener,NetWorkListener,OnQiNiuUploadingSuccessListener {

    private TextView tv_title_right;
    private TextView tv_title_left;
    private ImageView iv_brand_pic;
    private EditText et_brand_name,et_brand_publicity,et_brand_info;
    private TextView tv_delete_brand,tv_title;

    /**
     * Brand being edited; null means a new brand, and an empty id is then sent to the server.
     */
    private BrandListVO brandVO;
    /**
     * Picture picked in ImageChooseActivity; when set, saving goes through the token, compress and
     * upload steps instead of reusing the existing picture URL.
     */
    private File brandFilePic;
    /**
     * Upload token and space URL from the GET_TOKEN_ID reply, read later by compressPic for the
     * upload call.
     */
    private String spaceAddress,token;
    /**
     * Trimmed form values captured by submit, so qiNiuSuccess can still send them after the
     * asynchronous upload finishes.
     */
    private String brandName,brandAdvert,brandSummary;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand);

        // init must run first: it reads the brandVO extra and binds the views that fillView and
        // setListener use.
        init();
        fillView();
        setListener();

    }

    @Override
    public void init() {
        brandVO = (BrandListVO) getIntent().getSerializableExtra("brandVO");
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        et_brand_name = (EditText) findViewById(R.id.et_brand_name);
        et_brand_publicity = (EditText) findViewById(R.id.et_brand_publicity);
        et_brand_info = (EditText) findViewById(R.id.et_brand_info);
        iv_brand_pic = (ImageView) findViewById(R.id.iv_brand_pic);
        tv_delete_brand = (TextView) findViewById(R.id.tv_delete_brand);
    }

    @Override
    public void fillView() {
        tv_title_right.setText("完成");
        if (brandVO != null){
            if (!Utility.isEmpty(brandVO.getBrandName()))
            {
                et_brand_name.setText(""+brandVO.getBrandName());
                // Places the cursor after the prefilled text; the same is done for the other two
                // fields.
                et_brand_name.setSelection(brandVO.getBrandName().length());
            }

            if (!Utility.isEmpty(brandVO.getBrandAdvert()))
            {
                et_brand_publicity.setText(""+brandVO.getBrandAdvert());
                et_brand_publicity.setSelection(brandVO.getBrandAdvert().length());
            }

            if (!Utility.isEmpty(brandVO.getBrandSummary()))
            {
                et_brand_info.setText(""+brandVO.getBrandSummary());
                et_brand_info.setSelection(brandVO.getBrandSummary().length());
            }

            ImageUtils.setImageUrl(brandVO.getBrandPic(),iv_brand_pic,R.mipmap.default_small);

            // Edit mode: the title changes and the delete button is made visible.
            tv_title.setText("编辑品牌");
            tv_delete_brand.setVisibility(View.VISIBLE);

        }else {
            tv_title.setText("新增品牌");
        }
    }

    @Override
    public void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        iv_brand_pic.setOnClickListener(this);
        tv_delete_brand.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_title_right:
                submit();
                break;

            case R.id.iv_brand_pic:
                Intent intent = new Intent(this, ImageChooseActivity.class);
                // Asks the picker for at most one image; the choice comes back in
                // onActivityResult.
                intent.putExtra("buck_name", "所有照片");
                intent.putExtra("can_add_image_size", 1);
                startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
                break;

            case R.id.tv_delete_brand:
                // Deletes by id; with no brandVO an empty id is passed, and the reply is handled
                // under DELETE_GOODS_BRAND_ID.
                Api.deleteBrand(this,this,brandVO !=null ? brandVO.getBrandId() : "");
                break;

        }
    }


    private void submit() {

        brandName = et_brand_name.getText().toString().trim();
        brandAdvert = et_brand_publicity.getText().toString().trim();
        brandSummary = et_brand_info.getText().toString().trim();

        // There are three paths. An empty name stops with a toast. A picked picture starts the
        // token, compress and upload chain. Otherwise the brand is saved now, keeping the existing
        // picture URL when editing or sending an empty one.
        if (Utility.isEmpty(brandName)){
            showToast("品牌名称不能为空");
        }else if (!Utility.isEmpty(brandFilePic)){
            Api.getToken(this,this);
        }else {
            Api.createBrand(this,this,brandVO != null ? brandVO.getBrandId() : "",brandName,(brandVO != null && !Utility.isEmpty(brandVO.getBrandPic())) ? brandVO.getBrandPic() : "",brandAdvert,brandSummary);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode rather than requestCode, so any result returned with
        // REQUEST_CODE_PHOTO_RESULT and data is treated as a picked picture.
        if (resultCode == Urls.REQUEST_CODE_PHOTO_RESULT && data != null) {

            List<ImageVO> list = (List<ImageVO>) data.getSerializableExtra("list");

            if (list != null && list.size() > 0) {
                // Only the first image is used; an empty list keeps any earlier pick, which is
                // then shown again below.
                brandFilePic = new File(list.get(0).getSourcePath());
            }
            ImageUtils.setImageFile(brandFilePic,iv_brand_pic,R.mipmap.default_small);
        }
    }


    @Override
    public void onSucceed(JSONObject jsonObject, String action) {
        closeProgress();
        // Status is read from the "mag" key and compared with Urls.MAG_SUCCESS in the create,
        // update and delete branches; any other value leaves the screen open with no message.
        String msg = jsonObject.optString("mag");
        switch (action){
            // 获取图片上传token
            case Urls.GET_TOKEN_ID:
                // Second step of the picture path: store the credentials, then compress and
                // upload.
                token = jsonObject.optString("token");
                spaceAddress = jsonObject.optString("spaceUrl");
                compressPic();
                break;

            // 新增品牌
            case Urls.CREATE_GOODS_BRAND_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("添加成功");
                    closeActivity();
                }
                break;

            // 更新品牌
            case Urls.UPDATE_GOODS_BRAND_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("更新成功");
                    closeActivity();
                }
                break;

            // 删除品牌
            case Urls.DELETE_GOODS_BRAND_ID:
                if (!Utility.isEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)){
                    showToast("删除成功");
                    closeActivity();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failed requests only hide the progress; the form keeps its contents so the user can
        // retry.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }


    private void compressPic() {
        // With no picture set nothing happens, so the chain ends here without a request.
        if (brandFilePic != null) {
            // Luban compresses in the background and reports through the listener; files under the
            // ignoreBy threshold of 60 (KB in Luban) skip compression.
            Luban.with(this)
                    .load(brandFilePic)
                    .ignoreBy(60)// 不压缩的大小
                    .setTargetDir(ImageUtils.photoDic().getPath())// 缓存压缩图片路径
                    .setCompressListener(new OnCompressListener() { // 设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Uploads brandFilePic with the stored token and space URL; the
                            // outcome returns through qiNiuSuccess or qiNiuFail.
                            Api.UploadBrandPic(spaceAddress, brandFilePic, token, AddBrandActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is reported the same way as an upload failure.
                            qiNiuFail();
                        }
                    }).launch(); // 启动压缩

        }
    }

    @Override
    public void qiNiuSuccess(String url) {
        // An empty URL ends the chain silently; otherwise the brand is saved with the uploaded URL
        // and the form values captured in submit.
        if (!Utility.isEmpty(url)){
            Api.createBrand(this,this, brandVO !=null ? brandVO.getBrandId() : "",brandName,url,brandAdvert,brandSummary);
        }
    }

    @Override
    public void qiNiuFail() {
        closeProgress();
        showToast("图片上传失败");
    }

}
