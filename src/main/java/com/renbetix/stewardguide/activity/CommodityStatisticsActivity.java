/*
 * Shows a ranked list of sold goods for the past week or month, fetched from the getSaleRank
 * endpoint, and opens a detail screen for a tapped entry. onCreate finds the views, starts the
 * first fetch, wires listeners, then binds an adapter to the shared list field. Each fetch
 * response appends parsed GoodsVO rows to that list and notifies the adapter. The week/month radio
 * group changes dateType, clears the list and fetches again. A right-side drawer stays locked
 * closed until the menu icon opens it.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.CommodityStatisticsAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商品统计
 */
public class CommodityStatisticsActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener ,AdapterView.OnItemClickListener{

    /**
     * Public and set in init; onCreate also passes it to initEvents.
     */
    public DrawerLayout mDrawerLayout;
    /**
     * 返回
     */
    private ImageView back;
    /**
     * 菜单
     */
    private ImageView menus;

    /** 周、月 */
    private RadioGroup week_month;

    /** 周 */
    private RadioButton week;
    /** 月 */
    private RadioButton month;
    /** 商品列表 */
    private ListView listview;
    /** 适配器 */
    public CommodityStatisticsAdapter adapter;
    /** 商品集合 */
    public List<GoodsVO> list = new ArrayList<GoodsVO>();

    /** 商品类型 1.单品  2.组合  */
    public String sortRule;

    /** 默认一周       1.周   2.月  */
    private String dateType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_statistics);
        MyApplication.activityTaskManager.putActivity("CommodityStatisticsActivity", this);

        // init must run first because setListener and setAdapter use the views it looks up;
        // commodity only reads fields, so it can start before the adapter exists.
        init();
        commodity();
        setListener();
        setAdapter();
        initEvents(mDrawerLayout);
    }

    private void init(){
        /*
        返回
         */
        back = (ImageView)findViewById(R.id.back);
        /*
        菜单
         */
        menus =(ImageView)findViewById(R.id.menus);

        /*
        周、月
         */
        week_month = (RadioGroup)findViewById(R.id.week_month);

        /*
         周
         */
        week = (RadioButton)findViewById(R.id.week);

        /*
         *月
         */
        month = (RadioButton)findViewById(R.id.month);

        /*
        商品列表
         */
        listview = (ListView)findViewById(R.id.listview);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        // Locked closed, the right drawer cannot be swiped open from the edge; it only opens
        // through the menu icon in onClick.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                , Gravity.RIGHT);
    }

    private void setListener(){
        back.setOnClickListener(this);
        menus.setOnClickListener(this);
        week_month.setOnCheckedChangeListener(this);
        listview.setOnItemClickListener(this);
    }

    private void setAdapter(){
        // The adapter gets the same list object that commodity's success handler appends to and
        // onCheckedChanged clears, so notifyDataSetChanged is all that is needed to refresh the
        // rows.
        adapter = new CommodityStatisticsAdapter(this,list);
        listview.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both branches do the same work and differ only in the dateType code sent to the server:
        // "1" for week, "2" for month. Any other checkedId is ignored.
        if(week.getId()==checkedId){
             dateType = "1";
            // The old rows are removed and the view notified before the new request, because the
            // success handler only appends; without the clear, week and month results would pile
            // up in one list.
            list.clear();
            adapter.notifyDataSetChanged();
            commodity();
        }else if(month.getId()==checkedId){
            dateType = "2";
            list.clear();
            adapter.notifyDataSetChanged();
            commodity();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into list, so list and the adapter's rows must stay in the
        // same order.
        GoodsVO vo = list.get(position);
        if(!Utility.isEmpty(vo.getGoodsType())){
            // goodsType "1" opens the single-item detail and "2" the combination screen; both pass
            // the item id as "commodityId". Any other value, or an empty type, does nothing.
            switch (vo.getGoodsType()){
                case "1":
                    Intent intent = new Intent(this,AloneCommodityDetailActivity.class);
                    intent.putExtra("commodityId", vo.getId());
                    startActivity(intent,this);
                    break;
                case "2":
                    Intent intent2 = new Intent(this,CombinationActivity.class);
                    intent2.putExtra("commodityId",vo.getId());
                    startActivity(intent2,this);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.menus:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                // After the drawer opens it is unlocked, so it can be swiped closed; it stays
                // unlocked from then on.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
        }
    }

    /**
     * 商品统计
     *     参数：
     *          dateType   1.周（默认）   2.月
     *          goodsType  1.单品   2.组合
     */
    public void commodity(){
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        // sortRule is sent as goodsType, and dateType holds the current week or month choice.
        params.put("goodsType",sortRule);
        params.put("dateType",dateType);

        onPost("http://api.shop-backend.example:8889/tFinBillController.do?getSaleRank", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // Only a 200 status with a parsed body is handled; the progress indicator is
                // closed before this check either way.
                if (statusCode == 200 && null != response) {

                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        // A loginStaus of "204" shows the account-removed dialog; handling of the
                        // result field still goes ahead after that.
                        if (loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                    }
                    String result =response.optString("result");
                    if (!Utility.isEmpty(result)) {
                        // result "1" marks success; a missing key gives an empty string from
                        // optString and adds nothing.
                        if (result.equals("1")) {

                            list.addAll(JsonParse.commodityStatistics(response));

                            if (list != null && list.size() > 0) {
                                // The adapter is only notified when the list ends up non-empty
                                // after the append.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                // On any failure the progress indicator closes and a network-error string resource
                // is shown as a toast; the list is left as it was.
                showToast(getResources().getString(R.string.network));
            }
        });

    }
}
