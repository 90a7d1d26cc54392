/*
 * Drives the ad library under Robolectric, steering each SDK load through static fields such as
 * AppOpenAd.nextLoadFills, AdLoader.nextAd and NativeAdsManager.nextAds, and through the network
 * priority stored in the shared prefs file. Most tests build an activity or inflate a banner, run
 * the main looper so load results arrive, and then check views, visibility, static dialog state or
 * analytics logs. The singletons and ExitAppAdNew2 keep static state, so reset clears it around
 * every test.
 */
package com.dalrezo.richads.networking.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrezo.richads.R;
import com.dalrezo.richads.networking.basesdk.app.AppRemoteConfig;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obravia.libappglobal.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** App-open ad, remote config, banner, exit dialog, shared Facebook native loader. */
@RunWith(RobolectricTestRunner.class)
public class RichAdsTest {
    private Application app;

    @Before
    public void setUp() {
        // reset also runs here, before init, so each test starts from cleared statics whatever ran
        // earlier in the same process.
        reset();
        app = RuntimeEnvironment.getApplication();
        AppRemoteConfig.init(app);
    }

    @After
    public void reset() {
        // By default no load fills; a test opts in to a fill by setting these fields itself.
        AppOpenAd.nextLoadFills = false;
        AdView.nextLoadFills = false;
        com.facebook.ads.AdView.nextLoadFills = false;
        AdLoader.nextAd = null;
        NativeAdsManager.nextAds = new ArrayList<>();
        FirebaseRemoteConfig.published.clear();
        AppRemoteConfig.instance = null;
        // The PowerNativeFB2 singleton outlives each test, so its held manager and loading flag
        // are cleared directly through its public fields.
        PowerNativeFB2.getInstance().nativeAdsManager = null;
        PowerNativeFB2.getInstance().loading = false;
        // ExitAppAdNew2 keeps its error flags and cached ads in statics, which would otherwise
        // make isNeedShow and show depend on the previous test.
        ExitAppAdNew2.loadAdError = false;
        ExitAppAdNew2.loadFBAdError = false;
        ExitAppAdNew2.fbNativeAd = null;
        ExitAppAdNew2.googleNativeAd = null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, which is where load results and posted UI
        // work are delivered in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        // setup() takes the activity through create, start and resume, so each call also fires
        // onActivityStarted on any registered AppOpenManager.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void priority(int p) {
        // Writes straight into the file SelfieCameraPref reads (mode 0 is MODE_PRIVATE); commit
        // writes synchronously before returning.
        app.getSharedPreferences(SelfieCameraPref.PEF_NAME, 0).edit().putInt(GlobalConstant.NET_PRIORITY_NODE, p).commit();
    }

    private static FlexibleBanner2 banner(Activity a) {
        // Inflating with no parent is enough to start the banner's load, as the shimmer child seen
        // before idle in the Google test shows.
        return (FlexibleBanner2) LayoutInflater.from(a).inflate(R.layout.test_flexible_banner, null);
    }

    private static List<com.facebook.ads.NativeAd> fbAds() {
        List<com.facebook.ads.NativeAd> ads = new ArrayList<>();
        // A single ad whose title, body and call-to-action texts the banner and exit-dialog tests
        // look for.
        ads.add(new com.facebook.ads.NativeAd("Adv", "Body", "Install"));
        return ads;
    }

    @Test
    public void appOpenAdShownWhenActivityStartsThenNextLoaded() {
        // Lets the constructor's first load succeed; idle then delivers it into appOpenAd.
        AppOpenAd.nextLoadFills = true;
        AppOpenManager manager = new AppOpenManager(app);
        idle();
        // Starting an activity fires onActivityStarted, so the held ad is shown and appears as the
        // latest dialog.
        activity();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // A second fill is armed before dismissing, because the dismiss callback calls fetchAd
        // straight away.
        AppOpenAd.nextLoadFills = true;
        ad.dismiss();
        idle();
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void appOpenAdNotForPremiumRemovedAdsOrPriorityZero() {
        AppOpenAd.nextLoadFills = true;
        new AppOpenManager(app);
        idle();
        PreferenceHelper.setPremium(true);
        activity();
        assertNull(ShadowDialog.getLatestDialog());
        PreferenceHelper.setPremium(false);
        PreferenceHelper.setRemoveAd(true);
        AppOpenAd.nextLoadFills = true;
        // With ads removed, the constructor's fetchAd returns early; the flag staying true shows
        // that no load used it.
        new AppOpenManager(app);
        assertTrue(AppOpenAd.nextLoadFills);
        PreferenceHelper.setRemoveAd(false);
        // Both managers are still registered. With priority 0 neither shows nor fetches when the
        // activity starts, so no dialog appears and the flag stays armed.
        priority(0);
        activity();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppOpenAd.nextLoadFills);
    }

