// Stand-in for the host platform's floor list adapter: one BaseFloor per shown floor entity; the floor class comes
// from the page's floor registry, BaseFloor itself for ids nobody registered.
package com.weltetia.sdk.platform.floor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.sdk.platform.PlatformHelper;
import com.weltetia.sdk.platform.floor.BaseFloor;
import com.weltetia.sdk.platform.floor.FloorManager;
import com.weltetia.sdk.platform.floor.entity.BaseFloorData;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;
import com.weltetia.sdk.platform.floor.utils.FloorTemplateCreator;

import java.util.ArrayList;
import java.util.List;

public class FloorRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of floors whose id is not registered. */
    private static final int DEFAULT_TYPE = 100;

    protected BaseFloorData mBaseFloorData;
    private final Context context;
    private final FloorManager floorManager;
    private final List<BaseTemplateEntity> floors = new ArrayList<>();
    /** Kept for floors that build their own entities; this adapter is handed ready entities. */
    private FloorTemplateCreator floorTemplateCreator;

    public FloorRecyclerViewAdapter(Context context, BaseFloorData baseFloorData, RecyclerView recyclerView) {
        this.context = context;
        mBaseFloorData = baseFloorData;
        floorManager = PlatformHelper.getFloorManager(baseFloorData.mFloorManagerName);
    }

    public void setFloorTemplateCreator(FloorTemplateCreator creator) {
        floorTemplateCreator = creator;
    }

    /** Shows the entities that were added to the floor, in list order; call notifyDataSetChanged after. */
    public void showFloors(List<BaseTemplateEntity> entities) {
        floors.clear();
        for (BaseTemplateEntity entity : entities) {
            if (entity.isAddToFloor()) {
                floors.add(entity);
            }
        }
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = floorManager.getTypeById(floors.get(position).mId);
        return type < 0 ? DEFAULT_TYPE : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends BaseFloor> floorClass = viewType == DEFAULT_TYPE ? BaseFloor.class : floorManager.getClassByType(viewType);
        BaseFloor floor;
        try {
            floor = floorClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create floor " + floorClass, e);
        }
        floor.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(floor) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseTemplateEntity entity = floors.get(position);
        holder.itemView.getLayoutParams().height = entity.wrapHeight
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        ((BaseFloor) holder.itemView).bindData(entity, mBaseFloorData.mManageKey);
    }

    public void onDestroy() {
        floors.clear();
    }
}
