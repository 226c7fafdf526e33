/*
 * Robolectric tests that drive the main screen against the stub server and check its home page,
 * quotations tab and in-app update flow. Each test opens MainActivity through mainScreen or
 * controlledMainScreen, waits on the server's answers with waitFor, and then clicks views and
 * checks the screens they start, read from the activity's shadow. Prices and the published version
 * are changed on the shared server, so restoreServer puts them back after every test. setPrice
 * records each pair's first earlier price for that.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.MessageActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.View.fragment.HomeFragment;
import com.obrilor.ibtc.View.fragment.QuotationsFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HomeMarketTest extends AppTest {

    /**
     * Relative path of the update package on the stub server; the download tests fetch it with
     * served and compare it with the saved file.
     */
    private static final String UPDATE_FILE = "download/ibtc-1.3.6.apk";
    /**
     * Set only by controlledMainScreen; it stays null in tests that use mainScreen, so
     * restoreServer checks before it tears the activity down.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * Pair to the price it had before this test first changed it, filled by setPrice and replayed
     * by restoreServer.
     */
    private final Map<String, String> pricesBefore = new HashMap<>();

    @After
    public void restoreServer() {
        // The activity is stopped before the server is reset, so its polling is torn down before
        // prices go back.
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
        // Version "16" is the one the anOptionalVersion test treats as installed, so later tests
        // start with no update dialog.
        server.setVersion("16", "1", "https://exchange.example/download/app-release.apk");
        for (Map.Entry<String, String> price : pricesBefore.entrySet()) {
            server.setPrice(price.getKey(), price.getValue());
        }
    }

    @Test
    public void homePageShowsBannersNoticesAndPolledPrices() throws Exception {
        setPrice("ETH/HKD", "26000");
        MainActivity main = mainScreen();
        HomeFragment home = fragment(main, HomeFragment.class);
        // Two banners, two notices in the flipper and two home rows mean every first request has
        // been answered.
        waitFor("the home page's data", () -> banners(home).getAdapter().getItemCount() == 2
                && home.binding.msgFlipper.getChildCount() == 2 && home.binding.recyclerView.getAdapter().getItemCount() == 2);
        assertTrue(shownTexts(main).containsAll(Arrays.asList("BTC/HKD", "ETH/HKD", "26000.00", "+4.00%")));
        assertEquals("Platform fee schedule", noticeText(home, 0));
        assertEquals("News and announcements", noticeText(home, 1));
        // Page type 2 is expected to show the homeImg2 advert block and hide homeImg1.
        assertEquals(2, home.binding.getPageType());
        assertEquals(View.VISIBLE, home.binding.homeImg2.getRoot().getVisibility());
        assertEquals(View.GONE, home.binding.homeImg1.getRoot().getVisibility());

        // the polling MainActivity started brings the next price within 5 s
        setPrice("ETH/HKD", "24500");
        waitFor("the polled price", () -> shownTexts(main).contains("24500.00"));
        assertTrue(shownTexts(main).contains("-2.00%"));

        // pull to refresh reloads notices and banners, each shown once
        settle();
        // The current LiveData values are kept by reference, so the wait below ends only once the
        // refresh has posted new objects.
        Object shownBanners = home.viewModel.banners.getValue();
        Object shownNotices = home.viewModel.announcement.getValue();
        home.binding.refreshLayout.autoRefresh();
        waitFor("the refresh", () -> home.viewModel.banners.getValue() != shownBanners
                && home.viewModel.announcement.getValue() != shownNotices
                && home.binding.refreshLayout.getState() == RefreshState.None);
        // After the reload the counts are still two, so the refresh replaced the notices and
        // banners instead of adding to them.
        assertEquals(2, home.binding.msgFlipper.getChildCount());
        assertEquals(2, banners(home).getAdapter().getItemCount());

        // Row 1 of the home list is the pair with wid 3.
        row(home.binding.recyclerView, 1).performClick();
        assertTradeScreenFor(main, 3);
    }

    @Test
    public void bannersAndAdvertsOfTradeTypeOpenTheTradeScreenOthersTheirPage() throws Exception {
        MainActivity main = mainScreen();
        HomeFragment home = fragment(main, HomeFragment.class);
        waitFor("banners and adverts", () -> banners(home).getAdapter().getItemCount() == 2
                && home.binding.getPageType() == 2);

        // Banner 0 is of trade type and opens the trade screen for wid 2. Banner 1 opens its link
        // in WebActivity.
        row(banners(home), 0).performClick();
        assertTradeScreenFor(main, 2);
        row(banners(home), 1).performClick();
        assertWebPage(main, "https://exchange.example/knowledge-base/platformfees2021/");
        home.binding.homeImg2.leftImage.performClick();
        assertTradeScreenFor(main, 3);
        home.binding.homeImg2.rightImage.performClick();
        assertWebPage(main, "https://exchange.example/knowledge-base/kyc-aml/");
        // Flipper child 1 is the news notice, and its text also goes out as the web page title.
        home.binding.msgFlipper.getChildAt(1).performClick();
        Intent notice = assertWebPage(main, "https://exchange.example/knowledge-base/category/news/");
        assertEquals("News and announcements", notice.getStringExtra(WebActivity.EXTRA_TITLE));
    }

    @Test
    public void messageIconNeedsALogin() throws Exception {
        MainActivity main = mainScreen();
        fragment(main, HomeFragment.class).binding.messageIcon.performClick();
        // With no user signed in, the message icon leads to the login screen.
        assertTrue(startNext(main) instanceof LoginActivity);
        // The unsigned activities are closed first, so the signed-in MainActivity below is a new
        // one.
        destroyActivities();

        server.addUser(852, "52000001", "pass1234");
        server.setVerified("52000001", 1);
        MainActivity signedIn = (MainActivity) signIn("52000001", "pass1234");
        fragment(signedIn, HomeFragment.class).binding.messageIcon.performClick();
        assertTrue(startNext(signedIn) instanceof MessageActivity);
    }

    @Test
    public void quotationsListEveryPairPolledAndReturnFromTradeSelectsThem() throws Exception {
        // The controller is kept here because this test must pause and resume MainActivity around
        // the trade screen.
        MainActivity main = controlledMainScreen();
        BottomNavigationView bar = main.findViewById(R.id.bottomBar);
        bar.setSelectedItemId(R.id.tab_jiaoyi);
        idle();
        QuotationsFragment quotes = fragment(main, QuotationsFragment.class);
        // Switching tabs hides the home fragment and does not remove it, so both fragments are
        // found in the manager.
        assertTrue(quotes.isVisible() && fragment(main, HomeFragment.class).isHidden());
        waitFor("all pairs", () -> quotes.binding.recyclerView.getAdapter().getItemCount() == 3);
        assertTrue(shownTexts(main).containsAll(Arrays.asList("BTC/HKD", "ETH/HKD", "XRP/HKD")));

        setPrice("XRP/HKD", "5");
        waitFor("the polled price", () -> shownTexts(main).contains("5.00"));
        assertTrue(shownTexts(main).contains("+4.17%"));

        // from the home tab, a row opens the trade screen; back from it lands on the quotations
        bar.setSelectedItemId(R.id.tab_home);
        idle();
        HomeFragment home = fragment(main, HomeFragment.class);
        waitFor("the home list", () -> home.binding.recyclerView.getAdapter().getItemCount() == 2);
        row(home.binding.recyclerView, 0).performClick();
        // MainActivity is paused before the trade screen opens and resumed after back, as when
        // another activity covers it. The selected tab is checked only after that resume.
        mainController.pause();
        BusinessActivity trade = assertTradeScreenFor(main, 2);
        trade.onBackPressed();
        mainController.resume();
        idle();
        assertEquals(R.id.tab_jiaoyi, bar.getSelectedItemId());
        assertTrue(quotes.isVisible() && home.isHidden());
        // Quotations row 2 is the pair with wid 4.
        row(quotes.binding.recyclerView, 2).performClick();
        assertTradeScreenFor(main, 4);
    }

    @Test
    public void aNewerForcedVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version 17 is newer than 16. The second argument "0" goes with the forced dialog whose
        // decline button is hidden, "1" with the optional one.
        server.setVersion("17", "0", server.baseUrl() + UPDATE_FILE);
        File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/", "/ibtc-1.3.6.apk");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed package and the downloaded archive get the same signature, so the
        // signature check passes. The last test sets no archive info and ends in the error dialog.
        Signature[] ours = {new Signature("0a0b0c0d")};
        shadowOf(pm).getInternalMutablePackageInfo("com.obrilor.ibtc").signatures = ours;
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.obrilor.ibtc";
        archive.signatures = ours;
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // With storage already granted, the positive button downloads at once instead of asking
        // for permission as in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = mainScreen();
        MaterialDialog dialog = updateDialog();
        assertEquals("1.3.5", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().startsWith(main.getString(R.string.update_content)));
        assertTrue(dialog.getContentView().getText().toString().endsWith("Fixes and stability improvements."));
        // The update is forced here, so no decline button is shown.
        assertFalse(dialog.getActionButton(DialogAction.NEGATIVE).getVisibility() == View.VISIBLE);

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The wait needs both full progress and a started-for-result activity, the unknown-sources
        // settings page, because the install step follows the download.
        waitFor("the download", () -> dialog.getCurrentProgress() == 100
                && shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(main.getString(R.string.update), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The saved file must match what the server serves, byte for byte.
        assertTrue(Arrays.equals(served(UPDATE_FILE), Files.readAllBytes(apk.toPath())));

        // the installer first asks for "unknown sources"; with it allowed the package goes to the system
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // Sending RESULT_OK back to the activity lets it go on to the install intent.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI under the app's file provider path for
        // downloads.
        assertEquals("content://com.obrilor.ibtc.fileprovider/download/ibtc-1.3.6.apk", install.getData().toString());
    }

    @Test
    public void anOptionalVersionCanBeDeclinedAndTheSameVersionShowsNothing() throws Exception {
        server.setVersion("17", "1", server.baseUrl() + UPDATE_FILE);
        MainActivity main = mainScreen();
        MaterialDialog dialog = updateDialog();
        // Declining the optional update closes the dialog and starts no activity.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        destroyActivities();

        // the installed version (16) again: no dialog
        server.setVersion("16", "1", server.baseUrl() + UPDATE_FILE);
        MainActivity again = mainScreen();
        HomeFragment home = fragment(again, HomeFragment.class);
        waitFor("the home page", () -> home.binding.recyclerView.getAdapter().getItemCount() == 2);
        // The sleep gives the version check time to answer before idle runs its callbacks. Only
        // then does the latest dialog being the old one prove no new dialog came up.
        Thread.sleep(300);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateNeedsStorageAndInstallsOnlyAPackageSignedLikeThisApp() throws Exception {
        server.setVersion("17", "0", server.baseUrl() + UPDATE_FILE);
        MainActivity main = mainScreen();
        MaterialDialog dialog = updateDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Without storage permission, the click asks for it, which Robolectric records as this
        // started intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // The permission answer is given by calling the callback directly with request code 1 and
        // both permissions denied.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.tip_read_storage), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.update), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());

        // with storage granted the file comes, but it is no package signed like this app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The new dialog that differs from the update dialog is the one that reports the failed
        // install.
        waitFor("the download", () -> dialog.getCurrentProgress() == 100 && ShadowDialog.getLatestDialog() != dialog);
        assertEquals(Arrays.asList("下载出错"), dialogTexts(ShadowDialog.getLatestDialog()));
        // A package not signed like the app leads to no install intent.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Moves a pair's price on the server; the price it had comes back after the test. */
    private void setPrice(String pair, String price) {
        // server.setPrice returns the pair's previous price.
        String was = server.setPrice(pair, price);
        // Only the first earlier price is kept, so a pair set twice still gets its original price
        // back.
        if (!pricesBefore.containsKey(pair)) {
            pricesBefore.put(pair, was);
        }
    }

    /** As mainScreen, keeping MainActivity's controller so that the test can pause and resume it. */
    private MainActivity controlledMainScreen() throws Exception {
        Activity welcome = launch();
        // The welcome screen may have finished on its own; the skip button is clicked only if it
        // is still open.
        if (!welcome.isFinishing()) {
            welcome.findViewById(R.id.start_skip).performClick();
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // setup takes MainActivity through create, start and resume with the intent the welcome
        // screen sent.
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return mainController.get();
    }

    /**
     * Returns the first fragment of the given type in MainActivity's manager, or fails the test
     * when there is none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static RecyclerView banners(HomeFragment home) {
        // The banner's first child is cast to the RecyclerView that holds its pages.
        return (RecyclerView) home.binding.banner.getChildAt(0);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling, then a measure at 480 wide and at most 800 high, then a layout, makes the
        // list bind the holder for this position. If the row is not laid out, the lookup returns
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String noticeText(HomeFragment home, int index) {
        return ((TextView) home.binding.msgFlipper.getChildAt(index).findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The trade screen was asked for with the pair's wid, and it opens. */
    private static BusinessActivity assertTradeScreenFor(MainActivity main, int wid) throws Exception {
        // The intent is only peeked, so startNext can still take it and open the trade screen.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        // A missing wid reads as 0, which fails any expected pair.
        assertEquals(wid, next.getIntExtra("wid", 0));
        return startNext(main);
    }

    private static Intent assertWebPage(MainActivity main, String url) {
        // Unlike peek, this takes the intent, so the next check sees the one after it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra(WebActivity.EXTRA_URL));
        return next;
    }

    private static MaterialDialog updateDialog() {
        // Waits until the latest dialog is a MaterialDialog and is showing.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static byte[] served(String path) throws Exception {
        // Reads the whole response in 8 KB chunks; try-with-resources closes the stream even when
        // a read fails.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
