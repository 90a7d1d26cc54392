/*
 * Shows a premium purchase screen, with an auto-scrolling strip of feature images above plan
 * buttons, and uses the Google Play Billing client to buy the chosen product and record ownership.
 * The static SUBSCRIPTION_ID holds the chosen product id: onClick sets it, launchBillingFlow looks
 * up and buys that product, and onPurchasesUpdated or handlePurchases check each purchase's
 * signature and set the premium or remove-ads flag in PreferenceHelper. A confirmation dialog
 * appears only when a flag turns from off to on. When billing setup finishes, existing purchases
 * are queried to restore or clear those flags, then checkPurchase updates the screen. The
 * connection opened in initView, or reopened on submit, is ended in onDestroy.
 */
package com.obravia.bestmusicplayer.ui.activities;

import android.app.Dialog;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.obravia.bestmusicplayer.base.BaseActivity;
import com.obravia.bestmusicplayer.data.model.AutoImage;
import com.obravia.bestmusicplayer.dialog.DialogPremiumRegistered;
import com.obravia.bestmusicplayer.dialog.DialogRemoveAds;
import com.obravia.bestmusicplayer.ui.adapters.AutoPollRecyclerView;
import com.obravia.bestmusicplayer.ui.adapters.AutoScrollAdapter;
import com.obravia.libappglobal.utils.PreferenceHelper;
import com.obravia.bestmusicplayer.util.Security;
import com.mp3player.go.music.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PremiumMemberActivity extends BaseActivity implements ATEActivityThemeCustomizer, View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Built in initView and replaced in onClick when it is not ready; onDestroy ends the
     * connection of whichever instance is current at that point.
     */
    public BillingClient billingClient;
    /**
     * Paired by index with backgroundIds in initView. The loop runs to equalizerNames.length, so
     * backgroundIds must have at least as many entries; both have seven.
     */
    public static final String[] equalizerNames = {
            "Pop Equalizer",
            "Classic Equalizer",
            "Remove ads",
            "Jazz Equalizer",
            "Rock Equalizer",
            "Custom Equalizer",
            "Dance Equalizer"
    };
    /**
     * Image for the caption at the same index in equalizerNames.
     */
    @DrawableRes public static final int[] backgroundIds = {
            R.drawable.bg_motion,
            R.drawable.bg_spiral1,
            R.drawable.bg_blur,
            R.drawable.bg_auto_filter,
            R.drawable.bg_mirror,
            R.drawable.bg_drip,
            R.drawable.bg_spiral2
    };
    /**
     * Filled once in initView and handed to the AutoScrollAdapter for the scrolling strip.
     */
    public List<AutoImage> images = new ArrayList<>();
    public AutoPollRecyclerView autoScrollRecycler;
    public LinearLayout weeklyButton;
    /**
     * The weekly button's level-list background; level 1 draws the selected look and level 0 the
     * normal one, as onClick does for every plan button.
     */
    public LevelListDrawable buttonBackground;
    public LinearLayout foreverButton;
    public LinearLayout monthlyButton;
    public LinearLayout yearlyButton;
    public LinearLayout removeAdsButton;
    public Button submitButton;
    /**
     * Product ids sent to billing. Only the three subscription ids start with SUBSCRIPTION_ID_PRE,
     * so launchBillingFlow queries them as SUBS, while remove-ads and forever are queried as
     * INAPP.
     */
    public static final String PRODUCT_REMOVE_ADS = "com.dalrezo.bestmusicplayer.iab.product.remove_ads";
    public static final String PRODUCT_FOREVER = "com.dalrezo.bestmusicplayer.iab.product.forever";
    public static final String SUBSCRIPTION_7DAY = "com.dalrezo.bestmusicplayer.iab.subs_7day";
    public static final String SUBSCRIPTION_1MONTH = "com.dalrezo.bestmusicplayer.iab.subs_1month";
    public static final String SUBSCRIPTION_1YEAR = "com.dalrezo.bestmusicplayer.iab.subs_1year";

    /**
     * Prefix that classifies an id. For example, the 1-month id begins with this prefix, so it is
     * treated as a subscription and grants premium. The forever id contains ".product." and does
     * not begin with it, so it needs its own equality check.
     */
    public static String SUBSCRIPTION_ID_PRE = "com.dalrezo.bestmusicplayer.iab.subs";
    /**
     * Static, so every instance shares it. initView resets it to the weekly id to match the weekly
     * button it highlights. The purchase-update handler ignores purchases with other ids, and
     * acknowledgeListener reads it to choose which flag to set.
     */
    public static String SUBSCRIPTION_ID = SUBSCRIPTION_1YEAR;

    /**
     * Passed as the key argument to Security.verifyPurchase in both purchase handlers, together
     * with each purchase's JSON and signature.
     */
    public static final String LICENSE_KEY = "YOUR_PLAY_LICENSE_PUBLIC_KEY";
    public static final String LOAD_WEB_SERVICE = "LOAD_WEB_SERVICE";


