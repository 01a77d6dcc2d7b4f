/*
 * Lists the videos of one goods item in a four-column grid, lets the user pick one and shares it.
 * The goods id and type arrive in a sticky event with code 014, and onCreate uses them for the
 * request whose reply fills the grid. Tapping a cell opens the player, handing the video over in a
 * sticky event with code 015. The grid adapter reports the current pick through chooseGoodsPic,
 * which enables the finish button. Finish opens a share dialog, and its choice comes back through
 * WorkListener.
 */
package com.renbetix.stewardguide.goods.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsVideoListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsVideoVO;
import com.renbetix.stewardguide.goods.listener.ChooseGoodsPicListener;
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
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * description: 商品视频列表页面
 *
 */

public class GoodsVideoListActivity extends BaseActivity implements NetWorkListener,ChooseGoodsPicListener,View.OnClickListener, PushWorkListener {
    private GridView mGridView;
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_preview;
    private TextView tv_finish;
    private String goodsId;
    private String type;
    private List<GoodsVideoVO> list = new ArrayList<>();
    private GoodsVideoListAdapter adapter;
    private ToolBoxUtils toolBoxUtils;
    private String loadPath;
    /**
     * Set to true when a share is started and passed to showRecordDialog on the next onResume,
     * which supplies the new value.
     */
    private boolean clickShareDialog = false;
    /**
     * The share dialog last passed to WorkListener, kept so that getVideo can hand it on after its
     * download finishes.
     */
    private Dialog dialog;
    /**
     * The video picked when finish was tapped, used later by WorkListener.
     */
    private GoodsVideoVO shareVideo;
    private ToolBoxEntity paramsEntity;


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            if (!isFinishing()) {
                Map<String, Object> map = event.getData();
                if (map != null) {
                    switch (event.getCode()) {
                        case "014":
                            goodsId = map.get("goodsId")+"";
                            type = map.get("type")+"";
                            paramsEntity = (ToolBoxEntity) map.get("paramsEntity");
                            break;
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_video_list);
        init();
        setAdapter();
        setListener();
        // Sends goodsId and type as they stand at this point; the reply arrives in onSucceed.
        Api.getGoodsPicOrVideo(this, this, goodsId,type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the share-started flag and stores whatever showRecordDialog returns.
        clickShareDialog = toolBoxUtils.showRecordDialog(GoodsVideoListActivity.this, null, paramsEntity, clickShareDialog);
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        loadPath = ImageUtils.photoDic().getPath();
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_preview = findViewById(R.id.tv_preview);
        tv_finish = findViewById(R.id.tv_finish);
        mGridView = findViewById(R.id.mGridView);
        tv_title.setText("商品视频");
    }

    private void setAdapter() {
        // Cell width is the measured width minus dp2px(20), split four ways. For example, 1080
        // minus 60 gives 1020, and a quarter of that is 255.
        int width = (MeasureWidthUtils.measure(this) - dp2px(20)) / 4;
        adapter = new GoodsVideoListAdapter(this, list, width,this);
        mGridView.setAdapter(adapter);

    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sticky event is posted before the player starts, so it is already waiting
                // when that screen subscribes.
                GoodsVideoVO entity = list.get(position);
                Intent intent = new Intent(GoodsVideoListActivity.this,GoodsVideoPlayActivity.class);
                Map<String,Object> map = HttpUtils.getNewMap();
                map.put("entity",entity);
                EventBusUtil.sendStickyEvent(new Event("015",map));
                startActivity(intent,GoodsVideoListActivity.this);
            }
        });
    }

    @Override
    public void onSucceed(JSONObject response, String key) {
        closeProgress();
        switch (key){
            case Urls.GOODS_PIC_OR_VIDEO_ID:
                // Parses the reply into the same list object the adapter holds, then refreshes the
                // grid.
                JsonParse.getGoodsVideo(list,response);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    @Override
    public void chooseGoodsPic(int position) {
        // A negative position means no video is picked, so finish is disabled.
        if(position>=0){
            tv_finish.setEnabled(true);
        }else{
            tv_finish.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_finish:
                if(adapter != null){
                    // Reads the adapter's current pick. With nothing picked (a negative value) the
                    // tap does nothing.
                    int selectPosition = adapter.selectPosition;
                    if(selectPosition>=0){
                        shareVideo = list.get(selectPosition);
                        DialogUtils.showDialogShare(this, this, null,this, "1", null, null,paramsEntity);
                    }
                }
                break;
        }
    }
    public void getVideo(final String url){
        OkHttpUtils.get()
                .url(url)
                .build().execute(new FileCallBack(loadPath, System.currentTimeMillis()+ RandomNum.createRandomString(10)+".mp4") {
            @Override
            public void onError(Call call, Exception e, int id) {
                closeProgress();
            }
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
            @Override
            public void onResponse(File response, int id) {
                if(response != null){
                    closeProgress();
                    // The video is shared to WeCom only after the whole file is downloaded,
                    // together with the dialog stored by WorkListener.
                    OrderUtils.shareVideoWeWork(dialog, GoodsVideoListActivity.this, response.getPath());
                }
            }
        });
    }

    @Override
    public void WorkListener(Dialog dialog, int clickId, TTicketInfoVO ticketInfoVO, GoodsDetailVO goodsDetailVO) {
        // Any click except id 4 counts as a share started. Ids 1 and 2 share the video link and
        // cover image. Id 8 downloads the file first. With no video stored, nothing is shared and
        // the dialog stays open.
        this.dialog = dialog;
        if (clickId != 4) {
            clickShareDialog = true;
        }
        if(shareVideo != null){
            switch (clickId) {
                case 1://微信
                    OrderUtils.showShare(Wechat.NAME,"视频分享", shareVideo.getUrl(), shareVideo.getCoverUrl(), "", this, 6);
                    break;
                case 2:  //朋友圈
                    OrderUtils.showShare(WechatMoments.NAME,"\u89c6\u9891\u5206\u4eab", shareVideo.getUrl(), shareVideo.getCoverUrl(), "", this, 6);
                    break;
                case 8: //企业微信
                    showProgress();
                    getVideo(shareVideo.getUrl());
                    break;
                case 4: //取消
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }
}
