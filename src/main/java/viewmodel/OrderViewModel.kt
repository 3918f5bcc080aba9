package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cymetro.dabb.model.DeviceListData
import com.cymetro.dabb.model.ReferralCodeData
import com.cymetro.dabb.model.ResponseData
import repository.OrderRepository

/**
 * Buying tags: the devices, a referral code, the order (giveOrder) and the paid order (placeOrder).
 * Each stream is a Lazy whose value is the LiveData.
 */
class OrderViewModel : ViewModel() {
    /**
     * Its own repository. MakePaymentCallback and PlaceOrderCallback must be given this instance
     * for their replies to reach these streams.
     */
    @JvmField
    val repository = OrderRepository()

    /** placeOrder's reply and error text. */
    @JvmField
    val responseLiveData: Lazy<LiveData<ResponseData>> = lazy { repository.responseLiveData }

    @JvmField
    val messageLiveData: Lazy<LiveData<String>> = lazy { repository.messageLiveData }

    /** giveOrder's reply (data = order id); errorLiveData has the error text of giveOrder, loadDevices, checkReferral. */
    @JvmField
    val orderResponseLiveData: Lazy<LiveData<ResponseData>> = lazy { repository.orderResponseLiveData }

    @JvmField
    val errorLiveData: Lazy<LiveData<String>> = lazy { repository.errorLiveData }

    @JvmField
    val devicesLiveData: Lazy<LiveData<ArrayList<DeviceListData>>> = lazy { repository.devicesLiveData }

    @JvmField
    val referralLiveData: Lazy<LiveData<ReferralCodeData>> = lazy { repository.referralLiveData }

    /**
     * Devices arrive on devicesLiveData, and failures on errorLiveData.
     */
    fun loadDevices() = repository.loadDevices()

    /**
     * subTotal goes to the server as text, exactly as given. A null user id is sent as "".
     */
    fun checkReferral(userId: String?, referralId: String, subTotal: String) =
        repository.checkReferral(userId, referralId, subTotal)
}
