/*
 * Collects a recipient's name, phone, region, detail address and postcode, starting blank or
 * prefilled from an OrderInfoVO or TAddressEntity passed in the intent. The region is picked on
 * three linked wheels: the province wheel rebuilds the city wheel (updateCities), which rebuilds
 * the district wheel (updateAreas). The live wheel selection is kept in mCurrentProviceName,
 * mCurrentCityName and mCurrentDistrictName, while provinceId, cityId and area hold the last
 * confirmed region. Confirm runs getParameter, which validates the fields, picks the update or
 * save URL and posts through addSaveAddress. On a result of "1", entity() returns the entered
 * address to the caller as the activity result.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.wheelview.ArrayWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelChangedListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 添加收货地址 / 编辑收货地址
 */
public class CompileOrAddAddressActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener{

    /**确定按钮*/
    private Button affirm;
    /**
     * Set in onCreate before init runs, because getDataPick inflates the picker with it.
     */
    private LayoutInflater inflater;

    private ClearEditText et_recipient;/*收件人*/
    private ClearEditText et_phone;/*联系方式*/
    private ClearEditText et_getUserArea;/*所在区域*/
    private ClearEditText et_detail_address;/*详细地址*/
    private ClearEditText et_post;/*邮政编码*/

    /**
     * 返回
     */
    private ImageView back;

    /**标题*/
    private TextView title;

    /**选择地区  市*/
    private WheelView month;

    /**选择地区  省*/
    private WheelView year;

    /**选择地区  区*/
    private WheelView day;

    /**不显示*/
    private WheelView min;

    /**不显示*/
    private WheelView sec;

    /**
     * Root of the inflated region picker, assigned by getDataPick.
     */
    View view;

    /**地区选择器容器*/
    private LinearLayout mLinearLayout;

    /** 所在地区一项的点击事件*/
    private RelativeLayout ll03;

    private String name;/*收件姓名*/
    private String phoneNo;/*手机号*/
    private String addressDetail;/*详细地址 */
    private String post;/*邮编*/

    /**
     * Last confirmed region strings; the picker's cancel button copies them back into the live
     * selection.
     */
    private String provinceId;
    private String cityId;
    private String area;

    /**
     * 修改订单
     */
    private OrderInfoVO bean;

    /**
     * 地址集合中传过来的
     */
    private TAddressEntity entity;

    /**
     * 是否已选择所在地区
     */
    private boolean isAddress = false;

