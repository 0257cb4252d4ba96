/*
 * A row view that builds itself in code for the accepted-task list and passes taps on its
 * go-to-discover text to a GoToDiscoverListener.
 */
package com.app.meta.sdk.ui.ongoing.gotodiscover;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.R;
import com.bytedance.applog.tracker.Tracker;

/**
 * Row under the accepted tasks that invites the user to pick more tasks.
 */
public class GoToDiscoverView extends FrameLayout {

    private GoToDiscoverListener listener;

    public GoToDiscoverView(Context context) {
        super(context);
        // Set before inflating so the view can be used directly as a RecyclerView item, full width
        // and as tall as its content.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.meta_sdk_view_go_to_discover, this);
        findViewById(R.id.textView_go_to_discover).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // With no listener set, a tap is only tracked.
                if (listener != null) {
                    listener.onGoToDiscoverClick();
                }
            }
        });
    }

    public void setListener(GoToDiscoverListener listener) {
        this.listener = listener;
    }

    public interface GoToDiscoverListener {
        void onGoToDiscoverClick();
    }
}
