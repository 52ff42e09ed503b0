package com.jd.lib.productdetail.core.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.productdetail.core.floor.FloorThemeEnum;
import com.weltetia.common.helper.PDHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * Two things under one name. Statically it hands out the shared EventBus that carries DataEvent,
 * TaggedEvent and SimpleEvent between presenters, floors and pages (getDefault, getInstance(),
 * getEventBus, getBus are the same bus). Per manage key (one per open detail page) it is the
 * page's module manager: modules register under an action name, and sendEvent and its aliases
 * call refreshView(key, bundle) on the modules with that action name, query calls getData. It also
 * keeps the page's shared counters and the theme helper.
 */
public class EventBusHolder {

    private static final ConcurrentHashMap<String, EventBusHolder> HOLDERS = new ConcurrentHashMap<>();

    /**
     * Modules of this page, each addressed by its getActionName().
     */
    private final List<DetailModule> modules = new ArrayList<>();
    private final String manageKey;
    private final ThemeHelper themeHelper = new ThemeHelper();

    /**
     * Sorted positions of the review, detail and recommend floors (FloorBuilder).
     */
    public List<Integer> floorPositions;
    public int bigImageIndexExpo;
    public int maxViewedPage;
    public int imageCount;
    public int bigImageCount;
    /**
     * Style-layer entry ("cart", "buy", "spec" or "") and the style part of the add-to-cart
     * tracking value.
     */
    public String styleEntrance = "";
    public String styleParam = "";
    /**
     * Source and param of the page's photo exposure tracking (big image viewer and main images).
     */
    public String coverSource = "";
    public String coverParam = "";
    public String defaultSource = "";
    public String defaultParam = "";

    private EventBusHolder(String manageKey) {
        this.manageKey = manageKey;
    }

    // ---------------------------------------------------------------- the shared bus

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    // ---------------------------------------------------------------- holders per manage key

    /**
     * The holder of a manage key, created on first use.
     */
    public static EventBusHolder getInstance(String manageKey) {
        return HOLDERS.computeIfAbsent(manageKey, EventBusHolder::new);
    }

    public static EventBusHolder getManager(String manageKey) {
        return getInstance(manageKey);
    }

    public static EventBusHolder forKey(String manageKey) {
        return getInstance(manageKey);
    }

    public static EventBusHolder getOrCreate(String manageKey) {
        return getInstance(manageKey);
    }

    public static EventBusHolder get(String manageKey) {
        return getInstance(manageKey);
    }

    public static EventBusHolder getHolder(String manageKey) {
        return getInstance(manageKey);
    }

    public static EventBusHolder getManagerBus(String manageKey) {
        return getInstance(manageKey);
    }

    /**
     * The holder of a manage key, or null when that page is gone (released) or never existed.
     */
    public static EventBusHolder getIfExists(String manageKey) {
        return manageKey == null ? null : HOLDERS.get(manageKey);
    }

    /**
     * Drops the holder and its modules; called when the page is destroyed.
     */
    public static void release(String manageKey) {
        EventBusHolder holder = HOLDERS.remove(manageKey);
        if (holder != null) {
            synchronized (holder.modules) {
                holder.modules.clear();
            }
        }
    }

    public String getManageKey() {
        return manageKey;
    }

    /**
     * Page id of the detail page this holder belongs to, for tracking.
     */
    public String getPageId() {
        return PDHelper.getPageId("com.weltetia.global.bundles.productdetail.ProductDetailActivity");
    }

    // ---------------------------------------------------------------- modules

    public void register(DetailModule module) {
        synchronized (modules) {
            if (module != null && !modules.contains(module)) {
                modules.add(module);
            }
        }
    }

    public void bindModule(DetailModule module) {
        register(module);
    }

    public void registerModule(DetailModule module) {
        register(module);
    }

    private List<DetailModule> modulesOf(String actionName) {
        List<DetailModule> found = new ArrayList<>();
        synchronized (modules) {
            for (DetailModule module : modules) {
                if (TextUtils.equals(actionName, module.getActionName()) && module.isValid()) {
                    found.add(module);
                }
            }
        }
        return found;
    }

    /**
     * Calls refreshView(key, bundle) on every valid module registered under actionName, on the
     * caller's thread.
     */
    public void sendEvent(String actionName, String key, Bundle bundle) {
        for (DetailModule module : modulesOf(actionName)) {
            module.refreshView(key, bundle);
        }
    }

    public void postEvent(String actionName, String key, Bundle bundle) {
        sendEvent(actionName, key, bundle);
    }

    public void post(String actionName, String key, Bundle bundle) {
        sendEvent(actionName, key, bundle);
    }

    public void dispatch(String actionName, String key, Bundle bundle) {
        sendEvent(actionName, key, bundle);
    }

    public void sendMessage(String actionName, String key, Bundle bundle) {
        sendEvent(actionName, key, bundle);
    }

    /**
     * Sends an int and a string as the bundle's "key" and "key2" (the receiver reads them so).
     */
    public void postEventWithExtras(String actionName, String key, int value, String value2) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", value);
        bundle.putString("key2", value2);
        sendEvent(actionName, key, bundle);
    }

    public void postEvent(String actionName, String key, int value, String value2) {
        postEventWithExtras(actionName, key, value, value2);
    }

    public void sendMessage(String actionName, String key, int value, String value2) {
        postEventWithExtras(actionName, key, value, value2);
    }

    /**
     * getData(key) of the first valid module registered under actionName, or null.
     */
    public Object query(String actionName, String key) {
        for (DetailModule module : modulesOf(actionName)) {
            return module.getData(key);
        }
        return null;
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    /**
     * A part of the detail page that can be addressed through its page's holder.
     */
    public interface DetailModule {
        String getActionName();

        void refreshView(String key, Bundle bundle);

        Object getData(String key);

        boolean isValid();
    }

    /**
     * Colours prices, labels and indicators in the page's theme colour: red on normal pages, gold on
     * featured (FEATURE) ones.
     */
    public static class ThemeHelper {
        private static final int COLOR_NORMAL = 0xFFFA2C19;
        private static final int COLOR_FEATURE = 0xFFC29A5F;

        public int getCurrentThemeColor(Context context, FloorThemeEnum theme) {
            return theme == FloorThemeEnum.FEATURE ? COLOR_FEATURE : COLOR_NORMAL;
        }

        public void setTextViewColor(Context context, FloorThemeEnum theme, TextView... views) {
            int color = getCurrentThemeColor(context, theme);
            for (TextView view : views) {
                if (view != null) {
                    view.setTextColor(color);
                }
            }
        }

        public void setPriceTextColor(Context context, FloorThemeEnum theme, TextView... views) {
            setTextViewColor(context, theme, views);
        }

        public void setFramePriceTextColor(Context context, FloorThemeEnum theme, TextView... views) {
            setTextViewColor(context, theme, views);
        }

        public void setFrameTextViewTheme(Context context, FloorThemeEnum theme, TextView... views) {
            setTextViewColor(context, theme, views);
        }

        /**
         * Gives each view a filled dot of the theme colour (the selected pager indicator).
         */
        public void setIndicatorViewBackground(FloorThemeEnum theme, View... views) {
            for (View view : views) {
                if (view != null) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(getCurrentThemeColor(view.getContext(), theme));
                    view.setBackground(dot);
                }
            }
        }
    }
}
