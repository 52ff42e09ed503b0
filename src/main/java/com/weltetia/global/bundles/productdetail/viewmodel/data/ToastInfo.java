package com.weltetia.global.bundles.productdetail.viewmodel.data;

/**
 * A toast the price-feedback screen should show: its kind and its text.
 */
public class ToastInfo {
    private final int type;
    private final String msg;

    public ToastInfo(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
