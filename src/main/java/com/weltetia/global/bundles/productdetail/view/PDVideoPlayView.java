/*
 * An overlay that shows a video duration in one of two layouts. setTimeText takes the time in
 * seconds and a style: style 1 shows minutes'seconds'' on a transparent background, style 2 shows
 * mm:ss on a tinted background, and each hides the other text view. setOnClick gives both text
 * views the same listener.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDVideoPlayView extends RelativeLayout {
    private Context mContext;
    private TextView timeTextStyle1;
    private TextView timeTextStyle2;
    private RelativeLayout rootView;

    public PDVideoPlayView(Context context) {
        this(context,null);
    }

    public PDVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private String formatTime1(int time) {
        // Hours are dropped because minutes wrap at 60: 3725 seconds is 62 minutes and 5 seconds,
        // shown as "02'05''".
        int seconds = time % 60;
        int minutes = (time / 60 ) % 60;
        return handleTime(minutes) + "'" + handleTime(seconds) + "''";
    }

    /**
     * Same arithmetic as formatTime1 with a colon instead: 65 seconds gives "01:05".
     */
    private String formatTime2(int time) {
        int seconds = time % 60;
        int minutes = (time / 60 ) % 60;
        return handleTime(minutes) + ":" + handleTime(seconds);
    }

    private String handleTime(int time) {
        // Pads to two digits, so 5 becomes "05" and 12 stays "12".
        if (time < 10) {
            return "0" + time;
        }else{
            return "" + time;
        }
    }

    private void initView(){
        View view = ImageUtil.inflate(mContext.getApplicationContext(), R.layout.cz, this);
        timeTextStyle1 = (TextView) view.findViewById(R.id.oc);
        timeTextStyle2 = (TextView) view.findViewById(R.id.od);
        rootView = (RelativeLayout) view.findViewById(R.id.ob);
        // The inflated root is stretched to fill this view so the background set in setTimeText
        // covers the whole area.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
    }

    public void setOnClick(OnClickListener listener) {
        if (this.timeTextStyle1 != null) {
            this.timeTextStyle1.setOnClickListener(listener);
        }
        if (this.timeTextStyle2 != null) {
            this.timeTextStyle2.setOnClickListener(listener);
        }
    }

    public void setTimeText(int time, int style) {
        switch (style) {
            case 1:
                timeTextStyle1.setText(formatTime1(time));
                timeTextStyle2.setVisibility(View.GONE);
                timeTextStyle1.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case 2:
                timeTextStyle2.setText(formatTime2(time));
                timeTextStyle1.setVisibility(View.GONE);
                timeTextStyle2.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(Color.parseColor("#80000000"));
                break;
            // Any other style leaves texts, visibility and background unchanged.
            default:
                break;
        }
    }
}
