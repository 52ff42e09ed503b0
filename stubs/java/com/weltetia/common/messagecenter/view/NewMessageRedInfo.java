// Stand-in for the host SDK's unread-message badge: the count and how the badge shows it (up to 9 or up to 99).
package com.weltetia.common.messagecenter.view;

public class NewMessageRedInfo {
    public static final int SHOW_9 = 1;
    public static final int SHOW_99 = 2;

    public int num;
    public int showType;

    public NewMessageRedInfo(int num, int showType) {
        this.num = num;
        this.showType = showType;
    }

    public boolean isShow9Number() {
        return showType == SHOW_9;
    }

    public boolean isShow99Number() {
        return showType == SHOW_99;
    }
}
