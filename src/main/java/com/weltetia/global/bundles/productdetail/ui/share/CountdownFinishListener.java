package com.weltetia.global.bundles.productdetail.ui.share;

import com.weltetia.global.amon.globalsdk.widget.CountdownView;

/**
 * Dismisses the given share dialog when its countdown finishes and ignores tick updates;
 * ShareDialog attaches one each time it starts a countdown.
 */
class CountdownFinishListener implements CountdownView.OnCountdownListener {
    final ShareDialog dialog;

    CountdownFinishListener(ShareDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onFinish() {
        dialog.dismiss();
    }

    @Override
    public void onTick(long l) {
    }


}
