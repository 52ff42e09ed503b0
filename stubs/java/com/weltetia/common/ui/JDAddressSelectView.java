// Stand-in for the host SDK's address selector view: the tracking hooks it calls.
package com.weltetia.common.ui;

public class JDAddressSelectView {

    /** Tracking hooks of the address selector. */
    public interface JMAHelper {
        void onShowSelector(int addressRefreshCount);

        void onSelectedOtherClick();

        void onBackClick();

        void onCloseClick();
    }
}
