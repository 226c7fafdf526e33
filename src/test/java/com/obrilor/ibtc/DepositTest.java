/*
 * Drives the deposit screens in Robolectric against the test server that AppTest provides, and
 * checks what each screen shows and what the server records. Each test signs in under its own
 * phone number and opens RechargeActivity with the asset as its "currency" extra. It then taps
 * through to the FPS, bank, XPT or cash screen. Receipts come back through a faked BoxingActivity
 * result, and the test waits for the result dialog before reading server.records for that phone.
 * The helpers poll with waitFor and idle the main looper, because screen data, dialogs and notices
 * arrive asynchronously.
 */
package com.obrilor.ibtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.View.RechargeActivity;
import com.obrilor.ibtc.View.RechargeBankActivity;
import com.obrilor.ibtc.View.RechargeXPTActivity;
import com.obrilor.ibtc.View.RechargeZSKActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.beam.Assets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Deposits, each opened the way an asset's deposit button opens RechargeActivity: crypto
 * to the shown address, HKD by FPS or bank transfer with a receipt, XPT with a proof, cash through
 * the contact page; and the forms' checks. Phone numbers 53xxxxxx.
 */
public class DepositTest extends AppTest {

    /** Signs in a verified user and returns the asset row the Assets tab shows for the symbol. */
    private Assets assetOf(String phone, String symbol) throws Exception {
        // Every account in this class uses the same password; the overload that takes the sign-in
        // result finds the row for the symbol.
        return assetOf(signInVerified(phone, "pass1234", 1), symbol);
    }

    /** The intent AssetsDetailsActivity's deposit button builds for the asset. */
    private RechargeActivity openDeposit(Assets asset) throws Exception {
        // The activity is targeted directly rather than reached through the asset detail screen,
        // so the asset object is the only input the deposit screen gets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        intent.putExtra("currency", asset);
        return start(intent);
    }

    /** What the QR code image encodes. */
    private static String qrText(ImageView view) throws Exception {
        // The cast expects the screen to have set a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels with a stride of one bitmap width per row, which is the flat
        // row-major layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // HybridBinarizer thresholds the luminance into black and white; QRCodeReader throws
        // NotFoundException when no QR code can be found, which fails the test.
        return new QRCodeReader().decode(image).getText();
    }

