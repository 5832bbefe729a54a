package com.torlerio.factory.http;

import android.os.Handler;
import android.os.Looper;

import com.torlerio.factory.data.remote.ApiService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain OkHttp requests to the backend for the few calls that are not part of ApiService. The
 * path is taken relative to {@link ApiService.HOST#generateHOST()}, and the answer is handed over
 * as text on the main thread.
 */
public class OkhttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkhttpManager() {
    }

    /**
     * Results of {@link #postAsync}, delivered on the main thread.
     */
    public interface DataCallBack {
        /**
         * The body of an HTTP 2xx answer.
         */
        void requestSuccess(String result);

        /**
         * The request could not be sent, or the server answered with a status other than 2xx
         * (then result holds the body and e says which status it was).
         */
        void requestFailure(Request request, Exception e, String result);
    }

    /**
     * Posts params form-encoded to path (for example "/factory/memInfo/getMemInfo") on the backend
     * host. Null values are sent as empty strings.
     */
    public static void postAsync(String path, Map<String, String> params, final DataCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        final Request request;
        try {
            request = new Request.Builder()
                    .url(buildUrl(path))
                    .post(form.build())
                    .build();
        } catch (IllegalArgumentException e) {
            deliverFailure(callBack, null, e, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, request, e, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverFailure(callBack, request, e, e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    final String result = body;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.requestSuccess(result);
                            }
                        }
                    });
                } else {
                    deliverFailure(callBack, request,
                            new IOException("HTTP " + response.code() + " for " + request.url()), body);
                }
            }
        });
    }

    private static String buildUrl(String path) {
        String host = ApiService.HOST.generateHOST();
        if (path == null) {
            return host;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return host + path;
    }

    private static void deliverFailure(final DataCallBack callBack, final Request request,
                                       final Exception e, final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.requestFailure(request, e, result);
                }
            }
        });
    }
}
