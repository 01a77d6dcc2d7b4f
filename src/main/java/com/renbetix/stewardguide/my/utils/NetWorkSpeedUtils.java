/*
 * Samples the device's total received plus sent bytes once a second on a timer thread and posts
 * the change as a formatted "kb/s" string in an event with code "033". It also sets isNetBad after
 * four consecutive low samples. Sampling begins with startShowNetSpeed, which schedules the shared
 * TimerTask to run first after one second.
 */
package com.renbetix.stewardguide.my.utils;

import android.net.TrafficStats;

import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {
    private int time;
    private long rxtxTotal = 0;
    private boolean isNetBad = false;
    private double rxtxSpeed = 1;
    private DecimalFormat showFloatFormat = new DecimalFormat("0.00");
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            calculateNetWork();
        }
    };

    public void startShowNetSpeed() {
        Timer timer = new Timer();
        timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
    }

    private void calculateNetWork() {
        isNetBad = false;
        long rxtxTotal2 = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        // The first run diffs against 0.
        double i = rxtxTotal2 - rxtxTotal;
        rxtxTotal = rxtxTotal2;
        i = i / (1024);
        double bad = rxtxSpeed / (1024);
        // A sample counts as low only when both this interval and the previous one are under 20
        // KB. For example, 15 KB after 18 KB raises time, while 15 KB after 30 KB resets it.
        if (i < 20 && bad < 20) {
            time++;
        } else {
            time = 0;
        }
        // Stored in bytes, so on the next run bad is this run's KB value.
        rxtxSpeed = i * 1024;
        EventBusUtil.sendEvent(new Event<String>("033", showFloatFormat.format(i) + "kb/s"));
        // 连续多次低于 20kb/s 视为网络差
        if (time >= 4) {
            isNetBad = true;
            time = 0;
        }
    }
}
