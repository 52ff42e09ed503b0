// Stand-in for the host platform's floor-set data: its manage key and the page whose floor registry it uses.
package com.weltetia.sdk.platform.floor.entity;

public class BaseFloorData {

    public String mManageKey;
    public String mFloorManagerName;

    public BaseFloorData(String manageKey, String floorManagerName) {
        mManageKey = manageKey;
        mFloorManagerName = floorManagerName;
    }
}
