/*
 * Plays one goods video whose details arrive through a sticky EventBus event rather than the
 * launch intent. onEventReceived stores the GoodsVideoVO found under key "entity" when the event
 * code is "015". onCreate then looks up the views, attaches a MediaController, loads that entity's
 * URL, starts playback and wires the left title view to close the screen. fillView reads entity
 * directly, so the sticky event has to be delivered before onCreate reaches it.
 */
package com.renbetix.stewardguide.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsVideoVO;
import com.renbetix.stewardguide.login.entity.Event;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    
    //    Topbar
    private TextView             tv_title_left;
    
    //    Center
    private GoodsVideoVO         entity;
    private VideoView            mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_video_play);
        init();
        fillView();
        setListener();
    }

    /**
     * sticky = true lets an event posted before this activity existed still reach it, and MAIN
     * delivers it on the UI thread alongside onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String,Object>> pEvent) {
        if (pEvent != null && !this.isFinishing()) {
            Map<String,Object> map = pEvent.getData();
            if (map != null) {
                String eventCode = pEvent.getCode();
                // Only code "015" is handled; any other code leaves entity as it was.
                switch (eventCode) {
                    case "015":
                        entity =(GoodsVideoVO)map.get("entity");
                        break;
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        //    Topbar
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
    
        //    Center
        mVideoView = (VideoView) findViewById(R.id.mVideoView);
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
    }

    private void fillView() {
        mVideoView.setVideoPath(entity.getUrl());
        mVideoView.start();
    }

    private void setListener() {
        //    Topbar
        tv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //    Topbar
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }
}
