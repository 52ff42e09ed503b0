// Stand-in for the host SDK's product-detail constants interface.
package com.weltetia.jdsdk.constant;

public interface PDConstant {
}
