/*
 * Rebuilds a horizontal row of equal-width text cells from a list of reward labels on each
 * setSignData call. Cells whose index is below preDay get the selected state, done background and
 * done text colour; the rest get the normal ones.
 */
package com.dorbetec.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorbetec.main.R;

import java.util.List;

/**
 * A row of check-in days, one cell per day with its reward label. The first preDay cells are the
 * days already collected and are drawn as done.
 */
public class KittyView extends LinearLayout {

    public KittyView(Context context) {
        this(context, null);
    }

    public KittyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KittyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setSignData(List<String> signDays, int preDay) {
        // Old cells are removed first, so a repeated call replaces the row instead of appending to
        // it. A null list leaves the row empty.
        removeAllViews();
        if (signDays == null) {
            return;
        }
        // 6dp in pixels: at density 3 this is 18px of vertical padding, and 9px of margin on each
        // side of a cell.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < signDays.size(); i++) {
            // preDay 0 marks no cell done; a preDay at or above the list size marks all of them.
            boolean done = i < preDay;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            // The day label goes on the first line and the reward label on the second; i + 1 makes
            // the first cell day 1.
            cell.setText(getContext().getString(R.string.kitty_sign_day, i + 1) + "\n" + signDays.get(i));
            cell.setSelected(done);
            cell.setBackgroundResource(done ? R.drawable.kitty_sign_day_done_bg : R.drawable.kitty_sign_day_bg);
            cell.setTextColor(ContextCompat.getColor(getContext(), done ? R.color.kitty_sign_text_done : R.color.kitty_sign_text));
            // A width of 0 with weight 1 splits the row width equally among the cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(padding / 2, 0, padding / 2, 0);
            addView(cell, lp);
        }
    }
}
