// Stand-in for the host SDK's label-tag builder: turns a tag's JSON ("bigImgModelTag" text, "tagId", "bgImg")
// into a drawable with the provider's background, padding, text size and height.
package com.weltetia.global.sdk.ui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.global.sdk.ui.helper.tag.AbstractTagResourceProvider;
import com.weltetia.global.sdk.ui.view.drawable.PriorityDrawable;

public class TagHelper {

    private final Context context;
    private final AbstractTagResourceProvider provider;

    public TagHelper(Context context, AbstractTagResourceProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public PriorityDrawable parseTagAsDrawable(JDJSONObject tag) {
        String bgImg = tag.optString("bgImg");
        Drawable background = TextUtils.isEmpty(bgImg)
                ? provider.getDefaultBackground(context) : provider.getTagBackground(tag.optString("tagId"), bgImg);
        float textSizePx = provider.getLabelTextSize() * context.getResources().getDisplayMetrics().scaledDensity;
        return new PriorityDrawable(tag.optString("bigImgModelTag"), textSizePx, background,
                provider.getLabelTextPadding(context), (int) provider.getFixedHeight(context));
    }
}
