/*
 * Base class for the sections ("floors") of a product-detail screen: each inflates its own layout,
 * renders a FloorEntity, and reacts to events scoped to one product page. The constructor builds
 * the view through subclass hooks (onCreatedView, inflation of mLayoutId, then initView) and
 * registers with the page's EventBusHolder and, if opted in, the default EventBus. onDataShowed
 * then binds data, applies padding, a rounded background and margins, and marks the floor valid,
 * which is what lets the event handlers act. Attach and detach callbacks drive deferred runnables,
 * a one-time height fix and an optional mode that swaps mRealRootView for a bitmap in mSnapView
 * while scrolling. onDestroy tears this down and sets mIsDestroy, which posted FloorRunnables
 * check before running.
 */
package com.jd.lib.productdetail.core.floor;

import app.event.DataEvent;
import app.event.TaggedEvent;
import app.productdetail.viewholder.TypedViewHolder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.temp.FloorTemplate;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDLocalReceiver;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * VP is the presenter type; when getPresenter returns non-null, bus events go to it instead of
 * this floor's own handlerEvent methods.
 */
public abstract class BaseFloor<VP extends TypedViewHolder> implements EventBusHolder.DetailModule {
    protected static final String CLASS_NAME = "com.weltetia.global.bundles.productdetail.ProductDetailActivity";
    protected Context mContext;
    protected String TAG = "BaseFloor";
    public int floorType = -1;
    public String floorBusiness;
    protected ProductDetailEntity mProduct;
    protected ViewGroup mRootView;
    protected FloorEntity mFloorEntity;
    protected FloorTemplate floorTemplate;
    /**
     * Set by onDestroy and checked by FloorRunnable and both event handlers, so callbacks that
     * arrive after teardown do nothing.
     */
    protected boolean mIsDestroy = false;

    /**
     * Set by onAttachToWindow or addToContainer and cleared by onDetachFromWindow; decides whether
     * runOnAttachToWindow posts at once or queues.
     */
    private boolean isAttachToWindow = false;
    /**
     * Becomes true only after showConfig, showData and updatePaddingAndBackground all succeed in
     * onDataShowed; disable() clears it. While false, events are dropped and setFloorHeight does
     * nothing.
     */
    private boolean isValid = false;
    private boolean mIsRegister = false;
    /**
     * True only if inflation and initView completed without throwing; while false, getView returns
     * a blank LinearLayout and onDataShowed refuses data.
     */
    private boolean mIsInit = false;
    /**
     * Makes setFloorHeight apply its layout change at most once per instance.
     */
    private boolean isResetHeight = false;
    protected String mManagerKey;
    protected EventBusHolder mDetailManager;
    public boolean isUsedByRecycleView = false;
    protected SimpleDraweeView mSnapView;
    /**
     * Bitmap currently shown in mSnapView; the floor recycles it when replacing it, when restoring
     * real content, and on destroy.
     */
    private Bitmap mSnapBitmap;
    /**
     * The real content, kept as child 0 of mRootView; it is taken out while a snapshot is shown
     * and put back by supportContent or preDrawFloor.
     */
    protected ViewGroup mRealRootView;
    /**
     * Read and written under mLockObject; drained on each attach.
     */
    protected List<Runnable> mRunnablesExcuteOnAttachToWindow;
    private Object mLockObject = new Object();
    private ViewGroup mEmptyView;
    /**
     * Each 12dp card padding is applied only on the side whose corner is rounded.
     */
    public static final int FLOOR_PADDING_CARD_TOP = DPIUtil.dip2px(12);
    public static final int FLOOR_PADDING_CARD_BOTTOM = DPIUtil.dip2px(12);

    public LocalBroadcastManager localBroadcastManager;
    public PDLocalReceiver pdLocalReceiver;

    /**
     * Filled background with 8dp corners, rounded only on the sides the caller asks for.
     */
    private static class RoundRectShapeDrawable extends ShapeDrawable {
        int radius;

