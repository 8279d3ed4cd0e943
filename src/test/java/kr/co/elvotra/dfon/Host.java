package kr.co.elvotra.dfon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;



/**
 * Plays the Android host's part for the app under Robolectric: starts the manifest's launcher
 * activity, runs the main looper and the app's background tasks until the screen settles, starts
 * the activities and services the app asks for, hands results back to the activity that asked,
 * and grants runtime permissions when the app requests them, as the device's user would.
 */
public class Host {
    static final int PORT = Integer.getInteger("dfon.stub.port", 18080);

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** Intents the app sent out of itself (browser, market, settings). */
    public final List<Intent> external = new ArrayList<>();
    private final ThreadPoolExecutor background =
            (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    private Object lastPermissionRequest;
    private android.graphics.Bitmap frame;

    /** Starts the stand-in server (once per JVM) and the app from its launcher activity. */
    public static Host launch() {
        StubServer.startOnce(PORT);
        StubServer.reset();
        return launchKeepingData();
    }

    /** As launch(), with the server's data as the test has set it. */
    public static Host launchKeepingData() {
        StubServer.startOnce(PORT);
        forgetAppStatics();
        Host host = new Host();
        ShadowPausedAsyncTask.overrideExecutor(host.background);
        host.startLauncher();
        return host;
    }

    /** Robolectric keeps the app's static fields from one test to the next: forgets the cached home and the login tokens. */
    public static void forgetAppStatics() {
        B00_DFMainActivity.homeContentsModel = null;
        kr.co.elvotra.dfon.auth.AuthTokens.channel = null;
        kr.co.elvotra.dfon.auth.AuthTokens.refreshToken = null;
        kr.co.elvotra.dfon.auth.AuthTokens.userId = null;
        kr.co.elvotra.dfon.auth.AuthTokens.accessToken = null;
        kr.co.elvotra.dfon.auth.SessionFlags.loggedIn = false;
    }

    /** The user leaves the app (every screen closed) and starts it again from the launcher; what is stored stays. */
    public void restart() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
            requestCodes.pop();
        }
        startLauncher();
    }

    private void startLauncher() {
        // what the device grants at install: the manifest's permissions that are not runtime ones
        for (String permission : new String[] {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.WAKE_LOCK"}) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        startActivity(main, -1);
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("on top: " + (top == null ? "nothing" : top.getClass().getName())
                    + ", expected " + type.getName() + "\n" + screenText());
        }
        return (T) top;
    }

    /** Runs the main looper and the background work until nothing is left to do, at most maxMillis of app time. */
    public void settle() {
        settle(5000);
    }

    public void settle(long maxMillis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long advanced = 0;
        int quiet = 0;
        for (int round = 0; round < 2000 && quiet < 3; round++) {
            main.idle();
            frame();
            boolean busy = background.getActiveCount() > 0 || !background.getQueue().isEmpty();
            busy |= handleStartedActivities() | handleStartedServices() | handleFinishedActivities()
                    | handlePermissionRequest();
            if (busy) {
                quiet = 0;
                sleep(15);
                continue;
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            long wait = next.isZero() ? -1 : next.toMillis() - android.os.SystemClock.uptimeMillis();
            if (wait >= 0 && advanced + wait <= maxMillis) {
                main.idleFor(Duration.ofMillis(Math.max(wait, 1)));
                advanced += Math.max(wait, 1);
                quiet = 0;
            } else {
                quiet++;
                sleep(30);
            }
        }
    }

    /** Draws the top screen once, as the display would: animations that advance on draw (a drawer's) move on. */
    private void frame() {
        Activity top = top();
        if (top == null || top.getWindow() == null) return;
        View decor = top.getWindow().peekDecorView();
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        decor.draw(new android.graphics.Canvas(frame));
    }

    /** Lets app time pass (delays, throttles), then settles. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The back key on the top activity. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " on " + top());
        click(view);
    }

    /** Opens a drawer item of the main screen by its menu id name ("menu1_1", "menu_my_character" …), as a tap on it does. */
    public void openMenu(String idName) {
        B00_DFMainActivity main = top(B00_DFMainActivity.class);
        int id = main.getResources().getIdentifier(idName, "id", main.getPackageName());
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.nav_view);
        android.view.MenuItem item = nav.getMenu().findItem(id);
        if (item == null) throw new AssertionError("no drawer item " + idName);
        main.onNavigationItemSelected(item);
        settle();
    }

    /**
     * Logs in from the main screen as a user does: the drawer header's "로그인" opens the login
     * screen, the channel's tab ("DNF" or "NEXON") is filled and sent, or for "NAVER" the Naver
     * button is pressed (id and password ignored) and the terms are agreed if they are asked for.
     * Returns with the main screen back on top showing the account.
     * Stand-in accounts (stubs/server/data.json): DNF "dnfuser" / "dnfpass12" (character 검은기사),
     * NEXON "nexonuser" / "nexonpass1" (붉은거너), NAVER "naveruser" (하얀성직자, terms not yet agreed).
     */
    public void logIn(String channel, String id, String password) {
        click(top(B00_DFMainActivity.class).findViewById(R.id.infoGotoLogin));
        kr.co.elvotra.dfon.login.L00_LoginActivity login = top(kr.co.elvotra.dfon.login.L00_LoginActivity.class);
        if ("NAVER".equals(channel)) {
            click(login.findViewById(R.id.naverLoginButton));
        } else {
            boolean dnf = "DNF".equals(channel);
            ((android.widget.TabHost) login.findViewById(R.id.loginTabHost)).setCurrentTabByTag(channel);
            ((TextView) login.findViewById(dnf ? R.id.dfNickNameEdit : R.id.nexonNickNameEdit)).setText(id);
            ((TextView) login.findViewById(dnf ? R.id.dfPasswordEdit : R.id.nexonPasswordEdit)).setText(password);
            click(login.findViewById(dnf ? R.id.dnfSendButton : R.id.nexonSendButton));
        }
        // the account SDK's requests run on threads of their own: wait for the screens to change
        for (int i = 0; i < 40 && !(top() instanceof B00_DFMainActivity); i++) {
            if (top() instanceof kr.co.elvotra.dfon.login.L20_ProvisionsActivity) click(R.id.provisionsAgree);
            else settle();
        }
        View loggedOut = top(B00_DFMainActivity.class).findViewById(R.id.infoLayoutLogGuide);
        if (loggedOut.getVisibility() == View.VISIBLE) throw new AssertionError("not logged in\n" + screenText());
    }

    /**
     * A push reaching the device: Play services' c2dm RECEIVE broadcast to the app with the push's
     * extras (name, value, …; "from" is the sender), the system's task list naming the activity on top.
     */
    public void push(String from, String... extras) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.app.ActivityManager.RecentTaskInfo info = new android.app.ActivityManager.RecentTaskInfo();
        info.topActivity = top() == null ? null : top().getComponentName();
        android.app.ActivityManager.AppTask task = org.robolectric.shadows.ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", from);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        app.sendBroadcast(intent);
        settle();
    }

    /** The dialog on screen, if any. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses a button of the alert dialog on screen: AlertDialog.BUTTON_POSITIVE / NEGATIVE. */
    public void answerDialog(int which) {
        Dialog dialog = dialog();
        if (!(dialog instanceof AlertDialog)) throw new AssertionError("no alert dialog on screen");
        ((AlertDialog) dialog).getButton(which).performClick();
        settle();
    }

    /** The text of the last toast, the app's own toast view included; null if none. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.toString().trim();
    }

    /** Every text on screen: the top activity's views and a dialog's, one per line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        if (top() != null) texts(top().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) texts(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private void startActivity(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            external.add(intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.push(requestCode);
    }

    private boolean handleStartedActivities() {
        ShadowApplication instrumentation = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = instrumentation.getNextStartedActivityForResult()) != null) started.add(next);
        instrumentation.clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) startActivity(s.intent, s.requestCode);
        return !started.isEmpty();
    }

    private boolean handleStartedServices() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) return false;
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent();
            } else {
                Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return true;
    }

    private boolean handleFinishedActivities() {
        if (stack.isEmpty() || !stack.peek().get().isFinishing()) return false;
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        Activity finished = done.get();
        done.pause().stop().destroy();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> caller = stack.peek();
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(caller.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            caller.restart().resume();
        }
        return true;
    }

    private boolean handlePermissionRequest() {
        Activity top = top();
        if (top == null) return false;
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == lastPermissionRequest) return false;
        lastPermissionRequest = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return true;
    }

    private static void sleep(long millis) {
        try {
            TimeUnit.MILLISECONDS.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