//******************************************************************************************************//
//        for base activity
//******************************************************************************************************//
    @Override
    public void function() {
    }


    @Override
    public int setLayout() {
        return R.layout.app_activity_premium_member;
    }

    /**
     * initView calls View.setClipToOutline, which exists only from API 21, hence the API
     * requirement here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setUi() {
        initView();
    }


//******************************************************************************************************//
//        Function
//******************************************************************************************************//
   public AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
        // Runs after acknowledgePurchase. On success it picks the flag from the current
        // SUBSCRIPTION_ID rather than from the acknowledged purchase: the remove-ads id sets the
        // remove-ads flag, and any other id sets premium. A dialog appears only if that flag was
        // off. The toast shows on every successful acknowledgement.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
       FirebaseAnalytics.getInstance(this).logEvent("PURCHASES_ACKNOWLEDGED_EVENT", null);
       if (SUBSCRIPTION_ID.equals(PRODUCT_REMOVE_ADS)) {
           if (!PreferenceHelper.getIsRemoveAd()) {
               PreferenceHelper.setRemoveAd(true);
               showRemoveAdsDialog();
           }
       } else {
           if (!PreferenceHelper.getIsPremium()) {
               PreferenceHelper.setPremium(true);
               showPremiumDialog();
           }
       }
       Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
   }
    };
    /**
     * The window is stretched to full size with a transparent background, so only the dialog's own
     * layout is visible; it is shown right after.
     */
    public final void showPremiumDialog() {

        Dialog dialog = new DialogPremiumRegistered(PremiumMemberActivity.this);

        Window window = dialog.getWindow();


        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();


    }

    /**
     * Same full-screen, transparent window setup as showPremiumDialog, but for the remove-ads
     * confirmation.
     */
    public final void showRemoveAdsDialog() {

        Dialog dialog = new DialogRemoveAds(PremiumMemberActivity.this);

        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

    }

    /**
     * Brings the screen in line with the stored flags. The remove-ads button is hidden once that
     * product is owned. The premium dialog appears on every call while premium is set, so a
     * premium user sees it each time billing setup completes here.
     */
    public void checkPurchase() {
        Log.d("TAGG", "checkPurchase: ");
        if (PreferenceHelper.getIsRemoveAd()) {
            Log.d("TAGG", "checkPurchase: getIsRemoveAd");

            removeAdsButton.setVisibility(View.GONE);
        } else {

            removeAdsButton.setVisibility(View.VISIBLE);
        }

        if (PreferenceHelper.getIsPremium()) {
            Log.d("TAGG", "checkPurchase: getIsPremium");

            showPremiumDialog();
        }

    }


