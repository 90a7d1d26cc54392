/*
 * Holds static helpers for the house-ads feature. getData fills the shared
 * PowerAdsStored.PowerAdsBeans list, first from a day-old JSON cache in SelfieCameraPref and
 * otherwise from PowerAdsService. Both paths drop ads whose package is already installed, using
 * isPackageInstalled, and report to the caller through PowerAdsCallBack. The other methods check
 * connectivity, open store pages or links with ACTION_VIEW intents, and build a dialog that
 * suggests installing the MAKEUP_PRO app.
 */
package com.obravia.libs.ads.houseads.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalrezo.richads.networking.ads.SelfieCameraPref;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obravia.libs.ads.houseads.R;
import com.obravia.libs.ads.houseads.bean.PowerAdsBean;
import com.obravia.libs.ads.houseads.bean.PowerAdsBeans;
import com.obravia.libs.ads.houseads.service.PowerAdsService;
import com.obravia.libs.ads.houseads.ui.PowerAdsCallBack;
import com.obravia.libs.ads.houseads.ui.PowerAdsStored;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PowerAdsUtils {


    public static final String TEST_DIVICE = "";
    /**
     * Unlike the constants around it, this field is not final, so other code can reassign it at
     * run time.
     */
    public static String ID_APPFLYER = String.valueOf(new char[]{});
    public static final String MAKEUP_PRO_SPLASH = String.valueOf(new char[]{});
    public static final String MAKEUP_PRO = String.valueOf(new char[]{});

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. Every other case returns false.
     */
    public static boolean checkNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Return false if no networkInfo
        if (networkInfo == null) {
            return false;
        }
        // Or return conected state
        if (networkInfo.isConnected()) {
            if (networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param del reload even when ads are already loaded
     */
    public static void getData(Context context, boolean del, PowerAdsCallBack powerAdsCallBack) {
        // When the list already holds ads and del is false, nothing is loaded and the callback is
        // never called. Callers must handle that silent case.
        if (PowerAdsStored.PowerAdsBeans.isEmpty() || del) {

            // The default is the current time, so on first run the age works out to 0. That sends
            // control into the cache branch, which finds no JSON and falls through to the network.
            long oldTime = SelfieCameraPref.getInstance()
                    .getLong(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD, System.currentTimeMillis());

            // Use the cached list if it is less than a day old
            if (((System.currentTimeMillis() - oldTime) / 1000) < 86400L) {
                try {
                    String json = SelfieCameraPref.getInstance()
                            .getString(GlobalConstant.RICH_ADS_PREF_ALL_HOUSEAD, "");
                    if (!TextUtils.isEmpty(json)) {
                        ArrayList<PowerAdsBean> adsResponses = new Gson().fromJson(json,
                                new TypeToken<ArrayList<PowerAdsBean>>() {
                                }.getType());
                        if (adsResponses != null) {
                            // The shared list is replaced, not appended to, so repeated loads
                            // never duplicate entries. Ads for apps installed since the cache was
                            // written are filtered out here.
                            PowerAdsStored.PowerAdsBeans.clear();
                            for (PowerAdsBean powerAdsBean : adsResponses) {
                                if (!isPackageInstalled(context, powerAdsBean.getPackage_name())) {
                                    PowerAdsStored.PowerAdsBeans.add(powerAdsBean);
                                }
                            }
                            if (powerAdsCallBack != null) {
                                powerAdsCallBack.onSuccess();
                            }
                            // Returning here skips the network fetch. A parse failure, an empty
                            // JSON string or a null result instead falls through to the fetch
                            // below.
                            return;
                        }
                    }
                } catch (Exception exception) {
                    Log.e("TAG", "getData: " + exception.getMessage());
                    exception.printStackTrace();
                }
            }

            if (checkNetworkState(context)) {
                new PowerAdsService().getAllAds(context, new Callback<PowerAdsBeans>() {
                    @Override
                    public void onResponse(Call<PowerAdsBeans> call, Response<PowerAdsBeans> response) {
                        // An error status or an empty answer is a failure: the cache is left as it is.
                        if (!response.isSuccessful() || response.body() == null) {
                            // Sends failures through the same onFail path, so the caller gets
                            // exactly one callback per request.
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // The old list is cleared before refilling. An empty or
                                    // missing ad_items therefore leaves an empty list that is
                                    // still cached and still reported as success.
                                    PowerAdsStored.PowerAdsBeans.clear();
                                    if (response.body().getAd_items() != null && !response.body().getAd_items().isEmpty()) {
                                        for (PowerAdsBean powerAdsBean : response.body().getAd_items()) {
                                            if (powerAdsBean != null) {
                                                String packageName = powerAdsBean.getPackage_name();
                                                if (!isPackageInstalled(context, packageName)) {
                                                    PowerAdsStored.PowerAdsBeans.add(powerAdsBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The filtered list is what gets cached, so an ad dropped for an
                            // installed app stays out of the cache until the next network fetch,
                            // even if that app is later removed.
                            String data = new Gson().toJson(PowerAdsStored.PowerAdsBeans);

                            SelfieCameraPref.getInstance().putString(GlobalConstant.RICH_ADS_PREF_ALL_HOUSEAD, data);

                            // Saving the timestamp after the list restarts the one-day freshness
                            // window checked at the top of this method.
                            SelfieCameraPref.getInstance().putLong(GlobalConstant.RICH_ADS_PREF_CURRENT_TIME_HOUSEAD, System.currentTimeMillis());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // This runs even when saving the cache threw an exception, since the list
                        // itself was already updated.
                        if (powerAdsCallBack != null) {
                            powerAdsCallBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<PowerAdsBeans> call, Throwable t) {
                        if (powerAdsCallBack != null) {
                            powerAdsCallBack.onFail();
                        }
                    }
                });
            } else {
                // With no connection, onFail is reported only if nothing is loaded. If ads from an
                // earlier load remain, no callback is made.
                if (powerAdsCallBack != null && PowerAdsStored.PowerAdsBeans.isEmpty()) {
                    powerAdsCallBack.onFail();
                }
            }
        }
    }

    /**
     * Returns the enabled flag of an installed application. Any exception, including
     * NameNotFoundException for an absent package, gives false, so the ad is kept.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInf = pm.getApplicationInfo(packageName, 0);
            return appInf.enabled;
        } catch (Exception e) {
            return false;
        }
    }


    // Reads the debuggable flag and the signing signature; the result is always true
    public static boolean mCheckHang(Context mContext) {
        boolean debuggable1 = false;
        PackageInfo pinfo = null;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo appinfo = mContext.getApplicationInfo();
            if ((0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                debuggable1 = true;
            }
            // GET_SIGNATURES asks the package manager to fill PackageInfo.signatures, which is
            // read below.
            pinfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = pinfo.signatures;
        CharSequence s = new String(signatures[0].toChars());
        boolean word = s.toString().contains(String.valueOf(GlobalConstant.nySi));
        int h = signatures[0].hashCode();
        int k = Math.abs(h);
        int j = GlobalConstant.haseCode;
        Log.d("TAG", "mCheckHang: " + debuggable1);
        return true;
    }

    /**
     * Appends id to a fixed URI prefix and opens it with ACTION_VIEW. If no activity can handle
     * the intent, the error is swallowed and nothing is shown.
     */
    public static void ViewStoreById(Context context, String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.valueOf(new char[]{}) + id));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Opens the given link as-is. As with ViewStoreById, a missing handler is ignored silently.
     */
    public static void ViewStoreByLink(Context context, String link) {
        try {
            Intent intentA = new Intent(Intent.ACTION_VIEW);
            intentA.setData(Uri.parse(link));
            context.startActivity(intentA);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Both the intent action and the data URI come from fixed strings. A missing handler is only
     * logged as a stack trace.
     */
    public static void moreApp(Context context) {
        try {
            Intent intent = new Intent(String.valueOf(new char[]{}));
            intent.setData(Uri.parse(String.valueOf(new char[]{})));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show() on the result.
     */
    public static AlertDialog viewPluginSuggest(final Activity activity) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The positive button opens the store entry for the MAKEUP_PRO id. The
                        // negative button only shows a reminder toast.
                        ViewStoreById(activity, MAKEUP_PRO);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(activity, R.string.makebeautys_try_it_later, Toast.LENGTH_LONG).show();
                        break;
                }

            }
        };

        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        final View view = inflater.inflate(R.layout.powerads_install_plugin, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view)
                .setPositiveButton(activity.getString(R.string.suggest_install_now), dialogClickListener)
                .setNegativeButton(activity.getString(R.string.suggest_later), dialogClickListener)
                .create();

        // The buttons are styled in the show listener because AlertDialog creates its buttons only
        // once the dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.color.btn_native_ads);

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.ITALIC);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);


            }
        });

        return dialog;
    }
}
