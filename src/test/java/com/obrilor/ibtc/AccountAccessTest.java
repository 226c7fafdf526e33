/*
 * Robolectric tests that drive the login, Google-code login, lost-authenticator reset,
 * registration and password-reset screens end to end against the in-process server inherited from
 * AppTest. Each test seeds the server (addUser, setVerified, bindGoogle), types into the screens'
 * bindings and clicks. It waits on a started activity or a dialog text, then checks both the
 * server's state and the app's saved state: the UserBean table and the "AccessSet" preferences.
 * Some tests replace RxJava's io scheduler to hold requests back, which lets them show what the
 * screens do while the SMS area list has not arrived yet.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.View.CertificationNameActivity;
import com.obrilor.ibtc.View.ForgetGoogleCertificationActivity;
import com.obrilor.ibtc.View.ForgetPwdActivity;
import com.obrilor.ibtc.View.GoogleCertificationActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.RegisterActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.beam.UserBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Log in, log in with a Google code, reset a lost authenticator, register, reset a password. */
public class AccountAccessTest extends AppTest {

    /**
     * One password serves both for creating server users and for typing into the forms, so a
     * successful login needs them to match.
     */
    private static final String PASSWORD = "secret123";

    /**
     * Puts the real io scheduler back even when a test fails between holdRequests and
     * releaseRequests; otherwise later tests would queue their requests on a TestScheduler that is
     * never advanced.
     */
    @After
    public void releaseHeldRequests() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /**
     * The user is created under area 853, so the login only succeeds once the Macau row is picked
     * instead of the screen's default area.
     */
    @Test
    public void logInWithAreaAccountAndPassword() throws Exception {
        server.addUser(853, "51000001", PASSWORD);
        server.setVerified("51000001", 1);
        LoginActivity login = openLogin();
        pickArea(login.binding.phoneAreaCode, "Macau+853");
        assertEquals("+853", login.binding.phoneAreaCode.getText().toString());
        login.binding.loginAccount.setText("51000001");
        login.binding.loginPassWord.setText(PASSWORD);
        login.binding.loginBtn.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so startNext below can still
        // take and start it.
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);

        Activity next = startNext(login);
        assertTrue(next instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The first UserBean row is the account just logged in. The token is checked in the table
        // and in "AccessSet", because the HTTP client reads access_token from there for its
        // Authorization header.
        UserBean user = IBTCApplication.getDaoSession().getUserBeanDao().queryBuilder().list().get(0);
        assertEquals("51000001", user.getUser_name());
        assertEquals(server.token("51000001"), user.getAccess_token());
        assertEquals(server.token("51000001"), prefs().getString("access_token", null));
        assertEquals("51000001", ((IBTCApplication) login.getApplication()).getCurrentUser().getUser_name());
    }

