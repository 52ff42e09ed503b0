// Stand-in for the host SDK's helper that sizes a draggable grid for a number of cells (4 to a row).
package com.weltetia.common.unification.uniwidget.draggable;

public class DragViewController {
    public static void setDragViewHeight(DraggableGridViewPager view, int cellCount) {
        int columns = DraggableGridViewPager.COLUMNS;
        view.setRows(Math.max(1, (cellCount + columns - 1) / columns));
    }
}
