// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): failure of a tracked event.
package com.adjust.sdk;

public class AdjustEventFailure {
}
