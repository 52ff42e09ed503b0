// Stand-in for the host platform's floor registry contract: floor ids, their view types and floor classes.
package com.weltetia.sdk.platform.floor;

public interface FloorManager {

    Class<? extends BaseFloor> getClassById(String floorId);

    Class<? extends BaseFloor> getClassByType(int floorType);

    String getIdByType(int floorType);

    /** The view type of a registered floor id, or -1 when the id is not registered. */
    int getTypeById(String floorId);

    boolean isEmptyLine(String floorId);

    boolean isFloorReUsed(String floorId);

    boolean isLine(String floorId);

    void registerFloor(String floorId, Class<? extends BaseFloor> floorCls);

    void registerFloor(String floorId, Class<? extends BaseFloor> floorCls, boolean isLine, boolean isEmptyLine);

    void setEmptyDiliverLine(String floorId);

    boolean isFloorReUsed(int floorType);

    boolean isLine(int floorType);
}
