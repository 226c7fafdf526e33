/*
 * Drives the settings and message screens and what hangs off them end to end, against the shared
 * test server. Where a test needs a user, it signs in through inherited helpers. Tests click real
 * views, follow the started activities with startNext, and wait on asynchronous results with
 * waitFor rather than fixed sleeps. Pushes enter through OneSignal's own receive and open entry
 * points, built by notification and invoked through receivePush, so the app's handlers get what
 * the library would hand them. Dialogs are read and answered by their text through ShadowDialog
 * and clickText.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.View.LanguageActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.MessageActivity;
import com.obrilor.ibtc.View.ModifyEmailActivity;
import com.obrilor.ibtc.View.NewNotificationSettingActivity;
import com.obrilor.ibtc.View.NotificationSettingActivity;
import com.obrilor.ibtc.View.SettingActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.View.WelcomeActivity;
import com.obrilor.ibtc.beam.CacheBean;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.LocaleSettings;
import com.onesignal.OneSignal;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Messages, pushes, the notification switch, language, cache, log out, settings, web pages, crash handler. */
public class SettingsMessagesTest extends AppTest {

    @Test
    public void messagesLoadPageByPageAndRefresh() throws Exception {
        String phone = "56000001";
        MainActivity main = signedIn(phone);
        // Eleven deposits each add a message on the server, so with the account's own message the
        // list spans two pages of 10.
        for (int i = 1; i <= 11; i++) {
            server.credit(phone, "HKD", String.valueOf(i));
        }
        List<String[]> onServer = server.messages(phone); // newest first: 11 deposits and the account's own
        int total = onServer.size();
        // The checks below assume exactly two pages, 10 on the first and the rest on the second;
        // for example 12 messages give 10 and then 2.
        assertTrue(total > 10 && total <= 20);

        main.findViewById(R.id.message).performClick();
        MessageActivity screen = startNext(main);
        RecyclerView list = screen.binding.recyclerView;
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(shownTexts(screen).contains(onServer.get(0)[1]));
        // Rows follow the server's order, newest first, so position 9 holds the tenth message.
        assertEquals(onServer.get(9)[1], item(screen, 9).getBody());

        screen.binding.refreshLayout.autoLoadMore();
        // Load-more appends the second page, so the count reaches the full total.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == total);
        assertEquals(onServer.get(total - 1)[0], item(screen, total - 1).getTitle());

        server.credit(phone, "HKD", "99");
        // Waiting for the footer to close and settling first keeps the refresh from overlapping
        // the load-more that is still finishing.
        waitFor("the footer to close", () -> screen.binding.refreshLayout.getState() == RefreshState.None);
        settle();
        screen.binding.refreshLayout.autoRefresh();
        // A refresh replaces the list with the first page again, which now starts with the message
        // for the new deposit.
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(server.messages(phone).get(0)[1], item(screen, 0).getBody());
    }

    @Test
    public void aPushIsStoredForTheUserAndReloadsTheOpenList() throws Exception {
        String phone = "56000002";
        MainActivity main = signedIn(phone);
        IBTCApplication app = (IBTCApplication) RuntimeEnvironment.getApplication();
        long userId = app.getCurrentUser().getUser_id();
        main.findViewById(R.id.message).performClick();
        MessageActivity screen = startNext(main);
        int before = server.messages(phone).size();
        waitFor("the list", () -> screen.binding.recyclerView.getAdapter().getItemCount() == before);

        // The deposit's message exists only on the server, so the count of before + 1 below can
        // only come from a reload triggered by the push.
        server.credit(phone, "HKD", "5"); // on the server only, until the list reloads
        receivePush(new JSONObject().put("type", "1").put("isverify", "2")
                .put("title", "Real-name verification").put("body", "Please submit again").put("add_time", "2024-01-02"));

        List<MessageBean> stored = IBTCApplication.getDaoSession().getMessageBeanDao().findByUserId(userId);
        // The push is written to the message table for the signed-in user and put at the head of
        // the current user's list, and its isverify value reaches the stored user.
        assertEquals(1, stored.size());
        assertEquals("Please submit again", stored.get(0).getBody());
        assertEquals("Please submit again", app.getCurrentUser().getMessageBeanList().get(0).getBody());
        assertEquals(2, UserDbUtil.queryUser().getIsverify());
        waitFor("the reload", () -> screen.binding.recyclerView.getAdapter().getItemCount() == before + 1);
        assertEquals(server.messages(phone).get(0)[1], item(screen, 0).getBody());

        // data without a type is stored too
        receivePush(new JSONObject().put("title", "News").put("body", "Hello"));
        // A second push, without a type, still adds a row for the user.
        assertEquals(2, IBTCApplication.getDaoSession().getMessageBeanDao().findByUserId(userId).size());
    }

