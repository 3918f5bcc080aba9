package com.cymetro.dabb

import android.content.Context
import callbacks.ActivityObserver
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.ConnectDabbActivity
import com.cymetro.dabb.view.activity.UserDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState

/** The joins that lead from the launch to the main screen. */
@RunWith(RobolectricTestRunner::class)
class JoinsTest {
    private val app get() = RuntimeEnvironment.getApplication()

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
