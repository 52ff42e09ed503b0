/*
 * Presenter that drives a SkuDetailView during SKU selection. loadWareInfo fetches ware info
 * through ShareBuyInteractor and moves the view through progress, then content or error.
 * updateSkuAvailability takes the property rows of that info and marks the entities that contain a
 * chosen sku. It also sets isDash on entities that share no sku with the other rows' choices.
 * selectedEntities is shared between that method's two passes and rebuilt on each call.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.global.bundles.productdetail.action.ShareBuyInteractor;
import com.weltetia.global.bundles.productdetail.purchase.entity.PropertyItemEntity;
import com.weltetia.global.bundles.productdetail.purchase.entity.PropertyItemFilterEntity;
import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;

import java.util.ArrayList;
import java.util.List;

public class SkuPresenter extends BasePresenter<SkuDetailView> {
    /**
     * Holds the matched entities in row order, with a status-0 placeholder for a row that matched
     * none. The second pass reads index k as a row index, which requires each row to match at most
     * one entity.
     */
    private List<PropertyItemEntity> selectedEntities = new ArrayList<>();
    private ShareBuyInteractor skuRepository = new ShareBuyInteractor();

    public SkuPresenter() {
    }

    /**
     * Because of this cast, attaching an IBaseUI that is not a SkuDetailView throws
     * ClassCastException before onUiAttached runs.
     */
    protected void onAttach(IBaseUI iBaseUI) {
        SkuDetailView ui = (SkuDetailView) iBaseUI;
        onUiAttached();
    }

    protected void onDetach(IBaseUI iBaseUI) {
        SkuDetailView ui = (SkuDetailView) iBaseUI;
        onUiDetached();
    }

    public void onEvent(BaseEvent baseEvent) {

    }

    public void onEventMainThread(BaseEvent baseEvent) {

    }

    protected void onSuspend() {

    }

    protected void onUiAttached() {

    }

    protected void onUiDetached() {

    }

    protected IBaseUI createNullObject() {
        return new NullSkuView(this);
    }

    /**
     * Progress shows at once. Both callbacks hop to the UI through post before hiding it. Success
     * shows the info, and an error calls refresh.
     */
    public void loadWareInfo(final String skuId) {
        getUI().showProgress();
        skuRepository.querySkuList(skuId, new ShareBuyInteractor.WareCallback() {
            @Override
            public void onSuccess(final WareInfo wareInfo) {
                // getUI() is called again inside run rather than captured, so the view attached at
                // run time receives the update.
                getUI().post(new Runnable() {
                    @Override
                    public void run() {
                        getUI().hideProgress();
                        getUI().showWareInfo(wareInfo);
                    }
                });
            }

            @Override
            public void onError() {
                getUI().post(new Runnable() {
                    @Override
                    public void run() {
                        getUI().hideProgress();
                        getUI().refresh();
                    }
                });
            }
        });
    }

    /**
     * Marks every entity whose skuList contains the selected sku with isSelect and status 1, then
     * computes isDash. A null list does nothing, and a row with null buttons gets a placeholder
     * selection. Each entity's skuList must be non-null.
     */
    public void updateSkuAvailability(String selectedSkuId, List<PropertyItemFilterEntity> filterEntities) {
        if (filterEntities == null)
            return;
        // Only the list is reset; isSelect and status set on entities by earlier calls stay as
        // they were.
        selectedEntities.clear();
        int layoutCount = filterEntities.size();
        for (int i = 0; i < layoutCount; i++) {
            List<PropertyItemEntity> entities = filterEntities.get(i).buttons;
            if (entities == null)
                entities = new ArrayList<>();
            for (int j = 0; j < entities.size(); j++) {
                PropertyItemEntity entity = entities.get(j);
                // Example: rows color [red {1,2}, blue {3,4}] and size [S {1,3}, M {4}] with sku
                // "1" select red and S.
                if (entity.skuList.contains(selectedSkuId)) {
                    entity.isSelect = true;
                    entity.status = 1;
                    selectedEntities.add(entity);
                }
            }
            //防止缝隙
            if (i > selectedEntities.size() - 1) {
                PropertyItemEntity selectedEntity = new PropertyItemEntity();
                selectedEntity.status = 0;
                selectedEntity.isSelect = false;
                selectedEntities.add(selectedEntity);
            }
        }

        // mark items that share no sku with the selections of the other rows
        if (layoutCount > 1) {
            for (int i = 0; i < layoutCount; i++) {
                List<PropertyItemEntity> entities = filterEntities.get(i).buttons;
                if (entities == null)
                    continue;
                for (int j = 0; j < entities.size(); j++) {
                    PropertyItemEntity entity = entities.get(j);
                    ArrayList<String> temList = new ArrayList<>();
                    if (selectedEntities != null) {
                        for (int k = 0; k < selectedEntities.size(); k++) {
                            PropertyItemEntity temEntity = selectedEntities.get(k);
                            // Skips the entity's own row and placeholder rows, and intersects the
                            // sku lists of the other rows' selections.
                            if (i != k && temEntity != null && temEntity.status != 0) {
                                List<String> skuIds = temEntity.skuList;
                                // The first contributing row seeds temList, and a list that an
                                // intersection has emptied is re-seeded by the next contributing
                                // row.
                                if (temList.isEmpty()) {
                                    temList.addAll(skuIds);
                                } else {
                                    temList.retainAll(skuIds);
                                }
                            }
                        }
                    }
                    ArrayList<String> tempList2 = new ArrayList<>(temList);
                    tempList2.retainAll(entity.skuList);
                    // An empty intersection, including when no other row has a real selection,
                    // sets isDash true. In the example, M {4} against red {1,2} is dashed while S
                    // {1,3} is not.
                    entity.isDash = tempList2.isEmpty();
                }
            }
        }
    }
}
