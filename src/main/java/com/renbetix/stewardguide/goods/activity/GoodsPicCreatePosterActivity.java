/*
 * Shows a set of goods pictures full-screen in a ViewPager, lets the user pick up to nine of them
 * in order, and gathers the picked ones as local files for sharing. The picture list, the earlier
 * selection, its order map and the start page arrive together through a sticky event with code
 * "011", and onCreate builds the pager, the horizontal strip of selected thumbnails and the
 * checkbox state from them. list, selectList and indexMap are shared by every listener and must
 * stay in step: indexMap holds each selected detailId's 1-based place in selectList. Leaving the
 * screen publishes indexMap back as a sticky "012" event.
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

public class GoodsPicCreatePosterActivity extends BaseActivity implements View.OnClickListener, PushWorkListener {

    private TextView tv_title_left, tv_finish;
    private CheckBox tv_title_right;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private MaterialPreviewAdapter adapter;
    private GoodsPicPreviewAdapter selectAdapter;
    private List<GoodsPicVO> list = new ArrayList<>();
    private List<GoodsPicVO> selectList = new ArrayList<>();
    /**
     * Maps a picture's detailId to its 1-based position in selectList; a missing key means the
     * picture is not selected.
     */
    private Map<String, Integer> indexMap = new HashMap<>();
    /**
     * Index into list of the page currently shown; the checkbox and the strip highlight follow it.
     */
    private int position;
    private ToolBoxUtils toolBoxUtils;
    private ToolBoxEntity paramsEntity;
    /**
     * Set by WorkListener for any share type other than 4, then handed to showRecordDialog on
     * resume, which returns the value kept next.
     */
    private boolean clickShareDialog = false;
    /**
     * Local files to share: selected pictures that already have a file, plus downloads appended as
     * each one completes.
     */
    private List<File> shareList = new LinkedList<>();
    // 下载路径
    private String loadPath;
    /**
     * Queue of URLs for selected pictures without a local file; getBitmap downloads its head and
     * then removes it.
     */
    private List<String> chooseList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pic_create_poster);
        // init must run first because the later steps use the views it looks up; the pager and
        // checkbox are built from the data that onEventReceived fills in.
        init();
        setBigImgAdapter();
        setAdapter();
        setListener();
        setCheckBox();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Sticky, so data posted before this activity started still reaches it; the lists and map
        // are appended to, not replaced.
        if (event != null && event.getCode().equals("011") && !isFinishing()) {
            Map<String, Object> map = event.getData();
            if (map != null) {
                list.addAll((List<GoodsPicVO>) map.get("list"));
                selectList.addAll((List<GoodsPicVO>) map.get("selectList"));
                indexMap.putAll((Map<String, Integer>) map.get("indexMap"));
                position = (int) map.get("position");
                paramsEntity = (ToolBoxEntity) map.get("paramsEntity");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in init, which onCreate runs before any resume.
        clickShareDialog = toolBoxUtils.showRecordDialog(GoodsPicCreatePosterActivity.this, null, paramsEntity, clickShareDialog);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        loadPath = ImageUtils.photoDic().getPath();
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title_right = findViewById(R.id.tv_title_right);
        mViewPager = findViewById(R.id.mViewPager);
        tv_finish = findViewById(R.id.tv_finish);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_title_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the field here, so this is the picture on the page currently shown.
                GoodsPicVO goodsPicVO = list.get(position);
                if (isChecked) {
                    // Only adds when the picture has no order number yet, so a setChecked(true)
                    // fired by setCheckBox for an already selected picture changes nothing.
                    if (Utility.isEmpty(indexMap.get(goodsPicVO.getDetailId()))) {
                        if (selectList.size() < 9) {
                            selectList.add(goodsPicVO);
                            // The new picture's order equals the new size, e.g. a third pick gets
                            // 3, which the checkbox then shows as its text.
                            indexMap.put(goodsPicVO.getDetailId(), selectList.size());
                            tv_title_right.setText(selectList.size() + "");
                        } else {
                            DialogUtils.newCommodityHint(GoodsPicCreatePosterActivity.this, "你最多只能选择9张图片");
                            // Unticking re-enters this listener in the unchecked branch, which
                            // finds no order number and removes nothing.
                            tv_title_right.setChecked(false);
                        }
                    }
                } else {
                    if (Utility.isNotEmpty(indexMap.get(goodsPicVO.getDetailId()))) {
                        int deleteIndex = indexMap.get(goodsPicVO.getDetailId());
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getDetailId().equals(goodsPicVO.getDetailId())) {
                                selectList.remove(i);
                                // The removed thumbnail was the one highlighted for this page, so
                                // the strip loses its highlight.
                                selectAdapter.setSelectPosition(-1);
                                break;
                            }
                        }
                        indexMap.remove(goodsPicVO.getDetailId());
                        // Closes the gap left by the removed number: with A=1, B=2, C=3, unticking
                        // B gives deleteIndex 2, so C drops to 2 and the numbers stay 1..n in
                        // selectList order. Only existing keys are overwritten, so the map's
                        // structure does not change during the loop.
                        for (Map.Entry<String, Integer> entry : indexMap.entrySet()) {
                            String key = entry.getKey();
                            int sequence = entry.getValue();
                            if (sequence > deleteIndex) {
                                indexMap.put(key, sequence - 1);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, hence the explicit outer this when storing the
                // new page.
                GoodsPicVO itemVO = list.get(position);
                GoodsPicCreatePosterActivity.this.position = position;
                setCheckBox();
                // j stays -1 when this page's picture is not selected, which clears the strip
                // highlight.
                int j = -1;
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getDetailId().equals(itemVO.getDetailId())) {
                        j = i;
                        break;
                    }
                }
                setFinishEnable();
                selectAdapter.setSelectPosition(j);
                selectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setAdapter() {
        mRecyclerView.addItemDecoration(new MaintainSimpleDividerDecoration(this, R.color.white, R.dimen.maintain_divider));
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        selectAdapter = new GoodsPicPreviewAdapter(getLayoutInflater(), selectList);
        mRecyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new GoodsPicPreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finds the tapped thumbnail's picture in list by detailId and jumps the pager
                // there without animation; when the page changes, onPageSelected refreshes the
                // checkbox and highlight.
                GoodsPicVO itemVO = selectList.get(position);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDetailId().equals(itemVO.getDetailId())) {
                        GoodsPicCreatePosterActivity.this.position = i;
                        mViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        });
    }

    private void setFinishEnable() {
        // Enables finish only with at least one pick, and shows the count in its label, e.g. 完成（3）
        // for three picks.
        if (selectList.size() > 0) {
            tv_finish.setEnabled(true);
        } else {
            tv_finish.setEnabled(false);
        }
        tv_finish.setText("完成（" + selectList.size() + "）");
    }

    private void setCheckBox() {
        // Skips everything when position lies beyond list, e.g. when no pictures arrived.
        if (list.size() > position) {
            GoodsPicVO goodsPicVO = list.get(position);
            if (Utility.isNotEmpty(indexMap.get(goodsPicVO.getDetailId()))) {
                tv_title_right.setChecked(true);
            } else {
                tv_title_right.setChecked(false);
                setFinishEnable();
                selectAdapter.setSelectPosition(-1);
            }
            // Shows the picture's order number as the checkbox text, or nothing when it is
            // unselected.
            tv_title_right.setText(Utility.isNotEmpty(indexMap.get(goodsPicVO.getDetailId())) ? indexMap.get(goodsPicVO.getDetailId()) + "" : "");
        }
    }

    //设置图片ViewPager的适配器
    private void setBigImgAdapter() {
        if (list != null) {
            // The pager shows pictures from their local file paths in list order, so pager index
            // and list index coincide.
            List<String> paths = new ArrayList<>();
            for (GoodsPicVO itemVO : list) {
                paths.add(itemVO.getGoodsPicFile().getPath());
            }
            adapter = new MaterialPreviewAdapter(this, paths);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                // back publishes the selection before the activity closes.
                back();
                closeActivity();
                break;
            case R.id.tv_finish:
                // Splits the picks into ready files and URLs still to fetch; downloads run one at
                // a time from the first URL under a progress indicator, otherwise sharing starts
                // at once.
                getSelectList();
                if (chooseList.size() > 0) {
                    showProgress();
                    getBitmap(chooseList.get(0));
                } else {
                    shareType();
                }
                break;
        }
    }

    private void back() {
        // Sticky, so a subscriber that registers later still receives the latest indexMap.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("indexMap", indexMap);
        EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("012", map));
    }

    //获取已选择列表图片
    private void getSelectList() {
        if (adapter != null) {
            // Both lists are cleared first, so repeated taps on finish do not pile up files or
            // URLs.
            chooseList.clear();
            shareList.clear();
            for (GoodsPicVO itemVO : selectList) {
                if (Utility.isNotEmpty(itemVO.getGoodsPicFile())) {
                    shareList.add(itemVO.getGoodsPicFile());
                } else {
                    chooseList.add(itemVO.getUrl());
                }
            }
        }
    }

    private void shareType() {
    }

    //将网络图片转换为本地File
    public void getBitmap(String url) {
        // Downloads one URL into loadPath under a name made of the current milliseconds, ten
        // random characters and .png, so names from repeated runs do not clash; each success
        // chains to the next URL, so downloaded files follow the local ones in selection order.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(loadPath, System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only hides the progress and ends the chain; files already
                        // downloaded stay in shareList.
                        closeProgress();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (response != null) {
                            shareList.add(response);
                            if (selectList.size() > 0) {
                                chooseList.remove(0);
                            }
                            if (chooseList.size() > 0) {
                                getBitmap(chooseList.get(0));
                            } else {
                                // The queue is empty, so every selected picture now has a file in
                                // shareList.
                                closeProgress();
                                shareType();
                            }
                        }
                    }
                });
    }

    @Override
    public void WorkListener(Dialog dialog, int type, TTicketInfoVO ticketInfoVO, GoodsDetailVO goodsDetailVo) {
        // Any type other than 4 marks clickShareDialog for the next onResume; types 1, 2 and 8
        // each share through a different helper, and 2 and 8 send only the first file.
        if (type != 4) {
            clickShareDialog = true;
        }
        switch (type) {
            case 1:
                ShareUtils.shareImages(this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
                break;
            case 2:
                OrderUtils.showShareFile(WechatMoments.NAME, shareList.get(0).getPath(), GoodsPicCreatePosterActivity.this, 2);
                break;
            case 8:
                OrderUtils.shareImgWeWork(dialog, this, shareList.get(0).getPath());
                break;
        }
        // The dialog is dismissed after whichever share ran, and also for a type no case handles.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Publishes the selection the same way as the title back button, before the default
        // handling finishes the activity.
        back();
        super.onBackPressed();
    }

}
