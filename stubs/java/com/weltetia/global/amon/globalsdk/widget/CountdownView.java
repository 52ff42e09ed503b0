// Stand-in for the host SDK's countdown widget: "HH:MM:SS" digit boxes (optionally ".t") counting down on the main thread.
package com.weltetia.global.amon.globalsdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.global.amon.globalsdk.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class CountdownView extends LinearLayout {

    public interface OnCountdownListener {
        void onTick(long remainMillisUntilFinish);

        void onFinish();
    }

    /** Sizes and resources of the digit boxes and the separators between them. */
    public interface Style {

        Style DEFAULT = new Style() {
            @Override
            public int textSizeSp() {
                return 12;
            }

            @Override
            public int dividerSizeSp() {
                return 12;
            }

            @Override
            public int dividerWidthDp() {
                return 8;
            }

            @Override
            public int textBackground() {
                return R.drawable.host_sdk_countdown_box;
            }

            @Override
            public int dividerColor() {
                return R.color.host_sdk_countdown_divider;
            }
        };

        int textSizeSp();

        int dividerSizeSp();

        int dividerWidthDp();

        /** Drawable resource behind each digit box. */
        int textBackground();

        /** Color resource of the separators. */
        int dividerColor();

        /** Takes every value from the given style; subclasses override the ones they change. */
        class AdapterStyle implements Style {
            private final Style base;

            public AdapterStyle(Style base) {
                this.base = base;
            }

            @Override
            public int textSizeSp() {
                return base.textSizeSp();
            }

            @Override
            public int dividerSizeSp() {
                return base.dividerSizeSp();
            }

            @Override
            public int dividerWidthDp() {
                return base.dividerWidthDp();
            }

            @Override
            public int textBackground() {
                return base.textBackground();
            }

            @Override
            public int dividerColor() {
                return base.dividerColor();
            }
        }
    }

    private TextView[] boxes;
    private boolean showTenths;
    private CountDownTimer timer;
    private OnCountdownListener listener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void init(Style style) {
        init(style, true);
    }

    /** showTenths adds a tenths-of-a-second box after the seconds. */
    public void init(Style style, boolean showTenths) {
        this.showTenths = showTenths;
        removeAllViews();
        boxes = new TextView[showTenths ? 4 : 3];
        for (int i = 0; i < boxes.length; i++) {
            if (i > 0) {
                TextView divider = new TextView(getContext());
                divider.setText(i == 3 ? "." : ":");
                divider.setGravity(Gravity.CENTER);
                divider.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.dividerSizeSp());
                divider.setTextColor(getResources().getColor(style.dividerColor()));
                int width = (int) (style.dividerWidthDp() * getResources().getDisplayMetrics().density + 0.5f);
                addView(divider, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp());
            box.setTextColor(0xFFFFFFFF);
            box.setBackgroundResource(style.textBackground());
            addView(box);
            boxes[i] = box;
        }
        show(0);
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void startCountDown(long duration, TimeUnit unit) {
        if (boxes == null) {
            init(Style.DEFAULT, false);
        }
        reset();
        long millis = unit.toMillis(duration);
        show(millis);
        timer = new CountDownTimer(millis, showTenths ? 100 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Stops the countdown and shows zeros. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (boxes != null) {
            show(0);
        }
    }

    private void show(long millis) {
        long[] parts = TimeUtil.toHMSMillis(millis);
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i == 3 ? String.valueOf(parts[3]) : TimeUtil.formatTime(parts[i], 2, 4));
        }
    }
}
