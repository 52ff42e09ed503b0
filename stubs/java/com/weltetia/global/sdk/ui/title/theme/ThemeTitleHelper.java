// Stand-in for the host SDK's title-bar theme (festival skin) registry: no skin is configured here, so every label
// keeps its default title bar; listeners are kept per label for a skin change.
package com.weltetia.global.sdk.ui.title.theme;

import com.weltetia.app.util.image.JDDisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

public class ThemeTitleHelper {

    private static final Map<String, IThemeChangeListener> LISTENERS = new HashMap<>();

    public static synchronized void setThemeTitleChangeListener(String label, IThemeChangeListener listener) {
        LISTENERS.put(label, listener);
    }

    public static synchronized void removeThemeTitleChangeListener(IThemeChangeListener listener) {
        LISTENERS.values().remove(listener);
    }

    public static boolean isThemeTitleEffected(String label) {
        return false;
    }

    public static String getThemeTitleColorStyle(String label) {
        return null;
    }

    public static String getTitleBgUrl(String label) {
        return null;
    }

    public static JDDisplayImageOptions getDefaultOptions(String label) {
        return JDDisplayImageOptions.createSimple();
    }
}
