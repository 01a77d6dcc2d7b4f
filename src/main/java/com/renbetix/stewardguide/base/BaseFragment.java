/*
 * Gives the app's fragments shared behaviour: onCreate builds the loading tip and registers with
 * EventBus when isRegisterEventBus returns true, and onDestroy unregisters under the same test and
 * closes the progress dialog. Subclasses call showProgress and closeProgress around work,
 * addFooter or stopLoad when a page of list data arrives, and requestPermission, whose single
 * pending handler is completed in onRequestPermissionsResult. The navigation helpers pair each
 * activity start or finish with its slide animation.
 */
package com.renbetix.stewardguide.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.system.utils.CustomProgressDialog;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.PermissionUtils;

/**
 * Base of the app's fragments: EventBus registration when isRegisterEventBus() says so, the
 * progress dialog, toasts, permission requests and the list paging helpers.
 */
public class BaseFragment extends Fragment {

    /**
     * Tags this class's own permission requests, so onRequestPermissionsResult can hand results
     * with other request codes to the superclass.
     */
    private static final int REQUEST_PERMISSION_CODE = 0x101;

    /**
     * "没有更多数据" footer that addFooter puts under a list when the last page is reached.
     */
    public View footer;

    /**
     * The fragment's own view, for subclasses that keep it here (see $).
     */
    protected View mView;

    /**
     * Loading tip that the Api calls taking a QMUITipDialog show and hide.
     */
    public QMUITipDialog tipDialog;

    private CustomProgressDialog progressDialog;
    /**
     * The one handler awaiting a permission result; a second requestPermission before the answer
     * replaces it, and the first handler is then never called.
     */
    private PermissionHandler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from getActivity() in onCreate, so the tip exists before anything shows it.
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        // Registration here and unregistration in onDestroy both ask isRegisterEventBus, so an
        // override must return the same value for the fragment's whole life.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Dismisses a dialog still showing when the fragment is destroyed, since the dialog was
        // built on the activity.
        closeProgress();
    }

    /**
     * 是否注册EventBus，需要接收事件的页面返回true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void showProgress() {
        // With no activity, or one that is finishing, the call is skipped rather than showing a
        // dialog on a window that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity(), R.style.CustomDialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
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
     * findViewById in mView, with the cast left to the caller
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Prefers mView and falls back to getView(); before any view exists it returns null
        // instead of throwing.
        View root = mView != null ? mView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.base_slide_remain, R.anim.base_slide_right_out);
        }
    }

    /**
     * 打开页面，带进入动画
     */
    public void startActivity(Intent intent, Context context) {
        // The animation is set after startActivity, on the given context when it is an Activity,
        // otherwise on the host activity; with neither, the default transition is used.
        startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        } else if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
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
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 3 dp gives 4.5 + 0.5 =
        // 5 px instead of 4.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String getVersionName(Context context) {
        return BaseActivity.getVersionName(context);
    }

    public int getVersionCode(Context context) {
        return BaseActivity.getVersionCode(context);
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        // Works only when some view holds focus, because its window token is what
        // hideSoftInputFromWindow needs; with no focused view nothing happens.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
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
     */
    public void addFooter(ListView listView, SwipeToLoadLayout layout, int size, int pageLen, int pageSize) {
        setRefreshEnd(layout);
        // The footer is inflated once and reused; it is removed before any re-add so later pages
        // never attach it twice.
        if (footer == null) {
            footer = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_footer, null);
        }
        listView.removeFooterView(footer);
        // Example with pageSize 10: a last page of 7 rows with 27 rows shown turns load-more off
        // and adds the footer; a full page of 10 turns it back on without a footer; an empty first
        // page (size 0) turns it off and adds nothing.
        if (pageLen < pageSize) {
            if (layout != null) {
                layout.setLoadMoreEnabled(false);
            }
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
            // A page shorter than pageSize ends paging, so 4 of 10 disables load-more while 10 of
            // 10 keeps it; no footer is touched here.
            layout.setLoadMoreEnabled(pageLen >= pageSize);
        }
    }

    /**
     * 申请权限，全部已授予时直接回调onGranted
     */
    public void requestPermission(String[] permissions, PermissionHandler handler) {
        // When every permission is already held the handler runs at once with no system dialog, so
        // onGranted can run before this method returns.
        if (PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
            handler.onGranted();
        } else {
            mHandler = handler;
            requestPermissions(permissions, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (mHandler != null) {
                // The handler is cleared before it is called, so a callback may start a new
                // request without having it wiped, and a repeated result for this code finds
                // nothing to call.
                PermissionHandler handler = mHandler;
                mHandler = null;
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    handler.onGranted();
                } else {
                    handler.onDenied();
                }
            }
        } else {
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
