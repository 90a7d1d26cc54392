/*
 * Exercises PowerAdsUtils and PowerAdsLog under Robolectric, with the ad host pointed at a local
 * MockWebServer by overwriting GlobalConstant.defaultHttpsAWServer in setUp and restoring it in
 * tearDown. The ad list in PowerAdsStored, the logging switch and the cached house-ad preferences
 * are static or persisted, so each test resets them first. getData answers through a
 * PowerAdsCallBack whose calls are counted in ok and fail, and await runs the main looper until
 * the expected number of answers has come. Installed packages and network state are faked through
 * Robolectric shadows.
 */
package com.obravia.libs.ads.houseads.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.SelfieCameraPref;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.obravia.libs.ads.houseads.R;
import com.obravia.libs.ads.houseads.ui.PowerAdsCallBack;
import com.obravia.libs.ads.houseads.ui.PowerAdsStored;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PowerAdsUtilsTest {
    /**
     * Saved so tearDown can put back the real address; the field is static, so leaving it
     * overwritten would send later tests to a closed server.
     */
    private static final String HOST = GlobalConstant.defaultHttpsAWServer;
    private final MockWebServer server = new MockWebServer();
    /**
     * Count onSuccess and onFail calls; await compares their sum with the number of answers
     * expected.
     */
    private final AtomicInteger ok = new AtomicInteger(), fail = new AtomicInteger();
    private final PowerAdsCallBack cb = new PowerAdsCallBack() {
        public void onSuccess() { ok.incrementAndGet(); }

        public void onFail() { fail.incrementAndGet(); }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A static list, so entries from an earlier test would throw off the size checks.
        PowerAdsStored.PowerAdsBeans.clear();
        // Logging is a static switch, turned off here and in tearDown so logOnlyWhenEnabled starts
        // disabled.
        PowerAdsLog.enableLog(false);
        // Removes the cached list and its time so getData cannot answer from an earlier test's
        // cache; commit writes before the test goes on.
        app.getSharedPreferences(SelfieCameraPref.PEF_NAME, 0).edit()
                .remove(GlobalConstant.RICH_ADS_PREF_ALL_HOUSEAD)
                .remove(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD).commit();
        server.start();
        // getData builds its request on this base, giving the /houseads/ads.json path checked
        // later.
        GlobalConstant.defaultHttpsAWServer = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        GlobalConstant.defaultHttpsAWServer = HOST;
        PowerAdsStored.PowerAdsBeans.clear();
        PowerAdsLog.enableLog(false);
        server.shutdown();
    }

    /**
     * Polls at most 200 times with a 20 ms sleep each, so about 4 s in all; on a timeout it just
     * returns and the following asserts fail.
     */
    private void await(int answers) throws InterruptedException {
        for (int i = 0; i < 200 && ok.get() + fail.get() < answers; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Registers the package with the shadow PackageManager so installed-app checks find it.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Fetch, drop installed, cache; the cache answers for a day, then a new fetch. */
    @Test
    public void getDataFetchesAndCachesForADay() throws Exception {
        // Because app.installed is present, only app.new survives the fetch.
        install("app.installed");
        server.enqueue(new MockResponse().setBody(
                "{\"ad_items\":[{\"package_name\":\"app.installed\"},{\"package_name\":\"app.new\"}]}"));
        PowerAdsUtils.getData(app, false, cb);
        await(1);
        assertEquals("/houseads/ads.json", server.takeRequest().getPath());
        assertEquals(1, ok.get());
        assertEquals(1, PowerAdsStored.PowerAdsBeans.size());
        assertEquals("app.new", PowerAdsStored.PowerAdsBeans.get(0).getPackage_name());
        SelfieCameraPref pref = SelfieCameraPref.getInstance();
        // The filtered list is cached, not the raw answer, so the installed app stays out on
        // reload too.
        assertEquals("[{\"package_name\":\"app.new\"}]",
                pref.getString(GlobalConstant.RICH_ADS_PREF_ALL_HOUSEAD, ""));
        long time = pref.getLong(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD, 0);
        // The time is stored in epoch milliseconds; being under a minute old shows it was just
        // written.
        assertTrue(System.currentTimeMillis() - time < 60000);

        PowerAdsUtils.getData(app, true, cb); // reload: from the cache, no request, no duplicates
        // No await here: a reload from the cache calls onSuccess before getData returns.
        assertEquals(2, ok.get());
        assertEquals(1, PowerAdsStored.PowerAdsBeans.size());
        assertEquals("app.new", PowerAdsStored.PowerAdsBeans.get(0).getPackage_name());
        assertEquals(1, server.getRequestCount());

        // Moving the stored time back by 86400000 ms, one day, makes the cache stale, so the next
        // call fetches again.
        pref.putLong(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD, time - 86400000L);
        // Cleared so the empty answer can be seen to leave the list empty.
        PowerAdsStored.PowerAdsBeans.clear();
        server.enqueue(new MockResponse().setBody("{\"ad_items\":[]}"));
        PowerAdsUtils.getData(app, false, cb);
        await(3);
        assertEquals(2, server.getRequestCount());
        assertEquals(3, ok.get());
        assertTrue(PowerAdsStored.PowerAdsBeans.isEmpty());
    }

    /** An error status (nothing cached), an unreadable answer, then no active network: onFail each time. */
    @Test
    public void getDataFailsOnErrorBadAnswerAndWithoutNetwork() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        PowerAdsUtils.getData(app, false, cb);
        await(1);
        assertEquals(1, fail.get());
        // The time stays at its default 0, so a failed fetch caches nothing.
        assertEquals(0, SelfieCameraPref.getInstance().getLong(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD, 0));

        // A 200 answer whose body is not JSON also ends in onFail.
        server.enqueue(new MockResponse().setBody("not json"));
        PowerAdsUtils.getData(app, false, cb);
        await(2);
        assertEquals(2, fail.get());

        // Without an active network getData fails at once: fail is 3 straight after the call, with
        // no await, and the server still saw only 2 requests.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PowerAdsUtils.getData(app, false, cb);
        assertEquals(3, fail.get());
        assertEquals(0, ok.get());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void storeLinksStartViewIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PowerAdsUtils.ViewStoreById(activity, "app.new");
        // getNextStartedActivity takes the recorded start off the queue, so the next call sees the
        // following one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("app.new", intent.getDataString());
        PowerAdsUtils.ViewStoreByLink(activity, "https://host/app");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://host/app", intent.getDataString());
    }

    @Test
    public void pluginSuggestInstallNowOrLater() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialog dialog = PowerAdsUtils.viewPluginSuggest(activity);
        // show() creates the dialog's views; getButton returns null before that.
        dialog.show();
        Button now = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.suggest_install_now), now.getText().toString());
        assertEquals(activity.getString(R.string.suggest_later), later.getText().toString());
        assertTrue(now.isShown() && later.isShown());

        now.performClick();
        // Dialog button clicks are delivered through the main looper, so it is idled before the
        // started activity or toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        later.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.makebeautys_try_it_later),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkAndPackageChecks() {
        // Robolectric starts with a connected active network, so this is true before the shadow is
        // changed.
        assertTrue(PowerAdsUtils.checkNetworkState(app));
        // A DISCONNECTED active network gives false, so the check looks at the connection state,
        // not only at whether a network is present.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(PowerAdsUtils.checkNetworkState(app));

        install("app.installed");
        assertTrue(PowerAdsUtils.isPackageInstalled(app, "app.installed"));
        assertFalse(PowerAdsUtils.isPackageInstalled(app, "app.missing"));
    }

    @Test
    public void logOnlyWhenEnabled() {
        // Written while logging is off, so only "on" is recorded under PowerAdsLog.tag.
        PowerAdsLog.d("off");
        PowerAdsLog.enableLog(true);
        PowerAdsLog.d("on");
        assertEquals(1, ShadowLog.getLogsForTag(PowerAdsLog.tag).size());
        assertEquals("on", ShadowLog.getLogsForTag(PowerAdsLog.tag).get(0).msg);
    }
}
