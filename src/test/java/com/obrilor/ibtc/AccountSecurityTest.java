/*
 * Robolectric tests for the Me tab, the security center and the screens it opens: real-name
 * verification, level limits, password change, e-mail binding, Google authenticator binding and
 * unbinding, login history and the referral code. Each test signs a user in against the in-process
 * server, moves between screens by tapping visible views, and checks the result both in the UI and
 * in the server's state or the local user row from UserDbUtil. Server-side changes such as
 * setVerified, bindGoogle and reviewKyc only show once a screen comes back to the front and
 * refreshes the user, which returnTo and leaveAndReturn cause.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.View.AdvancedCertificationActivity;
import com.obrilor.ibtc.View.BusinessRecordActivity;
import com.obrilor.ibtc.View.CertificationNameActivity;
import com.obrilor.ibtc.View.ChangeGoogleActivity;
import com.obrilor.ibtc.View.GoogleCertificationActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.LoginHistoryActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.ModifyEmailActivity;
import com.obrilor.ibtc.View.ModifyPasswordActivity;
import com.obrilor.ibtc.View.RecommendCodeActivity;
import com.obrilor.ibtc.View.SafetyCenterActivity;
import com.obrilor.ibtc.View.SettingActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.View.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** The Me tab, the security center and the screens it opens. */
public class AccountSecurityTest extends AppTest {

    /**
     * The password signedIn uses for every account here; logsIn and the change tests compare
     * against it.
     */
    private static final String PASSWORD = "pass1234";

