package com.callevo.paraffin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.callevo.paraffin.utlis.SharedPreferencesHelper;
import com.callevo.paraffin.video.PhoneGallery;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.WaxApiServer;
import okhttp3.OkHttpClient;

/**
 * The host's part of running the app under Robolectric: starts the backend stand-in, points the app
 * at it, launches the manifest's launcher activity, and then acts as a person would (tap a view by
 * id name or text, type into a view, back, wait), starting the activities the app asks for and
 * handing results back, and reads the screen as text.
 */
public class AppDriver {

    /** One started activity and, when it was started for a result, the request that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;

        Entry(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    public final WaxApiServer server;
    private final Application app;
    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    private Canvas frame;
    private long lastTap;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public AppDriver() {
        server = WaxApiServer.start(0);
        System.setProperty("paraffin.api.base", server.baseUrl());
        System.setProperty("paraffin.file.base", server.fileBaseUrl());
        app = RuntimeEnvironment.getApplication();
        OtherApps.install();
        ReflectionHelpers.<android.content.SharedPreferences>getStaticField(SharedPreferencesHelper.class, "sp").edit().clear().commit();
        forgetMemory();
        SharedPreferencesHelper.saveUploadAddress(server.fileBaseUrl());
        try {
            PhoneGallery.install();
            PhoneGallery.addPicture("wax1.png");
            PhoneGallery.addPicture("wax2.png");
            PhoneGallery.addVideo("wax-line.mp4", "MP4 wax line".getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric gives every test a new Application and fresh preferences, but the app's static
     * state lives on in the shared class loader: each run starts as a first launch, and a restart
     * forgets what the ended process held in memory.
     */
    private static void forgetMemory() {
        ReflectionHelpers.setStaticField(com.elvaza.framelibrary.utils.NoDoubleClickUtils.class, "lastClickTime", 0L);
        for (String field : new String[]{"userTypeBean", "configSystem", "memberShowBean", "memberSupplyDemand", "timeId"}) {
            ReflectionHelpers.setStaticField(com.callevo.paraffin.config.JGApplication.class, field, null);
        }
        com.callevo.paraffin.config.JGApplication.millisUntilFinished = 60000;
    }

