// Stand-in for the host SDK's language setting: the app language is the default locale, e.g. "zh_CN" or "th_TH".
package com.weltetia.sdk.language;

import java.util.Locale;

public class LanguageController {

    public static String getAppLanguageCode() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
