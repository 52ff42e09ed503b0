// Stand-in for the host SDK's multi-type list item: an item names its view type.
package com.weltetia.common.baseRecycleAdapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
