/*
 * Shows one banner ad inside a LinearLayout, choosing between a Google adaptive banner, a Facebook
 * native ad drawn into an inflated layout, and a Facebook banner, based on values read from
 * SelfieCameraPref. On construction it measures the screen. Unless the user is premium or has
 * removed ads, it then shows a gray shimmer placeholder and calls refresh. Two flags record which
 * network has failed, and each failure handler reads the other flag to pick the next attempt.
 * Whichever load succeeds replaces every child with its own view, sets adLoaded and calls showAd,
 * while the static notify methods let outside listeners drive the Facebook native path.
 */
package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrezo.richads.R;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.libappglobal.utils.PreferenceHelper;

import adsupport.internal.ads.nativead.listeners.NativeAdsCallback;
import adsupport.internal.ads.nativead.listeners.NativeAdsManagerListener;

import java.util.ArrayList;
import java.util.List;

public class FlexibleBanner2 extends LinearLayout {

    public String logTag = "FB_AD_VIEW";

    /**
     * Read from the "flag" attribute and appended to BANNER_EVENT when a Google banner is clicked,
     * so flag 2 logs the event BANNER_EVENT followed by "2".
     */
    public int adFlag = 1;

    public NativeAdsManager nativeAdsManager;
    public NativeAd nativeAd;
    public View nativeAdView;
    public LinearLayout iconLayout, mediaLayout, adChoiceLayout;
    public RelativeLayout contentLayout;
    public Button ctaButton;
    public TextView titleView, bodyView;
    public com.facebook.ads.AdView fbBannerView;
    public AdView gaBannerView;

    public ShimmerFrameLayout shimmerLayout;

    public int screenWidthDp, screenWidthPx;

    public String bannerAdId;
    /**
     * Set when the Google banner is switched off or fails to load; the Facebook handlers read it
     * to decide whether Google can still be tried.
     */
    public boolean loadAdError = false;
    /**
     * Set when a Facebook native load fails; loadGaBanner reads it to choose between the native ad
     * and the Facebook banner.
     */
    public boolean loadFBAdError = false;
    /**
     * True only after a network has put its ad view into this layout; refresh clears it.
     */
    public boolean adLoaded = false;

    // Entry points used by the native ads listeners.
    public static void notifyFbLoadError(FlexibleBanner2 banner) {
        banner.onFbLoadError();
    }

    public static void notifyFbLoadNativeError(FlexibleBanner2 banner) {
        banner.onFbLoadNativeError();
    }

    public static void notifyNativeAdsLoaded(FlexibleBanner2 banner, Context context) {
        // Reached once a NativeAdsManager has finished loading; pulls an ad from nativeAdsManager
        // and renders it.
        banner.getNativeFbAds(context);
    }

