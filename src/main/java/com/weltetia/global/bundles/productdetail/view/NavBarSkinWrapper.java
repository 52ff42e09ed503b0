/*
 * Applies a theme to the navigation bar: back and more icons, the indicator colors and a
 * background image. changeTheme accepts only the dark or light constant, and clearTheme sets the
 * no theme. Each stores the theme in currentTheme and calls refresh, which updates icons then the
 * indicator, before the background is set. While useOriginIcon is true, the default icon ids are
 * used whatever the theme. Views are looked up once in the constructor, and onDestroy drops most
 * of them.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.bottom.MainContentHolder;
import com.weltetia.global.bundles.productdetail.feature.R;

/**
 * 导航换肤操作类
 */
public class NavBarSkinWrapper extends BaseSkinWrapper {

    //无背景的导航栏
    public static final String THEME_NO = "no";
    /**
     * changeTheme and the switches compare against this exact string, so callers must pass the
     * constant itself.
     */
    public static final String THEME_DARK = "dart";
    public static final String THEME_LIGHT = "light";

    /**
     * Used by updateIcons while useOriginIcon is true, regardless of theme.
     */
    public static int defaultBackiconId = R.drawable.lib_pd_top_back_white_new;

    public static int defaultMoreiconId = R.drawable.lib_pd_top_more_white_new;

    public static int defaultShareiconId = R.drawable.lib_pd_top_share_white_new;

    /**
     * Icons chosen by updateIconByTheme for the dark and no themes.
     */
    public static int otherBackiconId = R.drawable.lib_pd_back_black_new;

    public static int otherMoreiconId = R.drawable.lib_pd_more_black_new;

    public static int otherShareiconId = R.drawable.lib_pd_share_black_new;

    /**
     * Tab text color for the dark and no themes, passed as the second updateSkin argument.
     */
    public static int defaultTabTextColorId  = R.color.q;

    public int selectColor;
    public int normalColor;
    public int tabColor;
    /**
     * Selected and indicator color for the dark and no themes.
     */
    public static int indicatorSelectColorId  = R.color.az;
    /**
     * Starts as dark, so clearTheme on a new wrapper still switches to no and refreshes.
     */
    private String currentTheme = THEME_DARK;

    /**
     * When true, updateIcons ignores the theme and shows the default icons.
     */
    private boolean useOriginIcon = true;


    /**
     * Selectors from the common module, used by updateIconByTheme for the light theme.
     */
    private static int whiteShareiconId = com.weltetia.common.R.drawable.common_share_white_selector;

    private static int whiteMoreiconId = com.weltetia.common.R.drawable.common_more_horizontal_white_selector;

    private static int whiteBackiconId = com.weltetia.common.R.drawable.common_title_back_white_selector;

    /**
     * Used for all three indicator colors under the light theme.
     */
    private static int tab_text_light = R.color.bw;


    private Context mContext;
    private View navBarLayout;
    private ImageView backIcon;
    private ImageView moreIcon;
    private ImageView shareIcon;
    private SimpleDraweeView topTabBg;
    private PdTopIndicatorLayout indicatorLayout;

    /**
     * Returns early on a null view, leaving every view field null; the three icons are looked up
     * in the holder rather than the view and stay null without one.
     */
    public NavBarSkinWrapper(Context context, View view, MainContentHolder holder) {
        this.mContext = context;
        if (view == null) {
            return;
        }
        this.navBarLayout = view;
        indicatorLayout = view.findViewById(R.id.nk);
        if (holder != null) {
            backIcon = (ImageView) holder.findViewById(R.id.rk);
            moreIcon = (ImageView) holder.findViewById(R.id.kj);
            shareIcon = (ImageView) holder.findViewById(R.id.kl);
        }
        topTabBg = view.findViewById(R.id.o1);
    }

    private void refresh() {
        updateIcons();
        updateIndicator();
    }

    private void updateBgDrawable(Drawable drawable) {
        if (topTabBg != null) {
            topTabBg.setImageDrawable(drawable);
        }
    }

    private void updateBgUrl(String url, JDDisplayImageOptions options) {
        if (topTabBg != null) {
            JDImageUtils.displayImage(url, topTabBg, options);
        }
    }

