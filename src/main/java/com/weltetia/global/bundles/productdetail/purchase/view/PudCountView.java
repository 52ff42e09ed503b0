/*
 * Quantity picker layout made of a minus button, a plus button, an editable number field and an
 * optional badge label. Clicks and every text edit go through adjustCount, which parses the field,
 * clamps the value to 1..maxCount, toggles the buttons and writes the clamped number back. Child
 * views are looked up in onFinishInflate, so setters called before inflation only store values,
 * which onFinishInflate then applies. maxCount stays 0 until setCount or setCountAndMax sets it.
 */
package com.weltetia.global.bundles.productdetail.purchase.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PudCountView extends RelativeLayout implements View.OnClickListener, TextWatcher {
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private EditText countInput;
    private TextView countLabel;
    /**
     * Last clamped quantity, returned by getCount; starts at 1.
     */
    private int count = 1;
    private int badgeCount;
    /**
     * Upper bound for the count. While it is still 0, any non-empty entry ends at 0: c <= 0 gives
     * 1, then 1 > 0 gives 0.
     */
    private int maxCount;

    public PudCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PudCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds diff to the parsed value, lifts anything below 1 to 1 and cuts anything above maxCount
     * down to maxCount. With maxCount 200, text "200" and diff +1 give 201, clamped to 200, which
     * disables the plus button; text "0" becomes 1 and disables minus. An empty field leaves the
     * result at 0 and the buttons untouched. The field is rewritten only when the result differs
     * from the parsed value, which stops the TextWatcher loop, since setText re-enters here
     * through onTextChanged.
     */
    private void adjustCount(int diff) {
        final String text = countInput.getText().toString();
        int finalCount = 0;
        int oldCount = 0;

        if (!TextUtils.isEmpty(text)) {
            int c = 0;
            try {
                c = oldCount = Integer.parseInt(text);
                c += diff;
            } catch (NumberFormatException e) {
                // Unparseable text, such as digits beyond int range, is replaced by
                // Integer.MAX_VALUE. That setText re-enters this method, which clamps it to
                // maxCount before the outer call goes on.
                c = oldCount = Integer.MAX_VALUE;
                countInput.setText(String.valueOf(oldCount));
                if (Log.D) {
                    e.printStackTrace();
                }
            }

            finalCount = c;
            if (c <= 0) {
                finalCount = 1;
            }

            if (finalCount > maxCount) {
                finalCount = maxCount;
            }

            if (decreaseButton != null) {
                if (finalCount <= 1) {
                    decreaseButton.setEnabled(false);
                } else {
                    decreaseButton.setEnabled(true);
                }
            }

            if (increaseButton != null) {
                increaseButton.setEnabled(finalCount < maxCount);
            }
        }

        if (finalCount != oldCount) {
            final String value = String.valueOf(finalCount);
            countInput.setText(value);
            // Puts the cursor at the end so typing continues after the rewritten number.
            countInput.setSelection(value.length());
        }

        // Stored even when the field is empty, so getCount can return 0.
        count = finalCount;
    }

    /**
     * Shows the label with the badge number placed into the string resource's format, or hides it
     * when the badge is zero or negative.
     */
    private void updateBadgeText() {
        if (badgeCount > 0) {
            countLabel.setVisibility(View.VISIBLE);
            countLabel.setText(String.format(getContext().getApplicationContext().getString(R.string.d9), String.valueOf(badgeCount)));
        } else {
            countLabel.setVisibility(View.GONE);
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Also resets maxCount to 200. setText fires onTextChanged, so once the view is inflated the
     * stored count is at once clamped to 1..200.
     */
    public void setCount(int count) {
        this.maxCount = 200;
        this.count = count;
        if (this.countInput != null) {
            this.countInput.setText(String.valueOf(count));
        }
    }

    /**
     * Sets the bound before writing the count, so the adjustCount run triggered by setText clamps
     * against the new maxCount. With maxCount 5 and count 8, both the field and getCount end at 5.
     */
    public void setCountAndMax(int minCount,int maxCount, int count) {
        this.maxCount = maxCount;
        this.count = count;
        if (this.countInput != null) {
            this.countInput.setText(String.valueOf(count));
        }
    }

    /**
     * Disabling also removes focusability, so the field cannot be focused for typing. The plus and
     * minus buttons stay active.
     */
    public void setInputEnabled(boolean enable){
        if(countInput != null){
            countInput.setEnabled(enable);
            countInput.setFocusable(enable);
            countInput.setFocusableInTouchMode(enable);
        }
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        if (countLabel == null) {
            return;
        }
        updateBadgeText();
    }

    /**
     * The buttons step by one through the same clamping path as typed input.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.na == id) {
            adjustCount(-1);
        } else if (R.id.n9 == id) {
            adjustCount(1);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countLabel = (TextView) findViewById(R.id.c4);
        increaseButton = (SimpleDraweeView) findViewById(R.id.n9);
        increaseButton.setOnClickListener(this);

        decreaseButton = (SimpleDraweeView) findViewById(R.id.na);
        decreaseButton.setOnClickListener(this);

        countInput = (EditText) findViewById(R.id.n_);
        countInput.addTextChangedListener(this);

        countLabel.setVisibility(GONE);
        updateBadgeText();
        if (countInput != null) {
            countInput.setText(String.valueOf(count));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit, including a setText from code, re-clamps through adjustCount(0).
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adjustCount(0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
