// Stand-in shared by the ad networks' stand-ins (AppLovin MAX, TradPlus, AdMob, Maticoo): which networks are started and fill, their results on the main looper, and the placeholder assets.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Every network stand-in fills once the app has started that network, unless the system property
 * {@code ads.nofill} names it: {@code true} (or {@code all}) for every network, or a comma list of
 * {@code max}, {@code tradplus}, {@code admob}, {@code maticoo}. The property is read at each load.
 * A filled ad is sold at {@link #ECPM} USD per thousand impressions; nothing is paid.
 */
public final class AdStandIn {
    public static final String MAX = "max";
    public static final String TRADPLUS = "tradplus";
    public static final String ADMOB = "admob";
    public static final String MATICOO = "maticoo";

    /** The eCPM (USD per thousand impressions) every filled ad reports. */
    public static final double ECPM = 1.0;
    /** Seconds a rewarded video plays before it ends and can be closed. */
    public static final int VIDEO_SECONDS = 5;

    public static final String TITLE = "Stand-in ad";
    public static final String CALL_TO_ACTION = "Learn more";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> STARTED = new HashSet<>();
    private static int requests;

    private AdStandIn() {
    }

    public static synchronized void start(String network) {
        STARTED.add(network);
    }

    public static synchronized boolean isStarted(String network) {
        return STARTED.contains(network);
    }

    /** Whether a load on this network gets an ad now. */
    public static boolean fills(String network) {
        String noFill = System.getProperty("ads.nofill", "").trim().toLowerCase(Locale.ROOT);
        boolean blocked = noFill.equals("true") || noFill.equals("all")
                || ("," + noFill.replace(" ", "") + ",").contains("," + network + ",");
        return isStarted(network) && !blocked;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    /** A new request id for a filled ad. */
    public static synchronized String nextRequestId() {
        return "standin-" + (++requests);
    }

    /** The body text of a placeholder native ad of a network. */
    public static String body(String networkName) {
        return "A placeholder ad from the " + networkName + " stand-in";
    }

    /** The placeholder icon: a solid blue square. */
    public static Drawable icon() {
        return new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5));
    }

    /** The placeholder main image: a solid blue-grey block. */
    public static Drawable image() {
        return new ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE));
    }

    /** An image view showing {@link #image()}, 120dp high, for a media slot. */
    public static ImageView imageView(Context context) {
        ImageView v = new ImageView(context);
        v.setImageDrawable(image());
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        v.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * context.getResources().getDisplayMetrics().density)));
        return v;
    }
}
