// Stand-in for the host app around this bundle: starts the API server replacement, then the bundle's activities
// under Robolectric as the host would, and acts on the screen on top (activity, dialog or popup) as a person does:
// type, tap, back, pick, screenshot. Host pages the bundle opens are logged by the SDK stand-ins, not opened.
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.MainActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import devserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static class Page {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
    }

    private final Deque<Page> pages = new ArrayDeque<>();
    private int logsSeen;
    private int toastsSeen;

    /** Starts the server replacement (afresh) and the launcher activity, MainActivity, as a new process would. */
    public static Host start() throws IOException {
        ApiServer.stop();
        ApiServer.start();
        reset(LoginUserBase.class, "signedIn", false);
        reset(AddressUtil.class, "addressGlobal", null);
        reset(ShoppingBaseController.class, "productCount", 0);
        reset(PDHelper.class, "lastClickTime", 0L);
        waitForPreferenceWrites();
        reset(classNamed("android.app.ContextImpl"), "sSharedPrefsCache", null);
        reset(classNamed("de.greenrobot.event.EventBus"), "defaultInstance", null);
        for (HostConfig.HostModel model : HostConfig.getInstance().getHostModelArrayMap().values()) {
            model.selectIndex = 1;
        }
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        Host host = new Host();
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), -1);
        host.settle();
        return host;
    }

    /** Starts, then opens the product with this id from the entry screen as a person does; its logs are read. */
    public static Host openProduct(String sku) throws IOException {
        Host host = start();
        host.type("d7", sku);
        host.tap("g_");
        host.newLogs();
        return host;
    }

    /**
     * Sets a static field back to its value in a new process: Robolectric keeps the app's statics between tests
     * (and between starts in one test, where the preferences are read again from their files).
     */
    private static void reset(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Preferences saved with apply() reach their files before the next start reads them, as a process ending would. */
    static void waitForPreferenceWrites() {
        try {
            classNamed("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return pages.isEmpty() ? null : pages.peek().controller.get();
    }

    private void open(Intent intent, int requestCode) {
        if (!pages.isEmpty()) {
            pages.peek().controller.pause().stop();
        }
        Page page = new Page();
        page.intent = intent;
        page.requestCode = requestCode;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            page.controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        pages.push(page);
        page.controller.setup();
    }

    /**
     * Runs the main looper and waits for the replies of the requests sent and the images being loaded, then follows
     * started and finished activities.
     */
    public void settle() {
        for (int round = 0, quiet = 0; round < 400 && quiet < 4; round++) {
            ShadowLooper.idleMainLooper();
            if (follow()) {
                quiet = 0;
                continue;
            }
            if (HttpGroup.pending() > 0 || JDImageUtils.pending() > 0 || BaseApplication.imagesLoading() > 0) {
                quiet = 0;
                sleep(10);
                continue;
            }
            if (toastShown()) {
                quiet = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
            quiet++;
        }
    }

    /** A toast window is on the screen: time runs on until it goes, as a person waits for it (a page may act then). */
    @SuppressWarnings("unchecked")
    private static boolean toastShown() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field field = global.getClass().getDeclaredField("mParams");
            field.setAccessible(true);
            for (android.view.WindowManager.LayoutParams params : (List<android.view.WindowManager.LayoutParams>) field.get(global)) {
                if (params.type == android.view.WindowManager.LayoutParams.TYPE_TOAST) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private boolean follow() {
        Activity top = activity();
        if (top == null) {
            return false;
        }
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started != null) {
            Intent intent = started.intent;
            if (intent.getComponent() != null && isOwn(intent.getComponent().getClassName())) {
                open(intent, started.requestCode);
            } else {
                android.util.Log.i("Host", "opens " + intent.toUri(0)); // a page of the host or the system (dialer...)
            }
            return true;
        }
        if (top.isFinishing() && pages.size() > 1) {
            Page done = pages.pop();
            int resultCode = shadowOf(top).getResultCode();
            Intent data = shadowOf(top).getResultIntent();
            done.controller.pause().stop().destroy();
            Page back = pages.peek();
            if (done.requestCode >= 0) {
                shadowOf(back.controller.get()).receiveResult(done.intent, resultCode, data);
            }
            back.controller.restart().resume();
            return true;
        }
        return false;
    }

    private static boolean isOwn(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The root view of the window on top: the last shown dialog or popup over the top activity, else its decor. */
    @SuppressWarnings("unchecked")
    public View root() {
        View decor = activity().getWindow().getDecorView();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) field.get(global));
            int from = views.indexOf(decor);
            for (int i = views.size() - 1; i > from && from >= 0; i--) {
                if (views.get(i).getVisibility() == View.VISIBLE && views.get(i).isAttachedToWindow()) {
                    return views.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return decor;
    }

    /** The visible texts of the screen on top, one a line, with the id of the view where it has one. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + activity().getClass().getSimpleName()
                + (root() == activity().getWindow().getDecorView() ? "" : " > " + root().getClass().getSimpleName()) + "\n");
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (View view : views) {
            String text = view instanceof TextView ? ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ") : "";
            if (view instanceof EditText) {
                text = "[" + (text.isEmpty() && ((EditText) view).getHint() != null ? ((EditText) view).getHint() : text) + "]";
            }
            String id = idName(view);
            if (!text.isEmpty() || (id != null && view.isClickable())) {
                out.append(text.isEmpty() ? "(" + view.getClass().getSimpleName() + ")" : text)
                        .append(id == null ? "" : "  #" + id).append('\n');
            }
        }
        return out.toString();
    }

    /** The text of a toast: its own, or that of the text views in its custom view. */
    private static String toastText(Toast toast) {
        if (toast.getView() != null) {
            return texts(toast.getView());
        }
        try {
            Field field = ShadowToast.class.getDeclaredField("text");
            field.setAccessible(true);
            return String.valueOf(field.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Log lines written since the last call (the stand-ins' lines naming the host pages and calls the app made), and the toasts shown. */
    public String newLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        StringBuilder out = new StringBuilder();
        for (int i = logsSeen; i < logs.size(); i++) {
            ShadowLog.LogItem item = logs.get(i);
            if (item.type >= android.util.Log.INFO) {
                out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        logsSeen = logs.size();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            out.append("toast: ").append(toastText(toast)).append('\n');
        }
        toastsSeen = toasts.size();
        return out.toString();
    }

    private static String texts(View view) {
        List<View> views = new ArrayList<>();
        collect(view, views);
        StringBuilder out = new StringBuilder();
        for (View v : views) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText());
            }
        }
        return out.toString();
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The visible view with this id name, or else whose text (or hint) is this text, or else contains it; the lists
     * on the screen are scrolled down a screen at a time until it shows.
     */
    public View find(String target) {
        for (int page = 0; page < 15; page++) {
            View view = findShown(target);
            if (view != null) {
                return view;
            }
            List<View> views = new ArrayList<>();
            collect(root(), views);
            boolean moved = false;
            for (View v : views) {
                if (v.canScrollVertically(1)) {
                    if (v instanceof AbsListView) {
                        ((AbsListView) v).scrollListBy(v.getHeight() / 2);
                    } else {
                        v.scrollBy(0, v.getHeight() / 2);
                    }
                    moved = true;
                }
            }
            if (!moved) {
                break;
            }
            settle();
        }
        throw new IllegalArgumentException("no view \"" + target + "\" on\n" + screen());
    }

    private View findShown(String target) {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (int pass = 0; pass < 3; pass++) {
            for (View view : views) {
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
                CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
                if (pass == 0 ? target.equals(idName(view))
                        : pass == 1 ? target.contentEquals(text == null ? "" : text) || target.contentEquals(hint == null ? "" : hint)
                        : text != null && text.toString().contains(target)) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Taps the view: its own click, the nearest clickable parent's (a list row's own too), or its list's item click. */
    public void tap(String target) {
        // A person's taps come at least half a second apart; the app ignores quicker repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View view = find(target);
        if (tapLink(view, target)) {
            settle();
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (v.isEnabled()) { // a disabled view takes no touch
                    v.performClick();
                }
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        settle();
    }

    /** A link in a text (a clickable span whose text holds the target) takes the tap, as a touch on it would. */
    private static boolean tapLink(View view, String target) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof android.text.Spanned)) {
            return false;
        }
        android.text.Spanned text = (android.text.Spanned) ((TextView) view).getText();
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(target)) {
                span.onClick(view);
                return true;
            }
        }
        return false;
    }

    /** Types into the edit field with this id name, hint or text, or the first one after the label with this text. */
    public void type(String target, String text) {
        View view = find(target);
        List<View> views = new ArrayList<>();
        collect(root(), views);
        for (int i = views.indexOf(view); !(view instanceof EditText) && i + 1 < views.size(); ) {
            view = views.get(++i);
        }
        ((EditText) view).setText(text);
        settle();
    }

    /** A person waits this many seconds: time runs on (timers, animations), then the screen settles. */
    public void waitFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** The back key, to the window on top. */
    public void back() {
        View root = root();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** A finger drags leftwards across the view, from 80% to 20% of its width, as to see its next page. */
    public void swipe(String target) {
        View view = find(target);
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.8f;
        float to = view.getWidth() * 0.2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /** Draws the window on top to target/shots/NAME.png. */
    public File shot(String name) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // a first frame starts the pictures' fade-in, as the screen's frames would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
