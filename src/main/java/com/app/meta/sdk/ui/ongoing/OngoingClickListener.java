package com.app.meta.sdk.ui.ongoing;

/**
 * A tap on a row of the accepted-task list: a MetaAdvertiser, or the GoToDiscoverItem row.
 */
public interface OngoingClickListener {
    void onAdvertiserClick(Object item);
}