        RoundRectShapeDrawable(boolean showTopCorner, boolean showBottomCorner, int bgColor) {
            radius = DPIUtil.dip2px(8);
            int radiusTop;
            int radiusBott;
            {
                radiusTop = showTopCorner ? radius : 0;
                radiusBott = showBottomCorner ? radius : 0;
            }
            // RoundRectShape takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first four values are the top corners; showTop true and
            // showBottom false gives {r,r,r,r,0,0,0,0}, a card open at the bottom.
            float[] outer = {radiusTop, radiusTop, radiusTop, radiusTop, radiusBott, radiusBott, radiusBott, radiusBott};
            setShape(new RoundRectShape(outer, null, null));
            getPaint().setColor(bgColor);
            getPaint().setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
            super.onDraw(shape, canvas, paint);
        }
    }

    public BaseFloor(Context context, ProductDetailEntity productEntity, int floorType, ViewGroup container) {
        this.mContext = context;
        this.mProduct = productEntity;
        this.floorType = floorType;
        // mProduct is dereferenced here, so a null productEntity fails the constructor.
        mManagerKey = mProduct.mManageKey;
        mDetailManager = EventBusHolder.getInstance(mManagerKey);
        // Runs before inflation so a subclass can set mLayoutId or assign mRootView itself; since
        // this runs inside the superclass constructor, the subclass's own field initializers have
        // not run yet when this and initView are called.
        onCreatedView();

        try {
            if (mRootView == null && mLayoutId != 0) {
                mRootView = (ViewGroup) ImageUtil.inflate(context, mLayoutId, container, false);
            }

            if (mRootView != null) {
                // Replaces the inflated params with match-parent width and wrap-content height;
                // setFloorHeight may later fix height and width.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mRootView.setLayoutParams(layoutParams);
            }

            initView();

            mIsInit = true;
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            getExceptionStr(0);
            e.getMessage();
        } catch (Error e) {
            if (Log.D) {
                e.printStackTrace();
            }
            getExceptionStr(0);
            e.getMessage();
        }

        // The base getActionName returns null, so only subclasses that name an action are
        // registered with the page manager.
        if (!TextUtils.isEmpty(getActionName())) {
            mDetailManager.register(this);
        }

        // A no-op unless the subclass overrides isRegisterEventBus to return true.
        registerEventBus();
    }

    protected EventBus getEventBus() {
        return EventBusHolder.getDefault();
    }

    /**
     * The int goes to StringBuilder's capacity constructor, so the text is "_" + floorType + "_" +
     * tempId; floorType 5 with tempId "t1" gives "_5_t1", and no template leaves the tail empty.
     */
    private String getExceptionStr(int viewInitFailed) {
        StringBuilder builder = new StringBuilder(viewInitFailed).append("_").append(floorType).append("_").append(floorTemplate != null ? floorTemplate.tempId : "");
        return builder.toString();
    }

    @Override
    public String getActionName() {
        return null;
    }

    @Override
    public Object getData(String key) {
        return null;
    }

    @Override
    public void refreshView(String key, Bundle bundle) {

    }

    /**
     * Called by onDestroy while mRootView and mContext are still set.
     */
    protected abstract void onDestroyView();

    protected abstract void initView();

    protected abstract void onCreatedView();

    /**
     * Called from onDataShowed after showConfig; an exception here makes the floor ask to be
     * removed.
     */
    public abstract void showData(FloorEntity floorEntity);

    private FloorThemeEnum getFloorTheme() {
        return mProduct.getFloorTheme();
    }

    protected boolean setLeftAndRightMargin() {
        return true;
    }

    /**
     * Looks the page's theme helper up by mManagerKey each call and resolves the colour for the
     * product's floor theme.
     */
    protected int getCurrentThemeColor() {
        return EventBusHolder.getInstance(mManagerKey).getThemeHelper().getCurrentThemeColor(mContext, getFloorTheme());
    }

    protected int getBackGroundColor() {
        return Color.WHITE;
    }

    protected boolean canSetBg() {
        return true;
    }

    /**
     * When attached, the runnable is posted with zero delay through the hosting activity;
     * otherwise it waits in the queue until the next onAttachToWindow.
     */
    public void runOnAttachToWindow(Runnable runnable) {
        if (isAttachToWindow()) {
            post(runnable, 0);
        } else {
            synchronized (mLockObject) {
                if (mRunnablesExcuteOnAttachToWindow == null) {
                    mRunnablesExcuteOnAttachToWindow = new ArrayList<Runnable>(2);
                }

                mRunnablesExcuteOnAttachToWindow.add(runnable);
            }
        }
    }

