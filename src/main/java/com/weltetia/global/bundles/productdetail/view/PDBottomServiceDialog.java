/*
 * Shows a bottom-anchored dialog with chat, phone-call and cancel options for the product's shop.
 * The constructor sets the layout, wires the three buttons from the product's shop info in
 * initView, then stretches the window to the full display width at the bottom. show, dismiss and
 * hide switch the window animation between the enter and exit styles.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 商品详情底部弹出的客服弹窗
 */
public class PDBottomServiceDialog extends Dialog {

    private Context mContext;

    public ProductDetailEntity mProduct;

    /**
     * product and its mShopInfo must be non-null, since initView reads the hotline fields straight
     * away.
     */
    public PDBottomServiceDialog(Context context, ProductDetailEntity product) {
        super(context, com.weltetia.common.R.style.JD_Dialog_From_Bottom);
        this.mContext = context;
        this.mProduct = product;
        this.setCancelable(true);
        // The layout must be set before initView, because its findViewById calls need the inflated
        // content.
        this.setContentView(R.layout.bg);
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width in pixels, so the sheet spans the screen edge to edge.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initView() {
        TextView chatService = (TextView) findViewById(R.id.fb);

        chatService.setText(mProduct.mShopInfo.hotLineService);
        chatService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the service action on the product's event bus, keyed by mManageKey, then
                // closes the dialog.
                EventBusHolder.getInstance(mProduct.mManageKey).postEvent("pd_ProductDetailActivity", "pd_action_event_to_service", null);
                dismiss();
            }
        });

        final TextView callService = (TextView) findViewById(R.id.fc);
        final String phone = mProduct.mShopInfo.hotLinePhone;
        callService.setText(phone);
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so no call permission is involved.
                Intent imService = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                mContext.startActivity(imService);
                dismiss();
            }
        });

        TextView cancelBtn = (TextView) findViewById(R.id.fa);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The exit style is set after super.dismiss, while show sets the enter style after
        // super.show.
        getWindow().setWindowAnimations(com.weltetia.common.R.style.dialog_annim_bottom_exit_style);
    }

    @Override
    public void hide() {
        super.hide();
        getWindow().setWindowAnimations(com.weltetia.common.R.style.dialog_annim_bottom_exit_style);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(com.weltetia.common.R.style.dialog_annim_bottom_style);
    }
}
