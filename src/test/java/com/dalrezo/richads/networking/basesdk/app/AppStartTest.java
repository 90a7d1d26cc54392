/*
 * Checks application start-up end to end. Robolectric creates MainApp from the manifest, and the
 * test runs the main looper so queued start-up work finishes. It then checks that the singletons,
 * both ad SDKs and the app-open manager are set up, and finally opens the premium screen through
 * to RESUMED.
 */
package com.dalrezo.richads.networking.basesdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.dalrezo.richads.networking.ads.AppOpenManager;
import com.dalrezo.richads.networking.ads.SelfieCameraPref;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.obravia.bestmusicplayer.ui.activities.PremiumMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The start: the host creates MainApp from the manifest, then opens the premium screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndOpensThePremiumScreen() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        // Runs the work queued on the main looper before any start-up result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, MainApp.getInstance());
        assertNotNull(SelfieCameraPref.getInstance());
        assertNotNull(AppRemoteConfig.get());
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertNotNull(MobileAds.getInitializationStatus());
        // Reads Application's private callback list by reflection; an AppOpenManager in it means
        // one was constructed, since its constructor registers itself.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof AppOpenManager));
        System.out.println("MainApp created");

        PremiumMemberActivity activity = Robolectric.buildActivity(PremiumMemberActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        System.out.println("PremiumMemberActivity resumed");
    }
}