    /**
     * Only removes from the pending queue; a runnable that has already been posted is not
     * cancelled. Returns false for null or when the runnable was never queued.
     */
    public boolean removeRunnable(Runnable runnable) {
        if (runnable == null) {
            return false;
        }

        synchronized (mLockObject) {
            if (mRunnablesExcuteOnAttachToWindow == null) {
                mRunnablesExcuteOnAttachToWindow = new ArrayList<Runnable>(2);
            }

            boolean remove = false;
            if (mRunnablesExcuteOnAttachToWindow.contains(runnable)) {
                remove = mRunnablesExcuteOnAttachToWindow.remove(runnable);
            }
            return remove;
        }

    }

    /**
     * Posts each queued non-null runnable and then empties the queue, all under the lock so a
     * concurrent runOnAttachToWindow waits instead of being lost by the clear.
     */
    private void excuteRunnablesOnAttachToWindow() {
        synchronized (mLockObject) {
            if (null != mRunnablesExcuteOnAttachToWindow && !mRunnablesExcuteOnAttachToWindow.isEmpty()) {
                for (Runnable runnable : mRunnablesExcuteOnAttachToWindow) {
                    if (null != runnable) {
                        post(runnable, 0);
                    }
                }
                mRunnablesExcuteOnAttachToWindow.clear();
            }
        }
    }

