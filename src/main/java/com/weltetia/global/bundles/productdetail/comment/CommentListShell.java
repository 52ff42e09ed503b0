/*
 * Wraps a comment-list fragment that is created by class name through AuraFragmentHelper and
 * placed in this fragment's child container, and forwards initData, refreshData, recycle and
 * restore to it by reflection. onCreateView builds the view once, creates the inner fragment, and
 * looks up its public initData, refreshData(Bundle), recycle, restore and updatePv methods in that
 * order. A missing method leaves it and every later lookup null, and each call through a null
 * Method is skipped. recycle lays a bitmap snapshot over the container before the inner fragment
 * recycles, and restore removes it, so TabManager's detach and reattach do not show a blank area.
 */
package com.weltetia.global.bundles.productdetail.comment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.fragment.ShellLifecycle;
import com.weltetia.jdsdk.auraSetting.AuraFragmentHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.log.Log;

import java.lang.reflect.Method;

/**
 * 评价列表
 */
public class CommentListShell extends BaseFragment implements ShellLifecycle
{
    /**
     * 指定的Fragment实例
     */
    @Nullable
    private Fragment fragment;
    /**
     * Reflected handles on the inner fragment, resolved once in onCreateView; null when there is
     * no inner fragment or the lookup failed at or before that method.
     */
    @Nullable
    private Method initDataMethod;
    @Nullable
    private Method refreshDataMethod;
    @Nullable
    private Method recycleMethod;
    @Nullable
    private Method restoreMethod;
    @Nullable
    private Method updatePvMethod;

    /**
     * 顶部留白
     */
    private int paddingTop;

    /**
     * 回收时显示的截图占位视图
     */
    private View background;

    /**
     * fragment持有容器
     */
    private ViewGroup container;

    /**
     * Makes onStart run initData only on the first start.
     */
    private boolean started = false;

    /**
     * 初始化数据
     */
    public void initData()
    {
        Log.d("CommentListFragmentShell", "initData()");
        // Runs on the first onStart, on each visible hint, and from TabManager on each comment-tab
        // entry without a sku change; exceptions from the reflected call are printed, not thrown.
        try {
            if (initDataMethod != null) {
                initDataMethod.invoke(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(Bundle data)
    {
        Log.d("CommentListFragmentShell", "refreshData()");
        try {
            if (refreshDataMethod != null) {
                // Passes the bundle built by TabManager (sku, xnzt, optional storeId) straight to
                // the inner fragment's refreshData.
                refreshDataMethod.invoke(fragment, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复Fragment状态
     */
    @Override
    public void restore()
    {
        Log.d("CommentListFragmentShell", "restore()");
        // Takes down the snapshot placeholder that recycle put over the content.
        if (container != null && background != null) {
            container.removeView(background);
        }
        try {
            if (restoreMethod != null) {
                restoreMethod.invoke(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never consumes a key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.needRemoveviewOnStop = false;
        if (savedInstanceState != null) {
            // Dropping the saved child fragment state keeps super.onCreate from restoring an inner
            // fragment; onCreateView creates a fresh one instead.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 50 dp of top padding, converted to pixels on each call and applied to the root view when
        // it is built.
        paddingTop = DPIUtil.dip2px(50.0f);
        // rootView survives detach and reattach, so the inner fragment and the method lookups are
        // set up only on the first view creation.
        if (super.rootView == null) {
            View view = inflater.inflate(R.layout.r, null);
            if (container != null) {
                // background exists only when a parent container is passed in; otherwise recycle
                // and restore skip the snapshot.
                background = new View(container.getContext());
            }

            Fragment fragment = AuraFragmentHelper.getInstance().newFragment(getActivity(), "com.weltetia.global.bundles.evaluatecenter.ui.fragment.CommentListFragment");
            this.fragment = fragment;
            if (this.fragment != null) {
                // The inner fragment receives this shell's own arguments, the bundle TabManager
                // built.
                this.fragment.setArguments(getArguments());
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // commit only schedules the transaction, so the inner fragment is not yet attached
                // when this method returns.
                fragmentTransaction.replace(R.id.e6, this.fragment).commit();
            }
            this.container = view.findViewById(R.id.e6);
            view.setPadding(0, paddingTop, 0, 0);
            if (this.fragment != null) {
                Class clazz = this.fragment.getClass();
                if (clazz != null) {
                    try {
                        if (initDataMethod == null) {
                            initDataMethod = clazz.getMethod("initData");
                        }
                        if (refreshDataMethod == null) {
                            refreshDataMethod = clazz.getMethod("refreshData", Bundle.class);
                        }
                        if (recycleMethod == null) {
                            recycleMethod = clazz.getMethod("recycle");
                        }
                        if (restoreMethod == null) {
                            restoreMethod = clazz.getMethod("restore");
                        }
                        if (updatePvMethod == null) {
                            updatePvMethod = clazz.getMethod("updatePv");
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
            super.rootView = view;
        } else {
            //去掉移除动画
            if (super.rootView.getAnimation() != null) {
                // Cancelling the leftover animation and ending the old parent's view transition
                // releases the reused view before it is returned again.
                super.rootView.getAnimation().cancel();
                ViewParent parent = super.rootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).endViewTransition(super.rootView);
                }
            }
        }
        return super.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            this.initData();
            started = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the hint turns visible, initData runs again, on top of the single call from
        // onStart.
        if (getUserVisibleHint()) {
            try {
                if (initDataMethod != null) {
                    initDataMethod.invoke(fragment);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void remove() {

    }

    /**
     * 释放Fragment资源
     */
    @Override
    public void recycle() {
        Log.d("CommentListFragmentShell", "recycle()");
        if (getContext() != null) {
            // Before the hosted fragment recycles, a bitmap of the container's current content is
            // laid over it so the area is not blank. restore removes it.
            if (background != null && container != null) {
                Bitmap bitmap = PDTracker.createViewBitmap(getContext().getResources().getColor(R.color.bw),
                  container);
                background.setBackgroundDrawable(new BitmapDrawable(bitmap));
                // restore removes this view again; TabManager recycles a shell only while it is
                // attached, so in that flow each add is paired with a removal.
                container.addView(background);
            }
        }

        // The inner fragment is recycled even when no snapshot was laid over it.
        try {
            if (recycleMethod != null) {
                recycleMethod.invoke(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
