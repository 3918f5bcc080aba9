package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cymetro.dabb.model.OrderHistoryData
import repository.OrderRepository

/** The user's orders (newest first) and the error text of fetching them. */
class OrderHistoryViewModel : ViewModel() {
    /**
     * Its own OrderRepository, separate from OrderViewModel's, so the two never share a stream.
     */
    @JvmField
    val repository = OrderRepository()

    @JvmField
    val ordersLiveData: Lazy<LiveData<ArrayList<OrderHistoryData>>> = lazy { repository.ordersLiveData }

    @JvmField
    val statusLiveData: Lazy<LiveData<String>> = lazy { repository.statusLiveData }

    /**
     * A null user id is sent as "". A failure's text arrives on statusLiveData.
     */
    fun fetchOrderHistory(userId: String?) = repository.fetchOrderHistory(userId)
}
