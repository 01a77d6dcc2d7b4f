/*
 * Lets the user create a new store or edit an existing one: when the intent carries a non-empty
 * storeId, the screen loads that store and fills the form; otherwise the form starts empty. The
 * text fields, the region picker, the category screen and the photo grid all write into one
 * CreateStoreVO, while a list of CommodityFileVO entries tracks each photo as either a local file
 * or an already known url. Saving runs as a chain: field checks, a token request, compression and
 * upload of every photo, then a create or edit call, with each network reply routed back through
 * onSucceed by its action id.
 */
package com.renbetix.stewardguide.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.my.entity.CreateStoreVO;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.renbetix.stewardguide.system.utils.Urls;

public class CompileStoreActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, NetWorkListener, OnQiNiuUploadingSuccessListener {
    private EditText et_company_name_content;
    private EditText et_store_address_content;
    private EditText et_store_name;
    private EditText et_store_phone_content;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    private RelativeLayout mRelativeLayout_area;
    private RelativeLayout mRelativeLayout_store_classify;
    /**
     * spaceAddress and token both come from the GET_TOKEN reply and are passed to every photo
     * upload.
     */
    private String spaceAddress;
    private String storeId;
    private String token;
    private TextView tv_store_area_content;
    private TextView tv_store_classify_content;
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_title_right;
    /**
     * One entry per photo in the grid, appended in the same order as the grid data; each holds a
     * local File for a newly picked photo or a url for one loaded from the server, and
     * qiNiuSuccess collects the urls found on these entries.
     */
    private List<CommodityFileVO> list = new ArrayList();
    private List<GoodsClassifyVO> classifyList = new ArrayList();
    private CityPickerView mPicker = new CityPickerView();
    private CreateStoreVO storeVO = new CreateStoreVO();
    /**
     * True in edit mode (storeId given); after the token and upload steps it chooses editStore
     * over createStore.
     */
    private boolean flag = false;
    /**
     * Scratch list of paths handed to the grid's addMoreData; it is cleared before each batch so
     * only the new paths are appended.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Category names joined by "/" and ids joined by ","; both are rebuilt from scratch on each
     * category result.
     */
    private StringBuilder classifyStr = new StringBuilder();
    private StringBuilder classifyIds = new StringBuilder();
    /**
     * Region text shown in the area field; the picker callback clears it and rebuilds it.
     */
    private StringBuilder storeAddress = new StringBuilder();