    @Test
    public void meTabShowsTheAccountAndOpensItsRows() throws Exception {
        String phone = "59000001";
        // The phone row shows the area and then masks all but the last four digits: 852 with
        // "59000001" becomes "(+852)****0001".
        MainActivity main = meTab(signedIn(phone, 1));
        waitFor("the user", () -> MineFragment.getInstance().viewModel.userInfo.getValue() != null);
        TextView state = main.findViewById(R.id.tipRealName);
        assertEquals("(+852)****0001", ((TextView) main.findViewById(R.id.phone)).getText().toString());
        // Level 1 is shown with the common_cert text; level 2 changes it to advanced_cert below.
        assertEquals(main.getString(R.string.common_cert), state.getText().toString());

        server.setVerified(phone, 2); // api/updateinfo brings the new level when the screen comes back
        leaveAndReturn(main);
        waitFor("the refreshed user", () -> main.getString(R.string.advanced_cert).equals(state.getText().toString()));

        assertEquals(SafetyCenterActivity.class.getName(), opened(main, R.id.safetyCenter));
        assertEquals(BusinessRecordActivity.class.getName(), opened(main, R.id.buyHistory));
        assertEquals(RecommendCodeActivity.class.getName(), opened(main, R.id.news));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.setting));
        // The phone row only leads to login when nobody is signed in.
        tap(main.findViewById(R.id.phone)); // logged in: the phone row does nothing
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * With no user, the phone row reads go_login, the level tip is gone, and every row that needs
     * an account opens the login screen instead.
     */
    @Test
    public void meTabWithoutUserSendsToLogin() throws Exception {
        MainActivity main = meTab(mainScreen());
        assertEquals(main.getString(R.string.go_login), ((TextView) main.findViewById(R.id.phone)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tipRealName).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.phone));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.safetyCenter));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.news));
    }

    @Test
    public void securityCenterShowsTheStateAndOpensItsEntries() throws Exception {
        String phone = "59000002";
        SafetyCenterActivity safety = safetyCenter(signedIn(phone, 1));
        assertEquals(safety.getString(R.string.common_cert), text(safety, R.id.realNameTip));
        // A new account has no e-mail, so the e-mail row shows not_linked.
        assertTrue(shownTexts(safety).contains(safety.getString(R.string.not_linked)));

        assertEquals(AdvancedCertificationActivity.class.getName(), opened(safety, R.id.realName));
        assertEquals(ModifyPasswordActivity.class.getName(), opened(safety, R.id.modifyPassword));
        assertEquals(ModifyEmailActivity.class.getName(), opened(safety, R.id.email));
        assertEquals(LoginHistoryActivity.class.getName(), opened(safety, R.id.loginHistory));
        tap(safety.findViewById(R.id.modifyFactor));
        // Without Google bound, the factor row opens ChangeGoogleActivity with type "1"; once it
        // is bound the type becomes "2".
        assertEquals("1", shadowOf(safety).getNextStartedActivity().getStringExtra(ChangeGoogleActivity.EXTRA_TYPE));

        // Google bound and the level raised on the server: the screen shows it when it comes back
        server.bindGoogle(phone);
        server.setVerified(phone, 2);
        returnTo(safety);
        assertEquals(safety.getString(R.string.advanced_cert), text(safety, R.id.realNameTip));
        tap(safety.findViewById(R.id.modifyFactor));
        assertEquals("2", shadowOf(safety).getNextStartedActivity().getStringExtra(ChangeGoogleActivity.EXTRA_TYPE));
        // At level 2 the real-name row has nothing left to open.
        tap(safety.findViewById(R.id.realName)); // advanced level: nothing further to open
        assertNull(shadowOf(safety).getNextStartedActivity());
    }

    @Test
    public void submitTheRealNameVerification() throws Exception {
        String phone = "59000003";
        server.addUser(852, phone, PASSWORD);
        // The user has no verification level, so the first screen after login is the real-name
        // form; skipping it opens the main screen.
        CertificationNameActivity first = (CertificationNameActivity) signIn(phone, PASSWORD);
        tap(first.findViewById(R.id.action_bar_right_btn)); // "skip"
        MainActivity main = startNext(first);
        SafetyCenterActivity safety = safetyCenter(main);
        // verified_1 is the tip for a user who has not yet submitted; the server's verifyStatus is
        // -1 at that point.
        assertEquals(safety.getString(R.string.verified_1), text(safety, R.id.realNameTip));
        tap(safety.findViewById(R.id.realName));
        CertificationNameActivity form = startNext(safety);

        form.binding.surnameInput.setText("Chan");
        form.binding.nameInput.setText("Tai Man");
        form.binding.sexFemale.setChecked(true);
        form.binding.cardInput.setText("A1234563");
        pickPhoto(form, form.binding.uploadView1);
        pickPhoto(form, form.binding.uploadView2);
        pickPhoto(form, form.binding.uploadView3);
        assertEquals(View.VISIBLE, form.binding.deleteButton1.getVisibility());
        tap(form.binding.submit);
        waitFor("the answer", () -> dialogTexts().contains("Submitted, please wait for the review"));
        // After the submission the server holds status 0, the review state, and the local user row
        // is set to 0 as well.
        assertEquals(0, server.verifyStatus(phone));
        assertEquals("Your documents have been received and are being reviewed.", server.messages(phone).get(0)[1]);

        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(0, UserDbUtil.queryUser().getIsverify());

        // waiting for the review: nothing to open; refused: the form opens again
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the pickers
        // The picker intents have just been cleared from the shared start queue; otherwise they
        // would still sit there and break the null check after the real-name tap.
        returnTo(safety);
        assertEquals(safety.getString(R.string.verified0), text(safety, R.id.realNameTip));
        tap(safety.findViewById(R.id.realName));
        assertNull(shadowOf(safety).getNextStartedActivity());
        // A refused review puts the user back to the not-submitted tip, and the row opens the form
        // again.
        server.reviewKyc(phone, false);
        returnTo(safety);
        assertEquals(safety.getString(R.string.verified_1), text(safety, R.id.realNameTip));
        assertEquals(CertificationNameActivity.class.getName(), opened(safety, R.id.realName));
    }

    @Test
    public void realNameChecksEachFieldAndPhoto() throws Exception {
        String phone = "59000004";
        server.addUser(852, phone, PASSWORD);
        CertificationNameActivity form = (CertificationNameActivity) signIn(phone, PASSWORD);
        // tips and fill line up by index. Each pass taps submit with only the earlier fields
        // filled, expects the tip for the first missing one, then fills it. Pass 0, for example,
        // has an empty form and expects hint_surname. The photos are filled in the order 1, 3, 2
        // because the form checks the third slot before the second.
        String[] tips = {form.getString(R.string.hint_surname), form.getString(R.string.hint_name),
                form.getString(R.string.tip_sex), form.getString(R.string.hint_card), form.getString(R.string.tip_card1),
                form.getString(R.string.tip_card3), form.getString(R.string.tip_card2)};
        Runnable[] fill = {
            () -> form.binding.surnameInput.setText("Chan"),
            () -> form.binding.nameInput.setText("Tai Man"),
            () -> form.binding.sexMan.setChecked(true),
            () -> form.binding.cardInput.setText("A1234563"),
            () -> pick(form, form.binding.uploadView1),
            () -> pick(form, form.binding.uploadView3),
            () -> pick(form, form.binding.uploadView2)};
        for (int i = 0; i < tips.length; i++) {
            tap(form.binding.submit);
            assertEquals(tips[i], dialogTexts().get(0));
            fill[i].run();
        }
        // a photo taken away counts as missing again
        tap(form.binding.deleteButton2);
        // Deleting photo 2 hides its delete button and brings back the tip for that slot.
        // verifyStatus -1 shows that nothing was ever sent.
        assertEquals(View.GONE, form.binding.deleteButton2.getVisibility());
        tap(form.binding.submit);
        assertEquals(tips[6], dialogTexts().get(0));
        assertEquals(-1, server.verifyStatus(phone));
    }

    @Test
    public void levelLimitsShowTheServersAmounts() throws Exception {
        SafetyCenterActivity safety = safetyCenter(signedIn("59000005", 1));
        tap(safety.findViewById(R.id.realName));
        AdvancedCertificationActivity limits = startNext(safety);
        // The limit fields stay empty until the server's amounts arrive. The asserts check that
        // the server's two amounts appear both as plain numbers and with the HKD suffix.
        waitFor("the limits", () -> limits.binding.getLevelAmount() != null);
        assertEquals("100000", limits.binding.hintText.getText().toString());
        assertEquals("1000000", limits.binding.statusText.getText().toString());
        assertEquals("100000 in HKD equivalent", limits.binding.levelText.getText().toString());
        assertEquals("1000000 in HKD equivalent", limits.binding.descriptionText.getText().toString());

        tap(limits.findViewById(R.id.goMore));
        Intent web = shadowOf(limits).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://exchange.example/knowledge-base/platformfees2021/", web.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void changeThePassword() throws Exception {
        String phone = "59000006";
        SafetyCenterActivity safety = safetyCenter(signedIn(phone, 1));
        tap(safety.findViewById(R.id.modifyPassword));
        ModifyPasswordActivity screen = startNext(safety);
        screen.binding.oldPass.setText(PASSWORD);
        screen.binding.newPass.setText("newpass99");
        screen.binding.newPass2.setText("newpass99");
        tap(screen.binding.submit);
        waitFor("the answer", () -> dialogTexts().contains("The password has been changed"));
        // The screen closes by itself after the success message; the two logins below show that
        // only the new password works on the server.
        waitFor("the screen to close", screen::isFinishing);

        assertFalse(logsIn(phone, PASSWORD));
        assertTrue(logsIn(phone, "newpass99"));
    }

    @Test
    public void passwordChecks() throws Exception {
        SafetyCenterActivity safety = safetyCenter(signedIn("59000007", 1));
        tap(safety.findViewById(R.id.modifyPassword));
        ModifyPasswordActivity screen = startNext(safety);
        // Each row holds the old password, the new one, the confirmation and the tip expected.
        // "short" (5 characters) and the 19-character password are both refused, while 8 and 9
        // characters pass. A too-short confirmation gets the length tip before the mismatch tip.
        String[][] cases = {
            {"", "newpass99", "newpass99", screen.getString(R.string.hint_old_pass)},
            {PASSWORD, "", "newpass99", screen.getString(R.string.hint_new_pass)},
            {PASSWORD, "short", "short", screen.getString(R.string.tip_pass_error)},
            {PASSWORD, "a234567890123456789", "a234567890123456789", screen.getString(R.string.tip_pass_error)},
            {PASSWORD, "newpass99", "", screen.getString(R.string.hint_confirm_pass)},
            {PASSWORD, "newpass99", "newp", screen.getString(R.string.tip_pass_error)},
            {PASSWORD, "newpass99", "newpass98", screen.getString(R.string.tip_two_pass_error)}};
        for (String[] c : cases) {
            screen.binding.oldPass.setText(c[0]);
            screen.binding.newPass.setText(c[1]);
            screen.binding.newPass2.setText(c[2]);
            tap(screen.binding.submit);
            idle();
            assertEquals(c[3], dialogTexts().get(0));
        }
        // a wrong old password: the server refuses, the screen stays and the password is kept
        screen.binding.oldPass.setText("wrongpass");
        // The new-password field still holds "newpass99" from the last case, so only the old
        // password and the confirmation need setting here.
        screen.binding.newPass2.setText("newpass99");
        // The server refuses the wrong old password: the screen stays open and the original
        // password still logs in.
        awaitRequest(() -> tap(screen.binding.submit));
        assertFalse(screen.isFinishing());
        assertTrue(logsIn("59000007", PASSWORD));
    }

    @Test
    public void bindAnEmailAddress() throws Exception {
        String phone = "59000008";
        String email = "59000008@mail.example";
        SafetyCenterActivity safety = safetyCenter(signedIn(phone, 1));
        tap(safety.findViewById(R.id.email));
        ModifyEmailActivity screen = startNext(safety);

        // A missing address is checked for both the code button and the submit button, and neither
        // sends a request.
        tap(screen.binding.getCode);
        assertEquals(screen.getString(R.string.hint_email_name), dialogTexts().get(0));
        tap(screen.binding.submit);
        assertEquals(screen.getString(R.string.hint_email_name), dialogTexts().get(0));

        screen.binding.email.setText(email);
        tap(screen.binding.getCode);
        waitFor("the e-mail code", () -> dialogTexts().contains("The verification code has been sent to your e-mail"));
        assertNotNull(server.lastEmailCode(email));
        assertFalse(screen.binding.getCode.isEnabled());
        // The button text is the seconds left followed by second_symbol. A value strictly between
        // 45 and 60 shows the countdown has started from 60 and ticked at least once while the
        // request was awaited.
        String left = screen.binding.getCode.getText().toString(); // the 60 s countdown has begun
        assertTrue(left.endsWith(screen.getString(R.string.second_symbol)));
        int seconds = Integer.parseInt(left.substring(0, left.length() - screen.getString(R.string.second_symbol).length()));
        assertTrue(seconds < 60 && seconds > 45);
        tap(screen.binding.submit);
        assertEquals(screen.getString(R.string.hint_email_code), dialogTexts().get(0));

        screen.binding.emailCode.setText(server.lastEmailCode(email));
        tap(screen.binding.submit);
        waitFor("the binding", () -> dialogTexts().contains("The e-mail address has been bound"));
        // The address is checked on the server and in the local user row; the security center then
        // shows linked once it refreshes.
        assertEquals(email, server.email(phone));
        assertEquals(email, UserDbUtil.queryUser().getEmail());
        waitFor("the screen to close", screen::isFinishing);
        returnTo(safety);
        assertTrue(shownTexts(safety).contains(safety.getString(R.string.linked)));
    }

    @Test
    public void bindGoogleAuthenticator() throws Exception {
        String phone = "59000009";
        SafetyCenterActivity safety = safetyCenter(signedIn(phone, 1));
        tap(safety.findViewById(R.id.modifyFactor));
        ChangeGoogleActivity screen = startNext(safety);
        // Opening the screen asks the server for a new pending secret, which is shown as text and
        // as a QR image. Step 1 is still the SMS code, so the QR code is not yet visible.
        waitFor("the key", () -> screen.binding.hintText1.getText().length() > 0);
        String secret = server.pendingGoogleSecret(phone);
        assertEquals(secret, screen.binding.hintText1.getText().toString());
        assertNotNull(screen.binding.qrImage.getDrawable());
        assertEquals(screen.getString(R.string.sms_code), screen.binding.labelSix.getText().toString());
        assertFalse(screen.binding.qrImage.isShown()); // step 1: the SMS code

        tap(screen.binding.confirmButton); // no SMS code
        assertEquals(screen.getString(R.string.hint_sms_code), dialogTexts().get(0));
        tap(screen.binding.nextButton);
        waitFor("the SMS code", () -> dialogTexts().contains(screen.getString(R.string.sms_success)));
        assertFalse(screen.binding.nextButton.isEnabled());
        screen.binding.codeInput.setText(server.lastSmsCode(phone));
        tap(screen.binding.confirmButton);
        waitFor("step 2", () -> screen.binding.qrImage.isShown());
        assertFalse(screen.binding.codeInput.isShown());

        // cancelButton opens the authenticator app. Without its package installed, the screen only
        // shows googleTip; once the package is installed, the same tap starts an otpauth view
        // intent that carries the secret.
        tap(screen.binding.cancelButton); // "open Google Authenticator": not installed
        assertEquals(screen.getString(R.string.googleTip), dialogTexts().get(0));
        PackageInfo authenticator = new PackageInfo();
        authenticator.packageName = "com.google.android.apps.authenticator2";
        shadowOf(screen.getPackageManager()).installPackage(authenticator);
        tap(screen.binding.cancelButton);
        Intent otp = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, otp.getAction());
        assertTrue(otp.getDataString().startsWith("otpauth://totp/") && otp.getDataString().contains("secret=" + secret));

        // submitButton copies the secret to the clipboard and copyButton pastes it into
        // accountInput; the asserts pin that behaviour to these names.
        tap(screen.binding.submitButton); // copy the key, then paste it back
        assertEquals(secret, clipboard());
        tap(screen.binding.copyButton);
        assertEquals(secret, screen.binding.accountInput.getText().toString());
        // A current code for the secret, sent with resendButton, binds it: the server stores the
        // secret and the local user gets google_token "1".
        screen.binding.accountInput.setText(server.googleCode(secret));
        tap(screen.binding.resendButton);
        waitFor("the binding", () -> dialogTexts().contains("Google authenticator bound"));
        assertEquals(secret, server.googleSecret(phone));
        assertEquals("1", UserDbUtil.queryUser().getGoogle_token());
        waitFor("the screen to close", screen::isFinishing);

        // later logins ask for the Google code
        LoginActivity login = loginScreen(phone, PASSWORD);
        // After binding, a password login must open the Google-code screen instead of the main
        // screen.
        waitFor("the Google-code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(GoogleCertificationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindGoogleAuthenticatorThenBindANewKey() throws Exception {
        String phone = "59000010";
        MainActivity main = signedIn(phone, 1);
        // bindGoogle returns the secret it binds; its current code is what the unbind step below
        // needs.
        String old = server.bindGoogle(phone);
        SafetyCenterActivity safety = safetyCenter(main);
        tap(safety.findViewById(R.id.modifyFactor));
        ChangeGoogleActivity screen = startNext(safety);
        // With Google already bound, step 1 asks for the old Google code instead of an SMS code,
        // so the SMS send button is gone.
        assertEquals(screen.getString(R.string.ga_code), screen.binding.labelSix.getText().toString());
        assertEquals(View.GONE, screen.binding.nextButton.getVisibility());

        tap(screen.binding.confirmButton);
        assertEquals(screen.getString(R.string.hint_ga_code), dialogTexts().get(0));
        screen.binding.codeInput.setText(server.googleCode(old));
        tap(screen.binding.confirmButton);
        waitFor("step 2", () -> screen.binding.qrImage.isShown());
        // A correct old code unbinds at once: the server holds no secret and the local
        // google_token is "0", before a new secret is bound.
        assertNull(server.googleSecret(phone));
        assertEquals("0", UserDbUtil.queryUser().getGoogle_token());

        String secret = server.pendingGoogleSecret(phone);
        assertEquals(secret, screen.binding.hintText1.getText().toString());
        screen.binding.accountInput.setText(server.googleCode(secret));
        tap(screen.binding.resendButton);
        waitFor("the binding", () -> dialogTexts().contains("Google authenticator bound"));
        assertEquals(secret, server.googleSecret(phone));
        assertEquals("1", UserDbUtil.queryUser().getGoogle_token());
    }

    @Test
    public void loginHistoryListsTheLogins() throws Exception {
        String phone = "59000011";
        MainActivity main = signedIn(phone, 1);
        // The second login adds a second record, so the history list must reach exactly 2 rows;
        // each row shows the loopback address and the phone login label.
        logsIn(phone, PASSWORD); // a second login
        SafetyCenterActivity safety = safetyCenter(main);
        tap(safety.findViewById(R.id.loginHistory));
        LoginHistoryActivity screen = startNext(safety);
        RecyclerView list = screen.findViewById(R.id.RV);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 2);
        List<String> texts = shownTexts(screen);
        assertTrue(texts.contains(InetAddress.getLoopbackAddress().getHostAddress()));
        assertTrue(texts.contains(screen.getString(R.string.login_phone)));
    }

    @Test
    public void referralCodeCopyShareAndCampaign() throws Exception {
        MainActivity main = meTab(signedIn("59000012", 1));
        tap(main.findViewById(R.id.news));
        RecommendCodeActivity screen = startNext(main);
        waitFor("the campaign", () -> screen.binding.activityTip.getText().length() > 0);
        assertEquals("Invite friends to trade", screen.binding.activityTip.getText().toString());
        String code = screen.binding.code.getText().toString(); // the server's code: see the share title below
        // The referral code comes from the server and must be 6 characters; the share title below
        // is built from it.
        assertEquals(6, code.length());

        tap(screen.binding.code);
        assertEquals(code, clipboard());
        assertEquals(screen.getString(R.string.copy_success), dialogTexts().get(0));

        // Registers an app that answers plain-text ACTION_SEND, so the share button finds a target
        // and starts a chooser.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "example.chat";
        app.activityInfo.name = "example.chat.Share";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, app);
        tap(screen.binding.sendInvitation);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title carries the code, and the shared text is the fixed tip_recommend
        // string.
        assertEquals("Sign up with my referral code " + code, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.tip_recommend), shared.getStringExtra(Intent.EXTRA_TEXT));

        tap(screen.binding.tipActivity);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://exchange.example/knowledge-base/", web.getStringExtra(WebActivity.EXTRA_URL));
    }

    // ------------------------------------------------------------------ helpers

    /** A verified user signed in, on the main screen once it has refreshed the user (api/updateinfo). */
    private static MainActivity signedIn(String phone, int level) throws Exception {
        // Waits until the main screen has received the refreshed user, so tests start from the
        // server's current state.
        MainActivity main = signInVerified(phone, PASSWORD, level);
        waitFor("the user", () -> main.viewModel.userMessage.getValue() != null);
        return main;
    }

    private static MainActivity meTab(MainActivity main) {
        // Switches to the Me tab, where the phone, level and security-center rows are.
        showTab(main, R.id.tab_set);
        return main;
    }

    /** The Me tab's security-center row, and the screen once it has refreshed the user. */
    private static SafetyCenterActivity safetyCenter(MainActivity main) throws Exception {
        // The security center counts as ready only once its own user refresh has answered; its
        // level tip and rows depend on that.
        tap(meTab(main).findViewById(R.id.safetyCenter));
        SafetyCenterActivity safety = startNext(main);
        waitFor("the user", () -> safety.viewModel.loginResult.getValue() != null);
        return safety;
    }

    /** Back on the security center, once it has refreshed the user from the server. */
    private static void returnTo(SafetyCenterActivity safety) {
        // Sends the screen to the background and back, then waits for the refresh that this
        // triggers, so server-side changes made meanwhile are shown.
        leaveAndReturn(safety);
        waitFor("the user", () -> safety.viewModel.loginResult.getValue() != null);
    }

    /** Taps a row and returns the class of the activity it asked for. */
    private static String opened(Activity screen, int row) {
        tap(screen.findViewById(row));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // If the screen itself started nothing, the application's start queue is checked. When
        // neither has an intent, getComponent throws.
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    /** A tap on a view the user can see. */
    private static void tap(View view) {
        // The tap fails when the view is not shown and names the view by its resource entry; a
        // view without an id uses android.R.id.empty, because getResourceEntryName needs a real
        // id.
        assertTrue("not shown: " + view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId()), view.isShown());
        view.performClick();
    }

    /** The login screen, opened on its own, once the login with these credentials was answered. */
    private static LoginActivity loginScreen(String phone, String password) throws Exception {
        // Opens a fresh login screen and waits for its area list first, because a click made
        // before the areas arrive does not log in.
        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        waitFor("the SMS areas", () -> login.binding.phoneAreaCode.getTag() != null);
        login.binding.loginAccount.setText(phone);
        login.binding.loginPassWord.setText(password);
        awaitRequest(() -> tap(login.binding.loginBtn));
        return login;
    }

    /** Whether the login screen gets in with these credentials. */
    private static boolean logsIn(String phone, String password) throws Exception {
        // Any started activity counts as getting in, whether it is the main screen, the real-name
        // form or the Google-code screen; a refused login starts none.
        return shadowOf(loginScreen(phone, password)).peekNextStartedActivity() != null;
    }

    /** Taps an upload slot and hands the picker's result back with a new photo; returns its path. */
    private static String pickPhoto(Activity screen, View slot) {
        // The slot starts the image picker for a result. A new 8×8 JPEG path is handed back in the
        // picker's selected-media extra, the way a real pick returns it.
        tap(slot);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        try {
            File file = File.createTempFile("kyc", ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, paths));
        idle();
        return paths.get(0);
    }

    /**
     * Same as pickPhoto without the returned path, for use inside those lambdas.
     */
    private static void pick(Activity screen, View slot) {
        pickPhoto(screen, slot);
    }
}