//******************************************************************************************************//
//        @Override
//******************************************************************************************************//
    @Override
    public int getActivityTheme() {
        return getStyleTheme();
    }

    /**
     * Finds and wires the views, builds the image strip, and selects the weekly plan both visually
     * and in SUBSCRIPTION_ID, so the highlight and the product match. It then connects to billing
     * and restores ownership.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {


        // Clips the title image to its view outline, for example a rounded background shape.
        findViewById(R.id.iv_title).setClipToOutline(true);
        autoScrollRecycler = findViewById(R.id.rcvAutoScroll);
        ImageView close = findViewById(R.id.premium_btn_close);
        weeklyButton = findViewById(R.id.btn_every_week);
        monthlyButton = findViewById(R.id.btn_every_month);
        foreverButton = findViewById(R.id.btn_forever);
        yearlyButton = findViewById(R.id.btn_1_year);
        removeAdsButton = findViewById(R.id.btn_remove_ads);
        submitButton = findViewById(R.id.btn_submit_premium);

        close.setOnClickListener(this);

        weeklyButton.setOnClickListener(this);
        monthlyButton.setOnClickListener(this);
        yearlyButton.setOnClickListener(this);
        foreverButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);


        close.setOnClickListener(this);
        // Creates one AutoImage per caption, pairing it with the drawable at the same index.
        for (int i = 0; i < equalizerNames.length; i++) {
            AutoImage autoImage = new AutoImage(backgroundIds[i], equalizerNames[i]);
            images.add(autoImage);

        }
        AutoScrollAdapter adapter = new AutoScrollAdapter(images, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        autoScrollRecycler.setLayoutManager(linearLayoutManager);
        autoScrollRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        autoScrollRecycler.setAdapter(adapter);
        autoScrollRecycler.start();
        // The cast needs the button background to be a LevelListDrawable; any other drawable would
        // throw ClassCastException here.
        buttonBackground = (LevelListDrawable) weeklyButton.getBackground();
        buttonBackground.setLevel(1);

        SUBSCRIPTION_ID = SUBSCRIPTION_7DAY;

        //region In-app
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous; flags and UI are updated only inside this callback after
        // setup reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Subscriptions are checked first. If any exist, in-app products are not
                    // processed in this pass. For example, with a weekly subscription plus
                    // remove-ads, only the subscription is handled and the remove-ads flag keeps
                    // its stored value.
                    List<Purchase> purchasesSub = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
                    List<Purchase> purchasesInApp = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

                    if (purchasesSub != null && purchasesSub.size() > 0)  {
                        Log.d("TAGG", "onBillingSetupFinished: query 1");
                        handlePurchases(purchasesSub);
                    }else  if (purchasesInApp != null && purchasesInApp.size() > 0){
                        Log.d("TAGG", "onBillingSetupFinished: query 2");
                        handlePurchases(purchasesInApp);
                    } else {
                        Log.d("TAGG", "onBillingSetupFinished: not item");
                        PreferenceHelper.setRemoveAd(false);
                        PreferenceHelper.setPremium(false);
                    }

                    // Runs after the flags are updated so the remove-ads button and premium dialog
                    // reflect the restored state.
                    checkPurchase();
                }
            }

            // Nothing is done on disconnect; the submit branch of onClick rebuilds the client when
            // isReady returns false.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        //endregion

    }
//******************************************************************************************************//
//        IN-APP
//******************************************************************************************************//
    @Override
    public void onClick(View v) {
        // All five backgrounds are cast on every click, including close, so each plan button must
        // have a LevelListDrawable background.
        LevelListDrawable yearlyBackground = (LevelListDrawable) yearlyButton.getBackground();
        LevelListDrawable weeklyBackground = (LevelListDrawable) weeklyButton.getBackground();
        LevelListDrawable monthlyBackground = (LevelListDrawable) monthlyButton.getBackground();
        LevelListDrawable foreverBackground = (LevelListDrawable) foreverButton.getBackground();
        LevelListDrawable adsBackground = (LevelListDrawable) removeAdsButton.getBackground();

        if (v.getId() == R.id.premium_btn_close) {
            finish();
        } else if (v.getId() == R.id.btn_remove_ads) {
            // Selecting remove-ads highlights that button only if it has not been bought yet,
            // clears the four plan highlights and changes the submit label.
            SUBSCRIPTION_ID = PRODUCT_REMOVE_ADS;
            if (!PreferenceHelper.getIsRemoveAd()) {
                adsBackground.setLevel(1);
            }
            yearlyBackground.setLevel(0);
            weeklyBackground.setLevel(0);
            monthlyBackground.setLevel(0);
            foreverBackground.setLevel(0);
            submitButton.setText(R.string.txt_btn_remove_ads);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_REMOVE_ADS_CLICK_EVENT", null);

        } else if (v.getId() == R.id.btn_every_week) {
            // Each plan branch follows the same pattern: store the product id, set its own
            // background to level 1 and the others to 0, relabel submit, and log a click event.
            SUBSCRIPTION_ID = SUBSCRIPTION_7DAY;
            adsBackground.setLevel(0);
            yearlyBackground.setLevel(0);
            weeklyBackground.setLevel(1);
            monthlyBackground.setLevel(0);
            foreverBackground.setLevel(0);
            if (!PreferenceHelper.getIsRemoveAd()) {
                adsBackground.setLevel(0);
            }
            submitButton.setText(R.string.txt_btn_1week);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_7DAY_CLICK_EVENT", null);

        } else if (v.getId() == R.id.btn_1_year) {
            SUBSCRIPTION_ID = SUBSCRIPTION_1YEAR;
            adsBackground.setLevel(0);
            yearlyBackground.setLevel(1);
            weeklyBackground.setLevel(0);
            monthlyBackground.setLevel(0);
            foreverBackground.setLevel(0);
            if (!PreferenceHelper.getIsRemoveAd()) {
                adsBackground.setLevel(0);
            }
            submitButton.setText(R.string.txt_btn_yearly);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_1YEAR_CLICK_EVENT", null);

        } else if (v.getId() == R.id.btn_every_month) {
            SUBSCRIPTION_ID = SUBSCRIPTION_1MONTH;
            adsBackground.setLevel(0);
            yearlyBackground.setLevel(0);
            weeklyBackground.setLevel(0);
            monthlyBackground.setLevel(1);
            foreverBackground.setLevel(0);
            if (!PreferenceHelper.getIsRemoveAd()) {
                adsBackground.setLevel(0);
            }
            submitButton.setText(R.string.txt_btn_1month);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_1MONTH_CLICK_EVENT", null);

        } else if (v.getId() == R.id.btn_forever) {
            SUBSCRIPTION_ID = PRODUCT_FOREVER;
            adsBackground.setLevel(0);
            yearlyBackground.setLevel(0);
            weeklyBackground.setLevel(0);
            monthlyBackground.setLevel(0);
            foreverBackground.setLevel(1);
            if (!PreferenceHelper.getIsRemoveAd()) {
                adsBackground.setLevel(0);
            }
            submitButton.setText(R.string.txt_btn_forever);
            FirebaseAnalytics.getInstance(this).logEvent("PRODUCT_FOREVER_CLICK_EVENT", null);


        }else if(v.getId()==R.id.btn_submit_premium){
            FirebaseAnalytics.getInstance(this).logEvent("BTN_SUBMIT_PREMIUM_CLICK_EVENT", null);
            if(billingClient.isReady()){
                launchBillingFlow();
            }else {
                billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // startPurchaseFlow takes the activity explicitly because, inside this
                            // anonymous listener, this refers to the listener.
                            startPurchaseFlow(PremiumMemberActivity.this);
                        }else{
                            Log.e("TAG", "onPurchasesUpdated: Error "+billingResult.getDebugMessage());
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client may be null if the activity is destroyed before initView has run.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Called by the billing library with the result of launchBillingFlow. OK results are filtered
     * to the selected id; already-owned triggers a restore; cancel and other errors only report.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e("TAGG", "onPurchasesUpdated: 1 ");
            Log.d("TAGG", "handlePurchases:");
            for (Purchase purchase : purchases) {
                // Only purchases whose sku equals the currently selected id are acted on; other
                // purchases in the list are skipped.
                if (SUBSCRIPTION_ID.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    boolean verifyValid = false;

                    // An IOException leaves verifyValid false, so the purchase is treated as
                    // invalid.
                    try {
                        verifyValid = Security.verifyPurchase(LICENSE_KEY, originalJson, signature);
                    } catch (IOException ignored) {
                    }

                    if (!verifyValid) {
                        FirebaseAnalytics.getInstance(this).logEvent("HANDLE_PURCHASES_INVALID_EVENT", null);
                        Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                        // Returns from the whole method, so later purchases in the list are not
                        // processed after an invalid signature.
                        return;
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("HANDLE_PURCHASES_VALID_EVENT", null);

                    // A new purchase is acknowledged first, and its flag is set in
                    // acknowledgeListener. An already acknowledged one has its flag set here from
                    // its own sku.
                    if (!purchase.isAcknowledged()) {
                        Log.d("TAGG", "handlePurchases: !isAcknowledged");
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);

                    } else {
                        Log.d("TAGG", "handlePurchases: isAcknowledged");

                        // For example, a 1-month id starts with the prefix and the forever id
                        // matches exactly, so both grant premium; the remove-ads id matches
                        // neither and goes to the next check.
                        if (purchase.getSku().startsWith(SUBSCRIPTION_ID_PRE) || purchase.getSku().equals(PRODUCT_FOREVER)) {
                            Log.d("TAGG", "handlePurchases: getIsPremium" + PreferenceHelper.getIsPremium());
                            if (!PreferenceHelper.getIsPremium()) {
                                PreferenceHelper.setPremium(true);
                                showPremiumDialog();

                            }
                        }
                        if (purchase.getSku().equals(PRODUCT_REMOVE_ADS)) {
                            Log.d("TAGG", "handlePurchases: getIsRemoveAd" + PreferenceHelper.getIsRemoveAd());
                            if (!PreferenceHelper.getIsRemoveAd()) {
                                PreferenceHelper.setRemoveAd(true);
                                showRemoveAdsDialog();
                            }
                        }
                    }
                } else if (SUBSCRIPTION_ID.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();
                } else if (SUBSCRIPTION_ID.equals(purchase.getSku()) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    PreferenceHelper.setPremium(false);
                    PreferenceHelper.setRemoveAd(false);
                    Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("TAGG", "onPurchasesUpdated: 2 ");

            List<Purchase> purchasesSub = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
            List<Purchase> purchasesInApp = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();



            if (purchasesSub != null && purchasesSub.size() > 0)  {
                Log.d("TAGG", "onPurchasesUpdated: query 1");
                handlePurchases(purchasesSub);
            }else  if (purchasesInApp != null && purchasesInApp.size() > 0){
                Log.d("TAGG", "onPurchasesUpdated: query 2");
                handlePurchases(purchasesInApp);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            FirebaseAnalytics.getInstance(this).logEvent("PURCHASES_CANCLE_EVENT", null);
            Log.d("TAGG", "onPurchasesUpdated: Purchase Canceled");
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("TAGG", "onPurchasesUpdated: Error "+billingResult.getDebugMessage());
        }
    }

    /**
     * Restores flags from a queried purchase list. Unlike onPurchasesUpdated, it ignores the
     * selected id, does not acknowledge, and needs a PURCHASED state. An invalid signature stops
     * the loop for the rest of the list.
     */
    public final void handlePurchases(List<Purchase> purchases) {
        Log.d("TAGG", "handlePurchases:");

        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                boolean verifyValid = false;

                try {
                    verifyValid = Security.verifyPurchase(LICENSE_KEY, originalJson, signature);
                } catch (IOException ignored) {
                }

                if (!verifyValid) {
                    FirebaseAnalytics.getInstance(this).logEvent("HANDLE_PURCHASES_INVALID_EVENT", null);
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                FirebaseAnalytics.getInstance(this).logEvent("HANDLE_PURCHASES_VALID_EVENT", null);
                Log.d("TAGG", "handlePurchases: isAcknowledged");

                // Same sku-to-flag rule as in onPurchasesUpdated: a subscription prefix or the
                // forever id means premium, and the remove-ads id means no ads.
                if (purchase.getSku().startsWith(SUBSCRIPTION_ID_PRE) || purchase.getSku().equals(PRODUCT_FOREVER)) {
                    Log.d("TAGG", "handlePurchases: getIsPremium" + PreferenceHelper.getIsPremium());
                    if (!PreferenceHelper.getIsPremium()) {
                        PreferenceHelper.setPremium(true);
                        showPremiumDialog();

                    }
                }
                if (purchase.getSku().equals(PRODUCT_REMOVE_ADS)) {
                    Log.d("TAGG", "handlePurchases: getIsRemoveAd" + PreferenceHelper.getIsRemoveAd());
                    if (!PreferenceHelper.getIsRemoveAd()) {
                        PreferenceHelper.setRemoveAd(true);
                        showRemoveAdsDialog();
                    }
                }
            }
        }

    }




    /**
     * Queries details for the single selected id, using SUBS or INAPP according to its prefix, and
     * starts checkout with the first result. The result of the purchase arrives later in
     * onPurchasesUpdated.
     */
    public final void launchBillingFlow() {

        List<String> skuList = new ArrayList<>();
        skuList.add(SUBSCRIPTION_ID);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        if (SUBSCRIPTION_ID.startsWith(SUBSCRIPTION_ID_PRE)) {
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        } else {
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        }

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                    // Inside this lambda, this is the activity, which launchBillingFlow needs in
                    // order to show the checkout screen.
                    billingClient.launchBillingFlow(this, flowParams);

                } else {
                    // An empty or null details list means billing returned nothing for this id, so
                    // no checkout is started.
                    Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                }

            }else{
                Log.e("TAG", "onPurchasesUpdated: Error "+billingResult.getDebugMessage());
            }
        });


    }


    /**
     * Static entry point so code without an activity this, such as the anonymous connection
     * listener in onClick, can start the flow on a given instance.
     */
    public static void startPurchaseFlow(PremiumMemberActivity activity) {
        activity.launchBillingFlow();
    }


}
