package com.jd.lib.productdetail.core.entitys;

import android.text.TextUtils;

import com.jd.lib.productdetail.core.entitys.temp.FloorTemplate;
import com.jd.lib.productdetail.core.floor.FloorConstant;

/**
 * One floor of the detail list: its type, business key and data, and its display state.
 * Two entities are equal when type and business match (a null business equals an empty one).
 */
public class FloorEntity {
    public int floorType;
    public String floorBusiness;
    public Object mData;
    public FloorTemplate mFloorTemplate;
    public boolean isAddToFloor;
    public boolean isShow;
    public boolean showTopCorner;
    public boolean showBottomCorner;
    public boolean showSimple;
    public boolean isExpo;
    public boolean isExpo2;
    public boolean expoFlag;

    public FloorEntity(int floorType) {
        this(floorType, null);
    }

    public FloorEntity(int floorType, String floorBusiness) {
        this.floorType = floorType;
        this.floorBusiness = floorBusiness;
    }

    public void addToFloor() {
        isAddToFloor = true;
    }

    /** A divider or spacing floor. */
    public boolean isLine() {
        return FloorConstant.isLine(floorType);
    }

    /** Whether this floor was built from a template of the same type and id. */
    public boolean isMe(FloorTemplate template) {
        return template != null && template.floorType == floorType
                && (mFloorTemplate == null || TextUtils.equals(mFloorTemplate.tempId, template.tempId));
    }

    private String business() {
        return floorBusiness == null ? "" : floorBusiness;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloorEntity && ((FloorEntity) o).floorType == floorType
                && ((FloorEntity) o).business().equals(business());
    }

    @Override
    public int hashCode() {
        return floorType * 31 + business().hashCode();
    }
}
