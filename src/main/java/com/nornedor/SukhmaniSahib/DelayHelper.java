/*
 * Runs a callback once after a delay given in seconds, by posting a Runnable to a Handler created
 * on the calling thread's Looper.
 */
package com.nornedor.SukhmaniSahib;

import android.os.Handler;

public abstract class DelayHelper {
    public interface DelayCallback {
        void onDelayFinished();
    }

    public static void runAfterDelay(double seconds, final DelayCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onDelayFinished();
            }
        }, (long)(seconds * 1000));
    }
}