    @Override // com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout.Delegate
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bGASortableNinePhotoLayout, View view, int i, String str, ArrayList<String> arrayList) {
        this.mPhotosSnpl.removeItem(i);
        List<String> imgs = this.storeVO.getImgs();
        int index = 0;
        // drop the first entry whose local file or url matches the removed path, and its stored url
        while (index < this.list.size()) {
            CommodityFileVO commodityFileVO = this.list.get(index);
            if ((commodityFileVO.getFile() == null || !commodityFileVO.getFile().getPath().equals(str))
                    && (Utility.isEmpty(commodityFileVO.getUrl()) || !commodityFileVO.getUrl().equals(str))) {
                index++;
                continue;
            }
            this.list.remove(index);
            // The size and value checks keep a removed local photo from deleting an unrelated
            // stored url at the same index.
            if (imgs != null && index < imgs.size() && !Utility.isEmpty(imgs.get(index)) && imgs.get(index).equals(str)) {
                imgs.remove(index);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_compile_store);
        init();
        setListener();
        setAdapter();
    }

    private void init() {
        this.storeId = getIntent().getStringExtra("storeId");
        this.mPicker.init(this);
        this.tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        this.tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        this.tv_title = (TextView) findViewById(R.id.tv_title);
        this.et_store_name = (EditText) findViewById(R.id.et_store_name);
        this.tv_store_area_content = (TextView) findViewById(R.id.tv_store_area_content);
        this.mRelativeLayout_area = (RelativeLayout) findViewById(R.id.mRelativeLayout_area);
        this.et_store_address_content = (EditText) findViewById(R.id.et_store_address_content);
        this.et_store_phone_content = (EditText) findViewById(R.id.et_store_phone_content);
        this.tv_store_classify_content = (TextView) findViewById(R.id.tv_store_classify_content);
        this.mRelativeLayout_store_classify = (RelativeLayout) findViewById(R.id.mRelativeLayout_store_classify);
        this.et_company_name_content = (EditText) findViewById(R.id.et_company_name_content);
        this.mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        this.tv_title_right.setText("完成");
        // A non-empty storeId switches to edit mode and fetches the store; the reply reaches
        // onSucceed as STORE_INFO_ID, which calls fillView.
        if (!Utility.isEmpty(this.storeId)) {
            this.flag = true;
            this.tv_title.setText("编辑店铺");
            Api.storeInfo(this, this, this.storeId);
            return;
        }
        this.flag = false;
        this.tv_title.setText("创建店铺");
    }

    /**
     * Copies a fetched store into the form and seeds both the grid and list with its image urls,
     * each entry being url-only with no local file.
     */
    private void fillView() {
        this.et_store_name.setText(this.storeVO.getStoreName());
        this.et_store_name.setSelection(this.storeVO.getStoreName().length());
        // An empty city or area prints as blank; for example, province P with city C and no area
        // gives "P C ".
        this.tv_store_area_content.setText(this.storeAddress.append(this.storeVO.getProvince() + " " + (!Utility.isEmpty(this.storeVO.getCity()) ? this.storeVO.getCity() : "") + " " + (!Utility.isEmpty(this.storeVO.getArea()) ? this.storeVO.getArea() : "")).toString());
        this.et_store_address_content.setText(this.storeVO.getAddress());
        this.et_store_phone_content.setText(this.storeVO.getPhoneNo());
        this.tv_store_classify_content.setText(this.storeVO.getCategoryNames());
        EditText editText = this.et_company_name_content;
        editText.setText(Utility.isEmpty(this.storeVO.getCompanyName()) ? "" : this.storeVO.getCompanyName());
        if (this.storeVO.getImgs() != null) {
            this.imgList.clear();
            for (String str : this.storeVO.getImgs()) {
                CommodityFileVO commodityFileVO = new CommodityFileVO();
                commodityFileVO.setUrl(str);
                this.imgList.add(str);
                this.list.add(commodityFileVO);
            }
            this.mPhotosSnpl.addMoreData(this.imgList);
        }
    }

    private void setListener() {
        this.tv_title_left.setOnClickListener(this);
        this.tv_title_right.setOnClickListener(this);
        this.mRelativeLayout_store_classify.setOnClickListener(this);
        this.mRelativeLayout_area.setOnClickListener(this);
        this.mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override // com.lljjcoder.Interface.OnCityItemClickListener
            public void onCancel() {
            }

            @Override // com.lljjcoder.Interface.OnCityItemClickListener
            public void onSelected(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                CompileStoreActivity.this.storeAddress.delete(0, CompileStoreActivity.this.storeAddress.length());
                if (provinceBean != null) {
                    CompileStoreActivity.this.storeAddress.append(provinceBean.getName().trim());
                    CompileStoreActivity.this.storeVO.setProvince(provinceBean.getName().trim());
                }
                if (cityBean != null) {
                    if (!provinceBean.getName().trim().equals(cityBean.getName())) {
                        CompileStoreActivity.this.storeAddress.append(" " + cityBean.getName().trim());
                        CompileStoreActivity.this.storeVO.setCity(cityBean.getName().trim());
                    } else {
                        CompileStoreActivity.this.storeVO.setCity("");
                    }
                }
                if (districtBean != null) {
                    CompileStoreActivity.this.storeAddress.append(" " + districtBean.getName().trim());
                    CompileStoreActivity.this.storeVO.setArea(districtBean.getName().trim());
                } else {
                    // A missing district clears any area left over from an earlier pick.
                    CompileStoreActivity.this.storeVO.setArea("");
                }
                CompileStoreActivity.this.tv_store_area_content.setText(CompileStoreActivity.this.storeAddress.toString().trim());
            }
        });
    }

    private void setAdapter() {
        // Sets up the region wheel's titles, colours, five visible rows, cyclic wheels and default
        // selection, then makes this activity the grid delegate so add, tap and delete events
        // reach the callbacks in this class.
        this.mPicker.setConfig(new CityConfig.Builder().title("选择所在地区").titleTextSize(17).titleTextColor("#000000").titleBackgroundColor("#ffffff").confirTextColor("#2396ff").confirmText("确认").confirmTextSize(15).cancelTextColor("#000000").cancelText("取消").cancelTextSize(16).showBackground(true).visibleItemsCount(5).province("北京市").city("北京市").district("东城区").provinceCyclic(true).cityCyclic(true).districtCyclic(true).drawShadows(true).setLineColor("#dedede").setLineHeigh(1).setShowGAT(true).build());
        this.mPhotosSnpl.setDelegate(this);
    }

    @Override // com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout.Delegate
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bGASortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        photo();
    }

    @Override // com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout.Delegate
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bGASortableNinePhotoLayout, View view, int i, String str, ArrayList<String> arrayList) {
        // Opens the full-screen viewer on all current grid paths, starting at the tapped position.
        String[] strArr = this.mPhotosSnpl.getData().toArray(new String[0]);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("array", strArr);
        intent.putExtra("position", i);
        startActivity(intent, this);
    }

    private void photo() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("buck_name", "所有照片");
        // Caps the total at five photos; for example, with 3 entries already in list the chooser
        // may add 2. The current list is passed along as well.
        intent.putExtra("can_add_image_size", 5 - this.list.size());
        intent.putExtra("list", (Serializable) this.list);
        startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mRelativeLayout_area) {
            this.mPicker.showCityPicker();
        } else if (id == R.id.mRelativeLayout_store_classify) {
            // Sends the current category names along; the chosen categories come back in
            // onActivityResult under result code 2027.
            Intent intent = new Intent(this, StoreClassifyActivity.class);
            CreateStoreVO createStoreVO = this.storeVO;
            if (createStoreVO != null) {
                intent.putExtra("categoryNames", createStoreVO.getCategoryNames());
            }
            startActivityForResult(intent, 1027);
        } else if (id == R.id.tv_title_left) {
            closeActivity();
        } else if (id == R.id.tv_title_right) {
            checkStoreParams();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 != Urls.REQUEST_CODE_PHOTO_RESULT) {
            if (i2 == 2027 && intent != null) {
                this.classifyList.clear();
                this.classifyList.addAll((List) intent.getSerializableExtra("list"));
                List<GoodsClassifyVO> list = this.classifyList;
                // An empty category result leaves the previous names, ids and label unchanged.
                if (list != null && list.size() > 0) {
                    this.classifyStr.delete(0, this.classifyStr.length());
                    this.classifyIds.delete(0, this.classifyIds.length());
                    // Each name and id gets a leading separator, and the first separator is
                    // dropped below; for example, categories A (id 3) and B (id 7) give "A/B" and
                    // "3,7".
                    for (GoodsClassifyVO goodsClassifyVO : this.classifyList) {
                        this.classifyStr.append("/" + goodsClassifyVO.getName());
                        this.classifyIds.append("," + goodsClassifyVO.getId());
                    }
                    if (this.classifyStr.length() > 0) {
                        this.classifyStr.deleteCharAt(0);
                    }
                    if (this.classifyIds.length() > 0) {
                        this.classifyIds.deleteCharAt(0);
                    }
                    this.storeVO.setCategoryIds(this.classifyIds.toString());
                    this.storeVO.setCategoryNames(this.classifyStr.toString());
                    this.tv_store_classify_content.setText(this.classifyStr.toString());
                }
            }
        } else if (intent != null) {
            List list2 = (List) intent.getSerializableExtra("list");
            if (list2 != null && list2.size() > 0) {
                // addList appends to list and refills imgList with only the new paths, which the
                // grid then appends, so the two stay in the same order.
                addList(list2);
                this.mPhotosSnpl.addMoreData(this.imgList);
            }
        }
    }

    /**
     * Wraps each picked image's source path as a file-only CommodityFileVO; compressPic compresses
     * and uploads it when the store is saved.
     */
    private void addList(List<ImageVO> list) {
        this.imgList.clear();
        if (list != null && list.size() > 0) {
            for (ImageVO imageVO : list) {
                CommodityFileVO commodityFileVO = new CommodityFileVO();
                commodityFileVO.setFile(new File(imageVO.getSourcePath()));
                this.imgList.add(imageVO.getSourcePath());
                this.list.add(commodityFileVO);
            }
        }
    }

    /**
     * Copies the text fields into storeVO, then stops at the first failed check with a toast. Only
     * when the name, area label, address and a valid phone number are all present does it request
     * an upload token, and the save continues in onSucceed; the company name is optional.
     */
    private void checkStoreParams() {
        this.storeVO.setStoreName(this.et_store_name.getText().toString().trim());
        this.storeVO.setAddress(this.et_store_address_content.getText().toString().trim());
        this.storeVO.setPhoneNo(this.et_store_phone_content.getText().toString().trim());
        this.storeVO.setCompanyName(this.et_company_name_content.getText().toString().trim());
        if (Utility.isEmpty(this.storeVO.getStoreName())) {
            showToast("请输入店铺名称");
        } else if (Utility.isEmpty(this.tv_store_area_content.getText().toString().trim())) {
            showToast("请选择所在地区");
        } else if (Utility.isEmpty(this.storeVO.getAddress())) {
            showToast("请输入门店地址");
        } else if (Utility.isEmpty(this.storeVO.getPhoneNo())) {
            showToast("请输入店铺电话");
        } else if (!StringUtils.isPhoneNumberValid(this.storeVO.getPhoneNo())) {
            showToast("店铺电话格式不正确");
        } else {
            Api.getToken(this, this);
        }
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onSucceed(JSONObject jSONObject, String action) {
        int c;
        closeProgress();
        String mag = jSONObject.optString("mag");
        switch (action) {
            case Urls.GET_TOKEN_ID:
                c = 0;
                break;
            case Urls.CREATE_STORE_ID:
                c = 1;
                break;
            case Urls.STORE_INFO_ID:
                c = 3;
                break;
            case Urls.EDIT_STORE_ID:
                c = 2;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                // Token reply: when any photos exist, compressPic uploads them first and
                // qiNiuSuccess later sends the create or edit call; with no photos, the store call
                // is made at once.
                this.token = jSONObject.optString("token");
                this.spaceAddress = jSONObject.optString("spaceUrl");
                if (this.list.size() > 0) {
                    compressPic();
                    return;
                } else if (this.flag) {
                    Api.editStore(this, this, this.storeVO, this.storeId);
                    return;
                } else {
                    Api.createStore(this, this, this.storeVO);
                    return;
                }
            case 1:
                // On create success, the new storeId and an is_json value of "N" are saved to
                // preferences before MainActivity opens; a reply without the success marker does
                // nothing here.
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("开店成功");
                    PreferenceUtils.setPrefString(this, "is_json", "N");
                    PreferenceUtils.setPrefString(this, "store_id", jSONObject.optString("storeId"));
                    startActivity(new Intent(this, MainActivity.class), this);
                    return;
                }
                return;
            case 2:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("编辑完成");
                    closeActivity();
                    return;
                }
                return;
            case 3:
                // The parsed store replaces storeVO entirely, so later edits and the save work on
                // the server's copy; a null parse leaves the form as it was.
                CreateStoreVO storeInfo = JsonParse.storeInfo(jSONObject);
                if (storeInfo != null) {
                    this.storeVO = storeInfo;
                    fillView();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onFail() {
        closeProgress();
    }

    @Override // com.renbetix.stewardguide.listener.NetWorkListener
    public void onError(Exception exc) {
        closeProgress();
    }

    /**
     * Starts one upload per list entry, passing the list size as the total, and labels each entry
     * with its position as a string (the third entry gets "2"). Entries with no local file, or
     * that already hold a url, are uploaded as they are; the rest are first compressed by Luban
     * into the photo folder, and the result replaces the entry's file before upload.
     */
    private void compressPic() {
        for (int i = 0; i < this.list.size(); i++) {
            final CommodityFileVO commodityFileVO = this.list.get(i);
            commodityFileVO.setIndex("" + i);
            if (i == 0) {
                // Runs only for the first entry, so it is set once per call.
                Api.i = 0;
            }
            if (commodityFileVO.getFile() == null || !Utility.isEmpty(commodityFileVO.getUrl())) {
                Api.UploadQiNiu(this, this.spaceAddress, commodityFileVO, this.token, this.list.size(), this);
            } else {
                // ignoreBy(60) lets Luban skip compressing files below that size threshold.
                Luban.with(this).load(commodityFileVO.getFile()).ignoreBy(60).setTargetDir(ImageUtils.photoDic().getPath()).setCompressListener(new OnCompressListener() {
                    @Override // top.zibin.luban.OnCompressListener
                    public void onError(Throwable th) {
                        // A compression error is handled like an upload failure: the progress
                        // indicator closes and a toast is shown.
                        CompileStoreActivity.this.qiNiuFail();
                    }

                    @Override // top.zibin.luban.OnCompressListener
                    public void onStart() {
                    }

                    @Override // top.zibin.luban.OnCompressListener
                    public void onSuccess(File file) {
                        commodityFileVO.setFile(file);
                        Api.UploadQiNiu(CompileStoreActivity.this, CompileStoreActivity.this.spaceAddress, commodityFileVO, CompileStoreActivity.this.token, CompileStoreActivity.this.list.size(), CompileStoreActivity.this);
                    }
                }).launch();
            }
        }
    }

    @Override // com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener
    public void qiNiuSuccess(String str) {
        this.storeVO.getImgs().clear();
        for (CommodityFileVO commodityFileVO : this.list) {
            if (!Utility.isEmpty(commodityFileVO.getUrl())) {
                this.storeVO.getImgs().add(commodityFileVO.getUrl());
            }
        }
        if (this.flag) {
            Api.editStore(this, this, this.storeVO, this.storeId);
        } else {
            Api.createStore(this, this, this.storeVO);
        }
    }

    @Override // com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener
    public void qiNiuFail() {
        closeProgress();
        showToast("图片上传失败");
    }
}
