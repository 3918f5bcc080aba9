/*
 * Checks that NfcActivity puts the text of the first NDEF record into R.id.nfcMsg, both from the
 * launching intent and from intents delivered with newIntent. It also checks that the screen
 * enables foreground dispatch while in front and disables it on pause. nfcHardware() turns on the
 * NFC hardware and the FEATURE_NFC flag before each test. The second test turns both off to show
 * that the launching tag is still read when nfcAdapter is null.
 */
package com.cymetro.dabb.view.activity

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.widget.TextView
import com.cymetro.dabb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/** NfcActivity shows the text of a tag's first record, at launch and while in front. */
@RunWith(RobolectricTestRunner::class)
class NfcActivityTest {
    @Before
    fun nfcHardware() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    /**
     * The message holds a text record followed by a URI record, so only the first record's text
     * should appear. A null text leaves EXTRA_NDEF_MESSAGES out of the intent.
     */
    private fun tag(action: String, text: String?) =
        Intent(RuntimeEnvironment.getApplication(), NfcActivity::class.java).setAction(action).apply {
            if (text != null) putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                arrayOf(NdefMessage(NdefRecord.createTextRecord("en-US", text), NdefRecord.createUri("https://x.example"))))
        }

    @Test
    fun launchTagNewTagAndForegroundDispatch() {
        val controller = Robolectric.buildActivity(NfcActivity::class.java, tag(NfcAdapter.ACTION_NDEF_DISCOVERED, "héllo tag"))
            .setup()
        val activity = controller.get()
        val message = activity.findViewById<TextView>(R.id.nfcMsg)
        // A text record's payload starts with a status byte and the en-US language code, which
        // must be skipped. The accented letter checks that the rest is decoded as UTF-8.
        assertEquals("héllo tag", message.text.toString())

        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        assertSame(activity, adapter.enabledActivity)
        // The flags are masked with FLAG_MUTABLE, so the check passes only if the dispatch
        // PendingIntent is mutable and the system can add tag extras to it.
        assertEquals(PendingIntent.FLAG_MUTABLE, adapter.intent.let { shadowOf(it).flags } and PendingIntent.FLAG_MUTABLE)

        controller.newIntent(tag(NfcAdapter.ACTION_TAG_DISCOVERED, "second"))
        assertEquals("second", message.text.toString())

        // a tag intent without NDEF messages leaves the text as it is
        controller.newIntent(tag(NfcAdapter.ACTION_TAG_DISCOVERED, null))
        assertEquals("second", message.text.toString())

        // Pausing disables foreground dispatch for this same activity.
        controller.pause()
        assertSame(activity, adapter.disabledActivity)
    }

    @Test
    fun aDeviceWithoutNfcStillShowsTheLaunchingTag() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, false)
        val controller = Robolectric.buildActivity(NfcActivity::class.java, tag(NfcAdapter.ACTION_NDEF_DISCOVERED, "no reader")).setup()
        assertNull(controller.get().nfcAdapter)
        assertEquals("no reader", controller.get().findViewById<TextView>(R.id.nfcMsg).text.toString())
        // Pausing, stopping and destroying the screen must complete while it holds no NFC adapter.
        controller.pause().stop().destroy()
    }
}
