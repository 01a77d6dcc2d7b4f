/*
 * Reads the SMS carried by a received broadcast, logs each message's sender and body under the
 * REC_TEST tag and shows them in a long toast.
 */
package com.renbetix.stewardguide.system.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

public class EventReceiver extends BroadcastReceiver {
    private static final String TAG = "REC_TEST";
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        Object[] myOBJpdus = null;
        if(bundle != null)
            myOBJpdus = (Object[])bundle.get("pdus");
        // The pdus extra holds one raw byte array per message part, and each array is turned into
        // its own SmsMessage. A message split into several parts therefore gives one log line and
        // one toast per part.
        if(myOBJpdus != null){
            SmsMessage[] message = new SmsMessage[myOBJpdus.length];
            for(int i = 0 ; i<myOBJpdus.length;i++)
            {
                message[i] = SmsMessage.createFromPdu((byte[])myOBJpdus[i]);
                String number = message[i].getOriginatingAddress();
                String content = message[i].getMessageBody();
                Log.v(TAG, "SMS:" + number + content);
                Toast.makeText(context,number+","+content,Toast.LENGTH_LONG).show();
            }
        }
    }
}
