package com.rentevik.softpoint.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Presentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Drives the app as a user would, for the start and the tests: starts the manifest's LAUNCHER activity
 * against the stand-in server, follows every activity the app starts, and runs actions:
 * type:ID=TEXT, click:ID, tap:TEXT (a view showing TEXT), pick:ID=TEXT (list/spinner/recycler row showing TEXT),
 * drawer:TITLE (an entry of the navigation drawer), hold:ID or hold:TEXT (long press), menu:TITLE (options menu),
 * back, wait[:MS] (let background work finish), dump,
 * answer:OK[:KEY=VALUE...] / answer:CANCEL (the newest activity started for a result that the app cannot run itself:
 * camera, scanner, another app), allow (grant the permissions asked for), offline / online (the device's network),
 * card:..., guest:pay, site:order=... (outside parties: the customer's card, the TapPoint guest, the ordering site).
 * done:ID (the keyboard's Done key), touch:ID or touch:TEXT (a press and release); CLASS#N[@TEXT] stands for an ID.
 * rotate: the device turned, so the top activity is made again from its saved state, with the dialogs it showed.
 * Views are looked up in every dialog showing, newest first, then in the activity.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toasts;
    /** The activities started for a result and not answered yet, newest first: the activity that asked, and its intent. */
    private final Deque<Object[]> asked = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest allowed;
    private int deviceLines;
    private final Set<WebView> webViews = Collections.newSetFromMap(new WeakHashMap<>());
    /** The activity that registered each receiver as it started (Robolectric notes only a ContextImpl, shared by several). */
    private final WeakHashMap<BroadcastReceiver, Activity> receivers = new WeakHashMap<>();

    /** Starts the stand-in server and the launcher activity, and lets the first screen settle. */
    public static AppDriver launch() throws InterruptedException {
        TestServer.start();
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        // What the manifest's startup provider does at process start on a device (Robolectric runs no provider)
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        app.start(intent.setClassName(context, info.activityInfo.name));
        app.settle(2000);
        return app;
    }

    /** Starts the stand-in server and the activity of this intent (as its caller starts it), and lets it settle. */
    public static AppDriver open(Intent intent) throws InterruptedException {
        TestServer.start();
        AppDriver app = new AppDriver();
        app.start(intent);
        app.settle(2000);
        return app;
    }

    /** Taps an entry of the top screen's navigation drawer: a group, or an entry under one (its group opened first). */
    public AppDriver drawer(String title) throws InterruptedException {
        pickDrawer(title);
        settle(500);
        return this;
    }

    private void pickDrawer(String title) {
        ExpandableListView list = find(top().getWindow().getDecorView(), ExpandableListView.class);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = -1; c < a.getChildrenCount(g); c++) {
                if (!title.equals(String.valueOf(c < 0 ? a.getGroup(g) : a.getChild(g, c)))) continue;
                if (c >= 0) list.expandGroup(g);
                long packed = c < 0 ? ExpandableListView.getPackedPositionForGroup(g) : ExpandableListView.getPackedPositionForChild(g, c);
                list.performItemClick(null, list.getFlatListPosition(packed), 0);
                return;
            }
        }
        throw new IllegalArgumentException("no drawer entry " + title);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T hit = find(((ViewGroup) view).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Runs one action and lets the app settle ("wait:MS" waits MS, others half a second). */
    public AppDriver run(String action) throws InterruptedException {
        act(action);
        settle(action.startsWith("wait") ? Long.parseLong(action.length() > 5 ? action.substring(5) : "5000") : 500);
        return this;
    }


    void act(String action) {
        String verb = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
        String arg = action.substring(verb.length() + (action.contains(":") ? 1 : 0));
        String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String text = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (verb) {
            case "type":
                ((TextView) byId(key)).setText(text);
                break;
            case "click":
                enabled(byId(key), key).performClick();
                break;
            case "tap":
                View v = shown(arg);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                enabled(v, arg).performClick();
                break;
            case "done":
                ((TextView) byId(key)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case "touch":
                touch(arg);
                break;
            case "pick":
                pick(byId(key), text);
                break;
            case "drawer":
                pickDrawer(arg);
                break;
            case "hold":
                hold(arg);
                break;
            case "menu":
                if (!pickMenu(arg)) throw new IllegalArgumentException("no menu item " + arg);
                break;
            case "back":
                Dialog d = dialog();
                if (d != null && !(d instanceof Presentation)) d.onBackPressed(); else top().onBackPressed();
                break;
            case "answer":
                answer(arg);
                break;
            case "allow":
                allow();
                break;
            case "card":
            case "guest":
            case "site":
                outside(verb, key, text);
                break;
            case "offline":
            case "online":
                network(verb.equals("online"));
                break;
            case "rotate":
                stack.peek().recreate();
                break;
            case "wait":
            case "dump":
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    /** The view, if a user can press it: a disabled one is refused. */
    private static View enabled(View v, String what) {
        if (!v.isEnabled()) throw new IllegalArgumentException("'" + what + "' is disabled: a user can't press it");
        return v;
    }

    /**
     * touch:ID or touch:TEXT: a finger pressed and lifted on that view: each view around it sees the press and the release
     * (onInterceptTouchEvent: a split screen column takes its drop so), then the view, or the nearest around it taking clicks.
     */
    private void touch(String arg) {
        View v = withId(arg);
        v = enabled(v != null ? v : shown(arg), arg);
        View taker = v;
        while (!taker.isClickable() && taker.getParent() instanceof View) taker = (View) taker.getParent();
        if (!taker.isClickable()) taker = v;
        List<ViewGroup> around = new ArrayList<>();
        for (View p = v; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) around.add(0, (ViewGroup) p.getParent());
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, taker.getWidth() / 2f, taker.getHeight() / 2f, 0);
            for (ViewGroup p : around) p.onInterceptTouchEvent(e);
            taker.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A long press on the view of this id or showing this text: a list row's item long click, or the nearest view taking one. */
    private void hold(String arg) {
        View v = withId(arg);
        for (v = v != null ? v : shown(arg); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            AdapterView<?> list = v.getParent() instanceof AdapterView ? (AdapterView<?>) v.getParent() : null;
            if (list != null && list.getOnItemLongClickListener() != null) {
                int position = list.getPositionForView(v);
                list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isLongClickable()) {
                v.performLongClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing to hold at '" + arg + "'");
    }

    /** Picks the options-menu (or overflow) item of this title from the top screen's toolbars. */
    private boolean pickMenu(String title) {
        List<Toolbar> bars = new ArrayList<>();
        collect(top().getWindow().getDecorView(), Toolbar.class, bars);
        for (Toolbar bar : bars) if (pickMenu(bar.getMenu(), title)) return true;
        return false;
    }

    private static boolean pickMenu(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.equals(String.valueOf(item.getTitle()))) {
                return menu instanceof MenuBuilder ? ((MenuBuilder) menu).performItemAction(item, 0) : menu.performIdentifierAction(item.getItemId(), 0);
            }
            if (item.hasSubMenu() && pickMenu(item.getSubMenu(), title)) return true;
        }
        return false;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private void pick(View list, String text) {
        if (list instanceof Spinner) {
            Spinner spinner = (Spinner) list;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (String.valueOf(spinner.getItemAtPosition(i)).startsWith(text)) {
                    spinner.setSelection(i);
                    return;
                }
            }
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            for (int i = 0; i < adapterView.getChildCount(); i++) {
                View row = adapterView.getChildAt(i);
                if (byText(row, text) != null) {
                    int position = adapterView.getFirstVisiblePosition() + i;
                    adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
                    return;
                }
            }
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                View hit = byText(row, text);
                if (hit != null) {
                    while (!hit.isClickable() && hit != row) hit = (View) hit.getParent();
                    hit.performClick();
                    return;
                }
            }
            if (scrollTo(recycler, text) != null) {
                pick(list, text);
                return;
            }
        }
        throw new IllegalArgumentException("no row showing '" + text + "'");
    }

    /** Scrolls the list item by item until a row shows this text (rows not drawn yet are not in the view tree); null if none does. */
    private static View scrollTo(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the rows out
            View hit = byText(list, text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Runs the main looper and the clock for a while so that background work and its callbacks finish. */
    public void settle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            finishPages();
            Thread.sleep(50);
            awaitCalls();
        }
    }

    /** Lets the replies still on their way land and run, so none reaches the next test (TestSoftPointApplication, after each test). */
    public static void lastReplies() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            awaitCalls();
        }
    }

    /** Waits (up to 10 s) until the app's server calls on their way have answered, so their callbacks are posted however slow the machine. */
    private static void awaitCalls() throws InterruptedException {
        try {
            Field client = RetrofitFactory.class.getDeclaredField("sOkHttpClient");
            client.setAccessible(true);
            OkHttpClient http = (OkHttpClient) client.get(null);
            for (int i = 0; i < 200 && http != null && http.dispatcher().runningCallsCount() > 0; i++)
                Thread.sleep(50);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts each activity the app asked for, as Android does for the flags the app sets: REORDER_TO_FRONT brings an
     * instance already there to the front with the new intent; CLEAR_TOP finishes the activities above an instance
     * already there, and the instance itself, which starts again. Each finishing activity is destroyed wherever it
     * stands, and when it was the top the one below comes back.
     */
    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!stack.isEmpty() && requestCode(next) >= 0 && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()))
                asked.push(new Object[]{top(), next}); // a permission request is answered by allow
            if (next.getComponent() == null) {
                System.out.println("(started outside the app: " + next.getAction() + ")");
                continue;
            }
            ActivityController<? extends Activity> there = null;
            for (ActivityController<? extends Activity> c : stack)
                if (there == null && !c.get().isFinishing() && c.get().getClass().getName().equals(next.getComponent().getClassName())) there = c;
            if (there != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    c.get().finish();
                    if (c == there) break;
                }
            } else if (there != null && (next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                boolean below = there != stack.peek();
                stack.peek().pause();
                if (below) stack.peek().stop();
                stack.remove(there);
                stack.push(there.newIntent(next));
                if (below) there.restart();
                there.resume();
                continue;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            start(next);
        }
        ActivityController<? extends Activity> done;
        while (stack.size() > 1 && (done = finishing()) != null) {
            boolean wasTop = done == stack.peek();
            stack.remove(done);
            if (wasTop) done.pause().stop();
            done.destroy();
            if (wasTop) stack.peek().restart();
            result(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            if (!wasTop) continue;
            stack.peek().resume();
            System.out.println("back to " + top().getClass().getSimpleName());
        }
    }

    /** The topmost activity that is finishing, or null. */
    private ActivityController<? extends Activity> finishing() {
        for (ActivityController<? extends Activity> c : stack) if (c.get().isFinishing()) return c;
        return null;
    }

    /** The request code the app started this intent with, as Robolectric noted it (-1: not for a result). */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Method get = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            get.setAccessible(true);
            Object asked = get.invoke(instrumentation, intent);
            Field code = asked.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(asked);
        } catch (InvocationTargetException e) {
            return -1; // not started through an activity
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of an activity started for a result to the activity that asked, as Android does. */
    private void result(Intent intent, int code, Intent data) {
        for (Object[] a : asked) {
            if (!((Intent) a[1]).filterEquals(intent)) continue;
            asked.remove(a);
            shadowOf((Activity) a[0]).receiveResult(intent, code, data);
            return;
        }
    }

    /**
     * answer:OK[:KEY=VALUE...] or answer:CANCEL: the user's answer in the newest activity started for a result;
     * a camera's OK brings a small photo (as the "data" thumbnail, and written where EXTRA_OUTPUT asks).
     */
    private void answer(String arg) {
        Object[] a = asked.peek();
        if (a == null) throw new IllegalArgumentException("no activity waits for an answer");
        String[] parts = arg.split(":");
        int code = parts[0].equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Intent intent = (Intent) a[1], data = new Intent();
        for (int i = 1; i < parts.length; i++) data.putExtra(parts[i].split("=", 2)[0], parts[i].split("=", 2)[1]);
        if (code == Activity.RESULT_OK && MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            data.putExtra("data", photo);
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out != null) {
                try (OutputStream file = top().getContentResolver().openOutputStream(out)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // The device's tip app: its payment service reports the tip (cents) on the payment to the server
        if (code == Activity.RESULT_OK && "clover.intent.action.ADD_TIP".equals(intent.getAction()) && data.hasExtra("clover.intent.extra.TIP_AMOUNT"))
            TestServer.start().data.deviceTip(intent.getStringExtra("clover.intent.extra.PAYMENT_ID"),
                    String.format(Locale.US, "%.2f", Long.parseLong(data.getStringExtra("clover.intent.extra.TIP_AMOUNT")) / 100.0));
        if (intent.getComponent() != null && stack.size() > 1 && top().getIntent().filterEquals(intent)) {
            top().setResult(code, data);
            top().finish();
        } else {
            result(intent, code, data);
        }
    }

    /**
     * The outside parties: card:decline[=TEXT], card:partial=AMOUNT or card:approve (the customer's card at the terminal
     * is declined, approved for only AMOUNT, or approved); guest:pay (the guest pays the newest TapPoint QR record);
     * site:order=ITEM,... (the ordering site places an online order of these menu item ids for the employee logged in).
     */
    private static void outside(String verb, String key, String text) {
        StubServer server = TestServer.start();
        if (verb.equals("card")) {
            DeviceLog.decline = key.equals("decline") ? (text.isEmpty() ? "DECLINED" : text) : null;
            DeviceLog.approveAtMost = key.equals("partial") ? Math.round(Double.parseDouble(text) * 100) : null;
        } else if (verb.equals("guest")) {
            String newest = null;
            for (String id : server.data.tapPoints.keySet()) newest = id;
            server.data.payTapPoint(newest);
        } else {
            SessionManager sm = SoftPointApplication.getSessionManager();
            Map<String, String> order = new HashMap<>();
            order.put("employee_id", sm.getEmployeeId());
            order.put("terminal_id", sm.getTermialID());
            order.put("itemList", "[{\"id\":\"" + text.replace(",", "\",\"quantity\":\"1\"},{\"id\":\"") + "\",\"quantity\":\"1\"}]");
            try {
                String id = new JSONObject(Executors.newSingleThreadExecutor().submit(() ->
                        SoftPointApplication.getDatapointService().insertPOSTicket(order).execute().body()).get()).getString("order_id");
                server.data.tickets.get(id).addProperty("online", "Yes");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** allow: the user taps Allow on the permissions the top activity asked for. */
    private void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == allowed) throw new IllegalArgumentException("no permission asked");
        allowed = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** offline / online: the device loses or gets back its (Wi-Fi) network, and Android tells the app. */
    private void network(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !online);
        // Each receiver gets the context that registered it (its activity, not the application), as on a device
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            Context owner = receivers.get(w.broadcastReceiver);
            if (w.intentFilter.matchAction(change.getAction())) w.broadcastReceiver.onReceive(owner != null ? owner : w.context, change);
        }
    }

    /**
     * Has each WebView on the screen finish every page it loads from now on, as a device's WebView does
     * (Robolectric then posts the client's callbacks once a load); a page loaded before it was seen finishes now.
     */
    private void finishPages() {
        for (View root : roots()) {
            List<WebView> found = new ArrayList<>();
            collect(root, WebView.class, found);
            for (WebView web : found) {
                if (!webViews.add(web)) continue;
                ShadowWebView page = shadowOf(web);
                page.performSuccessfulPageLoadClientCallbacks();
                String url = page.getLastLoadData() != null ? "data:text/html" : web.getUrl();
                if (page.getWebViewClient() != null && url != null) page.getWebViewClient().onPageFinished(web, url);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            List<ShadowApplication.Wrapper> before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
                if (!before.contains(w)) receivers.put(w.broadcastReceiver, top());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.peek().get();
    }

    /**
     * The dialogs showing over the top screen, newest first (a dialog of an activity below it is hidden), then any
     * Presentation (on the customer display, not this screen).
     */
    public List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            out.remove(d);
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) out.add(d instanceof Presentation ? out.size() : 0, d);
        }
        return out;
    }

    /** The newest dialog showing, or null. */
    public Dialog dialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The windows a user sees: each dialog showing, newest first, then the activity (then the customer display). */
    private List<View> roots() {
        List<Dialog> shown = dialogs();
        List<View> out = new ArrayList<>();
        for (Dialog d : shown) out.add(d.getWindow().getDecorView());
        out.add(onScreen(shown), top().getWindow().getDecorView());
        return out;
    }

    /** How many of these dialogs are on this screen (the first ones; a Presentation is not). */
    private static int onScreen(List<Dialog> shown) {
        int n = 0;
        while (n < shown.size() && !(shown.get(n) instanceof Presentation)) n++;
        return n;
    }

    private View inRoots(int id) {
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    /** The first view showing this text, in the dialogs newest first, then the activity. */
    private View shown(String text) {
        for (View root : roots()) {
            View hit = byText(root, text);
            if (hit != null) return hit;
        }
        for (View root : roots()) {
            List<RecyclerView> lists = new ArrayList<>();
            collect(root, RecyclerView.class, lists);
            for (RecyclerView list : lists) {
                View hit = scrollTo(list, text);
                if (hit != null) return hit;
            }
        }
        throw new IllegalArgumentException("nothing shows '" + text + "'");
    }

    /** The window on top of this screen: the newest dialog showing on it, or the activity. */
    public View root() {
        return roots().get(0);
    }

    /** The view with the app's id of this name, or else Android's (an AlertDialog's list: select_dialog_listview). */
    private View withId(String idName) {
        if (idName.matches("\\w+#\\d+(@.*)?")) return nth(idName);
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = id == 0 ? null : inRoots(id);
        id = top().getResources().getIdentifier(idName, "id", "android");
        return view != null || id == 0 ? view : inRoots(id);
    }

    /**
     * CLASS#N or CLASS#N@TEXT, for a view with neither id nor text: the Nth (from 1) view shown of this class (as the
     * print names it) in the window on top that has N, or in the row showing TEXT (the nearest view around TEXT that has N).
     */
    private View nth(String arg) {
        String cls = arg.substring(0, arg.indexOf('#'));
        int n = Integer.parseInt(arg.replaceAll("^\\w+#(\\d+).*", "$1"));
        List<View> at = arg.contains("@") ? Collections.singletonList(shown(arg.substring(arg.indexOf('@') + 1))) : roots();
        for (View v : at) {
            for (; v != null; v = arg.contains("@") && v.getParent() instanceof View ? (View) v.getParent() : null) {
                List<View> found = new ArrayList<>();
                ofClass(v, cls, found);
                if (found.size() >= n) return found.get(n - 1);
            }
        }
        return null;
    }

    private static void ofClass(View view, String cls, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getClass().getSimpleName().equals(cls)) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) ofClass(((ViewGroup) view).getChildAt(i), cls, out);
    }

    public View byId(String idName) {
        View view = withId(idName);
        if (view == null) throw new IllegalArgumentException("no view with id " + idName);
        return view;
    }

    public static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = byText(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public void show(String step) {
        System.out.println("=== after " + step + ": " + top().getClass().getSimpleName()
                + (top().getTitle() != null ? " \"" + top().getTitle() + "\"" : ""));
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every dialog showing (the customer display's first), oldest first, so the newest (where actions look first) comes last
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            System.out.println("dialog " + shown.get(i).getClass().getSimpleName()
                    + (shown.size() > 1 ? " (" + (shown.size() - i) + " of " + shown.size() + ")" : "") + ":");
            dump(shown.get(i).getWindow().getDecorView(), "  ");
        }
        if (onScreen(shown) == 0) dump(top().getWindow().getDecorView(), "");
        // What the device stand-ins got since the last print: printer text, drawer pulse, terminal requests
        synchronized (DeviceLog.lines) {
            for (deviceLines = Math.min(deviceLines, DeviceLog.lines.size()); deviceLines < DeviceLog.lines.size(); deviceLines++) {
                System.out.println("device: " + DeviceLog.lines.get(deviceLines).replaceAll("[\\p{Cntrl}&&[^\n]]", "").replace("\n", "\n        "));
            }
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" [").append(((TextView) view).getHint()).append(']');
        }
        if (view.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
