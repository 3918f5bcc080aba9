/*
 * Drives AddSocialAccountActivity under Robolectric against StubServer and checks its list, the
 * life of a file link, and the Firebase Storage objects behind each link. Each test opens the
 * screen as user u1001 through open(), which returns once the list adapter is set. Steps that call
 * the backend go through tap(), which waits for the adapter to be replaced, so the assertions that
 * follow read the reloaded list. A file is chosen through pick(), which registers a content stream
 * for a URI, opens the file-type sheet and hands the URI back as the picker result. links() reads
 * the stored state from the backend's user document, and stored() checks whether a storage URL
 * still resolves.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.JsonObject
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
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/** AddSocialAccountActivity against the stub backend and the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AddSocialAccountActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = StubServer.start()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()

        /** The rows of a two-level list (sections over their rows), laid out. */
        fun rows(list: RecyclerView): List<View> {
            // RecyclerView makes no child views until it is measured and laid out, and nothing
            // draws frames here, so the outer list is given an exact 1080 by 4000 size by hand.
            // Only rows that fit in that height exist as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Each outer child is a section holding its own RecyclerView under R.id.recyclerView.
            // Its children are flattened in order, so the result runs section by section and then
            // row by row.
            return (0 until list.childCount).flatMap { i ->
                val inner = list.getChildAt(i).findViewById<RecyclerView>(R.id.recyclerView)
                (0 until inner.childCount).map { inner.getChildAt(it) }
            }
        }

        /**
         * Returns the first laid-out row whose R.id.name text equals name exactly, or null. The
         * tests use null to show that a link is gone.
         */
        fun row(list: RecyclerView, name: String) =
            rows(list).firstOrNull { it.findViewById<TextView>(R.id.name).text.toString() == name }

        /**
         * Reads u1001's links array straight from the backend, so the checks see what was saved
         * and not what the screen shows. Each entry is cast to a JsonObject and read by its name,
         * link and platform fields.
         */
        fun links() = StubServer.backend().find("users", "userid", "u1001").getAsJsonArray("links").map { it as JsonObject }
    }

    private fun open(): AddSocialAccountActivity {
        // The user id is set before setup() runs the activity's lifecycle. The wait of up to 60
        // seconds ends once an adapter has been set, that is, once the first list load has
        // arrived.
        AppState.userId = "u1001"
        val activity = Robolectric.buildActivity(AddSocialAccountActivity::class.java).setup().get()
        waitFor(millis = 60000) { activity.binding.addLinkRecycler.adapter != null }
        return activity
    }

    /** Picks a file of [size] bytes through the file-type sheet's PDF choice; an unreadable one fails to upload. */
    private fun pick(activity: AddSocialAccountActivity, name: String, size: Int, readable: Boolean = true) {
        val uri = Uri.parse("content://files.test/$name")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) {
            // Only min(size, 16) bytes are actually held, but available() reports the full size:
            // for big.pdf it reports 10485760 while holding 16 bytes. With readable false, every
            // read(b, off, len) throws IOException.
            object : ByteArrayInputStream(ByteArray(minOf(size, 16))) {
                override fun available() = size
                override fun read(b: ByteArray, off: Int, len: Int) = if (readable) super.read(b, off, len) else throw IOException("unreadable")
            } as InputStream
        }
        // The icon opens the file-type sheet. Its PDF choice has to start a picker for
        // application/pdf, and that is asserted before the URI is returned with RESULT_OK.
        activity.socialMediaIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pdf).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("application/pdf", request.intent.type)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Taps a dialog button and waits for the reply and the reloaded list. */
    private fun tap(activity: AddSocialAccountActivity, button: () -> View) {
        // The adapter in place before the click is kept so the wait can tell when the screen swaps
        // in a new one after the server's reply.
        val list = activity.binding.addLinkRecycler.adapter
        button().performClick()
        waitFor(millis = 60000) { activity.binding.addLinkRecycler.adapter !== list }
    }

    /**
     * True while the storage object behind url still gives a download URL. isSuccessful is read
     * without awaiting the task.
     */
    private fun stored(url: String) = FirebaseStorage.getInstance().getReferenceFromUrl(url).downloadUrl.isSuccessful

    @Test
    fun listsWhatCanBeLinkedAndSignsInAnonymously() {
        val activity = open()
        // The names come from every laid-out row across all sections. containsAll allows other
        // entries and any order.
        val names = rows(activity.binding.addLinkRecycler).map { it.findViewById<TextView>(R.id.name).text.toString() }
        assertTrue(names.containsAll(listOf("Instagram", "Portfolio.pdf")))
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        activity.binding.back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addsRenamesReplacesAndRemovesAFile() {
        val activity = open()
        // The File row picks the file platform. An empty name gets the FileName toast first, then
        // a name with no file gets add_file, so the name is checked before the file.
        row(activity.binding.addLinkRecycler, "File")!!.performClick()
        activity.connectButton.performClick()
        assertEquals("Please enter FileName", ShadowToast.getTextOfLatestToast())
        activity.mailField.setText("Report")
        activity.connectButton.performClick()
        assertEquals(activity.getString(R.string.add_file), ShadowToast.getTextOfLatestToast())
        // A 10 MiB file is refused with the less toast and fileSelected stays false. The 2048-byte
        // pick after it is accepted.
        pick(activity, "big.pdf", 10 * 1024 * 1024)
        assertEquals(activity.getString(R.string.less), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.fileSelected)
        pick(activity, "report.pdf", 2048)
        tap(activity) { activity.connectButton }
        // The typed name Report is saved as Report.pdf. Its link points at the object
        // stage/u1001/Report.pdf, which the URL encodes as stage%2Fu1001%2FReport.pdf.
        val firstUrl = links().first { it["name"].asString == "Report.pdf" }["link"].asString
        assertTrue(firstUrl.contains("stage%2Fu1001%2FReport.pdf") && stored(firstUrl))
        assertEquals("File added", ShadowToast.getTextOfLatestToast())

        // Tapping a saved file opens it for editing: the field shows the full name with .pdf, and
        // the remove button appears.
        row(activity.binding.addLinkRecycler, "Report.pdf")!!.performClick()
        assertEquals("Report.pdf", activity.mailField.text.toString())
        assertEquals(View.VISIBLE, activity.remove.visibility)
        // connect with the name as it stands keeps it
        tap(activity) { activity.connectButton }
        assertTrue(links().any { it["name"].asString == "Report.pdf" })
        row(activity.binding.addLinkRecycler, "Report.pdf")!!.performClick()
        activity.mailField.setText("Notes")
        tap(activity) { activity.connectButton }
        // A rename with no new file changes only the name: Notes.pdf keeps the same URL as the
        // first upload.
        assertEquals(firstUrl, links().first { it["name"].asString == "Notes.pdf" }["link"].asString)

        row(activity.binding.addLinkRecycler, "Notes.pdf")!!.performClick()
        // Picking a new file while editing uploads it to u1001/Notes.pdf, outside the stage
        // prefix, and deletes the earlier stage object.
        pick(activity, "notes2.pdf", 4096)
        activity.mailField.setText("Notes")
        tap(activity) { activity.connectButton }
        val newUrl = links().first { it["name"].asString == "Notes.pdf" }["link"].asString
        assertTrue(newUrl.contains("/o/u1001%2FNotes.pdf") && stored(newUrl) && !stored(firstUrl))

        row(activity.binding.addLinkRecycler, "Notes.pdf")!!.performClick()
        // Removing deletes both the link and its storage object. Afterwards the only p_file link
        // left is the Portfolio.pdf that the backend starts with.
        tap(activity) { activity.remove }
        assertTrue(row(activity.binding.addLinkRecycler, "Notes.pdf") == null && !stored(newUrl))
        assertEquals(listOf("Portfolio.pdf"), links().filter { it["platform"].asString == "p_file" }.map { it["name"].asString })
    }

    @Test
    fun replacesTheSeededFileKeptInStorage() {
        val activity = open()
        val seedUrl = links().first { it["name"].asString == "Portfolio.pdf" }["link"].asString
        assertTrue(stored(seedUrl))
        // a replacement that can't be uploaded leaves the kept file and its link as they were
        row(activity.binding.addLinkRecycler, "Portfolio.pdf")!!.performClick()
        pick(activity, "lost.pdf", 1024, readable = false)
        // A plain click is used instead of tap(), because the failed upload is not awaited through
        // a list reload. The wait ends when dialogPopUp closes.
        activity.connectButton.performClick()
        waitFor { !activity.dialogPopUp.isShowing }
        assertTrue(stored(seedUrl))
        assertEquals(seedUrl, links().first { it["name"].asString == "Portfolio.pdf" }["link"].asString)
        row(activity.binding.addLinkRecycler, "Portfolio.pdf")!!.performClick()
        pick(activity, "cv.pdf", 1024)
        // The name stays Portfolio, so the link keeps the name Portfolio.pdf while its file moves
        // to u1001/Portfolio.pdf and the earlier object is deleted.
        activity.mailField.setText("Portfolio")
        tap(activity) { activity.connectButton }
        val newUrl = links().first { it["name"].asString == "Portfolio.pdf" }["link"].asString
        assertTrue(newUrl.contains("/o/u1001%2FPortfolio.pdf") && stored(newUrl) && !stored(seedUrl))
    }
}
