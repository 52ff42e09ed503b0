/*
 * Callback that receives a parsed response of type T, or an error signal.
 */
package com.weltetia.global.bundles.productdetail.action.network;

public interface DataCallback<T> {
    void onSuccess(T result);
    void onError();
}