    /**
     * Asks the page's info fragment to remove this floor, identified by floorType under "key" and
     * floorBusiness under "key1".
     */
    protected void hideFloor() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", floorType);
        bundle.putString("key1", floorBusiness);
        EventBusHolder.getInstance(mProduct.mManageKey).sendEvent("pd_PDInfoFragment", "pd_pdinfofragment_remove_floor", bundle);
    }

    private boolean isReUsed() {
        return FloorConstant.isFloorReUsed(floorType);
    }

    /**
     * Lazily created and synchronized, so repeated calls return the same presenter until
     * onDestroyPresenter clears it.
     */
    public synchronized VP getPresenter() {
        if (mViewPresenter == null) {
            mViewPresenter = createPresenter();
        }
        return mViewPresenter;
    }

    /**
     * The default null routes all events to this floor's own handlerEvent overloads.
     */
    protected VP createPresenter() {
        return null;
    }

    protected void showConfig() {
        if (floorTemplate != null) {
            showConfigData(floorTemplate);
        }
    }

    protected void showConfigData(FloorTemplate floorTemplate) {
    }

    /**
     * Zero or less means setFloorHeight leaves the layout height alone.
     */
    protected int getFloorHeigt() {
        return 0;
    }

    /**
     * Reads mFloorEntity, so it is only usable after onDataShowed has assigned it.
     */
    protected int getFloorPaddingTop() {
        return mFloorEntity.showTopCorner ? FLOOR_PADDING_CARD_TOP : 0;
    }

    protected int getFloorPaddingBottom() {
        return mFloorEntity.showBottomCorner ? FLOOR_PADDING_CARD_BOTTOM : 0;
    }

    /**
     * Applied at most once, after the data is valid and only for a positive height. The width is
     * replaced only when PDTracker.getScreenWidth() is positive.
     */
    private void setFloorHeight() {
        if (!isResetHeight && mRootView != null && isValid() && getFloorHeigt() > 0) {
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getFloorHeigt();
                if (PDTracker.getScreenWidth() > 0) {
                    layoutParams.width = PDTracker.getScreenWidth();
                }
                mRootView.setLayoutParams(layoutParams);
                isResetHeight = true;
            }
        }
    }

    /**
     * Non-margin params are copied into MarginLayoutParams so margins can be set; any failure is
     * swallowed.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        try {
            if (v != null && v.getLayoutParams() != null) {
                ViewGroup.MarginLayoutParams p;
                if ((v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                } else {
                    p = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
                }
                p.setMargins(l, t, r, b);

                v.setLayoutParams(p);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Keeps horizontal padding and replaces vertical padding from the corner flags; with only the
     * top corner shown, top is 12dp and bottom 0.
     */
    private void updatePaddingAndBackground() {
        int top = getFloorPaddingTop();
        int bottom = getFloorPaddingBottom();
        int left = mRootView.getPaddingLeft();
        int right = mRootView.getPaddingRight();

        mRootView.setPadding(left, top, right, bottom);

        if (canSetBg()) {
            mRootView.setBackgroundDrawable(new RoundRectShapeDrawable(mFloorEntity.showTopCorner, mFloorEntity.showBottomCorner, getBackGroundColor()));
        }

        if (setLeftAndRightMargin()) {
            // Adds 8dp left and right margins with zero vertical margins unless a subclass opts
            // out.
            setMargins(mRootView, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8), 0);
        }
    }

    /**
     * Only unregisters if this instance did the registering, so calling it twice or without
     * registration is harmless.
     */
    public void unRegisterEventBus() {
        if (mIsRegister) {
            mIsRegister = false;
            getEventBus().unregister(this);
        }
    }

    /**
     * Checks isRegistered first because EventBus rejects registering the same subscriber twice.
     */
    public void registerEventBus() {
        if (isRegisterEventBus() && !getEventBus().isRegistered(BaseFloor.this)) {
            mIsRegister = true;
            getEventBus().register(BaseFloor.this);
        }
    }

    /**
     * localBroadcastManager is set by registerBroadcastReceiver, which always runs before
     * pdLocalReceiver becomes non-null.
     */
    public void unRegisterBroadcastReceiver() {
        if (pdLocalReceiver != null) {
            localBroadcastManager.unregisterReceiver(pdLocalReceiver);
            pdLocalReceiver = null;
        }
    }

    /**
     * The same receiver is reused across calls; each call registers it again with a filter for the
     * given action.
     */
    public void registerBroadcastReceiver(String actionName) {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        if (pdLocalReceiver == null) {
            pdLocalReceiver = new PDLocalReceiver(mProduct);
        }
        Log.d(TAG, "checkLocUrl() 111 -->> " + localBroadcastManager);
        IntentFilter intentFilter = new IntentFilter(actionName);
        localBroadcastManager.registerReceiver(pdLocalReceiver, intentFilter);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Posted work for this floor; the destroy check happens when the runnable runs, not when it is
     * posted.
     */
    protected abstract class FloorRunnable implements Runnable {

        @Override
        public void run() {
            if (mIsDestroy) {
                return;
            }
            runs();
        }

        protected abstract void runs();
    }

    /**
     * Events carry the manage key as tag, so floors of other product pages sharing the bus ignore
     * them.
     */
    public void onEventMainThread(TaggedEvent event) {
        if (mIsDestroy || !isValid()) {
            return;
        }
        if (event == null || !TextUtils.equals(event.tag, mProduct.mManageKey)) {
            return;
        }
        // A scroll-state check restores real content after a 10ms delay, still guarded by
        // FloorRunnable.
        if (TextUtils.equals("pd_PdInfoFragment_check_scroll_state", event.key)) {
            post(new FloorRunnable() {
                @Override
                protected void runs() {
                    supportContent(false);
                }
            }, 10);
        } else {
            // A presenter, when present, receives the event instead of this floor.
            if (getPresenter() != null) {
                getPresenter().handlerEvent(event);
            } else {
                handlerEvent(event);
            }
        }
    }

    public void handlerEvent(TaggedEvent event) {
    }

    /**
     * Same validity and tag filtering as the TaggedEvent handler.
     */
    public void onEventMainThread(DataEvent event) {
        if (mIsDestroy || !isValid()) {
            return;
        }
        if (event == null || !TextUtils.equals(event.tag, mProduct.mManageKey)) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().handlerEvent(event);
        } else {
            handlerEvent(event);
        }
    }

    public void handlerEvent(DataEvent event) {
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Marks the floor attached only when it lives in a RecyclerView, then tries the one-time
     * height fix.
     */
    public void addToContainer(boolean isUseRecycleView) {
        isAttachToWindow = isUseRecycleView;
        setFloorHeight();
    }

    /**
     * Without a successful init the root is replaced by a blank layout, so later findViewById
     * calls search that empty view. The returned view is always made clickable.
     */
    public View getView() {
        if (!mIsInit) {
            if (mEmptyView == null) {
                mEmptyView = new LinearLayout(mContext);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mEmptyView.setLayoutParams(param);
            }
            mRootView = mEmptyView;
        }
        mRootView.setClickable(true);
        return mRootView;
    }

    /**
     * Returns true when the binding path ran, even if it then failed and hid the floor, and false
     * when it was skipped. onViewShowed runs whenever the entity is non-null and the floor
     * initialised.
     */
    public boolean onDataShowed(FloorEntity floorEntity) {
        if (Log.D) {
            Log.d(TAG, "onDataShowed = " + floorEntity.floorType);
        }
        if (floorEntity == null || !mIsInit) {
            return false;
        }

        boolean isShowed = false;
        mFloorEntity = floorEntity;
        floorBusiness = floorEntity.floorBusiness;
        floorTemplate = floorEntity.mFloorTemplate;
        // Reused floor types rebind every time; others bind once, because isShow is set true
        // before binding, so a second call with the same entity skips.
        if (isReUsed() || !floorEntity.isShow) {
            if (Log.D) {
                Log.d(TAG, "showData = " + floorEntity.floorType);
            }
            floorEntity.isShow = true;
            try {
                showConfig();
                showData(floorEntity);
                updatePaddingAndBackground();
                isValid = true;
            } catch (Exception e) {
                hideFloor();
                if (Log.D) {
                    e.printStackTrace();
                }
                getExceptionStr(1);
                e.getMessage();
            }
            isShowed = true;
        }
        onViewShowed(floorEntity);
        return isShowed;
    }

    protected void onViewShowed(FloorEntity floorEntity) {
    }

    private void onDestroyPresenter() {
        if (mViewPresenter != null) {
            mViewPresenter.onViewDestroy();
            mViewPresenter = null;
        }
    }

    /**
     * Unregisters from the buses first so no event arrives mid-teardown, and calls onDestroyView
     * before mRootView and mContext are nulled so subclasses can still reach their views.
     */
    public void onDestroy() {
        mIsDestroy = true;
        if (Log.D) {
            Log.d(TAG, "onViewDestroy = " + floorType + " _ " + FloorConstant.FLOOR_TYPE_CLASS.get(floorType));
        }
        unRegisterEventBus();

        unRegisterBroadcastReceiver();

        onDestroyView();

        onDestroyPresenter();

        if (mRootView != null) {
            mRootView.setTag(null);
        }

        mRootView = null;
        mContext = null;
        mProduct = null;

        if (null != mSnapView) {
            mSnapView.setImageBitmap(null);
        }
        mSnapView = null;
        // The snapshot bitmap is owned here, so it is recycled rather than left to the view.
        if (mSnapBitmap != null && !mSnapBitmap.isRecycled()) {
            mSnapBitmap.recycle();
        }
        mSnapBitmap = null;

        mRealRootView = null;

        // Pending attach runnables are discarded; already posted FloorRunnables see mIsDestroy and
        // skip.
        if (mRunnablesExcuteOnAttachToWindow != null) {
            mRunnablesExcuteOnAttachToWindow.clear();
        }
        mRunnablesExcuteOnAttachToWindow = null;
        if (mViewPresenter != null) {
            mViewPresenter.onViewDestroy();
        }
    }

    /**
     * Uses the floor's own height as the window span: top 100, height 50 and windowTop 80 puts top
     * in [80, 130], so true; top 20 puts the bottom at 70, above 80, so false.
     */
    public boolean isVisibility(int windowTop) {
        if (!isAttachToWindow() || mRootView == null) {
            return false;
        }
        if (mRootView.getTop() >= windowTop && mRootView.getTop() <= windowTop + getView().getHeight()) {
            return true;
        }
        if (mRootView.getTop() + getView().getHeight() < windowTop) {
            return false;
        }
        if (mRootView.getTop() + getView().getHeight() > windowTop + getView().getHeight()) {
            return false;
        }
        return true;
    }

    public String getManagerKey() {
        return mManagerKey;
    }

    public boolean isLine() {
        return FloorConstant.isLine(floorType);
    }

    /**
     * Same type, and business values either both empty or equal; a null business and an empty one
     * count as a match through isEmpty.
     */
    public boolean isMe(FloorEntity floorEntity) {
        if (Log.D) {
            Log.d(TAG, "floatType = " + floorType);
        }
        return floorEntity.floorType == floorType && (TextUtils.isEmpty(floorEntity.floorBusiness) && TextUtils.isEmpty(floorBusiness) || TextUtils.equals(floorEntity.floorBusiness, floorBusiness));
    }

    /**
     * Matches on type alone, ignoring floorBusiness.
     */
    public boolean isMyLayout(FloorEntity floorEntity) {
        if (Log.D) {
            Log.d(TAG, "floatType = " + floorType);
        }
        return floorEntity.floorType == floorType;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    /**
     * Stops event handling and the height fix until onDataShowed succeeds again.
     */
    public void disable() {
        isValid = false;
    }

    public void onAttachToWindow() {
        isAttachToWindow = true;
        if (Log.D) {
            Log.d(TAG, "onAttachToWindow floorType = " + floorType);
        }
        // Restores real content before fixing height and running queued work, so those see the
        // live views.
        supportContent(false);
        setFloorHeight();
        excuteRunnablesOnAttachToWindow();
        // expoFlag lives on the entity, so this block runs once per entity even across repeated
        // attaches; simple and line floors are skipped.
        if (mFloorEntity != null && !mFloorEntity.showSimple && !FloorConstant.isLine(floorType) && !mFloorEntity.expoFlag) {
            if (Log.D && mFloorEntity != null && mFloorEntity.mFloorTemplate != null) {
                Log.d(TAG, "Productdetail_FloorExpo = " + mFloorEntity.mFloorTemplate.tempId);
            }
            mFloorEntity.expoFlag = true;
            String type = mFloorEntity.mFloorTemplate != null ? mFloorEntity.mFloorTemplate.tempId : "";
        }
    }

    public void onDetachFromWindow() {
        // The flag is cleared first because supportQuickScroll returns early while attached.
        isAttachToWindow = false;
        supportQuickScroll();
    }

    public void onRecycle() {
        onDestroy();
    }

    public <T extends View> T findViewById(int resId) {
        return mRootView.findViewById(resId);
    }

    public boolean isAttachToWindow() {
        return isAttachToWindow;
    }

    protected boolean isSupportQuickScroll() {
        return false;
    }

    /**
     * Opt-in via isSupportQuickScroll; needs a snap view and real content currently inside a
     * parent. The content is rendered to a bitmap over the resource background colour, shown in
     * mSnapView, and removed from mRootView.
     */
    public void supportQuickScroll() {
        if (!isSupportQuickScroll() || isAttachToWindow()) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "supportQuickScroll = " + floorType);
        }
        if (mSnapView == null || mRealRootView == null || mRealRootView.getParent() == null) {
            return;
        }
        Bitmap bitmap = PDTracker.createViewBitmap(mContext.getResources().getColor(R.color.bv), mRealRootView);
        if (bitmap != null) {
            if (Log.D) {
                Log.d(TAG, "supportQuickScroll Bitmap= " + floorType);
                Log.d(TAG, "supportQuickScroll Bitmap height = " + bitmap.getHeight());
                Log.d(TAG, "supportQuickScroll mRootView height = " + mRootView.getHeight());
                Log.d(TAG, "supportQuickScroll mSnapView height= " + mSnapView.getHeight());
            }
            mSnapView.setImageBitmap(bitmap);
            mSnapView.setVisibility(View.VISIBLE);
            mRootView.removeView(mRealRootView);
            // The previous snapshot is recycled only after the new bitmap is installed in the
            // view.
            if (mSnapBitmap != null && !mSnapBitmap.isRecycled()) {
                mSnapBitmap.recycle();
            }
            mSnapBitmap = bitmap;
        } else {
            if (Log.D) {
                Log.d(TAG, "supportQuickScroll IMAGE VIEW NULL = " + floorType);
            }
            // Without a bitmap the snap view is hidden and the real content stays in place.
            mSnapView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses supportQuickScroll: when attached and opted in, and the content is detached, it is
     * re-added at index 0 if forced or the product's scroll state is 0, and the snapshot hidden
     * and recycled.
     */
    private void supportContent(boolean forceRemove) {
        if (!isAttachToWindow() || !isSupportQuickScroll()) {
            return;
        }
        if (mRealRootView == null || mRealRootView.getParent() != null) {
            return;
        }
        if (forceRemove || mProduct.mScrolleState == 0) {
            if (Log.D) {
                Log.d(TAG, "supportContent = " + "mScrolleState = " + mProduct.mScrolleState + " floortype = " + floorType);
            }
            mRootView.addView(mRealRootView, 0);
            if (mSnapView != null) {
                mSnapView.setVisibility(View.GONE);
                mSnapView.setImageBitmap(null);
                if (mSnapBitmap != null && !mSnapBitmap.isRecycled()) {
                    mSnapBitmap.recycle();
                }
            }
        }
    }

    /**
     * Requires mContext to be a BaseActivity; after onDestroy mContext is null, so nothing is
     * posted.
     */
    public void post(Runnable runnable) {
        if (mContext != null) {
            ((BaseActivity) mContext).post(runnable);
        }
    }

    public void post(Runnable runnable, int delayMillis) {
        if (mContext != null) {
            ((BaseActivity) mContext).post(runnable, delayMillis);
        }
    }

    /**
     * For floors outside a RecyclerView: the view is briefly added to the container so it lays
     * out, then a posted runnable removes it and takes a snapshot. This only happens on the first
     * call or while the view has no width, and never when the view already has a parent.
     */
    public void preDrawFloor(final ViewGroup container, boolean isFisrt) {
        if (Log.D) {
            Log.d(TAG, "preDrawFloor = " + floorBusiness + " _ isUsedByRecycleView = " + isUsedByRecycleView);
        }
        if (isUsedByRecycleView) {
            return;
        }
        if (container == null) {
            return;
        }
        final View view = getView();
        if (view == null || view.getParent() != null) {
            return;
        }
        if (isFisrt || view.getWidth() == 0) {
            if (Log.D) {
                Log.d(TAG, "preDrawFloor = " + floorBusiness + " _ " + floorType);
            }
            container.addView(getView());
            if (isSupportQuickScroll() && mRealRootView != null && mRealRootView.getParent() == null) {
                // Real content is put back first so the snapshot taken after removal captures it.
                mRootView.addView(mRealRootView, 0);
            }
            container.invalidate();
            post(new FloorRunnable() {
                @Override
                protected void runs() {
                    container.removeView(getView());
                    supportQuickScroll();
                }
            }, 0);
        }
    }

    /**
     * These theme helpers all delegate to the page's theme helper with this product's floor theme.
     */
    protected void resetPriceTextColor(TextView... views) {
        EventBusHolder.getInstance(mManagerKey).getThemeHelper().setPriceTextColor(mContext, getFloorTheme(), views);
    }

    protected void resetFramePriceTextColor(TextView... views) {
        EventBusHolder.getInstance(mManagerKey).getThemeHelper().setFramePriceTextColor(mContext, getFloorTheme(), views);
    }

    protected void resetFrameTextTheme(TextView... views) {
        EventBusHolder.getInstance(mManagerKey).getThemeHelper().setFrameTextViewTheme(mContext, getFloorTheme(), views);
    }

    protected void resetTextViewColor(TextView... views) {
        EventBusHolder.getInstance(mManagerKey).getThemeHelper().setTextViewColor(mContext, getFloorTheme(), views);
    }

    protected void resetIndicatorViewBackground(View... views) {
        EventBusHolder.getInstance(mManagerKey).getThemeHelper().setIndicatorViewBackground(getFloorTheme(), views);
    }

    /**
     * Set in onCreatedView so the constructor can inflate it; zero skips inflation.
     */
    protected int mLayoutId;
    protected VP mViewPresenter;
    static int index = 0;
}
