/*
 * Shows a beans row with an icon, a title and a message taken from a JDBean; the layout is
 * inflated once and added as this view's child.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.jdbean.JDBean;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDJDBeanInfoView extends RelativeLayout {
    private TextView mJDBeanTitle;
    private TextView mJDBeanMessage;
    private SimpleDraweeView mJDBeanIcon;

    public PDJDBeanInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        View view = ImageUtil.inflate(R.layout.bb, null);
        mJDBeanTitle = view.findViewById(R.id.ds);
        mJDBeanMessage = view.findViewById(R.id.k9);
        mJDBeanIcon = view.findViewById(R.id.dr);
        // The icon is made visible here whatever the layout sets.
        mJDBeanIcon.setVisibility(VISIBLE);
        addView(view);
    }

    /**
     * data must be non-null; both texts are replaced on each call.
     */
    public void showData(JDBean data){
        mJDBeanTitle.setText(data.title);
        mJDBeanMessage.setText(data.msg);
    }
}
