/*
 * List item for the empty-result state, reporting item type 0.
 */
package com.jd.lib.productdetail.core.comment.entity;

public class CooNoData extends BaseComment {
    @Override
    public int getItemType() {
        return 0;
    }
}
