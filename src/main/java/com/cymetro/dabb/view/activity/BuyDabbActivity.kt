/*
 * The device list and the cart list both redraw through cartChanged, whether the change is a
 * device tap, a cart edit, new devices or a referral reply. cartChanged rebuilds each device's
 * isSelected from AppState.cartItems. The cart lives in AppState, so it may already hold lines
 * when this screen opens. Proceed computes the discount the same way the shown total does.
 */
package com.cymetro.dabb.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import adapters.CartListAdapter
import adapters.DeviceAdapter
import base.BaseActivity
import com.cymetro.dabb.R
import databinding.ActivityBuyDabbBinding
import com.cymetro.dabb.model.CartListData
import com.cymetro.dabb.model.DeviceListData
import extensions.setOnClick
import state.AppState
import viewmodel.OrderViewModel
import java.util.Locale

/**
 * Buying tags: the devices from the server, chosen into AppState.cartItems with their quantities,
 * an optional referral code, then UserAddressActivity with the amounts.
 */
class BuyDabbActivity : BaseActivity() {

    lateinit var binding: ActivityBuyDabbBinding
    private val viewModel: OrderViewModel by viewModels()
    private val devices = ArrayList<DeviceListData>()
    private var referralId = ""
    private var referralPercentage = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyDabbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The old line for the tapped device is removed first, so a device never appears twice. It
        // is added back with quantity "1" only if isSelected is true as the adapter left it.
        binding.deviceRecyclerView.adapter = DeviceAdapter(devices) { device ->
            AppState.cartItems.removeAll { it.id == device.id }
            if (device.isSelected) {
                // A missing price counts as 0.0 and fills both amounts of the cart line.
                val price = device.finalPrice?.toDouble() ?: 0.0
                AppState.cartItems.add(CartListData(device.id ?: "", device.name ?: "", device.image ?: "",
                    price, price, device.symbol ?: "", "1"))
            }
            cartChanged()
        }
        binding.cartRecyclerView.adapter = CartListAdapter(AppState.cartItems) { cartChanged() }
        // The new list replaces the contents of the same list the adapter holds. cartChanged then
        // re-marks the devices that are already in the cart.
        viewModel.devicesLiveData.value.observe(this) { list ->
            devices.clear()
            devices.addAll(list)
            cartChanged()
        }
        // A reply without an id or percentage resets to "" and "0", so the total loses any
        // discount.
        viewModel.referralLiveData.value.observe(this) { reply ->
            referralId = reply.referralId ?: ""
            referralPercentage = reply.discountPercentage ?: "0"
            AppState.showMessage(this, reply.message ?: "")
            cartChanged()
        }
        viewModel.errorLiveData.value.observe(this) { AppState.showMessage(this, it) }
        binding.back.setOnClick { finish() }
        binding.applyReferral.setOnClick {
            // The subtotal is sent as two decimals, for example 1234.5 becomes "1234.50".
            viewModel.checkReferral(AppState.userId, binding.referralCode.text.toString().trim(), money(subTotal()))
        }
        binding.proceed.setOnClick {
            if (AppState.cartItems.isEmpty()) {
                AppState.showMessage(this, getString(R.string.select_device))
            } else {
                val subTotal = subTotal()
                // Example: a subtotal of 200.0 with percentage "10" gives a referralAmount of 20.0
                // and an amount of "180.00".
                val referralAmount = subTotal * referralPercentage.toDouble() / 100
                startActivity(Intent(this, UserAddressActivity::class.java)
                    .putExtra("amount", money(subTotal - referralAmount))
                    .putExtra("subTotal", money(subTotal))
                    .putExtra("referralId", referralId)
                    .putExtra("referralPercentage", referralPercentage)
                    .putExtra("referralAmount", money(referralAmount)))
            }
        }
        // Shows a total for a cart already held in AppState before the devices arrive.
        cartChanged()
        viewModel.loadDevices()
    }

    /**
     * The sum of each line's tagAmount, or 0.0 for an empty cart.
     */
    private fun subTotal() = AppState.cartItems.sumOf { it.tagAmount }

    /**
     * Locale.US keeps a dot as the decimal mark, whatever the device language.
     */
    private fun money(value: Double) = String.format(Locale.US, "%.2f", value)

    /** The devices' boxes follow the cart; the lists and the total are shown again. */
    private fun cartChanged() {
        devices.forEach { device -> device.isSelected = AppState.cartItems.any { it.id == device.id } }
        binding.deviceRecyclerView.adapter?.notifyDataSetChanged()
        binding.cartRecyclerView.adapter?.notifyDataSetChanged()
        val subTotal = subTotal()
        // Same discount formula as proceed. For example, 150.0 at "0" shows "150.00".
        binding.total.text = getString(R.string.cart_total, money(subTotal - subTotal * referralPercentage.toDouble() / 100))
    }
}
