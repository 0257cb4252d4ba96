/*
 * Shows a centered promo dialog whose title has one colored phrase, with a close button and a go
 * button. The constructor inflates the layout, binds views through ButterKnife and wires the
 * clicks, so the dialog is ready before any show call. The go button logs a click event, opens the
 * offer wall with the "guide_dialog" source and then dismisses. showOncePerDay checks a
 * date-scoped preference flag, so callers can invoke it repeatedly and still get at most one
 * display per day.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.offerwall3.OfferWallManager;
import app.analytics2.ThinkingAnalytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;

public class LazadaDialog extends Dialog {

    private Context context;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public LazadaDialog(Context context) {
        super(context, R.style.dialogNoBg);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, getLayoutId(), null);
        // Binding has to follow the inflate, because the generated binding searches v for close
        // and tvTitle. It fills tvTitle before setupContent writes to it.
        ButterKnife.bind(this, v);
        setContentView(v);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initExtras();
        setupContent();
    }

    private int getLayoutId() {
        return R.layout.dialog_lazada;
    }

    private void initExtras() {

    }

    /**
     * The show event is logged here during construction, not when show runs. A dialog that is
     * built but never shown still counts.
     */
    private void setupContent() {
        ThinkingAnalytics.getInstance().track("appmeta_dialoge_show");
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.iv_go).setOnClickListener(this::onGoClick);
        // The colored phrase goes into the title as a format argument. indexOf then finds where it
        // landed, so only that phrase is colored. If the formatted title does not contain the
        // phrase, indexOf returns -1 and setSpan throws.
        String coloredText = getContext().getString(R.string.lazada_dialog_title_colored);
        String title = getContext().getString(R.string.lazada_dialog_title, coloredText);

        int colorStartIndex = title.indexOf(coloredText);
        SpannableString spannableString = new SpannableString(title);
        // Example: title "Win 5 now" with colored text "5" gives start 4 and the span [4, 5).
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the color and
        // text inserted at its end does not.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCFF5C")), colorStartIndex, colorStartIndex + coloredText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spannableString);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onGoClick(View view) {
        ThinkingAnalytics.getInstance().track("appmeta_dialoge_click");
        OfferWallManager.INSTANCE.openOfferWall(getOwnerActivity(), "guide_dialog");
        dismiss();
    }

    /**
     * Returns true only when the dialog was shown by this call. It returns false when the activity
     * is null, finishing or destroyed, when today's flag is already set, or when show throws.
     */
    public boolean showOncePerDay(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            boolean oncePerDay = PrefsUtils.getDateScopedBoolean("has_lazada_show_today", false);
            if (!oncePerDay) {
                try {
                    show();
                    // The flag is written only after show returns normally. If show throws, the
                    // flag stays unset and a later call the same day can try again.
                    PrefsUtils.putDateScopedBoolean("has_lazada_show_today", true);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The already-shown case is only logged when debug logging is enabled. Otherwise
                // it falls through silently to return false.
                if (DebugLog.enabled) {
                    DebugLog.log( " 今天展示过了, 不再展示Lazada");
                }
            }
        }
        return false;
    }
}
