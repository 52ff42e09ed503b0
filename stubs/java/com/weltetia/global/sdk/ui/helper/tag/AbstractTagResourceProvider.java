// Stand-in for the host SDK's tag look provider: backgrounds, text padding, size and height of label tags.
package com.weltetia.global.sdk.ui.helper.tag;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class AbstractTagResourceProvider {

    /** Background of a tag that names no image. */
    public abstract Drawable getDefaultBackground(Context context);

    /** Background of a tag whose background image is imgUrl. */
    public abstract Drawable getTagBackground(String tagId, String imgUrl);

    public abstract Rect getLabelTextPadding(Context context);

    /** Tag height in pixels. */
    public abstract float getFixedHeight(Context context);

    /** Tag text size in sp. */
    public abstract int getLabelTextSize();
}
