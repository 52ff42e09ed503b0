/*
 * Process-wide FloorManager that forwards every call, unchanged, to the platform floor manager
 * registered under the key "PurchaseDetail". The delegate is looked up once, when the singleton is
 * built during class initialization, so floors registered through this class and lookups made
 * through it share that one platform registry.
 */
package com.weltetia.global.bundles.productdetail.action.floor;

import com.weltetia.sdk.platform.PlatformHelper;
import com.weltetia.sdk.platform.floor.BaseFloor;
import com.weltetia.sdk.platform.floor.FloorManager;

public class PurchaseFloorManager implements FloorManager {
    /**
     * Created eagerly, so the delegate lookup happens the first time the class is used, not on a
     * later getInstance call.
     */
    private static PurchaseFloorManager instance = new PurchaseFloorManager();

    private boolean initialized = false;

    private FloorManager delegate;

    public static PurchaseFloorManager getInstance() {
        return instance;
    }

    /**
     * The constructor is private so getInstance is the only way to reach the shared delegate.
     */
    private PurchaseFloorManager() {
        delegate = PlatformHelper.getFloorManager("PurchaseDetail");
    }

    public void init() {
        if (!initialized) {
            initialized = true;
        }
    }

    @Override
    public Class<? extends BaseFloor> getClassById(String floorId) {
        return delegate.getClassById(floorId);
    }

    @Override
    public Class<? extends BaseFloor> getClassByType(int floorType) {
        return delegate.getClassByType(floorType);
    }

    @Override
    public String getIdByType(int floorType) {
        return delegate.getIdByType(floorType);
    }

    @Override
    public int getTypeById(String floorId) {
        return delegate.getTypeById(floorId);
    }

    @Override
    public boolean isEmptyLine(String floorId) {
        return delegate.isEmptyLine(floorId);
    }

    @Override
    public boolean isFloorReUsed(String floorId) {
        return delegate.isFloorReUsed(floorId);
    }

    @Override
    public boolean isLine(String floorId) {
        return delegate.isLine(floorId);
    }

    @Override
    public void registerFloor(String floorId, Class<? extends BaseFloor> floorCls) {
        delegate.registerFloor(floorId, floorCls);
    }


    /**
     * Overload that also records whether the floor is a line and whether it is an empty line,
     * which isLine and isEmptyLine later report.
     */
    @Override
    public void registerFloor(String floorId, Class<? extends BaseFloor> floorCls, boolean isLine, boolean isEmptyLine) {
        delegate.registerFloor(floorId, floorCls, isLine, isEmptyLine);
    }


    @Override
    public void setEmptyDiliverLine(String floorId) {
        delegate.setEmptyDiliverLine(floorId);
    }

    /**
     * The int overloads let callers ask by floor type instead of by floor id, and the answer still
     * comes from the delegate.
     */
    @Override
    public boolean isFloorReUsed(int floorType) {
        return delegate.isFloorReUsed(floorType);
    }

    @Override
    public boolean isLine(int floorType) {
        return delegate.isLine(floorType);
    }
}