    /**
     * Requires backIcon and moreIcon to be non-null; a theme string outside the three constants
     * makes both visible but leaves their images unchanged.
     */
    private void updateIconByTheme(String theme) {
        backIcon.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);
        switch (theme) {
            case THEME_DARK:
            case THEME_NO:
                setBackIcon(otherBackiconId);
                setMoreIcon(otherMoreiconId);
                break;
            case THEME_LIGHT:
                setBackIcon(whiteBackiconId);
                setMoreIcon(whiteMoreiconId);
                break;
        }
    }

    private void updateIcons() {
        if (useOriginIcon) {
            setBackIcon(defaultBackiconId);
            setMoreIcon(defaultMoreiconId);
        } else {
            updateIconByTheme(currentTheme);
        }
    }

    /**
     * Runs only when the indicator was found; a theme outside the three constants changes nothing.
     */
    private void updateIndicator() {
        if (indicatorLayout != null) {
            switch (currentTheme) {
                case THEME_DARK:
                case THEME_NO:
                    indicatorLayout.updateSkin(indicatorSelectColorId, defaultTabTextColorId, indicatorSelectColorId);
                    break;
                case THEME_LIGHT:
                    indicatorLayout.updateSkin(tab_text_light, tab_text_light, tab_text_light);
                    break;
            }
        }
    }

    /**
     * 导航栏皮肤换肤
     */
    public void changeTheme(String theme, Drawable drawable) {
        // Any other value, including the no theme or null, is ignored, leaving icons and
        // background as they were.
        if (TextUtils.equals(theme, THEME_DARK) || TextUtils.equals(theme, THEME_LIGHT)) {
            currentTheme = theme;
            refresh();
            updateBgDrawable(drawable);
        }
    }

    public void changeTheme(String theme, String url, JDDisplayImageOptions options) {
        if (TextUtils.equals(theme, THEME_DARK) || TextUtils.equals(theme, THEME_LIGHT)) {
            currentTheme = theme;
            refresh();
            updateBgUrl(url, options);
        }
    }

    /**
     * Does nothing if the theme is already no, so the drawable is not applied in that case.
     */
    public void clearTheme(Drawable drawable) {
        if (!currentTheme.equals(THEME_NO)) {
            currentTheme = THEME_NO;
            refresh();
            updateBgDrawable(drawable);
        }
    }

    /**
     * Sets icons from the given theme without storing it, so a later refresh or restore goes back
     * to currentTheme; INVISIBLE keeps the share icon's space in the layout.
     */
    public void customUpdateIcons(String theme, boolean isRefresh) {
        updateIconByTheme(theme);

        shareIcon.setVisibility(isRefresh ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears the background first; the icon references are dropped only when a layout was set, and
     * topTabBg and indicatorLayout are left as they are.
     */
    public void onDestroy() {
        mContext = null;
        if (navBarLayout != null) {
            navBarLayout.setBackgroundDrawable(null);
            navBarLayout = null;
            backIcon = null;
            moreIcon = null;
            shareIcon = null;
        }
    }

    /**
     * Reapplies icons and indicator for the stored theme without touching the background.
     */
    public void restore() {
        refresh();
    }

    public NavBarSkinWrapper setBackIcon(@DrawableRes int btnBackIcon) {
        if (backIcon != null) {
            backIcon.setImageResource(btnBackIcon);
        }
        return this;
    }

    /**
     * An empty or null string leaves the icon as it is; otherwise the URI is set directly on the
     * ImageView.
     */
    public NavBarSkinWrapper setBackIcon(String backIcon) {
        if (TextUtils.isEmpty(backIcon)) {
            return this;
        }
        this.backIcon.setImageURI(Uri.parse(backIcon));
        return this;
    }

    public NavBarSkinWrapper setMoreIcon(@DrawableRes int btnMoreIcon) {
        if (moreIcon != null) {
            moreIcon.setImageResource(btnMoreIcon);
        }
        return this;
    }

    public NavBarSkinWrapper setShareIcon(@DrawableRes int btnShareIcon) {
        if (shareIcon != null) {
            shareIcon.setImageResource(btnShareIcon);
        }
        return this;
    }

    /**
     * Applies right away through updateIcons; the indicator is not refreshed.
     */
    public void setUseDefaultIcon(boolean state) {
        useOriginIcon = state;
        updateIcons();
    }
}
