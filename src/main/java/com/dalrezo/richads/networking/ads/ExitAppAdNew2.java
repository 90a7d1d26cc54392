/*
 * Builds a bottom exit dialog that shows one cached native ad, from Facebook Audience Network or
 * Google AdMob, above a quit button. prepareAd2Show must run first: it reads a priority preference
 * and starts one network's load, which only caches the result in a static field. When a load
 * fails, a flag is set and the other network is tried. Once both flags are set, the ad area is
 * hidden. show() later inflates the layout, binds its views into shared static fields, and renders
 * the cached Facebook ad or, failing that, the Google one. Its dismissal clears those view fields.
 */
package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrezo.richads.R;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.libappglobal.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit dialog showing a native ad from Google or Facebook.
 */
public class ExitAppAdNew2 {

    /**
     * View fields point at the dialog on screen. Each show() call rebinds them through
     * bindAdViews, and its dismissal clears them, so they do not keep the activity alive.
     */
    public static View exitAdView;

    /**
     * Outer ad container. hideAd sets it GONE and showAd sets it VISIBLE. renderGoogleAd empties
     * it and puts a NativeAdView inside it.
     */
    public static LinearLayout rootAdLayout;
    /**
     * Block holding the title, body, icon and CTA. It is registered with the Facebook ad for
     * clicks, or moved inside the NativeAdView for Google.
     */
    public static RelativeLayout contentLayout;
    public static LinearLayout iconLayout;
    public static LinearLayout mediaLayout;
    public static LinearLayout adChoiceLayout;
    public static TextView titleText;
    public static TextView bodyText;
    public static Button ctaButton;
    public static ShimmerFrameLayout shimmerView;
    /**
     * Cached Facebook ad, filled by fetchFbNativeAd. bindAdViews renders it ahead of
     * googleNativeAd when both are set.
     */
    public static com.facebook.ads.NativeAd fbNativeAd;
    public static NativeAd googleNativeAd;
    /**
     * Source that fetchFbNativeAd pulls Facebook ads from. loadFbAd replaces it on each load
     * attempt.
     */
    public static NativeAdsManager fbAdsManager;
    /**
     * Display width in pixels, set by show() before bindAdViews uses it for the 16:9 media height.
     */
    public static int screenWidth;
    /**
     * Set when a Facebook load fails. A later Google failure checks it to decide between trying
     * Facebook and hiding the ad.
     */
    public static boolean loadFBAdError;
    /**
     * Google counterpart of loadFBAdError, checked by onFbAdFailed before it retries with Google.
     */
    public static boolean loadAdError;

