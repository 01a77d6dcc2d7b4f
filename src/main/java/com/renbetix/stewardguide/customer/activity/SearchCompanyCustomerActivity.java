/*
 * Lets the user type a mobile number, searches company customers for it, and opens
 * SearchCompanyCustomerListActivity with the results. ButterKnife.bind wires the views and routes
 * text changes to onTextChanged and taps to onClick. onTextChanged enables the search button only
 * for input that StringUtils.isMobileNO accepts, and the search tap calls
 * Api.searchCompanyCustomer with searchText and curPage. onSucceed replaces list with the parsed
 * results. It then either shows a toast when the list is empty or posts the search text and list
 * as a sticky "063" event before starting the list screen.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class SearchCompanyCustomerActivity extends BaseActivity implements HttpCallBackListener {

    /**
     * Package-private because SearchCompanyCustomerActivity_ViewBinding assigns these fields
     * directly.
     */
    TextView tv_title, tv_title_left;
    EditText et_search;
    TextView tv_search;
    ScrollView myScrollView;//最外层ScrollView
    RelativeLayout mRelativeLayout_my_customer;//我的顾客

    /**
     * Trimmed text from the last onTextChanged call; it is used as the query and is sent on to the
     * list screen.
     */
    private String searchText;

    private List<CenturieCustomerEntity> list = new ArrayList<>();
    /**
     * Never changed in this class, so every search asks for page 1, and only replies with id 1 are
     * applied.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company_customer);
        // Must run before init, which writes to tv_title bound here.
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        tv_title.setText("查找顾客");
    }

    public void onTextChanged(CharSequence secard) {
        // The button is enabled only when the trimmed text is non-empty and passes isMobileNO;
        // blank or whitespace-only input disables it.
        searchText = secard.toString().trim();
        if (!Utility.isEmpty(searchText)) {
            if (StringUtils.isMobileNO(searchText)) {
                tv_search.setEnabled(true);
            } else {
                tv_search.setEnabled(false);
            }
        } else {
            tv_search.setEnabled(false);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_search:
                // searchText is whatever onTextChanged last stored; only the button's enabled
                // state limits it to a mobile number.
                Api.searchCompanyCustomer(this, this, searchText, curPage);
                break;
            case R.id.mRelativeLayout_my_customer://搜索我的客户
                // Opens the customer search with isSelect false, unlike the true passed from the
                // offline-order chooser.
                Intent intent = new Intent(this, CustomerSearchActivity.class);
                intent.putExtra("regimentStatus", "");
                intent.putExtra("type", "1");
                intent.putExtra("isSelect",false);
                startActivity(intent, this);
                break;
        }
    }

    private void setListener() {
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String requestSerialNo, int id) {
        closeProgress();
        String mag = jsonObject.optString("mag");
        // Only a SEARCH_COMPANY_CUSTOMER_ID reply reaches case 0.
        int status = -1;
        switch (requestSerialNo) {
            /** 模糊搜索公司客户 */
            case Urls.SEARCH_COMPANY_CUSTOMER_ID:
                status = 0;
                break;
        }
        switch (status) {
            case 0:
                if (curPage != id) {
                    break;
                }
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // Cleared only on a successful reply, so each search holds just its own
                    // results, and a failed reply leaves the previous list.
                    list.clear();
                    BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>> baseObjectBean
                            = (BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>) JsonUtilComm.jsonToObject(jsonObject.toString()
                            , new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<CenturieCustomerEntity>>>() {
                            }.getType());
                    if (baseObjectBean != null) {
                        list.addAll(baseObjectBean.getObj().getList());
                        // An empty result stays on this screen with a toast; a non-empty one is
                        // handed over by event rather than by intent extras.
                        if (list.size()==0){
                            showToast("暂未搜索到内容");
                        }else{
                            Intent intent = new Intent(this, SearchCompanyCustomerListActivity.class);
                            Map<String, Object> map = HttpUtils.getNewMap();
                            map.put("searchText", searchText);
                            map.put("list",list);
                            // Posted before startActivity, so the map is waiting when the list
                            // screen starts.
                            EventBusUtil.sendStickyEvent(new Event<Map>("063", map));
                            startActivity(intent, this);
                        }
                    }
                } else {
                    // Error text comes from the msg field, while success is judged by mag.
                    showToast(jsonObject.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void onFail() {
        // Failure and error only close the progress indicator; the button's enabled state is
        // unchanged, so the user can try again.
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
