/*
 * Holds a titled group of DigitalData entries that Gson fills from JSON and Android passes between
 * components as a Parcel. AddLinks writes its own fields and then hands each list element to
 * DigitalData.writeToParcel. CREATOR reverses this, with getListData rebuilding the list by
 * calling DigitalData.createFromParcel once per counted element. Each nullable Boolean and the
 * list are preceded by a presence flag int, so a reader must consume that flag before the value.
 */
package com.cymetro.dabb.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parcelable model whose JSON keys come from the SerializedName annotations; the write order in writeToParcel
 * must match the read order in CREATOR field for field.
 */
data class AddLinks(
    @SerializedName("title")
    val title: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isEnabled")
    val isEnabled: Boolean?,
    @SerializedName("digital_data")
    val digital_data: ArrayList<DigitalData>?
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        // A nullable Boolean is written as one int (0) when null, or as two ints (1, then the
        // value) otherwise. For example, false writes 1, 0.
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnabled == true) 1 else 0)
        }
        // The list is written as a presence flag, a count, then each element inline. For example,
        // a two-element list writes 1, 2, then two DigitalData records back to back.
        if (digital_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(digital_data.size)
            for (element in digital_data) {
                // Elements are written inline, not through writeParcelable, so no class name is
                // stored and reading must call DigitalData.createFromParcel directly.
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One linkable entry, laid out on the parcel as six strings, two flagged Booleans, then two
     * strings.
     */
    data class DigitalData(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("link_user_name") val linkUserName: String?,
        @SerializedName("link_base_url") val linkBaseUrl: String?,
        @SerializedName("place_holder") val placeHolder: String?,
        @SerializedName("keyboard_type") val keyboardType: String?,
        @SerializedName("isLinked") val isLinked: Boolean?,
        @SerializedName("isEnabled") val isEnabled: Boolean?,
        @SerializedName("image") val image: String?,
        @SerializedName("type") val type: String?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(linkUserName)
            parcel.writeString(linkBaseUrl)
            parcel.writeString(placeHolder)
            parcel.writeString(keyboardType)

            if (isLinked == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLinked == true) 1 else 0)
            }
            if (isEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEnabled == true) 1 else 0)
            }
            parcel.writeString(image)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DigitalData> {
            override fun createFromParcel(parcel: Parcel): DigitalData {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order. Each Boolean expression reads its flag, and reads the value int only when
                // the flag is nonzero.
                return DigitalData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DigitalData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddLinks> {
        override fun createFromParcel(parcel: Parcel): AddLinks {
            // A zero list flag yields a null list, and nothing further is read for it.
            return AddLinks(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else getListData(parcel)
            )
        }

        /**
         * Reads the count written before the elements, presizes the list, then decodes that many
         * records in sequence. A count of 0 gives an empty list, not null.
         */
        private fun getListData(parcel: Parcel): ArrayList<DigitalData> {
            val size = parcel.readInt()
            val dataList: ArrayList<DigitalData> = ArrayList(size)
            for (i in 0 until size) {
                dataList.add(DigitalData.createFromParcel(parcel))
            }
            return dataList
        }

        override fun newArray(size: Int): Array<AddLinks?> {
            return arrayOfNulls(size)
        }
    }
}
