/*
 * Resolves an advertiser's tracking link by following its HTTP redirects by hand until it reaches
 * a Google Play or market link, which it opens, or until the chain fails. start sends a start
 * event, shows a waiting dialog (or a toast when the context is not an Activity) and runs a
 * RedirectTask on a thread pool. That task calls processUrl, which recurses once per hop and hands
 * its outcome to a RedirectResultListener. The callback posts back through mainHandler to a
 * runnable that dismisses the dialog held in progressDialog. The helper is a process-wide
 * singleton, so every chain it starts shares that dialog field.
 */
package app.offerwall.redirect;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.device.UserAgentProvider;
import bs.executor.ThreadPoolFactory;
import app.log.Logger2;
import app.util2.StreamUtils;
import com.dorbetec.baselib.utils.ToastUtils;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RedirectHelper {

    private static RedirectHelper instance;
    /** Hops followed before a chain counts as a loop, as in HttpURLConnection and browsers. */
    private static final int MAX_REDIRECTS = 20;
    /**
     * Shared with RedirectCallback, which posts each chain's result through it onto the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest dialog; if a second chain starts before the first ends, the field is
     * replaced, and the first result to arrive dismisses the newer dialog.
     */
    private ProgressDialog2 progressDialog;

    private RedirectHelper() {
    }

    public static RedirectHelper getInstance() {
        if (instance == null) {
            synchronized (RedirectHelper.class) {
                if (instance == null) {
                    instance = new RedirectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Either opens the link directly and calls onSuccess at once on the caller's thread, or
     * resolves it in the background and calls the listener later from the main thread. The start
     * time is taken before the dialog appears, so the reported duration includes dialog setup and
     * every hop.
     */
    public void start(Context context, String trackingLink, MetaAdvertiser advertiser, MetaOfferWallManager.StartAdvertiserListener listener) {
        if (!isEligible(advertiser.getId())) {
            MetaEventManager.sendEvent(context, "install_goto_landing_page", null, null, advertiser.getRequestTrackingId());
            LinkLauncher.openUrl(context, trackingLink);

            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            MetaEventManager.sendEvent(context, "install_redirect_start", null, null, advertiser.getRequestTrackingId());

            long startTimeMillis = System.currentTimeMillis();

            // ProgressDialog2 shows nothing without an Activity, so other contexts get a toast
            // instead.
            if (context instanceof Activity) {
                showWaitingDialog((Activity) context);
            } else {
                ToastUtils.showToast(R.string.meta_sdk_comm_waiting);
            }

            ThreadPoolFactory.getExecutor().execute(
                    new RedirectTask(this, context, trackingLink, advertiser, startTimeMillis, listener));
        }
    }

    /**
     * Does blocking network I/O, so Android forbids calling it on the main thread. firstTracking
     * is true only for the initial link. Every hop after that recurses with false and one more
     * in redirects; a Location past MAX_REDIRECTS hops ends the chain as a failure.
     */
    public void processUrl(Context context, boolean firstTracking, int redirects, String trackingLink, MetaAdvertiser advertiser, RedirectResultListener callback) {
        Logger2.d("RedirectHelper", "processUrl: " + trackingLink);

        // The market check lower-cases the link, so the scheme matches in any case; the Play and
        // http checks below are case-sensitive.
        if (trackingLink.toLowerCase().startsWith("market://")) {
            try {
                // Success is reported after launching, so a launch that throws gives only a
                // failing result.
                MetaEventManager.sendEvent(context, "install_goto_landing_page", null, null, advertiser.getRequestTrackingId());

                LinkLauncher.openGooglePlay(context, trackingLink);

                callback.onResult(true, "Success: Market Url", "", "", trackingLink);
            } catch (Exception | Error e) {
                e.printStackTrace();
                Logger2.e("RedirectHelper", "JumpToGooglePlay Exception");

                callback.onResult(false, "Error: Jump Market Fail", e.getClass().getSimpleName(), e.getMessage(), trackingLink);
            }
        } else if (trackingLink.startsWith("https://play.google.com/store/apps/")) {
            try {
                MetaEventManager.sendEvent(context, "install_goto_landing_page", null, null, advertiser.getRequestTrackingId());

                LinkLauncher.openGooglePlay(context, trackingLink);

                callback.onResult(true, "Success: Google Play Url", "", "", trackingLink);
            } catch (Exception | Error e) {
                Logger2.e("RedirectHelper", "JumpToGooglePlay Exception");

                callback.onResult(false, "Error: Jump Google Play Fail", e.getClass().getSimpleName(), e.getMessage(), trackingLink);
            }
        } else if (trackingLink.startsWith("http://") || trackingLink.startsWith("https://")) {
            HttpURLConnection connection = null;
            try {
                // This will call the endpoint, it may take long time (if redirect is chained)
                connection = (HttpURLConnection) new URL(trackingLink).openConnection();
                connection.setRequestMethod("GET");

                String userAgent = UserAgentProvider.getUserAgent(context);
                if (!TextUtils.isEmpty(userAgent)) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }

                // Both limits apply to each hop, so a long chain can take a multiple of 15 seconds
                // to end.
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);

                // Redirects are followed by hand so each Location passes through processUrl again;
                // a hop that lands on a market or Play link is then opened in the store instead of
                // being fetched.
                connection.setInstanceFollowRedirects(false);

                connection.connect();

                int responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();
                String response = responseCode + ", " + responseMessage;
                Logger2.d("RedirectHelper", "response: " + response);

                // If the trackingLink is redirect url, then give it a try.
                if (isRedirectCode(responseCode)) {
                    // A relative Location is resolved against the current link before it is followed.
                    String redirectUrl = connection.getHeaderField("Location");
                    Logger2.d("RedirectHelper", "Redirect url: " + redirectUrl);

                    if (!TextUtils.isEmpty(redirectUrl)) {
                        // redirects counts the hops already followed; with MAX_REDIRECTS at 20,
                        // the call reached after 20 hops stops at its Location instead of
                        // following a 21st.
                        if (redirects >= MAX_REDIRECTS) {
                            callback.onResult(false, "Error: Too Many Redirects", response, "", trackingLink);
                            return;
                        }
                        // A Location without a scheme, such as /next, is resolved against the
                        // current link: the scheme and host are kept and the path is replaced.
                        if (Uri.parse(redirectUrl).isRelative()) {
                            redirectUrl = new URL(new URL(trackingLink), redirectUrl).toString();
                        }
                        // The connection is released before recursing, so earlier hops are not
                        // held open while the rest of the chain runs; finally disconnects it again
                        // once the recursion returns.
                        connection.disconnect();
                        processUrl(context, false, redirects + 1, redirectUrl, advertiser, callback);
                    } else {
                        callback.onResult(false, "Error: Redirect Location Empty", response, "", trackingLink);
                    }
                } else if (responseCode == 200) {
                    // A 200 on the initial link means the tracker answered with a page instead of
                    // redirecting; its body, read as UTF-8, becomes msg and so reaches the start
                    // listener's Error.
                    if (firstTracking) {
                        String responseString;
                        String subMessage;

                        try {
                            responseString = StreamUtils.readStream(connection.getInputStream(), StandardCharsets.UTF_8);

                            Logger2.d("RedirectHelper", "responseString: " + responseString);
                            subMessage = "";
                        } catch (Exception | Error e) {
                            e.printStackTrace();
                            // If reading the body fails, the exception's class name and message
                            // take the place of the body.
                            responseString = e.getClass().getSimpleName();
                            subMessage = e.getMessage();
                        }

                        // Server has returned 200 on first tracking link
                        callback.onResult(false, "Error: AppMeta Server Block", responseString, subMessage, trackingLink);
                    } else {
                        // Server return 200 on second tracking link, just think this as no redirect url
                        callback.onResult(false, "Error: End With No Redirect", response, "", trackingLink);
                    }
                } else {
                    // Server return other response code, just think this as no redirect url
                    callback.onResult(false, "Error: End With No Redirect", response, "", trackingLink);
                }
            } catch (Exception | Error e) {
                // Connection, timeout and malformed or unresolvable URL failures on any hop land
                // here and report the link of that hop, not the initial one.
                e.printStackTrace();

                callback.onResult(false, "Error: Redirect Exception", e.getClass().getSimpleName(), e.getMessage(), trackingLink);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            // Reached by an initial link or a Location whose scheme is none of market, http or
            // https.
            callback.onResult(false, "Error: Invalid Url", "", "", trackingLink);
        }
    }

    /**
     * Replaces any earlier dialog reference without dismissing that dialog.
     */
    private void showWaitingDialog(Activity activity) {
        progressDialog = new ProgressDialog2(activity);
        progressDialog.setMessage(R.string.meta_sdk_comm_waiting).show();
    }

    /**
     * Called on the main thread by RedirectResultRunnable. The field is cleared at once even
     * though ProgressDialog2 may keep the dialog up for up to one more second, so a second call
     * does nothing.
     */
    final void dismissWaitingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Only 301, 302, 303, 307 and 308 count; 300, 304 and other 3xx codes end the chain as End
     * With No Redirect.
     */
    private boolean isRedirectCode(int responseCode) {
        return responseCode == HttpURLConnection.HTTP_MOVED_PERM // 301
                || responseCode == HttpURLConnection.HTTP_MOVED_TEMP // 302
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER // 303
                || responseCode == 307
                || responseCode == 308;
    }

    /**
     * Returns true for every id, so start always takes the redirect path.
     */
    public boolean isEligible(long advertiserId) {
        return true;
    }

}
