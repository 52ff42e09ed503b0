/*
 * Base activity that wraps each subclass layout in a shared frame with a title bar and a tip
 * panel. Both setContentView overloads inflate that frame first and place the subclass content
 * inside contentContainer. Only then do they wire the title and tip views, so the PD_BASE_TITLE
 * extra must be on the intent before setContentView is called. refreshData is an empty hook that
 * subclasses override to reload their data.
 */
package com.weltetia.global.bundles.productdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * <PDBaseActivity增加统一的标题/引导页/>
 */

public class PDBaseActivity extends BaseActivity {
    FrameLayout contentContainer;
    LinearLayout tipLayout;

    /**
     * The title text comes from the PD_BASE_TITLE intent extra. The tip panel gets a fixed icon,
     * and its button gets a ShowContentListener.
     */
    private void initTitleAndTip() {
        TextView tvTitle = (TextView) findViewById(R.id.rj);
        View back = findViewById(R.id.rk);
        tvTitle.setText(getIntent().getStringExtra("PD_BASE_TITLE"));
        back.setOnClickListener(new BackPressClickListener(this));
        tipLayout = (LinearLayout) findViewById(R.id.f1);
        ImageView imgTipIcon = (ImageView) tipLayout.findViewById(com.weltetia.common.R.id.jd_tip_image);
        TextView tvTip1 = (TextView) tipLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        TextView tvTip2 = (TextView) tipLayout.findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        Button btnToShopCart = (Button) tipLayout.findViewById(com.weltetia.common.R.id.jd_tip_button);
        imgTipIcon.setImageResource(com.weltetia.common.R.drawable.y_03);
        btnToShopCart.setOnClickListener(new ShowContentListener(this));
    }

    @Override
    public void setContentView(View v) {
        // Inflating the frame first makes R.id.fx available to hold the caller's view.
        super.setContentView(R.layout.h);
        contentContainer = (FrameLayout) findViewById(R.id.fx);
        contentContainer.addView(v);
        initTitleAndTip();
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(R.layout.h);
        contentContainer = (FrameLayout) findViewById(R.id.fx);
        LayoutInflater inflater = getLayoutInflater();
        // With attachToRoot set to true, the inflated layout is added directly into
        // contentContainer and its layout params are resolved against that FrameLayout.
        inflater.inflate(id, contentContainer, true);
        initTitleAndTip();
    }

    protected void refreshData() {
    }
}