    /** 添加与编辑访问不同url */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_or_add_address_old);
        MyApplication.activityTaskManager.putActivity("CompileOrAddAddressActivity", this);

        // Must come before init(), since init calls getDataPick, which uses this inflater.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initProvinceDatas();
        init();
        setListener();
    }

    private void init(){

        // Either extra may be absent, and both null means add mode. If both are present, the order
        // branch wins for filling the form, but addSaveAddress still sends both ids.
        bean = (OrderInfoVO)getIntent().getSerializableExtra("OrderInfoVO");

        entity = (TAddressEntity)getIntent().getSerializableExtra("entity");

        affirm = (Button)findViewById(R.id.affirm);

        et_recipient = (ClearEditText)findViewById(R.id.et_recipient);
        et_phone = (ClearEditText)findViewById(R.id.et_phone);
        et_getUserArea = (ClearEditText)findViewById(R.id.et_getUserArea);
        et_detail_address = (ClearEditText)findViewById(R.id.et_detail_address);
        et_post = (ClearEditText)findViewById(R.id.et_post);
        ll03 = (RelativeLayout)findViewById(R.id.ll03);
        // Not focusable, so a tap reaches onClick and opens the wheel picker instead of the
        // keyboard.
        et_getUserArea.setFocusable(false);

        /*
        返回
         */
        back = (ImageView)findViewById(R.id.back);


        /*
        标题
         */
        title = (TextView)findViewById(R.id.title);
        title.setText("添加收货地址");



        /*
        地区下拉选择器
         */
        mLinearLayout = (LinearLayout)findViewById(R.id.mLinearLayout);
        // The picker is built once and stays hidden until the region row or field is tapped.
        mLinearLayout.addView(getDataPick());
        mLinearLayout.setVisibility(View.GONE);

        if(bean != null){/*编辑收货地址*/
            title.setText("编辑收货地址");

            fillView1();
        }else if(entity!= null){
            title.setText("编辑收货地址");

            /**
             * 编辑收货地址
             */
            fillView(entity);
        }
    }

    /**
     * Prefills the form from the order's receiver data.
     */
    private void fillView1(){

        et_recipient.setText(bean.getReciverName());
        et_phone.setText(bean.getReciverPhone());
        provinceId = bean.getReciverProvince();
        cityId = bean.getReciverCity();
        area = bean.getReciverRegion();
        et_getUserArea.setText(provinceId + "/" + cityId + "/" + area);
        // A prefilled region counts as chosen, so validation passes without opening the picker.
        isAddress = true;
        et_post.setText(bean.getPostCode());
        et_detail_address.setText(bean.getReciverDetailInfo());
        // Seeds the live selection, so saving without touching the picker sends the stored region.
        mCurrentProviceName = provinceId;
        mCurrentCityName = cityId;
        mCurrentDistrictName =area;

    }

    private void fillView(TAddressEntity entity){
        /**收件人*/
        et_recipient.setText(entity.getName());
        /**手机号*/
        et_phone.setText(entity.getPhoneNo());

        provinceId = entity.getProvinceId();
        cityId = entity.getCityId();
        area = entity.getArea();

        /**所在区域*/
        et_getUserArea.setText(provinceId +"/"+ cityId + "/" + area);
        isAddress = true;

        /**邮编*/
        et_post.setText(entity.getPost());

        /**详细地址*/
        et_detail_address.setText(entity.getAddress());
        // Seeds the live selection from the entity, the same way fillView1 does for an order.
        mCurrentProviceName = provinceId;
        mCurrentCityName = cityId;
        mCurrentDistrictName =area;
    }

    private void setListener(){
        affirm.setOnClickListener(this);
        et_getUserArea.setOnClickListener(this);
        ll03.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        switch (v.getId()){
            // Falls through, so tapping the row acts the same as tapping the region field.
            case R.id.ll03:

            case R.id.et_getUserArea:/*在此滚轮显示省*/

                // Rebuilds the wheel adapters, which moves the live selection to the first city
                // and district of the current province item. The save button stays hidden while
                // the picker is open.
                setUpData();
                affirm.setVisibility(View.GONE);/*隐藏确认按钮*/
                mLinearLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.affirm:/*添加地址*/

                getParameter();

                break;
            case R.id.back:/*返回*/
                closeActivity();
                break;
        }
    }

    /**
     * 获取设置地址中的参数
     *
     * */
    private void getParameter(){


        // Values are trimmed, so input made only of spaces counts as empty.
        name = et_recipient.getText().toString().trim();
        phoneNo = et_phone.getText().toString().trim();
        addressDetail = et_detail_address.getText().toString().trim();
        post = et_post.getText().toString().trim();

        // Checks run in this order, and only the first failure shows a toast. Emoji are checked in
        // the address and name only, and the phone and postcode only for emptiness.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收件人");
        } else if (TextUtils.isEmpty(phoneNo)) {
            showToast("请输入联系方式");
        } else if (!isAddress) {
            showToast("请输入所在地区");
        } else if (TextUtils.isEmpty(addressDetail)) {
            showToast("请输入详细地址");
        } else if(StringUtils.containsEmoji(addressDetail) || StringUtils.containsEmoji(name)){
            showToast("文字不能存在表情");
        }else if (TextUtils.isEmpty(post)) {
            showToast("请输入邮政编码");
        } else {

            // Whether a list address was passed in picks the update URL; otherwise the save URL is
            // used, including when editing from an order.
            if(!Utility.isEmpty(entity)) {
                url = "http://api.shop-backend.example:8889/tAddressController.do?updateAddress";
                addSaveAddress();
            }else{
                url = "http://api.shop-backend.example:8889/tAddressController.do?saveOrderAddress";
                addSaveAddress();
            }

        }
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // The province wheel cascades to cities and the city wheel to districts, while the
        // district wheel only updates the district name and its postcode.
        if (wheelView == year) {
            updateCities();
        } else if (wheelView == month) {
            updateAreas();
        } else if (wheelView == day) {
            // The name is looked up in the current city's array by the new index. For example,
            // newValue 2 on [X, Y, Z] gives Z. With no array for the city, the name becomes an
            // empty string.
            String[] areas = mDistrictDatasMap.get(mCurrentCityName);
            mCurrentDistrictName = areas != null ? areas[newValue] : "";
            // Postcode is looked up by district name, so it comes from the district map's key.
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    /**
     * 添加、编辑地址
     *    参数：
     *         id       收货地址ID（编辑已有地址时）
     *         orderId  订单ID（修改订单时）
     *         phoneNo  收货联系方式
     *         provinceId  省
     *         cityId  市
     *         area  区（县）
     *         address  详细地址
     *         post  邮编
     *         name  收件人姓名
     *
     */
    private void addSaveAddress(){
        // Both callbacks below close this progress indicator.
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);

        // orderId is sent only when editing from an order, and id only when editing a saved
        // address.
        if(bean !=null){/**订单ID*/
            params.put("orderId",bean.getId());
        }
        if(entity !=null){/**收货地址ID*/
            params.put("id",entity.getId());
        }
        params.put("name",name);
        params.put("phoneNo",phoneNo);
        // Region values come from the live selection. After a cancel or a prefill, these equal the
        // confirmed values.
        params.put("provinceId",mCurrentProviceName);
        params.put("cityId",mCurrentCityName);
        params.put("area",mCurrentDistrictName);
        params.put("address",addressDetail);
        params.put("post",post);

        onPost(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // Only a 200 response with a body is handled. A loginStaus of "204" opens the
                // account-removed dialog, and the result check still runs afterwards.
                if (statusCode == 200 && null != response) {

                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    String result = response.optString("result");

                    // Any other result leaves the screen open and shows no message.
                    if (result.equals("1")) {
                        showToast("保存成功");

                        entity();

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                // The network error text comes from the string resource.
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * 收货人信息
     */
    private void entity(){
        // The new entity carries no id and holds only the values that were just submitted.
        TAddressEntity entity = new TAddressEntity();
        entity.setName(name);
        entity.setPhoneNo(phoneNo);
        entity.setProvinceId(mCurrentProviceName);
        entity.setCityId(mCurrentCityName);
        entity.setArea(mCurrentDistrictName);
        entity.setAddress(addressDetail);
        entity.setPost(post);

        Intent intent = new Intent();
        intent.putExtra("address", entity);
        // The caller receives the entity under the key "address" with this result code, and then
        // the screen closes.
        setResult(Urls.ORDER_ADD_ADDRESS_RESULT, intent);
        closeActivity();
    }


    //地区选择器
    private View getDataPick() {
        // Inflated with no parent because init adds the view to mLinearLayout itself.
        view = inflater.inflate(R.layout.wheel_date_picker_old, null);
        /*取消*/
        TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        /*确定*/
        TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
        /*
         * 地区选择  省
         */
        year = (WheelView) view.findViewById(R.id.year);
        // 市
        month = (WheelView) view.findViewById(R.id.month);
        // 区
        day = (WheelView) view.findViewById(R.id.day);
        /**
         * 分，秒不显示
         */
        min = (WheelView) view.findViewById(R.id.min);
        sec = (WheelView) view.findViewById(R.id.sec);

        // Only the province, city and district wheels are shown.
        min.setVisibility(View.GONE);
        sec.setVisibility(View.GONE);


        /*
        * 设置可见条目数量
        */
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        min.setVisibleItems(7);
        sec.setVisibleItems(7);



         /*
        * 取消
        * */
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel throws away the browsed selection by restoring the confirmed region.
                // isAddress is left as it was.
                affirm.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.GONE);
                mCurrentProviceName = provinceId;
                mCurrentCityName = cityId;
                mCurrentDistrictName = area;
            }
        });

        /*
        * 确认
        * */
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                affirm.setVisibility(View.VISIBLE);

                // Shows the region as "province/city/district" and makes the live selection the
                // confirmed one.
                et_getUserArea.setText(mCurrentProviceName + "/" + mCurrentCityName + "/" + mCurrentDistrictName);
                provinceId = mCurrentProviceName;
                cityId = mCurrentCityName;
                area = mCurrentDistrictName;
                // From now on getParameter accepts the region.
                isAddress = true;
                mLinearLayout.setVisibility(View.GONE);
            }
        });

        return view;
    }

    private void setUpData() {

        // The province wheel wraps around and reports changes to onChanged.
        year.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        year.setCyclic(true);
        year.addChangingListener(this);
        updateCities();
        updateAreas();
    }

    private void updateCities() {
        // The province is taken from the wheel's current index into mProvinceDatas.
        int pCurrent = year.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            // A province with no cities gets one empty entry, so the wheel and cities[0] stay
            // valid.
            cities = new String[]{""};
        }

        month.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));

         /*
        * 多于一项时循环滚动
        */
        if (cities.length > 1) {
            // A wheel with a single entry does not wrap.
            month.setCyclic(true);
        } else {
            month.setCyclic(false);
        }
        month.addChangingListener(this);

        // Resets to the first city. For example, a province with cities [A, B] makes A the current
        // city.
        month.setCurrentItem(0);
        /*
        * 设置第一个item为当前item
         */
        mCurrentCityName = cities[0];


        // The district wheel must then follow the new city.
        updateAreas();
    }

    private void updateAreas() {
        int pCurrent = month.getCurrentItem();

        // The city is read again from the current province, using the city wheel's index.
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities != null && pCurrent <= cities.length) {
            mCurrentCityName = cities[pCurrent];
        }
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            // A city with no districts gets one empty entry, so areas[0] is always valid.
            areas = new String[]{""};
        }
        day.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));

        day.setCyclic(true);
        day.addChangingListener(this);
        // Resets to the first district, matching mCurrentDistrictName just below.
        day.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
    }
}
