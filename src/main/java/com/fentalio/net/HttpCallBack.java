/*
 * Reports a tagged request's parsed result, or its failure code and message.
 */
package com.fentalio.net;

public interface HttpCallBack<T> {

    void success(String tag, T result);

    void failed(String tag, int code, String msg);
}
