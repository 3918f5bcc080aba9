package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cymetro.dabb.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer
import java.io.File

/** The profile form against the stub backend: its checks, the save, the picture. */
@RunWith(RobolectricTestRunner::class)
class UserDetailsActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private fun form(vararg prefs: Pair<String, String>): UserDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().clear().apply {
            prefs.forEach { putString(it.first, it.second) }
        }.commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppState.authHeader = ""
        return Robolectric.buildActivity(UserDetailsActivity::class.java).setup().get()
    }

    @Test
    fun saveChecksInOrderThenSendsTheProfileWithTheFormLocked() {
        val activity = form()
        val b = activity.getBinding()
        fun save(expected: Int) {
            b.setProfile.performClick()
            assertEquals(activity.getString(expected), ShadowToast.getTextOfLatestToast())
        }
        save(R.string.enter_name)
        b.nameField.setText("Nila Das")
        save(R.string.enter_your_email)
        b.mailField.setText("nila@mail")
        save(R.string.email_format_incorrect)
        b.mailField.setText("nila@mail.example.com")
        b.mobileNumber.setText("98765")
        save(R.string.digit_number_required)
        b.mobileNumber.setText("9876501234")
        save(R.string.choose_dob)

        b.dobField.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        picker.updateDate(2001, 2, 9)
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
        assertEquals("09-03-2001", b.dobField.text.toString())
        save(R.string.choose_gender)

        b.genderField.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.female)!!.performClick()
        assertEquals("Female", b.genderField.text.toString())
        assertFalse(sheet.isShowing)

        b.setProfile.performClick()
        assertEquals(View.VISIBLE, b.progressCircular.visibility)
        assertFalse(b.mobileNumber.isEnabled || b.mailField.isEnabled || b.setProfile.isEnabled)
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile saved" }
        assertEquals(View.GONE, b.progressCircular.visibility)
        assertTrue(b.mobileNumber.isEnabled && b.mailField.isEnabled && b.setProfile.isEnabled)
        val user = StubServer.backend().find("users", "email", "nila@mail.example.com")
        assertEquals("Nila Das", user.get("name").asString)
        assertEquals("09-03-2001", user.get("dob").asString)
        assertEquals("Female", user.get("gender").asString)
    }

    @Test
    fun signUpFieldIsLockedAndPickerResultsReachTheirBranch() {
        val activity = form("type" to "mobile", "number" to "9123456780")
        val b = activity.getBinding()
        assertEquals("9123456780", b.mobileNumber.text.toString())
        assertFalse(b.mobileNumber.isEnabled)
        assertTrue(b.mailField.isEnabled)

        b.uploadImage.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals(2404, pick.requestCode)

        activity.onActivityResult(2404, 64, Intent().putExtra("extra.error", "Camera failed"))
        assertEquals("Camera failed", ShadowToast.getTextOfLatestToast())
        activity.onActivityResult(2404, Activity.RESULT_CANCELED, null)
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast())
        // A Google sign-in result without an account stays in its branch: nothing is uploaded.
        activity.onActivityResult(234, Activity.RESULT_OK, Intent())
        assertTrue(StubServer.backend().images.isEmpty())

        val picture = File(activity.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        activity.onActivityResult(2404, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { ShadowToast.getTextOfLatestToast() == "Picture uploaded" }
        assertEquals(3, StubServer.backend().images["face.png"]!!.size)
        assertEquals("face.png", activity.imageFileName)
    }
}
