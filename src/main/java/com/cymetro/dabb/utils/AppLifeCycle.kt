package com.cymetro.dabb.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.FirebaseApp

/**
 * The app's Application: sets up Firebase from the google-services settings in res/values and
 * tracks whether any of the app's screens is in front, for FirebaseMessageService.
 */
class AppLifeCycle : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * resumed counts the app's activities that are currently resumed; isForeground is true
     * whenever that count is above zero.
     */
    companion object {
        /** True while one of the app's activities is resumed. */
        @JvmStatic
        var isForeground = false
        private var resumed = 0
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed++
        isForeground = true
    }

    /**
     * The count is clamped at 0 so that a pause without a matching resume cannot push it negative.
     * Switching screens pauses the old activity before the new one resumes, so isForeground is
     * briefly false in between.
     */
    override fun onActivityPaused(activity: Activity) {
        resumed = maxOf(0, resumed - 1)
        isForeground = resumed > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
