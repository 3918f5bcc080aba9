/*
 * Serves location and API-config requests from callers that pass a ResultCallback. requestLocation
 * answers from a recent last-known fix. Failing that, it registers a LocationUpdateListener and a
 * LocationTimeout on the main looper, and both are given this activity. A request's state lives in
 * four nullable fields that cancelPendingLocation resets together, so only one request is pending
 * at a time and a new one ends the old. getApiConfig separately builds an API key and package and
 * certificate headers from the app's own package data.
 */
package com.cymetro.dabb

import actions.LocationTimeout
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import base.BaseActivity
import callback.ResultCallback
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import listeners.LocationUpdateListener

class MainActivity : BaseActivity() {
    val locationChannel = "com.cymetro.dabb/location"
    val configChannel = "com.cymetro.dabb/config"
    val deviceChannel = "com.cymetro.dabb/device"
    /**
     * Matched in onRequestPermissionsResult; permission results carrying any other code are
     * ignored there.
     */
    val locationPermissionRequestCode = 101
    /**
     * Timeout tasks are posted to and removed from this same handler, so removeCallbacks can find
     * them.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var locationManager: LocationManager? = null
    var locationListener: LocationUpdateListener? = null
    /**
     * Set while a request waits for an answer; cleared by cancelPendingLocation and before each
     * early error return.
     */
    var pendingResult: ResultCallback? = null
    var timeoutTask: LocationTimeout? = null

    /**
     * Either answers result at once, with a lat/lng map or an error code, or leaves it in
     * pendingResult after registering for updates and a 12-second timeout.
     */
    fun requestLocation(result: ResultCallback) {
        // A request still waiting for a fix is ended first: its listener and timeout go and its
        // caller is answered.
        pendingResult?.let { earlier ->
            cancelPendingLocation()
            earlier.error("ERROR", "Replaced by a newer location request.", null)
        }
        pendingResult = result
        try {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager = manager

            // Either permission is enough; the request fails only when both fine and coarse are
            // missing, and no permission prompt is raised here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                result.error("PERMISSION_DENIED", "Location permission not granted", null)
                // Cleared so that neither onRequestPermissionsResult nor a later request finds
                // this caller still waiting.
                pendingResult = null
                return
            }

            // Only these two providers are tried; with GPS off and network on, only the network
            // provider is queried below.
            val enabledProviders = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { provider -> manager.isProviderEnabled(provider) }
            if (enabledProviders.isEmpty()) {
                result.error(
                    "LOCATION_SERVICES_DISABLED",
                    "Location Services are disabled. Please enable them in Settings.",
                    null
                )
                pendingResult = null
                return
            }

            // Only fixes from the last two minutes with finite coordinates are used.
            val bestLocation = enabledProviders
                .mapNotNull { manager.getLastKnownLocation(it) }
                .filter { location ->
                    location.time > 0 &&
                        System.currentTimeMillis() - location.time < 120_000 &&
                        abs(location.latitude) <= Double.MAX_VALUE &&
                        abs(location.longitude) <= Double.MAX_VALUE
                }
                .maxByOrNull { it.time }

            // Among fixes that pass the filter, the newest wins; a fix taken 90 seconds ago passes
            // the 120,000 ms limit, one taken 130 seconds ago does not.
            if (bestLocation != null) {
                // Copied before cancelPendingLocation, which nulls pendingResult, so the caller
                // can still be answered afterwards.
                val pending = pendingResult
                if (pending != null) {
                    cancelPendingLocation()
                    pending.success(
                        mapOf(
                            "lat" to bestLocation.latitude,
                            "lng" to bestLocation.longitude
                        )
                    )
                }
                return
            }

            // No recent fix: request updates and schedule the timeout task.
            locationListener = LocationUpdateListener(this)
            for (provider in enabledProviders) {
                // Asks for updates every 1,000 ms with no minimum distance, delivered on the main
                // thread; one listener instance serves every provider, so a single removeUpdates
                // drops them all.
                manager.requestLocationUpdates(provider, 1_000, 0f, locationListener!!, Looper.getMainLooper())
            }

            timeoutTask = LocationTimeout(bestLocation, this)
            // Runs after 12 seconds on mainHandler unless cancelPendingLocation removes it first.
            mainHandler.postDelayed(timeoutTask!!, 12_000)
        } catch (e: Exception) {
            // Any failure ends the request: state is cleared and the caller gets the exception
            // message or a fallback text.
            val pending = pendingResult
            if (pending != null) {
                cancelPendingLocation()
                pending.error("ERROR", e.message ?: "Unable to get current location.", null)
            }
        }
    }

    /**
     * Undoes everything requestLocation registered and forgets the caller without answering it;
     * code that still owes an answer reads pendingResult before calling this.
     */
    fun cancelPendingLocation() {
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
        locationListener?.let {
            // A SecurityException from removeUpdates is swallowed so the fields below are still
            // reset.
            try {
                locationManager?.removeUpdates(it)
            } catch (_: SecurityException) {
            }
        }
        locationListener = null
        locationManager = null
        pendingResult = null
    }

    /**
     * Throws NameNotFoundException from the package lookups and NoSuchAlgorithmException from
     * MessageDigest.
     */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
    fun getApiConfig(): Map<String, Any> {
        val metaData = packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData
        // A missing meta-data bundle or key yields an empty string; otherwise surrounding
        // whitespace is trimmed.
        val apiKey = metaData
            ?.getString("com.google.android.geo.API_KEY")
            ?.trim()
            .orEmpty()
        val headers = mutableMapOf("X-Android-Package" to packageName)

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            PackageManager.GET_SIGNATURES
        }
        val packageInfo = packageManager.getPackageInfo(packageName, flags)
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Without signing info, the map is returned with the package header only.
            val signingInfo = packageInfo.signingInfo ?: return mapOf(
                "apiKey" to apiKey,
                "headers" to headers
            )
            if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
        } else {
            packageInfo.signatures
        }

        // Only the first certificate is hashed; when there is none, X-Android-Cert is left out.
        val signature = signatures?.firstOrNull()
        if (signature != null) {
            val digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            // Each digest byte becomes two lowercase hex digits, negative bytes included (-1 gives
            // ff), so a 20-byte SHA-1 yields 40 characters.
            headers["X-Android-Cert"] = digest.joinToString("") { byte -> "%02x".format(byte) }
        }

        return mapOf("apiKey" to apiKey, "headers" to headers)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            val pending = pendingResult
            if (pending != null) {
                // Cleared before retrying, so requestLocation does not treat this caller as an
                // earlier request and answer it with the replacement error.
                pendingResult = null
                // One granted entry, fine or coarse, is enough to retry the lookup.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    requestLocation(pending)
                } else {
                    pending.error("PERMISSION_DENIED", "User denied location permission", null)
                }
            }
        }
    }
}
