/*
 * Uploads click statistics when an alarm broadcast arrives and empties the locally cached
 * statistics once the server confirms the upload. onReceive stores the Context in a field and
 * starts the upload with this receiver as the NetWorkListener. onSucceed later depends on that
 * stored Context to reach the preferences.
 */
package com.renbetix.stewardguide.system.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class AlarmReceiver extends BroadcastReceiver implements NetWorkListener {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Only the ALARM_RECEIVER action starts an upload; any other action delivered here is
            // ignored.
            if (intent.getAction().equals("android.intent.action.ALARM_RECEIVER")) {
                this.context = context;
                StatisticsDataUtils.getInstance().submitClickData(this,context);
            }
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSucceed(JSONObject jsonObject, String requestId) {
        String mag = jsonObject.optString("mag");
        switch (requestId) {
            case Urls.CLICK_COUNT_ID:
                // both statistics caches are cleared once the upload succeeded
                clean("clickStatistics",mag);
                clean("clickNumberStatistics",mag);
                break;
        }
    }
    /**
     * Blanks the preference under key only when onReceive has stored a Context and the response's
     * mag equals Urls.MAG_SUCCESS. An empty or different mag keeps the cached data for a later
     * upload.
     */
    private void clean(String key,String mag){
        if (context != null && !Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)){
            PreferenceUtils.setPrefString(context,key,"");
        }
    }

    @Override
    public void onError(Exception ex) {

    }
}
