/*
 * Holds one cart entry parsed by Gson and passed between Android components as a Parcel.
 * writeToParcel writes the seven fields in constructor order, and CREATOR reads them back in that
 * same order. The two prices and the quantity (kept as a string) are mutable.
 */
package com.cymetro.dabb.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartListData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("final_price") var price: Double,
    @SerializedName("tagAmount") var tagAmount: Double,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("quantity") var quantity: String
):Parcelable {
    /**
     * Strings here are written without presence flags, unlike the nullable fields in AddLinks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeDouble(price)
        parcel.writeDouble(tagAmount)
        parcel.writeString(symbol)
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartListData> {
        /**
         * The string properties are non-null, so each read is asserted with !!. A null string read
         * here throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): CartListData {
            return CartListData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CartListData?> {
            return arrayOfNulls(size)
        }
    }

}
