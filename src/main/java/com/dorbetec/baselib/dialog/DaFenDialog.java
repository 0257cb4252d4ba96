/*
 * A DialogFragment that asks the user to rate the app. onCreateDialog removes the title bar,
 * onCreateView inflates the layout, and onViewCreated wires the "later" and "submit" buttons.
 * onStart, where the window exists, makes the window background transparent and full width. Both
 * buttons dismiss with state loss allowed, so a tap that arrives after the host has saved its
 * state still closes the dialog instead of throwing.
 */
package com.dorbetec.baselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.utils.ReviewUtils;
import com.dorbetec.baselib.utils.ToastUtils;

/**
 * "Rate us" dialog. A rating of 4 or 5 stars opens the Google Play in-app review; a lower one
 * only thanks the user.
 */
public class DaFenDialog extends DialogFragment {

    private static final int GOOD_RATING = 4;

    public static DaFenDialog newInstance() {
        return new DaFenDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is set, and that happens after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dafen_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RatingBar ratingBar = view.findViewById(R.id.dafen_rating);
        view.findViewById(R.id.dafen_later).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.dafen_submit).setOnClickListener(v -> {
            Activity activity = getActivity();
            // getRating is a float, so 3.5 stars stays below 4 and gets the thank-you toast, while
            // 4.0 opens the review. If the fragment is detached and getActivity returns null, even
            // a high rating falls through to the toast.
            if (ratingBar.getRating() >= GOOD_RATING && activity != null) {
                ReviewUtils.launchReview(activity, 0);
            } else {
                ToastUtils.showToast(R.string.dafen_thanks);
            }
            // The dialog closes in both branches, right after the review launch or the toast has
            // started.
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background replaces the default dialog frame, so only the
            // layout's own background shows. MATCH_PARENT widens the dialog past the default
            // dialog width, and the height follows the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
