/*
 * Shows the suit and bundle floor. showData stores the suit entry and fills a horizontal list of
 * packs, with a title giving the pack count. Tapping the floor, or calling openPacksDialog, builds
 * a vertical RecyclerView of the same packs and posts it on the event bus for the page to show as
 * a layer. Adding a pack to the cart converts the promotion entry into a Pack, summarizes it as
 * one cart pack of its skus, and sends it through the shopping controller. The isDestroy flag set
 * in onDestroyView stops cart callbacks that return after the floor is gone.
 */
package com.weltetia.global.bundles.productdetail.floor.floors;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SimpleEvent;
import app.event.TaggedEvent;

import com.jd.lib.productdetail.core.entitys.FloorEntity;
import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackProductEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdSuitEntry;
import com.jd.lib.productdetail.core.floor.BaseFloor;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.EmptyUtil;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.adapter.PackFloorAdapter;
import com.weltetia.global.bundles.productdetail.presenter.adapter.SuitPackAdapter;
import com.weltetia.global.bundles.productdetail.util.NpaLinearLayoutManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装
 */
public class PDPacksFloor extends BaseFloor {
    private RecyclerView pdPacksContainerRecyclerview;
    private SuitPackAdapter pdPacksAdapter;
    private PackFloorAdapter pdPacksFloorAdapter;
    private RecyclerView recyclerViewPacksDialog;
    private NpaLinearLayoutManager layoutManager;
    private NpaLinearLayoutManager layoutManagerDialog;
    private AppCompatTextView detailPacksTitle;
    /**
     * Latest suit data from showData; the layer list is built from it, so opening the layer before
     * data arrives gives an empty list with no adapter.
     */
    private PdSuitEntry pdSuitEntry;
    /**
     * Set only in onDestroyView; both cart callbacks check it before touching the UI.
     */
    private boolean isDestroy = false;

    public PDPacksFloor(Context context, ProductDetailEntity data, int manageKey, ViewGroup rootView) {
        super(context, data, manageKey, rootView);
    }

    @Override
    protected void onCreatedView() {
        mLayoutId = R.layout.ai;
    }

    @Override
    protected int getFloorPaddingTop() {
        // With a top corner shown, the top padding is zero; otherwise the base value applies.
        if(mFloorEntity.showTopCorner){
            return DPIUtil.dip2px(0);
        }
        return super.getFloorPaddingTop();
    }

