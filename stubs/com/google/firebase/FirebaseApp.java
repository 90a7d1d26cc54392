// Stand-in for Firebase (no Google project here): there is nothing to initialize.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
