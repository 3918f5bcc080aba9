package com.cymetro.dabb

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, where the stub server's replies are delivered, until [condition] holds;
 * fails with [message] once [millis] have passed.
 */
fun waitFor(message: String = "timed out", millis: Long = 5000, condition: () -> Boolean) {
    // The deadline is checked after the condition, so a condition already true returns even with
    // millis = 0.
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError(message)
        // The pause gives the server thread time to post replies between idles.
        Thread.sleep(10)
    }
}
