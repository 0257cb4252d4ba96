package com.app.meta.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;

/**
 * Bottom tab bar of the offer wall. Each child with an id is a tab; the id is also the navigation
 * destination it stands for. The first tab starts selected. An activated tab is marked as having
 * news (the view's activated state).
 */
public class OfferWallTabLayout extends LinearLayout {

    private TabSelectedListener listener;
    private int selectedId = View.NO_ID;

    public OfferWallTabLayout(Context context) {
        super(context);
    }

    public OfferWallTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferWallTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            if (tab.getId() == View.NO_ID) {
                continue;
            }
            if (selectedId == View.NO_ID) {
                selectedId = tab.getId();
                tab.setSelected(true);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    select(v.getId());
                }
            });
        }
    }

    public void setOnSelectedListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab and tells the listener; selecting the tab already selected does nothing.
     */
    public void select(int id) {
        View tab = findViewById(id);
        if (tab == null || id == selectedId) {
            return;
        }
        View previous = selectedId == View.NO_ID ? null : findViewById(selectedId);
        if (previous != null) {
            previous.setSelected(false);
        }
        tab.setSelected(true);
        selectedId = id;
        if (listener != null) {
            listener.onTabSelected(id);
        }
    }

    public void activate(int id) {
        View tab = findViewById(id);
        if (tab != null) {
            tab.setActivated(true);
        }
    }

    public void deactivate(int id) {
        View tab = findViewById(id);
        if (tab != null) {
            tab.setActivated(false);
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(int newId);
    }
}
