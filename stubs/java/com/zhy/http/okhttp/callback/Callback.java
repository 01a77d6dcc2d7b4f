// Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves here.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the library's onBefore and onAfter hooks, so they are never called here.
 */
public abstract class Callback<T> {

    /** Called on the main thread while a download runs; progress goes from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns the response into the result; runs on okhttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
