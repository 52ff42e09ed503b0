package com.weltetia.global.bundles.productdetail.presenter;

/**
 * 定位到Child
 */
public class ChildSnapHelper {
    /**
     * The checker is reused across calls. Callers must set all four edges and flags before each
     * matchesSnap.
     */
    SnapChecker checker;
    final SnapListener snapListener;
    
    ChildSnapHelper(SnapListener listener) {
        snapListener = listener;
        checker = new SnapChecker();
    }
    
    interface SnapListener {

    }
    
    static class SnapChecker {
        /**
         * Each mask covers one 3-bit group. compareEdges returns 1, 2 or 4, which is shifted into
         * that group. The groups compare childStart with parentStart, childStart with parentEnd,
         * childEnd with parentStart, and childEnd with parentEnd.
         */
        private static final int MASK_PARENT_START = 0b0000111;
        private static final int MASK_PARENT_END = 0b0000111 << 4;
        private static final int MASK_CHILD_START = 0b0000111 << 8;
        private static final int MASK_CHILD_END = 0b0000111 << 12;

        int parentStart;
        int parentEnd;
        int childStart;
        int childEnd;
        /**
         * Four 3-bit groups (shifted by 0, 4, 8 and 12) selecting which edge
         * comparison results are accepted.
         */
        int flags = 0;
        
        /**
         * Checks the edge comparisons selected by {@code flags}.
         */
        boolean matchesSnap() {

            // A group with no bits set is skipped. A set group passes only if the comparison
            // result's bit is among its set bits.
            if ((flags & MASK_PARENT_START) != 0
                    && (flags & compareEdges(childStart, parentStart) << 0) == 0) {
                return false;
            }
            if ((flags & MASK_PARENT_END) != 0 && (flags & compareEdges(childStart,
                    parentEnd) << 4) == 0) {
                return false;
            }
            if ((flags & MASK_CHILD_START) != 0 && (flags & compareEdges(childEnd,
                    parentStart) << 8) == 0) {
                return false;
            }
            // With flags 0 every group is skipped and the check returns true.
            return (flags & MASK_CHILD_END) == 0 || (flags & compareEdges(childEnd,
                    parentEnd) << 12) != 0;
        }

        /**
         * @param e1 edge a
         * @param e2 edge b
         * @return 1 if e1 > e2
         * 2 if e1 == e2
         * 4 if e1 < e2
         */
        int compareEdges(int e1, int e2) {
            if (e1 > e2) {
                return 1;
            }
            
            if (e1 == e2) {
                return 2;
            }
            
            return 4;
        }
    }
}
