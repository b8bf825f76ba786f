package com.fentalio.net;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fentalio.dqt.App;
import com.fentalio.utils.LogUtil;

import java.util.Map;

/**
 * Requests on the app's one Volley queue. Responses are delivered on the main thread.
 */
public class HttpUtils {

    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(App.getContext());
        }
        return requestQueue;
    }

    /**
     * GET with params as the query string (null values left out) and headers sent as they are,
     * tagged with TAG so that it can be cancelled. timeoutMs is the socket timeout of each try;
     * shouldCache lets Volley answer from its cache.
     */
    public static void httpGet(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               Map<String, String> headers, Map<String, String> params, String TAG,
                               int timeoutMs, boolean shouldCache) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        String fullUrl = builder.build().toString();
        LogUtil.d(TAG, "httpGet " + fullUrl);
        StringRequest request = new StringRequest(StringRequest.Method.GET, fullUrl, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        request.setTag(TAG);
        request.setShouldCache(shouldCache);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request);
    }
}
