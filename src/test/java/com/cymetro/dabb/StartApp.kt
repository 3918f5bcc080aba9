package com.cymetro.dabb

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import network.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.io.FileOutputStream

/**
 * The start command (README "Start the app"): `mvn -B test -Dtest=StartApp`. Not a test of the
 * normal run (surefire's default includes skip the name). It starts the stub backend, points
 * ApiClient at it, launches the activity the manifest names MAIN/LAUNCHER as a launcher would,
 * follows it to the screen it goes on to, prints the visible texts of each and draws the last to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The server is started here rather than in @BeforeClass. The finally stops it even when a
        // step throws.
        StubServer.start()
        try {
            // Set before any activity is built, so the first backend calls already go to the stub.
            ApiClient.baseUrl = StubServer.baseUrl()
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            var activity = show(Robolectric.buildActivity(type, intent).setup().get())
            // the launch goes on where the launcher screen sends it
            shadowOf(activity).nextStartedActivity?.let { next ->
                println("Goes on to: ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val nextType = Class.forName(next.component!!.className) as Class<Activity>
                // Only one hop is followed. A further start from the next screen is not shown.
                activity = show(Robolectric.buildActivity(nextType, next).setup().get())
            }
            val root = activity.window.decorView.rootView

            // The size is fixed to match the 480×800 bitmap, so the drawing fills it exactly.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 480, 800)
            val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory.
            FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote target/start.png")
        } finally {
            StubServer.stop()
        }
    }

    /** Lets the first replies of the backend arrive, then prints the screen's visible texts. */
    private fun show(activity: Activity): Activity {
        // 20 rounds of 100 ms give the backend about two seconds, idling between them so its
        // replies are handled.
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Screen: ${activity.javaClass.name} (backend ${ApiClient.baseUrl})")
        visibleTexts(activity.window.decorView.rootView).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false for a view inside any hidden ancestor, so whole hidden subtrees drop
        // out.
        !view.isShown -> emptyList()
        // Blank texts are dropped from the printout.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