    @Override
    protected void initView() {
        detailPacksTitle = (AppCompatTextView) findViewById(R.id.b0);
        pdPacksContainerRecyclerview = (RecyclerView) findViewById(R.id.kq);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPacksDialog();
            }
        });
    }
    /**
     * 展开套装浮层
     */
    private void showPacksDialog() {
        // Any exception while building or posting the layer is caught and printed, so a tap does
        // not crash the page.
        try {
            // The layer list is built once per floor instance; later taps repost the same view,
            // even after showData has loaded newer data.
            if (recyclerViewPacksDialog == null) {
                recyclerViewPacksDialog = showLayerPacks();
            }
            getEventBus().post(new SimpleEvent("action_event_layout_packs", recyclerViewPacksDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecyclerView showLayerPacks() {
        recyclerViewPacksDialog = new RecyclerView(mContext);
        // Without suit data the view is returned with only its background, with no adapter or
        // layout manager.
        recyclerViewPacksDialog.setBackgroundColor(mContext.getResources().getColor(R.color.j));
        if (null != pdSuitEntry) {
            // The vertical layout manager for the layer is created once and then reused.
            if (layoutManagerDialog == null) {
                layoutManagerDialog =
                        new NpaLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            }
            pdPacksAdapter = new SuitPackAdapter(mContext, pdSuitEntry, new SuitPackAdapter.OnAddCartListener() {
                @Override
                public void onAddCart(PdPromotionPackEntry pdPromotionPackEntry) {
                    // Each pack's add-to-cart action converts its promotion entry into a Pack
                    // before adding it.
                    onAdd2CarClick(transferPack(pdPromotionPackEntry));
                }
            });
            recyclerViewPacksDialog.setAdapter(pdPacksAdapter);
            recyclerViewPacksDialog.setLayoutManager(layoutManagerDialog);
        }
        return recyclerViewPacksDialog;
    }

    @Override
    public void showData(FloorEntity entity) {
        bindData2View(entity);
    }


    public void bindData2View(FloorEntity entity) {
        try {
            pdSuitEntry = (PdSuitEntry) entity.mData;
            // A data object that is not a suit entry throws on the cast and is caught below; null
            // data or a missing list view leaves the floor unchanged.
            if (null != pdSuitEntry && null != pdPacksContainerRecyclerview) {
                if (layoutManager == null) {
                    layoutManager =
                            new NpaLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                }
                // A new adapter is created on every call, with a callback object that holds this
                // floor.
                pdPacksFloorAdapter = new PackFloorAdapter(mContext, pdSuitEntry, new PacksFloorCallback(this));
                pdPacksContainerRecyclerview.setAdapter(pdPacksFloorAdapter);
                pdPacksContainerRecyclerview.setLayoutManager(layoutManager);

                //标题
                if (ProductDetailUtils.isNotEmptyValue(pdSuitEntry.getSuit()) && null != detailPacksTitle) {
                    String detailTitle = mContext.getResources().getString(R.string.cd);
                    // The title is the resource string followed by the suit count in parentheses,
                    // e.g. three suits append "(3)".
                    detailPacksTitle.setText(detailTitle + "(" + pdSuitEntry.getSuit().size() + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that lets code outside the class open the layer.
     */
    public static void openPacksDialog(PDPacksFloor floor) {
        floor.showPacksDialog();
    }

    /**
     * Returns a one-element list: a pack summary with quantity 1 whose sku entries each carry that
     * product's own count. For example, pack 12 with two products gives summary "12" with two sku
     * entries. A null pack yields null.
     */
    private ArrayList<CartPackSummary> getCartPackSummary(Pack pack) {
        if (null != pack) {
            String packId = String.valueOf(pack.getId());
            CartPackSummary packSummary = new CartPackSummary(packId, 1);
            // The raw-type cast lets the pack's product list be read as Product items.
            List<Product> pdList = (List<Product>) (List) pack.getProductList();
            for (Product product : pdList) {
                if (null != product) {
                    String skuId = String.valueOf(product.getId());
                    int skuCount = product.getNum();
                    CartSkuSummary sku = new CartSkuSummary(skuId, skuCount);
                    packSummary.addSku(sku);
                }
            }
            ArrayList<CartPackSummary> summaryList = new ArrayList<CartPackSummary>();
            summaryList.add(packSummary);
            return summaryList;
        }
        return null;
    }

    /**
     * 加入购物车
     */
    private void onAdd2CarClick(final Pack pack) {
        ShoppingBaseController.ShoppingListener listener = new ShoppingBaseController.ShoppingListener() {

            public void onReady() {

            }

            public void onEnd(CartResponse response) {
                if (isDestroy) {
                    return;
                }
                // A null response is treated as result code 2; only code 0 counts as success.
                int result = response != null ? response.getResultCode() : 2;
                if (result == 0) {
                    //添加新增套装
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EventBusHolder.getDefault().post(new TaggedEvent("pd_action_event_on_addcar_callback", true, mProduct.mManageKey));
                            DB_PacksTable.insertSingletonPacksCart(pack);
                            JDMtaUtils.onSavePackOrderPage("" + String.valueOf(pack.getId()));
                        }
                    }).start();
                }
                // The toast uses type 2 on success and 1 otherwise; its text comes from the
                // controller for the same response.
                byte locatType = result == 0 ? (byte) 2 : (byte) 1;
                ToastUtils.showToastInCenter(mContext, locatType,
                        ShoppingBaseController.getResultMsg(response), Toast.LENGTH_SHORT);
            }

            public void onError(String errorMsg) {
                if (isDestroy) {
                    return;
                }
                // An empty error message produces no dialog.
                if (!TextUtils.isEmpty(errorMsg)) {
                    final DialogController dialog = new DialogController() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    dialog.setMessage(errorMsg);
                    dialog.setPositiveButton(mContext.getString(R.string.f6));
                    dialog.init(mContext);
                    // Posting defers showing the dialog to the main thread, whichever thread
                    // onError runs on.
                    post(new Runnable() {//在主线程中显示对话框
                        @Override
                        public void run() {
                            dialog.show();
                        }
                    });
                }
            }
        };
        // mContext must be a BaseActivity, or this cast throws; the summary list holds the single
        // pack built above.
        ShoppingBaseController.addMultiProductToCart((BaseActivity) mContext, null, getCartPackSummary(pack), listener, true, true, true);
    }


    /**
     * Builds one Product per listed sku, copying its name, picture and id.
     */
    public List<Product> getProductList(PdPromotionPackEntry pdPromotionPackEntry) {
        List<Product> list = new ArrayList<Product>();
        for (PdPromotionPackProductEntry pdPromotionPackProductEntry : pdPromotionPackEntry.getProductList()) {
            final Product product = new Product();
            product.setName(pdPromotionPackProductEntry.getSkuName());
            product.setImage(pdPromotionPackProductEntry.getSkuPicUrl(), null);
            product.setId(pdPromotionPackProductEntry.getSkuId());
            list.add(product);
        }
        return list;
    }

    private Pack transferPack(PdPromotionPackEntry pdPromotionPackEntry) {
        if (null == pdPromotionPackEntry) {
            return null;
        }
        final Pack p = new Pack();
        // The pack id is set only when the entry has a non-empty pack id.
        if (EmptyUtil.isNotEmpty(pdPromotionPackEntry.getPackId()))
            p.setId(pdPromotionPackEntry.getPackId());
        p.setMainId(pdPromotionPackEntry.getMainSkuId());
        p.setMainSkuName(pdPromotionPackEntry.getMainSkuName());
        p.setName(pdPromotionPackEntry.getPackName());
        p.setNum(0);
        p.setMainSkuPicUrl(pdPromotionPackEntry.getMainSkuPicUrl());
        p.setOriginalPrice(pdPromotionPackEntry.getPackListPrice());
        p.setFinalPrice(pdPromotionPackEntry.getPackPrice());
        p.setDiscount(pdPromotionPackEntry.getDiscount());
        Product mainProduct = new Product();
        mainProduct.setName(pdPromotionPackEntry.getMainSkuName());
        mainProduct.setImage(pdPromotionPackEntry.getMainSkuPicUrl(), null);
        mainProduct.setId(pdPromotionPackEntry.getMainSkuId());
        // The listed skus are set first, and the main sku is then added through addProduct.
        p.setProductList(getProductList(pdPromotionPackEntry));
        p.addProduct(mainProduct, true);
        p.setSourceEntity(mProduct.mSourceEntity);
        return p;
    }

    @Override
    protected void onDestroyView() {
        // The view references are dropped and isDestroy is set, so cart callbacks that arrive
        // later return before showing toasts or dialogs.
        detailPacksTitle=null;
        pdPacksContainerRecyclerview=null;
        recyclerViewPacksDialog=null;
        isDestroy = true;
    }

    @Override
    public String getActionName() {
        return "pd_PDPacksFloor";
    }
}
