/*
 * Checks that data classes carried in Intents come back unchanged through Parcelable writing and
 * reading, including nested lists and null fields. The comparison uses data-class equality.
 */
package com.cymetro.dabb.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The models that travel between screens come back equal from an Intent sent through a Parcel. */
@RunWith(RobolectricTestRunner::class)
class ParcelableModelsTest {

    /**
     * Writes a whole Intent with the value as an extra into a Parcel, rewinds it and reads a new
     * Intent back. The value therefore passes through its own writeToParcel and CREATOR.
     */
    private fun <T : Parcelable> roundTrip(value: T): T? {
        val parcel = Parcel.obtain()
        Intent().putExtra("v", value).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The extras are read lazily on first access and need a class loader that can see the
        // model classes.
        back.setExtrasClassLoader(value.javaClass.classLoader)
        @Suppress("DEPRECATION")
        return back.getParcelableExtra("v")
    }

    @Test
    fun orderHistoryWithCartAndNullFields() {
        val cart = arrayListOf(OrderHistoryData.Cart("1", "Tag", null, "499", "₹", "2"))
        val full = OrderHistoryData("o1", "2026-12-01", "2026-12-05", "Delivered", "#00FF00", "2",
            "Tag", cart, "998", "0", "998", "1 Road", "Town", "City", "123456", "9999999999")
        assertEquals(full, roundTrip(full))
        // Every optional field is null, to check that nulls come back as nulls rather than as
        // default values.
        val sparse = OrderHistoryData("o2", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null)
        assertEquals(sparse, roundTrip(sparse))
    }

    @Test
    fun homeScreenWithAppsAndAccounts() {
        val account = HomeScreenData.DigitalData("d1", "Site", true, "me", "https://site.example/",
            null, null, "url", null)
        // One App carries a nested account list; the other has both fields null.
        val apps = arrayListOf(HomeScreenData.App("Social", arrayListOf(account)), HomeScreenData.App(null, null))
        val home = HomeScreenData(200, null, "u1", 1, 0, "Home", "7", null, "Ann", "a@b.c", "ON",
            "link", "2000-01-01", "bio", "tok", "here", true, apps)
        assertEquals(home, roundTrip(home))
        // copy keeps the other fields, so only the null visibility, the null app list and
        // isConnected false differ from home.
        val noApps = home.copy(queryMgmtVisible = null, app = null, isConnected = false)
        assertEquals(noApps, roundTrip(noApps))
    }

    @Test
    fun addLinksAndCartItem() {
        val data = AddLinks.DigitalData("1", "Site", "me", "https://site.example/", "name", "text",
            true, null, "img", "url")
        val links = AddLinks("Social", "3", false, arrayListOf(data))
        assertEquals(links, roundTrip(links))
        val empty = AddLinks(null, null, null, null)
        assertEquals(empty, roundTrip(empty))
        val item = CartListData("1", "Tag", "img", 499.0, 50.0, "₹", "2")
        assertEquals(item, roundTrip(item))
    }
}
