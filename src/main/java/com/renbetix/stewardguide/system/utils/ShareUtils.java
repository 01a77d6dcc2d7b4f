/*
 * Checks whether an app package is installed and then builds Intents that launch that app or share
 * text, images or video with it. Each share method first calls isInstallWeChart as a gate.
 * shareTexts, shareImages, ShareWx and ShareVideo show a toast when the package is missing, while
 * shareTalkQQ does nothing. stringCheck decides whether an Intent targets an explicit
 * package-plus-class component, only a package, or any app the system resolves.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.renbetix.stewardguide.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * 判断是否安装了指定包名的客户端
     *
     * @return true 为已安装客户端
     */
    public static boolean isInstallWeChart(Context context,String pkg) {
        // packageInfo stays null when getPackageInfo throws, which it does for an unknown package,
        // and any exception is swallowed. In either case the method returns false.
        PackageInfo packageInfo = null;
        try {
            // 获取packagemanager
            PackageManager packageManager = context.getPackageManager();
            // 获取指定程序的包信息
            packageInfo = packageManager.getPackageInfo(pkg, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static void shareTexts(BaseActivity activity, String pkg){
        if (isInstallWeChart(activity,pkg)) {
            PackageInfo packageInfo;
            try {
                // The package is looked up again to get its info. If the lookup now fails, the
                // method returns without launching anything or showing a toast.
                packageInfo = activity.getPackageManager().getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // Queries the launcher activities that belong to the target package, so the app can be
            // opened at its main entry screen.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(resolveIntent, 0);
            // Only the first launcher activity returned by the query is used to build the explicit
            // component.
            ResolveInfo resolveinfo = resolveInfoList.iterator().next();
            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK starts the target app in its own task rather than on top of this
                // activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                activity.startActivity(intent);
            }
        } else {
            activity.showToast("请先安装微信客户端");
        }
    }


    /**
     * 多个分享
     * @param activity
     * @param pkg
     * @param cls
     * @param contentUri
     */
    public static void shareImages(BaseActivity activity,String pkg,String cls,List<File> contentUri,String name){
        if (isInstallWeChart(activity,pkg)) {
            // A null or empty file list starts nothing and shows no toast.
            if(contentUri!=null&&contentUri.size()>0){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> list = new ArrayList<>();
                for (File path : contentUri){
                    Uri uri = ImageUtils.getShareWeChatUri(path);
                    list.add(uri);
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                }
                // The full list of Uris is stored under EXTRA_STREAM, which ACTION_SEND_MULTIPLE
                // reads as an ArrayList of Uris.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,list);
                intent.setType("image/*");
                // Both pkg and cls non-empty gives an explicit component. Only pkg gives
                // setPackage, which limits the share to that app. With neither, any app that
                // accepts images may handle it.
                if(stringCheck(pkg)&&stringCheck(cls)) {
                    intent.setComponent(new ComponentName(pkg,cls));
                }else if (stringCheck(pkg)) {
                    intent.setPackage(pkg);
                }
                intent.putExtra(Intent.EXTRA_TITLE,"我是标题");
                activity.startActivity(intent);
            }
        } else {
            activity.showToast("请先安装" + name + "客户端");
        }
    }



    /**
     * 直接跳转到微信朋友圈
     */
    public static void ShareWx(BaseActivity BaseActivity, List<File> path, String text) {
        // The WeChat package name is fixed here. The component below opens its share-to-timeline
        // screen directly instead of going through a chooser.
        if (isInstallWeChart(BaseActivity,"com.tencent.mm")){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            // The caption text travels in the custom "Kdescription" extra, not in EXTRA_TEXT.
            intent.putExtra("Kdescription", text);
            ArrayList<Uri> images = new ArrayList<>();
            if(path!=null&&path.size()>0){
                for(File file:path){
                    images.add(Uri.fromFile(file));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
                BaseActivity.startActivity(intent);
            }
        } else {
            BaseActivity.showToast("请先安装微信应用程序");
        }
    }


    public static void ShareVideo(BaseActivity BaseActivity,String pkg,String cls,File path,String appName){
        if(isInstallWeChart(BaseActivity,pkg) ){
            // The file must be non-null and exist on disk, otherwise a short "file not found"
            // toast is shown.
            if(path != null && path.exists()){
                Uri share_uri = Uri.fromFile(path);
                Intent localIntent = new Intent();
                localIntent.setAction(Intent.ACTION_SEND);//启动分享发送的属性
                localIntent.setType("video/*");//分享发送视频类型
                if(stringCheck(pkg)&&stringCheck(cls)) {
                    localIntent.setComponent(new ComponentName(pkg,cls));
                }else if (stringCheck(pkg)) {
                    localIntent.setPackage(pkg);
                }
                localIntent.putExtra(Intent.EXTRA_STREAM, share_uri);//添加分享内容
                // The send Intent is wrapped in a system chooser titled "分享到:". The component or
                // package set above still limits which apps appear in it.
                BaseActivity.startActivity(Intent.createChooser(localIntent, "分享到:"));
            }else{
                Toast.makeText(BaseActivity,"文件不存在",Toast.LENGTH_SHORT).show();
            }
        }else{
            BaseActivity.showToast("请先安装"+appName+"应用程序");
        }
    }



    /**
     * Returns true only for a non-null string that Utility.isEmpty does not call empty. For
     * example, null gives false and "com.tencent.mm" gives true.
     */
    public static boolean stringCheck(String pgk){
        return null!=pgk&& !Utility.isEmpty(pgk);
    }

      public static void shareTalkQQ(Context context, String text, String pkg, String cls){
        // If the package is not installed, the method returns silently with no toast.
        if (isInstallWeChart(context,pkg)) {
            if(context==null){
                return;
            }
            Intent getIntent = new Intent();
            getIntent.setAction(Intent.ACTION_SEND);
            getIntent.putExtra(Intent.EXTRA_TEXT, text);
            getIntent.setType("text/plain"); // 纯文本
            // If setting the class or starting the chooser throws, the catch block falls back to
            // starting the plain send Intent directly.
            try{
                //指定打开哪个APP
                getIntent.setClassName(pkg,cls);
                Intent intent = Intent.createChooser(getIntent, "选择分享途径");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }catch(Exception e){
                context.startActivity(getIntent);
            }
        }
    }
}
