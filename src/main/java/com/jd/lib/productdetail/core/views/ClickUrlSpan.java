package com.jd.lib.productdetail.core.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.constants.JumpHelper;

import com.jd.lib.productdetail.core.utils.PDTracker;

/**
 * A tappable stretch of text that opens its url and, when setEvents was called, reports the click.
 * The colour comes from a separate span; this one draws no underline.
 */
public class ClickUrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;
    private String eventId;
    private String eventParam;

    public ClickUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setEvents(String eventId, String eventParam) {
        this.eventId = eventId;
        this.eventParam = eventParam;
    }

    @Override
    public void onClick(View widget) {
        if (eventId != null) {
            PDTracker.sendClick(eventId, eventParam);
        }
        JumpHelper.openUrl(context, null, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
