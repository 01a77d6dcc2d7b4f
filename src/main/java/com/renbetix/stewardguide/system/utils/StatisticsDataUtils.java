/*
 * Records click statistics as JSON lists in SharedPreferences and submits them through Api. Two
 * keys are used: "clickStatistics" holds timed clicks and "clickNumberStatistics" holds click
 * counts. For a timed click, setStartTime must be called before saveClick on the same instance,
 * because getInstance returns a new object each time. Neither submit method clears the stored
 * strings.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.util.Log;

import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.statistics.entity.GuideViewCountVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计点击事件时间
 */
public class StatisticsDataUtils {

    private long startTime;
    private long endTime;
    private long readTime = 0;

    /**
     * Each call creates a new object, so a start time set on one instance is not seen through
     * another.
     */
    public static StatisticsDataUtils getInstance(){
        return new StatisticsDataUtils();
    }

    /**
     * 储存本次点击时间及停留时长
     */
    public void saveClick(Context context, GuideViewCountVO entity) {
        endTime = System.currentTimeMillis();
        // The dwell time is the current time minus startTime. For example, a start of 1000 and an
        // end of 4500 give 3500 ms. If setStartTime was never called, startTime is 0 and the dwell
        // time equals the whole current epoch value.
        readTime = endTime - startTime;
        if (!Utility.isEmpty(Long.valueOf(startTime)) && entity!=null) {
            String click = PreferenceUtils.getPrefString(context, "clickStatistics", "");
            List<GuideViewCountVO> allClick = null;
            entity.setClickTimeStamp(startTime + "");
            entity.setStillTimeStamp(readTime+"");
            if (Utility.isEmpty(click)) {
                allClick = new ArrayList<>();
            } else {
                // The stored JSON is decoded and the new entry is appended to it. If decoding
                // yields null, nothing is written back.
                allClick = JsonUtilComm.jsonToList(click);
            }
            if (allClick != null) {
                allClick.add(entity);
                click = JsonUtilComm.objectToJson(allClick);
                PreferenceUtils.setPrefString(context, "clickStatistics", click);
            }
        }
    }

    /**
     * 点击计数储存
     */
    public void saveClickNumber(String id,String type){
        GuideViewCountVO entity = new GuideViewCountVO();
        entity.setId(id);
        entity.setType(type);
        entity.setClickTimeStamp(System.currentTimeMillis()+"");
        // The application-wide context from MyApplication is used here, so this method needs no
        // Context argument.
        String click = PreferenceUtils.getPrefString(MyApplication.getContext(), "clickNumberStatistics", "");
        List<GuideViewCountVO> allClick = null;
        if (Utility.isEmpty(click)) {
            allClick = new ArrayList<>();
        } else {
            allClick = JsonUtilComm.jsonToList(click);
        }
        if (allClick != null) {
            allClick.add(entity);
            click = JsonUtilComm.objectToJson(allClick);
            PreferenceUtils.setPrefString(MyApplication.getContext(), "clickNumberStatistics", click);
        }
    }


    /**
     * 开始计时点
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 提交点击统计数据
     */
    public void submitClickData(NetWorkListener netWorkListener, Context context){
        if (context!=null) {
            String click = PreferenceUtils.getPrefString(context, "clickStatistics", "");
            String clickNumber = PreferenceUtils.getPrefString(context, "clickNumberStatistics", "");
            // Data is sent when either stored string is non-empty, and both strings are passed
            // together in one call.
            if (!Utility.isEmpty(click) || !Utility.isEmpty(clickNumber)) {
                Api.clickStatistics(netWorkListener, click, clickNumber);
            }
        }
    }


    public static void submitShareData(Context context){
        if (context!=null) {
            String click = PreferenceUtils.getPrefString(context, "temporary_share_data", "");
            if (!Utility.isEmpty(click)) {
                // The stored share text is wrapped in square brackets before it is sent, and it is
                // also written to the log.
                Api.shareStatistics(context, "[" + click + "]");
                Log.i("TAG", click);
            }
        }
    }
}
