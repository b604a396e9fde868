/*
 * Polls a condition between runs of the main looper's queued tasks, every 20 ms, and returns
 * without error on timeout.
 */
package com.elvorio.wsy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

// Lets the network and image loader threads answer: runs the main looper until done, 10 s at most.
public class MainLooper {

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // One run before the first check means work already queued is handled even when no waiting
        // is needed.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
