/*
 * A base dialog that places its window at the bottom edge at full width and changes window
 * animations over its lifetime. The theme comes from the style passed to the superclass. show sets
 * the entering animation, and losing window focus switches to the exit animation style.
 */
package app.productdetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.weltetia.common.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context, R.style.JD_Dialog_From_Bottom);
    }

    protected void applyHeightRatio(float heightRatio) {
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();

        // A ratio of zero or less leaves the height untouched; only the width and gravity are
        // applied.
        if (heightRatio > 0) {
            attr.height = (int) (DPIUtil.getHeight() * heightRatio);
        }

        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.BOTTOM;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            this.getWindow().setWindowAnimations(R.style.dialog_annim_bottom_exit_style);
        }
    }

    @Override
    public void show() {
        super.show();
        this.getWindow().setWindowAnimations(R.style.dialog_annim_bottom_style);
    }
}
