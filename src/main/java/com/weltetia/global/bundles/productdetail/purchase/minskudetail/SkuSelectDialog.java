/*
 * Bottom dialog in which the user picks a SKU, one property per row, plus a quantity. The
 * constructor attaches it to a new SkuPresenter, and onCreate binds the views and starts
 * loadWareInfo. The presenter's showWareInfo posts an UpdateDialogTask that marks availability,
 * binds image, price and member count, and builds the rows. updateSelection intersects the sku
 * lists of the chosen entities to set selectedSkuId, which the confirm button hands with the count
 * to OnSkuSelectedListener. Dismissal detaches the presenter.
 */
package com.weltetia.global.bundles.productdetail.purchase.minskudetail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.NewPriceTextView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.purchase.entity.PropertyItemEntity;
import com.weltetia.global.bundles.productdetail.purchase.entity.PropertyItemFilterEntity;
import com.weltetia.global.bundles.productdetail.purchase.entity.WareInfo;
import com.weltetia.global.bundles.productdetail.purchase.view.PudCountView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import app.productdetail.dialog.BottomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SkuSelectDialog extends BottomDialog implements
    SkuDetailView, DialogInterface.OnDismissListener, View.OnClickListener {
  private BaseActivity activity;
  private SimpleDraweeView closeButton;
  private SimpleDraweeView skuImage;

  private NewPriceTextView priceView;
  private Button confirmButton;
  private PudCountView countView;
  private TextView memberCountView;
  private LinearLayout loadingView;
  private LinearLayout errorView;
  private Button retryButton;

  TextView selectedText;

  private ScrollView contentScroll;
  SelectionSummary summary;
  private LinearLayout propertyContainer;
  private final String skuId;
  /**
   * Set by updateSelection to the first sku common to all chosen entities, or null when a row has
   * no choice or the choices share none.
   */
  String selectedSkuId;
  WareInfo wareInfo;
  SkuPresenter presenter;
  /**
   * Time of the last click accepted by isClickTooFrequent, shared by the close and confirm
   * buttons.
   */
  protected long lastClickTime = 0;
  private OnSkuSelectedListener listener;

  public SkuSelectDialog(Context context, String skuId) {
    super(context);
    // The context must be a BaseActivity, or this cast throws ClassCastException.
    activity = (BaseActivity) context;
    presenter = new SkuPresenter();
    // View fields are still null here, so loadWareInfo, which calls showProgress, must not run
    // before onCreate binds them.
    presenter.attachUI(this);
    this.skuId = skuId;
    // Starting equal to skuId lets the first availability pass mark the entities that contain the
    // requested sku.
    this.selectedSkuId = skuId;
  }

  /**
   * Does nothing while selectedSkuId is null or empty; otherwise shows that sku's image, price and
   * member count from wareInfo.
   */
  static void bindWareInfo(SkuSelectDialog dialog, WareInfo wareInfo) {
    if (!TextUtils.isEmpty(dialog.selectedSkuId)) {
      JDImageUtils.displayImage(wareInfo.getImageUrlBySkuId(dialog.selectedSkuId), dialog.skuImage, null, true);
      dialog.contentScroll.setVisibility(View.VISIBLE);
      String priceStr = wareInfo.getShareByPriceBySkuId(dialog.selectedSkuId);
      BigDecimal price;
      try {
        price = new BigDecimal(priceStr);
      } catch (Exception e) {
        if (Log.V) {
          e.printStackTrace();
        }
        priceStr = dialog.activity.getString(R.string.d);
        price = new BigDecimal(priceStr);
      }
      // A negative price shows the fixed R.string.g text with split char '*'. Otherwise a price
      // such as "12.50" is formatted through R.string.f with split char '.'.
      if (price.doubleValue() < 0) {
        priceStr = dialog.activity.getString(R.string.g);
        dialog.priceView.setSplitChar("\\*");
        dialog.priceView.setText(priceStr);
      } else {
        dialog.priceView.setSplitChar("\\.");
        dialog.priceView.setText(dialog.activity.getString(R.string.f, price));
      }
      String memberCount = wareInfo.getMemberCountBySkuId(dialog.selectedSkuId);
      if (!TextUtils.isEmpty(memberCount)) {
        dialog.memberCountView.setText(dialog.getContext().getApplicationContext().getString(R.string.d_, memberCount));
        dialog.memberCountView.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift.
        dialog.memberCountView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Copies the sku list of the item picked in one row into applyFilter of every other
   * SkuPropertyLayout, each getting its own list. A null entity leaves all rows untouched.
   */
  static void filterOtherLayouts(SkuSelectDialog dialog, SkuPropertyLayout layout, SkuPropertyItem item) {
    PropertyItemEntity entity = layout.getEntity(item);
    if (entity != null) {
      final List<String> availableSkuList = entity.skuList;
      final int childCount = dialog.propertyContainer.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View view = dialog.propertyContainer.getChildAt(i);
        if (view instanceof SkuPropertyLayout) {
          SkuPropertyLayout otherLayout = (SkuPropertyLayout) view;
          if (otherLayout != layout) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.clear();
            skuList.addAll(availableSkuList);
            otherLayout.applyFilter(skuList);
          }
        }
      }
    }
  }

  /**
   * Redraws every property row from its entities' flags.
   */
  static void refreshLayouts(SkuSelectDialog dialog) {
    for (int i = 0; i < dialog.propertyContainer.getChildCount(); i++) {
      View view = dialog.propertyContainer.getChildAt(i);
      // Skips non-row children such as the count view added after the rows.
      if (view instanceof SkuPropertyLayout) {
        ((SkuPropertyLayout) view).refreshAll();
      }
    }
  }

  @Override
  public void post(Runnable run) {
    // Runs the task on the UI thread through the window's decor view, which is how the presenter's
    // callbacks reach the views.
    getWindow().getDecorView().post(run);
  }

  public boolean isRetain() {
    return false;
  }

  @Override
  public void showProgress() {
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    loadingView.setVisibility(View.INVISIBLE);
  }

  public void showToast(String toast) {

  }


  @Override
  public void refresh() {
    // Shows the error view with its retry button and hides the content.
    errorView.setVisibility(View.VISIBLE);
    contentScroll.setVisibility(View.GONE);
  }

  @Override
  public void showWareInfo(WareInfo wareInfo) {
    errorView.setVisibility(View.GONE);
    contentScroll.setVisibility(View.VISIBLE);
    this.wareInfo = wareInfo;
    // The rest of the update runs later in UpdateDialogTask, posted through the activity. wareInfo
    // is kept for updateSelection's limit-one check.
    activity.post(new UpdateDialogTask(this, wareInfo));
  }

  /**
   * Seeds the candidate list from row 0's chosen entity and intersects each later row's list; any
   * row with no choice empties it. Example: red {1,2} and M {2,4} leave {2}, so selectedSkuId
   * becomes "2".
   */
  final void updateSelection() {
    final int childCount = propertyContainer.getChildCount();
    ArrayList<String> selectedSkuId = new ArrayList<>();
    if (summary == null){
      // Sized once, by the child count on the first call; a later call with more children would
      // make setValueAt throw.
      summary = new SelectionSummary(childCount);
    }
    for (int i = 0; i < childCount; i++) {
      View view = propertyContainer.getChildAt(i);
      if (view instanceof SkuPropertyLayout) {
        PropertyItemEntity entity = ((SkuPropertyLayout) view).getSelectedEntity();
        if (entity == null) {
          selectedSkuId.clear();
          break;
        } else {
          if (i == 0) {
            selectedSkuId.clear();
            selectedSkuId.addAll(entity.skuList);
          } else {
            selectedSkuId.retainAll(entity.skuList);
          }
          summary.setValueAt(i, entity.text);
        }
      }
    }
    if (selectedSkuId.size() > 0) {
      this.selectedSkuId = selectedSkuId.get(0);
    } else {
      this.selectedSkuId = null;
    }
    // A resolved sku restores full opacity and clears the activated flag, so the next unresolved
    // confirm click shows its toast again.
    if (confirmButton != null && this.selectedSkuId != null) {
      confirmButton.setAlpha(1.0f);
      confirmButton.setActivated(false);
    }

    if (countView != null) {
      // A sku limited to one locks the count at 1 with input off. Otherwise the count is kept but
      // raised to at least 1.
      if (wareInfo != null && wareInfo.getLimitOneBySkuId(this.selectedSkuId)) {
        countView.setCountAndMax(1, 1, 1);
        countView.setInputEnabled(false);
        countView.setBadgeCount(1);
      } else {
        if (countView.getCount() < 1) {
          countView.setCount(1);
        } else {
          countView.setCount(countView.getCount());
        }
        countView.setBadgeCount(0);
        countView.setInputEnabled(true);
      }
    }
  }


  /**
   * Returns true when less than intervalMillis has passed since the last accepted click, and
   * rejected clicks do not move lastClickTime. Example with 500: a click at 1000 is accepted, one
   * at 1300 is rejected, and one at 1600 is accepted.
   */
  protected boolean isClickTooFrequent(int intervalMillis) {
    long now = System.currentTimeMillis();
    if ((now - lastClickTime) < intervalMillis)
      return true;
    lastClickTime = now;
    return false;
  }

  /**
   * A null list returns without touching the rows; otherwise all rows are rebuilt from scratch.
   */
  public void showFilters(List<PropertyItemFilterEntity> filterList) {
    int count;
    if (filterList == null)
      return;
    count = filterList.size();
    if (propertyContainer.getChildCount() != 0) {
      propertyContainer.removeAllViews();
    }
    for (int i = 0; i < count; i++) {
      PropertyItemFilterEntity propertyItemFilterEntity = filterList.get(i);
      // Null entries get no row, so row indices then no longer match list indices.
      if (propertyItemFilterEntity != null) {
        List<PropertyItemEntity> items = propertyItemFilterEntity.buttons;
        SkuPropertyLayout layout = new SkuPropertyLayout(activity, null);
        layout.populate(items);
        layout.setHint(propertyItemFilterEntity.title);
        layout.setTitle(String.format(activity.getResources().getString(R.string.c), propertyItemFilterEntity.title));
        layout.setCallback(new PropertyLayoutListener(this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DPIUtil.dip2px(5);
        propertyContainer.addView(layout, layoutParams);
      }
    }
    // A new count view is inflated on each call and added last, after the previous one was removed
    // with the rows.
    countView = (PudCountView) ImageUtil.inflate(R.layout.d8, propertyContainer,
        false);
    propertyContainer.addView(countView);
    updateSelection();
    selectedText.setText(summary.toString());

  }

  /**
   * Fixed-size list of the chosen text for each row index, joined by "; " in toString.
   */
  class SelectionSummary {
    private ArrayList<String> values = new ArrayList<>();

    public SelectionSummary(int initialItemCount) {
      for (int i = 0; i < initialItemCount; i++) {
        values.add("");
      }
    }

    public void setValueAt(int position, String text) {
      int size = values.size();
      // The list never grows after construction, so any position outside its initial size throws.
      if (position < 0 || position >= size) {
        throw new IndexOutOfBoundsException((String.format("index out of the size,index=%s,size=%s", position, size)));
      }
      values.set(position, text);
    }

    @Override
    public String toString() {
      StringBuilder stringBuilder = new StringBuilder();
      boolean appendSplitted = true;
      for (String item: values) {
        // The separator goes before every item except the first, so ["Red", "M"] becomes "Red; M".
        if (appendSplitted) {
          appendSplitted = false;
        } else {
          stringBuilder.append("; ");
        }
        stringBuilder.append(item);
      }
      return stringBuilder.toString();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Registered in onCreate, this detaches the dialog from its presenter on every dismissal.
    if (presenter != null) {
      if (Log.D) {
        Log.d("PDChangeInfoDialog", " onDismiss --->  : ");
      }
      presenter.detachUI(this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.d6);
    applyHeightRatio(0.7f);
    closeButton = findViewById(R.id.dl);
    skuImage = findViewById(R.id.dg);
    priceView = findViewById(R.id.di);
    confirmButton = findViewById(R.id.dd);
    contentScroll = findViewById(R.id.u);
    ViewGroup contentRelativeLayout = findViewById(R.id.v);
    propertyContainer = findViewById(R.id.de);
    loadingView = findViewById(R.id.t);
    errorView = findViewById(R.id.r);
    TextView tvTaoBao = findViewById(R.id.dh);
    TextView tvHua = findViewById(R.id.df);
    selectedText = findViewById(R.id.dj);
    memberCountView = findViewById(R.id.dk);
    retryButton = findViewById(R.id.q);
    // Retry reloads the original skuId; loadWareInfo shows progress, and the error view is hidden
    // at once.
    retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.loadWareInfo(skuId);
        errorView.setVisibility(View.GONE);
      }
    });

    presenter.loadWareInfo(skuId);
    setOnDismissListener(this);
    closeButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.dl) {
      if (isClickTooFrequent(500))
        return;
      dismiss();
    } else if (view.getId() == R.id.dd) {
      if (isClickTooFrequent(500))
        return;
      // With no resolved sku the button is dimmed, and the activated flag limits the toast to the
      // first such click until updateSelection clears it.
      if (selectedSkuId == null) {
        confirmButton.setAlpha(0.5f);
        if (!confirmButton.isActivated()) {
          confirmButton.setActivated(true);
          String message = null;
          // The toast names the title of the first row with no choice.
          if (propertyContainer != null) {
            int size = propertyContainer.getChildCount();
            for (int i = 0; i < size; i++) {
              View view1 = propertyContainer.getChildAt(i);
              if (view1 instanceof SkuPropertyLayout) {
                SkuPropertyLayout layout = (SkuPropertyLayout) view1;
                if (!layout.hasSelection()) {
                  message = layout.getTitle();
                  break;
                }
              }
            }
          }
          if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastInCenter(getContext(), (byte) 1, message, 0);
          }
        }
      } else {
        // With no listener set the click does nothing; without a count view the count defaults to
        // 1.
        if (this.listener != null) {
          int count = 1;
          if (countView != null) {
            count = countView.getCount();
          }
          this.listener.onSkuSelected(this.selectedSkuId, count);
        }
      }
    }
  }


  /**
   * Receives the resolved sku and the chosen quantity when confirm is pressed with a sku selected.
   */
  public interface OnSkuSelectedListener {
    void onSkuSelected(String skuId, int count);
  }

  public void setListener(OnSkuSelectedListener listener) {
    this.listener = listener;
  }
}
