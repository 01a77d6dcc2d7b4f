/*
 * Shows a combination product's member goods in an expandable list and lets the user pick a
 * specification for one member before sending the edited combination back to the caller. A call to
 * getOrderCommodity for a member fetches that goods' specification options and inventory, keys the
 * inventory by specification group and opens a selection dialog through StandardUtils.attribute.
 * Taps in the dialog's flow layouts go through setClick and changeTextView, which record choices
 * in sMap, let CalculateUtils work out which other options stay available, and rebuild the joined
 * text in pinJieText. Once every specification header has a value, queryCommoditySum looks up
 * stock and specId, and onAffirm copies them onto the member. The confirm button returns entity
 * with the received position.
 */
package com.renbetix.stewardguide.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.adapter.CombinationCompileAdapter;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.InventoryMapVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.listener.NotifyDataSetChanged;
import com.renbetix.stewardguide.listener.OnAffirmListener;
import com.renbetix.stewardguide.listener.OnFlowLayoutClickListener;
import com.renbetix.stewardguide.utils.CalculateUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.StandardUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 组合商品编辑
 */
public class CombinationCompileActivity extends BaseActivity implements View.OnClickListener,OnFlowLayoutClickListener,OnAffirmListener,NotifyDataSetChanged{

    private ImageView back;// 返回
    private TextView tv_title;
    private TextView tv_affirm;//确认选择
    private ExpandableListView listView;
    private CombinationCompileAdapter adapter;
    private TGoodsCartEntity entity;//窗体获取的数据
    private TGoodsCartEntity goodsVo;//UI事件传递的数据
    /**
     * Position text from the launching intent, sent back unchanged under the "indext" key on
     * confirm.
     */
    private String indext;
    private Map<String, List<String>> standardMap;//规格集合
    private List<InventoryMapVO> inventList;//库存集合
    private List<String> headList;// 动态头部listView_tag备注
    private List<List<String>> standardList;// 标准listView集合

    /**
     * Holds slots 0 to 2, matching flowLayout01 to flowLayout03; reset to null entries each time
     * the dialog opens and handed to CalculateUtils.
     */
    private Map<Integer, TextView> tvMap;//用来存放单个listView的选择状态
    private TextView showTv;// 显示规格的TextView
    /**
     * Values split from the member's specInfo, or from the first inventory group, and handed to
     * StandardUtils.attribute when the dialog opens.
     */
    private String[] strs;//颜色尺寸组成的规格,保存颜色和规格
    /**
     * Stock of the currently chosen specification; onAffirm refuses to confirm while it is zero or
     * less.
     */
    private BigDecimal sum;// 单个规格下面的Sum
    private Map<String, String> sMap;//规格map结合，用来保存已经选择的颜色和尺寸
    private List<Integer> releaseIndexList;//用来存储多个监听但是只有一个需要监听的集合位置


