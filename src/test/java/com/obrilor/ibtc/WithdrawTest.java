/*
 * Robolectric tests for the three withdrawal screens: crypto to an address, HKD to a bank account,
 * and XPT. Each test registers a user on the test server, credits a balance, signs in and binds
 * the authenticator, then opens a screen with that asset as the "currency" extra. The test fills
 * the form and submits through the bottom code dialog. It then checks the result dialog, the
 * record the server stored, and how the amount moved from available to locked. The helpers find
 * that bottom dialog, enter the SMS and authenticator codes, pick a currency from the list, and
 * build a camera frame that holds a QR code. Each test uses its own phone number, so the records
 * and balances it reads back belong to that user only.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.View.AssetsDetailsActivity;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.View.ScanCodeActivity;
import com.obrilor.ibtc.View.WithdrawalActivity;
import com.obrilor.ibtc.View.WithdrawalBankActivity;
import com.obrilor.ibtc.View.WithdrawalXPTActivity;
import com.obrilor.ibtc.beam.Assets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

/** Withdrawals: crypto to an address (with the QR scan), HKD to a bank account, XPT. */
public class WithdrawTest extends AppTest {

    /**
     * The address typed into the form, and also the text encoded into the scanned QR frame; the
     * stored record must carry it unchanged.
     */
    private static final String ADDRESS = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4";

    /**
     * A successful crypto withdrawal. The amount leaves the available balance and is locked rather
     * than paid out, and the result dialog's button opens the record's detail screen.
     */
    @Test
    public void cryptoWithdrawalLocksTheAmountAndLeadsToTheRecord() throws Exception {
        String phone = "54000001";
        WithdrawalActivity screen = start(withdrawIntent(WithdrawalActivity.class, assetOf(phone, "BTC", "0.5")));
        // The daily limit line is filled from a server response, so it is awaited rather than read
        // at once.
        waitFor("the day's limit", () -> text(screen, R.id.note0).equals("Used today: 0.00 / Daily limit: 100,000.00"));
        assertEquals("BTC", text(screen, R.id.currCurrency));
        assertTrue(text(screen, R.id.availableAmount).endsWith("0.50000000"));

        type(screen, R.id.address, ADDRESS);
        type(screen, R.id.withdrawalAmount, "0.1");
        // 0.1% of 0.1 is below the minimum fee 0.0005
        assertEquals("0.09950", text(screen, R.id.actualNum));
        screen.findViewById(R.id.submit).performClick();
        idle();

        View dialog = codeDialog(screen);
        TextView getSms = dialog.findViewById(R.id.getSms);
        // Asking for the SMS code disables the button while the countdown runs.
        getSms.performClick();
        assertFalse(getSms.isEnabled());
        // The pattern matches 50s to 59s, so the countdown has started from a value in the
        // fifties.
        waitFor("the countdown", () -> getSms.getText().toString().matches("5\\ds"));
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(dialog, R.id.sms, server.lastSmsCode(phone));
        type(dialog, R.id.authCode, server.currentGoogleCode(phone));
        dialog.findViewById(R.id.submit).performClick();
        Dialog result = waitForResultDialog();

        // The first record is taken as the withdrawal; the account's credit does not come first in
        // this list.
        Map<String, Object> record = server.records(phone).get(0);
        // Items 1 to 3 of the dialog's texts are the status, the order id and the link to the
        // records; the order id is built by orderOf.
        assertEquals(Arrays.asList("Your withdrawal is being reviewed", "ID:" + orderOf(record),
                "View withdrawal records"), dialogTexts(result).subList(1, 4));
        // A successful submit clears the address field.
        assertEquals("", text(screen, R.id.address));
        assertEquals("2", record.get("type"));
        assertEquals("0", record.get("status"));
        assertEquals(ADDRESS, record.get("address"));
        assertEquals("0.10000000", record.get("amount"));
        // 0.5 minus 0.1 leaves 0.4 available, and the 0.1 is locked. Both are compared as
        // BigDecimal with eight decimals, so the scale must match.
        assertEquals(new BigDecimal("0.40000000"), server.available(phone, "BTC"));
        assertEquals(new BigDecimal("0.10000000"), server.locked(phone, "BTC"));

        result.findViewById(R.id.goRecord).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssetsRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is told which record to open and its type, "2" for a withdrawal here.
        assertEquals(record.get("oid"), next.getStringExtra(AssetsRecordDetailActivity.OID_EXTRA));
        assertEquals("2", next.getStringExtra(AssetsRecordDetailActivity.TYPE_EXTRA));
    }

