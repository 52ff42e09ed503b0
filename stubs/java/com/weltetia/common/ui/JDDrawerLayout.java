// Stand-in for the host SDK's drawer layout: the AndroidX DrawerLayout.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class JDDrawerLayout extends DrawerLayout {

    public JDDrawerLayout(Context context) {
        super(context);
    }

    public JDDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
