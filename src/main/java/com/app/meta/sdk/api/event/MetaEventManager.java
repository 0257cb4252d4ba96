package com.app.meta.sdk.api.event;

import android.content.Context;

import app.meta.event.EventManager;

import org.json.JSONObject;

/**
 * A manager class for sending events.
 */
public class MetaEventManager {

    /**
     * Sends an event with the given context and event name.
     *
     * @param context   The context of the event.
     * @param eventName The name of the event.
     */
    public static void sendEvent(Context context, String eventName) {
        // null can only match the String overload here, since an int cannot be null; the event
        // goes out with a null value and no extra.
        sendEvent(context, eventName, null);
    }

    /**
     * Sends an event with the given context, event name, and value.
     *
     * @param context   The context of the event.
     * @param eventName The name of the event.
     * @param value     The value of the event.
     */
    public static void sendEvent(Context context, String eventName, int value) {
        // Int values become decimal strings, e.g. init_end with code -1 sends the value "-1".
        sendEvent(context, eventName, String.valueOf(value), null);
    }

    /**
     * Sends an event with the given context, event name, and value.
     *
     * @param context   The context of the event.
     * @param eventName The name of the event.
     * @param value     The value of the event.
     */
    public static void sendEvent(Context context, String eventName, String value) {
        sendEvent(context, eventName, value, null);
    }

    /**
     * Sends an event with the given context, event name, value, and extra data.
     *
     * @param context    The context of the event.
     * @param eventName  The name of the event.
     * @param value      The value of the event.
     * @param eventExtra The extra data of the event.
     */
    public static void sendEvent(Context context, String eventName, int value, JSONObject eventExtra) {
        sendEvent(context, eventName, String.valueOf(value), eventExtra, null);
    }

    /**
     * Sends an event with the given context, event name, value, and extra data.
     *
     * @param context    The context of the event.
     * @param eventName  The name of the event.
     * @param value      The value of the event.
     * @param eventExtra The extra data of the event.
     */
    public static void sendEvent(Context context, String eventName, String value, JSONObject eventExtra) {
        sendEvent(context, eventName, value, eventExtra, null);
    }

    /**
     * Sends an event with the given context, event name, value, extra data, and rt id.
     *
     * @param context    The context of the event.
     * @param eventName  The name of the event.
     * @param value      The value of the event.
     * @param eventExtra The extra data of the event.
     * @param rtId       The rt id of the event.
     */
    public static void sendEvent(Context context, String eventName, String value, JSONObject eventExtra, String rtId) {
        // Every overload ends here; rtId is null unless the five-argument form is called directly,
        // as for install_end.
        EventManager.getInstance().sendEvent(context, eventName, value, eventExtra, rtId);
    }
}
