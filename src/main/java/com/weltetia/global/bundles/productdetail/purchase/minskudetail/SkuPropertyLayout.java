/*
 * Builds and manages one row of the sku selection dialog: a title, a hint and a flow of option
 * views, one per PropertyItemEntity. populate creates an image or text view for each entity and
 * records the view-to-entity mapping in itemEntities. It then sets each view's state from the
 * entity's isDash and isSelect flags. Clicks and applyFilter change only those flags, and
 * refreshItemStates pushes them back into the views, so the entities decide what is shown. A click
 * also drives SkuSelectDialog through the callback, filtering the other rows and rebinding the
 * ware info, and the title shows only while nothing in the row is selected.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.lib.productdetail.core.views.PDFlowLayout;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.purchase.entity.PropertyItemEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SkuPropertyLayout extends LinearLayout {
    private TextView hintView;
    private PDFlowLayout flowLayout;
    private TextView titleView;

    private String title;
    private PropertyCallback callback;
    /**
     * Maps each option view to its entity; the click handler and applyFilter change these entities
     * directly.
     */
    private HashMap<SkuPropertyItem, PropertyItemEntity> itemEntities = new HashMap<>();
    /**
     * Set by the first populate call so that later calls add no duplicate views.
     */
    private boolean loaded = false;
    /**
     * The view whose entity was last found selected; null means nothing is selected in this row.
     */
    private SkuPropertyItem selectedItem;

    public SkuPropertyLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void updateItemState(SkuPropertyItem item, PropertyItemEntity entity) {
        // Unavailable wins over selected: an entity with both flags shows as state 0 and is not
        // recorded as selectedItem. If several entities are selected, selectedItem ends on
        // whichever one is updated last.
        if (entity.isDash) {
            item.applyState(0);
        } else if (entity.isSelect) {
            item.applyState(2);
            selectedItem = item;
        } else {
            item.applyState(1);
        }
    }

    private void updateVisibility() {
        // INVISIBLE rather than GONE keeps the title's space, so the row does not shift when a
        // selection appears.
        titleView.setVisibility(selectedItem == null ? View.VISIBLE : View.INVISIBLE);
    }

    public SkuPropertyLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Inflates the row's children into this layout; they must exist before setTitle and
        // setHint write into them.
        ImageUtil.inflate(context.getApplicationContext(), R.layout.d7, this, true);
        hintView = findViewById(R.id.p);
        titleView = findViewById(R.id.o);
        flowLayout = findViewById(R.id.n);

        setOrientation(LinearLayout.VERTICAL);
    }

    public Collection<PropertyItemEntity> getEntities() {
        // Returns the map's live values view, so later changes to the map show through it.
        return itemEntities.values();
    }

    public PropertyItemEntity getSelectedEntity() {
        return getEntity(selectedItem);
    }

    public PropertyItemEntity getEntity(SkuPropertyItem item) {
        // Unknown items and a null item both give null, so getSelectedEntity returns null when
        // nothing is selected.
        if (itemEntities.containsKey(item)) {
            return itemEntities.get(item);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public boolean applyFilter(final List<String> filterSkuIdList) {
        // Becomes false when a selected option loses all of its skus under the filter.
        boolean selectedIsOk = true;
        ArrayList<String> temp = new ArrayList<>();
        for (PropertyItemEntity entity : itemEntities.values()) {
            temp.clear();
            // Intersects the option's skus with the allowed ones: skuList [a, b] against filter
            // [b, c] leaves [b], so the option stays available; against [c] the result is empty
            // and the option is dashed.
            temp.addAll(entity.skuList);
            temp.retainAll(filterSkuIdList);
            if (temp.size() > 0) {
                // An option dashed by an earlier filter becomes available again if it matches this
                // one.
                entity.isDash = false;
            } else {
                entity.isDash = true;
                if (entity.isSelect) {
                    selectedIsOk = false;
                    entity.isSelect = false;
                    // Clears selectedItem only when it points at this entity, so a selection held
                    // by another entity survives.
                    if (entity.equals(getEntity(selectedItem))) {
                        selectedItem = null;
                    }
                }
            }
        }
        // Pushes the new flags into the views before the title visibility is updated.
        refreshItemStates();
        updateVisibility();
        return selectedIsOk;
    }

    public boolean hasSelection() {
        return selectedItem != null;
    }

    public void populate(List<PropertyItemEntity> entities) {
        if (loaded) {
            return;
        }
        loaded = true;

        int total = entities.size();
        for (final PropertyItemEntity entity : entities) {
            Context context = getContext();
            boolean single = (total == 1);
            final PDFlowLayout flowLayout = this.flowLayout;
            final SkuPropertyItem item;
            // Null entities get no view and are skipped.
            if (entity != null) {
                String imageUrl = entity.image;
                String text = entity.text;
                // A lone option is always shown as text, even when it has an image.
                if (!TextUtils.isEmpty(imageUrl) && !single) {
                    SkuImagePropertyView imageView = new SkuImagePropertyView(context);
                    imageView.setPropertyItem(new ViewStateHolder());
                    int imageSize = (DPIUtil.getWidth() - flowLayout.getPadH()* 3 * 2) / 5;
                    // Image options are fixed at 60dp square, and SkuImagePropertyView.onMeasure
                    // enforces that size.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.dip2px(60), DPIUtil.dip2px(60)));
                    JDImageUtils.displayImage(imageUrl, imageView, null, true);
                    item = imageView;
                } else {
                    SkuTextPropertyView textview = new SkuTextPropertyView(context, null);
                    textview.setPropertyItem(new ViewStateHolder());
                    textview.setText(text);
                    textview.setText(text);
                    // Text options are at least 60dp wide and 27dp high, with a 9dp right margin,
                    // and are cut to one line ending in an ellipsis.
                    textview.setMinWidth(DPIUtil.dip2px(60));
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    textview.setGravity(Gravity.CENTER);
                    textview.setSingleLine();
                    textview.setEllipsize(TextUtils.TruncateAt.END);
                    int padding = (int) context.getResources().getDimension(R.dimen.a);
                    int paddingVertical = DPIUtil.dip2px(4);
                    textview.setPadding(padding, paddingVertical, padding, paddingVertical);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27));
                    layoutParams.rightMargin = DPIUtil.dip2px(9);
                    textview.setLayoutParams(layoutParams);
                    item = textview;
                }
            } else {
                item = null;
            }
            if (item != null) {
                View view = item.getView();
                // Registers the mapping before any click can arrive, because the listener looks
                // the item up with getEntity.
                itemEntities.put(item, entity);
                this.flowLayout.addView(view, view.getLayoutParams());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing until a callback is set.
                        if (callback != null) {
                            PropertyLayoutListener handler = (PropertyLayoutListener) callback;
                            SkuPropertyItem previous = selectedItem;
                            if (previous != null) {
                                // Clears the old choice's flag first; refreshAll replaces
                                // selectedItem itself when it re-reads the flags.
                                getEntity(previous).isSelect = false;
                            }
                            PropertyItemEntity clicked = getEntity(item);
                            clicked.isSelect = true;
                            if (clicked.isDash) {
                                // picking an unavailable option makes every other option of this property available again
                                clicked.isDash = false;
                                for (PropertyItemEntity other : getEntities()) {
                                    if (other == clicked) {
                                        continue;
                                    }
                                    other.isDash = false;
                                    other.isSelect = false;
                                }
                                refreshAll();
                                SkuSelectDialog.filterOtherLayouts(handler.dialog, SkuPropertyLayout.this, item);
                            } else {
                                refreshAll();
                                // For an available option, the other rows are narrowed to it
                                // only while no sku is matched.
                                if (handler.dialog.selectedSkuId == null) {
                                    SkuSelectDialog.filterOtherLayouts(handler.dialog, SkuPropertyLayout.this, item);
                                }
                            }
                            // Runs after this row's flags are refreshed so the dialog sees the new
                            // choice. selectedSkuId is read again after this call and the
                            // rebinding that follows.
                            handler.dialog.updateSelection();
                            SkuSelectDialog.bindWareInfo(handler.dialog, handler.dialog.wareInfo);
                            SkuSelectDialog.refreshLayouts(handler.dialog);
                            if (handler.dialog.selectedSkuId != null) {
                                // The summary text is shown only when a sku is matched.
                                handler.dialog.selectedText.setText(handler.dialog.summary.toString());
                            }
                        }
                    }
                });
                // Sets the initial look from the entity's flags; for a preselected option this
                // also sets selectedItem.
                updateItemState(item, entity);
            }
        }
        // Title visibility is set once, after all options exist.
        updateVisibility();
    }

    public void setCallback(PropertyCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
        // Stored for getTitle and also shown in the title view.
        titleView.setText(title);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void refreshItemStates() {
        // Walks every mapped option and restyles it from its entity's flags.
        Set<Map.Entry<SkuPropertyItem, PropertyItemEntity>> entries = itemEntities.entrySet();
        for (Map.Entry<SkuPropertyItem, PropertyItemEntity> entry : entries) {
            PropertyItemEntity entity = entry.getValue();
            updateItemState(entry.getKey(), entity);
        }
    }

    public void refreshAll() {
        refreshItemStates();
        updateVisibility();
    }

    /**
     * Has no methods. The click handler casts it to PropertyLayoutListener, so any callback set
     * here must be one.
     */
    interface PropertyCallback {
    }
}
