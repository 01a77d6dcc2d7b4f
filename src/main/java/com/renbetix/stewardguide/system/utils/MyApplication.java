/*
 * Application subclass that, when the process starts, stores the application context, installs the
 * crash handler, starts Umeng analytics, JPush and the Easemob chat SDK, creates the photo folder
 * and configures Universal Image Loader with a disk cache in that folder. It also keeps
 * process-wide static state that screens read and write: the flags DialogUtils raises before
 * opening StoreActivity, the permission set, the share flag and the order status label arrays.
 * makeFolder must run before initeImageLoader, because createDiskCache builds its path from
 * RootPath. The Qiniu UploadManager is created on first request, under a class lock.
 */
package com.renbetix.stewardguide.system.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChat;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.UncaughtException;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MyApplication extends Application {

	/**
	 * Null until makeFolder runs. It then holds the external-storage ".../ParentsAssistant/Photo"
	 * path, with no trailing slash, or the relative fallback "mnt/cache".
	 */
	private static String RootPath;

	private static Context appContext;
	/**
	 * Set when the class loads and set again in onCreate from the same getInstance call.
	 */
	public static ActivityTaskManager activityTaskManager = ActivityTaskManager.getInstance();

	/**
	 * Function codes the user may use (list[].functionCode of the APP_PERMISSION reply).
	 */
	private static final Set<String> permissionSet = new HashSet<>();

	/**
	 * Raised while a share started by OrderUtils is in progress.
	 */
	private static boolean shareFlag = false;

	private static UploadManager uploadManager;

	/**
	 * The three order arrays each have nine entries and line up by position. Add or remove a state
	 * in all three together so the indexes keep matching.
	 */
	public static String[] order_state_text = { "待给优惠", "待付款", "待发货", "已发货",
			"申请退款", "退货中", "待评价", "已成功", "已关闭" };
	public static String[] order_state_button1 = { "给优惠", "联系顾客", "联系顾客",
			"联系顾客", "拒绝退款", "联系顾客", "联系顾客", "查看物流", "" };
	public static String[] order_state_button2 = { "联系顾客", "", "", "查看物流",
			"同意退款", "退货物流", "查看物流", "", "" };

	public static String[] helper_classify = { "专家", "达人", "同门" };

	/**
	 * 检验实体店是否为空的标记
	 */
	public static boolean flag = false;
	
	/**
	 * Raised by DialogUtils.spaceCommodityChooseDialog for type "1". flag is raised for type "2"
	 * and by commodityChooseDialog.
	 */
	public static boolean line = false;
	
	//发送消息的对象是否刷新
	public static boolean messageFlag = false;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();

		UncaughtException mUncaughtException = UncaughtException.getInstance();   
		mUncaughtException.init();  

		MobclickAgent.setScenarioType(getApplicationContext(),
				MobclickAgent.EScenarioType.E_UM_NORMAL);
		JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);            // 初始化 JPush
		// Must come before initeImageLoader: createDiskCache reads RootPath, which would still be
		// null here otherwise.
		makeFolder();
		initeImageLoader();
		//初始化环信
		EMChat.getInstance().init(getApplicationContext());
		EMChat.getInstance().setDebugMode(false);
		activityTaskManager = ActivityTaskManager.getInstance();

		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		if (processAppName != null && !processAppName.equalsIgnoreCase("com.renbetix.stewardguide")) {
			// 由service等启动的其他进程，不做处理
		}

	}

	/**
	 * Walks the running processes and returns the name of the entry whose pid matches. It returns
	 * null when no entry matches or when the only match fails the lookup below.
	 */
	private String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid != pID)
					continue;
				// The label is discarded. The call only serves as a check: if getApplicationInfo
				// throws for that process name, the catch skips the entry and the loop goes on.
				pm.getApplicationLabel(pm.getApplicationInfo(
						info.processName, PackageManager.GET_META_DATA));
				processName = info.processName;
				return processName;
			} catch (Exception e) {
			}
		}
		return processName;
	}

	/**
	 * @return the flag
	 */
	public static boolean isFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public static void setFlag(boolean flag) {
		MyApplication.flag = flag;
	}
	
	

	/**
	 * @return the line
	 */
	public static boolean isLine() {
		return line;
	}

	/**
	 * @param line the line to set
	 */
	public static void setLine(boolean line) {
		MyApplication.line = line;
	}

	/**
	 * @return the messageFlag
	 */
	public static boolean isMessageFlag() {
		return messageFlag;
	}

	/**
	 * @param messageFlag the messageFlag to set
	 */
	public static void setMessageFlag(boolean messageFlag) {
		MyApplication.messageFlag = messageFlag;
	}

	/** 初始化图片加载框架 **/
	private void initeImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.mipmap.wutu) // 图片加载之前，默认显示此图片
				.showImageForEmptyUri(R.mipmap.wutu) // 如果图片URI是空或是无效的资源，显示此图片
				.showImageOnFail(R.mipmap.wutu) // 加载失败显示的图片
				.cacheInMemory(true) // 是否缓存到内存
				.imageScaleType(ImageScaleType.EXACTLY) // 图片展示类型（图片解码类型）
				.cacheOnDisc(true) // 是否缓存到本地
				.bitmapConfig(Bitmap.Config.ARGB_8888)// 位数最高的图片解码配置
				.build();

		// Three loader threads run at priority 3 (Thread.NORM_PRIORITY 5 minus 2). The memory cap
		// 2 * 1024 * 1024 is 2,097,152 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3) // 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 2) // 设置当前线程的优先级
				// 取值范围 (Thread.MIN_PRIORITY + 1) --- (Thread.MAX_PRIORITY -
				// 1)
				.denyCacheImageMultipleSizesInMemory() // 设置这条可以防止缓存一个图片的多个大小
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5加密
				.tasksProcessingOrder(QueueProcessingType.LIFO) // 设置图片下载和显示的工作队列排序
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()) // 可以通过自己的内存缓存实现
				.memoryCacheSize(2 * 1024 * 1024) // 内存缓存的最大值
				.memoryCacheSizePercentage(13) // 可用内存的13%用来缓存Bitmap
				.discCacheFileCount(100) // 缓存的文件数量
				.diskCache(createDiskCache()) // 自定义缓存路径
				.diskCacheSize(50 * 1024 * 1024) // 缓存到文件的最大值
				.diskCacheFileCount(100) // 缓存的文件数量
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // 将保存的时候的URI名称用HASHCODE加密
				.defaultDisplayImageOptions(options) // 上诉相关配置
				.writeDebugLogs() // 打印debug log
				.build();

		ImageLoader.getInstance().init(config);
	}

	/** 磁盘缓存：50M、100个文件，文件名用HASHCODE */
	private static DiskCache createDiskCache() {
		// With RootPath ".../ParentsAssistant/Photo" this yields
		// ".../ParentsAssistant/Photocache", the same directory makeFolder creates.
		File cacheDir = new File(RootPath + "cache");
		try {
			// LRU cache capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, with no
			// reserve directory. If opening it throws IOException, the fallback cache in the same
			// directory has no size or count cap.
			return new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(),
					50 * 1024 * 1024, 100);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

	/**
	 * 创建文件夹,出错时使用mnt/cache
	 */
	public static void makeFolder() {
		try {
			// The return value of mkdirs is not checked, so RootPath is set even if the directory
			// could not be made. Only an exception switches to "mnt/cache".
			final String str = Environment.getExternalStorageDirectory()
					.getPath() + "/ParentsAssistant/Photo";
			final File cacheFile = new File(str + "cache");
			if (!cacheFile.exists())
				cacheFile.mkdirs();
			RootPath = str;

		} catch (Exception e) {
			RootPath = "mnt/cache";
		}

	}

	public static Context getContext() {
		return appContext;
	}

	/**
	 * Hands out the live HashSet itself, not a copy. Callers fill and clear it directly, and
	 * HashSet does no locking of its own.
	 */
	public static Set<String> getPermissionSet() {
		return permissionSet;
	}

	public static boolean isShareFlag() {
		return shareFlag;
	}

	public static void setShareFlag(boolean shareFlag) {
		MyApplication.shareFlag = shareFlag;
	}

	/**
	 * 七牛上传，第一次使用时创建
	 */
	public static synchronized UploadManager getUploadManager() {
		// The method is static synchronized, so concurrent first calls still build only one
		// manager. Timeouts are 15 for connecting and 60 for the response, in seconds.
		if (uploadManager == null) {
			Configuration.Builder config = new Configuration.Builder()
					.connectTimeout(15)
					.responseTimeout(60);
			// A run or test points uploads at the backend stand-in with -Dstewardguide.qiniuUpHost.
			String upHost = System.getProperty("stewardguide.qiniuUpHost");
			if (upHost != null) {
				// Setting the property sends every upload to that single host over plain HTTP. It
				// is read only on the first call, because later calls return the cached manager.
				config.zone(new FixedZone(new String[]{upHost})).useHttps(false);
			}
			uploadManager = new UploadManager(config.build());
		}
		return uploadManager;
	}
}
