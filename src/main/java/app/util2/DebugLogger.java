/*
 * Keeps a rolling in-memory debug log and forwards tracking events to a pluggable reporter. Each
 * public log or track method builds one text line and passes it to log. log always hands the line
 * to SdkLog.verboseIfDebug. Only when logEnabled is true does it also store the line with a
 * timestamp and post a list refresh to the main thread. Track methods also call reportEvent2,
 * which drops events until setReporter installs an EventReporter. The click listener drives
 * expand, copy and open-link buttons from data kept in view tags.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.log2.SdkLog;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.AdsSdk;
import com.obtador.tax.R;
import crypto.StringDecoder;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DebugLogger {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Appended by log on the caller's thread and read on the main thread by the posted refresh.
     * log keeps it at 100 entries at most by dropping the oldest.
     */
    private static List<String> logLines = new ArrayList<>();
    /**
     * Bound to the main looper, so adapter and list view updates run on the UI thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null; the posted refresh skips the adapter or list view when either is not set.
     */
    private static ArrayAdapter<String> adapter;
    private static ListView listView;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
    /**
     * Starts false, so by default lines go only to SdkLog and nothing is kept or shown.
     */
    private static boolean logEnabled = false;
    /**
     * Receives every line from the public methods. When enabled, it stores the timestamp and the
     * message separated by a newline, so the list shows the time above the message.
     */
    private static void log(String parameterLine) {
        SdkLog.verboseIfDebug(logTag, parameterLine);
        if(logEnabled) {
            String text = timeFormat.format(new Date());
            logLines.add(text + '\n' + parameterLine);
            // Example: adding the 101st line makes the size 101, so index 0, the oldest, is
            // removed, leaving 100.
            if(logLines.size() > 100) {
                logLines.remove(0);
            }
            // The adapter and list view belong to the UI thread, so the refresh is posted rather
            // than run here.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if(listView != null) {
                        // After trimming, the last index is the newest line.
                        listView.smoothScrollToPosition(logLines.size() - 1);
                    }
                }
            });
        }
    }
    /**
     * Dispatches on the clicked view's id, and each button carries its data in its tag. The expand
     * handle holds the target TextView, the copy button holds the text and the open button holds
     * the URL.
     */
    private static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            // The target TextView's own tag is a Boolean toggle. True expands it to unlimited
            // lines, false collapses it to 5, and the tag is inverted after each click.
            if(v.getId() == R.id.nath_tax_expand_content) {
                TextView textView = (TextView)v.getTag();
                TextView handleView = (TextView)v;
                Boolean isExpand = (Boolean)textView.getTag();
                if(isExpand) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                    handleView.setText(StringDecoder.decode(""));
                } else {
                    textView.setMaxLines(5);
                    handleView.setText(StringDecoder.decode(""));
                }
                textView.setTag(!isExpand);
            } else if(v.getId() == R.id.nath_tax_copy_content) {
                String content = (String)v.getTag();
                copyToClipboard(v.getContext(), content);
                Toast.makeText(v.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            } else if(v.getId() == R.id.nath_tax_open_url) {
                String url = (String)v.getTag();
                SdkLog.verbose(StringDecoder.decode(""), StringDecoder.decode("") + url);
                // An empty URL is ignored. Otherwise the URL is opened only if its lowercased form
                // starts with one of the two fixed prefixes.
                if(!TextUtils.isEmpty(url)) {
                    String lowerCase = url.toLowerCase(Locale.ENGLISH);
                    if(lowerCase.startsWith(StringDecoder.decode(""))
                            || lowerCase.startsWith(StringDecoder.decode(""))) {
                        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                        // NEW_TASK lets startActivity work when the view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivitySafely(v.getContext(), intent);
                    }
                }
            }
        }
    };
    /**
     * Does nothing for a null intent; otherwise starts the activity with the given context.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        Logger.d("");
        if(intent == null) {
            return;
        }
        context.startActivity(intent);
    }
    /**
     * Puts the text on the system clipboard as a plain-text clip. It returns false instead of
     * throwing if the lookup or the clip call fails; the click handler ignores the result and
     * shows its toast either way.
     */
    private static boolean copyToClipboard(Context parameterContext, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) parameterContext.getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), text);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Logs key and value joined by fixed separators, without reporting an event.
     */
    public static void logKeyValue(String parameterKey, String parameterValue) {
        log(StringDecoder.decode("") + parameterKey + StringDecoder.decode("") + parameterValue);
    }
    /**
     * Like logKeyValue, but places index between key and value.
     */
    public static void logKeyIntValue(String parameterKey, String parameterValue, int index) {
        log(StringDecoder.decode("") + parameterKey + StringDecoder.decode("") + index + StringDecoder.decode("") + parameterValue);
    }
    /**
     * Like logKeyValue, but places isSuccess between key and value.
     */
    public static void logKeyBoolValue(String parameterKey, String parameterValue, boolean isSuccess) {
        log(StringDecoder.decode("") + parameterKey + StringDecoder.decode("") + isSuccess + StringDecoder.decode("") + parameterValue);
    }
    /**
     * Logs a line, then reports an event with no properties. The event's category is
     * parameterCategory wrapped in a fixed prefix and suffix, and its label is parameterLabel.
     */
    public static void trackView(String parameterCategory, String parameterLabel) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode(""));
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, null);
    }
    public static void trackClick(String parameterCategory, String parameterLabel) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode(""));
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, null);
    }
    /**
     * Puts value both in the log line and, under one fixed key, in the properties map sent to the
     * reporter.
     */
    public static void logAndTrackWithValue(String parameterCategory, String parameterLabel, String value) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode("") + value);
        Map parameterMap = new HashMap();
        parameterMap.put(StringDecoder.decode(""), value);
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, parameterMap);
    }
    /**
     * Follows the same steps as logAndTrackWithValue: log the line, build a one-entry map and
     * report.
     */
    public static void trackWithValue(String parameterCategory, String parameterLabel, String value) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode("") + value);
        Map parameterMap = new HashMap();
        parameterMap.put(StringDecoder.decode(""), value);
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, parameterMap);
    }
    /**
     * Same pattern as trackView, logging and reporting with no properties.
     */
    public static void trackDismiss(String parameterCategory, String parameterLabel) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode(""));
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, null);
    }
    public static void trackSubmit(String parameterCategory, String parameterLabel) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode(""));
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, null);
    }
    public static void trackOpen(String parameterCategory, String parameterLabel) {
        log(parameterCategory + StringDecoder.decode("") + parameterLabel + StringDecoder.decode(""));
        reportEvent2(AdsSdk.getContext(), StringDecoder.decode("") + parameterCategory + StringDecoder.decode(""), parameterLabel, null);
    }
    /**
     * Forwarding point for every track method. With no reporter set, events are dropped silently,
     * but their lines have already gone through log.
     */
    public static void reportEvent2(Context parameterContext, String parameterCategory, String parameterLabel, Map<String, Object> parameterMap) {
        if(reporter != null) {
            reporter.reportEvent(parameterContext, parameterCategory, parameterLabel, parameterMap);
        }
    }
    /**
     * Replaced on each setReporter call; passing null turns reporting off again.
     */
    private static EventReporter reporter;
    public static void setReporter(EventReporter parameterReporter) {
        reporter = parameterReporter;
    }
    /**
     * Implemented by the host to receive events. properties is null for the track methods that
     * carry no value.
     */
    public interface EventReporter {
        void reportEvent(Context context, String category, String label, Map<String, Object> properties);
    }
}
