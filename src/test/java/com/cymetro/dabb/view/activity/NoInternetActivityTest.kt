/*
 * Checks NoInternetActivity and the offline check that opens it by setting the active network that
 * ConnectivityManager reports through its Robolectric shadow. online(true) installs a connected
 * Wi-Fi NetworkInfo, and online(false) removes the active network. MainActivity set up offline
 * starts NoInternetActivity. On that screen, retry shows a toast while offline and finishes once
 * online, and the back button or a back press finishes it.
 */
package com.cymetro.dabb.view.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.cymetro.dabb.MainActivity
import com.cymetro.dabb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** A screen coming to the front offline opens NoInternetActivity; its retry and back close it. */
@RunWith(RobolectricTestRunner::class)
class NoInternetActivityTest {
    private fun online(on: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline is a null active network. Online is a connected, available Wi-Fi network with
        // subtype 0.
        shadowOf(manager).setActiveNetworkInfo(if (!on) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @Test
    fun screenResumedOfflineOpensIt() {
        online(true)
        // Online, MainActivity starts nothing. Set up again offline, it starts NoInternetActivity.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity)
        online(false)
        val started = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity
        assertEquals(NoInternetActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun retryStaysOfflineAndClosesOnline() {
        online(false)
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        // Being offline does not make NoInternetActivity start another copy of itself.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Each tap of retry checks the connection again: offline it stays open with the
        // not-connected toast, and once online the same tap finishes it.
        activity.requireViewById<View>(R.id.link).performClick()
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.Net_not_connected_check_your_internet), ShadowToast.getTextOfLatestToast())
        online(true)
        activity.requireViewById<View>(R.id.link).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backButtonAndBackPressClose() {
        // Each way of leaving uses its own activity, so the second check does not see the first
        // one already finishing.
        val byButton = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        byButton.requireViewById<View>(R.id.back).performClick()
        assertTrue(byButton.isFinishing)
        val byBack = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        byBack.onBackPressed()
        assertTrue(byBack.isFinishing)
    }
}