    /**
     * The user is never given a verification level, so a correct login has to lead to the
     * real-name form, not to the main screen.
     */
    @Test
    public void loginChecksAndAnUnverifiedUserGoesToTheRealNameForm() throws Exception {
        server.addUser(852, "51000002", PASSWORD);
        MainActivity main = mainScreen();
        // Requests are held before the login screen is opened from the assets tab, so its request
        // for the SMS areas is still waiting when the first click comes.
        TestScheduler io = holdRequests();
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.tab_zichan);
        LoginActivity login = startNext(main);
        login.binding.loginAccount.setText("51000002");
        login.binding.loginPassWord.setText(PASSWORD);
        login.binding.loginBtn.performClick(); // the areas are not there yet: they are asked for again
        idle();
        // A null tag on the area field means the area list has not been loaded; the early click
        // must not have filled it in.
        assertNull(login.binding.phoneAreaCode.getTag());
        // Running the held requests delivers the areas; the expected tag "+852" shows the screen's
        // default area once they arrive.
        releaseRequests(io);
        waitFor("the SMS areas", () -> "+852".equals(login.binding.phoneAreaCode.getTag()));
        // No token on the server proves the click made before the areas arrived did not log in.
        assertNull(server.token("51000002"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        login.binding.loginAccount.setText("");
        login.binding.loginBtn.performClick();
        // An empty account is refused on the device with a tip and no request; the empty password
        // check just below works the same way.
        assertEquals(login.getString(R.string.please_enter_username), dialogTexts().get(0));
        login.binding.loginAccount.setText("51000002");
        login.binding.loginPassWord.setText("");
        login.binding.loginBtn.performClick();
        assertEquals(login.getString(R.string.please_enter_password), dialogTexts().get(0));
        login.binding.loginPassWord.setText("wrong-password");
        // A wrong password does reach the server, which refuses it: no token is issued and no
        // screen is opened.
        awaitRequest(() -> login.binding.loginBtn.performClick());
        assertNull(server.token("51000002"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        login.binding.loginPassWord.setText(PASSWORD);
        login.binding.loginBtn.performClick();
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CertificationNameActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells the real-name form it was opened right after login; NO_TYPE is the value
        // the login screen sends for that case.
        assertEquals(CertificationNameActivity.NO_TYPE, next.getIntExtra(CertificationNameActivity.EXTRA_TYPE, 0));
        assertTrue(start(next) instanceof CertificationNameActivity);
    }

    /**
     * The user has Google bound, so the password login opens the Google-code screen, which then
     * sends the login again together with the 6-digit code.
     */
    @Test
    public void logInWithAGoogleCode() throws Exception {
        GoogleCertificationActivity google = openGoogleScreen("51000003");
        assertEquals("51000003", google.getIntent().getStringExtra("account"));
        assertNull(server.token("51000003"));

        // An empty code must not open any dialog; the unchanged count of shown dialogs proves
        // that.
        int dialogs = ShadowDialog.getShownDialogs().size();
        awaitRequest(() -> google.binding.confirmButton.performClick()); // no code: nothing is sent
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // otherCode always differs from the valid code, so the server refuses this login and
        // nothing may be saved locally.
        google.binding.codeInput.setText(otherCode(server.currentGoogleCode("51000003")));
        awaitRequest(() -> google.binding.confirmButton.performClick());
        assertNull(server.token("51000003"));
        assertEquals(0, IBTCApplication.getDaoSession().getUserBeanDao().count());

        google.binding.codeInput.setText(server.currentGoogleCode("51000003"));
        google.binding.confirmButton.performClick();
        waitFor("the success message", () -> dialogTexts().contains("Login successful"));
        assertEquals(server.token("51000003"), prefs().getString("access_token", null));
        // After the retry succeeds the app also sets the google_Certification flag in "AccessSet",
        // beside the token.
        assertTrue(prefs().getBoolean("google_Certification", false));
        assertEquals(server.token("51000003"),
                IBTCApplication.getDaoSession().getUserBeanDao().queryBuilder().list().get(0).getAccess_token());
        // The main screen is only opened after the success dialog is dismissed, so the dismissal
        // and idle come before startNext.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(startNext(google) instanceof MainActivity);
    }

    /**
     * Starts from the Google-code screen, follows its forgotten-authenticator link and submits an
     * SMS code and a photo, which the server answers with a review message.
     */
    @Test
    public void resetALostGoogleAuthenticator() throws Exception {
        GoogleCertificationActivity google = openGoogleScreen("51000004");
        google.binding.forgetGoogleLink.performClick();
        ForgetGoogleCertificationActivity forget = startNext(google);
        waitFor("the SMS areas", () -> forget.binding.areaCodeText.getTag() != null);

        // With no phone number typed, the send button must not request a code, so the server has
        // none for the account.
        awaitRequest(() -> click(forget.binding.sendCodeButton)); // no phone: no code is sent
        assertNull(server.lastSmsCode("51000004"));
        forget.binding.forgetButton.performClick();
        assertEquals(forget.getString(R.string.register_tip1), dialogTexts().get(0));

        forget.binding.accountInput.setText("51000004");
        click(forget.binding.sendCodeButton);
        waitFor("the SMS code", () -> dialogTexts().contains("The verification code has been sent"));
        // The send button stays disabled while its countdown runs.
        assertFalse(forget.binding.sendCodeButton.isEnabled());
        forget.binding.codeWordInput.setText(server.lastSmsCode("51000004"));

        // The upload view starts the image picker for a result. The test answers it with one JPEG
        // path in the picker's selected-media extra, as a real pick would.
        forget.binding.uploadView.performClick();
        Intent picker = shadowOf(forget).getNextStartedActivityForResult().intent;
        File photo = photo();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(forget).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, paths));
        // The delete button only shows once a photo is attached.
        assertEquals(View.VISIBLE, forget.binding.deleteButton.getVisibility());

        forget.binding.forgetButton.performClick();
        waitFor("the answer", () -> dialogTexts().contains("Submitted, please wait for the review"));
        // The server records a notice for the account when the request is accepted; this is its
        // text.
        assertEquals("Your request to reset Google authenticator is being reviewed.", server.messages("51000004").get(0)[1]);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(forget.isFinishing());
    }

    /**
     * Clicking agreeTerms on the login screen opens registration. The account is created under
     * area 853, so the Macau row is picked before the code is requested.
     */
    @Test
    public void registerANewAccount() throws Exception {
        LoginActivity login = openLogin();
        click(login.binding.agreeTerms);
        RegisterActivity register = startNext(login);
        waitFor("the SMS areas", () -> register.binding.phoneAreaCodeText.getTag() != null);
        pickArea(register.binding.phoneAreaCodeText, "Macau+853");

        register.binding.accountInput.setText("51000010");
        click(register.binding.sendButton);
        waitFor("the SMS code", () -> dialogTexts().contains("The verification code has been sent"));
        // The send button is disabled once the code has been sent, while its countdown runs.
        assertFalse(register.binding.sendButton.isEnabled());
        register.binding.codeWordInput.setText(server.lastSmsCode("51000010"));
        register.binding.passwordInput.setText(PASSWORD);
        register.binding.password2Input.setText(PASSWORD);
        click(register.binding.registerButton);
        waitFor("the answer", () -> dialogTexts().contains("Registration successful, please log in"));
        assertTrue(server.hasUser("51000010"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(startNext(register) instanceof LoginActivity);
    }

    /**
     * Requests are held right after the login screen opens, so the register screen's area request
     * is still waiting during the first clicks; register_tip4 is the tip shown when no area is
     * loaded.
     */
    @Test
    public void registerChecksAndLegalPages() throws Exception {
        LoginActivity login = openLogin();
        TestScheduler io = holdRequests();
        click(login.binding.agreeTerms);
        RegisterActivity register = startNext(login);
        register.binding.accountInput.setText("51000011");
        click(register.binding.sendButton); // the areas are not there yet
        assertEquals(register.getString(R.string.register_tip4), dialogTexts().get(0));
        register.binding.codeWordInput.setText("123456");
        register.binding.passwordInput.setText(PASSWORD);
        register.binding.password2Input.setText(PASSWORD);
        click(register.binding.registerButton); // nor here: they are asked for again
        releaseRequests(io);
        waitFor("the SMS areas", () -> register.binding.phoneAreaCodeText.getTag() != null);
        // Neither early click reached the server: no SMS code was issued and no user was made.
        assertNull(server.lastSmsCode("51000011"));
        assertFalse(server.hasUser("51000011"));

        register.binding.codeWordInput.setText("");
        click(register.binding.registerButton);
        // With the areas loaded, an empty code is the first thing refused.
        assertEquals(register.getString(R.string.register_tip1), dialogTexts().get(0));
        register.binding.codeWordInput.setText("123456");
        // The confirmation differs by one character, so the registration must fail and create no
        // user.
        register.binding.password2Input.setText(PASSWORD + "x");
        awaitRequest(() -> click(register.binding.registerButton));
        assertFalse(server.hasUser("51000011"));

        // The terms text holds four clickable spans. In order, they must open the web screen on
        // the four legal pages named in pages, at the same index.
        Spanned terms = (Spanned) register.binding.hintText.getText();
        String[] pages = {"terms-and-conditions", "kyc-aml", "privacypolicy", "riskdisclosurestatement"};
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(pages.length, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(register.binding.hintText);
            Intent web = shadowOf(register).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://portal.example/knowledge-base/" + pages[i] + "/", web.getStringExtra(WebActivity.EXTRA_URL));
        }
        // Tapping the agree text closes the register screen rather than opening anything.
        register.binding.agreeTermsText.performClick();
        assertTrue(register.isFinishing());
    }

    /**
     * Resets the password through the SMS code, then logs in with the new password on the login
     * screen left behind. This proves the server took the change.
     */
    @Test
    public void resetAForgottenPassword() throws Exception {
        server.addUser(853, "51000020", PASSWORD);
        server.setVerified("51000020", 1);
        LoginActivity login = openLogin();
        click(login.binding.ForgetPWD);
        ForgetPwdActivity forget = startNext(login);
        waitFor("the SMS areas", () -> forget.binding.phoneAreaCode.getTag() != null);
        pickArea(forget.binding.phoneAreaCode, "Macau+853");

        click(forget.binding.submitButton);
        // With no account typed, submitting shows the same tip as an empty SMS code field on the
        // other forms.
        assertEquals(forget.getString(R.string.register_tip1), dialogTexts().get(0));
        forget.binding.accountInput.setText("51000020");
        click(forget.binding.sendCodeButton);
        waitFor("the SMS code", () -> dialogTexts().contains("The verification code has been sent"));
        forget.binding.codeInput.setText(server.lastSmsCode("51000020"));
        forget.binding.passwordInput.setText("newpass456");
        forget.binding.passwordConfirmInput.setText("newpass456");
        click(forget.binding.submitButton);
        waitFor("the answer", () -> dialogTexts().contains("The password has been reset, please log in"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The reset screen closes after its success dialog is dismissed, which leaves the original
        // login screen on top.
        assertTrue(forget.isFinishing());

        // The login screen still shows its default area, so Macau is picked again to match the
        // account's area 853.
        pickArea(login.binding.phoneAreaCode, "Macau+853");
        login.binding.loginAccount.setText("51000020");
        login.binding.loginPassWord.setText("newpass456");
        login.binding.loginBtn.performClick();
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(startNext(login) instanceof MainActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** A verified user with Google bound logs in: the server asks for the code and the app opens its screen. */
    private static GoogleCertificationActivity openGoogleScreen(String phone) throws Exception {
        // Area 852 is the login screen's default, so this helper needs no pickArea.
        server.addUser(852, phone, PASSWORD);
        server.setVerified(phone, 1);
        server.bindGoogle(phone);
        LoginActivity login = openLogin();
        login.binding.loginAccount.setText(phone);
        login.binding.loginPassWord.setText(PASSWORD);
        login.binding.loginBtn.performClick();
        waitFor("the Google-code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return startNext(login);
    }

    /** From here on the app's requests wait (RxJava's io scheduler is replaced) until releaseRequests. */
    private static TestScheduler holdRequests() {
        // Every use of Schedulers.io() made after this gets the TestScheduler, whose actions only
        // run when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        return io;
    }

    /** Puts the io scheduler back and sends the requests that waited. */
    private static void releaseRequests(TestScheduler io) {
        // The real scheduler goes back in first, so any io work started while the held actions run
        // is not held again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        io.triggerActions();
    }

    /** A six-digit code other than the given one. */
    private static String otherCode(String code) {
        // Adds 500000 and wraps within six digits, so the result can never equal the input. For
        // example, "123456" gives "623456", "600000" gives "100000", and "500001" gives "000001"
        // because %06d keeps the leading zeros.
        return String.format("%06d", (Integer.parseInt(code) + 500000) % 1000000);
    }

    /**
     * Writes a real 8×8 JPEG into a temporary file, so the screen receives a readable image path.
     */
    private static File photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the area picker by its field and taps the row that shows the given text. */
    private static void pickArea(TextView field, String row) {
        field.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.RV);
        // The RecyclerView has to be measured and laid out before it creates any row views;
        // without this getChildCount is 0. The wanted row must fall within the first 2000 pixels
        // of height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            if (row.equals(item.getText().toString())) {
                item.performClick();
                idle();
                // A tap on a row must also close the picker dialog.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        // Fails the test when no laid-out row shows exactly this text.
        throw new AssertionError("no area row " + row);
    }

    private static android.content.SharedPreferences prefs() {
        // The preferences file where the app saves access_token and token_type, and which the HTTP
        // client reads on every request.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AccessSet", Context.MODE_PRIVATE);
    }
}
