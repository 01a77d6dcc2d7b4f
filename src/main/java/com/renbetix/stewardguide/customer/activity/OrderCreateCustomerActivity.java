/*
 * Collects a customer's name and phone for an order and returns them as a TFocusCustomerVO under
 * the result code Urls.ORDER_ADD_CUSTOMER_RESULT. Typing in either field passes the trimmed text
 * to an OptionSearch configured with a 200 search time, whose keyword comes back through
 * getKeyword and is posted as a customer search. Results refill the shared list and show a
 * dropdown under the last edited field. Picking a customer from the dropdown fills the fields and
 * returns at once, while Done validates the phone and returns either the existing customer or one
 * built from the typed text.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.SearchOrderCustomerAdapter;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.listener.SearchCustomerListener;
import com.renbetix.stewardguide.goods.utils.OptionSearch;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 填写顾客信息
 */
public class OrderCreateCustomerActivity extends BaseActivity implements View.OnClickListener, OptionSearch.IFinishListener, NetWorkListener, SearchCustomerListener {

    private TextView tv_title, tv_title_left, tv_title_right;
    private EditText et_customer_name, et_phone;
    /**
     * Trimmed field text, read only when Done is pressed.
     */
    private String name, phoneNo;
    private OptionSearch optionSearch;
    //下拉列表
    private PopupWindow popupWindow;
    private SearchOrderCustomerAdapter adapter;
    /**
     * Never changed here, so every search requests the first page of 20.
     */
    private int page = 1;
    public List<TFocusCustomerVO> list = new ArrayList<>();
    /**
     * Which field changed last, 1 for name and 2 for phone; createPop uses it to anchor the
     * dropdown under that field.
     */
    private int type = 1;
    /**
     * The value returned: it comes from the Intent, from a dropdown pick, or is built from typed
     * text, and each search result resets it to null.
     */
    private TFocusCustomerVO tFocusCustomerVO;//搜索来的顾客

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create_customer);
        init();
        fillView();
        setListener();
    }

    private void init() {
        tFocusCustomerVO = (TFocusCustomerVO) getIntent().getSerializableExtra("customer");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        et_customer_name = (EditText) findViewById(R.id.et_customer_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_title.setText("填写顾客信息");
        tv_title_right.setText("完成");
        tv_title_left.setText("取消");
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void fillView() {
        if (tFocusCustomerVO != null) {
            et_customer_name.setText(tFocusCustomerVO.getName());
            et_phone.setText(Utility.isNotEmpty(tFocusCustomerVO.getPhoneNo()) ? tFocusCustomerVO.getPhoneNo() : "");
        }
    }

    private void setListener() {
        optionSearch = new OptionSearch(Looper.getMainLooper());
        optionSearch.setSearchTime(200);
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        optionSearch.setListener(this);
        // Any focus change on either field dismisses the dropdown, so it never stays open under
        // the field the user just left.
        et_customer_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        et_customer_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                type = 1;
                // The search flag lets clearFocus call setText without starting a search; this
                // watcher turns it back on after every change, including those setText calls, so
                // later typing searches again.
                if (optionSearch.getIsSearch()) {
                    optionSearch.optionSearch(s.toString().trim());
                }
                optionSearch.isSearch(true);
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the name watcher, this one never turns searching back on, which is why
                // clearFocus sets the phone before the name while searching is off.
                type = 2;
                if (optionSearch.getIsSearch()) {
                    optionSearch.optionSearch(s.toString().trim());
                }

            }
        });
    }


    private void createPop() {
        // The adapter and popup are made once, on the first result, and share list; the width
        // comes from the name field at that moment and is reused when anchoring under the phone
        // field.
        if (popupWindow == null) {
            adapter = new SearchOrderCustomerAdapter(this, list);
            popupWindow = DialogUtils.searchCustomerPop(this,
                    getLayoutInflater(), list, this, adapter);
            popupWindow.setWidth(et_customer_name.getWidth());
        }
        switch (type) {
            case 1:
                popupWindow.showAsDropDown(et_customer_name);
                break;
            case 2:
                popupWindow.showAsDropDown(et_phone);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                name = et_customer_name.getText().toString().trim();
                phoneNo = et_phone.getText().toString().trim();

                // An empty phone passes; only a non-empty one must satisfy StringUtils.isMobileNO.
                if (Utility.isNotEmpty(phoneNo) && !StringUtils.isMobileNO(phoneNo)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                if (popupWindow != null)
                    popupWindow.dismiss();
                // A new customer is built only when there is no customer with an id and at least
                // one field is filled. A customer with an id is returned unchanged, so typed edits
                // are not copied into it, and with both fields empty the current value, possibly
                // null, is returned.
                if ((tFocusCustomerVO == null || Utility.isEmpty(tFocusCustomerVO.getCustomerId()))
                        && (Utility.isNotEmpty(name) || Utility.isNotEmpty(phoneNo))) {
                    tFocusCustomerVO = new TFocusCustomerVO();
                    tFocusCustomerVO.setName(name);
                    tFocusCustomerVO.setPhoneNo(phoneNo);
                }
                setResult();

        }
    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("customer", tFocusCustomerVO);
        // The caller gets Urls.ORDER_ADD_CUSTOMER_RESULT as the result code rather than RESULT_OK
        // and must test for that value.
        setResult(Urls.ORDER_ADD_CUSTOMER_RESULT, intent);
        closeActivity();
    }

    @Override
    public void getKeyword(String keyword) {
        searchCustomer(keyword);
    }

    /**
     * 关键词查询*
     */
    private void searchCustomer(String keyword) {
        // Sends the keyword, page number and a page size of 20 through HttpUtils.getParamsStrOk;
        // the reply reaches onSucceed tagged SEARCH_CUSTOMER_LIST_ID.
        Map<String, String> maps = HttpUtils.getMap();
        maps.put("searchText", keyword);
        maps.put("curPage", "" + page);
        maps.put("pageSize", "20");
        Map<String, String> map = HttpUtils.getParamsStrOk(maps);
        HttpUtils.post(Urls.SEARCH_CUSTOMER_LIST, map, Urls.SEARCH_CUSTOMER_LIST_ID, this, this);
    }


    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();
        obj.optString("mag");
        switch (code) {
            case Urls.SEARCH_CUSTOMER_LIST_ID:
                // Refilled in place because the dropdown adapter holds this same list.
                list.clear();
                JsonParse.getAllCustomer(list, obj, this, null);
                // A new search drops any earlier pick, so Done then builds a fresh customer from
                // the text unless one is picked from this result.
                if (tFocusCustomerVO != null) {
                    tFocusCustomerVO = null;
                }
                createPop();
                // Notifying comes after createPop because the adapter exists only once createPop
                // has run.
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    //顾客成功回调
    @Override
    public void searchCustomerSuccess(TFocusCustomerVO vo) {
        // A pick replaces the current customer, fills both fields and finishes the screen straight
        // away through clearFocus.
        if (vo != null) {
            closeInputMethod();
            tFocusCustomerVO = vo;
            clearFocus();
        }
    }

    private void clearFocus() {
        if (tFocusCustomerVO != null) {
            // Searching is turned off before either setText, and the phone is set first so neither
            // change starts a search; the name watcher then turns it back on.
            optionSearch.isSearch(false);
            et_phone.setText(Utility.isEmpty(tFocusCustomerVO.getPhoneNo())
                    ? "" : tFocusCustomerVO.getPhoneNo());
            et_customer_name.setText(tFocusCustomerVO.getName());
            et_customer_name.clearFocus();
            et_phone.clearFocus();
            setResult();
        }

    }
}
