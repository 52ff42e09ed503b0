/*
 * Builds a popup menu of three text entries in the constructor and opens or closes it from the
 * activity's more button through togglePopup. Each entry's click handler also calls togglePopup,
 * which closes the open popup, and then navigates: to the message center, to the home page, or to
 * the product's feedback url. onMessageRedReceived posts a Runnable that rewrites the message
 * entry's label, and it skips the update once destroyed is set. messageItem and feedbackItem are
 * kept as fields so these later calls can change the label and the visibility. onRelease closes
 * the popup with the page.
 */
package com.weltetia.global.bundles.productdetail.bottom;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.constants.JumpHelper;
import app.productdetail.viewholder.BaseViewHolder;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.messagecenter.view.MessageRedObserver;
import com.weltetia.common.messagecenter.view.NewMessageRedInfo;
import com.weltetia.common.utils.JumpMessageActivityUtil;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

/**
 * The title bar's "more" button and its popup: messages (with the unread count the host reports),
 * home, and the product's feedback page when it has one.
 */
public class FeedbackViewHolder extends BaseViewHolder implements MessageRedObserver {
    public PopupWindow popupWindow;
    private final View moreView;
    private final TextView messageItem;
    private final TextView feedbackItem;

    public FeedbackViewHolder(BaseActivity activity, View itemView, ProductDetailEntity detailEntity) {
        super(activity, itemView, detailEntity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xEE333333);
        // The entry is kept in messageItem so onMessageRedReceived can rewrite its label later.
        messageItem = addItem(menu, "消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
                JumpMessageActivityUtil.jumpToMessageCenter(FeedbackViewHolder.this.activity);
            }
        });
        addItem(menu, "首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
                JumpUtil.execJumpByDes("HomePage", FeedbackViewHolder.this.activity, null);
            }
        });
        // The handler reads feedbackUrl when tapped, not when built, and togglePopup hides this
        // entry while that url is empty.
        feedbackItem = addItem(menu, "反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
                JumpHelper.openUrl(FeedbackViewHolder.this.activity, null,
                        FeedbackViewHolder.this.detailEntity.mBasicInfo.feedbackUrl);
            }
        });
        // The popup is focusable (last argument true) and outside-touchable, so a tap outside it
        // closes it.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The view is looked up in the activity, not in itemView, so the activity's layout must
        // hold it, or setOnClickListener fails on null.
        moreView = activity.findViewById(R.id.kj);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        });
    }

    /**
     * Entries are appended in call order (messages, home, feedback), each with 12dp vertical and
     * 24dp horizontal padding.
     */
    private TextView addItem(LinearLayout menu, String label, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setTextSize(14);
        int padding = DPIUtil.dip2px(12);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(listener);
        menu.addView(item);
        return item;
    }

    /**
     * Opens the popup under the more button, or closes it when open. The feedback entry shows only
     * for a product with a feedback page.
     */
    public void togglePopup() {
        // The popup is open whenever an entry is tapped, so the entries' first togglePopup call
        // always closes it before navigating.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Visibility is worked out again at each opening, so a feedbackUrl filled in after
        // construction shows the next time the popup opens.
        feedbackItem.setVisibility(TextUtils.isEmpty(detailEntity.mBasicInfo.feedbackUrl) ? View.GONE : View.VISIBLE);
        popupWindow.showAsDropDown(moreView);
    }

    /**
     * The unread count goes next to "消息": capped at 9+ or 99+ as the badge says, hidden at 0.
     */
    @Override
    public void onMessageRedReceived(final Map<String, NewMessageRedInfo> map) {
        post(new Runnable() {
            @Override
            public void run() {
                // A null map or a missing "messageRedInfo" key leaves the label as it was.
                NewMessageRedInfo info = map == null ? null : map.get("messageRedInfo");
                if (destroyed || info == null) {
                    return;
                }
                // For example, num 0 gives "消息"; num 5 gives "消息 5"; num 12 with isShow9Number
                // gives "消息 9+"; num 150 without it gives "消息 99+".
                String count = "";
                if (info.num > 0) {
                    int cap = info.isShow9Number() ? 9 : 99;
                    count = info.num > cap ? " " + cap + "+" : " " + info.num;
                }
                messageItem.setText("消息" + count);
            }
        });
    }

    @Override
    protected void onRelease() {
        // Closes the popup so it does not stay on screen after the holder is released.
        popupWindow.dismiss();
    }
}
