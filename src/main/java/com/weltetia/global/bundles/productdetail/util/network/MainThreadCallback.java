/*
 * Marker type: results for these callbacks are posted to the main thread.
 */
package com.weltetia.global.bundles.productdetail.util.network;

public interface MainThreadCallback extends ResponseCallback {

}
