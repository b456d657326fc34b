package com.google.firebase.crashlytics;

import timber.log.Timber;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the registry's 18.x/19.x need a configured
 * Firebase project and newer AndroidX): a crash-report service that is not here; it keeps nothing
 * and logs through Timber.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * Only logged; Crashlytics persists this across launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Timber.tag("Crashlytics").d("collection enabled: %s", enabled);
    }

    public void setUserId(String id) {
        Timber.tag("Crashlytics").d("user: %s", id);
    }
}
