// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): one value; a key that
// was never fetched reads as the empty string.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value == null ? "" : value;
    }
}
