/*
 * Checks the two in-app web screens under Robolectric. Each activity is built with the link and
 * name extras from intent(). The test then reads the shadow WebView's last loaded URL and the
 * binding's views, fires the WebViewClient callbacks by hand, and ends the activity with back.
 * WebActivity is also checked for PDF links, which are loaded through a viewer URL, and for the
 * crash when the name extra is missing.
 */
package com.cymetro.dabb.view.activity

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WebViewActivity and WebActivity load what they are given and close on back. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {

    /**
     * Both activities read the same two extras, so one builder serves both.
     */
    private fun intent(cls: Class<*>, link: String, name: String) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("link", link).putExtra("name", name)

    @Test
    fun webViewActivityShowsNameLoadsLinkAndCloses() {
        val controller = Robolectric.buildActivity(WebViewActivity::class.java,
            intent(WebViewActivity::class.java, "https://site.test/terms", "Terms")).setup()
        val binding = controller.get().getBinding()
        assertEquals("Terms", binding.heading.text.toString())
        assertEquals("https://site.test/terms", shadowOf(binding.webView).lastLoadedUrl)
        assertTrue(binding.webView.settings.javaScriptEnabled)
        // The client is expected to load the new URL in the same WebView, so after the callback it
        // is the last loaded URL.
        shadowOf(binding.webView).webViewClient.shouldOverrideUrlLoading(binding.webView, "https://site.test/next")
        assertEquals("https://site.test/next", shadowOf(binding.webView).lastLoadedUrl)
        binding.back.performClick()
        assertTrue(controller.get().isFinishing)

        // A second instance checks the system back path as well as the on-screen back button.
        val other = Robolectric.buildActivity(WebViewActivity::class.java,
            intent(WebViewActivity::class.java, "https://site.test/faq", "FAQ")).setup().get()
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun webActivityLoadsLinkOrPdfViewerAndCloses() {
        val page = Robolectric.buildActivity(WebActivity::class.java,
            intent(WebActivity::class.java, "https://site.test/a", "Doc")).setup().get()
        val web = shadowOf(page.getBinding().web)
        assertEquals("https://site.test/a", web.lastLoadedUrl)
        assertEquals(View.VISIBLE, page.getBinding().progressCircular.visibility)
        // onPageFinished is called by hand. The client is expected to hide the spinner and then
        // load a javascript: URL, which becomes the last load.
        web.webViewClient.onPageFinished(page.getBinding().web, "https://site.test/a")
        assertEquals(View.INVISIBLE, page.getBinding().progressCircular.visibility)
        assertTrue(web.lastLoadedUrl.startsWith("javascript:"))
        page.onBackPressed()
        assertTrue(page.isFinishing)

        val pdf = Robolectric.buildActivity(WebActivity::class.java,
            intent(WebActivity::class.java, "https://site.test/f.pdf?a=1&b=2", "Menu")).setup().get()
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fsite.test%2Ff.pdf%3Fa%3D1%26b%3D2",
            shadowOf(pdf.getBinding().web).lastLoadedUrl)

        // Without the name extra, setup() is expected to throw NullPointerException.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(WebActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("link", "x")).setup()
        }
    }
}
