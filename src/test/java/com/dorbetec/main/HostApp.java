package com.dorbetec.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;

/**
 * The manifest's Application (App) as the host starts it, on a phone set up before the app's
 * process starts: the SIM's country that -Dcountry gives, and a Play Store that answers the
 * install referrer that -Dreferrer gives (for example "utm_source=google-play&utm_medium=organic";
 * with none the phone has no Play Store). Robolectric creates it in App's place
 * (robolectric.properties); it adds nothing to App itself.
 */
public class HostApp extends App {

    private static final String STORE = "com.android.vending";

    @Override
    protected void attachBaseContext(Context base) {
        String country = System.getProperty("country");
        if (country != null && !country.isEmpty()) {
            shadowOf((TelephonyManager) base.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(country.toLowerCase());
        }
        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            installPlayStore(base, referrer);
        }
        super.attachBaseContext(base);
    }

    private void installPlayStore(Context base, String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 80837300;
        shadowOf(base.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        shadowOf(base.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(base.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action));
        long installed = System.currentTimeMillis() / 1000;
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(service), service,
                new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        details.putLong("referrer_click_timestamp_seconds", installed);
                        details.putLong("install_begin_timestamp_seconds", installed);
                        details.putBoolean("google_play_instant", false);
                        reply.writeNoException();
                        reply.writeInt(1);
                        details.writeToParcel(reply, 0);
                        return true;
                    }
                });
    }
}
