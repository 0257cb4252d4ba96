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
 * process starts: the SIM's country that -Dcountry gives; Google Play services and the Play Store,
 * signed as Google's client library expects; the Play Store answers the install referrer that
 * -Dreferrer gives (for example "utm_source=google-play&utm_medium=organic"; with none its
 * referrer service is unavailable). Robolectric creates it in App's place (robolectric.properties);
 * it adds nothing to App itself.
 */
public class HostApp extends App {

    private static final String STORE = "com.android.vending";

    @Override
    protected void attachBaseContext(Context base) {
        String country = System.getProperty("country");
        if (country != null && !country.isEmpty()) {
            shadowOf((TelephonyManager) base.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(country.toLowerCase());
        }
        android.content.pm.Signature google = new android.content.pm.Signature(googleCertificate());
        install(base, "com.google.android.gms", 230815000, google);
        install(base, STORE, 80837300, google);
        // The phone's Google Play services: its advertising-id service answers the phone's id
        // (transaction 1) and that ad tracking is not limited (transaction 2).
        Intent adId = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(adId, new ComponentName("com.google.android.gms",
                "com.google.android.gms.ads.identifier.service.AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        if (code == 1) {
                            reply.writeString(AppHost.ADVERTISING_ID);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                });
        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            answerInstallReferrer(base, referrer);
        }
        super.attachBaseContext(base);
    }

    private static void install(Context base, String packageName, int versionCode, android.content.pm.Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new android.content.pm.Signature[] {signature};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(base.getPackageManager()).installPackage(info);
    }

    /** The first of the Google certificates that Google's client library (play-services-basement) accepts. */
    private static byte[] googleCertificate() {
        try {
            Object[] accepted = (Object[]) org.robolectric.util.ReflectionHelpers.getStaticField(
                    Class.forName("com.google.android.gms.common.zzm"), "zza");
            java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(accepted[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void answerInstallReferrer(Context base, String referrer) {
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
