package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that, when its text runs past maxLines, cuts the middle instead of the end: the last
 * tailLength characters (a link, say) stay visible after the ellipsis. A tail of 0 cuts at the
 * end.
 */
public class PDEllipsizeTextView extends TextView {
    private String ellipsis;
    private int tailLength;
    private boolean fitting;

    public PDEllipsizeTextView(Context context) {
        super(context);
    }

    public PDEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsizeText(String ellipsis, int tailLength) {
        this.ellipsis = ellipsis;
        this.tailLength = tailLength;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (ellipsis == null || fitting || layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE
                || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence full = getText();
        int tail = Math.min(tailLength, full.length());
        int cut = layout.getLineEnd(maxLines - 1) - ellipsis.length() - tail;
        // Spans (the link) are kept, because the pieces are copied with them.
        fitting = true;
        while (cut > 0) {
            SpannableStringBuilder text = new SpannableStringBuilder(full, 0, cut);
            text.append(ellipsis).append(full.subSequence(full.length() - tail, full.length()));
            setText(text);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getLayout() == null || getLayout().getLineCount() <= maxLines) {
                break;
            }
            cut--;
        }
        fitting = false;
    }
}
