/*
 * Hooks TabManager calls on detaching (recycle) and reattaching (restore) tab fragments.
 */
package com.weltetia.global.bundles.productdetail.fragment;

/**
 * 子fragment的生命周期回调
 */
public interface ShellLifecycle
{
    void restore();

    void recycle();
}
