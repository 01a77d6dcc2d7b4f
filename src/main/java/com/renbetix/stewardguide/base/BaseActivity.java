/*
 * Gives every screen the same lifecycle hooks and helpers. onCreate files the activity in
 * MyApplication's task manager under its simple class name, builds the loading tip and registers
 * with EventBus when isRegisterEventBus allows; onDestroy undoes these and dismisses any progress
 * dialog. requestPermission keeps one pending handler, which onRequestPermissionsResult hands the
 * answer to and then clears. addFooter and stopLoad are called after each page arrives, to set
 * whether pulling up may load more.
 */
package com.renbetix.stewardguide.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.system.utils.CustomProgressDialog;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PermissionUtils;

/**
 * Base of the app's activities: registers each one with the ActivityTaskManager under its simple
 * class name, registers with EventBus when isRegisterEventBus() says so, and offers the progress
 * dialog, toasts, permission requests and list paging helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Marks this class's own permission requests; results under any other code go to super.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x100;

    /**
     * "没有更多数据" footer that addFooter puts under a list when the last page is reached.
     */
    public View footer;

    /**
     * Loading tip that the Api calls taking a QMUITipDialog show and hide.
     */
    public QMUITipDialog tipDialog;

    /**
     * Made on the first showProgress and reused after that.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Only one pending request is tracked: a second requestPermission before the answer replaces
     * the first handler.
     */
    private PermissionHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by simple class name; onDestroy checks that the entry still points here before
        // removing it.
        MyApplication.activityTaskManager.putActivity(getClass().getSimpleName(), this);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        // isRegisterEventBus is asked again in onDestroy, so it must give the same answer both
        // times.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Dismissed here so the dialog does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Guards the case where another instance of the same class has since been filed under this
        // name; that entry is left in place.
        if (MyApplication.activityTaskManager.getActivity(getClass().getSimpleName()) == this) {
            MyApplication.activityTaskManager.removeActivity(getClass().getSimpleName());
        }
    }

    /**
     * 是否注册EventBus，需要接收事件的页面返回true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void showProgress() {
        // No dialog for a finishing activity, whose window may already be going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Calls do not stack: any number of showProgress calls is undone by one closeProgress.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * findViewById with the cast left to the caller
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // The cast is unchecked; a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    /**
     * 复制到剪贴板
     */
    public void copy(String text, Context context) {
        // Uses the given context's clipboard; nothing is copied when the service is missing.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 在layout里显示无数据的默认布局
     */
    public void addDefaultLayout(ViewGroup layout, String text) {
        // Clears the container first, so repeated calls leave a single placeholder.
        layout.removeAllViews();
        // Inflated against the container for its layout params, but attached by addView.
        View view = LayoutInflater.from(this).inflate(R.layout.default_layout, layout, false);
        ((TextView) view.findViewById(R.id.tv_default)).setText(text);
        layout.addView(view);
        layout.setVisibility(View.VISIBLE);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void closeActivity() {
        finish();
        // Called after finish, so this screen slides out to the right while the one below stays.
        overridePendingTransition(R.anim.base_slide_remain, R.anim.base_slide_right_out);
    }

    /**
     * 打开页面，带进入动画
     */
    public void startActivity(Intent intent, Context context) {
        startActivity(intent);
        // The intent is started from this activity; the slide-in applies only when the given
        // context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    /**
     * 打开商品详情
     */
    public void startNewAloneAct(Context context, String goodsId) {
        Intent intent = new Intent(context, NewAloneCommodityDetailActivity.class);
        intent.putExtra("commodityId", goodsId);
        startActivity(intent, context);
    }

    public int dp2px(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 15dp gives 22.5 + 0.5 = 23.0, so 23.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        // Needs a focused view for its window token; with nothing focused, the keyboard is left as
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    public void setRefreshEnd(SwipeToLoadLayout layout) {
        if (layout != null) {
            layout.setRefreshing(false);
            layout.setLoadingMore(false);
        }
    }

    /**
     * 分页加载结束：本页不足pageSize条时关闭上拉加载，并在有数据时加上"没有更多数据"的footer
     *
     * @param size     列表现有条数
     * @param pageLen  本页返回条数
     * @param pageSize 每页条数
     */
    public void addFooter(ListView listView, SwipeToLoadLayout layout, int size, int pageLen, int pageSize) {
        setRefreshEnd(layout);
        if (footer == null) {
            // Inflated once and reused for every list this activity pages.
            footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
        }
        // Taken off first, so a footer already showing is never added twice.
        listView.removeFooterView(footer);
        // A short page means the end: with pageSize 10 and pageLen 7, load-more is disabled and,
        // with 27 rows shown, the footer is added as not selectable; a full page of 10 keeps
        // load-more on with no footer.
        if (pageLen < pageSize) {
            if (layout != null) {
                layout.setLoadMoreEnabled(false);
            }
            // An empty list gets no footer.
            if (size > 0) {
                listView.addFooterView(footer, null, false);
            }
        } else if (layout != null) {
            layout.setLoadMoreEnabled(true);
        }
    }

    /**
     * 分页加载结束：本页不足pageSize条时关闭上拉加载
     */
    public void stopLoad(SwipeToLoadLayout layout, int size, int pageLen, int pageSize) {
        setRefreshEnd(layout);
        if (layout != null) {
            // Same rule without a footer: pageLen 10 against pageSize 10 keeps loading on, while 9
            // turns it off.
            layout.setLoadMoreEnabled(pageLen >= pageSize);
        }
    }

    /**
     * 申请权限，全部已授予时直接回调onGranted
     */
    public void requestPermission(String[] permissions, PermissionHandler handler) {
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            // When PermissionUtils.hasSelfPermissions passes, the handler runs before this method
            // returns and nothing is stored as pending.
            handler.onGranted();
        } else {
            mHandler = handler;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (mHandler != null) {
                // Cleared before the callback, so the handler may start another request without
                // that new handler being wiped.
                PermissionHandler handler = mHandler;
                mHandler = null;
                // onGranted runs only when PermissionUtils.verifyPermissions accepts the results;
                // otherwise onDenied runs, which does nothing unless overridden.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    handler.onGranted();
                } else {
                    handler.onDenied();
                }
            }
        } else {
            // Other codes keep AppCompatActivity's handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 权限回调
     */
    public abstract static class PermissionHandler {
        /**
         * 权限通过
         */
        public abstract void onGranted();

        /**
         * 权限拒绝
         */
        public void onDenied() {
        }
    }
}
