package com.dorbetec.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import app.router.ServiceLocator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for running the app under Robolectric, as a phone would: Robolectric has
 * already created the manifest's Application; this starts the manifest's launcher Activity, keeps
 * an Activity stack (starting what the app starts, finishing what it finishes), creates the
 * Services the app starts and hands their binders to bindService, lets the main looper run, and
 * acts as the user (clicks, typing, back, time, deep links, the step-counter sensor).
 */
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The class names of the Activities started, in order. */
    public final List<String> history = new ArrayList<>();

    public AppHost() {
        // Robolectric makes a new Application for each test, as a phone makes a new process for
        // each start, but the router keeps the first one in its statics: start it for this one.
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            if (org.robolectric.util.ReflectionHelpers.getStaticField(router, "mContext") != app) {
                org.robolectric.util.ReflectionHelpers.setStaticField(router, "hasInit", false);
                org.robolectric.util.ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
                org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
                ServiceLocator.init(app);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This phone's advertising id (its Play services answer it: see HostApp). */
    public static final String ADVERTISING_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    /** Starts the manifest's launcher Activity and settles. */
    public Activity launch() {
        open();
        settle();
        return current();
    }

    /** Starts the manifest's launcher Activity, as the launcher does, and stops there. */
    public Activity open() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest names no launcher Activity");
        }
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settle();
        start(main);
        return current();
    }

    /** Opens a deep link the way the launcher of a phone does: ACTION_VIEW on the package. */
    public Activity openLink(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        if (info == null) {
            // As a notification or another app hands it to the launcher Activity.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            info = app.getPackageManager().resolveActivity(main, 0);
        }
        view.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(view);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for the given time, handling what the app starts and finishes. */
    public void idle(long millis) {
        long step = 100;
        for (long t = 0; t < millis; t += step) {
            ShadowLooper.idleMainLooper(Math.min(step, millis - t), java.util.concurrent.TimeUnit.MILLISECONDS);
            handleStartsAndFinishes();
        }
        settle();
    }

    /**
     * Runs what is due on the main looper, handling starts and finishes, until it stays quiet for
     * a moment of real time (so work the app does on background threads can post its results).
     */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 5; i++) {
            if (runDue() | handleStartsAndFinishes()) {
                quiet = 0;
            } else if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                quiet++;
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Runs an Activity's lifecycle step as the system does, between two looper tasks: Robolectric
     * runs the looper inside it, and there an animation's frames must not make time pass (they
     * would run timers before the host could start what the app opened). The frame that waits
     * meanwhile is run next by runDue.
     */
    private void quietly(Runnable lifecycleStep) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            lifecycleStep.run();
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
            frameHeld = true;
        }
    }

    private boolean frameHeld;

    /**
     * Runs the tasks due on the main looper one at a time, starting and finishing after each what
     * the app started or finished in it, as the phone does at once: a running animation makes time
     * pass while the looper runs, and a timer must not outrun a screen the app has already opened.
     */
    private boolean runDue() {
        ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        boolean changed = false;
        while (true) {
            if (main.isIdle()) {
                if (!frameHeld) {
                    return changed;
                }
                // The frame held back while a lifecycle step ran comes one frame's time later.
                frameHeld = false;
                org.robolectric.shadows.ShadowSystemClock.advanceBy(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
            } else {
                main.runOneTask();
            }
            changed |= handleStartsAndFinishes();
        }
    }

    /** Presses the back key on the top-most window, as a phone does (key down, then key up). */
    public void back() {
        List<View> roots = roots();
        if (!roots.isEmpty()) {
            View top = roots.get(roots.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Clicks the top-most visible view whose id name or text is {@code target}. */
    public void click(String target) {
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("no visible view with id or text '" + target + "'");
        }
        // A dialog (a touch-modal window) takes every touch while it is up: what lies under it
        // can't be tapped.
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && roots.get(i) != v.getRootView(); i--) {
            android.view.ViewGroup.LayoutParams lp = roots.get(i).getLayoutParams();
            int flags = lp instanceof android.view.WindowManager.LayoutParams ? ((android.view.WindowManager.LayoutParams) lp).flags : 0;
            if ((flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                throw new IllegalArgumentException("'" + target + "' is under a dialog; close it first");
            }
        }
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : v).performClick();
        settle();
    }

    /** Drags the view with that id name by dy pixels (negative: up), as a finger does. */
    public void drag(String target, int dy) {
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("no visible view '" + target + "'");
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            idle(16);
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i,
                    android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(1000);
    }

    /**
     * Drags a finger along a path on the view with that id name: points "X,Y X,Y ..." in percent
     * of the view's width and height, moving in small steps between them, as a finger does (for
     * example to scratch a whole card).
     */
    public void dragPath(String target, String points) {
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("no visible view '" + target + "'");
        }
        List<float[]> path = new ArrayList<>();
        for (String point : points.trim().split("\\s+")) {
            String[] xy = point.split(",");
            path.add(new float[] {v.getWidth() * Float.parseFloat(xy[0]) / 100f,
                    v.getHeight() * Float.parseFloat(xy[1]) / 100f});
        }
        long t0 = android.os.SystemClock.uptimeMillis();
        float[] at = path.get(0);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (float[] to : path.subList(1, path.size())) {
            int steps = Math.max(1, (int) (Math.hypot(to[0] - at[0], to[1] - at[1]) / 8));
            for (int i = 1; i <= steps; i++) {
                ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.MILLISECONDS);
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(),
                        android.view.MotionEvent.ACTION_MOVE, at[0] + (to[0] - at[0]) * i / steps,
                        at[1] + (to[1] - at[1]) * i / steps, 0));
            }
            at = to;
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle(1000);
    }

    /**
     * Sends a system broadcast, as the phone does when the screen turns on, the user unlocks, the
     * charger is plugged in, the minute changes...: the action ("android.intent.action." is put in
     * front of a name without a dot) and optionally the data URI.
     */
    public void broadcast(String action, String data) {
        Intent intent = new Intent(action.contains(".") ? action : "android.intent.action." + action);
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        app.sendBroadcast(intent);
        settle();
    }

    public void type(String target, String text) {
        View v = find(target);
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("no visible text field '" + target + "'");
        }
        ((EditText) v).setText(text);
        settle();
    }

    /** Feeds the step-counter sensor one value (total steps since boot). */
    public void sensor(float value) {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
            shadow.addSensor(sensor);
        }
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {value})
                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
        settle();
    }

    /** Installs a step-counter sensor, as most phones have; call before launch(). */
    public void addStepSensor() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
    }

    public Service service(String className) {
        ServiceController<? extends Service> c = services.get(className);
        return c == null ? null : c.get();
    }

    // ---- windows and views ----

    /** The current Activity's visible windows, bottom (the Activity) first, then dialogs and pop-ups. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity a = current();
        if (a == null) {
            return roots;
        }
        List<View> otherDecors = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != a) {
                otherDecors.add(c.get().getWindow().getDecorView());
            }
        }
        View decor = a.getWindow().getDecorView();
        roots.add(decor);
        WindowManagerGlobal wmg = WindowManagerGlobal.getInstance();
        for (String name : wmg.getViewRootNames()) {
            View root = wmg.getRootView(name);
            if (root == null || root == decor || otherDecors.contains(root)
                    || root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            Activity owner = owner(root.getContext());
            if (owner == null || owner == a) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static Activity owner(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The top-most visible view with that id name or text; one further down a scrolling view
     * that is on screen is scrolled to first, as the user would.
     */
    public View find(String target) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), target, false);
            if (v == null) {
                v = find(roots.get(i), target, true);
                if (v != null) {
                    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    ShadowLooper.idleMainLooper();
                }
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Shown and at least partly on screen (not on a ViewPager page that is off to the side). */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private View find(View v, String target, boolean scrolled) {
        if (scrolled ? !v.isShown() : !onScreen(v)) {
            return null;
        }
        if (scrolled && (v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView)) {
            if (!onScreen(v)) {
                return null;
            }
            return find(v, target, false) != null ? null : findIn((ViewGroup) v, target);
        }
        if (target.equals(idName(v))) {
            return v;
        }
        if (v instanceof TextView && target.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), target, scrolled);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Inside a scrolling view: any shown view, on screen or not. */
    private View findIn(ViewGroup g, String target) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (!c.isShown()) {
                continue;
            }
            if (target.equals(idName(c)) || (c instanceof TextView && target.contentEquals(((TextView) c).getText()))) {
                return c;
            }
            if (c instanceof ViewGroup) {
                View found = findIn((ViewGroup) c, target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Lists the resumed Activity and the visible views of every window: class, id name, text. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("Activity: ").append(a == null ? "none" : a.getClass().getName());
        if (a instanceof androidx.lifecycle.LifecycleOwner && !((androidx.lifecycle.LifecycleOwner) a).getLifecycle()
                .getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            sb.append(" (in the background: the phone's home screen shows)");
        }
        sb.append('\n');
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            sb.append(i == 0 ? "[window]\n" : "[window " + i + " on top]\n");
            describe(roots.get(i), 1, sb);
        }
        return sb.toString();
    }

    private void describe(View v, int depth, StringBuilder sb) {
        if (!onScreen(v)) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean leaf = !(v instanceof ViewGroup);
        if (id != null || (text != null && text.length() > 0) || leaf) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Saves the windows, Activity first and the others centred on top, as a PNG. */
    public File screenshot(File file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return null;
        }
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (int i = 1; i < roots.size(); i++) {
            View r = roots.get(i);
            canvas.drawColor(0x66000000);
            int save = canvas.save();
            canvas.translate((w - r.getWidth()) / 2f, (h - r.getHeight()) / 2f);
            r.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- toasts and notifications ----

    private int toastsSeen;
    private final Map<String, android.app.Notification> notificationsSeen = new HashMap<>();

    /**
     * What the user saw outside the windows since the last call: the text of each toast shown, and
     * the title and text (with the texts of a custom layout and the buttons) of each notification
     * posted or updated.
     */
    public String messages() {
        StringBuilder sb = new StringBuilder();
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (android.widget.Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            Object text = org.robolectric.util.ReflectionHelpers.getField(
                    org.robolectric.shadow.api.Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) {
                text = String.join(" ", texts(toast.getView(), new ArrayList<>()));
            }
            sb.append("[toast] ").append(text).append('\n');
        }
        toastsSeen = toasts.size();
        for (android.service.notification.StatusBarNotification sbn : notificationManager().getActiveNotifications()) {
            android.app.Notification n = sbn.getNotification();
            if (notificationsSeen.put(sbn.getKey(), n) == n) {
                continue;
            }
            sb.append("[notification] ").append(String.join(" | ", notificationTexts(n)));
            if (n.actions != null) {
                sb.append(" [buttons:");
                for (android.app.Notification.Action action : n.actions) {
                    sb.append(' ').append(action.title);
                }
                sb.append(']');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Taps, in the notification shade, the button whose text is {@code target}, a view with its own
     * tap action in a notification's layout (by its text or id name), or else the notification whose
     * title or text is {@code target}.
     */
    public void tapNotification(String target) {
        for (android.service.notification.StatusBarNotification sbn : notificationManager().getActiveNotifications()) {
            android.app.Notification n = sbn.getNotification();
            if (n.actions != null) {
                for (android.app.Notification.Action action : n.actions) {
                    if (target.contentEquals(action.title)) {
                        send(action.actionIntent);
                        return;
                    }
                }
            }
            for (android.widget.RemoteViews views : customViews(n)) {
                View root = views.apply(app, new android.widget.FrameLayout(app));
                View v = findInLayout(root, target);
                for (; v != null; v = v.getParent() instanceof View && v != root ? (View) v.getParent() : null) {
                    android.app.PendingIntent tap = clickIntent(views, v.getId());
                    if (tap != null) {
                        send(tap);
                        return;
                    }
                }
            }
            if (notificationTexts(n).contains(target) && n.contentIntent != null) {
                if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    notificationManager().cancel(sbn.getTag(), sbn.getId());
                }
                send(n.contentIntent);
                return;
            }
        }
        throw new IllegalArgumentException("no notification or notification button '" + target + "'");
    }

    private android.app.NotificationManager notificationManager() {
        return (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void send(android.app.PendingIntent intent) {
        try {
            intent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private List<String> notificationTexts(android.app.Notification n) {
        List<String> texts = new ArrayList<>();
        for (String key : new String[] {android.app.Notification.EXTRA_TITLE, android.app.Notification.EXTRA_TEXT}) {
            CharSequence text = n.extras.getCharSequence(key);
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        for (android.widget.RemoteViews views : customViews(n)) {
            texts(views.apply(app, new android.widget.FrameLayout(app)), texts);
        }
        return texts;
    }

    private static List<android.widget.RemoteViews> customViews(android.app.Notification n) {
        List<android.widget.RemoteViews> views = new ArrayList<>();
        for (android.widget.RemoteViews v : new android.widget.RemoteViews[] {n.contentView, n.bigContentView, n.headsUpContentView}) {
            if (v != null) {
                views.add(v);
            }
        }
        return views;
    }

    private static List<String> texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    /** In a layout that is not on screen: the visible view with that id name or text. */
    private View findInLayout(View v, String target) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.equals(idName(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findInLayout(((ViewGroup) v).getChildAt(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The PendingIntent that a notification layout runs when the view with that id is tapped. */
    private static android.app.PendingIntent clickIntent(android.widget.RemoteViews views, int viewId) {
        List<?> actions = org.robolectric.util.ReflectionHelpers.getField(views, "mActions");
        for (Object action : actions == null ? new ArrayList<>() : actions) {
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && (int) org.robolectric.util.ReflectionHelpers.getField(action, "mViewId") == viewId) {
                Object response = org.robolectric.util.ReflectionHelpers.getField(action, "mResponse");
                return org.robolectric.util.ReflectionHelpers.getField(response, "mPendingIntent");
            }
        }
        return null;
    }

    // ---- the Activity stack and Services ----

    private void start(Intent intent) {
        ActivityController<? extends Activity> shown = stack.peek();
        if (intent.hasCategory(Intent.CATEGORY_HOME)) {
            // The phone's home screen: the app's task goes to the background.
            if (shown != null && !shown.get().isFinishing() && resumed(shown.get())) {
                quietly(() -> shown.pause().stop());
            }
            System.out.println("(the app went to the background: " + intent + ")");
            return;
        }
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            System.out.println("(opened outside the app: " + intent + ")");
            return;
        }
        history.add(cls.getName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> old = stack.pop();
                quietly(() -> old.pause().stop().destroy());
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (deliverToExisting(cls, intent)) {
            return;
        }
        boolean topResumed = top != null && !top.get().isFinishing() && resumed(top.get());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.push(c);
        quietly(c::setup);
        if (topResumed) {
            quietly(() -> top.pause().stop());
        } else if (top != null && ownTask(cls)) {
            // Opened in its own task over the phone's home screen: closing it shows the home
            // screen again, not the app's task.
            overHome.add(c.get());
        }
    }

    /** Activities that the app opened in their own task while the phone's home screen showed. */
    private final java.util.Set<Activity> overHome = new java.util.HashSet<>();

    private static boolean resumed(Activity a) {
        return !(a instanceof androidx.lifecycle.LifecycleOwner) || ((androidx.lifecycle.LifecycleOwner) a)
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /** singleInstance, or a task affinity other than the app's. */
    private boolean ownTask(Class<? extends Activity> cls) {
        try {
            android.content.pm.ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
            return info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (info.taskAffinity != null && !info.taskAffinity.equals(app.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * singleTask, singleInstance and CLEAR_TOP bring an existing instance to the top (finishing
     * those above it), singleTop reuses the top one; either gets the intent through onNewIntent.
     */
    private boolean deliverToExisting(Class<? extends Activity> cls, Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        ActivityController<? extends Activity> existing = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                existing = c;
                break;
            }
        }
        if (existing == null || (!clearTop && !(singleTop && stack.peek() == existing))) {
            return false;
        }
        ActivityController<? extends Activity> found = existing;
        boolean wasTop = stack.peek() == found;
        while (stack.peek() != found) {
            ActivityController<? extends Activity> above = stack.pop();
            quietly(() -> above.pause().stop().destroy());
        }
        if (wasTop && resumed(found.get())) {
            quietly(() -> found.pause().newIntent(intent).resume());
        } else {
            quietly(() -> found.newIntent(intent).restart().resume());
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return null;
            }
            cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!cn.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns true when it started or finished something. */
    private boolean handleStartsAndFinishes() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
            changed = true;
        }
        // Robolectric keeps one list of the Activities started, whoever started them, and hands
        // back the newest first: take them all, then start them in the order they were started
        // (startActivities hands several at once, the bottom one first).
        List<Intent> started = new ArrayList<>();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                answerPermissions(current());
            } else {
                start(intent);
            }
            changed = true;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                boolean wasTop = stack.peek() == c;
                boolean homeBelow = overHome.remove(c.get());
                stack.remove(c);
                quietly(() -> {
                    if (resumed(c.get())) {
                        c.pause();
                    }
                    c.stop().destroy();
                });
                if (wasTop && homeBelow) {
                    System.out.println("(the phone's home screen shows again)");
                } else if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.peek();
                    quietly(() -> below.restart().resume());
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The system's permission dialog: the user allows, unless -Dpermissions=deny. */
    private void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (allow) {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return;
        }
        ServiceController<? extends Service> c = services.get(cn.getClassName());
        if (c == null) {
            try {
                c = Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent).create();
            } catch (ClassNotFoundException e) {
                return;
            }
            services.put(cn.getClassName(), c);
            IBinder binder = c.get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindService(cn, binder);
        }
        c.withIntent(intent).startCommand(0, services.size());
    }
}
