// Stand-in for the host SDK's price text: the text from the first match of the split pattern on (the
// decimals of "฿12.50" with "\\.") is drawn smaller; a "*" marker itself is not shown.
package com.weltetia.common.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPriceTextView extends AppCompatTextView {

    private Pattern splitChar;

    public NewPriceTextView(Context context) {
        super(context);
    }

    public NewPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** splitChar is a regular expression, as in String.split. */
    public void setSplitChar(String splitChar) {
        this.splitChar = Pattern.compile(splitChar);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (splitChar == null || text == null) {
            super.setText(text, type);
            return;
        }
        Matcher matcher = splitChar.matcher(text);
        if (!matcher.find()) {
            super.setText(text, type);
            return;
        }
        String marker = matcher.group();
        String shown = "*".equals(marker)
                ? text.subSequence(0, matcher.start()) + text.subSequence(matcher.end(), text.length()).toString()
                : text.toString();
        SpannableString price = new SpannableString(shown);
        if (matcher.start() < shown.length()) {
            price.setSpan(new RelativeSizeSpan(0.7f), matcher.start(), shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(price, BufferType.SPANNABLE);
    }
}
