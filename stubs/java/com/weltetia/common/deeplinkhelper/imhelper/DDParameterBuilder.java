// Stand-in for the host SDK's chat-page parameter builder: collects the chat parameters in a Bundle for the signed-in user.
package com.weltetia.common.deeplinkhelper.imhelper;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.login.LoginUserBase;

public class DDParameterBuilder {
    private final Bundle bundle = new Bundle();

    private DDParameterBuilder(String pin) {
        bundle.putString("pin", pin);
    }

    /** A builder for the signed-in user's pin; null while signed out. */
    public static DDParameterBuilder generateWithPin() {
        String pin = LoginUserBase.getLoginUserName();
        return TextUtils.isEmpty(pin) ? null : new DDParameterBuilder(pin);
    }

    public DDParameterBuilder addFrom(String from) {
        bundle.putString("from", from);
        return this;
    }

    public DDParameterBuilder addSkuID(String skuId) {
        bundle.putString("sku", skuId);
        return this;
    }

    public DDParameterBuilder addVenderID(String venderId) {
        bundle.putString("venderId", venderId);
        return this;
    }

    public DDParameterBuilder addProductName(String name) {
        bundle.putString("productName", name);
        return this;
    }

    public DDParameterBuilder addProductPrice(String price) {
        bundle.putString("productPrice", price);
        return this;
    }

    public DDParameterBuilder addProductImageUrl(String url) {
        bundle.putString("productImageUrl", url);
        return this;
    }

    public DDParameterBuilder addEntry(String entry) {
        bundle.putString("entry", entry);
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
