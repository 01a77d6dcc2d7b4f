/*
 * Loads one material item by the "id" extra and shows its title, its summary text and a
 * three-column image grid. The user can copy the summary, preview images, or open a share screen.
 * onCreate sends the detail request. In onSucceed, the MATERIAL_DETAIL_ID response fills the views
 * and the grid, and for type "1" items it asks for a short URL of the item's lifehall page. The
 * SHORT_URL_ID response starts createCode, which draws a QR image on a background thread and then,
 * on the UI thread, puts its path at the front of the detail list. entity is shared by the network
 * callbacks, the grid click handler and the share intent.
 */
package com.renbetix.stewardguide.info.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.adapter.MaterialDetailAdapter;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.listener.CopyTalkListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 素材详情
 */
public class MaterialDetailActivity extends BaseActivity implements View.OnClickListener, CopyTalkListener, View.OnLongClickListener, NetWorkListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private RelativeLayout mRelativeLayout; //一键分享
    private NoScrollGridView mGridView;
    private TextView tv_text_content;
    private MaterialDetailAdapter adapter;
    private String id;
    private PopupWindow popupWindow;
    private String shortUrl;
    /**
     * Created lazily, so QR jobs run one at a time in submission order.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * Target file of the generated QR image; it stays null until createCode runs.
     */
    private File liveCode;
    private MaterialEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        init();
        // Runs after init, so id has already been read from the intent.
        Api.queryMaterialDetail(this, this, id);
        setListener();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_text_content = (TextView) findViewById(R.id.tv_text_content);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
        mGridView = (NoScrollGridView) findViewById(R.id.mGridView);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        tv_text_content.setOnLongClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MaterialDetailActivity.this, MaterialPreviewActivity.class);
                // The grid only has items after setAdapter, which runs only when entity is
                // non-null. The list is cast to Serializable for the intent extra. The clicked
                // index is reused as the preview start page.
                intent.putExtra("list", (Serializable) entity.getDetailList());
                intent.putExtra("position", position);
                startActivity(intent, MaterialDetailActivity.this);
            }
        });
    }

    private void setAdapter() {
        // Screen width minus 4dp, split into three cells. At 1080px and density 3 that is (1080 −
        // 12) / 3 = 356px.
        int width = (MeasureWidthUtils.measure(this) - dp2px(4)) / 3;
        adapter = new MaterialDetailAdapter(this, entity.getDetailList(), width, "1");
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.mRelativeLayout:
                Intent intent = new Intent(this, ShareMaterialActivity.class);
                // Sends an empty path when no QR file has been set up yet.
                intent.putExtra("liveCodePath", liveCode != null ? liveCode.getPath() : "");
                intent.putExtra("entity", entity);
                intent.putExtra("paramsEntity", getIntent().getSerializableExtra("paramsEntity"));
                startActivity(intent, this);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (popupWindow == null) {
            // Created on the first long press and reused afterwards.
            popupWindow = DialogUtils.copyTalk(getLayoutInflater(), this, 0);
        }
        int measuredWidth = MeasureWidthUtils.measure(this);
        // The x offset (screen width − 72dp) / 2 centres a 72dp span. At 1080px and density 3 it
        // is (1080 − 216) / 2 = 432px. The negative y offset lifts the popup by the text height
        // plus 30dp, so it sits above the text rather than below.
        popupWindow.showAsDropDown(tv_text_content, (measuredWidth - dp2px(72)) / 2, -(tv_text_content.getMeasuredHeight() + dp2px(30)));
        // Returning false leaves the long press unconsumed, so the view's default long-press
        // handling can still run.
        return false;
    }

    @Override
    public void copyTalk(int position) {
        // position is ignored; the whole summary text is always copied.
        copy(tv_text_content.getText().toString(), this);
        showToast("复制成功");
    }

    private void createCode() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        if (liveCode == null) {
            liveCode = new File(ImageUtils.photoDic().getPath(), "liveCode.png");
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Draws a 200×200 QR for shortUrl with the launcher icon as a logo and writes it
                // to liveCode. The icon is also decoded on this background thread. Only a true
                // result goes on to update the grid.
                boolean boo = QRCodeUtil.createQRImage(shortUrl, 200, 200, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), liveCode.getPath());
                if (boo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list and adapter are touched only on the UI thread, and only if
                            // the detail response has already built them.
                            if (entity != null && adapter != null) {
                                entity.getDetailList().add(0, liveCode.getPath());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        // The progress indicator is closed for every response code, before the code is checked.
        closeProgress();
        switch (code) {
            case Urls.MATERIAL_DETAIL_ID:
                entity = JsonParse.getMaterialDetail(jsonObject);
                if (entity != null) {
                    tv_title.setText(entity.getTitle());
                    tv_text_content.setText(entity.getSummary());
                    // The summary view is hidden when the summary is empty, though its text was
                    // still set above.
                    if (Utility.isEmpty(entity.getSummary())) {
                        tv_text_content.setVisibility(View.GONE);
                    }
                    setAdapter();
                    // Only type "1" items start the short-URL and QR chain.
                    if (Utility.isNotEmpty(entity.getType()) && entity.getType().equals("1")) {
                        Api.shortUrl(this, this, ShareDialogUtils.getLiveHomePath(entity.getLifehallId()));
                    }
                }
                break;
            case Urls.SHORT_URL_ID:
                // optString returns an empty string when the key is missing, so the check below
                // then skips QR creation.
                shortUrl = jsonObject.optString("shortUrl");
                if (!Utility.isEmpty(shortUrl)) {
                    createCode();
                }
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
}
