/*
 * Downloads an update APK from a given URL, shows the progress, and installs it only if the
 * archive matches this app's package name and signatures. showNoticeDialog leads to
 * showDownloadDialog("1"), which starts loadFile. The file callback hops to the UI thread and
 * calls check. On Android 8.0 and later, check sends the user to the unknown-sources setting and
 * loops through showInstallPrompt until installs are allowed. installApk then clears the default
 * preferences, launches the system installer and closes every tracked activity.
 */
package com.renbetix.stewardguide.login.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.views.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

/**
 * ClassName:UpdateManager
 * Description:APP更新管理
 */

public class UpdateManager {
    /**
     * Created once and reused by later showDownloadDialog calls. The error path and the install
     * path dismiss it.
     */
    public Dialog mDownloadDialog;
    public RoundProgressBar mProgress;
    private Context context;
    /**
     * Holds whichever hint dialog was built last, either the update notice or the install prompt.
     */
    public Dialog dialog;
    private String apkUrl;
    private String versionContent;
    /**
     * Name of the file that loadFile writes to the root of external storage.
     */
    private String destFileName = "stewardguide.apk";


    public UpdateManager(Context context, String versionUrl, String versionContent) {
        this.context = context;
        this.apkUrl = versionUrl;
        this.versionContent = versionContent;
    }

    /**
     * 显示更新提示框
     */
    public void showNoticeDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_cancel, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        TextView tv_button1 = (TextView) view.findViewById(R.id.tv_button1);
        TextView tv_button2 = (TextView) view.findViewById(R.id.tv_button2);
        // The dialog cannot be cancelled and its second button is hidden, so the only action
        // offered is to update.
        tv_button2.setVisibility(View.GONE);
        text_title.setText("亲，检测到新的版本，请更新后使用");
        tv_button1.setText("立即更新");
        tv_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showDownloadDialog("1");
            }
        });

    }

    /**
     * 显示下载进度的窗口
     */
    public void showDownloadDialog(String type) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_generals_down, null);
        if (mDownloadDialog == null)
            mDownloadDialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();;
        mDownloadDialog.setCancelable(false);
        // The reused dialog is cancelled and shown again, so the freshly inflated layout with its
        // new progress bar becomes its content.
        mDownloadDialog.cancel();
        mDownloadDialog.show();
        mDownloadDialog.getWindow().setContentView(view);
        mProgress = (RoundProgressBar) view.findViewById(R.id.roundProgressBar);
        mProgress.setTextColor(Color.rgb(198, 156, 109));
        // Only type "1" starts a download. Any other type just shows the progress dialog.
        if (type.equals("1"))
            loadFile();
    }

    private void loadFile() {
        OkHttpUtils.get().url(apkUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), destFileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction scaled to a percentage and truncated, so 0.427 becomes
                // 42. Updates at zero are skipped.
                if (progress > 0)
                    mProgress.setProgress((int)(progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download only closes the progress dialog; no retry or message follows.
                mDownloadDialog.dismiss();
            }

            @Override
            public void onResponse(File file, int id) {
                // check works with dialogs, so it is posted to the UI thread. A context that is
                // neither kind of activity never reaches the install step.
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check(file);
                        }
                    });
                } else if (context instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check(file);
                        }
                    });
                }
            }
        });
    }


    private void check(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From 8.0 the app needs the user's permission to install packages. Without it, the
            // settings page for this package is opened instead.
            boolean ifCan = context.getPackageManager().canRequestPackageInstalls();
            if (ifCan) {
                installApk(file);
            } else {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                //注意这个是8.0新API
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                mDownloadDialog.dismiss();
                // Its button calls check again, so the flow repeats until the permission is
                // granted.
                showInstallPrompt(file);
            }
        } else {
            installApk(file);
        }
    }


    /**
     * 授权安装未知应用后继续安装
     */
    private void showInstallPrompt(final File file) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_cancel, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        TextView tv_button1 = (TextView) view.findViewById(R.id.tv_button1);
        view.findViewById(R.id.tv_button2).setVisibility(View.GONE);
        text_title.setText("请允许安装未知应用后继续安装");
        tv_button1.setText("立即安装");
        tv_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                check(file);
            }
        });
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        mDownloadDialog.dismiss();
        // A file that fails the package and signature check is deleted, and nothing is installed.
        if (!isSignedAsInstalledApp(file)) {
            file.delete();
            return;
        }
        // 获得SharedPreferences对象
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default SharedPreferences are wiped before the installer starts.
        PreferenceUtils.clearPreference(context, mySharedPreferences);
        Uri apkUri = ImageUtils.getUri(file);
        //通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From 7.0 the read and write grant lets the receiving installer open the URI returned by
        // ImageUtils.getUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Every tracked activity is closed after the installer has been started.
        MyApplication.activityTaskManager.closeAllActivity();
    }

    /**
     * 校验下载的APK与当前应用包名及签名一致
     */
    private boolean isSignedAsInstalledApp(File file) {
        // A missing file or a non-regular file is rejected before PackageManager is consulted.
        if (file == null || !file.isFile()) return false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects an archive that PackageManager cannot parse, one with no signatures, or one
            // for a different package name.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            // Signatures are compared as sets, so order and duplicates do not matter. For example,
            // archive {A} matches installed {A} but not installed {A, B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the update is refused.
            return false;
        }
    }

}
