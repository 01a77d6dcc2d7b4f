package com.renbetix.stewardguide.system.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open activities by name (BaseActivity registers each one under its simple class
 * name), so that screens can be closed by name from anywhere.
 */
public class ActivityTaskManager {

    private static ActivityTaskManager activityTaskManager = null;
    private static final Map<String, Activity> activityMap = new LinkedHashMap<>();

    private ActivityTaskManager() {
    }

    public static synchronized ActivityTaskManager getInstance() {
        if (activityTaskManager == null) {
            activityTaskManager = new ActivityTaskManager();
        }
        return activityTaskManager;
    }

    /**
     * 保存Activity；同名的旧Activity被新的替换
     */
    public static void putActivity(String name, Activity activity) {
        activityMap.put(name, activity);
    }

    public static Activity getActivity(String name) {
        return activityMap.get(name);
    }

    /**
     * 关闭并移除指定名字的Activity
     */
    public static void removeActivity(String name) {
        Activity activity = activityMap.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void closeAllActivity() {
        List<Activity> list = new ArrayList<>(activityMap.values());
        activityMap.clear();
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除指定名字以外的所有Activity
     */
    public void closeAllActivityExceptOne(String nameSpecified) {
        Activity keep = activityMap.remove(nameSpecified);
        closeAllActivity();
        if (keep != null) {
            activityMap.put(nameSpecified, keep);
        }
    }

    /**
     * 应用是否还有打开的页面
     */
    public boolean isAppaLive(Context context) {
        for (Activity activity : activityMap.values()) {
            if (activity != null && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
