package com.weltetia.global.bundles.productdetail.ui.share.list;

/**
 * One share target of the share row: its tag (the channel name handed to the listener), icon and
 * label.
 */
public class ShareItem {
    private final String tag;
    private final int iconRes;
    private final int labelRes;

    public ShareItem(String tag, int iconRes, int labelRes) {
        this.tag = tag;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public String getTag() {
        return tag;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The label's string resource id.
     */
    public int getLabel() {
        return labelRes;
    }
}
