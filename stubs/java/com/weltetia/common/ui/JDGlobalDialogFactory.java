// Stand-in for the host SDK's global dialog factory (a Kotlin object reached through Companion).
package com.weltetia.common.ui;

import android.content.Context;

public class JDGlobalDialogFactory {

    public static final Companion Companion = new Companion();

    private static final JDGlobalDialogFactory INSTANCE = new JDGlobalDialogFactory();

    public JDDialog createJdDialogWithSingleButton(Context context, String title, String message, String buttonText) {
        return JDDialogFactory.getInstance().create(context, title, message, buttonText);
    }

    public static final class Companion {
        public JDGlobalDialogFactory getInstance() {
            return INSTANCE;
        }
    }
}
