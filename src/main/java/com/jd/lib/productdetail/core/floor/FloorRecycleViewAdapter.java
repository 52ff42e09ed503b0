/*
 * Adapts product-detail floors to a RecyclerView: positions below the content count show
 * FloorEntity items, and the positions after them are handed to RecommendFloorsManager. Each
 * content view type is turned into a BaseFloor by reflectively building the class named for that
 * type in FloorConstant.FLOOR_TYPE_CLASS, and floors whose type is not reused are cached so one
 * instance serves that type. showData copies the list, notifies the view and can post a pre-draw
 * pass that fills pre-show floors while scrolling is idle. contentCount is only refreshed inside
 * getItemCount, so type lookups and binding depend on getItemCount having run first. onDestroy
 * releases the floors and nulls the context, after which no floor can be built.
 */
package com.jd.lib.productdetail.core.floor;

import app.productdetail.recommend.RecommendFloorsManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

public class FloorRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FloorRecycleViewAdapter";

    /**
     * Shallow copy of the last non-empty list given to showData; null when that list was null or
     * empty.
     */
    private ArrayList<FloorEntity> mDataList;
    private ProductDetailEntity mProduct;
    private RecyclerView mRecycleView;
    private Context mContext;
    /**
     * Set by onDestroy so a pre-draw runnable that is already queued returns without touching
     * floors.
     */
    private boolean isDestroy = false;
    private ViewGroup mDrawViewGroup;

    /**
     * Every floor that createFloorReal has built, reused or not; disableAllFloor and onDestroy
     * walk this list.
     */
    private ArrayList<BaseFloor> mCreateFloors = new ArrayList<>();

    /**
     * One floor per non-reused floor type, shared by onCreateViewHolder, the pre-draw pass and
     * showFloor so they all fill the same instance.
     */
    private HashMap<Integer, BaseFloor> mExistFloor = new HashMap<>();
    private RecommendFloorsManager recommendFloorsManager;

    /**
     * Number of content floors, copied from mDataList's size on each getItemCount call.
     */
    private int contentCount;

    public FloorRecycleViewAdapter(Context context, RecommendFloorsManager manager, ProductDetailEntity productEntity, RecyclerView recyclerView) {
        mContext = context;
        mProduct = productEntity;
        mRecycleView = recyclerView;
        recommendFloorsManager = manager;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 content floors and 3 recommend items, positions 5 to 7 map to recommend
        // positions 0 to 2. A position with no entity falls through to type 0.
        int returnType = 0;
        // Positions after the content floors belong to the recommend floors
        if (position >= contentCount && position < contentCount + recommendFloorsManager.getItemCount()) {
            return recommendFloorsManager.getItemViewType(position - contentCount);
        }
        FloorEntity item = getItem(position);
        if (null != item) {
            returnType = item.floorType;
        }
        return returnType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (Log.D) {
            Log.d(TAG, " onCreateViewHolder " + FloorConstant.FLOOR_TYPE_CLASS.get(viewType) + " item count == null " + getItemCount());
        }
        FloorViewHolder holder = null;
        // A cached floor may already sit in a parent, for example after the pre-draw pass or an
        // earlier holder. RecyclerView refuses an itemView that is still attached, so the view is
        // detached first.
        BaseFloor returnFloor = getExistFloorByType(viewType);
        if (returnFloor == null) {
            returnFloor = createFloorReal(parent, viewType);
        }

        if (returnFloor != null) {
            returnFloor.isUsedByRecycleView = true;
            View returnView = returnFloor.getView();
            if (returnView != null && returnView.getParent() != null) {
                if (Log.D) {
                    Log.d(TAG, " onCreateViewHolder  remove parent" + FloorConstant.FLOOR_TYPE_CLASS.get(viewType));
                }
                ((ViewGroup) returnView.getParent()).removeView(returnView);
            }
            holder = new FloorViewHolder(returnFloor);
        } else {
            // No floor could be built. Recommend types get the manager's own holder. Any other
            // type gets an empty FrameLayout placeholder that keeps the parent, so the floor can
            // be built again at bind time.
            if (recommendFloorsManager.isRecommendType(viewType)) {
                return recommendFloorsManager.onCreateViewHolder(parent, viewType);
            }
            FrameLayout container = new FrameLayout(mContext);
            holder = new FloorViewHolder(container, parent);
            return holder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (Log.D) {
            Log.d(TAG, " onBindViewHolder ");
        }
        // Only recommend holders are not FloorViewHolders. Their position is shifted back by
        // contentCount to index the manager's own items.
        if (holder == null || !(holder instanceof FloorViewHolder)) {
            int type = getItemViewType(position);
            if (recommendFloorsManager.isRecommendType(type)) {
                recommendFloorsManager.onBindViewHolder(holder, position - contentCount);
                return;
            }
            return;
        }
        FloorViewHolder floorViewHolder = (FloorViewHolder) holder;
        // May be null for a position past the content list, and FloorViewHolder.showData ignores
        // null.
        FloorEntity floorEntity = getItem(position);


        floorViewHolder.showData(floorEntity);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder != null && holder instanceof FloorViewHolder) {
            FloorViewHolder floorViewHolder = (FloorViewHolder) holder;
            floorViewHolder.onAttachToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder != null && holder instanceof FloorViewHolder) {
            FloorViewHolder floorViewHolder = (FloorViewHolder) holder;
            floorViewHolder.onDetachFromWindow();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (Log.D) {
            Log.d(TAG, " onAttachedToRecyclerView ");
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (Log.D) {
            Log.d(TAG, " onDetachedFromRecyclerView ");
        }
    }

    public void setPreDrawViewGroup(ViewGroup viewGroup) {
        mDrawViewGroup = viewGroup;
    }


    /**
     * Calls disable on each created floor but keeps them all, unlike onDestroy.
     */
    public void disableAllFloor() {
        if (mCreateFloors != null && !mCreateFloors.isEmpty()) {
            if (Log.D) {
                Log.d(TAG, "onDestroy == mCreateFloors.size = " + mCreateFloors.size());
            }
            for (BaseFloor floor : mCreateFloors) {
                if (floor != null) {
                    floor.disable();
                }
            }
        }
    }

    /**
     * Clears isShow on every entity and then rebinds every position, so each floor receives its
     * data again.
     */
    public void forceFreshAllFloor() {
        if (mDataList != null) {
            for (FloorEntity entity : mDataList) {
                if (entity != null) {
                    entity.isShow = false;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * The flag is set first so queued pre-draw work stops. References are then dropped and each
     * created floor is destroyed. Later floor creation would pass a null context and product.
     */
    public void onDestroy() {
        isDestroy = true;
        if (mDataList != null) {
            mDataList.clear();
        }
        mProduct = null;
        mContext = null;
        mRecycleView = null;
        mDrawViewGroup = null;

        if (mExistFloor != null) {
            mExistFloor.clear();
        }

        if (mCreateFloors != null && !mCreateFloors.isEmpty()) {
            if (Log.D) {
                Log.d(TAG, "onDestroy == mCreateFloors.size = " + mCreateFloors.size());
            }
            for (BaseFloor floor : mCreateFloors) {
                if (floor != null) {
                    floor.onDestroy();
                }
            }
            mCreateFloors.clear();
        }
    }

    /**
     * If the class lookup fails, classType stays null and getConstructors throws. The second catch
     * absorbs this, so the method returns null. The first public constructor is called with
     * (Context, ProductDetailEntity, int, ViewGroup).
     */
    private BaseFloor createFloorReal(ViewGroup viewGroup, int floorId) {
        Class<?> classType = null;
        try {
            classType = Class.forName(FloorConstant.FLOOR_TYPE_CLASS.get(floorId));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if (Log.D) {
            Log.d(TAG, "createFloor by Constructor " + FloorConstant.FLOOR_TYPE_CLASS.get(floorId));
        }

        BaseFloor baseFloor = null;
        try {
            Constructor<?> constructor = classType.getConstructors()[0];
            constructor.setAccessible(true);
            baseFloor = (BaseFloor) constructor.newInstance(mContext, mProduct, floorId, viewGroup);

        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "createFloorReal With Exception : floor_id = " + floorId);
                e.printStackTrace();
            }
        }
        if (baseFloor != null) {
            mCreateFloors.add(baseFloor);
            // Only floors that are not reused are cached by type
            if (!FloorConstant.isFloorReUsed(floorId)) {
                mExistFloor.put(floorId, baseFloor);
            }
        }

        return baseFloor;
    }

    /**
     * Floors made here use the RecyclerView itself as their parent, since no holder parent exists
     * outside of view creation.
     */
    private BaseFloor getOrCreateExitFloor(int floorId) {
        BaseFloor floor = getExistFloorByType(floorId);
        if (floor == null) {
            floor = createFloorReal(mRecycleView, floorId);
        }
        return floor;
    }

    private BaseFloor getExistFloorByType(int floorType) {
        BaseFloor baseFloor = null;
        if (mExistFloor != null && !mExistFloor.isEmpty()) {
            baseFloor = mExistFloor.get(floorType);
        }
        return baseFloor;
    }


    /**
     * Searches only the content list and returns the index of the first floor of that type. It
     * returns -1 when nothing matches or there is no data, so recommend positions are never found.
     */
    public int getFirstPositionByType(int type) {
        int pos = -1;
        if (mDataList == null) {
            return pos;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            FloorEntity entity = mDataList.get(i);
            if (entity != null && type == entity.floorType) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so the adapter has no usable stable ids.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Side effect that keeps contentCount in step with mDataList for getItemViewType and
        // onBindViewHolder.
        contentCount = mDataList == null ? 0 : mDataList.size();
        return contentCount + recommendFloorsManager.getItemCount();
    }


    public void postRunnable(Runnable runnable) {
        // Queues the runnable on the RecyclerView's message queue so it runs after the pending
        // layout work.
        mRecycleView.post(runnable);
    }

    private void dealData() {

    }

    /**
     * 提供楼层预加载的功能
     */
    private void preDrawFloor() {

        ((BaseActivity) mContext).post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, after the current message, so the adapter may already
                // be destroyed by then.
                if (isDestroy) {
                    return;
                }
                // Pre-drawing happens only while the product's scroll state is idle. Otherwise
                // this pass does nothing and no retry is scheduled.
                if (mDataList != null && !mDataList.isEmpty() && mProduct.mScrolleState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (FloorEntity entity : mDataList) {
                        if (entity == null || !FloorConstant.isFloorPreShow(entity.floorType)) {
                            continue;
                        }
                        BaseFloor baseFloor = getOrCreateExitFloor(entity.floorType);
                        // Floors already attached to the window are skipped, because binding
                        // through their holder already gives them data.
                        if (baseFloor != null && !baseFloor.isAttachToWindow()) {
                            baseFloor.onDataShowed(entity);
                        }
                    }
                }
            }
        }, 0);
    }


    /**
     * Holds either a floor whose view is the itemView, or an empty FrameLayout into which a floor
     * is built on first bind.
     */
    public class FloorViewHolder extends RecyclerView.ViewHolder {

        private BaseFloor baseFloor = null;
        private FrameLayout mRootView;
        private ViewGroup mParent;

        public FloorViewHolder(BaseFloor baseFloor) {
            super(baseFloor.getView());
            this.baseFloor = baseFloor;
        }

        /**
         * Placeholder form. parent is kept only until a floor has been built successfully.
         */
        public FloorViewHolder(FrameLayout container, ViewGroup parent) {
            super(container);
            mRootView = container;
            mParent = parent;
        }

        private String getFloorName() {
            if (baseFloor != null) {
                return FloorConstant.FLOOR_TYPE_CLASS.get(baseFloor.floorType) + "ViewHolder = " + this.toString();
            }
            return "null Floor";
        }

        private void onAttachToWindow() {
            if (baseFloor != null) {
                baseFloor.onAttachToWindow();
            }
        }

        private void onDetachFromWindow() {
            if (baseFloor != null) {
                baseFloor.onDetachFromWindow();
            }
        }

        private void showData(FloorEntity floorEntity) {
            if (floorEntity == null) {
                return;
            }

            if (Log.D) {
                Log.d(TAG, " showData " + FloorConstant.FLOOR_TYPE_CLASS.get(floorEntity.floorType) + " baseFloor == null " + (baseFloor == null));
            }
            // A floor exists, so it just receives the new data. Otherwise the floor is built
            // lazily into mRootView, replacing any stale child.
            if (baseFloor != null) {
                baseFloor.onDataShowed(floorEntity);
            } else if (mParent != null) {
                BaseFloor floor = createFloorReal(mParent, floorEntity.floorType);
                if (floor != null) {
                    baseFloor = floor;
                    if (mRootView != null) {
                        if (mRootView.getChildCount() != 0) {
                            mRootView.removeAllViews();
                        }
                        mRootView.addView(floor.getView());
                    }
                    floor.onDataShowed(floorEntity);
                    // Clearing mParent stops a second build. After a failed build, mParent is
                    // kept, so the next bind tries again.
                    mParent = null;
                }
            }
        }
    }

    /**
     * Same as showData(entities, true), so a pre-draw pass is queued after the refresh.
     */
    public synchronized void showData(ArrayList<FloorEntity> entities) {
        showData(entities, true);
    }

    public synchronized void showData(ArrayList<FloorEntity> entities, boolean needPreDraw) {
        if (entities != null && !entities.isEmpty()) {
            // The copy keeps later changes to the caller's list out of the adapter until showData
            // is called again.
            mDataList = new ArrayList<>(entities);
        } else {
            mDataList = null;
        }

        dealData();
        this.notifyDataSetChanged();

        if (needPreDraw) {
            preDrawFloor();
        }
    }

    /**
     * Fills the cached floor for this type directly, or a new one, without notifying the adapter
     * or changing mDataList.
     */
    public void showFloor(FloorEntity entity) {
        BaseFloor baseFloor = getOrCreateExitFloor(entity.floorType);
        if (baseFloor != null) {
            baseFloor.onDataShowed(entity);
        }
    }

    /**
     * Returns null past the end of the content list, which covers recommend positions and a
     * missing list.
     */
    public FloorEntity getItem(int position) {
        FloorEntity item = null;
        if (mDataList != null && position < mDataList.size()) {
            item = mDataList.get(position);
        }
        return item;
    }
}
