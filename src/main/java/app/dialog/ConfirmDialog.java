/*
 * Builds a full-width confirmation dialog with a title, an optional header image, a message and up
 * to two text buttons. The fluent setters only store values in fields, and onCreate reads them
 * once when the dialog is first shown, so configure it before show(). Back press and outside
 * touches cannot cancel it, and nothing here dismisses it, so the ConfirmListener has to close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbetec.baselib.utils.DensityUtils;

import com.app.meta.sdk.R;
import com.bytedance.applog.tracker.Tracker;

public class ConfirmDialog extends Dialog {
    /**
     * May stay null, in which case button taps are only tracked.
     */
    private ConfirmListener listener;

    private String title;
    private TextView titleView;

    private ImageView titleImage;
    /**
     * Zero means no header image, and onCreate then hides the image view.
     */
    private int imageResId;

    private String message;
    /**
     * Indent in dp for every message line after the first; zero or negative turns it off.
     */
    private int messageIndent;
    private TextView descView;

    private String leftText;
    private TextView leftButton;

    private String rightText;
    private TextView rightButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * An unknown resource id throws inside getString; the error is logged and the previous title
     * is kept.
     */
    public ConfirmDialog setTitleRes(int titleRes) {
        try {
            title = getContext().getString(titleRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public ConfirmDialog setRightTextRes(int rightTextRes) {
        try {
            rightText = getContext().getString(rightTextRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the window padding and background lets the layout itself draw the visible card
        // across the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setContentView(R.layout.meta_sdk_dialog_confirm);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = findViewById(R.id.textView_title);
        titleView.setText(title);

        titleImage = findViewById(R.id.image_view_title);
        if (imageResId != 0) {
            titleImage.setVisibility(View.VISIBLE);
            titleImage.setImageResource(imageResId);
        } else {
            titleImage.setVisibility(View.GONE);
        }

        descView = findViewById(R.id.textView_desc);
        // Example: setMessageIndent(12) gives LeadingMarginSpan.Standard(0, dpToPx(12)), so the
        // first line starts flush and wrapped lines are indented; the span covers the whole text.
        if (messageIndent > 0) {
            SpannableString spannable = new SpannableString(message);
            spannable.setSpan(new LeadingMarginSpan.Standard(0, DensityUtils.dpToPx(getContext(), messageIndent)), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(spannable);
        } else {
            descView.setText(message);
        }

        leftButton = findViewById(R.id.textView_left);
        // A button is shown only when its text is non-empty; otherwise it is GONE and gets no
        // click handler.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is reported to Tracker before the listener runs.
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            leftButton.setVisibility(View.GONE);
        }

        rightButton = findViewById(R.id.textView_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Stored in dp and converted to pixels only in onCreate.
     */
    public ConfirmDialog setMessageIndent(int dp) {
        this.messageIndent = dp;
        return this;
    }

    /**
     * A failed lookup is logged and leaves the earlier message in place.
     */
    public ConfirmDialog setMessageRes(int messageRes) {
        try {
            message = getContext().getString(messageRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ConfirmListener {
        void onLeftClick();
        void onRightClick();
    }
}
