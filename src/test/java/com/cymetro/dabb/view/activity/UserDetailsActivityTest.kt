/*
 * Runs UserDetailsActivity, the profile form, under Robolectric against the stub server. form
 * clears the saved preferences, writes the given sign-up values, grants camera access and opens
 * the screen, so each test starts from its own preferences. One test walks the save checks in
 * order, fills date and gender through their dialogs and checks the stored user. Another checks
 * the field locked by the sign-up type and the picker result branches. The last sends a picture
 * through the image picker activity, uploads it and follows it to the home tab.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.cymetro.dabb.R
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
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
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The profile form against the stub backend: its checks, the save, the picture. */
@RunWith(RobolectricTestRunner::class)
class UserDetailsActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private fun form(vararg prefs: Pair<String, String>): UserDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        // The clear and the puts share one editor, and commit writes them synchronously before the
        // activity reads them during setup.
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().clear().apply {
            prefs.forEach { putString(it.first, it.second) }
        }.commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The auth header lives in shared AppState, so it is reset here for every form.
        AppState.authHeader = ""
        return Robolectric.buildActivity(UserDetailsActivity::class.java).setup().get()
    }

    @Test
    fun saveChecksInOrderThenSendsTheProfileWithTheFormLocked() {
        val activity = form()
        val b = activity.getBinding()
        // Each call taps save and expects the toast for the first check that still fails.
        fun save(expected: Int) {
            b.setProfile.performClick()
            assertEquals(activity.getString(expected), ShadowToast.getTextOfLatestToast())
        }
        save(R.string.enter_name)
        b.nameField.setText("Nila Das")
        save(R.string.enter_your_email)
        // An email whose domain has no dot is rejected as badly formed; the longer one set next
        // passes.
        b.mailField.setText("nila@mail")
        save(R.string.email_format_incorrect)
        b.mailField.setText("nila@mail.example.com")
        // Five digits fail the length check, and the ten set next pass.
        b.mobileNumber.setText("98765")
        save(R.string.digit_number_required)
        b.mobileNumber.setText("9876501234")
        save(R.string.choose_dob)

        b.dobField.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker caps its date at the current time, so a future birthday cannot be chosen.
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        // DatePicker months count from zero, so month 2 is March and the field shows 09-03-2001,
        // day first.
        picker.updateDate(2001, 2, 9)
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
        assertEquals("09-03-2001", b.dobField.text.toString())
        save(R.string.choose_gender)

        b.genderField.performClick()
        // Choosing an option in the sheet fills the field and dismisses the sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.female)!!.performClick()
        assertEquals("Female", b.genderField.text.toString())
        assertFalse(sheet.isShowing)

        b.setProfile.performClick()
        // While the save request is in flight, the spinner shows and the mobile, email and save
        // controls are disabled; all return when the reply arrives.
        assertEquals(View.VISIBLE, b.progressCircular.visibility)
        assertFalse(b.mobileNumber.isEnabled || b.mailField.isEnabled || b.setProfile.isEnabled)
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile saved" }
        assertEquals(View.GONE, b.progressCircular.visibility)
        assertTrue(b.mobileNumber.isEnabled && b.mailField.isEnabled && b.setProfile.isEnabled)
        // The backend's stored user holds the form's values as entered.
        val user = StubServer.backend().find("users", "email", "nila@mail.example.com")
        assertEquals("Nila Das", user.get("name").asString)
        assertEquals("09-03-2001", user.get("dob").asString)
        assertEquals("Female", user.get("gender").asString)
    }

    @Test
    fun signUpFieldIsLockedAndPickerResultsReachTheirBranch() {
        val activity = form("type" to "mobile", "number" to "9123456780")
        val b = activity.getBinding()
        // Signing up by mobile fills that number in from preferences and locks it, leaving email
        // editable.
        assertEquals("9123456780", b.mobileNumber.text.toString())
        assertFalse(b.mobileNumber.isEnabled)
        assertTrue(b.mailField.isEnabled)

        // 2404 is the request code the picture button starts the picker with, as the last test
        // shows. A result code that is neither OK nor cancelled, with an extra.error string, is
        // shown as a toast.
        activity.onActivityResult(2404, 64, Intent().putExtra("extra.error", "Camera failed"))
        assertEquals("Camera failed", ShadowToast.getTextOfLatestToast())
        activity.onActivityResult(2404, Activity.RESULT_CANCELED, null)
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast())
        // A Google sign-in result without an account stays in its branch: nothing is uploaded.
        val uploaded = StubServer.backend().images.size
        activity.onActivityResult(234, Activity.RESULT_OK, Intent())
        assertEquals(uploaded, StubServer.backend().images.size)
    }

    @Test
    fun aPickedPhotoIsUploadedAndTheSavedProfileShowsItOnTheHomeTab() {
        val activity = form("type" to "mobile", "number" to "9123456780")
        val b = activity.getBinding()
        // the system's pick answers with a content Uri, as a gallery does
        val photo = Uri.parse("content://media.test/images/7")
        // A real 6 by 4 PNG is encoded with ImageIO, so the uploaded bytes can be compared with
        // what the content resolver served.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(photo, ByteArrayInputStream(png))
        // The button starts the library's picker activity for a result, and that activity is then
        // built from the same intent to run its flow.
        b.uploadImage.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2404, started.requestCode)
        val picker = Robolectric.buildActivity(ImagePicker.PickActivity::class.java, started.intent).setup().get()
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answering the GET_CONTENT request with the photo Uri makes the picker finish with its
        // own result, which is then forwarded to the form as the system would deliver it.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { ShadowToast.getTextOfLatestToast() == "Picture uploaded" }
        // The stub stores uploads by file name, so the image under the form's chosen name must
        // equal the original PNG byte for byte.
        assertArrayEquals(png, StubServer.backend().images[activity.imageFileName])

        // the save gives the picture to Ravi (found by his locked number); his home tab loads it
        b.nameField.setText("Ravi Kumar")
        b.mailField.setText("ravi@example.com")
        // The date is typed straight into the field here, skipping the picker.
        b.dobField.setText("03-09-1992")
        b.genderField.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.male)!!.performClick()
        b.setProfile.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile saved" }
        // After the save the current user becomes u1002, and that user's stored image is the
        // uploaded file's URL on the stub server.
        assertEquals("u1002", AppState.userId)
        assertEquals(StubServer.baseUrl() + "images/" + activity.imageFileName,
            StubServer.backend().find("users", "userid", "u1002")["image"].asString)
        // The home screen loads the profile picture from that URL asynchronously, so the test
        // waits until a bitmap is set.
        val home = Robolectric.buildActivity(BottomNaviActivity::class.java).setup().get()
        val picture = home.findViewById<ImageView>(R.id.profileImage)!!
        waitFor { picture.drawable is BitmapDrawable }
    }
}
