package com.obrilor.ibtc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
            Field click = Class.forName("com.obrilor.mybasecommon.bus.CommonUtils").getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.tab_zichan);
        final LoginActivity login = startNext(main);
        waitFor("the SMS areas", () -> login.binding.phoneAreaCode.getTag() != null);
        login.binding.loginAccount.setText(phone);
        login.binding.loginPassWord.setText(password);
        login.binding.loginBtn.performClick();
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login);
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

    protected interface Check {
        boolean ok() throws Exception;
    }

    /** The texts an activity's window shows, in drawing order. */
    protected static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
