/*
 * Acts as a ContentObserver: on each change notification it looks at the sent SMS box for a
 * message newer than the last one recorded. When it finds one, it reports it through
 * OnSmsSendListener.smsSend(-1). The host screen is supplied as either a BaseActivity or a
 * BaseFragment, and getFlag asks that host whether it currently wants such reports. The date of
 * the newest reported message is kept in the send_msg_time preference, which onChange both
 * compares against and advances.
 */
package com.renbetix.stewardguide.system.reciver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.listener.OnSmsSendListener;
import com.renbetix.stewardguide.maintain.activity.NewOrderVisitDetailActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity;
import com.renbetix.stewardguide.talk.fragment.HoldFragment;
import com.renbetix.stewardguide.talk.fragment.TextTalkFragment;

public class SmsObserver extends ContentObserver {
    private Context context;
    private OnSmsSendListener listener;
    /**
     * getFlag consults only one host: a non-null activity takes precedence over fragment.
     */
    private BaseFragment fragment;
    private BaseActivity activity;

    /**
     * Creates a content observer.
     */
    public SmsObserver(Context context,BaseActivity activity,BaseFragment fragment, Handler handler
            ,final OnSmsSendListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        try {
            // Nothing is queried unless the host's flag is set, so notifications that arrive while
            // the host is not expecting a send are ignored.
            if (context != null && getFlag()){
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(Uri.parse("content://sms/sent"), new String[]{"date", "address", "body"},
                        null, null, "date desc");
                // Rows are sorted by date descending, so the first row is the most recently sent
                // message.
                if (cursor != null && cursor.moveToNext()) {
                    String date = cursor.getString(0);
                    String time = PreferenceUtils.getPrefString(context,"send_msg_time","");
                    // A report happens only when the newest sent date is strictly later than the
                    // stored one. For example, stored 1000 and newest 1500 reports once and stores
                    // 1500; a repeat notification for the same message then compares 1500 > 1500,
                    // which is false, so it stays silent. An empty stored time never reports, so
                    // the preference has to hold a value first.
                    if (!Utility.isEmpty(date) && !Utility.isEmpty(time) && Long.valueOf(date) > Long.valueOf(time)){
                        PreferenceUtils.setPrefString(context,"send_msg_time",date);
                        listener.smsSend(-1);
                    }
                    cursor.close();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the host's own getFlag when the host is one of the three listed activity types or
     * two listed fragment types. Any other host, or no host, yields false, so onChange does
     * nothing.
     */
    private boolean getFlag(){
        if (activity != null){
            if (activity instanceof NewAloneCommodityDetailActivity){
                NewAloneCommodityDetailActivity activity = (NewAloneCommodityDetailActivity) this.activity;
                return activity.getFlag();
            }else if (activity instanceof GoodsTalkListActivity){
                GoodsTalkListActivity activity = (GoodsTalkListActivity) this.activity;
                return activity.getFlag();
            }else if (activity instanceof NewOrderVisitDetailActivity){
                NewOrderVisitDetailActivity activity = (NewOrderVisitDetailActivity) this.activity;
                return activity.getFlag();
            }
        } else if (fragment != null){
            if (fragment instanceof HoldFragment){
                HoldFragment fragment = (HoldFragment) this.fragment;
                return fragment.getFlag();
            }else if (fragment instanceof TextTalkFragment){
                TextTalkFragment fragment = (TextTalkFragment)this.fragment;
                return fragment.getFlag();
            }
        }
        return false;
    }
}
