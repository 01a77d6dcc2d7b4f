// Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves here. Hands the requests on to
// okhttp3 (served) and delivers the callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Offers only get() and post() and has no initClient, unlike okhttputils, where a custom
 * OkHttpClient can be set before first use.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build());
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static RequestCall.Builder get() {
        return new RequestCall.Builder("GET");
    }

    public static RequestCall.Builder post() {
        return new RequestCall.Builder("POST");
    }
}
