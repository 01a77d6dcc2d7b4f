/*
 * Shows a goods item's images full screen in a ViewPager, lets the user tick up to nine of them as
 * share candidates, and then shares the ticked images. The image list, the current selection, its
 * numbering and the start position all arrive in a sticky event with code 011, and the adapters
 * built in onCreate read whatever that event has filled in by then. The selection lives in
 * selectList and in indexMap, which maps each image's detailId to its 1-based order number. The
 * checkbox, the page listener and the thumbnail strip all keep these two in step. On leaving,
 * indexMap is sent back in a sticky event with code 012.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsPicPreviewAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.info.adapter.MaterialPreviewAdapter;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.utils.MaintainSimpleDividerDecoration;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品图片预览
 */

public class GoodsPicPreviewActivity extends BaseActivity implements View.OnClickListener , PushWorkListener{
    private ViewPager mViewPager;
    private TextView tv_finish;
    private CheckBox tv_title_right;
    private TextView tv_title_left;
    private MaterialPreviewAdapter adapter;
    /**
     * Every image that can be paged through, in pager order; page index i shows list.get(i).
     */
    private List<GoodsPicVO> list = new ArrayList<>();
    /**
     * Ticked images in the order they were ticked; the thumbnail adapter is given this same list
     * object, so it only needs a notify after a change.
     */
    private List<GoodsPicVO> selectList = new ArrayList<>();
    /**
     * Index into list of the page now shown; the checkbox listener reads it to know which image is
     * being ticked.
     */
    private int position;
    private GoodsPicPreviewAdapter selectAdapter;
    private RecyclerView mRecyclerView;
    /**
     * detailId to 1-based selection number, for example {a=1, b=2}; a key is present only while
     * that image is in selectList.
     */
    private Map<String,Integer> indexMap = new HashMap<>();
    private ToolBoxUtils toolBoxUtils;
    /**
     * Set to true when a share is started and handed to showRecordDialog on the next onResume,
     * which supplies the new value.
     */
    private boolean clickShareDialog = false;
    /**
     * Local files to share, taken either from each image's own file or from downloads by
     * getBitmap.
     */
    private List<File> shareList = new LinkedList<>();
    /**
     * URLs of ticked images that have no local file yet; getBitmap takes them from the front one
     * at a time.
     */
    private List<String> chooseList = new LinkedList<>();
    private String loadPath;
    private ToolBoxEntity paramsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pic_preview);
        init();
        setBigImgAdapter();
        setAdapter();
        setListener();
        setCheckBox();
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,Object>> event) {
        if(event != null){
            if(event.getCode().equals("011")){
                if(!isFinishing()){
                    Map<String,Object> map = event.getData();
                    if(map != null){
                        list.addAll((List<GoodsPicVO>)map.get("list"));
                        selectList.addAll((List<GoodsPicVO>)map.get("selectList"));
                        indexMap.putAll((Map<String,Integer>)map.get("indexMap"));
                        position = (int) map.get("position");
                        paramsEntity = (ToolBoxEntity) map.get("paramsEntity");
                    }
                }

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes the share-started flag and stores whatever showRecordDialog returns as the new
        // flag.
        clickShareDialog = toolBoxUtils.showRecordDialog(GoodsPicPreviewActivity.this, null, paramsEntity, clickShareDialog);
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        // Folder where downloaded images are written before being shared.
        loadPath = ImageUtils.photoDic().getPath();
        toolBoxUtils = new ToolBoxUtils();
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title_right = findViewById(R.id.tv_title_right);
        mViewPager = findViewById(R.id.mViewPager);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_finish = findViewById(R.id.tv_finish);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        // This listener also fires when setCheckBox calls setChecked, so each branch first checks
        // indexMap to avoid adding or removing an image twice.
        tv_title_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                GoodsPicVO entity = list.get(position);
                if(isChecked){
                    // Adds only an image with no number yet. Its number is the new size, so
                    // ticking a third image after two gives it 3.
                    if(Utility.isEmpty(indexMap.get(entity.getDetailId()))){
                        if(selectList.size()<9){
                            selectList.add(entity);
                            indexMap.put(entity.getDetailId(),selectList.size());
                            tv_title_right.setText(selectList.size()+"");
                        }else{
                            DialogUtils.newCommodityHint(GoodsPicPreviewActivity.this,"你最多只能选择9张图片");
                            // Unchecking here re-enters the listener with isChecked false. The
                            // image has no indexMap entry, so that call only refreshes the finish
                            // button.
                            tv_title_right.setChecked(false);
                        }
                    }
                }else{
                    // Removes the image from both structures and shifts every higher number down
                    // by one. For example, with a=1, b=2 and c=3, unticking b leaves a=1 and c=2.
                    if(Utility.isNotEmpty(indexMap.get(entity.getDetailId()))){
                        int index = indexMap.get(entity.getDetailId());
                        for(int i=0;i<selectList.size();i++){
                            if(selectList.get(i).getDetailId().equals(entity.getDetailId())){
                                selectList.remove(i);
                                selectAdapter.setSelectPosition(-1);
                                break;
                            }
                        }
                        indexMap.remove(entity.getDetailId());

                        for(Map.Entry<String, Integer> entry : indexMap.entrySet()) {
                            String mapKey = entry.getKey();
                            int mapValue = entry.getValue();
                            if(mapValue> index){
                                // Calling put on a key that already exists only replaces its
                                // value, so changing the map while iterating its entrySet does not
                                // throw.
                                indexMap.put(mapKey,mapValue-1);
                            }
                        }
                        tv_title_right.setText("");
                    }
                }
                setFinishEnable();
                selectAdapter.notifyDataSetChanged();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Finds the new page's image in selectList so its thumbnail is highlighted, or
                // passes -1 when it is not ticked.
                GoodsPicVO entity = list.get(i);
                position = i;
                setCheckBox();
                int index = -1;
                for(int p=0;p<selectList.size();p++){
                    if(selectList.get(p).getDetailId().equals(entity.getDetailId())){
                         index = p;
                         break;
                    }
                }
                setFinishEnable();
                selectAdapter.setSelectPosition(index);
                selectAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new MaintainSimpleDividerDecoration(this, R.color.white, R.dimen.maintain_divider));
        // A single-row horizontal strip of the selected thumbnails.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        selectAdapter = new GoodsPicPreviewAdapter(getLayoutInflater(), selectList);
        mRecyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new GoodsPicPreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsPicVO entity = selectList.get(position);
                // Looks up the tapped thumbnail in the full list by detailId and jumps there
                // without animation. The page change then runs onPageSelected, which syncs the
                // checkbox and the highlight.
                for(int i=0;i<list.size();i++){
                    if(list.get(i).getDetailId().equals(entity.getDetailId())){
                        GoodsPicPreviewActivity.this.position = i;
                        mViewPager.setCurrentItem(i,false);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 设置完成是否可点击
     */
    private void setFinishEnable() {
        // For example, three ticked images give an enabled button reading 完成（3）; none gives a
        // disabled button reading 完成（0）.
        if(selectList.size()>0){
            tv_finish.setEnabled(true);
        }else{
            tv_finish.setEnabled(false);
        }
        tv_finish.setText("完成（" + selectList.size() + "）");
    }

    private void setCheckBox() {
        // Guards against an empty list, where position 0 is out of range. selectAdapter must
        // already exist, which is why onCreate calls setAdapter first.
        if(list.size()>position) {
            GoodsPicVO entity = list.get(position);
            if(Utility.isNotEmpty(indexMap.get(entity.getDetailId()))){
                tv_title_right.setChecked(true);
            }else{
                tv_title_right.setChecked(false);
                setFinishEnable();
                selectAdapter.setSelectPosition(-1);
            }
            // Shows the image's selection number on the checkbox, or nothing when it is not
            // ticked.
            tv_title_right.setText(Utility.isNotEmpty(indexMap.get(entity.getDetailId()))?indexMap.get(entity.getDetailId())+"" : "");
        }
    }

    private void setBigImgAdapter() {
        if (list != null) {
            // The pager only gets URLs. onCreate runs this before setListener, so this
            // setCurrentItem does not reach onPageSelected.
            List<String> imgList = new ArrayList<>();
            for (GoodsPicVO entity : list) {
                imgList.add(entity.getUrl());
            }
            adapter = new MaterialPreviewAdapter(this, imgList);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(position,false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the selection back before closing.
            case R.id.tv_title_left:
                back();
                closeActivity();
                break;
            case R.id.tv_finish:
                // Images still needing a download are fetched first, and their chain shares at the
                // end. Otherwise the local files are shared straight away.
                getSelectList();
                if(chooseList.size()>0){
                    showProgress();
                    getBitmap(chooseList.get(0));
                }else{
                    shareType();
                }
                break;
        }
    }

    private void shareType() {
        // More than one file goes straight to the multi-image share. Exactly one opens the share
        // dialog, whose choice comes back through WorkListener. With none, nothing happens.
        if(shareList.size()>1){
            clickShareDialog = true;
            ShareUtils.shareImages(this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
        }else if(shareList.size()==1){
            DialogUtils.showDialogShare(this, this, null,this, "1", null, null,paramsEntity);
        }
    }

    @Override
    public void WorkListener(Dialog dialog, int clickId, TTicketInfoVO ticketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Any click except id 4 counts as a share started. Ids 2 and 8 share only the first file.
        // The dialog is dismissed for every id.
        if (clickId != 4) {
            clickShareDialog = true;
        }
        switch (clickId) {
            case 1://微信
                ShareUtils.shareImages(this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
                break;
            case 2:  //朋友圈
                OrderUtils.showShareFile(WechatMoments.NAME, shareList.get(0).getPath(), this, 2);
                break;
            case 8: //企业微信
                OrderUtils.shareImgWeWork(dialog, this,shareList.get(0).getPath());
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void back(){
        // Puts the live indexMap object into the event, not a copy.
        Map<String,Object> map = HttpUtils.getNewMap();
        map.put("indexMap",indexMap);
        EventBusUtil.sendStickyEvent(new Event("012",map));
    }
    private void getSelectList() {
        // Both lists are cleared so that tapping finish again rebuilds them from the current
        // selection. An image with a local file is shared directly, and any other image has its
        // URL queued for download.
        if (adapter != null) {
                chooseList.clear();
                shareList.clear();
                for (GoodsPicVO entity : selectList) {
                    if (Utility.isNotEmpty(entity.getGoodsPicFile())) {
                        shareList.add(entity.getGoodsPicFile());
                    } else {
                        chooseList.add(entity.getUrl());
                    }
                }
        }
    }
    public  void getBitmap(final String url) {
        // Each file gets a name made of the current time plus a random string with a .png
        // extension. Downloads run one after another: each success queues the next URL.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(loadPath, System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download ends the chain. Files already fetched stay in shareList but
                // are not shared.
                closeProgress();
                DialogUtils.newCommodityHint(GoodsPicPreviewActivity.this,"图片下载失败");
            }
            @Override
            public void onResponse(File response, int id) {
                if (response != null) {
                    shareList.add(response);
                    // selectList is non-empty whenever this chain runs, so the finished URL is
                    // always dropped from the front of the queue.
                    if (selectList.size() > 0) {
                        chooseList.remove(0);
                    }
                    if (chooseList.size() > 0) {
                        getBitmap(chooseList.get(0));
                    } else {
                        closeProgress();
                        // After downloads the multi-image share is used whatever the count, rather
                        // than the single-file dialog in shareType.
                        ShareUtils.shareImages(GoodsPicPreviewActivity.this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key also returns the selection to the caller.
        back();
        super.onBackPressed();
    }
}
