// Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves here: the built request, run
// through okhttp3 with its answer handed to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no cancel() or per-call timeouts, unlike the library's RequestCall.
 */
public class RequestCall {

    /** The get()/post() builder: url, params, then build(). */
    public static class Builder {
        private final String method;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(String method) {
            this.method = method;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }
    }

    private final Builder builder;

    private RequestCall(Builder builder) {
        this.builder = builder;
    }

    private Request request() {
        Request.Builder rb = new Request.Builder();
        if ("POST".equals(builder.method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : builder.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            rb.url(builder.url).post(form.build());
        } else {
            HttpUrl parsed = HttpUrl.parse(builder.url);
            if (parsed == null) throw new IllegalArgumentException("bad url: " + builder.url);
            HttpUrl.Builder ub = parsed.newBuilder();
            for (Map.Entry<String, String> e : builder.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) ub.addQueryParameter(e.getKey(), e.getValue());
            }
            rb.url(ub.build()).get();
        }
        return rb.build();
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        // Always 0, since this builder has no id(); in okhttputils each callback receives the id
        // set on the request.
        final int id = 0;
        final Call call;
        try {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request());
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(null, e, id);
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                deliverError(c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(c, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(c, new IOException("request failed , response's code is : " + response.code()));
                        return;
                    }
                    if (callback == null) return;
                    final T result = callback.parseNetworkResponse(response, id);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }

            private void deliverError(final Call c, final Exception e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(c, e, id);
                    }
                });
            }
        });
    }
}
