// Stand-in for the host platform's floor view. Registered floor classes override bindData; this class itself draws
// a floor from its data: "title" (bold line), "texts" (array of lines), "image" (URL, shown with Fresco) and
// "buttons" (array of {"text", "params", "point"}); tapping a button posts an Action with those string params, then
// one with the "point" (tracking) params if any, to the PlatformEventHandler of the floor set's manage key.
package com.weltetia.sdk.platform.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.lib.puppetlayout.ylayout.model.Action;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.util.HashMap;
import java.util.Map;

public class BaseFloor extends LinearLayout {

    private final float density;

    public BaseFloor(Context context) {
        super(context);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        int pad = dp(12);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public void bindData(BaseTemplateEntity entity, final String manageKey) {
        removeAllViews();
        setBackgroundColor(entity.canUseDefaultBgColor ? Color.WHITE : Color.TRANSPARENT);
        JDJSONObject data = entity.mData;
        if (data == null) {
            return;
        }
        String title = data.optString("title");
        if (!TextUtils.isEmpty(title)) {
            TextView view = addText(title, 16);
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        String image = data.optString("image");
        if (!TextUtils.isEmpty(image)) {
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(160)));
            imageView.setImageURI(Uri.parse(image));
        }
        JDJSONArray texts = data.optJSONArray("texts");
        for (int i = 0; texts != null && i < texts.size(); i++) {
            addText(texts.optString(i), 14);
        }
        JDJSONArray buttons = data.optJSONArray("buttons");
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            JDJSONObject button = buttons.optJSONObject(i);
            if (button == null) {
                continue;
            }
            final Action action = action(button.optJSONObject("params"));
            final Action point = button.optJSONObject("point") == null ? null : action(button.optJSONObject("point"));
            TextView view = addText(button.optString("text"), 14);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), 0xFFE4393C);
            border.setCornerRadius(dp(4));
            view.setBackground(border);
            view.setTextColor(0xFFE4393C);
            view.setPadding(dp(12), dp(6), dp(12), dp(6));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SyncEventBus.post(manageKey, action);
                    if (point != null) {
                        SyncEventBus.post(manageKey, point);
                    }
                }
            });
        }
    }

    private static Action action(JDJSONObject params) {
        Action action = new Action();
        action.params = new HashMap<>();
        for (Map.Entry<String, Object> param : params == null ? new HashMap<String, Object>().entrySet() : params.entrySet()) {
            action.params.put(param.getKey(), params.optString(param.getKey()));
        }
        return action;
    }

    private TextView addText(String text, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(0xFF262626);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        addView(view, params);
        return view;
    }
}
