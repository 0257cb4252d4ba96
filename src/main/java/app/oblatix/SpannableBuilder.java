/*
 * Wraps a SpannableStringBuilder so plain, colored and text-appearance segments can be chained,
 * with each span covering only the text just appended. build returns the live builder, so later
 * appends still change text already handed out.
 */
package app.oblatix;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

public class SpannableBuilder {

    SpannableStringBuilder builder;

    public SpannableBuilder() {
        builder = new SpannableStringBuilder();
    }

    public SpannableBuilder append(String txt) {
        builder.append(txt);
        return this;
    }

    public SpannableBuilder appendColored(String txt, int color) {
        if (TextUtils.isEmpty(txt)) {
            return this;
        }
        // The span runs from the old length to the new one: after "Total: " (7 chars), appending
        // "42" spans 7 to 9. Text inserted at the span's start takes the style; text added at its
        // end does not.
        int startLength = builder.length();
        builder.append(txt);
        builder.setSpan(new ForegroundColorSpan(color), startLength, startLength + txt.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }


    public SpannableBuilder appendWithAppearance(Context context, String txt, int appearanceResId) {
        if (TextUtils.isEmpty(txt)) {
            return this;
        }
        int startLength = builder.length();
        builder.append(txt);
        builder.setSpan(new TextAppearanceSpan(context, appearanceResId), startLength, startLength + txt.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
