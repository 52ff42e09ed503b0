// Stand-in for the host SDK's listener of title-bar theme (skin) changes.
package com.weltetia.global.sdk.ui.title.theme;

public interface IThemeChangeListener {

    void onThemeChange(boolean hasNavBarSkin, String navBarSkinLabelCode);
}
