/*
 * Shows the images of one material in a three-column grid, lets the user tick some of them, turns
 * each ticked image into a local file, and then hands the files to the share target picked in a
 * dialog. MaterialDetailAdapter.map holds the ticks. A share click copies its values into
 * chooseList, and getBitmap works through that queue one entry at a time, downloading remote
 * images or wrapping liveCodePath as it is, and appending each file to shareList. When the queue
 * is empty the share dialog opens, and its choice comes back through WorkListener, which reads
 * shareList. clickShareDialog carries a flag from WorkListener to the record dialog check in
 * onResume.
 */
package com.renbetix.stewardguide.info.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.info.adapter.MaterialDetailAdapter;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.ShareUtils;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

/**
 * des:素材分享界面
 */
public class ShareMaterialActivity extends BaseActivity implements View.OnClickListener,PushWorkListener{

    private TextView tv_title_left,tv_title,tv_share;
    private GridView mGridView;
    private ToolBoxUtils toolBoxUtils;
    private MaterialDetailAdapter adapter;
    private MaterialEntity entity;
    private String liveCodePath;//链接分享的二维码图片地址
    private ToolBoxEntity paramsEntity;//需要参数实体
    /**
     * Set when WorkListener gets any position other than 4; onResume hands it to showRecordDialog
     * and keeps whatever that returns.
     */
    private boolean clickShareDialog = false;

    /**
     * Queue of chosen paths not yet turned into files; getBitmap always works on its head and
     * removes that entry when it is done.
     */
    private List<String> chooseList = new LinkedList<>();
    /**
     * Local files in the order they were resolved, which WorkListener sends to the chosen target.
     */
    private List<File> shareList = new LinkedList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_material);
        init();
        fillView();
        setListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so init must already have set toolBoxUtils and
        // paramsEntity by this point.
        clickShareDialog = toolBoxUtils.showRecordDialog(this,null,paramsEntity,clickShareDialog);
    }

    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        entity = (MaterialEntity)getIntent().getSerializableExtra("entity");
        liveCodePath = getIntent().getStringExtra("liveCodePath");
        paramsEntity = (ToolBoxEntity)getIntent().getSerializableExtra("paramsEntity");
        // A missing extra is replaced by an empty entity so the dialog helpers always receive a
        // non-null object.
        if(paramsEntity == null){
            paramsEntity = new ToolBoxEntity();
        }
        tv_title_left = (TextView)findViewById(R.id.tv_title_left);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_share = (TextView)findViewById(R.id.tv_share);
        mGridView = (GridView)findViewById(R.id.mGridView);

        // Clears the drawables on the left title so it shows only the cancel text.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tv_title_left.setText("取消");


    }

    private void fillView() {
        // Without an entity the grid gets no adapter, so a later share click falls through to the
        // toast branch.
        if(entity != null){
            tv_title.setText(entity.getTitle());
            setAdapter();
        }
    }

    private void setAdapter() {
        // Three columns across the screen less a 4dp margin, using integer division: if measure
        // gives 1080 and dp2px(4) gives 12, each tile is (1080 - 12) / 3 = 356 pixels square.
        int imgWidth = (MeasureWidthUtils.measure(this) - dp2px(4)) / 3;
        // Type "2" makes the adapter show the selection checkboxes.
        adapter = new MaterialDetailAdapter(this, entity.getDetailList(), imgWidth, "2");
        mGridView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShareMaterialActivity.this, MaterialPreviewActivity.class);
                // The preview receives the whole list plus the tapped index, not just the tapped
                // image.
                intent.putExtra("list", (Serializable) entity.getDetailList());
                intent.putExtra("position", position);
                startActivity(intent, ShareMaterialActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_share:
                // The map is a LinkedHashMap, so values() lists images in the order they were
                // ticked, and the files are shared in that order.
                if(adapter != null && adapter.map.size() > 0){
                    chooseList.clear();
                    chooseList.addAll(adapter.map.values());
                    // Cleared here so a second share does not resend files from the first one.
                    shareList.clear();
                    if(chooseList.size() > 0){
                        getBitmap(chooseList.get(0));
                    }
                }else{
                     showToast("请选择图片");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void WorkListener(Dialog dialog, int position, TTicketInfoVO entity, GoodsDetailVO detailEntity) {
        // Every choice except 4 sets the flag that onResume passes on.
        if(position != 4){
            clickShareDialog = true;
        }
        switch (position) {
            case 1:
                ShareUtils.shareImages(ShareMaterialActivity.this, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", shareList,"微信");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 2:
                // For position 2 exactly one file is sent; more than one gives a hint, none sends
                // nothing, and the dialog closes in every case.
                if (shareList.size() > 1) {
                    showToast("朋友圈暂不支持多图发送");
                } else if (shareList.size() == 1) {
                    OrderUtils.showShareFile(WechatMoments.NAME, shareList.get(0).getPath(), this,2);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3:
                ShareUtils.shareImages(this, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", shareList,"QQ");
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 8://分享企业微信
                // Same one-file rule as position 2, with the dialog also handed to the send call.
                if (shareList.size() > 1) {
                    showToast("企业微信暂不支持多图发送");
                } else if (shareList.size() == 1) {
                    OrderUtils.shareImgWeWork(dialog,this, shareList.get(0).getPath());
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据图片下载路径获取本地路径
     * @param path
     */
    public void getBitmap(String path) {
        showProgress();
        // The liveCodePath image is already on the device, so it is wrapped as a File with no
        // download, and the next call here happens synchronously.
        if(path.equals(liveCodePath)){
            //本地
            shareList.add(new File(chooseList.get(0)));
            chooseList.remove(0);
            if(chooseList.size() > 0){
                getBitmap(chooseList.get(0));
            }else{
                closeProgress();
                //分享弹框
                DialogUtils.showDialogShare(this,this,null,this,"1",null,null,paramsEntity);
            }
        }else{
            // Saves under photoDic with a name made of the current milliseconds plus ten random
            // characters, so repeated downloads of the same URL get distinct files.
            OkHttpUtils.get().url(path).build().execute(new FileCallBack(ImageUtils.photoDic()
                    .getPath(), System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    closeProgress();
                    showToast("图片下载失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    // Only a non-null file moves the queue on. Example: with A remote and B equal
                    // to liveCodePath, getBitmap(A) downloads fA and leaves chooseList as [B].
                    // getBitmap(B) then adds File(B) and opens the dialog with shareList [fA,
                    // File(B)].
                    if (response != null) {
                        shareList.add(response);
                        if(chooseList.size() > 0){
                            chooseList.remove(0);
                        }
                        if(chooseList.size() > 0){
                             getBitmap(chooseList.get(0));
                        }else{
                            closeProgress();
                            //分享弹框
                            DialogUtils.showDialogShare(ShareMaterialActivity.this,ShareMaterialActivity.this,null,ShareMaterialActivity.this,"1",null,null,paramsEntity);
                        }
                    }
                }
            });
        }

    }


}
