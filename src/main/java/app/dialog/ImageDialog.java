/*
 * Builds a full-width dialog with a top image, a title, a message and up to two text buttons, and
 * reports taps to an ImageDialogListener. The setters only record values, and onCreate applies
 * them once when the dialog is first shown, so configure it before show(). Back press and outside
 * touches are turned off, and nothing here dismisses the dialog, so the listener has to.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbetec.baselib.utils.DensityUtils;

import com.app.meta.sdk.R;
import com.bytedance.applog.tracker.Tracker;

public class ImageDialog extends Dialog {
    private ImageDialogListener listener;

    private ImageView imageView;
    /**
     * Applied unconditionally in onCreate; left at 0, the image view shows no image.
     */
    private int imageResId;
    /**
     * Height in dp; only a positive value overrides the layout height, otherwise the XML height
     * stays.
     */
    private int imageHeight;

    private String title;
    private TextView titleView;

    private String message;
    private int messageIndent;
    private TextView descView;

    private String leftText;
    private TextView leftButton;

    private String rightText;
    private TextView rightButton;

    public ImageDialog(Context context) {
        super(context);
    }

    public ImageDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ImageDialog setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    public ImageDialog setTitleRes(int titleRes) {
        try {
            title = getContext().getString(titleRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A failed lookup is logged and leaves leftText unchanged, so a button whose text was never
     * set stays hidden.
     */
    public ImageDialog setLeftTextRes(int leftTextRes) {
        try {
            leftText = getContext().getString(leftTextRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setRightTextRes(int rightTextRes) {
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
        // Clearing the window padding and background lets the layout define the visible card and
        // span the full width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setContentView(R.layout.meta_sdk_dialog_image);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        imageView = findViewById(R.id.imageView);
        imageView.setImageResource(imageResId);
        // Example: setImageHeight(120) replaces the layout height with dpToPx(120) pixels before
        // the view is laid out.
        if (imageHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(getContext(), imageHeight);
            imageView.setLayoutParams(layoutParams);
        }

        titleView = findViewById(R.id.textView_title);
        titleView.setText(title);

        descView = findViewById(R.id.textView_desc);
        // Example: with an indent of 8 dp, only the wrapped lines after the first are shifted by
        // dpToPx(8); the first line starts flush.
        if (messageIndent > 0) {
            SpannableString spannable = new SpannableString(message);
            spannable.setSpan(new LeadingMarginSpan.Standard(0, DensityUtils.dpToPx(getContext(), messageIndent)), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(spannable);
        } else {
            descView.setText(message);
        }

        leftButton = findViewById(R.id.textView_left);
        // The button is shown only for non-empty text; otherwise it is GONE and has no click
        // handler.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported to Tracker before the listener is called.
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
        // Same rule as the left button: empty text hides the button.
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

    /**
     * A failed lookup is logged, and message keeps its earlier value.
     */
    public ImageDialog setMessageRes(int messageRes) {
        try {
            message = getContext().getString(messageRes);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setListener(ImageDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImageDialogListener {
        void onLeftClick();
        void onRightClick();
    }
}
