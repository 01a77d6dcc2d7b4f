/*
 * Shows a goods item's pictures in a four-column grid, lets the user select some, opens a preview
 * screen and shares the selected images. The goods id, type, params entity and goods object come
 * only from the sticky event "013". onCreate passes goodsId and type to the list request, and
 * onSucceed fills the shared list that the adapter draws. Selection lives in the adapter's index
 * and map, keyed by detail id. getSelectList splits the selection into local files and remote
 * URLs, and WorkListener and getBitmap download the URLs one after another before handing the
 * files to the share helpers.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsPicListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.listener.ChooseGoodsPicListener;
import com.renbetix.stewardguide.goods.listener.CreateGoodsPosterPicSuccessListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 商品图片列表
 *
 */
public class GoodsPicListActivity extends BaseActivity implements View.OnClickListener, ChooseGoodsPicListener, NetWorkListener, PushWorkListener, CreateGoodsPosterPicSuccessListener {
    private TextView tv_title, tv_title_left, tv_preview, tv_create_poster, tv_finish;
    private GridView mGridView;
    private GoodsPicListAdapter adapter;
    /**
     * list is the same instance given to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the grid; selectList is rebuilt from adapter.map by
     * getSelectList on each click.
     */
    private List<GoodsPicVO> list = new ArrayList<>(), selectList = new ArrayList<>();
    private boolean clickShareDialog = false;//微信分享dialog 是否开启录音监控 true 开启，false 不开启
    private int weChatType = 8;//微信分享类型，默认企业微信
    /**
     * shareList holds files ready to share and chooseList holds URLs still to download; getBitmap
     * moves each URL's downloaded file from one to the other.
     */
    private List<File> shareList = new LinkedList<File>();
    private List<String> chooseList = new LinkedList<String>();
    private String goodsId;
    private String type;
    private ToolBoxEntity paramsEntity;
    private Dialog dialog;
    private ToolBoxUtils toolBoxUtils;
    private GoodsVO goodsBean;
    /**
     * Folder where getBitmap saves downloaded images, set once in init.
     */
    private String loadPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_pic_list);
        init();
        setListener();
        setAdapter();
        // goodsId and type are set only by the "013" event branch; if that event has not arrived
        // they are still null here.
        Api.getGoodsPicOrVideo(this, this, goodsId, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is passed in and replaced by the return value, so a true set in WorkListener
        // reaches showRecordDialog on the next resume.
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sticky delivery lets events posted before this screen subscribed still reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && !isFinishing()) {
            Map<String, Object> param = event.getData();
            if (param != null) {
                switch (event.getCode()) {
                    case "028"://商品海报
                        File goodsPic = (File) param.get("goodsPath");
                        if (goodsPic != null) {
                            GoodsPicVO vo = new GoodsPicVO();
                            // The current time in milliseconds becomes the detail id, which the
                            // "012" branch later compares with selection keys.
                            vo.setDetailId(System.currentTimeMillis() + "");
                            vo.setGoodsPicFile(goodsPic);
                            vo.setUrl(goodsPic.getPath());
                            list.add(vo);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "013"://商品图片列表 、视频图片列表
                        // Concatenating with "" turns a missing value into the text "null" rather
                        // than null.
                        goodsId = param.get("goodsId") + "";
                        type = param.get("type") + "";
                        paramsEntity = (ToolBoxEntity) param.get("paramsEntity");
                        goodsBean = (GoodsVO) param.get("goodsBean");
                        break;
                    case "012":
                        // Rebuilds the selection from the indexMap sent back by the other screen:
                        // index is copied whole, and map is refilled with the picture in list
                        // whose detailId equals each key. For example, indexMap {a:1, c:2} with
                        // only a in list leaves map holding a, while c stays only in index.
                        if (adapter != null) {
                            adapter.index.clear();
                            adapter.map.clear();
                            adapter.index.putAll((Map<String, Integer>) param.get("indexMap"));
                            Iterator entries = adapter.index.entrySet().iterator();
                            while (entries.hasNext()) {
                                Object key = ((Map.Entry) entries.next()).getKey();
                                for (GoodsPicVO goodsPic1 : list) {
                                    if (goodsPic1.getDetailId().equals(key)) {
                                        adapter.map.put(key.toString(), goodsPic1);
                                        break;
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        // Cached once so every download in getBitmap writes to the same folder.
        loadPath = ImageUtils.photoDic().getPath();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_preview = (TextView) findViewById(R.id.tv_preview);
        tv_create_poster = (TextView) findViewById(R.id.tv_create_poster);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        mGridView = (GridView) findViewById(R.id.mGridView);
        tv_title.setText("商品图片");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_preview.setOnClickListener(this);
        tv_create_poster.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View vie, int position, long id) {
                // Refreshing the selection first keeps the selectList sent with the preview event
                // current.
                getSelectList();
                startAct(list, position);
            }
        });
    }

    private void setAdapter() {
        // Each cell is a quarter of the screen width minus 20dp; on a 1080px screen at density 3
        // that is (1080 - 60) / 4 = 255px.
        int newWidth = (MeasureWidthUtils.measure(this) - dp2px(20)) / 4;
        adapter = new GoodsPicListAdapter(this, list, newWidth, this);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every click rebuilds the selection lists before acting on them.
        getSelectList();
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_preview://预览图片
                startAct(selectList, 0);
                break;
            case R.id.tv_finish://转发
                DialogUtils.showDialogShare(this, this, null, this
                        , "4", null, null, paramsEntity);
                break;
        }
    }

    @Override
    public void createGoodsPosterPicSuccess(List<GoodsPicVO> pathList) {
        // Only hides the progress indicator; the path list is not used.
        closeProgress();
    }

    @Override
    public void WorkListener(Dialog dialog, int weChatType, TTicketInfoVO info, GoodsDetailVO goodsInfo) {
        this.weChatType = weChatType;
        this.dialog = dialog;
        // Every share type except 4 sets the flag, so the next onResume passes true to
        // showRecordDialog.
        if (weChatType != 4) {
            clickShareDialog = true;
        }
        switch (weChatType) {
            case 1://微信朋友圈
            case 8://企业微信
                if (weChatType != 8) {//企业微信暂时只支持单图发送
                    // Remote pictures must be downloaded first; getBitmap starts with the first
                    // URL and chains through the rest before sharing.
                    if (chooseList.size() > 0) {
                        showProgress();
                        getBitmap(chooseList.get(0));
                    } else if (chooseList.size() == 0) {
                        // With nothing to download, sharing happens here only when exactly one
                        // picture is selected.
                        if (selectList.size() == 1) {
                            ShareUtils.shareImages(this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
                        }
                    }
                } else {
                    if (chooseList.size() > 0) {
                        // This type goes ahead only with one remote picture and no local ones; for
                        // example, one URL plus one local file shows the toast instead.
                        if (chooseList.size() == 1 && shareList.size() == 0) {
                            showProgress();
                            getBitmap(chooseList.get(0));
                        } else {
                            showToast("企业微信暂不支持多图发送");
                        }
                    } else if (chooseList.size() == 0) {
                        if (selectList.size() == 1) {
                            // No URLs and one selected picture means shareList holds exactly that
                            // picture's file.
                            OrderUtils.shareImgWeWork(dialog, this, shareList.get(0).getPath());
                        }
                    }
                }
                break;
        }
        // The dialog is closed at once, while any download started above keeps running and shares
        // when done.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 分别网络路径的图片和本地图片
     */
    private void getSelectList() {
        // Without an adapter the three lists keep their previous contents.
        if (adapter != null) {
            selectList.clear();
            chooseList.clear();
            shareList.clear();
            selectList.addAll(adapter.map.values());
            for (GoodsPicVO goodsPic : selectList) {
                // Pictures that carry a file, such as those added through the "028" event, are
                // shared directly; the rest are queued by URL for download.
                if (Utility.isNotEmpty(goodsPic.getGoodsPicFile())) {
                    shareList.add(goodsPic.getGoodsPicFile());
                } else {
                    chooseList.add(goodsPic.getUrl());
                }
            }
        }
    }

    /**
     * 跳转预览图片
     *
     * @param list
     * @param position
     */
    private void startAct(List<GoodsPicVO> list, int position) {
        if (adapter != null) {
            Intent intent = new Intent(this, GoodsPicPreviewActivity.class);
            Map<String, Object> param = HttpUtils.getNewMap();
            // selectList from the latest getSelectList is always sent, whether the list argument
            // is the full list or the selection.
            param.put("selectList", selectList);
            param.put("list", list);
            param.put("indexMap", adapter.index);
            param.put("position", position);
            param.put("paramsEntity", paramsEntity);
            // The data goes out as sticky event "011" before the preview starts, so that screen
            // can pick it up when it subscribes.
            EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("011", param));
            startActivity(intent, this);
        }
    }

    @Override
    public void chooseGoodsPic(int chooseNumber) {
        // The finish button's label shows the current count, and the three action buttons are
        // enabled only when the count is above zero.
        tv_finish.setText("完成(" + chooseNumber + ")");
        if (chooseNumber > 0) {
            tv_preview.setEnabled(true);
            tv_finish.setEnabled(true);
            tv_create_poster.setEnabled(true);
        } else {
            tv_preview.setEnabled(false);
            tv_finish.setEnabled(false);
            tv_create_poster.setEnabled(false);
        }
    }

    @Override
    public void onSucceed(JSONObject object, String action) {
        switch (action) {
            case Urls.GOODS_PIC_OR_VIDEO_ID://商品图片列表
                closeProgress();
                // JsonParse fills the shared list in place, so only a refresh is needed
                // afterwards.
                JsonParse.getGoodsPic(list, object);
                adapter.notifyDataSetChanged();
                break;
            case Urls.MY_ID:
                // Profile fields from this response are stored in preferences under fixed keys.
                PreferenceUtils.setPrefString(this, "name1", object.optString("name"));
                PreferenceUtils.setPrefString(this, "user_icon", object.optString("photo"));
                PreferenceUtils.setPrefString(this, "sex", object.optString("sex"));
                break;
        }
    }

    @Override
    public void onFail() {
        // Any failed request only hides the progress indicator.
        closeProgress();
    }

    @Override
    public void onError(Exception error) {
        closeProgress();
    }


    /**
     * Downloads url into loadPath under a name made from the current time plus a 10-character
     * random string plus ".png". Each finished file joins shareList and the head of chooseList is
     * dropped, and the call repeats until chooseList is empty; then the files are shared by
     * weChatType. For example, [u1, u2] downloads u1, then u2, then shares both files.
     */
    public void getBitmap(String url) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(loadPath, System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download stops the chain, leaving the remaining URLs in chooseList, and
                // nothing is shared.
                closeProgress();
            }

            @Override
            public void onResponse(File response, int id) {
                if (response != null) {
                    shareList.add(response);
                    if (selectList.size() > 0) {
                        // Index 0 is removed because every download in the chain is for
                        // chooseList.get(0).
                        chooseList.remove(0);
                    }
                    if (chooseList.size() > 0) {
                        getBitmap(chooseList.get(0));
                    } else {
                        closeProgress();
                        switch (weChatType) {
                            case 1://微信朋友圈
                                ShareUtils.shareImages(GoodsPicListActivity.this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList, "微信");
                                break;
                            case 8://企业微信
                                // This type shares only the path of the last downloaded file, not
                                // the whole shareList.
                                OrderUtils.shareImgWeWork(dialog, GoodsPicListActivity.this, response.getPath());
                                break;
                        }
                    }
                }
            }
        });
    }
}