    /**
     * Keyed by specification group, for example "_red_L_"; lookups build the same shape by
     * wrapping the comma-joined choice text in underscores and replacing commas, so "red,L" finds
     * "_red_L_".
     */
    private Map<String, InventoryMapVO> inventMap = new HashMap<>();
    /**
     * specInfo and specId change only when queryCommoditySum finds stock, and are copied onto the
     * member in onAffirm.
     */
    private String specInfo;
    private String specId;
    private TextView inventory;
    private List<FlowLayout> fList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combination_compile);
        MyApplication.activityTaskManager.putActivity("CombinationCompileActivity", this);
        init();
        setListener();
        setAdapter();
    }

    // 初始化控件
    private void init() {
        entity = (TGoodsCartEntity) getIntent().getSerializableExtra("combinationEntity");
        indext = getIntent().getStringExtra("position");
        tv_title = (TextView) findViewById(R.id.title);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
        back = (ImageView) findViewById(R.id.back);
        listView = (ExpandableListView) findViewById(R.id.listView);
        tv_title.setText("组合");
    }

    // 设置监听
    private void setListener() {
        back.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        // Returning true consumes group clicks, so groups cannot be collapsed and group 0,
        // expanded in setAdapter, stays open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
    }

    // 设置适配器
    private void setAdapter() {
        // The adapter is built only when the combination and its member list exist; otherwise the
        // list stays empty.
        if(entity!=null&&entity.getList()!=null){
            adapter = new CombinationCompileAdapter(this,entity,entity.getList(),entity.getSum());
            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);
            listView.expandGroup(0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.tv_affirm:
                Intent intent = new Intent();
                // String concatenation turns a missing position extra into the text "null".
                intent.putExtra("indext",""+indext);
                intent.putExtra("data",entity);
                // The caller has to check for Urls.COMBINATION_COMPILE_RESULT as the result code.
                setResult(Urls.COMBINATION_COMPILE_RESULT,intent);
                closeActivity();
                break;
        }
    }


    /**
     * Stores the member and its position for the dialog callbacks that follow; the progress
     * indicator stays up until the request succeeds or fails.
     */
    public void getOrderCommodity(String goodsId, TGoodsCartEntity bean, int position) {
        showProgress();
        goodsVo = bean;
        this.position = position;
        RequestParams params = HttpUtils.getInstances(this);
        params.put("goodsId", goodsId);
        onPost("http://api.example:8889/tOrderInfoController.do?getGoodsSize", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(i, headers, jsonObject);
                closeProgress();
                if (i == 200 && jsonObject != null) {
                    String loginStaus = jsonObject
                            .optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)
                            && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }

                    standardMap = JsonParse.getCommodityStandard(jsonObject);
                    inventList = JsonParse.getInventoryMap(jsonObject);

                    // Cleared first so keys from a previously queried goods cannot match this one;
                    // if two entries share a group, the later one wins.
                    inventMap.clear();
                    for (int j = 0; j < inventList.size(); j++) {
                        InventoryMapVO vo = inventList.get(j);
                        inventMap.put(vo.getSpecificationGroup(), vo);
                    }

                    // The dialog opens only when both specifications and inventory came back;
                    // otherwise a no-stock toast is shown.
                    if (standardMap != null && standardMap.size() > 0 && inventList != null
                            && inventList.size() > 0  && goodsVo!=null) {
                        headList = new ArrayList<>();
                        standardList = new ArrayList<>();
                        // Both lists are filled from the same map, so headList index i names the
                        // options at standardList index i, in the map's iteration order.
                        headList.addAll(standardMap.keySet());
                        standardList.addAll(standardMap.values());

                        // The combination's own quantity resets to one, while the loop variable
                        // shadows the field and walks the member goods, giving each member with a
                        // combinationAloneComNum that number as its quantity.
                        entity.setQuantity(BigDecimal.ONE);
                        for (TGoodsCartEntity entity : goodsVo.getList()){
                            if(!Utility.isEmpty(entity.getCombinationAloneComNum())){
                                entity.setQuantity(entity.getCombinationAloneComNum());
                            }
                        }
                        adapter.notifyDataSetChanged();

                        showDialog();
                    } else {
                        showToast("该件商品暂无库存");
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });

    }

    /**
     * 方法描述：显示对话框
     */
    private void showDialog() {
        // Fresh selection state for every dialog so earlier choices do not carry over.
        tvMap = new HashMap<>();
        sMap = new LinkedHashMap<>();
        releaseIndexList = new ArrayList<>();
        tvMap.put(0, null);
        tvMap.put(1, null);
        tvMap.put(2, null);

        // An existing specInfo such as "red,L" becomes strs {"red","L"}, and its stock is read
        // from key "_red_L_"; no matching entry means zero stock.
        if(!Utility.isEmpty(goodsVo.getSpecInfo())){
            strs = goodsVo.getSpecInfo().split(",");
            InventoryMapVO vo = inventMap.get("_"+goodsVo.getSpecInfo().replaceAll(",", "_")+"_");
            if(vo!=null){
                sum = new BigDecimal(vo.getNum());
            }else{
                sum = BigDecimal.ZERO;
            }
        }else{
            // Without a specInfo the first inventory group is used: "_red_L_" loses its first and
            // last characters and splits into {"red","L"}.
            InventoryMapVO vo = inventList.get(0);
            String string = vo.getSpecificationGroup();
            // 颜色和尺寸组成的规格,保存颜色和尺寸
            strs = string.substring(1, string.length() - 1).split("_");
            sum = new BigDecimal(vo.getNum());
        }

        GoodsDetailVO vo = new GoodsDetailVO();
        vo.setGoodsName(goodsVo.getGoodsName());
        vo.setSmallPic(goodsVo.getPicOne());
        vo.setCurrentPrice(goodsVo.getCurrentPrice());
        vo.setSpecInfo(goodsVo.getSpecInfo());
        StandardUtils.attribute(this, vo,sum.toString(),headList,standardList,this,this,strs);

    }

    @Override
    public void onClick(final FlowLayout flowLayout, final TextView tv, final TextView inventory, final TextView chooseTv, List<FlowLayout> fList) {//弹窗的点击事件
        this.fList = fList;
        this.inventory = inventory;
        showTv = tv;
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView text = (TextView) flowLayout.getChildAt(i);
            if(chooseTv!=null){
                tv.setVisibility(View.VISIBLE);
                setClick(flowLayout,text,chooseTv);
            }

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClick(flowLayout,text,null);
                }
            });
        }
    }

    /**
     * The flow layout id picks header index 0, 1 or 2; a null chooseTv means a direct tap that is
     * always applied, and layouts with other ids are ignored.
     */
    private void setClick(FlowLayout flowLayout,TextView text,TextView chooseTv){
        showTv.setVisibility(View.VISIBLE);
        switch (flowLayout.getId()) {
            case R.id.flowLayout01:
                if(chooseTv==null || text.equals(chooseTv) ){
                    changeTextView(headList.get(0), text, 0);
                }

                break;
            case R.id.flowLayout02:
                if(chooseTv==null || text.equals(chooseTv) ){
                    changeTextView(headList.get(1), text, 1);
                }

                break;
            case R.id.flowLayout03:
                if(chooseTv==null || text.equals(chooseTv) ){
                    changeTextView(headList.get(2), text, 2);
                }

                break;
        }
    }

    @Override
    public void onAffirm(Dialog dialog) {
        // Checks run in order: every header chosen, stock above zero, specId found; on any failure
        // the dialog stays open and the member is left unchanged.
        if (sMap.size() != headList.size()) {
            showToast("请继续选择商品规格");
            return;
        } else if (sum.compareTo(BigDecimal.ZERO) <= 0) {
            showToast("亲,规格库存为0,请重新选择规格");
            return;
        } else if (Utility.isEmpty(specId)) {
            showToast("请继续选择规格");
            return;
        }
        goodsVo.setSpecInfo(specInfo);
        goodsVo.setSpecId(specId);
        dialog.cancel();
    }

    /**
     * Reads the joined choice text back from showTv to build the inventory key.
     */
    public void queryCommoditySum(TextView inventory) {//查询库存
        String str = showTv.getText().toString();
        if (!Utility.isEmpty(str)) {
            InventoryMapVO vo = inventMap.get("_" + str.replaceAll(",", "_") + "_");
            // A missing entry and a stock of "0" are treated the same, with sum set to zero.
            if (vo == null || (vo != null && vo.getNum().equals("0"))) {
                showToast("该类规格商品库存为0");
                sum = BigDecimal.ZERO;
                inventory.setText("库存" + 0 + "件");
            }else{
                sum = new BigDecimal(vo.getNum());

                // The member's sum is the number of whole combinations the stock covers, rounded
                // down: stock 7 with 2 units per combination gives 3. The per-combination count
                // comes from combinationAloneComNum, falling back to quantity.
                if(!Utility.isEmpty(goodsVo.getCombinationAloneComNum())){
                    goodsVo.setSum(sum.divide(goodsVo.getCombinationAloneComNum(), 0, BigDecimal.ROUND_DOWN));
                }else{
                    goodsVo.setSum(sum.divide(goodsVo.getQuantity(), 0, BigDecimal.ROUND_DOWN));
                }

                inventory.setText("库存" + sum + "件");
                // Only a successful lookup updates specId and specInfo, so after a zero-stock
                // lookup the old values remain, but onAffirm still refuses because sum is zero.
                specId = vo.getSpecId();
                specInfo = str;

            }
        }
    }

    /**
     * 方法描述：拼接选中的内容,改变选中的颜色，默认，颜色，尺寸
     *
     * @param str   tag标签
     * @param index 标签所在listView的位置
     */
    private void changeTextView(String str, TextView view, int index) {
        // 把选中的值添加到集合中，用于计算是否显示这个值
        String chooseStandard = view.getText().toString().trim();
        // Putting under the header name replaces any earlier choice for the same header.
        sMap.put(str, chooseStandard);
        //改变选中颜色

        view.setBackgroundResource(R.drawable.frame_standard_c6);
        // With three indexes held, every occurrence of the current index is removed; the i-- keeps
        // the loop from skipping the element that shifts into the removed slot.
        if (releaseIndexList.size() == 3) {//如果存有了3个当前需要监听的TV对象，则减去当前下标的那个
            for (int i = 0; i < releaseIndexList.size(); i++) {
                if (releaseIndexList.get(i) == index) {
                    releaseIndexList.remove(i);
                    i--;
                }
            }
        }
        // Up to one held index goes to releaseOne and exactly two to releaseTwo; at any other size
        // neither runs.
        if (releaseIndexList.size() <= 1) {
            CalculateUtils.releaseOne(str, index, view, releaseIndexList, tvMap, headList, sMap, standardList, inventMap,this,"");
        } else if (releaseIndexList.size() == 2) {
            //处理掉重复的listView选取
            CalculateUtils.releaseTwo(releaseIndexList, standardList, sMap, headList, inventMap, this, index, view, tvMap,str);
        }

        // Run after the availability update so showTv shows the new choice.
        pinJieText();
    }

    @Override
    public void notifyDataSetChanged(Map<String, Boolean> flagMap) {
        if(sMap.size()==0){
            showTv.setVisibility(View.GONE);
        }else{
            showTv.setVisibility(View.VISIBLE);
        }
        if(sMap.size()==headList.size()){
            queryCommoditySum(inventory);
        }

        for (int i = 0; i < fList.size(); i++) {
            setEnabled(flagMap,i);
        }
    }

    private void setEnabled(Map<String, Boolean>  map,int n){
        FlowLayout flowLayout = fList.get(n);
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            TextView text = (TextView) flowLayout.getChildAt(j);
            String str = text.getText().toString().trim();
            // Only an explicit false disables an option; options missing from the map or mapped to
            // true stay enabled.
            if(map.get(str)!=null && !map.get(str)){
                text.setEnabled(false);
            }else {
                text.setEnabled(true);
            }
        }
    }

    /**
     * 方法描述：拼接文本内容
     */
    private void pinJieText() {
        StringBuilder str = new StringBuilder();
        String standar="";
        // With fewer than three choices, the chosen values are joined in headList order.
        if (sMap.size() < 3) {
            for (int j = 0; j < headList.size(); j++) {
                String v = sMap.get(headList.get(j));
                if (v != null) {
                    str.append("," + v);
                }
            }
            if (str.length() > 0) {
                str.deleteCharAt(0);
                standar=str.toString();
            }
        } else {
            // With three choices the values are joined directly in headList order.
            standar=sMap.get(headList.get(0)) +","+sMap.get(headList.get(1))+","+sMap.get(headList.get(2));
        }
        showTv.setText(standar);
        if (sMap.size() == headList.size()) {//如果已经选择完了所有规格，再次计算组合下其他规格能选择的尺码
            // Once every header has a value, the held indexes are cleared and availability is
            // recalculated from the complete text.
            releaseIndexList.clear();
            CalculateUtils.calculateInventory(headList.size(), standardList, inventMap, standar,this);
        }
    }
}
