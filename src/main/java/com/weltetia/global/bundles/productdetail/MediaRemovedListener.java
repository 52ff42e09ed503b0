/*
 * Removes a tapped image from the price-feedback activity's selected media and redraws the images.
 * Taps are ignored while the activity is busy, or when the list or the tapped path is null.
 */
package com.weltetia.global.bundles.productdetail;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.weltetia.global.bundles.productdetail.presenter.adapter.LocalMediaAdapter;

import java.util.Iterator;

class MediaRemovedListener implements LocalMediaAdapter.OnImageClickListener {
    MediaRemovedListener(PDPriceFeedbackActivity pdPriceFeedbackActivity) {
        activity = pdPriceFeedbackActivity;
    }

    final PDPriceFeedbackActivity activity;

    @Override
    public void onImageClick(LocalMediaAdapter adapter, String data) {
        if (PDPriceFeedbackActivity.isBusy(activity)) {
            return;
        }
        if (activity.selectedMedia == null || data == null) {
            return;
        }
        // Removal goes through the Iterator so the list can change during the walk. The break
        // removes only the first entry with an equal path, so duplicates lose one entry per tap.
        Iterator<LocalMedia> iterator = activity.selectedMedia.iterator();
        while (iterator.hasNext()) {
            LocalMedia media = iterator.next();
            if (data.equals(media.getPath())) {
                iterator.remove();
                break;
            }
        }

        // The images are refreshed even when no path matched.
        activity.refreshImages();
    }
}
