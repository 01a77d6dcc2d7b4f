// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    private static Context context;

    /**
     * Stores the context and logs only; appSecret is unused and, unlike MobSDK, nothing is
     * registered.
     */
    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
        Log.i("MobSDK", "stand-in: init with app key " + appKey);
    }

    /** The application context (found from the running application when init was not called). */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
