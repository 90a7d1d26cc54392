/*
 * Exercises the premium screen under Robolectric: the theme and self-scrolling carousel, the five
 * option buttons and their highlight levels, and the billing flow driven through
 * BillingClient.owned and BillingClient.nextFlowPurchase. It also covers restoring owned items on
 * setup and the two thank-you dialogs. Each test opens a fresh activity and runs the main looper
 * so billing and UI callbacks arrive. Results are read from toasts, FirebaseAnalytics and
 * BillingClient logs, the premium and removed-ads flags, and the static SUBSCRIPTION_ID, which
 * keeps its value between tests.
 */
package com.obravia.bestmusicplayer.ui.activities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.android.billingclient.api.Purchase.PurchaseState.*;
import static com.obravia.bestmusicplayer.ui.activities.PremiumMemberActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.mp3player.go.music.player.R;
import com.obravia.bestmusicplayer.dialog.DialogPremiumRegistered;
import com.obravia.bestmusicplayer.dialog.DialogRemoveAds;
import com.obravia.libappglobal.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumMemberActivityTest {
    /**
     * The buttons are in option order. assertLevels and the arrays in optionHighlightsOnlyItself
     * use the same index, so weekly is 0 and remove ads is 4.
     */
    static final int[] BUTTONS = {R.id.btn_every_week, R.id.btn_every_month, R.id.btn_1_year, R.id.btn_forever, R.id.btn_remove_ads};

    @Before
    public void reset() {
        // Nothing is owned, no purchase is queued for the next flow and both flags are off, so
        // every test starts as a free user.
        BillingClient.owned.clear();
        BillingClient.nextFlowPurchase = null;
        PreferenceHelper.setPremium(false);
        PreferenceHelper.setRemoveAd(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PremiumMemberActivity open() {
        // setup() runs create through resume, and idle then lets the billing work started on
        // opening finish.
        PremiumMemberActivity a = Robolectric.buildActivity(PremiumMemberActivity.class).setup().get();
        idle();
        return a;
    }

    static List<Purchase> owned(String sku, int state) throws Exception {
        // Builds one purchase from JSON with the given product id and state, a fixed token and a
        // fixed signature string.
        return Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"t\"}", "c2ln"));
    }

    static void buy(PremiumMemberActivity a, String sku, int state) throws Exception {
        // The billing flow started by the submit click returns this purchase; idle delivers the
        // result to the screen.
        BillingClient.nextFlowPurchase = owned(sku, state).get(0);
        a.submitButton.performClick();
        idle();
    }

    static String name(View item) {
        return ((TextView) item.findViewById(R.id.premium_item_name)).getText().toString();
    }

    static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Returns the newest FirebaseAnalytics log line, which the screen writes for each tracked
        // event.
        return logs.get(logs.size() - 1).msg;
    }

    static void assertLevels(Activity a, int chosen) {
        for (int j = 0; j < BUTTONS.length; j++) {
            // The chosen button's background is at level 1 and every other one at 0; passing -1
            // expects no button raised.
            assertEquals(j == chosen ? 1 : 0, a.findViewById(BUTTONS[j]).getBackground().getLevel());
        }
    }

    /** Theme, carousel of 7 looping items that moves, weekly chosen, close finishes. */
    @Test
    public void screenOpens() {
        // SUBSCRIPTION_ID is static, so it is first set to another product to show that opening
        // the screen resets it to the weekly id.
        SUBSCRIPTION_ID = PRODUCT_FOREVER;
        PremiumMemberActivity a = open();
        // getThemeResId is not public, so it is called by reflection to confirm the activity runs
        // with AppTheme.
        assertEquals(R.style.AppTheme, (int) ReflectionHelpers.callInstanceMethod(a, "getThemeResId"));
        assertEquals(7, a.images.size());
        RecyclerView rv = a.autoScrollRecycler;
        View first = rv.getChildAt(0);
        assertEquals("Pop Equalizer", name(first));
        assertEquals(R.drawable.bg_motion, shadowOf(((ImageView) first.findViewById(R.id.premium_item_image)).getDrawable()).getCreatedFromResId());
        int left = first.getLeft();
        // After 300 ms of auto-scroll ticks, the first visible item has moved left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(rv.getChildAt(0).getLeft() < left);
        // Position 9 wraps to 9 % 7 = 2 in the adapter, so it binds the third item, Remove ads.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Remove ads", name(rv.findViewHolderForAdapterPosition(9).itemView));
        assertLevels(a, 0);
        assertEquals(SUBSCRIPTION_7DAY, SUBSCRIPTION_ID);
        a.findViewById(R.id.premium_btn_close).performClick();
        assertTrue(a.isFinishing());
    }

    /** Each option alone at level 1, with its id, submit text and event. */
    @Test
    public void optionHighlightsOnlyItself() {
        PremiumMemberActivity a = open();
        String[] ids = {SUBSCRIPTION_7DAY, SUBSCRIPTION_1MONTH, SUBSCRIPTION_1YEAR, PRODUCT_FOREVER, PRODUCT_REMOVE_ADS};
        int[] texts = {R.string.txt_btn_1week, R.string.txt_btn_1month, R.string.txt_btn_yearly, R.string.txt_btn_forever, R.string.txt_btn_remove_ads};
        // Event names follow the ids except for remove ads, which logs SUBSCRIPTION_REMOVE_ADS.
        String[] events = {"SUBSCRIPTION_7DAY", "SUBSCRIPTION_1MONTH", "SUBSCRIPTION_1YEAR", "PRODUCT_FOREVER", "SUBSCRIPTION_REMOVE_ADS"};
        // Going from remove ads down to weekly checks that each click also lowers the button
        // chosen before it.
        for (int i = 4; i >= 0; i--) {
            a.findViewById(BUTTONS[i]).performClick();
            assertLevels(a, i);
            assertEquals(ids[i], SUBSCRIPTION_ID);
            assertEquals(a.getString(texts[i]), a.submitButton.getText().toString());
            assertEquals(events[i] + "_CLICK_EVENT", lastEvent());
        }
        // Once ads are removed, the remove-ads button still selects its id, but no button is
        // highlighted.
        PreferenceHelper.setRemoveAd(true);
        a.findViewById(R.id.btn_remove_ads).performClick();
        assertLevels(a, -1);
        assertEquals(PRODUCT_REMOVE_ADS, SUBSCRIPTION_ID);
    }

    /** Reconnect, the id's type, cancel, and each purchase state; the placeholder key refuses all. */
    @Test
    public void submitRunsTheBillingFlow() throws Exception {
        PremiumMemberActivity a = open();
        BillingClient old = a.billingClient;
        // Ending the connection makes submit build and connect a new BillingClient before the flow
        // is launched.
        old.endConnection();
        a.findViewById(R.id.btn_every_month).performClick();
        // No purchase is queued for the flow, so it comes back cancelled.
        a.submitButton.performClick();
        idle();
        assertNotSame(old, a.billingClient);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("PURCHASES_CANCLE_EVENT", lastEvent());
        // The first BillingClient log line pairs the id with its type: the monthly plan is a
        // subscription, while forever, below, is inapp.
        assertEquals(SUBSCRIPTION_1MONTH + " subs", ShadowLog.getLogsForTag("BillingClient").get(0).msg);

        a.findViewById(R.id.btn_forever).performClick();
        // A purchased forever product is rejected as invalid, and premium stays off.
        buy(a, PRODUCT_FOREVER, PURCHASED);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals("HANDLE_PURCHASES_INVALID_EVENT", lastEvent());
        assertFalse(PreferenceHelper.getIsPremium());
        assertEquals(PRODUCT_FOREVER + " inapp", ShadowLog.getLogsForTag("BillingClient").get(1).msg);
        buy(a, PRODUCT_FOREVER, PENDING);
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());

        // With both flags on, the unknown state is tried first for a subscription and then for the
        // forever product.
        PreferenceHelper.setPremium(true);
        PreferenceHelper.setRemoveAd(true);
        int toasts = ShadowToast.shownToastCount();
        buy(a, SUBSCRIPTION_7DAY, UNSPECIFIED_STATE);
        // An unknown-state subscription shows no toast and leaves premium on.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(PreferenceHelper.getIsPremium());
        buy(a, PRODUCT_FOREVER, UNSPECIFIED_STATE);
        assertEquals("Purchase Status Unknown", ShadowToast.getTextOfLatestToast());
        // An unknown-state forever purchase shows a toast and clears both flags.
        assertFalse(PreferenceHelper.getIsPremium() || PreferenceHelper.getIsRemoveAd());

        BillingClient.owned.put(BillingClient.SkuType.INAPP, owned(PRODUCT_FOREVER, PURCHASED));
        // ITEM_ALREADY_OWNED with a null list makes the screen query owned in-app items itself,
        // and the forever purchase it finds is rejected the same way.
        a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        // There are two toasts since the count was taken: the unknown-status one and this invalid
        // one, because the unknown-state subscription added none.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getIsPremium());
    }

    /** Restore on setup, subscriptions before in-app items, checkPurchase. */
    @Test
    public void setupRestoresOwnedItems() throws Exception {
        PreferenceHelper.setPremium(true);
        PreferenceHelper.setRemoveAd(true);
        PremiumMemberActivity a = open();
        // With nothing owned, setup clears both flags, keeps the remove-ads button visible and
        // shows no dialog.
        assertFalse(PreferenceHelper.getIsPremium() || PreferenceHelper.getIsRemoveAd());
        assertEquals(View.VISIBLE, a.removeAdsButton.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        PreferenceHelper.setPremium(true);
        PreferenceHelper.setRemoveAd(true);
        BillingClient.owned.put(BillingClient.SkuType.SUBS, owned(SUBSCRIPTION_1YEAR, PENDING));
        BillingClient.owned.put(BillingClient.SkuType.INAPP, owned(PRODUCT_REMOVE_ADS, PURCHASED));
        a = open();
        // The toast count covers the whole test, so neither of the two opens so far has shown a
        // toast.
        assertEquals(0, ShadowToast.shownToastCount());
        // With these items owned, the remove-ads button is hidden and the premium-registered
        // dialog is shown.
        assertEquals(View.GONE, a.removeAdsButton.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPremiumRegistered);

        BillingClient.owned.remove(BillingClient.SkuType.SUBS);
        PreferenceHelper.setPremium(false);
        // With only the in-app item owned, setup shows the invalid-purchase toast, leaves removeAd
        // on and keeps premium off.
        open();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceHelper.getIsRemoveAd());
        assertFalse(PreferenceHelper.getIsPremium());
    }

    /** Both thank-you dialogs full screen, transparent, closed by their button. */
    @Test
    public void thankYouDialogs() {
        PremiumMemberActivity a = open();
        a.showPremiumDialog();
        assertDialog(DialogPremiumRegistered.class, R.id.premium_registered_ok);
        a.showRemoveAdsDialog();
        assertDialog(DialogRemoveAds.class, R.id.premium_remove_ads_ok);
    }

    static void assertDialog(Class<?> type, int ok) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(d) && d.isShowing());
        // Both dialogs fill the window in both directions and have a background of color 0, which
        // is fully transparent.
        assertEquals(MATCH_PARENT, d.getWindow().getAttributes().width);
        assertEquals(MATCH_PARENT, d.getWindow().getAttributes().height);
        assertEquals(0, ((ColorDrawable) shadowOf(d.getWindow()).getBackgroundDrawable()).getColor());
        // The OK button dismisses the dialog.
        d.findViewById(ok).performClick();
        assertFalse(d.isShowing());
    }
}
