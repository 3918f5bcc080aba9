package repository

import com.cymetro.dabb.model.ResponseData
import network.ReplyCallback

/** giveOrder's reply, the order to pay for (its id in data), or the error text. */
class MakePaymentCallback(repository: OrderRepository) : ReplyCallback<ResponseData>(
    { repository.orderResponseLiveData.value = it },
    { repository.errorLiveData.value = it }
)
