package com.alvilix.ifsccodes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Lets the paused main looper run until replies from the stand-in server have been delivered.
 */
public final class Host {
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives a reply that should not come time to arrive. */
    public static void settle() {
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 15);
    }
}