    @Test
    public void remoteConfigFetchCopiesPublishedAdStyle() {
        AppRemoteConfig config = AppRemoteConfig.get();
        config.fetch(); // nothing published: no style is active, the default stays
        idle();
        assertEquals("style1", config.getAdStyle());
        // Once a value is published under this key, fetch makes it the ad style and also writes it
        // to the shared prefs under the same key.
        FirebaseRemoteConfig.published.put(AppRemoteConfig.APP_REMOTE_KEY, "style2");
        config.fetch();
        idle();
        assertEquals("style2", config.getAdStyle());
        assertEquals("style2", SelfieCameraPref.getInstance().getString(AppRemoteConfig.APP_REMOTE_KEY, null));
    }

    @Test
    public void bannerGoogleAtPriorityThreeLogsClickWithFlag() {
        // Priority 3 sends the banner to a Google AdView instead of the Facebook native used at
        // the default priority.
        priority(3);
        AdView.nextLoadFills = true;
        FlexibleBanner2 b = banner(activity());
        // Before the looper runs, a shimmer placeholder holds the banner's first slot.
        assertTrue(b.getChildAt(0) instanceof ShimmerFrameLayout);
        idle();
        assertSame(b.gaBannerView, b.getChildAt(0));
        assertEquals(View.VISIBLE, b.getVisibility());
        // A click on the Google banner logs BANNER_EVENT7 as the newest FirebaseAnalytics entry.
        b.gaBannerView.performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals("BANNER_EVENT7", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void bannerShowsFacebookNativeAtDefaultPriority() {
        // With ads provided at the default priority, the banner fills from the shared Facebook
        // native load and shows their texts.
        NativeAdsManager.nextAds = fbAds();
        FlexibleBanner2 b = banner(activity());
        idle();
        assertSame(b.nativeAdView, b.getChildAt(0));
        assertEquals("Adv", b.titleView.getText().toString());
        assertEquals("Body", b.bodyView.getText().toString());
        assertEquals("Install", b.ctaButton.getText().toString());
        assertTrue(b.isAdLoaded());
    }

    @Test
    public void bannerStartedDuringSharedLoadLoadsItsOwnAds() {
        Activity a = activity();
        // The first banner starts the shared Facebook load while no ads are provided, so that load
        // fails.
        FlexibleBanner2 first = banner(a);
        NativeAdsManager.nextAds = fbAds();
        // The second banner is inflated while the shared load is still pending. It fills from its
        // own load, which receives the ads set just before.
        FlexibleBanner2 second = banner(a);
        assertTrue(PowerNativeFB2.getInstance().isLoading());
        idle();
        assertEquals(View.GONE, first.getVisibility());
        assertSame(second.nativeAdView, second.getChildAt(0));
        assertEquals("Adv", second.titleView.getText().toString());
    }

    @Test
    public void bannerWithoutFillWalksFallbacksThenHides() {
        // Nothing fills, so the banner tries each fallback, creating both the Google and the
        // Facebook banner views, sets both error flags and hides itself.
        FlexibleBanner2 b = banner(activity());
        assertFalse(b.isAdLoaded());
        idle();
        assertFalse(b.isAdLoaded());
        assertNotNull(b.gaBannerView);
        assertNotNull(b.fbBannerView);
        assertTrue(b.loadAdError && b.loadFBAdError);
        assertEquals(View.GONE, b.getVisibility());
    }

    @Test
    public void bannerHiddenWithoutLoadingAtPriorityZeroForPremiumOrRemovedAds() {
        Activity a = activity();
        AdView.nextLoadFills = true;
        priority(0);
        FlexibleBanner2 zero = banner(a);
        // The other two banners use priority 3, so only the premium and removed-ads flags can hide
        // them.
        priority(3);
        PreferenceHelper.setPremium(true);
        FlexibleBanner2 premium = banner(a);
        PreferenceHelper.setPremium(false);
        PreferenceHelper.setRemoveAd(true);
        FlexibleBanner2 removed = banner(a);
        for (FlexibleBanner2 b : new FlexibleBanner2[]{zero, premium, removed}) {
            assertEquals(View.GONE, b.getVisibility());
            assertEquals(0, b.getChildCount());
        }
        // The armed fill was never used, so none of the three banners started a Google load.
        assertTrue(AdView.nextLoadFills);
    }

    @Test
    public void exitDialogShowsCachedFacebookAdAndQuitFinishes() {
        Activity a = activity();
        NativeAdsManager.nextAds = fbAds();
        ExitAppAdNew2.prepareAd2Show(a);
        idle();
        assertTrue(ExitAppAdNew2.isNeedShow());
        ExitAppAdNew2.show(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.VISIBLE, ExitAppAdNew2.rootAdLayout.getVisibility());
        assertEquals("Adv", ExitAppAdNew2.titleText.getText().toString());
        assertNotNull(ExitAppAdNew2.exitAdView.getAnimation());
        // Quit dismisses the dialog and also finishes the activity it was shown over.
        ExitAppAdNew2.exitAdView.findViewById(R.id.tv_quit).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        idle(); // the dismissed dialog's views no longer hold the activity
        assertNull(ExitAppAdNew2.rootAdLayout);
        assertNull(ExitAppAdNew2.exitAdView);
    }

    @Test
    public void exitDialogShowsCachedGoogleAdAndBackOnlyDismisses() {
        priority(3);
        Activity a = activity();
        // The last argument is null here, and the dialog then hides the icon layout, as checked
        // below.
        AdLoader.nextAd = new NativeAd("Head", "Text", "Go", null);
        ExitAppAdNew2.prepareAd2Show(a);
        idle();
        ExitAppAdNew2.show(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, ExitAppAdNew2.rootAdLayout.getVisibility());
        assertEquals("Head", ExitAppAdNew2.titleText.getText().toString());
        assertEquals(View.GONE, ExitAppAdNew2.iconLayout.getVisibility());
        // Back only dismisses; unlike Quit, it leaves the activity running.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void exitDialogWithoutAdKeepsOnlyQuitAndPriorityZeroNeedsNoShow() {
        Activity a = activity();
        ExitAppAdNew2.prepareAd2Show(a);
        idle();
        assertTrue(ExitAppAdNew2.loadAdError && ExitAppAdNew2.loadFBAdError);
        assertFalse(ExitAppAdNew2.isNeedShow());
        ExitAppAdNew2.show(a);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ExitAppAdNew2.rootAdLayout.getVisibility());
        assertTrue(ExitAppAdNew2.exitAdView.findViewById(R.id.tv_quit).isShown());
        // A cached Google ad is not enough on its own: priority 0 keeps isNeedShow false.
        ExitAppAdNew2.googleNativeAd = new NativeAd("H", "B", "C", null);
        priority(0);
        assertFalse(ExitAppAdNew2.isNeedShow());
    }

    @Test
    public void powerNativeFB2HoldsOneManagerAndHonoursLiveSwitch() {
        PowerNativeFB2 p = PowerNativeFB2.getInstance();
        // Index 0 counts onLoaded and index 1 counts onFail; the final array lets the anonymous
        // listener change the counts.
        final int[] loadedFailed = new int[2];
        PowerNativeFB2.FabAdListener listener = new PowerNativeFB2.FabAdListener() {
            @Override
            public void onLoaded() {
                loadedFailed[0]++;
            }

            @Override
            public void onFail() {
                loadedFailed[1]++;
            }
        };
        assertEquals(0, p.checkAdLoaded());
        // With the live switch off, the call reports failure at once and returns the still-null
        // manager without loading.
        SelfieCameraPref.getInstance().putBoolean(GlobalConstant.NT_SPLASH_FB_LIVE_NODE, false);
        assertNull(p.loadRectNativeAdsManager(app, listener));
        assertEquals(1, loadedFailed[1]);
        assertEquals(0, p.checkAdLoaded());
        SelfieCameraPref.getInstance().putBoolean(GlobalConstant.NT_SPLASH_FB_LIVE_NODE, true);
        NativeAdsManager.nextAds = fbAds();
        NativeAdsManager m = p.loadRectNativeAdsManager(app, listener);
        assertTrue(p.isLoading());
        // A null listener only returns the held manager, the same instance, without starting
        // another load.
        assertSame(m, p.loadRectNativeAdsManager(app, null));
        idle();
        assertFalse(p.isLoading());
        assertEquals(1, loadedFailed[0]);
        assertTrue(m.isLoaded());
        assertEquals(1, p.checkAdLoaded());
        // Another call with a listener replaces the held manager. This load fails, so onAdError
        // drops the manager, onFail's count reaches 2 and checkAdLoaded falls back to 0.
        p.loadRectNativeAdsManager(app, listener);
        idle();
        assertEquals(2, loadedFailed[1]);
        assertEquals(0, p.checkAdLoaded());
    }
}
