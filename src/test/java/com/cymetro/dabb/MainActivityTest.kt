/*
 * Tests MainActivity's location request, its cancel, its permission callback and getApiConfig
 * under Robolectric with a shadowed LocationManager. Each request must reach the recording
 * ResultCallback exactly once and leave no update listener behind. The answer is either a lat/lng
 * map through success or an error code. A last fix one minute old is answered at once, while one
 * three minutes old waits for an update. A wait that gets no update by 13 seconds answers TIMEOUT,
 * but none has come at 11 seconds.
 */
package com.cymetro.dabb

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import callback.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.security.MessageDigest
import java.time.Duration

/** MainActivity's location and config calls, each answered exactly once. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each callback call appends one entry, so the list's size shows whether a request was
     * answered only once. Successes are stored as "ok" plus the map's toString, errors as the code
     * alone.
     */
    private val answers = mutableListOf<String>()
    private val result = object : ResultCallback {
        override fun success(result: Any?) { answers += "ok $result" }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
    }
    private lateinit var activity: MainActivity
    private lateinit var locations: LocationManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        locations = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both providers start off, so a test that enables none takes the disabled branch.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    }

    private fun grant() = shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * A GPS fix at fixed coordinates whose time lies ageMillis in the past, used to test how the
     * age of the last known fix is judged.
     */
    private fun fix(ageMillis: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 12.5; longitude = 80.25; time = System.currentTimeMillis() - ageMillis
    }

    /**
     * idleFor moves the looper clock forward, so delayed timeout runnables due within that span
     * run.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun withoutPermissionAnswersDenied() {
        activity.requestLocation(result)
        // Idling past the timeout shows that no second answer follows the denial; pendingResult is
        // cleared as well.
        idle(13)
        assertEquals(listOf("PERMISSION_DENIED"), answers)
        assertNull(activity.pendingResult)
    }

    @Test
    fun noProviderOnAnswersDisabled() {
        grant()
        activity.requestLocation(result)
        // Answered synchronously, with no idling needed.
        assertEquals(listOf("LOCATION_SERVICES_DISABLED"), answers)
    }

    @Test
    fun freshLastFixAnswersAtOnce() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(60_000))
        activity.requestLocation(result)
        idle(13)
        assertEquals(listOf("ok {lat=12.5, lng=80.25}"), answers)
    }

    @Test
    fun staleFixWaitsForTheFirstUpdate() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(180_000))
        activity.requestLocation(result)
        assertTrue(answers.isEmpty())
        // Two updates arrive, yet only one answer is recorded and no listener remains afterwards.
        shadowOf(locations).simulateLocation(fix(0))
        shadowOf(locations).simulateLocation(fix(0))
        idle(13)
        assertEquals(listOf("ok {lat=12.5, lng=80.25}"), answers)
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun aSecondRequestEndsTheWaitingOne() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.requestLocation(result)
        idle(6)
        // The second call answers the waiting callback ERROR at once and starts its own wait. The
        // idles of 6 and 7 seconds reach 13 s after the first request but only 7 s after the
        // second, so a TIMEOUT here would mean the first request's timer was still running.
        activity.requestLocation(result)
        assertEquals(listOf("ERROR"), answers)
        idle(7)
        shadowOf(locations).simulateLocation(fix(0))
        idle(1)
        assertEquals(listOf("ERROR", "ok {lat=12.5, lng=80.25}"), answers)
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun noUpdateWithinTwelveSecondsAnswersAnError() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        activity.requestLocation(result)
        // No answer at 11 s and TIMEOUT by 13 s, so the limit lies between the two.
        idle(11)
        assertTrue(answers.isEmpty())
        idle(2)
        assertEquals(listOf("TIMEOUT"), answers)
    }

    @Test
    fun cancelStopsThePendingRequest() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.requestLocation(result)
        // After the cancel, neither the later fix nor the timeout produces an answer.
        activity.cancelPendingLocation()
        shadowOf(locations).simulateLocation(fix(0))
        idle(13)
        assertTrue(answers.isEmpty())
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun permissionResultRetriesOrAnswersDenied() {
        // Sets pendingResult directly, as a request that is waiting for permission would.
        activity.pendingResult = result
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("PERMISSION_DENIED"), answers)

        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(0))
        activity.pendingResult = result
        // A grant retries the request, which the fresh last fix then answers at once.
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("PERMISSION_DENIED", "ok {lat=12.5, lng=80.25}"), answers)
    }

    @Test
    fun apiConfigGivesKeyPackageAndCertificate() {
        val config = activity.getApiConfig()
        assertEquals("placeholder-maps-key", config["apiKey"])
        assertEquals(mapOf("X-Android-Package" to activity.packageName), config["headers"])

        // Installs a signing certificate so that the X-Android-Cert header can be compared with
        // the certificate's SHA-1 written as lowercase hex.
        val signature = Signature("0a0b0c")
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signing).setSignatures(arrayOf(signature))
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).signingInfo = signing
        val sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
        @Suppress("UNCHECKED_CAST")
        val headers = activity.getApiConfig()["headers"] as Map<String, String>
        assertEquals(sha1, headers["X-Android-Cert"])
    }
}
