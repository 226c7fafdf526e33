package com.obrilor.ibtc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.beam.Assets;
import com.obrilor.mybasecommon.bus.CommonUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/**
 * Base of the app's tests: one stub server for the whole run (the app's Retrofit client keeps the
 * base URL it was built with), the app started from its manifest, and helpers that let the main
 * looper run until the app has done what a step waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 0));
            System.setProperty("ibtc.base_url", server.baseUrl());
        }
    }

    /** Ends the activities a test started, so that state the app keeps in statics is let go. */
    @After
    public void destroyActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        started.clear();
        endProcess();
    }

    /** What a process keeps in static fields goes with it; the next test starts as a new process. */
    private static final String[][] PROCESS_STATE = {
            {"com.obrilor.mybasecommon.bus.RxBus", "defaultInstance"},
            {"com.obrilor.mybasecommon.bus.AppManager", "instance"},
            {"com.obrilor.mybasecommon.bus.CommonUtils", "instance"},
            {"com.obrilor.mybasecommon.notice.NoticeBar", "instance"},
            {"com.obrilor.IBTCBase.db.IBTCDbHelper", "daoMaster"},
            {"com.obrilor.IBTCBase.db.IBTCDbHelper", "daoSession"},
            {"com.obrilor.IBTCBase.db.MigrationHelper", "instance"},
            {"com.obrilor.IBTCBase.DownloadHelper", "instance"},
            {"com.obrilor.ibtc.tool.ImagePipelineHelper", "imagePipelineConfig"},
            {"com.obrilor.ibtc.View.fragment.HomeFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.QuotationsFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.AssetsFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.MineFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.record.AllRecordFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.record.RechargeRecordFragment", "instance"},
            {"com.obrilor.ibtc.View.fragment.record.WithdrawalRecordFragment", "instance"},
    };

    private static void endProcess() {
        try {
            for (String[] state : PROCESS_STATE) {
                Field field = Class.forName(state[0]).getDeclaredField(state[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        forgetLastClick();
    }

    /** The app drops taps closer than 500 ms (real time) to the last one it took; this forgets that one. */
    private static void forgetLastClick() {
        try {
            Field click = CommonUtils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap the app takes however soon after the last one. */
    protected static void click(View view) {
        forgetLastClick();
        view.performClick();
    }

    /** Starts the launcher activity the way the system does: the manifest's launch intent. */
    protected static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Launches the app and, past the first launch's intro, returns MainActivity. */
    protected static MainActivity mainScreen() throws Exception {
        Activity welcome = launch();
        if (!welcome.isFinishing()) {
            welcome.findViewById(R.id.start_skip).performClick();
        }
        return startNext(welcome);
    }

    /**
     * Signs in through the app's own login screen (opened by the Assets tab, as with no user),
     * creating the account on the server first if it has none; returns the screen the login
     * leads to (MainActivity, or the real-name form for an account that is not verified).
     */
    protected static Activity signIn(String phone, String password) throws Exception {
        if (!server.hasUser(phone)) {
            server.addUser(852, phone, password);
        }
        LoginActivity login = openLogin();
        login.binding.loginAccount.setText(phone);
        login.binding.loginPassWord.setText(password);
        login.binding.loginBtn.performClick();
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login);
    }

    /** A verified user (KYC passed, at the level) signed in; the account is made first if the server has none. */
    protected static MainActivity signInVerified(String phone, String password, int level) throws Exception {
        if (!server.hasUser(phone)) {
            server.addUser(852, phone, password);
        }
        server.setVerified(phone, level);
        return (MainActivity) signIn(phone, password);
    }

    /** The login screen the Assets tab opens with no user, once it has the SMS areas. */
    protected static LoginActivity openLogin() throws Exception {
        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.tab_zichan);
        final LoginActivity login = startNext(main);
        waitFor("the SMS areas", () -> login.binding.phoneAreaCode.getTag() != null);
        return login;
    }

    /** Selects a tab of MainActivity's bottom bar and lets it show. */
    protected static void showTab(Activity main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(tab);
        idle();
    }

    /** The asset the Assets tab of a signed-in MainActivity shows for the symbol, once the wallet is there. */
    @SuppressWarnings("unchecked")
    protected static Assets assetOf(Activity main, String symbol) {
        showTab(main, R.id.tab_zichan);
        RecyclerView list = main.findViewById(R.id.assertsRecyclerView);
        waitFor("the wallet", () -> list.getAdapter().getItemCount() > 0);
        for (Assets a : ((SingleTypeAdapter<Assets>) list.getAdapter()).getItems()) {
            if (symbol.equals(a.getSymbol())) {
                return a;
            }
        }
        throw new AssertionError("no " + symbol);
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** The user leaves the activity and comes back to it (onPause, onStop, then onStart, onResume). */
    protected static void leaveAndReturn(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
                idle();
                return;
            }
        }
        fail(activity.getClass().getSimpleName() + " was not started by this test");
    }

    /** Starts the activity that `from` asked the system to start last; fails if there is none. */
    protected static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            fail("no activity was started from " + from.getClass().getSimpleName());
        }
        return start(next);
    }

    /** Runs what is due on the main looper, letting a little time pass for delayed posts. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Lets the app run (network replies arrive on other threads) until the condition holds. */
    protected static void waitFor(String what, Check check) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            try {
                if (check.ok()) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app finish the requests it has started (replies from before a step would otherwise
     * land after it): runs until the server has had nothing to answer for half a second.
     */
    protected static void settle() {
        waitFor("the app's requests to end", () -> server.quietFor(500));
        idle();
    }

    protected interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Does what sends requests, runs them (RxJava's io scheduler held meanwhile) and the app's
     * handling of their answers to the end: for the steps whose answer shows nothing on the screen.
     */
    protected static void awaitRequest(Runnable action) {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            action.run();
            for (int i = 0; i < 3; i++) {
                io.triggerActions();
                idle();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** The texts an activity's window shows, in drawing order. */
    protected static List<String> shownTexts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** The texts of the latest dialog, while it shows (none otherwise). */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialogTexts(dialog) : new ArrayList<>();
    }

    /** The texts of a dialog's window. */
    protected static List<String> dialogTexts(Dialog dialog) {
        return textsOf(dialog.getWindow().getDecorView());
    }

    /** The texts, trimmed, that the visible text views of a view tree show, in drawing order. */
    protected static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text on the clipboard. */
    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of a screen's text view. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Draws the activity's window, 480x800, into a PNG file. */
    protected static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
