// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): attribution data.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerName;
    public String network;
    public String clickLabel;
}
