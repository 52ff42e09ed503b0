/*
 * Shows a share dialog that cannot be cancelled with back or outside taps. bindData stores a
 * ShareDialogData, forces view creation with create(), and then fills in the titles, an optional
 * countdown that dismisses the dialog when it ends, the channel list and a role line. show sends
 * an exposure event and registers application lifecycle callbacks that repeat the exposure
 * whenever the owner activity resumes; dismiss stops the countdown and removes those callbacks.
 * After the first share, titles set through the setters are applied when the window next gains
 * focus. bindData must run before show, which reads data.
 */
package com.weltetia.global.bundles.productdetail.ui.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.global.amon.globalsdk.widget.CountdownView;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.global.bundles.productdetail.ui.share.list.ShareHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.concurrent.TimeUnit;

public class ShareDialog extends Dialog {

    /**
     * Null until bindData; ShareChannelListener reads it directly.
     */
    ShareDialogData data;
    private CountdownView countdownView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView countdownTextView;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    /**
     * title and subTitle hold replacement text set through setShareTitle and setShareSubTitle.
     * While non-null they blank the initial titles in refreshContent.
     */
    private String title;
    private String subTitle;

    private TextView roleTextView;
    private View contentView;
    /**
     * Non-null only between a show that had an owner activity and the next dismiss.
     */
    private ExposureCallbacks lifecycleCallbacks;
    ShareDialogListener listener;
    // 二次显示
    boolean shown = false;

    /**
     * true until the first channel tap; every tracking event encodes it as "1" or "2".
     */
    boolean firstShare = true;

    /**
     * A non-Activity context leaves the owner null. Channel taps then open nothing, and show
     * registers no resume callbacks.
     */
    public ShareDialog(Context context) {
        super(context);
        // The dialog's own context is a theme wrapper: the share sheet and exposures go through the owner.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * The JSON payload is the same for every channel; only the event name differs. Channels not
     * listed send nothing. Twitter and Wxmoments use one event name. A null channel makes the
     * String switch throw NullPointerException.
     */
    static void trackShareChannel(ShareDialog dialog, Context context, String channel, boolean firstShare) {
        JDJSONObject jsonObject = new JDJSONObject();
        jsonObject.put("groupid", dialog.data.getGroupId());
        jsonObject.put("skuid", dialog.data.getJoinRole());
        jsonObject.put("role", dialog.data.getRole());
        jsonObject.put("firstShare", firstShare ? "1" : "2");
        switch (channel) {
            case "Wxfriends":
                ProductDetailUtils.sendShareMta(context, "Sharebuy_DetailShareWeChat", "", jsonObject.toJSONString());
                break;
            case "Line":
                ProductDetailUtils.sendShareMta(context, "Sharebuy_DetailShareLine", "", jsonObject.toJSONString());
                break;
            case "Facebook":
                ProductDetailUtils.sendShareMta(context, "Sharebuy_DetailShareFB", "", jsonObject.toJSONString());
                break;
            case "Twitter":
            case "Wxmoments":
                ProductDetailUtils.sendShareMta(context, "Sharebuy_DetailShareTwitter", "", jsonObject.toJSONString());
                break;
            case "Messenger":
                ProductDetailUtils.sendShareMta(context, "Sharebuy_DetailShareMessage", "", jsonObject.toJSONString());
                break;
        }
    }

    private void refreshContent() {
        String mainTitle;
        // A pending replacement title blanks the initial main title. So does an empty data title.
        if (title != null || TextUtils.isEmpty(data.getMainTitle())) {
            mainTitle = "";
        } else {
            mainTitle = data.getMainTitle();
        }
        titleView.setText(mainTitle);


        String subTitleString;
        if (subTitle != null || TextUtils.isEmpty(data.getSubTitle())) {
            subTitleString = "";
        } else {
            subTitleString = data.getSubTitle();
        }
        subTitleView.setText(subTitleString);

        // Zero or negative seconds only hide the countdown text. The countdown view itself is not
        // hidden.
        if (data.getCountdownSeconds() <= 0) {
            countdownTextView.setVisibility(View.GONE);
        } else {
            countdownTextView.setText(data.getCountdownText());
            countdownView.startCountDown(data.getCountdownSeconds(), TimeUnit.SECONDS);
            // The countdown is started first and then given a CountdownFinishListener, so when it
            // ends it dismisses this dialog.
            countdownView.setOnCountdownListener(new CountdownFinishListener(this));
        }

        // A new ShareChannelListener is attached on each refresh.
        ShareHelper.setupShareList(recyclerView, new ShareChannelListener(this));
        // INVISIBLE keeps the role block's space in the layout, while an empty title still shows
        // no text.
        if (TextUtils.isEmpty(data.getFromPayTitle())) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            roleTextView.setText(data.getFromPayTitle());
        }
    }

