/*
 * Builds a dialog anchored to the bottom of the screen with a close button, a help button, an
 * optional message, a replaceable content area and a row of styled buttons. The constructor
 * inflates the layout, makes the dialog cancelable, sets its height ratio to 0.6, binds the child
 * views and makes the close button dismiss the dialog. Callers then fill it through setMessage,
 * setContentView and addButton or addButtonView. Each button is described by a ButtonBuilder and
 * reports clicks through ClickListener, passing this dialog. addButtonView shows the button row
 * and its divider, and clearButtons empties and hides them.
 */
package app.productdetail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ActionDialog extends BottomDialog {
    private TextView messageView;
    public RelativeLayout contentLayout;
    private ImageView closeButton;
    private ImageView helpButton;
    private String title;
    private FrameLayout contentContainer;
    private LinearLayout buttonContainer;
    private View divider;

    public ActionDialog(Context context) {
        super(context);
        // The int argument selects the inherited resource-id overload, not the View overload
        // below, so it does not matter that contentContainer is still unset here.
        setContentView(R.layout.k);
        setCancelable(true);
        // This goes through the clamp below; 0.6 already lies between 0.1 and 1, so it is passed
        // on unchanged.
        applyHeightRatio(0.6f);
        contentLayout = (RelativeLayout) findViewById(R.id.pa);
        closeButton = (ImageView) findViewById(R.id.cx);
        helpButton = (ImageView) findViewById(R.id.cu);
        messageView = (TextView) findViewById(R.id.cz);
        contentContainer = (FrameLayout) findViewById(R.id.cy);
        buttonContainer = (LinearLayout) findViewById(R.id.cw);
        divider = findViewById(R.id.cv);
        closeButton.setOnClickListener(new DismissClickListener(this));
        helpButton.setOnClickListener(new NullCheckClickListener(this));
    }

    /**
     * Packs the three values into a builder, leaves enabled at its default of true, and delegates
     * to addButtonView.
     */
    public void addButton(String text, ButtonStyle buttonStyle, ClickListener listener) {
        ButtonBuilder builder = ButtonBuilder.create();
        builder.setText(text);
        builder.setStyle(buttonStyle);
        builder.setListener(listener);
        addButtonView(builder);
    }

    /**
     * Removes every added button and hides both the row and the divider until addButtonView is
     * called again.
     */
    public void clearButtons() {
        buttonContainer.removeAllViews();
        buttonContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Public entry to the clamped height setting, for use after construction.
     */
    public void setHeightRatio(float prop) {
        applyHeightRatio(prop);
    }

    public void setHelpButtonVisible(boolean visible) {
        helpButton.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    public void setCloseButtonVisible(boolean visible) {
        closeButton.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null message hides the message view; any non-null string, including an empty one, makes it
     * visible.
     */
    public void setMessage(String msg) {
        if (msg == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }

    }

    @Override
    protected void applyHeightRatio(float prop) {
        if (prop > 1) {
            prop = 1;
        } else if (prop < 0.1f) {
            prop = 0.1f;
        }
        super.applyHeightRatio(prop);
    }

    @Override
    public void setContentView(View view) {
        // Replaces only the children of the inner content container, not the dialog's whole window
        // content, and stretches the new view to fill that container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // Clearing first means the container holds at most one custom view at a time.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    public void addButtonView(ButtonBuilder builder) {
        if (builder == null) {
            return;
        }

        ClickListener listener = builder.listener;
        String text = builder.text;
        ButtonStyle style = builder.style;
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTypeface(Typeface.DEFAULT_BOLD);
        v.setTextColor(Color.WHITE);
        v.setTextSize(15f);
        v.setGravity(Gravity.CENTER);
        // The listener is captured from the builder; when it is null, the button still takes
        // clicks but does nothing.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(ActionDialog.this);
                }
            }
        });
        v.setEnabled(builder.enabled);
        // Chooses the background drawable from the style; each of the two enum constants has its
        // own case.
        switch (style) {
            case BUTTON_RED:
                v.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_red);
                break;
            case BUTTON_YELLOW:
                v.setBackgroundResource(R.drawable.lib_pd_bottom_dialog_button_yellow);
                break;
        }
        // A width of 0 with weight 1 makes the buttons share the row equally. For example, two
        // buttons each get half the row, minus 9dp of margin on each side, at a height of 38dp.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, DPIUtil.dip2px(38));
        p.weight = 1;
        p.leftMargin = DPIUtil.dip2px(9);
        p.rightMargin = DPIUtil.dip2px(9);
        v.setLayoutParams(p);
        buttonContainer.addView(v);
        buttonContainer.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Instances come only from create(). The defaults are empty text, red style, enabled, and no
     * listener. The setters return the builder so calls can be chained.
     */
    public static class ButtonBuilder {
        private ClickListener listener;
        private String text;
        private ButtonStyle style;
        private boolean enabled;

        private ButtonBuilder() {
            text = "";
            style = ButtonStyle.BUTTON_RED;
            enabled = true;
        }

        public static ButtonBuilder create() {
            return new ButtonBuilder();
        }

        public ButtonBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ButtonBuilder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ButtonBuilder setStyle(ButtonStyle style) {
            this.style = style;
            return this;
        }

        public ButtonBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * The handler receives the owning dialog, so it can dismiss or update it.
     */
    public interface ClickListener {

        void onClick(ActionDialog actionDialog);
    }

    public enum ButtonStyle {
        BUTTON_RED,
        BUTTON_YELLOW
    }
}