    /** Launches the manifest's launcher activity, as the home screen would, and waits for its requests. */
    public AppDriver launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        start(main, null);
        settle();
        return this;
    }

    /** The person closes the app (its process ends) and opens it again from the launcher; what it stored stays. */
    public AppDriver restart() {
        finishAll();
        forgetMemory();
        app.onCreate();
        return launch();
    }

    /** The system recreates the top screen, as after a rotation, from its saved state, and waits for its requests. */
    public AppDriver recreate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
        return this;
    }

    /** The usual way in: the launcher, past the start-up ad, with the privacy terms accepted. */
    public AppDriver launchAgreed() {
        launch();
        if (shows("id_btn_skip")) {
            tap("id_btn_skip");
        }
        return tap("btn_pos");
    }

    /** Logs in on the login screen (opened from the mine tab when not on it), reading its picture code as a person would. */
    public AppDriver login(String phone, String password) {
        if (!shows("id_btn_login_psd")) {
            tap("id_ll_mine").tap("点击登录");
        }
        type("id_et_login_psd_phone", phone).type("id_et_login_psd_password", password);
        type("id_et_login_psd_code", ((com.elvaza.framelibrary.widget.VerifyCodeView) find("id_vc_login_psd_code")).getCodeText());
        if (!((CompoundButton) find("id_cb_permission_setting")).isChecked()) {
            tap("id_cb_permission_setting");
        }
        return tap("id_btn_login_psd");
    }

    // ---- steps ----

    public AppDriver tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new AssertionError("nothing to tap: " + target + "\n" + screen());
        }
        pace();
        ClickableSpan link = link(view, target);
        if (link != null) {
            link.onClick(view);
        } else {
            click(view);
        }
        settle();
        return this;
    }

    /** A person's pace: taps at least 0.6 s apart, on the app's clock and the real one (the app's double-tap gate reads the real clock). */
    private void pace() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long rest = 600 - (System.nanoTime() - lastTap) / 1_000_000L;
        if (rest > 0) {
            try {
                Thread.sleep(rest);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.nanoTime();
    }

    /** Drags the slider with this id name to the given fraction (0 to 1) of its track, as a finger would. */
    public AppDriver drag(String id, float fraction) {
        View bar = find(id);
        if (bar == null) {
            throw new AssertionError("nothing to drag: " + id + "\n" + screen());
        }
        pace();
        float left = bar.getPaddingLeft(), width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, left + width * fraction * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, left + width * fraction, y, 0));
        settle();
        return this;
    }

    /** Drags the slide puzzle's slider so that the piece lands on the gap the person sees (or beside it). */
    public AppDriver captcha(boolean onTheGap) {
        com.elvaza.framelibrary.view.SwipeCaptchaView puzzle = (com.elvaza.framelibrary.view.SwipeCaptchaView) find("swipeCaptchaView");
        int gap = ReflectionHelpers.getField(puzzle, "mTargetX");
        return drag("dragBar", (float) (onTheGap ? gap : gap / 2) / puzzle.getMaxSwipeValue());
    }

    /** A finger drags from the middle of the view with this id name by dx, dy pixels (dy negative: up, scrolling a list on). */
    public AppDriver swipe(String idName, float dx, float dy) {
        View view = view(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = top().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
        return this;
    }

    /**
     * The push service delivers a message that leads to a screen (sendType 1 a circle post, 2 the
     * quotes, 3 the memberships, 4 the person's supplies or purchases; sendValue the id or type),
     * and the person opens its notification.
     */
    public AppDriver push(String sendType, String sendValue) {
        Intent intent = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("type", "opened").putExtra("title", "石蜡交流圈").putExtra("summary", "您有一条新消息")
                .putExtra("extraMap", "{\"sendType\":\"" + sendType + "\",\"sendValue\":\"" + sendValue + "\"}");
        app.sendBroadcast(intent);
        settle();
        return this;
    }

    public AppDriver type(String id, String text) {
        View view = find(id);
        if (!(view instanceof TextView)) {
            throw new AssertionError("nothing to type into: " + id + "\n" + screen());
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
        return this;
    }

    public AppDriver back() {
        View root = topRoot();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        return this;
    }

    /** Lets the given seconds pass, on the app's clock and the real one (count-downs, timers), then waits for requests. */
    public AppDriver waitSeconds(long seconds) {
        for (long i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
        settle();
        return this;
    }

    /**
     * Runs one step of the start's script: "tap X", "type ID TEXT", "drag ID FRACTION", "back", "wait", "wait N",
     * "login PHONE PASSWORD", "captcha", "sms ID PHONE", "swipe ID DY", "push TYPE [VALUE]" or "restart".
     */
    public void step(String line) {
        String[] words = line.trim().split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                tap(line.trim().substring(4).trim());
                break;
            case "type":
                type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "drag":
                drag(words[1], Float.parseFloat(words[2]));
                break;
            case "wait":
                waitSeconds(words.length > 1 ? Long.parseLong(words[1]) : 0);
                break;
            case "login":
                login(words[1], words[2]);
                break;
            case "captcha":
                captcha(true);
                break;
            case "sms":
                type(words[1], server.lastSmsCode(words[2]));
                break;
            case "swipe":
                swipe(words[1], 0, Float.parseFloat(words[2]));
                break;
            case "push":
                push(words[1], words.length > 2 ? words[2] : "");
                break;
            case "restart":
                restart();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    // ---- what is on the screen ----

    public Activity top() {
        if (stack.isEmpty()) {
            throw new AssertionError("the app has closed");
        }
        return stack.get(stack.size() - 1).controller.get();
    }

    /** The views of the top activity and of the dialogs and popups above it, as text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            return "[the app has closed]\n";
        }
        List<View> roots = visibleRoots();
        List<WindowManager.LayoutParams> params = rootParams();
        List<View> all = allRoots();
        for (View root : roots) {
            int i = all.indexOf(root);
            CharSequence title = i >= 0 && i < params.size() ? params.get(i).getTitle() : "";
            out.append("[").append(kind(root, title)).append("] ").append(title).append('\n');
            dump(root, 1, out);
        }
        int toasts = shadowOf(app).getShownToasts().size();
        if (toasts > toastsSeen) {
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toastsSeen = toasts;
        return out.toString();
    }

    /** True when a visible view shows exactly this text, or an id with this name is visible. */
    public boolean shows(String target) {
        return find(target) != null;
    }

    /** Draws the top activity and the windows above it into a PNG. */
    public void screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : visibleRoots()) {
            canvas.save();
            if (root != decor) {
                canvas.drawColor(0x66000000);
                canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Finishes every activity and stops the backend stand-in. */
    public void close() {
        finishAll();
        server.stop();
    }

    private void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        stack.clear();
    }

    // ---- the host's part ----

    /**
     * Waits until the app's requests are answered and its main thread is idle, starting and ending
     * activities on the way; then lets a second of app time pass for animations and waits again.
     */
    public void settle() {
        boolean animated = false;
        long quietSince = System.nanoTime();
        long deadline = quietSince + 20_000_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (followActivities() || busy()) {
                quietSince = System.nanoTime();
            } else if (System.nanoTime() - quietSince > 30_000_000L) {
                if (animated) {
                    return;
                }
                frames(60);
                animated = true;
                quietSince = System.nanoTime();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        System.out.println("[driver] still busy after 20 s: requests running=" + busy());
    }

    /** Draws up to the given number of frames, while anything asks to be redrawn, 16 ms of app time apart, as the device would (scrolls and animations advance in draw). */
    private void frames(int count) {
        if (frame == null) {
            android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
            frame = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
        }
        boolean dirty = true;
        for (int i = 0; i < count && dirty && !stack.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            dirty = false;
            for (View root : visibleRoots()) {
                root.draw(frame);
                dirty |= root.isDirty();
            }
        }
    }

    private boolean busy() {
        return running(ReflectionHelpers.getStaticField(com.zhy.http.okhttp.request.RequestCall.class, "CLIENT"))
                || running(ReflectionHelpers.getField(com.callevo.paraffin.utlis.http.HttpClient.getInstance(), "okHttpClient"));
    }

    private static boolean running(OkHttpClient client) {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
    }

    /** Starts what the app asked to start and ends what it finished; true when anything changed. */
    private boolean followActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        java.util.Set<Intent> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            seen.add(next.intent);
            if (next.intent.getComponent() == null && app.getPackageManager().resolveActivity(next.intent, 0) == null) {
                continue; // another app's screen (dialer, browser): nothing here shows it
            }
            start(next.intent, next.requestCode >= 0 ? next : null);
            changed = true;
        }
        Intent fromApp;
        while ((fromApp = shadowOf(app).getNextStartedActivity()) != null) {
            if (!seen.contains(fromApp) && (fromApp.getComponent() != null || app.getPackageManager().resolveActivity(fromApp, 0) != null)) {
                start(fromApp, null);
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            changed |= answerPermissions(top());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                entry.controller.pause();
            }
            entry.controller.stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (entry.request != null) {
                    shadowOf(below.controller.get()).receiveResult(entry.request.intent,
                            shadowOf(activity).getResultCode(), copy(shadowOf(activity).getResultIntent()));
                }
                below.controller.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** The person allows what the app asks for in the system's permission dialog. */
    private boolean answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return false;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Android hands every screen its own copy of an intent, made through a Parcel. */
    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, ShadowActivity.IntentForResult request) {
        Class<? extends Activity> cls;
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, copy(intent));
        stack.add(new Entry(controller, request));
        controller.setup();
        for (int i = 0; i < stack.size() - 1; i++) {
            Activity below = stack.get(i).controller.get();
            if (!below.isFinishing()) {
                stack.get(i).controller.stop();
            }
        }
    }

    private static List<View> allRoots() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(AppDriver.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
    }

    private static List<WindowManager.LayoutParams> rootParams() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(AppDriver.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        return new ArrayList<>(ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(global, "mParams"));
    }

    /** The top activity's window and the visible dialogs and popups over it, bottom first. */
    private List<View> visibleRoots() {
        List<View> all = allRoots();
        Activity top = top();
        View decor = top.getWindow().getDecorView();
        int from = all.indexOf(decor);
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        for (int i = 0; i < all.size(); i++) {
            View root = all.get(i);
            if (root != decor && (i > from || owner(root) == top)
                    && root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static Activity owner(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** False for a view that lies beside the screen, such as a pager's other pages. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int width = view.getResources().getDisplayMetrics().widthPixels;
        return view.getWidth() == 0 || (at[0] < width && at[0] + view.getWidth() > 0);
    }

    /** The view on the screen with this id name (pager pages beside it hold the same ids). */
    public View view(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new AssertionError("not on the screen: " + idName + "\n" + screen());
        }
        return view;
    }

    private View topRoot() {
        List<View> roots = visibleRoots();
        return roots.get(roots.size() - 1);
    }

    /** The view with this id name, or showing this text (or description), top window first; "X[n]" takes the n-th. */
    private View find(String target) {
        int nth = 0;
        if (target.matches(".*\\[\\d+]$")) {
            nth = Integer.parseInt(target.substring(target.lastIndexOf('[') + 1, target.length() - 1));
            target = target.substring(0, target.lastIndexOf('['));
        }
        List<View> roots = visibleRoots();
        for (int pass = 0; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            for (int i = roots.size() - 1; i >= 0; i--) {
                collect(roots.get(i), target, pass, found);
                if (!found.isEmpty() && found.size() > nth) {
                    return found.get(nth);
                }
            }
        }
        return null;
    }

    private void collect(View view, String target, int pass, List<View> found) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return;
        }
        boolean hit;
        if (pass == 0) {
            hit = target.equals(idName(view));
        } else if (pass == 1) {
            hit = view instanceof TextView && target.equals(String.valueOf(((TextView) view).getText()).trim())
                    || target.equals(String.valueOf(view.getContentDescription()));
        } else {
            hit = view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(target);
        }
        if (hit) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), target, pass, found);
            }
        }
    }

    /** The link inside a text that covers the tapped words, if any. */
    private static ClickableSpan link(View view, String target) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) ((TextView) view).getText();
        int at = text.toString().indexOf(target);
        if (at < 0 || target.equals(text.toString().trim())) {
            return null;
        }
        ClickableSpan[] links = text.getSpans(at, at + target.length(), ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /** Clicks the view, or the nearest clickable view around it, or the list item that holds it. */
    private static void click(View view) {
        View v = view;
        while (v != null) {
            if (v.getParent() instanceof AdapterView && !v.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        view.performClick();
    }

    private String kind(View root, CharSequence title) {
        String t = String.valueOf(title);
        if (root == top().getWindow().getDecorView()) {
            Intent intent = top().getIntent();
            return top() instanceof OtherApps.Screen ? "another app: " + intent.getAction() + " " + intent.getDataString() : "activity";
        }
        return t.startsWith("Toast") ? "toast" : t.startsWith("PopupWindow") ? "popup" : "dialog";
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = edit.getText().length() > 0 ? "\"" + edit.getText() + "\"" : "hint \"" + edit.getHint() + "\"";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = "\"" + ((TextView) view).getText().toString().replace('\n', ' ') + "\"";
        } else if (view instanceof com.elvaza.framelibrary.view.SwipeCaptchaView) {
            com.elvaza.framelibrary.view.SwipeCaptchaView captcha = (com.elvaza.framelibrary.view.SwipeCaptchaView) view;
            int gap = ReflectionHelpers.getField(captcha, "mTargetX");
            text = "(puzzle gap at " + Math.round(100f * gap / Math.max(1, captcha.getMaxSwipeValue())) + "% of the slider)";
        } else if (view instanceof android.webkit.WebView) {
            text = "url " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
        } else if (view.getContentDescription() != null) {
            text = "(" + view.getContentDescription() + ")";
        }
        boolean group = view instanceof ViewGroup;
        if (id != null || text != null || !group) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null) {
                out.append(' ').append(text);
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
            out.append('\n');
            depth++;
        }
        if (group) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
