package com.cymetro.dabb

import android.content.Context
import callbacks.ActivityObserver
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.ConnectDabbActivity
import com.cymetro.dabb.view.activity.SplashActivity
import com.cymetro.dabb.view.activity.UserDetailsActivity
import com.cymetro.dabb.view.fragment.HomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubs.server.StubServer

/** The joins that lead from the launch to the main screen. */
@RunWith(RobolectricTestRunner::class)
class JoinsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launchGoesOnToTheProfileFormOrWithASessionToTheMainScreensHomeTab() {
        val prefs = app.getSharedPreferences("dabb", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        assertEquals(UserDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        prefs.edit().putString("userId", "u1001").commit()
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BottomNaviActivity::class.java.name, next.component!!.className)
        assertTrue(AppState.isLoggedIn)
        val main = Robolectric.buildActivity(BottomNaviActivity::class.java, next).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        waitFor { (home as HomeFragment).binding?.userName?.text.toString() == "Asha Verma" }
    }

    @Test
    fun savedProfileKeepsTheSessionAndGoesOnToConnectDabb() {
        val form = Robolectric.buildActivity(UserDetailsActivity::class.java).setup().get()
        ActivityObserver<ResponseData>(form, 0).onChanged(
            ResponseData(200, "Done", "Profile saved", "u1009", "new@example.com", "", "New", "email", null, false))
        assertEquals(ConnectDabbActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("u1009", AppState.userId)
        assertEquals("u1009", app.getSharedPreferences("dabb", Context.MODE_PRIVATE).getString("userId", null))

        // a refused save stays on the form
        shadowOf(app).clearNextStartedActivities()
        ActivityObserver<ResponseData>(form, 0).onChanged(
            ResponseData(400, "Error", "Enter your name", null, null, null, null, null, null, null))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
