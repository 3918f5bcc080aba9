package repository

import com.cymetro.dabb.model.ResponseData
import network.ReplyCallback

/** placeOrder's reply for a paid order, or the error text. */
class PlaceOrderCallback(repository: OrderRepository) : ReplyCallback<ResponseData>(
    { repository.responseLiveData.value = it },
    { repository.messageLiveData.value = it }
)
