package com.weltetia.global.bundles.productdetail.view;

/**
 * 皮肤包装基类
 */
public abstract class BaseSkinWrapper {
}
