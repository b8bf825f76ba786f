/*
 * Builds shared request headers, fetches an upload token with them, and turns JSON response
 * envelopes into callbacks. initNetHeader must run before getQiniuToken, because the static header
 * map stays null until it is filled there. getResult parses a body into a BaseResponse and reports
 * parse errors as code 0. It reports non-200 codes with the server message or a fallback and calls
 * success otherwise.
 */
package com.fentalio.net;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Response;
import com.fentalio.dqt.App;
import com.fentalio.net.bean.BaseResponse;
import com.fentalio.utils.Constant;
import com.fentalio.utils.DeviceUtils;
import com.fentalio.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NetUtils {

    public static String GET_QINIU_TOKEN_URL = "https://api.vendor.example/message/image/uploadtoken";

    public static final String PHONE_TAG = "android";
    public static final String DEVICE_ID = "dqt";

    /**
     * Null until initNetHeader runs; every request built here shares this one map.
     */
    private static Map<String, String> header;

    public static void initNetHeader() {
        // The eleven keys below fit capacity 11, which HashMap rounds up to 16 with a resize
        // threshold of 12, so no resize occurs. Except for product, each value is stored under a
        // snake_case and a camelCase key.
        header = new HashMap<>(11);
        header.put("access_token", DEVICE_ID);
        header.put("accessToken", DEVICE_ID);
        header.put("device_id", DEVICE_ID);
        header.put("deviceId", DEVICE_ID);
        header.put("phone_type", PHONE_TAG);
        header.put("phoneType", PHONE_TAG);
        header.put("product", Constant.PRODUCT_BOKA_AGENT);
        // The version name is read through App.getContext(), so the application context must
        // already be set.
        header.put("app_version", DeviceUtils.getVersionName(App.getContext()));
        header.put("appVersion", DeviceUtils.getVersionName(App.getContext()));
        header.put("phone_version", Build.MODEL);
        header.put("phoneVersion", Build.MODEL);

        LogUtil.i("initNetHeader : " + header.toString());
    }

    public static void getQiniuToken(Response.Listener<String> listener, Response.ErrorListener errorListener, String TAG, String product, String source, String saveKey) {
        Map<String, String> map = new HashMap<>(3);
        map.put("product", product);
        map.put("source", source);
        map.put("saveKey", saveKey);

        // The shared header map is passed as is, so it is null if initNetHeader has not run. 1001
        // and false go to HttpUtils unchanged.
        HttpUtils.httpGet(GET_QINIU_TOKEN_URL, listener, errorListener, header, map, TAG, 1001, false);
    }

    /**
     * typeReference must describe a BaseResponse of T, because the parse result is assigned to
     * BaseResponse<T>.
     */
    public static <T> T getResult(String TAG, String response, Type typeReference, HttpCallBack<T> callBack) {
        BaseResponse<T> bean = null;
        try {
            long parseStartTime = System.currentTimeMillis();
            bean = JSON.parseObject(response, typeReference);
            // Logs the parse duration in milliseconds, then the raw body.
            LogUtil.d(TAG + " (JSON解析时间) getResult time = " + (System.currentTimeMillis() - parseStartTime));
            LogUtil.d(TAG, response);
        } catch (JSONException e) {
            // A JSON syntax or mapping error reports code 0 with a data-format-mismatch message
            // and returns null.
            LogUtil.d("在请求[" + TAG + "]接口时发生了json转换的错误!错误详情是\n" + e.getMessage());
            e.printStackTrace();
            if (callBack != null) {
                callBack.failed(TAG, 0, "数据格式不匹配");
            }
            return null;
        } catch (Exception e) {
            // Other exceptions report failure with code 0 too.
            e.printStackTrace();
            if (callBack != null) {
                callBack.failed(TAG, 0, "数据格式不匹配");
            }
            return null;
        }
        // With no callback or a null envelope, no callback fires and null is returned. A caller
        // that passes no callback therefore never receives a result.
        if (callBack != null && bean != null) {
            // For example, code 404 with msg "x" gives failed(TAG, 404, "x"); code 404 with an
            // empty msg gives the unknown-server-error fallback text.
            if (bean.getCode() != 200) {
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    callBack.failed(TAG, bean.getCode(), bean.getMsg());
                } else {
                    callBack.failed(TAG, bean.getCode(), "服务器发生了未知错误!");
                }
            } else {
                callBack.success(TAG, bean.getResult());
            }
            // Reached for non-200 codes as well, after failed has fired, so callers get whatever
            // result the envelope held.
            return bean.getResult();
        } else {
            LogUtil.d("结果为空");
            return null;
        }
    }
}
