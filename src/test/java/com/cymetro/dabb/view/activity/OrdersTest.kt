/*
 * Exercises the order history list, the order detail screen, the device purchase screen and the
 * address and payment screen under Robolectric, with the stub server holding orders, devices and
 * referral codes. Every test starts as user u1001 with an empty AppState cart; the purchase screen
 * fills that cart and a successful payment empties it. Lists are read through row, which binds a
 * fresh holder for each position, so rows never laid out can still be clicked. A clicked row is
 * followed into the next screen by opening the intent the previous activity recorded as started.
 * The last test calls the stub's give_order handler directly to check its pricing.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.platform.app.InstrumentationRegistry
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.R
import com.cymetro.dabb.model.CartListData
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer

/** The order screens and the purchase, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Points the given intent at cls within the test application, keeping any extras already on
     * it, and runs the activity through create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Row [position] of the list, built and bound by its adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(position: Int): View {
        // The cast lets bindViewHolder accept the holder, whatever holder type the adapter
        // declares.
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A holder made here is not attached to the list, so this works for positions that were
        // never laid out. Clicks on its view reach whatever listeners the adapter set while
        // creating or binding it.
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Before
    fun reset() {
        // The cart is one shared list, so lines left over from an earlier test would change the
        // amounts asserted here.
        AppState.userId = "u1001"
        AppState.cartItems.clear()
    }

    private fun ordersOf(): OrderHistoryActivity {
        // The token and type extras are those a notification about ORD5001 carries; the wait is
        // for at least the two seeded orders.
        val orders = open(OrderHistoryActivity::class.java, Intent().putExtra("token", "ORD5001").putExtra("type", "Order"))
        waitFor { (orders.binding.orderHistoryRecyclerView.adapter?.itemCount ?: 0) >= 2 }
        return orders
    }

    /** The row of the order with that id, bound. */
    private fun OrderHistoryActivity.rowOf(id: String) =
        binding.orderHistoryRecyclerView.row(orders.indexOfFirst { it.orderId == id })

    @Test
    fun orderHistoryListsOrdersOpensOneAndRefetchesOnAnOrderBroadcast() {
        val orders = ordersOf()
        // The count comes from the activity's own list, so the later checks hold however many
        // orders the backend has.
        val count = orders.orders.size
        val row = orders.rowOf("ORD5001")
        assertEquals("ORD5001", row.findViewById<TextView>(R.id.orderId).text.toString())
        row.performClick()
        val started = shadowOf(orders).nextStartedActivity
        assertEquals(ViewOrderHistoryActivity::class.java.name, started.component!!.className)
        assertEquals("ORD5001", started.getStringExtra("orderId"))
        // The detail screen is handed the whole order list, not just the clicked order.
        assertEquals(count, started.getParcelableArrayListExtra<android.os.Parcelable>("list")!!.size)

        // A deep copy is needed, because adding properties to the stored ORD5002 object itself
        // would rename that order instead of adding a new one.
        val placed = StubServer.backend().find("orders", "orderId", "ORD5002").deepCopy()
        placed.addProperty("orderId", "ORD5099")
        placed.addProperty("ordered_on", "2024-06-01")
        StubServer.backend().state.getAsJsonArray("orders").add(placed)
        // paused and resumed in place (a dialog, another window), the screen still hears orders
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(orders); callActivityOnResume(orders) }
        // A local broadcast with action Notification and type Order prompts the refetch, and the
        // refetched list should now include ORD5099.
        LocalBroadcastManager.getInstance(orders).sendBroadcast(Intent("Notification").putExtra("type", "Order"))
        waitFor { orders.binding.orderHistoryRecyclerView.adapter?.itemCount == count + 1 }
        orders.binding.back.performClick()
        assertTrue(orders.isFinishing)
    }

    @Test
    fun viewOrderShowsTheOrderAndItsItems() {
        val orders = ordersOf()
        orders.rowOf("ORD5001").performClick()
        val order = open(ViewOrderHistoryActivity::class.java, shadowOf(orders).nextStartedActivity)
        // ORD5001 is delivered, so the screen joins the label strings with its id and its delivery
        // date, shows the date line and colours the status.
        assertEquals(order.getString(R.string.order_id) + ":ORD5001", order.text(R.id.userOrderId))
        assertEquals(order.getString(R.string.delivered_on) + " 05 Feb 2024", order.text(R.id.deliveredOn))
        assertEquals(View.VISIBLE, order.findViewById<View>(R.id.deliveredOn).visibility)
        assertEquals(Color.parseColor("#2BB673"), order.findViewById<TextView>(R.id.orderStatus).currentTextColor)
        // Subtotal and total match because this order carries no referral discount.
        assertEquals("₹599.00", order.text(R.id.subTotal))
        assertEquals("₹599.00", order.text(R.id.totalAmount))
        assertEquals("9876543210", order.text(R.id.contact_number))
        val items = order.getBinding().cartRecyclerView
        assertEquals("Dabb Card", items.row(0).findViewById<TextView>(R.id.name).text.toString())

        // The history screen stays open, so its second row can be clicked and the newest started
        // intent opened as another detail screen.
        orders.rowOf("ORD5002").performClick()
        val pending = open(ViewOrderHistoryActivity::class.java, shadowOf(orders).nextStartedActivity)
        // For the undelivered ORD5002 the delivery line is hidden and both of its items are
        // listed.
        assertEquals(View.GONE, pending.findViewById<View>(R.id.deliveredOn).visibility)
        assertEquals(2, pending.getBinding().cartRecyclerView.adapter!!.itemCount)
        pending.getBinding().back.performClick()
        assertTrue(pending.isFinishing)
    }

    @Test
    fun buyDabbFillsTheCartAndGoesToTheAddressWithTheAmounts() {
        val buy = open(BuyDabbActivity::class.java)
        val devices = buy.binding.deviceRecyclerView
        // The backend offers three devices, and clicking a device row puts it in the cart with
        // quantity 1.
        waitFor { devices.adapter?.itemCount == 3 }
        devices.row(0).performClick()
        devices.row(1).performClick()
        // Increase on the first cart row raises D1 to 2, giving the pairs checked next.
        buy.binding.cartRecyclerView.row(0).findViewById<View>(R.id.increase).performClick()
        assertEquals(listOf("D1" to "2", "D2" to "1"), AppState.cartItems.map { it.id to it.quantity })
        buy.binding.referralCode.setText("WELCOME5")
        buy.binding.applyReferral.performClick()
        // The referral check is a request, and its reply toast carries the percentage.
        waitFor { ShadowToast.getTextOfLatestToast() == "5% off" }
        buy.binding.proceed.performClick()
        val next = shadowOf(buy).nextStartedActivity
        assertEquals(UserAddressActivity::class.java.name, next.component!!.className)
        // The amounts follow from a subtotal of 1697.00: 5% of it is 84.85, and 1697.00 − 84.85 =
        // 1612.15. All are passed on as strings.
        assertEquals(listOf("1612.15", "1697.00", "WELCOME5", "5", "84.85"),
            listOf("amount", "subTotal", "referralId", "referralPercentage", "referralAmount").map { next.getStringExtra(it) })
    }

    private fun address(): UserAddressActivity {
        // The seeded cart line, two of D2 at 499.0 and 998.0 in all, matches amount extras of
        // 998.00 with no referral.
        AppState.cartItems.add(CartListData("D2", "Dabb Tag", "", 499.0, 998.0, "₹", "2"))
        return open(UserAddressActivity::class.java, Intent().putExtra("amount", "998.00").putExtra("subTotal", "998.00")
            .putExtra("referralId", "").putExtra("referralPercentage", "0").putExtra("referralAmount", "0.00"))
    }

    @Test
    fun makePaymentChecksTheFormInOrder() {
        val screen = address()
        val b = screen.getBinding()
        // Each step fills one more field and then taps Make payment, so the toast names the first
        // check that still fails, which pins down the order of the checks. A five-digit mobile, an
        // email with no domain and a four-digit pincode are each rejected with the message paired
        // with them.
        listOf<Pair<() -> Unit, Int>>(
            {} to R.string.enter_name,
            { b.nameField.setText("Asha") ; b.mobileField.setText("98765") } to R.string.digit_number_required,
            { b.mobileField.setText("9876543210") } to R.string.enter_your_email,
            { b.emailAddress.setText("asha@") } to R.string.email_format_incorrect,
            { b.emailAddress.setText("asha@example.com") } to R.string.enter_address,
            { b.addressField.setText("12 Lake Road") } to R.string.enter_location,
            { b.localityField.setText("Adyar") } to R.string.enter_city,
            { b.cityField.setText("Chennai"); b.pincodeField.setText("6000") } to R.string.enter_pinCode,
        ).forEach { (fill, message) ->
            fill()
            b.makePayment.performClick()
            assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aValidFormOpensTheCheckoutAndOnlyATestPaysIt() {
        val screen = address()
        val b = screen.getBinding()
        b.nameField.setText("Asha"); b.mobileField.setText("9876543210"); b.emailAddress.setText("asha@example.com")
        b.addressField.setText("12 Lake Road"); b.localityField.setText("Adyar"); b.cityField.setText("Chennai")
        b.pincodeField.setText("600020")
        b.makePayment.performClick()
        // The order id is set once the backend creates the order, and the checkout is started
        // after that, so its extras contain the id.
        waitFor { screen.orderId.startsWith("ORD") }
        val checkout = shadowOf(screen).nextStartedActivity
        // The Razorpay checkout is only recorded as started, not run; the payment callbacks are
        // called directly below.
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        assertTrue(checkout.extras.toString().contains(screen.orderId))

        // An error callback leaves the screen open and shows a toast.
        screen.onPaymentError(0, "cancelled")
        assertEquals(screen.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast())

        // Success confirms the order with the backend, which sets its status; then the cart is
        // emptied and the screen finishes.
        screen.onPaymentSuccess("pay_test_1")
        waitFor { screen.isFinishing }
        assertEquals("Your order ${screen.orderId} is placed", ShadowToast.getTextOfLatestToast())
        assertEquals("Order Received", StubServer.backend().find("orders", "orderId", screen.orderId).get("status").asString)
        assertTrue(AppState.cartItems.isEmpty())
    }

    @Test
    fun theStubPricesAnOrderFromItsDevicesLessTheReferral() {
        // The handler is called without going through HTTP, pricing two D1 and one D3 with code
        // WELCOME5 from the backend's device list.
        val reply = StubServer.backend().handle("give_order", JsonParser.parseString("""{"userid":"u1001",
            "device_id":["D1","D3"],"qty":["2","1"],"referal_id":"WELCOME5","name":"A","mobile":"9876543210",
            "address":"x","city":"y","pincode":"600020"}""").asJsonObject, null).asJsonObject
        assertEquals("Total to pay 1422.15", reply.get("message").asString)
        val totals = StubServer.backend().totals(StubServer.backend().find("orders", "orderId", reply.get("data").asString))
        // The totals are subtotal, discount and amount due: 1497.00 less 5%, which is 74.85,
        // leaves 1422.15. setScale(2) with no rounding mode throws if a value would need rounding,
        // so this also checks that each total has at most two decimals.
        assertEquals(listOf("1497.00", "74.85", "1422.15"), totals.map { it.setScale(2).toPlainString() })
    }
}
