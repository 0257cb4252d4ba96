// Stand-in for the PriraTo/ROX SDK internal statistics hook (ROX fission SDK): a no-op here.
package com.prirato.base.event;

import java.util.Map;

public class IntStat {
    public static void reportEvent(int eventId, String name, String value, Map<String, ?> extra) {
    }
}