    @Test
    public void aPushWithoutUserIsNotStoredAndOpeningOneShowsMessages() throws Exception {
        mainScreen();
        // With no user signed in, the received push must leave the message table empty.
        receivePush(new JSONObject().put("type", "0").put("title", "News").put("body", "Hello"));
        assertEquals(0, IBTCApplication.getDaoSession().getMessageBeanDao().count());

        JSONObject data = new JSONObject().put("type", "0").put("title", "News").put("body", "Hello");
        // Opening a notification goes through the app's opened handler, which must start the
        // messages screen.
        OneSignal.handleNotificationOpen(RuntimeEnvironment.getApplication(), notification(data), false, "n-1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        // The start comes from outside an activity, hence the new-task flag.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void dailyStatementSwitchNeedsAnEmailThenSaves() throws Exception {
        String phone = "56000003";
        SettingActivity settings = settings(signedIn(phone));
        settings.findViewById(R.id.notice).performClick();
        NewNotificationSettingActivity entry = startNext(settings);
        entry.findViewById(R.id.newNotificationSetting).performClick();
        NotificationSettingActivity screen = startNext(entry);
        // The switch starts off for a user with no e-mail bound.
        assertFalse(screen.binding.dailyStatementButton.isChecked());

        // no e-mail bound: the server answers 104, the switch goes back and the e-mail form opens
        screen.binding.dailyStatementButton.performClick();
        // The switch is disabled while its request runs, so being enabled again marks the answer.
        waitFor("the refusal", () -> screen.binding.dailyStatementButton.isEnabled());
        assertFalse(screen.binding.dailyStatementButton.isChecked());
        // The refusal changes nothing on the server, and the switch falls back to off.
        assertEquals("0", server.emailDailyStatement(phone));
        ModifyEmailActivity email = startNext(screen);
        email.binding.email.setText("56000003@mail.example");
        email.binding.getCode.performClick();
        // The code is read back from the server rather than typed by hand, then submitted to bind
        // the address.
        waitFor("the e-mail code", () -> server.lastEmailCode("56000003@mail.example") != null);
        email.binding.emailCode.setText(server.lastEmailCode("56000003@mail.example"));
        email.binding.submit.performClick();
        waitFor("the binding", () -> "56000003@mail.example".equals(server.email(phone)));
        waitFor("the e-mail form to close", email::isFinishing);

        screen.binding.dailyStatementButton.performClick();
        waitFor("the switch on", () -> screen.binding.dailyStatementButton.isEnabled());
        // With an e-mail bound, the same click is accepted, saved on the server and in the current
        // user, and confirmed with a Saved dialog.
        assertTrue(screen.binding.dailyStatementButton.isChecked());
        assertEquals("1", server.emailDailyStatement(phone));
        assertEquals("1", screen.getCurrentUser().getEmail_dailystatement_status());
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains("Saved"));

        screen.binding.dailyStatementButton.performClick();
        waitFor("the switch off", () -> screen.binding.dailyStatementButton.isEnabled());
        assertFalse(screen.binding.dailyStatementButton.isChecked());
        assertEquals("0", server.emailDailyStatement(phone));
    }

    @Test
    public void changingLanguageRestartsAtWelcomeInThatLanguage() throws Exception {
        MainActivity main = mainScreen();
        SettingActivity settings = settings(main);
        settings.findViewById(R.id.language).performClick();
        LanguageActivity screen = startNext(settings);
        // English is the language before any change.
        assertEquals("en", screen.binding.getLanguage());

        screen.findViewById(R.id.languageRHK).performClick();
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleSettings.getLocale());
        // Choosing a different language finishes every open screen, main and settings included,
        // and starts Welcome in a cleared task.
        assertTrue(main.isFinishing() && settings.isFinishing() && screen.isFinishing());
        Intent restart = shadowOf(screen).peekNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Activity welcome = startNext(screen);
        // Welcome on a later launch goes straight on to Main, now built in the chosen language.
        MainActivity again = startNext(welcome);
        BottomNavigationView tabs = again.findViewById(R.id.bottomBar);
        assertEquals("首頁", tabs.getMenu().findItem(R.id.tab_home).getTitle().toString());
        SettingActivity settingsAgain = settings(again);
        assertEquals("繁體中文", settingsAgain.binding.tipLanguage.getText().toString());

