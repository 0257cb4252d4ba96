// Stand-in for the satori event SDK (com.satori.sdk.io.event): holder settings.
package com.satori.sdk.io.event.core.openapi;

import android.content.Context;

import com.satori.sdk.io.event.core.OnEventTrackingListener;

import java.util.ArrayList;
import java.util.List;

public class EventIoConfig {

    final Context context;
    final List<OnEventTrackingListener> listeners = new ArrayList<>();

    EventIoConfig(Context context) {
        this.context = context;
    }
}
