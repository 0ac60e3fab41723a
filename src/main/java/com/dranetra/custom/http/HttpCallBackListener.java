/*
 * Callback pair for an HTTP call: the response body on success, the exception on failure.
 */
package com.dranetra.custom.http;

public interface HttpCallBackListener {
    void onSuccess(String responese);
    void onError(Exception e);
}
