/*
 * Drives the trade screen and the order list screen against the shared test server, both through
 * the UI and through TradeApi calls made by placeOrder. Tests sign in through signedIn, which
 * records the phone so the @After method can cancel that user's open orders. The server lives for
 * the whole run, so this cleanup and the restored BTC/HKD price keep later tests from seeing
 * leftover locks. Rows are found by laying out the RecyclerView at a fixed size and reading the
 * texts of each row, and dialogs are told apart by the view ids they hold. Amounts are compared
 * with BigDecimal.compareTo, so scale does not matter.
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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.View.BusinessRecordActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.fragment.HomeFragment;
import com.obrilor.ibtc.View.fragment.MineFragment;
import com.obrilor.ibtc.View.fragment.QuotationsFragment;
import com.obrilor.ibtc.api.TradeApi;
import com.obrilor.ibtc.beam.IBTCKey;
import com.obrilor.ibtc.binding.EntrustItemHistoryBinding;
import com.obrilor.ibtc.binding.EntrustItemLayout3Binding;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.MSG;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class TradeTest extends AppTest {

    private static final String PASSWORD = "Trade1234";
    /**
     * The pair id that placeOrder passes to the Api for BTC/HKD.
     */
    private static final int BTC_HKD = 2;

    /** Without a login, from a Home row: the pair, its prices, live totals, the picker; buy, sell and "more" ask for a login. */
    @Test
    public void tradeScreenShowsThePairAndAsksForALoginToTrade() throws Exception {
        MainActivity main = mainScreen();
        BusinessActivity trade = openTrade(main, R.id.tab_home, HomeFragment.class, "BTC/HKD");
        assertEquals(2, trade.binding.tabs.getTabCount());
        // the market tab shows the quoted prices, not editable
        assertEquals("460000.00", trade.binding.buyPriceInput.getText().toString());
        assertFalse(trade.binding.buyPriceInput.isEnabled());
        trade.binding.buyAmountInput.setText("0.5");
        // The total follows the amount as it is typed: 0.5 × 460000 = 230000.00.
        assertEquals("230000.00 HKD", trade.binding.buyTotalText.getText().toString());
        trade.binding.tabs.getTabAt(1).select();
        idle();
        assertTrue(trade.binding.salePriceInput.isEnabled());
        trade.binding.salePriceInput.setText("470000");
        trade.binding.saleAmountInput.setText("0.25");
        // On the second tab the price is editable: 470000 × 0.25 = 117500.00.
        assertEquals("117500.00 HKD", trade.binding.saleTotalText.getText().toString());

        trade.binding.buyButton.performClick();
        assertStarted(trade, LoginActivity.class);
        trade.binding.saleButton.performClick();
        assertStarted(trade, LoginActivity.class);
        trade.binding.moreOrdersText.performClick();
        assertStarted(trade, LoginActivity.class);

        // the picker lists every pair; one of trade type 2 keeps the market tab only
        trade.binding.currencySelectText.performClick();
        clickRow(listOf(ShadowDialog.getLatestDialog()), "XRP/HKD");
        assertEquals("XRP/HKD", trade.binding.currencySelectText.getText().toString());
        // Choosing a pair whose type allows only the market tab removes the other tab.
        assertEquals(1, trade.binding.tabs.getTabCount());

        trade.onBackPressed();
        assertTrue(trade.isFinishing());
        // Resumes main as returning to it would; the bar must then show the Quotations tab, even
        // though the trade screen was opened from Home.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertEquals(R.id.tab_jiaoyi, ((BottomNavigationView) main.findViewById(R.id.bottomBar)).getSelectedItemId());
    }

    /** A limit buy through the confirm dialog locks HKD and shows in the open orders. */
    @Test
    public void buyOrderLocksHkdAndShowsInTheOpenOrders() throws Exception {
        MainActivity main = signedIn("55000002");
        server.credit("55000002", "HKD", "100000");
        BusinessActivity trade = openTrade(main, "BTC/HKD");
        // The title shows the available HKD balance.
        assertEquals("100000.00", trade.binding.titleText.getText().toString());
        trade.binding.tabs.getTabAt(1).select();
        idle();
        trade.binding.buyPriceInput.setText("450000");
        trade.binding.buyAmountInput.setText("0.1");
        trade.binding.buyButton.performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Buy 0.1 BTC/HKD at 450000, total 45000.00",
                ((TextView) confirm.findViewById(R.id.businessContent)).getText().toString());
        waitFor("the countdown", () -> ((TextView) confirm.findViewById(R.id.businessContentTip)).getText()
                .toString().matches("Closes in [1-5] s"));
        confirm.findViewById(R.id.buyBTN).performClick();
        waitFor("the order", () -> "Order placed".equals(successText()));

        // A placed order clears the amount field.
        assertEquals("", trade.binding.buyAmountInput.getText().toString());
        // back on the market tab, the 5 s refresh brings the balance left
        trade.binding.tabs.getTabAt(0).select();
        waitFor("the balance", () -> "55000.00".equals(trade.binding.titleText.getText().toString()));
        // 0.1 × 450000 = 45000.00 is locked, leaving 100000 − 45000 = 55000.00 available.
        assertAmount("45000.00", server.locked("55000002", "HKD"));
        assertAmount("55000.00", server.available("55000002", "HKD"));
        Map<String, Object> order = server.orders("55000002").get(0);
        assertEquals(3, order.get("type"));
        // A limit buy from the second tab records type 3 and audit status -1, which the row shows
        // as Pending.
        assertEquals(-1, order.get("audit_status"));
        waitFor("the open order", () -> trade.binding.recyclerView.getAdapter().getItemCount() == 1);
        List<String> row = rowTexts(trade.binding.recyclerView, 0);
        assertTrue(row.toString(), row.contains(trade.getString(R.string.buy2)) && row.contains("450000.00")
                && row.contains("0.1000") && row.contains("Pending"));
    }

    /** A sell above the balance is refused with the server's message; one within it locks the coins. */
    @Test
    public void sellOrderLocksTheCoinsAndOneAboveTheBalanceIsRefused() throws Exception {
        MainActivity main = signedIn("55000003");
        server.credit("55000003", "BTC", "0.5");
        // the app-wide handler gets each refusal with the server's message
        List<String> refusals = new CopyOnWriteArrayList<>();
        // Subscribed before the screen opens so no refusal is missed, and disposed once the
        // expected one arrives.
        Disposable listening = RxBus.getDefault().observe(MSG.class).subscribe(m -> refusals.add(m.getMsg()));
        BusinessActivity trade = openTrade(main, "BTC/HKD");
        trade.binding.tabs.getTabAt(1).select();
        idle();
        trade.binding.salePriceInput.setText("480000");
        trade.binding.saleAmountInput.setText("0.6");
        confirm(trade.binding.saleButton);
        // 0.6 BTC exceeds the 0.5 credited, so the server refuses it.
        waitFor("the refusal", () -> refusals.contains("Insufficient balance"));
        listening.dispose();
        idle();
        assertNull(successText());
        // A refusal keeps the typed amount and shows no success dialog, and no order exists on the
        // server.
        assertEquals("0.6", trade.binding.saleAmountInput.getText().toString());
        assertTrue(server.orders("55000003").isEmpty());

        trade.binding.saleAmountInput.setText("0.3");
        trade.binding.saleButton.performClick();
        // The sell dialog puts the price first; 0.3 × 480000 = 144000.00.
        assertEquals("Sell at 480000: 0.3 BTC/HKD, total 144000.00",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.businessContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.buyBTN).performClick();
        waitFor("the order", () -> "Order placed".equals(successText()));
        assertEquals("", trade.binding.saleAmountInput.getText().toString());
        assertAmount("0.30000000", server.locked("55000003", "BTC"));
        // 0.3 of the 0.5 BTC is locked and 0.2 stays available; type 4 is recorded for this sell.
        assertAmount("0.20000000", server.available("55000003", "BTC"));
        assertEquals(4, server.orders("55000003").get(0).get("type"));
        waitFor("the open order", () -> trade.binding.recyclerView.getAdapter().getItemCount() == 1);
    }

    /** Checks of the screen: no pair chosen, then an empty amount on either side, send nothing. */
    @Test
    public void ordersNeedAPairAndAnAmount() throws Exception {
        MainActivity main = signedIn("55000004");
        server.credit("55000004", "HKD", "100000");
        // a pair the list no longer holds, as an old banner might name
        Intent intent = new Intent(main, BusinessActivity.class).putExtra("wid", 99);
        main.startActivity(intent);
        BusinessActivity trade = startNext(main);
        waitFor("the pairs", () -> trade.viewModel.currencies.getValue() != null);
        trade.binding.buyAmountInput.setText("0.1");
        trade.binding.buyButton.performClick();
        // With no pair chosen there is no confirm dialog, even with an amount typed.
        assertFalse(confirmShown());

        trade.binding.currencySelectText.performClick();
        clickRow(listOf(ShadowDialog.getLatestDialog()), "ETH/HKD");
        assertEquals("ETH/HKD", trade.binding.currencySelectText.getText().toString());
        trade.binding.buyAmountInput.setText("");
        trade.binding.buyButton.performClick();
        trade.binding.saleButton.performClick();
        assertFalse(confirmShown());
        // Empty amounts on both sides send nothing to the server.
        assertTrue(server.orders("55000004").isEmpty());

        trade.binding.buyAmountInput.setText("0.1");
        trade.binding.buyButton.performClick();
        assertTrue(confirmShown());
    }

    /** Cancel from the trade screen's row, and from the current and history tabs of my orders. */
    @Test
    public void cancellingAnOrderReleasesItsLockAndDropsTheRow() throws Exception {
        MainActivity main = signedIn("55000005");
        server.credit("55000005", "HKD", "200000");
        placeOrder(true, 3, "400000", "0.1");
        placeOrder(true, 3, "410000", "0.1");
        placeOrder(true, 3, "420000", "0.1");
        // 40000 + 41000 + 42000 = 123000 is locked for the three buys.
        assertAmount("123000", server.locked("55000005", "HKD"));
        BusinessActivity trade = openTrade(main, "BTC/HKD");
        waitFor("the open orders", () -> trade.binding.recyclerView.getAdapter().getItemCount() == 3);

        // the newest first: 420000
        clickInRow(trade.binding.recyclerView, 0, r -> r.findViewById(R.id.EntrustState));
        waitFor("the cancel", () -> "The order has been cancelled".equals(successText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the dismissed dialog redraws the row; the list reloaded every 5 s no longer has it
        waitFor("the row to go", () -> trade.binding.recyclerView.getAdapter().getItemCount() == 2
                && rowOf(trade.binding.recyclerView, "420000.00") < 0);
        // Cancelling 420000 × 0.1 releases 42000, leaving 81000 locked; the newest order now has
        // status 2.
        assertAmount("81000.00", server.locked("55000005", "HKD"));
        assertEquals(2, server.orders("55000005").get(0).get("audit_status"));

        trade.binding.moreOrdersText.performClick();
        BusinessRecordActivity record = startNext(trade);
        RecyclerView list = record.binding.recyclerView;
        waitFor("the current orders", () -> list.getAdapter().getItemCount() == 2);
        // Row 0 of the current orders is the newest open one, at 410000; cancelling it leaves
        // 40000 locked.
        clickInRow(list, 0, r -> ((EntrustItemLayout3Binding) DataBindingUtil.getBinding(r)).actionView);
        waitFor("the cancel", () -> "The order has been cancelled".equals(successText()));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertAmount("40000.00", server.locked("55000005", "HKD"));

        record.binding.tabLayout.getTabAt(1).select();
        idle();
        waitFor("the order history", () -> list.getAdapter().getItemCount() == 3);
        // only the open order has a cancel button
        assertEquals(View.GONE, cancelOfHistoryRow(row(list, 0)).getVisibility());
        // Position 2 holds the last open order; cancelling it releases everything, so 200000 is
        // available again.
        clickInRow(list, 2, TradeTest::cancelOfHistoryRow);
        waitFor("the cancel", () -> "The order has been cancelled".equals(successText()));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertAmount("0", server.locked("55000005", "HKD"));
        assertAmount("200000", server.available("55000005", "HKD"));

        // no open order is left: a pull on the current orders empties the list
        record.binding.tabLayout.getTabAt(0).select();
        idle();
        // Switching back still shows the row loaded before; only the refresh drops it.
        assertEquals(1, list.getAdapter().getItemCount());
        record.binding.refreshLayout.autoRefresh();
        waitFor("the emptied current orders", () -> list.getAdapter().getItemCount() == 0);
    }

    /** My orders from the Me tab: current orders paged by load-more, order history, deals, refresh. */
    @Test
    public void myOrdersListCurrentHistoryAndDealsPaged() throws Exception {
        MainActivity main = signedIn("55000006");
        // setPrice returns the price it replaces, which is kept so @After can restore it.
        btcPriceBefore = server.setPrice("BTC/HKD", "460000");
        server.credit("55000006", "HKD", "100000");
        server.credit("55000006", "BTC", "1");
        for (int i = 0; i < 11; i++) {
            // Eleven resting buys from 300000 to 300010 fill one page of 10 and one more row.
            placeOrder(true, 3, String.valueOf(300000 + i), "0.01");
        }
        // a resting sell taken by a market buy: two deals
        placeOrder(false, 4, "460000", "0.05");
        placeOrder(true, 1, "460000", "0.05");

        showTab(main, R.id.tab_set);
        mineFragment(main).getView().findViewById(R.id.buyHistory).performClick();
        BusinessRecordActivity record = startNext(main);
        RecyclerView list = record.binding.recyclerView;
        waitFor("the current orders", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(rowTexts(list, 0).contains("BTC/HKD"));
        record.binding.refreshLayout.autoLoadMore();
        // Load-more brings the eleventh order.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);

        record.binding.tabLayout.getTabAt(1).select();
        idle();
        waitFor("the order history", () -> list.getAdapter().getItemCount() == 10);
        List<String> newest = rowTexts(list, 0);
        // The newest history entry is the filled 0.05 market buy.
        assertTrue(newest.toString(), newest.contains("Filled") && newest.contains("0.0500"));

        record.binding.tabLayout.getTabAt(2).select();
        idle();
        waitFor("the deals", () -> list.getAdapter().getItemCount() == 2);
        // the buyer paid a fee in BTC, the seller in HKD
        assertTrue(rowTexts(list, 0).toString(), rowTexts(list, 0).contains("0.00010000"));
        assertTrue(rowTexts(list, 1).toString(), rowTexts(list, 1).contains("46.00"));

        // a new fill shows after a pull to refresh
        placeOrder(false, 4, "300010", "0.01");
        settle();
        record.binding.refreshLayout.autoRefresh();
        waitFor("the refreshed deals", () -> list.getAdapter().getItemCount() == 4);
    }

    // ------------------------------------------------------------------ helpers

    /** The test's user, whose open orders are cancelled after the test (the server lives for the whole run). */
    private String phone;
    private String btcPriceBefore;

    @After
    public void cancelOpenOrdersAndRestorePrice() {
        if (phone != null) {
            for (Map<String, Object> o : server.orders(phone)) {
                int status = (Integer) o.get("audit_status");
                // Orders with status -1 or 0 are treated as still open and cancelled, so their
                // locks do not carry over.
                if (status == -1 || status == 0) {
                    new TradeApi().cancelTrade((Integer) o.get("buy_id")).blockingFirst();
                }
            }
        }
        if (btcPriceBefore != null) {
            server.setPrice("BTC/HKD", btcPriceBefore);
        }
    }

    private MainActivity signedIn(String phone) throws Exception {
        // Recorded for the @After cleanup before signing in.
        this.phone = phone;
        return signInVerified(phone, PASSWORD, 1);
    }

    /** Places an order on BTC/HKD for the signed-in user through the app's own Api wrapper. */
    private static void placeOrder(boolean buy, int type, String price, String amount) {
        TradeApi api = new TradeApi();
        IBTCKey key = api.fetchSigningKey().blockingFirst().data;
        // The total sent is price × amount at two decimals, for example 400000 × 0.1 = 40000.00.
        String total = new BigDecimal(price).multiply(new BigDecimal(amount)).setScale(2).toPlainString();
        if (buy) {
            api.placeBuyOrder(key, BTC_HKD, type, price, amount, total).blockingFirst();
        } else {
            api.placeSellOrder(key, BTC_HKD, type, price, amount, total).blockingFirst();
        }
    }

    /** Opens the trade screen as a user does: the Quotations tab, then the pair's row. */
    private static BusinessActivity openTrade(MainActivity main, String pair) throws Exception {
        return openTrade(main, R.id.tab_jiaoyi, QuotationsFragment.class, pair);
    }

    private static BusinessActivity openTrade(MainActivity main, int tab, Class<? extends Fragment> shown,
                                              String pair) throws Exception {
        showTab(main, tab);
        // Waits for the visible fragment's pair list to fill before clicking a row.
        waitFor("the quotes", () -> pairList(main, shown).getAdapter().getItemCount() > 0);
        clickRow(pairList(main, shown), pair);
        BusinessActivity trade = startNext(main);
        // The screen counts as ready only once it shows the chosen pair.
        waitFor("the pair", () -> pair.equals(trade.binding.currencySelectText.getText().toString()));
        return trade;
    }

    private static RecyclerView pairList(MainActivity main, Class<? extends Fragment> shown) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (shown.isInstance(f) && f.isVisible()) {
                // Uses the first visible fragment of the class and returns its RV list; fails if
                // none is visible.
                return f.getView().findViewById(R.id.RV);
            }
        }
        throw new AssertionError("no list of pairs");
    }

    private static Fragment mineFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // Compares by value, so "45000" and "45000.00" match; the message shows both.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /** Clicks a buy or sell button and confirms the order in the dialog that opens. */
    private static void confirm(View button) {
        button.performClick();
        // The latest dialog is taken to be the confirm dialog the click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.buyBTN).performClick();
        idle();
    }

    private static RecyclerView listOf(Dialog dialog) {
        return dialog.findViewById(R.id.RV);
    }

    private static View row(RecyclerView list, int position) {
        // A measure and layout 480 pixels wide and at most 8000 high, so the rows up to that
        // height have view holders to be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View cancelOfHistoryRow(View row) {
        // In a history row the cancel control is orderText3 of its binding.
        return ((EntrustItemHistoryBinding) DataBindingUtil.getBinding(row)).orderText3;
    }

    private static void clickInRow(RecyclerView list, int position, Function<View, View> button) {
        // Waits until row() yields the row, then clicks the control chosen from it.
        waitFor("row " + position, () -> row(list, position) != null);
        click(button.apply(row(list, position)));
        idle();
    }

    private static void clickRow(RecyclerView list, String text) {
        // Waits for a row with this text, then clicks the first such row.
        waitFor("the row " + text, () -> rowOf(list, text) >= 0);
        row(list, rowOf(list, text)).performClick();
        idle();
    }

    private static int rowOf(RecyclerView list, String text) {
        // Returns the first row whose texts include the text, or -1; each check lays the list out
        // again.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        return textsOf(row(list, position));
    }

    private static boolean confirmShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A confirm dialog is recognised by its businessContent view.
        return d != null && d.isShowing() && d.findViewById(R.id.businessContent) != null;
    }

    /** The text of the success dialog showing now, or null. */
    private static String successText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing or the latest one has no successText view.
        if (d == null || !d.isShowing() || d.findViewById(R.id.successText) == null) {
            return null;
        }
        return ((TextView) d.findViewById(R.id.successText)).getText().toString();
    }
}