    /**
     * Looks up every ad view in the inflated dialog layout and starts the shimmer placeholder. It
     * then picks what to render from the cached ads only; no load is started here.
     */
    public static void bindAdViews(Context context, View view) {
        try {
            iconLayout = view.findViewById(R.id.native_ad_icon);
            mediaLayout = view.findViewById(R.id.native_layout_media);
            titleText = view.findViewById(R.id.native_ad_title);
            bodyText = view.findViewById(R.id.native_ad_body);
            ctaButton = view.findViewById(R.id.native_cta);
            adChoiceLayout = view.findViewById(R.id.native_adchoice_view);
            contentLayout = view.findViewById(R.id.layout_content_ad);
            rootAdLayout = view.findViewById(R.id.root_ad_view);

            // 16:9 media area
            mediaLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth / 16) * 9));
            // The division runs first. A 1080-pixel width gives 1080 / 16 = 67, and 67 * 9 = 603
            // pixels, slightly under an exact 16:9.
            mediaLayout.requestLayout();

            // shimmer
            shimmerView = view.findViewById(R.id.shimmer_view_container);
            // The shimmer keeps running until showAd or hideAd stops it.
            shimmerView.startShimmerAnimation();
            // load ad
            if (PreferenceHelper.getIsPremium() || PreferenceHelper.getIsRemoveAd()) {
                // Premium or remove-ad users get the dialog with the ad area hidden, even when an
                // ad is cached.
                hideAd();
            } else if (fbNativeAd != null) {
                // Facebook is checked first, so a cached Google ad is rendered only when no
                // Facebook ad is held.
                renderFbAd(context);
            } else if (googleNativeAd != null) {
                renderGoogleAd(context, googleNativeAd);
            } else {
                hideAd();
            }
        } catch (Exception e) {
            // Any failure while binding hides the ad area rather than breaking show(), so the quit
            // button still appears.
            e.printStackTrace();
            hideAd();
        }
    }


    /**
     * Fills the bound views from fbNativeAd and adds a fresh ad-choices view, icon MediaView and
     * media MediaView. It then registers the content block with the SDK. On an exception it goes
     * to onFbAdFailed, which may start a Google load, but that ad is only cached for a later
     * show().
     */
    public static void renderFbAd(Context context) {
        try {
            if (fbNativeAd == null) {
                onFbAdFailed(context);
                return;
            }
            // The previous icon and ad-choices children are removed first so that repeated renders
            // do not stack views.
            iconLayout.removeAllViews();
            adChoiceLayout.removeAllViews();
            final AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, null);
            adChoiceLayout.addView(adOptionsView, 0);
            titleText.setText(fbNativeAd.getAdvertiserName());
            ctaButton.setText(fbNativeAd.getAdCallToAction());
            // Only the CTA button goes in the clickable list handed to registerViewForInteraction.
            final List<View> views = new ArrayList<>();
            views.add(ctaButton);
            if (bodyText != null) {
                bodyText.setText(fbNativeAd.getAdBodyText());
            }
            // Both MediaViews are created for each render and fill their containers through the
            // shared MATCH_PARENT params.
            final MediaView iconView = new MediaView(context);
            final MediaView mediaView = new MediaView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iconLayout.addView(iconView, layoutParams);
            if (mediaLayout != null) {
                // 16:9 media area
                mediaLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth / 16) * 9));
                mediaLayout.requestLayout();
                mediaLayout.removeAllViews();
                mediaLayout.addView(mediaView, layoutParams);
            }
            // This must run after the MediaViews are attached. The registration is undone with
            // unregisterView when the dialog is dismissed and before fetchFbNativeAd replaces the
            // ad.
            fbNativeAd.registerViewForInteraction(contentLayout, mediaView, iconView, views);

            showAd(context);
        } catch (Exception e) {
            onFbAdFailed(context);
            e.printStackTrace();
        }

    }


    /**
     * Starts an asynchronous AdMob native load. A success only caches the ad, destroying the one
     * it replaces. A failure, or any exception while starting, marks Google as failed and hands
     * over to Facebook unless Facebook has already failed.
     */
    public static void loadGoogleAd(Context context) {
        try {
            // An empty stored unit id falls back to the default id.
            String gaId = SelfieCameraPref.getInstance().getString(GlobalConstant.NT_GLOBAL_GA_ID_NODE, GlobalConstant.adMaterialDefaultId);
            if (TextUtils.isEmpty(gaId)) {
                gaId = GlobalConstant.adMaterialDefaultId;
            }
            // A remote live switch that defaults to on. When it is off, the ad area is hidden
            // without trying Facebook.
            final boolean isLive = SelfieCameraPref.getInstance().getBoolean(GlobalConstant.NT_EXIT_GA_LIVE_NODE, true);
            if (!isLive) {
                hideAd();
                return;
            }

            AdLoader adLoader = new AdLoader.Builder(context, gaId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd googleNativeAd) {

                            // The ad is only stored here, replacing and destroying the previous
                            // one. It is rendered the next time bindAdViews runs.
                            if (ExitAppAdNew2.googleNativeAd != null) {
                                ExitAppAdNew2.googleNativeAd.destroy();
                            }
                            ExitAppAdNew2.googleNativeAd = googleNativeAd;

                        }

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            // Each click on the Google ad logs one analytics event.
                            FirebaseAnalytics.getInstance(context).logEvent(GlobalConstant.EXIT_NATIVE_EVENT, null);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            try {
                                // The two networks hand over to each other once. For example,
                                // Facebook fails and sets loadFBAdError, then Google fails and
                                // sets loadAdError; loadFBAdError is already true, so hideAd runs
                                // instead of another round.
                                ExitAppAdNew2.loadAdError = true;
                                if (!loadFBAdError) {
                                    loadFbAd(context);
                                } else {
                                    // both ads not ready
                                    hideAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).build();
            // The call returns at once; the result arrives through the listeners above.
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // A synchronous exception is treated the same as an asynchronous load failure.
                loadAdError = true;
                if (!loadFBAdError) {
                    loadFbAd(context);
                } else {
                    // both ads not ready
                    hideAd();
                }
            } catch (Exception se) {
                se.printStackTrace();
            }
        }
    }


    /**
     * Gets a Facebook ad through PowerNativeFB2's manager or a locally built NativeAdsManager,
     * then hands the result to fetchFbNativeAd. Failures go to onFbAdFailed.
     */
    public static void loadFbAd(Context context) {
        if (PowerNativeFB2.getInstance().checkAdLoaded() == 0) {
            // When checkAdLoaded returns 0 and the context is not an Activity, this branch starts
            // nothing and reports nothing.
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                fbAdsManager = PowerNativeFB2.getInstance().loadRectNativeAdsManager(activity, new PowerNativeFB2.FabAdListener() {
                    @Override
                    public void onLoaded() {
                        fetchFbNativeAd(activity);
                    }

                    @Override
                    public void onFail() {
                        onFbAdFailed(context);
                    }
                });
            }
        } else {
            // Passing a null listener returns the existing manager. If that manager is already
            // loaded, the ad is taken straight away.
            fbAdsManager = PowerNativeFB2.getInstance().loadRectNativeAdsManager(context, null);
            if (fbAdsManager != null) {
                if (fbAdsManager.isLoaded()) {
                    fetchFbNativeAd(context);
                } else {
                    // loading
                    if (PowerNativeFB2.getInstance().isLoading() && context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        String fbId = SelfieCameraPref.getInstance().getString(GlobalConstant.NT_SPLASH_FB_ID_NODE, GlobalConstant.NET_FB_DEF_ID);
                        if (TextUtils.isEmpty(fbId)) {
                            fbId = GlobalConstant.NET_FB_DEF_ID;
                        }
                        final boolean isLive = SelfieCameraPref.getInstance().getBoolean(GlobalConstant.NT_SPLASH_FB_LIVE_NODE, true);
                        if (!isLive) {
                            onFbAdFailed(context);
                            return;
                        }
                        if (TextUtils.isEmpty(fbId)) {
                            onFbAdFailed(context);
                        }
                        // Replacing fbAdsManager here means fetchFbNativeAd reads from this
                        // request, not from PowerNativeFB2's manager.
                        fbAdsManager = new NativeAdsManager(activity, fbId, 1);
                        fbAdsManager.setListener(new NativeAdsManager.Listener() {
                            @Override
                            public void onAdsLoaded() {
                                fetchFbNativeAd(context);
                            }

                            @Override
                            public void onAdError(AdError error) {
                                onFbAdFailed(context);
                            }
                        });
                        // With MediaCacheFlag.ALL the SDK caches images and media before
                        // onAdsLoaded fires.
                        fbAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
                    } else {
                        // The request is not loaded, not loading, or the context is not an
                        // Activity, so the attempt counts as a Facebook failure.
                        onFbAdFailed(context);
                    }
                }
            } else {
                onFbAdFailed(context);
            }
        }
    }


    /**
     * Marks Facebook as failed, then tries Google once unless Google has already failed too.
     */
    public static void onFbAdFailed(Context context) {
        loadFBAdError = true;
        if (!loadAdError) {
            loadGoogleAd(context);
        } else {
            // both ads not ready
            hideAd();
        }
    }


    /**
     * The null checks are needed because load callbacks can fire after a dismissal has cleared the
     * view fields.
     */
    public static void hideAd() {
        if (rootAdLayout != null) {
            rootAdLayout.setVisibility(View.GONE);
        }
        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
        }
    }


    /**
     * Returns true when the priority is nonzero and at least one ad is cached. Premium status is
     * not consulted here.
     */
    public static boolean isNeedShow() {
        final int priority = SelfieCameraPref.getInstance().getInt(GlobalConstant.NET_PRIORITY_NODE, GlobalConstant.DEF_NET_PRIORITY);
        // 0: no network allowed
        if (priority == 0) {
            return false;
        }
        return googleNativeAd != null || fbNativeAd != null;
    }


    // load ads
    public static void prepareAd2Show(Context context) {
        // Priorities 3 and 4 start with Google. Any other nonzero value, for example 1, starts
        // with Facebook. Either network falls back to the other on failure.
        final int priority = SelfieCameraPref.getInstance().getInt(GlobalConstant.NET_PRIORITY_NODE, GlobalConstant.DEF_NET_PRIORITY);
        // 0: no network allowed
        if (priority == 0) {
            hideAd();
            return;
        }
        switch (priority) {
            // Google network, with or without interstitial
            case 3:
            case 4:
                loadGoogleAd(context);
                break;
            default:
                loadFbAd(context);
                break;
        }
    }


    /**
     * Shows the exit dialog on a live Activity. Other contexts, or finishing or destroyed
     * activities, return silently.
     */
    public static void show(Context c) {
        if (!(c instanceof Activity)) {
            return;
        }
        final Activity activity;
        try {
            activity = (Activity) c;
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // screenWidth has to be set before bindAdViews, which sizes the media area from it.
            final DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            final Dialog dialog = new Dialog(c);
            exitAdView = LayoutInflater.from(c).inflate(R.layout.ex_ad_exit_view, null, false);
            bindAdViews(c, exitAdView);
            // The quit action closes the dialog and then finishes the host activity. cancel() also
            // runs the dismiss listener below.
            exitAdView.findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    activity.finish();
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(exitAdView);
            // Not cancelable, so neither an outside touch nor the default back handling closes it.
            // The key listener below makes back dismiss the dialog without finishing the activity.
            dialog.setCancelable(false);
            dialog.create();
            dialog.show();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Only ACTION_DOWN is acted on, so a single back press dismisses once and its
                    // ACTION_UP is not handled here.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialogInterface.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The cached ad stays for the next show(); its views and this dialog's go.
                    if (fbNativeAd != null) {
                        // Releases the content block from the Facebook ad before the views are
                        // dropped. The ad itself stays cached for the next show().
                        fbNativeAd.unregisterView();
                    }
                    exitAdView = null;
                    rootAdLayout = null;
                    contentLayout = null;
                    iconLayout = null;
                    mediaLayout = null;
                    adChoiceLayout = null;
                    titleText = null;
                    bodyText = null;
                    ctaButton = null;
                    shimmerView = null;
                }
            });
            // The window spans the full width at content height and is anchored to the bottom,
            // matching the slide-up entrance.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            // The slide-up plays on the whole view, and when it ends the CTA button gets a shake.
            Animation slide = AnimationUtils.loadAnimation(c, R.anim.rich_ad_slide_up);
            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // ctaButton is null if the dialog was dismissed before the slide finished.
                    Animation shake = AnimationUtils.loadAnimation(c, R.anim.rich_ad_shake);
                    if (ctaButton != null) {
                        ctaButton.startAnimation(shake);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (exitAdView != null) {
                exitAdView.startAnimation(slide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the ad area from placeholder to content: the shimmer stops, the container is shown,
     * and the media area gets a white background.
     */
    public static void showAd(Context context) {
        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
        }
        if (rootAdLayout != null) {
            rootAdLayout.setVisibility(View.VISIBLE);
        }
        if (mediaLayout != null) {
            mediaLayout.setBackgroundColor(Color.WHITE);
        }
        ctaButton.setBackgroundResource(R.drawable.material_ex_btn_common);
    }


    /**
     * Wraps the existing content block in a NativeAdView and registers the title, body, CTA, a new
     * MediaView and a new icon ImageView as its asset views.
     */
    public static void renderGoogleAd(Context context, NativeAd nativeAd) {
        mediaLayout.removeAllViews();
        iconLayout.removeAllViews();
        adChoiceLayout.removeAllViews();
        // Emptying the root detaches any direct children, including the content block when it sits
        // directly inside the root.
        rootAdLayout.removeAllViews();
        titleText.setText(nativeAd.getHeadline());
        bodyText.setText(nativeAd.getBody());
        ctaButton.setText(nativeAd.getCallToAction());

        NativeAdView nativeAdView = new NativeAdView(context);
        nativeAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        com.google.android.gms.ads.nativead.MediaView googleMediaView = new com.google.android.gms.ads.nativead.MediaView(context);
        mediaLayout.addView(googleMediaView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView iconView = new ImageView(context);
        iconLayout.addView(iconView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null && icon.getDrawable() != null) {
            iconView.setImageDrawable(icon.getDrawable());
            iconLayout.setVisibility(View.VISIBLE);
        } else {
            // Without an icon image the icon slot collapses instead of leaving an empty box.
            iconLayout.setVisibility(View.GONE);
        }

        nativeAdView.setHeadlineView(titleText);
        nativeAdView.setMediaView(googleMediaView);
        nativeAdView.setCallToActionView(ctaButton);
        nativeAdView.setBodyView(bodyText);
        nativeAdView.setIconView(iconView);
        // The ad is attached after all the asset views are set, so the SDK binds them and fills
        // the MediaView.
        nativeAdView.setNativeAd(nativeAd);
        // A view that still has a parent cannot be added elsewhere. This detaches the content
        // block from any deeper parent that the root's clearing did not reach.
        ViewGroup parent = (ViewGroup) contentLayout.getParent();
        if (parent != null) {
            parent.removeView(contentLayout);
        }
        nativeAdView.addView(contentLayout);
        rootAdLayout.addView(nativeAdView);
        showAd(context);
    }

    /**
     * Destroys the current Facebook ad and pulls a replacement from fbAdsManager. An ad without a
     * CTA gets one more pull, then up to 4 further pulls while the result is null. For example,
     * no-CTA, then null, then four nulls makes six calls, then onFbAdFailed runs. The ad is only
     * cached here.
     */
    public static void fetchFbNativeAd(Context context) {
        Log.i("ExitAppAds", "FB_getNativeFbAds: ");
        try {
            if (fbNativeAd != null) {
                fbNativeAd.unregisterView();
                fbNativeAd.destroy();
            }
            fbNativeAd = fbAdsManager.nextNativeAd();
            if (fbNativeAd == null || !fbNativeAd.hasCallToAction()) {
                fbNativeAd = fbAdsManager.nextNativeAd();
            }
            int count = 0;
            while (fbNativeAd == null && count < 4) {
                count++;
                fbNativeAd = fbAdsManager.nextNativeAd();
            }
            if (fbNativeAd == null) {
                onFbAdFailed(context);
                return;
            }
        } catch (Exception e) {
            // Exceptions here, including a missing fbAdsManager, are only logged, so no fallback
            // to Google starts from this path.
            e.printStackTrace();
        }
    }
}