    public void setAttributes(AttributeSet attrs) {
        // Looks up "flag" in the app's res-auto namespace and uses 1 when it is absent; the
        // Context-only constructor never calls this, so adFlag stays 1 there.
        adFlag = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "flag", 1);
    }

    public FlexibleBanner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(attrs);
        initView();
    }

    public FlexibleBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        initView();
    }

    public FlexibleBanner2(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        try {
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(outMetrics);

            float density = outMetrics.density;
            screenWidthPx = outMetrics.widthPixels;
            // The width in dp feeds the adaptive banner size; for example, 1080 px at density
            // 2.625 gives 411.4, which truncates to 411 dp.
            screenWidthDp = (int) (screenWidthPx / density);

            if (!PreferenceHelper.getIsPremium() && !PreferenceHelper.getIsRemoveAd()) {
                addShimmerPlaceholder();
                refresh();
            } else {
                // Premium or ad-free users get an empty, collapsed view and no network request.
                hideAd();
            }
        } catch (Exception e) {
            // Any failure here is only printed, so the view keeps whatever children were already
            // added.
            e.printStackTrace();
        }
    }

    public final void addShimmerPlaceholder() {
        shimmerLayout = new ShimmerFrameLayout(getContext());
        View shimmerContent = new View(getContext());
        shimmerContent.setBackgroundColor(Color.GRAY);
        // Integer division runs first: 1080 px gives 1080 / 25 = 43, then 43 * 4 = 172 px, which
        // is about 16% of the width.
        int height = (screenWidthPx / 25) * 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        shimmerLayout.addView(shimmerContent, params);
        // The shimmer stays the only child until a successful load or hideAd calls removeAllViews.
        addView(shimmerLayout);
        shimmerLayout.startShimmerAnimation();
    }

    private AdSize getAdSize() {
        // Asks for an anchored adaptive banner for the current orientation that spans the full
        // screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), screenWidthDp);
    }

    public void refresh() {
        // The flag is cleared until a network answers with an ad.
        adLoaded = false;
        // An empty stored id falls back to the default Google banner id.
        bannerAdId = SelfieCameraPref.getInstance().getString(GlobalConstant.BANNER_GA_NODE, GlobalConstant.adBannerDefaultId);
        if (TextUtils.isEmpty(bannerAdId)) {
            bannerAdId = GlobalConstant.adBannerDefaultId;
        }

        int netPriority = SelfieCameraPref.getInstance().getInt(GlobalConstant.NET_PRIORITY_NODE, GlobalConstant.DEF_NET_PRIORITY);

        // 0: no network, 3 and 4: Google ads, anything else: Facebook native ad
        if (netPriority == 0) {
            hideAd();
        } else if (netPriority == 3 || netPriority == 4) {
            loadGaBanner(bannerAdId);
        } else {
            // For example, a priority of 1, 2 or 5 starts with the Facebook native ad.
            loadFbNativeAd();
        }
    }

    public void showAd() {
        // The shimmer is normally detached already by removeAllViews in the load callbacks, so
        // this only stops its animation.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
        setVisibility(VISIBLE);
        Animation myShake = AnimationUtils.loadAnimation(getContext(), R.anim.rich_ad_shake);
        // ctaButton is set only once loadFbNativeAd has inflated the native layout; before that,
        // the shake is skipped.
        if (ctaButton != null) {
            ctaButton.startAnimation(myShake);
        }
    }

    public void hideAd() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
        removeAllViews();
        // GONE rather than INVISIBLE, so the banner takes no space in its parent.
        setVisibility(GONE);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }


    public final void onFbLoadError() {
        Log.d(logTag, "onFbLoadError :");
        loadFBAdError = true;
        // Used by Facebook banner errors and the splash switch being off: Google is tried if it
        // has not failed yet, otherwise the ad is hidden.
        if (!loadAdError) {
            loadGaBanner(bannerAdId);
        } else {
            hideAd();
        }
    }

    public final void onFbLoadNativeError() {
        Log.d(logTag, "onFbLoadNativeError :");
        loadFBAdError = true;
        // A native failure tries Google first and falls back to the Facebook banner once Google
        // has failed too. For example, with priority 1 the native ad fails, then Google fails,
        // then loadFbBanner runs, and its error reaches onFbLoadError, which hides the view.
        if (!loadAdError) {
            loadGaBanner(bannerAdId);
        } else {
            loadFbBanner();
        }
    }

    public final void loadGaBanner(String id) {
        // A Google banner switched off in preferences is treated exactly like a failed load.
        if (!SelfieCameraPref.getInstance().getBoolean(GlobalConstant.BANNER_GA_LIVE_NODE, true)) {
            loadAdError = true;
            if (!loadFBAdError) {
                loadFbNativeAd();
            } else {
                loadFbBanner();
            }
            return;
        }

        gaBannerView = new AdView(getContext());
        gaBannerView.setAdSize(getAdSize());
        gaBannerView.setAdUnitId(id);
        gaBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {

                    adLoaded = true;
                    if (gaBannerView != null) {
                        removeAllViews();
                        // removeAllViews first drops the shimmer or any earlier ad, so only this
                        // banner is shown.
                        gaBannerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        gaBannerView.requestLayout();
                        addView(gaBannerView);
                        showAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Qualified with the outer class because the callback parameter shadows the field
                // of the same name.
                FlexibleBanner2.this.loadAdError = true;
                if (!loadFBAdError) {
                    loadFbNativeAd();
                } else {
                    loadFbBanner();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                FirebaseAnalytics.getInstance(getContext()).logEvent(GlobalConstant.BANNER_EVENT + adFlag, null);

            }
        });
        if (!gaBannerView.isLoading() && getContext() != null) {
            // A default request with no extras.
            AdRequest adRequest = new AdRequest.Builder().build();
            gaBannerView.loadAd(adRequest);
        }
    }

    public final void loadFbBanner() {
        String placementId = "YOUR_FB_BANNER_PLACEMENT_ID";
        // An empty stored placement id keeps the literal default assigned above.
        String fbId = SelfieCameraPref.getInstance().getString(GlobalConstant.BANNER_FB_ID_NODE, "YOUR_FB_BANNER_PLACEMENT_ID");
        if (!TextUtils.isEmpty(fbId)) {
            placementId = fbId;
        }

        boolean isAdLive = SelfieCameraPref.getInstance().getBoolean(GlobalConstant.BANNER_FB_LIVE_NODE, true);
        // With the Facebook banner switched off, there is no further fallback and the view is
        // hidden.
        if (!isAdLive) {
            hideAd();
            return;
        }

        // Uses the fixed 90-dp-high Facebook banner size rather than the adaptive size used for
        // Google.
        fbBannerView = new com.facebook.ads.AdView(getContext(), placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);

        // Create listener for the ad view
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                try {

                    adLoaded = true;
                    if (fbBannerView != null) {
                        removeAllViews();
                        fbBannerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        fbBannerView.requestLayout();

                        addView(fbBannerView);

                        showAd();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                onFbLoadError();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbBannerView.loadAd(
                fbBannerView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public final void loadFbNativeAd() {
        // The same live switch as the banner; if it is off, the native ad is treated as a native
        // failure so that the fallback chain continues.
        boolean isAdLive = SelfieCameraPref.getInstance().getBoolean(GlobalConstant.BANNER_FB_LIVE_NODE, true);
        if (!isAdLive) {
            onFbLoadNativeError();
            return;
        }


        // Inflated on every call; the fields below point into this new tree, which renderNativeAd
        // fills in and attaches.
        nativeAdView = LinearLayout.inflate(getContext(), R.layout.df_ad_fb_view, null);

        iconLayout = nativeAdView.findViewById(R.id.native_ad_icon);
        mediaLayout = nativeAdView.findViewById(R.id.native_layout_media);
        titleView = nativeAdView.findViewById(R.id.native_ad_title);
        bodyView = nativeAdView.findViewById(R.id.native_ad_body);
        ctaButton = nativeAdView.findViewById(R.id.native_cta);
        adChoiceLayout = nativeAdView.findViewById(R.id.native_adchoice_view);
        contentLayout = nativeAdView.findViewById(R.id.layout_content_ad);

        // When PowerNativeFB2 reports 0, a new manager is requested with a NativeAdsCallback that
        // reports back later; this happens only for an Activity context, so otherwise the shimmer
        // simply stays.
        if (PowerNativeFB2.getInstance().checkAdLoaded() == 0) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                nativeAdsManager = PowerNativeFB2.getInstance().loadRectNativeAdsManager(activity, new NativeAdsCallback(FlexibleBanner2.this, activity));
            }
        } else {
            // Otherwise the shared manager is reused: it is rendered at once if loaded, a private
            // manager is started if it is still loading, and in every other case the load counts
            // as a native failure.
            nativeAdsManager = PowerNativeFB2.getInstance().loadRectNativeAdsManager(getContext(), null);

            if (nativeAdsManager != null) {
                if (nativeAdsManager.isLoaded()) {
                    getNativeFbAds(getContext());
                } else if (PowerNativeFB2.getInstance().isLoading() && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    String id = SelfieCameraPref.getInstance().getString(GlobalConstant.NT_SPLASH_FB_ID_NODE, GlobalConstant.NET_FB_DEF_ID);
                    if (TextUtils.isEmpty(id)) {
                        id = GlobalConstant.NET_FB_DEF_ID;
                    }
                    boolean isAdLive2 = SelfieCameraPref.getInstance().getBoolean(GlobalConstant.NT_SPLASH_FB_LIVE_NODE, true);
                    if (!isAdLive2) {
                        onFbLoadError();
                        return;
                    }
                    // Requests a single ad using the splash placement id, with the default id used
                    // when the stored one is empty.
                    nativeAdsManager = new NativeAdsManager(activity, id, 1);

                    nativeAdsManager.setListener(new NativeAdsManagerListener(FlexibleBanner2.this));
                    nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
                } else {
                    onFbLoadNativeError();
                }
            } else {
                onFbLoadNativeError();
            }
        }

    }

    public final void getNativeFbAds(Context mContext) {

        Log.i(logTag, "FB_getNativeFbAds: ");
        try {
            if (nativeAd != null) {
                // The previous ad is unregistered and destroyed before it is replaced, so it lets
                // go of the old views.
                nativeAd.unregisterView();
                nativeAd.destroy();
            }
            int count = 0;
            nativeAd = nativeAdsManager.nextNativeAd();
            // A missing ad, or one without a call to action, is replaced by the next one; the loop
            // below then makes up to four more tries while the result is null, for at most six
            // calls in total.
            if (nativeAd == null || !nativeAd.hasCallToAction()) {
                nativeAd = nativeAdsManager.nextNativeAd();
            }

            while (nativeAd == null && count < 4) {
                count++;
                nativeAd = nativeAdsManager.nextNativeAd();
            }

            if (nativeAd == null) {
                onFbLoadNativeError();
                return;
            }

            renderNativeAd(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void renderNativeAd(Context context) {
        try {
            if (nativeAd == null) {
                onFbLoadNativeError();
                return;
            }
            // Clears the icon and AdChoices from any earlier render of the same inflated layout.
            iconLayout.removeAllViews();
            adChoiceLayout.removeAllViews();

            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, null);
            adChoiceLayout.addView(adOptionsView, 0);

            titleView.setText(nativeAd.getAdvertiserName());

            ctaButton.setText(nativeAd.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            // Only the call-to-action button is registered as clickable.
            clickableViews.add(ctaButton);

            if (bodyView != null) {
                bodyView.setText(nativeAd.getAdBodyText());
            }

            // nativeAdMedia fills the icon slot and nativeAdMediaLL fills the media slot; they are
            // passed in that role order to registerViewForInteraction.
            MediaView nativeAdMedia = new MediaView(context);
            MediaView nativeAdMediaLL = new MediaView(context);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            iconLayout.addView(nativeAdMedia, layoutParams);

            if (mediaLayout != null) {
                mediaLayout.removeAllViews();
                mediaLayout.addView(nativeAdMediaLL, layoutParams);
            }

            nativeAd.registerViewForInteraction(contentLayout, nativeAdMediaLL, nativeAdMedia, clickableViews);

            // Replaces the shimmer or a previous banner with the filled native layout.
            removeAllViews();
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            nativeAdView.requestLayout();
            addView(nativeAdView);

            adLoaded = true;
            showAd();


        } catch (Exception e) {
            // Any rendering failure goes through the native error path, so Google or the Facebook
            // banner is still tried.
            onFbLoadNativeError();
            e.printStackTrace();
        }
    }


}