    /**
     * Relies on onCreate having set countdownView. Clearing lifecycleCallbacks makes a second
     * dismiss skip unregistering, and resumes after dismissal send no more exposures.
     */
    @Override
    public void dismiss() {
        countdownView.reset();
        if (lifecycleCallbacks != null) {
            JdSdk.getInstance().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        super.dismiss();
    }

    /**
     * Only drops the reference; the view stays in the layout, and onWindowFocusChanged hides its
     * container.
     */
    public void clearRoleView() {
        roleTextView = null;
    }

    /**
     * data is stored before create() runs onCreate for an uncreated dialog, because refreshContent
     * needs both the data and the views.
     */
    public void bindData(ShareDialogData data) {
        this.data = data;
        create();
        refreshContent();
    }

    public void setShareListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    public void setShareSubTitle(String s) {
        subTitle = s;
    }

    public void setShareTitle(String s) {
        title = s;
    }

    /**
     * Because the dialog is not cancelable, only the close button or a finished countdown
     * dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);

        setContentView(R.layout.c1);
        titleView = findViewById(R.id.pz);
        subTitleView = findViewById(R.id.px);
        countdownTextView = findViewById(R.id.p2);
        recyclerView = findViewById(R.id.p1);
        countdownView = findViewById(R.id.a7);
        contentView = findViewById(R.id.q1);
        roleTextView = findViewById(R.id.q2);

        closeButton = findViewById(R.id.pw);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The close event carries the join role and the current first-share flag.
                ProductDetailUtils.sendShareMta(getContext(), "Sharebuy_DetailShareClose", data.getJoinRole(), firstShare ? "1" : "2");
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Does nothing until shown is set by the first share. From then on it runs on every focus
     * gain, such as returning from the share sheet.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && shown) {
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) subTitleView.getLayoutParams();
            if (!TextUtils.isEmpty(title)) {
                // The margin goes on the subtitle's params: 24dp below a non-empty title, and 0
                // when the title is empty.
                titleParams.topMargin = DPIUtil.dip2px(24.0F);
                titleView.setText(title);
            } else {
                titleView.setText("");
                titleParams.topMargin = DPIUtil.dip2px(0.0F);
            }
            subTitleView.setLayoutParams(titleParams);

            if (!TextUtils.isEmpty(subTitle)) {
                subTitleView.setText(subTitle);
            } else {
                subTitleView.setText("");
            }
            // Hides the role block once the replacement titles are showing.
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends one exposure now, and another each time the owner activity resumes while the callbacks stay
     * registered. firstShare is captured at this moment.
     */
    @Override
    public void show() {
        super.show();
        // Reads data, so bindData must already have run.
        ProductDetailUtils.sendShareMta(getContext(), "Sharebuy_DetailShareExpo", data.getJoinRole(), firstShare ? "1" : "2");
        // Resume exposures are only tracked when an owner activity was set in the constructor.
        if (getOwnerActivity() != null) {
            lifecycleCallbacks = new ExposureCallbacks(getOwnerActivity(), data.getJoinRole(), firstShare);
            JdSdk.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Called once, on the first channel tap, if a listener is set.
     */
    public interface ShareDialogListener {
        void onDialogFirstShared();
    }

    /**
     * Registered on the application, so onActivityResumed fires for every activity's resume; only
     * its own activity's resume sends an exposure. It unregisters itself when that activity is
     * destroyed.
     */
    static class ExposureCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final String skuId;
        /**
         * Compared by identity, so only the activity passed at show triggers exposures or
         * unregistering.
         */
        private final boolean firstShare;

        public ExposureCallbacks(Activity activity, String skuId, boolean firstShare) {
            this.activity = activity;
            this.skuId = skuId;
            this.firstShare = firstShare;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Unregistering here covers an activity that is destroyed without dismiss being
            // called.
            if (activity == this.activity) {
                JdSdk.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resumes of any other activity are ignored.
            if (activity != this.activity) {
                return;
            }
            ProductDetailUtils.sendShareMta(this.activity, "Sharebuy_DetailShareExpo", skuId, firstShare ? "1" : "2");
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }


        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }
}
