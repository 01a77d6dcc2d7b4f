/*
 * Lets the user pick values for one or two spec headers of a goods item, then hands the picks back
 * to the calling screen. onCreate binds views, registers a delete broadcast receiver, builds both
 * grid adapters and reads any headers from the "goods" extra. onResume then either requests
 * default headers or calls upDateSpecInfo, which requests the spec values of the current headers.
 * The response fills the full and shown lists per header and preselects the item's saved values.
 * Header edits and deletions return through onActivityResult. Shared state is list (headers), ids,
 * each adapter's chooseMap and type, which names the slot the next add or edit targets.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsColorTagAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.listener.AddSpecInfoListener;
import com.renbetix.stewardguide.goods.listener.DeleteSpecTitleListener;
import com.renbetix.stewardguide.goods.reciver.DeleteSpecTitleReceiver;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 作用：商品颜色标签页面
 */
public class GoodsColorTagActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, AddSpecInfoListener, AdapterView.OnItemClickListener, DeleteSpecTitleListener {
    private TextView tv_title_left,tv_title_right,tv_title,tv_compile_specInfo1,tv_standard1,tv_compile_specInfo2,tv_standard2,tv_bottom_btn;
    private CheckBox mCheckBox1,mCheckBox2;
    private NoScrollGridView mGridView1,mGridView2;
    private LinearLayout mLinearLayout_two,mLinearLayout_one;
    /**
     * Headers with their spec values from the SPEC_LIST_ID response; setOneOrTwoList feeds index 0
     * to grid one and index 1 to grid two, and deleteSpecTitle matches ids against it.
     */
    private List<GoodsSpecInfoHeaderListVO> specList =new ArrayList<>();//全部
    /**
     * The one or two headers chosen for the item, index 0 for slot one and index 1 for slot two;
     * stays null until fillView finds headers or the default-title response arrives.
     */
    private List<GoodsSpecInfoHeaderListVO> list;
    /**
     * oneList and twoList are the instances the adapters display, so expand clears and refills
     * them in place; the aLL lists hold every value of each header.
     */
    private List<GoodsSpecListVO> oneList=new ArrayList<>();
    private List<GoodsSpecListVO> twoList=new ArrayList<>();
    private List<GoodsSpecListVO> aLLOneList =new ArrayList<>();
    private List<GoodsSpecListVO> aLLTwoList =new ArrayList<>();
    /**
     * "1" or "2": which slot the next add-spec dialog or header editor acts on; set by onItemClick
     * and the edit links, read by addSpecInfo and startSelectSpecTitle.
     */
    public String type = "1" ;
    List<GoodsSpecListVO> chooseList1;
    List<GoodsSpecListVO> chooseList2;
    private Dialog dialog;
    private DeleteSpecTitleReceiver receiver;
    private GoodsColorTagAdapter adapter1,adapter2;
    /**
     * True means onResume fetches default headers; fillView and the default-title response set it
     * false so later resumes refresh through upDateSpecInfo instead.
     */
    private boolean flag = true;
    private PutawayGoodsVO putawayGoodsVO;
    /**
     * Comma-joined header ids, rebuilt by upDateSpecInfo and reused by addSpecInfo and by the
     * refetch after a successful add.
     */
    private StringBuilder ids=new StringBuilder();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_color_tag);
        // Views must be bound before setAdapter attaches adapters and fillView sets texts, and
        // setListener comes last because its callbacks use adapter1 and adapter2.
        init();
        setDeleteSpecTitleReceiver();
        setAdapter();
        fillView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a new item with no saved headers keeps flag true and requests defaults; an item
        // with an id or a saved header goes straight to upDateSpecInfo.
        if (flag){
            Api.defaultSpecTitleList(this,this);
        }else {
            upDateSpecInfo();
        }
    }

    /**
     * 获取删除规格模块返回值
     */
    private void setDeleteSpecTitleReceiver() {
        // The receiver gets this activity as its DeleteSpecTitleListener; registration here is
        // paired with unregisterReceiver in onDestroy.
        receiver = new DeleteSpecTitleReceiver(this);
        IntentFilter filter = new IntentFilter("2040");
        registerReceiver(receiver, filter);
    }

    /**
     * 控件初始化 获取数据
     */
    public void init() {
        putawayGoodsVO= (PutawayGoodsVO) getIntent().getSerializableExtra("goods") ;
        //商品标题部分
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mLinearLayout_two = (LinearLayout) findViewById(R.id.mLinearLayout_two);
        mLinearLayout_one = (LinearLayout) findViewById(R.id.mLinearLayout_one);
        tv_compile_specInfo1 = (TextView) findViewById(R.id.tv_compile_specInfo1);
        tv_standard1 = (TextView) findViewById(R.id.tv_standard1);
        tv_compile_specInfo2 = (TextView) findViewById(R.id.tv_compile_specInfo2);
        tv_standard2 = (TextView) findViewById(R.id.tv_standard2);
        mCheckBox1 = (CheckBox) findViewById(R.id.mCheckBox1);
        mCheckBox2 = (CheckBox) findViewById(R.id.mCheckBox2);
        //gridview
        mGridView1 = (NoScrollGridView) findViewById(R.id.mGridView1);
        mGridView2 = (NoScrollGridView) findViewById(R.id.mGridView2);
        //button
        tv_bottom_btn = (TextView) findViewById(R.id.tv_bottom_btn);

    }

    /**
     * 数据填充部分
     */
    public void fillView() {
        tv_title.setText("选择规格");
        tv_title_right.setText("管理规格");
        if (putawayGoodsVO != null){
            // A non-empty goods id marks an existing item: both header edit links are hidden and
            // default headers are not fetched.
            if (!Utility.isEmpty(putawayGoodsVO.getGoodsJson().getId())){
                //不是新增商品
                tv_compile_specInfo1.setVisibility(View.GONE);
                tv_compile_specInfo2.setVisibility(View.GONE);
                flag = false;
            }
            GoodsSpecInfoHeaderVO specHeaderVO = putawayGoodsVO.getSpecHeadersJson();
            if (specHeaderVO !=null){
                // Header two is appended after header one, so if only header two is set it ends up
                // at index 0 and is shown in slot one.
                list = new LinkedList<>();
                if (!Utility.isEmpty(specHeaderVO.getHeaderOne())){
                    flag = false;
                    //商品标签1
                    GoodsSpecInfoHeaderListVO headerListVOOne = new GoodsSpecInfoHeaderListVO();
                    headerListVOOne.setTitleName(specHeaderVO.getHeaderOneName());
                    headerListVOOne.setTitleId(specHeaderVO.getHeaderOne());
                    list.add(headerListVOOne);
                }
                if (!Utility.isEmpty(specHeaderVO.getHeaderTwo())){
                    flag = false;
                    //商品标签2
                    GoodsSpecInfoHeaderListVO headerListVOTwo = new GoodsSpecInfoHeaderListVO();
                    headerListVOTwo.setTitleName(specHeaderVO.getHeaderTwoName());
                    headerListVOTwo.setTitleId(specHeaderVO.getHeaderTwo());
                    list.add(headerListVOTwo);
                }
            }
        }
    }

    /**
     * 更新规格标题以及查询获取规格信息
     */
    private void upDateSpecInfo() {
        // Example: headers A and B give ids ",A,B", and deleteCharAt(0) leaves "A,B"; a single
        // header A gives "A". Clearing ids first matters because the builder is reused on every
        // call.
        if (list != null && list.size() > 0){
            ids.delete(0,ids.length());
            ids.append("," + list.get(0).getTitleId());
            tv_standard1.setText(list.get(0).getTitleName());
            mLinearLayout_one.setVisibility(View.VISIBLE);
            mLinearLayout_two.setVisibility(View.GONE);
            if (list.size() > 1){
                ids.append("," + list.get(1).getTitleId());
                tv_standard2.setText(list.get(1).getTitleName());
                mLinearLayout_two.setVisibility(View.VISIBLE);
            }else {
                tv_standard2.setText("添加更多规格");
            }
            ids.deleteCharAt(0);
            Api.specList(this,this,ids.toString());
        }else {
            // With no headers the slot one block is hidden and no request is sent, so the grids
            // keep whatever they showed before.
            mLinearLayout_one.setVisibility(View.GONE);
        }
    }

    /**
     * 设置监听
     */
    public void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_compile_specInfo1.setOnClickListener(this);
        tv_compile_specInfo2.setOnClickListener(this);
        tv_bottom_btn.setOnClickListener(this);
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // expand rebuilds the shared shown list in place, so the adapter must be notified
                // afterwards for the grid to redraw.
                expand(isChecked,oneList,aLLOneList,mCheckBox1);
                adapter1.notifyDataSetChanged();
            }
        });
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                expand(isChecked,twoList,aLLTwoList,mCheckBox2);
                adapter2.notifyDataSetChanged();
            }
        });
        mGridView1.setOnItemClickListener(this);
        mGridView2.setOnItemClickListener(this);
    }

    /**
     * 设置adapter
     */
    public void setAdapter() {
        // Cell width is the screen width less 60dp, split in three; if the screen is 1080px and
        // dp2px(60) returns 180, each cell is (1080-180)/3 = 300px.
        int measure = (MeasureWidthUtils.measure(this) - dp2px(60)) / 3;
        adapter1 = new GoodsColorTagAdapter(this, oneList,measure,"1");
        adapter2 = new GoodsColorTagAdapter(this, twoList,measure,"2");
        mGridView1.setAdapter(adapter1);
        mGridView2.setAdapter(adapter2);
    }

    @Override
    public void addSpecInfo(String strName) {
        // Called from the add dialog with the entered name; the header id is picked by slot from
        // ids, e.g. ids "A,B" and type "2" gives "B". The current count of that header's full list
        // goes as the last argument. An empty ids splits to one empty string, so both slots then
        // send "".
        String[] idArr = ids.toString().split(",");
        switch (type){
            case "1":
                //添加规格信息
                Api.addSpecInfo(this,this,idArr.length>0?idArr[0]:"",strName,aLLOneList.size()+"");
                break;
            case "2":
                //添加规格信息
                Api.addSpecInfo(this,this,idArr.length>1?idArr[1]:"",strName,aLLTwoList.size()+"");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int no=0 ;
        // The type is set from the grid that raised the click, and the index is taken from that
        // grid's list. expand always puts the "+ 添加" placeholder last, so position size-1 is that
        // placeholder.
        type = parent == mGridView2 ? "2" : "1";
        switch (type){
            case "1":
                no=oneList.size()-1;
                break;
            case "2":
                no=twoList.size()-1;
                break;
            default:
                break;
        }
        //最后一项为"+ 添加"
        if (position == no){
            // One dialog serves both grids because type already records the target; it is built
            // once and only reshown afterwards.
            if (dialog == null) {
                dialog = DialogUtils.addClassify(this,null,this,"新建规格","填写规格名称","");
            } else {
                dialog.show();
            }
        }
    }

    /**
     * 按键监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                //管理规格名称
                startActivity(new Intent(this,CompileGoodsSpecInfoActivity.class),this);
                break;
            case R.id.tv_compile_specInfo1:
                //编辑规格1
                type = "1";
                startSelectSpecTitle();
                break;
            case R.id.tv_compile_specInfo2:
                //编辑规格2
                type = "2";
                startSelectSpecTitle();
                break;
            case R.id.tv_bottom_btn:
                //点击"下一步"部分
                chooseList1 = new ArrayList<>(adapter1.chooseMap.values());
                chooseList2 = new ArrayList<>(adapter2.chooseMap.values());
                startAct();
                break;
            default:
                break;
        }
    }

    /*
     * 检测是否可以去下一步
     */
    public void check(){
        // A null list counts as zero headers, and then the button's enabled state is left as it
        // was.
        switch (list == null ? 0 : list.size()){
            case 0:
                break;
            case 1:
                if (adapter1 != null && adapter1.chooseMap.size() > 0){
                    tv_bottom_btn.setEnabled(true);
                }else {
                    tv_bottom_btn.setEnabled(false);
                }
                break;
            case 2:
                if (adapter1 != null && adapter2 != null && adapter1.chooseMap.size() > 0 && adapter2.chooseMap.size() > 0){
                    tv_bottom_btn.setEnabled(true);
                }else {
                    tv_bottom_btn.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启编辑规格标题
     */
    private void startSelectSpecTitle() {
        Intent intent = new Intent(GoodsColorTagActivity.this,SelectSpecTitleActivity.class);
        intent.putExtra("type",type);
        // The header count is sent as a string; selectId carries this slot's current header and
        // filtration carries the other slot's, or "" when that slot is empty.
        intent.putExtra("size",specList.size() + "");
        switch (type){
            case "1":
                intent.putExtra("selectId",list != null && list.size()>0?list.get(0).getTitleId():"");
                intent.putExtra("filtration",list != null && list.size()>1?list.get(1).getTitleId():"");
                startActivityForResult(intent,1025);
                break;
            case "2":
                intent.putExtra("selectId",list != null && list.size()>1?list.get(1).getTitleId():"");
                intent.putExtra("filtration",list != null && list.size()>0?list.get(0).getTitleId():"");
                startActivityForResult(intent,1039);
                break;
            default:
                break;
        }
    }

    /**
     * 开启下一步
     */
    private void startAct() {
        Intent intent = new Intent();
        intent.putExtra("list1",(Serializable) chooseList1);
        intent.putExtra("list2",(Serializable) chooseList2);
        intent.putExtra("headList",(Serializable) list);
        // Returns the chosen values of both slots and the header list under result code 2025, then
        // closes; onClick fills chooseList1 and chooseList2 just before this.
        setResult(2025,intent);
        closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            GoodsSpecInfoHeaderListVO entity ;
            // The result code, not the request code, picks the slot; deleteSpecTitle also calls
            // this with an empty Intent, so a missing entity means the header was deleted.
            switch (resultCode){
                case 2025:
                    entity = (GoodsSpecInfoHeaderListVO) data.getSerializableExtra("entity");
                    if (adapter1 != null){
                        // Slot one's picks belonged to the old header, so they are dropped before
                        // the header changes.
                        adapter1.chooseMap.clear();
                    }
                    if (list != null && list.size() > 0) {
                        if (entity != null) {
                            //替换规格一
                            list.remove(0);
                            list.add(0, entity);
                        } else {
                            //删除规格一，规格二的选中项移到规格一
                            list.remove(0);
                            if (adapter2 != null){
                                chooseList2 = new ArrayList<>(adapter2.chooseMap.values());
                                for (GoodsSpecListVO vo : chooseList2){
                                    adapter1.chooseMap.put(vo.getId(),vo);
                                }
                                adapter2.chooseMap.clear();
                            }
                        }
                    }
                    upDateSpecInfo();
                    break;
                case 2039:
                    entity = (GoodsSpecInfoHeaderListVO) data.getSerializableExtra("entity");
                    // Example: list [A] with entity C becomes [A, C]; list [A, B] with entity C
                    // drops B and becomes [A, C]; with no entity, [A, B] becomes [A].
                    if (entity != null && list != null) {
                        if (list.size() == 2) {
                            //替换规格二
                            list.remove(list.size() - 1);
                        }
                        list.add(entity);
                    }else {
                        //删除规格二
                        if (list.size() == 2) {
                            list.remove(list.size() - 1);
                        }
                    }
                    if (adapter2 != null){
                        adapter2.chooseMap.clear();
                    }
                    upDateSpecInfo();
                    break;
                default:
                    break;
            }
            // Headers or picks have just changed, so the next button's state is worked out again.
            check();
        }
    }

    @Override
    public void onSucceed(JSONObject result, String id) {
        closeProgress();
        // Success of an add is read from the "mag" field and compared with MAG_SUCCESS.
        String mag = result.optString("mag");
        switch (id){
            // DEFAULT_SPEC_TITLE_ID loads the preset headers into list, SPEC_LIST_ID loads the
            // specs of those headers, and ADD_SPEC_INFO_ID is the add-spec result.
            case Urls.SPEC_LIST_ID:
                specList.clear();
                JsonParse.specHeaderList(specList,result);
                setOneOrTwoList();
                break;
            case Urls.ADD_SPEC_INFO_ID:
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)){
                    //添加成功 重新获取数据信息
                    Api.specList(this,this,ids.toString());
                }
                break;
            case Urls.DEFAULT_SPEC_TITLE_ID:
                // The default headers replace any current ones, and flag is cleared so the next
                // resume does not fetch defaults again.
                if (list == null){
                    list = new ArrayList<>();
                }
                list.clear();
                flag = false;
                JsonParse.specHeaderList(list,result);
                upDateSpecInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 规格分成1和2
     */
    private void setOneOrTwoList() {
        // Each saved string is split on "/" and each part marks the first value with an equal
        // attribute; e.g. "Red/Blue" against Red, Green, Blue puts Red and Blue into chooseMap by
        // id, so repeated parts collapse to one entry.
        aLLOneList.clear();
        aLLTwoList.clear();
        if (specList.size() > 0){
            aLLOneList.addAll(specList.get(0).getSpecVos());
            if (putawayGoodsVO.getSpecificationOneStr() != null){
                String[] array = putawayGoodsVO.getSpecificationOneStr().split("/");
                if (array != null && array.length > 0){
                    for (int i = 0;i<array.length;i++){
                        for (int j = 0;j<aLLOneList.size();j++){
                            GoodsSpecListVO vo = aLLOneList.get(j);
                            if (vo.getAttribute().equals(array[i])){
                                adapter1.chooseMap.put(vo.getId(),vo);
                                break;
                            }
                        }
                    }
                    check();
                }
            }
            // The header name from the response overwrites the one upDateSpecInfo set.
            tv_standard1.setText(specList.get(0).getTitleName());
            expand(mCheckBox1.isChecked(),oneList,aLLOneList,mCheckBox1);
            adapter1.notifyDataSetChanged();
        }
        // If the response holds a single header, aLLTwoList stays empty and expand leaves twoList
        // as it was.
        if (specList.size() > 1){
            aLLTwoList.addAll(specList.get(1).getSpecVos());
            if (putawayGoodsVO.getSpecificationTwoStr() != null){
                String[] array = putawayGoodsVO.getSpecificationTwoStr().split("/");
                if (array != null && array.length > 0){
                    for (int i = 0;i<array.length;i++){
                        for (int j = 0;j<aLLTwoList.size();j++){
                            GoodsSpecListVO vo = aLLTwoList.get(j);
                            if (vo.getAttribute().equals(array[i])){
                                adapter2.chooseMap.put(vo.getId(),vo);
                                break;
                            }
                        }
                    }
                    check();
                }
            }
            tv_standard2.setText(specList.get(1).getTitleName());
            expand(mCheckBox2.isChecked(),twoList,aLLTwoList,mCheckBox2);
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * 收缩与展开
     */
    private void expand(boolean isChecked, List<GoodsSpecListVO> showList, List<GoodsSpecListVO> list, CheckBox checkBox) {
        // An empty source leaves the shown list untouched, with no placeholder. Example: 12 values
        // collapsed show 8 plus the placeholder, expanded show 13, and the check box appears; 5
        // values show 6 and the check box is hidden.
        if (list.size() > 0){
            showList.clear();
            GoodsSpecListVO vo = new GoodsSpecListVO();
            vo.setAttribute("+ 添加");
            if (list.size() > 8){
                checkBox.setVisibility(View.VISIBLE);
            }else {
                checkBox.setVisibility(View.GONE);
            }
            if (isChecked){
                for (GoodsSpecListVO listVO : list){
                    showList.add(listVO);
                }
            }else {
                int exchangeCount = list.size()>8?8:list.size();
                for (int i = 0;i<exchangeCount;i++){
                    showList.add(list.get(i));
                }
            }
            // The placeholder is a fresh object with only its attribute set, added last on every
            // rebuild, which onItemClick relies on to find it by position.
            showList.add(vo);
        }
    }

    @Override
    public void onFail() {
        // Failures only close the progress view, so lists and grids keep their earlier state.
        closeProgress();
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
    }

    @Override
    public void deleteSpecTitle(String headerId) {
        // Matches the deleted header against the loaded headers; index 0 or 1 reuses the delete
        // path of onActivityResult via result code 2025 or 2039 with an empty Intent.
        for (int i = 0; i < specList.size(); i++) {
            GoodsSpecInfoHeaderListVO itemSpec = specList.get(i);
            if (itemSpec != null && itemSpec.getTitleId().equals(headerId)) {
                if (specList.size() > 1) {
                    switch (i) {
                        case 0:
                            onActivityResult(0, 2025, new Intent());
                            break;
                        case 1:
                            onActivityResult(0, 2039, new Intent());
                            break;
                        default:
                            break;
                    }
                } else {
                    //只有一条数据
                    if (list != null){
                        list.clear();
                    }
                    if (adapter1 != null){
                        adapter1.chooseMap.clear();
                    }
                    if (adapter2 != null){
                        adapter2.chooseMap.clear();
                    }
                    Api.defaultSpecTitleList(this, this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when setDeleteSpecTitleReceiver has created the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
