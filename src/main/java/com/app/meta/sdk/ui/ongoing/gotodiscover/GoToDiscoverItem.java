package com.app.meta.sdk.ui.ongoing.gotodiscover;

/**
 * List entry for the row that leads to the task list the user has not started yet.
 */
public class GoToDiscoverItem {
}
