/*
 * Starts the app the way the system would, through the launcher intent or an NFC intent the
 * package manager resolves, and checks what SplashActivity leaves in AppState. reset clears the
 * user, update and started flags and sets pendingId to a marker, so each test can see whether a
 * tag replaced or cleared it. The installed version name is set through the shadow package manager
 * before launch, and the stub server's version rule decides AppState.update; the last test queries
 * that rule directly. Other tests cover NFC foreground dispatch and an error reply that empties
 * the Firestore message list.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cymetro.dabb.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import network.ApiClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer
import viewmodel.ConnectViewModel

/** SplashActivity as the manifest's launcher starts it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Tests share AppState, so these flags are reset; "old" is a marker that only a scanned
        // tag or other tag text is expected to change.
        AppState.userId = null
        AppState.update = false
        AppState.started = false
        AppState.pendingId = "old"
    }

    /** The launcher intent the package manager resolves from the manifest, as a launcher asks it. */
    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun setVersion(name: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = name
    }

    /**
     * The activity class is taken from the intent's component, so the test follows whatever the
     * manifest resolved instead of naming SplashActivity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent = launcher()): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /**
     * Builds a tag intent that carries a plain text record instead of a link.
     */
    private fun tagIntent(text: String): Intent = launcher().setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createTextRecord("en", text))))

    @Test
    fun launchRestoresUserAndFlagsAnOutdatedVersion() {
        // commit writes synchronously, so the saved user is present when the activity reads
        // preferences during setup.
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("userId", "u1001").commit()
        setVersion("0.9")
        val activity = launch().get()
        assertTrue(activity is SplashActivity)
        // The splash layout's second child is expected to be the app name label.
        val splash = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals("Dabb", (splash.getChildAt(1) as TextView).text.toString())
        assertEquals("u1001", AppState.userId)
        assertTrue(AppState.started)
        // Version 0.9 is older than the stub's current 1.0, so the version reply sets the update
        // flag some time after launch.
        waitFor("an older version sets AppState.update") { AppState.update }
    }

    @Test
    fun currentVersionLeavesUpdateOff() {
        setVersion("1.0")
        val vm = ViewModelProvider(launch().get() as SplashActivity)[ConnectViewModel::class.java]
        // Waiting for a version reply before asserting shows that update stayed off after the
        // check, not merely before it.
        waitFor { vm.versionCheck.value != null }
        assertFalse(AppState.update)
    }

    /** A scanned tag's link as the system dispatches it: the package manager picks the screen. */
    private fun scanned(link: String): Intent {
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(link))
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(link))))
        // Resolution uses the manifest's intent filters for the link, so the intent goes to
        // whichever screen claims it.
        val target = app.packageManager.resolveActivity(tag, 0)!!.activityInfo
        return tag.setClassName(target.packageName, target.name)
    }

    @Test
    fun scannedTagsKeepTheirIdsAndOtherTextClearsIt() {
        // The part of the link after the host becomes the pending id, and a second scan replaces
        // the first.
        launch(scanned("https://tags.example/TAG103"))
        assertEquals("TAG103", AppState.pendingId)
        launch(scanned("https://tags.example/TAG104"))
        assertEquals("TAG104", AppState.pendingId)
        // ConnectDabbActivity opens a dialog whose code field starts from the pending id.
        Robolectric.buildActivity(ConnectDabbActivity::class.java).setup()
        assertEquals("TAG104?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.code).text.toString())
        // A text record that is not a tag link resets the pending id to empty.
        launch(tagIntent("hello"))
        assertEquals("", AppState.pendingId)
    }

    @Test
    fun foregroundDispatchWhileResumed() {
        // Without the NFC feature declared there is no default adapter, so the feature is turned
        // on and the adapter enabled first.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val adapter = NfcAdapter.getDefaultAdapter(app)
        assertNotNull(adapter)
        shadowOf(adapter).setEnabled(true)
        val controller = launch()
        // Resuming the screen enables foreground dispatch to it, and pausing disables it for the
        // same activity.
        assertSame(controller.get(), shadowOf(adapter).enabledActivity)
        // a tag dispatched to the screen in front is read as a launching one is
        controller.newIntent(scanned("https://tags.example/TAG104"))
        assertEquals("TAG104", AppState.pendingId)
        controller.pause()
        assertSame(controller.get(), shadowOf(adapter).disabledActivity)
    }

    @Test
    fun errorReplyClearsMessagesAndResponsesToast() {
        // m1 is in the collection before launch, so the first snapshot the screen receives holds
        // one message.
        val messages = FirebaseFirestore.getInstance().collection("messages")
        messages.document("m1").set(mapOf("id" to "m1", "chatId" to "c1", "message" to "hi", "timestamp" to 1L))
        // An empty version name makes the stub answer the version check with an error message.
        setVersion("")
        val activity = launch().get() as SplashActivity
        val vm = ViewModelProvider(activity)[ConnectViewModel::class.java]
        waitFor { vm.message.value == "The app version is required" }
        // The error emptied the list: the next snapshot (two messages) is all it holds.
        messages.document("m2").set(mapOf("id" to "m2", "chatId" to "c1", "message" to "yo", "timestamp" to 2L))
        // Idling the main looper delivers the snapshot listener's callback before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The message list is a lazy property, so the delegate field behind it is read by
        // reflection and its value taken.
        val list = SplashActivity::class.java.getDeclaredField("messageList\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<*>
        assertEquals(2, (list.value as List<*>).size)

        // After the error the view model still works: a connect request for TAG103 ends in the
        // linked toast.
        vm.connect("u1003", "TAG103", true)
        waitFor { ShadowToast.getTextOfLatestToast() == "Your tag TAG103 is linked" }
    }

    @Test
    fun serverVersionRule() {
        // Calls the version endpoint synchronously through the app's Retrofit service.
        fun check(version: String) = ApiClient.service.checkVersion(JsonObject().apply {
            addProperty("device", "Android"); addProperty("version", version)
        }).execute().body()!!
        // 1.0 is current, 0.9 is outdated but not forced, and 0.8 requires a forced update.
        check("1.0").let { assertTrue(it.success); assertFalse(it.isForceUpdate) }
        check("0.9").let { assertFalse(it.success); assertFalse(it.isForceUpdate) }
        check("0.8").let { assertFalse(it.success); assertTrue(it.isForceUpdate) }
    }
}
