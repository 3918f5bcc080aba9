/*
 * Carries one order-history entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. An order holds scalar strings plus an optional list of Cart lines,
 * which are Parcelable in turn. writeToParcel and the Parcel constructor are hand-written mirrors
 * that must read fields in exactly the order they were written, so adding, removing or reordering
 * a field means changing both together.
 */
package com.cymetro.dabb.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderHistoryData (
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("ordered_on") val ordered_on: String?,
    @SerializedName("delivered_on") val delivered_on: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("status_color") val status_color: String?,
    @SerializedName("total_quantity") val total_quantity: String?,
    @SerializedName("name_list") val name_list: String?,
    @SerializedName("cart") val cart: ArrayList<Cart>?,
    @SerializedName("sub_total") val sub_total: String?,
    @SerializedName("referral") val referral: String?,
    @SerializedName("total_amount") val total_amount: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("locality") val locality: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("pincode") val pinCode: String?,
    @SerializedName("contact_number") val contact_number: String?
): Parcelable{
    data class Cart(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("amount") val amount: String?,
        @SerializedName("symbol") val symbol: String?,
        @SerializedName("quantity") val quantity: String?
    ): Parcelable{
        /**
         * Reads six strings in the order writeToParcel writes them (id, name, image, amount,
         * symbol, quantity); any mismatch shifts every value into the wrong field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(image)
            parcel.writeString(amount)
            parcel.writeString(symbol)
            parcel.writeString(quantity)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds a Cart from a Parcel; the parent constructor calls createFromParcel directly
         * because items are written without a class header.
         */
        companion object CREATOR : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart {
                return Cart(parcel)
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Field order must match writeToParcel: seven strings, then the cart block, then eight
     * strings.
     */
    constructor(parcel: Parcel) : this(

        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size, then each cart
        if (parcel.readInt() == 0) null else {
            // The size is the count written after the flag; a size of 0 gives an empty list, which
            // stays distinct from a null cart.
            val size = parcel.readInt()
            ArrayList<Cart>(size).apply {
                repeat(size) { add(Cart.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(ordered_on)
        parcel.writeString(delivered_on)
        parcel.writeString(status)
        parcel.writeString(status_color)
        parcel.writeString(total_quantity)
        parcel.writeString(name_list)
        // Writes a 0 flag for a null cart, or 1, then the size, then each item; a cart of two
        // items emits 1, 2 and twelve strings.
        if (cart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cart.size)
            for (item in cart) {
                // Items are written inline with no class name, so reading must use
                // Cart.createFromParcel rather than a generic Parcelable read.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sub_total)
        parcel.writeString(referral)
        parcel.writeString(total_amount)
        parcel.writeString(address)
        parcel.writeString(locality)
        parcel.writeString(city)
        parcel.writeString(pinCode)
        parcel.writeString(contact_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderHistoryData> {
        override fun createFromParcel(parcel: Parcel): OrderHistoryData {
            return OrderHistoryData(parcel)
        }

        override fun newArray(size: Int): Array<OrderHistoryData?> {
            return arrayOfNulls(size)
        }
    }

}
