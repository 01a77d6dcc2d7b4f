/*
 * Starts a share of one content kind to a platform fixed at construction and handles the outcome
 * on the host's UI thread. The constructor receives the host screen as an Object and keeps it as a
 * BaseActivity or a BaseFragment. If the host also implements NetWorkListener, it is kept as the
 * network listener too. Each share method builds a fresh PlatformShareManager wired to the single
 * MyPlatformActionListener. On completion the listener clears the application share flag and runs
 * OrderUtils.dispose; on error or cancel it clears the flag, blanks Urls.pushType and shows a
 * toast.
 */
package com.renbetix.stewardguide.system.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * @Introduction 平台分享管理
 */
public class ShareTypeManager {
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Kept only for the NetWorkListener cast; the callbacks use the activity and fragment fields
     * instead.
     */
    private Object mContext = null;
    private String shareName;
    private MyPlatformActionListener myPlatformActionListener = null;
    private NetWorkListener netWorkListener;

    /**
     * The callbacks take their Activity from either activity or fragment, so the context passed
     * here should be a BaseActivity or a BaseFragment.
     */
    public ShareTypeManager(Object context, String shareName) {
        super();
        this.mContext = context;
        this.shareName = shareName;
        myPlatformActionListener = new MyPlatformActionListener();
        if (context instanceof BaseActivity){
            activity = (BaseActivity) context;
        }else if (context instanceof BaseFragment){
            fragment = (BaseFragment) context;
        }
        if (context instanceof NetWorkListener){
            netWorkListener = (NetWorkListener) mContext;
        }

    }


    /**
     * Codes match the share types PlatformShareManager sets on generic ShareParams. Any code not
     * listed here starts no share.
     */
    public void shareShow(int shareType) {
        switch (shareType) {
            case 1:
                //分享文本
                shareText();
                break;
            case 2:
                // 分享图片
                shareImage();
                break;
            case 9:
                // 分享表情
                shareEmoji();
                break;
            case 8:
                //分享文件
                shareFiles();
                break;
            case 4:
                //分享网页
                shareWebPage();
                break;
            case 6:
                //分享视频
                shareVideo();
                break;
            case 11:
                //分享小程序
                shareMiniProgram();
                break;
        }
    }

    // 分享文本

    public void shareText() {
        // Each call builds a new PlatformShareManager, so the listener is attached again right
        // before every share.
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareText(shareName);
    }


    // 分享视频

    public void shareVideo() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareVideo(shareName);
    }


    // 分享图片

    public void shareImage() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareImage(shareName);
    }

    // 分享表情

    public void shareEmoji() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareEmoji(shareName);
    }


    //分享文件

    public void shareFiles() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareFile(shareName);
    }


    //分享网页

    public void shareWebPage() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareWebPager(shareName);
    }

    // 分享小程序

    public void shareMiniProgram() {
        PlatformShareManager platformShareManager = new PlatformShareManager();
        platformShareManager.setPlatformActionListener(myPlatformActionListener);
        platformShareManager.shareMiniProgram(shareName);
    }

    /**
     * Every callback runs its UI work through runOnUiThread on the host's Activity rather than in
     * the callback itself.
     */
    class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Success leaves Urls.pushType as it was, unlike onError and onCancel, which both
            // blank it.
            MyApplication.setShareFlag(false);
            // The activity field wins when it is set; otherwise the fragment's current Activity is
            // used.
            Activity act = activity != null ? activity : fragment.getActivity();
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The last argument is the raw activity field, which is null when the host is
                    // a fragment, while the first argument falls back to the fragment's Activity.
                    OrderUtils.dispose(activity != null ? activity : fragment.getActivity(),netWorkListener,activity);
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, final Throwable throwable) {
            MyApplication.setShareFlag(false);
            Urls.pushType = "";
            // The Throwable is only printed; the user sees a fixed failure toast with no detail.
            throwable.printStackTrace();
            throwable.toString();
            Activity act = activity != null ? activity : fragment.getActivity();
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MobSDK.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel resets the same state as an error, and differs only in the toast text.
            Urls.pushType = "";
            MyApplication.setShareFlag(false);
            Activity act = activity != null ? activity : fragment.getActivity();
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MobSDK.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
