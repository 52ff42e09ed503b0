package com.weltetia.global.bundles.productdetail.floor.floors;

import com.weltetia.global.bundles.productdetail.presenter.adapter.PackFloorAdapter;

/**
 * Keeps the given PDPacksFloor in a public final field.
 */
public final class PacksFloorCallback implements PackFloorAdapter.PackActionListener {
    public PacksFloorCallback(final PDPacksFloor floor) {
        this.floor = floor;
    }

    public final PDPacksFloor floor;
}
