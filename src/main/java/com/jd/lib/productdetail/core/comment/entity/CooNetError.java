/*
 * List item for the network-error state, reporting item type 7.
 */
package com.jd.lib.productdetail.core.comment.entity;

/**
 * 网络异常
 */
public class CooNetError extends BaseComment {
    @Override
    public int getItemType() {
        return 7;
    }
}
