// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): log levels (the SDK's own spelling SUPRESS).
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
