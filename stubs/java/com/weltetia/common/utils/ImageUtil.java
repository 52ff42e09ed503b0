// Stand-in for the host SDK's ImageUtil: inflates layouts (with the root's context, else the app's).
package com.weltetia.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseApplication;

public class ImageUtil {

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    public static View inflate(int layoutId, ViewGroup root) {
        return inflate(contextOf(root), layoutId, root);
    }

    public static View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(contextOf(root), layoutId, root, attachToRoot);
    }

    private static Context contextOf(ViewGroup root) {
        return root != null ? root.getContext() : BaseApplication.getInstance();
    }
}
