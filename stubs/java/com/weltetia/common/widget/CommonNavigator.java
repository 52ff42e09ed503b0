// Stand-in for the host SDK's title-bar navigator: its click callbacks, with empty defaults.
package com.weltetia.common.widget;

public class CommonNavigator {

    /** Callbacks of the title bar: back, and the home / cart / search / messages entries of its menu. */
    public static class NaviClickAdaper {
        public void onClickTitleBack() {
        }

        public void onClickPopHome() {
        }

        public void onClickPopCart() {
        }

        public void onClickPopSearch() {
        }

        public void onClickPopMsg() {
        }
    }
}