    /**
     * Local checks come before any request, and each checks only its own field. Server refusals
     * then appear in the code dialog's tip line without creating a record or moving the balance.
     */
    @Test
    public void cryptoChecksAndServerRefusals() throws Exception {
        String phone = "54000002";
        WithdrawalActivity screen = start(withdrawIntent(WithdrawalActivity.class, assetOf(phone, "BTC", "0.5")));
        // An empty form names the address first; once the address is filled, the amount is named
        // next.
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.tip_address), latestTip());
        type(screen, R.id.address, ADDRESS);
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.tip_num), latestTip());

        // more than the balance is cut to the balance; "all" fills the balance
        type(screen, R.id.withdrawalAmount, "2");
        assertEquals("0.5", text(screen, R.id.withdrawalAmount));
        type(screen, R.id.withdrawalAmount, "");
        screen.findViewById(R.id.allAmount).performClick();
        assertEquals("0.50000000", text(screen, R.id.withdrawalAmount));

        // The full 0.5 balance is submitted so that the server's limit check is what fails.
        screen.findViewById(R.id.submit).performClick();
        idle();
        // 0.5 BTC is worth more than the day's limit of 100,000 HKD: the server's reason shows in the dialog
        View dialog = submitWithWrongSms(screen, phone);
        TextView tip = dialog.findViewById(R.id.tip_result);
        waitFor("the refusal", () -> tip.getText().toString().equals("The amount exceeds today's withdrawal limit"));

        // The amount falls back within the limit, and a wrong authenticator code is now the
        // refusal. The SMS code is still the wrong one typed by submitWithWrongSms, but the
        // message the server returns is the authenticator one.
        type(screen, R.id.withdrawalAmount, "0.01");
        type(dialog, R.id.authCode, wrongCode(server.currentGoogleCode(phone)));
        dialog.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> tip.getText().toString().equals("Wrong Google verification code"));
        // No withdrawal record was created and nothing was locked.
        assertEquals(1, server.records(phone).size()); // the credit only
        assertEquals(new BigDecimal("0.50000000"), server.available(phone, "BTC"));
    }

    /**
     * Choosing a currency in the list changes the crypto form in place for ETH and XRP and
     * switches to the bank entry for HKD. XPT closes the screen and opens the XPT form instead.
     */
    @Test
    public void thePickerSwitchesTheCurrency() throws Exception {
        String phone = "54000003";
        WithdrawalActivity screen = start(withdrawIntent(WithdrawalActivity.class, assetOf(phone, "BTC", "0.5")));
        // a tap while the wallets are still loading shows nothing, as the screen means it to
        waitFor("the currency list", () -> {
            screen.findViewById(R.id.chooseCoin).performClick();
            idle();
            return hasBottomDialog(screen);
        });
        RecyclerView list = codeDialog(screen).findViewById(R.id.RVCurrencyList);
        // Five currencies are offered in the list.
        assertEquals(5, list.getAdapter().getItemCount());
        pick(list, "ETH");
        assertEquals("ETH", text(screen, R.id.currCurrency));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.otherRecharge).getVisibility());
        assertEquals("Minimum withdrawal: 0.01 ETH", text(screen, R.id.noteMin));
        // ETH has no tag field.
        assertEquals(View.GONE, screen.findViewById(R.id.tab).getVisibility());

        // a currency with destination tags shows the tag field
        screen.findViewById(R.id.chooseCoin).performClick();
        idle();
        pick(codeDialog(screen).findViewById(R.id.RVCurrencyList), "XRP");
        // XRP shows the tag field.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab).getVisibility());

        screen.findViewById(R.id.chooseCoin).performClick();
        idle();
        pick(codeDialog(screen).findViewById(R.id.RVCurrencyList), "HKD");
        // HKD hides the address form and shows the bank entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hkdWithdrawal).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.otherRecharge).getVisibility());

        screen.findViewById(R.id.chooseCoin).performClick();
        idle();
        pick(codeDialog(screen).findViewById(R.id.RVCurrencyList), "XPT");
        // XPT finishes this screen and starts WithdrawalXPTActivity.
        assertTrue(screen.isFinishing());
        assertTrue(startNext(screen) instanceof WithdrawalXPTActivity);
    }

    /**
     * The scan runs end to end. Without camera permission only a tip shows; with permission and a
     * back camera, the scanner opens for a result, reads a QR frame, and its result fills the
     * address field.
     */
    @Test
    public void theScannedAddressFillsTheAddressField() throws Exception {
        String phone = "54000004";
        WithdrawalActivity screen = start(withdrawIntent(WithdrawalActivity.class, assetOf(phone, "BTC", "0.5")));
        screen.findViewById(R.id.scan).performClick();
        idle();
        // No camera permission yet, so a tip is shown and no activity is started.
        assertEquals(screen.getString(R.string.tip_open_camera), latestTip());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A back-facing camera is registered at index 0, so the scanner has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        screen.findViewById(R.id.scan).performClick();
        idle();
        // The scan is started for a result; the same request intent is used below to deliver the
        // result back.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ScanCodeActivity scanner = start(request.intent);

        // the system makes the preview surface; the camera (640x480 here) then hands frames to the scanner
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.fl_my_container)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes a callback does not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // An NV21 buffer of 640 by 480 is 460800 bytes; all zeros holds no code, so the scanner
        // keeps running.
        scanner.onPreviewFrame(new byte[640 * 480 * 3 / 2], null); // a blank frame: nothing read
        idle();
        assertFalse(scanner.isFinishing());
        // A frame holding the address as a QR code makes the scanner finish with it.
        scanner.onPreviewFrame(qrFrame(ADDRESS, 640, 480), null);
        waitFor("the scan", scanner::isFinishing);

        // The scanner's result code and intent are handed back to the withdrawal screen as the
        // answer to its request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, text(screen, R.id.address));
    }

    /**
     * A bank withdrawal of the full HKD balance through the bank form reached from the withdrawal
     * screen. When the form is opened again, it offers only the part of the balance that is not
     * locked.
     */
    @Test
    public void bankWithdrawalOfHkd() throws Exception {
        String phone = "54000005";
        Assets asset = assetOf(phone, "HKD", "1000");
        WithdrawalActivity withdrawal = start(withdrawIntent(WithdrawalActivity.class, asset));
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.hkdWithdrawal).getVisibility());
        withdrawal.findViewById(R.id.goBank).performClick();
        WithdrawalBankActivity screen = startNext(withdrawal);
        waitFor("the day's limit", () -> screen.binding.note0.getText().toString()
                .equals("Used today: 0.00 / Daily limit: 100,000.00"));

        // "All" fills the balance with two decimals and computes the fee and the amount that
        // arrives.
        screen.binding.allAmount.performClick();
        idle();
        assertEquals("1000.00", screen.binding.withdrawalAmount.getText().toString());
        // 1000 times 0.1% is 1, which is below the minimum of 10, so the fee is 10 and 990
        // arrives.
        assertEquals("10.0", screen.binding.fee.getText().toString()); // 0.1% = 1, raised to the minimum fee
        assertEquals("990.0", screen.binding.arrivedAmount.getText().toString());
        screen.binding.bankName.setText("Bank of East Asia");
        screen.binding.bankCode.setText("BEASHKHH");
        screen.binding.bankNumber.setText("015-123-45678901");
        screen.binding.accountName.setText("CHAN TAI MAN");
        screen.binding.submit.performClick();
        idle();

        // The submit opened the code dialog, and submitWithCodes completes it with valid codes.
        Dialog result = submitWithCodes(codeDialog(screen), phone);

        Map<String, Object> record = server.records(phone).get(0);
        assertEquals("ID:" + orderOf(record), dialogTexts(result).get(2));
        // A successful submit clears the account number.
        assertEquals("", screen.binding.bankNumber.getText().toString());
        assertEquals("Bank transfer", record.get("pay_type"));
        assertEquals("015-123-45678901", record.get("card_number"));
        // The remark joins the bank name, the bank code in brackets, and the account name.
        assertEquals("Bank of East Asia (BEASHKHH) CHAN TAI MAN", record.get("remark"));
        assertEquals("1000.00", record.get("amount"));
        assertEquals(new BigDecimal("0.00"), server.available(phone, "HKD"));
        assertEquals(new BigDecimal("1000.00"), server.locked(phone, "HKD"));
        // The day's used total rises by the 1000.00 just submitted.
        waitFor("the new day's total", () -> screen.binding.note0.getText().toString().startsWith("Used today: 1,000.00"));

        // 1000.00 locked, 4000.00 free: the form opened again from the asset offers the free amount only
        server.credit(phone, "HKD", "4000");
        AssetsDetailsActivity details = start(new Intent(RuntimeEnvironment.getApplication(), AssetsDetailsActivity.class)
                .putExtra(AssetsDetailsActivity.EXTRA_ASSETS, asset));
        waitFor("the balance", () -> details.binding.balance.getText().toString().equals("4000.00"));
        // The withdraw button leads to the withdrawal screen, and the bank entry there leads to
        // the bank form.
        click(details.binding.withdrawLayout);
        WithdrawalActivity again = startNext(details);
        again.findViewById(R.id.goBank).performClick();
        WithdrawalBankActivity form = startNext(again);
        assertEquals("Available: 4000.00", form.binding.availableAmount.getText().toString());
        form.binding.allAmount.performClick();
        assertEquals("4000.00", form.binding.withdrawalAmount.getText().toString());
        // An amount above the available 4000 is cut back to it. The cut value shows as "4000.0",
        // unlike the "4000.00" from the all button.
        form.binding.withdrawalAmount.setText("4500");
        idle();
        assertEquals("4000.0", form.binding.withdrawalAmount.getText().toString());
    }

    /**
     * The bank form names the first empty field on each submit, in the order amount, bank name,
     * bank code, account number and account name. An amount over the balance is cut to the
     * balance, and the server refuses for the limit and then for the SMS code.
     */
    @Test
    public void bankChecksAndServerRefusals() throws Exception {
        String phone = "54000006";
        WithdrawalBankActivity screen = start(withdrawIntent(WithdrawalBankActivity.class, assetOf(phone, "HKD", "150000")));
        String[] tips = {screen.getString(R.string.tip_amount), screen.getString(R.string.tip_bank),
                screen.getString(R.string.tip_bank_code), screen.getString(R.string.tip_bank_number),
                screen.getString(R.string.tip_account_name)};
        TextView[] fields = {screen.binding.withdrawalAmount, screen.binding.bankName, screen.binding.bankCode,
                screen.binding.bankNumber, screen.binding.accountName};
        String[] values = {"120000", "Hang Seng Bank", "HASEHKHH", "024-123456-001", "CHAN TAI MAN"};
        // On each pass the submit names field i, which is still empty, and then field i is filled,
        // so the next submit moves on to field i+1.
        for (int i = 0; i < fields.length; i++) {
            screen.binding.submit.performClick();
            assertEquals(tips[i], latestTip());
            fields[i].setText(values[i]);
            idle();
        }
        // 200000 is more than the 150000 balance, so it is cut to "150000.0".
        screen.binding.withdrawalAmount.setText("200000");
        idle();
        assertEquals("150000.0", screen.binding.withdrawalAmount.getText().toString());
        // 120000 is within the balance but above the daily limit of 100,000.
        screen.binding.withdrawalAmount.setText("120000");
        screen.binding.submit.performClick();
        idle();

        View dialog = submitWithWrongSms(screen, phone);
        TextView tip = dialog.findViewById(R.id.tip_result);
        waitFor("the refusal", () -> tip.getText().toString().equals("The amount exceeds today's withdrawal limit"));

        // Within the limit now, and with a valid authenticator code, the wrong SMS code left by
        // submitWithWrongSms is what the server refuses.
        screen.binding.withdrawalAmount.setText("5000");
        type(dialog, R.id.authCode, server.currentGoogleCode(phone));
        dialog.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> tip.getText().toString().equals("Wrong or expired SMS verification code"));
        // Nothing was locked by either refusal.
        assertEquals(new BigDecimal("150000.00"), server.available(phone, "HKD"));
    }

    /**
     * An XPT withdrawal to an XPT account. The fee is raised to its minimum, and the amount is
     * locked and recorded with eight decimals.
     */
    @Test
    public void xptWithdrawal() throws Exception {
        String phone = "54000007";
        WithdrawalXPTActivity screen = start(withdrawIntent(WithdrawalXPTActivity.class, assetOf(phone, "XPT", "3")));
        waitFor("the day's limit", () -> screen.binding.note0.getText().toString()
                .equals("Used today: 0.00 / Daily limit: 100,000.00"));
        Locale before = Locale.getDefault();
        // The default locale writes decimals with a comma while the amount is set, yet the fee and
        // arrival fields must still read with a dot. The default is restored at once so it does
        // not carry into other tests.
        Locale.setDefault(Locale.GERMANY); // a phone that writes decimals with a comma
        screen.binding.withdrawalAmount.setText("2.5");
        Locale.setDefault(before);
        idle();
        // 2.5 times 0.1% is 0.0025, which is below the minimum of 0.01, so 2.49 arrives.
        assertEquals("0.01", screen.binding.feeField.getText().toString()); // 0.1% = 0.0025, raised to the minimum
        assertEquals("2.49", screen.binding.arrivedAmount.getText().toString());
        screen.binding.accountNameField.setText("XPT-7788-0001");
        screen.binding.submit.performClick();
        idle();

        Dialog result = submitWithCodes(codeDialog(screen), phone);

        Map<String, Object> record = server.records(phone).get(0);
        assertEquals("ID:" + orderOf(record), dialogTexts(result).get(2));
        assertEquals("XPT", record.get("pay_type"));
        assertEquals("XPT-7788-0001", record.get("card_number"));
        assertEquals("2.50000000", record.get("amount"));
        // 3 minus 2.5 leaves 0.5 available, and 2.5 is locked.
        assertEquals(new BigDecimal("0.50000000"), server.available(phone, "XPT"));
        assertEquals(new BigDecimal("2.50000000"), server.locked(phone, "XPT"));
    }

    /**
     * The XPT form asks for the amount and then the account, and cuts an amount over the balance
     * to the balance. A submit with a wrong SMS code is refused and the balance stays as it was.
     */
    @Test
    public void xptChecksAndServerRefusals() throws Exception {
        String phone = "54000008";
        WithdrawalXPTActivity screen = start(withdrawIntent(WithdrawalXPTActivity.class, assetOf(phone, "XPT", "3")));
        screen.binding.submit.performClick();
        assertEquals(screen.getString(R.string.tip_amount), latestTip());
        screen.binding.withdrawalAmount.setText("12.5");
        idle();
        // 12.5 is above the balance of 3, so it is cut to "3.0".
        assertEquals("3.0", screen.binding.withdrawalAmount.getText().toString());
        screen.binding.submit.performClick();
        assertEquals(screen.getString(R.string.tip_account), latestTip());
        screen.binding.accountNameField.setText("XPT-7788-0001");
        screen.binding.submit.performClick();
        idle();

        View dialog = submitWithWrongSms(screen, phone);
        TextView tip = dialog.findViewById(R.id.tip_result);
        waitFor("the refusal", () -> tip.getText().toString().equals("Wrong or expired SMS verification code"));
        // The refusal left the whole balance available.
        assertEquals(new BigDecimal("3.00000000"), server.available(phone, "XPT"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * A verified user with a balance signs in; Google is then bound (the server's setter, as the
     * binding screen leaves it: a bound user's login would need the Google code); returns the Assets
     * tab's row for the symbol. The row may have been read before the binding; the withdrawal
     * screens read none of the fields the binding changes.
     */
    private static Assets assetOf(String phone, String symbol, String balance) throws Exception {
        server.addUser(852, phone, "pass1234");
        server.setVerified(phone, 1);
        server.credit(phone, symbol, balance);
        Activity main = signIn(phone, "pass1234");
        server.bindGoogle(phone);
        return assetOf(main, symbol);
    }

    /** The intent AssetsDetailsActivity's withdraw button (or the withdrawal screen's bank row) builds. */
    private static Intent withdrawIntent(Class<? extends Activity> screen, Assets asset) {
        // The same extra key carries the asset for all three screen classes used in these tests.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("currency", asset);
    }

    private static void type(Activity a, int id, String text) {
        // The window's root view is searched, so any view id in the activity can be reached.
        type(a.getWindow().getDecorView(), id, text);
    }

    private static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
        // The screen gets to handle the change before the caller checks its effects.
        idle();
    }

    /** The view of the bottom dialog the screen shows (code dialog or currency list). */
    private static View codeDialog(FragmentActivity a) {
        // A missing dialog fails the test here with a clear message, instead of a null view
        // failing later.
        View dialog = bottomDialog(a);
        if (dialog == null) {
            throw new AssertionError("no bottom dialog");
        }
        return dialog;
    }

    private static boolean hasBottomDialog(FragmentActivity a) {
        return bottomDialog(a) != null;
    }

    private static View bottomDialog(FragmentActivity a) {
        // Only a visible BottomDialog counts, and the first one found is returned; null means none
        // is showing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomDialog && f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Submits the code dialog empty, then with a wrong SMS code (the screen names the code missing
     * each time), then with the current Google code as well; returns the dialog's view.
     */
    private static View submitWithWrongSms(FragmentActivity screen, String phone) {
        View dialog = codeDialog(screen);
        TextView tip = dialog.findViewById(R.id.tip_result);
        // An empty submit names the SMS code first. With the SMS code filled but wrong, the
        // authenticator code is named next, as the screen checks only that the fields are filled.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.hint_sms), tip.getText().toString());
        type(dialog, R.id.sms, "000000");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.hint_authentication), tip.getText().toString());
        type(dialog, R.id.authCode, server.currentGoogleCode(phone));
        // This submit reaches the server with a wrong SMS code; the caller waits for the refusal
        // in the tip line.
        dialog.findViewById(R.id.submit).performClick();
        return dialog;
    }

    /** Asks for the SMS code, types it and the current Google code, submits, and awaits the result. */
    private static Dialog submitWithCodes(View dialog, String phone) {
        dialog.findViewById(R.id.getSms).performClick();
        // The code exists on the server only after the getSms request is handled, so it is
        // awaited.
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(dialog, R.id.sms, server.lastSmsCode(phone));
        type(dialog, R.id.authCode, server.currentGoogleCode(phone));
        dialog.findViewById(R.id.submit).performClick();
        return waitForResultDialog();
    }

    private static void pick(RecyclerView list, String symbol) {
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null and the click has no view. The 2000 height
        // leaves room for several rows at once.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        @SuppressWarnings("unchecked")
        List<Assets> items = ((SingleTypeAdapter<Assets>) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (symbol.equals(items.get(i).getSymbol())) {
                // The row is matched by its position in the adapter's items, and its holder's view
                // is clicked as a user would.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + symbol + " in the list");
    }

    private static Dialog waitForResultDialog() {
        // Only a showing dialog that contains the goRecord button counts. This tells the result
        // dialog apart from tip dialogs shown earlier.
        waitFor("the result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.goRecord) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the tip dialog shown last. */
    private static String latestTip() {
        // Queued work is run first, so a tip posted by the last click is already the latest
        // dialog.
        idle();
        return String.join("", dialogTexts(ShadowDialog.getLatestDialog()));
    }

    private static String orderOf(Map<String, Object> record) {
        // "W", then the first ten characters of add_time, a yyyy-MM-dd date, with the dashes
        // removed. Then the oid padded to five digits, so oid 42 ends in "00042".
        return "W" + record.get("add_time").toString().substring(0, 10).replace("-", "")
                + String.format("%05d", Integer.parseInt(record.get("oid").toString()));
    }

    private static String wrongCode(String code) {
        // The code's last digit is raised by one, wrapping 9 to 0, so "123459" becomes "123450".
        // The result always differs from the valid code, and the code is expected to have six
        // digits.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** A camera frame (NV21: the luminance plane, then the colour plane) showing a QR code of the text. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The QR code is drawn at 360 by 360, which fits inside a 640 by 480 frame.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        byte[] frame = new byte[width * height * 3 / 2];
        // A luminance of 255 makes the frame white. The colour plane from width*height onwards is
        // set to 128, the neutral value, so the frame carries no colour.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // The code is centred: at 640 by 480 it starts 140 pixels from the left and 60 from the
        // top.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Dark modules are set to luminance 0 in the first plane, with rows width
                    // bytes apart.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
