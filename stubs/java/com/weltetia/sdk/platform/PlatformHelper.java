// Stand-in for the host platform's entry point: one floor registry per page name.
package com.weltetia.sdk.platform;

import com.weltetia.sdk.platform.floor.BaseFloor;
import com.weltetia.sdk.platform.floor.FloorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatformHelper {

    private static final Map<String, FloorManager> MANAGERS = new HashMap<>();

    public static synchronized FloorManager getFloorManager(String name) {
        FloorManager manager = MANAGERS.get(name);
        if (manager == null) {
            manager = new Registry();
            MANAGERS.put(name, manager);
        }
        return manager;
    }

    /** Registered ids get view types FIRST_TYPE, FIRST_TYPE + 1, ... in registration order. */
    private static class Registry implements FloorManager {

        static final int FIRST_TYPE = 101;

        private final List<String> ids = new ArrayList<>();
        private final Map<String, Class<? extends BaseFloor>> classes = new HashMap<>();
        private final Set<String> lines = new HashSet<>();
        private final Set<String> emptyLines = new HashSet<>();

        @Override
        public Class<? extends BaseFloor> getClassById(String floorId) {
            return classes.get(floorId);
        }

        @Override
        public Class<? extends BaseFloor> getClassByType(int floorType) {
            return classes.get(getIdByType(floorType));
        }

        @Override
        public String getIdByType(int floorType) {
            int index = floorType - FIRST_TYPE;
            return index >= 0 && index < ids.size() ? ids.get(index) : null;
        }

        @Override
        public int getTypeById(String floorId) {
            int index = ids.indexOf(floorId);
            return index < 0 ? -1 : FIRST_TYPE + index;
        }

        @Override
        public boolean isEmptyLine(String floorId) {
            return emptyLines.contains(floorId);
        }

        @Override
        public boolean isFloorReUsed(String floorId) {
            return classes.containsKey(floorId);
        }

        @Override
        public boolean isLine(String floorId) {
            return lines.contains(floorId);
        }

        @Override
        public void registerFloor(String floorId, Class<? extends BaseFloor> floorCls) {
            registerFloor(floorId, floorCls, false, false);
        }

        @Override
        public void registerFloor(String floorId, Class<? extends BaseFloor> floorCls, boolean isLine, boolean isEmptyLine) {
            if (!ids.contains(floorId)) {
                ids.add(floorId);
            }
            classes.put(floorId, floorCls);
            if (isLine) {
                lines.add(floorId);
            }
            if (isEmptyLine) {
                emptyLines.add(floorId);
            }
        }

        @Override
        public void setEmptyDiliverLine(String floorId) {
            emptyLines.add(floorId);
        }

        @Override
        public boolean isFloorReUsed(int floorType) {
            return isFloorReUsed(getIdByType(floorType));
        }

        @Override
        public boolean isLine(int floorType) {
            return isLine(getIdByType(floorType));
        }
    }
}
