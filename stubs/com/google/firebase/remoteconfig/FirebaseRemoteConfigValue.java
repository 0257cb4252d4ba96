// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): a value that was never fetched.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    FirebaseRemoteConfigValue() {
    }

    public String asString() {
        return "";
    }
}
