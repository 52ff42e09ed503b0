/*
 * Screen with a fixed title, a back button and a pay button that opens the url extra through
 * JumpHelper. The button does nothing unless both the url and action extras are non-empty, and
 * action is only checked, never passed on.
 */
package com.weltetia.global.bundles.productdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.global.bundles.productdetail.feature.R;

import app.constants.JumpHelper;

public class PDNoPayPinActivity extends BaseActivity {
    private TextView titleText;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, which is why it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm);
        titleText = (TextView) findViewById(R.id.ax);
        titleText.setText(getString(R.string.e2));
        ImageView btnBack = (ImageView) this.findViewById(R.id.ay);
        setTitleBack(btnBack);
        String url = getIntent().getStringExtra("url");
        final String action = getIntent().getStringExtra("action");
        payButton = (Button) findViewById(R.id.dt);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(action)) {
                    JumpHelper.jumpToUrl(getApplicationContext(), null, url);
                }
            }
        });
    }
}
