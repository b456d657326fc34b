package com.rentevik.softpoint.common;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that acts once on a double tap: clicks within a second of the last one it
 * took are ignored.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 1000;

    /**
     * Starting one interval back lets the first click through even when elapsedRealtime is still
     * under 1000 ms.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    public abstract void onClicked(View v);

    @Override
    public final void onClick(View v) {
        // elapsedRealtime never goes back, so changing the wall clock can't block or release
        // clicks.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onClicked(v);
    }
}
