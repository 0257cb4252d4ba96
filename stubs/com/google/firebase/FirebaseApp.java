// Stand-in for FirebaseApp (com.google.firebase:firebase-common): initialisation with no Firebase project behind it.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /** Returns the app instance; there is no configuration to read, so it is always created. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
