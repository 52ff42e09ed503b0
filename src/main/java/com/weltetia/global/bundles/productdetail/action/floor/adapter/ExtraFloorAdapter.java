/*
 * RecyclerView adapter that shows the floor items first and appends the recommendation items after
 * them. Positions past the floor items are mapped into the RecommendFloorsManager's own index
 * space, and view types that the manager claims are created and bound by the manager.
 */
package com.weltetia.global.bundles.productdetail.action.floor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.global.bundles.productdetail.action.extra.RecommendFloorsManager;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.floor.adapter.FloorRecyclerViewAdapter;
import com.weltetia.sdk.platform.floor.entity.BaseFloorData;

public class ExtraFloorAdapter extends FloorRecyclerViewAdapter {

    RecommendFloorsManager extraProvider;
    /**
     * Number of floor items in front of the recommendations; it is refreshed on every getItemCount
     * call and read by the position mapping.
     */
    int headerCount;
    public ExtraFloorAdapter(Context context, BaseFloorData baseFloorData, RecyclerView mRecyclerView, RecommendFloorsManager provider) {
        super(context, baseFloorData, mRecyclerView);
        extraProvider = provider;
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count before it asks for types or binds, which keeps
        // headerCount current for the methods below.
        headerCount = super.getItemCount();
        return headerCount + extraProvider.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 floor items and 3 recommendations, positions 5 to 7 map to
        // recommendation indexes 0 to 2, and position 6 becomes index 1.
        if( position >= headerCount && position < headerCount + extraProvider.getItemCount() ){
            return extraProvider.getItemViewType(position - headerCount);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType= getItemViewType(position);
        // The branch is chosen by view type rather than by position, so it must agree with the
        // type that getItemViewType returned for this position.
        if(extraProvider.isRecommendViewType(viewType)){
            extraProvider.onBindViewHolder(holder, position - headerCount);
        }else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ( extraProvider.isRecommendViewType(viewType)){
            return extraProvider.onCreateViewHolder(parent, viewType);
        }else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onDestroy() {
        if (mBaseFloorData != null) {
            // Destroys the event bus channel keyed by this floor data's manage key before the base
            // adapter tears down.
            SyncEventBus.destroy(mBaseFloorData.mManageKey);
        }
        super.onDestroy();
    }

}