    /**
     * Returns the first BottomDialog fragment that is currently added, or null when no chooser is
     * open.
     */
    private static BottomDialog chooser(RechargeActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomDialog && f.isAdded()) {
                return (BottomDialog) f;
            }
        }
        return null;
    }

    /**
     * Opens the coin chooser and taps the row of the symbol; before the coin list has arrived a
     * tap only loads it, so the user taps again.
     */
    private static void choose(RechargeActivity screen, String symbol) {
        // The click sits inside the retried condition, so every retry taps again until a chooser
        // fragment appears.
        waitFor("the coin chooser", () -> {
            screen.binding.chooseCoin.performClick();
            idle();
            return chooser(screen) != null;
        });
        BottomDialog chooser = chooser(screen);
        RecyclerView list = chooser.getView().findViewById(R.id.RVCurrencyList);
        // RecyclerView only creates holders for laid-out positions, so each position is scrolled
        // to and a fixed 480x800 pass is forced before its holder is looked up; without this the
        // lookup returns null for off-screen rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            BindingViewHolder holder = (BindingViewHolder) list.findViewHolderForAdapterPosition(i);
            // Data-bound texts are filled in lazily, so the pending bindings run before the row's
            // texts are read.
            holder.getBinding().executePendingBindings();
            View row = holder.itemView;
            if (textsOf(row).contains(symbol)) {
                // Only the first matching row is tapped, and the method returns at once so later
                // rows are not touched.
                row.performClick();
                idle();
                return;
            }
        }
        // Reached when no row carries the symbol, for example when the server left that coin out
        // of the list.
        throw new AssertionError("no row " + symbol);
    }

    /** A small picture in the app's cache, as the picker would hand one back. */
    private static String photo() throws Exception {
        // nanoTime keeps the names distinct, so a second pick in the same test writes a new file
        // instead of overwriting the receipt already compared.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid 40x30 image is enough for an upload; PNG is lossless, so the quality argument of
        // 100 has no effect.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the upload slot and hands a picture back from the picker the screen started; returns its path. */
    private static String pickPhoto(Activity screen, View uploadView) throws Exception {
        uploadView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Fails unless the upload tap started the picker for a result.
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo());
        // Delivers the result to the screen's onActivityResult as the picker would, with the
        // selected paths under Boxing.EXTRA_SELECTED_MEDIA.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, paths));
        idle();
        // The path is returned so callers can compare the uploaded bytes with the file.
        return paths.get(0);
    }

    /** The result dialog a deposit screen shows once the server took the deposit. */
    private static Dialog resultDialog(Activity screen) {
        // Both checks are needed: the loading dialog is also a latest dialog but lacks goRecord,
        // and a result dialog can already be dismissed.
        waitFor("the result", () -> ShadowDialog.getLatestDialog().findViewById(R.id.goRecord) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Whether the notice bar at the top of the screen shows the text right after the tap; then
     * lets its banner slide in and out (2.5 s), so that no animation outlives the step.
     */
    private static boolean noticeShows(String text) {
        boolean shown = false;
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Looks at every window the shadow window manager holds; the |= means a match in any one
        // of them counts.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View msg = v.findViewById(R.id.tv_msg);
            shown |= msg instanceof TextView && text.equals(((TextView) msg).getText().toString());
        }
        // Idling 3 s covers the 2.5 s banner, so its animation finishes before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shown;
    }

    /** Waits until the screen's tip dialog shows the text. */
    private static void tipShows(String text) {
        waitFor("the tip " + text, () -> dialogTexts().contains(text));
    }

    /** Types the text key by key, as the keyboard does (input filters see each key). */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Appending each character on its own runs the field's input filters per key, unlike
            // setText, which hands the whole string over at once.
            field.getText().append(c);
        }
        idle();
    }

    /**
     * Depth-first search in child order; returns the view itself when it already matches, else the
     * first match found, else null.
     */
    private static View findByClass(View view, Class<?> cls) {
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByClass(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike findByClass this does not stop at the first hit: the return leaves only the current
     * call, so every TextView in the tree with exactly that text is clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void cryptoDepositShowsAddressTagAndQrCode() throws Exception {
        Assets btc = assetOf("53000001", "BTC");
        RechargeActivity screen = openDeposit(btc);
        // The BTC asset opens the crypto panel with its address, a QR code of the same address and
        // a minimum-deposit note.
        assertEquals("BTC", screen.binding.currCurrency.getText().toString());
        String address = screen.binding.address.getText().toString();
        assertEquals(btc.getAddress(), address);
        assertEquals(address, qrText(screen.binding.qrCode));
        assertTrue(screen.binding.noteMin.getText().toString().contains("0.0001 BTC"));
        // BTC needs no tag, so the tag row stays hidden until XRP is chosen.
        assertEquals(View.GONE, screen.binding.tab.getVisibility());
        screen.binding.copyAddress.performClick();
        assertEquals(address, clipboard());

        // Switching to XRP first shows a prompt, and the currency only changes after it is
        // confirmed.
        choose(screen, "XRP");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(dialogTexts(prompt).contains(screen.getString(R.string.xrp_prompt_text)));
        prompt.findViewById(R.id.confirm).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("XRP", screen.binding.currCurrency.getText().toString());
        assertTrue(screen.binding.address.getText().toString().startsWith("r"));
        assertEquals(View.VISIBLE, screen.binding.tab.getVisibility());
        // The XRP tag shown is the user's server-side id as a decimal string.
        String tag = String.valueOf(server.userId("53000001"));
        assertEquals(tag, screen.binding.label.getText().toString());
        screen.binding.copyTab.performClick();
        assertEquals(tag, clipboard());

        // Choosing HKD replaces the crypto panel with the HKD one.
        choose(screen, "HKD");
        assertEquals(View.VISIBLE, screen.binding.hkdRecharge.getVisibility());
        assertEquals(View.GONE, screen.binding.otherRecharge.getVisibility());
    }

    @Test
    public void fpsDepositSendsTheReceiptAndLeadsToTheRecord() throws Exception {
        String phone = "53000011";
        RechargeActivity deposit = openDeposit(assetOf(phone, "HKD"));
        deposit.binding.goZSK.performClick();
        RechargeZSKActivity fps = startNext(deposit);
        // The FPS account and the daily limit load separately, so the test waits for both.
        waitFor("the FPS account and limit", () -> fps.binding.fps.getText().length() > 0
                && fps.binding.haveAmount.getText().length() > 0);
        assertEquals("88812345", fps.binding.fps.getText().toString());
        // The reference the user copies is "F" followed by their user id.
        assertEquals("F" + server.userId(phone), fps.binding.info.getText().toString());
        assertEquals(fps.getString(R.string.daily_deposit_limit, "100,000.00"), fps.binding.haveAmount.getText().toString());
        fps.binding.copyInfo.performClick();
        assertEquals("F" + server.userId(phone), clipboard());

        // setText with "1,500.50" leaves "1500.50" in the field, and the server stores exactly
        // that string.
        fps.binding.rechargeAmount.setText("1,500.50");
        assertEquals("1500.50", fps.binding.rechargeAmount.getText().toString());
        String receipt = pickPhoto(fps, fps.binding.uploadView);
        assertEquals(View.VISIBLE, fps.binding.delete.getVisibility());
        fps.binding.submit.performClick();
        Dialog result = resultDialog(fps);
        Map<String, Object> record = server.records(phone).get(0);
        assertEquals("1500.50", record.get("amount"));
        assertEquals("FPS", record.get("pay_type"));
        assertEquals("0", record.get("status"));
        String voucher = (String) record.get("voucher_img");
        // The voucher URL's last path segment names the stored upload, whose bytes must equal the
        // picked file.
        assertArrayEquals(Files.readAllBytes(new File(receipt).toPath()),
                server.file(voucher.substring(voucher.lastIndexOf('/') + 1)));
        assertTrue(dialogTexts(result).contains(fps.getString(R.string.tip_recharge_success)));
        String shownId = ((TextView) result.findViewById(R.id.tipId)).getText().toString();
        // The shown id is "ID:D" followed by the order id padded to five digits, so an oid of "42"
        // must end in "00042".
        assertTrue(shownId, shownId.startsWith("ID:D") && shownId.endsWith(String.format("%05d",
                Integer.parseInt((String) record.get("oid")))));
        // A successful submit clears the amount for the next deposit.
        assertEquals("", fps.binding.rechargeAmount.getText().toString());

        result.findViewById(R.id.goRecord).performClick();
        Intent next = shadowOf(fps).getNextStartedActivity();
        assertEquals(AssetsRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // goRecord opens the record detail for the new order id.
        assertEquals(record.get("oid"), next.getStringExtra(AssetsRecordDetailActivity.OID_EXTRA));

        // The screen caps at the limit it loaded; the server refuses more than is left today,
        // and the form keeps what was typed.
        type(fps.binding.rechargeAmount, "99000");
        // With 1,500.50 already deposited against the 100,000.00 limit, 98,499.50 is left today,
        // so 99000 passes the screen's cap but the server refuses it.
        pickPhoto(fps, fps.binding.uploadView);
        fps.binding.submit.performClick();
        // The latest dialog right after the tap is the loading dialog; once it closes, the earlier
        // result dialog must still be closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor("the refusal", () -> !loading.isShowing());
        assertFalse(result.isShowing());
        assertEquals("99000", fps.binding.rechargeAmount.getText().toString());
        // The refused deposit adds no record.
        assertEquals(1, server.records(phone).size());
    }

    @Test
    public void bankDepositSendsTheChosenBankAndReceipt() throws Exception {
        String phone = "53000021";
        RechargeActivity deposit = openDeposit(assetOf(phone, "HKD"));
        deposit.binding.goBank.performClick();
        RechargeBankActivity bank = startNext(deposit);
        waitFor("the banks and limit", () -> bank.binding.bankAccount.getText().length() > 0
                && bank.binding.haveAmount.getText().length() > 0);
        // The screen starts on the first bank the server lists.
        assertEquals("Hang Seng Bank", bank.binding.bankName.getText().toString());

        bank.binding.selectBank.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView banks = (ListView) findByClass(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(2, banks.getAdapter().getCount());
        // Row 1 is the second of the two banks; the choice only takes effect after the picker's OK
        // button is clicked.
        banks.performItemClick(null, 1, 1);
        clickText(picker.getWindow().getDecorView(), bank.getString(android.R.string.ok));
        assertEquals("004-567890-001", bank.binding.bankAccount.getText().toString());
        assertEquals("HSBCHKHHHKH", bank.binding.bankCode.getText().toString());
        // The bank reference is "B" followed by the user id, just as FPS uses "F".
        assertEquals("B" + server.userId(phone), bank.binding.bankReference.getText().toString());
        bank.binding.copyBank.performClick();
        assertEquals("004-567890-001", clipboard());

        bank.binding.rechargeAmount.setText("2000");
        pickPhoto(bank, bank.binding.uploadView);
        bank.binding.submit.performClick();
        Dialog result = resultDialog(bank);
        Map<String, Object> record = server.records(phone).get(0);
        // An amount typed as "2000" reaches the server as "2000.00".
        assertEquals("2000.00", record.get("amount"));
        assertEquals("Bank transfer", record.get("pay_type"));
        // The record carries the account of the bank chosen in the picker, not the one the screen
        // started on.
        assertEquals("004-567890-001", record.get("card_number"));
        assertTrue(dialogTexts(result).contains(bank.getString(R.string.tip_recharge_success)));
    }

    @Test
    public void xptDepositSendsTheProof() throws Exception {
        String phone = "53000031";
        RechargeActivity deposit = openDeposit(assetOf(phone, "BTC"));
        // Choosing XPT on the deposit screen finishes it and opens the XPT screen, even though the
        // asset was BTC.
        choose(deposit, "XPT");
        assertTrue(deposit.isFinishing());
        RechargeXPTActivity xpt = startNext(deposit);
        waitFor("the XPT account", () -> xpt.binding.firstText.getText().length() > 0);
        assertEquals("XPT-EXCHANGE-0001", xpt.binding.firstText.getText().toString());
        assertEquals("X" + server.userId(phone), xpt.binding.secondText.getText().toString());
        xpt.binding.firstButton.performClick();
        assertEquals("XPT-EXCHANGE-0001", clipboard());
        xpt.binding.secondButton.performClick();
        assertEquals("X" + server.userId(phone), clipboard());

        // Typed key by key, the ninth decimal is refused, leaving eight decimals.
        type(xpt.binding.amountInput, "0.123456789");
        assertEquals("0.12345678", xpt.binding.amountInput.getText().toString());
        pickPhoto(xpt, xpt.binding.uploadView);
        xpt.binding.actionButton.performClick();
        resultDialog(xpt);
        Map<String, Object> record = server.records(phone).get(0);
        assertEquals("0.12345678", record.get("amount"));
        assertEquals("XPT", record.get("pay_type"));
        // The record's symbol is XPT, not the BTC asset the deposit screen was opened with.
        assertEquals("XPT", record.get("symbol"));
    }

    @Test
    public void cashDepositOpensTheContactPage() throws Exception {
        RechargeActivity deposit = openDeposit(assetOf("53000041", "HKD"));
        deposit.binding.goCash.performClick();
        // The page is read from the application's shadow, and start then launches it to check its
        // content.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).startsWith("https://exchange.example/knowledge-base/"));
        Activity page = start(web);
        assertTrue(shownTexts(page).contains(page.getString(R.string.cash)));
    }

    @Test
    public void depositFormsRefuseWithoutAmountOrReceiptAndCapTheAmount() throws Exception {
        String phone = "53000051";
        Assets hkd = assetOf(phone, "HKD");
        RechargeActivity deposit = openDeposit(hkd);
        deposit.binding.goZSK.performClick();
        RechargeZSKActivity fps = startNext(deposit);
        waitFor("the FPS limit", () -> fps.binding.haveAmount.getText().length() > 0);
        // An empty amount is checked before the receipt, so this tip comes first.
        fps.binding.submit.performClick();
        tipShows(fps.getString(R.string.tip_enter_the_amount));
        type(fps.binding.rechargeAmount, "250000");
        // Typing 250000 one key at a time pushes the value past the 100,000 limit, and the field
        // is replaced by the limit written as a double.
        assertEquals("100000.0", fps.binding.rechargeAmount.getText().toString());
        fps.binding.submit.performClick();
        tipShows(fps.getString(R.string.tip_upload_payment_certificate));
        pickPhoto(fps, fps.binding.uploadView);
        // Deleting the picked receipt brings the form back to having no receipt.
        fps.binding.delete.performClick();
        fps.binding.submit.performClick();
        tipShows(fps.getString(R.string.tip_upload_payment_certificate));

        // The deposit screen is still open, so its bank button can be tapped again after the FPS
        // screen.
        deposit.binding.goBank.performClick();
        RechargeBankActivity bank = startNext(deposit);
        waitFor("the bank limit", () -> bank.binding.haveAmount.getText().length() > 0);
        bank.binding.submit.performClick();
        // The bank and XPT screens report their checks in the notice bar, not in a tip dialog.
        assertTrue(noticeShows(bank.getString(R.string.tip_enter_the_amount)));
        type(bank.binding.rechargeAmount, "250000");
        assertEquals("100000.0", bank.binding.rechargeAmount.getText().toString());
        bank.binding.submit.performClick();
        assertTrue(noticeShows(bank.getString(R.string.tip_upload_payment_certificate)));

        choose(deposit, "XPT");
        RechargeXPTActivity xpt = startNext(deposit);
        xpt.binding.actionButton.performClick();
        assertTrue(noticeShows(xpt.getString(R.string.tip_enter_the_amount)));
        type(xpt.binding.amountInput, "5");
        xpt.binding.actionButton.performClick();
        assertTrue(noticeShows(xpt.getString(R.string.tip_upload_payment_certificate)));
        // None of the refused submits reached the server.
        assertTrue(server.records(phone).isEmpty());

        // A coin closed for deposit (here: the verification was withdrawn) shows its message.
        server.reviewKyc(phone, false);
        RechargeActivity closed = openDeposit(hkd);
        // The refused choice keeps HKD as the current currency.
        choose(closed, "BTC");
        tipShows("Please complete the real-name verification first");
        assertEquals("HKD", closed.binding.currCurrency.getText().toString());
    }
}
