package repository

import androidx.lifecycle.MutableLiveData
import com.cymetro.dabb.model.DeviceListData
import com.cymetro.dabb.model.OrderHistoryData
import com.cymetro.dabb.model.ReferralCodeData
import com.cymetro.dabb.model.ResponseData
import com.google.gson.JsonObject
import network.ApiClient
import network.ReplyCallback

/**
 * The repository of OrderViewModel and OrderHistoryViewModel: the devices on sale, referral codes,
 * the order made before payment (giveOrder), the paid order (placeOrder) and the order history.
 */
class OrderRepository {
    /** placeOrder's reply and its error text. */
    val responseLiveData = MutableLiveData<ResponseData>()
    /**
     * placeOrder's error text, posted by PlaceOrderCallback.
     */
    val messageLiveData = MutableLiveData<String>()

    /** giveOrder's reply (data = the order id) and the error text of giveOrder, devices and referral. */
    val orderResponseLiveData = MutableLiveData<ResponseData>()
    /**
     * Shared by giveOrder, loadDevices and checkReferral, so an error text does not say which of
     * them failed.
     */
    val errorLiveData = MutableLiveData<String>()

    val devicesLiveData = MutableLiveData<ArrayList<DeviceListData>>()
    val referralLiveData = MutableLiveData<ReferralCodeData>()

    val ordersLiveData = MutableLiveData<ArrayList<OrderHistoryData>>()
    /**
     * fetchOrderHistory's error text.
     */
    val statusLiveData = MutableLiveData<String>()

    fun loadDevices() {
        // The devices list is asked for with an empty JSON body.
        ApiClient.service.getDevices(JsonObject()).enqueue(
            ReplyCallback({ devicesLiveData.value = it }, { errorLiveData.value = it })
        )
    }

    fun checkReferral(userId: String?, referralId: String, subTotal: String) {
        val body = JsonObject()
        body.addProperty("userid", userId ?: "")
        // The server reads the key "referal_id" as it is written. The subtotal goes as text,
        // exactly as given.
        body.addProperty("referal_id", referralId)
        body.addProperty("sub_total", subTotal)
        ApiClient.service.checkReferral(body).enqueue(
            ReplyCallback({ referralLiveData.value = it }, { errorLiveData.value = it })
        )
    }

    fun fetchOrderHistory(userId: String?) {
        val body = JsonObject()
        // A null user id is sent as "", so the request is still made.
        body.addProperty("userid", userId ?: "")
        ApiClient.service.getOrderHistory(body).enqueue(
            ReplyCallback({ ordersLiveData.value = it }, { statusLiveData.value = it })
        )
    }
}
