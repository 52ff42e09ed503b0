/*
 * Builds, binds and shows a ShareDialog from ShareData. When shareData is null it returns null and
 * creates no dialog. The group end time is reduced by the whole seconds elapsed since
 * openTimestamp on the elapsedRealtime clock. The first-share listener swaps in the second title
 * and subtitle and clears the role view.
 */
package com.weltetia.global.bundles.productdetail.ui.share;

import android.content.Context;
import android.os.SystemClock;

import com.weltetia.global.bundles.productdetail.purchase.entity.ShareData;

public class ShareDialogFactory {
    public static ShareDialog create(Context context, ShareData shareData, long openTimestamp) {
        if (shareData != null) {
            // Despite the name, this is whole seconds: for example, 4500 ms elapsed gives 4, so an
            // end time of "120" becomes 116.
            long layoutMillis = (SystemClock.elapsedRealtime() - openTimestamp) / 1000;
            ShareDialog dialog = new ShareDialog(context);
            ShareDialogData.Builder builder = new ShareDialogData.Builder();
            builder.setFromPayTitle(shareData.shareFromPayTitle);
            builder.setMainTitle(shareData.shareTitle1);
            builder.setSubTitle(shareData.shareSubTitle1);
            builder.setShareTitle(shareData.shareTitle);
            builder.setDescription(shareData.shareDescription);
            builder.setDefaultComment(shareData.shareDefaultComment);
            builder.setUrl(shareData.shareUrl);
            builder.setImage(shareData.shareImg);
            builder.setSkuId(shareData.skuId);
            builder.setGroupId(shareData.groupId);
            builder.setLeftTimeText(shareData.shareLeftTimeText);
            // "0" means not joined, "1" means joined but not the owner, and "2" means the owner.
            builder.setRole(shareData.joinGroup ? (shareData.isOwner ? "2" : "1") : "0");
            try {
                // Long.valueOf throws NumberFormatException for a null or non-numeric string, so
                // the end time falls back to -1.
                builder.setEndTime(Long.valueOf(shareData.shareGroupEndTime) - layoutMillis);
            } catch (Exception e) {
                // 结束时间缺失或无法解析
                builder.setEndTime(-1);
            }
            dialog.bindData(new ShareDialogData(builder));

            // The listener is set after bindData but before show. It runs on the first channel
            // tap, and its text appears when the window next gains focus.
            dialog.setShareListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onDialogFirstShared() {
                    dialog.setShareTitle(shareData.shareTitle2);
                    dialog.setShareSubTitle(shareData.shareSubTitle2);
                    dialog.clearRoleView();
                }
            });

            dialog.show();
            return dialog;
        }

        return null;
    }

}
