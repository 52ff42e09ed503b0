/*
 * Handles a tap on a share channel. It builds a ShareInfo from the dialog's bound data, opens the
 * share sheet through the dialog's owner activity, and sends channel tracking. On the first tap
 * only, it also fires the dialog's first-share callback. It reads and writes the dialog's
 * package-visible data, shown, listener and firstShare fields.
 */
package com.weltetia.global.bundles.productdetail.ui.share;

import android.content.Context;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.global.bundles.productdetail.ui.share.list.ShareListener;

/**
 * 渠道点击监听器
 */
class ShareChannelListener implements ShareListener {
    final ShareDialog dialog;

    ShareChannelListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShare(Context context, String channel) {
        // The description fills three fields: subtitle, WeChat content and moments content.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setChannels(channel);
        shareInfo.setUrl(dialog.data.getUrl());
        shareInfo.setTitle(dialog.data.getShareTitle());
        shareInfo.setSubTitle(dialog.data.getDescription());
        shareInfo.setIconUrl(dialog.data.getImage());

        shareInfo.setWxcontent(dialog.data.getDescription());
        shareInfo.setShareDefaultComment(dialog.data.getDefaultComment());

        shareInfo.setWxMomentsContent(dialog.data.getDescription());

        // The row's context is the dialog's theme wrapper, so the sheet opens from the dialog's
        // owner activity. Without one nothing opens, but tracking below still runs.
        if (dialog.getOwnerActivity() != null) {
            ShareUtil.open(dialog.getOwnerActivity(), shareInfo);
        }

        // 统计
        ShareDialog.trackShareChannel(dialog, context, channel, dialog.firstShare);

        // shown makes the callback fire at most once per dialog, and only when a listener is set.
        // Setting it also switches on the title swap in onWindowFocusChanged.
        if (!dialog.shown && dialog.listener != null) {
            dialog.shown = true;
            dialog.listener.onDialogFirstShared();
        }
        // Cleared only after tracking, so the first tap reports "1" and every later tap reports
        // "2".
        dialog.firstShare = false;
    }
}