        // the language already set: nothing restarts
        settingsAgain.findViewById(R.id.language).performClick();
        LanguageActivity same = startNext(settingsAgain);
        assertEquals("tw", same.binding.getLanguage());
        same.findViewById(R.id.languageRHK).performClick();
        // Choosing the language already set neither finishes settings nor starts anything.
        assertFalse(settingsAgain.isFinishing());
        assertNull(shadowOf(same).peekNextStartedActivity());
    }

    @Test
    public void aScreenBuiltInAnotherLanguageRecreatesItselfOnResume() throws Exception {
        mainScreen();
        // Built with its own controller, so the test can pause and resume it after the locale
        // changes.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertEquals("English", settings.binding.tipLanguage.getText().toString());

        LocaleSettings.setLocale(Locale.SIMPLIFIED_CHINESE);
        controller.pause().resume();
        // On resume the screen finds its locale differs from the saved one, finishes itself and
        // starts a new copy.
        assertTrue(settings.isFinishing());
        Intent again = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), again.getComponent().getClassName());
        SettingActivity recreated = start(again);
        assertEquals("简体中文", recreated.binding.tipLanguage.getText().toString());
        // Tears down the old controller's activity so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void clearingTheCacheEmptiesFilesAndCacheTable() throws Exception {
        MainActivity main = mainScreen();
        File cached = new File(main.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 = 3072 bytes in the cache directory, which the settings screen reports as
            // 3.00KB.
            out.write(new byte[3 * 1024]);
        }
        // A cache table row as well, so the clear must empty both the files and the table.
        IBTCApplication.getDaoSession().getCacheDao().insert(new CacheBean(null, "home", "{}"));
        SettingActivity settings = settings(main);
        assertEquals("3.00KB", settings.binding.tipCacheSize.getText().toString());

        settings.findViewById(R.id.clearCache).performClick();
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains(settings.getString(R.string.ensure_clear)));
        // Confirming clears at once: the size reads 0KB, the file is deleted, the table is empty
        // and a cleared dialog shows.
        clickText(ShadowDialog.getLatestDialog(), settings.getString(android.R.string.ok));

        assertEquals("0KB", settings.binding.tipCacheSize.getText().toString());
        assertFalse(cached.exists());
        assertEquals(0, IBTCApplication.getDaoSession().getCacheDao().count());
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains(settings.getString(R.string.cleared)));
    }

    @Test
    public void logOutClearsTheSessionHereAndOnTheServer() throws Exception {
        String phone = "56000004";
        SettingActivity settings = settings(signedIn(phone));
        String token = CommonUtils.getPrefString(CommonUtils.SP_ACCESS_SET, "access_token");
        assertEquals(server.token(phone), token);
        assertEquals(View.VISIBLE, settings.binding.exitLogin.getVisibility());

        // Lets the sign-in's pending work finish, so the log-out dialog is the latest one.
        settle();
        settings.binding.exitLogin.performClick();
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains(settings.getString(R.string.confirm_exit)));
        clickText(ShadowDialog.getLatestDialog(), settings.getString(android.R.string.ok));
        // The log-out request is asynchronous, and the screen finishes once it is done.
        waitFor("the log out", settings::isFinishing);

        assertNull(server.token(phone));
        assertEquals("", CommonUtils.getPrefString(CommonUtils.SP_ACCESS_SET, "access_token"));
        // The default passed is true, so false proves the flag was written as false, not merely
        // absent.
        assertFalse(CommonUtils.getPrefBoolean(CommonUtils.SP_ACCESS_SET, "google_Certification", true));
        assertEquals(0, IBTCApplication.getDaoSession().getUserBeanDao().count());
        // Both the stored user and the in-memory current user are gone.
        assertNull(settings.getCurrentUser());
    }

    @Test
    public void signedOutSettingsShowVersionAndLanguageAndGateTheLoginRows() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.message).performClick();
        // Signed out, the message row starts login instead of the messages screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = settings(main);
        assertEquals("1.3.5", settings.binding.tipVersion.getText().toString());
        assertEquals("English", settings.binding.tipLanguage.getText().toString());
        // The log-out button is hidden without a user.
        assertEquals(View.GONE, settings.binding.exitLogin.getVisibility());

        settings.findViewById(R.id.pricingMethod).performClick();
        // The pricing row is not gated on login; it answers with a not-open dialog.
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains(settings.getString(R.string.no_open)));
        settings.findViewById(R.id.notice).performClick();
        // The notice row needs a user, so it starts login.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpPagesLoadTheirUrlAndTitleAndBackGoesBackThenCloses() throws Exception {
        MainActivity main = mainScreen();
        showTab(main, R.id.tab_set);
        main.findViewById(R.id.customerService).performClick();
        WebActivity help = startNext(main);
        // The help page's address carries the current language, English here.
        assertEquals("https://exchange.example/knowledge-base/?lang=en", loadedUrl(help));
        assertTrue(shownTexts(help).contains(main.getString(R.string.common_problem)));
        // the page history as the WebView keeps it when a link is followed
        shadowOf(help.binding.webView).pushEntryToHistory(loadedUrl(help));
        shadowOf(help.binding.webView).pushEntryToHistory("https://exchange.example/knowledge-base/fees/");
        help.findViewById(R.id.action_bar_back).performClick();
        // With two history entries, back goes one page back instead of closing.
        assertEquals(loadedUrl(help), help.binding.webView.getUrl());
        assertFalse(help.isFinishing());
        help.findViewById(R.id.action_bar_back).performClick();
        // With no history left, back finishes the screen.
        assertTrue(help.isFinishing());

        main.findViewById(R.id.bulletinCenter).performClick();
        WebActivity news = startNext(main);
        assertEquals("https://exchange.example/knowledge-base/category/news/?lang=en", loadedUrl(news));
        assertTrue(shownTexts(news).contains(main.getString(R.string.bulletin_center)));
    }

    @Test
    public void anUncaughtExceptionOnTheMainThreadRestartsMain() throws Exception {
        mainScreen();
        // Drops the activities started earlier, so the next one read is the restart.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            new Handler(Looper.getMainLooper()).post(() -> {
                throw new IllegalStateException("failure in a screen");
            });
            // Robolectric rethrows from idle the exception the posted task threw.
            idle();
        } catch (IllegalStateException e) {
            // the runtime hands what the main thread did not catch to the default handler
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), e);
        }
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Only these two flags are required; others may also be set.
        assertEquals(flags, restart.getFlags() & flags);
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity signedIn(String phone) throws Exception {
        // Every user in this class signs in with the same password and the verified state 1.
        return signInVerified(phone, "pass1234", 1);
    }

    /** The Me tab's settings row. */
    private static SettingActivity settings(MainActivity main) throws Exception {
        // The settings row sits on the Me tab, so that tab is shown first.
        showTab(main, R.id.tab_set);
        main.findViewById(R.id.setting).performClick();
        return startNext(main);
    }

    @SuppressWarnings("unchecked")
    private static MessageBean item(MessageActivity screen, int position) {
        // The adapter's items are the MessageBeans bound to the rows, in list order.
        return ((SingleTypeAdapter<MessageBean>) screen.binding.recyclerView.getAdapter()).getItems().get(position);
    }

    /** A notification as OneSignal's bundle processor hands it on: the data under custom.a. */
    private static JSONArray notification(JSONObject data) throws Exception {
        // custom is stored as a JSON string, not a nested object; title and alert become empty
        // strings when data lacks them.
        JSONObject custom = new JSONObject().put("i", "n-1").put("a", data);
        return new JSONArray().put(new JSONObject().put("custom", custom.toString())
                .put("title", data.optString("title")).put("alert", data.optString("body")));
    }

    /** OneSignal's own entry for a received notification, which calls the app's received handler. */
    private static void receivePush(JSONObject data) throws Exception {
        // The entry point is private, so it is reached by reflection.
        Method received = OneSignal.class.getDeclaredMethod("handleNotificationReceived", JSONArray.class, boolean.class, boolean.class);
        received.setAccessible(true);
        received.invoke(null, notification(data), true, false);
        // Runs the work the handler posted, so stored rows and reloads can be checked.
        idle();
    }

    private static String loadedUrl(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static void clickText(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        // Cast through List<?> because findViewsWithText takes an ArrayList of View; the first
        // match is clicked, and an empty result throws.
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Runs what the click posted, such as the dialog's action.
        idle();
    }
}
